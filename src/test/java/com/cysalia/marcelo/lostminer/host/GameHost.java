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
    /** The seed every world the host makes is made from. */
    public static final String SEMENTE = "HOST";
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
     * From the main menu, as a player does: PLAY, NEW WORLD, the seed SEMENTE, the mode (survival unless creative),
     * PLAY (with the mob spawner off); returns once the player is in the new world. With tutorial false the game is told the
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
        // the same seed each time, typed in the seed field: the same terrain for every run
        Object s3 = field(MRenderer.menus0, "screen3");
        tap(width / 2f, ((Integer) field(s3, "y_ini2") + (Integer) field(s3, "y_f2")) / 2f);
        type(SEMENTE + "*");
        if (creative) {
            tapText("SURVIVAL");
            must(tapText("CREATIVE"), "no mode dialog");
            must(tapText("OK"), "no OK in the mode dialog");
        }
        // a quiet world: with the spawner off no mob comes by unless a test puts it there (or turns the spawner back on)
        com.cysalia.marcelo.lostminer.mobs.Spawner.spawner_ativo = false;
        tapText("PLAY");
        must(until(() -> "game".equals(screen()), 6000), "the world did not start");
        must(MRenderer.CRIATIVO == creative, "not the mode asked for");
        waitMs(1000);
    }

    /** In a world, as a player does: back opens the pause menu, its EXIT saves and returns to the main menu. */
    public void exitToMainMenu() {
        back();
        must(shows("RESUME"), "no pause menu");
        tapButton(staticField(MRenderer.class, "menusPause"), "botao2");
        must(until(() -> "main menu".equals(screen()), 3000), "no main menu after exit");
        frame();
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

    /** A static field of class c, public or not, by name (MRenderer's private state: pad, GUIs...). */
    public static Object staticField(Class<?> c, String name) {
        try {
            java.lang.reflect.Field f = c.getDeclaredField(name);
            f.setAccessible(true);
            return f.get(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("no static field " + name + " in " + c, e);
        }
    }

    /**
     * A known place in a random world: around the player's cell, columns j-left..j+right get 4 free
     * rows (blocks and objects removed the game's way) over a floor of the block floor; the player
     * stands at the floor's column j. Returns the player's cell {i, j}.
     */
    public int[] flatGround(int left, int right, int floor) {
        int i = MRenderer.last_pos[0], j = MRenderer.last_pos[1];
        for (int c = j - left; c <= j + right; c++) {
            for (int r = i - 3; r <= i; r++) {
                if (com.cysalia.marcelo.lostminer.chunk.AllChunks.getItem(r, c) != 0) MRenderer.deleteObj(r, c);
                com.cysalia.marcelo.lostminer.multiplayer.game.ManageChunksMultiplayer.removeBlocoMultiplayer(r, c, 1);
            }
            com.cysalia.marcelo.lostminer.multiplayer.game.ManageChunksMultiplayer.removeBlocoMultiplayer(i + 1, c, 1);
            com.cysalia.marcelo.lostminer.multiplayer.game.ManageChunksMultiplayer.addBlocoMultiplayer(floor, i + 1, c, 1);
        }
        MRenderer.playerToPos(i, j, false);
        waitMs(500);
        return new int[] {MRenderer.last_pos[0], MRenderer.last_pos[1]};
    }

    /** Where the middle of world cell (i, j) is on screen (the game's camera and frame buffer). */
    public static com.threed.jpct.SimpleVector cellOnScreen(int i, int j) {
        com.threed.jpct.Camera cam = (com.threed.jpct.Camera) staticField(MRenderer.class, "camera");
        return com.threed.jpct.Interact2D.project3D2D(cam, MRenderer.fb, new com.threed.jpct.SimpleVector(j * 10f, i * 10f, -10f));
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

    /** Screen point of world cell (row i, column j) as Foco projects it (MRenderer's camera), or null. */
    public static float[] cellXY(int i, int j) {
        com.threed.jpct.SimpleVector p = cellOnScreen(i, j);
        return p == null ? null : new float[] { p.x, p.y };
    }

    /** Taps cell (i, j) once the camera following the player has settled (it still slides after a move). */
    public void tapCell(int i, int j) {
        float[] p = cellXY(i, j);
        for (int k = 0; k < 60 && p != null; k++) {
            frame();
            float[] q = cellXY(i, j);
            boolean parado = q != null && Math.abs(q[0] - p[0]) < 0.5f && Math.abs(q[1] - p[1]) < 0.5f;
            p = q;
            if (parado) {
                break;
            }
        }
        must(p != null, "cell " + i + "," + j + " off screen");
        tap(p[0], p[1]);
    }

    /** Holds the on-screen pad at (fx, fy) of its size (0.5, 0.5 is its middle, 0.9, 0.5 its right arrow) for ms. */
    public void holdPad(float fx, float fy, long ms) {
        Object r = ShadowGLView.renderer;
        int s = (Integer) field(r, "padS");
        hold((Integer) field(r, "padX") + s * fx, (Integer) field(r, "padY") + s * fy, ms);
    }

    /** Holds an on-screen control of MRenderer by its corner fields (e.g. "bActX","bActY") for ms. */
    public void holdControl(String fx, String fy, long ms) {
        Object r = ShadowGLView.renderer;
        int s = (Integer) field(r, "botS");
        hold((Integer) field(r, fx) + s / 2f, (Integer) field(r, fy) + s / 2f, ms);
    }

    /** Gives the player items the way a pickup does (hotbar first, then the inventory). */
    public static void give(int id, int quant, boolean block) {
        MRenderer.joga_invetario(id, quant, block, false, false, -1, -1, -1, -1, -1, null, null, false);
    }

    /** Middle of hotbar box k (1..4). */
    public static float[] hotbarXY(int k) {
        com.cysalia.marcelo.lostminer.menus.UsualGui g = MRenderer.gui1;
        return new float[] { g.boxX_ini + 6, g.Yfinal_botao1 + (k - 1) * (g.Yfinal_botao2 - g.Yfinal_botao1) - 6 };
    }

    /** Middle of slot s (0..15) of the open inventory (4 columns by 4 rows right of its XIni). */
    public static float[] inventoryXY(int s) {
        Object g = MRenderer.gui2;
        float w = (Integer) field(g, "destWinvent") / 4f, h = (Integer) field(g, "destHinvent") / 4f;
        return new float[] { (Integer) field(g, "XIni") + (s % 4 + 0.5f) * w, (Integer) field(g, "YIni") + (s / 4 + 0.5f) * h };
    }

    /** Middle of box p (0..11) of the panel beside the open inventory (crafting, chest, furnace, anvil, shop: 3 columns, 4 rows). */
    public static float[] sideBoxXY(int p) {
        Object g = MRenderer.gui2;
        int w2 = (Integer) field(g, "destWbox2"), x = (Integer) field(g, "XIni") - w2, y = (Integer) field(g, "YIni");
        int w = w2 / 3, h = (Integer) field(g, "destHinvent") / 4;
        return new float[] { x + (p % 3) * w + w / 2f, y + (p / 3) * h + h / 2f };
    }

    /** Drags an item between two screen points (hotbar, inventory, side panel). */
    public void dragItem(float[] from, float[] to) {
        drag(from[0], from[1], to[0], to[1], 100);
    }

    /** Types s on the game's on-screen keyboard, a key tap per character ('<' back, '*' enter, ' ' space). */
    public void type(String s) {
        Object kb = MRenderer.keyboard;
        for (char c : s.toCharArray()) {
            Object key = c == '<' ? field(kb, "keyback") : c == '*' ? field(kb, "keyenter") : c == ' ' ? field(kb, "keyspace") : null;
            for (String linha : new String[] {"linha1", "linha2", "linha3", "linha4", "linha5"}) {
                for (Object k : (Object[]) field(kb, linha)) {
                    if (key == null && String.valueOf(c).equals(field(k, "ch"))) key = k;
                }
            }
            must(key != null, "no key " + c);
            int x = (Integer) field(key, "x"), y = (Integer) field(key, "y"), xf = (Integer) field(key, "xf"), yf = (Integer) field(key, "yf");
            tap((x + xf) / 2f, (y + yf) / 2f);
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
