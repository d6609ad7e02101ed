/*
 * Keeps and draws one remote player in a jPCT World of its own, smoothing the positions that
 * arrive in timestamped updates. init builds the sprites on a background thread and sets the
 * started flag only after a skin is chosen or a bounded wait ends; until then most methods return
 * at once. updatePos and the other setters store incoming state, mostly in volatile fields and a
 * three-slot segment queue guarded by this object's monitor. processa, called each frame with dt
 * in milliseconds, interpolates the position and drives animation, held items, digging cracks,
 * shield, death and pause effects, and draw renders the World into a frame buffer.
 */
package com.cysalia.marcelo.lostminer.multiplayer.game;

import com.cysalia.marcelo.lostminer.chunk.AllChunks;
import com.cysalia.marcelo.lostminer.chunk.ChunkEnvelope;
import com.cysalia.marcelo.lostminer.game.BaseAnim;
import com.cysalia.marcelo.lostminer.game.MRenderer;
import com.cysalia.marcelo.lostminer.game.ManejaAnimacoes;
import com.cysalia.marcelo.lostminer.game.ObjetoAnimadoPlayer;
import com.cysalia.marcelo.lostminer.globalvalues.AnimNomes;
import com.cysalia.marcelo.lostminer.globalvalues.BlocosTipos;
import com.cysalia.marcelo.lostminer.globalvalues.GameConfigs;
import com.cysalia.marcelo.lostminer.globalvalues.OtherTipos;
import com.cysalia.marcelo.lostminer.itens.PoolObjs;
import com.cysalia.marcelo.lostminer.multiplayer.MultiPlayer;
import com.cysalia.marcelo.lostminer.objs.Planta;
import com.cysalia.marcelo.lostminer.objs.Rachadura;
import com.cysalia.marcelo.lostminer.utils.AnimPlants;
import com.cysalia.marcelo.lostminer.utils.ManejaEfeitos;
import com.cysalia.marcelo.lostminer.utils.SpriteAux;
import com.threed.jpct.FrameBuffer;
import com.threed.jpct.Object3D;
import com.threed.jpct.SimpleVector;
import com.threed.jpct.TextureManager;
import com.threed.jpct.World;

public class PlayerDumb {
    public int my_ID;

    public String my_Name = "";
    /**
     * Private scene for this player; init clears and fills it, desconecta empties it again.
     */
    private World myWorld;
    /**
     * Projectile parameters copied by shoot and consumed by processa on its next frame through
     * PoolObjs.startAlgo.
     */
    private volatile int id;
    private volatile boolean ehBox;
    private volatile float posx;
    private volatile float posy;
    private volatile int dir;
    private volatile float vx;
    private volatile float vy;
    public MobsListAux lista_aux = null;
    public ObjetoAnimadoPlayer esse;
    /**
     * Depth at which the interpolated position, the hook and the pause border are placed.
     */
    public static float posz = -10.0F;
    /**
     * World units per tile; myI and myJ come from dividing the interpolated position by it.
     */
    private static float tiles_wh = 10.0F;
    /**
     * Tile distance, per axis, from the local player's cell beyond which processa hides this
     * player.
     */
    public static float dist_max;
    private boolean invisivel = false;
    public boolean montado = false;
    /**
     * oldpos and lastpos are the previous and latest received positions that form each new
     * segment; mypos is the interpolated position processa renders.
     */
    public volatile SimpleVector oldpos = new SimpleVector();
    public volatile SimpleVector lastpos = new SimpleVector();
    public volatile SimpleVector mypos = new SimpleVector();
    /**
     * -1 until the first accepted update, which seeds every queue slot with a stationary segment;
     * afterwards the duration in ms of the newest segment.
     */
    private volatile float diftime = -1;
    public volatile int newdir = 0;
    public volatile SimpleVector vel = new SimpleVector();
    public volatile boolean no_chao = false;
    public volatile boolean na_agua = false;
    public volatile boolean cagandoeandando = false;
    public volatile boolean bloqueado = false;
    public volatile boolean queratiraralgo = false;
    private boolean wasmostrandoarco = false;
    public volatile boolean temflecha = false;
    public volatile float angarco = 0;
    private BaseAnim sangue = null;
    public volatile boolean paused = false;
    /**
     * Type of the block being dug and a flag set to 1, handed to ManejaEfeitos.dig for the hit
     * effect.
     */
    private int[] sendo_quebrado = new int[2];
    private boolean wasprotegido = false;
    /**
     * Set under simpleLock at the end of init's thread once esse exists; almost every method
     * checks it before touching the sprites.
     */
    private boolean iniciou = false;
    public boolean mandouiniciar = false;

    /**
     * Keeps the skin texture swap in setSkin and the creation of esse in init from interleaving.
     */
    private Object simpleLock = new Object();

    /**
     * Skin -1 marks a hidden player: skin falls back to 0, invisivel makes processa return early,
     * and the god-server flag in MultiPlayer is raised. Any other value loads the texture on a new
     * thread if the TextureManager lacks it and swaps it onto esse only if init already finished;
     * in both cases setouskin ends init's wait.
     */
    public void setSkin(final int n) {
        skin = n;
        if (n == -1) {
            MultiPlayer.conectado_a_godServer = true;
            skin = 0;
            this.invisivel = true;
            if (esse != null) {
                esse.setVisible(false);
            }
            setouskin = true;
        } else
            new Thread() {
                public void run() {
                    synchronized (simpleLock) {
                        String sk = "player_skin_" + n;
                        if (!TextureManager.getInstance().containsTexture(sk)) {
                            TextureManager.getInstance().addTexture("player_skin_" + n, MRenderer.loadResources.getPlayerAnim(n));
                        }
                        // Before init finishes esse does not exist yet; init then builds it from
                        // skin.
                        if (iniciou) {
                            invisivel = false;
                            esse.replaceTexture(sk);
                        }
                        setouskin = true;
                    }
                }
            }.start();
    }

    private int skin = 0;

    /**
     * Polled by init's thread, which waits for it before building the player model.
     */
    private volatile boolean setouskin = false;

    public int myI;
    public int myJ = 0;
    public Object3D pasedborder;
    /**
     * One-element array handed to BlocosTipos.getDurabilidade; its first entry then chooses the
     * crack type.
     */
    private boolean[] dropa = new boolean[1];
    /**
     * Held item id and a 0/1 box flag, written together by updatePos and read together by processa
     * under this array's own monitor.
     */
    private int[] itemsegurando = new int[2];
    /**
     * Crack stage drawn on the dug block, advanced by whole slices of time_to_destroy.
     */
    private int qual_rachadura_atual = 0;
    private float time_to_destroy;
    /**
     * Milliseconds of digging not yet turned into a crack stage; 0 forces the target block to be
     * read again.
     */
    private float dt_cav_aux = 0;
    /**
     * Cell and layer of the block being dug; -1 means none, so the next digging frame restarts the
     * count.
     */
    private int lastqI, lastqJ, lastqH = -1;
    /**
     * A ninth of time_to_destroy; each full slice advances the crack stage by one.
     */
    private float fatia;
    /**
     * Wall-clock mark used to time digging above the head, which counts real elapsed time instead
     * of dt.
     */
    private double debug_time_cabeca = 0;
    private float last_item_time_aux = 0f;
    private boolean anzolvisivel = false;
    public Rachadura rachaduras;
    private boolean contou_batida = false;
    private boolean was_no_chao = true;
    private long lastdthit = 0;
    private boolean protegido = false;
    private int escudoAnimAux = 0;
    /**
     * The shield lasts 30 seconds; from DURACAO_FINAL, the last 2 seconds, it blinks before
     * ending.
     */
    private float DURACAO_ESCUDO = 30f;
    private float DURACAO_FINAL = DURACAO_ESCUDO - 2f;
    private float tempoEscudo = 0f;
    private float tempoEscudoAux = 0f;
    public Object3D[] escudo;

    private boolean pausevisivel = true;
    private float pausedt = 0f;

    private boolean mostrandosangue = false;

    /**
     * Starting at Integer.MIN_VALUE lets the first update through whatever its timestamp, except
     * MIN_VALUE itself.
     */
    public volatile int lasttimestamp = Integer.MIN_VALUE;//timstamp na demora
    private volatile int last_anim = 0;//last animacao do player2
    private volatile int last_cavando_dir = 0;//last quebrando o que no player 2
    private volatile boolean cabeca_cavando = false;//se for true player2 esta cavando o bloco acima da cabeca
    private volatile boolean batendo_planta = false;//se for true player2 esta batendo numa planta
    private volatile boolean pescando = false;//se for true player2 pescando

    /**
     * One movement segment from (x0,y0) to (x1,y1) lasting diftime milliseconds, with dtaux the
     * time already played; both setters zero dtaux so a slot always plays from its start.
     */
    private class mult_pos {
        public float x0, y0, x1, y1;
        public float diftime;
        public float dtaux = 0;

        public mult_pos() {

        }

        public void set(float x0, float y0, float x1, float y1, float diftime) {
            this.x0 = x0;
            this.x1 = x1;
            this.y0 = y0;
            this.y1 = y1;
            this.diftime = diftime;
            dtaux = 0;
        }

        public void setTo(mult_pos m) {
            this.x0 = m.x0;
            this.x1 = m.x1;
            this.y0 = m.y0;
            this.y1 = m.y1;
            this.diftime = m.diftime;
            dtaux = 0;
        }

    }

    /**
     * Up to three pending segments; fila[0] is the one playing and iatual counts the filled slots,
     * which is also the slot updatePos writes next.
     */
    private mult_pos[] fila = new mult_pos[3];
    private int iatual = 0;

    /**
     * Turn in progress: 1 steps ang down to 0, -1 steps it up to pi, 0 means no turn.
     */
    private int rodando_dir = 0;

    public float ang = 0;
    /**
     * A tenth of pi, so a half-turn takes about ten visible frames of changeAng.
     */
    private float ang_per_cicle = 0.31415927F;
    private float pi = 3.1415927F;

    /**
     * Per armor slot, the slot number and the piece; processa reapplies a slot when esse's last
     * piece differs.
     */
    private volatile int armort1, armort2, armort3;
    private volatile int armort1n, armort2n, armort3n;

    /**
     * Raised by shoot once its fields are written; processa spawns the projectile once and clears
     * it.
     */
    private volatile boolean vaiatirar = false;
    private volatile SimpleVector anzolpos = new SimpleVector();

    public boolean igual(int mid) {
        return (my_ID == mid);
    }

    public boolean sleeping() {
        // Not started means esse does not exist yet, so the answer is false.
        if (!iniciou)
            return false;
        if (esse.getAnimacaoAtual() == AnimNomes.dormindo)
            return true;
        return false;
    }

    public boolean ready() {
        return iniciou;
    }

    /**
     * Everything is built on a new thread: clear the world, add the crack, shield, pause border,
     * hook and blood objects, fill the queue and set the four chunk slots to -1. Then the thread
     * waits for setouskin and only afterwards, under simpleLock, creates esse with the chosen skin
     * and sets the started flag.
     */
    public void init(World world) {

        final World world1 = world;
        new Thread() {
            public void run() {
                myWorld = world1;
                myWorld.removeAll();
                rachaduras = new Rachadura();
                rachaduras.addToWorld(myWorld);
                escudo = ManejaAnimacoes.createEscudo(myWorld);
                pasedborder = SpriteAux.criaSprite(10.0F, 10.0F, false);
                SpriteAux.setTransparency(pasedborder, 10, -100010.0F);
                SpriteAux.setTexture(pasedborder, "anim", 32, 32, 11, 9, true);
                pasedborder.setOrigin(new SimpleVector(-5, -5, -1));
                pasedborder.setVisibility(false);
                myWorld.addObject(pasedborder);
                anzolaux = SpriteAux.criaSprite(4.0F, 4.0F);
                SpriteAux.setTexture(anzolaux, "itens", 32, 32, OtherTipos.getLinha(319), OtherTipos.getColuna(319), false);
                anzolaux.setTransparency(10);
                anzolaux.setVisibility(false);
                myWorld.addObject(anzolaux);
                sangue = ManejaAnimacoes.criaBaseAnim(AnimNomes.blood, "anim", 7, 4, 4, myWorld, 0, true);
                for (int ii = 0; ii < fila.length; ii++)
                    fila[ii] = new mult_pos();
                chunkabertos = new int[4];
                for (int ii = 0; ii < chunkabertos.length; ii++)
                    chunkabertos[ii] = -1;
                float t9 = 0;
                // Bounded wait: if setSkin never runs, the player is built after 5000
                // one-millisecond sleeps with skin 0.
                while ((!setouskin) && t9 < 5000) {
                    t9++;
                    try {
                        sleep(1);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
                synchronized (simpleLock) {
                    esse = MRenderer.loadResources.getAnimPlayer(myWorld, skin);
                    esse.principal = false;
                    // A skin of -1 set earlier keeps the new model hidden.
                    if (invisivel)
                        esse.setVisible(false);
                    iniciou = true;
                }
            }
        }.start();
    }

    /**
     * Four chunk slots kept by setChunk, -1 meaning free.
     */
    public int[] chunkabertos;

    public PlayerDumb(int id, String name) {
        my_ID = id;
        my_Name = name;
    }

    /**
     * The slot holding remove takes add; if no slot holds it, add goes to the first free slot, and
     * if all four are taken it is dropped. Example: [3,-1,-1,-1] with add 7 and remove 9 becomes
     * [3,7,-1,-1].
     */
    public void setChunk(int add, int remove) {
        if (!iniciou)
            return;
        boolean acheilugar = false;
        for (int i = 0; i < chunkabertos.length; i++) {
            if (chunkabertos[i] == remove) {
                chunkabertos[i] = add;
                acheilugar = true;
                break;
            }
        }
        if (!acheilugar) {
            for (int i = 0; i < chunkabertos.length; i++) {
                if (chunkabertos[i] == -1) {
                    chunkabertos[i] = add;
                    break;
                }
            }
        }
    }

    /**
     * Per-frame update. A paused player only blinks; otherwise the position is interpolated first,
     * because the cell, effects and model placement below all derive from mypos.
     */
    public void processa(float dt, int local_myI, int local_myJ) {
        if (!iniciou || invisivel)
            return;
        // dt chega em milissegundos; as animacoes usam segundos
        float dtSec = dt * .001f;
        // Spawned here rather than in shoot so the projectile is created during the frame update,
        // tagged with the sender's multiplayer id.
        if (vaiatirar) {
            PoolObjs.startAlgo(id, ehBox, posx, posy, dir, vx, vy, false).multiplayerid = multiid;
            vaiatirar = false;
        }
        if (!paused) {
            // fila[0] plays for diftime ms; when it is done and more segments wait, the queue
            // shifts and the overflow fraction carries over. Example: diftime 100, dtaux 150 and
            // iatual 2 shift once, leaving perc 0.5 on the new head with iatual 1; the shifted
            // head's own dtaux restarts at 0.
            synchronized (this) {
                float x0 = fila[0].x0;
                float y0 = fila[0].y0;
                float x1 = fila[0].x1;
                float y1 = fila[0].y1;
                float diftime = fila[0].diftime;
                fila[0].dtaux += dt;
                float percmeio = fila[0].dtaux / diftime;
                float perc = 1f;
                // Last segment finished: hold at its end point and mark the queue empty so the
                // next update writes slot 0.
                if ((percmeio >= 1) && iatual <= 1) {
                    iatual = 0;
                    percmeio = 1;
                } else
                    while (percmeio >= 1 && iatual > 1) {
                        for (int i = 0; i < fila.length - 1; i++) {
                            fila[i].setTo(fila[i + 1]);
                        }
                        percmeio -= 1;
                        x0 = fila[0].x0;
                        y0 = fila[0].y0;

                        x1 = fila[0].x1;
                        y1 = fila[0].y1;

                        diftime = fila[0].diftime;
                        iatual--;
                    }
                // After a shift the remaining segment may also be complete; it is dropped and perc
                // stays 1.
                if ((percmeio >= 1) && iatual == 1)
                    iatual = 0;
                else
                    perc = percmeio;
                // Linear interpolation, e.g. x0 0, x1 10 and perc 0.3 give x 3.
                mypos.x = x0 + ((x1 - x0) * perc);
                mypos.y = y0 + ((y1 - y0) * perc);
                mypos.z = posz;
            }

            int item_segurando_ = 0;
            boolean ehitemsegurando_box_ = false;
            // Copied under the array's lock so the id and the box flag come from the same update.
            synchronized (itemsegurando) {
                item_segurando_ = itemsegurando[0];
                ehitemsegurando_box_ = (itemsegurando[1] == 1);
            }
            // morreuaux makes the death effect fire once per death; updatePos clears it when the
            // player is alive again.
            if (!morreuaux && morreu) {
                exibemorte();
                morreuaux = true;
            }
            // Cells are centred on multiples of tiles_wh: y 14 gives floor(19/10) = 1, y 15 gives
            // 2.
            myI = (int) Math.floor((mypos.y + (tiles_wh / 2f)) / tiles_wh);
            myJ = (int) Math.floor((mypos.x + (tiles_wh / 2f)) / tiles_wh);
            esse.bloco_abaixo = AllChunks.getBlockTipoSEMPRECONCEITO(myI + 1, myJ, 1);
            // Landing effect on the frame the player touches ground, at most once per 100 ms; if
            // the block below is empty, the one two cells down sets the effect type.
            if (no_chao && !was_no_chao) {
                long a = System.currentTimeMillis() - lastdthit;
                int bloco = esse.bloco_abaixo;
                if (a >= 100) {
                    if (bloco == 0)
                        bloco = AllChunks.getBlockTipoSEMPRECONCEITO(myI + 2, myJ, 1);
                    ManejaEfeitos.floorHit(mypos.x, mypos.y, bloco);
                    lastdthit = System.currentTimeMillis();
                }
            }

            was_no_chao = no_chao;

            lastIJ[0] = myI;
            lastIJ[1] = myJ;
            // On the first fishing frame the hook appears at the player; afterwards it stays at
            // anzolpos, which setAnzolPos moves.
            if (pescando) {
                if (!anzolvisivel) {
                    anzolaux.clearTranslation();
                    anzolpos.set(mypos.x, mypos.y, posz);
                    anzolaux.translate(mypos);

                    anzolaux.setVisibility(true);
                    anzolvisivel = true;
                } else {
                    anzolaux.clearTranslation();
                    anzolaux.translate(anzolpos);
                }
            } else if (anzolvisivel) {
                anzolaux.setVisibility(false);
                anzolvisivel = false;
            }
            // While aiming with item 356 that is not a box, the arco or arcovazio sprite, chosen
            // by temflecha, is drawn at the player and turned by angarco.
            boolean mostrandoarco = (queratiraralgo && esse.itemid == 356 && !esse.item_eh_box);
            if (mostrandoarco) {
                wasmostrandoarco = true;
                if (!temflecha) {
                    esse.arcovazio.setVisibility(true);
                    esse.arcovazio.clearTranslation();
                    esse.arcovazio.clearRotation();
                    esse.arcovazio.translate(mypos);
                    esse.arcovazio.rotateZ(angarco);
                } else {
                    esse.arco.setVisibility(true);
                    esse.arco.clearTranslation();
                    esse.arco.clearRotation();
                    esse.arco.translate(mypos);
                    esse.arco.rotateZ(angarco);
                }
            } else {
                // Both sprites are hidden once when aiming stops, not every frame.
                if (wasmostrandoarco) {
                    esse.arcovazio.setVisibility(false);
                    esse.arco.setVisibility(false);
                    wasmostrandoarco = false;
                }
            }

            // Players more than dist_vis tiles away on either axis are hidden and skip all model
            // work below.
            int diffI = Math.abs(this.myI - local_myI);
            int diffJ = Math.abs(this.myJ - local_myJ);
            float dist_vis = dist_max;
            if (diffI > dist_vis || diffJ > dist_vis) {
                if (esse.getVisible())
                    esse.setVisible(false);
            } else {
                Object3D obj_base = esse.obj_base;
                if (!esse.getVisible() && !invisivel)
                    esse.setVisible(true);
                obj_base.clearTranslation();
                obj_base.translate(mypos);
                obj_base.clearRotation();
                obj_base.rotateY(ang);
                // A facing from updatePos that differs from esse.qualdirecao starts a turn toward
                // the negated current direction unless one is running; newdir is then matched so
                // the turn starts only once.
                if (newdir != esse.qualdirecao) {
                    if (rodando_dir == 0)
                        rodando_dir = esse.qualdirecao * (-1);
                    newdir = esse.qualdirecao;
                }
                if (esse.last_armor_1 != armort1n)
                    esse.setArmor(armort1, armort1n);
                if (esse.last_armor_2 != armort2n)
                    esse.setArmor(armort2, armort2n);
                if (esse.last_armor_3 != armort3n)
                    esse.setArmor(armort3, armort3n);
                if (rodando_dir != 0)
                    changeAng();
                if (last_anim != 0 && esse.getAnimacaoAtual() != last_anim)
                    esse.set_animacao(last_anim);
                esse.roda_animacao_atual(dtSec, vel, true, no_chao, na_agua, mypos);
                if (esse.itemid != item_segurando_ || esse.item_eh_box != ehitemsegurando_box_)
                    esse.setItem(item_segurando_, ehitemsegurando_box_);
                // ang past pi/2 means the model has turned more than halfway, so the facing passed
                // to setDir flips to -1.
                int fff = (ang > Math.PI / 2d) ? -1 : 1;
                esse.setDir(fff);
                boolean comendo = (AnimNomes.comendo == last_anim);
                boolean bau = (AnimNomes.quebra_baixo == last_anim);
                boolean boiando = (AnimNomes.fall_p == last_anim);
                // Mount animations imply a mount: type 43 for this group, mounted here if not
                // already.
                if (AnimNomes.mount_fly1 == last_anim || AnimNomes.mount_fly2 == last_anim || AnimNomes.mount_stand == last_anim
                        || AnimNomes.mount_stop == last_anim || AnimNomes.mount_walk == last_anim) {
                    if (esse.montaria.qual_montaria != 43)
                        esse.montaria.setTipo(43);
                    if (!montado)
                        montaavestruz(true);
                }

                // The _pig animation group uses mount type 56 in the same way.
                if (AnimNomes.mount_fly1_pig == last_anim || AnimNomes.mount_fly2_pig == last_anim
                        || AnimNomes.mount_stand_pig == last_anim || AnimNomes.mount_stop_pig == last_anim
                        || AnimNomes.mount_walk_pig == last_anim) {
                    if (esse.montaria.qual_montaria != 56)
                        esse.montaria.setTipo(56);
                    if (!montado)
                        montapig(true);
                }
                // Jump and fall use keyframe 16, bat fall 26 and stand 0, so processaItem places
                // the item for a fixed pose.
                byte keyframe = esse.getKeyFrame();
                if (AnimNomes.double_jump == last_anim || AnimNomes.fall == last_anim)
                    keyframe = 16;
                if (AnimNomes.fall_bat == last_anim)
                    keyframe = 26;
                if (AnimNomes.stand == last_anim)
                    keyframe = 0;
                // The held item shows only when the player is not sleeping, blocked, turning,
                // hidden, aiming or mounted, and never for item 0.
                if (!bloqueado) {
                    boolean mostraitemsegurando = !(AnimNomes.dormindo == last_anim);
                    mostraitemsegurando = mostraitemsegurando && !(AnimNomes.bloq == last_anim);
                    mostraitemsegurando = mostraitemsegurando && !(rodando_dir != 0);
                    mostraitemsegurando = mostraitemsegurando && (esse.getVisible());
                    mostraitemsegurando = mostraitemsegurando && (!queratiraralgo);
                    mostraitemsegurando = mostraitemsegurando && (!montado);
                    if (!mostraitemsegurando)
                        esse.setItemVisible(false, false);
                    else {
                        esse.processaItem(mypos, keyframe, bau, boiando, comendo, cagandoeandando);
                        if (item_segurando_ == 0)
                            esse.setItemVisible(false, false);
                    }
                } else
                    esse.setItemVisible(false);
                int posI, posJ, posH;
                // Not digging: clear the crack and the target so the next dig starts at stage 0.
                if (last_cavando_dir == 0 && !cabeca_cavando) {
                    if (rachaduras.isVisible) {
                        lastqI = -1;
                        lastqJ = -1;
                        lastqH = -1;
                        qual_rachadura_atual = 0;
                        dt_cav_aux = 0;
                        rachaduras.reset();
                    }
                } else {
                    // Side digging plays one dig effect per swing, counted when the keyframe moves
                    // from 0 to 1.
                    if (!cabeca_cavando) {
                        keyframe = esse.getKeyFrame();
                        if (keyframe == 0) {
                            contou_batida = false;
                        }
                        if (keyframe == 1 && !contou_batida) {
                            contou_batida = true;
                            ManejaEfeitos.dig(this.sendo_quebrado, myI, myJ);
                        }
                    }

                    // Head digging hits the cell above; otherwise -1 and 1 move left and right in
                    // J, -2 and 2 move up and down in I, and 3 switches to layer 0.
                    if (cabeca_cavando) {
                        posI = this.myI - 1;
                        posJ = this.myJ;
                        posH = 1;
                    } else {
                        posI = this.myI;
                        posJ = this.myJ;
                        posH = 1;
                        if (last_cavando_dir == -1)
                            posJ -= 1;
                        if (last_cavando_dir == 1)
                            posJ += 1;
                        if (last_cavando_dir == -2)
                            posI -= 1;
                        if (last_cavando_dir == 2)
                            posI += 1;
                        if (last_cavando_dir == 3)
                            posH = 0;
                    }
                    boolean entrou = true;
                    // A new target, or a count at zero, restarts: the block is read again and its
                    // durability recomputed.
                    if (posI != lastqI || posJ != lastqJ || posH != lastqH || (dt_cav_aux == 0)) {
                        dt_cav_aux = 0;
                        lastqI = posI;
                        lastqJ = posJ;
                        lastqH = posH;
                        entrou = false;
                    }

                    if (!entrou) {
                        // Backdated by dt so head digging counts this frame too.
                        debug_time_cabeca = System.currentTimeMillis() - dt;
                        int lastSend;
                        lastSend = AllChunks.getBlockTipoSEMPRECONCEITO(posI, posJ, posH);
                        // For side digging an empty layer 1 falls back to layer 0, and the crack
                        // is then drawn on layer 0.
                        if (lastSend == 0 && posH == 1 && !cabeca_cavando) {
                            lastSend = AllChunks.getBlockTipoSEMPRECONCEITO(posI, posJ, 0);
                            posH = 0;
                        }

                        if (lastSend != 0) {
                            // Durability depends on the block, the held item, its box flag and
                            // water; a ninth of it is one crack stage.
                            time_to_destroy = BlocosTipos.getDurabilidade(lastSend, item_segurando_, ehitemsegurando_box_, dropa, na_agua);
                            fatia = time_to_destroy / 9f;
                            qual_rachadura_atual = 0;
                            sendo_quebrado[0] = lastSend;
                            sendo_quebrado[1] = 1;
                            // Ladders take crack type 1 or -1 from ehEscada; other blocks take
                            // type 2 when dropa[0] is false, else 0.
                            if (BlocosTipos.ehEscada(lastSend) != 0) {
                                if (BlocosTipos.ehEscada(lastSend) == 1)
                                    this.rachaduras.setTipo(1);
                                if (BlocosTipos.ehEscada(lastSend) == -1)
                                    this.rachaduras.setTipo(-1);
                            } else {
                                if (!dropa[0])
                                    this.rachaduras.setTipo(2);
                                else
                                    this.rachaduras.setTipo(0);
                            }
                        }
                    }

                    // Head digging adds wall-clock time since the last frame instead of dt.
                    if (!cabeca_cavando)
                        dt_cav_aux += dt;
                    else {
                        dt_cav_aux = (float) (dt_cav_aux + (System.currentTimeMillis() - debug_time_cabeca));
                        debug_time_cabeca = System.currentTimeMillis();
                    }
                    // Whole slices elapsed are turned into crack stages, at most 8 at once, and
                    // the remainder is kept. Example: fatia 100 and 250 ms pending give 2 stages
                    // and 50 ms left.
                    if (dt_cav_aux >= fatia) {
                        float aux_fatia = 1f;
                        float resto = dt_cav_aux - fatia;
                        if (dt_cav_aux >= (fatia * 2f)) {
                            aux_fatia = 2f;
                            resto = dt_cav_aux - fatia * 2f;
                        }
                        if (dt_cav_aux >= (fatia * 3f)) {
                            aux_fatia = 3f;
                            resto = dt_cav_aux - fatia * 3f;
                        }
                        if (dt_cav_aux >= (fatia * 4f)) {
                            aux_fatia = 4f;
                            resto = dt_cav_aux - fatia * 4f;
                        }
                        if (dt_cav_aux >= (fatia * 5f)) {
                            aux_fatia = 5f;
                            resto = dt_cav_aux - fatia * 5f;
                        }
                        if (dt_cav_aux >= (fatia * 6f)) {
                            aux_fatia = 6f;
                            resto = dt_cav_aux - fatia * 6f;
                        }
                        if (dt_cav_aux >= (fatia * 7f)) {
                            aux_fatia = 7f;
                            resto = dt_cav_aux - fatia * 7f;
                        }
                        if (dt_cav_aux >= (fatia * 8f)) {
                            resto = dt_cav_aux - fatia * 8f;
                            aux_fatia = 8f;
                        }
                        dt_cav_aux = resto;
                        qual_rachadura_atual += aux_fatia;
                    }

                    // setVisible returning false ends this dig: target cleared, stage set to 8 and
                    // direction zeroed until the next update.
                    if (!rachaduras.setVisible(posI, posJ, posH, qual_rachadura_atual)) {
                        lastqI = -1;
                        lastqJ = -1;
                        lastqH = -1;
                        qual_rachadura_atual = 8;
                        last_cavando_dir = 0;
                    }
                }
                // While hitting a plant, every FPS_ANIMS*2 seconds the plant in the player's cell
                // goes to AnimPlants.addToBalanca; the timer resets when hitting stops.
                if (batendo_planta) {
                    last_item_time_aux += dtSec;
                    if (last_item_time_aux >= GameConfigs.FPS_ANIMS * 2f) {
                        last_item_time_aux = 0f;
                        int[] ij = new int[2];
                        ChunkEnvelope env = MRenderer.cv.achaEnv(ij, myI, myJ);
                        if (env != null) {
                            if (env.plants_id != null) {
                                Planta plant = MRenderer.cv.getPlant(env, myI, myJ, false, false);
                                if (plant != null) {
                                    AnimPlants.addToBalanca(plant, myI, myJ);
                                }
                            }
                        }
                    }
                } else
                    last_item_time_aux = 0f;
            }
            // A dead player stays hidden; the blood animation runs until anima reports it
            // finished.
            if (morreu) {
                if (mostrandosangue) {
                    if (!sangue.anima(dtSec)) {
                        mostrandosangue = false;
                        sangue.setVisible(false);
                    }
                }
                esse.setVisible(false);
            } else {
                if (mostrandosangue) {
                    sangue.setVisible(false);
                    mostrandosangue = false;
                }
                // Every 1/15 s the two escudo objects swap visibility, and escudo[0] follows mypos
                // each frame.
                if (protegido) {
                    wasprotegido = true;
                    tempoEscudo += dtSec;
                    tempoEscudoAux += dtSec;
                    if (tempoEscudoAux >= 1f / 15f) {
                        tempoEscudoAux = 0f;
                        boolean boll = false;
                        escudoAnimAux++;
                        if (escudoAnimAux >= 2) {
                            escudoAnimAux = 0;
                            boll = true;
                        }
                        escudo[0].setVisibility(boll);
                        escudo[1].setVisibility(!boll);
                    }
                    escudo[0].clearTranslation();
                    escudo[0].translate(mypos);
                    // After DURACAO_FINAL both are hidden once the tick timer passes 1/30 s, so in
                    // the last seconds the shield shows only in the first half of each tick.
                    if (tempoEscudo >= DURACAO_FINAL && tempoEscudoAux >= 1f / 30f) {
                        escudo[0].setVisibility(false);
                        escudo[1].setVisibility(false);
                    }
                    if (tempoEscudo >= DURACAO_ESCUDO) {
                        tempoEscudo = 0f;
                        tempoEscudoAux = 0f;
                        escudo[0].setVisibility(false);
                        escudo[1].setVisibility(false);
                        protegido = false;
                    }
                } else if (wasprotegido) {
                    wasprotegido = false;
                    escudo[0].setVisibility(false);
                    escudo[1].setVisibility(false);
                }
            }
        } else {
            // Paused: the model stands and toggles its visibility every 300 ms.
            esse.set_animacao(AnimNomes.stand);
            if (!pausevisivel)
                esse.setVisible(false);
            else if (!invisivel)
                esse.setVisible(true);

            pausedt += dt;
            if (pausedt > 300) {
                pausedt = 0;
                pausevisivel = !pausevisivel;
            }
        }

    }


    /**
     * Multiplayer id of the pending projectile, copied onto the spawned object.
     */
    private volatile int multiid;

    public void updateAngleAtirar(float angarco) {
        if (!iniciou)
            return;
        this.angarco = angarco;
    }

    /**
     * Applies an update only if its timestamp is newer: state fields are overwritten and the move
     * from the previous to the new position is queued as a segment. An older update more than 100
     * steps away resets the counter to one below its timestamp, so later updates from that stream
     * pass again.
     */
    public void updatePos(int lasttimestamp, float x, float y, byte qualdirecao, float vx, float vy, boolean no_chao, boolean na_agua, byte anim, int last_cavando_dir, boolean cavando,
                          boolean cagandoeandando, boolean bloqueado, boolean queratiraralgo, int item_segurando, boolean ehitemsegurando_box, boolean batendo_planta, boolean temflecha,
                          boolean estapescando, boolean morreu, boolean paused) {
        if (!iniciou)
            return;
        if (lasttimestamp > this.lasttimestamp) {
            if (paused != this.paused)
                setToPause(paused);
            // Digging stopped in both modes, so the target is forgotten and the next dig reads its
            // block again.
            if (this.last_cavando_dir == 0 && !cavando) {
                lastqI = -1;
                lastqJ = -1;
                lastqH = -1;
            }
            // Alive again: the next death plays its effect.
            if (!morreu)
                morreuaux = false;
            this.morreu = morreu;
            this.temflecha = temflecha;
            this.pescando = estapescando;
            this.batendo_planta = batendo_planta;
            this.cagandoeandando = cagandoeandando;
            this.cabeca_cavando = cavando;
            this.last_cavando_dir = last_cavando_dir;
            this.last_anim = anim;
            this.vel.x = vx;
            this.vel.y = vy;
            this.no_chao = no_chao;
            this.na_agua = na_agua;
            this.bloqueado = bloqueado;
            this.queratiraralgo = queratiraralgo;
            synchronized (itemsegurando) {
                itemsegurando[0] = item_segurando;
                if (ehitemsegurando_box)
                    itemsegurando[1] = 1;
                else
                    itemsegurando[1] = 0;
            }
            // Against the initial Integer.MIN_VALUE this difference can overflow to a negative
            // int; the clamp below turns any non-positive duration into 1 ms.
            int dif = lasttimestamp - this.lasttimestamp;
            this.lasttimestamp = lasttimestamp;

            synchronized (this) {
                // The first accepted update fills every slot with a stationary segment at the new
                // point, so interpolation starts there and not at the origin.
                if (diftime == -1) {
                    lastpos.set(x, y, posz);
                    oldpos.set(x, y, posz);
                    this.diftime = 1;
                    iatual = 0;
                    for (int i = 0; i < fila.length; i++) {
                        fila[i].set(x, y, x, y, 1);
                    }
                }
                // 50 ms per timestamp step: a gap of 2 gives a 100 ms segment.
                this.diftime = (dif * 50f);
                if (this.diftime <= 0)
                    this.diftime = 1f;
                oldpos.set(lastpos.x, lastpos.y, posz);//old vai virar last
                lastpos.set(x, y, posz);

                // Queue full: the oldest segment is dropped, even if still playing, to make room.
                if (iatual == fila.length) {
                    for (int i = 0; i < fila.length - 1; i++) {
                        fila[i].setTo(fila[i + 1]);
                    }
                    iatual = fila.length - 1;
                }
                fila[iatual].set(oldpos.x, oldpos.y, lastpos.x, lastpos.y, diftime);
                fila[iatual].dtaux = 0;
                iatual++;
            }

            newdir = qualdirecao;
        } else if (Math.abs(this.lasttimestamp - lasttimestamp) > 100)
            this.lasttimestamp = lasttimestamp - 1;
    }

    private Object3D anzolaux;

    /**
     * Steps ang by a tenth of pi toward 0 for rodando_dir 1 or toward pi for -1, clamping at the
     * bound and ending the turn there.
     */
    private void changeAng() {
        if (!iniciou)
            return;
        if (rodando_dir == 1) {
            ang -= ang_per_cicle;

            rodando_dir = 1;
            if (ang <= 0) {
                ang = 0;
                rodando_dir = 0;
            }
        } else if (rodando_dir == -1) {
            ang += ang_per_cicle;

            rodando_dir = -1;
            if (ang >= pi) {
                ang = pi;
                rodando_dir = 0;
            }
        }
    }

    /**
     * Records a piece for slot 1, 2 or 3; other slot numbers are ignored. processa applies it
     * while the player is visible.
     */
    public void setArmor(int where, int what) {
        if (!iniciou)
            return;
        if (where == 1) {
            armort1 = 1;
            armort1n = what;
        }
        if (where == 2) {
            armort2 = 2;
            armort2n = what;
        }
        if (where == 3) {
            armort3 = 3;
            armort3n = what;
        }
    }

    /**
     * Stores a projectile for processa to spawn; the flag is cleared while the fields are
     * rewritten and raised last.
     */
    public void shoot(int id, boolean ehBox, float posx, float posy, int dir, float vx, float vy, int multiid) {
        if (!iniciou)
            return;
        vaiatirar = false;
        this.id = id;
        this.ehBox = ehBox;
        this.posx = posx;
        this.posy = posy;
        this.dir = dir;
        this.vx = vx;
        this.vy = vy;
        this.multiid = multiid;
        vaiatirar = true;
    }

    public void setAnzolPos(float x, float y) {
        if (!iniciou)
            return;
        anzolpos.set(x, y, posz);
    }

    public boolean morreu = false;
    public boolean morreuaux = false;
    public int[] lastIJ = new int[2];//cache

    /**
     * Only the first call after being alive re-arms the effect; processa then plays it once.
     */
    public void setToDeath() {
        if (!iniciou)
            return;
        if (!morreu)
            morreuaux = false;
        morreu = true;
    }

    /**
     * Blood animation and splat use the last received position rather than the interpolated one,
     * and the model is hidden.
     */
    private void exibemorte() {
        if (!iniciou)
            return;
        mostrandosangue = true;
        sangue.translate(lastpos);
        sangue.start();
        esse.setVisible(false);
        MRenderer.splatBlood(myI, myJ, lastpos.x, lastpos.y, false, false);
    }

    /**
     * Pausing snaps the model to the last received position and shows the border there; unpausing
     * hides the border. Both reset the blink so the model starts visible.
     */
    public void setToPause(boolean paused) {
        if (!iniciou)
            return;
        if (paused) {
            synchronized (this) {
                Object3D obj_base = esse.obj_base;
                if (!invisivel) {
                    esse.setVisible(true);
                    obj_base.clearTranslation();
                    obj_base.translate(lastpos);
                    pasedborder.clearTranslation();
                    pasedborder.setVisibility(true);
                    pasedborder.translate(lastpos);
                }
            }
        } else {
            pasedborder.clearTranslation();
            pasedborder.setVisibility(false);
        }
        this.paused = paused;
        pausevisivel = true;
        pausedt = 0f;
    }

    /**
     * Turning protection on restarts the 30-second timer and the frame alternation; turning it off
     * lets processa hide the shield on its next frame.
     */
    public void setProtegido(boolean protegido) {
        if (!iniciou)
            return;
        if (protegido) {
            tempoEscudo = 0f;
            tempoEscudoAux = 0f;
            escudoAnimAux = 0;
            this.protegido = true;
        } else
            this.protegido = false;
    }

    /**
     * Hides every sprite and empties the World; the started flag stays set.
     */
    public void desconecta() {
        if (!iniciou)
            return;
        paused = false;
        anzolaux.setVisibility(false);
        pasedborder.setVisibility(false);
        esse.setVisible(false);
        for (int i = 0; i < escudo.length; i++)
            escudo[i].setVisibility(false);
        myWorld.removeAll();
    }

    /**
     * Mounts or dismounts with mount type 43; while montado is true processa hides the held item.
     */
    public void montaavestruz(boolean mount) {
        if (!iniciou)
            return;
        esse.setMontado(mount, 43);
        montado = mount;
    }

    /**
     * Same as montaavestruz but with mount type 56.
     */
    public void montapig(boolean mount) {
        if (!iniciou)
            return;
        esse.setMontado(mount, 56);
        montado = mount;
    }

    /**
     * Renders only this player's World, showing the placement processa last set.
     */
    public void draw(FrameBuffer fb) {
        if (!iniciou)
            return;
        myWorld.renderScene(fb);
        myWorld.draw(fb);
    }

}
