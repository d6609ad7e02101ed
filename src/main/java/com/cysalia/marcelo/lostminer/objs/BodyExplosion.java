/*
 * Pools twelve sprite pieces that scatter, spin and fade when a mob body bursts apart. explode
 * picks up to six hidden pieces, textures them from a cell of the "anim" sheet chosen by mob or by
 * line and column, places them at the given point and gives each an alternating sideways push and
 * a random vertical push. atualiza must then be called each frame: it moves visible pieces, damps
 * their pushes, starts their fade on a solid block or once falling, and hides and recycles them
 * when the fade ends. particulas_on counts the pieces currently shown.
 */
package com.cysalia.marcelo.lostminer.objs;

import com.cysalia.marcelo.lostminer.chunk.AllChunks;
import com.cysalia.marcelo.lostminer.globalvalues.MobsValues;
import com.cysalia.marcelo.lostminer.utils.SpriteAux;
import com.threed.jpct.Object3D;
import com.threed.jpct.PolygonManager;
import com.threed.jpct.SimpleVector;
import com.threed.jpct.TextureInfo;
import com.threed.jpct.TextureManager;

public class BodyExplosion {
    /**
     * Slot n always holds body part type n % num_body, so its shape and texture insets depend on
     * the slot, not on the call that reuses it.
     */
    public Object3D[] particulas;
    public float[] forcax, forcay;
    /**
     * Fade level per piece; 12 marks "not fading yet", and values of 8 or less are applied as jPCT
     * transparency and count down to 0.
     */
    private float[] transp;
    /**
     * True when the piece's horizontal push started non-negative; such pieces spin by -4*dt per
     * update, the others by +4*dt.
     */
    public boolean[] dirRot;
    private int texID;
    /**
     * larguraX/Y are the size of one sheet cell in UV units and pixelX/Y the size of one pixel, so
     * a cell spans 16 pixels.
     */
    private double larguraX, larguraY, pixelX, pixelY;
    public static final float tiles_wh = 10.0f;
    public static final SimpleVector vaux = new SimpleVector();
    private int num_body = 6;
    /**
     * Two full sets of body parts, so two bursts can be on screen together.
     */
    private int num_part = num_body * 2;
    private float tempo_de_duracao = 0.2f;
    public int particulas_on = 0;
    private int sortOffsetBase = -10010;
    /**
     * Sign of the last horizontal push; it flips for every piece launched and is kept across
     * calls, so consecutive pieces fly to opposite sides.
     */
    private int lastSig = 1;


    private SimpleVector uv1 = new SimpleVector(), uv2 = new SimpleVector(), uv3 = new SimpleVector();


    public BodyExplosion() {
        particulas = new Object3D[num_part];
        forcax = new float[num_part];
        forcay = new float[num_part];
        transp = new float[num_part];
        dirRot = new boolean[num_part];
        texID = TextureManager.getInstance().getTextureID("anim");
        larguraX = 1d / 32d;//mancha a cada ?? px
        larguraY = 1d / 32d;//mancha a cada ?? px
        pixelX = 1d / 512d;//1 px
        pixelY = 1d / 512d;//1 px

        // Every piece is created hidden with its texture already set, so explode only has to
        // retexture and place it.
        for (int i = 0; i < num_part; i++) {
            particulas[i] = criaParticula(i);
            particulas[i].setTransparency(10);
            forcax[i] = 0f;
            forcay[i] = 0f;
            transp[i] = 12f;
            setTexture(particulas[i], i, 0, 0);
            particulas[i].setVisibility(false);
            particulas[i].setSortOffset(sortOffsetBase);

        }
    }

    /**
     * Size depends only on the part type: 0 gets 3.0 by 4.8, 1 gets 3.0 by 3.0, and 2 to 5 get 1.3
     * by 3.5; e.g. slot 7 gives 7 % 6 = 1, a 3.0 by 3.0 square.
     */
    private Object3D criaParticula(int i) {
        Object3D temp = null;
        int t = i % num_body;
        if (t == 0) {
            temp = SpriteAux.criaSprite(3.0f, 4.8f);
        }
        if (t == 1) {
            temp = SpriteAux.criaSprite(3.0f, 3.0f);
        }
        if (t == 2 || t == 3) {
            temp = SpriteAux.criaSprite(1.3f, 3.5f);
        }
        if (t == 4 || t == 5) {
            temp = SpriteAux.criaSprite(1.3f, 3.5f);
        }
        return temp;
    }

    /**
     * Picks per-part pixel insets that crop a different region of the same sheet cell for each
     * part type, then delegates to the public setTexture with a 32 by 32 grid.
     */
    private void setTexture(Object3D obj, int i, int linha, int coluna) {
        int t = i % num_body;
        if (t == 0) {
            setTexture(obj, "anim", 32, 32, linha, coluna, 1 * pixelX, 8 * pixelX, 5 * pixelY, 0 * pixelY);
        }
        if (t == 1) {
            setTexture(obj, "anim", 32, 32, linha, coluna, 9 * pixelX, 0, 9 * pixelY, 0 * pixelY);
        }
        if (t == 2 || t == 3) {
            setTexture(obj, "anim", 32, 32, linha, coluna, 13 * pixelX, 0, 0, 8 * pixelY);
        }
        if (t == 4 || t == 5) {
            setTexture(obj, "anim", 32, 32, linha, coluna, 9 * pixelX, 4 * pixelX, 0, 8 * pixelY);
        }

        obj.touch();
    }


    /**
     * A first entry of -1 from getLCBodyOutros means the mob has no burst, so nothing is launched.
     */
    public void explodeOutros(float x, float y, int mob) {
        int[] lc = MobsValues.getLCBodyOutros(mob);
        if (lc[0] != -1)
            explode(x, y, lc[0], lc[1]);
    }

    public void explode(float x, float y, int mob) {
        int[] lc = MobsValues.getLCBody(mob);
        explode(x, y, lc[0], lc[1]);
    }

    /**
     * Scans slots from 0 and takes hidden ones until six are launched; if fewer than six are free,
     * only those are used, and since type is slot % 6, free slots that are not consecutive can
     * repeat a part type.
     */
    public void explode(float x, float y, int linha, int coluna) {
        int contaBodyPart = 0;
        for (int n = 0; n < num_part; n++) {
            if (!particulas[n].getVisibility()) {
                setTexture(particulas[n], n, linha, coluna);

                if (lastSig == 1) {
                    lastSig = -1;
                } else {
                    lastSig = 1;
                }
                // The transforms are reset before placing, as translate and rotateZ add to
                // whatever the recycled slot still carries.
                particulas[n].clearTranslation();
                particulas[n].clearRotation();
                particulas[n].translate(x, y, -10.0f);
                particulas[n].rotateZ((float) (Math.random() * Math.PI));
                particulas[n].setVisibility(true);
                particulas_on++;
                particulas[n].setTransparency(10);
                transp[n] = 12.0f;
                // Horizontal push magnitude is 4 to 9 with the alternating sign; vertical push is
                // 0.8 to 1.2 times -12, i.e. between -14.4 and -9.6.
                forcax[n] = (float) (lastSig * (4 + Math.random() * 5));
                forcay[n] = (float) (0.8f + Math.random() * 0.4f) * -12.0f;
                if (forcax[n] >= 0) dirRot[n] = true;
                else dirRot[n] = false;
                contaBodyPart++;
                if (contaBodyPart >= num_body) {
                    break;
                }
            }
        }
    }

    public void atualiza(float dt) {
        for (int n = 0; n < num_part; n++) {
            if (particulas[n].getVisibility()) {
                // While transp is 12, av is recomputed from 12 every call; e.g. dt 0.02 gives 12 -
                // 0.02 / 0.2 * 10 = 11, above 8, so nothing is stored and the piece keeps its
                // launch transparency. A single dt of 0.08 or more gives 8 or less and starts the
                // fade at once.
                float av = dt / tempo_de_duracao;
                av = transp[n] - av * 10.0f;
                if (av <= 8) {
                    transp[n] = av;
                }
                // Constant 20*dt drift along y, plus the damped pushes scaled by 2 and 4.
                particulas[n].translate(0, 20.0f * dt, 0);
                particulas[n].translate(forcax[n] * 2 * dt, forcay[n] * 4 * dt, 0);
                // Horizontal push shrinks toward zero, twice as fast above magnitude 4; a large dt
                // can carry it past zero, after which the other branch pulls it back.
                if (forcax[n] >= 0) {
                    if (forcax[n] <= 4)
                        forcax[n] -= dt * 4;
                    else
                        forcax[n] -= dt * 8;
                } else if (forcax[n] <= 0) {
                    if (forcax[n] >= -4)
                        forcax[n] += dt * 4;
                    else
                        forcax[n] += dt * 8;
                }
                // Vertical push grows by 20*dt until it passes 4, which also triggers the fade
                // below.
                if (forcay[n] <= 4) forcay[n] += dt * 20.0f;


                // Converts the world center to grid cells of size tiles_wh, offset by half a tile;
                // e.g. x 23 gives (23 + 5) / 10 = 2.8, column 2.
                float cx = (particulas[n].getTransformedCenter(vaux).x + tiles_wh / 2.0f) / tiles_wh;
                float cy = (particulas[n].getTransformedCenter(vaux).y + tiles_wh / 2.0f) / tiles_wh;

                boolean colide = false;
                // The block lookup runs only before the fade starts, using row cy and column cx on
                // layer 1; any non-zero type counts as a hit.
                if (av > 8)
                    colide = AllChunks.getBlockTipoSEMPRECONCEITO((int) Math.floor(cy), (int) Math.floor(cx), 1) != 0;
                // The first hit or falling push clamps the fade to 8 once; later calls subtract dt
                // / 0.2 * 10, e.g. 1 per call at dt 0.02, reaching 0 after eight calls.
                if (colide || forcay[n] >= 4) {
                    if (av > 8) {
                        transp[n] = 8; //so no primeiro
                        av = 8;
                    }
                }

                if (av <= 8)
                    particulas[n].setTransparency((int) av);
                float dr = dt * 4;
                if (dirRot[n]) dr = -4 * dt;
                particulas[n].rotateZ(dr);


                // At the end of the fade the slot is hidden, restored to its initial transparency
                // and fade value, and becomes free for the next explode.
                if (av <= 0) {
                    particulas[n].setVisibility(false);
                    particulas[n].setTransparency(10);
                    particulas_on--;
                    transp[n] = 12.0f;
                }
            }
        }
    }

    /**
     * Fills uv1..uv3 with corners of cell (column, line): the far corner ((column + 1) * larguraX
     * - inset_Left, (line + 1) * larguraY - inset_Top) and the near corner (column * larguraX +
     * inset_Right, line * larguraY + inset_Bottom); e.g. column 2 with a one pixel left inset
     * gives u = 3/32 - 1/512 ≈ 0.0918. swap_ABC picks which triangle of the quad the three corners
     * describe.
     */
    private void uvSet(int column, int line, boolean swap_ABC, double inset_Left, double inset_Right, double inset_Top, double inset_Bottom) {

        if (!swap_ABC) {
            uv1.set((float) (larguraX + larguraX * column - inset_Left), (float) (larguraY + larguraY * line - inset_Top), 0f);
            uv2.set((float) (larguraX * column + inset_Right), (float) (larguraY + larguraY * line - inset_Top), 0f);
            uv3.set((float) (larguraX * column + inset_Right), (float) (larguraY * line + inset_Bottom), 0f);
        } else {
            uv1.set((float) (larguraX * column + inset_Right), (float) (larguraY * line + inset_Bottom), 0f);
            uv2.set((float) (larguraX + larguraX * column - inset_Left), (float) (larguraY * line + inset_Bottom), 0f);
            uv3.set((float) (larguraX + larguraX * column - inset_Left), (float) (larguraY + larguraY * line - inset_Top), 0f);
        }
    }

    /**
     * swap_ABC starts true and flips after each polygon, so polygons alternate between the two
     * triangles of the cell; polygons 0 and 1 take the corners in uv1, uv2, uv3 order, 2 and 3 in
     * reverse order, and any further polygon gets a null TextureInfo.
     */
    public void setTexture(final Object3D object, final String cTexture, int texture_width, int texture_height, int line, int column, double inset_Left, double inset_Right, double inset_Top, double inset_Bottom) {
        boolean swap_ABC = true;
        object.setTexture(cTexture);
        PolygonManager pm = object.getPolygonManager();
        int maxPolygons = pm.getMaxPolygonID();
        TextureInfo ti;
        for (int x = 0; x < maxPolygons; x++) {
            uvSet(column, line, swap_ABC, inset_Left, inset_Right, inset_Top, inset_Bottom);

            if ((x == 0) || (x == 1)) {
                ti = new TextureInfo(texID, uv1.x, uv1.y, uv2.x, uv2.y, uv3.x, uv3.y);
            } else {
                ti = null;
            }
            if ((x == 2) || (x == 3)) {
                ti = new TextureInfo(texID, uv3.x, uv3.y, uv2.x, uv2.y, uv1.x, uv1.y);
            }
            pm.setPolygonTexture(x, ti);
            swap_ABC = !swap_ABC;
        }
        object.touch();
    }
}
