package com.cysalia.marcelo.lostminer.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.cysalia.marcelo.lostminer.game.MRenderer;
import com.cysalia.marcelo.lostminer.host.GameHost;
import com.cysalia.marcelo.lostminer.host.ShadowGLView;
import com.cysalia.marcelo.lostminer.itens.Book;
import com.cysalia.marcelo.lostminer.menus.Livros;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

/** A book in the hand opens with the action button, its text reads page by page, the close button shuts it. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowGLView.class)
public class BookTest {
    static final int LIVRO = 17;

    @Test
    public void aBookHeldIsReadPageByPage() {
        GameHost host = GameHost.start(1280, 720);
        host.toMainMenu();
        host.newWorld(false, false);
        StringBuilder texto = new StringBuilder("DEAR MINER");
        for (int k = 1; k <= 80; k++) {
            texto.append("\n LINE ").append(k).append(" OF THE OLD DIARY");
        }
        texto.append("\n THE END");
        MRenderer.joga_invetario(LIVRO, 1, false, false, false, -1, -1, -1, -1, -1, null, new Book(texto.toString()), false);
        float[] slot = GameHost.hotbarXY(1);
        host.tap(slot[0], slot[1]);
        assertEquals(LIVRO, MRenderer.gui1.item_box_atual);

        // the action button opens it on page 1
        host.holdControl("bActX", "bActY", 100);
        assertTrue((Boolean) GameHost.staticField(MRenderer.class, "exibindoLivro"));
        Livros livros = (Livros) GameHost.staticField(MRenderer.class, "livros");
        int n = (Integer) GameHost.field(livros, "nPaginas");
        assertTrue(n > 1);
        assertTrue(host.shows("DEAR MINER"));
        assertTrue(host.shows("PAGE 1/" + n));
        assertFalse(host.shows("THE END"));

        // the next arrow turns the pages to the last one, which holds the end of the text; back turns one back
        int wh = (Integer) GameHost.field(livros, "destWHmenores");
        int xn = (Integer) GameHost.field(livros, "Xini_Next"), xb = (Integer) GameHost.field(livros, "Xini_Back");
        int yn = (Integer) GameHost.field(livros, "Yini_BackNext");
        for (int k = 1; k < n + 2; k++) {
            host.tap(xn + wh / 2f, yn + wh / 2f);
        }
        assertTrue(host.shows("PAGE " + n + "/" + n));
        assertTrue(host.shows("THE END"));
        assertFalse(host.shows("DEAR MINER"));
        host.tap(xb + wh / 2f, yn + wh / 2f);
        assertTrue(host.shows("PAGE " + (n - 1) + "/" + n));
        @SuppressWarnings("unchecked")
        List<String> linhas = (List<String>) GameHost.field(livros, "linhas");
        assertEquals(texto.toString(), String.join("\n ", linhas));

        // the close button shuts it; the book stays in the hand
        int xc = (Integer) GameHost.field(livros, "Xini_Close"), yc = (Integer) GameHost.field(livros, "Yini_Close");
        host.tap(xc + (Integer) GameHost.field(livros, "destWClose") / 2f, yc + (Integer) GameHost.field(livros, "destHClose") / 2f);
        assertFalse((Boolean) GameHost.staticField(MRenderer.class, "exibindoLivro"));
        assertFalse(host.shows("PAGE"));
        assertEquals(LIVRO, MRenderer.gui1.item_box_atual);

        // a blank book (no text written) opens on a single empty page; Android back shuts it
        MRenderer.joga_invetario(LIVRO, 1, false, false, false, -1, -1, -1, -1, -1, null, null, false);
        float[] slot2 = GameHost.hotbarXY(2);
        host.tap(slot2[0], slot2[1]);
        host.holdControl("bActX", "bActY", 100);
        assertTrue((Boolean) GameHost.staticField(MRenderer.class, "exibindoLivro"));
        assertTrue(host.shows("PAGE 1/"));
        host.back();
        assertFalse((Boolean) GameHost.staticField(MRenderer.class, "exibindoLivro"));
        assertNull(GameHost.crash);
    }
}
