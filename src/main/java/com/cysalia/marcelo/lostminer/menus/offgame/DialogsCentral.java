/*
 * Holds every in-game dialog as a static singleton and routes work to the one whose id is in qual,
 * where 0 means none is open. init must run first, because it builds the dialogs that the other
 * methods use. showDialog pauses the game and records the id, and setVas loads the chosen dialog
 * with its data. Each frame, blit feeds typed keyboard characters to the active dialog, draws it,
 * and closes it once its own blit reports it is no longer showing. Separately, up to three
 * DialogConnecting overlays are drawn whenever their flags are set, whether or not a dialog is
 * open.
 */
package com.cysalia.marcelo.lostminer.menus.offgame;

import com.cysalia.marcelo.lostminer.game.MRenderer;
import com.cysalia.marcelo.lostminer.globalvalues.GameConfigs;
import com.cysalia.marcelo.lostminer.menus.AchievementsList;
import com.cysalia.marcelo.lostminer.menus.GodServerBlit;
import com.cysalia.marcelo.lostminer.menus.LojaDialog;
import com.cysalia.marcelo.lostminer.menus.PlacaBlit;
import com.cysalia.marcelo.lostminer.menus.PlacaTextBlit;
import com.cysalia.marcelo.lostminer.menus.RecipesDialog;
import com.cysalia.marcelo.lostminer.menus.RecipesSmeltDialog;
import com.cysalia.marcelo.lostminer.menus.TelePortBlit;
import com.cysalia.marcelo.lostminer.menus.TelePortNameBlit;
import com.cysalia.marcelo.lostminer.menus.UpgradeDialog;
import com.cysalia.marcelo.lostminer.menus.mykeyboard.MyKeyBoard;
import com.threed.jpct.FrameBuffer;

import raft.glfont.android.AGLFont;

public class DialogsCentral {
    /**
     * Never assigned, so it holds the default 0, the same value qual has when no dialog is open.
     */
    public static int NO_DIALOG;
    public static int LOJA = 2;
    /**
     * UPGRADE, COMBUSTIVEL, TESOURO and ENVIL all share upDialog; setVas picks which mode it
     * shows.
     */
    public static int UPGRADE = 3;
    public static int TELEPORT = 4;
    public static int TELEPORTNEW = 5;
    public static int PLACA = 6;
    public static int PLACATEXT = 7;
    public static int COMBUSTIVEL = 8;
    public static int TESOURO = 9;
    public static int ACHIEVEMENTS1 = 10;
    public static int RECIPEBOOK = 11;
    public static int RECIPESMELTBOOK = 12;
    public static int ENVIL = 13;
    public static int GODSERVER = 14;

    private static LojaDialog lojaDialog;
    private static UpgradeDialog upDialog;
    private static GodServerBlit godserverblit;
    private static TelePortBlit teleportblit;
    private static TelePortNameBlit teleportnameblit;
    private static PlacaBlit placablit;
    private static PlacaTextBlit placatextblit;
    /**
     * Set only at the end of init; keyResp and keyboard return early until then.
     */
    private static boolean iniciou = false;
    /**
     * Visibility reported by the active dialog's latest blit; a false result makes blit close that
     * dialog.
     */
    private static boolean exibindo;

    private static AchievementsList alist;
    public static RecipesDialog recipes;
    public static RecipesSmeltDialog fornorecipes;

    public static DialogConnecting conectingdialog;
    /**
     * These flags are independent of qual; each one makes blit draw its overlay on top of
     * everything else.
     */
    public static boolean exibindoconecting = false;
    public static DialogConnecting waitinghostdialog;
    public static DialogConnecting waitingsaving;
    public static boolean exibindosaving = false;
    public static boolean exibindowaitinghost = false;

    public static long timeini;

    /**
     * Id of the active dialog, or 0 when none is open.
     */
    public static int qual = 0;

    /**
     * Tracks whether MRenderer.keyboard is being shown, so that blit knows when to collect typed
     * text.
     */
    public static boolean mostrando_teclado = false;

    public static void init(AGLFont font1,AGLFont font2,FrameBuffer fb){
        lojaDialog = new LojaDialog(font1,fb);
        upDialog = new UpgradeDialog(font1,fb);
        // The GODSERVER dialog exists only when SERVER_GODMOD is set at init, so the GODSERVER
        // branches in blit, touch and setVas depend on that flag.
        if (GameConfigs.SERVER_GODMOD)
            godserverblit = new GodServerBlit(font1,font2,fb);
        teleportblit = new TelePortBlit(font1,font2,fb);
        teleportnameblit = new TelePortNameBlit(font1,font2,fb);
        placablit = new PlacaBlit(font1,fb);
        placatextblit = new PlacaTextBlit(font1,font2,fb);
        alist = new AchievementsList(fb);
        recipes = new RecipesDialog(fb);
        fornorecipes = new RecipesSmeltDialog(fb);
        conectingdialog = new DialogConnecting(fb,0);
        waitinghostdialog = new DialogConnecting(fb,1);
        // The saving spinner sits in the bottom-right corner with a margin of size on both edges.
        // For example, with a width of 1280, a dialogSize of 100 and a size of 40, xx = 1280 - 100
        // - 40 = 1140.
        int size = GameConfigs.getCorrecterTam(4);
        int dialogSize = GameConfigs.getCorrecterTam(10);
        int xx = fb.getWidth() - dialogSize - size;
        int yy = fb.getHeight() - dialogSize - size;

        //4=saving, no canto inferior direito
        waitingsaving = new DialogConnecting(fb, dialogSize, xx, yy,4);
        iniciou = true;
    }

    public static void refresh(){
        lojaDialog.refresh();
    }

    /**
     * An id of 0 is ignored. Any other id hides the keyboard and pauses the game even when a
     * dialog is already open.
     */
    public static void showDialog(int qctok){
        if(qctok == 0) return;

        if(mostrando_teclado) keyboard(false);
        MRenderer.DialogPause(true,false);
        // The new id is only taken when nothing is showing, so a request made while another dialog
        // is open leaves that dialog in place.
        if(qual == 0)
             qual = qctok;
    }

    /**
     * True only while the teleport dialog is open for the base at (i,j).
     */
    public static boolean exibindoTeleport(int i,int j){
        if(qual == TELEPORT && teleportblit.iBase == i && teleportblit.jBase == j)
            return true;

        return false;
    }

    /**
     * Sends the open teleport dialog its own coordinates again through setVas so it reloads its
     * content.
     */
    public static void refreshTeleport(){
        if(qual == TELEPORT){
            setVas(TELEPORT,teleportblit.iBase,teleportblit.jBase);
        }
    }

    public static void blit(FrameBuffer fb,float dt){
        if(qual != 0 ) {
            if(mostrando_teclado) {
                // The typed text is copied and then cleared before it is fed in one character at a
                // time, so each character reaches keyResp only once.
                if (MRenderer.keyboard.digitado != "") {
                    String txt = "";
                    txt += MRenderer.keyboard.digitado;
                    MRenderer.keyboard.digitado = "";

                    char[] chars = txt.toCharArray();
                    for (int i = 0; i < chars.length; i++) {
                        keyResp(chars[i]);
                    }
                }

                // If the keyboard was closed from its own side, this keeps mostrando_teclado in
                // sync.
                if(!MRenderer.keyboard.exibindokeyboard) keyboard(false);
            }


            if (qual == LOJA) {
                exibindo = lojaDialog.blit(fb);
            }

            if (qual == UPGRADE || qual == COMBUSTIVEL || qual == TESOURO || qual == ENVIL) {
                exibindo = upDialog.blit(fb);
            }

            if (qual == TELEPORT) {
                exibindo = teleportblit.blit(fb);
            }

            if (qual == GODSERVER) {
                exibindo = godserverblit.blit(fb);
            }

            if (qual == TELEPORTNEW) {
                exibindo = teleportnameblit.blit(fb);
            }

            if (qual == PLACA) {
                exibindo = placablit.blit(fb);
            }

            if (qual == PLACATEXT) {
                exibindo = placatextblit.blit(fb);
            }

            if (qual == ACHIEVEMENTS1) {
                exibindo = alist.blit(fb, dt);
            }

            if (qual == RECIPEBOOK) {
                exibindo = recipes.blit(fb, dt);
            }

            if (qual == RECIPESMELTBOOK) {
                exibindo = fornorecipes.blit(fb, dt);
            }

            // Once the dialog's blit returns false, the game is unpaused and qual returns to 0.
            if (!exibindo) {
                MRenderer.DialogPause(false,false);
                qual = 0;
            }
        }

        // Overlays are drawn after the dialogs, so they always appear on top of them.
        if(exibindoconecting) conectingdialog.blit(fb,dt);
        if(exibindowaitinghost) waitinghostdialog.blit(fb,dt);
        if(exibindosaving) waitingsaving.blit(fb,dt);
    }

    /**
     * custom1 and custom2 are passed through to whichever dialog the id selects. GODSERVER ignores
     * them and refreshes its player list instead.
     */
    public static void setVas(int dialog,int custom1,int custom2){
        if(dialog == GODSERVER){
            godserverblit.refreshPlayers();
        }

        if(dialog == UPGRADE){
            upDialog.setVas(custom1, custom2);
        }

        if(dialog == TELEPORT){
            teleportblit.setVas(custom1, custom2);
        }

        if(dialog == TELEPORTNEW){
            teleportnameblit.setVas(custom1, custom2);
        }

        if(dialog == PLACA){
            placablit.setVas(custom1, custom2);
        }

        if(dialog == PLACATEXT){
            placatextblit.setVas(custom1, custom2);
        }

        if(dialog == COMBUSTIVEL){
            // Fill percentage from MRenderer's last fuel values plus custom1. For example, 30 + 20
            // with a capacity of 200 gives 5000 / 200 = 25. The result is raised to at least 1,
            // and it stays 100 when the sum equals the capacity or reaches 100 % or more.
            int porc = 100;
            if((MRenderer.lastCombustivel + custom1) != MRenderer.lastCapacidade) {
                int calc = ((MRenderer.lastCombustivel + custom1) * 100) / MRenderer.lastCapacidade;
                if(calc < 1) calc = 1;
                if(calc < 100) porc = calc;
            }
            upDialog.setToCombutivel(custom1, custom2,  porc);
        }

        if(dialog == TESOURO){
            upDialog.setToTestouso(custom1, custom2);
        }

        if(dialog == ENVIL){
            upDialog.setToEnvil(custom1, custom2);
        }
    }

    /**
     * Only the active dialog receives the touch. The method always returns true, even when no
     * dialog is open.
     */
    public static boolean touch(int id,boolean suave,float x,float y){
        if(qual != 0 ) {
            if (qual == LOJA) {
                lojaDialog.touch(id,suave,x,y);
            }

            if (qual == UPGRADE || qual == COMBUSTIVEL || qual == TESOURO || qual == ENVIL) {
                upDialog.touch(id,suave,x,y);
            }

            if (qual == TELEPORT) {
                teleportblit.touch(id,suave,x,y);
            }

            if (qual == GODSERVER) {
                godserverblit.touch(id,suave,x,y);
            }

            if (qual == TELEPORTNEW) {
                teleportnameblit.touch(id,suave,x,y);
            }

            if (qual == PLACA) {
                placablit.touch(id,suave,x,y);
            }

            if (qual == PLACATEXT) {
                placatextblit.touch(id,suave,x,y);
            }

            if (qual == ACHIEVEMENTS1) {
                alist.touch(id,suave, x, y);
            }

            if (qual == RECIPEBOOK) {
                recipes.touch(id,suave, x, y);
            }

            if (qual == RECIPESMELTBOOK) {
                fornorecipes.touch(id,suave, x, y);
            }
        }

        return true;
    }

    /**
     * Only TELEPORTNEW and PLACATEXT take keys. ENTER and BACK go to their keyRespEsp, and any
     * other character goes to keyResp.
     */
    public static void keyResp(char v){
        if(!iniciou) return;

        if(v == MyKeyBoard.ENTER || v == MyKeyBoard.BACK){
            if(qual == TELEPORTNEW) teleportnameblit.keyRespEsp(v);
            if(qual == PLACATEXT) placatextblit.keyRespEsp(v);
            return;
        }
        if(qual == TELEPORTNEW) teleportnameblit.keyResp(v);
        if(qual == PLACATEXT) placatextblit.keyResp(v);
    }

    /**
     * Shows or hides the on-screen keyboard and records that state in mostrando_teclado.
     */
    public static void keyboard(boolean exibir){
        if(!iniciou) return;
        MRenderer.keyboard.exibeTeclado(exibir);
        if(exibir) mostrando_teclado = true;
        else mostrando_teclado = false;
    }

    /**
     * Closes the active dialog right away, without asking the dialog, and unpauses the game.
     */
    public static void close(){
        MRenderer.DialogPause(false,false);
        qual = 0;
    }
}
