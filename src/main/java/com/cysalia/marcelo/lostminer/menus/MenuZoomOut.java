/*
 * Draws the overlay shown while the view is zoomed out: a button in the top-left corner, an
 * optional share button in the bottom-left corner, an optional second button beside the first, and
 * a 64x64 hint from "guitut" that switches between two frames. touch tracks which button the
 * pointer is over through the sobre flags and, on its other branch, runs the action of each
 * flagged button and clears the flags. entradaXY turns one-finger drags into MRenderer.moveZoom
 * calls and two-finger pinches into MRenderer.scaleZoom calls. A drag sets the static moveuF and a
 * pinch clears the static exibezoom, and either one stops the hint from being drawn.
 */
package com.cysalia.marcelo.lostminer.menus;

import android.content.res.Resources;

import com.cysalia.marcelo.lostminer.game.MRenderer;
import com.cysalia.marcelo.lostminer.globalvalues.GameConfigs;
import com.cysalia.marcelo.lostminer.menus.tutorial.TutorialManager;
import com.cysalia.marcelo.lostminer.utils.ManejaEfeitos;
import com.cysalia.marcelo.lostminer.utils.SDManage;
import com.threed.jpct.FrameBuffer;
import com.threed.jpct.Texture;
import com.threed.jpct.TextureManager;

public class MenuZoomOut
{

	private boolean iniciou = false;
	private Texture guis = null;
	private Texture guitut = null;
	private int destWidth,destWidtht;
	private int destHeight,destHeightt;
	private int pixel;
	/**
	 * Hover flags for the corner button (sobre1), the second button (sobre2) and the share button
	 * (sobrec); blit uses them to pick the pressed image.
	 */
	private boolean sobre1 = false;
	private boolean sobre2 = false;
	private boolean sobrec = false;

	private int YInit, XInit;
	private int YIni;
	private int tamH;
	private int tamW1;
	private int tamW2;
	private int tamW3;
	private boolean exibesave = false;
	private boolean exibeshare = true;

	private int whs;
	private int XInic;
	private int YInic;
	private boolean zoomin = true;
	private float dtaux = 0;
	private float msecondstochange = 1000;
	public static boolean exibezoom = true;

	public static boolean moveuF = false;

	/**
	 * Shared by all instances: lastx and lasty hold the last drag point, lastd holds the last
	 * normalised finger distance, and scaling tells whether a pinch is under way.
	 */
	private static double lastx, lasty, lastd;
	private static boolean scaling = false;
	
	public MenuZoomOut(Resources res,int fbh,int fbw)
	{	
		guis = TextureManager.getInstance().getTexture("guis");
		guitut = TextureManager.getInstance().getTexture("guitut");
		iniciou = false;
		
		YIni = 5;

		destWidth = GameConfigs.getCorrecterTam(14);
		destHeight = GameConfigs.getCorrecterTam(12);
		
		destWidtht = GameConfigs.getCorrecterTam(68);
		destHeightt = destWidtht;
		
		pixel = GameConfigs.getCorrecterTam(1);
		// Hit-box edges: the first button spans YIni to tamW1 across, the second starts one scaled
		// pixel later at tamW2 and ends at tamW3, and both span YIni to tamH vertically.
		tamH = YIni + destHeight;
		tamW1 = YIni + destWidth;
		tamW2 = YIni + destWidth + pixel;
		tamW3 = YIni + destWidth + pixel + destWidth;

		whs = GameConfigs.getCorrecterTam(16);

		XInic = 5;
		// The share button is whs pixels square and sits 5 pixels above the bottom of a buffer fbh
		// high.
		YInic = fbh - 5 - whs;

		exibeshare = SDManage.canShare(MRenderer.context);
	}

	public void blit(FrameBuffer buffer, float dt)
	{
		if (!iniciou)
		{
			zoomin = true;
			iniciou = true;
			// The hint is centred once, using the buffer size seen on the first blit.
			XInit = (int) (buffer.getWidth() - destWidtht) / 2;
			YInit = (int) (buffer.getHeight() - destHeightt) / 2;
		}

		if (!sobre1)
		{
			buffer.blit(guis, 180, 102, YIni, YIni, 14, 12, destWidth, destHeight, -1, false);
		}else {
			buffer.blit(guis, 180, 91, YIni, YIni, 14, 12, destWidth, destHeight, -1, false);
		}
		
		if (exibeshare && !TutorialManager.exibindoTutorial)
		{
			
			if (!sobrec)
			{
				buffer.blit(guis, 81, 16, XInic, YInic, 14, 14, whs, whs, 10, false);
			}else{
				buffer.blit(guis, 81, 34, XInic, YInic, 14, 14, whs, whs, 10, false);
			}
		}


		if (exibezoom && !moveuF)
		{
			// dt accumulates until it reaches msecondstochange (1000), then the frame flips. With
			// 16 ms frames, the hint changes about every 63 frames.
			dtaux += dt;	
			
			if (dtaux >= msecondstochange)
			{
				dtaux = 0;
				
				zoomin = !zoomin;
			}
			
			if (zoomin){
					
			buffer.blit(guitut, 0, 0, XInit, YInit, 64, 64, destWidtht, destHeightt, 10, false);
			
			}else{
				
				buffer.blit(guitut, 0, 64, XInit, YInit, 64, 64, destWidtht, destHeightt, 10, false);
				
			}
		}

		if (exibesave)
		{
			if (!sobre2)
			{
				buffer.blit(guis, 82, 118, YIni + destWidth + pixel, YIni, 14, 12, destWidth, destHeight, -1, false);
			} else {
				buffer.blit(guis, 82, 129, YIni + destWidth + pixel, YIni, 14, 12, destWidth, destHeight, -1, false);
			}
		}
	}

	public void touch(int id, boolean acordou, float x, float y)
	{
		
		// This branch runs the action of each button whose flag is set and then clears every flag;
		// the other branch only updates the flags from the coordinates.
		if (!acordou && id != -2)
		{
			if (!acordou)
			{
				
				if(sobre1){
					MRenderer.zoom(false);
					ManejaEfeitos.pressMini(false);
					TutorialManager.ZoomSaiu();
				}
					
					
				if (exibeshare && !TutorialManager.exibindoTutorial)
				{
					if (sobrec)
					{
						MRenderer.SaveandShare();
						ManejaEfeitos.takephoto();
					}
				}

				if (exibesave)
				{
					if (sobre2)
					{
					    ManejaEfeitos.pressMini(false);
					}
				}
				sobrec = false;
				sobre1 = false;
				sobre2 = false;

			}

		} else {

			if (x >= YIni && x <= (tamW1) && y >= YIni && y <= tamH)
			{
				if (!sobre1)
				{
					// pressMini(true) runs once when the pointer enters the area, not on every
					// move inside it.
					ManejaEfeitos.pressMini(true);
					sobre1 = true;

				}

			} else
				sobre1 = false;

			if (exibeshare && !TutorialManager.exibindoTutorial)
			{

				if (x >= XInic && x <= (XInic + whs) && y >= YInic && y <= (YInic + whs))
				{
					if (!sobrec)
					{
						ManejaEfeitos.pressMini(true);
						sobrec = true;

					}

				} else
					sobrec = false;

			}

			if (exibesave)
			{
				if (x >= (tamW2) && x <= (tamW3) && y >= YIni && y <= tamH)
				{
					if (!sobre2)
					{
						ManejaEfeitos.pressMini(true);
						sobre2 = true;

					}

				} else
					sobre2 = false;

			}
		}
	}

	public void entradaXY(boolean first, boolean moving, float px1, float py1, float px2, float py2, boolean validO, boolean endedtouch2)
	{
		// No zooming or panning happens while the pointer is over the corner button.
		if(!sobre1){
		if (validO)
		{
			if (endedtouch2)
			{
				// pinch: zoom by the change of the finger distance
				double nnx = (px1 - px2);
				double nny = (py1 - py2);
				nnx = nnx * nnx;
				nny = nny * nny;
				double DD = nnx + nny;
				DD = Math.sqrt(DD);
				// Dividing by GameConfigs.fbH makes the distance independent of resolution. For
				// example, fingers 300 pixels apart on a 600-pixel-high buffer give 0.5.
				DD = DD / GameConfigs.fbH;
				// The first pinch sample becomes the baseline, so the first scaleZoom call
				// receives 0.
				if (!scaling)
				{
					lastd = DD;
					scaling = true;
					exibezoom = false;
				}
				if (DD != 0)
				{
					// Fingers moving apart make lastd - DD negative. For example, going from 0.5
					// to 0.55 passes -0.05 * 420 = -21 to scaleZoom.
					double dd = (lastd-DD)*420;
					MRenderer.scaleZoom((float) dd);
					lastd = DD;
				}
			}
		} else {
			if (scaling)
			{
				// After a pinch ends, the remaining finger's position becomes the drag origin, so
				// the next drag step is measured from where that finger is now.
				lastd = 0;
				scaling = false;

				
				lastx = px1;
				lasty = py1;
	
			} else {
				if (first)
				{
					
					lastx = px1;
					lasty = py1;
				}
				if (moving)
				{
					moveuF = true;
					// Drag deltas are multiplied by 54 and divided by the buffer height, with the
					// opposite sign to the finger's movement. For example, a finger moving 100
					// pixels right on a 600-pixel-high buffer gives -9.
					double dd = 108*0.5f;
					double nx = ((lastx - px1)*dd)/GameConfigs.fbH;
					double ny = ((lasty - py1)*dd)/GameConfigs.fbH;
					MRenderer.moveZoom((float) nx, (float) ny);
					lastx = px1;
					lasty = py1;
				}

			}
		}
		}
	}

	

}
