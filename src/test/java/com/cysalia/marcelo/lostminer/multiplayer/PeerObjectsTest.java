package com.cysalia.marcelo.lostminer.multiplayer;

import static org.junit.Assert.assertEquals;

import android.util.SparseArray;

import com.cysalia.marcelo.lostminer.itens.Bau;
import com.cysalia.marcelo.lostminer.itens.BauManager;
import com.cysalia.marcelo.lostminer.itens.Book;
import com.cysalia.marcelo.lostminer.itens.FornoManager;
import com.cysalia.marcelo.lostminer.utils.SDManage;
import com.cysalia.marcelo.lostminer.utils.SerializationUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Date;

/**
 * Objects another player sends: the world files a joining client gets (FileAux) and a trader's
 * inventory in a mob message. The game's own objects arrive; a stream naming a class that is not
 * the game's is refused and the message is dropped without an error.
 */
@RunWith(RobolectricTestRunner.class)
public class PeerObjectsTest {

    /** A whole-object world file message, framed as FileAux.sendObject frames it. */
    private static byte[] arquivo(int numero, Object o) {
        byte[] data = SerializationUtils.serialize(o);
        byte[] msg = new byte[data.length + 4];
        msg[0] = 42;
        msg[1] = (byte) numero;
        MultiPlayer.convertShortToByteArray((short) -1, msg, 2);
        System.arraycopy(data, 0, msg, 4, data.length);
        return msg;
    }

    @Test
    public void theHostsChestArrivesAndAnObjectOfAnotherClassIsDropped() throws Exception {
        Bau bau = new Bau();
        bau.i = 7;
        bau.j = 9;
        bau.paginab = new int[] {3, 0};
        bau.quantidadeb = new int[] {5, 0};
        bau.is_block = new boolean[] {true, false};
        bau.books = new Book[] {new Book("hello"), null};
        SparseArray<SparseArray<Bau>> doHost = new SparseArray<>();
        doHost.put(7, new SparseArray<>());
        doHost.get(7).put(9, bau);
        MultiPlayer.tratamsg(arquivo(4, SDManage.spaceArrayToArrayB(doHost)), 0);
        Bau chegou = BauManager.mapBaus.get(7).get(9);
        assertEquals(5, chegou.quantidadeb[0]);
        assertEquals("hello", chegou.books[0].texto);

        // a furnace file holding a Date instead of the list
        int fornos = FornoManager.mapFornos.size();
        MultiPlayer.tratamsg(arquivo(3, new Date()), 0);
        assertEquals(fornos, FornoManager.mapFornos.size());

        // a mob message whose trader inventory is a Date is read without an error
        byte[] inventario = ObjectAux.serializeObject(new Date());
        byte[] mob = new byte[55 + inventario.length];
        mob[0] = MultiPlayer.toMobAdd;
        mob[1] = MultiPlayer.convertBoolean(true);
        System.arraycopy(inventario, 0, mob, 52, inventario.length);
        MultiPlayer.tratamsg(mob, 0);
    }
}
