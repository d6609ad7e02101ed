package com.cysalia.marcelo.lostminer.host;

import android.opengl.GLSurfaceView;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowSurfaceView;

import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * The host's part of GLSurfaceView: no real GL thread is started. The renderer and the events
 * queued for the GL thread are kept here, and GameHost plays the GL thread with them.
 */
@Implements(GLSurfaceView.class)
public class ShadowGLView extends ShadowSurfaceView {
    public static volatile GLSurfaceView view;
    public static volatile GLSurfaceView.Renderer renderer;
    public static final ConcurrentLinkedQueue<Runnable> events = new ConcurrentLinkedQueue<>();

    @RealObject GLSurfaceView real;

    @Implementation
    protected void setRenderer(GLSurfaceView.Renderer r) {
        view = real;
        renderer = r;
    }

    @Implementation
    protected void queueEvent(Runnable r) {
        events.add(r);
    }

    @Implementation
    protected void onPause() {
    }

    @Implementation
    protected void onResume() {
    }

    @Implementation
    protected void requestRender() {
    }

    /** Runs the events queued for the GL thread, in order. */
    public static void runEvents() {
        Runnable r;
        while ((r = events.poll()) != null) {
            r.run();
        }
    }

    public static void clear() {
        view = null;
        renderer = null;
        events.clear();
    }
}
