/*
 * Shows a modal dialog for naming a new teleport and registers the teleport with the entered name
 * once OK is released. Call setVas first: it stores the teleport's coordinates, picks a numbered
 * default name and clears the text buffer. Then call blit each frame, which draws the panel, name
 * field, title and button, and returns false once after OK. touch opens the on-screen keyboard
 * when the name field is tapped. keyResp and keyRespEsp edit the buffer in texto1, and texto1final
 * mirrors it as the string that is drawn and registered.
 */
package com.cysalia.marcelo.lostminer.menus;

import com.cysalia.marcelo.lostminer.R;
import com.cysalia.marcelo.lostminer.game.MRenderer;
import com.cysalia.marcelo.lostminer.globalvalues.GameConfigs;
import com.cysalia.marcelo.lostminer.globalvalues.Textos;
import com.cysalia.marcelo.lostminer.menus.mykeyboard.MyKeyBoard;
import com.cysalia.marcelo.lostminer.menus.offgame.DialogsCentral;
import com.threed.jpct.FrameBuffer;
import com.threed.jpct.RGBColor;
import com.threed.jpct.Texture;
import com.threed.jpct.TextureManager;

import raft.glfont.android.AGLFont;
import raft.glfont.android.Rectangle;

public class TelePortNameBlit {

    /**
     * Static, so numbering carries across every dialog instance; -1 means the first number has not
     * yet been taken from the teleport list.
     */
    public static int index_atual = -1;

    private int objX, objY;

    private int Wpag = 48;

    //se o objeto clicavel é quest ou mob generico
    public boolean ehQuest = false, ehMob = false;

    //controles para quest item in se for o caso
    public int idIn = 0;
    public boolean ehBoxIn = false;
    public int quantIn = 0;

    //controles para quest item out se for o caso
    public int idOut = 0;
    public boolean ehBoxOut = false;
    public int quantOut = 0;

    /**
     * Name used when the buffer is empty, rebuilt by setVas from the current number.
     */
    private String TeleportNameNull = "TELEPORT 1";
    private boolean exit = false;

    private boolean sobreTexto = false;


    private boolean mostrando_teclado = false;

    /**
     * Recomputed in the constructor from the field width, so this initial value is only a
     * placeholder until then.
     */
    private int maxChars = 10;
    //textos
    private boolean texto1vazio = true;
    private String texto1final = "";
    private StringBuilder texto1 = new StringBuilder();

    private int tam_texto1 = 0;

    private AGLFont glFont, glFont2;

    private Texture guis;
    private int fbW;

    private int H;
    private int destH;
    private int destH2;
    private int pixel;
    private int altura_borda1;

    public int tamQ, tamQdest;
    public int Ws, Hs;
    public int Wsdest, Hsdest;
    public int Wpn, Hpn;
    public int Wpndest, Hpndest;


    private int destY;
    private Rectangle r;

    private Button_aux botao1;

    private int altura, largura;


    public int posYQa, posXQa, posYQb;

    public int posYs, posXs;

    public int posXQb;

    private int posXprev, posXnext;
    private int posYpn;
    public int posXQa2;
    public int posYQa2;
    public int posXQb2;
    public int posYQb2;

    public TelePortNameBlit(AGLFont glFont, AGLFont glFont2, FrameBuffer fb) {

        this.glFont = glFont;
        this.glFont2 = glFont2;


        guis = TextureManager.getInstance().getTexture("guis");

        fbW = fb.getWidth();
        H = 42;

        destH = GameConfigs.getCorrecterTam(H);

        destH2 = GameConfigs.getCorrecterTam(25);

        Wpag = GameConfigs.getCorrecterTam(149);


        int v13 = GameConfigs.getCorrecterTam(13);
        pixel = GameConfigs.getCorrecterTam(1);

        altura_borda1 = GameConfigs.getCorrecterTam(3);

        int v99 = GameConfigs.getCorrecterTam(99);

        tamQ = 20;
        tamQdest = GameConfigs.getCorrecterTam(tamQ);

        Ws = 27;
        Hs = 10;
        Wsdest = GameConfigs.getCorrecterTam(Ws);
        Hsdest = GameConfigs.getCorrecterTam(Hs);

        int v5 = GameConfigs.getCorrecterTam(5);
        int v4 = GameConfigs.getCorrecterTam(4);

        Wpn = 14;
        Hpn = 12;
        Wpndest = GameConfigs.getCorrecterTam(Wpn);
        Hpndest = GameConfigs.getCorrecterTam(Hpn);


        destY = (fb.getHeight() / 2 - v99 / 2);
        r = new Rectangle();

        r = glFont2.getStringBounds(Textos.getString(R.string.ui7),r);

        int largBot1 = r.width;
        int altBot1 = r.height * 2;

        int ya = altBot1 / 2;

        int posYBot1 = (destY + destH + destH2 - v13 - ya);

        botao1 = new Button_aux(guis, Textos.getString(R.string.ui6), fb.getWidth() / 2, posYBot1, largBot1, altBot1);

        altura = altBot1 * 2 + altura_borda1 * 2 + ya;

        r = glFont2.getStringBounds("A", r);

        // Fits the panel to whole glFont2 character widths plus two extra, e.g. Wpag 149 with
        // width 10 gives (14 + 2) * 10 = 160.
        largura = (Wpag / r.width + 2) * r.width;

        posYQa = (posYBot1 - ya - destY) / 2 + destY - Hsdest / 2;

        posYQa = (destY + v4 * 2);
        // The two largura/2 terms cancel, so this centres a row of two tamQdest squares, a Wsdest
        // slot and two v4 gaps on the screen centre.
        posXQa = (fb.getWidth() / 2 - largura / 2 + largura /2 - (v4*2 + Wsdest + tamQdest * 2) / 2);
        posYQb = posYQa;

        posYs = posYQa + v5;
        posXs = posXQa + tamQdest + v4;

        posXQb = posXs + Wsdest + v4;

        posXprev = (fb.getWidth() / 2 - largura / 2 + v5);
        posXnext = (fb.getWidth() / 2 + largura / 2 - v5 - Wpndest);

        // Vertically centres the Hpndest-tall side controls within the tamQdest row.
        posYpn = (tamQdest - Hpndest) / 2 + posYQa;


        posXQa2 = posXQa;
        posYQa2 = posYQa;
        posXQb2 = posXQb;
        posYQb2 = posYQb;

        r = glFont.getStringBounds("A",r);

        // Counts how many glFont "A" widths fit between the field edges and keeps one spare, e.g.
        // a 200-pixel gap at width 16 gives 12 - 1 = 11; the result is at least 1.
        maxChars = (posXnext - (posXprev+Wpndest)) / r.width;
        maxChars--;
        if(maxChars <= 0)
            maxChars = 1;
    }


    public boolean blit(FrameBuffer fb) {

        // exit is set by clicouOK and is reset here, so the caller gets false exactly once and can
        // close the dialog.
        if (exit) {
            exit = false;
            return false;
        }


        // Stretches one texel to fill the panel, then adds the top and bottom border strips, the
        // side strips and the four corner pieces around it.
        fb.blit(guis, 5, 236, fbW / 2 - largura / 2, destY , 1, 1, largura, altura, 10, false);

        fb.blit(guis, 5, 232, fbW / 2 - largura / 2, destY - altura_borda1 + pixel, 1, 3, largura, altura_borda1, 10, false);//top
        fb.blit(guis, 5, 250, fbW / 2 - largura / 2, destY + altura - pixel, 1, 3, largura, altura_borda1, 10, false);//bottom

        fb.blit(guis, 1, 236, fbW / 2 - largura / 2 - altura_borda1, destY, 3, 1, altura_borda1, altura, 10, false);//left
        fb.blit(guis, 49, 236, fbW / 2 + largura / 2, destY, 3, 1, altura_borda1, altura, 10, false);

        fb.blit(guis, 1, 232, fbW / 2 - largura / 2 - altura_borda1, destY - altura_borda1 + pixel, 3, 3, altura_borda1, altura_borda1, 10, false);
        fb.blit(guis, 49, 232, fbW / 2 + largura / 2, destY - altura_borda1 + pixel, 3, 3, altura_borda1, altura_borda1, 10, false);

        fb.blit(guis, 1, 250, fbW / 2 - largura / 2 - altura_borda1, destY + altura - pixel, 3, 3, altura_borda1, altura_borda1, 10, false);
        fb.blit(guis, 49, 250, fbW / 2 + largura / 2, destY + altura - pixel, 3, 3, altura_borda1, altura_borda1, 10, false);


        botao1.blit(fb, r, guis, glFont2, 10);



        if (mostrando_teclado) {
            // Stretches a texture patch over the whole screen while the keyboard is open, drawn
            // before the name field so the field and text stay on top.
            fb.blit(guis, 132, 42, 0, 0, 8, 8, fb.getWidth(), fb.getHeight(), 8, false);
        }

        int alt = r.height * 2;

        // Keeps the 8x32 source aspect for the end caps, e.g. alt 40 gives caps 10 pixels wide.
        int larga = alt * 8 / 32;

        //campo do nome: ponta esquerda, meio, ponta direita

        fb.blit(guis, 207, 40, posXprev + Wpndest, posYpn, 8, 32, larga, alt, 10, false);
        fb.blit(guis, 215, 40, posXprev + larga + Wpndest, posYpn, 8, 32, posXnext - posXprev -Wpndest - larga * 2, alt, 10, false);
        // Simplifies to posXnext - larga, so the right cap ends exactly at posXnext and the middle
        // strip fills the space between the caps.
        fb.blit(guis, 223, 40, posXprev + larga + posXnext - posXprev -Wpndest - larga * 2 + Wpndest, posYpn, 8, 32, larga, alt, 10, false);


        r = glFont.getStringBounds(Textos.getString(R.string.ui67),r);

        // The title turns white over the dimmed keyboard backdrop and is black on the plain panel.
        if (mostrando_teclado) {
            glFont.blitString(fb, Textos.getString(R.string.ui67), fbW / 2 - r.width / 2, (destY + r.height), 10, RGBColor.WHITE, false);
        } else {
            glFont.blitString(fb, Textos.getString(R.string.ui67), fbW / 2 - r.width / 2, (destY + r.height), 10, RGBColor.BLACK, false);
        }

        r = glFont.getStringBounds(texto1final,r);

        // Centred horizontally; the baseline sits a quarter of the text height below the field's
        // middle.
        glFont.blitString(fb, texto1final, fbW / 2 - r.width / 2, (posYpn + alt/2 + r.height/4), 10, RGBColor.WHITE, false);

        return true;
    }

    public boolean touch(int id, boolean dis, float x, float y) {

        if (mostrando_teclado){
        } else {
            // Press or move events (dis, or id -2) only record whether the finger is over the name
            // field and update the button's pressed state; the actions happen on the following
            // release.
            if (dis || id == -2) {

                // The hit area is the span between the field edges and Hpndest tall from posYpn.
                if ((x >= posXprev+Wpndest && x <= posXnext)
                        &&
                        ((y >= posYpn) && (y <= posYpn + Hpndest))) {
                    sobreTexto = true;
                } else
                    sobreTexto = false;

                botao1.has_touch((int) x, (int) y);
            } else {

                // A release opens the keyboard only if the preceding press was over the field, and
                // the flag is cleared so a later release elsewhere does nothing.
                if (sobreTexto)
                    clicouTexto();
                sobreTexto = false;


                if (botao1.soltou()) {
                    clicouOK();
                }
            }
        }


        return false;
    }


    /**
     * Opening copies the buffer into texto1final; closing runs fechouTeclado to apply the default
     * name and trim trailing spaces, and DialogsCentral is told in both cases.
     */
    private void keyboard(boolean exibir) {
        mostrando_teclado = exibir;
        if (exibir) {
            texto1final = texto1.toString();
        } else {
            fechouTeclado();
        }
        DialogsCentral.keyboard(exibir);
    }

    private void clicouTexto() {
        System.out.println("abre teclado");
        keyboard(true);
    }

    private void clicouOK() {
        System.out.println("clicou OK");


        // Registers the teleport at the coordinates from setVas under the current texto1final,
        // then closes the keyboard so the name is finalised and the dialog can exit.
        MRenderer.addObjetoPaupavel(0, objX,objY, texto1final, GameConfigs.TEMPO_PARA_ATIVAR_TELEPORTES, null, true);


        keyboard(false);

        exit = true;
    }

    public void setVas(int vasX, int vasY) {
        this.objX = vasX;
        this.objY = vasY;

        // The first call continues from the number of existing teleports, and later calls count
        // up, e.g. 3 teleports give 3, then 4.
        if(TelePortNameBlit.index_atual == -1)
            TelePortNameBlit.index_atual = MRenderer.teleportes.size();
        else
            TelePortNameBlit.index_atual++;

        TeleportNameNull = Textos.getString(R.string.ui68) + " " + index_atual;

        // Clears whatever the previous dialog left so each new name starts empty.
        if(tam_texto1 > 0)
        {
            texto1.delete(0, tam_texto1);
            tam_texto1 = 0;
        }


        texto1vazio = true;
        texto1final = TeleportNameNull;
        mostrando_teclado = false;


    }

    public void keyRespEsp(char c){
        if (c == MyKeyBoard.ENTER) {
            keyboard(false);
        }

        if (c == MyKeyBoard.BACK) {
            // Removes the last character. texto1vazio turns true once the buffer is empty.
            if (tam_texto1 > 0) {
                // Removes the last character, and texto1final is refreshed so the drawn name
                // follows; backspace on an empty buffer just keeps the empty state.
                texto1 = texto1.deleteCharAt(tam_texto1 - 1);
                tam_texto1--;
                if (tam_texto1 == 0)
                    texto1vazio = true;
                texto1final = texto1.toString();
                System.out.println("deletou " + tam_texto1);
            } else {
                System.out.println(tam_texto1);
                tam_texto1 = 0;
                texto1vazio = true;
            }
        }
    }

    public void keyResp(char c){
        //ignora espaco no inicio do nome
        if (tam_texto1 < maxChars && (tam_texto1 != 0 || c != ' ')) {
            texto1 = texto1.append(Character.toUpperCase(c));
            tam_texto1++;
            texto1final = texto1.toString();
            texto1vazio = false;
        }
    }


    public void fechouTeclado(){
        // An empty buffer falls back to the numbered default name before trimming.
        if (texto1vazio)
            texto1final = TeleportNameNull;

        //remove espacos do final
        int espacos = 0;
        int tamTEXT1 = texto1final.length();

        // Counts spaces from the end of texto1final until the first non-space character; an
        // all-space string counts its full length.
        for (int i = tamTEXT1 - 1; i >= 0; i--) {
            if (texto1final.charAt(i) == ' ') {
                espacos++;
            } else
                break;
        }

        if (espacos > 0) {
            // Removes the same number of characters from the end of texto1 and resyncs the length
            // and texto1final.
            texto1.delete(tamTEXT1 - espacos, tamTEXT1);
            tam_texto1 = texto1.length();
            texto1final = texto1.toString();
        }
        mostrando_teclado = false;



    }
}
