package com.cysalia.marcelo.lostminer.start;

import android.app.AlertDialog;
import android.widget.EditText;

import com.cysalia.marcelo.lostminer.host.GameHost;
import com.cysalia.marcelo.lostminer.host.ShadowGLView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.stream.Stream;

/**
 * The start program: runs the game under Robolectric, its host here (see README). Options:
 * -Dstart.script=FILE, a touch script, one command a line: tap X Y | drag X1 Y1 X2 Y2 [MS] |
 * hold X Y MS | back | wait MS | wait "TEXT" [MS] (until TEXT is on screen, at most MS) | tap "TEXT" (taps a
 * text on screen) | type TEXT (types TEXT, one word, into the dialog on screen and presses its OK); -Dstart.size=WxH;
 * -Dstart.storage=DIR, the app's storage folder (worlds, settings), kept between runs (by default a new
 * temporary one each run).
 * Whenever the texts on screen change it prints them with their positions and the menu screen.
 * It stays out of the default test run.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowGLView.class)
public class Start {
    private List<String> shown = Collections.emptyList();
    private GameHost host;

    @Test
    public void run() throws Exception {
        String storage = System.getProperty("start.storage", "");
        if (!storage.isEmpty()) {
            guardaEm(Paths.get(storage).toAbsolutePath());
        }
        String[] size = System.getProperty("start.size", "1280x720").split("x");
        host = GameHost.start(Integer.parseInt(size[0]), Integer.parseInt(size[1]));
        for (int i = 0; i < 200; i++) {
            host.frame();
            print();
        }
        String script = System.getProperty("start.script", "");
        List<String> lines = script.isEmpty() ? new ArrayList<>() : Files.readAllLines(Paths.get(script));
        for (String line : lines) {
            String l = line.trim();
            if (l.isEmpty() || l.startsWith("#")) {
                continue;
            }
            System.out.println("> " + l);
            String[] a = l.split("\\s+");
            switch (a[0]) {
                case "tap":
                    if (a[1].startsWith("\"")) {
                        String text = l.substring(l.indexOf('"') + 1, l.lastIndexOf('"'));
                        if (!host.tapText(text)) {
                            System.out.println("  (not on screen: " + text + ")");
                        }
                    } else {
                        host.tap(f(a[1]), f(a[2]));
                    }
                    break;
                case "drag":
                    host.drag(f(a[1]), f(a[2]), f(a[3]), f(a[4]), a.length > 5 ? Long.parseLong(a[5]) : 300);
                    break;
                case "hold":
                    host.hold(f(a[1]), f(a[2]), Long.parseLong(a[3]));
                    break;
                case "type":
                    AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
                    if (d == null || !d.isShowing()) {
                        System.out.println("  (no dialog on screen)");
                        break;
                    }
                    ((EditText) Shadows.shadowOf(d).getView()).setText(a[1]);
                    d.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
                    break;
                case "back":
                    host.back();
                    break;
                case "wait":
                    // wait MS, or wait "TEXT" [MS]: until TEXT is on screen (at most MS, default 60000)
                    String text = a[1].startsWith("\"") ? l.substring(l.indexOf('"') + 1, l.lastIndexOf('"')) : null;
                    String ms = text == null ? a[1] : l.substring(l.lastIndexOf('"') + 1).trim().split("\\s+")[0];
                    long max = ms.matches("\\d+") ? Long.parseLong(ms) : 60000;
                    for (long t = 0; t < max && (text == null || !host.shows(text)); t += GameHost.FRAME_MS) {
                        host.frame();
                        print();
                    }
                    break;
                default:
                    System.out.println("  (unknown command)");
            }
            host.frame();
            print();
        }
    }

    /** The app's data folder (Robolectric's, a new one each run) becomes a link to dir; what it already holds moves there. */
    private static void guardaEm(Path dir) throws IOException {
        Path data = Paths.get(RuntimeEnvironment.getApplication().getApplicationInfo().dataDir);
        Files.createDirectories(dir);
        if (Files.isDirectory(data)) {
            try (Stream<Path> l = Files.list(data)) {
                for (Path p : l.toArray(Path[]::new)) {
                    if (!Files.exists(dir.resolve(p.getFileName().toString()))) {
                        Files.move(p, dir.resolve(p.getFileName().toString()));
                    }
                }
            }
            try (Stream<Path> w = Files.walk(data)) {
                w.sorted(Comparator.reverseOrder()).forEach(p -> p.toFile().delete());
            }
        }
        Files.createSymbolicLink(data, dir);
        System.out.println("storage: " + dir);
    }

    private static float f(String s) {
        return Float.parseFloat(s);
    }

    private void print() {
        List<String> now = new ArrayList<>();
        for (String[] t : host.texts()) {
            now.add("  (" + t[1] + ", " + t[2] + ") " + t[0]);
        }
        if (!now.equals(shown)) {
            shown = now;
            System.out.println("--- screen: " + GameHost.screen() + ", frame " + host.frames);
            now.forEach(System.out::println);
        }
    }
}
