/*
 * Shows a centred parchment dialog that asks the player to confirm one paid action, then reports
 * the choice to MRenderer. Before showing it, call one of setVas, setToCombutivel, setToTestouso
 * or setToEnvil. Each sets the wrapped text, the price and the mode flags (toCombustivel,
 * toTreasure, toEnvil, botaovideo) that decide which buttons appear. blit draws a frame and touch
 * feeds input; on release, touch calls the MRenderer method for the current mode. A purchase, or a
 * release on the close box, sets soltou, and the next blit then returns false.
 */
package com.cysalia.marcelo.lostminer.menus;

import com.cysalia.marcelo.lostminer.R;
import com.cysalia.marcelo.lostminer.game.MRenderer;
import com.cysalia.marcelo.lostminer.globalvalues.GameConfigs;
import com.cysalia.marcelo.lostminer.globalvalues.Textos;
import com.cysalia.marcelo.lostminer.menus.ads.adaux.AdControlEspecial;
import com.cysalia.marcelo.lostminer.menus.ads.adaux.Button_video;
import com.cysalia.marcelo.lostminer.utils.ManejaEfeitos;
import com.threed.jpct.FrameBuffer;
import com.threed.jpct.RGBColor;
import com.threed.jpct.Texture;
import com.threed.jpct.TextureManager;

import java.util.ArrayList;

import raft.glfont.android.AGLFont;
import raft.glfont.android.Rectangle;

public class UpgradeDialog {

    private Texture guis;
    private Texture guis2;
    private int Wpag=48;
    private int Hpag=70;
    private int H, W, destH, destW, destH2;
    private int XiniTextos,Xini_Close,Yini_Close,destWClose,destHClose, sombraoffset;
    private int destX, destY,destY2;
    private Rectangle r;
    private AGLFont glFont;
    private int nPaginas=1; //default
    private int pagAtual=1;
    private int nlinhas,nletras_por_linhas;
    private int[] YTextos;
    private ArrayList<String> linhas;
    private String textAtual;
    private boolean sobreClose=false;
    private boolean possui_tab=false;
    private RGBColor preto= new RGBColor(67,61,53);

    private Button_cost1 botao1;
    private Button_video botaov;
    private boolean toTreasure=false;
    private boolean toCombustivel=false;
    private int quantidade=0;

    private Button_cost1 botao1_envil;
    private Button_video botaov_envil;
    private boolean toEnvil=false;
    private int last_i,last_j;

    private boolean soltou=false;
    private boolean botaovideo=false;

    /**
     * All layout is worked out once, from sizes scaled by GameConfigs.getCorrecterTam and centred
     * in the given buffer. Line capacity comes from the bounds of "I": a 42-pixel page with
     * 14-pixel glyphs gives nlinhas 3.
     */
    public UpgradeDialog(AGLFont glfont, FrameBuffer buffer){
        this.glFont=glfont;
        guis = TextureManager.getInstance().getTexture("guis");
        guis2 = TextureManager.getInstance().getTexture("guis2");
        H=42;
        W=173;
        destH = GameConfigs.getCorrecterTam(H);
        destW = GameConfigs.getCorrecterTam(W);
        destH2= GameConfigs.getCorrecterTam(25);
        Wpag= GameConfigs.getCorrecterTam(149);
        Hpag= GameConfigs.getCorrecterTam(42);
        XiniTextos= GameConfigs.getCorrecterTam(14);
        int Ytextos= GameConfigs.getCorrecterTam(10);
        int offset_sombra=GameConfigs.getCorrecterTam(4);
        Xini_Close=GameConfigs.getCorrecterTam(152);
        Yini_Close=GameConfigs.getCorrecterTam(1);
        destWClose=GameConfigs.getCorrecterTam(14);
        destHClose=GameConfigs.getCorrecterTam(12);
        int offbotao=GameConfigs.getCorrecterTam(1);
        sombraoffset=offset_sombra;

        // Centres the parchment; with an 800-pixel buffer and destW 173, destX is 400 - 86 = 314
        // in integer arithmetic.
        destX = (buffer.getWidth() / 2) - (destW / 2);
        destY= (buffer.getHeight() / 2) - ((destH+destH2) / 2);
        destY2=destY+destH;
        // Anchors the close box to the right edge of the parchment.
        Xini_Close=destX+destW-destWClose;
        Yini_Close=Yini_Close+destY;

        XiniTextos=XiniTextos+destX;

        r= new Rectangle();
        r=glFont.getStringBounds("I",r);
        nlinhas=Hpag/ r.height;
        nletras_por_linhas=Wpag/r.width;
        // Allows two more characters per line than the "I" width alone gives.
        nletras_por_linhas+=2;

        YTextos=new int[nlinhas];
        // Row i gets its baseline at destY + scaled 10 + (i+1) glyph heights.
        int tx=Ytextos+destY+r.height;
        for(int i=0;i<nlinhas;i++)
            YTextos[i]=i*(r.height)+tx;

        // A trailing tab marks text that blit centres horizontally.
        setTexto(Textos.getString(R.string.ui61)+'\t');

        botao1=new Button_cost1();

        int xx=(buffer.getWidth() / 2) -(botao1.destWidth/2) , yy=( buffer.getHeight() / 2) -(botao1.destHeight/2);
        botao1.setXY(xx,yy+offbotao*2);

        botaov=new Button_video(1.f,1);
        botaov.setXY(( buffer.getWidth() / 2) -(botao1.destWidth/2), ( buffer.getHeight() / 2) -(botao1.destHeight/2)+offbotao*2);

        botao1_envil=new Button_cost1();
        // The paid and video buttons for the envil mode sit side by side, each shifted half a
        // button width plus one scaled pixel from the centre.
        botao1_envil.setXY(( buffer.getWidth() / 2) -(botao1.destWidth/2)-botao1.destWidth/2-GameConfigs.getCorrecterTam(1), ( buffer.getHeight() / 2) -(botao1.destHeight/2)+offbotao*2);

        botaov_envil=new Button_video(1.f,2);
        botaov_envil.setXY(( buffer.getWidth() / 2) -(botao1.destWidth/2)+botao1.destWidth/2+GameConfigs.getCorrecterTam(1), ( buffer.getHeight() / 2) -(botao1.destHeight/2)+offbotao*2);
    }

    /**
     * Clears all three mode flags, so a paid release goes to MRenderer.upgrade. The shown number
     * is i+1, so index 0 reads as 1. botaovideo is left unchanged.
     */
    public void setVas(int i, int cost){
        setTexto(Textos.getString(R.string.ui62)+" "+(i+1)+"?\t");
        botao1.setDisponibilidade(true);
        toCombustivel=false;
        toTreasure=false;
        toEnvil=false;
        botao1.setPrize(cost);
        botao1_envil.setPrize(cost);
    }

    /**
     * A quantidade of 0 disables the button and shows the ui53 text. Otherwise a price of 0
     * becomes 1, so the purchase is never free.
     */
    public void setToCombutivel(int quantidade,int preco, int desconto){
        String text;
        if(quantidade==0) {
            text = Textos.getString(R.string.ui53) + "\t";
            botao1.setDisponibilidade(false);
        }
        else {
            if( preco == 0)
                preco = 1;
            botao1.setDisponibilidade(true);
            // A discount below 100 is written into the question; for example 30 gives text ending
            // " 30 % ?\t".
            if( desconto<100)
                text = Textos.getString(R.string.ui64)+" "+ desconto +" % ?\t";
            else
                text = Textos.getString(R.string.ui63) + "\t";
        }
        setTexto(text);
        botao1.setPrize(preco);
        toCombustivel=true;
        toTreasure=false;
        toEnvil=false;
        this.quantidade=quantidade;
    }

    /**
     * Splits textAtual into linhas, about nletras_por_linhas characters per line. ponteiro marks
     * the start of the current line and limite its tentative end. Each pass handles one of three
     * cases: the rest of the text, an explicit newline, or a cut at the nearest space. Afterwards
     * it recomputes the page count and returns to page 1.
     */
    private void setTexto(String text){
        textAtual=text;

        possui_tab=false;
        if(textAtual.indexOf("\t",0)!=-1)
            possui_tab=true;

        if(linhas==null)
            linhas=new ArrayList<String>();
        else
            linhas.clear();

        int limite=nletras_por_linhas;
        int ponteiro=0;

        for (; ponteiro < textAtual.length();) {

            int lim_quebrado=textAtual.indexOf("\n",ponteiro);

            // Once limite reaches the last index and no newline is left, everything from ponteiro
            // becomes the final line.
            if(limite>=(textAtual.length()-1) && lim_quebrado==-1 ){ //acaba hum pedaço da string aqui
                String temp= textAtual.substring(ponteiro);
                linhas.add(temp);
                break;
            }
            else if(lim_quebrado!=-1){ //pedaço com quebra de linha
                String temp= textAtual.substring(ponteiro, lim_quebrado);

                // The next line starts two characters after the newline, so one character after it
                // is skipped too.
                lim_quebrado+=2;
                int index=0;
                // Strips leading spaces from the piece but always keeps at least its last
                // character.
                while(temp.charAt(index)==' '){

                    index++;
                    if(index>=temp.length()){
                        index--;
                        break;
                    }
                }
                if(index>0)
                    temp=temp.substring(index);

                linhas.add(temp);
                limite=lim_quebrado+nletras_por_linhas; ponteiro=lim_quebrado; continue;
            }
            else if(textAtual.charAt(limite)==' ' || textAtual.charAt(limite+1)==' '){ //limite cai em um borda
                if (textAtual.charAt(ponteiro)==' ' && ponteiro<limite)
                    ponteiro++;
                if (textAtual.charAt(limite+1)==' ')
                    limite++;
                String temp=textAtual.substring(ponteiro, limite);
                linhas.add(temp);
                limite++;
                ponteiro = limite;
                limite += nletras_por_linhas;
            }
            else { //o limite cai no meio de uma palavra?
                // The limit falls inside a word, so it walks back from limite-1 to the last space
                // after ponteiro and cuts there. The next line begins after that space.
                int new_lim=--limite;
                while(new_lim>ponteiro){
                    if( textAtual.charAt(new_lim)==' ' )
                        break;
                    new_lim--;
                }

                if(textAtual.charAt(ponteiro)==' ' && ponteiro< new_lim )
                    ponteiro++;

                String temp=textAtual.substring(ponteiro, new_lim);
                linhas.add(temp);
                ponteiro = new_lim + 1;
                new_lim++;
                limite = new_lim + nletras_por_linhas;

            }
        }

        // Rounds up: 7 lines with nlinhas 3 gives 2 and then 3 pages.
        nPaginas = linhas.size() / nlinhas;
        if (linhas.size() > (nlinhas * nPaginas))
            nPaginas+=1;

        pagAtual = 1;

    }

    /**
     * Returns false and draws nothing once after a purchase or close released. It clears soltou
     * and sobreClose, so the next call draws again.
     */
    public boolean blit(FrameBuffer buffer) {

        if (soltou){
            soltou=false;
            sobreClose=false;

            return false;
        }

        // Stretches an 8x8 region of guis over the whole screen, translucent, as a backdrop.
        buffer.blit(guis,132 ,42,0,0,8,8,buffer.getWidth(),buffer.getHeight(), 4,false);

        //sombra da mensagem
        buffer.blit(guis2, 61, 216, destX + sombraoffset, destY + sombraoffset, 12, 12,destW,destH+destH2,4,false);

        // pergaminho com a mensagem
        buffer.blit(guis2, 0, 113, destX, destY, W, H, destW,destH,10,false);
        buffer.blit(guis2, 0, 188, destX, destY2, W, 25, destW,destH2,10,false);

        // Picks the current page: pagAtual 1 with nlinhas 3 covers indices 0 to 2, clipped to the
        // size of linhas.
        int inicio=((pagAtual-1)*nlinhas);
        int bound=inicio+nlinhas;
        if(bound>=linhas.size())
            bound=linhas.size();

        for(int i=inicio; i< bound;i++){
            String temp=linhas.get(i);
            int offset_tt=0;
            // A line containing a tab is centred on the page width using its measured width, which
            // includes the tab. The tab is removed before drawing.
            if(possui_tab && temp.indexOf("\t",0)!=-1 ){
                r= glFont.getStringBounds(temp, r);
                offset_tt=(Wpag/2)-(r.width/2);
                temp=temp.replace("\t","");
            }
            glFont.blitString(buffer,temp,offset_tt+XiniTextos,YTextos[i-inicio],10,preto,false);
        }


        // Draws the highlighted close sprite while the pointer is over the close box.
        if(sobreClose)
            buffer.blit(guis2, 157, 100, Xini_Close, Yini_Close, 14 , 12,destWClose,destHClose,10,false);
        else
            buffer.blit(guis2, 141, 100, Xini_Close, Yini_Close, 14 , 12,destWClose,destHClose,10,false);

        // Without video, only botao1 shows. With video outside envil mode, botaov shows. With
        // video in envil mode, the paid and video envil buttons show together.
        if(!toEnvil) {
            if (!botaovideo)
                botao1.blit(buffer);
            else
                botaov.blit(buffer);
        }
        else{
            if(!botaovideo)
                botao1.blit(buffer);
            else {
                botao1_envil.blit(buffer);
                botaov_envil.blit(buffer);
            }
        }

        return true;
    }


    /**
     * A press, or pID -2, only updates the visible buttons and the close-box highlight, and
     * returns false. Any other call is a release: it checks the buttons and returns true when an
     * action or close ran.
     */
    public boolean touch( int pID, boolean dow, float x, float y){

        if(dow || pID==-2) {

            if (!toEnvil) {
                if (!botaovideo)
                    botao1.has_touch((int)x,(int)y);
                else
                    botaov.has_touch((int)x,(int)y);
            } else {
                if (!botaovideo)
                    botao1.has_touch((int)x,(int)y);
                else {
                    botao1_envil.has_touch((int)x,(int)y);
                    botaov_envil.has_touch((int)x,(int)y);
                }
            }

            // Inclusive bounds test against the scaled close-box rectangle. The highlight effect
            // is triggered only when the pointer enters the box.
            if (x >= Xini_Close && x <= Xini_Close + destWClose && y >= Yini_Close && y <= Yini_Close + destHClose) {
                if (!sobreClose) {
                    ManejaEfeitos.pressMini(true);
                    sobreClose = true;
                }
                return false;
            }

            if(sobreClose){
                ManejaEfeitos.pressMini(false);
                sobreClose=false;
            }
            return false;
        }

        // In the paid path the mode flags are checked in a fixed order: fuel, then treasure, then
        // envil, then plain upgrade. Only the first flag set is acted on.
        if (!botaovideo) {
            if (botao1.soltou()) {
                if (toCombustivel) {
                    MRenderer.comprouCombustivel(botao1.getPrize(), quantidade);
                    toCombustivel = false;
                    quantidade=0;
                }
                else if(toTreasure){
                    MRenderer.abriuTreasure(botao1.getPrize(),last_i,last_j);
                    toTreasure=false;
                }
                else if (toEnvil) {
                    MRenderer.usaEnvil(botao1.getPrize());
                    toEnvil = false;
                }
                else
                    MRenderer.upgrade(botao1.getPrize());

                soltou=true;

                return true;
            }
        } else {
            // The rewarded video is requested for treasure (with the stored cell) or envil.
            // botaovideo is then cleared so the dialog returns to the paid layout.
            if(botaov.soltou() || botaov_envil.soltou()){
                if(toTreasure){
                    MRenderer.showRewarderVideo(0,last_i,last_j,MRenderer.VIDEOTREASURE);
                    toTreasure=false;
                }
                if(toEnvil){
                    MRenderer.showRewarderVideo(0,0,0,MRenderer.VIDEOENVIL);
                    toEnvil = false;
                }
                botaovideo = false;
                soltou=true;

                return true;
            }
            // In envil mode with video, the paid envil button spends its own stored price.
            if (botao1_envil.soltou() ) {
                MRenderer.usaEnvil(botao1_envil.getPrize());
                toEnvil = false;
                botaovideo = false;
                soltou = true;

                return true;
            }
        }

        // A release that triggered no button still goes through soltou(), which closes only if the
        // close box was highlighted.
        if(!dow){

            soltou();
            return true;
        }

        return false;
    }

    /**
     * Returns 2 and marks the dialog to close when a release happens over the close box. Otherwise
     * it returns -1 and changes nothing.
     */
    public int soltou(){

        if(sobreClose){
            ManejaEfeitos.pressMini(false);
            soltou = true;
            sobreClose=false;
            botaovideo=false;
            return 2;
        }
        return -1;
    }

    /**
     * Fixed price 64. The video button replaces the paid one whenever a rewarded video is
     * available. i and j are kept for abriuTreasure or the video reward.
     */
    public void setToTestouso(int i, int j) {
        setTexto(Textos.getString(R.string.ui65)+'\t');
        botao1.setPrize(64);
        botao1.setDisponibilidade(true);

        if(AdControlEspecial.temVideoRecompensaDisp())
            botaovideo = true;
        else
            botaovideo = false;

        last_i=i;
        last_j=j;
        toCombustivel=false;
        toTreasure = true;
        toEnvil=false;
    }

    /**
     * Gives both paid buttons the same cost, so whichever layout is shown charges the same amount.
     */
    public void setToEnvil(int chancedesucess, int cost){

        setTexto(Textos.getString(R.string.ui66)+'\t');
        botao1.setPrize(cost);
        botao1.setDisponibilidade(true);
        botao1_envil.setPrize(cost);

        if(AdControlEspecial.temVideoRecompensaDisp())
            botaovideo = true;
        else
            botaovideo = false;

        toCombustivel=false;
        toTreasure = false;
        toEnvil=true;

    }
}
