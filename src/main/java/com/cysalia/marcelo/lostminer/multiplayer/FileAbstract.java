/*
 * Reassembles a byte payload sent in numbered parts: addBytes stores a copy of each part and
 * updates bytesadded, isReady compares that total with size, and getFile joins parts in ascending
 * part number, the order SparseArray keeps.
 */
package com.cysalia.marcelo.lostminer.multiplayer;

import android.util.SparseArray;

public class FileAbstract {
    public int size = -1;
    public int qual_grupo = 0;

    public volatile int bytesadded = 0;
    private volatile SparseArray<byte[]> partes = new SparseArray<byte[]>();

    public volatile boolean iniciou = false;

    public void addBytes(byte[] bytes, int offset, int parte){
        if(offset < 0 || offset > bytes.length){
            return;
        }
        // Copies from offset to the end: a 10-byte array with offset 2 yields an 8-byte part, and
        // offset equal to length yields an empty one.
        byte[] copia = new byte[bytes.length - offset];
        int count=0,l=0;

        for(int i=offset; i<bytes.length; i++) {
            copia[l] = bytes[i];
            l++;
            count++;
        }

        // A resent part replaces the old one and its length is subtracted first: 8 bytes then 5
        // for part 3 leaves bytesadded at 8 - 8 + 5 = 5.
        byte[] anterior = partes.get(parte);
        if(anterior != null){
            bytesadded -= anterior.length;
        }
        partes.put(parte, copia);

        bytesadded += count;
        iniciou = true;
    }

    public boolean isReady(){
        // iniciou keeps a size of 0 from counting as ready before any part arrives.
        return bytesadded == size && iniciou;
    }

    public byte[] getFile(){
        // size must be set to the expected total first; the result is cut or zero-padded to size.
        byte[] file = new byte[size];
        int l=0;

        for(int i=0; i<partes.size(); i++){
            byte[] conteudo = partes.valueAt(i);
            for(int n=0; n<conteudo.length && l<file.length; n++){
                file[l] = conteudo[n];
                l++;
            }
        }
        return file;
    }
}
