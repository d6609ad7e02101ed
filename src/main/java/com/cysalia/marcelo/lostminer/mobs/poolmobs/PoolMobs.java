/*
 * Recycles mobs as two separate parts: a physics body (Mob) kept in one shared free list, and a
 * graphic (BaseMob) kept in a per-type list inside a SparseArray keyed by type id. preInit fills
 * both pools up front, getAMob takes one of each (or builds a new one when a pool is empty or
 * missing) and joins them through Mob.ativa, and freeAMob splits them and returns each to its
 * pool. Graphics clone the static quad, which the first criaObjFisico call creates, so a body has
 * to be built before any graphic; preInit and getAMob both keep that order.
 */
package com.cysalia.marcelo.lostminer.mobs.poolmobs;

import android.util.SparseArray;

import com.cysalia.marcelo.lostminer.game.MRenderer;
import com.cysalia.marcelo.lostminer.game.ManejaAnimacoes;
import com.cysalia.marcelo.lostminer.game.ObjetoAnimado;
import com.cysalia.marcelo.lostminer.globalvalues.AnimNomes;
import com.cysalia.marcelo.lostminer.globalvalues.MobsValues;
import com.cysalia.marcelo.lostminer.mobs.Mob;
import com.cysalia.marcelo.lostminer.mobs.actions.TraderInvent;
import com.cysalia.marcelo.lostminer.mobs.tiposmobs.BaseMob;
import com.cysalia.marcelo.lostminer.utils.SpriteAux;
import com.weldalia.CollisionShape;
import com.weldalia.SphereShape;
import com.threed.jpct.Object3D;
import com.threed.jpct.SimpleVector;
import com.threed.jpct.World;

public class PoolMobs{		
	/**
	 * Template object: the first body built takes it as its own 3D object, and every graphic
	 * clones it.
	 */
	private static Object3D quad;		
    private static LinkedRBList listaRBFree = new LinkedRBList();
    /**
     * Graphic pools by type id; a type gets its list the first time one of its graphics is pooled.
     */
    private static SparseArray<LinkedBaseMobList> lista = new SparseArray<LinkedBaseMobList>();       
    /**
     * One sphere shape is shared by every body built here.
     */
    private static CollisionShape shape = new SphereShape(3.8f); 

    public static void clear()
    {
      // reset only rewinds the free list's cursor, so pooled bodies stay available, while all
      // graphic pools are dropped and quad is kept.
      listaRBFree.reset();
      lista.clear();
    }

    // pre-allocates pools for each mob type id
    public static void preInit()
    {
       // 32 calls, each adding one body and ten graphics, so 32 bodies and 320 hidden graphics;
       // repeating an id would add another batch.
       preInit(7);
       preInit(6);
       preInit(9);
       preInit(3);
       preInit(32);
       preInit(33);
       preInit(31);
       preInit(1);
       preInit(11);
       preInit(4);
       preInit(41);
       preInit(12);
       preInit(15);
       preInit(14);
       preInit(13);
       preInit(2);
       preInit(22);
       preInit(21);
       preInit(5);
       preInit(10);
       preInit(16);
       preInit(17);
       preInit(18);
       preInit(42);
       preInit(43);
       preInit(55);
       preInit(44);
       preInit(45);
       preInit(56);
       preInit(57);
       preInit(58);
       preInit(59);
    }

    private static void preInit(int tipo)
    {
      Mob temp;
      BaseMob temp2;
      LinkedBaseMobList aux;

      // Only one body per call, built before the loop so quad exists when the graphics clone it.
      temp = criaObjFisico();
        for(int i=0;i<10;i++)
        {
            // the sprite layout depends on the mob type
            if(tipo == 42 || tipo == 43)            
                temp2 =  criaObjGraficoAvestruz(tipo);

            else if(tipo == 46 || tipo == 51 || tipo == 52 || tipo == 53 || tipo == 54)
                temp2 =  criaObjGraficoBig(tipo);

            else if(tipo == 58 || tipo == 59)             
                temp2 =  criaObjGraficoLizard(tipo);

            else
                temp2 = criaObjGrafico(tipo);

            temp.thismob = temp2;
            // Pooled graphics stay hidden until a mob is handed out.
            temp2.esse.setVisible(false);

            // The first graphic of a type creates and registers its list; later ones are pushed at
            // its head.
            aux  = lista.get(tipo);

            if(aux != null)
            {
                aux.insert_beginning(temp2);
            }
            else
            {
              aux = new LinkedBaseMobList();
              aux.insert_beginning(temp2);

              lista.put(tipo,aux);
            }
        }

        listaRBFree.insert_beginning(temp);        
    }

    public static Mob getAMob(int tipo, int linha, int coluna,int num_coracoes,
                                long tique_aux, float x, float y, int idacao, int seedacao, int randomAux, TraderInvent trader)
    {
        Mob ret;
        BaseMob temp2;
        LinkedBaseMobList aux;

        // Reuse a free body if any; otherwise build a new one, which also ensures quad exists
        // before a graphic is made.
        if(listaRBFree.size > 0)
           ret = listaRBFree.removeFirst();
        else
          ret = criaObjFisico();

        ////// gráfico ///////
        aux = lista.get(tipo);

        // Three cases for the graphic: pooled one available, the type's list exists but is empty,
        // or the type was never pooled; the last two build a fresh graphic that joins the pool
        // only when freed.
        if(aux != null)
        {
            if(aux.size > 0)
              temp2 = aux.removeFirst();
            else
            {
               if(tipo == 42 || tipo == 43)               
                    temp2 =  criaObjGraficoAvestruz(tipo);

                else if(tipo == 46 || tipo == 51 || tipo == 52 || tipo == 53 || tipo == 54)
                    temp2 =  criaObjGraficoBig(tipo);

                else if(tipo == 58 || tipo == 59)
                    temp2 =  criaObjGraficoLizard(tipo);

                else
                    temp2 = criaObjGrafico(tipo);
            }
        }
        else
        {
            if(tipo == 42 || tipo == 43)
                temp2 =  criaObjGraficoAvestruz(tipo);

            else if(tipo == 46 || tipo == 51 || tipo == 52 || tipo == 53 || tipo == 54)
                temp2 =  criaObjGraficoBig(tipo);

            else if(tipo == 58 || tipo == 59)
                temp2 =  criaObjGraficoLizard(tipo);

            else
                temp2 = criaObjGrafico(tipo);
        }

        ///////////// fim gráfico ///////

        temp2.coracoes = num_coracoes;
        temp2.tique_aux = tique_aux;

        // ativa binds the graphic to the body; the action fields set afterwards hold the caller's
        // values whatever ativa leaves in them.
        ret.ativa(tipo,linha,coluna,temp2,x,y);
        temp2.idAcao = idacao;
        temp2.seedAcao = seedacao;
        temp2.randomAux = randomAux;
        temp2.trader = trader;
       
        return ret;
    }
    
    public static void freeAMob(Mob m)
    {
      // Type 52 clears this renderer flag when it is released.
      if(m.tipo == 52)
        MRenderer.temWereWolf = false;

      // Deactivate and detach first so the pooled body carries no link to a graphic.
      m.desativa();
      BaseMob t = m.thismob;
      m.thismob = null;

      if(t.esse != null)
        t.esse.setVisible(false);

      listaRBFree.insert_beginning(m);
      // The graphic is reset before it can be handed out again.
      t.resetBaseMob();

      // Pooled under the graphic's own tipo, not the body's.
      LinkedBaseMobList aux = lista.get(t.tipo);

      if(aux != null)
      {
          aux.insert_beginning(t);
      }
      else
      {
       aux = new LinkedBaseMobList();
       aux.insert_beginning(t);
       lista.put(t.tipo,aux);
      }
    }

    private static BaseMob criaObjGrafico(int tipo)
    {
       World w = MRenderer.world;     
       BaseMob ans = MobsValues.baseMobFactory(tipo);
       // Only aggressive types get an attack animation; humans are forced out of that set and use
       // the "npc1" sheet instead of "anim".
       boolean naoHumano = MobsValues.isAgressivo(tipo);
       
       ObjetoAnimado anim = new ObjetoAnimado(AnimNomes.nulo,quad.cloneObject());
       
       int linha = MobsValues.getLinhaInicial(tipo), coluna = MobsValues.getColunaInicial(tipo);
	   int itemp = (int) SpriteAux.getRandomOffset(1000.0f) - 90000;  //offset de animação para o stand
	   String nome = "anim";

	   //humano?
	   if(MobsValues.ehHumano(tipo))
      {          
          naoHumano = false;
          nome = "npc1";
      }
 
       // Type 55 keeps all three animations on one row: stand, fall, then two walk frames.
       if(tipo == 55)
       {        	  
           ManejaAnimacoes.criaAnim(anim, AnimNomes.stand,nome, linha, coluna, 		1,w, itemp,true);
           ManejaAnimacoes.criaAnim(anim, AnimNomes.fall,nome, linha, coluna+1, 	1,w, itemp,true);
           ManejaAnimacoes.criaAnim(anim, AnimNomes.walk,nome, linha, coluna+2, 	2, w, itemp,true);
       }     
       else
       {
          ManejaAnimacoes.criaAnim(anim, AnimNomes.stand,nome, linha, coluna, 	1,w, itemp,true);
          ManejaAnimacoes.criaAnim(anim, AnimNomes.fall,nome, linha, coluna+1, 	1,w, itemp,true);
          // Other types take stand and fall side by side, with a two-frame walk starting one row
          // below the stand cell.
          ManejaAnimacoes.criaAnim(anim, AnimNomes.walk,nome, linha+1, coluna, 	2, w, itemp,true);
       }

       if(naoHumano)
       {           
           // Attack uses the cell after fall, e.g. stand at column c, fall at c+1, attack at c+2.
           ManejaAnimacoes.criaAnim(anim, AnimNomes.ataque,nome, linha, coluna+2, 	1, w, itemp,true);
       }     
       anim.set_animacao(AnimNomes.stand, false);

       ans.esse = anim;

       return ans;
    }

    private static BaseMob criaObjGraficoBig(int tipo)
    {
       World w = MRenderer.world;
       BaseMob ans = MobsValues.baseMobFactory(tipo);

       ObjetoAnimado anim = new ObjetoAnimado(AnimNomes.nulo,quad.cloneObject());

       int linha = MobsValues.getLinhaInicial(tipo), coluna = MobsValues.getColunaInicial(tipo);
       int itemp = (int) SpriteAux.getRandomOffset(1000.0f) - 90000;  //offset de animação para o stand
       
       // Large layout with 32x32 frames: stand, fall and attack side by side on the first row, and
       // a four-frame walk on the row below.
       anim.addAnim(ManejaAnimacoes.criaBaseAnim(AnimNomes.stand,"anim",linha,coluna,1,w,itemp,true,32.0,32.0,15.2f,15.2f));
       anim.addAnim(ManejaAnimacoes.criaBaseAnim(AnimNomes.walk,"anim",linha+1,coluna,4,w,itemp,true,32.0,32.0,15.2f,15.2f));
       anim.addAnim(ManejaAnimacoes.criaBaseAnim(AnimNomes.fall,"anim",linha,coluna+1,1,w,itemp,true,32.0,32.0,15.2f,15.2f));
       anim.addAnim(ManejaAnimacoes.criaBaseAnim(AnimNomes.ataque,"anim",linha,coluna+2,1,w,itemp,true,32.0,32.0,15.2f,15.2f));

       anim.set_animacao(AnimNomes.stand, false);

       ans.esse = anim;

       return ans;
    }

    private static BaseMob criaObjGraficoAvestruz(int tipo)
    {
       World w = MRenderer.world;
       BaseMob ans = MobsValues.baseMobFactory(tipo);

       ObjetoAnimado anim = new ObjetoAnimado(AnimNomes.nulo,quad.cloneObject());

       int linha = MobsValues.getLinhaInicial(tipo), coluna = MobsValues.getColunaInicial(tipo);
       int itemp = (int) SpriteAux.getRandomOffset(1000.0f) - 90000;  //offset de animação para o stand
       
       anim.addAnim(ManejaAnimacoes.criaBaseAnim(AnimNomes.stand,"anim",linha,coluna,1,w,itemp,true,16.0,18.0,7.6f,9.6f));
       // Walk starts at the stand cell and runs four frames, so its first frame matches the stand
       // pose.
       anim.addAnim(ManejaAnimacoes.criaBaseAnim(AnimNomes.walk,"anim",linha,coluna,4,w,itemp,true,16.0,18.0,7.6f,9.6f));
       anim.addAnim(ManejaAnimacoes.criaBaseAnim(AnimNomes.fall,"anim",linha+1,coluna+1,1,w,itemp,true,16.0,18.0,7.6f,9.6f));
       // Fall and attack share the same cell, one row down and one column right.
       anim.addAnim(ManejaAnimacoes.criaBaseAnim(AnimNomes.ataque,"anim",linha+1,coluna+1,1,w,itemp,true,16.0,18.0,7.6f,9.6f));

       anim.set_animacao(AnimNomes.stand, false);

       ans.esse = anim;

       return ans;
    }    

    private static BaseMob criaObjGraficoLizard(int tipo)
    {
       World w = MRenderer.world;
       BaseMob ans = MobsValues.baseMobFactory(tipo);

       ObjetoAnimado anim = new ObjetoAnimado(AnimNomes.nulo,quad.cloneObject());

       int linha = MobsValues.getLinhaInicial(tipo), coluna = MobsValues.getColunaInicial(tipo), linhaAux;
       int itemp = (int) SpriteAux.getRandomOffset(1000.0f) - 90000;  //offset de animação para o stand
       
       // Lizard layout with 16x16 frames: a three-frame stand, fall right after it at column c+3,
       // and on the next row two walk frames followed by attack at c+2.
       anim.addAnim(ManejaAnimacoes.criaBaseAnim(AnimNomes.stand,"anim",linha,coluna,3,w,itemp,true,16.0,16.0,7.6f,7.6f));

       linhaAux = linha+1;
       anim.addAnim(ManejaAnimacoes.criaBaseAnim(AnimNomes.walk,"anim",linhaAux,coluna,2,w,itemp,true,16.0,16.0,7.6f,7.6f));
       anim.addAnim(ManejaAnimacoes.criaBaseAnim(AnimNomes.fall,"anim",linha,coluna+3,1,w,itemp,true,16.0,16.0,7.6f,7.6f));
       anim.addAnim(ManejaAnimacoes.criaBaseAnim(AnimNomes.ataque,"anim",linhaAux,coluna+2,1,w,itemp,true,16.0,16.0,7.6f,7.6f));

       anim.set_animacao(AnimNomes.stand, false);

       ans.esse = anim;

       return ans;
    }

    private static Mob criaObjFisico()
    {
    World w = MRenderer.world;
    Object3D o2;
    CollisionShape shape2 = shape;
    SimpleVector initialPos = new SimpleVector(0f, 0f, 0f);

    // the first call creates the template object, later ones clone it
    if(quad == null)
    {
    	// The first body uses the template itself as its 3D object; later bodies get clones.
    	quad = Object3D.createDummyObj();
    	o2 = quad;
    }
    else 
    	o2 = quad.cloneObject();

	// Hidden and added to the world so the body has a scene object before its rigid body is
	// registered.
	o2.setVisibility(false);
	w.addObject(o2);

	Mob m = new Mob(o2,shape2, 0.3f, initialPos, "mob");
    // Each body is registered with the physics world when built and is not removed here when
    // pooled.
    MRenderer.getPhysicsWorld().addRigidBody(m.getRigidBody());

    return m;
    }


}
