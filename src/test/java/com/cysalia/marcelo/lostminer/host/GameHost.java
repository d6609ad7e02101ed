package com.cysalia.marcelo.lostminer.host;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.cysalia.marcelo.lostminer.LostMiner;
import com.cysalia.marcelo.lostminer.game.MRenderer;
import com.cysalia.marcelo.lostminer.menus.ManagerMenusOffGame;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDisplay;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * Runs the game under Robolectric as Android would: the activity through its lifecycle, the main
 * looper, and the GL thread (onSurfaceCreated, onSurfaceChanged, then onDrawFrame in a loop with
 * the events queued for it). Each frame is 16 ms of the clock Robolectric keeps.
 */
public class GameHost {
    public static final int FRAME_MS = 16;
    public static final int REAL_MS = 3;
    public final ActivityController<LostMiner> controller;
    public final int width, height;
    public long frames;
    /** The last exception that ended a game thread, or null. */
    public static volatile Throwable crash;
    private boolean surface;

    public GameHost(int width, int height) {
        this.width = width;
        this.height = height;
        ShadowGLView.clear();
        // The host's media: every player is a one-second clip.
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        // The device's screen, in landscape.
        ShadowDisplay display = shadowOf(ShadowDisplay.getDefaultDisplay());
        display.setWidth(width);
        display.setHeight(height);
        display.setRealWidth(width);
        display.setRealHeight(height);
        controller = Robolectric.buildActivity(LostMiner.class).setup();
        // What Android's log shows of a crash: the stack, then the game's own handler.
        Thread.UncaughtExceptionHandler game = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((t, e) -> {
            crash = e;
            e.printStackTrace();
            if (game != null) {
                game.uncaughtException(t, e);
            }
        });
    }

    public LostMiner activity() {
        return controller.get();
    }

    /** Starts the app and plays frames until the splash is gone and the title menu is up. */
    public static GameHost start(int width, int height) {
        GameHost host = new GameHost(width, height);
        if (!host.until(() -> LostMiner.inicioutudo, 3000)) {
            throw new IllegalStateException("the game did not finish loading");
        }
        return host;
    }

    /** One GL frame, then the main looper for the frame's time. */
    public void frame() {
        shadowOf(Looper.getMainLooper()).idle();
        if (ShadowGLView.renderer != null) {
            if (!surface) {
                surface = true;
                ShadowGLView.renderer.onSurfaceCreated(null, null);
                ShadowGLView.renderer.onSurfaceChanged(null, width, height);
            }
            ShadowGLView.runEvents();
            ShadowGLView.renderer.onDrawFrame(null);
            frames++;
        }
        // Background threads (loading, saving, the network) run in real time: a frame lasts at
        // least REAL_MS of it, so they get about REAL_MS of work done per frame of game time.
        sleep(REAL_MS);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(FRAME_MS));
    }

    /** Plays frames until cond holds, at most max frames; background threads get real time. */
    public boolean until(BooleanSupplier cond, int max) {
        for (int i = 0; i < max; i++) {
            if (cond.getAsBoolean()) {
                return true;
            }
            frame();
        }
        return cond.getAsBoolean();
    }

    public void waitMs(long ms) {
        for (long t = 0; t < ms; t += FRAME_MS) {
            frame();
        }
    }

    private void touch(int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        MotionEvent ev = MotionEvent.obtain(now, now, action, x, y, 0);
        ShadowGLView.view.onTouchEvent(ev);
        ev.recycle();
    }

    public void tap(float x, float y) {
        touch(MotionEvent.ACTION_DOWN, x, y);
        frame();
        touch(MotionEvent.ACTION_UP, x, y);
        frame();
        frame();
    }

    public void hold(float x, float y, long ms) {
        touch(MotionEvent.ACTION_DOWN, x, y);
        waitMs(ms);
        touch(MotionEvent.ACTION_UP, x, y);
        frame();
    }

    public void drag(float x1, float y1, float x2, float y2, long ms) {
        touch(MotionEvent.ACTION_DOWN, x1, y1);
        frame();
        int steps = (int) Math.max(1, ms / FRAME_MS);
        for (int i = 1; i <= steps; i++) {
            touch(MotionEvent.ACTION_MOVE, x1 + (x2 - x1) * i / steps, y1 + (y2 - y1) * i / steps);
            frame();
        }
        touch(MotionEvent.ACTION_UP, x2, y2);
        frame();
    }

    public void back() {
        activity().onBackPressed();
        frame();
        frame();
    }

    /** The texts the last displayed frame showed: text, x, y. */
    public List<String[]> texts() {
        return MRenderer.fb == null ? new ArrayList<>() : MRenderer.fb.getLastFrameTexts();
    }

    /** The first text on screen containing s (case-insensitive), or null. */
    public String[] find(String s) {
        for (String[] t : texts()) {
            if (t[0].toUpperCase().contains(s.toUpperCase())) {
                return t;
            }
        }
        return null;
    }

    public boolean shows(String s) {
        return find(s) != null;
    }

    /** Taps a little inside the start of the text s; false when s is not on screen. */
    public boolean tapText(String s) {
        String[] t = find(s);
        if (t == null) {
            return false;
        }
        tap(Float.parseFloat(t[1]) + 4, Float.parseFloat(t[2]) - 4);
        return true;
    }

    /** From the title, as a player does: waits for TOUCH TO START and taps it. */
    public void toMainMenu() {
        must(until(() -> shows("TOUCH TO START"), 3000), "no TOUCH TO START on the title");
        tap(width / 2f, height / 2f);
        must(until(() -> "main menu".equals(screen()) && MRenderer.menus0.instanciou, 3000), "no main menu");
    }

    /**
     * From the main menu, as a player does: PLAY, NEW WORLD, the mode (survival unless creative),
     * PLAY; returns once the player is in the new world. With tutorial false the game is told the
     * tutorial was watched, as it is after a player's first world.
     */
    public void newWorld(boolean creative, boolean tutorial) {
        if (!tutorial) {
            MRenderer.preferences.edit().putBoolean("tutorialwatched", true).commit();
        }
        tapButton(field(MRenderer.menus0, "screen1"), "botao1");
        must(until(() -> shows("NEW WORLD"), 300), "no worlds list");
        tapText("NEW WORLD");
        must(until(() -> "new world".equals(screen()), 300), "no new world screen");
        if (creative) {
            tapText("SURVIVAL");
            must(shows("CREATIVE"), "no creative mode");
        }
        tapText("PLAY");
        must(until(() -> "game".equals(screen()), 6000), "the world did not start");
        waitMs(1000);
    }

    private static void must(boolean ok, String what) {
        if (!ok) {
            throw new IllegalStateException(what + (crash != null ? ": " + crash : ""));
        }
    }

    /** A field of the game's object o, public or not, by name (for the host's taps and the tests' checks). */
    public static Object field(Object o, String name) {
        for (Class<?> c = o.getClass(); c != null; c = c.getSuperclass()) {
            try {
                java.lang.reflect.Field f = c.getDeclaredField(name);
                f.setAccessible(true);
                return f.get(o);
            } catch (NoSuchFieldException e) {
                // look in the superclass
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
        throw new IllegalArgumentException("no field " + name + " in " + o.getClass());
    }

    /** Taps the middle of the button that owner keeps in the field name (its x_ini, x_f, y_ini, y_f). */
    public void tapButton(Object owner, String name) {
        Object b = field(owner, name);
        int x0 = (Integer) field(b, "x_ini"), x1 = (Integer) field(b, "x_f");
        int y0 = (Integer) field(b, "y_ini"), y1 = (Integer) field(b, "y_f");
        tap((x0 + x1) / 2f, (y0 + y1) / 2f);
    }

    /** The current screen: an off-game menu by its number in ManagerMenusOffGame, or "game". */
    public static String screen() {
        ManagerMenusOffGame m = MRenderer.menus0;
        if (!MRenderer.menusoffgame) {
            return "game";
        }
        if (m == null) {
            return "loading";
        }
        if (m.preLoad) {
            return "title";
        }
        switch (m.tela_atual) {
            case 0: return "main menu";
            case 1: return "worlds";
            case 2: return "new world";
            case 4: return "options";
            case 5: return "premium";
            case 7: return "controls";
            case 9: return "skins";
            case 10: return "sound";
            case 11: return "join";
            case 21: return "leaderboards";
            case 22: return "premium options";
            case 102: return "join by address";
            case 103: return "join local";
            case -1: return "starting world";
            case -66: return "exit";
            default: return "menu " + m.tela_atual;
        }
    }

    static void sleep(long ms) {
        try {
            Thread.sleep(ms);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
