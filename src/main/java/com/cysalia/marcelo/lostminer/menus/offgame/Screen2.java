/*
 * Shows the player's saved single-player worlds one at a time, with controls to play, delete,
 * inspect, page through them, join a game and switch a world between creative and survival. The
 * constructor and listDirs read world folders from SDManage into listadir, newest first, and copy
 * the selected entry into the text fields that blit draws. The first blit builds the buttons and
 * dialogs from the frame buffer size, and release() clears them so the next blit rebuilds them.
 * touch() splits events into a press phase (flag true or acao -2) that only records hits and a
 * release phase that acts on them, with any open dialog taking all input.
 */
package com.cysalia.marcelo.lostminer.menus.offgame;

import android.content.res.Resources;

import com.cysalia.marcelo.lostminer.R;
import com.cysalia.marcelo.lostminer.game.MRenderer;
import com.cysalia.marcelo.lostminer.globalvalues.GameConfigs;
import com.cysalia.marcelo.lostminer.globalvalues.Textos;
import com.cysalia.marcelo.lostminer.menus.Button_alt;
import com.cysalia.marcelo.lostminer.menus.Button_aux;
import com.cysalia.marcelo.lostminer.menus.Button_join;
import com.cysalia.marcelo.lostminer.menus.ManagerMenusOffGame;
import com.cysalia.marcelo.lostminer.menus.ads.AdControl;
import com.cysalia.marcelo.lostminer.playservices.PlayServicesAux;
import com.cysalia.marcelo.lostminer.utils.ClassePonte;
import com.cysalia.marcelo.lostminer.utils.ManejaEfeitos;
import com.cysalia.marcelo.lostminer.utils.SDManage;
import com.cysalia.marcelo.lostminer.utils.worldDesc;
import com.threed.jpct.FrameBuffer;
import com.threed.jpct.RGBColor;
import com.threed.jpct.Texture;
import com.threed.jpct.TextureManager;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;

import raft.glfont.android.AGLFont;
import raft.glfont.android.Rectangle;

public class Screen2 {
    /**
     * Set once blit has built the buttons and dialogs, and cleared by release(); touch() ignores
     * all input while it is false, because the buttons are still null then.
     */
    private boolean iniciou = false;
    private Texture guis = null;
    private Texture guis5 = null;
    private Button_aux botao1;
    private Button_aux botao2;
    private Button_alt botaoX;
    private Button_alt botaoB;
    private Button_alt botaoF;
    private Button_alt botaoL;
    private Button_alt botaoI;
    private AGLFont glFont;
    private AGLFont glFont2;
    private Rectangle r;
    /**
     * True when no world passed the filters in listDirs or the last one was deleted; blit then
     * shows the ui22 message in place of world details, and the play, delete and info buttons are
     * disabled.
     */
    private boolean empty = true;
    private RGBColor green = new RGBColor(36,246,0);
    private RGBColor yellow = new RGBColor(251,252,0);

    /**
     * Newest world first: listDirs sorts oldest first and then inserts each entry at index 0,
     * which reverses the order.
     */
    ArrayList<worldDesc> listadir = new ArrayList<worldDesc>();
    /**
     * Starts as a scaled 24 and is used that way only for startY in the constructor; the first
     * blit overwrites it with a height based on the font, which then sets the header band and
     * panel layout.
     */
    private int iniy;
    /**
     * Top-left corner of the creative/survival badge, fixed in the constructor; blit draws the
     * badge here and touch() hit-tests the same rectangle of bW by bH.
     */
    private int startX, startY;
    private int xaux1;
    private Dialog dialog;
    private Dialog gpsdialog1;
    private SimpleDialog dialoginfo;
    private Dialog3SC dialogchange;
    private Button_join bjoin;
    private boolean showJoin = true;
    private boolean exibeSegs = false;

    private ManagerMenusOffGame m;

    /**
     * pode_trocar is true only when a world's percentchs string equals "100" exactly, so "100.0"
     * or " 100" would not allow the type toggle.
     */
    private String percentToChange = "100";

    private int btam;
    /**
     * Drawn size of the badge; bH keeps the 61:11 ratio of the source region.
     */
    private int bW;
    private int bH;

    /**
     * Only measured and never drawn; its bounds size the main buttons and the gaps, so changing
     * the text changes the layout.
     */
    private String tamanho="You are alive!";

    /**
     * This field and the ones below hold a copy of the selected worldDesc, refreshed each time the
     * selection changes, so blit and the dialogs do not read listadir directly.
     */
    private String dir_name = "";
    private String level_name = "";
    private String data = "";
    private String seed = "";
    private String seed_uper = "";
    private String createddata = "";
    private String ehcriativo = "";
    private int pixel;

    private String timePlayed;

    private long realseed;

    /**
     * n is the 1-based position of the selected world in listadir, and total is the list size;
     * listadir.get(n-1) is the selected entry.
     */
    private int n = 1;
    private int total = 1;

    private boolean showingdialgochange = false;

    private boolean pode_trocar = false;
    /**
     * True while a touch is held inside the badge; a release while it is true opens the
     * type-change dialog, and blit draws a pressed overlay.
     */
    private boolean sobre_bot1 = false;

    private boolean showingdialog = false;
    private boolean showingdialogInfo = false;
    private boolean showingdialoggps = false;
    private boolean showed = false;
    /**
     * Frame buffer size captured on the first blit.
     */
    int fbW, fbH;

    /**
     * Fetches the shared textures by name from TextureManager and lists the worlds before any
     * button exists, so the button part of listDirs is skipped here. Example for startY: if the
     * text height is 20, startY = iniy + 5 + 20 + 5 + 20 + 5 = iniy + 55, which leaves room for
     * two lines of text under the header.
     */
    public Screen2(AGLFont g, AGLFont g2, Rectangle r, Resources res, ManagerMenusOffGame m){
        this.m = m;
        this.glFont = g;
        this.glFont2 = g2;
        this.r = r;
        this.guis = TextureManager.getInstance().getTexture("guis");
        this.guis5 = TextureManager.getInstance().getTexture("guis5");

        iniy = GameConfigs.getCorrecterTam(24);
        btam = GameConfigs.getCorrecterTam(16);
        pixel = GameConfigs.getCorrecterTam(1);

        listDirs();

        Rectangle rr = g.getStringBounds(tamanho,r);
        startX = rr.height/4;
        startY = iniy + rr.height/4 + rr.height + rr.height/4 + rr.height + rr.height/4;

        xaux1 = GameConfigs.getCorrecterTam(1);
    }

    /**
     * Rebuilds listadir from disk and selects the newest world; it can be called again after the
     * screen is built, and then it also resets paging to the first world.
     */
    public void listDirs(){


        listadir.clear();
        // File.listFiles returns null when the path is not a readable directory; the list then
        // stays empty.
        File[] list_dir = new File(SDManage.getGlobalDir()).listFiles();
        if(list_dir!=null){


            //sort by date
            Arrays.sort(list_dir, new Comparator<Object>() {
                @Override
                public int compare(Object o1, Object o2) {
                    if (o1 == null && o2 == null){
                        return 0;
                    }
                    if (o1 == null || o2 == null){
                        return -1;
                    }
                    Long l1 = ((File)o1).lastModified();
                    Long l2 = ((File)o2).lastModified();
                    if (l1 > l2) {
                        return 1;
                    } else if (l1 < l2) {
                        return -1;
                    } else {
                        return 0;
                    }
                }
            });
            //lista desc ordenado

            for (File f : list_dir) {
                // Skips plain files, folders that SDManage cannot read as a world, and multiplayer
                // worlds.
                if(f.isDirectory()){
                    worldDesc wd1 = SDManage.getWorldData(f.getName());
                    if(wd1!=null && !SDManage.isMultiplayerWorld(wd1.dirname))
                        listadir.add(0,wd1);
                }
            }
        }

        total = listadir.size();
        if(total>0){

            empty = false;

            // The selected world starts as the newest one; n keeps its value here and is reset to
            // 1 below only when the buttons exist.
            worldDesc wd_ = listadir.get(0);
            if(wd_!=null){

                dir_name = wd_.dirname;
                level_name = wd_.levelname.toUpperCase();
                data = wd_.lastdata;
                seed = wd_.seed;
                seed_uper = seed.toUpperCase();
                realseed = Long.valueOf(wd_.real_seed);
                ehcriativo = wd_.ehcriativo;
                createddata = wd_.firstdata;
                pode_trocar = percentToChange.equals(wd_.percentchs);



                // A negative play time makes blit show the last-played date instead of the play
                // time and percentage.
                long seg_ = SDManage.getLong(wd_.segundos_jogados);
                if(seg_>=0){
                    exibeSegs = true;
                    timePlayed = Textos.getString(R.string.ui96)+": " + MRenderer.getInGameTime(seg_) + " (" + wd_.percentchs + "%)";
                }else{
                    exibeSegs = false;
                    timePlayed = "";
                }

            }

        }else{
            empty = true;
        }

        // botao2 is null during the constructor call, so this refresh runs only on later calls,
        // after the first blit has built the buttons.
        if(botao2!=null){
            if(empty){
                botao2.setDisponibilidade(false);
            }else{
                botao2.setDisponibilidade(true);
            }

            if(empty){
                botaoL.setDisponibilidade(false);
                botaoI.setDisponibilidade(false);
            }else{
                botaoL.setDisponibilidade(true);
                botaoI.setDisponibilidade(true);
            }

            n = 1;
            setTemTras(false);
            setTemFrente(false);

            // The forward arrow is enabled only when there is a second world to page to.
            if(total>1){
                setTemFrente(true);
            }

        }



    }


    /**
     * Draws one frame. All sizes derive from the bounds of tamanho. Example: bounds of 120 by 16
     * give buttons of 120 by 32 and a gap (intervalo) of 4.
     */
    public void blit(FrameBuffer c){
        r = glFont.getStringBounds(tamanho, r);
        int largura_btn = r.width;
        int altura_btn = r.height*2;
        int intervalo = r.height/4;

        if(!iniciou){

            // Example: bW = 122 gives bH = 122 * 11 / 61 = 22.
            bW = GameConfigs.getCorrecterTam(61);
            bH = bW * 11 / 61;

            dialogchange = new Dialog3SC(glFont, glFont, glFont2, c);

            // Height of the header band: two text lines plus two gaps, for example 16*2 + 4*2 =
            // 40. The panel under it is c.getHeight() - iniy*2 - intervalo*2 tall.
            iniy = r.height*2 + intervalo*2;

            // The x offsets of botao1 and botao2 mirror each other about c.getWidth()/2, so the
            // two buttons sit symmetrically below the panel.
            botao1 = new Button_aux(guis,Textos.getString(R.string.ui16),c.getWidth()/2+largura_btn/2+altura_btn*8/32+intervalo, iniy+(c.getHeight()-iniy*2-intervalo*2)+altura_btn/2+intervalo*2,largura_btn,altura_btn);
            botao2 = new Button_aux(guis,Textos.getString(R.string.ui14),c.getWidth()/2-largura_btn/2-altura_btn*8/32-intervalo, iniy+(c.getHeight()-iniy*2-intervalo*2)+altura_btn/2+intervalo*2,largura_btn,altura_btn);
            botaoX = new Button_alt(guis, 1, -1, -1, btam);
            // The back and forward arrows sit at the bottom-left of the panel and the delete (L)
            // and info (I) icons at its top-right.
            botaoF = new Button_alt(guis, 2, intervalo*2+btam, iniy+(c.getHeight()-iniy*2-intervalo*2) - btam - intervalo, btam);
            botaoB = new Button_alt(guis, 3, intervalo, iniy+(c.getHeight()-iniy*2-intervalo*2) - btam - intervalo, btam);
            botaoL = new Button_alt(guis, 4, c.getWidth()-btam-intervalo, iniy+intervalo , btam);
            botaoI = new Button_alt(guis, 7, c.getWidth()-btam-btam-intervalo*2, iniy+intervalo , btam);
            dialog = new Dialog(glFont, glFont2, c, Textos.getString(R.string.ui18));
            dialoginfo = new SimpleDialog(glFont2, c, Textos.getString(R.string.ui19));
            bjoin = new Button_join(guis5,c.getWidth());
            gpsdialog1 = new Dialog(glFont, glFont2, c, Textos.getString(R.string.mp3));

            // This must follow the creation of botaoB and botaoF, which setTemTras and
            // setTemFrente dereference.
            setTemTras(false);
            setTemFrente(false);

            if(total>1){
                setTemFrente(true);
            }

            fbW = c.getWidth();
            fbH = c.getHeight();

            if(empty){
                botao2.setDisponibilidade(false);
            }else{
                botao2.setDisponibilidade(true);
            }

            if(empty){
                botaoL.setDisponibilidade(false);
                botaoI.setDisponibilidade(false);
            }
            iniciou = true;
        }


        // Stretches an 8x8 texel patch of guis over the full width of the panel as its background.
        c.blit(guis, 22, 73, 0, iniy, 8, 8,   c.getWidth(),   (c.getHeight()-iniy*2-intervalo*2),    1, true);

        botao1.blit(c, r, guis, glFont, 10);
        botao2.blit(c, r, guis, glFont, 10);

        botaoX.blit(c, r, guis, glFont, 10);

        // Title centered horizontally in the header band.
        r = glFont.getStringBounds(Textos.getString(R.string.ui20),r);
        glFont.blitString(c, Textos.getString(R.string.ui20), c.getWidth()/2-r.width/2,iniy/2+r.height/4,10, RGBColor.WHITE);

        if(!empty){

            // The paging arrows are drawn only when there is more than one world, though their
            // enabled state is tracked all the time.
            if(total>1){
                botaoB.blit(c, r, guis, glFont, 10);
                botaoF.blit(c, r, guis, glFont, 10);
            }

            botaoL.blit(c, r, guis, glFont, 10);
            botaoI.blit(c, r, guis, glFont, 10);


            // Level name on the first line; the second line shows the last-played date or, when
            // the play time is known, the play time with the percentage.
            r = glFont.getStringBounds(level_name, r);
            int altura_level = iniy+intervalo+r.height;
            glFont.blitString(c, level_name, intervalo,altura_level,10,RGBColor.WHITE);
            if(!exibeSegs){
                r = glFont2.getStringBounds(data,r);
                glFont2.blitString(c, data, intervalo, altura_level+intervalo+r.height,10,RGBColor.WHITE);
            }else{
                r = glFont2.getStringBounds(timePlayed,r);
                glFont2.blitString(c, timePlayed, intervalo, altura_level+intervalo+r.height,10,RGBColor.WHITE);
            }

            // Page counter at the bottom-right, built from ui21, n, ui56 and total; for the second
            // of five worlds it reads ui21 2 ui56 5.
            r=glFont2.getStringBounds(Textos.getString(R.string.ui21) + " " + n + " " + Textos.getString(R.string.ui56) + " " + total,r);
            glFont2.blitString(c, Textos.getString(R.string.ui21) + " " + n + " " + Textos.getString(R.string.ui56) + " " + total, c.getWidth()-r.width-intervalo, iniy+(c.getHeight()-iniy*2-intervalo*2)-intervalo, 10,RGBColor.WHITE);


            // Creative worlds get the badge at source row 245 with a green ui11 label, and others
            // get row 235 with a yellow ui12 label. The badge is drawn only under the same
            // condition that touch() uses for its hit test.
            if(SDManage.isCreativo(ehcriativo)){

                if(pode_trocar || GameConfigs.ehtop) c.blit(guis5, 195, 245, startX, startY, 61, 11, bW, bH, 10, false);

                r=glFont2.getStringBounds(Textos.getString(R.string.ui11),r);
                glFont2.blitString(c, Textos.getString(R.string.ui11),
                        intervalo, startY + bH/2 + r.height/4 - pixel, 10,green);
            }else{

                if(pode_trocar || GameConfigs.ehtop) c.blit(guis5, 195, 235, startX, startY, 61, 11, bW, bH, 10, false);

                r=glFont2.getStringBounds(Textos.getString(R.string.ui12),r);
                glFont2.blitString(c, Textos.getString(R.string.ui12),
                        intervalo, startY + bH/2 + r.height/4 - pixel, 10,yellow);
            }

            // The pressed overlay is drawn xaux1 pixels left of the badge while the finger is held
            // on it.
            if(sobre_bot1){
                c.blit(guis5, 116, 212, startX - xaux1, startY, 61, 11, bW, bH, 10, false);
            }

        }else{
            r = glFont.getStringBounds(Textos.getString(R.string.ui22),r);
            glFont.blitString(c, Textos.getString(R.string.ui22), c.getWidth()/2-r.width/2,iniy+(c.getHeight()-iniy*2-intervalo*2)/2+r.height/4,10, RGBColor.WHITE);

        }

        // Overlays are drawn last so they cover the panel: the join button, then the delete, info,
        // type-change and sign-in dialogs.
        if(showJoin){
            bjoin.blit(c);
        }

        if(showingdialog){
            dialog.blit(c);
        }

        if(showingdialogInfo){
            dialoginfo.blit(c);
        }

        if(showingdialgochange){

            dialogchange.blit(c);

        }

        if(showingdialoggps){
            // The sign-in dialog's blit return value decides whether it stays shown; a false
            // result closes it without a touch.
            showingdialoggps = gpsdialog1.blit(c);
        }

    }

    /**
     * Both setters dereference the buttons built in the first blit.
     */
    public void setTemFrente(boolean b) {
        botaoF.setDisponibilidade(b);
    }

    public void setTemTras(boolean b) {
        if(b){
            botaoB.setDisponibilidade(true);
        }else{
            botaoB.setDisponibilidade(false);
        }
    }

    /**
     * Dropping the buttons and clearing iniciou makes the next blit rebuild the whole layout for
     * the current frame buffer, and touch() ignores input until then.
     */
    public void release(){
        iniciou = false;
        botao1 = null;
        botao2 = null;
        botaoX = null;
        botaoB = null;
        botaoF = null;
        botaoL = null;
        botaoI = null;
    }

    /**
     * Removes the selected world from listadir and deletes its folder. If it was the last
     * position, the selection moves to the new last world. Otherwise n stays, and the following
     * world shifts into that slot. Example: n=2 of 4 removes index 1, the old index 2 becomes
     * index 1 and shows as 2 of 3, and forward stays enabled.
     */
    private void deleteAtual(){

        // This local m shadows the ManagerMenusOffGame field for the rest of the method.
        int m = (n-1);
        boolean apaguei_ultimo = false;
        if(n==total) apaguei_ultimo = true;

        // dir_name still names the selected world at this point, so the folder on disk matches the
        // removed entry.
        listadir.remove(m);
        SDManage.deleteWorld(dir_name);

        total = listadir.size();
        if(total>0){

            empty = false;

            // Example: n=4 of 4 removes index 3, leaving total 3, and selects index 2 with n=3.
            // Forward was already off because the deleted world was last.
            if(apaguei_ultimo){
                worldDesc wd_ = listadir.get(total-1);
                if(wd_!=null){

                    dir_name = wd_.dirname;
                    level_name = wd_.levelname.toUpperCase();
                    data = wd_.lastdata;
                    seed = wd_.seed;
                    seed_uper = seed.toUpperCase();
                    realseed = Long.valueOf(wd_.real_seed);
                    ehcriativo = wd_.ehcriativo;
                    createddata = wd_.firstdata;
                    pode_trocar = percentToChange.equals(wd_.percentchs);



                    long seg_ = SDManage.getLong(wd_.segundos_jogados);
                    if(seg_>=0){
                        exibeSegs = true;
                        timePlayed = Textos.getString(R.string.ui96)+": " + MRenderer.getInGameTime(seg_) + " (" + wd_.percentchs + "%)";
                    }else{
                        exibeSegs = false;
                        timePlayed = "";
                    }

                }

                n=total;


                if(n==1) setTemTras(false);
            }else{

                worldDesc wd_ = listadir.get(n-1);
                if(wd_!=null){

                    dir_name = wd_.dirname;
                    level_name = wd_.levelname.toUpperCase();
                    data = wd_.lastdata;
                    seed = wd_.seed;
                    seed_uper = seed.toUpperCase();
                    realseed = Long.valueOf(wd_.real_seed);
                    ehcriativo = wd_.ehcriativo;
                    createddata = wd_.firstdata;
                    pode_trocar = percentToChange.equals(wd_.percentchs);



                    long seg_ = SDManage.getLong(wd_.segundos_jogados);
                    if(seg_>=0){
                        exibeSegs = true;
                        timePlayed = Textos.getString(R.string.ui96)+": " + MRenderer.getInGameTime(seg_) + " (" + wd_.percentchs + "%)";
                    }else{
                        exibeSegs = false;
                        timePlayed = "";
                    }

                }

                if(n==total) setTemFrente(false);
                else setTemFrente(true);

            }

        }else{
            empty = true;
        }

        // Only the play button is updated here; touch() disables the delete and info icons itself
        // once the list becomes empty.
        if(empty){
            botao2.setDisponibilidade(false);
        }else{
            botao2.setDisponibilidade(true);
        }



    }

    /**
     * Events with flag true or acao -2 are the press phase, where buttons record hits; any other
     * event is a release, where buttons that report soltou() act. While the delete, info or
     * type-change dialog is open, only that dialog sees the event.
     */
    public void touch(int acao, boolean flag, float x, float y){

        if(iniciou){

            if(!showingdialog && !showingdialogInfo && !showingdialgochange){

                // The badge acts as its own button and works only on a non-empty list when the
                // world is at 100 percent or GameConfigs.ehtop is set.
                if(!empty && (pode_trocar || GameConfigs.ehtop)){

                    if(flag || acao == -2){

                        if(x>=startX && x <= startX + bW){
                            if(y>=startY && y <= startY + bH){

                                // The press effect plays only when the finger enters the badge,
                                // not on every move inside it.
                                if(!sobre_bot1) ManejaEfeitos.pressMini(true);

                                sobre_bot1 = true;

                            }else{
                                sobre_bot1 = false;
                            }
                        }else{
                            sobre_bot1 = false;
                        }

                    }else{
                        // Releasing while still inside the badge opens the type-change dialog;
                        // releasing anywhere else just clears the pressed state.
                        if(sobre_bot1){
                            ManejaEfeitos.pressMini(false);
                            showDialgoChange(true);
                        }

                        sobre_bot1 = false;

                    }

                }

                if(flag || acao == -2){

                    // While the sign-in dialog is shown, it takes all screen input in place of the
                    // buttons.
                    if(!showingdialoggps){

                        bjoin.has_touch((int)x, (int)y);
                        botao1.has_touch((int)x,(int)y);
                        botao2.has_touch((int)x,(int)y);
                        botaoX.has_touch((int)x,(int)y);
                        botaoB.has_touch((int)x,(int)y);
                        botaoF.has_touch((int)x,(int)y);
                        botaoL.has_touch((int)x,(int)y);
                        botaoI.has_touch((int)x,(int)y);

                    }else{

                        gpsdialog1.touch(acao, flag, x, y);

                    }

                }else{

                    if(!showingdialoggps){

                        if(bjoin.soltou()){

                            // Joining needs a network connection; GameConfigs.ENABLE_REMOTE_HOSTS
                            // chooses which join screen opens.
                            if(!AdControl.hasnet()){

                                ClassePonte.showtoast("NO INTERNET");

                            }else{

                                System.out.println("Join Game!");

                                if(!GameConfigs.ENABLE_REMOTE_HOSTS){
                                    m.setScreen(ManagerMenusOffGame.localgame2);
                                }else{
                                    m.setScreen(ManagerMenusOffGame.joingame);
                                }
                            }

                        }

                        if(botao1.soltou()){

                            m.setScreen(2);

                        }

                        if(botao2.soltou()){

                            showed = false;
                            // Selects the world at position n and passes its real seed and
                            // creative flag to the manager to start play.
                            SDManage.playWorldDir(listadir.get(n-1));
                            m.continuaJogo(realseed,SDManage.isCreativo(ehcriativo));

                        }

                        if(botaoX.soltou()){
                            m.onBack();
                        }

                        if(botaoB.soltou()){

                            // y_ is the 0-based index of the previous world. Example: n=3 loads
                            // index 1, n becomes 2, and back stays enabled because n > 1.
                            int y_ = n - 2;
                            if(y_>=0){
                                setTemFrente(true);
                                worldDesc wd_ = listadir.get(y_);
                                if(wd_!=null){

                                    dir_name = wd_.dirname;
                                    level_name = wd_.levelname.toUpperCase();
                                    data = wd_.lastdata;
                                    seed = wd_.seed;
                                    seed_uper = seed.toUpperCase();
                                    realseed = Long.valueOf(wd_.real_seed);
                                    ehcriativo = wd_.ehcriativo;
                                    createddata = wd_.firstdata;
                                    pode_trocar = percentToChange.equals(wd_.percentchs);



                                    long seg_ = SDManage.getLong(wd_.segundos_jogados);
                                    if(seg_>=0){
                                        exibeSegs = true;
                                        timePlayed = Textos.getString(R.string.ui96)+": " + MRenderer.getInGameTime(seg_) + " (" + wd_.percentchs + "%)";
                                    }else{
                                        exibeSegs = false;
                                        timePlayed = "";
                                    }

                                }

                                n--;
                                if(n<=1){
                                    setTemTras(false);
                                }else{
                                    setTemTras(true);
                                }
                            }

                        }
                        if(botaoF.soltou()){

                            // y_ = n is the 0-based index of the next world. Example: n=1 of 2
                            // loads index 1, n becomes 2, and forward is disabled because n has
                            // reached total.
                            int y_ = n;
                            if(y_<total){
                                setTemTras(true);
                                worldDesc wd_ = listadir.get(y_);
                                if(wd_!=null){

                                    dir_name = wd_.dirname;
                                    level_name = wd_.levelname.toUpperCase();
                                    data = wd_.lastdata;
                                    seed = wd_.seed;
                                    seed_uper = seed.toUpperCase();
                                    realseed = Long.valueOf(wd_.real_seed);
                                    ehcriativo = wd_.ehcriativo;
                                    createddata = wd_.firstdata;
                                    pode_trocar = percentToChange.equals(wd_.percentchs);



                                    long seg_ = SDManage.getLong(wd_.segundos_jogados);
                                    if(seg_>=0){
                                        exibeSegs = true;
                                        timePlayed = Textos.getString(R.string.ui96)+": " + MRenderer.getInGameTime(seg_) + " (" + wd_.percentchs + "%)";
                                    }else{
                                        exibeSegs = false;
                                        timePlayed = "";
                                    }

                                }

                                n++;
                                if(n>=total){
                                    setTemFrente(false);
                                }else{
                                    setTemFrente(true);
                                }


                            }

                        }
                        if(botaoL.soltou()){
                            if(!empty) showDialog(true);
                        }

                        if (botaoI.soltou()) {
                            if (!empty) showDialogInfo(true);
                        }

                    }else{

                        // -1 means the dialog has not closed yet; any other result closes it, and
                        // 1 also starts a Play Services sign-in.
                        int evento = this.gpsdialog1.soltou();

                        if(evento!=-1){

                            showDialogGPS(false);

                            if(evento == 1){

                                PlayServicesAux.signIn();

                            }
                        }
                    }

                }

            }else{




                if(showingdialgochange){

                    if(flag ||acao == -2){

                        dialogchange.touch(acao, flag, x, y);

                    }else{



                        // The result 1 flips the type, and the check below flips it again whenever
                        // it still differs from the dialog's choice. Provided that changeWorldType
                        // flips what isCreativo reports, the world always ends up with the type
                        // chosen in the dialog.
                        int px = dialogchange.soltou();

                        if(px!=-1){

                            if(px==1){

                                changeWorldType();

                            }

                            if(SDManage.isCreativo(ehcriativo)!= dialogchange.isCreativo() ){
                                changeWorldType();
                            }

                            showDialgoChange(false);

                        }

                    }




                }else if(flag ||acao == -2){

                    // The info dialog takes precedence over the delete dialog, matching the
                    // release branch below.
                    if(showingdialogInfo){

                        dialoginfo.touch(acao, flag, x, y);

                    }else{

                        dialog.touch(acao, flag, x, y);

                    }

                }else{

                    if(showingdialogInfo){

                        int px = dialoginfo.soltou();
                        if(px!=-1){
                            showDialogInfo(false);
                        }

                    }else{

                        int px = dialog.soltou();

                        if(px!=-1){

                            // Result 1 confirms the deletion; any other result other than -1 only
                            // closes the dialog.
                            if(px == 1){

                                deleteAtual();

                                showDialog(false);

                                // After the final world is deleted, the delete and info icons are
                                // disabled, since they would act on an empty list.
                                if(empty){
                                    botaoL.setDisponibilidade(false);
                                    botaoI.setDisponibilidade(false);
                                }

                            }else{

                                showDialog(false);

                            }

                        }

                    }

                }

            }
        }


    }

    private void showDialogGPS(boolean b) {
        showingdialoggps = b;
    }

    private void showDialog(boolean b) {
        showingdialog = b;
    }

    /**
     * The text is rebuilt only when the dialog opens, from the selected world's uppercase seed,
     * its formatted creation date and its raw last-played date.
     */
    private void showDialogInfo(boolean b) {

        if(b) dialoginfo.setTexto(
                Textos.getString(R.string.ui29)+": \n " + seed_uper + "\n " +
                        Textos.getString(R.string.ui32)+": " + SDManage.formatData(createddata) + "\n " +
                        Textos.getString(R.string.ui32b)+": " + data);
        showingdialogInfo = b;
    }

    /**
     * Flips the selected world's type in ehcriativo and in its worldDesc within listadir, so
     * paging away and back keeps the change; no SDManage write happens here.
     */
    private void changeWorldType() {
        boolean ride = GameConfigs.ehtop;

        worldDesc wd_ = listadir.get(n-1);
        if(SDManage.isCreativo(ehcriativo)){
            ehcriativo = SDManage.getVF(false);
        }else{
            ehcriativo = SDManage.getVF(true);
        }
        wd_.ehcriativo = ehcriativo;
    }

    /**
     * Sets the dialog's starting choice from the current world each time, whether opening or
     * closing, so it always opens showing the world's present type.
     */
    private void showDialgoChange(boolean b) {

        dialogchange.setTipo(SDManage.isCreativo(ehcriativo));

        showingdialgochange = b;
    }

    /**
     * Closes the first open dialog, checking delete, then info, then type change, and returns
     * false so the caller takes no further action. It returns true when none of them is open.
     */
    public boolean onBack(){
        boolean v = true;
        if(showingdialog){
            showDialog(false);
            v = false;
        }else
        if(showingdialogInfo){
            showDialogInfo(false);
            v = false;
        }else
        if(showingdialgochange){
            showDialgoChange(false);
            v = false;
        }
        return v;
    }

}
