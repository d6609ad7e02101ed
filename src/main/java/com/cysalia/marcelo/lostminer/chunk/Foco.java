/*
 * Tracks and draws the player's tile-selection cursor: a 5x5 grid of focus sprites around the
 * player with its centre and four corners left out, plus a highlight sprite for a valid target,
 * another for an invalid one, and two tutorial pointer sprites. setValues caches the grid's
 * projected screen corners, and atualiza keeps the grid on the player's tile. click turns a screen
 * touch into a world tile using those cached corners, checks it through AllChunks, and stores it
 * in posicao. getPosClicada, finalmenteclicou and release then read or clear that selection, with
 * lastI/lastJ at -99 meaning nothing is selected.
 */
package com.cysalia.marcelo.lostminer.chunk;

import com.cysalia.marcelo.lostminer.game.MCamera;
import com.cysalia.marcelo.lostminer.game.MRenderer;
import com.cysalia.marcelo.lostminer.globalvalues.BlocosTipos;
import com.cysalia.marcelo.lostminer.globalvalues.OtherTipos;
import com.cysalia.marcelo.lostminer.utils.Object3DAux;
import com.cysalia.marcelo.lostminer.utils.SpriteAux;
import com.threed.jpct.FrameBuffer;
import com.threed.jpct.Interact2D;
import com.threed.jpct.Object3D;
import com.threed.jpct.SimpleVector;
import com.threed.jpct.World;

/**
 * Tile row i maps to y and column j maps to x, each scaled by tiles_wh, throughout the class.
 */
public class Foco {

    private static final int radius = 2;
    /**
     * With radius 2 the grid is 5 cells on a side.
     */
    private static final int TOTAL = (radius * 2) + 1;
    private static final float tiles_wh = 10.0F;
    /**
     * Depth of -11, one unit beyond a tile's width.
     */
    private static final float z = -(tiles_wh) - 1;

    /**
     * Grid-relative corner cells in the range -radius..radius; the constructor adds radius to
     * compare them with 0-based loop indices.
     */
    private static final int borda_1_i = -radius, borda_1_j = -radius;
    private static final int borda_2_i = -radius, borda_2_j = radius;
    private static final int borda_3_i = radius, borda_3_j = -radius;
    private static final int borda_4_i = radius, borda_4_j = radius;

    private SimpleVector topLeft;
    private SimpleVector topRight;
    private SimpleVector origin;
    private SimpleVector bottomLeft;
    float tam;

    /**
     * Scratch vectors reused by every click call.
     */
    private SimpleVector aux1 = new SimpleVector(), aux2 = new SimpleVector();

    /**
     * -99 is the "no selected cell" sentinel checked by getPosClicada and finalmenteclicou.
     */
    private int lastI = -99, lastJ = -99;
    /**
     * Starts at -1 so the first atualiza call sees the player as moved.
     */
    private int lastPlayerI = -1, lastPlayerJ = -1;
    /**
     * Last selected world tile as {row, column}.
     */
    private int[] posicao = new int[2];

    /**
     * centro marks a target AllChunks accepts, and centro2 marks one it rejects; click shows only
     * one of them at a time.
     */
    private Object3D centro, centro2;

    private Object3D tutorial_aux, tutorial_aux2;

    private Object3D focos;

    public Foco(World world) {
        //cria centro!
        centro = SpriteAux.criaSprite(tiles_wh, tiles_wh);
        SpriteAux.setTexture(centro, "anim", 32, 32, 3, 6, false);
        centro.setSortOffset(-2E09F);
        centro.setTransparency(10);
        centro.clearTranslation();
        // Shifts each sprite by half a tile in x and y and places it at depth z; click later
        // positions it only through translate.
        centro.setOrigin(new SimpleVector(-tiles_wh / 2, -tiles_wh / 2, z));
        centro.setVisibility(false);
        world.addObject(centro);

        centro2 = SpriteAux.criaSprite(tiles_wh, tiles_wh);
        SpriteAux.setTexture(centro2, "anim", 32, 32, 3, 7, false);
        centro2.setSortOffset(-2E09F);
        centro2.setTransparency(10);
        centro2.clearTranslation();
        centro2.setOrigin(new SimpleVector(-tiles_wh / 2, -tiles_wh / 2, z));
        centro2.setVisibility(false);
        world.addObject(centro2);

        //TUTORIAL
        tutorial_aux = SpriteAux.criaSprite(tiles_wh * .8f, tiles_wh * .8f);
        SpriteAux.setTexture(tutorial_aux, "anim", 32, 32, 12, 3, false);
        tutorial_aux.setSortOffset(-2E09F);
        tutorial_aux.setTransparency(10);
        tutorial_aux.clearTranslation();
        tutorial_aux.setOrigin(new SimpleVector(-(tiles_wh * .8f) / 2, -(tiles_wh * .8f) / 2, z));
        tutorial_aux.setVisibility(false);
        world.addObject(tutorial_aux);

        tutorial_aux2 = SpriteAux.criaSprite(tiles_wh, tiles_wh);
        SpriteAux.setTexture(tutorial_aux2, "anim", 32, 32, 13, 3, false);
        tutorial_aux2.setSortOffset(-1E09F);
        tutorial_aux2.setTransparency(10);
        tutorial_aux2.clearTranslation();
        tutorial_aux2.setOrigin(new SimpleVector(-tiles_wh / 2, -tiles_wh / 2, z));
        tutorial_aux2.setVisibility(false);
        world.addObject(tutorial_aux2);

        //cria a grade de focos ao redor do jogador:
        Object3D o = SpriteAux.criaSprite(tiles_wh, tiles_wh);
        SpriteAux.setTexture(o, "anim", 32, 32, 3, 5, false);

        // Object3DAux is reset before any cell is added, and get3D is called after the last one.
        Object3DAux.reset();
        Object3DAux.addNewTerrainCell(o, 0, 0);

        for (int i = 0; i < TOTAL; ++i) {
            for (int j = 0; j < TOTAL; ++j) {
                // The checks skip grid index (2,2) and the four corners (0,0), (0,4), (4,0) and
                // (4,4), so the loop adds 20 clones.
                if (i != radius || j != radius) {//Nunca vai pegar um ponto do centro
                    if (i != (borda_1_i + radius) || j != (borda_1_j + radius)) {//Nunca vai pegar um ponto da borda
                        if (i != (borda_2_i + radius) || j != (borda_2_j + radius)) {//Nunca vai pegar um ponto da borda
                            if (i != (borda_3_i + radius) || j != (borda_3_j + radius)) {//Nunca vai pegar um ponto da borda
                                if (i != (borda_4_i + radius) || j != (borda_4_j + radius)) {//Nunca vai pegar um ponto da borda
                                    Object3D e = o.cloneObject();
                                    // Example: i=0, j=1 gives an offset of (-10, -20), two rows up
                                    // and one column left of the centre.
                                    e.translate(tiles_wh * (j - radius), tiles_wh * (i - radius), 0);
                                    Object3DAux.addNewTerrainCell(e, 0, 0);
                                }
                            }
                        }
                    }
                }
            }
        }

        focos = Object3DAux.get3D();
        focos.setTransparency(2);
        focos.setTransparencyMode(1);
        focos.setSortOffset(-2E09F);
        focos.setTexture("anim");
        focos.setVisibility(false);
        world.addObject(focos);


    }

    /**
     * Projects the grid's top-left, top-right and bottom-left outer corners, plus the point (0,0),
     * to screen space at depth d. click must not run before this, because it reads the cached
     * values.
     */
    public void setValues(FrameBuffer buffer, MCamera camera, int i, int j) {
        SimpleVector v = new SimpleVector();
        float d = -(tiles_wh) * 2;
        v.set((j - radius) * tiles_wh, (i - radius) * tiles_wh, d);
        v.x -= tiles_wh / 2;
        v.y -= tiles_wh / 2;

        topLeft = Interact2D.project3D2D(camera, buffer, v);

        v.set((j + radius) * tiles_wh, (i - radius) * tiles_wh, d);
        v.x += tiles_wh / 2;
        v.y -= tiles_wh / 2;

        topRight = Interact2D.project3D2D(camera, buffer, v);

        v.set((j - radius) * tiles_wh, (i + radius) * tiles_wh, d);
        v.x -= tiles_wh / 2;
        v.y += tiles_wh / 2;

        bottomLeft = Interact2D.project3D2D(camera, buffer, v);

        v.set(0, 0, d);
        origin = Interact2D.project3D2D(camera, buffer, v);

        // Example: topLeft.x=100 and topRight.x=350 give tam = 250/5 = 50 pixels per cell.
        tam = (topRight.x - topLeft.x) / (float) TOTAL;//TAM DE cada bloquinho
    }

    /**
     * Re-anchors the grid on the player's tile every call, but hides the sprites and drops the
     * selection only when the tile has changed.
     */
    public void atualiza(int i, int j) {
        focos.clearTranslation();
        focos.translate(j * tiles_wh, i * tiles_wh, -tiles_wh);

        if (i != lastPlayerI || j != lastPlayerJ) {
            focos.setVisibility(false);
            centro.setVisibility(false);
            centro2.setVisibility(false);
            lastI = -99;
            lastJ = -99;
        }
        lastPlayerI = i;
        lastPlayerJ = j;
    }

    /**
     * Returns true only when a touch lands on a new non-corner cell, after updating the highlight
     * and posicao. Repeating the same cell returns false and leaves the state as it is.
     */
    public boolean click(float x, float y, FrameBuffer buffer, MCamera camera, boolean QUEBRAR, int tipo) {
        aux1.set(lastPlayerJ * tiles_wh, lastPlayerI * tiles_wh, -tiles_wh);
        Interact2D.project3D2D(camera, buffer, aux1, aux2);

        //Percebe o desvio. (lembrando que nao mexe no Z) por isso funciona no player e parado
        float moveX = (aux2.x - origin.x);
        float moveY = (aux2.y - origin.y);

        float a = (float) (topLeft.x + moveX);
        float b = (float) (topRight.x + moveX);
        float c = (float) (topLeft.y + moveY);
        float d = (float) (bottomLeft.y + moveY);

        if (x >= a && x <= b && y >= c && y <= d) {

                int h = 0;
                // The bounds are strict, so a touch exactly on a cell border leaves h at 0 and
                // nothing is selected.
                for (int n = 1; n <= TOTAL; ++n) {
                    float f1 = (a + (n - 1) * tam);
                    float f2 = f1 + tam;
                    if (x > f1 && x < f2) {
                        h = n;
                    }
                }
                int k = 0;
                for (int n = 1; n <= TOTAL; ++n) {
                    float f1 = (c + (n - 1) * tam);
                    float f2 = f1 + tam;
                    if (y > f1 && y < f2) {
                        k = n;
                    }
                }

                if (h != 0 && k != 0) {//CALCULA POSIÇÃO MATRIX e edita focos

                    // Screen row and column are mirrored into offsets from radius down to -radius.
                    // Example: with tam=50 and a=100, x=230 falls in n=3, so h=3 and j=0.
                    int i = (radius + 1) - k;
                    int j = (radius + 1) - h;

                    // Touches on the missing corner cells clear the selection as if outside the
                    // grid.
                    if ((i == borda_1_i && j == borda_1_j) || (i == borda_2_i && j == borda_2_j) || (i == borda_3_i && j == borda_3_j) || (i == borda_4_i && j == borda_4_j)) {
                        centro.setVisibility(false);
                        centro2.setVisibility(false);
                        lastI = -99;
                        lastJ = -99;
                    } else {
                        //NOVO CLIQUE
                        if (i != lastI || j != lastJ) {
                            lastI = i;
                            lastJ = j;

                            // World tile of the touched cell. Example: player at row 10 with i=2
                            // gives x2=8.
                            int x2 = lastPlayerI - i;
                            int y2 = lastPlayerJ - j;

                            boolean pincel = (OtherTipos.isPincel(tipo) && !QUEBRAR);
                            // In creative mode the grid is shown for any tipo that is not
                            // throwable for this action and is not type 356 while placing.
                            boolean focoCriativo = MRenderer.CRIATIVO && !(OtherTipos.atiravel(tipo, QUEBRAR) || (tipo == 356 && !QUEBRAR));

                            if ((!QUEBRAR && OtherTipos.isColocavel(tipo)) || QUEBRAR || pincel || focoCriativo) {
                                focos.setVisibility(true);

                                boolean podersepintar = false;
                                if (pincel) {
                                    //vai pegar o tipo "de interesse", escada que pode ser pintada:
                                    int ty = AllChunks.getBlockTipo(x2, y2, 1);
                                    if (ty == 0)
                                        ty = AllChunks.getBlockTipo(x2, y2, 0);

                                    podersepintar = (ty != 0 && BlocosTipos.podeSerPintado(ty));
                                }
                                // Either a valid intention or a paintable block selects centro;
                                // otherwise centro2 flags the tile as rejected.
                                if (AllChunks.intencaoboa(x2, y2, QUEBRAR, tipo) || podersepintar) {//intencão boa!
                                    centro2.setVisibility(false);
                                    centro.setVisibility(true);
                                    centro.clearTranslation();
                                    // Tile row and column are swapped into x and y here, matching
                                    // the grid layout.
                                    centro.translate(y2 * tiles_wh, x2 * tiles_wh, 0);
                                } else {
                                    centro.setVisibility(false);
                                    centro2.setVisibility(true);
                                    centro2.clearTranslation();
                                    centro2.translate(y2 * tiles_wh, x2 * tiles_wh, 0);
                                }
                            }

                            // posicao is stored and true is returned even when the visibility
                            // condition above is false and no highlight was drawn.
                            posicao[0] = x2;
                            posicao[1] = y2;
                            return true;
                        }
                    }
                }
        }//TIRA FOCO SE TOCAR FORA
        else {
            // Touching outside the grid clears the highlight but leaves the grid itself visible.
            centro.setVisibility(false);
            centro2.setVisibility(false);
            lastI = -99;
            lastJ = -99;
        }
        return false;
    }

    /**
     * Returns the selected tile or null, then clears the selection and hides both highlight
     * sprites.
     */
    public int[] finalmenteclicou() {
        int[] pos = null;
        if (lastI != -99 && lastJ != -99) {
            // Returns the posicao field itself, so the next selecting click overwrites the
            // returned values.
            pos = posicao;
        }

        centro.clearTranslation();
        centro.setVisibility(false);
        centro2.clearTranslation();
        centro2.setVisibility(false);
        lastI = -99;
        lastJ = -99;

        return pos;
    }

    /**
     * Same lookup as finalmenteclicou, but it keeps the selection.
     */
    public int[] getPosClicada() {
        int[] pos = null;
        if (lastI != -99 && lastJ != -99) {
            pos = posicao;
        }
        return pos;
    }

    /**
     * Clears the selection and highlights without reporting the tile.
     */
    public void release() {
        centro.clearTranslation();
        centro.setVisibility(false);
        centro2.clearTranslation();
        centro2.setVisibility(false);
        lastI = -99;
        lastJ = -99;
    }

    /**
     * Hides every sprite, including the tutorial pointers; the selection fields are left
     * unchanged.
     */
    public void makeInvisible() {
        focos.setVisibility(false);
        centro.setVisibility(false);
        centro2.setVisibility(false);

        tutorial_aux.setVisibility(false);
        tutorial_aux2.setVisibility(false);
    }

    //TUDO em 3D:
    public void pointTutorial(int i, int j) {
        // Re-anchors the grid at MRenderer.last_pos, shows the grid and both highlights, and
        // places the tutorial sprites on tile (i, j).
        atualiza(MRenderer.last_pos[0], MRenderer.last_pos[1]);
        focos.setVisibility(true);
        centro.setVisibility(true);
        centro2.setVisibility(true);

        tutorial_aux.clearTranslation();
        // The 0.8-size pointer is shifted half a tile left and half a tile down from the tile
        // position.
        tutorial_aux.translate(j * tiles_wh - tiles_wh / 2, i * tiles_wh + tiles_wh / 2, 0);
        tutorial_aux.setVisibility(true);

        tutorial_aux2.clearTranslation();
        tutorial_aux2.translate(j * tiles_wh, i * tiles_wh, 0);
        tutorial_aux2.setVisibility(true);
    }
}
