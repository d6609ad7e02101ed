/*
 * Tracks a set of distinct integer owner ids: add skips ids already present, remove drops the
 * matching id, and getOwners reports how many remain.
 */
package com.cysalia.marcelo.lostminer.multiplayer;

import java.util.ArrayList;

public class ChunkOwner {
    private ArrayList<Integer> donos = new ArrayList<Integer>();
    public int getOwners(){
        return donos.size();
    }
    public void add(int dono){
        for(int i=0; i<donos.size(); i++) {
            // dono is an int, so the Integer is unboxed and compared by value.
            if(dono == donos.get(i)){
                return;
            }
        }
        donos.add(dono);
    }
    public void remove(int dono){
        for(int i=0; i<donos.size(); i++) {
            if(dono == donos.get(i)){
                donos.remove(i);
                return;
            }
        }
    }
}
