/*
 * Static lookup tables keyed by integer mob type ids, with a factory that turns an id into a
 * configured BaseMob and per-type stats, sprite coordinates, breeding rules, loot and coin drops.
 * Most methods are pure switches over the type constants below; human types use a separate
 * negative id range that ehHumano recognises and the factory, sprite and random-human helpers
 * handle before or after the switch. getLoot, getLCBody and getLCBodyOutros return shared static
 * arrays (raux, baux) that are rewritten in place, so a caller must read or copy a result before
 * the next call to any of them. Drops and coin amounts draw on Math.random, and getProjetilDano
 * and getDinero also read game-wide state from ManejaXP and GameConfigs.
 */
package com.cysalia.marcelo.lostminer.globalvalues;

import com.cysalia.marcelo.lostminer.game.ManejaXP;
import com.cysalia.marcelo.lostminer.mobs.tiposmobs.BaseMob;
import com.cysalia.marcelo.lostminer.mobs.tiposmobs.XAvestruzBebe;
import com.cysalia.marcelo.lostminer.mobs.tiposmobs.XBoss1;
import com.cysalia.marcelo.lostminer.mobs.tiposmobs.XBoss2;
import com.cysalia.marcelo.lostminer.mobs.tiposmobs.XBoss3;
import com.cysalia.marcelo.lostminer.mobs.tiposmobs.XBoss4;
import com.cysalia.marcelo.lostminer.mobs.tiposmobs.XLizard;
import com.cysalia.marcelo.lostminer.mobs.tiposmobs.XLizard2;
import com.cysalia.marcelo.lostminer.mobs.tiposmobs.XOrc;
import com.cysalia.marcelo.lostminer.mobs.tiposmobs.XSaci;
import com.cysalia.marcelo.lostminer.mobs.tiposmobs.XSlime;
import com.cysalia.marcelo.lostminer.mobs.tiposmobs.XSlime2;
import com.cysalia.marcelo.lostminer.mobs.tiposmobs.XSnake;
import com.cysalia.marcelo.lostminer.mobs.tiposmobs.XSnake2;
import com.cysalia.marcelo.lostminer.mobs.tiposmobs.XSnake3;
import com.cysalia.marcelo.lostminer.mobs.tiposmobs.XWereWolf;
import com.cysalia.marcelo.lostminer.mobs.tiposmobs.XZumbi2;
import com.cysalia.marcelo.lostminer.mobs.tiposmobs.Xavestruz;
import com.cysalia.marcelo.lostminer.mobs.tiposmobs.Xavestruzmount;
import com.cysalia.marcelo.lostminer.mobs.tiposmobs.Xcoelho;
import com.cysalia.marcelo.lostminer.mobs.tiposmobs.XcoelhoBebe;
import com.cysalia.marcelo.lostminer.mobs.tiposmobs.Xdemon;
import com.cysalia.marcelo.lostminer.mobs.tiposmobs.Xesqueleto;
import com.cysalia.marcelo.lostminer.mobs.tiposmobs.Xesqueleto2;
import com.cysalia.marcelo.lostminer.mobs.tiposmobs.Xfrango;
import com.cysalia.marcelo.lostminer.mobs.tiposmobs.Xfrango2;
import com.cysalia.marcelo.lostminer.mobs.tiposmobs.Xfrango3;
import com.cysalia.marcelo.lostminer.mobs.tiposmobs.XfrangoBebe;
import com.cysalia.marcelo.lostminer.mobs.tiposmobs.Xgoblin;
import com.cysalia.marcelo.lostminer.mobs.tiposmobs.XhumanQuest1;
import com.cysalia.marcelo.lostminer.mobs.tiposmobs.XmaxSlime2;
import com.cysalia.marcelo.lostminer.mobs.tiposmobs.XminiSlime;
import com.cysalia.marcelo.lostminer.mobs.tiposmobs.XminiSlime2;
import com.cysalia.marcelo.lostminer.mobs.tiposmobs.Xovelha;
import com.cysalia.marcelo.lostminer.mobs.tiposmobs.XovelhaBebe;
import com.cysalia.marcelo.lostminer.mobs.tiposmobs.Xpigmount;
import com.cysalia.marcelo.lostminer.mobs.tiposmobs.Xporco;
import com.cysalia.marcelo.lostminer.mobs.tiposmobs.XporcoBebe;
import com.cysalia.marcelo.lostminer.mobs.tiposmobs.Xspider;
import com.cysalia.marcelo.lostminer.mobs.tiposmobs.Xvaca;
import com.cysalia.marcelo.lostminer.mobs.tiposmobs.XvacaBebe;
import com.cysalia.marcelo.lostminer.mobs.tiposmobs.XvacaL;
import com.cysalia.marcelo.lostminer.mobs.tiposmobs.Xzumbi;

import java.util.Random;

public class MobsValues {
	
    public static final int FLAME_DANO = 5;
    
    /**
     * Type ids are used as case labels in every switch below, so each must stay distinct; the
     * numbering has gaps (8, 19, 20, 23 to 30, 34 to 40), and ids in those gaps hit the default
     * branch of each method, which is null in baseMobFactory.
     */
    public static final int OVELHA = 1;
    public static final int VACA = 2;
    public static final int FRANGO = 3;
    public static final int PORCO = 4;
    public static final int ZUMBI = 5;
    public static final int ESQUELETO = 6;
    public static final int DEMON = 7;
    public static final int ESQUELETO2 = 9;
    public static final int ZUMBI2 = 10;
    public static final int OVELHABB = 11;
    public static final int SLIME = 12;
    public static final int MINISLIME = 13;
    public static final int GOBLIN = 14;
    public static final int SPIDER = 15;
    public static final int MAXSLIME2 = 16;
    public static final int SLIME2 = 17;
    public static final int MINISLIME2 = 18;
    public static final int VACABB = 21;
    public static final int VACAL = 22;
    public static final int FRANGOBB = 31;
    public static final int FRANGO2 = 32;
    public static final int FRANGO3 = 33;
    public static final int PORCOBB = 41;
    public static final int AVESTRUZ = 42;
    public static final int AVESTRUZMOUNT = 43;
    public static final int COELHO = 44;
    public static final int COELHOBB = 45;
    public static final int BOSS1 = 46;
    public static final int SACI = 47;
    public static final int SNAKE1 = 48;
    public static final int SNAKE2 = 49;
    public static final int SNAKE3 = 50;
    public static final int BOSS2 = 51;
    public static final int WEREWOLF = 52;
    public static final int BOSS3 = 53;
    public static final int BOSS4 = 54;
    public static final int AVESTRUZBB = 55;
    public static final int PIGMOUNT = 56;
    public static final int ORC = 57;
    public static final int LIZARD1 = 58;
    public static final int LIZARD2 = 59;
    
    /**
     * raux is sized once from this value when the class loads, so maxLoots must not grow
     * afterwards or the loops in getLoot and setItem would index past the end of raux.
     */
    public static int maxLoots = 4;
    //cada loot ocupa 3 posicoes: raro, item, quantidade
    private static int[] raux = new int[maxLoots*3];
    /**
     * Two-element buffer shared by getLCBody and getLCBodyOutros, holding a column at index 0 and
     * a row at index 1; both return this same array.
     */
    private static int[] baux = new int[2];
    
    
    //random humano limitando entre 0-31 nomes
    public static final int HUMANBASE = -65;//ATE -96, 32 tipos de humanos
    /**
     * Draws a random seed in 0 to Integer.MAX_VALUE and delegates, so each call can pick any of
     * the 32 human ids.
     */
    public static int getRandomHuman(){
    	return getaHuman((long)(Math.random()*Integer.MAX_VALUE));
    }
    /**
     * Deterministic for a given seed, because a fresh java.util.Random is built from it; the same
     * seed always yields the same human id.
     */
    public static int getaHuman(long semente){
    	int ran;
    	// nextInt(32) yields 0 to 31, so subtracting from HUMANBASE gives -65 (ran 0) down to -96
    	// (ran 31).
    	ran = new Random(semente).nextInt(32);
    	ran = HUMANBASE - ran;
    	// The two clamps pin the result to the interval ehHumano accepts, whatever the draw.
    	if(ran>HUMANBASE)ran=HUMANBASE;//verificando se esta dentro do intervalo aceitavel
    	if(ran<(HUMANBASE-31))ran=HUMANBASE-31;
    	return ran;
    }
    
    /**
     * Builds the mob object for a type id, returning null when the id is neither a human id nor
     * one of the listed cases.
     */
    public static BaseMob baseMobFactory(int tipo){
        BaseMob m = null;
        // Humans are checked first because their negative ids cannot appear as case labels; every
        // human id shares one class and passes its own id to the constructor.
        if(ehHumano(tipo)){
            m = new XhumanQuest1(tipo);
        }
        else{
            switch(tipo){
                case OVELHA:
                    m = new Xovelha();
                    break;
                case OVELHABB:
                    m = new XovelhaBebe();
                    break;
                case VACA:
                    m = new Xvaca();
                    break;
                case VACABB:
                    m = new XvacaBebe();
                    break;
                case VACAL:
                    m = new XvacaL();
                    break;
                case FRANGO:
                    m = new Xfrango();
                    break;
                case FRANGOBB:
                    m = new XfrangoBebe();
                    break;
                case PORCO:
                    m = new Xporco();
                    break;
                case PORCOBB:
                    m = new XporcoBebe();
                    break;
                case ZUMBI:
                    m = new Xzumbi();
                    break;
                case AVESTRUZ:
                    m = new Xavestruz();
                    break;
                case AVESTRUZMOUNT:
                    m = new Xavestruzmount();
                    break;
                case SPIDER:
                    m = new Xspider();
                    break;
                case GOBLIN:
                    m = new Xgoblin();
                    break;
                case MINISLIME:
                    m = new XminiSlime();
                    break;
                case SLIME:
                    m = new XSlime();
                    break;
                case MAXSLIME2:
                    m = new XmaxSlime2();
                    break;
                case SLIME2:
                    m = new XSlime2();
                    break;
                case MINISLIME2:
                    m = new XminiSlime2();
                    break;
                case PIGMOUNT:
                	m = new Xpigmount();
                	break;
                case BOSS1:
                    m = new XBoss1();
                    break;
                case BOSS2:
                    m = new XBoss2();
                    break;
                case BOSS3:
                    m = new XBoss3();
                    break;
                case BOSS4:
                    m = new XBoss4();
                    break;
                case DEMON:
                    m = new Xdemon();
                    break;
                case FRANGO2:
                    m = new Xfrango2();
                    break;
                case FRANGO3:
                    m = new Xfrango3();
                    break;
                case ESQUELETO2:
                    m = new Xesqueleto2();
                    break;
                case ESQUELETO:
                    m = new Xesqueleto();
                    break;
                case ZUMBI2:
                    m = new XZumbi2();
                    break;
                case AVESTRUZBB:
                    m = new XAvestruzBebe();
                    break;
                case COELHO:
                    m = new Xcoelho();
                    break;
                case COELHOBB:
                    m = new XcoelhoBebe();
                    break;
                case ORC:
                    m = new XOrc();
                    break;
                case SNAKE1:
                    m = new XSnake();
                    break;
                case SNAKE2:
                    m = new XSnake2();
                    break;
                case SNAKE3:
                    m = new XSnake3();
                    break;
                case SACI:
                    m = new XSaci();
                    break;
                case WEREWOLF:
                    m = new XWereWolf();
                    break;
                case LIZARD1:
                    m = new XLizard();
                    break;
                case LIZARD2:
                    m = new XLizard2();
                    break;
            }
        }
        // Only a created mob is configured: it gets a facing direction of 1 or -1 with even odds,
        // and its tipo field is set to the requested id, which the human constructor already
        // received as well.
        if(m!=null){
            if((float)Math.random()<0.5){m.dir=1;}else{m.dir=-1;}
            m.tipo=tipo;
        }
        return m;
    }
    
    /**
     * Returns the column of a type's sprite origin; types without a case get 0, and Java matches
     * case labels regardless of where default is written.
     */
    public static int getColunaInicial(int tipo){
    	int coluna=0;
    	switch(tipo){
	    	default:coluna=0;break;
	    	case MobsValues.OVELHA:
	    	case MobsValues.VACA:
	    	case MobsValues.FRANGO:
	    	case MobsValues.PORCO:coluna=8;break;
	    	case MobsValues.ZUMBI:
	    	case MobsValues.ESQUELETO:
	    	case MobsValues.DEMON:coluna=13;break;
	    	case MobsValues.ZUMBI2:
	    	case MobsValues.ESQUELETO2:coluna=13;break;
	    	case MobsValues.OVELHABB:
	    	case MobsValues.VACABB:
	    	case MobsValues.FRANGOBB:
                case MobsValues.PORCOBB:coluna=10;break;
                case MobsValues.VACAL:
	    	case MobsValues.FRANGO2:coluna=6;break;
	    	case MobsValues.FRANGO3:coluna=4;break;
	    	case MobsValues.PIGMOUNT:coluna=7;break;
                case MobsValues.COELHO:coluna=8;break;
                case MobsValues.COELHOBB:coluna=10;break;
                case MobsValues.MAXSLIME2:
	    	case MobsValues.SLIME:coluna=13;break;
	    	case MobsValues.SLIME2:
	    	case MobsValues.MINISLIME:coluna=10;break;
                case MobsValues.LIZARD1:
                case MobsValues.LIZARD2:
                    coluna = 16;break;
                case MobsValues.ORC:
                    coluna = 21;break;
	    	case MobsValues.SPIDER:coluna=10;break;
	    	case MobsValues.GOBLIN:coluna=13;break;
	    	case MobsValues.WEREWOLF:coluna=4;break;
                case MobsValues.MINISLIME2:coluna=7;break;
    	}
    	// Humans are laid out 8 per row, two columns apart; for tipo -70, (tipo+65)*-1 is 5, 5%8
    	// is 5, giving column 10, and for -96 the offset 31 gives 7*2 = 14.
    	if(ehHumano(tipo)){
    		coluna = (int)Math.floor(((tipo + (-HUMANBASE) ) *-1)%8)*2;
    	}
    	return coluna;
    }
    /**
     * Companion to getColunaInicial, giving the row of the sprite origin; unlisted types get row
     * 0.
     */
    public static int getLinhaInicial(int tipo){
    	int linha=0;
    	switch(tipo){
	    	default:linha=0;break;
	    	case MobsValues.DEMON:
                case MobsValues.BOSS1:
                case MobsValues.SACI:
                        linha=8;break;
	    	case MobsValues.ESQUELETO:
	    	case MobsValues.OVELHA:linha=2;break;
                case MobsValues.AVESTRUZMOUNT:
                case MobsValues.LIZARD2:linha=2;break;
	    	case MobsValues.FRANGO:linha=4;break;
	    	case MobsValues.PORCO:linha=6;break;
	    	case MobsValues.PORCOBB:linha=6;break;
	    	case MobsValues.ZUMBI2:linha=4;break;
	    	case MobsValues.ESQUELETO2:linha=6;break;
	    	case MobsValues.OVELHABB:linha=2;break;
                case MobsValues.AVESTRUZBB:linha=5;break;
                case MobsValues.FRANGOBB:
	    	case MobsValues.FRANGO2:
	    	case MobsValues.FRANGO3:linha=4;break;
                case MobsValues.COELHO:
                case MobsValues.COELHOBB:
                case MobsValues.WEREWOLF:linha=8;break;
	    	case MobsValues.BOSS4:
	    	case MobsValues.PIGMOUNT:
	    	case MobsValues.SPIDER:
	    	case MobsValues.GOBLIN:linha=14;break;
                case MobsValues.MAXSLIME2:
	    	case MobsValues.MINISLIME2:
	    	case MobsValues.SLIME2:
                case MobsValues.BOSS3:linha=12;break;
	    	case MobsValues.MINISLIME:
	    	case MobsValues.SLIME:linha=10;break;
	    	case MobsValues.SNAKE1:
                case MobsValues.BOSS2:linha=10;break;
		case MobsValues.SNAKE2:linha=12;break;
		case MobsValues.SNAKE3:linha=14;break;
    	}
    	if(ehHumano(tipo)){
    		// Integer division by 8 picks the human's row band, two rows per band: offset 5 gives
    		// 0, and offset 31 gives 31/8 = 3, so row 6.
    		linha = (int)Math.floor(((tipo + (-HUMANBASE) ) *-1)/8)*2;
    	}
    	
    	return linha;
    }
    /**
     * Damage of a thrown or shot item; only item ids 66, 112 and 359 are covered, and any other id
     * yields 0.
     */
    public static int getProjetilDano(int item){
        int d=0;
        switch(item){
            case 66:d=2;break;
            case 112:d=3;break;
            case 359:
                // Item 359 scales with the player's current level: levels up to 2 use the damage
                // for 359, 3 to 4 use 360, 5 to 12 use 361, and anything higher uses 357, all
                // fetched from OtherTipos.
                if(ManejaXP.levelAtual<=2)d=OtherTipos.getDanoAtiravel(359, false);
                else if(ManejaXP.levelAtual<=4)d=OtherTipos.getDanoAtiravel(360, false);
                else if(ManejaXP.levelAtual<=12)d=OtherTipos.getDanoAtiravel(361, false);
                else d=OtherTipos.getDanoAtiravel(357, false);
                break;
        }
        return d;
    }
	/**
	 * Covers the same nine adult types as seReproduz, and getFilhote maps each of them to a baby
	 * type.
	 */
	public static boolean temFilhote(int tipo){return (tipo == FRANGO || tipo == VACA || tipo == OVELHA || tipo == PORCO || tipo == VACAL || tipo == AVESTRUZ || tipo == COELHO || tipo == FRANGO2 || tipo == FRANGO3);}
	/**
	 * Reverse of getFilhote for the six baby types; any other id returns -1.
	 */
	public static int getAdulto(int tipo){
		int tipoi = -1;
		switch(tipo){
			case OVELHABB:tipoi=OVELHA;break;
			case PORCOBB:tipoi=PORCO;break;
                        case AVESTRUZBB:tipoi=AVESTRUZ;break;
                        case COELHOBB:tipoi=COELHO;break;
			case VACABB:tipoi=VACA;break;
			case FRANGOBB:
                            double ran = (float) Math.random();
                            // Roughly 40% of chick growth yields FRANGO, 36% (above 0.4 up to
                            // 0.76) FRANGO2, and the remaining 24% FRANGO3.
                            if(ran<=0.4)tipoi=FRANGO;else if(ran<=0.76)tipoi=FRANGO2;else tipoi=FRANGO3;
                            break;
		}
		return tipoi;
	}
	/**
	 * Returns the baby type an adult produces; several adults share a baby (all three chicken
	 * variants give FRANGOBB, VACA and VACAL give VACABB), and non-breeding types return -1.
	 */
	public static int getFilhote(int tipo){
		int tipoi = -1;
		switch(tipo){
			case FRANGO:tipoi=FRANGOBB;break;
                        case FRANGO2:
			case FRANGO3:tipoi=FRANGOBB;break;
			case OVELHA:tipoi=OVELHABB;break;
                        case AVESTRUZ:tipoi=AVESTRUZBB;break;
                        case COELHO:tipoi=COELHOBB;break;
			case PORCO:tipoi=PORCOBB;break;
			case VACA:tipoi=VACABB;break;
			case VACAL:tipoi=VACABB;break;
		}
		return tipoi;
	}
	
	/**
	 * Looks up sprite coordinates for an item rather than a mob, using the same shared buffer as
	 * getLCBody.
	 */
	public static int[] getLCBodyOutros(int item){
		// Both entries are reset to -1 so that an item with no case reports -1,-1 instead of
		// leftovers from an earlier call.
		baux[0]=-1;
		baux[1]=-1;
		
		switch(item){
			case 532:baux[0]=11;baux[1]=12;break;
			case 448:
			case 83:baux[0]=10;baux[1]=9;break;
			case 521:baux[0]=15;baux[1]=9;break;
			case 66:baux[0]=11;baux[1]=8;break;
			}
		// Checked after the switch, so any item that OtherTipos treats as an arrow gets 11,7 even
		// if a case above also matched it.
		if(OtherTipos.ehFlecha(item)){baux[0]=11;baux[1]=7;}
		return baux;
	}
	/**
	 * Unlike getLCBodyOutros, no reset is needed, because every path assigns both entries.
	 */
	public static int[] getLCBody(int tipo){
		switch(tipo){
			case OVELHA:		baux[0]=2;baux[1]=12;break;
			case VACA:			baux[0]=0;baux[1]=12;break;
			case FRANGO:		baux[0]=4;baux[1]=12;break;
			case PORCO:			baux[0]=6;baux[1]=12;break;
			case ZUMBI:			baux[0]=1;baux[1]=15;break;
			case ZUMBI2:		baux[0]=5;baux[1]=15;break;
			case DEMON:			baux[0]=9;baux[1]=15;break;
			case PORCOBB:		baux[0]=7;baux[1]=12;break;
			case OVELHABB:		baux[0]=3;baux[1]=12;break;
			case SPIDER:		baux[0]=15;baux[1]=12;break;
			case MINISLIME:		baux[0]=11;baux[1]=12;break;
			case SLIME:			baux[0]=11;baux[1]=15;break;
			case SLIME2:		baux[0]=13;baux[1]=12;break;
			case MINISLIME2:baux[0]=13;baux[1]=9;break;
			case MAXSLIME2:		baux[0]=13;baux[1]=15;break;
			case SNAKE1:		baux[0]=11;baux[1]=2;break;
			case SNAKE2:		baux[0]=13;baux[1]=2;break;
			case SNAKE3:		baux[0]=15;baux[1]=2;break;
			case ESQUELETO2:	baux[0]=7;baux[1]=15;break;
			case ESQUELETO:		baux[0]=3;baux[1]=15;break;
			case GOBLIN:		baux[0]=15;baux[1]=15;break;
			// The default falls through into the SACI case, so any unlisted type, including human
			// ids, receives SACI's coordinates 14,3.
			default:
			case SACI:		baux[0]=14;baux[1]=3;break;
			case VACABB:		baux[0]=1;baux[1]=12;break;
			case BOSS1:		baux[0]=16;baux[1]=6;break;
			case BOSS2:		baux[0]=20;baux[1]=6;break;
			case BOSS3:		baux[0]=24;baux[1]=6;break;
			case BOSS4:		baux[0]=28;baux[1]=6;break;
			case AVESTRUZBB:		baux[0]=4;baux[1]=3;break;
			case AVESTRUZ:		baux[0]=0;baux[1]=4;break;
			case AVESTRUZMOUNT:		baux[0]=0;baux[1]=4;break;
                        case PIGMOUNT:		baux[0]=6;baux[1]=12;break;
                        case COELHO:		baux[0]=8;baux[1]=12;break;
                        case COELHOBB:		baux[0]=9;baux[1]=12;break;
			case FRANGO2:		baux[0]=4;baux[1]=12;break;
			case FRANGO3:		baux[0]=4;baux[1]=12;break;
			case FRANGOBB:		baux[0]=5;baux[1]=12;break;
			case VACAL:		baux[0]=0;baux[1]=12;break;
			
			case WEREWOLF:			baux[0]=16;baux[1]=14;break;
			case ORC:			baux[0]=1;baux[1]=23;break;
			case LIZARD1:			baux[0]=1;baux[1]=19;break;
			case LIZARD2:			baux[0]=3;baux[1]=19;break;
		}
		return baux;
	}
	
	/**
	 * Maps a type to one of the attack-style codes declared below; every type not listed uses
	 * NORMAL_ATACK.
	 */
	public static int getTipoAtaque(int tipo){//por ataques independentes de suas armas
		switch(tipo){
                    default:return MobsValues.NORMAL_ATACK;
                    case MobsValues.AVESTRUZ:
                    case MobsValues.SLIME2:
                    case MobsValues.SLIME:
                    case MobsValues.MINISLIME2:
                    case MobsValues.MINISLIME:
                    case MobsValues.MAXSLIME2:
                    case MobsValues.BOSS2:
                    case MobsValues.SPIDER:return MobsValues.JUMP_ATACK;
                    case MobsValues.GOBLIN:
                    case MobsValues.ESQUELETO:return MobsValues.TROW_ATACK;
                    case MobsValues.ORC:return MobsValues.ARROW_ATACK;
                    case MobsValues.LIZARD1:
                    case MobsValues.LIZARD2:return MobsValues.FLAME_ATACK;
		}
	}
	/**
	 * These codes are plain mutable statics, so reassigning one at run time would change what
	 * getTipoAtaque returns.
	 */
	public static int NORMAL_ATACK = 0;
        public static int JUMP_ATACK = 1;
        public static int TROW_ATACK = 2;
        public static int ARROW_ATACK = 3;
        public static int FLAME_ATACK = 4;
        /**
         * Returns the item id a ranged mob uses; the ids match the cases in getProjetilDano, so
         * ESQUELETO's 66 deals 2, GOBLIN's 112 deals 3, and ORC's 359 scales with level, while all
         * other types also get 66.
         */
        public static int getArmaAtaque(int tipo){
		switch(tipo){
                        case ESQUELETO:return 66;
                        case GOBLIN:return 112;
                        case ORC:return 359;
		}
		return 66;
	}
	/**
	 * A type counts as aggressive exactly when getDano gives it nonzero damage, so giving a type
	 * damage in getDano also makes it aggressive.
	 */
	public static boolean isAgressivo(int tipo){
		return getDano(tipo)!=0;
	}
	/**
	 * Contact damage per type; passive animals, babies, mounts, humans and SACI fall to the
	 * default 0.
	 */
	public static int getDano(int tipo){
		switch(tipo){
                    default:return 0;
                    case BOSS2:return 16;
                    case DEMON:
                    case ESQUELETO2:return 8;
                    case BOSS1:return 32;
                    case BOSS3:return 19;
                    case BOSS4:return 23;
                    case ESQUELETO:
                    case SNAKE2:
                    case SNAKE1:return 4;
                    case SLIME2:
                    case SNAKE3:return 5;
                    case SPIDER:
                    case AVESTRUZ:
                    case MINISLIME2:
                    case ZUMBI:return 3;
                    case SLIME:return 2;
                    case MINISLIME:return 1;
                    case MAXSLIME2:return 7;
                    case ORC:return 3;
                    case ZUMBI2:return 6;
                    case GOBLIN:return 6;
                    case WEREWOLF:return 8;
                    case LIZARD1:
                    case LIZARD2:return 8;
                    }
    }
	/**
	 * Experience awarded per type; unlisted types give 0.
	 */
	public static int getXP(int tipo){
		switch(tipo){
                    default:return 0;
                    case BOSS2:return 128;
                    case SPIDER:
                    case SNAKE2:
                    case SNAKE3:
                    case SNAKE1:return 3;
                    case SLIME:return 2;
                    case MINISLIME2:return 4;
                    case ESQUELETO:return 6;
                    case ZUMBI:return 4;
                    case MINISLIME:return 1;
                    case ORC:
                    case LIZARD1:
                    case LIZARD2:return 4;
                    case GOBLIN:
                    case SLIME2:return 8;
                    case ZUMBI2:return 26;
                    case MAXSLIME2:return 16;
                    case DEMON:
                    case WEREWOLF:return 66;
                    case ESQUELETO2:return 32;
                    case BOSS1:return 256;
                    case BOSS3:return 140;
                    case BOSS4:return 150;
                }
	}
	/**
	 * Fills the shared raux buffer with this kill's drops and returns it; each mob branch calls
	 * setItem at most once, so at most one slot is filled per call, and an entry with quantity 0
	 * is not written.
	 */
	public static int[] getLoot(int mob){
		// Only the item entry of each slot is zeroed, because setItem searches for a slot whose
		// item is 0.
		for(int i = 0;i<(maxLoots);i++)raux[i*3+1]=0;//zerando
                if(mob==BOSS1)setItem(false, 519,1);
                if(mob==WEREWOLF)setItem(false, 552,1);
                if(mob==BOSS2)setItem(false, 553,1);
                if(mob==BOSS3)setItem(false, 555,1);
                if(mob==BOSS4)setItem(false, 554,1);
                       // A single draw decides the slime drop: up to 0.2 gives 454, above 0.2 up
                       // to 0.25 gives 459, 0.8 or more gives 457, and anything between drops
                       // nothing.
                       if(mob==SLIME){
                            double ran = (float) Math.random();
                            if(ran<=0.2)setItem(false, 454,getRandomQuant(0,2));
                            else if(ran<=0.25)setItem(false, 459,getRandomQuant(1,4));
                            if(ran>=0.8)setItem(false, 457,getRandomQuant(0,2));
                	
			}
                if(mob==MINISLIME){
                    double ran = (float) Math.random();
                    if(ran<=0.1)setItem(false, 124,getRandomQuant(2,4));
                    else        setItem(false, 124,getRandomQuant(0,2));
			}
                if(mob==OVELHA){
                    double ran = (float) Math.random();
                    if(ran<=0.5)setItem(false, 94,getRandomQuant(4,8));
                    else        setItem(false, 297,getRandomQuant(1,2));
			}
		// Nested on one draw: up to 0.05 gives 456, above 0.05 up to 0.1 gives 459, and the
		// remaining 90% gives 446.
		if(mob==COELHO){
                    double ran = (float) Math.random();
                    if(ran<=0.1){
                        if(ran<=0.05)setItem(false, 456,1);
                        else         setItem(false, 459,1);
                    }
                    else        setItem(false, 446,getRandomQuant(1,2));
			}
		if(mob==AVESTRUZ)
		    setItem(false, 450,getRandomQuant(2,4));
                if(mob==VACA||mob==VACAL)
		    setItem(false, 23,getRandomQuant(3,4));
		// All three chicken variants share one table: 30% chance of 358, otherwise exactly two of
		// 91.
		if(mob==FRANGO||mob==FRANGO3||mob==FRANGO2){
                    if((float) Math.random() <= 0.3){
                        setItem(false, 358,getRandomQuant(2,4));
                    }
                    else setItem(false, 91,2);
                    }
		if(mob==PORCO){
                    if((float) Math.random() <= 0.1){
                	setItem(false, 463,getRandomQuant(0,2));
                    }
                    else setItem(false, 93,getRandomQuant(2,4));
                    }
		if(mob==SPIDER){
                    setItem(false, 320,getRandomQuant(1,4));
                    }
		if(mob==ESQUELETO){
			setItem(false, 66,getRandomQuant(2,4));
			}
		// GOBLIN is the only drop marked as possibly rare: up to 0.6 gives 38 with canBeRare true,
		// above 0.6 up to 0.7 gives a single 112, and above 0.7 a second draw splits among 459,
		// 457 and 358.
		if(mob==GOBLIN){
			double ran = (float) Math.random();
			if(ran <= 0.7){
				if(ran <= 0.6)setItem(true, 38,getRandomQuant(1,4));
				else setItem(false, 112,1);
				}
			else{
				double ran2 = (float) Math.random();
				if(ran2 <= 0.2)setItem(false, 459,getRandomQuant(1,4));
				else if(ran2 <= 0.4)setItem(false, 457,getRandomQuant(1,4));
				else setItem(false, 358,getRandomQuant(1,4));
			}
		}
		if(mob==ESQUELETO2){
			setItem(false, 66,getRandomQuant(4,6));
		}
		// Half the time a second draw picks 16 (60%) or 458 (40%); otherwise 0.7 or more gives 24,
		// and 0.5 to 0.7 gives 456.
		if(mob==ZUMBI){
			double ran = (float) Math.random();
			if(ran<=0.5){
				if((float) Math.random() <= 0.6){
					setItem(false, 16,getRandomQuant(0,1));
				}
				else setItem(false, 458,getRandomQuant(0,1));
			}
			else if(ran>=0.7)setItem(false, 24,getRandomQuant(2,8));
			else setItem(false, 456,getRandomQuant(0,4));
		}
		if(mob==ZUMBI2){
			double ran = (float) Math.random();
			// The final else is 0.35 to 0.6; it drops one item whose id is chosen by getRandomMob
			// instead of a fixed id.
			if(ran<=0.15)setItem(false, 457,getRandomQuant(1,2));
			else if(ran<=0.35)setItem(false, 456,getRandomQuant(0,6));
			else if(ran>=0.6)setItem(false, 26,getRandomQuant(0,4));
			else setItem(false, getRandomMob(),1);
		}
		// Thresholds split DEMON drops into 30% item 533, 30% item 534 and 40% item 46.
		if(mob==DEMON){
			double ran = (float) Math.random();
			if(ran<=0.3)setItem(false, 533,getRandomQuant(1,4));
			else if(ran<=0.6)setItem(false, 534,getRandomQuant(1,4));
			else setItem(false, 46,getRandomQuant(1,4));
		}
		return raux;
	}
	
	/**
	 * Picks uniformly among ten fixed ids, mixing positive and negative values, for the ZUMBI2
	 * drop.
	 */
	private static int getRandomMob(){
		int item;
		// floor of random times 10 gives 0 to 9, one id each; the default returns 0 for any other
		// result.
		switch((int)Math.floor((float)(Math.random()*10.0))){
			case 0:item=96;break;
			case 1:item=97;break;
			case 2:item=98;break;
			case 3:item=-96;break;
			case 4:item=99;break;
			case 5:item=-100;break;
			case 6:item=-101;break;
			case 7:item=-97;break;
			case 8:item=-98;break;
			case 9:item=-99;break;
			default:item=0;break;
		}
		return item;
	}

	/**
	 * Coins dropped per type, 0 for unlisted types, before the optional multiplier below.
	 */
	public static int getDinero(int tipo){
		int d = 0;
		switch(tipo){
			case SNAKE1:
			case SNAKE2:
			case SNAKE3:
			case SPIDER:
			case SLIME:d=getRandomQuant(0,2);break;
			case WEREWOLF:
			case BOSS1:
			case BOSS2:
			case BOSS3:
			case BOSS4:d=120;break;
			case MAXSLIME2:
			case GOBLIN:d=getRandomQuant(0,4);break;
			case SLIME2:
			case ESQUELETO:
			case ZUMBI:d=getRandomQuant(0,3);break;
			case ORC:d=getRandomQuant(2,4);break;
			case LIZARD1:
			case LIZARD2:d=getRandomQuant(2,8);break;
			case ESQUELETO2:
			case ZUMBI2:d=getRandomQuant(0,7);break;
		}
		// When both flags are set, the base amount is multiplied by 5 (30%), 3 (30%) or 2 (40%);
		// for example, ORC's 3 coins become 15, 9 or 6, and a base of 0 stays 0.
		if(GameConfigs.ehtop&&GameConfigs.PRO_MORECOINS){
			double ran = (float) Math.random();
			if(ran<=0.3)d*=5;
			else if(ran>=0.7)d*=3;
			else d*=2;
		}
		return d;
	}

	/**
	 * Returns qmin 40% of the time; otherwise it draws m and returns qmin if m is at most 0.1,
	 * else ceil(m*maxq).
	 */
	private static int getRandomQuant(int qmin, int maxq){
		int a = qmin;
		if((float) Math.random() >= 0.4){
			float m = (float) Math.random();
			// The ceiling spans 1 to maxq and is not clamped to qmin: with maxq 4, m 0.3 gives 2,
			// m 0.9 gives 4, and m 0.2 gives 1.
			if(m>0.1f)a = (int) Math.ceil(m * maxq);
		}
		return a;
	}
	/**
	 * Writes one drop into the first empty slot of raux as the triple rare flag, item, quantity.
	 */
	private static void setItem(boolean canBeRare, int item, int quant){
		int pos = -1;
		// The search stops at the first slot whose item entry is 0, so drops are packed from slot
		// 0 upward; when all maxLoots slots are taken, pos stays -1.
		for(int i = 0; i<maxLoots;i++)if(raux[i*3+1]==0){pos=i*3;break;}
                // A zero quantity or a full buffer writes nothing, leaving the slot empty so
                // callers see no drop.
                if(quant!=0){if(pos!=-1){
                    if(canBeRare)raux[pos] = 1;
                    else raux[pos] = 0;
                    raux[pos+1] = item;
                    raux[pos+2] = quant;}
                }
	}

	
	
    /**
     * The same nine adult types appear in temFilhote; keep the two lists in step with getFilhote.
     */
    public static boolean seReproduz(int tipo){
    	return (tipo == VACA||tipo == OVELHA|| tipo == PORCO|| tipo == FRANGO|| tipo == AVESTRUZ||tipo == COELHO||tipo == VACAL||tipo==FRANGO2||tipo==FRANGO3);
    }
    /**
     * Grazers that eat hay; COELHO appears both here and in comeSemente.
     */
    public static boolean comeFeno(int tipo){
    	return (tipo == VACA ||tipo == OVELHA|| tipo == AVESTRUZ||tipo == COELHO||tipo == VACAL||tipo==PORCO);
    }
    
    public static boolean comeSemente(int tipo){
    	return (tipo == FRANGO||tipo == FRANGO2||tipo == FRANGO3||tipo == COELHO);
    }

	/**
	 * True for every breeding adult, their six baby types and both mount types, and false for
	 * hostile mobs and humans.
	 */
	public static boolean ehAnimal(int tipo){
    	return (tipo==VACA||tipo==OVELHA|| tipo==PORCO|| tipo==FRANGO|| tipo==AVESTRUZ||tipo==COELHO||tipo==VACAL||tipo==FRANGO2||tipo==FRANGO3||tipo==VACABB||tipo==OVELHABB||tipo==PORCOBB||tipo==FRANGOBB||tipo==AVESTRUZBB||tipo==COELHOBB||tipo==AVESTRUZMOUNT||tipo==PIGMOUNT);
    }
    /**
     * Per-type float value for the breeding animals, with 4 for every other type.
     */
    public static float extra2(int tipo){
    	switch(tipo){
	    	case MobsValues.OVELHA:return 3;
	    	case MobsValues.VACA:return 3;
                case MobsValues.VACAL:return 3;
	    	case MobsValues.FRANGO:return 5;
	    	case MobsValues.FRANGO2:return 5;
	    	case MobsValues.FRANGO3:return 5;
	    	case MobsValues.PORCO:return 4;
	    	case MobsValues.AVESTRUZ:return 3;
	    	case MobsValues.COELHO:return 4;
	    	}
    	return 4;
    }
    /**
     * Per-type int value for the breeding animals, with 1 for every other type, including OVELHA.
     */
    public static int extra1(int tipo){
    	switch(tipo){
	    	case MobsValues.OVELHA:return 1;
                case MobsValues.AVESTRUZ:
	    	case MobsValues.VACA:return 0;
	    	case MobsValues.FRANGO:return 6;
                case MobsValues.VACAL:return 0;
	    	case MobsValues.FRANGO2:return 6;
	    	case MobsValues.FRANGO3:return 6;
	    	case MobsValues.PORCO:return 2;
	    	case MobsValues.COELHO:return 4;
	    	}
    	return 1;
    }
    /**
     * VACA and VACAL get 0.9, the three chicken variants 1.6, COELHO 1.5, and every other type 1.
     */
    public static float chanceExtraRepro(int tipo){
        switch (tipo) {
            case VACAL:
            case VACA:
                return 0.9f;
            case FRANGO:
            case FRANGO3:
            case FRANGO2:
                return (float) 1.6;
            case COELHO:
                return (float) 1.5;
            default:
                return (float) 1;
        }
    }
	/**
	 * Inclusive range -96 to -65, matching exactly what getaHuman can produce.
	 */
	public static boolean ehHumano(int tipo){return (tipo>=HUMANBASE-31&&tipo<=HUMANBASE);}
	/**
	 * The six baby ids, the same set that getAdulto maps back to adults.
	 */
	public static boolean ehFilhote(int tipo){return (tipo==OVELHABB||tipo==VACABB||tipo==PORCOBB||tipo==FRANGOBB||tipo==AVESTRUZBB||tipo==COELHOBB);}
	/**
	 * Maximum health per type; unlisted types, humans included, get the default 20, as do several
	 * listed ones.
	 */
	public static int getMaxCoracoes(int tipo){
		switch(tipo){
                    default: return 20;
                    case MobsValues.MAXSLIME2:
                    case MobsValues.GOBLIN:return 20;
                    case MobsValues.SPIDER:
                    case MobsValues.SLIME2:return 12;
                    case MobsValues.ZUMBI2:
                    case MobsValues.ESQUELETO2:return 30;
                    case MobsValues.ORC:
                    case MobsValues.ESQUELETO:
                    case MobsValues.ZUMBI:return 20;
                    case MobsValues.SLIME:return 10;
                    case MobsValues.MINISLIME:
                    case MobsValues.SNAKE2:return 5;
                    case MobsValues.MINISLIME2:return 6;
                    case MobsValues.OVELHABB:
                    case MobsValues.COELHOBB:
                    case MobsValues.SNAKE1:
                    case MobsValues.PORCOBB:return 6;
                    case MobsValues.AVESTRUZBB:return 3;
                    case MobsValues.FRANGOBB:return 2;
                    case MobsValues.VACABB:return 8;
                    case MobsValues.SACI:
                    case MobsValues.COELHO:return 10;
                    case MobsValues.FRANGO:return 6;
                    case MobsValues.BOSS3:return 180;
                    case MobsValues.DEMON:return 40;
                    case MobsValues.OVELHA:
                    case MobsValues.PIGMOUNT:
                    case MobsValues.PORCO:return 12;
                    case MobsValues.FRANGO2:
                    case MobsValues.FRANGO3:return 6;
                    case MobsValues.WEREWOLF:return 128;
                    case MobsValues.LIZARD1:return 64;
                    case MobsValues.AVESTRUZ:
                    case MobsValues.AVESTRUZMOUNT:return 16;
                    case MobsValues.VACAL:
                    case MobsValues.VACA:return 16;
                    case MobsValues.LIZARD2:return 80;
                    case MobsValues.BOSS1:return 256;
                    case MobsValues.SNAKE3:return 7;
	    	case MobsValues.BOSS2:return 164;
                case MobsValues.BOSS4:return 200;
    	}
	}

	/**
	 * LIZARD1 and LIZARD2 get 2 and every other type 3.
	 */
	public static int getMobCap(int tipo){
        switch(tipo){
            case LIZARD1:
            	case LIZARD2:return 2;
	    	default:return 3;
	    	
			}
	}
	/**
	 * Maps breeding adults to indices 0 to 5, with variants folded together (VACAL shares 2 with
	 * VACA, FRANGO2 and FRANGO3 share 3 with FRANGO); unlisted types get 0, the same as COELHO.
	 */
	public static int ArrayAux(int tipo){
		switch(tipo){
		case VACA:return 2;
		case OVELHA:return 1;
		case FRANGO:return 3;
		case FRANGO2:return 3;
		case FRANGO3:return 3;
		case COELHO:return 0;
		case PORCO:return 4;
		case VACAL:return 2;
		case AVESTRUZ:return 5;
		}
		return 0;
	}
	/**
	 * Inverse of ArrayAux that returns the base adult for an index, so VACAL round-trips to VACA
	 * and FRANGO2 to FRANGO; indices outside 0 to 5 return 0, which matches no type constant.
	 */
	public static int InvertArrayAux(int arra){
		switch(arra){
		case 2:return VACA;
		case 1:return OVELHA;
		case 3:return FRANGO;
		case 4:return PORCO;
		case 5:return AVESTRUZ;
		case 0:return COELHO;
		}
		return 0;
	}

	/**
	 * The hostile types listed get 10 or 14, and every other type gets 20.
	 */
	public static int getMaxLuz(int tipo){
		switch(tipo){
		case ZUMBI:return 10;
		case ESQUELETO:return 10;
		case SPIDER:return 10;
		case ZUMBI2:return 14;
		case ESQUELETO2:return 14;
		case GOBLIN:return 14;
		case MAXSLIME2:return 14;
		}
		return 20;
	}
	/**
	 * Each of the six base breeding adults gets a distinct power of two, so each one occupies its
	 * own bit; all other types get 0.
	 */
	public static int getOrdem(int ty){
		switch(ty){
		default:return 0;
		case OVELHA:return 1;
		case VACA:return 2;
		case FRANGO:return 4;
		case PORCO:return 8;
		case AVESTRUZ:return 16;
		case COELHO:return 32;
		}
	}
	/**
	 * Protection value per type, 0 by default; ZUMBI and ESQUELETO are listed with 0 as well.
	 */
	public static int getProtection(int tipo){
		switch(tipo){
		default: return 0;
		case ZUMBI:return 0;
		case ZUMBI2:return 4;
		case ESQUELETO:return 0;
		case ESQUELETO2:return 4;
		case DEMON:return 6;
		case GOBLIN:return 1;
		case WEREWOLF:return 8;
                case BOSS1:return 12;
		}
	}
	
}
