package com.cysalia.marcelo.lostminer.start;

import com.cysalia.marcelo.lostminer.host.GameHost;
import com.cysalia.marcelo.lostminer.host.ShadowGLView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The start program: runs the game under Robolectric, its host here (see README). Options:
 * -Dstart.script=FILE, a touch script, one command a line: tap X Y | drag X1 Y1 X2 Y2 [MS] |
 * hold X Y MS | back | wait MS | tap "TEXT" (taps a text on screen); -Dstart.size=WxH.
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
                case "back":
                    host.back();
                    break;
                case "wait":
                    for (long t = 0; t < Long.parseLong(a[1]); t += GameHost.FRAME_MS) {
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
