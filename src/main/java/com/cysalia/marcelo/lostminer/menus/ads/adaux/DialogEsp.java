/*
 * Draws a banner dialog over the game and routes touches for it. When one of three sub-screens
 * (egg, post-ad, network wait) is flagged, the work is handed to it; otherwise a stripe grows
 * across the screen, then text, a button, a close box and a blinking hand appear. blit and touch
 * test the same flags in almost the same priority order, so one mode draws and takes input at a
 * time, though touch checks the message mode first and ignores it. The stripe width, timers, blink
 * step and finished flag are shared by all banner modes and cleared by reset.
 */
package com.cysalia.marcelo.lostminer.menus.ads.adaux;

import com.cysalia.marcelo.lostminer.game.MRenderer;
import com.cysalia.marcelo.lostminer.globalvalues.GameConfigs;
import com.cysalia.marcelo.lostminer.menus.ads.AdControl;
import com.threed.jpct.FrameBuffer;
import com.threed.jpct.RGBColor;
import com.threed.jpct.Texture;
import com.threed.jpct.World;

import raft.glfont.android.AGLFont;
import raft.glfont.android.Rectangle;

public class DialogEsp {

    /**
     * Texture atlas holding the stripe, the close box and both hand frames, addressed by source
     * coordinates in the blit calls.
     */
    private Texture guiad;
    private int pixel;
    private int destHeightLinha;
    /**
     * dtaux keeps the leftover milliseconds (under 16) between frames for the stripe growth;
     * dtaux2 times the hand blink, or the 3-second message delay once the stripe is full.
     */
    private float dtaux2,dtaux = 0;
    /**
     * Current stripe width in pixels, grown from 0 and clamped to fbW.
     */
    private int X=0;
    private int fbW;
    /**
     * Set once the stripe reaches full width; until then no text, button or close box is drawn and
     * banner touches are ignored.
     */
    private boolean chegoufim=false;
    private AGLFont glFont;
    private int hx,hy;
    private String texto,texto1 = "GET SOME BONUS COINS!",texto2 = "CLICK FOR FREE COINS!";
    private int xtext,ytext,xtext3;
    private int whand,hhand;
    /**
     * Alternates 0 and 1 every 500 ms to pick which of the two hand frames is drawn.
     */
    private int step=0;
    private Button_video botao,botao_criativo;
    private int yt,whclose,xclose,  yclose,bordinha;
    public boolean mostrandoscreenwait=false,mostrandoscreenpos=false,mostrandoovo=false,
            mostrandomsg=false,mostrandorewvideocriat=false;
    private String texto3 = "CHECK OUR ADS WHILE GAME IS SAVING";
    private int ytextc1,ytextc2,xtext4;
    private String texto4a = "CLICK TO MORE BLOCKS!",texto4b = "OR WAIT 2 MINUTES...";

    private ScreenWaitNet screenwait;
    private ScreenPosAd screenpos = new ScreenPosAd();
    /**
     * Created only in initOvo, so initOvo must run before onBack, blit, touch, resetOvo or
     * abriuOvo use the egg screen.
     */
    public static ScreenOvo screenovo;

    public DialogEsp(Texture guiad,FrameBuffer fb){

        screenwait = new ScreenWaitNet(fb);
        this.guiad = guiad;
        pixel = GameConfigs.getCorrecterTam(16);
        destHeightLinha = GameConfigs.getCorrecterTam(32);
        fbW = fb.getWidth();
        // Top of the stripe, chosen so a line of height destHeightLinha is centred vertically.
        yt = fb.getHeight()/2 - destHeightLinha/2;
        botao = new Button_video(1,0);
        botao_criativo = new Button_video(1,3);
        texto = texto1;
        glFont = MRenderer.glFont;
        Rectangle rectangulo = new Rectangle();
        glFont.getStringBounds(texto,rectangulo);

        hhand = GameConfigs.getCorrecterTam(11);
        whand = GameConfigs.getCorrecterTam(18);
        // Width of the whole row: text, button, hand and a 2-unit gap, centred on screen. With an
        // 800-pixel-wide buffer and a 400-pixel row, xtext is 200, the button's right edge is at
        // 600, and hx puts the hand just left of the button.
        int linha_tamanho =  rectangulo.width + botao.destWidth + whand + GameConfigs.getCorrecterTam(2);
        // Baseline placed a quarter of the text height below the centre so the text sits roughly
        // centred on the stripe.
        ytext = fb.getHeight()/2 + rectangulo.height/4;
        xtext = fb.getWidth()/2 - linha_tamanho/2;
        botao.setXY(fb.getWidth()/2 + linha_tamanho/2 - botao.destWidth,fb.getHeight()/2-botao.destHeight/2);
        // The creative button takes its position from the coin button's size, so both occupy the
        // same spot.
        botao_criativo.setXY(fb.getWidth()/2 + linha_tamanho/2 - botao.destWidth,fb.getHeight()/2-botao.destHeight/2);
        hy = fb.getHeight()/2-hhand/2;
        hx = fb.getWidth()/2 + linha_tamanho/2 - botao.destWidth - whand;

        whclose = GameConfigs.getCorrecterTam(5);
        yclose = yt + GameConfigs.getCorrecterTam(2);
        xclose = fb.getWidth() - whclose - GameConfigs.getCorrecterTam(2);
        bordinha = GameConfigs.getCorrecterTam(1);


        glFont.getStringBounds(texto3,rectangulo);
        xtext3 = fb.getWidth()/2 - rectangulo.width/2;

        glFont.getStringBounds(texto4a,rectangulo);
        // The creative-mode row is measured from texto4a only; texto4b is drawn at the same x on
        // the next line.
        linha_tamanho =  rectangulo.width + botao.destWidth + whand + GameConfigs.getCorrecterTam(2);
        xtext4 = fb.getWidth()/2 - linha_tamanho/2;
        ytextc1 = fb.getHeight()/2 - destHeightLinha/4 + rectangulo.height/4;
        // Second line sits one text height below the first.
        ytextc2 = ytextc1 + rectangulo.height;

    }

    public void initOvo(FrameBuffer fb, World world){
        // The egg screen is built from MRenderer.ovoworld.
        screenovo = new ScreenOvo(fb,MRenderer.ovoworld);
    }

    public void onBack(){
        if(mostrandoovo) screenovo.onBack();
    }

    public void showPreVideo(){
        mostrandomsg=true;
    }

    /**
     * Called every frame; FrameTime is in milliseconds, judging by the 16, 500 and 3000
     * thresholds.
     */
    public void blit(FrameBuffer fb, float FrameTime){

        if(mostrandoovo){
            screenovo.blit(fb,FrameTime);
        }else
        if(mostrandoscreenpos){
            screenpos.blit(fb);
        }else
        if(mostrandoscreenwait){
            screenwait.blit(fb,FrameTime);
        }
        else
        if(mostrandomsg){

            if(!chegoufim){

                // Stripe grows by pixel for each whole 16 ms. For example, with dtaux 0 and
                // FrameTime 40, quanto is 2 and resto 8, so X grows by 2*pixel and 8 ms carries
                // over; the int cast drops fractions of a millisecond.
                dtaux+=FrameTime;

                if(dtaux>=16){

                    float quanto = (float)Math.floor(dtaux/16);
                    int resto = (int)(dtaux%16);

                    int quantos = (int)(quanto)*pixel;
                    dtaux = resto;
                    X +=quantos;
                    // Clamping to fbW stops the growth and marks the stripe finished, so later
                    // frames skip this block.
                    if(X>=fbW){
                        dtaux=0;
                        X = fbW;
                        chegoufim=true;
                    }
                }
            }

            // Stretches a 4x4 atlas patch into a stripe X wide, so its drawn width follows the
            // animation.
            fb.blit(guiad,0,87,0,yt,4,4,X,destHeightLinha,6,false);
            if(chegoufim){
                glFont.blitString(fb,texto3,xtext3,ytext,10,RGBColor.WHITE);
                dtaux2+=FrameTime;
                // Three seconds after the stripe fills, message mode ends, the dialog closes and a
                // video starts with VIDEONONE; dtaux2 is reset so the next showing waits again.
                if(dtaux2>=3000){
                    mostrandomsg=false;;
                    dtaux2 = 0;
                    MRenderer.showDialogSpc(false, true);
                    MRenderer.showRewarderVideo(0,0,0,MRenderer.VIDEONONE);
                }

            }


        }
        else
        if(mostrandorewvideocriat){

            if(!chegoufim){

                dtaux+=FrameTime;

                if(dtaux>=16){

                    float quanto = (float)Math.floor(dtaux/16);
                    int resto = (int)(dtaux%16);

                    int quantos = (int)(quanto)*pixel;
                    dtaux = resto;
                    X +=quantos;
                    if(X>=fbW){
                        dtaux=0;
                        X = fbW;
                        chegoufim=true;
                    }
                }
            }

            fb.blit(guiad,0,87,0,yt,4,4,X,destHeightLinha,6,false);
            if(chegoufim){
                botao_criativo.blit(fb);
                glFont.blitString(fb,texto4a,xtext4,ytextc1,10,RGBColor.WHITE);
                glFont.blitString(fb,texto4b,xtext4,ytextc2,10,RGBColor.WHITE);
                fb.blit(guiad,90,105,xclose,yclose,5,5,whclose,whclose,10,false);
                dtaux2+=FrameTime;
                // Every 500 ms step flips, alternating the two hand frames as a blinking pointer.
                if(dtaux2>=500){
                    dtaux2 = 0;
                    step++;
                    if(step>1) step=0;
                }
                if(step==0)
                    fb.blit(guiad,134,137,hx,hy,18,11,whand,hhand,10,false);
                else
                    fb.blit(guiad,134,149,hx,hy,18,11,whand,hhand,10,false);
            }

        }else {



            if(!chegoufim){

                dtaux+=FrameTime;

                if(dtaux>=16){

                    float quanto = (float)Math.floor(dtaux/16);
                    int resto = (int)(dtaux%16);

                    int quantos = (int)(quanto)*pixel;
                    dtaux = resto;
                    X +=quantos;
                    if(X>=fbW){
                        dtaux=0;
                        X = fbW;
                        chegoufim=true;
                    }
                }
            }

            fb.blit(guiad,0,87,0,yt,4,4,X,destHeightLinha,6,false);
            if(chegoufim){
                botao.blit(fb);
                glFont.blitString(fb,texto,xtext,ytext,10,RGBColor.WHITE);
                fb.blit(guiad,90,105,xclose,yclose,5,5,whclose,whclose,10,false);
                dtaux2+=FrameTime;
                if(dtaux2>=500){
                    dtaux2 = 0;
                    step++;
                    if(step>1) step=0;
                }
                if(step==0)
                    fb.blit(guiad,134,137,hx,hy,18,11,whand,hhand,10,false);
                else
                    fb.blit(guiad,134,149,hx,hy,18,11,whand,hhand,10,false);
            }
        }
    }

    public void resetOvo(){
        screenovo.reset();
    }

    public void showOvo(boolean show){
        mostrandoovo = show;
    }

    public void abriuOvo(){
        screenovo.aceitouvideo=true;
    }

    public void reset(){
        // Chooses either prompt with roughly equal odds each time the dialog is reset.
        if((float)Math.random()<=0.5) texto = texto1;
        else texto = texto2;
        step=0;
        // Clears the shared animation state so the stripe grows from zero on the next showing.
        dtaux2 =0;dtaux = 0; X=0;
        chegoufim=false;
    }

    /**
     * Remembers that a press landed on the close box; the close only happens on the following
     * release, whether or not the finger is still there.
     */
    private boolean sobrex=false;

    public void touch(boolean isPressed, boolean isDragging, float touchX, float touchY,boolean ganhovideo){

        // In message mode touches are discarded; that mode ends only through its 3-second timer in
        // blit.
        if(mostrandomsg) return;

        if(mostrandoovo){
            screenovo.touch(isPressed, isDragging, touchX, touchY);
        } else
        if(mostrandoscreenpos){
            screenpos.touch(isPressed, isDragging, touchX, touchY);
        }else
        if(mostrandoscreenwait){
           screenwait.touch(isPressed, isDragging, touchX, touchY);
        } else
        if(mostrandorewvideocriat){
            if(chegoufim){

                // The button tracks the pointer on every event; soltou then reports a release over
                // it.
                botao_criativo.has_touch((int)touchX,(int)touchY);
                if(!isDragging && !isPressed) {
                    if (botao_criativo.soltou()) {
                        MRenderer.showDialogSpc(false, ganhovideo);
                        mostrandorewvideocriat = false;
                        // Plays the time-based video if one is available, otherwise reports that
                        // none is.
                        if(AdControl.hasDisponibel(AdControl.REWVIDEO)) {
                            MRenderer.showRewarderVideo(0, 0, 0, MRenderer.VIDEOPERTIME);
                        }else{
                            MRenderer.noRewarderVideo();
                        }
                    }else{
                        if(sobrex){
                            mostrandorewvideocriat = false;
                            MRenderer.showDialogSpc(false, ganhovideo);
                            sobrex=false;
                        }
                    }
                }else {
                    // Close hit area spans from just left of the box (by bordinha) to the right
                    // screen edge and covers the box's height.
                    if(touchX>=xclose - bordinha && touchY>=yclose && touchY<=yclose + whclose){
                        sobrex = true;
                    }
                }

            }
        }
        else{
            if(chegoufim){

                botao.has_touch((int)touchX,(int)touchY);
                if(!isDragging && !isPressed) {
                    if (botao.soltou()) {
                        MRenderer.showDialogSpc(false, ganhovideo);
                        // A coin video is offered only when ganhovideo is true, paying
                        // QuantosCoinsPorVideo; otherwise the no-video path runs.
                        if(ganhovideo){
                            MRenderer.showRewarderVideo(AdControlEspecial.QuantosCoinsPorVideo,0,0,MRenderer.VIDEOPERCOIN);
                        }else{
                            MRenderer.noRewarderVideo();
                        }
                    }else{
                        if(sobrex){
                            mostrandorewvideocriat = false;
                            MRenderer.showDialogSpc(false, ganhovideo);
                            sobrex=false;
                        }
                    }
                }else {
                    // Same close-box test as in creative mode: flag on press, close on release.
                    if(touchX>=xclose - bordinha && touchY>=yclose && touchY<=yclose + whclose){
                        sobrex = true;
                    }
                }

            }
        }

    }
}
