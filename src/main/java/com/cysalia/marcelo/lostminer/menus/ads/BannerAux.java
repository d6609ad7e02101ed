/*
 * Shows an AdMob banner view inside a RelativeLayout and draws a small sprite animation with a
 * jPCT FrameBuffer. pre_init must run first: it stores the Activity and layout, creates the AdView
 * and converts the 320x50 dp banner size to pixels. pos_init then configures the ad, builds the
 * sprite frame list, sets iniciou and requests an ad. View changes are posted to the UI thread
 * with runOnUiThread, so static fields such as params, finalw and the added/realadded flags are
 * shared between the calling thread and those runnables. sortAnim picks a transition and a sprite,
 * bomba steps that transition per call, and blit draws the sprite.
 */
package com.cysalia.marcelo.lostminer.menus.ads;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.cysalia.marcelo.lostminer.game.MRenderer;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.threed.jpct.FrameBuffer;
import com.threed.jpct.Texture;

import java.util.ArrayList;

public class BannerAux {

    /**
     * One sprite animation: X[i] and Y[i] give the source pixel position in guis5 for frame i, and
     * both arrays have the same length.
     */
    private static class BaseAnim
    {
        //X/Y
        public int[]X,Y;
    }

    private static Activity activity;
    /**
     * A single LayoutParams instance is shared by every position and transform call; its margins
     * are changed in place and reassigned to banner1, so the latest setPos or setYPos wins.
     */
    private static RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    private static RelativeLayout masterView;
    static AdView banner1;
    static String bannerid = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";
    static AdRequest adRequest;
    /**
     * Set at once by setVisible, while realadded and realremoved change only after the UI-thread
     * runnable has really added or removed the view; bomba waits on realadded.
     */
    private static boolean added = false;

    private static int animSrcX,animSrcY;
    public static int animX,animY,animW,animH;

    /**
     * Destination rectangle for the 71x5 strip that blit draws when hasnet is false.
     */
    public static int Xt,Yt,Wt,Ht;

    public static Texture guis5;

    public static volatile boolean hasnet = true;
    public static int bannerH,bannerW;

    private static ArrayList<BaseAnim>anims;

    private static BaseAnim animatual;
    public static volatile boolean iniciou = false;

    /**
     * Values that setValues saves when it is called before pre_init; the next setVisible replays
     * them.
     */
    private static int _bannerHt;
    private static int _bannerWt;
    private static int _bannerX;
    private static int _bannerY;

    /**
     * Base scale, equal to the requested width divided by bannerW; reset and the BOMB transition
     * return to it.
     */
    private static float finalw = 0;
    public static boolean quersetar = false;

    public static volatile boolean realadded = false;
    public static volatile boolean realremoved = false;

    /**
     * True while BOMB grows the banner and false while it shrinks; rotation counts the SKEW angle
     * down from 90 degrees.
     */
    private static boolean indo = true;
    private static float scaleac = 1;
    private static float rotation = 90f;

    public static int NONE = 0;
    public static int BOMB = 1;
    public static int SKEW = 2;

    private static int banneranim;
    /**
     * nones counts sortAnim calls; lastdt holds the time of the previous sortAnim call in
     * milliseconds.
     */
    private static int nones = 0;
    private static long lastdt= 0;

    private static float stepSize;

    /**
     * Sums deltaT in blit; the sprite moves to its next frame once this reaches 200.
     */
    private static float frameElapsed = 0;
    private static int animFrame = 0;

    public static void pre_init(Activity a, RelativeLayout master){

        masterView = master;

        activity = a;
        banner1 = new AdView(activity);

        WindowManager wm = (WindowManager) a.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        DisplayMetrics metrics = new DisplayMetrics();
        display.getMetrics(metrics);

        // Converts the 320x50 dp banner size to pixels; for example, density 2.0 gives bannerH 100
        // and bannerW 640.
        bannerH = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50, a.getResources().getDisplayMetrics());
        bannerW = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 320, a.getResources().getDisplayMetrics());

    }

    public static void pos_init(){

        // banner1 is created in pre_init, so calling this first throws a NullPointerException.
        banner1.setAdSize(AdSize.BANNER);
        banner1.setAdUnitId(bannerid);

        adRequest = new AdRequest.Builder().build();

        // Each block adds one BaseAnim. Repeated coordinates hold an image for several 200-unit
        // steps: in the first animation, frames 0-3 are (231,22), frame 4 is (231,41), frame 5
        // goes back, and frame 6 shows the second image again.
        anims= new ArrayList<>();

        {
            BaseAnim b = new BaseAnim();
            b.X = new int[11];
            b.Y = new int[11];

            for (int i = 0; i < 11; i++) {
                b.X[i] = 231;
            }

            b.Y[0] = b.Y[1] = b.Y[2] = b.Y[3] = 22;
            b.Y[4] = 41;
            b.Y[5] = 22;
            b.Y[6] = 41;
            b.Y[7] = b.Y[8] = b.Y[9] = b.Y[10] = 22;

            anims.add(b);
        }

        {
            BaseAnim b = new BaseAnim();
            b.X = new int[4];
            b.Y = new int[4];

            for (int i = 0; i < 4; i++) {
                b.X[i] = 206;
            }

            b.Y[0] = b.Y[1] = 22;
            b.Y[2] = b.Y[3] = 41;

            anims.add(b);
        }

        {
            BaseAnim b = new BaseAnim();
            b.X = new int[11];
            b.Y = new int[11];

            for (int i = 0; i < 11; i++) {
                b.X[i] = 206;
            }

            b.Y[0] = b.Y[1] = b.Y[2] = b.Y[3] = 60;
            b.Y[4] = 79;
            b.Y[5] = 60;
            b.Y[6] = 79;
            b.Y[7] = b.Y[8] = b.Y[9] = b.Y[10] = 60;

            anims.add(b);
        }

        {
            BaseAnim b = new BaseAnim();
            b.X = new int[2];
            b.Y = new int[2];

            for (int i = 0; i < 2; i++) {
                b.X[i] = 231;
            }

            b.Y[0]=60;
            b.Y[1]=79;

            anims.add(b);
        }

        {
            BaseAnim b = new BaseAnim();
            b.X = new int[4];
            b.Y = new int[4];

            for (int i = 0; i < 4; i++) {
                b.X[i] = 181;
            }

            b.Y[0] = b.Y[1] = 22;
            b.Y[2] = b.Y[3] = 41;

            anims.add(b);
        }

        {
            BaseAnim b = new BaseAnim();
            b.X = new int[1];
            b.Y = new int[1];

            for (int i = 0; i < 1; i++) {
                b.X[i] = 181;
            }

            b.Y[0] = 60;

            anims.add(b);
        }

        {
            BaseAnim b = new BaseAnim();
            b.X = new int[1];
            b.Y = new int[1];

            for (int i = 0; i < 1; i++) {
                b.X[i] = 181;
            }

            b.Y[0] = 79;

            anims.add(b);
        }

        {
            BaseAnim b = new BaseAnim();
            b.X = new int[11];
            b.Y = new int[11];

            for (int i = 0; i < 11; i++) {
                b.X[i] = 231;
            }

            b.Y[0] = b.Y[1] = b.Y[2] = b.Y[3] = 98;
            b.Y[4] = 117;
            b.Y[5] = 98;
            b.Y[6] = 117;
            b.Y[7] = b.Y[8] = b.Y[9] = b.Y[10] = 98;

            anims.add(b);
        }

        {
            BaseAnim b = new BaseAnim();
            b.X = new int[4];
            b.Y = new int[4];

            for (int i = 0; i < 4; i++) {
                b.X[i] = 206;
            }

            b.Y[0] = b.Y[1] = 98;
            b.Y[2] = b.Y[3] = 117;

            anims.add(b);
        }

        {
            BaseAnim b = new BaseAnim();
            b.X = new int[4];
            b.Y = new int[4];

            for (int i = 0; i < 4; i++) {
                b.X[i] = 231;
            }

            b.Y[0] = 136;
            b.Y[1] = 155;
            b.Y[2] = 174;
            b.Y[3] = 193;

            anims.add(b);
        }

        // Set before the listener and loadAD, so scale, rotate and the position setters stop
        // returning early whether or not an ad ever loads.
        iniciou = true;

        banner1.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                System.out.println("AdLoaded");
                hasnet = true;
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                System.out.println("!!!!!!!FAILED! " + errorCode);
            }

            @Override
            public void onAdOpened() {
                // When the banner is tapped it is hidden; MRenderer.temDialogBanner is cleared if
                // set, otherwise MRenderer.showPosScreen(true) runs.
                setVisible(false);
                if (MRenderer.temDialogBanner) {
                    MRenderer.temDialogBanner = false;
                }else{
                    MRenderer.showPosScreen(true);
                }
            }

            @Override
            public void onAdClosed() {
                System.out.println("retornando ao app!");
            }
        });

        loadAD();

    }

    /**
     * Scales the banner about its centre so its width matches width; height is only stored for the
     * deferred path. If this runs after pre_init but before pos_init, the scale is applied but
     * setPos returns early because iniciou is still false.
     */
    public static void setValues(int height, int width, int x, int y){

        if (activity!=null && banner1!=null) {
            quersetar = false;
            float newww = (float)width / (float)bannerW;
            finalw = newww;

            // finalw is read when the runnable runs, not when it is posted.
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {

                    banner1.setPivotX(bannerW / 2);
                    banner1.setPivotY(bannerH / 2);
                    banner1.setScaleY(finalw);
                    banner1.setScaleX(finalw);

                }
            });

            // Scaling about the centre leaves the layout box full size, so the margins are
            // shifted. With bannerW 640, bannerH 100 and width 320, finalw is 0.5 and the margins
            // become x-160 and y-25, which puts the visible corner at (x,y).
            setPos((float) x - bannerW * (1f - finalw) / 2f, (float) y - bannerH * (1f - finalw) / 2f);
        }else{
            // not ready yet: remember the values until setVisible is called
            quersetar = true;
            _bannerHt = height;
            _bannerWt = width;
            _bannerX = x;
            _bannerY = y;
        }

    }

    /**
     * Returns to the base scale with no rotation and rearms the counters for the next transition:
     * rotation back to 90 and indo back to true.
     */
    public static void reset(){
        rotation = 90;
        scaleac = finalw;
        indo=true;
        scale(scaleac);
        rotate(0);
    }

    /**
     * Advances the current transition by one step per call and returns true once it has finished,
     * or at once when there is none. It returns false while the banner is not initialised, on the
     * first call (which asks for it to be shown), and until the UI thread has added it.
     */
    public static boolean bomba() {

        if (!iniciou || banner1 == null) {
            return false;
        }

        if (!added) {
            reset();
            setVisible(true);
            return false;
        }

        if (!realadded) {
            return false;
        }

        if (banneranim == NONE) {
            reset();
            return true;
        }

        // Goes 72, 54, 36, 18, 0 with a step of 18; the values stay exact, so the fifth call hits
        // 0 and finishes.
        if (banneranim == SKEW){
            rotation -= stepSize;
            if (rotation==0){
                reset();
                return true;
            }else{
                rotate(rotation);
            }
        }

        // With finalw 1.0 the scale goes 1.1, 1.2, then 1.25 (capped, indo turns false), then
        // 1.15, 1.05, and about 0.95, which is at or below finalw, so it resets and returns true.
        if (banneranim == BOMB) {

            if (indo) {
                scaleac += stepSize;
                if (scaleac >= finalw * 1.25f) {
                    scaleac = finalw * 1.25f;
                    indo = false;
                }
            } else {
                scaleac -= stepSize;
            }

            if (!indo) {
                if (scaleac <= finalw) {
                    reset();
                    return true;
                }
            }

            scale(scaleac);
        }

        return false;
    }

    /**
     * Reassigning params makes the view lay out again; any exception thrown inside the UI-thread
     * runnable is caught and dropped.
     */
    public static void scale(final float scale){
        if (!iniciou){
            return;
        }

        if (activity!=null && banner1!=null) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try{
                        banner1.setScaleY(scale);
                        banner1.setScaleX(scale);
                        banner1.setLayoutParams(params);

                    }catch (Exception e){}

                }
            });
        }
    }

    /**
     * Rotates about the X axis around the pivot that setValues set.
     */
    private static void rotate(final float rotation){
        if (!iniciou){
            return;
        }
        if (activity!=null && banner1!=null) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try{
                        banner1.setRotationX(rotation);
                        banner1.setLayoutParams(params);

                    }catch (Exception e){}

                }
            });
        }
    }

    public static void setVisible(boolean visible){
        // A pending setValues is replayed before the iniciou check.
        if (quersetar){
            setValues(_bannerHt,_bannerWt,_bannerX,_bannerY);
        }
        if (!iniciou){
            return;
        }
        if (banner1==null) {
            return;
        }
        // The added flag stops the view from being added or removed twice; hiding also resets the
        // scale and rotation.
        if (visible) {
            if (!added) {
                added = true;
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        banner1.setVisibility(View.VISIBLE);
                        masterView.addView(banner1);
                        realremoved = false;
                        realadded = true;
                    }
                });
            }
        }else{
            if (added) {
                reset();
                added = false;
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        banner1.setVisibility(View.GONE);
                        masterView.removeView(banner1);
                        realremoved = true;
                        realadded = false;
                    }
                });
            }
        }
    }

    /**
     * Changes only the top margin, so leftMargin keeps its last value; the margin is written on
     * the calling thread and applied on the UI thread.
     */
    public static void setYPos(final float yPos){
        if (!iniciou){
            return;
        }
        if (activity!=null && banner1!=null) {
            params.topMargin = (int) yPos;
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    banner1.setLayoutParams(params);
                }
            });
        }
    }

    public static void setPos(final float xPos, final float yPos){

        if (!iniciou){
            return;
        }

        if (activity!=null && banner1!=null) {
            params.leftMargin = (int) xPos;
            params.topMargin = (int) yPos;

            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    banner1.setLayoutParams(params);
                }
            });
        }
    }

    /**
     * banneranim is NONE on odd-numbered calls; every second call draws 0 to 2 at random, and that
     * draw can also be NONE. The sprite changes only when more than 6000 ms have passed since the
     * previous call; the first call always qualifies because lastdt starts at 0.
     */
    public static void sortAnim(){

        if (activity==null || banner1==null) {
            return;
        }

        banneranim=NONE;

        // every second call picks a random transition
        nones++;
        if (nones>=2){
            nones=0;
            banneranim = (int)Math.floor(Math.random() * 3);
        }

        if (banneranim == NONE){
            stepSize = 0;
        }

        if (banneranim == BOMB){
            stepSize = 0.100f;
        }

        if (banneranim == SKEW){
            stepSize = 18f;
        }

        long deltat = System.currentTimeMillis() - lastdt;
        lastdt= System.currentTimeMillis();
        if (deltat>6000){

            // Math.random() is below 1, so this gives an index from 0 to size-1.
            int sort = (int)Math.floor(Math.random() * anims.size());
            if (sort>=anims.size()){
                sort = 0;
            }

            animatual = anims.get(sort);
            animSrcX = animatual.X[0];
            animSrcY = animatual.Y[0];
            animFrame = 0;

        }
    }

    /**
     * With hasnet set, draws a 25x19 source cell scaled to animW by animH at (animX,animY);
     * otherwise it draws the strip at (Xt,Yt). animatual starts null, so sortAnim must run once
     * before the first frame advance.
     */
    public static void blit(FrameBuffer buffer, float deltaT){

        if (activity==null || banner1==null){
            return;
        }

        if (hasnet) {
            frameElapsed+=deltaT;
            if (frameElapsed>=200){
                frameElapsed=0;
                animFrame++;
                if (animFrame>=animatual.X.length){
                    animFrame=0;
                }
                animSrcX = animatual.X[animFrame];
                animSrcY = animatual.Y[animFrame];
            }
            buffer.blit(guis5, animSrcX, animSrcY, animX, animY, 25, 19, animW, animH, 10, false);
        }else{
            buffer.blit(guis5, 0, 164, Xt, Yt, 71, 5, Wt, Ht, 10, false);
        }

    }

    /**
     * Does nothing until pos_init has built adRequest; the load itself runs on the UI thread.
     */
    public static void loadAD(){
        if (activity!=null && banner1!=null && adRequest!=null)
            activity.runOnUiThread(new BannerLoadAdTask());
    }

}
