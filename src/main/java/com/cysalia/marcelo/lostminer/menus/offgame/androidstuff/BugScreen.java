/*
 * A full-screen view that draws a centred header strip, an icon and two buttons on a dark
 * background, all cut from one bitmap loaded from a raw resource, and turns a finger lift on
 * either button into BugActivity.exit(true) or exit(false). The constructor works out every source
 * and destination rectangle once, from the screen size it is given. onDraw either draws that
 * layout or, once the reloading flag is set, only a loading strip. dismiss recycles the bitmap
 * under the same lock that onDraw holds.
 */
package com.cysalia.marcelo.lostminer.menus.offgame.androidstuff;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;

import com.cysalia.marcelo.lostminer.BugActivity;
import com.cysalia.marcelo.lostminer.R;
import com.threed.jpct.util.BitmapHelper;

public class BugScreen extends View {
    boolean desenhou = false;
    private Bitmap loader;
    private Rect source, dest, sourcebug, destbug, sourceb1, destb1, sourceb2, destb2;
    private int wbt, hbt;
    private int xbt1 = 0, ybt = 0, xbt2 = 0;
    private boolean reloading = false;
    private Rect sourceload, destbload;
    private Paint paint;

    public BugScreen(Context context, int largura, int altura) {
        super(context);
        setWillNotDraw(false);
        setFocusable(true);
        setFocusableInTouchMode(true);
        setKeepScreenOn(true);

        try {
            loader = BitmapHelper.loadImage(context.getResources().openRawResource(R.raw.bug));
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        int w, h;
        w = (int) (largura * 0.5f);
        // Keeps the 128x15 shape of the source strip; for example, a width of 1280 gives w = 640
        // and h = 75.
        h = w * 15 / 128;

        int wb, hb, gap;
        // Gap and icon size scale from the header width, as if it were 128 units; with w = 640
        // this gives gap = 25, wb = 130 and hb = 120.
        gap = w * 5 / 128;
        wb = w * 26 / 128;
        hb = wb * 24 / 26;

        int x, y;
        x = largura / 2;
        y = altura / 2;

        source = new Rect(0, 0, 128, 15);
        // The header's top sits header height plus icon height above the vertical centre, so the
        // icon and buttons that follow end up around the middle.
        dest = new Rect(x - w / 2, y - h - hb, x - w / 2 + w, y - h - hb + h);

        int xb, yb;
        xb = x - wb / 2;
        yb = y - h - hb + h + gap;

        sourcebug = new Rect(0, 19, 24, 45);
        destbug = new Rect(xb, yb, xb + wb, yb + hb);

        // buttons start half a button height below the bug image
        yb = yb + hb;

        wb = (int) (w * 0.5f);
        // Keeps the 55x17 shape of each button source; with w = 640 this gives wb = 320 and hb =
        // 98.
        hb = wb * 17 / 55;

        // The first button ends one gap left of centre and the second starts one gap right of it,
        // so the two are mirrored about the centre.
        xb = x - wb - gap;
        yb = yb + hb / 2;

        double p1, p3;
        p1 = 47;
        p3 = 17;

        sourceb1 = new Rect(0, (int) p1, 55, (int) (p1 + p3));
        destb1 = new Rect(xb, yb, xb + wb, yb + hb);
        xbt1 = xb;
        xb = x + gap;
        sourceb2 = new Rect(55, (int) p1, 110, (int) (p1 + p3));
        destb2 = new Rect(xb, yb, xb + wb, yb + hb);

        // Stored for the hit test in onTouchEvent; both buttons share the same top and size.
        wbt = wb;
        hbt = hb;

        xbt2 = xb;
        ybt = yb;

        // The loading strip is twice as wide as w*37/128 and keeps its 60x6 source shape; with w =
        // 640 this gives 370 by 37, centred on the screen.
        h = w * 37 / 128;
        w = h * 2;
        h = w * 6 / 60;

        sourceload = new Rect(37, 28, 97, 34);
        destbload = new Rect(x - w / 2, y - h / 2, x - w / 2 + w, y - h / 2 + h);

        paint = new Paint();
        paint.setAntiAlias(false);
        paint.setDither(true);
        paint.setFilterBitmap(false);

        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Shares its lock with dismiss, so the bitmap cannot be recycled during a draw; the null
        // check skips drawing once dismiss has run.
        synchronized (this) {
            if (loader != null) {
                canvas.drawColor(Color.argb(255, 23, 23, 23));

                if (!reloading) {
                    canvas.drawBitmap(loader, source, dest, paint);
                    canvas.drawBitmap(loader, sourcebug, destbug, paint);
                    canvas.drawBitmap(loader, sourceb1, destb1, paint);
                    canvas.drawBitmap(loader, sourceb2, destb2, paint);
                } else {
                    canvas.drawBitmap(loader, sourceload, destbload, paint);
                }

                desenhou = true;
            }
        }
    }

    public void dismiss() {
        synchronized (this) {
            // loader is used without a null check, so this must run at most once and only if the
            // bitmap loaded.
            loader.recycle();
            loader = null;
            paint = null;
            source = dest = null;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The mask drops the pointer-index bits. ACTION_UP means the last finger was lifted, and
        // its coordinates are read from pointer 0.
        int action = event.getAction() & MotionEvent.ACTION_MASK;

        int pointerIndex = 0;

        float mX = event.getX(pointerIndex);
        float mY = event.getY(pointerIndex);
        if (action == MotionEvent.ACTION_UP) {
            // The bounds are inclusive, and the vertical test covers both buttons, since they sit
            // in the same row.
            if (mY >= ybt && mY <= (ybt + hbt)) {
                if (mX >= xbt1 && mX <= (xbt1 + wbt)) {
                    invalidate();
                    BugActivity.exit(true);
                    reloading = true;
                }
                if (mX >= xbt2 && mX <= (xbt2 + wbt)) {
                    BugActivity.exit(false);
                }
            }
        }
        // Returning true consumes ACTION_DOWN, which is needed for the matching ACTION_UP to
        // arrive here.
        return true;
    }
}
