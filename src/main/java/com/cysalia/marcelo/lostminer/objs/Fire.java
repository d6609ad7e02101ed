/*
 * Drives the sprite groups of one burning block cell. Each of the four groups has three animation
 * frames; anima advances the frame every 125 ms of dt, asks MRenderer.fires.getTipo for the cell's
 * current kind and burn time, and shows a subset of the groups by kind. It also spreads fire to
 * burnable neighbours and reports when the burn time is over. showFire must be called first: it
 * sets the cell, positions the twelve objects and forces the first frame.
 */
package com.cysalia.marcelo.lostminer.objs;

import com.cysalia.marcelo.lostminer.chunk.AllChunks;
import com.cysalia.marcelo.lostminer.game.MRenderer;
import com.cysalia.marcelo.lostminer.globalvalues.BlocosTipos;
import com.threed.jpct.Object3D;

public class Fire {

    public int tipo = 0;
    /**
     * Spread depth: fires started by spreading get recur + 1, and only fires with recur of 10 or
     * less spread, so chains stop at depth 11.
     */
    public int recur = 0;
    public boolean visivel = false;
    /**
     * Index 0 to 2 of the frame currently shown in each group.
     */
    private int natual = 0;
    private float dtaux = 0.0f;
    /**
     * Burning time since showFire, compared with tempodequeima.
     */
    public float dtqueimando = 0.0f;
    private float tempodequeima = 0.0f;
    private int[] resaux = new int[2];
    /**
     * Grid row i and column j of the cell; -1 until showFire sets them.
     */
    public int i = -1;
    public int j = -1;
    //0 - fogo para cima nas paredes sem blocos em cima/em baixo
    //1 - fogo em cima do chao
    //2 - fogo para sozinho sem chao
    //3 - fogo sem chao, mas c um bloco de parede em cima ou embaixo
    //4 - fogo quando tem bloco solido embaixo
    //5 - fogo quando tem bloco solido em cima e nada embaixo
    private Object3D[] cima = new Object3D[3];
    private Object3D[] cimaf = new Object3D[3];
    private Object3D[] baixo = new Object3D[3];
    private Object3D[] baixof = new Object3D[3];

    /**
     * Each array receives the three frames of one group, in the given order.
     */
    public Fire(Object3D cima0, Object3D cima1, Object3D cima2,
                Object3D cimaf0, Object3D cimaf1, Object3D cimaf2,
                Object3D baixo0, Object3D baixo1, Object3D baixo2,
                Object3D baixof0, Object3D baixof1, Object3D baixof2) {
        cima[0] = cima0;
        cima[1] = cima1;
        cima[2] = cima2;

        cimaf[0] = cimaf0;
        cimaf[1] = cimaf1;
        cimaf[2] = cimaf2;

        baixo[0] = baixo0;
        baixo[1] = baixo1;
        baixo[2] = baixo2;

        baixof[0] = baixof0;
        baixof[1] = baixof1;
        baixof[2] = baixof2;
    }

    //dt ta em milisegundos
    public int anima(float dt, boolean force, boolean triedMakeLastFire) {
        // Return codes: 0 when hidden or nothing changed, -2 after a frame change, -1 when getTipo
        // rejects the cell, and 1 when the burn time is reached, which wins over -2.
        if (visivel == false) return 0;
        int res = 0;
        dtaux += dt;
        dtqueimando += dt;
        // force skips the timer; at dt 16, dtaux passes 125 on the eighth call.
        if (dtaux >= 0.125f * 1000 || (force == true)) {//125 => 8 animacoes por segundo
            res = -2;
            resaux = MRenderer.fires.getTipo(i, j, triedMakeLastFire);
            if (resaux[0] < 0) return -1;//morre pois n pode atualizar seu valor, aparentemente n existe fogo destrancado
            tipo = resaux[0];
            tempodequeima = resaux[1];
            dtaux = 0.0f;
            //muda'sprite
            cima[natual].setVisibility(false);
            cimaf[natual].setVisibility(false);
            baixo[natual].setVisibility(false);
            baixof[natual].setVisibility(false);
            natual++;
            if (natual >= 3) natual = 0;

            // Kinds outside 0 to 5 leave every group hidden for this frame.
            if (tipo == 0) {//para cima nas paredes sem blocos em cima/embaixo
                cima[natual].setVisibility(true);
                cimaf[natual].setVisibility(true);
                baixo[natual].setVisibility(false);
                baixof[natual].setVisibility(true);
            }
            if (tipo == 1) {//em cima do chao
                cima[natual].setVisibility(true);
                cimaf[natual].setVisibility(false);
                baixo[natual].setVisibility(true);
                baixof[natual].setVisibility(false);
            }
            if (tipo == 2) {//para sozinho sem chao
                cima[natual].setVisibility(true);
                cimaf[natual].setVisibility(true);
                baixo[natual].setVisibility(false);
                baixof[natual].setVisibility(false);
            }
            if (tipo == 3) {//fica entre duas paredes sem chao
                cima[natual].setVisibility(true);
                cimaf[natual].setVisibility(false);
                baixo[natual].setVisibility(false);
                baixof[natual].setVisibility(false);
            }
            if (tipo == 4) {//quando tem bloco solido embaixo
                cima[natual].setVisibility(false);
                cimaf[natual].setVisibility(false);
                baixo[natual].setVisibility(false);
                baixof[natual].setVisibility(true);
            }
            if (tipo == 5) {//quando tem bloco solido em cima e nada embaixo
                cima[natual].setVisibility(false);
                cimaf[natual].setVisibility(false);
                baixo[natual].setVisibility(true);
                baixof[natual].setVisibility(false);
            }

        }
        // Forced calls return right after updating the sprites, so showFire neither spreads nor
        // burns out.
        if (force == true) return res;//para n calcular expansao ai e n morrer aqui
        // This runs on every call while frame 0 is shown, not only on the tick, so the chance of
        // spreading grows with the call rate.
        if (recur <= 10 && natual == 0) {
            float chanc = 0.25f;
            float a = (float) Math.random();
            // After 3000 of burning, a call passes an 80% gate, then each of the four neighbours
            // on layer 0 catches with 25% chance if BlocosTipos.pegafogo accepts its block type.
            if (dtqueimando >= 1000 * 3 && a >= 0.2) {
                if ((float) Math.random() <= chanc && BlocosTipos.pegafogo(AllChunks.getBlockTipoSEMPRECONCEITO(i, j - 1, 0)) == true) {//left
                    MRenderer.fires.putFire(i, j - 1, recur + 1, false);
                }
                if ((float) Math.random() <= chanc && BlocosTipos.pegafogo(AllChunks.getBlockTipoSEMPRECONCEITO(i, j + 1, 0)) == true) {//right
                    MRenderer.fires.putFire(i, j + 1, recur + 1, false);
                }
                if ((float) Math.random() <= chanc && BlocosTipos.pegafogo(AllChunks.getBlockTipoSEMPRECONCEITO(i - 1, j, 0)) == true) {//top
                    MRenderer.fires.putFire(i - 1, j, recur + 1, false);
                }
                if ((float) Math.random() <= chanc && BlocosTipos.pegafogo(AllChunks.getBlockTipoSEMPRECONCEITO(i + 1, j, 0)) == true) {//bot
                    MRenderer.fires.putFire(i + 1, j, recur + 1, false);
                }
            }
        }
        // tempodequeima is reread from getTipo on each tick, so a changed value takes effect at
        // once.
        if (dtqueimando >= tempodequeima) return 1;
        return res;
    }

    /**
     * Groups cima and baixo take depth; cimaf and baixof take depthB.
     */
    public void setSortOffset(float depth, float depthB) {
        cima[0].setSortOffset(depth);
        cima[1].setSortOffset(depth);
        cima[2].setSortOffset(depth);
        cimaf[0].setSortOffset(depthB);
        cimaf[1].setSortOffset(depthB);
        cimaf[2].setSortOffset(depthB);
        baixo[0].setSortOffset(depth);
        baixo[1].setSortOffset(depth);
        baixo[2].setSortOffset(depth);
        baixof[0].setSortOffset(depthB);
        baixof[1].setSortOffset(depthB);
        baixof[2].setSortOffset(depthB);
    }

    public void setTransparency(int trans) {
        cima[0].setTransparency(trans);
        cima[1].setTransparency(trans);
        cima[2].setTransparency(trans);
        cimaf[0].setTransparency(trans);
        cimaf[1].setTransparency(trans);
        cimaf[2].setTransparency(trans);
        baixo[0].setTransparency(trans);
        baixo[1].setTransparency(trans);
        baixo[2].setTransparency(trans);
        baixof[0].setTransparency(trans);
        baixof[1].setTransparency(trans);
        baixof[2].setTransparency(trans);
    }

    public void setInvisibility() {
        visivel = false;
        cima[0].setVisibility(false);
        cima[1].setVisibility(false);
        cima[2].setVisibility(false);
        cimaf[0].setVisibility(false);
        cimaf[1].setVisibility(false);
        cimaf[2].setVisibility(false);
        baixo[0].setVisibility(false);
        baixo[1].setVisibility(false);
        baixo[2].setVisibility(false);
        baixof[0].setVisibility(false);
        baixof[1].setVisibility(false);
        baixof[2].setVisibility(false);
    }

    public void clearTranslation() {
        cima[0].clearTranslation();
        cima[1].clearTranslation();
        cima[2].clearTranslation();
        cimaf[0].clearTranslation();
        cimaf[1].clearTranslation();
        cimaf[2].clearTranslation();
        baixo[0].clearTranslation();
        baixo[1].clearTranslation();
        baixo[2].clearTranslation();
        baixof[0].clearTranslation();
        baixof[1].clearTranslation();
        baixof[2].clearTranslation();
    }

    /**
     * jPCT translate adds to the current translation, so a new placement only lands on the cell
     * after clearTranslation.
     */
    private void translate(float x, float y, int z) {
        cima[0].translate(x, y, z);
        cima[1].translate(x, y, z);
        cima[2].translate(x, y, z);
        cimaf[0].translate(x, y, z);
        cimaf[1].translate(x, y, z);
        cimaf[2].translate(x, y, z);
        baixo[0].translate(x, y, z);
        baixo[1].translate(x, y, z);
        baixo[2].translate(x, y, z);
        baixof[0].translate(x, y, z);
        baixof[1].translate(x, y, z);
        baixof[2].translate(x, y, z);
    }

    public void showFire(int x, int y, int rec) {
        // A rec of 666 sets the triedMakeLastFire flag for getTipo and, being above 10, also keeps
        // this fire from spreading.
        resaux = MRenderer.fires.getTipo(x, y, (rec == 666));
        if (resaux[0] < 0) return;//morre pois n pode atualizar seu valor, aparentemente n existe fogo destrancado
        recur = rec;
        tipo = resaux[0];
        tempodequeima = resaux[1];

        i = x;
        j = y;
        // Column j maps to x and row i to y, 10 units per cell; e.g. i 3, j 5 puts every object at
        // (50, 30).
        translate(j * 10.0f, i * 10.0f, 0);
        visivel = true;
        // All frames start hidden; the forced anima then shows the frame after natual, since the
        // index advances before showing.
        for (int c = 0; c < 3; c++) {
            cima[c].setVisibility(false);
            cimaf[c].setVisibility(false);
            baixo[c].setVisibility(false);
            baixof[c].setVisibility(false);
        }
        dtqueimando = 0.0f;
        anima(0f, true, (rec == 666));//para ja poder mostrar
    }
}
