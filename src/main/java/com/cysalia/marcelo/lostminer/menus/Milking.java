/*
 * Runs a pulling mini-game entirely in static state, and init must run before the first blit or
 * touch. init scales a 72-by-49 source sprite and four small handle sprites on it, plus a second
 * sprite below. entradaXY turns a press and a downward drag into handle pulls. blit draws the
 * handles stretched by the drag, a short falling line under each pulled handle, and a fill in the
 * lower sprite that grows with each counted pull. The tenth counted pull calls finished, which
 * clears the state and reports to MRenderer.
 */
package com.cysalia.marcelo.lostminer.menus;

import com.cysalia.marcelo.lostminer.game.MRenderer;
import com.cysalia.marcelo.lostminer.globalvalues.GameConfigs;
import com.cysalia.marcelo.lostminer.utils.ManejaEfeitos;
import com.threed.jpct.FrameBuffer;
import com.threed.jpct.Texture;
import com.threed.jpct.TextureManager;

public class Milking {

	private static int destX,destY,destH,destW;
	private static int bordinha,bordinha2;
	
	private static int destHp,destWp,destHl,destWl;
	private static int destXp1,destXp2,destXp3,destXp4,destYp1,destYp2,destYp3,destYp4;
	
	private static int destH2,destY2,destW2,destX2;
	private static float y1sel;
	
	private static Texture text = null;
	
	private static int lastqual = -1;

	private static float p = 1;
	
	private static float dtaux1,dtaux2,dtaux3,dtaux4;
	private static float dttominus = 200;
	
	private static boolean selecp1,selecp2,selecp3,selecp4;
	private static int quant = 0;
	
	private static int destHp1,destHp2,destHp3,destHp4;
	private static int Xl,destYl;
	
	private static int tampest;
	
	public static void init(int rw,int rh)
	{
		text = TextureManager.getInstance().getTexture("guis3");
		
		destH = (int) ((rh * 0.7) - GameConfigs.getCorrecterTam(10));
		
		destH = (int) (destH - (GameConfigs.getCorrecterTam(4)));
		
		// Example with destH = 490: destW = 720, bordinha = 20, destHp = 150, destWp = 110 and
		// tampest = 210. escala and escalaW are both 10, so the first handle sits 70 px right of
		// destX.
		destW = (int) (destH*72/49f);
		bordinha = (int) (destW*2/72f);
		bordinha2 = GameConfigs.getCorrecterTam(8);
		
		destW2 = (int) (destW*34/53f);
		destH2 = (int) ((float)destW2 * 22/34f);
		
		// Compound assignment on an int truncates. destX2 is computed after this line, so it
		// centres the widened width.
		destW2*= 1.2f;
		
		destY = (rh - (destH + destH2 + (GameConfigs.getCorrecterTam(6)))) /2;
		destY2 = destY + destH + GameConfigs.getCorrecterTam(6);
		destX = (rw-destW)/2;

		destX2 = (rw-destW2)/2;
		
		destHp = (int) (destH*15/49f);
		destWp = (int) (destHp*11/15f);

		float escala = destH / 49f;
		float escalaW = destW/72f;//01 ~ 72
		
		// Offsets are positions in the 72-by-49 source image, scaled to screen pixels.
		destXp1 = (int) (destX + 7*escalaW );
		destXp2 = (int) (destX + 22*escalaW );
		destXp3 = (int) (destX + 37*escalaW );
		destXp4 = (int) (destX + 51*escalaW );

		destYp1 = (int) (destY + 28*escala);//guardar as escalas
		destYp2 = (int) (destY + 34*escala);
		destYp3 = (int) (destY + 29*escala);
		destYp4 = (int) (destY + 32*escala);
		
		destHp1 = destHp;
		destHp2 = destHp;
		destHp3 = destHp;
		destHp4 = destHp;
		
		// A handle counts as pulled once the drag passes this many pixels below the press point.
		tampest = (int) (destHp*1.4f);
		
		destYl = (int) (destY + 42*escala);
		// The falling line runs from under the handles to a little past the top of the lower
		// sprite.
		destHl = (int) (destY2 - destYl + (GameConfigs.getCorrecterTam(4)));
		destWl = GameConfigs.getCorrecterTam(4);
		
		Xl = (destWp-destWl)/2;
	}
	
	
	public static void blit(FrameBuffer buffer,float dt)
	{
		// Each line shows for dttominus ms after its pull. The timer clamps at zero, and nothing
		// is drawn on the frame it runs out.
		if (dtaux1 > 0)
		{
			dtaux1 -= dt;
			
			if (dtaux1 < 0)
				dtaux1 = 0;
			else
				buffer.blit(text, 121, 100, destXp1+Xl, destYl , 4, 11, destWl, destHl, 10, false);
		}

		if (dtaux2 > 0)
		{
			dtaux2 -= dt;

			if (dtaux2 < 0)
				dtaux2 = 0;
			else
				buffer.blit(text, 121, 100, destXp2+Xl, destYl , 4, 11, destWl, destHl, 10, false);
		}

		if (dtaux3 > 0)
		{
			dtaux3 -= dt;

			if (dtaux3 < 0)
				dtaux3 = 0;
			else
				buffer.blit(text, 121, 100, destXp3+Xl, destYl , 4, 11, destWl, destHl, 10, false);
		}

		if (dtaux4 > 0)
		{
			dtaux4 -= dt;

			if (dtaux4 < 0)
				dtaux4 = 0;
			else
				buffer.blit(text, 121, 100, destXp4+Xl, destYl , 4, 11, destWl, destHl, 10, false);
		}

		// p goes from 1 down in steps of 0.1, so only the lower 1-p of the 22-row source strip and
		// of destH2 is drawn. For p = 0.7 that is 6 rows from source row 37, placed 0.7*destH2
		// below destY2. The sprite drawn next covers it.
		float de = p*22;//cima
		
		buffer.blit(text, 94, (int) (22+de), destX2, (int) (destY2+destH2*p), 34, (int) (22-(22*p)), destW2, (int) (destH2-(p*destH2)), 10, false);
	
		buffer.blit(text, 44, 64, destX, destY, 72, 49, destW, destH, 10, false);
		buffer.blit(text, 94, 0, destX2, destY2, 34, 22, destW2, destH2, 10, false);

		buffer.blit(text, 117, 67, destXp1, destYp1, 11, 15, destWp, destHp1, 10, false);
		buffer.blit(text, 117, 85, destXp2, destYp2, 11, 15, destWp, destHp2, 10, false);
		buffer.blit(text, 117, 67, destXp3, destYp3, 11, 15, destWp, destHp3, 10, false);
		buffer.blit(text, 117, 85, destXp4, destYp4, 11, 15, destWp, destHp4, 10, false);
	}

	public static void entradaXY(boolean click,boolean multi,float x,float y,float x2,float y2,boolean multi2)
	{
		// A handle not held returns to its resting height.
		if (!selecp1)
			destHp1 = destHp;
		
		if (!selecp2)
			destHp2 = destHp;
		
		if (!selecp3)
			destHp3 = destHp;
		
		if (!selecp4)
			destHp4 = destHp;
		
		if (click && !multi)
		{
			// The hit area widens by bordinha on each side and bordinha2 above. y1sel is shared,
			// so the last handle hit sets the drag origin for all of them.
			if (x >= destXp1-bordinha && x <= destXp1+destWp+bordinha &&
					y >= destYp1-bordinha2 && y <= destYp1+destHp1)
			{
				///selecionou um
				selecp1 = true;
				y1sel = y;
			}
			
			if (x >= destXp2-bordinha && x <= destXp2+destWp+bordinha &&
					y >= destYp2-bordinha2 && y <= destYp2+destHp2)
			{
				///selecionou um
				selecp2 = true;
				y1sel = y;
			}
			
			if (x >= destXp3-bordinha && x <= destXp3+destWp+bordinha &&
					y >= destYp3-bordinha2 && y <= destYp3+destHp3)
			{
				///selecionou um
				selecp3 = true;
				y1sel = y;
			}
			
			if (x >= destXp4-bordinha && x <= destXp4+destWp+bordinha &&
					y >= destYp4-bordinha2 && y <= destYp4+destHp4)
			{
				///selecionou um
				selecp4 = true;
				y1sel = y;
			}
		}

		if (multi)
		{
			// Stretching starts only below the handle's resting bottom, with n measured from the
			// press point. Past tampest the handle is capped, released and counted.
			if (selecp1 && y >= destYp1+destHp)
			{
				int n = (int) (y - y1sel);
				
				if (n > 0)//puxou pra baixo
				{
					destHp1 = destHp + n;
					
					if (n > tampest)
					{
						destHp1 = destHp + tampest;
						selecp1 = false;
						soltaleite(1);
					}
				}
			}
			
			if (selecp2 && y >= destYp2 + destHp)
			{
				int n = (int) (y - y1sel);

				if (n > 0)//puxou pra baixo
				{
					destHp2 = destHp + n;
					
					if (n > tampest)
					{
						destHp2 = destHp + tampest;
						selecp2 = false;
						soltaleite(2);
					}
				}
			}
			
			if (selecp3 && y >= destYp3 + destHp)
			{
				int n = (int) (y - y1sel);

				if (n > 0)//puxou pra baixo
				{
					destHp3 = destHp + n;
					
					if (n > tampest)
					{
						destHp3 = destHp + tampest;
						selecp3 = false;
						soltaleite(3);
					}
				}
			}
			
			if (selecp4 && y >= destYp4 + destHp)
			{
				int n = (int) (y - y1sel);

				if (n > 0)//puxou pra baixo
				{
					destHp4 = destHp + n;
					
					if (n > tampest)
					{
						destHp4 = destHp + tampest;
						selecp4 = false;
						soltaleite(4);
					}
				}
			}
		}
		
		if (!click && !multi)
		{
			selecp1 = false;
			selecp2 = false;
			selecp3 = false;
			selecp4 = false;
		}
	}

	
	public static void finished(boolean tipo)
	{
		lastqual = -1 ;
		 p = 1 ;
		quant = 0;

		dtaux1 = 0;
		dtaux2 = 0;
		dtaux3 = 0;
		dtaux4 = 0;

		selecp1 = false;
		selecp2 = false;
		selecp3 = false;
		selecp4 = false;
		
		MRenderer.terminoudeleite(tipo);
	}
	
	private static void soltaleite(int quala)
	{
		
		// A pull on the same handle as the last counted one is not counted and clears lastqual, so
		// pulls on 1, 1, 1 count the first and the third.
		if (quala != lastqual){
			
			lastqual = quala;

			quant++;
			
			// quant is an int, so ceil changes nothing and p = (10-quant)/10; quant 3 gives 0.7.
			p = (float) Math.ceil(10-(quant));
			p /= 10;

			if (quant >= 10)
			{
				finished(true);
				return;
			}
			
			if (quala == 1)
				dtaux1 = dttominus;
			if (quala == 2)
				dtaux2 = dttominus;
			if (quala == 3)
				dtaux3 = dttominus;
			if (quala == 4)
				dtaux4 = dttominus;

			ManejaEfeitos.leite();
			
			
		}else{
			lastqual = -1;
		}
		
	}
	
}
