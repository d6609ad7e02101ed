/*
 * Draws a horizontal meter over a backdrop, and turns equipped clothing item ids into armor
 * updates for the player. setdestXini stores the layout, and blit reads it, so blit must come
 * after it. Each add method clears its slot on id 0 and otherwise sends MRenderer.addArmorToPlayer
 * a defense value, with slot 1, 2 or 3.
 */
package com.cysalia.marcelo.lostminer.game;

import com.threed.jpct.FrameBuffer;
import com.threed.jpct.Texture;

public class ManageInventario {


	private int backX, backY, backWidth, backHeight, pixel, Ytext, longbarra, destHbarrinha, destX;

	public void setdestXini(int backX, int backY, int backWidth, int backHeight, int pixel, int y, int longbarra, int hbarrinha) {
		this.backX = backX;
		this.backY = backY;
		this.backWidth = backWidth;
		this.backHeight = backHeight;
		this.pixel = pixel;
		this.Ytext =  y;
		this.longbarra = longbarra;
		this.destHbarrinha = hbarrinha;
		// The bar starts two pixel units plus one bar length to the right. For example, pixel 4
		// and longbarra 40 give 48.
		this.destX = pixel + pixel + longbarra;
	}

	public void blit (FrameBuffer fb, Texture barrinha, float num, float num2) {

		// Fill fraction: num 3 of num2 4 gives 0.75.
		float porc = num/num2;

		// Each blit stretches a 6x6 source cell to the target size with transparency 10. The order
		// matters: the backdrop comes first and the empty track second, so later draws cover
		// earlier ones.
		fb.blit(barrinha, 132, 42, backX + destX, backY,  6, 6, backWidth, backHeight, 10, false);
		fb.blit(barrinha, 44, 6, pixel + destX, Ytext + pixel,  6, 6, longbarra, destHbarrinha, 10, false);

		// The filled part is cut to porc of the bar length, so 0.75 of 40 gives 30 pixels. A
		// fraction of zero or below leaves only the empty track.
		if (porc > 0)
			fb.blit(barrinha, 44, 0, pixel + destX, Ytext + pixel,  6, 6, (int) (porc * longbarra), destHbarrinha, 10, false);

	}

	public void addBlusa(int blusa) {

		if (blusa == 0) {
			System.out.println("tirou blusa");
			MRenderer.addArmorToPlayer(-1, 1, -1);
		}
		else {
			int defesa = -1;

			System.out.println("colocou blusa " + blusa);

			// Ids outside this list still equip, with a flat defense of 5.
			if (blusa == 19 || blusa == 38 || blusa == 41 || blusa == 546 || blusa == 549 || blusa == 44 || blusa == 370) {

				if (blusa == 19)
					defesa = 1;
				if (blusa == 38)
					defesa = 2;
				if (blusa == 41)
					defesa = 3;
				if (blusa == 546)
					defesa = 16;
				if (blusa == 549)
					defesa = 17;

				if (blusa == 44)
					defesa = 4;
				if (blusa == 370)
					defesa = 14;

				MRenderer.addArmorToPlayer(blusa, 1, defesa);
			}
			else
				MRenderer.addArmorToPlayer(blusa, 1, 5);
		}

	}

	public void addCalca(int calca) {
		if (calca == 0) {
			System.out.println("tirou calca");
			MRenderer.addArmorToPlayer(-1, 2, -1);
		}
		else {

			int defesa = -1;

			System.out.println("colocou calca " + calca);

			// Only ids in this list reach addArmorToPlayer.
			if (calca == 20 || calca == 39 || calca == 42 || calca == 547 || calca == 550 || calca == 45 || calca == 371) {
				if (calca == 20)
					defesa = 1;
				if (calca == 39)
					defesa = 2;
				if (calca == 42)
					defesa = 3;
				if (calca == 547)
					defesa = 16;
				if (calca == 550)
					defesa = 17;

				if (calca == 45)
					defesa = 4;
				if (calca == 371)
					defesa = 14;

				MRenderer.addArmorToPlayer(calca, 2, defesa);
			}

		}
	}

	public void addCapacete(int capacete) {
		if (capacete == 0) {
			System.out.println("tirou Capacete");
			MRenderer.addArmorToPlayer(-1, 3, -1);
		}
		else {


			int defesa = -1;

			System.out.println("colocou Capacete " + capacete);



			if (capacete == 18 || capacete == 37 || capacete == 40 || capacete == 545 || capacete == 548 || capacete == 43 || capacete == 369 || capacete == 440) {
				if (capacete == 18)
					defesa = 1;
				if (capacete == 37)
					defesa = 2;
				if (capacete == 40)
					defesa = 3;
				if (capacete == 545)
					defesa = 16;
				if (capacete == 548)
					defesa = 17;

				if (capacete == 43)
					defesa = 4;
				if (capacete == 369)
					defesa = 14;
				if (capacete == 440)
					defesa = 15;

				MRenderer.addArmorToPlayer(capacete, 3, defesa);
			}
			else {
				// Defense for unlisted helmets is derived from the id, so id 100 gives 5 + (-205)
				// = -200.
				defesa = 5 + (-105 - capacete);
				MRenderer.addArmorToPlayer(capacete, 3, defesa);
			}

		}
	}

}
