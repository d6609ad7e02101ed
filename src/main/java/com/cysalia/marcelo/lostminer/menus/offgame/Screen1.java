/*
 * Draws the title menu and handles its touches. The first blit builds the buttons and dialogs, and
 * it builds them again after GameConfigs.ehtop changes or after release. Each later frame draws
 * the title, the buttons, the footer and version text, and any open dialog. touch treats a press
 * (md true or il -2) as a highlight update and any other event as a release, then reads each
 * control's soltou result. While a dialog is open, touches go only to it, checked in this order:
 * info, then GPS, then quit. touch does nothing until blit has built the controls.
 */
package com.cysalia.marcelo.lostminer.menus.offgame;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;

import com.cysalia.marcelo.lostminer.R;
import com.cysalia.marcelo.lostminer.game.MRenderer;
import com.cysalia.marcelo.lostminer.globalvalues.GameConfigs;
import com.cysalia.marcelo.lostminer.globalvalues.Textos;
import com.cysalia.marcelo.lostminer.menus.Button_alt;
import com.cysalia.marcelo.lostminer.menus.Button_menu1;
import com.cysalia.marcelo.lostminer.menus.Button_premium;
import com.cysalia.marcelo.lostminer.menus.ManagerMenusOffGame;
import com.cysalia.marcelo.lostminer.playservices.LeaderBoardsAux;
import com.cysalia.marcelo.lostminer.playservices.OtherStuff;
import com.cysalia.marcelo.lostminer.playservices.PlayServicesAux;
import com.cysalia.marcelo.lostminer.plus.Base64;
import com.cysalia.marcelo.lostminer.plus.Base64DecoderException;
import com.cysalia.marcelo.lostminer.utils.ClassePonte;
import com.cysalia.marcelo.lostminer.utils.ManejaEfeitos;
import com.threed.jpct.FrameBuffer;
import com.threed.jpct.RGBColor;
import com.threed.jpct.Texture;
import com.threed.jpct.TextureManager;

import raft.glfont.android.AGLFont;
import raft.glfont.android.Rectangle;

public class Screen1 {

    /**
     * Lazy-build flag: blit builds every control while it is false, and touch returns at once,
     * because the buttons may still be null.
     */
    private boolean iniciou = false;

    private ManagerMenusOffGame menuManager;

    private Texture guis = null, guis5 = null, guis2 = null;

    private AGLFont glFont, glFont2, glFont3;

    private Rectangle textBounds;

    private Button_menu1 botao1, botao2, botao_leaderborad;
    private Button_premium botao_premium;

    private Button_alt botaoX, info, gps,share;

    public boolean exibindoinfo = false;

    private String versionText;

    private String tamanho = "You are alive!";

    private Dialog dialog,gpsdialog1;
    private SimpleDialog textDialog;

    /**
     * ehtop keeps the last seen GameConfigs.ehtop so blit can tell when it changes and rebuild the
     * layout; showingdialoggps is cleared by the GPS dialog's blit result or by touch.
     */
    private boolean ehtop = false, showingdialoggps = false;

    public Screen1(AGLFont glFont, AGLFont glFont2, AGLFont glFont3, Rectangle textBounds, Resources r, ManagerMenusOffGame menuManager, String versionText, Context c, Activity act){

        this.versionText = versionText;

        this.menuManager = menuManager;

        this.glFont = glFont;
        this.glFont2 = glFont2;
        this.glFont3 = glFont3;
        this.textBounds = textBounds;
        guis = TextureManager.getInstance().getTexture("guis");
        guis5 = TextureManager.getInstance().getTexture("guis5");
        guis2 = TextureManager.getInstance().getTexture("guitut");

        // Side length of the small square buttons, worked out once here; the bottom-right row is
        // spaced in steps of btam plus a margin.
        btam = GameConfigs.getCorrecterTam(16);

    }

    /**
     * Once set, nothing in this class clears it, so the small guis tile at the origin is drawn on
     * every later frame.
     */
    private boolean bloqueia = false;

    private long dtaux;

    /**
     * Milliseconds gathered since the last one-second check; reset to 0 each time it reaches 1000.
     */
    private long dtaux2 = 0;

    private int swh;

    /**
     * rheight is the height of "C" in glFont3 and sizes the footer icon; pixelm is one fourteenth
     * of it, so a height of 28 gives a 2 px offset.
     */
    private int pixel, pixelm, rheight;

    private boolean inicioups = false;

    public void blit(FrameBuffer fb){

        textBounds = glFont.getStringBounds(tamanho,textBounds);
        int tx1 = (textBounds.width);
        int ty1 = (textBounds.height);

        // The layout scales with the measured width of tamanho: a width of 200 gives tx2 = 280,
        // which is passed to the title as its width.
        int tx2 = (int) ((textBounds.width)*1.40);
        int ty2 = (textBounds.height/2);

        int marg = GameConfigs.getCorrecterTam(1);
        // This is tx2 halved, with the fraction dropped by the int cast; 280 gives 140, and the
        // version text y is then (int)(140*0.69) = 96.
        float scalefactorbuts = (int) (tx2*256f/512);

        {

            if(ehtop != GameConfigs.ehtop) {
                iniciou = false;
                ehtop = GameConfigs.ehtop;
            }

            if(!iniciou){

                Rectangle temp = new Rectangle();
                rheight = (glFont3.getStringBounds("C",temp).height);
                pixelm = rheight/14;

                // These placeholders stay in the credits text if decoding throws, because the
                // exception is only printed.
                String bb1="com",bb2="com",bb3="com",bb4="com";

                try {
                    bb1 = new String(Base64.decode("TE9TVE1JTkVSIA=="));
                    bb2 = new String(Base64.decode("IEEgR0FNRSBCWSBNQVJDRUxPIFNJTFZBIA=="));
                    bb3 = new String(Base64.decode("IEZFUlJFSVJBLk1BUkNFTE8gQCBHTUFJTC5DT00g"));
                    bb4 = new String(Base64.decode("IFVTRVMgSlBDVC1BRSA="));
                } catch (Base64DecoderException e) {
                    e.printStackTrace();
                }

                // The info dialog joins the four decoded lines with tab-newline separators.
                textDialog = new SimpleDialog(MRenderer.glFont3, fb, bb1 + "\t\n" + bb2 + "\t\n" + bb3 + "\t\n" + bb4 + "\t\n 2019" + " \t");

                swh = GameConfigs.getCorrecterTam(15);

                pixel = GameConfigs.getCorrecterTam(2);

                dtaux = System.currentTimeMillis();

                int centerduplex = fb.getWidth()/2;

                int gap = GameConfigs.getCorrecterTam(3);

                int alturacenter2;
                {

                    int centerh = fb.getHeight()/2;

                    int alturalterH = menuManager.getTitleHeight(tx2);

                    // The button row sits under the title: title height plus ty2 plus half of the
                    // scaled button height ((int)(u40*1.32)), minus u5, where uN is
                    // getCorrecterTam(N).
                    alturacenter2 = ((alturalterH)+ty2+(int)(GameConfigs.getCorrecterTam(40)*1.2f*1.1f)/2-GameConfigs.getCorrecterTam(5));

                    // never place the buttons above the screen's vertical center
                    if(alturacenter2<centerh)
                        alturacenter2 = centerh;

                }

                // Play is centred horizontally. The options and leaderboard buttons are placed
                // from Play's destWidth plus a gap on each side, so botao1 must be built before
                // them.
                botao1 = new Button_menu1(fb.getWidth()/2,alturacenter2, Button_menu1.PLAY  ,1.1f,0);

                int mpositionX2 = centerduplex - (botao1.destWidth/2) - (gap);

                botao2 = new Button_menu1(mpositionX2, alturacenter2, Button_menu1.OP,0.8f,-1);

                int mpositionX3 = centerduplex + (botao1.destWidth/2) + (gap);

                botao_leaderborad = new Button_menu1(mpositionX3, alturacenter2, Button_menu1.LEADERBOARD,0.8f,1);

                botao_premium = new Button_premium(TextureManager.getInstance().getTexture("guiad"), fb.getWidth());

                botaoX = new Button_alt(guis,0,-1,-1,btam);
                // info, share and gps form a row at the bottom-right, each one btam+marg further
                // left than the previous.
                info = new Button_alt(guis,5, fb.getWidth()-marg-(btam),fb.getHeight()-marg-(btam),btam);
                share = new Button_alt(guis,6,fb.getWidth()-marg*2-(btam*2),fb.getHeight()-marg-(btam),btam);
                gps = new Button_alt(guis5,8, fb.getWidth()-marg*3-(btam*3),fb.getHeight()-marg-(btam),btam);

                dialog = new Dialog(glFont, glFont2, fb, Textos.getString(R.string.ui33));

                gpsdialog1 = new Dialog(glFont, glFont2, fb, Textos.getString(R.string.ui86));

                // Frame size is stored at build time; the footer and version text use these stored
                // values on later frames.
                fbW = fb.getWidth();
                fbH = fb.getHeight();

                iniciou = true;

            }

        }

        // The title is drawn before the buttons so that the buttons appear over it.
        menuManager.blit_title(fb,ty2,tx2);

        {
            botao1.blit(fb, textBounds, guis2, glFont, 10);
            botao2.blit(fb, textBounds, guis2, glFont, 10);
            botao_leaderborad.blit(fb, textBounds, guis2, glFont, 10);
            if(GameConfigs.showpremiumbutton)
            botao_premium.blit(fb, textBounds, guis, glFont, 10);

            botaoX.blit(fb, textBounds, guis, glFont, 10);

            info.blit(fb, textBounds, guis, glFont, 10);

            share.blit(fb, textBounds, guis, glFont, 10);

            gps.blit(fb, textBounds, guis5, glFont, 10);
        }

        {
            {
                {
                    // Footer icon, rheight square, at the bottom-left corner; its label starts
                    // just right of it and pixelm above the bottom edge.
                    fb.blit(guis, 24, 112, 0,fbH-rheight, 13,13, rheight,rheight, 10, false);

                    glFont3.blitString(fb,Textos.getString(R.string.ui5),rheight+pixelm,fbH-pixelm,10,RGBColor.WHITE);
                }

                // The version text is placed relative to the title's right edge, fbW/2 + tx2/2,
                // pulled left by 70% of its own width.
                textBounds = glFont2.getStringBounds(versionText,textBounds);

                glFont2.blitString(fb, versionText,
                        (int) (((fbW/2)+(tx2/2))-(textBounds.width*0.7))
                        , (int) (scalefactorbuts*0.69f)
                        , 10, RGBColor.WHITE);
            }

            // Dialog blit returns whether the dialog stays open. The info dialog's blit result is
            // ignored, so it closes only through touch.
            if(showingdialog){

                showingdialog = dialog.blit(fb);

            }

            if(exibindoinfo){

                textDialog.blit(fb);

            }

            if(showingdialoggps){

                showingdialoggps = gpsdialog1.blit(fb);

            }

            if(bloqueia){

                fb.blit(guis, 130, 52, 0,0, 12,12, pixel,pixel, 1, false);

            }

            // every second, lock if the renderer asks for it
            if(!bloqueia){
                // Elapsed time is measured from the previous frame and dtaux is reset, so the time
                // between frames adds up in dtaux2.
                long taux = System.currentTimeMillis()-dtaux;
                dtaux = System.currentTimeMillis();
                dtaux2 += taux;

                if(dtaux2>=1000){
                    dtaux2 = 0;

                    if(MRenderer.bloqueiaAfterAWhile)
                        bloqueia = true;
                }
            }

        }

        // Runs once per instance, after the first full frame has been drawn.
        if(!inicioups){

            ClassePonte.initPS();

            inicioups = true;

        }

    }

    int fbH;
    int fbW;

    /**
     * Clearing iniciou makes the next blit rebuild all controls and makes touch ignore input until
     * then.
     */
    public void release(){

        iniciou = false;

        botao1 = null;
        botao2 = null;

    }

    private int btam;

    public void touch(int il, boolean md, float posxa, float posya){

        if(!iniciou)return;

        if(showingdialog || exibindoinfo || showingdialoggps){

            if(exibindoinfo){

                if (md || il==-2){
                    textDialog.touch(il,md,posxa,posya);
                }else{
                    // soltou returns -1 while no choice is made; any other result closes the info
                    // dialog.
                    int sol = textDialog.soltou();

                    if(sol!=-1){
                        showInfo(false);
                    }
                }

            }else if(showingdialoggps){
                if (md || il==-2){
                    gpsdialog1.touch(il,md,posxa,posya);
                }else{

                    int sol = gpsdialog1.soltou();

                    if(sol!=-1){
                        showDialogGPS(false);

                        // Choice 1 in the GPS dialog confirms sign-out; any other choice only
                        // closes the dialog.
                        if(sol==1){
                            PlayServicesAux.signOut();
                        }
                    }

                }
            }else{

                if (md || il==-2){
                    dialog.touch(il,md,posxa,posya);
                }else{

                    // A result other than 1 closes the quit dialog with torelease true, so the
                    // title music resumes if it was playing before.
                    int sol = dialog.soltou();

                    if(sol!=-1){

                        if(sol==1){//se selecionou sair
                            proceedToQuit();
                        }else
                            showDialog(false,true);

                    }

                }

            }

        }else{

            // A press or move updates the highlight of every visible button; the premium button is
            // skipped when it is hidden.
            if (md || il==-2){

                botao1.has_touch((int) posxa,(int)posya);
                botao2.has_touch((int) posxa,(int)posya);
                if(GameConfigs.showpremiumbutton)
                botao_premium.has_touch((int) posxa,(int)posya);

                botaoX.has_touch((int) posxa,(int)posya);
                info.has_touch((int) posxa,(int)posya);
                share.has_touch((int) posxa,(int)posya);

                gps.has_touch((int) posxa,(int)posya);

                botao_leaderborad.has_touch((int) posxa,(int)posya);

            }else{

                // On release, every button is asked in turn whether it was let go, and each one
                // that answers true runs its action.
                if (info.soltou()==true) {
                    showInfo(true);
                }

                if (gps.soltou()==true) {

                    // When already connected, the button asks for sign-out confirmation; otherwise
                    // it starts sign-in.
                    if(PlayServicesAux.conectadoGS())
                    showDialogGPS(true);
                    else
                        PlayServicesAux.signIn();

                }

                if (botao_leaderborad.soltou()) {

                    LeaderBoardsAux.displayNewLB();

                }

                if (share.soltou()) {

                    OtherStuff.share(MRenderer.main);

                }

                if (botaoX.soltou()) {
                    showDialog(true,false);
                }

                if (botao1.soltou()) {

                    menuManager.setScreen(1);

                }

                if (botao2.soltou()) {

                    menuManager.setScreen(4);

                }

                if(GameConfigs.showpremiumbutton) {
                    if (botao_premium.soltou()) {

                        // The premium button opens screen 5 unless ehtop is set, in which case it
                        // opens ManagerMenusOffGame.pros.
                        if (!GameConfigs.ehtop)
                            menuManager.setScreen(5);
                        else
                            menuManager.setScreen(ManagerMenusOffGame.pros);

                    }
                }
            }

        }

    }

    /**
     * Closes the quit dialog with torelease false, so the music is not resumed, and pauses it. It
     * then shows the rate prompt if both renderer flags are set, and exits otherwise.
     */
    public void proceedToQuit(){

        showDialog(false,false);

        ManejaEfeitos.pauseMusicTitle();

        if(MRenderer.showrate && MRenderer.chegouajogar){

            MRenderer.menus0.showingrate = true;

        }else{
            menuManager.exit();
        }

    }

    public boolean showingdialog = false;

    public void showInfo(boolean inf) {
        exibindoinfo = inf;
    }

    public void showDialogGPS(boolean inf){
        showingdialoggps = inf;
    }

    public boolean wasPlayingMusic = false;

    /**
     * Tracks the title music around the quit dialog. Opening it from closed records whether music
     * was playing and pauses it. Closing it with torelease resumes the music only if it was
     * playing before. For example, if music is playing, opening gives wasPlayingMusic true and
     * pauses; cancelling resumes and clears the flag.
     */
    public void showDialog(boolean inf, boolean torelease){

        if(!showingdialog && inf){
            wasPlayingMusic = ManejaEfeitos.isPlayingMusicTitle();
            ManejaEfeitos.pauseMusicTitle();
        }

        if(torelease && showingdialog && !inf){
            if(wasPlayingMusic)
            ManejaEfeitos.resumeMusicTitle();
            wasPlayingMusic = false;
        }

        showingdialog = inf;
    }

}
