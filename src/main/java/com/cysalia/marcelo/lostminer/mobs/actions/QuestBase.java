/*
 * Holds one quest's goal (count q1 of id1 under kind tipo1) and its reward (quant of prize).
 * killedAMob advances the count and tells MRenderer when the quest is done, and load restores
 * saved progress. eh_desse_mob ties the quest to a mob through four fields the constructor does
 * not set, so the caller assigns them.
 */
package com.cysalia.marcelo.lostminer.mobs.actions;

import com.cysalia.marcelo.lostminer.game.MRenderer;
import com.cysalia.marcelo.lostminer.mobs.Mob;
import com.cysalia.marcelo.lostminer.mobs.tiposmobs.BaseMob;

public class QuestBase {

  public String desc = "";
  public int prize = 125;
  public boolean ehBlocoPrize = false;
  public int quant = 10;

  public int id_mob;
  public int id_acao;
  public int seed_acao;
  public int random_aux;

  public int id1 = 5;
  public int tipo1 = 2;
  public int q1 = 10;
  public int q1_aux = 0;
  public boolean completou1 = false;
  public boolean morteCancela = false;
  
  public int cronometer = 0;
  

  public QuestBase(String desc,int prize,boolean ehBlocoPrize,int quant, int id1,
                      int tipo1, int q1, boolean morteCancela, int cronometer) {
    this.cronometer = cronometer;
    this.morteCancela = morteCancela;
    this.desc = desc;
    this.prize = prize;
    this.ehBlocoPrize = ehBlocoPrize;
    this.quant = quant;
    this.id1 = id1;
    this.tipo1 = tipo1;
    this.q1 = q1;
  }

  public void load(int q1_aux) {
    this.q1_aux = q1_aux;
    if (id1!=0) {
           // Completion is set only on an exact match, so a saved count above q1 leaves completou1
           // false.
           if (this.q1_aux==q1) {
             completou1 = true;
           }
    }
  }

  public boolean eh_desse_mob(Mob mob) {
    BaseMob thismob = mob.thismob;
    return(id_mob == thismob.tipo && id_acao == thismob.idAcao && seed_acao == thismob.seedAcao && random_aux == thismob.randomAux);
  }

  public boolean completouQuest() {
    // An id1 of 0 means there is no goal, so the quest counts as done at once.
    return (completou1 || id1==0);
  }

  public void killedAMob(int id) {
    if (!completou1) {
           // tipo 2: quest de matar mobs
           if (tipo1 == 2) {
             if (id1 == id) {
               q1_aux++;
               if (q1_aux == q1) {
                 completou1 = true;
               }
             }
           }
    }
    // Checked on every call, so once the quest is done each further kill notifies the renderer
    // again.
    if (completouQuest()) {
      MRenderer.completouQuestAtual();
    }
  }
}
