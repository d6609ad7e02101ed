/*
 * Runs one creature of the world: ativa places it at a tile or point, the public processaAI(float)
 * updates it once per frame, and desativa shuts it down. Each active, uncarried frame plays random
 * calls, manages quest markers, visibility, animation, water and gravity, and fall damage. On the
 * host or in solo play the private processaAI (with ataques and sorteiaDirecao) steers it, and
 * hurtAll lets aggressive mobs pick one of the ataquePlayer variants. Walking, jumping and attack
 * state is shared through fields such as j_dest, andando, chegou, pulando, nochao, atacando,
 * dt_aux and dt_aux2, so the order of calls within a frame matters. Balloons, marks, the energy
 * bar and the flame are taken from PoolObjs or MRenderer and given back when dropped.
 */
package com.cysalia.marcelo.lostminer.mobs;

import com.cysalia.marcelo.lostminer.chunk.AllChunks;
import com.cysalia.marcelo.lostminer.game.MRenderer;
import com.cysalia.marcelo.lostminer.game.ManejaXP;
import com.cysalia.marcelo.lostminer.game.ObjetoBase;
import com.cysalia.marcelo.lostminer.game.ObjetoPlayer;
import com.cysalia.marcelo.lostminer.globalvalues.AnimNomes;
import com.cysalia.marcelo.lostminer.globalvalues.ChunkValues;
import com.cysalia.marcelo.lostminer.globalvalues.GameConfigs;
import com.cysalia.marcelo.lostminer.globalvalues.MobsValues;
import com.cysalia.marcelo.lostminer.globalvalues.OtherTipos;
import com.cysalia.marcelo.lostminer.itens.PoolObjs;
import com.cysalia.marcelo.lostminer.mobs.actions.ActionCreator;
import com.cysalia.marcelo.lostminer.mobs.tiposmobs.BaseMob;
import com.cysalia.marcelo.lostminer.multiplayer.MultiPlayer;
import com.cysalia.marcelo.lostminer.multiplayer.game.PlayerDumb;
import com.cysalia.marcelo.lostminer.objs.BarraEnergy;
import com.cysalia.marcelo.lostminer.objs.DragonFlame;
import com.cysalia.marcelo.lostminer.objs.ObjHitAux;
import com.cysalia.marcelo.lostminer.objs.Sangues;
import com.cysalia.marcelo.lostminer.physics.IslandAroundForMob;
import com.cysalia.marcelo.lostminer.utils.AIaux;
import com.cysalia.marcelo.lostminer.utils.ManejaEfeitos;
import com.weldalia.CollisionShape;
import com.weldalia.RigidBody;
import com.threed.jpct.Object3D;
import com.threed.jpct.SimpleVector;

public class Mob extends ObjetoBase {
    /**
     * Side of one tile in world units; a cell index is floor((coord + 5) / 10), so x = 14 lies in
     * column 1 and x = -3 in column 0.
     */
    public static final float tiles_wh = 10.0f;
    private static final float FPS_ANIMS = GameConfigs.FPS_ANIMS;
    /**
     * Shared counter for setUIDD; it is decremented before use, so the first id handed out is
     * Long.MAX_VALUE - 1.
     */
    private static long lastUIDD = Long.MAX_VALUE;
    /**
     * Spawn or teleport point in render coordinates, written by ativa and setPosition and copied
     * into the object translation and posJPCT.
     */
    private float centrox;
    private float centroy;
    /**
     * Cell row and column, copied from last_ij at the end of each active update and used by the AI
     * and the attack code.
     */
    public int i, j;
    public int posicao_no_vetor;
    public int tipo;
    /**
     * Identifier sent with carry, quest and push messages to peers; it stays Long.MIN_VALUE until
     * setUIDD runs.
     */
    public long UIDD = Long.MIN_VALUE;
    public int last_timestamp = Integer.MIN_VALUE;
    /**
     * visivel is set from outside and visivel2 by the distance test in processaAI; the model is
     * shown only while both are true.
     */
    public boolean visivel = true;
    public boolean visivel2 = true;
    /**
     * Current yaw in radians: 0 when facing dir 1, pi when facing dir -1; changeAng moves it by
     * ang_per_cicle, which is pi / 10, per call.
     */
    private float ang = 0;
    private float ang_per_cicle = 0.31415927f;
    private float pi = (float) Math.PI;
    private float offset = 1.2f;
    /**
     * Turn in progress: 1 rotating back toward 0, -1 rotating toward pi, 0 at rest; melee and
     * flame attacks refuse to start while it is non-zero.
     */
    private int rodando_dir = 0;
    public boolean ativo = false;
    private float gravidade = -20.0f;
    private float TAMANHO_AUX = 9.8f;
    /**
     * Block type that getBlockTipo returns for an empty cell.
     */
    private int VAZIO = 0;
    public boolean nochao = false;
    public boolean pulando = false;
    /**
     * Counts grounded frames while pulando is still set; pulando clears on the fifth one, so a
     * jump is not ended by the launch frame itself.
     */
    private int offset_jump = 0;
    public boolean acabou_de_iniciar_pulo = false;
    public int escada_degrau = 0;
    /**
     * Cell found by the last calcIJ; -666 in both slots means no position yet.
     */
    public int[] last_ij = new int[2];
    public boolean andando = false;
    /**
     * j_dest is the target column for walking, -666 when there is none; j_ant is the column seen
     * in the previous AI call and is used to detect a mob that is stuck.
     */
    private int j_dest = -1;
    private int j_ant = -1;
    /**
     * time_aux is the idle wait after arriving; time_aux2 counts seconds spent in the same column.
     */
    private float time_aux = 0;
    private float time_aux2 = 0;
    /**
     * sorteou marks that an idle wait has been drawn; chegou marks arrival at j_dest or a
     * deliberate stop, which moves processaAI from walking to waiting.
     */
    private boolean sorteou = false;
    private boolean chegou = false;
    /**
     * Kind of the last jump. 1 is a high hop whose horizontal speed is forced every frame. 2 is a
     * long jump, knockback or attack leap whose arc is left alone.
     */
    public int qual_pulo = 0;
    /**
     * Scratch linear velocity. The update reads v.x to choose the walk animation and v.y to size
     * water splashes.
     */
    public SimpleVector v = new SimpleVector(7f, 0, 0);
    /**
     * Reusable impulse; only its x and y are passed to the body.
     */
    private SimpleVector pulo = new SimpleVector(0, 14f, 0);
    /**
     * impya lifts the high hop; impxb and impyb drive the long jump and the attack leap, and impyb
     * also lifts the swim hop.
     */
    private float impya = 14f;
    private float impxb = 6f;
    private float impyb = 9.0f;
    /**
     * dt_aux is the cooldown between attacks: zero means ready, otherwise it grows until
     * attack_time and drops back to zero. dt_aux2 times how long an attack animation lasts.
     */
    private float dt_aux = 0;
    private float dt_aux2 = 0;
    public boolean atacando = false;
    /**
     * While true, horizontal forces are cleared during an attack, and the flag is passed on to
     * every setLinearVelocity call of the AI.
     */
    public boolean bloqueado_ataque = false;
    public BaseMob thismob = null;
    public int dir = 1;
    public boolean querFalar = false;
    /**
     * Objects shown above the head. Each is null while not held and goes back to PoolObjs when
     * dropped.
     */
    private Object3D baloon = null;
    private Object3D mark = null;
    public boolean falando = false;
    public boolean marcado = false;
    private Object3D excl = null;
    public boolean marcado_excl = false;
    public boolean wasvisiblebeforezoom = false;
    private boolean wascaindo = false;
    /**
     * Flame started by ataquePlayer4, kept so hurtAll can move it with the mob and end it with
     * chegouFim.
     */
    private DragonFlame flame = null;
    /**
     * somDT counts up to the randomly drawn interval somDTsorteado; recusou counts skipped
     * chances, and each one raises the next chance.
     */
    private float somDT = 0;
    private int recusou = 0;
    private float somDTsorteado = 0;
    /**
     * Per-type sound tuning, reset in ativa: base chance, random span of the interval, extra span
     * after a call, base interval, and chance added per refusal.
     */
    private float prob_som_base = 0.2f;
    private float som_jump_dt = 3.0f;
    private float som_add_dt = 2.0f;
    private float som_base_dt = 2.0f;
    private float som_recuse_add = 0.04f;
    public boolean sendoCarregado = false;
    /**
     * Point the mob is pinned to while carried or inactive; processaAI falls back to the local
     * player's position when it is null.
     */
    private SimpleVector posPlayerCarrying = null;
    /**
     * Water state, rebuilt each update from the cell's water value. na_agua drives swimming and
     * buoyancy. correntezaY adds a downward pull, and correntezaX holds the sign of a sideways
     * current.
     */
    public boolean na_agua_critica = false;
    public boolean na_agua = false;
    public boolean was_agua = false;
    public boolean correntezaY = false;
    public int correntezaX = 0;
    public float gravidade_agua = 5.0f;
    public int L = 4;
    public int C = 4;
    /**
     * tempo_fugindo counts seconds with the player out of reach while fleeing; fugindo_aux marks
     * that a flee direction was already chosen in column j_fugindo.
     */
    private float tempo_fugindo = 0;
    private boolean fugindo = false;
    private boolean fugindo_aux = false;
    private int j_fugindo = -1;
    /**
     * Health bar shown after damage; its processa returning true means it should be handed back.
     */
    private BarraEnergy barra_energia = null;
    /**
     * Player cell to flee from, replaced by the position passed to acerta.
     */
    private int[] pos_playerPFujir = MRenderer.last_pos;
    /**
     * Half the loaded area in columns and rows, set in the constructor; for example, 21 blocks
     * across gives 10.
     */
    private int blocosMaxX = -1;
    private int blocosMaxY = -1;
    /**
     * Visibility last applied to the model, so setVisible is called only on a change; it is also
     * passed to every set_animacao.
     */
    private boolean visFinal = true;
    public boolean freemontaria = false;
    /**
     * lastdt_aux and lastanim run the idle keyframe cycle of types 58 and 59.
     */
    private float lastdt_aux = 0;
    private byte lastanim = 0;
    /**
     * Collision helper built around the body. It is parked with moveLimbo while the mob is carried
     * or deactivated and recentred on the mob every active frame.
     */
    public IslandAroundForMob is = null;
    /**
     * Exclusive upper bound used to clamp j_dest.
     */
    private int LADOCHUNKS = ChunkValues.LADOCHUNKS;
    private Object3D objeto;

    /**
     * Builds the body and its collision helper, hides the model until ativa, and marks last_ij as
     * unknown.
     */
    public Mob(Object3D obj, CollisionShape shape, float mass, SimpleVector center, String name) {
        super(obj, shape, mass, center, name);
        is = new IslandAroundForMob(getRigidBody());
        objeto = obj;
        objeto.setVisibility(false);
        last_ij[0] = -666;
        last_ij[1] = -666;
        blocosMaxX = (ChunkValues.maxBlocosTotal - 1) / 2;
        blocosMaxY = (ChunkValues.maxBlocosTotalY - 1) / 2;
    }

    /**
     * Only acts while the balloon is visible. It freezes the mob standing on ground and sets
     * falando, which makes the update skip the AI and hide the balloon.
     */
    public void setToSpeak() {
        if (baloon == null || !baloon.getVisibility()) return;
        falando = true;
        thismob.esse.set_animacao(AnimNomes.stand, visFinal);
        getRigidBody().clearForces();
        getRigidBody().setLinearVelocity(0, 0, true);
        andando = false;
        pulando = false;
        nochao = true;
    }

    /**
     * Starts or ends being carried. It returns true only when a carried mob is released; starting,
     * starting again, or releasing a mob that is not carried all return false. Local calls in
     * multiplayer are sent to peers first.
     */
    public boolean setToCarry(boolean val, SimpleVector posPlayerCarrying, boolean commingFromNetwork) {
        if (!commingFromNetwork && MultiPlayer.ehMultiPlayer()) MultiPlayer.setToCarrega(UIDD, val);
        // Stored even on release, so the inactive branch of processaAI keeps following this point.
        this.posPlayerCarrying = posPlayerCarrying;
        if (val) {
            if (sendoCarregado) return false;
            nochao = false;
            getRigidBody().clearForces();
            getRigidBody().setLinearVelocity(0, 0, true);
            andando = false;
            pulando = false;
            sendoCarregado = true;
            // Parks the collision helper while the mob is carried.
            is.moveLimbo();
            return false;
        }
        if (!sendoCarregado) return false;
        sendoCarregado = false;
        return true;
    }

    /**
     * Per-frame update. A NullPointerException anywhere in it ends the frame early, and whatever
     * was written before the failing line stays.
     */
    public void processaAI(float dt) {
        try {
            if (posPlayerCarrying == null) posPlayerCarrying = MRenderer.player.posJPCT;
            // An inactive or carried mob only follows posPlayerCarrying. The body is put 6 units
            // above it (the body's y is the negated render y), the cell is refreshed, and nothing
            // else runs.
            if (!ativo || sendoCarregado) {
                if (barra_energia != null && barra_energia.processa(dt, thismob.posJPCT)) liberaBarraEnergia();
                changeAng(thismob.dir);
                getRigidBody().clearForces();
                getRigidBody().setLinearVelocity(0, 0, true);
                getRigidBody().setPos(posPlayerCarrying.x, -posPlayerCarrying.y + 6f);
                calcIJ();
                i = last_ij[0];
                j = last_ij[1];
                if (thismob != null) {
                    thismob.posJPCT = posJPCT;
                    if (dir == 1) thismob.esse.setCulling(false);
                    else thismob.esse.setCulling(true);
                }
                return;
            }
            // SOM
            somDT += dt;
            // With the default tuning, each interval lasts 2 to 5 seconds. The chance to call is
            // 0.2 plus 0.04 per refusal, capped at ten refusals, which gives 0.6. A success with
            // recusou at 0 stays silent, so two calls never follow each other directly.
            if (somDT >= somDTsorteado) {
                somDTsorteado = (float) (som_base_dt + som_jump_dt * Math.random());
                somDT = 0;
                float r = (float) (Math.random());
                if (recusou >= 10) recusou = 10;
                if (r <= prob_som_base + recusou * som_recuse_add) {
                    // so fala se tiver recusado ao menos uma vez desde a ultima fala
                    if (recusou >= 1) {
                        // A call stretches the next interval by up to som_add_dt seconds.
                        somDTsorteado = (float) (somDTsorteado + som_add_dt * Math.random());
                        recusou = 0;
                        ManejaEfeitos.sayMob(thismob.tipo, last_ij[0], last_ij[1]);
                    }
                } else {
                    recusou++;
                }
            }
            getRigidBody().clearForces();
            // Cell distance to the local player; mertoinhem is true only when both are in the same
            // cell.
            int dif_i = Math.abs(MRenderer.last_pos[0] - i);
            int dif_j = Math.abs(MRenderer.last_pos[1] - j);
            boolean mertoinhem = dif_i == 0 && dif_j == 0;
            // Mobs with a non-zero action, except type 56, manage the balloon, the task mark and
            // the exclamation; all others can only become the nearby-animal target.
            if (thismob.tipo != 56 && thismob.idAcao != 0) {
                // The exclamation is for kill quests that are not already marked.
                if (thismob.idAcao == ActionCreator.idKillQuest && !marcado) marcado_excl = true;
                else marcado_excl = false;
                if (mertoinhem) {
                    // EXIBE MARCA DE TAREFA NO OBJ
                    if (!querFalar && !pulando && !fugindo && nochao) {
                        if (baloon == null) baloon = PoolObjs.getFreeBaloon();
                        if (baloon != null) {
                            baloon.setVisibility(true);
                            querFalar = true;
                        }
                    }
                    if (baloon != null && querFalar) {
                        SimpleVector host_pos = thismob.posJPCT;
                        if (host_pos != null) {
                            baloon.setVisibility(true);
                            baloon.clearTranslation();
                            baloon.translate(host_pos);
                            baloon.translate(0f, -5f, 0f);
                            // Registers this mob as the one the player can talk to, unless a
                            // dialogue is already showing.
                            if (!MRenderer.exibindoFala)
                                MRenderer.mob_quest_aux = this;
                        }
                    }
                } else {
                    // The player left the cell, so the balloon goes back to the pool.
                    if (querFalar) {
                        if (baloon != null) {
                            PoolObjs.freeBaloon(baloon);
                            baloon = null;
                        }
                        querFalar = false;
                    }
                }
                if (falando && baloon != null) {
                    baloon.setVisibility(false);
                }
                if (marcado) {
                    if (mark == null) mark = PoolObjs.getFreeMark();
                    // The mark hides while the balloon is wanted or during speech; otherwise it
                    // floats 5 units off the host position, like the balloon.
                    if (querFalar || falando) {
                        mark.setVisibility(false);
                    } else {
                        mark.setVisibility(true);
                        SimpleVector host_pos = thismob.posJPCT;
                        if (host_pos != null) {
                            mark.clearTranslation();
                            mark.translate(host_pos);
                            mark.translate(0f, -5f, 0f);
                        }
                    }
                } else {
                    if (mark != null) {
                        PoolObjs.freeMark(mark);
                        mark = null;
                    }
                }
                if (marcado_excl) {
                    if (excl == null) excl = PoolObjs.getFreeExclm();
                    if (querFalar || falando) {
                        excl.setVisibility(false);
                    } else {
                        excl.setVisibility(true);
                        SimpleVector host_pos = thismob.posJPCT;
                        if (host_pos != null) {
                            excl.clearTranslation();
                            excl.translate(host_pos);
                            excl.translate(0f, -5f, 0f);
                        }
                    }
                } else {
                    if (excl != null) {
                        PoolObjs.freeExclm(excl);
                        excl = null;
                    }
                }
            } else {
                // Non-aggressive mobs without a quest in the player's cell become the animal the
                // player can interact with.
                if (mertoinhem && !thismob.agressivo) {
                    MRenderer.animal_mob_aux = this;
                }
            }

            // The bar is processed here as well, so it follows active mobs too.
            if (barra_energia != null && barra_energia.processa(dt, thismob.posJPCT)) liberaBarraEnergia();
            // aqui calculo se eu deveria ou nao estar visivel
            if (dif_i > blocosMaxY || dif_j > blocosMaxX) visivel2 = false;
            else visivel2 = true;
            // setVisible is called only when visFinal actually changes.
            if (visivel && visivel2) {
                if (!visFinal) {
                    thismob.esse.setVisible(true); // aqui eu deixo visivel de novo
                }
                visFinal = true;
            } else {
                if (visFinal) {
                    thismob.esse.setVisible(false);// aqui eu deixo invisivel
                }
                visFinal = false;
            }
            boolean needupdtAI = true;
            // Hidden mobs that are not walking skip the AI on about 40% of frames; water, gravity
            // and fall damage still run.
            if (!visivel && !andando && ((float) Math.random()) <= 0.4) needupdtAI = false;
            else needupdtAI = true;
            // ********* controle de colisao com blocos
            if (thismob != null && thismob.esse != null) {
                // Airborne gives fall. The first grounded frame gives stand, and so does wanting
                // to talk on the host or in solo play. A horizontal speed beyond 0.05 either way
                // gives walk, which advances only when visible. Anything else gives stand.
                if (!nochao) {
                    thismob.esse.set_animacao(AnimNomes.fall, visFinal);
                    wascaindo = true;
                } else {
                    if (wascaindo) {
                        thismob.esse.set_animacao(AnimNomes.stand, visFinal);
                        wascaindo = false;
                    } else if ((MultiPlayer.ehHost() && querFalar) || (querFalar && !MultiPlayer.ehMultiPlayer()))
                        thismob.esse.set_animacao(AnimNomes.stand, visFinal);
                    else if (v.x >= 0.05 || v.x <= -0.05) {
                        if (thismob.esse.getAnimacaoAtual() != AnimNomes.walk)
                            thismob.esse.set_animacao(AnimNomes.walk, visFinal);
                        if (visFinal) thismob.esse.roda_animacao_atual(dt, v, true);
                    } else {
                        thismob.esse.set_animacao(AnimNomes.stand, visFinal);
                    }
                }
                // Step the turn, refresh the cell from posJPCT, then recentre the collision helper
                // on the mob.
                changeAng(thismob.dir);
                calcIJ();
                is.setRigidBodiesCenter(this);
                // A visible balloon stops a walking mob on ground and skips the AI this frame, so
                // it waits for the conversation.
                if (baloon != null) {
                    if (baloon.getVisibility()) {
                        if (nochao) if (andando) {
                            thismob.esse.set_animacao(AnimNomes.stand, visFinal);
                            getRigidBody().clearForces();
                            getRigidBody().setLinearVelocity(0, 0, true);
                            andando = false;
                            pulando = false;
                            nochao = true;
                            needupdtAI = false;
                        }
                    }
                }
                // Water flags are rebuilt from the current cell each frame; a water value of 0
                // means dry.
                correntezaX = 0;
                correntezaY = false;
                na_agua_critica = false;
                int valagua = AllChunks.getWater(last_ij[0], last_ij[1]);
                if (valagua == 0) {
                    na_agua = false;
                } else {
                    // Entering water fast makes a splash. For example, v.y = -23 gives (23 - 18) /
                    // 10 = 0.5 strength, and the strength caps at 1 from v.y = -28 down.
                    if (!na_agua) {
                        // aqui calculo a velocidade de queda, e caso caia na agua rapido....
                        if (v.y <= -18) {
                            float q_dy = -v.y - 18;
                            if (q_dy >= 10) q_dy = 10;
                            q_dy /= 10f;
                            MRenderer.splatWater(q_dy, this.posJPCT.x, this.posJPCT.y, true, false, false, last_ij[0], last_ij[1]);
                        }
                    }
                    na_agua_critica = true;
                    na_agua = true;
                    if (valagua == 304) {
                        // correnteza pra baixo!
                        correntezaY = true;
                    }
                    // These two values leave na_agua false, so the mob does not swim in them.
                    if (valagua == 309 || valagua == 314) { // correnteza na horizontal
                        na_agua = false;
                    }
                    // These values push right (+1) and clear na_agua_critica; once y % 10 reaches
                    // 6, swimming is switched off too.
                    if (valagua == 309 || valagua == 308 || valagua == 307 || valagua == 316 || valagua == 305) { // correnteza na horizontal
                        na_agua_critica = false;
                        correntezaX = 1;
                        float jj = (posJPCT.y % tiles_wh);
                        if (jj >= 6) na_agua = false;
                    }
                    // The leftward counterpart of the values above, with correntezaX -1.
                    if (valagua == 314 || valagua == 313 || valagua == 312 || valagua == 317 || valagua == 310) { // correnteza na horizontal
                        na_agua_critica = false;
                        correntezaX = -1;
                        float jj = (posJPCT.y % tiles_wh);
                        if (jj >= 6) na_agua = false;
                    }
                }
                // The AI runs only on the host or in solo play, and never during speech or on a
                // skipped frame. hurtAll still runs for aggressive mobs on clients.
                if (needupdtAI)
                    if (!falando)
                        if (thismob != null) {
                            if (MultiPlayer.HostOrSolo())
                                pulando = processaAI(body, posJPCT, last_ij[0], last_ij[1], dt, nochao, pulando, thismob.maxSpeed_walk, thismob.maxSpeed_run, thismob.agressivo, thismob.tem_pulo_longo);
                            // aqui processso o dano
                            if (thismob.agressivo) {
                                hurtAll(body, posJPCT, dt, thismob.agressivo);
                            }
                        }
                // The ground test is skipped in water, so a swimming mob is never grounded.
                if (!na_agua) nochao = estaNoChaoCritic(posJPCT, last_ij[0], last_ij[1]);
                else nochao = false;
                if (pulando && nochao) {
                    if (offset_jump >= 4) {
                        pulando = false;
                        offset_jump = 0;
                    } else {
                        offset_jump++;
                    }
                }
                // At the surface (the cell above is dry), jj measures the position within the tile
                // after a half-tile shift. In the first quarter tile the push becomes -jj - 0.8; y
                // = 17 gives jj = 2 and a force of -2.8, holding the mob near the waterline.
                // Elsewhere gravidade_agua applies, which has the opposite sign of the -20 used on
                // land.
                if (na_agua) {
                    int valagua_acima = AllChunks.getWater(last_ij[0] - 1, last_ij[1]);
                    float grav = gravidade_agua;
                    if (valagua_acima == 0) {
                        // na superficie: segura o mob perto do nivel da agua
                        float jj = ((posJPCT.y - (tiles_wh / 2f)) % tiles_wh);
                        if (jj < tiles_wh / 4f) {
                            grav = (-jj - 0.8f);
                        }
                    }
                    // Same five-frame debounce as on land, needed because nochao stays false in
                    // water.
                    if (pulando) {
                        if (offset_jump >= 4) {
                            pulando = false;
                            offset_jump = 0;
                        } else {
                            offset_jump++;
                        }
                    }
                    // No buoyancy while a jump is in progress, so a hop out of the water is not
                    // damped.
                    if (!pulando)
                        getRigidBody().applyCentralForce(0, grav);
                    // A downward current adds -20 on top of the buoyancy.
                    if (correntezaY)
                        getRigidBody().applyCentralForce(0, -20f);
                } else {
                    getRigidBody().applyCentralForce(0, gravidade);
                }
                // SOMATORIO PARA A QUEDA
                int qts_blocos_caiu = getRigidBody().bateuChao(true);
                if (qts_blocos_caiu >= 4) {
                    if (qts_blocos_caiu >= 20) {
                        danoExterno(thismob.coracoes);
                    } else {
                        qts_blocos_caiu = (qts_blocos_caiu / 2) - 1;
                        if (qts_blocos_caiu >= 1)
                            danoExterno(qts_blocos_caiu);
                    }
                }
                // Publishes cell and position to the mob description and sets culling from the
                // facing.
                i = last_ij[0];
                j = last_ij[1];
                if (thismob != null) {
                    thismob.posJPCT = posJPCT;
                    if (thismob.esse != null) {
                        if (dir == 1) thismob.esse.setCulling(false);
                        else thismob.esse.setCulling(true);
                    }
                }
            }
        } catch (NullPointerException e) {
            // mob sem referencias validas neste frame: ignora
        }
    }

    /**
     * Outside creative mode, trade and kill quests toggle. A local call makes the quest a trade
     * with randomAux 0, and a network call turns a trade into a kill quest with a new randomAux.
     * Other actions become speak with a new seed, but only locally. In multiplayer the resulting
     * state is sent to peers, even when the call came from the network.
     */
    public void turnQuest(boolean commingFromNetwork) {
        if (!MRenderer.CRIATIVO) {
            if (thismob.idAcao == ActionCreator.idTrade || thismob.idAcao == ActionCreator.idKillQuest) {
                if (commingFromNetwork) {
                    if (thismob.idAcao == ActionCreator.idTrade) {
                        thismob.idAcao = ActionCreator.idKillQuest;
                        thismob.randomAux = (int) (Math.random() * Integer.MAX_VALUE);
                    }
                } else {
                    thismob.idAcao = ActionCreator.idTrade;
                    thismob.randomAux = 0;
                }
            } else {
                if (!commingFromNetwork) {
                    thismob.seedAcao = (int) (Math.random() * Integer.MAX_VALUE);
                    thismob.idAcao = ActionCreator.idSpeak;
                }
            }
        }
        if (MultiPlayer.ehMultiPlayer()) MultiPlayer.turnQuest(UIDD, thismob.idAcao, thismob.randomAux, thismob.seedAcao);
    }

    /**
     * Activates only an inactive mob and returns whether it did. With i == -1 the cell comes from
     * x and y (x 14, y 26 gives row 3, column 1) and the mob sits exactly there. Otherwise it
     * snaps to x = j * 10 and y = i * 10 + 1.2, so i 3 and j 7 give 70 and 31.2.
     */
    public boolean ativa(int tipo, int i, int j, BaseMob mob, float x, float y) {
        if (!ativo) {
            falando = false;
            somDT = (float) (Math.random() * 6.0);
            prob_som_base = 0.2f;
            som_jump_dt = 3.0f;
            som_add_dt = 2.0f;
            som_base_dt = 2.0f;
            som_recuse_add = 0.04f;
            // Types 4 and 41 call more often, and the types in the next list less often; every
            // other type keeps the defaults set just above.
            if (tipo == 4 || tipo == 41) {
                prob_som_base = 0.4f;
                som_jump_dt = 1.0f;
                som_add_dt = 1.5f;
                som_base_dt = 1.0f;
                som_recuse_add = 0.1f;
            }
            if (tipo == 5 || tipo == 6 || tipo == 9 || tipo == 10 || tipo == 12 || tipo == 13 || tipo == 14 || tipo == 15 || tipo == 16 || tipo == 17 || tipo == 18) {
                prob_som_base = 0.2f;
                som_jump_dt = 4.0f;
                som_add_dt = 2.0f;
                som_base_dt = 3.0f;
                som_recuse_add = 0.06f;
            }
            // Starting with one refusal makes the first successful roll audible.
            if (recusou == 0) recusou = 1;
            this.tipo = tipo;

            if (i == -1) {
                i = (int) Math.floor((y + tiles_wh / 2f) / tiles_wh);
                j = (int) Math.floor((x + tiles_wh / 2f) / tiles_wh);
                centroy = y;
                centrox = x;
            } else {
                centroy = i * tiles_wh + offset;
                centrox = j * tiles_wh;
            }

            this.i = i;
            this.j = j;
            nochao = false;
            fugindo = false;
            fugindo_aux = false;
            tempo_fugindo = 0;
            andando = false;
            j_dest = -666;
            j_ant = -666;
            time_aux = 0;
            time_aux2 = 0;
            sorteou = false;
            chegou = false;
            qual_pulo = 0;
            objeto.clearTranslation();
            objeto.translate(centrox, centroy, -10f);
            objeto.clearRotation();
            objeto.setVisibility(true);
            thismob = mob;
            // The model is attached under objeto with no translation of its own, so it moves with
            // the body.
            thismob.esse.obj_base.clearTranslation();
            objeto.addChild(thismob.esse.obj_base);
            ang = 0;
            rodando_dir = 0;
            changeAng(thismob.dir);
            if (body != null) {
                getWorldTransform(center);
                body.setWorldTransform(center, false);
                body.ativa();
            }
            posJPCT.x = centrox;
            posJPCT.y = centroy;
            last_ij[0] = i;
            last_ij[1] = j;
            visivel = true;
            visivel2 = true;
            visFinal = true;
            thismob.esse.setVisible(true);
            ativo = true;
            dir = thismob.dir;
            return true;
        }
        return false;
    }

    /**
     * Returns every pooled helper, ends the flame, detaches the model, halts and parks the body,
     * and resets walking, turning and fleeing state. Type 42 also loses the aggression it gains in
     * acerta.
     */
    public void desativa() {
        if (flame != null) {
            flame.chegouFim();
            flame = null;
        }
        if (baloon != null) {
            PoolObjs.freeBaloon(baloon);
            baloon = null;
        }
        if (mark != null) {
            PoolObjs.freeMark(mark);
            mark = null;
        }
        if (excl != null) {
            PoolObjs.freeExclm(excl);
            excl = null;
        }
        marcado_excl = false;
        liberaBarraEnergia();
        querFalar = false;
        falando = false;
        if (objeto != null && thismob != null && thismob.esse != null && thismob.esse.obj_base != null)
            objeto.removeChild(thismob.esse.obj_base);
        getRigidBody().clearForces();
        getRigidBody().setLinearVelocity(0, 0, true);
        if (objeto != null)
            objeto.setVisibility(false);
        visivel = false;
        visivel2 = false;
        visFinal = false;
        if (thismob != null && thismob.esse != null)
            thismob.esse.setVisible(false);
        if (thismob != null && thismob.tipo == 42) thismob.agressivo = false;
        nochao = false;
        andando = false;
        j_dest = -666;
        j_ant = -666;
        time_aux = 0;
        time_aux2 = 0;
        sorteou = false;
        chegou = false;
        qual_pulo = 0;
        ang = 0;
        rodando_dir = 0;
        fugindo = false;
        fugindo_aux = false;
        tempo_fugindo = 0;
        body.desativa();
        is.moveLimbo();
        ativo = false;
    }

    /**
     * Teleports the render object, posJPCT and the body; last_ij keeps its value until the next
     * calcIJ.
     */
    public void setPosition(float x, float y) {
        centroy = y;
        centrox = x;
        objeto.clearTranslation();
        objeto.translate(centrox, centroy, -10f);
        posJPCT.x = centrox;
        posJPCT.y = centroy;
        if (body != null) {
            getWorldTransform(center);
            body.setWorldTransform(center, false);
        }
    }

    /**
     * Grounded when the cell below (row i + 1) is solid and the floored distance from that row's y
     * to the mob is at most 9.8; i = 2, y = 21 gives |30 - 21| = 9, so grounded. Standing on a
     * ladder step also counts. The parameters shadow the fields of the same names.
     */
    public boolean estaNoChaoCritic(SimpleVector posJPCT, int i, int j) {
        boolean nochao_local = false;
        // cara para BAIXO
        i = i + 1;
        float dist_y_FT = (float) Math.floor(Math.abs((i * tiles_wh) - posJPCT.y));
        if (AllChunks.getBlockTipo(i, j, 1) != VAZIO) {
            if (dist_y_FT <= TAMANHO_AUX) {
                nochao_local = true;
                return nochao_local;
            }
        }
        if (escada_degrau != 0) {
            nochao_local = true;
            return nochao_local;
        }
        return false;
    }

    /**
     * Each change of column adds the step to thismob.desloc, the drift from home that
     * sorteiaDirecao reads; moving from column 4 to 6 adds 2.
     */
    private void calcIJ() {
        int i = (int) Math.floor((posJPCT.y + (tiles_wh / 2f)) / tiles_wh);
        int j = (int) Math.floor((posJPCT.x + (tiles_wh / 2f)) / tiles_wh);
        if (last_ij[0] != i || last_ij[1] != j) {
            if (last_ij[1] != j) {
                int dif = j - last_ij[1];
                thismob.desloc += dif;
            }
            last_ij[0] = i;
            last_ij[1] = j;
        }
    }

    /**
     * Sets the facing at once with no turning animation, unlike changeAng, and cancels any turn in
     * progress.
     */
    public void setDirFinal(int d) {
        dir = d;
        if (dir == -1) {
            ang = pi;
        } else {
            ang = 0.0f;
        }
        rodando_dir = 0;
        objeto.clearRotation();
        objeto.rotateY(ang);
        thismob.dir = (byte) dir;
        if (thismob.esse != null) {
            if (dir == 1) thismob.esse.setCulling(false);
            else thismob.esse.setCulling(true);
        }
    }

    /**
     * Each call moves a turn by pi/10, so a full turn takes about ten calls, and dir flips only
     * when the yaw crosses pi/2. A turn starts only from rest at exactly 0 or pi, which the clamps
     * guarantee. thismob.dir is overwritten with dir on every call, so a requested turn shows up
     * there only after the halfway point; rodando_dir keeps the rotation going until then.
     */
    private void changeAng(int new_dir) {
        if (ang > 0 && rodando_dir == 1) {
            ang = ang - ang_per_cicle;
            rodando_dir = 1;
            if (ang <= pi / 2f) {
                dir = 1;
            }
            if (ang <= 0) {
                ang = 0;
                rodando_dir = 0;
            }
        }
        if (ang < pi && rodando_dir == -1) {
            ang = ang + ang_per_cicle;
            rodando_dir = -1;
            if (ang >= pi / 2f) {
                dir = -1;
            }
            if (ang >= pi) {
                ang = pi;
                rodando_dir = 0;
            }
        }
        if (ang == pi && (new_dir == 1)) {
            if (rodando_dir == 0) {
                ang = ang - ang_per_cicle;
                rodando_dir = 1;
            }
        }
        if (ang == 0 && (new_dir == -1)) {
            if (rodando_dir == 0) {
                ang = ang + ang_per_cicle;
                rodando_dir = -1;
            }
        }
        thismob.dir = (byte) dir;
        objeto.clearRotation();
        objeto.rotateY(ang);
    }

    /**
     * Melee strike. It does nothing while attacking, turning or cooling down, or when the player
     * is dead or neither on ground nor on a ladder. If the mob itself is airborne, the strike
     * starts with a 60% chance to miss.
     */
    private void ataquePlayer(ObjetoPlayer player, float dt, float x, float y, int new_dir, float playerX, float playerAtackTime) {
        if (atacando || rodando_dir != 0 || player.morreu) return;
        if (!(player.no_chao || player.na_escada)) return;
        if (dt_aux != 0) return;
        // errou: o ataque nao causa dano (so empurra)
        boolean errou = false;
        if (!nochao) errou = ((float) Math.random()) <= 0.6;
        boolean bloqueado = player.animando_batida_parado || player.animando_batida_andando;
        // The player blocks only while swinging toward the mob: the mob is to the right and
        // qualdirecao is 1, or to the left and qualdirecao is -1.
        if (bloqueado) {
            if (x > playerX && player.qualdirecao == 1) {
                bloqueado = true;
            } else if (x < playerX && player.qualdirecao == -1) {
                bloqueado = true;
            } else {
                bloqueado = false;
            }
        }
        // Against a sword, types 7, 9 and 10 are stopped only by a sword of level 3 or higher, and
        // every other type always is. Without a sword, those three always hit and other types miss
        // half the time.
        if (bloqueado) {
            if (OtherTipos.isEspada(player.item_id_usado_atual, player.item_eh_box_atual)) {
                if ((tipo != 10 && tipo != 9 && tipo != 7)
                        || OtherTipos.getEspadaNivel(player.item_id_usado_atual, player.item_eh_box_atual) >= 3)
                    errou = true;
            } else {
                if (tipo == 10 || tipo == 9 || tipo == 7)
                    errou = false;
                else if (((float) Math.random()) <= 0.5)
                    errou = true;
            }
        }
        boolean couro = false;
        // Precision from XP. A miss stands only with chance precisao/10, so precision 3 keeps it
        // 30% of the time. A hit gets a roll with chance precisao/30; a success means reduced
        // damage 60% of the time and a miss otherwise.
        if (errou) {
            float pX = ManejaXP.getXPPrecisao() / 10f;
            if (((float) Math.random()) >= pX) errou = false;
        } else {
            float pX = ManejaXP.getXPPrecisao() / 30f;
            float r = (float) Math.random();
            if (r < pX) {
                if (((float) Math.random()) <= 0.6f) couro = true;
                else errou = true;
            }
        }
        thismob.esse.set_animacao(AnimNomes.ataque, visFinal);
        ManejaEfeitos.attack(thismob.tipo, i, j);
        if (!errou) {
            // While a dialogue is showing the player takes neither push nor damage; an open
            // inventory only stops the push.
            boolean naomenu = MRenderer.exibindoFala;
            if (!MRenderer.exibindo_invent && !naomenu)
                player.empurra(thismob.dir);
            if (!naomenu) {
                int dano = MobsValues.getDano(thismob.tipo);
                if (couro) {
                    // The compound assignment on an int truncates, so 5 becomes 4.
                    dano *= 0.8; // reducao de dano couro
                    ObjHitAux.makeHit(-1, (x + playerX) / 2f, y);
                }
                player.hurt(dano, true, true, false);
            }
        } else {
            if (!MRenderer.exibindo_invent && !MRenderer.exibindoFala) {
                player.empurra(thismob.dir);
                ObjHitAux.makeHit(-1, (x + playerX) / 2f, y);
            }
        }
        // Locks the attack; hurtAll clears the lock once the animation time has passed.
        atacando = true;
        bloqueado_ataque = true;
    }

    /**
     * Ranged throw: fires projectile id_arma in direction new_dir and locks the attack like a
     * melee strike.
     */
    private void ataquePlayer2(ObjetoPlayer player, float dt, float x, float y, int new_dir, float playerX, float playerAtackTime, int id_arma) {
        if (!atacando && rodando_dir == 0 && !player.morreu && (player.no_chao || player.na_escada) && dt_aux == 0) {
            PoolObjs.startProjetil(id_arma, x, y, new_dir, 0, true, false);
            thismob.esse.set_animacao(AnimNomes.ataque, visFinal);
            atacando = true;
            bloqueado_ataque = true;
        }
    }

    /**
     * Archer shot: turns toward the player and shoots. It leaves atacando false, so only the
     * dt_aux cooldown in hurtAll spaces the shots.
     */
    private void ataquePlayer3(ObjetoPlayer player, float dt, float x, float y, int new_dir, float playerX, float playerAtackTime, int id_arma) {
        if (player.morreu || !(player.no_chao || player.na_escada) || dt_aux != 0) return;
        float ppx = x;
        int new_dir_ = 1;
        if (ppx > MRenderer.player.posJPCT.x) new_dir_ = -1;
        if (new_dir_ != new_dir) changeAng(new_dir_);
        MRenderer.atiraEmPlayer(x, y);
        ManejaEfeitos.attack(thismob.tipo, i, j);
        thismob.esse.set_animacao(AnimNomes.ataque, visFinal);
        atacando = false;
        bloqueado_ataque = false;
    }

    /**
     * Flame attack: turns toward the player and starts a flame, which hurtAll moves with the mob
     * and ends after 3 seconds.
     */
    private void ataquePlayer4(ObjetoPlayer player, float dt, float x, float y, int new_dir, float playerX, float playerAtackTime) {
        if (atacando || rodando_dir != 0 || player.morreu) return;
        if (!(player.no_chao || player.na_escada)) return;
        if (dt_aux != 0) return;
        float ppx = x;
        int new_dir_ = 1;
        if (ppx > MRenderer.player.posJPCT.x) new_dir_ = -1;
        if (new_dir_ != new_dir) changeAng(new_dir_);
        thismob.esse.set_animacao(AnimNomes.ataque, visFinal);
        ManejaEfeitos.attack(thismob.tipo, i, j);
        flame = MRenderer.showFlame(x, y, new_dir_);
        atacando = true;
        bloqueado_ataque = true;
    }

    /**
     * provoca_dano returning -1 means the mob survives: red-blooded mobs splat and the health bar
     * updates. Any other result kills it through mataMob and frees the bar and the flame.
     */
    public void danoExterno(int coracoesque) {
        if (thismob.provoca_dano(coracoesque) == -1) {
            if (thismob.cor_sangue == Sangues.RED) {
                MRenderer.splatBlood(i, j, thismob.posJPCT.x, thismob.posJPCT.y, true, false);
            }
            if (barra_energia == null) barra_energia = PoolObjs.getBarraEnergy();
            barra_energia.provocaDano(thismob.coracoes, thismob.MAX_coracoes);
        } else {
            MRenderer.mataMob(i, j, thismob.posJPCT.x, thismob.posJPCT.y, thismob.tipo, thismob.cor_sangue, false, false, true);
            liberaBarraEnergia();
            if (flame != null) {
                flame.chegouFim();
                flame = null;
            }
        }
    }

    /**
     * Player hit. It returns provoca_dano's result, where -1 means the mob survived. It returns 0
     * when there is no mob description, and -1 with no damage while the balloon is visible. A
     * pickaxe hit on an aggressive mob stamps the time of the last fight.
     */
    public int acerta(int lvlpicareta, boolean critico, boolean picareta_tipo_X, boolean soupicareta, int[] last_pos) {
        if (thismob == null) return 0;
        if (thismob.agressivo) if (soupicareta) {
            MRenderer.last_dt_lutou = System.currentTimeMillis();
        }
        pos_playerPFujir = last_pos;
        if (pos_playerPFujir == null) pos_playerPFujir = MRenderer.last_pos;
        boolean visivel_tmp = true;
        if (baloon != null) {
            if (baloon.getVisibility()) visivel_tmp = false;
        }
        if (visivel_tmp) {
            // LEVA O DANO
            boolean fuja = false;
            // Flees always if fujao is set, or if fujao_on_low_energy is set and hearts are at
            // most a third of the maximum. Fleeing drops the current walk and sets chegou, so the
            // mob halts before picking an escape.
            if (thismob.fujao) {
                fuja = true;
            } else {
                if (thismob.fujao_on_low_energy && thismob.coracoes <= (thismob.MAX_coracoes / 3))
                    fuja = true;
            }
            if (thismob.tipo == 42)
                thismob.agressivo = true;
            if (fuja) {
                fugindo = true;
                fugindo_aux = false;
                tempo_fugindo = 0;
                andando = false;
                time_aux = 0;
                sorteou = false;
                chegou = true;
            }
            int tmp = thismob.provoca_dano(lvlpicareta);
            if (tmp == -1) {
                // Type 46 strikes back 16% of the time by lighting a fire one row below the
                // player's cell; the attack animation plays only if the fire was placed.
                if (tipo == 46) {
                    if (!MRenderer.player.morreu && ((float) Math.random()) <= 0.16) {
                        if (last_pos != null)
                            if (MRenderer.fires.putFire(last_pos[0] + 1, last_pos[1], 666, false)) {
                                thismob.esse.set_animacao(AnimNomes.ataque, visFinal);
                                ManejaEfeitos.attack(thismob.tipo, i, j);
                            }
                    }
                }
                if (thismob.cor_sangue == Sangues.RED) {
                    MRenderer.player.esse.bl.bloodyCurrentItem(critico);
                    MRenderer.splatBlood(i, j, thismob.posJPCT.x, thismob.posJPCT.y, true, picareta_tipo_X);
                }
                if (barra_energia == null) barra_energia = PoolObjs.getBarraEnergy();
                barra_energia.provocaDano(thismob.coracoes, thismob.MAX_coracoes);
            } else {
                MRenderer.mataMob(i, j, thismob.posJPCT.x, thismob.posJPCT.y, thismob.tipo, thismob.cor_sangue, critico, picareta_tipo_X, soupicareta);
                liberaBarraEnergia();
                if (flame != null) {
                    flame.chegouFim();
                    flame = null;
                }
            }
            return tmp;
        }
        return -1;
    }

    private void liberaBarraEnergia() {
        if (barra_energia != null) {
            PoolObjs.freeBarraEnergy(barra_energia);
            barra_energia = null;
        }
    }

    /**
     * Knockback works only on ground, when not jumping and at no more than 8 horizontal speed. The
     * impulse (6 * dir, 6) is marked qual_pulo 2, so walking does not override its arc. Pushes
     * caused locally are sent to peers.
     */
    public void empurra(int dir, boolean isMine) {
        if (nochao) if (!pulando) {
            if (Math.abs(v.x) > 8) return;
            if (isMine && MultiPlayer.ehMultiPlayer()) MultiPlayer.empurraMob(UIDD, (byte) dir);
            pulo.x = 6f * dir;
            pulo.y = 6.0f;
            body.applyCentralImpulseCauteloso(pulo.x, pulo.y);
            pulando = true;
            nochao = false;
            qual_pulo = 2;
        }
    }

    /**
     * Attack driver for aggressive mobs. While an attack runs, the mob faces the player, stands
     * still and times the animation: FPS_ANIMS * 2, or 3 seconds for flame. Otherwise, with the
     * player within distataque and in the same row (any row for archers), a ready cooldown picks
     * the attack, and dt_aux then counts to attack_time before the next.
     */
    private void hurtAll(RigidBody body, SimpleVector vector, float dt, boolean agressivo) {
        int attackBehaviour = MobsValues.getTipoAtaque(thismob.tipo);
        if (atacando) {
            // checo se ja acabou o ataque
            int new_dir = 1;
            if (thismob.posJPCT.x > MRenderer.player.posJPCT.x) new_dir = -1;
            if (new_dir != dir) changeAng(new_dir);
            thismob.esse.set_animacao(AnimNomes.ataque, visFinal);
            v.x = 0;
            andando = false;
            j_dest = j;
            dt_aux2 += dt;
            if (bloqueado_ataque) body.clearXForces();
            float timeToEndAttack = FPS_ANIMS * 2;
            if (attackBehaviour == MobsValues.FLAME_ATACK) {
                timeToEndAttack = 3;
                if (flame != null) flame.setPosDir(thismob.posJPCT.x, thismob.posJPCT.y, new_dir);
            }
            if (dt_aux2 >= timeToEndAttack) {
                dt_aux2 = 0;
                atacando = false;
                bloqueado_ataque = false;
                thismob.esse.set_animacao(AnimNomes.stand, visFinal);
                if (attackBehaviour == MobsValues.FLAME_ATACK) {
                    flame.chegouFim();
                    flame = null;
                }
            }
        }
        // Fleeing mobs stop attacking, except archers, which keep shooting.
        if (fugindo) if (attackBehaviour != MobsValues.ARROW_ATACK) return;
        ObjetoPlayer player = MRenderer.player;
        int[] last_pos = MRenderer.last_pos;
        SimpleVector posPlayer = MRenderer.player.posJPCT;
        if (GameConfigs.SERVER_GODMOD) return;
        int wd_bd_player = 0;
        // atacar se tiver do mesmo lado onde ele esta olhando.... thismob.dir
        int os_dois_estao_de_lados_opostos = thismob.dir;
        float distX_mob = vector.x - posPlayer.x;
        float distataque_mob = thismob.distataque;
        if (distX_mob > 0) {
            // player estah esquerda local
            if (thismob.dir == -1) wd_bd_player = 1;
        } else {
            // player estah direita local
            if (thismob.dir == 1) wd_bd_player = 1;
            distX_mob = Math.abs(distX_mob);
        }
        // ataque pulando: dano ao tocar o player
        if (MobsValues.getTipoAtaque(tipo) == MobsValues.JUMP_ATACK) {
            if (atacando) {
                float distX = posPlayer.x - vector.x;
                float distY = posPlayer.y - vector.y;
                distX = (float) Math.sqrt(distX * distX);
                distY = (float) Math.sqrt(distY * distY);
                if (distX <= 3.8f && distY <= 7.6f) {
                    // aplica O DANO!
                    boolean bloqueado = player.animando_batida_parado || player.animando_batida_andando;
                    if (bloqueado) {
                        if (vector.x > posPlayer.x && player.qualdirecao == 1) {
                            bloqueado = true;
                            if (((float) Math.random()) < 0.2f) bloqueado = false;
                        } else if (vector.x < posPlayer.x && player.qualdirecao == -1) {
                            bloqueado = true;
                            if (((float) Math.random()) < 0.2f) bloqueado = false;
                        } else bloqueado = false;
                    }
                    if (!bloqueado) {
                        boolean naomenu = MRenderer.exibindoFala;
                        if (!MRenderer.exibindo_invent && !naomenu)
                            player.empurra(thismob.dir);
                        if (!naomenu) player.hurt(MobsValues.getDano(thismob.tipo), true, true, false);
                    }
                    atacando = false;
                    bloqueado_ataque = false;
                }
            }
        }
        if (!atacando)
            if (distX_mob <= distataque_mob)
                if (i == last_pos[0] || attackBehaviour == MobsValues.ARROW_ATACK) {
                    if (dt_aux == 0) {
                        // seta que chegou para nao andar!
                        j_dest = j;
                        dt_aux2 = 0;
                        chegou = true;
                        andando = false;
                        if (attackBehaviour == MobsValues.FLAME_ATACK) {
                            ataquePlayer4(player, dt, vector.x, vector.y, os_dois_estao_de_lados_opostos, posPlayer.x, thismob.attack_time);
                        } else if (attackBehaviour == MobsValues.ARROW_ATACK) {
                            int id_arma = MobsValues.getArmaAtaque(thismob.tipo);
                            ataquePlayer3(player, dt, vector.x, vector.y, os_dois_estao_de_lados_opostos, posPlayer.x, thismob.attack_time, id_arma);
                        } else if (attackBehaviour != MobsValues.JUMP_ATACK && wd_bd_player != 0) {
                            // Throwers strike in melee within 0.6 and throw from farther away.
                            if (attackBehaviour == MobsValues.TROW_ATACK) {
                                if (distX_mob <= 0.6f) {
                                    ataquePlayer(player, dt, vector.x, vector.y, os_dois_estao_de_lados_opostos, posPlayer.x, thismob.attack_time);
                                } else {
                                    int id_arma = MobsValues.getArmaAtaque(thismob.tipo);
                                    ataquePlayer2(player, dt, vector.x, vector.y, os_dois_estao_de_lados_opostos, posPlayer.x, thismob.attack_time, id_arma);
                                }
                            } else {
                                ataquePlayer(player, dt, vector.x, vector.y, os_dois_estao_de_lados_opostos, posPlayer.x, thismob.attack_time);
                            }
                        }
                        // Starting the cooldown here also stops the body.
                        dt_aux += dt;
                        body.clearForces();
                        body.setLinearVelocity(0, 0);
                    } else {
                        dt_aux += dt;
                        if (dt_aux >= thismob.attack_time) {
                            dt_aux = 0;
                        }
                    }
                }
    }


    /**
     * Approach and jump attacks. The target is the local player, or in multiplayer the nearest
     * peer when that peer is closer. With server god mode only a peer can be targeted.
     */
    private void ataques(RigidBody body, SimpleVector vector, float dt, boolean needAtaqueTest) {
        // ataque perto
        if (fugindo) return; // para de atacar e vai embora
        if (!needAtaqueTest) return;
        int[] last_pos = MRenderer.last_pos;
        SimpleVector posPlayer = MRenderer.player.posJPCT;
        boolean esta_perto = true;
        if (GameConfigs.SERVER_GODMOD)
            esta_perto = false;
        if (MultiPlayer.ehMultiPlayer() || GameConfigs.SERVER_GODMOD) {
            // se for multiplayer, testo o player mais perto (se tiver)
            PlayerDumb pd = MultiPlayer.maisperto(vector);
            if (pd != null) if (pd.lastpos != null) {
                float distX_player_local = Math.abs(vector.x - posPlayer.x);
                float distX_player_coop = Math.abs(vector.x - pd.lastpos.x);
                if (distX_player_coop < distX_player_local || GameConfigs.SERVER_GODMOD) {
                    last_pos = pd.lastIJ;
                    posPlayer = pd.lastpos;
                    esta_perto = true;
                }
            }
        }
        // atacar se tiver do mesmo lado onde ele esta olhando.... thismob.dir
        int os_dois_estao_de_lados_opostos = thismob.dir;
        boolean eh_ataque_pulo = MobsValues.getTipoAtaque(tipo) == MobsValues.JUMP_ATACK;
        if (!pulando && nochao) {
            if (esta_perto) {
                float distX_mob = vector.x - posPlayer.x;
                float distataque_mob = thismob.distataque;
                if (distX_mob < 0) distX_mob = Math.abs(distX_mob);
                // Jump attackers in the same row and within range face the player and leap with
                // impulse (6 * dir, 9); atacando lets hurtAll check for contact.
                if (distX_mob <= distataque_mob) if (i == last_pos[0] && eh_ataque_pulo) if (!atacando) if (!pulando) {
                    // SETO PARA ATACAR O PLAYER!
                    j_dest = j;
                    chegou = true;
                    andando = false;
                    if (vector.x < posPlayer.x) thismob.dir = 1;
                    else thismob.dir = -1;
                    if (dt_aux == 0) {
                        pulo.x = impxb * thismob.dir;
                        pulo.y = impyb;
                        this.body.applyCentralImpulse(pulo.x, pulo.y);
                        thismob.esse.set_animacao(AnimNomes.ataque, visFinal);
                        ManejaEfeitos.attack(thismob.tipo, i, j);
                        pulando = true;
                        qual_pulo = 2;
                        atacando = true;
                        bloqueado_ataque = false;
                    }
                    dt_aux += dt;
                    if (dt_aux >= thismob.attack_time) {
                        dt_aux = 0;
                    }
                }
                int attackBehaviour = MobsValues.getTipoAtaque(thismob.tipo);
                // to de frente para o player, existe caminho livre ate ele?
                if (attackBehaviour == MobsValues.ARROW_ATACK || attackBehaviour == MobsValues.FLAME_ATACK) {
                    // ataques a distancia nao se aproximam
                } else {
                    // Same cell as the target: mobs that do not jump-attack face it and stop. If
                    // not attacking, the mob then walks one column on in its facing direction.
                    if (i == last_pos[0] && j == last_pos[1]) {
                        j_dest = last_pos[1];
                        andando = false;
                        time_aux = 0;
                        sorteou = false;
                        chegou = true;
                        if (!eh_ataque_pulo) {
                            if (vector.x < posPlayer.x) thismob.dir = 1;
                            else thismob.dir = -1;
                            if (!pulando) {
                                body.clearForces();
                                body.setLinearVelocity(0, 0);
                            }
                        }
                        if (atacando) {
                            // nao ataca !!
                        } else {
                            j_dest = j_dest + (1 * thismob.dir);
                            andando = true;
                            time_aux = 0;
                            sorteou = false;
                            chegou = false;
                            bloqueado_ataque = false;
                        }
                    } // i == last_pos[0] && j == last_pos[1] :: FIM ATACA !
                    else {
                        // testa se tem caminho !
                        if (thismob.tipo == 48 || thismob.tipo == 49 || thismob.tipo == 50 || attackBehaviour == MobsValues.ARROW_ATACK || attackBehaviour == MobsValues.FLAME_ATACK) {
                            // estes tipos nao perseguem o player
                        } else {
                            // A non-zero d means a path to the player was found, and a negative d
                            // turns the mob to -1. Type 46 within 6 columns may light a fire under
                            // the player instead (60%). Otherwise the mob walks to the player's
                            // column, clamped to 0 .. LADOCHUNKS - 1.
                            int d = AIaux.temCaminho((byte) os_dois_estao_de_lados_opostos, i, j, last_pos[0], last_pos[1], thismob.view, thismob.view);
                            boolean setou = false;
                            if (d != 0 || (i == last_pos[0] && j == last_pos[1])) {
                                if (tipo == 46
                                        && ((float) Math.random()) <= 0.6
                                        && !MRenderer.player.morreu && !andando && Math.abs(d) <= 6) {
                                    // Ataca distante ...
                                    if (MRenderer.fires.putFire(last_pos[0] + 1, last_pos[1], 666, false)) {
                                        thismob.esse.set_animacao(AnimNomes.ataque, visFinal);
                                        ManejaEfeitos.attack(thismob.tipo, i, j);
                                        setou = true;
                                    }
                                }
                                if (!setou) {
                                    if (d < 0) thismob.dir = -1;
                                    // muda se achou caminho entre o mob e o player ...
                                    j_dest = last_pos[1];
                                    if (j_dest >= LADOCHUNKS) j_dest = LADOCHUNKS - 1;
                                    if (j_dest < 0) j_dest = 0;
                                    andando = true;
                                    time_aux = 0;
                                    sorteou = false;
                                    chegou = false;
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Returns the new pulando. The order is: stuck check, ataques, swimming, per-type rules,
     * fleeing, then walking, arriving or waiting, then idle keyframes and high-hop speed. x_dest
     * is taken from j_dest at entry, so a destination chosen later in this call is steered toward
     * from the next call.
     */
    private boolean processaAI(RigidBody body, SimpleVector vector, int i, int j, float dt, boolean nochao, boolean pulando, float maxSpeed_walk, float maxSpeed_run, boolean agressivo, boolean tem_pulo_longo) {
        // fazer a IA
        byte new_dir = thismob.dir;
        float x_dest = j_dest * tiles_wh;
        // Spending 1.5 seconds in the same column drops the target and, unless the mob is fleeing,
        // draws a new direction.
        if (j_ant == j) {
            time_aux2 += dt;
            if (time_aux2 >= 1.5f) {
                // parado na mesma coluna tempo demais: sorteia de novo
                time_aux = 0;
                time_aux2 = 0;
                j_dest = j;
                time_aux = 0;
                sorteou = false;
                if (!fugindo) sorteiaDirecao();
                new_dir = thismob.dir;
                j_dest = -666;
                andando = false;
            }
        } else {
            time_aux2 = 0;
            j_ant = j;
        }
        ataques(body, vector, dt, agressivo);
        // Swimming moves at half walk speed in the facing direction. With a block ahead and x % 10
        // on that side (at most 5 moving right, at least 5 moving left), the mob hops with (1.4 *
        // dir, 9).
        if (na_agua)
            if (!pulando) {
                v = body.getLinearVelocity(v);
                if (new_dir > 0) v.x = maxSpeed_walk * 0.5f;
                else v.x = maxSpeed_walk * 0.5f * -1f;
                body.setLinearVelocity(v.x, v.y, bloqueado_ataque);
                float xxx = vector.x % tiles_wh;
                if (AllChunks.getBlockTipo(i, j + new_dir, 1) != 0) {
                    if ((xxx <= tiles_wh / 2f && new_dir > 0) || (xxx >= tiles_wh / 2f && new_dir < 0)) {
                        v.y = 0f;
                        body.setLinearVelocity(v.x, v.y, bloqueado_ataque);
                        pulo.x = new_dir * 1.4f;
                        pulo.y = impyb;
                        body.applyCentralImpulse(pulo.x, pulo.y);
                        qual_pulo = 1;
                        pulando = true;
                    }
                }
            }
        // An angry type 42 calms down once it is 12 or more columns from the player.
        if (thismob.tipo == 42 && thismob.agressivo)
            if (Math.abs(MRenderer.last_pos[1] - j) >= 12)
                thismob.agressivo = false;
        // Type 47 starts fleeing whenever the player is within one column.
        if (thismob.tipo == 47)
            if (Math.abs(j - pos_playerPFujir[1]) <= 1) {
                fugindo = true;
                tempo_fugindo = 0;
            }
        // Type 57 flees only while the player is within one column.
        if (thismob.tipo == 57) {
            if (Math.abs(j - pos_playerPFujir[1]) <= 1) {
                fugindo = true;
                tempo_fugindo = 0;
            }
            if (Math.abs(j - pos_playerPFujir[1]) > 1) {
                fugindo = false;
                tempo_fugindo = 0;
            }
        }
        if (atacando) {
            v.x = 0;
            andando = false;
            j_dest = j;
        }
        // The flee reacts while the player is within max_cercado columns (4, or 1 for type 47),
        // one decision per frame on ground.
        if (fugindo) {
            tempo_fugindo += dt;
            if (!pulando && nochao) {
                int dif_player_fug = (j - pos_playerPFujir[1]);
                int max_cercado = 4;
                if (thismob.tipo == 47) max_cercado = 1;
                if (Math.abs(dif_player_fug) <= max_cercado) {
                    tempo_fugindo = 0;
                    // The direction is chosen once per column; fugindo_aux resets when the mob
                    // leaves j_fugindo.
                    if (!fugindo_aux) {
                        fugindo_aux = true;
                        byte new_dir_fugindo = -1;
                        if (dif_player_fug >= 0) {
                            // player a esquerda: vai para a direita se puder
                            if (AIaux.podeIr((byte) 1, i, j, tem_pulo_longo)) {
                                new_dir_fugindo = 1;
                            }
                        } else {
                            // player a direita: so vai para a direita se nao puder ir para a esquerda
                            if (!AIaux.podeIr((byte) -1, i, j, tem_pulo_longo)) {
                                new_dir_fugindo = 1;
                            }
                        }
                        new_dir = new_dir_fugindo;
                        j_fugindo = j;
                    } else {
                        if (j != j_fugindo) fugindo_aux = false;
                    }
                    thismob.dir = new_dir;
                    // Each decision moves 0 or 1 column away.
                    j_dest = j + new_dir * (int) Math.floor((float) (2 * Math.random()));
                    if (j_dest >= LADOCHUNKS) j_dest = LADOCHUNKS - 1;
                    if (j_dest < 0) j_dest = 0;
                    andando = true;
                    time_aux = 0;
                    sorteou = false;
                    chegou = false;
                } else {
                    // With the player out of reach, fleeing ends after tempo_fuga seconds.
                    if (tempo_fugindo > thismob.tempo_fuga) {
                        fugindo = false;
                        fugindo_aux = false;
                        tempo_fugindo = 0;
                    }
                }
            }
        }
        // anda
        if (!andando) {
            if (!pulando && nochao) {
                // A new walk covers 0 to Nblocos_liv columns with equal chance; with 3 free
                // columns that is 0, 1, 2 or 3. Type 43 turns any non-zero draw into one step 30%
                // of the time and no step otherwise.
                int Nblocos_liv = AIaux.quantosBlocos(new_dir, i, j, tem_pulo_longo, thismob.view, MobsValues.ehAnimal(tipo));
                int Nblocos_porandarrandom = (int) Math.floor((float) (Math.random() * (Nblocos_liv + 1)));
                if (thismob.tipo == 43)
                    if (Nblocos_porandarrandom != 0) if (((float) Math.random()) >= 0.7f) {
                        Nblocos_porandarrandom = 1;
                    } else {
                        Nblocos_porandarrandom = 0;
                    }
                j_dest = j + Nblocos_porandarrandom * new_dir;
                if (j_dest >= LADOCHUNKS) j_dest = LADOCHUNKS - 1;
                if (j_dest < 0) j_dest = 0;
                andando = true;
                time_aux = 0;
                sorteou = false;
                chegou = false;
            }
        } else {
            if (!chegou) {
                // Still short of x_dest in the walking direction.
                if ((vector.x < x_dest && new_dir > 0) || (vector.x > x_dest && new_dir < 0)) {
                    if (!pulando && nochao) {
                        // pulo ??
                        // se tiver blocos na frente que nao consegue subir...
                        // so bloqueio se nao tiver uma escada!!!!!!!!!!!!!!!
                        if ((AllChunks.getBlockTipo(i, j + new_dir, 1) != VAZIO || AllChunks.ehEscada(i, j + new_dir, 1) == new_dir)
                                && (AllChunks.getBlockTipo(i - 1, j + new_dir, 1) == VAZIO) && AllChunks.ehEscada(i - 1, j + new_dir, 1) == 0) {
                            // pulo alto!
                            if ((AllChunks.getBlockTipo(i - 1, j, 1) == VAZIO)) {
                                float xxx = (j * tiles_wh);
                                boolean condicaoPulo = false;
                                if ((new_dir > 0 && vector.x > xxx) || (new_dir < 0 && vector.x < xxx))
                                    condicaoPulo = true;
                                if (condicaoPulo) {
                                    // so pula se nao tiver teto na cabeca
                                    pulo.x = 1.4f * new_dir;
                                    pulo.y = impya;
                                    body.applyCentralImpulse(pulo.x, pulo.y);
                                    qual_pulo = 1;
                                    pulando = true;
                                }
                            }
                        } else if (tem_pulo_longo) {
                            // Long jump over a gap three cells deep, with clear cells above and
                            // two columns ahead; it starts 2.5 units past the column centre.
                            if (AllChunks.getBlockTipo(i, j + new_dir, 1) == VAZIO) {
                                if (AllChunks.getBlockTipo(i + 1, j + new_dir, 1) == VAZIO) {
                                    if (AllChunks.getBlockTipo(i + 2, j + new_dir, 1) == VAZIO) {
                                        // EH EH O NOSSO PULO LONGOOOOO!!!
                                        // ve se consegue cair no bloco
                                        if ((AllChunks.getBlockTipo(i - 1, j, 1) == VAZIO)) {
                                            if ((AllChunks.getBlockTipo(i - 1, j + new_dir, 1) == VAZIO)) {
                                                if ((AllChunks.getBlockTipo(i - 1, j + (new_dir * 2), 1) == VAZIO)) {
                                                    if ((AllChunks.getBlockTipo(i, j + (new_dir * 2), 1) == VAZIO)) {
                                                        // existe caminho livre para o pulo longo!
                                                        float xxx = (j * tiles_wh);
                                                        boolean condicaoPulo = false;
                                                        if ((new_dir > 0 && vector.x > xxx + 2.5f) || (new_dir < 0 && vector.x < xxx - 2.5f))
                                                            condicaoPulo = true;
                                                        if (condicaoPulo) {
                                                            // so pula se nao tiver teto na cabeca
                                                            pulo.x = impxb * new_dir;
                                                            pulo.y = impyb;
                                                            body.applyCentralImpulse(pulo.x, pulo.y);
                                                            qual_pulo = 2;
                                                            pulando = true;
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                    // Ground speed is walk, or run when fleeing or when type 42 is angry. A long
                    // jump in flight is left alone.
                    if (nochao && (!pulando || qual_pulo != 2)) {
                        v = body.getLinearVelocity(v);
                        float maxSpeed_walk_final = maxSpeed_walk;
                        if (fugindo) {
                            maxSpeed_walk_final = maxSpeed_run;
                        }
                        if (thismob.tipo == 42 && thismob.agressivo) {
                            maxSpeed_walk_final = maxSpeed_run;
                        }
                        if (new_dir > 0) v.x = maxSpeed_walk_final;
                        else v.x = maxSpeed_walk_final * -1f;
                        v.z = 0;
                        body.setLinearVelocity(v.x, v.y, bloqueado_ataque);
                    }
                } else {
                    chegou = true;
                }
            } else {
                // Arrived: the mob stops, and the first pass draws a wait of 0 to 4 seconds. When
                // the wait runs out, the mob draws a new direction (unless fleeing) and clears the
                // target.
                if (nochao) {
                    body.clearForces();
                    body.setLinearVelocity(0, 0);
                    thismob.esse.set_animacao(AnimNomes.stand, visFinal);
                    if (time_aux <= 0) {
                        if (!sorteou) {
                            time_aux = (float) (Math.random() * 4);
                            sorteou = true;
                        } else {
                            sorteou = false;
                            time_aux = 0;
                            if (!fugindo) sorteiaDirecao();
                            j_dest = -666;
                            andando = false;
                        }
                    } else {
                        time_aux -= dt;
                    }
                }
            }
        }
        // aqui atualiza a animacao
        if ((thismob.tipo == 58 || thismob.tipo == 59) && (thismob.esse.getAnimacaoAtual() == AnimNomes.stand)) {
            if (lastdt_aux == 0) {
                if (((float) Math.random()) <= 0.5f) {
                    if (((float) Math.random()) <= 0.5f) {
                        lastanim = 1;
                        thismob.esse.setKeyFrame((byte) 1);
                    } else {
                        lastanim = 2;
                        thismob.esse.setKeyFrame((byte) 2);
                    }
                } else {
                    lastanim = 0;
                }
            }
            lastdt_aux += dt;
            if (lastdt_aux <= 1.0f) {
                if (lastanim == 1)
                    thismob.esse.setKeyFrame(lastanim);
            }
            if (lastdt_aux <= 0.5f) {
                if (lastanim == 2)
                    thismob.esse.setKeyFrame(lastanim);
            }
            if (lastdt_aux >= 2.0f) {
                lastdt_aux = 0;
                thismob.esse.setKeyFrame((byte) 0);
                lastanim = 0;
            }
        }
        // During a high hop the horizontal speed is forced to 10, or 12 when fleeing, so the mob
        // clears the step.
        if (qual_pulo == 1) {
            if (pulando) {
                v = body.getLinearVelocity(v);
                if (!fugindo) v.x = 10.0f * new_dir;
                else v.x = 12.0f * new_dir;
                body.setLinearVelocity(v.x, v.y, bloqueado_ataque);
            }
        }
        return pulando;
    }

    /**
     * Beyond longedecasa columns from home the mob heads back: desloc 7 with longedecasa 5 gives
     * -1, and desloc -7 gives 1. Otherwise it picks either way with equal chance. Nothing changes
     * while attacking.
     */
    private void sorteiaDirecao() {
        if (atacando) return;
        int indice = Math.abs(thismob.desloc);
        float val = (float) (Math.random());
        if (indice > thismob.longedecasa) {
            int newdir = -1;
            if (thismob.desloc <= 0) newdir = 1;
            thismob.dir = (byte) newdir;
        } else if (val < 0.5f) thismob.dir = 1;
        else thismob.dir = -1;
    }

    /**
     * Hands out descending ids from the shared counter, wrapping back to Long.MAX_VALUE when
     * Long.MIN_VALUE is reached.
     */
    public void setUIDD() {
        lastUIDD--;
        if (lastUIDD == Long.MIN_VALUE) lastUIDD = Long.MAX_VALUE;
        UIDD = lastUIDD;
    }
}
