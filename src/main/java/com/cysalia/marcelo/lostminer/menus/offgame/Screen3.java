/*
 * Runs the off-game screen for creating a new world: it draws a name field, a second optional text
 * field, a mode toggle button, a start button and a close button, and turns touches and on-screen
 * keyboard input into edits of those fields. Layout is built lazily on the first blit after
 * construction or release, and blit also drains typed characters from the shared
 * MRenderer.keyboard into keyResp. Touch input goes either to the screen or, while it is open, to
 * a Dialog3SC that picks the creative flag. Starting the game hands both texts and the flag to the
 * ManagerMenusOffGame, then resets the screen through closeScreen.
 */
package com.cysalia.marcelo.lostminer.menus.offgame;

import android.content.Context;
import android.content.res.Resources;

import com.cysalia.marcelo.lostminer.R;
import com.cysalia.marcelo.lostminer.game.MRenderer;
import com.cysalia.marcelo.lostminer.globalvalues.GameConfigs;
import com.cysalia.marcelo.lostminer.globalvalues.Textos;
import com.cysalia.marcelo.lostminer.menus.Button_alt;
import com.cysalia.marcelo.lostminer.menus.Button_aux;
import com.cysalia.marcelo.lostminer.menus.ManagerMenusOffGame;
import com.cysalia.marcelo.lostminer.menus.mykeyboard.MyKeyBoard;
import com.cysalia.marcelo.lostminer.utils.ManejaEfeitos;
import com.threed.jpct.FrameBuffer;
import com.threed.jpct.RGBColor;
import com.threed.jpct.Texture;
import com.threed.jpct.TextureManager;

import raft.glfont.android.AGLFont;
import raft.glfont.android.Rectangle;

public class Screen3 {

    /**
     * Set once blit has built the layout, dialog and buttons; cleared by closeScreen and release
     * so the next blit rebuilds them for the current buffer size.
     */
    private boolean iniciou = false;
    private ManagerMenusOffGame manager;
    private Texture guis = null;
    private Texture guis5 = null;
    private AGLFont glFont;
    private AGLFont glFont2;
    private Rectangle r;
    private RGBColor grey = new RGBColor(60, 60, 60);
    private RGBColor green = new RGBColor(36, 246, 0);
    private RGBColor yellow = new RGBColor(251, 252, 0);
    /**
     * Xw, Yw, bW and bH bound the top-right mode button; the y_ini/y_f pairs are the vertical hit
     * bands of the two text fields, kept at -1 until the first layout pass records them.
     */
    private int Xw, Yw, bW, bH, y_ini1 = 0, y_f1 = 0, y_ini2 = 0, y_f2 = 0, maxChars = 0;
    /**
     * The "vazio" flags mark a field as holding no typed text, even when texto1 shows the default
     * "NEW WORLD"; tam_texto counts typed characters and is compared against maxChars.
     */
    private boolean texto1vazio = true;
    private String texto1final = "";
    private StringBuilder texto1 = new StringBuilder();
    private int tam_texto1 = 0;
    private boolean texto2vazio = true;
    private String texto2final = "";
    private StringBuilder texto2 = new StringBuilder();
    private int tam_texto2 = 0, btam;
    /**
     * Which field has keyboard focus: 0 for none, 1 for the name field, 2 for the second field.
     */
    private int focando_qual_texto = 0;
    /**
     * Volatile so that a write made on one thread is visible to reads on another thread.
     */
    public volatile boolean mostrando_teclado = false;
    private Button_alt botaoX;
    private int pixel = 1;
    /**
     * Reference text measured with glFont in every blit to derive the heights and margins of the
     * whole layout.
     */
    private String tamanho = "You are alive!";
    private boolean novojogoehcriativo = false;
    private Button_aux botao1;
    private boolean sobre_text1 = false, sobre_text2 = false, sobre_bot1 = false;
    private Dialog3SC dialogchange;
    private boolean showingdialgo = false;

    public Screen3(Context c, AGLFont afont, AGLFont afont2, Rectangle sischar, Resources r, ManagerMenusOffGame manager) {
        this.manager = manager;
        glFont = afont;
        glFont2 = afont2;
        this.r = sischar;
        guis = TextureManager.getInstance().getTexture("guis");
        guis5 = TextureManager.getInstance().getTexture("guis5");
        btam = GameConfigs.getCorrecterTam(16);
        bW = GameConfigs.getCorrecterTam(61);
        pixel = GameConfigs.getCorrecterTam(1);
        // Keeps the 61x11 source sprite's aspect ratio, e.g. bW 122 gives bH 22.
        bH = bW * 11 / 61;
    }

    public void closeScreen() {
        iniciou = false;
        keyboard(false);
        texto1vazio = true;
        texto1final = "";
        texto1 = new StringBuilder();
        tam_texto1 = 0;
        texto2vazio = true;
        texto2final = "";
        texto2 = new StringBuilder();
        tam_texto2 = 0;
        focando_qual_texto = 0;
        reset();
    }

    /**
     * Guarded because dialogchange only exists after the first blit has created it.
     */
    private void reset() {
        if (iniciou == true) {
            dialogchange.setTipo(false);
            novojogoehcriativo = false;
        }
    }

    int fbH, fbW;

    /**
     * Draws the whole screen each frame and, when needed, builds the layout first; it also
     * consumes keyboard input so typing is processed on the drawing path.
     */
    public void blit(FrameBuffer buffer) {
        if (mostrando_teclado == true) {
            if (MRenderer.keyboard.digitado != "") {
                // The typed buffer is copied and cleared before processing; the loop stops early
                // once ENTER has closed the keyboard, so later characters in the same batch are
                // dropped.
                String d = "" + MRenderer.keyboard.digitado;
                MRenderer.keyboard.digitado = "";
                char[] digs = d.toCharArray();
                int i = 0;
                for (i = 0; i < digs.length && mostrando_teclado; i++) {
                    this.keyResp(digs[i]);
                }
            }
            // Detects a keyboard hidden from outside this screen and runs the same close path as
            // ENTER, which trims the field and ends focus.
            if (MRenderer.keyboard.exibindokeyboard == false) {
                keyboard(false);
            }
        }
        // All sizes follow from the reference string height, e.g. height 20 gives altcorpo 40,
        // denzim 5, altCabec 50, altFinal 40 and tamX 10.
        r = this.glFont.getStringBounds(tamanho, r);
        int largcorpo = r.width;
        int altcorpo = (int) (r.height * 2);
        int denzim = (int) (r.height / 4);
        int altCabec = (int) (denzim * 2 + r.height * 2);
        int altFinal = (int) (r.height * 2);
        // End caps are 8x32 source tiles scaled to the field height, so their width is a quarter
        // of it.
        int tamX = altFinal * 8 / 32;
        if (iniciou == false) {
            Xw = buffer.getWidth() - GameConfigs.getCorrecterTam(1) - bW;
            Yw = GameConfigs.getCorrecterTam(1);
            dialogchange = new Dialog3SC(glFont, glFont, glFont2, buffer);
            dialogchange.setTipo(false);
            novojogoehcriativo = false;
            keyboard(false);
            // The terms reduce to height minus altCabec plus altcorpo/2, e.g. 800 - 50 + 20 = 770
            // for a 800-pixel buffer.
            int yboto = (int) (buffer.getHeight() - (altCabec * 2) - (denzim * 2) + altCabec + altcorpo / 2 + denzim * 2);
            botao1 = new Button_aux(guis, Textos.getString(R.string.ui14), buffer.getWidth() / 2, yboto, largcorpo, altcorpo);
            botaoX = new Button_alt(guis, 1, -1, -1, btam);
            fbW = buffer.getWidth();
            fbH = buffer.getHeight();
            y_ini1 = -1;
            y_f1 = -1;
            y_ini2 = -1;
            y_f2 = -1;
            iniciou = true;
            // The default name is put in the builder without clearing texto1vazio or raising
            // tam_texto1, so the first focus on the field wipes it.
            if (texto1vazio == true) {
                texto1.setLength(0);
                texto1.append("NEW WORLD");
                texto1final = texto1.toString();
            }
            r = this.glFont2.getStringBounds("H", r);
            int larg = r.width;
            int maxtot = (int) (buffer.getWidth() - larg * 2);
            // Counts how many "H"-wide characters fit across the buffer minus two character
            // widths, e.g. width 800 and larg 20 give 760 / 20 = 38.
            maxChars = (int) Math.ceil(maxtot / larg);
        }
        // The mode button shows a different sprite row, label and colour for each value of the
        // creative flag.
        if (novojogoehcriativo == false) {
            buffer.blit(guis5, 195, 0, Xw, Yw, 61, 11, bW, bH, 10, false);
            r = this.glFont2.getStringBounds(Textos.getString(R.string.ui12), r);
            int yt = Yw + r.height + pixel / 4;
            int xt = Xw + bW / 2 - r.width / 2 - denzim;
            glFont2.blitString(buffer, Textos.getString(R.string.ui12), xt, yt, 10, yellow, false);
        } else {
            buffer.blit(guis5, 195, 10, Xw, Yw, 61, 11, bW, bH, 10, false);
            r = this.glFont2.getStringBounds(Textos.getString(R.string.ui11), r);
            int yt = Yw + r.height + pixel / 4;
            int xt = Xw + bW / 2 - r.width / 2 - denzim;
            glFont2.blitString(buffer, Textos.getString(R.string.ui11), xt, yt, 10, green, false);
        }
        // Hover overlay drawn on top of the mode button while a finger rests on it.
        if (sobre_bot1 == true) {
            buffer.blit(guis5, 132, 223, Xw, Yw, 61, 11, bW, bH, 10, false);
        }
        botao1.blit(buffer, r, guis, glFont, 10);
        botaoX.blit(buffer, r, guis, glFont, 10);
        r = this.glFont.getStringBounds(Textos.getString(R.string.ui16), r);
        glFont.blitString(buffer, Textos.getString(R.string.ui16), buffer.getWidth() / 2 - r.width / 2, (altCabec / 2) + r.height / 4, 10, RGBColor.WHITE);
        r = this.glFont2.getStringBounds(Textos.getString(R.string.ui17) + ":", r);
        glFont2.blitString(buffer, Textos.getString(R.string.ui17) + ":", denzim, altCabec, 10, RGBColor.WHITE);
        r = this.glFont.getStringBounds("AAAAAA", r);
        int yI1 = altCabec + denzim;
        int yFI1 = (int) (yI1 + altFinal / 2 + r.height / 4);
        // Hit bands are captured only on the first pass, so touch uses the positions from the
        // initial layout.
        if (y_ini1 == -1) {
            y_ini1 = yI1;
            y_f1 = y_ini1 + altFinal;
        }
        // Three-slice box: left cap, a middle tile stretched across the buffer width minus both
        // caps and margins, then the right cap.
        buffer.blit(guis, 207, 40, denzim, yI1, 8, 32, tamX, altFinal, 10, false);
        buffer.blit(guis, 215, 40, denzim + tamX, yI1, 8, 32, buffer.getWidth() - tamX * 2 - denzim * 2, altFinal, 10, false);
        buffer.blit(guis, 223, 40, buffer.getWidth() - tamX - denzim, yI1, 8, 32, tamX, altFinal, 10, false);
        glFont2.blitString(buffer, texto1final, tamX + denzim, yFI1, 10, RGBColor.WHITE);
        r = this.glFont2.getStringBounds(Textos.getString(R.string.ui30) + ":", r);
        yI1 = yI1 + denzim + altFinal + r.height;
        glFont2.blitString(buffer, Textos.getString(R.string.ui30) + ":", denzim, yI1, 10, RGBColor.WHITE);
        yI1 += denzim;
        r = this.glFont.getStringBounds("AAAAAA", r);
        if (y_ini2 == -1) {
            y_ini2 = yI1;
            y_f2 = (int) (y_ini2 + altFinal);
        }
        buffer.blit(guis, 207, 40, denzim, yI1, 8, 32, tamX, altFinal, 10, false);
        buffer.blit(guis, 215, 40, denzim + tamX, yI1, 8, 32, buffer.getWidth() - tamX * 2 - denzim * 2, altFinal, 10, false);
        buffer.blit(guis, 223, 40, buffer.getWidth() - tamX - denzim, yI1, 8, 32, tamX, altFinal, 10, false);
        yFI1 = (int) (yI1 + altFinal / 2 + r.height / 4);
        // An empty second field shows a grey placeholder string instead of its content.
        if (texto2vazio == true) {
            glFont2.blitString(buffer, Textos.getString(R.string.ui31), tamX + denzim, yFI1, 10, grey, false);
        } else {
            glFont2.blitString(buffer, texto2final, tamX + denzim, yFI1, 10, RGBColor.WHITE);
        }
        // While a field has focus, a full-screen overlay is drawn and that field's label and box
        // are drawn again near the top of the screen; the local texto2 here shadows the field of
        // the same name.
        if (focando_qual_texto != 0) {
            buffer.blit(guis, 132, 42, 0, 0, 8, 8, buffer.getWidth(), buffer.getHeight(), 8, false);
            String textot = "";
            String texto2 = "";
            if (focando_qual_texto == 1) {
                textot = Textos.getString(R.string.ui17) + ":";
                texto2 = texto1final;
            } else {
                textot = Textos.getString(R.string.ui30) + ":";
                texto2 = texto2final;
            }
            r = this.glFont2.getStringBounds(textot, r);
            glFont2.blitString(buffer, textot, denzim, (int) (altCabec), 10, RGBColor.WHITE);
            altCabec += denzim;
            buffer.blit(guis, 207, 40, denzim, altCabec, 8, 32, tamX, altFinal, 10, false);
            buffer.blit(guis, 215, 40, denzim + tamX, altCabec, 8, 32, buffer.getWidth() - tamX * 2 - denzim * 2, altFinal, 10, false);
            buffer.blit(guis, 223, 40, buffer.getWidth() - tamX - denzim, altCabec, 8, 32, tamX, altFinal, 10, false);
            altCabec = (int) (altCabec + altFinal / 2 + r.height / 4);
            glFont2.blitString(buffer, texto2, tamX + denzim, altCabec, 10, RGBColor.WHITE);
        }
        if (showingdialgo == true) {
            dialogchange.blit(buffer);
        }
    }

    public void release() {
        iniciou = false;
        botao1 = null;
    }

    /**
     * action -2 is handled like an active touch; hover state is tracked while pressing, and the
     * actions run on release.
     */
    public void touch(int action, boolean touching, float x, float y) {
        if (showingdialgo == false) {
            if (focando_qual_texto == 0 && iniciou == true) {
                if (touching == true || action == -2) {
                    if (x >= Xw && x <= Xw + bW) {
                        if (y >= Yw && y <= Yw + bH) {
                            // The press sound plays only when the finger first enters the button,
                            // not on every move inside it.
                            if (sobre_bot1 == false) {
                                ManejaEfeitos.pressMini(true);
                            }
                            sobre_bot1 = true;
                        } else {
                            sobre_bot1 = false;
                        }
                    } else {
                        sobre_bot1 = false;
                    }
                }
                if (touching == true || action == -2) {
                    botao1.has_touch((int) x, (int) y);
                    botaoX.has_touch((int) x, (int) y);
                    // Only the y coordinate is tested, so a touch anywhere across the row selects
                    // the field.
                    if (y >= y_ini1 && y <= y_f1) {
                        sobre_text1 = true;
                    } else {
                        sobre_text1 = false;
                    }
                    if (y >= y_ini2 && y <= y_f2) {
                        sobre_text2 = true;
                    } else {
                        sobre_text2 = false;
                    }
                } else {
                    if (sobre_bot1 == true) {
                        ManejaEfeitos.pressMini(false);
                        showDialgChange(true);
                        sobre_bot1 = false;
                    }
                    if (botao1.soltou() == true) {
                        String titw2 = null;
                        // An empty second field is passed as null; otherwise it is passed
                        // lowercased.
                        if (texto2vazio == false) {
                            titw2 = texto2final.toLowerCase();
                        }
                        manager.iniciaNovoJogo(texto1final, titw2, novojogoehcriativo);
                        closeScreen();
                    }
                    if (botaoX.soltou() == true) {
                        manager.onBack();
                    }
                    // Focusing the name field while it holds only the default clears that default
                    // so typing starts empty.
                    if (sobre_text1 == true) {
                        if (texto1vazio == true) {
                            texto1.delete(0, texto1.length());
                            texto1final = texto1.toString();
                        }
                        focando_qual_texto = 1;
                        keyboard(true);
                    }
                    if (sobre_text2 == true) {
                        if (texto2vazio == true) {
                            texto2final = "";
                        }
                        focando_qual_texto = 2;
                        keyboard(true);
                    }
                }
            }
        }else{
            // While the dialog is open every touch goes to it; on release a result other than -1
            // copies its creative choice and hides it.
            if (touching == true || action == -2){
                dialogchange.touch(action,touching,x,y);
            }else{
                if (dialogchange.soltou() != -1){
                    novojogoehcriativo = dialogchange.isCreativo();
                    showDialgChange(false);
                }
            }
        }
    }

    /**
     * Printable characters are appended to the focused field up to maxChars, and a space is
     * refused as the first character; the else branches act on texto2 whenever field 1 is not
     * focused.
     */
    public void keyResp(char val) {
        if (val != MyKeyBoard.ENTER && val != MyKeyBoard.BACK) {
            if (focando_qual_texto == 1) {
                if (tam_texto1 < maxChars) {
                    if (tam_texto1 != 0 || val != ' ') {
                        texto1.append(val);
                        tam_texto1 += 1;
                        texto1final = texto1.toString();
                        texto1vazio = false;
                    }
                }
            } else {
                if (tam_texto2 < maxChars) {
                    if (tam_texto2 != 0 || val != ' ') {
                        texto2.append(val);
                        tam_texto2 += 1;
                        texto2final = texto2.toString();
                        texto2vazio = false;
                    }
                }
            }
        }
        if (val == MyKeyBoard.ENTER) {
            keyboard(false);
        }
        if (val == MyKeyBoard.BACK) {
            if (focando_qual_texto == 1) {
                if (tam_texto1 > 0) {
                    // Removes the last character and recomputes emptiness, so deleting "ab" twice
                    // leaves an empty field marked vazio.
                    texto1.deleteCharAt(tam_texto1 - 1);
                    tam_texto1 -= 1;
                    texto1vazio = tam_texto1 == 0;
                    texto1final = texto1.toString();
                } else {
                    tam_texto1 = 0;
                    texto1vazio = true;
                }
            } else {
                if (tam_texto2 > 0) {
                    texto2.deleteCharAt(tam_texto2 - 1);
                    tam_texto2 -= 1;
                    texto2vazio = tam_texto2 == 0;
                    texto2final = texto2.toString();
                } else {
                    tam_texto2 = 0;
                    texto2vazio = true;
                }
            }
        }
    }

    /**
     * Ends editing: the name field gets the default back if left empty, then trailing spaces are
     * trimmed from the focused field, e.g. "abc  " has tm 5, diff 2, and delete(3, 5) leaves
     * "abc".
     */
    public void fechouTeclado() {
        if (focando_qual_texto == 1) {
            if (texto1vazio == true) {
                texto1.append("NEW WORLD");
                texto1final = texto1.toString();
            }
            int tm = texto1final.length();
            int diff = 0;
            for (int u = tm - 1; u >= 0; u--) {
                if (texto1final.charAt(u) == ' ') {
                    diff++;
                } else {
                    break;
                }
            }
            if (diff > 0) {
                texto1.delete(tm - diff, tm);
                tam_texto1 = texto1.length();
                texto1final = texto1.toString();
            }
        } else {
            int tm = texto2final.length();
            int diff = 0;
            for (int u = tm - 1; u >= 0; u--) {
                if (texto2final.charAt(u) == ' ') {
                    diff++;
                } else {
                    break;
                }
            }
            if (diff > 0) {
                texto2.delete(tm - diff, tm);
                tam_texto2 = texto2.length();
                texto2final = texto2.toString();
            }
        }
        focando_qual_texto = 0;
        mostrando_teclado = false;
    }

    /**
     * Hiding always runs fechouTeclado, so every close path trims the text and clears focus.
     */
    public void keyboard(boolean show) {
        MRenderer.keyboard.exibeTeclado(show);
        if (show == true) {
            mostrando_teclado = true;
        } else {
            fechouTeclado();
        }
    }

    /**
     * The dialog is given the current creative flag before it is shown or hidden so it opens on
     * the selected mode.
     */
    private void showDialgChange(boolean show){
        dialogchange.setTipo(novojogoehcriativo);
        showingdialgo = show;
    }

    /**
     * Returns false when the back press only closed the dialog, and true to let the caller handle
     * it.
     */
    public boolean onBack(){
        if (showingdialgo == true){
            showDialgChange(false);
            return false;
        }
        return true;
    }
}
