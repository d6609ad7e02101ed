/*
 * Turns a mob's action id into its behaviour by filling shared static fields that callers read
 * afterwards. setSeed clears the speech line, takes one from QuestFalas for the speak id, and for
 * either kill-quest id seeds QuestKill and copies its target, count and reward. getQuest ignores
 * its seed argument and builds a QuestBase from QuestKill's static fields as they stand. The two
 * random pickers choose which action a mob gets.
 */
package com.cysalia.marcelo.lostminer.mobs.actions;

import com.cysalia.marcelo.lostminer.globalvalues.QuestFalas;
import com.cysalia.marcelo.lostminer.globalvalues.QuestKill;

public class ActionCreator {
  public static boolean ehQuest;
  public static boolean ehKill;
  public static int idSpeak = 2;
  public static int idTrade = 3;
  public static int idKillQuest = 1;
  public static int idKillQuestVOLATIL = 4;
  public static int idTradeVOLATIL = 5;
  public static String fala = null;
  public static int id1,id2,q1,q2;
  public static boolean ehBloco1,ehBloco2;
  public static int NOACTION = 0;

  public static void setSeed(int id,int randomaux, int seed) {
    // Cleared first so a non-speak id never keeps the previous mob's line; the speak id leaves
    // ehQuest and ehKill as they were.
    fala = null;
    if (id == idSpeak) {
      fala = QuestFalas.getFala(randomaux);
    }

    if (id == idKillQuest || id == idKillQuestVOLATIL) {
      QuestKill.setSeed(seed);
      ehQuest = true;
      ehKill = true;
      id1 = QuestKill.id1;
      // The first slot (the kill target) is always marked as not a block.
      ehBloco1 = false;
      q1 = QuestKill.q1;

      id2 = QuestKill.prize;
      ehBloco2 = QuestKill.ehBlocoPrize;
      q2 = QuestKill.quant;
    }

    if (id == idTrade || id == idTradeVOLATIL) {
           ehQuest = false;
           ehKill = false;
    }

  }

  public static boolean ehQuest(int id) {
    if (id == idKillQuest || id == idKillQuestVOLATIL) {
      return true;
    }
    return false;
  }

  public static QuestBase getQuest(int id, int seed) {
    if (id == idKillQuest || id == idKillQuestVOLATIL) {
      QuestBase quest = new QuestBase(QuestKill.desc, QuestKill.prize, QuestKill.ehBlocoPrize, QuestKill.quant,QuestKill.id1,2,QuestKill.q1,false,0);
      return quest;
    } else {
      return null;
    }
  }

  public static int getRandomIdQuest() {
    int id = idSpeak;
    double chance = (float) Math.random();
    // Splits one draw about 50/30/20: 0.4 gives a kill quest, 0.65 a trade, and 0.9 keeps the
    // speak id.
    if (chance <= 0.5) {
      id = idKillQuest;
    } else {
      if (chance <= 0.80) {
        id = idTrade;
      }
    }
    return id;
  }
  
  public static int getRandomIdVOLATIL() {
    int id = idSpeak;
       float chance = (float) Math.random();
       // Both branches overwrite id, so this picker never returns the speak id: 0.25 or below
       // gives a volatile kill quest, anything higher a volatile trade.
       if (chance <= 0.25) {
         id = idKillQuestVOLATIL;
       } else {
           id = idTradeVOLATIL;
       }
    return id;
  }
  
  public static TraderInvent criaTraderInvent(int seed,int randomaux) {
    return new TraderInvent(seed,randomaux);
  }
  
}
