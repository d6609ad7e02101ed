/*
 * Records a grid cell (row i, column j) together with an owner id; the two equal overloads match
 * either by cell coordinates or by owner id alone.
 */
package com.cysalia.marcelo.lostminer.multiplayer.game;

public class ItemPosAux {
		
		public int id_dono = 0;
        public int i = 0;
        public int j = 0;
        
        public ItemPosAux(int row, int col, int id_dono) {
        	this.i = row;
        	this.j = col;
        	this.id_dono = id_dono;
        }
        
        public boolean equal(int row, int col) {
        	if (this.i == row && this.j == col)
        		return true;
        	return false;
        }
        
        public boolean equal(int id_dono) {
        	if (this.id_dono == id_dono)
        		return true;
        	return false;
        }
        
}
