/*
 * Runs the creative-mode inventory screen: a tabbed, scrollable catalogue grid of blocks and items
 * that the player drags, or quick-taps to lock, into the side boxes owned by the shared UsualGui.
 * The constructor fills four catalogue lists and computes screen geometry. setTop then lays out an
 * 18- or 24-slot grid, the scrollbar, tabs and banner area, and setTipo and setlinha copy the
 * visible window of the active list into the pagina/ehbox arrays. touch() turns presses, drags
 * (action -2) and releases into tab switches, scroll steps, pick-ups, drops and swaps, keeping the
 * dragged item in the item_carregado_* fields and a locked item in the locked_* fields. blit()
 * draws everything each frame from that shared state, and start/finish drive the banner animation
 * whose end calls MRenderer.exitInventCriativo.
 */
package com.cysalia.marcelo.lostminer.menus;

import com.cysalia.marcelo.lostminer.game.MRenderer;
import com.cysalia.marcelo.lostminer.globalvalues.BlocosTipos;
import com.cysalia.marcelo.lostminer.globalvalues.GameConfigs;
import com.cysalia.marcelo.lostminer.globalvalues.OtherTipos;
import com.cysalia.marcelo.lostminer.menus.ads.BannerAux;
import com.threed.jpct.FrameBuffer;
import com.threed.jpct.RGBColor;
import com.threed.jpct.Texture;
import com.threed.jpct.TextureManager;

import java.util.ArrayList;

import raft.glfont.android.AGLFont;
import raft.glfont.android.Rectangle;

public class InventoryCriativoGui {

	/**
	 * True from a press on a filled grid slot or side box until the next release; while true, tab
	 * and scrollbar input is ignored and blit_item_carregado draws the item under the finger.
	 */
	public boolean carregando_item =false;
		
	private Texture guis = null;
	private Texture blocos = null;
	private Texture itens = null;
	private Texture guis5 = null;
	
	private UsualGui gui1;

	
	private float lasty =0;
	
	
	/**
	 * Index of the active tab, 0 to 3; starting at -1 makes the first setTipo(0) call differ and
	 * so actually load a list.
	 */
	private int qualaba = -1;
	/**
	 * Width of one tab, a quarter of the whole tab strip, used both for hit testing in touch() and
	 * nowhere else.
	 */
	private int abaW;

	/**
	 * Scrollbar geometry: the track at Xbarra/Ybarra, the movable thumb at Yinnerbarra with height
	 * barrainnerH, and descvalue as the pixel distance of one row of scrolling.
	 */
	private int Xbarra, Ybarra, barraW, barraH, Yinnerbarra, barrainnerH, descvalue;
	private int ini;
	/**
	 * Limits for Yinnerbarra; miny is the thumb's rest position and maxy is miny plus one
	 * descvalue step per scrollable row, set in setTipo.
	 */
	private int maxy, miny;
	private int Xabas, Yabas;
	
	/**
	 * Banner animation state for the non-top layout: dtaux accumulates frame time, subindo means
	 * the banner is still animating in, descendo means the screen is closing.
	 */
	private float dtaux = 0;
	private boolean subindo = true;
	private boolean descendo = false;

	
	/**
	 * A locked item is one fixed by a quick tap (press and release on the same slot within 300
	 * ms); it stays selected after the finger lifts and later taps on side boxes copy or swap it.
	 */
	private boolean locked_algum = false;
	/**
	 * Origin of the lock: 1 for the catalogue grid, 3 for a side box, -1 for none; locked_pos is
	 * the grid index or the 1-based side-box number accordingly.
	 */
	private int locked_box = -1;
	private int locked_pos = -1;
	
	
	
	/**
	 * Snapshot of the carried item taken by lockitem, so the lock survives after the
	 * item_carregado_* fields are reset on release.
	 */
	private int locked_item_carregado_id = 0;
	private boolean locked_item_carregado_eh_box = false;
	private int locked_item_quantidade = 0;
	/**
	 * Set once the name label has been chosen for the current carry or lock; cleared only by
	 * releaseLockedItem, so lastName is not recomputed every frame.
	 */
	private boolean exibindoNome = false;
	private String lastName ="";

	/**
	 * Holds the System.currentTimeMillis() of the last press on an item; soltouMsmlocal overwrites
	 * it with the press-to-release duration.
	 */
	private long time_aux = 0;

	
	/**
	 * The item being dragged; id 0 with box origin 0 means nothing is carried.
	 */
	private int item_carregado_id = 0;
	private boolean item_carregado_eh_box = false;

	/**
	 * Stack size given to the carried item: 64 for blocks and collectibles picked from the grid,
	 * the box's own quantity when taken from a side box.
	 */
	private int item_carregado_quant = 0;
	/**
	 * posicao_item_carregado is the grid index (origin 1) or 1-based side-box number (origin 3);
	 * box_origem_carregado uses the same 1/3 codes as locked_box and is reset to 0 after a
	 * release.
	 */
	private int posicao_item_carregado =-1;
	private int box_origem_carregado =-1;
	
	
	/**
	 * The active catalogue list, one of the four lists below, chosen by setTipo; setlinha reads
	 * from it.
	 */
	private ArrayList<ItemCriativo> act;

	private ArrayList<ItemCriativo> blocs = new ArrayList<InventoryCriativoGui.ItemCriativo>();
	private ArrayList<ItemCriativo> items = new ArrayList<InventoryCriativoGui.ItemCriativo>();
	private ArrayList<ItemCriativo> tools = new ArrayList<InventoryCriativoGui.ItemCriativo>();
	private ArrayList<ItemCriativo> deco = new ArrayList<InventoryCriativoGui.ItemCriativo>();
	
	
	/**
	 * One catalogue entry: an id plus whether it refers to a block (ehbox true, drawn from the
	 * terrain atlas via BlocosTipos) or a non-block item (drawn from the items atlas via
	 * OtherTipos).
	 */
	private class ItemCriativo{
		
		public int id  =0;
		public boolean ehbox =false;
		
		public ItemCriativo(int _id, boolean _ehbox){
			id = _id;
			ehbox = _ehbox;
		}
		
	}
	
	
	
	/**
	 * linhaatual is the first catalogue row shown in the grid and moves by one per scrollbar step;
	 * maxlinha is how many rows past the first page the active list has.
	 */
	private int linhaatual =-1;
	private int maxlinha = 0;
	
	
	private Rectangle r_aux;
	private AGLFont glFont2;
	
	/**
	 * Order matters here: inicializa fills the catalogues before setTop calls setTipo, which reads
	 * act.size(), and all sizes below must be set before setTop uses them.
	 */
	public InventoryCriativoGui(UsualGui _gui, FrameBuffer buffer) {

		
		inicializa();
		
		
		r_aux = new Rectangle();	
		glFont2 = MRenderer.glFont3;
		
		
		gui1 = _gui;
		
		
		// Four atlases are used: terrain for block faces, itens for item icons, guis for slot
		// frames and highlights, and guis5 for the inventory panel, tabs, scrollbar and top panel.
		blocos = TextureManager.getInstance().getTexture("terrain");
		itens = TextureManager.getInstance().getTexture("itens");
		guis = TextureManager.getInstance().getTexture("guis");
		guis5 = TextureManager.getInstance().getTexture("guis5");

		
		// Panel size in screen pixels, scaled from the 130x87 source region of guis5; the tabs are
		// scaled from an 86x17 strip.
		destWinvent = GameConfigs.getCorrecterTam(130);
		destHinvent = GameConfigs.getCorrecterTam(87);

		abasW = GameConfigs.getCorrecterTam(86);
		abasH = GameConfigs.getCorrecterTam(17);




		// Centres the panel vertically, then shifts it down by a third of the tab height so the
		// tabs drawn above it stay on screen.
		YIni = (buffer.getHeight() - this.destHinvent) / 2;
		

		YIni+= abasH/3;
		
		
		
		// valores das barras inter
		int barraax = (int) (10.0f * (float) destWinvent / 87.0f);
		
		// Two candidate left edges: one centres the panel next to the UsualGui side boxes (mdestTW
		// wide), the other centres panel plus scrollbar alone; the smaller x is kept so neither
		// layout overlaps.
		int barridx1 = (buffer.getWidth() - _gui.mdestTW - destWinvent) / 2 + barraax / 4;
		int barridx2= (buffer.getWidth() - barraax - destWinvent) / 2 + barraax / 2;
		
		// the smaller of both positions is used
		if(barridx2>barridx1){
			XIni = barridx1;
		}else{
			XIni = barridx2;
		}
		
		
		// destWH2 is the scaled slot frame size (16 source pixels) and destWH3 the smaller block
		// face drawn inside it (9 source pixels), offset by xoff_block/yoff_block.
		destWH2 =  GameConfigs.getCorrecterTam( 16);
		destWH3 =  GameConfigs.getCorrecterTam( 9);
		
		

		// The dragged item is drawn 1.51 times larger than in a slot, so its sizes and offsets are
		// scaled by the same factor.
		destWH2_pego =  (int)(destWH2 * 1.51f);
		destWH3_pego =  (int)(destWH3 * 1.51f);
		
		
		
		yoff_block =  GameConfigs.getCorrecterTam( 5);
		xoff_block =  GameConfigs.getCorrecterTam( 2);

		yoff_blockp =  (int)(GameConfigs.getCorrecterTam( 5)*1.51f);
		xoff_blockp =  (int)(GameConfigs.getCorrecterTam( 2)*1.51f);

		
		// Offset that moves the dragged icon up and left of the touch point so the finger does not
		// hide it.
		xoff_pego = GameConfigs.getCorrecterTam(12) ;

		
		
		// Extra panel drawn in the top layout, covering the lower 25 of the panel's 87 source rows
		// from row 62 down.
		topW = destWinvent;
		topH =(int)(destHinvent*25.0f/87.0f) ;
		topX = XIni ; 
		topY = (int)(YIni+destHinvent*62.0f/87.0f);
		
	
		
		// Runs the layout for the current configuration; setTop also rebuilds on its first call
		// because boxGrandeXs is still null.
		setTop(GameConfigs.ehtop);
		
	}
	
	/**
	 * Rebuilds the grid layout only when the top flag changes or nothing has been built yet; the
	 * top layout has 4 rows of 6 slots (24), the other 3 rows (18).
	 */
	public void setTop(boolean ehTOPparam){
		
		if(ehTOPparam != ehTop || boxGrandeXs==null ){
			
		
			ehTop = ehTOPparam;
			
			if(ehTop){
				slots =24;
			}else{
				slots =18;
			}

			System.out.println("SLOTS "+slots);
			
			
			boxGrandeXs = new int[slots];
			boxGrandeYs = new int[slots];
			
			
			// Slot pitch is 20 scaled pixels across and 19 down, starting 7 scaled pixels inside
			// the panel's top-left corner; e.g. with a scale of 1, slot 7 sits at XIni+27,
			// YIni+26.
			int boxtamW2 =  GameConfigs.getCorrecterTam( 20);
			int xlinhas =  GameConfigs.getCorrecterTam( 7);
			int ylinhas =  xlinhas;
			int PLUS =  GameConfigs.getCorrecterTam( 19);
			
			
			
			boxGrandeXs[0] = XIni+xlinhas; 			boxGrandeYs[0] = YIni+ylinhas;
			boxGrandeXs[1] = boxGrandeXs[0]+boxtamW2; 	boxGrandeYs[1] = YIni+ylinhas;
			boxGrandeXs[2] = boxGrandeXs[1]+boxtamW2; 	boxGrandeYs[2] = YIni+ylinhas;
			boxGrandeXs[3] = boxGrandeXs[2]+boxtamW2; 	boxGrandeYs[3] = YIni+ylinhas;
			boxGrandeXs[4] = boxGrandeXs[3]+boxtamW2; 	boxGrandeYs[4] = YIni+ylinhas;
			boxGrandeXs[5] = boxGrandeXs[4]+boxtamW2;	boxGrandeYs[5] = YIni+ylinhas;

			boxGrandeXs[6] = boxGrandeXs[0];			boxGrandeYs[6] = YIni+ylinhas+PLUS;
			boxGrandeXs[7] = boxGrandeXs[1];			boxGrandeYs[7] = YIni+ylinhas+PLUS;
			boxGrandeXs[8] = boxGrandeXs[2];			boxGrandeYs[8] = YIni+ylinhas+PLUS;
			boxGrandeXs[9] = boxGrandeXs[3];			boxGrandeYs[9] = YIni+ylinhas+PLUS;
			boxGrandeXs[10] = boxGrandeXs[4];			boxGrandeYs[10] = YIni+ylinhas+PLUS;
			boxGrandeXs[11] = boxGrandeXs[5];			boxGrandeYs[11] = YIni+ylinhas+PLUS;
			
			boxGrandeXs[12] = boxGrandeXs[0]; 			boxGrandeYs[12] = YIni+ylinhas+PLUS*2;
			boxGrandeXs[13] = boxGrandeXs[1]; 			boxGrandeYs[13] = YIni+ylinhas+PLUS*2;
			boxGrandeXs[14] = boxGrandeXs[2]; 			boxGrandeYs[14] = YIni+ylinhas+PLUS*2;
			boxGrandeXs[15] = boxGrandeXs[3]; 			boxGrandeYs[15] = YIni+ylinhas+PLUS*2;
			boxGrandeXs[16] = boxGrandeXs[4]; 			boxGrandeYs[16] = YIni+ylinhas+PLUS*2;
			boxGrandeXs[17] = boxGrandeXs[5]; 			boxGrandeYs[17] = YIni+ylinhas+PLUS*2;

			
			// The fourth row exists only in the 24-slot top layout; the arrays are sized to slots
			// so these indices are valid only then.
			if(slots>18){
				boxGrandeXs[18] = boxGrandeXs[0]; 			boxGrandeYs[18] = YIni+ylinhas+PLUS*3;
				boxGrandeXs[19] = boxGrandeXs[1]; 			boxGrandeYs[19] = YIni+ylinhas+PLUS*3;
				boxGrandeXs[20] = boxGrandeXs[2]; 			boxGrandeYs[20] = YIni+ylinhas+PLUS*3;
				boxGrandeXs[21] = boxGrandeXs[3]; 			boxGrandeYs[21] = YIni+ylinhas+PLUS*3;
				boxGrandeXs[22] = boxGrandeXs[4]; 			boxGrandeYs[22] = YIni+ylinhas+PLUS*3;
				boxGrandeXs[23] = boxGrandeXs[5]; 			boxGrandeYs[23] = YIni+ylinhas+PLUS*3;

			}
			
			
			
			// Reallocated at the new size, so any visible page is lost until setlinha refills it
			// below.
			pagina = new int[slots];

			ehbox = new boolean[slots];
			
			

			barraH = destHinvent;
			
			
			// Scrollbar is 10 source pixels wide against the panel's 87-pixel height, placed flush
			// against the panel's right edge.
			barraW = (int)(10.0f* (float)barraH/87.0f);
			Xbarra = XIni+destWinvent;
			Ybarra =YIni;
			 
			// One source pixel of the track in screen pixels (integer division); the thumb starts
			// two of these below the track top and setTipo leaves four of them as margin in its
			// height.
			ini = barraH*1/87;

			Yinnerbarra = Ybarra;
			
			 
			descvalue =  GameConfigs.getCorrecterTam( 2);
			
			Yinnerbarra+=ini*2;
			miny = Yinnerbarra;
			

			// Tabs sit 3 scaled pixels in from the panel's left and above it, overlapping the
			// panel by 2*ini.
			Xabas = XIni+GameConfigs.getCorrecterTam(3);
			Yabas =  YIni-abasH+ini*2;
			abaW = abasW / 4;
			
			
			
			// Needs miny, descvalue, barraH and ini from the lines above; when tab 0 is already
			// active this call changes nothing, and the setlinha(0) below refills the new arrays
			// either way.
			setTipo(0);
			
			
			// Banner area spans 9/130 to 99/130 of the panel width with a 320:50 aspect ratio,
			// centred vertically at 71.5/87 of the panel height.
			bannerX = XIni+destWinvent*9/130;
			bannerW =(XIni+destWinvent*99/130)-bannerX;
			bannerH = bannerW*50/320;
			bannerY =(int) ((YIni+destHinvent*71.5f/87.0f)-bannerH/2.0f) ;
			
			
			BannerAux.setValues(bannerH, bannerW, bannerX, bannerY);
			BannerAux.loadAD();
			
			
			
			// Positions for BannerAux's animation region, its textured strip (Wt by Wt*5/71,
			// centred horizontally) and the texture it draws from.
			BannerAux.animY = (int)(YIni+destHinvent*62.5f/87.0f) ;  BannerAux.animX =  XIni+destWinvent*99/130 ; 
			BannerAux.animW = destWinvent*25/130 ; BannerAux.animH = destHinvent*19/87 ; 
			
			
			
			BannerAux.guis5 = guis5;
			
			
			BannerAux.Wt = bannerW;
			BannerAux.Ht = BannerAux.Wt*5/71;
			

			BannerAux.Xt = XIni + destWinvent/2- BannerAux.Wt/2  ;
			BannerAux.Yt  =(int) ((YIni+destHinvent*71.5f/87.0f)-BannerAux.Ht /2.0f) ;
			
			
			
			// Shows the first page of the active list in the freshly allocated pagina/ehbox
			// arrays.
			setlinha(0);
			
		}
		
	}
	

	private int slots = 18;
	
	/**
	 * Initialised from GameConfigs.ehtop so that setTop's first call, which passes the same value,
	 * still rebuilds through the null check rather than the flag change.
	 */
	private boolean ehTop =  GameConfigs.ehtop;
	
	
	
	private int destWinvent ;
	private int destHinvent ;

	private int abasW;
	private int abasH;
	
	private int YIni;
	private int XIni;
	
	
	private int destWH2;
	private int destWH3;
	private int yoff_block;
	private int xoff_block;
	
	private int yoff_blockp;
	private int xoff_blockp;
	
	private int xoff_pego ;
	
	
	
	private int destWH2_pego;
	private int destWH3_pego;
	
	private int[] boxGrandeXs;
	private int[] boxGrandeYs;
	
	/**
	 * Visible page: pagina[i] is the id shown in slot i (0 for empty) and ehbox[i] says whether it
	 * is a block; both are filled by setlinha.
	 */
	private int[] pagina;
	private boolean[] ehbox;
	
	/**
	 * Last touch position while an item is carried; blit_item_carregado draws the icon there.
	 */
	private int x,y;
	
	
	private static int topX , topY ,  topW , topH;
	
	private static int bannerX, bannerY, bannerW, bannerH ;
	
	
	/**
	 * Handles one touch event and always returns false. _touching is true while the finger is
	 * down, and action -2 marks a move; any other action with _touching true is treated as a
	 * press. Sections run in order: tabs and scrollbar (only when nothing is carried), grid hit
	 * test, side-box press, release handling, then position tracking and lock cleanup.
	 */
	public boolean touch(int action, boolean _touching, float x2, float y2) {
		
		
		// ondes botoes foram clicados
		
		int linha = -1;
		int coluna= -1;
		

		// Grid row is measured from the panel top; a touch above the panel gives a negative value
		// and skips the grid section.
		int y2int = (int)y2;
		int y_mesura  = y2int-YIni;
		
		if(!carregando_item){
			// Tabs switch only on release, and each switch drops any lock because the locked grid
			// position would point at a different list.
			if(y2>=Yabas && y2<=Yabas+abasH && x2>=Xabas && x2<=Xabas+abasW ){ 	
				if(!_touching){
					
					if(x2>=Xabas && x2<Xabas+abaW){
						setTipo(0);
						releaseLockedItem();
					}
					if(x2>=Xabas+abaW && x2<Xabas+abaW*2){
						setTipo(1);
						releaseLockedItem();
					}
					if(x2>=Xabas+abaW*2 && x2<Xabas+abaW*3){
						setTipo(2);
						releaseLockedItem();
					}
					// The last tab's right edge is inclusive so a touch exactly on the strip's end
					// still selects tab 3.
					if(x2>=Xabas+abaW*3 && x2<=Xabas+abaW*4){
						setTipo(3);
						releaseLockedItem();
					}
				}
			
			}
	
			if(x2>=Xbarra && x2<=Xbarra+barraW ){ 
					// Each move event scrolls at most one row, and only after the finger has
					// travelled more than descvalue from lasty; lasty then advances by exactly
					// descvalue, so a 3*descvalue drag needs three move events to scroll three
					// rows.
					if(_touching && action ==-2){
						if(y2>lasty+descvalue){
							// Yinnerbarra is kept between miny and maxy, so linhaatual stays
							// between 0 and maxlinha.
							if(Yinnerbarra< maxy ){
								Yinnerbarra+=descvalue;
								lasty+=descvalue;
								setlinha(linhaatual+1);
								releaseLockedItem();
							}
						}
						if(y2 < lasty-descvalue){
							if(Yinnerbarra> miny ){
								Yinnerbarra-=descvalue;
								lasty-=descvalue;
								setlinha(linhaatual-1);
								releaseLockedItem();
							}
						}
					}
					// A press on the bar only records the anchor for the following drag steps.
					if(_touching && action !=-2){
						lasty = y2;
					}
			}
		
		}
		
		
		// Horizontal range reaches a full panel width left of XIni, but only x2 >= XIni below
		// resolves a column.
		if(y_mesura>=0 &&   y_mesura<=destHinvent    &&  x2<=XIni+destWinvent && x2>=XIni-destWinvent){
			
			// Rows are a quarter of the panel height (integer division before the float), tested
			// from the bottom up so the smallest matching row wins; e.g. destHinvent 87 gives
			// wpart 21, and y_mesura 30 yields row 2. Without the top layout a touch below 3*wpart
			// leaves linha at -1.
			float wpart = destHinvent/4;
			if(ehTop&&y_mesura<=wpart*4)linha = 4;
			if(y_mesura<=wpart*3)linha = 3;
			if(y_mesura<=wpart*2)linha = 2;
			if(y_mesura<=wpart)linha = 1;
			if(y_mesura<=0)linha = -1;

			// Six equal columns, again tested from the right so the smallest matching one wins;
			// e.g. destWinvent 130 gives hpart 21, and x_mesura 50 yields column 3, while x_mesura
			// past 126 (the rounding remainder) leaves coluna at -1.
			float hpart = destWinvent/6;
			
			if( linha!=-1 && x2>=XIni ){
				
				float x_mesura = x2-XIni;
				if(x_mesura<=hpart*6)coluna = 6;
				if(x_mesura<=hpart*5)coluna = 5;
				if(x_mesura<=hpart*4)coluna = 4;
				if(x_mesura<=hpart*3)coluna = 3;
				if(x_mesura<=hpart*2)coluna = 2;
				if(x_mesura<=hpart)coluna = 1;
				
				
				if(_touching && action !=-2 && coluna!=-1){
					System.out.println("Linha "+linha+" , Coluna "+coluna);
					
					
					// Row-major slot index, 0-based; e.g. row 2, column 3 gives 6+2 = 8.
					int pos =  (linha-1)*6+coluna-1  ;
					
					
					
					if(pos >=0 && pos<pagina.length){
						// Picking from the grid never empties the slot, so the catalogue can be
						// drawn from any number of times.
						if(pagina[pos]!=0){
							clicouItem(1,pos);
							
							this.box_origem_carregado = 1;
							this.posicao_item_carregado = pos;
							
							item_carregado_id = pagina[pos];
							item_carregado_eh_box = ehbox[pos];
							
							
							// Blocks and collectibles come as a stack of 64, anything else as a
							// single item.
							if(ehbox[pos] || OtherTipos.isColecionavel(item_carregado_id)){
								item_carregado_quant = 64;
							}else{
								item_carregado_quant =1;
							}
							
							carregando_item = true;
							
						}else{
							clicouVazio(1,pos);
						}
					}else{
						clicouVazio(1,pos);
					}
					
				}
				
			}
		}
		
		
		if(_touching && action !=-2){
			
			// gui1.tocando returns a 1-based side-box number or -1, hence the find-1 indexing into
			// UsualGui's arrays.
			int find = gui1.tocando(x2, y2);
			if(find!=-1){
				System.out.println("PEGOU ITEM De algum BOX Lateral");
				
				
				// With a side-box lock active, a press on any side box swaps the two boxes: the
				// locked box receives the tapped box's item (quantity reset to 64 or 1 by the same
				// rule as the grid), the tapped box receives the locked item. The early return
				// skips the release and position handling for this event.
				if( locked_algum && locked_box==3){
					
					int itemBoxtemp = gui1.item_box[find-1];
					boolean ehboxitemBoxtemp = gui1.is_block_box[find-1];
					int dbox = gui1.durab_box[find-1];
					int quantBox = 0;
					
					if(ehboxitemBoxtemp || OtherTipos.isColecionavel(itemBoxtemp)){
						quantBox = 64;
					}else{
						quantBox =1;
					}
					
					
					gui1.setItem(locked_pos, ehboxitemBoxtemp, itemBoxtemp, ehEscada(itemBoxtemp, ehboxitemBoxtemp), quantBox, dbox, null);

					// Durability written into the box comes from OtherTipos.maxGastavel for the
					// item, not from the source box.
					int ndano = OtherTipos.maxGastavel(locked_item_carregado_id, locked_item_carregado_eh_box);
					
					gui1.setItem(find, locked_item_carregado_eh_box, locked_item_carregado_id, ehEscada(locked_item_carregado_id, locked_item_carregado_eh_box), locked_item_quantidade,ndano,null);

					
					this.releaseLockedItem();
					
					return false;
					
				}else{
					
					// Taking from a side box empties it at once; if the item is later dropped
					// outside any side box it is not put back.
					if(gui1.has_item_box[find-1]){
					
						clicouItem(3,find);
						
						
						this.box_origem_carregado = 3;
						this.posicao_item_carregado = find;
						
						item_carregado_id = gui1.item_box[find-1];
						item_carregado_eh_box = gui1.is_block_box[find-1];
						
						item_carregado_quant = gui1.quant_box[find-1];;
						
						
						gui1.setItem(find, false, 0, false, 0, -1,null);

						
						carregando_item = true;
						
					}else{
		
						
						// A grid lock copies its item into an empty side box and stays active, so
						// each further tap on an empty box adds another copy.
						if( locked_algum && locked_box==1){
							
							
							int ndano = OtherTipos.maxGastavel(locked_item_carregado_id, locked_item_carregado_eh_box);
							
							gui1.setItem(find, locked_item_carregado_eh_box, locked_item_carregado_id, ehEscada(locked_item_carregado_id, locked_item_carregado_eh_box), locked_item_quantidade,ndano,null);

						}
						
						
						clicouVazio(3,find);
						
					}
				
				}
			
			}
		}
		
		
		// Release while carrying: over a side box the item is placed there; anywhere else it is
		// dropped. Either way the carried fields are reset and carregando_item cleared.
		if(!_touching && carregando_item){
			

			int find = gui1.tocando(x2, y2);
			if(find!=-1	){
				
				// Clearing the lock first means soltouMsmlocal never sees locked_algum set here,
				// so a quick tap can replace an older lock.
				releaseLockedItem();
				
				
				if (box_origem_carregado== 3 &&posicao_item_carregado == find ){
					soltouMsmlocal();
				}else if(this.box_origem_carregado ==3 && posicao_item_carregado!=find){
						
					// Release on a different side box: whatever that box held, including nothing,
					// moves into the now-empty origin box, giving a swap.
					int itemBoxtemp = gui1.item_box[find-1];
					boolean ehboxitemBoxtemp = gui1.is_block_box[find-1];
					int quantitemBoxtemp = gui1.quant_box[find-1];
					int durabitemBoxtemp = gui1.durab_box[find-1];
					
					gui1.setItem(posicao_item_carregado, ehboxitemBoxtemp, itemBoxtemp, ehEscada(itemBoxtemp, ehboxitemBoxtemp),quantitemBoxtemp ,durabitemBoxtemp,null);

				}
				
				System.out.println("SOLTOU item em algum BOX lateral "+(find-1));
				
				
				int ndano = OtherTipos.maxGastavel(item_carregado_id, item_carregado_eh_box);
				
				
				// The carried quantity is kept; durability again comes from maxGastavel.
				gui1.setItem(find, item_carregado_eh_box, item_carregado_id, ehEscada(item_carregado_id, item_carregado_eh_box), item_carregado_quant,ndano,null);

				
				this.box_origem_carregado =0;
				this.posicao_item_carregado=-1;
				item_carregado_id = 0;
				item_carregado_eh_box = false;
				item_carregado_quant = 0;
				
				
				carregando_item = false;
			
			}else{
				System.out.println("SOLTOU inv\u00ef\u00bf\u00bdlido");
				// carregando_item is always true inside this branch. A release back on the grid
				// slot that was pressed may become a lock; the lock is released only when the
				// release hits a grid cell, and an item taken from a side box is discarded.
				if(carregando_item){
					if(linha!=-1&& coluna!=-1){
						
						
						releaseLockedItem();
						
						if(box_origem_carregado==1){
							int pos =  (linha-1)*6+coluna-1  ;
							if(posicao_item_carregado ==pos ){
								soltouMsmlocal();
							}							
						}
					}
					
				}
				box_origem_carregado =0;
				this.posicao_item_carregado=-1;
				item_carregado_id = 0;
				item_carregado_eh_box = false;
				item_carregado_quant = 0;

				carregando_item = false;
				
			}
            
		}
		
		if(carregando_item){
			x = (int)x2;
			y = y2int;
		}


		 
		// A side-box lock is dropped once that box no longer holds an item, e.g. after it was
		// emptied by a pick-up above.
		if(this.locked_box ==3){
			if(!gui1.has_item_box[locked_pos-1]){
				
				releaseLockedItem();
				
			}
			
		}
		
		
		return false;
	}

	/**
	 * Only records the press time, which soltouMsmlocal and the fade in blit_item_carregado
	 * measure from; the arguments are unused.
	 */
	private void clicouItem(int i, int posicao_da_box) {
			
		time_aux = System.currentTimeMillis();
		
	}

	private void clicouVazio(int i, int find) {

		if (locked_algum){
		}
		
	}

	/**
	 * Read and cleared in soltouMsmlocal; while true, the next same-place release is not turned
	 * into a lock.
	 */
	boolean swapou = false;
	
	
	/**
	 * Turns a short tap into a lock: the press-to-release time must be at most 300 ms. time_aux
	 * then holds that duration instead of a timestamp, which is harmless because the carry ends
	 * right after. Always returns false.
	 */
	private boolean soltouMsmlocal(){
		
		if(locked_algum || swapou){
			swapou = false;
			return false;
		}
		
		
		time_aux = System.currentTimeMillis()-this.time_aux;

		if(time_aux<=300){
			return lockitem();
		}else{
			return false;
		}
		
	}
	
	
	/**
	 * Copies the carried item and its origin into the locked_* fields only when no lock exists, so
	 * an existing lock is never overwritten here.
	 */
	private boolean lockitem() {
		
		if(!locked_algum){

			locked_algum = true;
			
			locked_pos = this.posicao_item_carregado;
			locked_box = box_origem_carregado;
			
			locked_item_carregado_id = item_carregado_id;
			locked_item_carregado_eh_box = item_carregado_eh_box;
			locked_item_quantidade = item_carregado_quant;
			
		}
		
		return false;
			
	}

	/**
	 * Starts the banner's slide-in animation; in the top layout there is no banner and nothing is
	 * reset.
	 */
	public void start (){
		if(!ehTop){
			BannerAux.sortAnim();
			
			dtaux = 0;
			subindo = true;
			descendo = false;
		}
	}
	
	/**
	 * Begins closing: the non-top layout hides the banner and waits in blit for its removal, while
	 * the top layout exits on the next blit.
	 */
	public void finish (){
		if(!ehTop){
			dtaux =0;
			subindo = false;
			descendo = true;
			BannerAux.setVisible(false);
		}else{
			descendo = true;
		}
	}
	
	
	
	/**
	 * Called every frame. It advances the banner animation and the close sequence, then draws back
	 * to front: tabs, scrollbar, panel, lock highlight, slot contents, lock frame, item name,
	 * banner and last the dragged item so it stays on top.
	 */
	public void blit(FrameBuffer buffer, float dt) {

		
		if(!ehTop){
			if(subindo){
				// BannerAux.bomba is stepped once per 20 units of accumulated dt until it reports
				// completion.
				dtaux+=dt;
				if(dtaux>20){
					dtaux = 0;
					if(BannerAux.bomba()){
						subindo = false;
					}
				}
			}
			
			
			// The screen exits only after BannerAux reports the banner fully removed, so finish()
			// alone does not close it.
			if(descendo){
				if(BannerAux.realremoved){
					descendo = false;
					MRenderer.exitInventCriativo();
				}
			}
			
		}else{
			if(descendo){
				descendo = false;
				MRenderer.exitInventCriativo();
			}
			
		}
		
		
		if(locked_algum || carregando_item){
			// The label uses the locked item when one exists (non-zero id), otherwise the carried
			// item, and is chosen once until releaseLockedItem clears exibindoNome.
			if(!exibindoNome){
				if(locked_item_carregado_id !=0){
					if(locked_item_carregado_eh_box){
						lastName = BlocosTipos.getName(locked_item_carregado_id);
					}else{
						lastName = OtherTipos.getName(locked_item_carregado_id);
					}
				}else{
					
					if(item_carregado_eh_box){
						lastName = BlocosTipos.getName(item_carregado_id);
					}else{
						lastName = OtherTipos.getName(item_carregado_id);
					}
					
				}
				
				exibindoNome = true;
			}
		}
		
		
		
		// Each tab has its own pre-drawn 86x17 strip in guis5 with that tab highlighted, so only
		// the strip for qualaba is drawn.
		if(qualaba==0)buffer.blit(guis5, 0, 86, Xabas, Yabas, 86, 17, abasW, abasH, 10,false);
		if(qualaba==1)buffer.blit(guis5, 0, 104, Xabas, Yabas, 86, 17, abasW, abasH, 10,false);
		if(qualaba==2)buffer.blit(guis5, 0, 123, Xabas, Yabas, 86, 17, abasW, abasH, 10,false);
		if(qualaba==3)buffer.blit(guis5, 0, 142, Xabas, Yabas, 86, 17, abasW, abasH, 10,false);
		buffer.blit(guis5, 130, 0, Xbarra, Ybarra, 10, 87, barraW, barraH, 10,false);
		// The thumb stretches a 3-pixel source band to barrainnerH, which shrinks as the active
		// list gets longer.
		buffer.blit(guis5, 140, 12, Xbarra, Yinnerbarra, 10, 3, barraW, barrainnerH, 10,false);
		
		
		buffer.blit(guis5, 0, 0, XIni, YIni, 130, 87, destWinvent, destHinvent, 10,false);
		
		if(ehTop){
			buffer.blit(guis5, 0, 231, topX, topY , 130, 25, topW, topH, 10,false);
		}
		
		

		if(locked_algum){
			if(locked_box==1){

				// Highlight for a grid lock drawn under the slot contents; a side-box lock is
				// drawn by UsualGui instead.
				buffer.blit(guis, 18, 68, boxGrandeXs[locked_pos], boxGrandeYs[locked_pos], 18, 18, destWH2, destWH2,3,false);

			}
			if(locked_box==3){
				gui1.blit_locked(buffer,locked_pos);
			}
		}
		
		
		
		// Slots past the end of the list hold id 0 and ehbox false, so they go through blitObj
		// with item 0.
		for(int i  =0; i<slots;i++){
		
			int posfind = i;
			
			int item_act = pagina[posfind];

			if(!ehbox[i]){
				blitObj(buffer,posfind,OtherTipos.getColuna(item_act),OtherTipos.getLinha(item_act));
			}else{
				blitBloco(buffer,posfind,BlocosTipos.getColuna(item_act,1),BlocosTipos.getLinha(item_act,1),ehEscada(item_act, true));
			}
		}
		
		
		if(locked_algum){
			if(locked_box==1){

				// Frame over the locked slot drawn after the contents so it sits on top of the
				// icon.
				buffer.blit(guis, 0, 68, boxGrandeXs[locked_pos], boxGrandeYs[locked_pos], 18, 18, destWH2, destWH2,10,false);

			}
			
		}
		
		
		
		if(exibindoNome){
			
			// Centres the name horizontally on the screen and places it one text height below the
			// panel.
			r_aux = glFont2.getStringBounds(lastName,r_aux);
			
			int xx = buffer.getWidth() / 2
					- r_aux.width / 2;
			int yy = YIni + destHinvent  + r_aux.height ;

			glFont2.blitString(buffer, lastName, xx, yy, 10, RGBColor.WHITE);
		}

		
		
		if(!ehTop){
			BannerAux.blit(buffer, dt);
		}
		
		
		
		blit_item_carregado(buffer);
		
	}
	
	
	/**
	 * Ends any lock and hides the name label; called on tab changes, scroll steps, releases and
	 * when a locked side box becomes empty.
	 */
	private void releaseLockedItem(){

		
		System.out.println("released locked item");
		
		this.locked_algum = false;
		this.locked_pos = -1;
		this.locked_box = -1;
		
		this.locked_item_carregado_id = 0;
		this.locked_item_carregado_eh_box = false;
		this.locked_item_quantidade = 0;
		
		exibindoNome = false;
		
	}
	
	
	
	/**
	 * Draws a block face from the 16-pixel cells of the terrain atlas, inset in the slot and
	 * opaque (-1), then a frame from guis over it; blocks for which ehEscada is true use the frame
	 * one row lower in the atlas. Negative slot indices are ignored.
	 */
	private void blitBloco(FrameBuffer buffer, int posfind, int coluna, int linha, boolean ehEscada) {
	
		if(posfind<0)return;

			int xint = boxGrandeXs[posfind];
			int yint = boxGrandeYs[posfind];

	
			buffer.blit(blocos, coluna*16, linha*16, xint+xoff_block, yint+yoff_block, 16, 16,destWH3,destWH3, -1,false);
			
			
			if(ehEscada){
				buffer.blit(guis, 128, 16, xint, yint, 16, 16, destWH2, destWH2, 10,false);
			}else{
				buffer.blit(guis, 128, 0, xint, yint, 16, 16, destWH2, destWH2, 10,false);
			}
			
		}
	
	/**
	 * Draws an item icon from the 16-pixel cells of the items atlas filling the whole slot;
	 * negative indices are ignored.
	 */
	private void blitObj(FrameBuffer buffer, int posfind, int coluna, int linha) {
		
		if(posfind<0)return;
		int xint = boxGrandeXs[posfind];
		int yint = boxGrandeYs[posfind];
			
		buffer.blit(itens,coluna*16, linha*16,xint, yint, 16, 16, destWH2, destWH2, 10,false);
		
	}
	

	/**
	 * For the first 100 ms after the press the item is shown fading at its origin; after that it
	 * follows the finger at 1.51 times slot size, offset by xoff_pego on both axes.
	 */
	public void blit_item_carregado(FrameBuffer buffer){
		if(!carregando_item) return;

		long item = System.currentTimeMillis()-this.time_aux;
		if(item>=100){
			

			int linha =0;
			int coluna =0;

			int TTT =0;
			
			if(item_carregado_eh_box){
				if( BlocosTipos.ehEscada(item_carregado_id)!=0){ //  ehescada 
					TTT = 1;
				}
				
				linha =BlocosTipos.getLinha(item_carregado_id,1);
				coluna = BlocosTipos.getColuna(item_carregado_id,1);
			
				
				// The block face keeps the same inset proportions as in a slot, scaled by 1.51,
				// under the enlarged frame.
				buffer.blit(blocos, coluna*16, linha*16, x+xoff_blockp-xoff_pego, y+yoff_blockp-xoff_pego, 16, 16,destWH3_pego,destWH3_pego, -1,false);

				
				if(TTT==1){
					buffer.blit(guis, 128, 16, x-xoff_pego, y-xoff_pego, 16, 16, destWH2_pego, destWH2_pego, 10,false);
				}else{
					buffer.blit(guis, 128, 0, x-xoff_pego, y-xoff_pego, 16, 16, destWH2_pego, destWH2_pego, 10,false);
				}
				
			}else{


				linha = OtherTipos.getLinha(item_carregado_id);
				coluna = OtherTipos.getColuna(item_carregado_id);
			
				
				buffer.blit(itens, coluna*16, linha*16, x-xoff_pego, y-xoff_pego, 16, 16, destWH2_pego, destWH2_pego,10,false);
				
			}
			
			
		}else{
			
			int linha =0;
			int coluna =0;
			
			
			boolean escada = false;
			
			
			
			if(item_carregado_eh_box){
				escada = ehEscada(item_carregado_id, item_carregado_eh_box);

				
				linha =BlocosTipos.getLinha(item_carregado_id,1);
				coluna = BlocosTipos.getColuna(item_carregado_id,1);
				
			}else{
			
				
				linha = OtherTipos.getLinha(item_carregado_id);
				coluna = OtherTipos.getColuna(item_carregado_id);
				
			}
				

				// Grid origin: the fade highlight is drawn at the slot and the item redrawn over
				// it, since the slot keeps its content.
				if( box_origem_carregado==1){
					
					blita_fade_out(buffer,boxGrandeXs[this.posicao_item_carregado],boxGrandeYs[this.posicao_item_carregado]);

					
					if(item_carregado_eh_box){
						blitBloco(buffer,posicao_item_carregado,coluna, linha, escada);

					}else{
						blitObj(buffer,posicao_item_carregado,coluna, linha);

					}
				}
				
				
				// Side-box origin: -10 signals blita_fade_out to fade the UsualGui box, and
				// UsualGui draws the item in that box.
				if( box_origem_carregado==3){
					
					
					blita_fade_out(buffer,-10,-10);

				
					
					gui1.blitDoubleClique(buffer,coluna, linha, item_carregado_eh_box,escada,item_carregado_id,item_carregado_quant,posicao_item_carregado );
	
				}
			
		}
		
	}

	/**
	 * Only blocks can count as ehEscada, per a non-zero BlocosTipos.ehEscada; items always give
	 * false.
	 */
	private boolean ehEscada(int block_id, boolean _ehbox) {
		
		
		if(_ehbox){
			
			int aux2 = BlocosTipos.ehEscada(block_id);
			
			return aux2!=0;
	        
		}else{
			return false;
		}
		
	}

	/**
	 * Transparency falls linearly from 10 at the press to 0 at 100 ms: e.g. 30 ms gives (int)(10 -
	 * 3) = 7. Coordinates of -10 route the fade to UsualGui's box at posicao_item_carregado
	 * instead of a grid slot.
	 */
	private void blita_fade_out(FrameBuffer buffer, int boxX, int boxY ){
		
		long item = System.currentTimeMillis()-this.time_aux;
		
		int a = (int) (10-item*10.0f/100.0f);

		if (boxX != -10 && boxX != -10) {
			buffer.blit(guis, 0, 30, boxX, boxY, 16, 16, destWH2, destWH2,
					a, false);

		} else {
			
			gui1.blitFadeBox(buffer, a, posicao_item_carregado);

			}
		
	}
	
	
	
	
	/**
	 * Fills every visible slot from the active list starting at row i; e.g. i = 2 with 18 slots
	 * copies entries 12 to 29, and positions past the list end become empty (0, false). Callers
	 * keep i between 0 and maxlinha.
	 */
	public void setlinha(int i){
		
		linhaatual = i;

		int firstind= i*6;
		
		for(int j =0; j<slots;j++){
			
			ItemCriativo item = null;
			if(firstind<act.size()){
				item = act.get(firstind);
			}
			
			firstind++;
			if(item==null){
				pagina[j]=0;
				ehbox[j]=false;
			}else{
				pagina[j]=item.id;
				ehbox[j]=item.ehbox;
			}
			
		}
		
		
	}
	
	
	
	/**
	 * Builds the four catalogues; the order of each add is the order shown in the grid, six per
	 * row.
	 */
	private void inicializa(){
		
		
		// Block catalogue: every entry has ehbox true and so draws from the terrain atlas and
		// counts as a 64-stack.
		blocs.add(new ItemCriativo( 35,true));
		blocs.add(new ItemCriativo( 37,true));
		blocs.add(new ItemCriativo( 36,true));
		blocs.add(new ItemCriativo( 30,true));
		blocs.add(new ItemCriativo( -76,true));
		blocs.add(new ItemCriativo( 38,true));

		blocs.add(new ItemCriativo( 54,true));
		blocs.add(new ItemCriativo( 50,true));
		blocs.add(new ItemCriativo( 31,true));
		
		blocs.add(new ItemCriativo( 25,true));
		blocs.add(new ItemCriativo( 26,true));
		blocs.add(new ItemCriativo( 27,true));

		blocs.add(new ItemCriativo( 28,true));
		
		blocs.add(new ItemCriativo( 158,true));
		blocs.add(new ItemCriativo( 161,true));
		blocs.add(new ItemCriativo( 29,true));
		
		blocs.add(new ItemCriativo( 49,true));
		blocs.add(new ItemCriativo( 33,true));
		blocs.add(new ItemCriativo( 53,true));
		blocs.add(new ItemCriativo( 34,true));

		blocs.add(new ItemCriativo( -67,true));
		blocs.add(new ItemCriativo( -68,true));
		blocs.add(new ItemCriativo( -69,true));
		blocs.add(new ItemCriativo( -70,true));

		blocs.add(new ItemCriativo( 157,true));
		blocs.add(new ItemCriativo( 160,true));
		blocs.add(new ItemCriativo( -71,true));

		blocs.add(new ItemCriativo( 43,true));
		blocs.add(new ItemCriativo( 44,true));
		blocs.add(new ItemCriativo( 47,true));
		blocs.add(new ItemCriativo( 48,true));

		blocs.add(new ItemCriativo( 45,true));
		blocs.add(new ItemCriativo( 46,true));
		blocs.add(new ItemCriativo( 52,true));
		blocs.add(new ItemCriativo( 51,true));

		blocs.add(new ItemCriativo( 56,true));
		blocs.add(new ItemCriativo( 57,true));
		blocs.add(new ItemCriativo( 58,true));

		blocs.add(new ItemCriativo( -48,true));
		blocs.add(new ItemCriativo( -49,true));
		blocs.add(new ItemCriativo( -50,true));
		blocs.add(new ItemCriativo( -51,true));
		blocs.add(new ItemCriativo( -52,true));
		blocs.add(new ItemCriativo( -53,true));
		blocs.add(new ItemCriativo( -54,true));
		blocs.add(new ItemCriativo( -55,true));

		blocs.add(new ItemCriativo( 39,true));
		blocs.add(new ItemCriativo( -85,true));
		
		blocs.add(new ItemCriativo( -86,true));
		blocs.add(new ItemCriativo( -87,true));
		blocs.add(new ItemCriativo( -88,true));
		blocs.add(new ItemCriativo( -89,true));
		
		blocs.add(new ItemCriativo( -90,true));
		blocs.add(new ItemCriativo( -91,true));
		blocs.add(new ItemCriativo( -92,true));
		blocs.add(new ItemCriativo( 40,true));
		
		blocs.add(new ItemCriativo( -40,true));
		blocs.add(new ItemCriativo( -41,true));
		blocs.add(new ItemCriativo( -42,true));
		blocs.add(new ItemCriativo( -43,true));
		
		blocs.add(new ItemCriativo( -44,true));
		blocs.add(new ItemCriativo( -45,true));
		blocs.add(new ItemCriativo( -46,true));
		blocs.add(new ItemCriativo( -47,true));
		
		blocs.add(new ItemCriativo( 32,true));

		blocs.add(new ItemCriativo( -77,true));
		blocs.add(new ItemCriativo( -78,true));
		blocs.add(new ItemCriativo( -79,true));
		blocs.add(new ItemCriativo( -80,true));
		
		blocs.add(new ItemCriativo( -81,true));
		blocs.add(new ItemCriativo( -82,true));
		blocs.add(new ItemCriativo( -83,true));
		blocs.add(new ItemCriativo( -84,true));
		
		blocs.add(new ItemCriativo( 154,true));
		blocs.add(new ItemCriativo( 155,true));

		blocs.add(new ItemCriativo( 117,true));
		blocs.add(new ItemCriativo( 128,true));
		blocs.add(new ItemCriativo( 116,true));
		blocs.add(new ItemCriativo( 115,true));
		
		blocs.add(new ItemCriativo( 113,true));
		blocs.add(new ItemCriativo( 112,true));
		blocs.add(new ItemCriativo( 153,true));
		
		blocs.add(new ItemCriativo( 145,true));
		blocs.add(new ItemCriativo( 146,true));
		blocs.add(new ItemCriativo( 147,true));
		blocs.add(new ItemCriativo( 148,true));
		blocs.add(new ItemCriativo( 149,true));
		blocs.add(new ItemCriativo( 150,true));
		blocs.add(new ItemCriativo( 151,true));
		blocs.add(new ItemCriativo( 152,true));
		
		blocs.add(new ItemCriativo( 118,true));
		blocs.add(new ItemCriativo( 137,true));
		blocs.add(new ItemCriativo( 138,true));
		blocs.add(new ItemCriativo( 139,true));
		blocs.add(new ItemCriativo( 140,true));
		blocs.add(new ItemCriativo( 141,true));
		blocs.add(new ItemCriativo( 142,true));
		blocs.add(new ItemCriativo( 143,true));
		blocs.add(new ItemCriativo( 144,true));
		
		blocs.add(new ItemCriativo( 119,true));
		blocs.add(new ItemCriativo( 120,true));
		blocs.add(new ItemCriativo( 121,true));
		blocs.add(new ItemCriativo( 122,true));
		blocs.add(new ItemCriativo( 123,true));
		blocs.add(new ItemCriativo( 124,true));
		blocs.add(new ItemCriativo( 125,true));
		blocs.add(new ItemCriativo( 126,true));
		blocs.add(new ItemCriativo( 127,true));
		
		blocs.add(new ItemCriativo( 114,true));
		blocs.add(new ItemCriativo( 129,true));
		blocs.add(new ItemCriativo( 130,true));
		blocs.add(new ItemCriativo( 131,true));
		blocs.add(new ItemCriativo( 132,true));
		blocs.add(new ItemCriativo( 133,true));
		blocs.add(new ItemCriativo( 134,true));
		blocs.add(new ItemCriativo( 135,true));
		blocs.add(new ItemCriativo( 136,true));
		
		
		
		// Non-block catalogue for tab 3 (items); entries have ehbox false and use OtherTipos for
		// icon, name and stack rule.
		items.add(new ItemCriativo(   6,false   ));
		items.add(new ItemCriativo(  24,false));
		items.add(new ItemCriativo(  25,false));
		items.add(new ItemCriativo(  26,false));
		items.add(new ItemCriativo(   7,false));
		
		items.add(new ItemCriativo(  534,false));
		items.add(new ItemCriativo(  533,false));
		items.add(new ItemCriativo(  46,false));
		
		items.add(new ItemCriativo(   66,false   ));
		items.add(new ItemCriativo(   320,false   ));
		items.add(new ItemCriativo(  23,false));
		
		items.add(new ItemCriativo(  15,false));
		
		items.add(new ItemCriativo( 93,false));
		
		items.add(new ItemCriativo( 92,false));
		items.add(new ItemCriativo( 91,false));
		items.add(new ItemCriativo( 90,false));
		items.add(new ItemCriativo( 297,false));
		items.add(new ItemCriativo( 296,false));
		
		items.add(new ItemCriativo( 446,false));
		items.add(new ItemCriativo( 447,false));
		
		items.add(new ItemCriativo( 450,false));
		items.add(new ItemCriativo( 451,false));

		items.add(new ItemCriativo( 321,false));
		
		items.add(new ItemCriativo( 322,false));
		
		items.add(new ItemCriativo( 524,false));
		items.add(new ItemCriativo( 525,false));
		items.add(new ItemCriativo( 526,false));
		items.add(new ItemCriativo( 527,false));
		items.add(new ItemCriativo( 528,false));
		items.add(new ItemCriativo( 529,false));
		
		items.add(new ItemCriativo( 83,false));
		items.add(new ItemCriativo( 84,false));
		
		items.add(new ItemCriativo( 448,false));
		items.add(new ItemCriativo( 449,false));
		
		items.add(new ItemCriativo( 81,false));
		items.add(new ItemCriativo( 82,false));
		
		items.add(new ItemCriativo( 470,false));
		items.add(new ItemCriativo( 472,false));
		items.add(new ItemCriativo( 471,false));
		items.add(new ItemCriativo( 473,false));
		
		items.add(new ItemCriativo( 443,false));
		items.add(new ItemCriativo( 444,false));
		
		items.add(new ItemCriativo( 299,false));
		
		items.add(new ItemCriativo( 460,false));
		items.add(new ItemCriativo( 461,false));
		
		items.add(new ItemCriativo( 465,false));
		items.add(new ItemCriativo( 466,false));
		items.add(new ItemCriativo( 467,false));
		items.add(new ItemCriativo( 468,false));
		items.add(new ItemCriativo( 469,false));
		
		items.add(new ItemCriativo( 16,false));
		items.add(new ItemCriativo( 77,false));
		
		items.add(new ItemCriativo( 452,false));
		items.add(new ItemCriativo( 453,false));
		items.add(new ItemCriativo( 454,false));
		items.add(new ItemCriativo( 455,false));
		items.add(new ItemCriativo( 456,false));
		items.add(new ItemCriativo( 457,false));
		items.add(new ItemCriativo( 458,false));
		items.add(new ItemCriativo( 459,false));
		items.add(new ItemCriativo( 474,false));
		items.add(new ItemCriativo( 475,false));
		items.add(new ItemCriativo( 476,false));
		
		items.add(new ItemCriativo( 67,false));
		items.add(new ItemCriativo( 68,false));
		items.add(new ItemCriativo( 69,false));
		items.add(new ItemCriativo( 70,false));
		items.add(new ItemCriativo( 71,false));
		items.add(new ItemCriativo( 72,false));
		items.add(new ItemCriativo( 73,false));
		items.add(new ItemCriativo( 74,false));
		
		items.add(new ItemCriativo( 94,false));
		
		items.add(new ItemCriativo( 372,false)); 
		items.add(new ItemCriativo( 373,false)); 
		
		items.add(new ItemCriativo( 445,false));
		items.add(new ItemCriativo( 124,false));
		
		items.add(new ItemCriativo( 65,false));
		items.add(new ItemCriativo( 62,false));
		items.add(new ItemCriativo( 61,false));
		items.add(new ItemCriativo( 2,false));
		
		
		items.add(new ItemCriativo( 353,false));
		items.add(new ItemCriativo( 352,false));
		items.add(new ItemCriativo( 355,false));
		items.add(new ItemCriativo( 354,false));
		
		items.add(new ItemCriativo( 515,false));
		items.add(new ItemCriativo( 366,false));
		
		items.add(new ItemCriativo( 324,false));
		items.add(new ItemCriativo( 326,false));
		items.add(new ItemCriativo( 325,false));
		items.add(new ItemCriativo( 291,false));
		items.add(new ItemCriativo( 323,false));
		items.add(new ItemCriativo( 292,false));
		
		items.add(new ItemCriativo( 464,false));
		items.add(new ItemCriativo( 374,false));
		items.add(new ItemCriativo( 375,false));
		items.add(new ItemCriativo( 358,false));
			
		items.add(new ItemCriativo( 532,false));
		
		items.add(new ItemCriativo( 287,false));
		items.add(new ItemCriativo( 288,false));
		items.add(new ItemCriativo( 289,false));
		items.add(new ItemCriativo( 290,false));
		
		items.add(new ItemCriativo( 36,false));

		items.add(new ItemCriativo( 78,false));
		
		items.add(new ItemCriativo( 477,false));
		items.add(new ItemCriativo( 301,false));
		
		items.add(new ItemCriativo(   462,false   ));
		items.add(new ItemCriativo(   463,false   ));
		
		items.add(new ItemCriativo(   8,false   ));
		items.add(new ItemCriativo(  9,false   ));
		
		items.add(new ItemCriativo(75,false));
		items.add(new ItemCriativo(  76,false));
		
		items.add(new ItemCriativo( -27,false));
		
		items.add(new ItemCriativo(  32,false));
		
		items.add(new ItemCriativo( -28,false));

		items.add(new ItemCriativo(  35,false));
		
		items.add(new ItemCriativo(  34,false));
		
		
		items.add(new ItemCriativo( 96,false));
		
		items.add(new ItemCriativo( 97,false));
		items.add(new ItemCriativo( 98,false)); 
		
		items.add(new ItemCriativo( -96,false)); 
		items.add(new ItemCriativo(  99,false)); 
		
		items.add(new ItemCriativo( -100,false)); 
		items.add(new ItemCriativo( -101,false)); 
		items.add(new ItemCriativo( -97,false)); 
		items.add(new ItemCriativo( -98,false)); 
		items.add(new ItemCriativo( -99,false)); 
		
		items.add(new ItemCriativo( -122,false)); 
		items.add(new ItemCriativo( -123,false)); 
		items.add(new ItemCriativo( -125,false)); 
		
		items.add(new ItemCriativo( 95,false)); 
		
		items.add(new ItemCriativo( 521,false));
		
		
		items.add(new ItemCriativo( 567,false));
		items.add(new ItemCriativo( 568,false));
		items.add(new ItemCriativo( 569,false));
		items.add(new ItemCriativo( 578,false));
		items.add(new ItemCriativo( 577,false));
		
		items.add(new ItemCriativo( 570,false));
		items.add(new ItemCriativo( 571,false));
		items.add(new ItemCriativo( 572,false));
		items.add(new ItemCriativo( 573,false));
		items.add(new ItemCriativo( 574,false));
		items.add(new ItemCriativo( 575,false));
		items.add(new ItemCriativo( 576,false));
		items.add(new ItemCriativo( 556,false));
		
		
		items.add(new ItemCriativo( 557,false));
		items.add(new ItemCriativo( 559,false));
		
		
		items.add(new ItemCriativo( 558,false));
		items.add(new ItemCriativo( 560,false));
		
		

		// Catalogue for tab 1 (tools), all non-block entries.
		tools.add(new ItemCriativo( 79,false));
		tools.add(new ItemCriativo( 369,false));
		tools.add(new ItemCriativo( 18,false));
		tools.add(new ItemCriativo( 37,false));
		tools.add(new ItemCriativo( 40,false));
		
		tools.add(new ItemCriativo( 545,false));
		tools.add(new ItemCriativo( 548,false));
		
		tools.add(new ItemCriativo( 43,false));
		
		tools.add(new ItemCriativo( 370,false));
		tools.add(new ItemCriativo( 19,false));
		tools.add(new ItemCriativo( 38,false));
		tools.add(new ItemCriativo( 41,false));
		
		tools.add(new ItemCriativo( 546,false));
		tools.add(new ItemCriativo( 549,false));
		
		tools.add(new ItemCriativo( 44,false));

		tools.add(new ItemCriativo( 371,false));
		tools.add(new ItemCriativo( 20,false));
		tools.add(new ItemCriativo( 39,false));
		tools.add(new ItemCriativo( 42,false));
		tools.add(new ItemCriativo( 547,false));
		tools.add(new ItemCriativo( 550,false));
		
		
		tools.add(new ItemCriativo( 45,false));
		
		tools.add(new ItemCriativo( 318,false));
		
		
		tools.add(new ItemCriativo( 364,false));
		tools.add(new ItemCriativo( 350,false));
		tools.add(new ItemCriativo( 343,false));
		tools.add(new ItemCriativo( 295,false));
		tools.add(new ItemCriativo( 293,false));
		tools.add(new ItemCriativo( 11,false));
		tools.add(new ItemCriativo( 516,false));

		tools.add(new ItemCriativo( 442,false));
		
		tools.add(new ItemCriativo( 112,false)); 
		tools.add(new ItemCriativo( 114,false)); 
		tools.add(new ItemCriativo( 115,false)); 
		tools.add(new ItemCriativo( 116,false)); 
		tools.add(new ItemCriativo( 539,false)); 
		tools.add(new ItemCriativo( 540,false)); 
		tools.add(new ItemCriativo( 117,false)); 
		
		
		tools.add(new ItemCriativo( 106,false));
		tools.add(new ItemCriativo( 107,false));
		tools.add(new ItemCriativo( 108,false));
		tools.add(new ItemCriativo( 109,false));
		tools.add(new ItemCriativo( 110,false));
		tools.add(new ItemCriativo( 537,false));
		tools.add(new ItemCriativo( 538,false));
		tools.add(new ItemCriativo( 111,false));
		
		tools.add(new ItemCriativo( 100,false));
		tools.add(new ItemCriativo( 101,false));
		tools.add(new ItemCriativo( 102,false));
		tools.add(new ItemCriativo( 103,false));
		tools.add(new ItemCriativo( 104,false));
		tools.add(new ItemCriativo( 535,false));
		tools.add(new ItemCriativo( 536,false));
		tools.add(new ItemCriativo( 105,false));
		

		tools.add(new ItemCriativo( 118,false));
		tools.add(new ItemCriativo( 119,false));
		tools.add(new ItemCriativo( 120,false));
		tools.add(new ItemCriativo( 121,false));
		tools.add(new ItemCriativo( 122,false));
		
		tools.add(new ItemCriativo( 541,false));
		tools.add(new ItemCriativo( 542,false));
		tools.add(new ItemCriativo( 123,false));
		

		tools.add(new ItemCriativo( 478,false));
		
		tools.add(new ItemCriativo( 367,false));
		
		tools.add(new ItemCriativo( 356,false));
		tools.add(new ItemCriativo( 359,false));
		tools.add(new ItemCriativo( 360,false));
		tools.add(new ItemCriativo( 361,false));

		tools.add(new ItemCriativo( 357,false));
		tools.add(new ItemCriativo( 362,false));		
		tools.add(new ItemCriativo( 543,false));		
		tools.add(new ItemCriativo( 544,false));

		tools.add(new ItemCriativo( 363,false));		
		tools.add(new ItemCriativo( 365,false));		

		
		tools.add(new ItemCriativo( -105,false));
		tools.add(new ItemCriativo( -106,false));
		tools.add(new ItemCriativo( -107,false));
		tools.add(new ItemCriativo( -108,false));
		
		
		tools.add(new ItemCriativo( -109,false));
		tools.add(new ItemCriativo( -110,false));
		tools.add(new ItemCriativo( -111,false));
		tools.add(new ItemCriativo( -112,false));
		
		tools.add(new ItemCriativo( 440,false));
		
		
		tools.add(new ItemCriativo( 376,false));
		tools.add(new ItemCriativo( 377,false));
		tools.add(new ItemCriativo( 378,false));
		tools.add(new ItemCriativo( 379,false));
		
		
		tools.add(new ItemCriativo( 380,false));
		tools.add(new ItemCriativo( 381,false));
		tools.add(new ItemCriativo( 382,false));
		tools.add(new ItemCriativo( 383,false));
		
		
		tools.add(new ItemCriativo( 384,false));

		

		// Catalogue for tab 2 (deco), all non-block entries; some ids also appear in other lists
		// and would show the same item there.
		deco.add(new ItemCriativo( 28,false));
		deco.add(new ItemCriativo( 27,false));
		deco.add(new ItemCriativo( 12,false));
		
		deco.add(new ItemCriativo( 185,false));
		
		
		deco.add(new ItemCriativo( 134,false));
		deco.add(new ItemCriativo( 135,false));
		deco.add(new ItemCriativo( 136,false));
		deco.add(new ItemCriativo( 13,false));
		
		deco.add(new ItemCriativo( 300,false)); 
		deco.add(new ItemCriativo( 294,false)); 
		
		deco.add(new ItemCriativo( 137,false));
		deco.add(new ItemCriativo( 138,false));
		deco.add(new ItemCriativo( 139,false));
		deco.add(new ItemCriativo( 140,false));
		deco.add(new ItemCriativo( 141,false));
		
		
		deco.add(new ItemCriativo( -114,false));
		deco.add(new ItemCriativo( -115,false));
		deco.add(new ItemCriativo( -116,false));
		deco.add(new ItemCriativo( -117,false));
		deco.add(new ItemCriativo( -118,false));
		deco.add(new ItemCriativo( -119,false));
		deco.add(new ItemCriativo( -120,false));
		deco.add(new ItemCriativo( -121,false));
		
		deco.add(new ItemCriativo( 561,false));
		deco.add(new ItemCriativo( 562,false));
		
		deco.add(new ItemCriativo( 29,false));
		
		deco.add(new ItemCriativo( 385,false));
		deco.add(new ItemCriativo( 390,false));
		deco.add(new ItemCriativo( 400,false));
		deco.add(new ItemCriativo( 405,false));
		deco.add(new ItemCriativo( 410,false));
		deco.add(new ItemCriativo( 415,false));
		deco.add(new ItemCriativo( 420,false));
		deco.add(new ItemCriativo( 425,false));
		deco.add(new ItemCriativo( 430,false));
		deco.add(new ItemCriativo( 435,false));
		
		deco.add(new ItemCriativo( 522,false));

		
		deco.add(new ItemCriativo( 186 ,false));
		deco.add(new ItemCriativo( 187 ,false));
		deco.add(new ItemCriativo( 188 ,false));
		deco.add(new ItemCriativo( 189 ,false));
		deco.add(new ItemCriativo( 183 ,false));
		deco.add(new ItemCriativo( 184 ,false));
		deco.add(new ItemCriativo( 179 ,false));

		deco.add(new ItemCriativo( 254 ,false));
		deco.add(new ItemCriativo( 257 ,false));
		deco.add(new ItemCriativo( 260 ,false));
		deco.add(new ItemCriativo( 263 ,false));
		deco.add(new ItemCriativo( 266 ,false));
		deco.add(new ItemCriativo( 269 ,false));
		deco.add(new ItemCriativo( 272 ,false));
		deco.add(new ItemCriativo( 275 ,false));
		deco.add(new ItemCriativo( 278 ,false));
		 
		
		deco.add(new ItemCriativo( 142 ,false));
		deco.add(new ItemCriativo( 143 ,false));
		deco.add(new ItemCriativo( 144 ,false));
		deco.add(new ItemCriativo( 145 ,false));
		deco.add(new ItemCriativo( 146 ,false));
		deco.add(new ItemCriativo( 148 ,false));
		deco.add(new ItemCriativo( 150 ,false));
		deco.add(new ItemCriativo( 152 ,false));
		deco.add(new ItemCriativo( 154 ,false));
		
		deco.add(new ItemCriativo( 281 ,false));
		deco.add(new ItemCriativo( 283 ,false));
		deco.add(new ItemCriativo( 285 ,false));
		
		deco.add(new ItemCriativo( 147 ,false));
		deco.add(new ItemCriativo( 149 ,false));
		deco.add(new ItemCriativo( 151 ,false));
		deco.add(new ItemCriativo( 153 ,false));
		deco.add(new ItemCriativo( 155 ,false));
		deco.add(new ItemCriativo( 282 ,false));
		deco.add(new ItemCriativo( 284 ,false));
		deco.add(new ItemCriativo( 286 ,false));
		deco.add(new ItemCriativo( 170 ,false));
		deco.add(new ItemCriativo( 171 ,false));
		deco.add(new ItemCriativo( 172 ,false));
		deco.add(new ItemCriativo( 173 ,false));
		deco.add(new ItemCriativo( 174 ,false));
		deco.add(new ItemCriativo( 175 ,false));
		deco.add(new ItemCriativo( 156 ,false));
		deco.add(new ItemCriativo( 157 ,false));
		deco.add(new ItemCriativo( 158 ,false));
		deco.add(new ItemCriativo( 159 ,false));
		deco.add(new ItemCriativo( 160 ,false));
		deco.add(new ItemCriativo( 236 ,false));
		deco.add(new ItemCriativo( 238 ,false));
		deco.add(new ItemCriativo( 240 ,false));
		deco.add(new ItemCriativo( 242 ,false));
		deco.add(new ItemCriativo( 244 ,false));
		deco.add(new ItemCriativo( 246 ,false));
		deco.add(new ItemCriativo( 248 ,false));
		deco.add(new ItemCriativo( 250 ,false));
		deco.add(new ItemCriativo( 252 ,false));
		
		deco.add(new ItemCriativo( 237 ,false));
		deco.add(new ItemCriativo( 239 ,false));
		deco.add(new ItemCriativo( 241 ,false));
		deco.add(new ItemCriativo( 243 ,false));
		deco.add(new ItemCriativo( 245 ,false));
		deco.add(new ItemCriativo( 247 ,false));
		deco.add(new ItemCriativo( 249 ,false));
		deco.add(new ItemCriativo( 251 ,false));
		deco.add(new ItemCriativo( 253 ,false));
		
		
		deco.add(new ItemCriativo( 191 ,false));
		deco.add(new ItemCriativo( 345 ,false));
		deco.add(new ItemCriativo( 194 ,false));
		deco.add(new ItemCriativo( 348 ,false));
		deco.add(new ItemCriativo( 349 ,false));
		deco.add(new ItemCriativo( 347 ,false));
		deco.add(new ItemCriativo( 346 ,false));
		
		
		deco.add(new ItemCriativo( 193 ,false));
		deco.add(new ItemCriativo( 192 ,false));
		
		deco.add(new ItemCriativo( 161 ,false));
		deco.add(new ItemCriativo( 162 ,false));
		deco.add(new ItemCriativo( 163 ,false));
		deco.add(new ItemCriativo( 165 ,false));
		deco.add(new ItemCriativo( 166 ,false));
		deco.add(new ItemCriativo( 167 ,false));
		deco.add(new ItemCriativo( 168 ,false));
		deco.add(new ItemCriativo( 169 ,false));

		deco.add(new ItemCriativo( -14 ,false));
		deco.add(new ItemCriativo( -15 ,false));
		deco.add(new ItemCriativo( 441 ,false));
		deco.add(new ItemCriativo( 530 ,false));

		deco.add(new ItemCriativo( 176 ,false));
		deco.add(new ItemCriativo( 177 ,false));
		deco.add(new ItemCriativo( 178 ,false));
		
		deco.add(new ItemCriativo( 195 ,false));
		deco.add(new ItemCriativo( 201 ,false));
		deco.add(new ItemCriativo( 207 ,false));
		deco.add(new ItemCriativo( 213 ,false));
		deco.add(new ItemCriativo( 219 ,false));
		deco.add(new ItemCriativo( 224 ,false));
		deco.add(new ItemCriativo( 218 ,false));
		deco.add(new ItemCriativo( 232 ,false));
		
		deco.add(new ItemCriativo( 196 ,false));
		deco.add(new ItemCriativo( 202 ,false));
		deco.add(new ItemCriativo( 208 ,false));
		deco.add(new ItemCriativo( 214 ,false));
		deco.add(new ItemCriativo( 220 ,false));
		deco.add(new ItemCriativo( 225 ,false));
		deco.add(new ItemCriativo( 229 ,false));
		deco.add(new ItemCriativo( 233 ,false));
		
		deco.add(new ItemCriativo( 198 ,false));
		deco.add(new ItemCriativo( 204 ,false));
		deco.add(new ItemCriativo( 210 ,false));
		deco.add(new ItemCriativo( 216 ,false));
		deco.add(new ItemCriativo( 222 ,false));
		deco.add(new ItemCriativo( 226 ,false));
		deco.add(new ItemCriativo( 230 ,false));
		deco.add(new ItemCriativo( 234 ,false));
		
		deco.add(new ItemCriativo( 199 ,false));
		deco.add(new ItemCriativo( 205 ,false));
		deco.add(new ItemCriativo( 211 ,false));
		deco.add(new ItemCriativo( 217 ,false));
		deco.add(new ItemCriativo( 223 ,false));
		deco.add(new ItemCriativo( 227 ,false));
		deco.add(new ItemCriativo( 231 ,false));
		deco.add(new ItemCriativo( 235 ,false));
		
		
		deco.add(new ItemCriativo( -81 ,false));
		deco.add(new ItemCriativo( -82 ,false));
		deco.add(new ItemCriativo( -83 ,false));
		deco.add(new ItemCriativo( -84 ,false));
		deco.add(new ItemCriativo( -85 ,false));
		deco.add(new ItemCriativo( -86 ,false));
		deco.add(new ItemCriativo( -87 ,false));
		deco.add(new ItemCriativo( -88 ,false));
		deco.add(new ItemCriativo( -89 ,false));
		deco.add(new ItemCriativo( -90 ,false));
		deco.add(new ItemCriativo( -91 ,false));
		  		
		deco.add(new ItemCriativo( 47,false));
		deco.add(new ItemCriativo( 48,false));
		deco.add(new ItemCriativo( 49,false));
		deco.add(new ItemCriativo( 50,false));
		deco.add(new ItemCriativo( 51,false));
		deco.add(new ItemCriativo( 52,false));
		
		deco.add(new ItemCriativo( 63,false));
		deco.add(new ItemCriativo( 64,false));
		deco.add(new ItemCriativo( 53,false));
		deco.add(new ItemCriativo( 54,false));
		
		
		deco.add(new ItemCriativo( 517,false));
		deco.add(new ItemCriativo( 518,false));
		
		
		deco.add(new ItemCriativo( 479,false));
		deco.add(new ItemCriativo( 480,false));
		deco.add(new ItemCriativo( 481,false));
		deco.add(new ItemCriativo( 482,false));
		deco.add(new ItemCriativo( 483,false));
		deco.add(new ItemCriativo( 484,false));
		deco.add(new ItemCriativo( 485,false));
		deco.add(new ItemCriativo( 486,false));
		deco.add(new ItemCriativo( 487,false));
		deco.add(new ItemCriativo( 488,false));
		deco.add(new ItemCriativo( 489,false));
		deco.add(new ItemCriativo( 490,false));
		deco.add(new ItemCriativo( 491,false));
		deco.add(new ItemCriativo( 492,false));
		deco.add(new ItemCriativo( 493,false));
		deco.add(new ItemCriativo( 494,false));
		deco.add(new ItemCriativo( 495,false));
		deco.add(new ItemCriativo( 496,false));
		deco.add(new ItemCriativo( 497,false));
		deco.add(new ItemCriativo( 498,false));
		deco.add(new ItemCriativo( 499,false));
		deco.add(new ItemCriativo( 500,false));
		deco.add(new ItemCriativo( 501,false));
		deco.add(new ItemCriativo( 502,false));
		deco.add(new ItemCriativo( 503,false));
		deco.add(new ItemCriativo( 504,false));
		deco.add(new ItemCriativo( 505,false));
		deco.add(new ItemCriativo( 506,false));
		deco.add(new ItemCriativo( 507,false));
		deco.add(new ItemCriativo( 508,false));
		deco.add(new ItemCriativo( 509,false));
		deco.add(new ItemCriativo( 510,false));
		deco.add(new ItemCriativo( 511,false));
		deco.add(new ItemCriativo( 512,false));
		deco.add(new ItemCriativo( 513,false));
		deco.add(new ItemCriativo( 514,false));
		
	}

	/**
	 * Switches the grid to tab 0 blocks, 1 tools, 2 deco or 3 items; nothing happens if the tab is
	 * already active. It resets the thumb to the top, sizes the scroll range and shows the first
	 * page.
	 */
	private void setTipo(int tipo) {
		
		if(this.qualaba!=tipo){
			
			this.qualaba = tipo;

			if(this.qualaba==0){
				act = blocs;
			}
			
			if(this.qualaba==1){
				act = tools;
			}
			if(this.qualaba==2){
				act = deco;
			}
			if(this.qualaba==3){
				act = items;
			}

			// Scrollable rows past the first page, rounded up; e.g. 40 entries with 18 slots gives
			// ceil(22/6) = 4, while a list shorter than a page gives a negative value clamped to
			// 0.
			maxlinha = (int) Math.ceil(((float)(act.size()-slots))/6); 
			
			if(this.maxlinha<0)maxlinha = 0;
			
			Yinnerbarra = miny;

			// One descvalue of thumb travel per scrollable row; the thumb height shrinks by the
			// same amount so thumb plus travel fill the track minus a 4*ini margin.
			maxy = Yinnerbarra + maxlinha*descvalue;

			barrainnerH = barraH-maxlinha*descvalue-ini*2*2;

			
			setlinha(0);
			
		}
		
	}
	
	
}
