/*
 * Holds the state of one projectile — sprite, whom it can hurt, position, direction, motion type,
 * initial velocity, timer, damage and age — with defaults of initial velocity (10, -40) and damage
 * 5.
 */
package com.cysalia.marcelo.lostminer.objs;

import com.threed.jpct.Object3D;

public class Projetil {
    public int id;
    public Object3D obj;
    public boolean fere_mob,fere_player;
    public float posx,posy;
    public int dir;
    public int tipomovimento;
    public float nv0x,nv0y;
    public float timef;
    public int dano;
    public float livingdt;
    
    public int multiplayerid;
    
    
    
    public Projetil(){
        id = 0;
        tipomovimento = 0;
        nv0x = 10;
        nv0y = -40;
        
        timef = 0;
        dano = 5;
        livingdt = 0;
        multiplayerid = 0;
    }
}
