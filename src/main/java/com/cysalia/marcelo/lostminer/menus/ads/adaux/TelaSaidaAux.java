/*
 * Clears the framebuffer on every call, and calls ClassePonte.desistiu() once on the fourth call;
 * -100 then marks it done.
 */
package com.cysalia.marcelo.lostminer.menus.ads.adaux;

import com.cysalia.marcelo.lostminer.utils.ClassePonte;
import com.threed.jpct.FrameBuffer;

public class TelaSaidaAux {

	public int chegou = 0;
	
	public void blit(FrameBuffer fb){
		
		fb.clear();
		
		if(chegou!=-100){
			
			chegou++;
			
			if(chegou < 4)
				return;
			
			ClassePonte.desistiu();
			chegou = -100;
			
		}
		
	}
	
}
