/*
 * Static probes that read the block grid through AllChunks to judge whether a walker can keep
 * moving from row to row. A row is the second coordinate, stepped by tamMapY, which is a signed
 * byte, so a walk can run either way. Every row is judged by the same cases: take it in place,
 * shift the column right, jump two rows by a bridge, or shift left. quantosBlocos and temCaminho
 * walk many rows, while podeIr checks a single row.
 */
package com.cysalia.marcelo.lostminer.utils;

import com.cysalia.marcelo.lostminer.chunk.AllChunks;
import com.cysalia.marcelo.lostminer.globalvalues.OtherTipos;

public class AIaux {

	private static final int VAZIO=0;
	
	/**
	 * Counts the rows that can be walked from (sax, say), starting one row away. It stops at the
	 * first row that adds nothing (a wet row included) or when a left shift is blocked, and it
	 * probes at most quantoMax-1 rows.
	 */
	public static int quantosBlocos(byte tamMapY, int sax, int say, boolean ponte, int quantoMax, boolean exigeCercado ) {
		int cnt=0;
		int last_cnt=0;
		// The walk is confined to cells whose item is cercado only when the start cell's item is
		// cercado too; otherwise the check is off.
		boolean cercado=exigeCercado?OtherTipos.ehCercado(AllChunks.getItem(sax, say)):false;
		
		for(int n=1;n<quantoMax;n++) {
			last_cnt=cnt;
			// After a bridge, say has grown by tamMapY, so one row is skipped. With tamMapY 1 and
			// say 10, a bridge at y 11 adds 2 and the next probe is y 13.
			int y=n*tamMapY+say;
			int en=AllChunks.ehEscada(sax,y,1);
			
			if(cercado&&!OtherTipos.ehCercado(AllChunks.getItem(sax, y))){
				break;
			}
			if(AllChunks.getWater(sax,y)==0){
				if(AllChunks.getBlockTipo(sax,y,1)==VAZIO && AllChunks.getBlockTipo(sax+1,y,1)!=VAZIO && en==VAZIO){
					cnt++;
				}else if(AllChunks.getBlockTipo(sax,y,1)==VAZIO && en==VAZIO && AllChunks.getBlockTipo(sax+1,y,1)==VAZIO){
					int water=AllChunks.getWater(sax+1,y);
					// Two empty cells followed by a non-empty one, with no water in the middle,
					// move the column one right.
					if(AllChunks.getBlockTipo(sax+2,y,1)!=VAZIO && water==0){
						cnt++;
						sax++;
					}else if(ponte){
						// bridge: step over the gap onto the next row
						if(AllChunks.getBlockTipo(sax-1,y-tamMapY,1)==VAZIO && AllChunks.getBlockTipo(sax-1,y,1)==VAZIO
								&& AllChunks.getBlockTipo(sax-1,y+tamMapY,1)==VAZIO){
							// The bridge needs the three left cells around this row empty, and on
							// the next row an empty cell with a non-empty right neighbour and no
							// water.
							int water1=AllChunks.getWater(sax,y+tamMapY);
							if(AllChunks.getBlockTipo(sax+1,y+tamMapY,1)!=VAZIO && AllChunks.getBlockTipo(sax,y+tamMapY,1)==VAZIO && water1==0){
								cnt+=2;
								say+=tamMapY;
							}
						}
					}
				}else if(AllChunks.getBlockTipo(sax,y,1)!=VAZIO || en!=VAZIO){
					int water=AllChunks.getWater(sax-1,y);
					// A non-empty or ladder cell on the left, or a filled or wet cell diagonally
					// back on the left, ends the walk with the count so far.
					if(AllChunks.getBlockTipo(sax-1,y,1)!=VAZIO || AllChunks.ehEscada(sax-1,y,1)!=VAZIO){
						return cnt;
					}
					if(AllChunks.getBlockTipo(sax-1,y-tamMapY,1)!=VAZIO || AllChunks.ehEscada(sax-1,y-tamMapY,1)!=VAZIO || water!=0){
						return cnt;
					}
					cnt++;
					sax--;
				}
			}
			if(last_cnt==cnt) {
				break;
			}
		}
		

		return cnt;
	}
	
	
	/**
	 * Returns the row count, negated when sentido is -1, only if exactly dif+1 rows are counted
	 * and the walk ends in column saxf; otherwise it returns 0. Here dif is |sayf-say| and must
	 * not exceed somat. The bridge case needs no flag.
	 */
	public static int temCaminho( byte tamMapY,int sax, int say,  int saxf, int sayf, int somat, int quantoMaxscala  ) {
		int cnt=0;
		int sentido=1;
		int dif=Math.abs(sayf-say);
		boolean proceada=false;
		if(dif<=somat) {
			proceada=true;
			// The walk always advances in tamMapY's direction; sentido only sets the sign of the
			// result.
			if( tamMapY>0&&(sayf<say) ) sentido=-1;
            if( tamMapY<0&&(sayf>say) ) sentido=-1;
		}
		
		int last_cnt=0;
		
		if(proceada)
		for(int n=0;n<=dif;n++) {
			last_cnt=cnt;
			int y=n*tamMapY+say;
			if(AllChunks.getWater(sax,y)==0){
				int en=AllChunks.ehEscada(sax,y,1);
				if(AllChunks.getBlockTipo(sax,y,1)==VAZIO && AllChunks.getBlockTipo(sax+1,y,1)!=VAZIO && en==VAZIO){
					cnt++;
				}else if(AllChunks.getBlockTipo(sax,y,1)==VAZIO && AllChunks.getBlockTipo(sax+1,y,1)==VAZIO && en==VAZIO){
					int water=AllChunks.getWater(sax+1,y);
					if(AllChunks.getBlockTipo(sax+2,y,1)!=VAZIO && water==0){
						cnt++;
						sax++;
					}else if(AllChunks.getBlockTipo(sax-1,y-tamMapY,1)==VAZIO && AllChunks.getBlockTipo(sax-1,y,1)==VAZIO
							&& AllChunks.getBlockTipo(sax-1,y+tamMapY,1)==VAZIO){
						int water1=AllChunks.getWater(sax,y+tamMapY);
						if(AllChunks.getBlockTipo(sax+1,y+tamMapY,1)!=VAZIO && water1==0){
							cnt+=2;
							say+=tamMapY;
						}
					}
				}else if(AllChunks.getBlockTipo(sax,y,1)!=VAZIO || en!=VAZIO){
					int water=AllChunks.getWater(sax-1,y);
					if(AllChunks.getBlockTipo(sax-1,y,1)!=VAZIO || water!=0 || AllChunks.ehEscada(sax-1,y,1)!=VAZIO){
						break;
					}
					if(AllChunks.getBlockTipo(sax-1,y-tamMapY,1)!=VAZIO || AllChunks.ehEscada(sax-1,y-tamMapY,1)!=VAZIO){
						break;
					}
					cnt++;
					sax--;
				}
			}
			if(last_cnt==cnt) {
				break;
			}
		}
		
		
		// For example, say 4, sayf 7, tamMapY 1 and somat 5 give dif 3. Rows 4 to 7 must all count
		// (cnt 4) and the walk must end at saxf to return 4.
		if(proceada&&cnt==dif+1&&sax==saxf) {
			if(sentido<0) cnt=cnt*-1;
			return cnt;
		}
		

		return 0;
	}
	
	
	
	/**
	 * Checks only the row at say+tamMapY, using the walkers' cases but with no water checks. It is
	 * true when the cell can be taken in place, by a shift, or by a bridge when ponte is set.
	 */
	public static boolean podeIr(byte tamMapY,int sax, int say, boolean ponte  ) {
		int result=0;
		
		say=say+tamMapY;
		int en=AllChunks.ehEscada(sax,say,1);
		if(AllChunks.getBlockTipo(sax,say,1)==VAZIO && AllChunks.getBlockTipo(sax+1,say,1)!=VAZIO && en==VAZIO){
			result=1;
		}else if(AllChunks.getBlockTipo(sax,say,1)==VAZIO   && AllChunks.getBlockTipo(sax+1,say,1)==VAZIO && AllChunks.ehEscada(sax,say,1)==VAZIO ){
			if( AllChunks.getBlockTipo(sax+2,say,1)!=VAZIO ){
				result=1;
			}else if (ponte&& (AllChunks.getBlockTipo(sax-1,say-tamMapY,1)==VAZIO && AllChunks.getBlockTipo(sax-1,say,1)==VAZIO &&
					AllChunks.getBlockTipo(sax-1,say+tamMapY,1)==VAZIO && AllChunks.getBlockTipo(sax+1,say+tamMapY,1)!=VAZIO && AllChunks.getBlockTipo(sax,say+tamMapY,1)==VAZIO
					)) {
				result= 2;
				
			}
		}else if(AllChunks.getBlockTipo(sax,say,1)!=VAZIO || en!=VAZIO){
			
			if(AllChunks.getBlockTipo(sax-1,say,1)==VAZIO && AllChunks.ehEscada(sax-1,say,1)==VAZIO 
				&& AllChunks.getBlockTipo(sax-1,say-tamMapY,1)==VAZIO && AllChunks.ehEscada(sax-1,say-tamMapY,1)==VAZIO  ){	 
					result=1;
			}
		}
		
		

		return result>0;
	}
	
	
	
	
	
}
