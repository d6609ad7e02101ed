package com.cysalia.marcelo.lostminer.menus;
import com.cysalia.marcelo.lostminer.globalvalues.BlocosTipos;
import com.cysalia.marcelo.lostminer.globalvalues.OtherTipos;
import com.cysalia.marcelo.lostminer.itens.ShopManager;
import com.threed.jpct.FrameBuffer;
import com.threed.jpct.RGBColor;
import com.threed.jpct.Texture;

import raft.glfont.android.AGLFont;
import raft.glfont.android.Rectangle;

/**
 * Draws the furnace, chest, anvil and shop grids, with 12 slots each, from parallel per-slot
 * arrays. In those arrays an id of 0 is an empty slot, the _aux flag picks the block atlas over
 * the item atlas, and a durability of -1 means no bar.
 */
public class InventoryGui 
{
	//INVENTARIO PRINCIPAL DA CAIXA
	private int[] baupagina;
	private int[] baudurab;
	private boolean[] baupagina_aux;
	private int[] bauquantidade;
	//ITENS DA FORNALHA
	private int[] fornodurab;
	private int[] fornopagina;
	private boolean[] fornopagina_aux;
	private int[] fornoquantidade;
	//ITENS DA BIGORNA
	private int[] envildurab;
	private int[] envilpagina;
	private boolean[] envilpagina_aux;
	private int[] envilquantidade;
	//LOJA
	private int[] shoppagina;
	private int[] shopdurab;
	private boolean[] shoppagina_aux;
	private int[] shopquantidade;
	
	
	private RGBColor cor_w=new RGBColor(255,255,255);
	private Texture guis=null;
	private Texture blocos=null;
	private Texture itens=null;
	private int transpMax=10;

	public boolean pode_usar_shop=false;
	private int posicao_item_carregado=-1;
	private int box_origem_carregado=-1;
	private Rectangle r_aux=new Rectangle();
	
	//GRID INVENTARIO
	private int[] boxCraftXs=new int[12];
	private int[] boxCraftYs=new int[12];
	
	//AUXILIAR
	private int xoff_block;
	private int yoff_block;
	private int destWH2;
	private int destWH3;
	private int destHbarrinha;
	
	private AGLFont glFont;
	
	

	public void blit_forno(FrameBuffer fb, float zDepth)
	{
		boolean item_active;
		float durab;
		int coluna,linha,transparencia;
		for(int i=0;i<12;i++)
		{
			// Only slot 11 can show as carried, and only when the carried item came from box 2 at
			// position 11. It is then drawn faded (transparency 3) and its count or durability is
			// hidden.
			if(box_origem_carregado==2 && posicao_item_carregado==11 && i==11)
				item_active=true;
			else
				item_active=false;
			
			if(!fornopagina_aux[i])//Nao eh bloco
			{
				if(fornopagina[i]!=0)
				{
					//Somente para itens 2D
					coluna=OtherTipos.getColuna(fornopagina[i]);
					linha=OtherTipos.getLinha(fornopagina[i]);
					transparencia=(item_active) ? 3 : transpMax;
					// Atlas cells are 16x16, so column and row are scaled by 16 to get the source
					// corner.
					fb.blit(itens, coluna*16, linha*16, boxCraftXs[i], boxCraftYs[i] ,16, 16, destWH2, destWH2, transparencia, false);
					
					if(!item_active)
					{
						if(OtherTipos.isColecionavel(fornopagina[i]))
						{
							String str=""+fornoquantidade[i];
							r_aux=glFont.getStringBounds(str, r_aux);
							// The count is right-aligned to the slot's right edge and placed at
							// its bottom, for example x = 100 + 48 - 20 = 128 for a 20px-wide
							// string in a 48px slot at x 100.
							glFont.blitString(fb, str, boxCraftXs[i]+destWH2-r_aux.width, boxCraftYs[i]+destWH2, transpMax, cor_w);
						}
						else
						{
							if(fornodurab[i]!=-1)
							{
								// The ratio is capped at 1 so the filled bar never grows past the
								// full-bar background. For example, 30 of 60 gives 0.5, which
								// fills 24px of a 48px slot.
								durab=(float)fornodurab[i]/(float)OtherTipos.maxGastavel(fornopagina[i], false);
								if(durab>1.0f)
									durab=1.0f;
								//barrinha de maxima
								fb.blit(guis, 50, 6, boxCraftXs[i], boxCraftYs[i]+destWH2-destHbarrinha, 6, 6, destWH2, destHbarrinha, transpMax, false);
								//barrinha preenchida
								fb.blit(guis, 50, 0, boxCraftXs[i], boxCraftYs[i]+destWH2-destHbarrinha, 6, 6, (int)(destWH2*durab), destHbarrinha, transpMax, false);
							}
						}
					}
				}
			}
			else//eh bloco, tem q ver se ehEscada
			{
				if(fornopagina[i]!=0)
				{
					boolean ehEscada=(BlocosTipos.ehEscada(fornopagina[i])!=0);
					coluna=BlocosTipos.getColuna(fornopagina[i], 1);
					linha=BlocosTipos.getLinha(fornopagina[i], 1);
					
					if(item_active)
						transparencia=3;
					else
						transparencia=transpMax;
					// A value of -1 draws the block opaque. Only the carried block is faded.
					int t2=(item_active) ? 3 : -1;
					
					// Blocks use their own size (destWH3) and offset inside the slot instead of
					// the item size.
					fb.blit(blocos, coluna*16, linha*16, boxCraftXs[i]+xoff_block, boxCraftYs[i]+yoff_block, 16, 16, destWH3, destWH3, t2, false);
					
					//Sombra qdo eh escada
					if(ehEscada)
						fb.blit(guis, 128, 16, boxCraftXs[i], boxCraftYs[i], 16, 16, destWH2, destWH2, transparencia, false);
					else
						fb.blit(guis, 128, 0, boxCraftXs[i], boxCraftYs[i], 16, 16, destWH2, destWH2, transparencia, false);
					
					if(!item_active)
					{
						String str=""+fornoquantidade[i];
						r_aux=glFont.getStringBounds(str, r_aux);
						glFont.blitString(fb, str, boxCraftXs[i]+destWH2-r_aux.width, boxCraftYs[i]+destWH2, transpMax, cor_w);
					}
				}
			}
		}
	}
	
	/**
	 * Chest grid. Unlike the other grids it never marks a slot as carried, so every slot always
	 * shows its count or bar.
	 */
	public void blit_bau(FrameBuffer fb)
	{
		int coluna,linha;
		for(int i=0;i<12;i++)
		{
			if(!baupagina_aux[i])//Nao eh bloco
			{
				if(baupagina[i]!=0)
				{
					//Somente para itens 2D
					coluna=OtherTipos.getColuna(baupagina[i]);
					linha=OtherTipos.getLinha(baupagina[i]);
					fb.blit(itens, coluna*16, linha*16, boxCraftXs[i], boxCraftYs[i] ,16, 16, destWH2, destWH2, transpMax, false);
					
					if(OtherTipos.isColecionavel(baupagina[i]))
					{
						String str=""+bauquantidade[i];
						r_aux=glFont.getStringBounds(str, r_aux);
						glFont.blitString(fb, str, boxCraftXs[i]+destWH2-r_aux.width, boxCraftYs[i]+destWH2, transpMax, cor_w);
					}
					else
					{
						if(baudurab[i]!=-1)
						{
							float durab=(float)baudurab[i]/(float)OtherTipos.maxGastavel(baupagina[i], false);
							if(durab>1.0f)
								durab=1.0f;
							//barrinha de maxima
							fb.blit(guis, 50, 6, boxCraftXs[i], boxCraftYs[i]+destWH2-destHbarrinha, 6, 6, destWH2, destHbarrinha, transpMax, false);
							//barrinha preenchida
							fb.blit(guis, 50, 0, boxCraftXs[i], boxCraftYs[i]+destWH2-destHbarrinha, 6, 6, (int)(destWH2*durab), destHbarrinha, transpMax, false);
						}
					}	
				}
			}
			else//eh bloco, tem q ver se ehEscada
			{
				if(baupagina[i]!=0)
				{
					// Unlike the other grids, the ladder test here goes through this class's
					// ehEscada with the slot's block flag.
					boolean ehEscada=ehEscada(baupagina[i],baupagina_aux[i]);
					coluna=BlocosTipos.getColuna(baupagina[i], 1);
					linha=BlocosTipos.getLinha(baupagina[i], 1);
					fb.blit(blocos, coluna*16, linha*16, boxCraftXs[i]+xoff_block, boxCraftYs[i]+yoff_block, 16, 16, destWH3, destWH3,-1, false);
					
					if(ehEscada)
						fb.blit(guis, 128, 16, boxCraftXs[i], boxCraftYs[i], 16, 16, destWH2, destWH2, 10, false);
					else
						fb.blit(guis, 128, 0, boxCraftXs[i], boxCraftYs[i], 16, 16, destWH2, destWH2, 10, false);
					
					// Blocks always show a count, even though items only do when collectable.
					String str=""+bauquantidade[i];
					r_aux=glFont.getStringBounds(str, r_aux);
					glFont.blitString(fb, str, boxCraftXs[i]+destWH2-r_aux.width, boxCraftYs[i]+destWH2, transpMax, cor_w);
				}
			}
		}
	}
	
	public void blit_envil(FrameBuffer fb, float zDepth)
	{
		boolean item_active;
		float durab;
		int coluna,linha,transparencia;
		for(int i=0;i<12;i++)
		{
			if(box_origem_carregado==2 && posicao_item_carregado==11 && i==11)
				item_active=true;
			else
				item_active=false;
			
			if(!envilpagina_aux[i])//Nao eh bloco
			{
				if(envilpagina[i]!=0)
				{
					//Somente para itens 2D
					coluna=OtherTipos.getColuna(envilpagina[i]);
					linha=OtherTipos.getLinha(envilpagina[i]);
					transparencia=(item_active) ? 3 : transpMax;
					fb.blit(itens, coluna*16, linha*16, boxCraftXs[i], boxCraftYs[i] ,16, 16, destWH2, destWH2, transparencia, false);
					
					if(!item_active)
					{
						if(OtherTipos.isColecionavel(envilpagina[i]))
						{
							String str=""+envilquantidade[i];
							r_aux=glFont.getStringBounds(str, r_aux);
							glFont.blitString(fb, str, boxCraftXs[i]+destWH2-r_aux.width, boxCraftYs[i]+destWH2, transpMax, cor_w);
						}
						else
						{
							if(envildurab[i]!=-1)
							{
								durab=(float)envildurab[i]/(float)OtherTipos.maxGastavel(envilpagina[i], false);
								if(durab>1.0f)
									durab=1.0f;
								//barrinha de maxima
								fb.blit(guis, 50, 6, boxCraftXs[i], boxCraftYs[i]+destWH2-destHbarrinha, 6, 6, destWH2, destHbarrinha, transpMax, false);
								//barrinha preenchida
								fb.blit(guis, 50, 0, boxCraftXs[i], boxCraftYs[i]+destWH2-destHbarrinha, 6, 6, (int)(destWH2*durab), destHbarrinha, transpMax, false);
							}
						}
					}
				}
			}
			else//eh bloco, tem q ver se ehEscada
			{
				if(envilpagina[i]!=0)
				{
					boolean ehEscada=(BlocosTipos.ehEscada(envilpagina[i])!=0);
					coluna=BlocosTipos.getColuna(envilpagina[i], 1);
					linha=BlocosTipos.getLinha(envilpagina[i], 1);
					
					if(item_active)
						transparencia=3;
					else
						transparencia=transpMax;
					int t2=(item_active) ? 3 : -1;
					
					fb.blit(blocos, coluna*16, linha*16, boxCraftXs[i]+xoff_block, boxCraftYs[i]+yoff_block, 16, 16, destWH3, destWH3, t2, false);
					
					//Sombra qdo eh escada
					if(ehEscada)
						fb.blit(guis, 128, 16, boxCraftXs[i], boxCraftYs[i], 16, 16, destWH2, destWH2, transparencia, false);
					else
						fb.blit(guis, 128, 0, boxCraftXs[i], boxCraftYs[i], 16, 16, destWH2, destWH2, transparencia, false);
					
					if(!item_active)
					{
						String str=""+envilquantidade[i];
						r_aux=glFont.getStringBounds(str, r_aux);
						glFont.blitString(fb, str, boxCraftXs[i]+destWH2-r_aux.width, boxCraftYs[i]+destWH2, transpMax, cor_w);
					}
				}
			}
		}
	}
	
	/**
	 * Shop grid. It is drawn like the furnace and anvil grids, then slot 11 may be overdrawn with
	 * the price.
	 */
	public void blit_shop(FrameBuffer fb, float zDepth)
	{
		boolean item_active;
		float durab;
		int coluna,linha,transparencia;
		for(int i=0;i<12;i++)
		{
			if(box_origem_carregado==2 && posicao_item_carregado==11 && i==11)
				item_active=true;
			else
				item_active=false;
			
			if(!shoppagina_aux[i])//Nao eh bloco
			{
				if(shoppagina[i]!=0)
				{
					//Somente para itens 2D
					coluna=OtherTipos.getColuna(shoppagina[i]);
					linha=OtherTipos.getLinha(shoppagina[i]);
					transparencia=(item_active) ? 3 : transpMax;
					fb.blit(itens, coluna*16, linha*16, boxCraftXs[i], boxCraftYs[i] ,16, 16, destWH2, destWH2, transparencia, false);
					
					if(!item_active)
					{
						if(OtherTipos.isColecionavel(shoppagina[i]))
						{
							String str=""+shopquantidade[i];
							r_aux=glFont.getStringBounds(str, r_aux);
							glFont.blitString(fb, str, boxCraftXs[i]+destWH2-r_aux.width, boxCraftYs[i]+destWH2, transpMax, cor_w);
						}
						else
						{
							if(shopdurab[i]!=-1)
							{
								durab=(float)shopdurab[i]/(float)OtherTipos.maxGastavel(shoppagina[i], false);
								if(durab>1.0f)
									durab=1.0f;
								//barrinha de maxima
								fb.blit(guis, 50, 6, boxCraftXs[i], boxCraftYs[i]+destWH2-destHbarrinha, 6, 6, destWH2, destHbarrinha, transpMax, false);
								//barrinha preenchida
								fb.blit(guis, 50, 0, boxCraftXs[i], boxCraftYs[i]+destWH2-destHbarrinha, 6, 6, (int)(destWH2*durab), destHbarrinha, transpMax, false);
							}
						}
					}
				}
			}
			else//eh bloco, tem q ver se ehEscada
			{
				if(shoppagina[i]!=0)
				{
					boolean ehEscada=(BlocosTipos.ehEscada(shoppagina[i])!=0);
					coluna=BlocosTipos.getColuna(shoppagina[i], 1);
					linha=BlocosTipos.getLinha(shoppagina[i], 1);
					
					if(item_active)
						transparencia=3;
					else
						transparencia=transpMax;
					int t2=(item_active) ? 3 : -1;
					
					fb.blit(blocos, coluna*16, linha*16, boxCraftXs[i]+xoff_block, boxCraftYs[i]+yoff_block, 16, 16, destWH3, destWH3, t2, false);
					
					//Sombra qdo eh escada
					if(ehEscada)
						fb.blit(guis, 128, 16, boxCraftXs[i], boxCraftYs[i], 16, 16, destWH2, destWH2, transparencia, false);
					else
						fb.blit(guis, 128, 0, boxCraftXs[i], boxCraftYs[i], 16, 16, destWH2, destWH2, transparencia, false);
					
					if(!item_active)
					{
						String str=""+shopquantidade[i];
						r_aux=glFont.getStringBounds(str, r_aux);
						glFont.blitString(fb, str, boxCraftXs[i]+destWH2-r_aux.width, boxCraftYs[i]+destWH2, transpMax, cor_w);
					}
				}
			}
		}
		
		// This runs after the slot loop, so when the shop can be used, the price icon and number
		// cover whatever slot 11 drew. It is skipped entirely otherwise.
		if(pode_usar_shop)
		{
			// Called on every draw, so the price shown follows the current shop state.
			int resultado=ShopManager.calculaPreco();
			
			fb.blit(itens, 9*16, 3*16, boxCraftXs[11], boxCraftYs[11] ,16, 16, destWH2, destWH2, transpMax, false);
			
			String str=""+resultado;
			r_aux=glFont.getStringBounds(str, r_aux);
			glFont.blitString(fb, str, boxCraftXs[11]+destWH2-r_aux.width, boxCraftYs[11]+destWH2, transpMax, cor_w);
		}
	}
}
