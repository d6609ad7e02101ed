/*
 * Shows a logo slightly above the centre of a dark screen, drawn from a bitmap loaded from a raw
 * resource. A background thread sets toolong every 3 seconds and calls ClassePonte.touchSplash
 * each time, and from then on onDraw shows a loading strip instead of the logo. The thread runs
 * until dismiss clears ativo. Those flags are volatile because the thread writes them while the UI
 * thread reads them.
 */
package com.cysalia.marcelo.lostminer.menus.offgame.androidstuff;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import com.cysalia.marcelo.lostminer.R;
import com.cysalia.marcelo.lostminer.utils.ClassePonte;
import com.threed.jpct.util.BitmapHelper;

public class SplashScreen extends View {
    boolean desenhou = false;
    volatile boolean ativo = true, toolong = false;
    private Bitmap loader;
    private int x = 0, y = 0;
    private Rect source, dest, sourcel, destl;
    private Paint paint;

    public SplashScreen(Context context, int largura, int altura) {
        super(context);
        setWillNotDraw(false);

        try {
            loader = BitmapHelper.loadImage(context.getResources().openRawResource(R.raw.logo));
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        int background_largura = loader.getWidth();
        int background_altura = loader.getHeight();

        int w, h;
        w = (int) (largura * 0.5f);
        // Keeps the 106x25 logo shape; a width of 1280 gives w = 640 and h = 150.
        h = w * 25 / 106;

        x = (largura / 2) - (w / 2);
        // Centres the logo, then lifts it by a sixth of its height (25 pixels in the example).
        y = altura / 2 - h / 2 - h / 6;

        source = new Rect(0, 0, 106, 25);
        dest = new Rect(x, y, x + w, y + h);

        // Scales the 67x5 loading strip by the same factor as the logo: 404 by 30 in the example,
        // centred exactly.
        w = w * 67 / 106;
        h = w * 5 / 67;

        sourcel = new Rect(0, 27, 67, 32);
        destl = new Rect(largura / 2 - w / 2, altura / 2 - h / 2, largura / 2 - w / 2 + w, altura / 2 - h / 2 + h);
        paint = new Paint();
        paint.setAntiAlias(false);
        paint.setDither(true);
        paint.setFilterBitmap(false);

        invalidate();

        // every 3 seconds while active: switch to the loading image and notify the bridge
        new Thread() {
            long dtaux = 0;

            @Override
            public void run() {
                while (ativo) {
                    try {
                        // An interrupted sleep still adds 100, so the count is only approximate.
                        sleep(100);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    dtaux += 100;
                    if (dtaux >= 3000) {
                        // The thread calls no invalidate, so the loading strip appears on the next
                        // redraw that is requested elsewhere.
                        toolong = true;
                        // Resetting the counter makes touchSplash repeat every 3 seconds for as
                        // long as ativo stays true.
                        dtaux = 0;
                        ClassePonte.touchSplash();
                    }
                }
            }
        }.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Held by dismiss as well, so the bitmap is never recycled mid-draw; after dismiss, loader
        // is null and nothing is drawn.
        synchronized (this) {
            if (loader != null) {
                canvas.drawColor(Color.argb(255, 23, 23, 23));
                if (!toolong)
                    canvas.drawBitmap(loader, source, dest, paint);
                else
                    canvas.drawBitmap(loader, sourcel, destl, paint);

                desenhou = true;
            }
        }
    }

    public void dismiss() {
        synchronized (this) {
            loader.recycle();
            loader = null;
            paint = null;
            source = dest = null;
            // The thread sees this only after its current sleep, so it may call touchSplash once
            // more before it stops.
            ativo = false;
        }
    }
}
