/*
 * Runs a timed tap mini-game in static state. A square target starts at the centre, one width left
 * or one width right, then moves up, left or right. It must be touched before it reaches a side
 * limit, or in the up case before it rises and comes back down. entradaXY only records whether a
 * touch hit, while blit moves the target, scores the result and pauses 300 ms between rounds.
 * Twelve hits or an error count of four are reported to MRenderer, then finished resets the
 * counts.
 */
package com.cysalia.marcelo.lostminer.menus;

import com.cysalia.marcelo.lostminer.game.MRenderer;
import com.cysalia.marcelo.lostminer.globalvalues.GameConfigs;
import com.cysalia.marcelo.lostminer.utils.ManejaEfeitos;
import com.threed.jpct.FrameBuffer;
import com.threed.jpct.Texture;
import com.threed.jpct.TextureManager;

public class MiniGameDomar {

	private static int destX,destY,destWH;
	
	private static int destXini0,destYini0;
	private static int destXini1,destXini2,destYini12;

	private static int destXmin,destXmax,destYmin,pixel;
	
	private static Texture text = null;
	private static float dtaux,dtaux2;
	
	private static int clicoucerto =0;
	
	private static int tipo;
	
	private static boolean waiting,voltando;
	
	private static int erros,acertos;
	
	private static boolean lastwaserro;
	
	public static void init(int rw,int rh)
	{
		text = TextureManager.getInstance().getTexture("guis3");
		
		destWH = GameConfigs.getCorrecterTam(32);
		
		
		destX = (rw-destWH)/2;
		destY = (rh-destWH)/2;
		
		destXini0 = destX;
		destYini0 = destY;

		destXini1 = destX - destWH;
		destXini2 = destX + destWH;

		destYini12 = destY;//nao importa muito, 0 eh o desati
		
		pixel = GameConfigs.getCorrecterTam(1);
		
		destXmax = rw - destWH - GameConfigs.getCorrecterTam(4);
		destXmin = GameConfigs.getCorrecterTam(4);
		
		destYmin = destY - destWH;

	}
	
	public static void setNewTipo()
	{
		voltando = false;
		dtaux2 = 0;
		clicoucerto = 0;
		waiting = false;
		
		// About a third each: up to 0.33 goes left, from 0.67 right, the rest up.
		double rand = (float) Math.random();
		
		if (rand <= 0.33)
		{
			tipo = -1;
		}else if (rand >= 0.67){
			tipo = +1;
		}else{
			tipo = 0;
		}
		
		if (tipo == -1){//esquerda
			
			destY = destYini12;
			destX = destXini1;
			
		}
		
		if (tipo == 1)//direita
		{
			destY = destYini12;
			destX = destXini2;
		}
		
		if ( tipo == 0)//cima
		{
			destY = destYini0;
			destX = destXini0;
		}
		
		
	}
	
	public static void blit(FrameBuffer buffer,float dt)
	{
		buffer.blit(text, 82, 48, destX, destY, 16, 16, destWH, destWH, 10, false);

		if (waiting)
		{
			dtaux2 += dt;
			
			// The next round begins in this same frame, so the loss check below already sees
			// waiting as false.
			if (dtaux2 >= 300)
			{// 1/3 de segundo
				setNewTipo();
			}
		}
		
		if (erros >= 4 && !waiting)
		{
			MRenderer.saiDeDomacao(false);
			finished();
			return;
		}
		
		if (clicoucerto != 0)
		{
			if (clicoucerto == 1)
			{
				buffer.blit(text, 97, 48, destX, destY, 16, 16, destWH, destWH, 10, false);
			}
			
			if (clicoucerto == -1)
			{
				buffer.blit(text, 112, 48, destX, destY, 16, 16, destWH, destWH, 10, false);
			}
			
			dtaux = 0;

			// Scoring runs once per round because waiting is set right after. A miss from running
			// out of room sets waiting itself and is counted only there.
			if (!waiting)//soh entra aqui a primeira vez
			{
				
				if (clicoucerto == 1)
				{
					ManejaEfeitos.newOffer();
					lastwaserro = false;
					
					acertos++;
					
					if (acertos >= 12)
					{
						MRenderer.saiDeDomacao(true);
						finished();
						return;
					}
					
				}else{
					erros++;
					// Two touched misses in a row add five and reach the loss threshold at once.
					// Running out of room never sets lastwaserro.
					if (lastwaserro)
						erros+=4;		
					
					lastwaserro = true;
					ManejaEfeitos.toobad();
				}
			}

			waiting = true;
			
		}
		
		if (!waiting)
		{
			dtaux += dt;
			
			if (dtaux >= 25)// 1/40 segundo - 40 fps
			{	
				// The step grows with elapsed time: dtaux 30 and pixel 2 give 30*2/25*2 = 4.8, cut
				// to 4.
				int tam = (int) (((dtaux)*2 / 25f) * pixel);

				dtaux = 0;

				if (tipo == -1)
				{
					destX -= tam;//x- esquerda
					
					if (destX <= destXmin)
					{
						clicoucerto = -1;
						waiting = true;
						erros++;
						ManejaEfeitos.toobad();
					}
				}else if (tipo == 1)
				{
					destX += tam;//x+ direita

					if (destX >= destXmax)
					{
						clicoucerto = -1;
						waiting = true;
						erros++;
						ManejaEfeitos.toobad();
				
					}
				}else
				{
					
					if (!voltando)
						destY -= tam;
					else
						destY += tam;

					// The upward target turns back one width above its start and counts as a miss
					// on getting back to the start height.
					if (destY <= destYmin && !voltando)
					{
						voltando = true;
					}

					if (destY >= destYini0 && voltando)
					{
						voltando = false;
						clicoucerto = -1;
						waiting = true;
						erros++;
						ManejaEfeitos.toobad();
					}
					
				}
			}
		}

		
	}

	public static void entradaXY(boolean click,boolean multi,float x1,float y1,float x2,float y2,boolean actionmuti)
	{
		if (click && !multi)
		{
			if (!waiting)
			{
				boolean acertou = false;
				
				// Either pointer inside counts as a hit. A touch elsewhere while not waiting is a
				// miss, scored by the next blit.
				if (x1 >= destX && x1 <= destX+destWH && y1 >= destY && y1 <= destY+destWH)
				{
					clicoucerto = 1;
					acertou = true;
				}
				
				if (x2 >= destX && x2 <= destX+destWH && y2 >= destY && y2 <= destY+destWH)
				{
					clicoucerto = 1;
					acertou = true;
				}
				
				if (!acertou)
					clicoucerto = -1;
			}
		}
	}
	
	public static void finished()
	{
		setNewTipo();
		acertos = 0;
		erros = 0;
		lastwaserro = false;	
	}
	
}
