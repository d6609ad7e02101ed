/*
 * Keeps a short stack of on-screen text messages and draws them each frame as full-width rows from
 * the top of the screen, newest first, fading each one out near the end of its lifetime. addMsg
 * pushes a message to the front with zero age and raises hasMsg. process ages, draws and prunes
 * the messages, and clears hasMsg once none is left visible.
 */
package com.cysalia.marcelo.lostminer.menus;

import android.content.res.Resources;

import com.cysalia.marcelo.lostminer.globalvalues.GameConfigs;
import com.cysalia.marcelo.lostminer.utils.MyLinkedList;
import com.threed.jpct.FrameBuffer;
import com.threed.jpct.RGBColor;
import com.threed.jpct.Texture;
import com.threed.jpct.TextureManager;

import raft.glfont.android.AGLFont;
import raft.glfont.android.Rectangle;

public class Terminal {

    private Texture guis = null;

    public boolean hasMsg = false;

    private MyLinkedList msgs = new MyLinkedList();

    private int maxMsgs = 5;

    Button_aux botao1, botao2;
    boolean botao1_aux = false, botao2_aux = false;

    private int heighp2 = 0, Yaux;
    private AGLFont glFont;

    public Terminal(AGLFont glFont, Rectangle r, Resources res){

        this.glFont = glFont;

        guis = TextureManager.getInstance().getTexture("guis");

        heighp2 = glFont.getStringBounds("teste",r).height;
        Yaux = heighp2/2;

    }

    public void addMsg(String msg){
        MsgAux msgAux = new MsgAux();
        msgAux.msg = msg;
        msgAux.dt_atual = 0;
        msgs.insert_beginning(msgAux);

        hasMsg = true;
    }

    public void process(FrameBuffer fb, float elapsedTimeMS){
        boolean rem = false;
        int siz = msgs.size;
        msgs.reset();
        int trans = 10;

        for(int i = 0; i < siz;i++){
            // Only the newest maxMsgs entries are kept; anything past that position is removed
            // from the list.
            if(i>=maxMsgs){
                MsgAux msgAux = (MsgAux) msgs.getNext();
                msgs.remove_atual();
            } else {

                MsgAux msgAux = (MsgAux) msgs.getNext();
                if (msgAux != null) {
                    msgAux.dt_atual += elapsedTimeMS;

                    if(msgAux.dt_atual >= GameConfigs.MS_MSG_TERMINAL_FADE){
                        // During the fade, transparency drops from 10 toward 0 over the last 500
                        // ms, e.g. 250 ms left gives (250 / 500) * 10 = 5.
                        trans = (int)(((GameConfigs.MS_MSG_TERMINAL - msgAux.dt_atual) / 500.0F) * 10);
                    } else {
                        trans = 10;
                    }

                    if (msgAux.dt_atual < GameConfigs.MS_MSG_TERMINAL) {
                        rem = true;

                        // Each row is heighp2 + Yaux tall; with a text height of 20, row 1 gets
                        // its background at y 30 and its text baseline at 50.
                        fb.blit(guis, 130, 40, 0, (i * (heighp2 + Yaux)), 12, 12, fb.getWidth(), heighp2 + Yaux, 3, false);

                        glFont.blitString(fb, msgAux.msg, 0, (heighp2 + Yaux) * (i + 1) - Yaux, trans, RGBColor.WHITE);


                    }
                }
            }
        }

        // hasMsg stays true while at least one message was drawn this frame.
        if(!rem){
            hasMsg = false;
        }
    }



}
