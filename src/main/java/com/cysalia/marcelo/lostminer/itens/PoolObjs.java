/*
 * Pools the jPCT render objects of a running game (dropped items, placed-item models, projectiles,
 * one-off marker sprites, energy bars, explosions and dragon flames) so they are reused rather
 * than rebuilt. Each get method takes an entry from its free list or builds a new one and adds it
 * to a World, then makes it visible; the matching free method hides it and puts it back.
 * freeObject3D picks the list from the tipo stamped on a MyObject3D when it was built. Projectiles
 * move from projs_livre to projs_usados when started, are stepped by animaProjeteis each frame,
 * and return through destroiProj. clear drops every list and shared instance at once.
 */
package com.cysalia.marcelo.lostminer.itens;

import com.cysalia.marcelo.lostminer.chunk.AllChunks;
import com.cysalia.marcelo.lostminer.game.MRenderer;
import com.cysalia.marcelo.lostminer.game.ManageMobs;
import com.cysalia.marcelo.lostminer.game.ObjetoPlayer;
import com.cysalia.marcelo.lostminer.globalvalues.Achievements;
import com.cysalia.marcelo.lostminer.globalvalues.BlocosTipos;
import com.cysalia.marcelo.lostminer.globalvalues.MobsValues;
import com.cysalia.marcelo.lostminer.globalvalues.OtherTipos;
import com.cysalia.marcelo.lostminer.objs.BarraEnergy;
import com.cysalia.marcelo.lostminer.objs.DragonFlame;
import com.cysalia.marcelo.lostminer.objs.Explosion;
import com.cysalia.marcelo.lostminer.objs.Projetil;
import com.cysalia.marcelo.lostminer.utils.DayCycle;
import com.cysalia.marcelo.lostminer.utils.ManejaEfeitos;
import com.cysalia.marcelo.lostminer.utils.MyLinkedList;
import com.cysalia.marcelo.lostminer.utils.MyLinkedListNode;
import com.cysalia.marcelo.lostminer.utils.MyObject3D;
import com.cysalia.marcelo.lostminer.utils.MyProjetilList;
import com.cysalia.marcelo.lostminer.utils.Object3DAux;
import com.cysalia.marcelo.lostminer.utils.SpriteAux;
import com.threed.jpct.Matrix;
import com.threed.jpct.Object3D;
import com.threed.jpct.SimpleVector;
import com.threed.jpct.World;

import java.util.LinkedList;

public class PoolObjs {

    /**
     * Single sprite shared by every getObj_aux call; it is created once and only retextured
     * afterwards.
     */
    private static Object3D obj = null;
    private static LinkedList<Object3D> objetos_obj = new LinkedList<Object3D>();
    private static LinkedList<Object3D> objetos_blocos = new LinkedList<Object3D>();
    private static LinkedList<Object3D> objetos_escadas= new LinkedList<Object3D>();
    private static LinkedList<DroppedItem> objetos_DroppedItem = new LinkedList<DroppedItem>();
    private static LinkedList<MyObject3D> objetos_portas = new LinkedList<MyObject3D>();
    private static LinkedList<MyObject3D> objetos_roupacabide = new LinkedList<MyObject3D>();
    private static LinkedList<MyObject3D> objetos_itemsmoldura = new LinkedList<MyObject3D>();
    private static LinkedList<MyObject3D> objetos_itemscampfire = new LinkedList<MyObject3D>();
    private static LinkedList<MyObject3D> objetos_rubbermix = new LinkedList<MyObject3D>();
    private static LinkedList<MyObject3D> objetos_plats = new LinkedList<MyObject3D>();

    /**
     * Returns null for item_id 0. Otherwise it retextures the one shared sprite and returns it, so
     * each call changes the object an earlier caller received. When representacao_diferente holds,
     * the texture row is taken one above getLinha.
     */
    public static Object3D getObj_aux(int item_id, boolean eh_00){
        if (item_id != 0){
            if (obj == null){
                obj = SpriteAux.criaSprite(10f, 10f);
            }
            int linha = OtherTipos.getLinha(item_id);
            if (OtherTipos.representacao_diferente(item_id))
                linha -= 1;
            SpriteAux.setTexture(obj, "itens", 32,32, linha, OtherTipos.getColuna(item_id), eh_00);
            return obj;
        }else
            return null;
    }

    /**
     * Free list of MyLinkedListNode entries wrapping GrassAux, refilled by freeGrama and reused by
     * getGrama.
     */
    private static MyLinkedList gramaLivre = new MyLinkedList();

    /**
     * Takes the first free node when any exist; otherwise wraps a new GrassAux in a new node,
     * which the caller later returns with freeGrama.
     */
    public static MyLinkedListNode getGrama(){
        if ( gramaLivre.size > 0 )
            return gramaLivre.getAndRemoveFirst();
        else {
            GrassAux aux = new GrassAux();
            return new MyLinkedListNode(aux);
        }
    }

    public static void freeGrama(MyLinkedListNode grass){
        gramaLivre.insert_Nodebeginning(grass);
    }

    /**
     * Releases only the shared getObj_aux sprite; the pools keep their entries until clear.
     */
    public static void dispose() {
        obj = null;
    }

    /**
     * Builds four textured quads with their own rotations and origins and combines them through
     * Object3DAux, which must be reset first so no cells from an earlier build are carried over.
     * The result gets its own identity texture matrix so getPorta can shift its UVs without
     * affecting other objects.
     */
    private static Object3D createPorta(){


        //cria sprite

        Object3D face1 = SpriteAux.criaSprite(2f, 10f);

        SpriteAux.setTexture(face1, "itens", 32,32,1,0,false);
        face1.rotateX((float)( Math.PI / 2.));
        face1.setOrigin(new SimpleVector(-1f, 0, 5f));

        Object3D face2 = SpriteAux.criaSprite(2f, 10f);
        SpriteAux.setTexture(face2, "itens", 32,32,1,0,false);
        face2.setOrigin(new SimpleVector(-1f, -5f, -10f));

        Object3D face3 = SpriteAux.criaSprite(10f, 10f);
        SpriteAux.setTexturePorta(face3, "itens", 32,32,0,0,false);
        face3.rotateY((float)( Math.PI / 2.));
        face3.setOrigin(new SimpleVector(4f, -5f, 5f));

        Object3D face4 = SpriteAux.criaSprite(10f, 10f);
        SpriteAux.setTexturePorta(face4, "itens", 32, 32, 0, 0, true);
        face4.rotateY((float)(-Math.PI / 2.));
        face4.setOrigin(new SimpleVector(6f, -5f, -15f));

        Object3DAux.reset();
        Object3DAux.addNewTerrainCell(face3, 0, 0);
        Object3DAux.addNewTerrainCell(face2, 0, 0);
        Object3DAux.addNewTerrainCell(face4, 0, 0);
        Object3DAux.addNewTerrainCell(face1, 0, 0);

        Object3D porta = Object3DAux.get3D();

        porta.setTexture("itens");
        porta.setTextureMatrix(new Matrix());

        return porta;
    }

    /**
     * With a null world the pool is skipped and the new object is built without being added to any
     * World. The tipo is OtherTipos.getPortaOriginal(id), which is the value freeObject3D tests
     * with ehPorta, so a pooled entry keeps that tipo even when reused for another id.
     */
    public static MyObject3D getPorta(int id, World world){

        Object3D obj;
        Matrix textura;

        boolean usa_world = (world != null);

        MyObject3D saida;
        if ( objetos_portas.size() > 0 && usa_world ){
            saida = objetos_portas.removeFirst();
        } else {
            obj = createPorta();

            if (usa_world)
                world.addObject(obj);

            obj.build();
            saida = new MyObject3D(obj, null,null,OtherTipos.getPortaOriginal(id));
        }
        // The matrix is reset before translating, so offsets from an earlier use do not add up.
        // For coluna 3 and linha 5 the offset is (3/32, 5/32) = (0.09375, 0.15625), one cell of a
        // 32 by 32 grid.
        textura = saida.obj.getTextureMatrix();
        textura.setIdentity();

        int coluna = OtherTipos.getColuna(id);
        int linha  = OtherTipos.getLinha(id);

        textura.translate(coluna/32.f, linha / 32.f, 0);
        saida.obj.setVisibility(true);

        return saida;
    }

    /**
     * Same assembly as createPorta but with five quads, including faces on both horizontal sides;
     * the final object also gets its own texture matrix for getPlatform.
     */
    private static Object3D createPlat(){


        //cria sprite

        Object3D face1 = SpriteAux.criaSprite(10f, 10f);

        SpriteAux.setTexture(face1, "itens", 32,32,-1,0,false);
        face1.rotateX((float)( Math.PI / 2.));
        face1.setOrigin(new SimpleVector(-5f, 0, 5f));

        Object3D face2 = SpriteAux.criaSprite(10f, 2f);
        SpriteAux.setTexture(face2, "itens", 32,32,-1,0,false);
        face2.setOrigin(new SimpleVector(-5f, -5f, -10f));

        Object3D face3 = SpriteAux.criaSprite(10f, 2f);
        SpriteAux.setTexture(face3, "itens", 32,32,-1,0,false);
        face3.rotateY((float)( Math.PI / 2.));
        face3.setOrigin(new SimpleVector(0, -5f, 5f));

        Object3D face4 = SpriteAux.criaSprite(10f, 2f);
        SpriteAux.setTexture(face4, "itens", 32, 32, -1, 0, true);
        face4.rotateY((float)(-Math.PI / 2.));
        face4.setOrigin(new SimpleVector(10f, -5f, -15f));

        Object3D face5 = SpriteAux.criaSprite(10f, 10f);
        SpriteAux.setTexture(face5, "itens", 32,32,-1,0,false);
        face5.rotateX((float)( -Math.PI / 2.));
        face5.setOrigin(new SimpleVector(-5f, 2f, -15f));

        Object3DAux.reset();
        Object3DAux.addNewTerrainCell(face3, 0, 0);
        Object3DAux.addNewTerrainCell(face2, 0, 0);
        Object3DAux.addNewTerrainCell(face4, 0, 0);
        Object3DAux.addNewTerrainCell(face1, 0, 0);
        Object3DAux.addNewTerrainCell(face5, 0, 0);

        Object3D porta = Object3DAux.get3D();

        porta.setTexture("itens");
        porta.setTextureMatrix(new Matrix());

        return porta;
    }

    /**
     * Creates a transparent 10 by 10 sprite with a large sort offset when the pool is empty or
     * world is null. The tipo 350 matches the branch in freeObject3D that returns it to
     * objetos_rubbermix.
     */
    public static MyObject3D getRubberEquip(World world){

        Object3D obj;
        boolean usa_world = (world != null);

        MyObject3D saida;
        if ( objetos_rubbermix.size() > 0 && usa_world ){
            saida = objetos_rubbermix.removeFirst();
        } else {
            obj = SpriteAux.criaSprite(10f, 10f);

            obj.setTransparency(10);
            obj.setSortOffset(190000f);

            if (usa_world)
                world.addObject(obj);

            obj.build(false);
            saida = new MyObject3D(obj, null, null, 350);
        }

        saida.obj.setVisibility(true);

        return saida;
    }

    /**
     * Clears translation and hides the main object and any secondary objects, so the next get
     * starts from the origin. The target list depends on tipo alone: ehPorta, ehPlat, or one of
     * the literal tipos stamped by the get methods below. The tests are separate ifs, so a tipo
     * matching none of them is hidden but not pooled.
     */
    public static void freeObject3D(MyObject3D obj){

        Object3D obj1,obj2, obj3;
        obj1 = obj.obj;
        obj2 = obj.obj2;
        obj3 = obj.obj3;

        obj1.clearTranslation();
        obj1.setVisibility(false);

        if (obj2 != null){
            obj2.clearTranslation();
            obj2.setVisibility(false);
        }

        if (obj3 != null){
            obj3.clearTranslation();
            obj3.setVisibility(false);
        }

        if ( OtherTipos.ehPorta(obj.tipo) ){
            objetos_portas.addFirst(obj);
        }
        if ( OtherTipos.ehPlat(obj.tipo) ){
            objetos_plats.addFirst(obj);
        }
        //cabide de roupa
        if ( obj.tipo == 300 )
            objetos_roupacabide.addFirst(obj);
        //rubber mixer
        if ( obj.tipo == 350 )
            objetos_rubbermix.addFirst(obj);
        //moldura
        if (obj.tipo == 441)
            objetos_itemsmoldura.addFirst(obj);
        //campfire
        if (obj.tipo == 530)
            objetos_itemscampfire.addFirst(obj);
    }

    /**
     * Builds one model plus two clones. Their sort offsets of -10006, -10004 and -10002 keep a
     * fixed order among the three, and the clones are made children of obj1 so they follow its
     * transforms. A reused entry keeps those links, so only visibility needs restoring here.
     */
    public static MyObject3D getRoupaCabide(World world){

        Object3D obj1, obj2, obj3;

        boolean usa_world = (world != null);
        MyObject3D saida;
        if ( objetos_roupacabide.size() > 0 && usa_world ){
            saida = objetos_roupacabide.removeFirst();
        } else {

            obj1 = SpriteAux.criaRoupaCabide();
            obj1.setSortOffset(-10006f);

            if (usa_world)
                world.addObject(obj1);

            obj1.build(false);

            obj2 = obj1.cloneObject();
            obj2.setSortOffset(-10004f);

            if (usa_world)
                world.addObject(obj2);

            obj2.build(false);


            obj3 = obj1.cloneObject();
            obj3.setSortOffset(-10002f);
            if (usa_world)
                world.addObject(obj3);

            obj3.build(false);

            saida = new MyObject3D(obj1, obj2, obj3, 300);
            obj1.addChild(obj2);
            obj1.addChild(obj3);

        }

        saida.obj.setVisibility(true);
        saida.obj2.setVisibility(true);
        saida.obj3.setVisibility(true);

        return saida;
    }

    /**
     * Single-object version of the same pattern, stamped with tipo 441 so freeObject3D returns it
     * to objetos_itemsmoldura.
     */
    public static MyObject3D getItemMoldura(World world){

        Object3D obj1;

        boolean usa_world = (world != null);
        MyObject3D saida;
        if ( objetos_itemsmoldura.size() > 0 && usa_world ){
            saida = objetos_itemsmoldura.removeFirst();
        } else {

            obj1 = SpriteAux.criaItemMoldura();
            obj1.setSortOffset(-10006f);

            if (usa_world)
                world.addObject(obj1);

            obj1.build(false);

            saida = new MyObject3D(obj1, null, null, 441);

        }

        saida.obj.setVisibility(true);

        return saida;
    }

    /**
     * Same pattern as getItemMoldura, using tipo 530 so it returns to objetos_itemscampfire.
     */
    public static MyObject3D getItemCampFire(World world){

        Object3D obj1;

        boolean usa_world = (world != null);
        MyObject3D saida;
        if ( objetos_itemscampfire.size() > 0 && usa_world ){
            saida = objetos_itemscampfire.removeFirst();
        } else {

            obj1 = SpriteAux.criaItemCampFire();
            obj1.setSortOffset(-10006f);

            if (usa_world)
                world.addObject(obj1);

            obj1.build(false);

            saida = new MyObject3D(obj1, null, null, 530);

        }

        saida.obj.setVisibility(true);

        return saida;
    }

    /**
     * Builds a template for getObj: 0 gives a 4.5 sprite on the "itens" atlas, 1 a 2.5 sprite and
     * 2 a criaEscada shape, both on the "terrain" atlas. Any other id returns null. The texture
     * set here is replaced by getObj on every use.
     */
    private static Object3D createObj(int id){

        //cria sprite

        Object3D obj = null;

        if (id == 0) {
            obj = SpriteAux.criaSprite(4.5f, 4.5f,false);
            SpriteAux.setTexture(obj, "itens", 32, 32, 14, 2, false);
            SpriteAux.setTransparency(obj, 10, 10000f);
        }

        if (id == 1) {
            obj = SpriteAux.criaSprite(2.5f, 2.5f, false);
            SpriteAux.setTexture(obj, "terrain", 16, 16, 14, 2, false);
            SpriteAux.setTransparency(obj, 10, 10000f);
        }

        if (id == 2){
            obj = SpriteAux.criaEscada(2.5f,2.5f,false);
            SpriteAux.setTexture(obj, "terrain", 16, 16, 14, 2, false);
            SpriteAux.setTransparency(obj, 10, 10000f);
        }

        return obj;
    }

    /**
     * The kind is chosen from eh00: false gives 0 (item sprite from OtherTipos), true gives 2 when
     * BlocosTipos.ehEscada is nonzero and 1 otherwise. When the matching list is empty, a new
     * object is compiled and added to world, so world must be non-null in that case. The
     * DroppedItem wrapper has its own pool and has its motion fields reset, so nothing carries
     * over from a previous drop.
     */
    public static DroppedItem getObj(int id, boolean eh00, World world){

        Object3D obj = null;

        int coluna;
        int linha;
        int qual = 0;

        if (eh00){
            linha = BlocosTipos.getLinha(id, 1);
            coluna = BlocosTipos.getColuna(id, 1);

            if (BlocosTipos.ehEscada(id) != 0){
                qual = 2;
            }else{
                qual = 1;
            }

        } else {
            linha = OtherTipos.getLinha(id);
            coluna = OtherTipos.getColuna(id);
        }

        LinkedList<Object3D> qual_lista = null;
        if (qual == 0)
            qual_lista = objetos_obj;
        if (qual == 1)
            qual_lista = objetos_blocos;
        if (qual == 2)
            qual_lista = objetos_escadas;

        if (qual_lista.size() > 0){
            obj = qual_lista.removeFirst();
        } else {

            obj = createObj(qual);

            world.addObject(obj);
            obj.compile(true,false);
            obj.build(false);

        }

        // Items use the 32-cell "itens" atlas and blocks the 16-cell "terrain" atlas; touch
        // follows the UV change on the compiled object.
        if (qual == 0)
            SpriteAux.setTexture(obj, "itens", 32,32, linha, coluna, false);
        else
            SpriteAux.setTexture(obj, "terrain", 16, 16, linha, coluna, false);

        obj.touch();
        obj.setVisibility(true);

        DroppedItem dropped;
        if (objetos_DroppedItem.size() > 0){
            dropped = objetos_DroppedItem.removeFirst();
        } else {
            dropped = new DroppedItem();
        }

        dropped.setObj(obj);
        dropped.qual = qual;

        dropped.alfa = 0;
        dropped.last_y = 0;
        dropped.dt_aux = 0;
        dropped.id_item = id;
        dropped.eh_box = eh00;
        dropped.playerpodepegarlogo = true;

        return dropped;
    }

    /**
     * Returns the Object3D to the list matching obj.qual, which must be 0, 1 or 2 as set by
     * getObj. The wrapper is then cleared and deactivated and goes back to objetos_DroppedItem.
     */
    public static void freeObj(DroppedItem obj){
        int qual = obj.qual;

        LinkedList<Object3D> qual_lista = null;
        if (qual == 0)
            qual_lista = objetos_obj;
        if (qual == 1)
            qual_lista = objetos_blocos;
        if (qual == 2)
            qual_lista = objetos_escadas;

        qual_lista.addFirst(obj.freeObj());
        obj.durabilidade = -1;
        obj.book = null;

        obj.desativa();
        objetos_DroppedItem.addFirst(obj);
    }

    /**
     * Values of tipomovimento that select the motion branch in animaProjeteis; TIRO falls through
     * to the uniform-motion branch.
     */
    private static int CURTO = 1;

    private static int OUTRO = 2;

    private static int TIRO = 3;

    private static int FLECHOSO = 4;

    /**
     * Launch speeds and gravity for the CURTO arc: 10 horizontally, -40 vertically and g = 100.
     */
    private static float v0x = 10f;
    private static float v0y = -40f;
    private static float g = 10f*10f;

    /**
     * Half a tile (tiles are 10 units), added before dividing by 10 when converting positions to
     * cells.
     */
    private static float tileswhp2 = 5;
    /**
     * Lifetime of 0.2 in dt units for straight shots moving at 180.
     */
    private static float tempo_vida_tiro = 160/800f;
    private static float vel_tiro = 180f;

    /**
     * Reach of a straight shot plus half a tile: 0.2 * 180 + 5 = 41.
     */
    public static float distancia_maxima_do_player = tempo_vida_tiro*vel_tiro+tileswhp2;

    /**
     * Lazily builds the shared template sprite that both start methods clone. Whichever of
     * startProjetil or startAlgo runs first sets its transparency and origin. A new clone is
     * compiled, built and added to MRenderer.world only when projs_livre is empty. The start
     * position is moved 2.5 units in the firing direction.
     */
    public static void startProjetil(int id, float x, float y,int dir, float player_vel, boolean fere_player, boolean fere_mob){

        if (projs == null){
            projs = SpriteAux.criaSprite(4f, 4f);

            projs.clearTranslation();
            projs.setOrigin(new SimpleVector(-tileswhp2*0.4f, -tileswhp2*0.4f, -10f));

            projs.setTransparency(10);
        }

        Projetil projetil;

        if ( projs_livre.size == 0){
            Object3D proj_aux = projs.cloneObject();

            proj_aux.compile(true, false);
            proj_aux.build(false);
            proj_aux.setSortOffset(sortOffsetBase);

            MRenderer.world.addObject(proj_aux);
            projetil = new Projetil();
            projetil.obj = proj_aux;
        } else
            projetil = projs_livre.getAndRemoveFirst();

        projetil.posx = x + dir*10*0.25f;
        projetil.posy = y;


        Object3D obj = projetil.obj;

        obj.clearTranslation();
        obj.translate(projetil.posx, projetil.posy, 0);

        obj.setVisibility(true);

        // A pooled projectile keeps its last texture, so the atlas cell is set again only when the
        // id differs.
        if (projetil.id != id){
            SpriteAux.setTexture(obj, "itens",32, 32, OtherTipos.getLinha(id), OtherTipos.getColuna(id), false);

            obj.touch();

            projetil.id = id;
        }

        obj.clearRotation();


        // Facing left turns the quad 180 degrees about Y; culling is inverted so the turned quad
        // is still drawn, and reset for right-facing reuse.
        if (dir == -1){

            obj.rotateY((float)Math.PI);
            obj.invertCulling(true);
        } else {
            obj.invertCulling(false);
        }

        // Ids 66 and 112 take the CURTO arc lasting 1.2. Every other id is a TIRO shot with
        // vertical speed random in [-10, 10), horizontal speed dir * 180 plus the player's
        // velocity, and a 0.2 lifetime. For dir 1 and player_vel 20, nv0x = 200.
        if ( id == 66 || id == 112) {
            projetil.nv0y = v0y;
            projetil.nv0x = dir * v0x;
            projetil.timef = 1.2f;
            projetil.tipomovimento = CURTO;
        } else {
            projetil.nv0y = (((float) Math.random()) - 0.5f) * 20f;
            projetil.nv0x = (dir * vel_tiro + player_vel);
            projetil.timef = tempo_vida_tiro;
            projetil.tipomovimento = TIRO;
        }

        projetil.livingdt = 0;
        projetil.dir = dir;
        projetil.fere_player = fere_player;
        projetil.fere_mob = fere_mob;

        projetil.obj.setSortOffset(sortOffsetBase);
        projs_usados.insert_beginning(projetil);

        // Lets animaProjeteis run its loop again after it has cleared the flag on an empty list.
        tem_proj = true;

    }

    /**
     * tem_proj skips the per-frame loop when nothing is in flight; tem_proj_contra_mobs is rebuilt
     * every frame by animaProjeteis.
     */
    public static boolean tem_proj = false;
    public static boolean tem_proj_contra_mobs = false;

    public static MyProjetilList projs_livre = new MyProjetilList();
    public static MyProjetilList projs_usados = new MyProjetilList();

    private static Object3D projs = null;

    /**
     * Steps every active projectile by dt, removes expired ones, tests the cell under each
     * non-CURTO projectile for blocks and the 367 item, and tests player contact. The loop count
     * is taken before iterating because destroiProj removes the current element through
     * remove_atual during the walk.
     */
    public static void animaProjeteis(float dt, ObjetoPlayer player, float player_x, float player_y){

        if (!tem_proj) return;

        tem_proj_contra_mobs = false;

        Projetil projetil;

        Object3D obj;

        projs_usados.reset();

        int qtd = projs_usados.size;

        if (qtd == 0){
            tem_proj = false;
            return;
        }

        for (int i = 0 ; i < qtd ; i ++){
            projetil = projs_usados.getNext();

            obj = projetil.obj;

            float dx,dy;
            // OUTRO and FLECHOSO add gravity of 150 to the vertical speed before computing dy.
            // OUTRO rebuilds its rotation each frame as dir * -2π * livingdt, which is one full
            // turn per unit of time alive.
            if (projetil.tipomovimento == OUTRO) {
                dx = projetil.nv0x * dt;
                projetil.nv0y += 150f * dt;
                dy = projetil.nv0y * dt + 150f * dt * dt * 0.5f;

                obj.clearRotation();

                if (projetil.dir == -1)
                    obj.rotateY((float)Math.PI);

                obj.rotateZ((float)(projetil.dir*-2*Math.PI*projetil.livingdt));
            } else if (projetil.tipomovimento == FLECHOSO){
                dx = projetil.nv0x * dt;
                projetil.nv0y += 150f * dt;
                dy = projetil.nv0y * dt + 150f * dt * dt * 0.5f;

                obj.clearRotation();

                if (projetil.dir == -1)
                    obj.rotateY((float)Math.PI);

                // Points the arrow along this frame's motion. For dx 2 and dy 1 the angle is
                // -atan(0.5), about -0.464 radians.
                float rot = -(float)Math.atan(dy/dx);
                obj.rotateZ(rot);

            } else if (projetil.tipomovimento == CURTO) {
                dx = projetil.nv0x * dt;
                projetil.nv0y += g * dt;
                dy = projetil.nv0y * dt + g * dt * dt * 0.5f;

                // CURTO never clears its rotation, so the -dx added each frame builds into a
                // continuous spin.
                float rot = dx;
                rot*=-1;
                obj.rotateZ(rot);
            } else { //movimento uniforme
                dx = projetil.nv0x * dt;
                dy = projetil.nv0y * dt;
            }

            obj.translate(dx, dy, 0);

            projetil.posx += dx;
            projetil.posy += dy;

            projetil.livingdt += dt;

            //apaga projetil
            if (projetil.livingdt >= projetil.timef){
                destroiProj(projetil);
            } else {
                boolean veio_exp = false;
                boolean destruido = false;
                if (projetil.tipomovimento != CURTO) {
                    //checa chao
                    int cy = (int) Math.floor((projetil.posy + tileswhp2) / 10f);

                    int cx = (int) Math.floor((projetil.posx + tileswhp2) / 10f);

                    //checa TNT
                    boolean ativouTNTnow = false;
                    // The 367 item in the cell activates TNT, records achievement 106 and forces
                    // the projectile to be destroyed even when the block layer is empty.
                    int itemEmbaixoAtual = AllChunks.getItem(cy, cx);

                    if (itemEmbaixoAtual == 367) {
                        MRenderer.ativouTNT(cy, cx, MRenderer.TNTaux);
                        ativouTNTnow = true;
                        Achievements.fezO(106);
                    }

                    if ((AllChunks.getBlockTipo(cy, cx, 1) != 0) || ativouTNTnow) {
                        destroiProj(projetil);
                        destruido = true;

                        // Ids 83 and 448 go to eggHit, shifted one unit back along x from the
                        // direction of travel and one unit along y in the sign of dy. Id 365 also
                        // triggers flechaexplosiva and marks the hit as explosive for the player
                        // damage below. All other ids play the normal hit effects.
                        if (projetil.id != 83 && projetil.id != 448){
                            if (projetil.id == 365){
                                MRenderer.flechaexplosiva(projetil.posx,projetil.posy,false);
                                veio_exp = true;
                            }

                            ManejaEfeitos.itemHit(projetil.id, projetil.posx, projetil.posy);
                            MRenderer.bodyexpl.explodeOutros(projetil.posx,projetil.posy,projetil.id);
                        } else {
                            float deltax = 1;
                            float deltay = 1;

                            if (dx < 0)
                                deltax = -1;
                            if (dy < 0)
                                deltay = -1;

                            eggHit(projetil.posx - deltax, projetil.posy + deltay,projetil.id);

                        }
                    }
                }

                //verifica player
                if (projetil.fere_player){
                    // Player contact is tested even when the projectile was already destroyed by a
                    // block this frame; destruido stops it from being removed from the lists
                    // twice.
                    float distancia = (float)Math.sqrt((projetil.posx-player_x)*
                            (projetil.posx-player_x)+(projetil.posy-player_y)*(projetil.posy-player_y));

                    if (distancia <= 3.5f){
                        if (!destruido)
                            destroiProj(projetil);

                        boolean exibindofala = MRenderer.exibindoFala;
                        // The push is skipped while the inventory or a dialog is shown, and damage
                        // only while a dialog is shown.
                        if ( !MRenderer.exibindo_invent && !exibindofala ) {
                            player.empurra(projetil.dir);
                        }
                        if (!exibindofala)
                            player.hurt(MobsValues.getProjetilDano(projetil.id), true, true, veio_exp);
                    }

                }
                // Set for every projectile still alive after the expiry check, including one
                // destroyed by a block in this same frame.
                if (projetil.fere_mob)
                    tem_proj_contra_mobs = true;
            }
        }
    }

    /**
     * Plays the burst and egg effects at the given point. Only type 83 gets the 20% chance of
     * spawning mob 31 there at full hearts.
     */
    public static void eggHit(float posx, float posy, int type_id){
        MRenderer.bodyexpl.explodeOutros(posx,posy,type_id);
        ManejaEfeitos.egghit(posx,posy);

        //chance de nascer um mob do ovo
        if( (float)Math.random() <= 0.2f && type_id == 83)
            MRenderer.mm.addMobVisivel(ManageMobs.MOB_ADD, 31,-1, -1, MobsValues.getMaxCoracoes(31), DayCycle.tiques, DayCycle.tiques, posx, posy, 0, 0, 0,null );
    }

    /**
     * Sort offset shared by all projectiles so they are ordered together.
     */
    private static int sortOffsetBase = -10010;

    /**
     * Thrown-object version of startProjetil. Arrows not fired by a mob use FLECHOSO and the
     * texture cell one column to the right; everything else uses OUTRO. Damage comes from
     * getDanoAtiravel, lifetime is 2, and fere_player is always the opposite of fere_mob. The
     * projectile is returned so the caller can keep a reference to it.
     */
    public static Projetil startAlgo(int id, boolean eh_do_mob, float x, float y, int dir, float velx, float vely, boolean fere_mob){

        if (projs == null){
            projs = SpriteAux.criaSprite(4f, 4f);
            SpriteAux.setTransparency(projs, 10, -20000f);

            projs.clearTranslation();
            projs.setOrigin(new SimpleVector(-tileswhp2*0.4f, -tileswhp2*0.4f,-10f));
        }

        Projetil projetil;

        if ( projs_livre.size == 0){
            Object3D proj_aux = projs.cloneObject();

            proj_aux.compile(true, false);
            proj_aux.build(false);
            MRenderer.world.addObject(proj_aux);

            projetil = new Projetil();
            projetil.obj = proj_aux;
        } else
            projetil = projs_livre.getAndRemoveFirst();

        projetil.posx = x;
        projetil.posy = y;


        Object3D obj = projetil.obj;

        obj.clearTranslation();
        obj.translate(projetil.posx, projetil.posy, 0);

        obj.setVisibility(true);

        if (OtherTipos.ehFlecha(id)&& !eh_do_mob){
            projetil.tipomovimento = FLECHOSO;
            if (projetil.id != id) {
                SpriteAux.setTexture(obj, "itens", 32, 32, OtherTipos.getLinha(id), OtherTipos.getColuna(id)+1, false);
                obj.touch();

                projetil.id = id;
            }
        } else {
            projetil.tipomovimento = OUTRO;
            if (projetil.id != id) {
                SpriteAux.setTexture(obj, "itens", 32, 32, OtherTipos.getLinha(id), OtherTipos.getColuna(id), false);
                obj.touch();

                projetil.id = id;
            }
        }

        projetil.dano = OtherTipos.getDanoAtiravel(id, eh_do_mob);

        obj.clearRotation();

        if (dir == -1){

            obj.rotateY((float)Math.PI);
            obj.invertCulling(true);
        } else {
            obj.invertCulling(false);
        }

        projetil.nv0y = vely;
        projetil.nv0x = (dir * velx);
        projetil.timef = 2f;

        projetil.livingdt = 0;
        projetil.dir = dir;
        projetil.fere_player = !fere_mob;
        projetil.fere_mob = fere_mob;

        projetil.obj.setSortOffset(sortOffsetBase);
        projs_usados.insert_beginning(projetil);

        tem_proj = true;

        return projetil;
    }

    /**
     * Removes the element projs_usados currently points at, so it matches the given projectile
     * only while animaProjeteis is walking the list. It also clears the player's arremesso_saci
     * flag on every removal.
     */
    public static void destroiProj(Projetil projetil){
        MRenderer.player.arremesso_saci = false;

        projetil.obj.setVisibility(false);
        projs_usados.remove_atual();
        projs_livre.insert_beginning(projetil);
    }

    /**
     * One shared sprite; temBaloonLivre is false while a caller holds it.
     */
    public static Object3D baloon = null;

    public static boolean temBaloonLivre = true;

    /**
     * Creates and adds the sprite on the first call, then returns it only if no other caller has
     * it; otherwise returns null.
     */
    public static Object3D getFreeBaloon(){

        if (baloon == null){

            baloon = SpriteAux.criaSprite(6f, 6f);
            SpriteAux.setTexture(baloon, "anim", 32,32,2, 7, true);

            SpriteAux.setTransparency(baloon, 10, -100500f);

            MRenderer.world.addObject(baloon);

        }

        if (temBaloonLivre){
            temBaloonLivre = false;
            baloon.setVisibility(true);

            return  baloon;
        }

        return null;
    }

    public static void freeBaloon(Object3D o){
        o.setVisibility(false);
        temBaloonLivre = true;
    }

    /**
     * Single shared sprite with the same take and return rule as the balloon; freeMark hides the
     * shared mark whatever object is passed.
     */
    public static Object3D mark = null;

    public static boolean marca_livre = true;

    public static void freeMark(Object3D o){
        mark.setVisibility(false);
        marca_livre = true;
    }

    /**
     * The sprite is created lazily and only when free. It is not made visible here, so the caller
     * must show it.
     */
    public static Object3D getFreeMark(){

        if (marca_livre){

            if (mark == null){

                mark = SpriteAux.criaSprite(6f, 6f);
                SpriteAux.setTexture(mark, "anim", 32,32,2, 5, false);

                SpriteAux.setTransparency(mark, 10, -100400f);

                MRenderer.world.addObject(mark);
            }

            marca_livre = false;


            return  mark;
        }

        return null;
    }


    private static LinkedList<BarraEnergy> barras = new LinkedList<BarraEnergy>();

    /**
     * getToUse prepares a bar from either source before it is returned.
     */
    public static BarraEnergy getBarraEnergy(){
        BarraEnergy barra;
        if (barras.size() > 0)
            barra = barras.removeFirst();
        else
            barra = new BarraEnergy();

        barra.getToUse();

        return barra;
    }

    /**
     * A bar goes back to the pool only when its free() returns true.
     */
    public static void freeBarraEnergy(BarraEnergy barra){
        if (barra.free()){
            barras.add(barra);
        }
    }

    private static LinkedList<Object3D> objetos_exclm = new LinkedList<Object3D>();

    /**
     * Returned sprites go to the end of the list while getFreeExclm takes from the front, so reuse
     * is first in, first out.
     */
    public static void freeExclm(Object3D obj){
        obj.setVisibility(false);
        objetos_exclm.add(obj);
    }

    /**
     * New sprites are not made visible here, while reused ones stay hidden from freeExclm until
     * the caller shows them.
     */
    public static Object3D getFreeExclm(){
        Object3D obj;
        if (objetos_exclm.size()>0){
            obj = objetos_exclm.removeFirst();
        } else {
            obj = SpriteAux.criaSprite(6f, 6f);
            SpriteAux.setTexture(obj, "anim", 32,32,2, 4, false);

            SpriteAux.setTransparency(obj, 10, -100500f);

            MRenderer.world.addObject(obj);
        }
        return obj;
    }

    private static LinkedList<Explosion> objetos_expl = new LinkedList<Explosion>();

    public static void freeExplosion(Explosion obj){
        obj.obj.setVisibility(false);
        objetos_expl.add(obj);
    }

    /**
     * New explosions use a 4 by 4 "explosao" atlas starting at cell 0,0; every explosion is reset
     * and shown, whether new or reused.
     */
    public static Explosion getExplosion(){
        Explosion obj;
        if (objetos_expl.size()>0){
            obj = objetos_expl.removeFirst();
        } else {
            obj = new Explosion();

            obj.obj = SpriteAux.criaSprite(20f, 20f);
            SpriteAux.setTexture(obj.obj, "explosao", 4,4,0, 0, false);

            SpriteAux.setTransparency(obj.obj, 6, -100500f);

            obj.obj.build(false);

            MRenderer.world.addObject(obj.obj);

        }

        obj.obj.setVisibility(true);
        obj.reset();
        return obj;
    }

    /**
     * Empties every pool and shared instance so the next get builds fresh objects. Objects already
     * in a World are not removed from it here, and the projectile template and the getObj_aux
     * sprite are kept.
     */
    public static void clear(){
        objetos_obj.clear();
        objetos_blocos.clear();
        objetos_escadas.clear();
        objetos_DroppedItem.clear();
        objetos_portas.clear();
        objetos_plats.clear();
        objetos_roupacabide.clear();
        objetos_itemsmoldura.clear();
        objetos_itemscampfire.clear();
        objetos_rubbermix.clear();
        gramaLivre = new MyLinkedList();

        barras.clear();
        objetos_exclm.clear();
        objetos_expl.clear();

        marca_livre = true;
        mark = null;

        tem_proj = false;
        tem_proj_contra_mobs = false;
        projs_livre = new MyProjetilList();
        projs_usados = new MyProjetilList();


        baloon = null;
        temBaloonLivre = true;

        objetos_flame.clear();
    }

    /**
     * Same flow as getPorta, but the tipo is the id itself, so freeObject3D must see ehPlat true
     * for that id to pool the object in objetos_plats.
     */
    public static MyObject3D getPlatform(int id, World world) {

        Object3D obj;
        Matrix textura;

        boolean usa_world = (world != null);

        MyObject3D saida;
        if ( objetos_plats.size() > 0 && usa_world ){
            saida = objetos_plats.removeFirst();
        } else {
            obj = createPlat();

            if (usa_world)
                world.addObject(obj);

            obj.build();
            saida = new MyObject3D(obj, null,null,id);
        }
        textura = saida.obj.getTextureMatrix();
        textura.setIdentity();

        int coluna = OtherTipos.getColuna(id);
        int linha  = OtherTipos.getLinha(id);

        textura.translate(coluna/32.f, linha / 32.f, 0);
        saida.obj.setVisibility(true);

        return saida;
    }

    private static LinkedList<DragonFlame> objetos_flame = new LinkedList<DragonFlame>();

    /**
     * A new flame adds its own object to MRenderer.world; reused and new flames are both reset and
     * shown.
     */
    public static DragonFlame getDragonFlame(){
        DragonFlame obj;
        if (objetos_flame.size()>0){
            obj = objetos_flame.removeFirst();
        } else {
            obj = new DragonFlame();
            MRenderer.world.addObject(obj.obj);
        }

        obj.reset();
        obj.setVisibility(true);

        return obj;
    }

    /**
     * Hides both the wrapper and its object before pooling so a stored flame is not drawn.
     */
    public static void freeDragonFlame(DragonFlame obj){
        obj.setVisibility(false);
        obj.obj.setVisibility(false);
        objetos_flame.add(obj);
    }

}
