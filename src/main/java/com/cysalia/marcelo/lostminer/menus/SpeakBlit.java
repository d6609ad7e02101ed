/*
 * Shows an NPC's speech as a paged, word-wrapped text box, or hands off to the SpeakTradeBlit
 * dialog when the talk is a trade or quest. carregaVars picks the mode from ActionCreator's static
 * outputs. setFala wraps the text into linhas and sizes the box. blit draws either the box with
 * the current page or the trade dialog, and touch turns a press followed by a release into the
 * next page, closing the talk after the last page. The line count, characters per line and row y
 * positions are fixed once in the constructor from the font's glyph size and reused by setFala,
 * blit and touch.
 */
package com.cysalia.marcelo.lostminer.menus;

import android.content.res.Resources;

import com.cysalia.marcelo.lostminer.game.MRenderer;
import com.cysalia.marcelo.lostminer.globalvalues.GameConfigs;
import com.cysalia.marcelo.lostminer.menus.ads.adaux.AdControlEspecial;
import com.cysalia.marcelo.lostminer.mobs.actions.ActionCreator;
import com.cysalia.marcelo.lostminer.mobs.actions.TraderInvent;
import com.threed.jpct.FrameBuffer;
import com.threed.jpct.RGBColor;
import com.threed.jpct.Texture;
import com.threed.jpct.TextureManager;

import java.util.ArrayList;

import raft.glfont.android.AGLFont;
import raft.glfont.android.Rectangle;

public class SpeakBlit {

    /**
     * Wrapped lines of the current speech; page p shows the entries from (p-1)*nlinhas up to
     * p*nlinhas.
     */
    private ArrayList<String> linhas;
    private int Wpag = 48;
    private int Hpag = 70;
    private int nPaginas = 1;
    private int pagAtual = 1;
    private boolean hasNext = false;
    private int nlinhas, nletras_por_linhas;
    /**
     * Colour used for the speech text.
     */
    private RGBColor preto = new RGBColor(67, 61, 53);
    private AGLFont glFont;
    private int[] YTextos;
    private Texture guis2;
    int largura, altura;
    private int destY;
    private int destH;
    private int boxH;
    private int tseta;
    private String textAtual;
    /**
     * True while the trade or quest dialog owns drawing and input instead of the speech box.
     */
    private boolean exibindoTradeDialogo = false;
    public SpeakTradeBlit speaktradeblit;
    int altura_borda1;
    private int pixel;
    /**
     * Set on a press so that only a release following a press in speech mode turns the page.
     */
    private boolean clicou = false;
    private int fbW;
    /**
     * Shared rectangle that each getStringBounds call overwrites; setFala and touch read its last
     * value for line height and glyph width.
     */
    private Rectangle r;

    public SpeakBlit(AGLFont font, Rectangle r, Resources resources, FrameBuffer buffer, InventoryGui inventgui, SpeakTradeBlit tgui) {
        fbW = buffer.getWidth();
        this.r = r;

        this.glFont = font;

        guis2 = TextureManager.getInstance().getTexture("guis");

        boxH = (99);

        destH = GameConfigs.getCorrecterTam(boxH);

        Wpag = GameConfigs.getCorrecterTam(149);
        Hpag = GameConfigs.getCorrecterTam(76);
        int yByView = GameConfigs.getCorrecterTam(10);


        altura_borda1 = GameConfigs.getCorrecterTam(3);
        pixel = GameConfigs.getCorrecterTam(1);
        tseta = GameConfigs.getCorrecterTam(5);

        // The bounds of "I" set the text grid: with a scaled Hpag of 76 and a 10-pixel line height
        // there are 7 lines, and with a Wpag of 149 and a 4-pixel width there are 37 characters
        // plus 2.
        Rectangle stringBounds = font.getStringBounds("I", r);

        // The first vertical centring uses the scaled boxH; destY is moved again once the text
        // rows are known.
        destY = buffer.getHeight() / 2 - destH / 2;

        nlinhas = Hpag / stringBounds.height;
        nletras_por_linhas = Wpag / stringBounds.width;
        nletras_por_linhas += 2;

        YTextos = new int[nlinhas];

        // Text starts yByView below the box top, and each following row is one glyph height lower.
        int linhaBase = destY + yByView + stringBounds.height;


        for (int i = 0; i < nlinhas; i++) {
            YTextos[i] = linhaBase + i * stringBounds.height;
        }

        // Re-measures into the same rectangle so the box top sits one "0" height above the first
        // row.
        font.getStringBounds("0", stringBounds);

        destY = YTextos[0] - stringBounds.height;

        speaktradeblit = tgui;

    }

    public void carregaVars(int tipo, int id1, int id2, TraderInvent traderInvent) {

        boolean traderVideo = false;

        // Kill quests may be swapped for a video offer; a positive id from turnQuestIntoVideo
        // opens the trade dialog with that id and skips the normal speech.
        if (tipo == ActionCreator.idKillQuest || tipo == ActionCreator.idKillQuestVOLATIL) {
            int id = AdControlEspecial.turnQuestIntoVideo();
            if (id > 0) {
                exibindoTradeDialogo = true;
                speaktradeblit.setVars(true, 0, false, 1, true, 125, false, id, null, true);
                traderVideo = true;
            }
        }

        if (!traderVideo) {
            // setSeed fills the ActionCreator static fields read below; a null fala means the
            // result is a trade or quest rather than plain speech.
            ActionCreator.setSeed(tipo, id1, id2);

            String text = ActionCreator.fala;
            exibindoTradeDialogo = false;
            if (text == null) {
                exibindoTradeDialogo = true;
                boolean ehQuest = ActionCreator.ehQuest;
                int id1Out = ActionCreator.id1;
                boolean ehBloco1 = ActionCreator.ehBloco1;
                int q1 = ActionCreator.q1;
                boolean ehKill = ActionCreator.ehKill;
                int id2Out = ActionCreator.id2;
                boolean ehBloco2 = ActionCreator.ehBloco2;
                int q2 = ActionCreator.q2;

                // Kill quests are shown without the trader inventory.
                if (tipo == ActionCreator.idKillQuest || tipo == ActionCreator.idKillQuestVOLATIL) {
                    traderInvent = null;
                }

                speaktradeblit.setVars(ehQuest, id1Out, ehBloco1, q1, ehKill, id2Out, ehBloco2, q2, traderInvent, false);

            } else {
                setFala(text);
            }
        }
    }

    public void setFala(String text) {

        exibindoTradeDialogo = false;

        textAtual = text;


        if (linhas == null) {
            linhas = new ArrayList<String>();
        } else {
            linhas.clear();
        }

        // i is the tentative end index of the current line, kept nletras_por_linhas past the line
        // start i0.
        int i = nletras_por_linhas;

        int i0 = 0;
        // Each pass emits one line and moves i0 past it. It splits at a newline that falls before
        // i, else at a space at or just after i, else at the nearest space before i.
        while (i0 < textAtual.length()) {

            int split = textAtual.indexOf("\n", i0);

            //ULTIMA LINHA DO TEXTO
            if (i >= textAtual.length() - 1 && split == -1) {
                String str = textAtual.substring(i0);
                i = textAtual.length();
                linhas.add(str);
                break;
            }
            //PROCURA POR QUEBRA DE LINHA
            else if (split != -1 && split < i) {
                String str = textAtual.substring(i0, split);
                i0 = split + 1;
                i = i0 + nletras_por_linhas;
                linhas.add(str);
            } else {
                //BUSCA POR; APENAS 1 ESPAÇO
                if (textAtual.charAt(i) == ' ' || textAtual.charAt(i + 1) == ' ') {
                    //REMOVE 1 ESPAÇO NO INICIO DA FRASE
                    if (textAtual.charAt(i0) == ' ' && i0 < i) {
                        i0++;
                    }
                    //REMOVE 1 ESPAÇO NO FINAL DA FRASE
                    if (textAtual.charAt(i + 1) == ' ') {
                        // Moving i forward keeps the character at the old i on this line; the next
                        // i0 then skips the space after it.
                        i++;
                    }

                    String str = textAtual.substring(i0, i);
                    i0 = i + 1;
                    i = i0 + nletras_por_linhas;
                    linhas.add(str);
                } else {
                    //BUSCA POR MENOR ESPAÇO
                    for (i = i - 1; i > i0; i--) {
                        if (textAtual.charAt(i) == ' ') {
                            break;
                        }
                    }
                    //REMOVE 1 ESPAÇO NO INICIO DA FRASE
                    if (textAtual.charAt(i0) == ' ' && i0 < i) {
                        i0++;
                    }
                    String str = textAtual.substring(i0, i);
                    i0 = i + 1;
                    i = i0 + nletras_por_linhas;
                    linhas.add(str);
                }
            }
        }

        // The page count rounds up: 10 lines at 7 per page give 10/7 = 1, and because 10 > 7 it
        // becomes 2. Empty text gives no lines and 0 pages.
        nPaginas = linhas.size() / nlinhas;

        if (linhas.size() > nlinhas * nPaginas) {
            nPaginas++;
        }

        pagAtual = 1;
        if (pagAtual < nPaginas) {
            hasNext = true;
        } else {
            hasNext = false;
        }

        // The box is as tall as the first page's lines plus half a line of padding, and as wide as
        // the line capacity in "0" widths.
        glFont.getStringBounds("0", r);

        altura = (linhas.size() > nlinhas ? nlinhas : linhas.size()) * r.height + r.height / 2;
        largura = nletras_por_linhas * r.width;


    }


    public void blit(FrameBuffer buffer) {
        if (!exibindoTradeDialogo) {
            // The box is drawn in nine slices from the guis texture: a stretched 1x1 centre,
            // stretched 3-texel edges and 3x3 corners, all centred on the frame buffer width. The
            // top and bottom strips overlap the centre by one scaled pixel.
            int ts = altura_borda1;

            //blit central
            buffer.blit(guis2, 5, 236, fbW / 2 - largura / 2, destY, 1, 1, largura, altura, 10, false);

            //blit cima
            buffer.blit(guis2, 5, 232, fbW / 2 - largura / 2, destY - ts + pixel, 1, 3, largura, ts, 10, false);

            //blit baixo
            buffer.blit(guis2, 5, 250, fbW / 2 - largura / 2, destY + altura - pixel, 1, 3, largura, ts, 10, false);

            //blit meio-esquerda e meio-direita
            buffer.blit(guis2, 1, 236, fbW / 2 - largura / 2 - ts, destY, 3, 1, ts, altura, 10, false);
            buffer.blit(guis2, 49, 236, fbW / 2 + largura / 2, destY, 3, 1, ts, altura, 10, false);

            //blit cima-esquerda e cima-direita
            buffer.blit(guis2, 1, 232, fbW / 2 - largura / 2 - ts, destY - ts + pixel, 3, 3, ts, ts, 10, false);
            buffer.blit(guis2, 49, 232, fbW / 2 + largura / 2, destY - ts + pixel, 3, 3, ts, ts, 10, false);

            //blit baixo-esquerda e baixo-direita
            buffer.blit(guis2, 1, 250, fbW / 2 - largura / 2 - ts, destY + altura - pixel, 3, 3, ts, ts, 10, false);
            buffer.blit(guis2, 49, 250, fbW / 2 + largura / 2, destY + altura - pixel, 3, 3, ts, ts, 10, false);

            //blit para proxima pagina (forma de seta)
            int t2 = tseta;
            // The arrow is centred on the bottom edge.
            buffer.blit(guis2, 54, 250, fbW / 2 - t2 / 2, destY + altura - pixel, 5, 5, t2, t2, 10, false);

            int inf, sup;
            // Only the current page's lines are drawn, clamped at the end of the list, each
            // centred horizontally on its fixed row y.
            inf = (pagAtual - 1) * nlinhas;
            sup = inf + nlinhas;

            if (sup >= linhas.size()) {
                sup = linhas.size();
            }

            for (int i = inf; i < sup; i++) {
                String str = linhas.get(i);

                glFont.getStringBounds(str, r);

                glFont.blitString(buffer, str, fbW / 2 - r.width / 2, YTextos[i - inf], 10, preto, false);
            }
        } else {
            if (exibindoTradeDialogo) {
                speaktradeblit.blit(buffer);
            }
        }


    }

    public boolean touch(int pID, boolean clique, float x, float y) {

        // A pID of -2 is handled like a press in both modes.
        if (exibindoTradeDialogo) {
            if (clique || pID == -2) {
                speaktradeblit.touch(pID, clique, x, y);

            } else {
                // On release the trade dialog reports a result; anything but -1 closes it and
                // passes the result to MRenderer.releaseTrade.
                int res = speaktradeblit.soltou();

                if (res != -1) {//BARGANHA OU FALHA PARA BARGANHAR
                    exibindoTradeDialogo = false;
                    clicou = false;
                    MRenderer.releaseTrade(res);
                }
            }
        } else {
            if (clique || pID == -2) {
                clicou = true;
            } else {//SOLTOU
                if (!clique && clicou) {
                    clicou = false;

                    if (hasNext) {//PROXIMA PAGINA
                        pagAtual++;

                        // The height is recomputed for the lines left on the new page, so a last
                        // page holding 3 of 7 lines gives a box 3.5 lines tall.
                        glFont.getStringBounds("0", r);

                        int inf, sup;
                        inf = (pagAtual - 1) * nlinhas;
                        sup = inf + nlinhas;

                        if (sup >= linhas.size()) {
                            sup = linhas.size();
                        }

                        int talt = sup - inf;

                        altura = talt * r.height + r.height / 2;

                        if (pagAtual < nPaginas) {
                            hasNext = true;
                        } else {
                            hasNext = false;
                        }

                    } else {

                        // After the last page a release resets to page 1 and ends the talk through
                        // MRenderer.releaseTalk.
                        pagAtual = 1;
                        if (pagAtual < nPaginas) {
                            hasNext = true;
                        } else {
                            hasNext = false;
                        }

                        MRenderer.releaseTalk();

                    }
                }
            }
        }

        // Returns false whatever was handled.
        return false;
    }
}
