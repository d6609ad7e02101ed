/*
 * Draws a centred dialog panel with an input slot, an arrow, an output slot and two buttons,
 * blitted from the "guis" atlas with icons taken from the terrain, itens and anim textures. The
 * constructor computes the layout once, scaling atlas sizes with GameConfigs.getCorrecterTam.
 * setVars picks the button pair, loads the current offer from an optional TraderInvent, and calls
 * setIn and setOut to resolve each slot's atlas cell, kind and durability. Each frame, blit draws
 * the panel from that state; touch records hover over the arrows and buttons, and soltou acts on
 * release. botao1 stays null until setVars runs, so setVars must come before blit, touch or
 * soltou.
 */
package com.cysalia.marcelo.lostminer.menus;

import com.cysalia.marcelo.lostminer.R;
import com.cysalia.marcelo.lostminer.globalvalues.BlocosTipos;
import com.cysalia.marcelo.lostminer.globalvalues.MobsValues;
import com.cysalia.marcelo.lostminer.globalvalues.OtherTipos;
import com.cysalia.marcelo.lostminer.globalvalues.Textos;
import com.cysalia.marcelo.lostminer.mobs.actions.TraderInvent;
import com.cysalia.marcelo.lostminer.utils.ManejaEfeitos;
import com.threed.jpct.FrameBuffer;
import com.threed.jpct.RGBColor;
import com.threed.jpct.Texture;
import com.threed.jpct.TextureManager;

import raft.glfont.android.AGLFont;
import raft.glfont.android.Rectangle;

public class SpeakTradeBlit {

	/**
	 * Placeholder only: the constructor replaces it with the scaled width 149, and it is used only
	 * to derive largura.
	 */
	private int Wpag=48;
		
	/**
	 * When true, the prev/next arrows are neither drawn nor touchable.
	 */
	public boolean ehQuest = false;
	public boolean ehVideo = false;
	public boolean ehMob = false;
	
	public int idIn = 0;
	public boolean ehBoxIn=false;
	public int quantIn=0;
	
	public int idOut = 0;
	public boolean ehBoxOut=false;
	public int quantOut=0;
	
	/**
	 * -1 means no durability bar; otherwise it holds OtherTipos.maxGastavel for the item.
	 */
	private int durabIn,durabOut;
	private String quantInS,quantOutS;
	
	private int inLin,inCol,outLin,outCol;
	/**
	 * Slot kind that picks the drawing routine: -1 video, 0 item, 1 block, 2 mob. tipoOut is only
	 * ever 0 or 1.
	 */
	private int tipoIn,tipoOut;
	
	private Texture blocos = null;
	private Texture itens = null;
	private Texture mobs = null;
	
	private int fbW;
	
	/**
	 * Offset of a 16px icon inside a slot frame; the boxaux pair offsets the smaller block face
	 * inside its box overlay.
	 */
	private int Xinner = 0;
	private int Yinner = 0;
	
	private int Xinner_boxaux = 0;
	private int Yinner_boxaux = 0;
	
	private boolean ehEscadaIn = false;
	private boolean ehEscadaOut = false;
	
	/**
	 * hasPrev and hasNext mirror the trader's paging; onPrev and onNext are set by touch while a
	 * finger is over an arrow and are cleared in soltou.
	 */
	private boolean hasPrev = false;
	private boolean hasNext = false;
	private boolean onPrev = false;
	private boolean onNext = false;
	
	private RGBColor cor_w = new RGBColor(255,255,255);
	
	private AGLFont glFont;
	private AGLFont glFont2;
	
	private Texture guis;
	private int H,destH,destH2;
	private int pixel;
	private int tseta;
	private int altura_borda1;
	
	/**
	 * Plain names are source sizes in atlas pixels; the "dest" variants are the same sizes scaled
	 * for the screen.
	 */
	public int tamQ,tamQdest,Ws,Hs,Wsdest,Hsdest,Wpn,Hpn,Wpndest,Hpndest;
	
	private int destWHinner,destWHinner_boxaux,destHbarrinha;
	
	private int destY;
	
	private com.cysalia.marcelo.lostminer.menus.Button_aux botao1,botao2;
	/**
	 * Scratch rectangle reused for string bounds; blit_quantidade overwrites it every frame.
	 */
	private Rectangle r;
	private TraderInvent trader;
	
	/**
	 * Both pairs share the same positions: the _alt labels are used for quests and the _1 labels
	 * otherwise.
	 */
	private com.cysalia.marcelo.lostminer.menus.Button_aux botao1_1,botao1_alt,botao2_1,botao2_alt;
	
	private int altura,largura;
	/**
	 * The "2" positions are where icons are drawn, and they start equal to the slot frame
	 * positions.
	 */
	public int posYQa,posXQa,posYQb,posYs,posXs,posXQb,posXprev,posXnext,posYpn;
	public int posXQa2,posYQa2,posXQb2,posYQb2;
	
	public SpeakTradeBlit(AGLFont glFont,AGLFont glFont2,FrameBuffer fb){
		
		this.glFont=glFont;
		this.glFont2=glFont2;
		
		guis=TextureManager.getInstance().getTexture("guis");
		blocos=TextureManager.getInstance().getTexture("terrain");
		itens=TextureManager.getInstance().getTexture("itens");
		mobs=TextureManager.getInstance().getTexture("anim");
		
		// Read once, so the layout does not follow later changes in framebuffer size.
		fbW=fb.getWidth();
		
		H=42;
		destH=com.cysalia.marcelo.lostminer.globalvalues.GameConfigs.getCorrecterTam(H);
		destH2=com.cysalia.marcelo.lostminer.globalvalues.GameConfigs.getCorrecterTam(23+2);
		Wpag=com.cysalia.marcelo.lostminer.globalvalues.GameConfigs.getCorrecterTam(149);
		int margemY=com.cysalia.marcelo.lostminer.globalvalues.GameConfigs.getCorrecterTam(13);
		pixel=com.cysalia.marcelo.lostminer.globalvalues.GameConfigs.getCorrecterTam(1);
		tseta=com.cysalia.marcelo.lostminer.globalvalues.GameConfigs.getCorrecterTam(5);
		altura_borda1=com.cysalia.marcelo.lostminer.globalvalues.GameConfigs.getCorrecterTam(3);
		int H_painel=com.cysalia.marcelo.lostminer.globalvalues.GameConfigs.getCorrecterTam(99);
				
		tamQ=20;
		tamQdest=com.cysalia.marcelo.lostminer.globalvalues.GameConfigs.getCorrecterTam(tamQ);
		Ws=27;Hs=10;
		Wsdest=com.cysalia.marcelo.lostminer.globalvalues.GameConfigs.getCorrecterTam(Ws);
		Hsdest=com.cysalia.marcelo.lostminer.globalvalues.GameConfigs.getCorrecterTam(Hs);
		int esquerdaQuads=com.cysalia.marcelo.lostminer.globalvalues.GameConfigs.getCorrecterTam(5);
		
		int folgaQSeta=com.cysalia.marcelo.lostminer.globalvalues.GameConfigs.getCorrecterTam(4);
		
		Wpn=14;Hpn=12;
		Wpndest=com.cysalia.marcelo.lostminer.globalvalues.GameConfigs.getCorrecterTam(Wpn);
		Hpndest=com.cysalia.marcelo.lostminer.globalvalues.GameConfigs.getCorrecterTam(Hpn);
		
		Xinner=com.cysalia.marcelo.lostminer.globalvalues.GameConfigs.getCorrecterTam(2);
		Yinner=com.cysalia.marcelo.lostminer.globalvalues.GameConfigs.getCorrecterTam(2);
		
		Xinner_boxaux=com.cysalia.marcelo.lostminer.globalvalues.GameConfigs.getCorrecterTam(4);
		Yinner_boxaux=com.cysalia.marcelo.lostminer.globalvalues.GameConfigs.getCorrecterTam(7);
		
		destWHinner=com.cysalia.marcelo.lostminer.globalvalues.GameConfigs.getCorrecterTam(16);
		destWHinner_boxaux=com.cysalia.marcelo.lostminer.globalvalues.GameConfigs.getCorrecterTam(9);
		
		destHbarrinha=com.cysalia.marcelo.lostminer.globalvalues.GameConfigs.getCorrecterTam(2);;
		
		// Centres a panel of scaled height 99 vertically on the screen.
		destY=(fb.getHeight()/2-H_painel/2);
						
		r=new Rectangle();
		// Both buttons are sized from the bounds of "CANCEL", whatever their actual labels are.
		r=glFont2.getStringBounds("CANCEL", r);
		int xCancel=r.width/2;
		int altura_cancel=r.height*2;
		int borda=r.height/4;
		int y_botoes=destY+destH+destH2-margemY-altura_cancel/2;
		int Xbotoes1=altura_cancel*8/32;
		
		// The buttons mirror each other around the screen centre at offset xCancel+Xbotoes1+borda:
		// botao1 on the right, botao2 on the left.
		botao1_1=new com.cysalia.marcelo.lostminer.menus.Button_aux(guis, Textos.getString(R.string.ui76), fb.getWidth()/2+xCancel+Xbotoes1+borda, y_botoes, r.width, altura_cancel);
		botao1_alt=new com.cysalia.marcelo.lostminer.menus.Button_aux(guis, Textos.getString(R.string.ui9), fb.getWidth()/2+xCancel+Xbotoes1+borda, y_botoes,r.width, altura_cancel);
		
		botao2_1=new com.cysalia.marcelo.lostminer.menus.Button_aux(guis, Textos.getString(R.string.ui77), fb.getWidth()/2-xCancel-Xbotoes1-borda, y_botoes, r.width, altura_cancel);
		botao2_alt=new com.cysalia.marcelo.lostminer.menus.Button_aux(guis, Textos.getString(R.string.ui8), fb.getWidth()/2-xCancel-Xbotoes1-borda, y_botoes, r.width, altura_cancel);
		
		botao2=botao2_1;
		
		altura=altura_cancel*2+altura_borda1*2+altura_cancel/2+borda;
		
		r=glFont2.getStringBounds("A", r);
		
		// Rounds Wpag down to a whole number of letter widths and adds two letters, e.g. Wpag 149
		// with width 8 gives (18+2)*8 = 160.
		largura=(Wpag/r.width+2)*r.width;
		
		posYQa=destY+(y_botoes-altura_cancel/2-destY)/2-Hsdest/2;
		posYQa=destY+folgaQSeta*2;
		// The two largura/2 terms cancel, so this centres the group of two slots, two gaps and the
		// arrow on fbW/2. At scale 1 the group is 20+4+27+4+20 = 75, so posXQa = fbW/2-37.
		posXQa=fbW/2-(largura/2)+largura/2-(folgaQSeta*2+Wsdest+tamQdest*2)/2;
		posYQb=posYQa;
		posYs=posYQa+esquerdaQuads;
		posXs=posXQa+tamQdest+folgaQSeta;
		posXQb=posXs+Wsdest+folgaQSeta;
		// The arrows sit esquerdaQuads inside the left and right edges of the panel.
		posXprev=fbW/2-(largura/2)+esquerdaQuads;
		posXnext=fbW/2+largura/2-esquerdaQuads-Wpndest;
		// Centres the arrow buttons vertically against the slot frames.
		posYpn=(tamQdest-Hpndest)/2+posYQa;
		
		posXQa2=posXQa;
		posYQa2=posYQa;
		posXQb2=posXQb;
		posYQb2=posYQb;
	}

	/**
	 * A video uses the fixed item cell 342 and shows no quantity. A mob uses its first animation
	 * cell. ehEscadaIn is updated only for blocks, which are the only case that reads it.
	 */
	public void setIn(int id,boolean ehBox,int quant,boolean ehMob,boolean ehVideo){
		
		this.ehMob=ehMob;
		
		idIn=id;
		ehBoxIn=ehBox;
		quantIn=quant;
		durabIn=-1;

		// Built once here and reused by blit every frame.
		quantInS=""+quantIn;
		if(ehVideo){
			tipoIn=-1;
			inLin=OtherTipos.getLinha(342);
			inCol=OtherTipos.getColuna(342);
		}else if(ehMob){
			tipoIn=2;
			inLin=MobsValues.getLinhaInicial(id);
			inCol=MobsValues.getColunaInicial(id);
		}else if(!ehBox){
			tipoIn=0;
			inLin=OtherTipos.getLinha(id);
			inCol=OtherTipos.getColuna(id);
			durabIn=OtherTipos.maxGastavel(id, false);
		}else{
			tipoIn=1;
			inLin=BlocosTipos.getLinha(id,1);
			inCol=BlocosTipos.getColuna(id,1);
			ehEscadaIn=BlocosTipos.ehEscada(id)!=0;
		}
	}
	
	/**
	 * Same resolution as setIn, except that the output can only be an item or a block.
	 */
	public void setOut(int id,boolean ehBox,int quant){
	
		idOut=id;
		ehBoxOut=ehBox;
		quantOut=quant;
		quantOutS=""+quantOut;
		durabOut=-1;
		
		if(!ehBox){
			tipoOut=0;
			outLin=OtherTipos.getLinha(id);
			outCol=OtherTipos.getColuna(id);
			durabOut=OtherTipos.maxGastavel(id, false);
		}else{
			tipoOut=1;
			outLin=BlocosTipos.getLinha(id,1);
			outCol=BlocosTipos.getColuna(id,1);
			ehEscadaOut=BlocosTipos.ehEscada(id)!=0;
		}
	}
	
	/**
	 * With a trader, its current offer replaces the id, box and quantity arguments, and ehMob is
	 * forced false. The button labels follow the ehQuest argument, while this.ehQuest, which video
	 * also turns on, controls the arrows.
	 */
	public void setVars(boolean ehQuest,int idIn,boolean ehBoxIn,int quantIn,boolean ehMob,int idOut,boolean ehBoxOut,int quantOut,TraderInvent trader,boolean ehVideo){
		
		this.ehQuest=ehQuest;
		this.ehVideo=ehVideo;
		
		if(ehVideo){
			this.ehQuest=true;
		}
		
		if(ehQuest){
			botao1=botao1_alt;
			botao2=botao2_alt;
		}else{
			botao1=botao1_1;
			botao2=botao2_1;
		}
		
		if(trader!=null){
			this.trader=trader;
			// Called before inId and the other offer fields are read.
			trader.startConv();
			
			idIn=trader.inId;
			ehBoxIn=trader.inehBox;
			quantIn=trader.inPackQ;
			ehMob=false;
			idOut=trader.outId;
			ehBoxOut=trader.outehBox;
			quantOut=trader.outPackQ;
			
			hasPrev=trader.hasPrev();
			hasNext=trader.hasNext();
		}
		
		setIn(idIn,ehBoxIn,quantIn,ehMob,ehVideo);
		setOut(idOut, ehBoxOut, quantOut);
	}
	
	/**
	 * Background and border strips are stretched from 1- or 3-texel atlas slices, and the corners
	 * are 3x3. Each border overlaps the body by one scaled pixel. A small tseta marker is placed
	 * at bottom centre.
	 */
	public void blit(FrameBuffer fb){
		
		fb.blit(guis, 5, 236, fbW/2-largura/2, destY, 1, 1, largura, altura, 10,false);
		fb.blit(guis, 5, 232, fbW/2-largura/2, destY-altura_borda1+pixel, 1, 3, largura, altura_borda1, 10,false);
		fb.blit(guis, 5, 250, fbW/2-largura/2, destY+altura-pixel, 1, 3, largura, altura_borda1, 10,false);
		
		fb.blit(guis, 1, 236, fbW/2-largura/2-altura_borda1, destY, 3, 1, altura_borda1, altura, 10,false);
		fb.blit(guis, 49, 236, fbW/2+largura/2, destY, 3, 1, altura_borda1, altura, 10,false);
		
		fb.blit(guis, 1, 232, fbW/2-largura/2-altura_borda1, destY-altura_borda1+pixel, 3, 3, altura_borda1, altura_borda1, 10,false);
		fb.blit(guis, 49, 232, fbW/2+largura/2, destY-altura_borda1+pixel, 3, 3, altura_borda1, altura_borda1, 10,false);
		fb.blit(guis, 1, 250, fbW/2-largura/2-altura_borda1, destY+altura-pixel, 3, 3, altura_borda1, altura_borda1, 10,false);
		fb.blit(guis, 49, 250, fbW/2+largura/2, destY+altura-pixel, 3, 3, altura_borda1, altura_borda1, 10,false);
		
		fb.blit(guis, 54, 250, fbW/2-tseta/2, destY+altura-pixel, 5, 5, tseta, tseta, 10,false);
		
		botao1.blit(fb, r, guis, glFont2, 10);
		botao2.blit(fb, r, guis, glFont2, 10);
		
		fb.blit(guis,0, 127, posXQa,posYQa, tamQ,tamQ, tamQdest,tamQdest, 10,false);
		fb.blit(guis,0, 148, posXs,posYs, Ws,Hs, Wsdest,Hsdest, 10,false);
		fb.blit(guis,0, 127, posXQb,posYQb, tamQ,tamQ, tamQdest,tamQdest, 10,false);

		// Each arrow has three cells: 118 disabled, 100 hovered, 82 normal; prev uses atlas row
		// 100 and next uses row 82.
		if(!ehQuest){
			
			if(hasPrev){
				if(onPrev){
					fb.blit(guis,100, 100, posXprev,posYpn, Wpn,Hpn, Wpndest,Hpndest, 10,false);
				}else{
					fb.blit(guis,82, 100, posXprev,posYpn, Wpn,Hpn, Wpndest,Hpndest, 10,false);
				}
			}else{
				fb.blit(guis,118, 100, posXprev,posYpn, Wpn,Hpn, Wpndest,Hpndest, 10,false);
			}
			if(hasNext){
				if(onNext){
					fb.blit(guis,100, 82, posXnext,posYpn, Wpn,Hpn, Wpndest,Hpndest, 10,false);
				}else{
					fb.blit(guis,82, 82, posXnext,posYpn, Wpn,Hpn, Wpndest,Hpndest, 10,false);
				}
			}else{
				fb.blit(guis,118, 82, posXnext,posYpn, Wpn,Hpn, Wpndest,Hpndest, 10,false);
			}
		}
		
		// Any tipoIn other than -1, 0 or 1 (in practice 2) is drawn as a mob.
		if(tipoIn==0){
			blit_item(fb, posXQa2, posYQa2, quantInS, idIn, durabIn, inLin, inCol);
		}else if(tipoIn==1){
			blit_bloco(fb, posXQa2, posYQa2, quantInS, inLin, inCol,ehEscadaIn);
		}else if(tipoIn==-1){
			blit_video(fb, posXQa2, posYQa2, inLin, inCol);
		}else{
			blit_mob(fb, posXQa2, posYQa2, quantInS, inLin, inCol);
		}
		
		if(tipoOut==0){
			blit_item(fb, posXQb2, posYQb2, quantOutS, idOut, durabOut, outLin, outCol);
		}else{
			blit_bloco(fb, posXQb2, posYQb2, quantOutS, outLin, outCol,ehEscadaOut);
		}
	}
	
	/**
	 * Bounds are inclusive. The press sound plays only when a finger enters an arrow, not on each
	 * move. Always returns false.
	 */
	public boolean touch(int toque_id,boolean ehPressionado,float x,float y){
		
		if(!ehQuest){
			if(hasPrev){
				if(x>=posXprev && x<=posXprev+Wpndest
						&& y>=posYpn && y<=posYpn+Hpndest){
					if(!onPrev){
						ManejaEfeitos.pressMini(true);
						onPrev=true;
					}
				}else{
					onPrev=false;
				}
			}
			
			if(hasNext){
				if(x>=posXnext && x<=posXnext+Wpndest
						&& y>=posYpn && y<=posYpn+Hpndest){
					if(!onNext){
						ManejaEfeitos.pressMini(true);
						onNext=true;
					}
				}else{
					onNext=false;
				}
			}
		}
		
		// The buttons receive every touch, in quest mode as well.
		botao1.has_touch((int)x, (int)y);
		botao2.has_touch((int)x, (int)y);
		return false;
	}
	
	/**
	 * Takes the 16x16 cell at (inCol*16, inLin*16) of the anim atlas and scales it to destWHinner.
	 */
	private void blit_mob(FrameBuffer fb,int Xquadro,int Yquadro,String quant,int inLin,int inCol){
		fb.blit(mobs, inCol*16, inLin*16, Xquadro+Xinner, Yquadro+Yinner,16,16, destWHinner,destWHinner, 10,false);
		blit_quantidade(fb, Xquadro, Yquadro, quant);
	}
	private void blit_video(FrameBuffer fb,int Xquadro,int Yquadro,int inLin,int inCol){
		fb.blit(itens, inCol*16, inLin*16, Xquadro+Xinner, Yquadro+Yinner,16,16, destWHinner,destWHinner, 10,false);
	}
	
	/**
	 * Collectibles show their quantity and no bar; other items show no quantity, only a bar when
	 * durabilidade is not -1.
	 */
	private void blit_item(FrameBuffer fb,int Xquadro,int Yquadro,String quant,int idItem,int durabilidade,int inLin,int inCol){
		fb.blit(itens, inCol*16, inLin*16, Xquadro+Xinner, Yquadro+Yinner,16,16, destWHinner,destWHinner, 10,false);
		
		if(OtherTipos.isColecionavel(idItem)){
			blit_quantidade(fb, Xquadro, Yquadro, quant);
			return;
		}
		
		if(durabilidade!=-1){//item gastavel:
			// When durabilidade equals the maximum, as setIn and setOut pass it, ticks is 1.0 and
			// the fill spans the full destWHinner.
			float ticks=(float)durabilidade/(float)OtherTipos.maxGastavel(idItem,false);
			fb.blit(guis,50, 6, Xquadro+Xinner, Yquadro+Yinner+destWHinner-destHbarrinha, 6,6, destWHinner,destHbarrinha, 10,false);//fundo da barrinha
			fb.blit(guis,50, 0, Xquadro+Xinner, Yquadro+Yinner+destWHinner-destHbarrinha, 6,6, (int)(destWHinner*ticks),destHbarrinha, 10,false);//preenchimento da barrinha
		}	
	}
	
	private void blit_bloco(FrameBuffer fb,int Xquadro,int Yquadro,String quant,int inLin,int inCol,boolean ehEscada){
		// Transparency value -1 draws the block face opaque before the guis box overlay is drawn
		// over it; the overlay at atlas row 16 marks ladders.
		fb.blit(blocos,inCol*16, inLin*16, Xquadro+Xinner_boxaux, Yquadro+Yinner_boxaux,16,16, destWHinner_boxaux,destWHinner_boxaux, -1,false);
		if(ehEscada){
			fb.blit(guis,128, 16, Xquadro+Xinner, Yquadro+Yinner,16,16, destWHinner,destWHinner, 10,false);
		}else{
			fb.blit(guis,128, 0, Xquadro+Xinner, Yquadro+Yinner,16,16, destWHinner,destWHinner, 10,false);
		}
		
		blit_quantidade(fb, Xquadro, Yquadro, quant);
	}
	
	/**
	 * Right-aligns the number to the icon's right edge at the icon's bottom, e.g. a 10px-wide "64"
	 * starts at Xquadro+Xinner+destWHinner-10.
	 */
	private void blit_quantidade(FrameBuffer fb,int Xquadro,int Yquadro,String quant){
		r=glFont.getStringBounds(quant, r);
		glFont.blitString(fb, quant, Xquadro+Xinner+destWHinner-r.width, Yquadro+Yinner+destWHinner, 10, cor_w);
	}
	
	/**
	 * Needs a non-null trader, so it works only after setVars was given one. It moves the trader,
	 * then redraws both slots and refreshes the arrow availability.
	 */
	public void clicouPrev(){
		
		System.out.println("clicou Prev");
		trader.getPrev();
		
		setIn(trader.inId,trader.inehBox,trader.inPackQ,false,false);
		setOut(trader.outId, trader.outehBox, trader.outPackQ);
		hasPrev=trader.hasPrev();
		hasNext=trader.hasNext();
	}
	
	public void clicouNext(){
		
		System.out.println("clicou Next");
		trader.getNext();
		
		setIn(trader.inId,trader.inehBox,trader.inPackQ,false,false);
		setOut(trader.outId, trader.outehBox, trader.outPackQ);
		hasPrev=trader.hasPrev();
		hasNext=trader.hasNext();
	}
	
	public void comprou(){
		trader.comprouAtual();
	}
	
	/**
	 * Arrow paging happens first and hover is always cleared. Returns 2 if botao1 reports a
	 * release, else 1 for botao2, else -1; botao1 is checked first.
	 */
	public int soltou(){
		
		if(onPrev){
			if(hasPrev){
				ManejaEfeitos.pressMini(false);
				clicouPrev();
			}
		}
		if(onNext){
			if(hasNext){
				ManejaEfeitos.pressMini(false);
				clicouNext();
			}
		}
		onPrev=false;onNext=false;
		
		if(botao1.soltou()){
			return 2;
		}
		if(botao2.soltou()){
			return 1;
		}
		return -1;
	}
}
