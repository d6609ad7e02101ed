/*
 * Shows a textured box that slides into a 3D scene and offers a close button and a video button.
 * Once aceitouvideo is true, each tap makes the box pulse; after the tenth pulse the box is hidden
 * and a random prize rises on screen. The constructor builds the mesh with setTexture, projects
 * its bounds to screen for hit tests and fills the shared prize pool; reset restores per-showing
 * state. blit runs the slide-in, pulse and prize animation each frame, while touch and onBack set
 * the same flags it reads (chegou, clicou, exibindopremio, vaiSair).
 */
package com.cysalia.marcelo.lostminer.menus.ads.adaux;

import com.cysalia.marcelo.lostminer.game.MRenderer;
import com.cysalia.marcelo.lostminer.game.ManejaXP;
import com.cysalia.marcelo.lostminer.globalvalues.Achievements;
import com.cysalia.marcelo.lostminer.globalvalues.BlocosTipos;
import com.cysalia.marcelo.lostminer.globalvalues.GameConfigs;
import com.cysalia.marcelo.lostminer.globalvalues.OtherTipos;
import com.cysalia.marcelo.lostminer.utils.ManejaEfeitos;
import com.threed.jpct.Camera;
import com.threed.jpct.FrameBuffer;
import com.threed.jpct.Interact2D;
import com.threed.jpct.Matrix;
import com.threed.jpct.Object3D;
import com.threed.jpct.PolygonManager;
import com.threed.jpct.RGBColor;
import com.threed.jpct.SimpleVector;
import com.threed.jpct.Texture;
import com.threed.jpct.TextureManager;
import com.threed.jpct.VertexAttributes;
import com.threed.jpct.World;
import com.threed.jpct.util.ExtendedPrimitives;

import java.util.ArrayList;

import raft.glfont.android.AGLFont;
import raft.glfont.android.Rectangle;

public class ScreenOvo {

	private World world;

	private Texture blocos;
	private Texture itens;
	private Texture guis;
	/**
	 * The box; its texture matrix picks which cell of a 4x4 sheet is shown, and blit moves it one
	 * cell per finished pulse.
	 */
	private Object3D ovo;
	private float depth=3f;
	private float dtaux=0;
	private float dtaux2=0;
	private Matrix matrix;
	/**
	 * Becomes true when the slide-in ends; touch ignores all input until then.
	 */
	private boolean chegou=false;
	private float x=0;
	/**
	 * Counts finished pulses: 0 to 8 select a texture cell, 9 or more reveals the prize.
	 */
	private int qual=0;
	private boolean clicou=false;
	private int premioquant=0;
	private int premioid=0;
	private boolean premioehbox=false;
	/**
	 * Static candidate item ids that the constructor appends to and sort filters.
	 */
	private static ArrayList<Integer> sortitens=new ArrayList<Integer>();
	
	/**
	 * Screen rectangle of the box, used to hit-test taps on it.
	 */
	private int Xini,Yini,W,H;
	/**
	 * destWH2 is the prize icon size, destWH3 the inset block face size, and Xc/Yc the top-left
	 * corner that centres the icon.
	 */
	private int destWH2,destWH3,yoff_block,xoff_block,Xc,Yc;
	private static int xt,yt;
	
	private static AGLFont glFontG;
	private boolean exibindopremio=false;
	
	private static int fbW,fbH;
	private static int vWH,vX,vY;
	private static int xWH,xX,xY;
	
	public boolean aceitouvideo=false;
	private boolean sobreX=false, sobreV=false;

	public ScreenOvo(FrameBuffer buffer, World world){

		fbW = buffer.getWidth();
		fbH = buffer.getHeight();
		
		this.world=world;
		glFontG=MRenderer.glFontG;

		//texturas
		blocos = TextureManager.getInstance().getTexture("terrain");
		itens = TextureManager.getInstance().getTexture("itens");
		guis = TextureManager.getInstance().getTexture("guis");

		ovo = ExtendedPrimitives.createBox(new SimpleVector(1f, 1f, 1f));
		ovo.calcNormals();
		// Turns it by pi/4 about Y and -pi/8 about X so three faces show; setTexture bakes this
		// rotation into the new mesh.
		ovo.rotateY(0.7853982f);
		ovo.rotateX(-0.3926991f);

		// setTexture returns a new object, so the texture matrix and shader are set on it
		// afterwards.
		ovo=setTexture(ovo, "ovo");

		matrix = new Matrix();
		matrix.setIdentity();
		ovo.setTextureMatrix(matrix);
		ovo.setTexture("ovo");
		ovo.setShader(MRenderer.myCapsuleShader);

		world.addObject(ovo);

		Camera cam=world.getCamera();

		// Projects the corners at ±0.8 units at the box depth to get its screen extent.
		SimpleVector p1=Interact2D.project3D2D(cam, buffer, new SimpleVector(-0.8f,-0.8f,depth));
		SimpleVector p2=Interact2D.project3D2D(cam, buffer, new SimpleVector(0.8f,0.8f,depth));

		Xini=(int) Math.ceil(p1.x);
		Yini=(int) Math.ceil(p1.y);

		W=(int) Math.ceil(p2.x-p1.x);
		H=(int) Math.ceil(p2.y-p1.y);

		destWH2 = (int) ((GameConfigs.getCorrecterTam(16))*3);
		destWH3 = (int) ((GameConfigs.getCorrecterTam(9))*3);

		yoff_block=(int) (GameConfigs.getCorrecterTam(5)*3);
		xoff_block=(int) (GameConfigs.getCorrecterTam(2)*3);

		Xc=(buffer.getWidth()-destWH2)/2;
		Yc=(buffer.getHeight()-destWH2)/2;

		
		
		reset();
		
		Rectangle re=new Rectangle();
		glFontG.getStringBounds("I", re);
		// Baseline for the prize text, half a glyph height below the icon top.
		yt=(int) ((Yc)+re.height/2);
		
		xWH= GameConfigs.getCorrecterTam(14);
		// Close button sits inside the box rectangle's top-right, one button size down.
		xX=(int) (Xini+W-xWH);
		xY=(int) (Yini+xWH);
		
		vWH= GameConfigs.getCorrecterTam(56);
		vX=(int) ((buffer.getWidth()-vWH)/2);
		// Video button is centred, pushed down by a third of the close button size.
		vY=(int) ((buffer.getHeight()-vWH)/2+(xWH/3));
		
		sortitens.add(16);
		sortitens.add(66);
		sortitens.add(299);
		sortitens.add(287);
		
		sortitens.add(288);
		sortitens.add(289);
		sortitens.add(7);
		sortitens.add(293);
		
		sortitens.add(46);
		sortitens.add(26);
		
		sortitens.add(367);
		sortitens.add(365);
		
	}

	public ArrayList<Integer> sort(int level){
		ArrayList<Integer> r=new ArrayList<Integer>();
		
		for (int i = 0; i < sortitens.size(); i++) {
			int id=sortitens.get(i);
			
			// Ids other than 46 and 26 start eligible; those two need achievement 74, or level 5+
			// with a 5% roll.
			boolean is=(id!=46 && id!=26) || Achievements.jaFezO(74) || level>=5 && (float)Math.random()<=0.05;
			
			// These checks replace the earlier result, so locked ids need the level and a 10%
			// roll; 16, 66, 299 and 287 to 289 are never filtered, so the list is never empty.
			if(((id==7)||(id==293)) && !Achievements.jaFezO(8)){
				is=level>=3 && (float)Math.random()<=0.1;
			}
			
			if(((id==365)) && !Achievements.jaFezO(97)){
				is=level>=5 && (float)Math.random()<=0.1;
			}
			
			if(((id==367)) && !Achievements.jaFezO(104)){
				is=level>=5 && (float)Math.random()<=0.1;
			}
			
			if(is){
				r.add(id);
			}
			
		}
		return r;
	}
	
	public void sortItem(){
		
		premioquant=1;
		ArrayList<Integer> l=sort(ManejaXP.levelAtual);
		// Random index in [0, size); the guard covers a product rounding up to size.
		int r=(int) ((double)Math.random()*(double)l.size());
		if(r>=l.size()){
			r=0;
		}
		premioid=l.get(r);
		premioehbox=false;
		if(premioid==46){
			// Math.random()*6+4 truncates to 4 through 9; the same pattern gives 8 to 23 below for
			// id 26.
			premioquant=(int) (Math.random()*6d+4d);
		}

		if(premioid==26){
			premioquant=(int) (Math.random()*16d+8d);
		}
		
		if(premioid==7){
			premioquant=(int) (Math.random()*16d+16d);
		}
		
		if(premioid==16){
			// 32 to 63 items; ids with no branch keep the quantity 1 set above.
			premioquant=(int) (Math.random()*32d+32d);
		}
		
		if(premioid==66){
			premioquant=(int) (Math.random()*32d+32d);
		}
		
		if(premioid==293){
			premioquant=1;
		}
		
		if(premioid==367){
			premioquant=(int) (Math.random()*6d+4d);
		}
		
		if(premioid==365){
			premioquant=(int) (Math.random()*32d+32d);
		}
		
		if(premioid==299){
			premioquant=(int) (Math.random()*6d+6d);
		}
		
		if(premioid==287||premioid==288||premioid==289||premioid==290){
			premioquant=(int) (Math.random()*4d+4d);
		}

	}

	private void adjustValues(){
		Rectangle re=new Rectangle();
		glFontG.getStringBounds("+ "+premioquant, re);
		// Centres "+ n" horizontally over the prize icon.
		xt=(int) (Xc+destWH2/2-re.width/2);
	}


	public void reset(){

		ovo.setVisibility(true);

		matrix.setIdentity();
		ovo.clearTranslation();
		// Starts the box 2.4 units left of its resting place for the slide-in.
		x=-2.4f;
		ovo.translate(x, 0, depth);

		chegou=false;
		
		qual=0;
		clicou=false;
		up=0;
		upaux=0;
		
		dtaux=0;
		dtaux2=0;
		dtaux3=0;
		
		premioquant=0;
		premioid=0;
		premioehbox=false;
		exibindopremio=false;
		
		vaiSair=false;
		
		aceitouvideo=false;
	}

	/**
	 * Back acts like a tap on the box once the video is accepted.
	 */
	public void onBack() {
		if(aceitouvideo){
			clicou=true;
		}
	}

	private int up=0;
	private float upaux=0;
	private float dtaux3=0;
	
	
	private static boolean vaiSair=false;
	public void blit(FrameBuffer buffer,float dt){

		if(!chegou){
			// Moves right 16 units per 1000 dt; with dt=16 that is 0.256 per frame, so about ten
			// frames to cover 2.4.
			float step=(dt*16f)/1000f;
			x+=step;
			ovo.translate(step, 0, 0);
			if(x>=0){
				// Snaps exactly to 0 so the last step cannot overshoot.
				ovo.clearTranslation();
				ovo.translate(0, 0, depth);
				chegou=true;
				x=0;
			}
		}
		
		if(clicou && !exibindopremio){
			dtaux+=dt;
			// q climbs from 0 to pi over 80 dt units, then from pi to 2pi over 40 more; scale
			// 1+0.1·sin q swells to 1.1, then shrinks to 0.9.
			double q=(double)dtaux*Math.PI/80d;
			if(q>=Math.PI){
				dtaux2+=dt;
				q=(double)dtaux2 *Math.PI/40d + Math.PI;
			}
			if(q>=2*Math.PI){
				// Clearing clicou limits a tap to one pulse; taps during a pulse do not queue.
				clicou=false;
				dtaux=0;
				dtaux2=0;
				ovo.setScale(1);
				// Each pulse moves the texture to the next quarter cell, row by row, from (0.25,0)
				// to (0.25,0.5).
				if(qual==0){
					matrix.setIdentity();
					matrix.translate(0.25f, 0, 0);
					ManejaEfeitos.box(false);
				}
				if(qual==1){
					matrix.setIdentity();
					matrix.translate(0.5f, 0, 0);
					ManejaEfeitos.box(false);
				}
				if(qual==2){
					matrix.setIdentity();
					matrix.translate(0.75f, 0, 0);
					ManejaEfeitos.box(false);
				}
				if(qual==3){
					matrix.setIdentity();
					matrix.translate(0, 0.25f, 0);
					ManejaEfeitos.box(false);
				}
				if(qual==4){
					matrix.setIdentity();
					matrix.translate(0.25f, 0.25f, 0);
					ManejaEfeitos.box(false);
				}
				if(qual==5){
					matrix.setIdentity();
					matrix.translate(0.5f, 0.25f, 0);
					ManejaEfeitos.box(false);
				}
				if(qual==6){
					matrix.setIdentity();
					matrix.translate(0.75f, 0.25f, 0);
					ManejaEfeitos.box(false);
				}
				if(qual==7){
					matrix.setIdentity();
					matrix.translate(0, 0.5f, 0);
					ManejaEfeitos.box(false);
				}
				if(qual==8){
					matrix.setIdentity();
					matrix.translate(0.25f, 0.5f, 0);
					ManejaEfeitos.box(false);
				}
				// The tenth finished pulse hides the box, rolls the prize and switches to the
				// prize display.
				if(qual>=9){
					ovo.setVisibility(false);
					sortItem();
					adjustValues();
					exibindopremio=true;
					ManejaEfeitos.box(true);
				}
				qual++;
			}else{
				double l=Math.sin(q);
				ovo.setScale((float) (1d+l*0.100000001490116119384765625f));
			}

		}
		if(!exibindopremio){
			
			// Background drawn from the GUI sheet stretched over the whole framebuffer.
			buffer.blit(guis, 130, 40, 0, 0, 12, 12, fbW, fbH, 3, false);
			
			world.renderScene(buffer);
			world.draw(buffer);
			
			// Buttons appear only after arrival and before the video is accepted; the pressed
			// sprite shows while a finger is on one.
			if(chegou&&!aceitouvideo){
				if(!sobreX){
					buffer.blit(guis, 149, 41, xX, xY, 14, 14, xWH, xWH, 10, false);	
				}else{
					buffer.blit(guis, 167, 41, xX, xY, 14, 14, xWH, xWH, 10, false);
				}
				
				if(!sobreV){
					buffer.blit(guis, 218, 192, vX, vY, 13, 13, vWH, vWH, 10, false);	
				}else{
					buffer.blit(guis, 232, 192, vX, vY, 13, 13, vWH, vWH, 10, false);
				}
				
			}
			
		}
		else{
			// Rises 2 pixels per 16 dt units, keeping the fraction; dt=40 adds 4 pixels and leaves
			// 0.5.
			upaux+=dt/16f;
			if(upaux>=1){
				up+=2*(int)upaux;
				upaux-=(int)upaux;
			}
			
			dtaux3+=dt;
			// After 1200 dt units the prize is taken automatically.
			if(dtaux3>=20f*60f){
				vaiSair=true;
			}

			// sortItem always clears premioehbox, so prizes take the item-sheet branch.
			if(!premioehbox){
				blitObj(buffer, OtherTipos.getColuna(premioid), OtherTipos.getLinha(premioid), up);
			}else{
				blitBloco(buffer, BlocosTipos.getColuna(premioid, 1), BlocosTipos.getLinha(premioid, 1), BlocosTipos.ehEscada(premioid)!=0, up);
			}
			glFontG.blitString(buffer, "+ "+premioquant, xt, yt-up, 10, RGBColor.WHITE);
			
			if(vaiSair){
				// Drops the prize with its full usage value through MRenderer, then calls showOvo
				// as the close button does.
				MRenderer.joga_item_no_chao(premioid, premioehbox, premioquant, OtherTipos.maxGastavel(premioid, premioehbox), null, -1, -1, true, false);
				MRenderer.showOvo();
			}
		}

	}


	/**
	 * Draws the block face inset within a frame sprite; ladders use the frame one row lower.
	 */
	private void blitBloco(FrameBuffer buffer,int tx,int ty, boolean isescada, int aumy){
		buffer.blit(blocos, tx*16, ty*16, Xc+xoff_block, Yc+yoff_block-aumy, 16, 16, destWH3, destWH3, -1, false);
		if(!isescada){
			buffer.blit(guis, 128, 0, Xc, Yc-aumy, 16, 16, destWH2, destWH2, 10, false);	
		}else{
			buffer.blit(guis, 128, 16, Xc, Yc-aumy, 16, 16, destWH2, destWH2, 10, false);	
		}
	}

	private void blitObj(FrameBuffer buffer,int tx,int ty, int aumy){
		buffer.blit(itens, tx*16, ty*16, Xc, Yc-aumy, 16, 16, destWH2, destWH2, 10, false);	
	}

	/**
	 * Rebuilds the mesh as unshared triangles from transformed vertices, dividing UVs by 4 so
	 * faces map to one cell of the 4x4 sheet.
	 */
	private static Object3D setTexture(Object3D o, String tex){

		int xcount=4;
		int ycount=4;

		PolygonManager polyMa = o.getPolygonManager();
		int maxpoly = polyMa.getMaxPolygonID();

		int total= maxpoly * 3;
		Object3D o3d = new Object3D(maxpoly);
		o3d.disableVertexSharing();


		TextureManager tm = TextureManager.getInstance();
		int texID = tm.getTextureID(tex);

		int index=0;
		float n1=0f;
		float n2=0f;
		float n3=0f;

		float[] nv,nv2,nv3;
		nv=new float[total];
		nv2=new float[total];
		nv3=new float[total];

		SimpleVector[] tr=new SimpleVector[3];

		for (int cont = 0; cont < maxpoly; cont++) {

			tr[0]=polyMa.getTransformedVertex(cont, 0);
			tr[1]=polyMa.getTransformedVertex(cont, 1);
			tr[2]=polyMa.getTransformedVertex(cont, 2);

			SimpleVector normal=polyMa.getTransformedNormal(cont);

			// Rounds each normal component to -1, 0 or 1, then stores it on all three vertices as
			// mynormalx/y/z attributes for the shader.
			normal.x=(float) Math.round(normal.x);
			normal.y=(float) Math.round(normal.y);
			normal.z=(float) Math.round(normal.z);

			nv[index+0]=n1=normal.x;
			nv2[index+0]=n2=normal.y;
			nv3[index+0]=n3=normal.z;

			nv[index+1]=n1;
			nv2[index+1]=n2;
			nv3[index+1]=n3;

			nv[index+2]=n1;
			nv2[index+2]=n2;
			nv3[index+2]=n3;

			index+=3;

			SimpleVector v1=polyMa.getTextureUV(cont, 0);
			SimpleVector v2=polyMa.getTextureUV(cont, 1);
			SimpleVector v3=polyMa.getTextureUV(cont, 2);


			v1.x/=xcount;
			v1.y/=ycount;

			v2.x/=xcount;
			v2.y/=ycount;

			v3.x/=xcount;
			v3.y/=ycount;

			o3d.addTriangle(tr[0], v1.x, v1.y, tr[1],v2.x, v2.y, tr[2], v3.x, v3.y, texID);
		}

		VertexAttributes vx = new VertexAttributes("mynormalx",nv,1);
		vx.setDynamic(false);		
		VertexAttributes vy = new VertexAttributes("mynormaly",nv2,1);
		vy.setDynamic(false);
		VertexAttributes vz = new VertexAttributes("mynormalz",nv3,1);
		vz.setDynamic(false);

		o3d.getMesh().addVertexAttributes(vx);
		o3d.getMesh().addVertexAttributes(vy);
		o3d.getMesh().addVertexAttributes(vz);

		return o3d;
	}

	/**
	 * Buttons act on release: a press over one sets its pressed flag, and a release with the flag
	 * still set fires the action.
	 */
	public void touch(boolean touchDown, boolean ontouch, float x, float y) {
		
		if(chegou){
			if(!aceitouvideo){
				if(ontouch || touchDown){
					if(x>=xX&&x<=xX+xWH && y>=xY && y<=xY+xWH){
						if(!sobreX)
							ManejaEfeitos.pressMini(true);
						sobreX=true;
					}else{
						sobreX=false;
					}
				}else{
					if(sobreX){
						ManejaEfeitos.pressMini(false);
						sobreX=false;
						MRenderer.showOvo();
					}
				}
				
				if(ontouch || touchDown){
					if(x>=vX&&x<=vX+vWH && y>=vY && y<=vY+vWH){
						// The video button cannot be pressed while the close button is held.
						if(!sobreX){
							if(!sobreV)
								ManejaEfeitos.pressMini(true);
							sobreV=true;
						}else{
							sobreV=false;
						}
					}else{
						sobreV=false;
					}
				}else{
					if(sobreV){
						ManejaEfeitos.pressMini(false);
						sobreV=false;
						MRenderer.showRewarderVideo(0, 0, 0, MRenderer.VIDEOPREMIO);
					}
				}
			}
			
			// A release on the box starts a pulse; while the prize shows, a release after 100 dt
			// units ends it early.
			boolean click=!ontouch&&!touchDown;
			if(click && !exibindopremio && aceitouvideo){
				if(x>=Xini && x<=Xini+W && y>=Yini && y<=Yini+H){
					clicou=true;
				}
			}else if(exibindopremio && click && dtaux3>=100f){
				vaiSair=true;
			}
			
			
		}

		
	}
}
