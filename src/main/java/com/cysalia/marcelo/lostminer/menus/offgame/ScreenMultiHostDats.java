/*
 * Sets up multiplayer hosting: it draws a menu with a field showing the local IP, two mutually
 * exclusive check boxes that start or stop hosting, the connected-player count and the TCP/UDP
 * ports. The constructor works out layout positions from font metrics and the frame buffer size,
 * and blit recomputes the same margins every frame. Presses go to has_touch on each control, and
 * the following release acts on whichever control reports soltou. The static flags iniciou and
 * showing and the text textt are shared by all instances, and touch does nothing until the
 * constructor has run or after release().
 */
package com.cysalia.marcelo.lostminer.menus.offgame;

import com.cysalia.marcelo.lostminer.R;
import com.cysalia.marcelo.lostminer.game.MRenderer;
import com.cysalia.marcelo.lostminer.globalvalues.GameConfigs;
import com.cysalia.marcelo.lostminer.globalvalues.Textos;
import com.cysalia.marcelo.lostminer.menus.Button_alt;
import com.cysalia.marcelo.lostminer.menus.ads.AdControl;
import com.cysalia.marcelo.lostminer.multiplayer.MultiPlayer;
import com.cysalia.marcelo.lostminer.multiplayer.NearbyConnectionsAux;
import com.cysalia.marcelo.lostminer.playservices.PlayServicesAux;
import com.cysalia.marcelo.lostminer.utils.ClassePonte;
import com.threed.jpct.FrameBuffer;
import com.threed.jpct.RGBColor;
import com.threed.jpct.Texture;
import com.threed.jpct.TextureManager;

import raft.glfont.android.AGLFont;
import raft.glfont.android.Rectangle;

public class ScreenMultiHostDats {
	
	
	/**
	 * Gate for touch: set by the constructor, cleared by release().
	 */
	private static boolean iniciou = false;
	private static boolean showing = false;
	/**
	 * Local IP text, drawn by blit only while showing is true.
	 */
	private static String textt = "";
	private static int textX;

private Texture guis = null;
	public volatile boolean mostrando_teclado = false;
	private String tamanho = "You are alive!";
	
	/**
	 * While true the dialog is modal: blit draws it and touch sends every event to it instead of
	 * the buttons.
	 */
	private boolean showingdialoggps = false;

	private AGLFont glFont = MRenderer.glFont;
	private AGLFont glFont2 = MRenderer.glFont3;
    private Rectangle bounds = new Rectangle();
    

	private int buttonSize;

	private Button_alt botaoX;


	int fbWidth;

	int fbHeight;

	private int textY1;
	private int textY2;
	private int serverY;
	private CheckBox box1;
	private CheckBox box2;
	private Dialog gpsdialog1;
	private int countX;
	private int countY;



	public ScreenMultiHostDats(FrameBuffer Buffer) {

		guis = TextureManager.getInstance().getTexture("guis");

		buttonSize = GameConfigs.getCorrecterTam(16);

		{			 					 								
			// The height of this reference string drives every margin below.
			bounds = glFont.getStringBounds(tamanho, bounds);
		} 

		// Example: a height of 40 gives margin 10, margin2 20, top_menu 100, altura_img_txt 80 and
		// tamseta 20, which keeps the 8:32 ratio of the texture slice.
		int margin = bounds.height/4;
		int margin2 = margin*2;
		int top_menu = margin2 + bounds.height*2;
		int altura_img_txt = bounds.height*2;
		int tamseta = altura_img_txt * 8 / 32;

		{
			bounds = glFont.getStringBounds("OK", bounds);
			botaoX = new Button_alt(guis,0, -1, -1, buttonSize);

		}

		fbWidth = Buffer.getWidth();
		fbHeight = Buffer.getHeight();

		iniciou = true;
		
		
			bounds = glFont2.getStringBounds("H", bounds);
		
			int textYtop = top_menu+altura_img_txt/6;
		int text1Y = textYtop;

			bounds = glFont.getStringBounds("AAAAAA", bounds);
		textX = tamseta + margin;
		textY1 = text1Y+margin+altura_img_txt -altura_img_txt;
			textY2 = textY1+margin+altura_img_txt+bounds.height 
					+margin+altura_img_txt -altura_img_txt;
		// Check boxes are 1.5 times the height of "AAAAAA".
		int caixas = (int) (bounds.height*1.5f);
			serverY = textY2+margin;
		int serveryred = serverY+margin;
			box1 = new CheckBox(guis, Textos.getString(R.string.ui8), glFont2, margin,  serveryred, caixas);
			// box2 sits to the right of box1, offset by box1's full width plus six margins.
			box2 = new CheckBox(guis, Textos.getString(R.string.ui9), glFont2, margin*6+box1.widthTotal,  serveryred, caixas);

			gpsdialog1 = new Dialog(glFont, glFont2,Buffer,Textos.getString(R.string.mp3));
			
			
			
			box1.ON = false;
			// box2 always mirrors box1, so the screen starts with hosting off.
			box2.ON = !box1.ON;
			
			if(!box1.ON)showing = false;
			
			bounds = glFont2.getStringBounds("10", bounds);
			// Right-aligns a count up to two digits against the right margin.
			countX = Buffer.getWidth()-bounds.width-margin;
			
			countY = margin2+bounds.height*2+bounds.height/4;
			
	}



	public void blit(FrameBuffer Buffer) {


		MRenderer.menus0.blitFundo2(Buffer);
		bounds = glFont.getStringBounds(tamanho, bounds);
		
		int margin = bounds.height/4;
		int margin2 = margin*2;
		int top_menu = margin2 + bounds.height*2;


		int altura_img_txt = bounds.height*2;
		int tamseta = altura_img_txt * 8 / 32;


		//  BOTAO OK
		botaoX.blit(Buffer,bounds, guis, glFont, 10);


		bounds = glFont.getStringBounds(Textos.getString(R.string.mp17), bounds);
		glFont.blitString(Buffer,Textos.getString(R.string.mp17), Buffer.getWidth()/2-bounds.width/2,top_menu/2+bounds.height/4, 10,RGBColor.WHITE);



		bounds = glFont2.getStringBounds(Textos.getString(R.string.mp13), bounds);

		glFont2.blitString(Buffer,Textos.getString(R.string.mp13), margin,
				top_menu , 10,RGBColor.WHITE);


		bounds = glFont.getStringBounds("AAAAAA", bounds);

		//logo seta
		int text1 = top_menu + margin + altura_img_txt -altura_img_txt;
		// Three 8x32 slices of guis at x 207, 215 and 223 form a left cap, a stretched middle and
		// a right cap. The middle's width is the buffer width minus both caps and both margins.
		Buffer.blit(guis , 207 , 40 , margin, text1, 8, 32, tamseta,altura_img_txt, 10, false);
		//logo caixa text
				Buffer.blit(guis , 215 , 40 , margin+tamseta, text1, 8, 32, 
						Buffer.getWidth()-tamseta*2-margin*2,altura_img_txt, 10, false);

		Buffer.blit(guis , 223 , 40 , Buffer.getWidth()-tamseta-margin, text1, 8, 32, 
				tamseta,altura_img_txt, 10, false);


				if(showing)glFont2.blitString(Buffer,textt, tamseta+margin, text1+altura_img_txt/2+bounds.height/4, 10,RGBColor.WHITE);

				int text2 = text1 + altura_img_txt + bounds.height/2 + bounds.height/4;
				bounds = glFont.getStringBounds("AAAAAA", bounds);


				glFont2.blitString(Buffer,Textos.getString(R.string.mp18), margin,
						serverY , 10,RGBColor.WHITE);
				
				box1.blit(Buffer,  guis, 10);
				box2.blit(Buffer,  guis, 10);

				int nr_conectados = MultiPlayer.getConectados();
				// With SERVER_GODMOD the drawn count is one below getConectados().
				if(GameConfigs.SERVER_GODMOD)nr_conectados--;
				
				if(box1.ON){
					glFont.blitString(Buffer,""+nr_conectados, countX,
							countY , 10,RGBColor.WHITE);
					
					
					// The ports are drawn only while hosting, on the line below the IP field.
					final String stringTCP = "TCP: "+NearbyConnectionsAux.TCP_port+"    UDP: "+NearbyConnectionsAux.UDP_port;
					glFont2.blitString(Buffer,stringTCP,margin,text2 , 3,RGBColor.BLACK,false);
				}
				
				// The dialog's blit result decides whether it stays open next frame.
				if(showingdialoggps) showingdialoggps = gpsdialog1.blit(Buffer);

	}




	public void release() {

		iniciou = false;




	}

	public void touch(int touchTurn, boolean touching, float xPos, float yPos) {

		if (iniciou){
			// A release with touchTurn -2 is not treated as a click; it falls through to the press
			// branch.
			if(!touching && touchTurn != -2){
				if(!showingdialoggps){
					if(botaoX.soltou())onBack();
					// Hosting starts only on a release over an unchecked box1, and only with
					// network access. The flags change before open() so that it sees box1.ON and
					// fills in the IP.
					if(box1.soltou(false) && !box1.ON){
						if(AdControl.hasnet()){
							box1.ON = true;
							box2.ON = false;
							
							open();
							
							NearbyConnectionsAux.startServer();
							MultiPlayer.PrepareToHost(true);
						}else ClassePonte.showtoast(Textos.getString(R.string.mp19));


					}
					if(box2.soltou(false)){
						// The server is stopped only when box2 was not already checked, but both
						// flags are set again either way.
						if(!box2.ON){
							NearbyConnectionsAux.stopServer();
							MultiPlayer.PrepareToHost(false);
							showing = false;
						}
						box1.ON = false;
						box2.ON = true;
						

					}
				}
				else{
					int ret = gpsdialog1.soltou();
					// -1 means no choice yet; any other result closes the dialog, and 1 also
					// starts sign-in.
					if(ret != -1){
						showDialogGPS(false);
						if(ret==1){
							PlayServicesAux.signIn();
						}
					}
				}
			}
			else{
				if(!showingdialoggps){
					botaoX.has_touch( (int)xPos, (int)yPos);
					box1.has_touch((int)xPos, (int)yPos);
					box2.has_touch((int)xPos, (int)yPos);
				}else{
					gpsdialog1.touch(touchTurn,touching, xPos, yPos);
				}
			}

		}
	}


	private void showDialogGPS(boolean b) {
		
		showingdialoggps = b;
		
	}



	public void open(){
		
		String ip = NearbyConnectionsAux.getLocalIpAddress();
		// A null address is shown as ".".
		if(ip==null)ip=".";
		if(box1.ON){
			textt = ""+ip;
			showing = true;
			
		
		}else showing = false;
	}


	public boolean onBack() {

		showing = false;
		MRenderer.mostraMultiPlayerDats(false);

		return true;

	}



	/**
	 * Puts the boxes back to the not-hosting state without touching the server or the showing
	 * flag.
	 */
	public void reset() {
		box1.ON = false;
		box2.ON = true;
	}

}
