package com.cysalia.marcelo.lostminer.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.cysalia.marcelo.lostminer.R;
import com.cysalia.marcelo.lostminer.chunk.AllChunks;
import com.cysalia.marcelo.lostminer.game.MRenderer;
import com.cysalia.marcelo.lostminer.globalvalues.BlocosTipos;
import com.cysalia.marcelo.lostminer.globalvalues.Textos;
import com.cysalia.marcelo.lostminer.itens.PoolObjs;
import com.cysalia.marcelo.lostminer.host.GameHost;
import com.cysalia.marcelo.lostminer.host.ShadowGLView;
import com.cysalia.marcelo.lostminer.multiplayer.MultiPlayer;
import com.cysalia.marcelo.lostminer.multiplayer.NearbyConnectionsAux;
import com.cysalia.marcelo.lostminer.multiplayer.game.ManageChunksMultiplayer;
import com.cysalia.marcelo.lostminer.multiplayer.game.PlayerDumb;
import com.cysalia.marcelo.lostminer.objs.Projetil;
import com.cysalia.marcelo.lostminer.utils.SDManage;
import com.esotericsoftware.kryonet.Client;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.IOException;
import java.lang.management.ManagementFactory;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.InetAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardOpenOption;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Issue 10: two running copies of the game on loopback. This JVM is the host; it starts a second
 * JVM running MultiplayerClient (the joining copy, its own storage) and the two tell each other
 * what they did through two files ("key values" lines). The host and the client use the game's
 * own ports on 127.0.0.1: every multiplayer step stays in this one class.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowGLView.class)
public class MultiplayerTest {
    static final String HOST = "host", CLIENT = "client";
    private GameHost host;

    @Test
    public void aClientJoinsTheHostPlaysAndLeavesAndAnOlderVersionIsRefused() throws Exception {
        // the joining copy starts at once, and waits at its main menu for the host
        File dir = Files.createTempDirectory("mp").toFile();
        Process cliente = inicia(dir);
        try {
            hospeda(dir, cliente);
        } finally {
            cliente.destroyForcibly();
        }
    }

    private void hospeda(File dir, Process cliente) throws Exception {
        host = GameHost.start(1280, 720);
        host.toMainMenu();
        host.newWorld(false, false);
        // the host's world differs from what its seed gives: a front block four columns off the spawn is dug
        int j0 = MRenderer.last_pos[1] + 4, i0 = solido(MRenderer.last_pos[0] - 6, j0);
        int t0 = AllChunks.getBlockTipo(i0, j0, 1);
        assertTrue(ManageChunksMultiplayer.removeBlocoMultiplayer(i0, j0, 1));
        assertEquals(0, AllChunks.getBlockTipo(i0, j0, 1));

        // the host opens the world to the network: the multiplayer screen of the pause menu, its HOST box
        MRenderer.mostraMultiPlayerDats(true);
        host.frame();
        host.tapButton(estatico("screenMultiHostDats"), "box1");
        assertTrue(MultiPlayer.PreparedToHost());
        assertEquals(0, Client.getConectadosServer(InetAddress.getLoopbackAddress(), NearbyConnectionsAux.UDP_port, 2000));
        MRenderer.mostraMultiPlayerDats(false);
        host.frame();

        diz(dir, HOST, "cell " + i0 + " " + j0 + " " + t0 + " " + SDManage.worlddir + " " + SDManage.currentseed + " " + SDManage.getWorldDir());
        diz(dir, HOST, "name " + MultiPlayer.myName);
        // joined: the client is a player of the host's, and it got the host's world
        String[] entrou = espera(dir, CLIENT, "joined", cliente);
        int cid = Integer.parseInt(entrou[0]);
        assertTrue(cid >= 1);
        assertTrue(MultiPlayer.ehHost());
        assertEquals(2, MultiPlayer.getConectados());
        assertEquals("Guest", MultiPlayer.getPlayer(cid).my_Name);

        // the client walks: the host sees its player where the client says it is
        String[] andou = espera(dir, CLIENT, "moved", cliente);
        float x0 = Float.parseFloat(andou[0]), x1 = Float.parseFloat(andou[1]);
        assertTrue(Math.abs(x1 - x0) > 5);
        PlayerDumb p = MultiPlayer.getPlayer(cid);
        assertTrue("the client's player does not move here",
                host.until(() -> p.ready() && Math.abs(p.lastpos.x - x1) < 3, 1500));

        // an arrow the host shot level, on its second tenth of a second at the client's player, hits it
        Projetil flecha = PoolObjs.startAlgo(359, false, p.lastpos.x, p.lastpos.y, 1, 60, 0, true);
        flecha.livingdt = 0.1f;
        MultiPlayer.acertaProjPlayers();
        assertFalse("the arrow flies through the client's player", flecha.obj.getVisibility());

        // a block the client breaks is gone here
        String[] quebrou = espera(dir, CLIENT, "broke", cliente);
        int bi = Integer.parseInt(quebrou[0]), bj = Integer.parseInt(quebrou[1]);
        assertTrue("the client's broken block is still here", host.until(() -> AllChunks.getBlockTipo(bi, bj, 1) == 0, 1500));

        // a block the host places (a tap's use of the cell) appears there
        int pi = MRenderer.last_pos[0] - 2, pj = MRenderer.last_pos[1] + 1;
        assertEquals(0, AllChunks.getBlockTipo(pi, pj, 1));
        chama("usaCelula", new Class<?>[] {int.class, int.class, int.class, boolean.class}, pi, pj, BlocosTipos.PEDRA, true);
        assertEquals(BlocosTipos.PEDRA, AllChunks.getBlockTipo(pi, pj, 1));
        diz(dir, HOST, "placed " + pi + " " + pj + " " + BlocosTipos.PEDRA);

        // the client leaves: the host is alone again
        espera(dir, CLIENT, "left", cliente);
        assertTrue("the host did not see the client leave", host.until(() -> MultiPlayer.getPlayer(cid) == null, 1500));
        assertEquals(1, MultiPlayer.getConectados());
        assertFalse(MultiPlayer.ehMultiPlayer());

        // an older copy is refused and told so; it never becomes a player here
        String[] recusado = espera(dir, CLIENT, "refused", cliente);
        assertEquals(Textos.getString(R.string.mp22), String.join(" ", recusado));
        host.waitMs(200);
        assertEquals(1, MultiPlayer.getConectados());
        assertTrue(cliente.waitFor(20, java.util.concurrent.TimeUnit.SECONDS));
        assertEquals(log(dir), 0, cliente.exitValue());
        assertNull(GameHost.crash);
    }

    /** The first row from i down with a front block in column j. */
    private static int solido(int i, int j) {
        while (AllChunks.getBlockTipo(i, j, 1) == 0) i++;
        return i;
    }

    /** The client's JVM: this java and class path, the -D options and opens this run got, MultiplayerClient under JUnit. */
    private static Process inicia(File dir) throws IOException {
        List<String> cmd = new ArrayList<>();
        cmd.add(System.getProperty("java.home") + File.separator + "bin" + File.separator + "java");
        for (Map.Entry<Object, Object> e : System.getProperties().entrySet()) {
            String k = e.getKey().toString();
            if (k.startsWith("robolectric.") || k.startsWith("kryonet.")) cmd.add("-D" + k + "=" + e.getValue());
        }
        // the opens from surefire's argLine: closing an asset's descriptor under Robolectric reaches into java.io
        for (String a : ManagementFactory.getRuntimeMXBean().getInputArguments()) if (a.startsWith("--add-opens")) cmd.add(a);
        cmd.add("-Dmp.dir=" + dir);
        cmd.add("-Dgms.player.name=Guest");
        cmd.add("-cp");
        cmd.add(System.getProperty("java.class.path"));
        cmd.add("org.junit.runner.JUnitCore");
        cmd.add(MultiplayerClient.class.getName());
        ProcessBuilder pb = new ProcessBuilder(cmd).redirectErrorStream(true).redirectOutput(new File(dir, "client.log"));
        return pb.start();
    }

    static String log(File dir) {
        try {
            List<String> l = Files.readAllLines(new File(dir, "client.log").toPath(), StandardCharsets.ISO_8859_1);
            return String.join("\n", l.subList(Math.max(0, l.size() - 60), l.size()));
        } catch (IOException e) {
            return "(no client log)";
        }
    }

    /** Appends "line" to the file quem in dir. */
    static void diz(File dir, String quem, String linha) throws IOException {
        Files.write(new File(dir, quem).toPath(), (linha + "\n").getBytes(StandardCharsets.UTF_8),
                StandardOpenOption.CREATE, StandardOpenOption.APPEND);
    }

    /** The values of the line "chave ..." the other copy wrote to quem; this copy plays frames meanwhile. */
    String[] espera(File dir, String quem, String chave, Process outro) throws IOException {
        return espera(host, dir, quem, chave, outro);
    }

    static String[] espera(GameHost h, File dir, String quem, String chave, Process outro) throws IOException {
        File f = new File(dir, quem);
        long fim = System.currentTimeMillis() + 60000;
        while (System.currentTimeMillis() < fim) {
            if (f.exists()) {
                for (String l : Files.readAllLines(f.toPath(), StandardCharsets.UTF_8)) {
                    if (l.startsWith(chave + " ") || l.equals(chave)) {
                        String r = l.substring(chave.length()).trim();
                        return r.isEmpty() ? new String[0] : r.split(" ");
                    }
                    if (l.startsWith("failed")) throw new AssertionError(quem + ": " + l + (outro != null ? "\n" + log(dir) : ""));
                }
            }
            if (outro != null && !outro.isAlive()) throw new AssertionError("the client ended before " + chave + "\n" + log(dir));
            h.frame();
        }
        throw new AssertionError("no " + chave + " from " + quem + (outro != null ? "\n" + log(dir) : ""));
    }

    /** A private static field of the renderer. */
    static Object estatico(String nome) throws Exception {
        Field f = MRenderer.class.getDeclaredField(nome);
        f.setAccessible(true);
        return f.get(null);
    }

    /** Calls the renderer's private static handler nome (what a touch on the world reaches). */
    static Object chama(String nome, Class<?>[] tipos, Object... args) throws Exception {
        Method m = MRenderer.class.getDeclaredMethod(nome, tipos);
        m.setAccessible(true);
        return m.invoke(null, args);
    }
}
