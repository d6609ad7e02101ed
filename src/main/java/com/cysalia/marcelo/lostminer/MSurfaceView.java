/*
 * A GL surface view that asks for an OpenGL ES 2 context with a depth config chooser and passes
 * lifecycle and touch input on to the game renderer. The renderer sits in a static field, so every
 * instance shares it; setRender must run before anything is forwarded, and onDestroy clears it so
 * later input is dropped. Lifecycle callbacks are queued onto the GL thread and run only once a
 * renderer exists and LostMiner.inicioutudo is true. Touch events are reduced to one botao call
 * carrying at most two pointer positions plus press, move and two-pointer flags.
 */
package com.cysalia.marcelo.lostminer;

import android.opengl.GLSurfaceView;
import android.view.MotionEvent;

import com.cysalia.marcelo.lostminer.game.MRenderer;
import com.threed.jpct.util.NVDepthConfigChooser;

public class MSurfaceView extends GLSurfaceView {

    public static MRenderer renderer;

    public MSurfaceView(LostMiner context) {
        // The view is built on the activity's application context, not on the activity itself.
        super(context.getApplication());
        try {
            setEGLContextClientVersion(2);
        } catch (IllegalStateException e) {
            // ignored: the context version is left as it is
        } catch (Throwable t) {
            // Any error other than IllegalStateException ends the whole process with exit status
            // 0.
            System.exit(0);
        }
        // GLSurfaceView only accepts a config chooser before setRenderer, so it is set here in the
        // constructor.
        setEGLConfigChooser(new NVDepthConfigChooser(this, false));

        setFocusable(true);
        setFocusableInTouchMode(true);
        setKeepScreenOn(true);
    }

    /**
     * GLSurfaceView allows setRenderer once per view; this call also starts the GL thread that
     * queued events run on.
     */
    public void setRender(MRenderer rr) {
        renderer = rr;
        setRenderer(renderer);
    }

    public void onBack() {
        // The instance check only gates the call; the queued work calls static MRenderer methods.
        if (renderer != null && LostMiner.inicioutudo) {
            queueEvent(new Runnable() {
                public void run() {
                    MRenderer.onBack();
                }
            });
        }
    }

    public void onDestroy() {
        renderer = null;
    }

    @Override
    public void onPause() {
        if (renderer != null && LostMiner.inicioutudo) {
            queueEvent(new Runnable() {
                public void run() {
                    MRenderer.onPause();
                }
            });
            // super.onPause, which pauses the GL thread, is reached only when the same gate holds,
            // after the pause event has been queued.
            super.onPause();
        }
    }

    @Override
    public void onResume() {
        if (renderer != null && LostMiner.inicioutudo) {
            queueEvent(new Runnable() {
                public void run() {
                    MRenderer.onResume();
                }
            });
            super.onResume();
        }
    }

    /**
     * soToque marks a press, de_onTouch a move, and mov that x2/y2 hold a second pointer;
     * single-pointer calls send -1 for x2 and y2. With no renderer the input is dropped.
     */
    public void botao(final boolean soToque, final boolean de_onTouch, final float x1, final float y1, final float x2, final float y2, final boolean mov) {
        if (renderer != null) {
            renderer.queueEvent(soToque, de_onTouch, x1, y1, x2, y2, mov);
        }
    }

    public boolean onTouchEvent(MotionEvent event) {
        int qual = event.getActionMasked();
        int qual2 = event.getActionIndex();
        // Gestures with three or more pointers are not consumed.
        if (event.getPointerCount() > 2) {
            return false;
        }

        int pointerCount = event.getPointerCount();
        if (qual == MotionEvent.ACTION_POINTER_UP || qual == MotionEvent.ACTION_UP || qual == MotionEvent.ACTION_CANCEL) {
            if (qual == MotionEvent.ACTION_POINTER_UP) {
                // When pointer 0 is the one changing, both coordinate pairs carry pointer 0's
                // position; otherwise pointer 1's position is sent as the second pair, e.g.
                // lifting a second finger sends both fingers with mov true.
                if (qual2 == 0) {
                    botao(false, false, event.getX(0), event.getY(0), event.getX(0), event.getY(0), true);
                } else {
                    botao(false, false, event.getX(0), event.getY(0), event.getX(1), event.getY(1), true);
                }
            } else {
                // ACTION_UP and ACTION_CANCEL both become a release of pointer 0 with no second
                // pointer.
                botao(false, false, event.getX(0), event.getY(0), -1f, -1f, false);
            }
        } else {
            if (qual == MotionEvent.ACTION_DOWN || qual == MotionEvent.ACTION_POINTER_DOWN) {
                if (qual == MotionEvent.ACTION_POINTER_DOWN) {
                    if (qual2 == 0) {
                        botao(true, false, event.getX(0), event.getY(0), event.getX(0), event.getY(0), true);
                    } else {
                        botao(true, false, event.getX(0), event.getY(0), event.getX(1), event.getY(1), true);
                    }
                } else {
                    botao(true, false, event.getX(0), event.getY(0), -1f, -1f, false);
                }
            } else {
                if (qual == MotionEvent.ACTION_MOVE) {
                    // A move with two pointers sends both positions; the pointer count limit above
                    // keeps index 1 valid here.
                    if (pointerCount > 1) {
                        botao(false, true, event.getX(0), event.getY(0), event.getX(1), event.getY(1), true);
                    } else {
                        botao(false, true, event.getX(0), event.getY(0), -1f, -1f, false);
                    }
                } else {
                    // Other actions are not consumed; cancel is sent as a release above.
                    return false;
                }
            }
        }
        return true;
    }

    public void onUserLeaveHint() {//sai do jogo
        if (renderer != null && LostMiner.inicioutudo) {
            queueEvent(new Runnable() {
                public void run() {
                    MRenderer.onUserLeaveHint();
                }
            });
        }
    }
}
