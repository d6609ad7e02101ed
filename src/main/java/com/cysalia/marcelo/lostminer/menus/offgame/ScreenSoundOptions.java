/*
 * Runs the options screen, with check boxes for sound, music, vibration, weather and blood, plus a
 * blood color button that opens a color dialog. The constructor loads the blood and weather
 * settings from preferences into GameConfigs. The first blit builds and places every widget from
 * font bounds and the frame buffer size, and later blits only draw them. A release applies a
 * toggle to the runtime settings at once, and closeScreen writes every choice to preferences in
 * one commit. While the dialog is open, it alone is drawn on top and receives touches.
 */
package com.cysalia.marcelo.lostminer.menus.offgame;

import android.content.SharedPreferences;
import android.content.res.Resources;

import com.cysalia.marcelo.lostminer.R;
import com.cysalia.marcelo.lostminer.game.MRenderer;
import com.cysalia.marcelo.lostminer.globalvalues.GameConfigs;
import com.cysalia.marcelo.lostminer.globalvalues.Textos;
import com.cysalia.marcelo.lostminer.menus.Button_alt;
import com.cysalia.marcelo.lostminer.menus.ManagerMenusOffGame;
import com.cysalia.marcelo.lostminer.utils.DayCycle;
import com.cysalia.marcelo.lostminer.utils.ManejaEfeitos;
import com.cysalia.marcelo.lostminer.utils.ManejaModelos;
import com.threed.jpct.FrameBuffer;
import com.threed.jpct.RGBColor;
import com.threed.jpct.Texture;
import com.threed.jpct.TextureManager;

import raft.glfont.android.AGLFont;
import raft.glfont.android.Rectangle;

public class ScreenSoundOptions {
    /**
     * Stays false until blit builds the widgets, and touch ignores all input until then. release
     * clears it so the next blit rebuilds the layout.
     */
    private boolean iniciou=false;
    private Button_alt botaoX;
    private Texture guis=null,guis4=null;

    private AGLFont glFont;
    private AGLFont glFont2;
    private Rectangle r;

    int fbW,fbH;

    private CheckBox box1,box2,box3;

    private CheckBox boxB;//BLOOD
    private CheckBox boxW;//Weather
    private int iniy;
    private int text2x,text2y;
    private Button_color bcolor;
    private Dialog4Blood dialogchange;
    private int btam;

    /**
     * Blood option as last saved. closeScreen compares against it so it writes the option and
     * resets model colors only when the option changed.
     */
    private int bloodCorAux=0;
    /**
     * Sample text that is measured only for its height, which sets the spacing unit of the layout.
     */
    private String tamanho = "You are alive!";
    private ManagerMenusOffGame menuManager;

    private SharedPreferences prefs;
    private SharedPreferences.Editor editor;

    /**
     * While true, the blood dialog is drawn over the options and takes every touch.
     */
    private boolean showing_dialog=false;

    public ScreenSoundOptions(AGLFont glFont, AGLFont glFont2, Rectangle r, Resources cont, ManagerMenusOffGame menuManager, SharedPreferences prefs)
    {
        this.prefs=prefs;
        // Missing keys fall back to blood on, blood option 0 and weather on.
        GameConfigs.showBlood=this.prefs.getBoolean("blood", true);
        GameConfigs.BLOODOPTION=this.prefs.getInt("bloodtipo", 0);
        GameConfigs.showWeatherEffects=this.prefs.getBoolean("weather", true);
        bloodCorAux=GameConfigs.BLOODOPTION;
        // One editor kept for the screen's life; closeScreen stages all values on it and commits
        // them together.
        editor=prefs.edit();
        this.menuManager=menuManager;

        this.glFont=glFont;
        this.glFont2=glFont2;
        this.r=r;

        guis=TextureManager.getInstance().getTexture("guis");

        btam=GameConfigs.getCorrecterTam(16);

        guis4=TextureManager.getInstance().getTexture("guis4");
    }

    public void blit(FrameBuffer fb)
    {
        r=glFont.getStringBounds(tamanho, r);
       // Every gap in the layout is a multiple of this quarter line height. For example, a height
       // of 40 gives pixel 10, iniy 100 and space 60.
       int pixel=r.height/4;

        //blit das coisas
        if(!iniciou){
            dialogchange=new Dialog4Blood(glFont,glFont, glFont2, fb);

            // Header band of two lines plus two units; the title is drawn at half of it.
            iniy=r.height*2+pixel*2;
            botaoX=new Button_alt( guis, 1, -1, -1, btam);

            fbW=fb.getWidth();
            fbH=fb.getHeight();

            int space=(int)(r.height*1.5f);
            box1=new CheckBox(guis, Textos.getString(R.string.ui23), glFont2,pixel, iniy, (int)(space));
            // Shares box1's row, placed after box1's full width plus six units.
            box2=new CheckBox(guis, Textos.getString(R.string.ui24), glFont2, pixel*5+box1.widthTotal+pixel, iniy, (int)(space));
            // Following rows stack down at iniy + n*space + n*pixel, with n from 1 to 3 for box3,
            // boxW and boxB.
            box3=new CheckBox(guis, Textos.getString(R.string.ui25), glFont2, pixel, iniy+space+pixel, (int)(space));
            boxW=new CheckBox(guis, Textos.getString(R.string.ui99), glFont2, pixel, iniy+space*2+pixel*2, (int)(space));
            boxB=new CheckBox(guis, Textos.getString(R.string.ui92), glFont2, pixel, iniy+space*3+pixel*3, (int)(space));
            // Check states are read from the current settings each time the layout is rebuilt.
            box1.ON=ManejaEfeitos.getPlaySound();
            box2.ON=ManejaEfeitos.getPlayMusic();
            box3.ON=ManejaEfeitos.getPlayVib();
            boxB.ON=GameConfigs.showBlood;
            boxW.ON=GameConfigs.showWeatherEffects;

            // The blood color label sits right of the blood box, on the same text line.
            text2x=pixel*6+boxB.widthTotal;
            text2y=boxB.texto_Y;

            // Measures the label so the color button starts just past it.
            r=glFont2.getStringBounds(Textos.getString(R.string.ui94), r);
            bcolor=new Button_color(guis4, text2x+r.width+pixel, (iniy+space*3+pixel*3)+ boxB.destHeight/2);

            dialogchange.setTipo(GameConfigs.BLOODOPTION);

            r=glFont.getStringBounds(Textos.getString(R.string.ui35), r);
            iniciou=true;
        }

        //blit the title
        r=glFont.getStringBounds(Textos.getString(R.string.ui57), r);
        // Title is centered horizontally inside the header band.
        glFont.blitString(fb, Textos.getString(R.string.ui57), (fb.getWidth()/2)-(r.width/2), iniy/2+r.height/4, 10, RGBColor.WHITE);

        botaoX.blit(fb, r, guis,glFont,10);

        box1.blit(fb, guis, 10);
        box2.blit(fb, guis, 10);
        box3.blit(fb, guis, 10);
        boxB.blit(fb, guis, 10);
        boxW.blit(fb, guis, 10);
        // Label and color button show only while blood is on; touch likewise opens the dialog only
        // when blood is on.
        if(GameConfigs.showBlood)
        {
            glFont2.blitString(fb, Textos.getString(R.string.ui94), text2x, text2y, 10, RGBColor.WHITE);
            bcolor.blit(fb);
        }

        // Drawn last so the dialog covers the options.
        if(showing_dialog){
            dialogchange.blit(fb);
        }
    }

    public void release()
    {
        iniciou=false;
    }
    public void closeScreen()
    {
        // Sound, music and vibration are saved here; the constructor reads back only blood, blood
        // type and weather.
        editor.putBoolean("soundhab", box1.ON);
        editor.putBoolean("musichab", box2.ON);
        editor.putBoolean("vibhab", box3.ON);
        editor.putBoolean("blood", boxB.ON);
        editor.putBoolean("weather", boxW.ON);

        // Saves the option and recolors models only when it differs from the last saved value.
        if(bloodCorAux!=GameConfigs.BLOODOPTION)//mudou a cor
        {
            bloodCorAux=GameConfigs.BLOODOPTION;
            editor.putInt("bloodtipo", GameConfigs.BLOODOPTION);

            ManejaModelos.resetColor(MRenderer.loadResources);
        }

        // The weather choice reaches DayCycle only when the screen closes.
        DayCycle.enableEffects(boxW.ON);

        editor.commit();
    }
    public void touch(int id,boolean soltou,float x,float y)
    {
        if(iniciou){
        // A release asks each widget through soltou() whether it was let go. Changes apply at once
        // to the runtime settings but are saved only in closeScreen.
        if(!soltou && id!=-2)//release
        {
            if(!showing_dialog)
            {
                if(botaoX.soltou())
                {
                    menuManager.onBack();
                }
                if(box1.soltou()){
                    ManejaEfeitos.setPlaySound(box1.ON);
                }
                if(box2.soltou()){
                    ManejaEfeitos.setPlayMusic(box2.ON);
                }
                if(box3.soltou()){
                    ManejaEfeitos.setPlayVib(box3.ON);
                }
                if(boxB.soltou()){
                    GameConfigs.showBlood=boxB.ON;
                }
                if(boxW.soltou()){
                    GameConfigs.showWeatherEffects=boxW.ON;
                }
                if(bcolor.soltou() && GameConfigs.showBlood)
                {
                    showing_dialog=true;
                }
            }
            else
            {
                // A result of -2 closes the dialog and 0 or more picks a blood option; any other
                // value is ignored. The pick is saved only on close.
                int res=dialogchange.soltou();
                if(res==-2)//quer fechar
                {
                    showing_dialog=false;
                }
                if(res>=0)//mudei
                {
                    GameConfigs.BLOODOPTION=res;
                }
            }
        }
        else//press / move
        {
            // On press or move, each widget updates its hover state from the finger position.
            if(!showing_dialog)
            {
                botaoX.has_touch((int)x,(int) y);
                box1.has_touch((int)x, (int)y);
                box2.has_touch((int)x, (int)y);
                box3.has_touch((int)x, (int)y);
                boxB.has_touch((int)x, (int)y);
                boxW.has_touch((int)x, (int)y);

                bcolor.has_touch((int)x, (int)y);
            }
            else
                dialogchange.touch(id, soltou, x, y);
        }
        }
    }
}
