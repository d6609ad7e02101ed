/*
 * Draws a busy indicator made of up to three parts: a full-screen backdrop, a line of text and an
 * eight-frame spinner, all taken from the shared "guis" texture. The constructor picks the text
 * from tipo and works out the centred positions. blit is called every frame with the elapsed
 * delta; it advances the animation and draws the parts that tipo allows. reset rewinds the
 * animation.
 */
package com.cysalia.marcelo.lostminer.menus.offgame;

import com.cysalia.marcelo.lostminer.R;
import com.cysalia.marcelo.lostminer.game.MRenderer;
import com.cysalia.marcelo.lostminer.globalvalues.GameConfigs;
import com.cysalia.marcelo.lostminer.globalvalues.Textos;
import com.threed.jpct.FrameBuffer;
import com.threed.jpct.RGBColor;
import com.threed.jpct.Texture;
import com.threed.jpct.TextureManager;

import raft.glfont.android.AGLFont;
import raft.glfont.android.Rectangle;

public class DialogConnecting {
    private Texture guis = null;

    /**
     * Current spinner frame, from 0 to 7, advanced by blit.
     */
    private int qual = 0;

    /**
     * Delta accumulated toward the next frame change.
     */
    private float dtaux = 0;
    private String text = "";
    private int tipo = 0;
    private boolean use_esppos = false;
    private int size3,posX3,posY3;

    private int posX,posY,dialogSize;
    private int xr2,yr2;
    private AGLFont font1,font2;

    public DialogConnecting(FrameBuffer fb,int tipo){
        this.tipo = tipo;
        if(tipo == 0) text = Textos.getString(R.string.mp1);
        if(tipo == 1) text = Textos.getString(R.string.mp2);

        guis = TextureManager.getInstance().getTexture("guis");

        dialogSize = GameConfigs.getCorrecterTam(13);
        posX = (fb.getWidth() - dialogSize) / 2;
        posY = (fb.getHeight() - dialogSize) / 2;

        font1 = MRenderer.glFont;
        font2 = MRenderer.glFont2;
        Rectangle bounds = new Rectangle();
        font2.getStringBounds("0",bounds);
        font1.getStringBounds(text,bounds);

        // The text is centred horizontally and placed one text height above the spinner's default
        // top edge.
        xr2 = (fb.getWidth() - bounds.width) / 2;
        yr2 = posY - bounds.height;
    }

    /**
     * Only the spinner uses size, posX and posY; the text keeps the position computed by the main
     * constructor.
     */
    public DialogConnecting(FrameBuffer fb, int size, int posX, int posY,int tipo){
        this(fb,tipo);
        this.size3 = size;
        this.posX3 = posX;
        this.posY3 = posY;
        use_esppos = true;
    }

    public void touch(boolean suave,boolean oldpress,float x,float y){

    }

    public void reset(){
        qual = 0;
        dtaux = 0;
    }

    /**
     * Stretches the same 8x8 patch that blit uses over the whole screen, always with transparency
     * 3 whatever tipo is.
     */
    public void blitBlack(FrameBuffer fb){
        fb.blit(guis,132,42,0,0, 8, 8, fb.getWidth(), fb.getHeight(), 3, false);
    }

    public boolean blit(FrameBuffer fb,float delta){
        if(tipo != 3) { // 3 = sem fundo
            // Tipos 0 and 4 draw the backdrop with transparency -1; the other tipos except 3 use
            // 3.
            if(tipo == 0 || tipo == 4)
                fb.blit(guis, 132, 42, 0, 0, 8, 8, fb.getWidth(), fb.getHeight(), -1, false);
            else
                fb.blit(guis, 132, 42, 0, 0, 8, 8, fb.getWidth(), fb.getHeight(), 3, false);
        }

        dtaux += delta;
        // The frame changes once 100 units of delta have built up. Resetting to 0 drops any
        // remainder, and qual wraps from 7 back to 0.
        if(dtaux >= 100) {
            dtaux = 0;
            qual++;
            if (qual >= 8) qual = 0;
        }

        if(tipo != 2 && tipo != 3)font1.blitString(fb,text,xr2,yr2,10, RGBColor.WHITE,false);

        // Frames are 13x13 cells in two rows: qual 0-3 sit on row y=184 and qual 4-7 on row y=197,
        // at x 0, 13, 26 and 39. For example, qual 6 gives (26,197).
        int offsetx = 0;
        int offsety = 184;
        if(qual == 1) offsetx += 13;
        if(qual == 2) offsetx += 26;
        if(qual == 3) offsetx += 39;
        if(qual == 4) {offsetx = 0;offsety = 197;}
        if(qual == 5) {offsetx = 13;offsety = 197;}
        if(qual == 6) {offsetx = 26;offsety = 197;}
        if(qual == 7) {offsetx = 39;offsety = 197;}

        if(!use_esppos)
            fb.blit(guis,offsetx,offsety,posX,posY, 13, 13, dialogSize, dialogSize, 10, false);
        else
            fb.blit(guis,offsetx,offsety,posX3,posY3, 13, 13, size3, size3, 10, false);

        // Always returns false.
        return false;
    }
}
