package com.cysalia.marcelo.lostminer.objs;

import com.cysalia.marcelo.lostminer.chunk.AllChunks;
import com.cysalia.marcelo.lostminer.game.MRenderer;
import com.cysalia.marcelo.lostminer.game.ObjetoBase;
import com.cysalia.marcelo.lostminer.game.ObjetoPlayer;
import com.cysalia.marcelo.lostminer.globalvalues.OtherTipos;
import com.cysalia.marcelo.lostminer.physics.IslandAroundObjs;
import com.cysalia.marcelo.lostminer.utils.SpriteAux;
import com.weldalia.RigidBody;
import com.weldalia.SphereShape;
import com.threed.jpct.Object3D;
import com.threed.jpct.Polyline;
import com.threed.jpct.RGBColor;
import com.threed.jpct.SimpleVector;

/**
 * Fishing hook: a sprite with a sphere rigid body, plus a polyline from the player to the hook.
 */
public class Anzol
{
	private int i=0,j=0,adir=0;
	private float pi=(float) Math.PI,tiles_wh=10f;	
	public boolean visivel=false;
	private float gravidade=-20f;//gravidade normal
	private SimpleVector[] line_points = new SimpleVector[2];
	private double firstAngle=0;
	private int firstDir=0;
	public boolean fisgouAlgumaVezAntesDePuxar=false;
	public int fisgoun=0;
	public boolean fisgou=false;
	public float tempoFisgadaOn=0;//depois vai usar pra alguma animação, depois de x segs, conta que desfisgou para nao ir pra frente e pra tras de forma errada...
	public boolean na_agua_boa_pra_peixe=false;
	public boolean na_agua=false,was_agua=false,correntezaY=false;//tem k fazer a correntezaNormal!!! depois...
	public int correntezaX=0;
	public float gravidade_agua=8;//na agua, tem k ficar batendo pra afundar
	private SimpleVector v= new SimpleVector(0,0,0);
	public Object3D anzol;
	private ObjetoBase obj;
	private RigidBody body;
	private IslandAroundObjs is;
	private Polyline line;
	private ObjetoPlayer player;//ponteiro pro player
	public boolean esticou_demais=false;//qndo fica esticado, muda a pos da linha...
	private float tempoReacao=0.7f;//tempo pra reagir a fisgada...
	private float segsToPeixe=-1;
	public Anzol(ObjetoPlayer p)// transfere p --> peixe --> inventario
	{
		player=p;
		anzol=SpriteAux.criaSprite(4,4);	
		SpriteAux.setTexture(anzol,"itens" ,32,32, OtherTipos.getLinha(319),OtherTipos.getColuna(319), false);
		anzol.setTransparency(10);
		anzol.setVisibility(false);
		MRenderer.world.addObject(anzol);
		visivel=false;
		SphereShape sp = new SphereShape(2);
		obj= new ObjetoBase(anzol,sp,0.3f,new SimpleVector(0,0,0),"other");
		body=obj.getRigidBody();		
		is=new IslandAroundObjs(body);
		MRenderer.getPhysicsWorld().addRigidBody(body);
				
		line_points[0] = new SimpleVector(0,0,0);
		line_points[1] = new SimpleVector(0,0,0);
		line = new Polyline(line_points, new RGBColor(190, 190, 190,200));
		line.setVisible(false);		
		line.setWidth(1);
		MRenderer.Partiworld2.addPolyline(line);		
	}
	private void calcIJ()
	{
		int ni,nj;
		// Tile of the hook centre with 10-unit tiles, rounded to the nearest tile: y=14 gives i=1,
		// y=16 gives i=2.
		ni = (int) Math.floor((obj.posJPCT.y + tiles_wh/2) / tiles_wh);
		nj = (int) Math.floor((obj.posJPCT.x + tiles_wh/2) / tiles_wh);
		if(i!=ni || j!=nj)
		{
			i=ni;
			j=nj;
		}
	}
	/**
	 * Hiding the hook also deactivates its body, so a hidden hook is not simulated.
	 */
	private void setVisibility(boolean v)
	{
		if (v)
			body.ativa();
		else
			body.desativa();
		anzol.setVisibility(v);	
		visivel=v;
	}
	/**
	 * Reuses the angle and direction stored by the last shoot.
	 */
	public void inc_shoot(float impulso)
	{
		body.applyCentralImpulse((float)(impulso*firstDir*Math.cos(firstAngle)),(float)(impulso*Math.sin(firstAngle)));
	}
	public void shoot(SimpleVector posref,SimpleVector pos,int dir,float impulso,float angulo_entrada)
	{
		fisgouAlgumaVezAntesDePuxar=false;
		float x=pos.x,y=pos.y;
		body.setLinearVelocity(posref.x, 0);
		// v is the velocity read in the last processa. When v.x is 0 the ratio is infinite and
		// atan gives π/2, so angulo_entrada is used unless it is larger.
		float BU = (float) Math.atan(player.maxSpeed/Math.abs(v.x));
		float angulo=(BU<angulo_entrada?BU:angulo_entrada);
		obj.clearTranslation();
		// Rotation is reset only when the direction changes. dir 1 turns the sprite by π and
		// inverts culling so it still shows.
		if (adir!=dir)
		{
			anzol.clearRotation();
			if (dir==1)
			{
				anzol.rotateY(pi);
				anzol.invertCulling(true);
			}
			else
				anzol.invertCulling(false);
			adir=dir;
		}
		obj.translate(x,y,-10);
		setVisibility(true);		
		firstAngle=angulo;
		firstDir=dir;
		body.applyCentralImpulse((float)(impulso*dir*Math.cos(angulo)),(float)(impulso*Math.sin(angulo)));
		
		// Both line ends start at the hook, and processa moves the player end.
		line_points[0].set(x,y,-10);
		line_points[1].set(x,y,-10);
		line.update(line_points);
		line.setVisible(true);
	}	
	public void pegaPeixe()
	{
		if(na_agua)
		{
			MRenderer.splatWater(0.4f, obj.posJPCT.x, obj.posJPCT.y, true, true, false, i, j);
			na_agua=false;na_agua_boa_pra_peixe=false;
		}
		setVisibility(false);
		line.setVisible(false);
		player.pescando=false;
		segsToPeixe=-1;
		MRenderer.pescaPeixe();//pega o peixe no mapa caso tenha...	
	}
	/**
	 * Bait item 318 is used up only if a bite happened since the last shoot.
	 */
	public void recolhe()//nao pegou nada...
	{
		if(na_agua)
		{
			MRenderer.splatWater(0.4f, obj.posJPCT.x, obj.posJPCT.y, false, true, false, i, j);
			na_agua=false;na_agua_boa_pra_peixe=false;
		}
		setVisibility(false);
		line.setVisible(false);
		player.pescando=false;
		segsToPeixe=-1;
		if(fisgouAlgumaVezAntesDePuxar)
			MRenderer.gui1.gastaItem(318, false, false, false, false, false, true, false);//gasta a isca...
		fisgouAlgumaVezAntesDePuxar=false;
	}
	/**
	 * Line snapped: no splash and no bait used.
	 */
	private void arrebenta()//n pegou nada...
	{
		na_agua=false;na_agua_boa_pra_peixe=false;
		setVisibility(false);
		line.setVisible(false);
		player.pescando=false;
		segsToPeixe=-1;
	}
	public void fisgaPeixe()
	{
		if(na_agua_boa_pra_peixe)
		{
			if(!fisgou)
			{
				fisgouAlgumaVezAntesDePuxar=true;
				fisgoun=0;tempoFisgadaOn=0;fisgou=true;//se j ta fisgado, vai demorar, vai la e fisga logo pra nao dar erro
				
				makeFisga();//faz fisga e splat na agua
			}
		}
	}
	private void makeFisga()
	{
		body.setLinearVelocity(0,0);
		body.applyCentralImpulse(0,-2);
		MRenderer.splatWater(1, obj.posJPCT.x, obj.posJPCT.y, true, true, false, i, j);
	}
	public void processa(float timeElapsed,SimpleVector pos,float dir,boolean min35,boolean outro, boolean ehmod)
	{	
		//depois tem k fazer a linha ficar bonitinha...
		if(fisgou)
		{
			tempoFisgadaOn+=timeElapsed;
			// A bite gives up to three tugs: at the start, after 0.15 s and after 0.35 s. It ends
			// after tempoReacao.
			if(tempoFisgadaOn>0.15 && fisgoun==0)
			{
				makeFisga();
				fisgoun++;
			}
			if(tempoFisgadaOn>0.35 && fisgoun==1)
			{
				makeFisga();
				fisgoun++;
			}
			if(tempoFisgadaOn>tempoReacao)
			{
				tempoFisgadaOn=0;
				fisgou=false;	
			}
		}
		calcIJ();		
		is.setRigidBodiesCenter(obj, i, j);
		body.clearForces();
		v = body.getLinearVelocity(v);
		// Water state is rebuilt every frame from the hook's tile.
		correntezaX=0;correntezaY=false;na_agua_boa_pra_peixe=false;
		int w=AllChunks.getWater(i,j);
		if( w!=0 )//se na agua, e antes nao estava, faz o splat...
		{
			// Splash only when entering water falling at 18 or faster. Strength is (-v.y-18)/10,
			// capped at 1, so v.y=-23 gives 0.5. Velocity then drops to 40%.
			if(!na_agua&&v.y<=-18)
			{
				float c=-v.y-18;
				MRenderer.splatWater((c>=10?10:c)/10.f, obj.posJPCT.x, obj.posJPCT.y, true, true, false, i, j);
				body.setLinearVelocity(v.x*0.4f,v.y*0.4f);
			}
			na_agua=true;
			if (w==302||w==315)
				na_agua_boa_pra_peixe=true;
			if(w==304)
				correntezaY=true;
			// Tiles 309 and 314 count as water floor, not water.
			if(w==309||w==314)//chão da agua...
				na_agua=false;
			if (w==309 || w==308 || w==307 || w==316 || w==305)
			{
				correntezaX=1;
				if(obj.posJPCT.y%10>=6)
					na_agua=false;//elimina a correnteza se perto do chão...
			}
			if (w==314 || w==313 || w==312 || w==317 || w==310)
			{
				correntezaX=-1;
				if(obj.posJPCT.y%10>=6)
					na_agua=false;//elimina a correnteza se perto do chão...
			}			
		}
		else
			na_agua=false;
		float as;		
		if(na_agua)
		{
			int bw=AllChunks.getWater(i-1,j);//chao...
			as=gravidade_agua;
			// When tile i-1 has no water, force depends on c=(y-5)%10. Below 2.5 it is -c-0.8, so
			// c=1 gives -1.8. Otherwise it is gravidade_agua.
			if(bw==0)//muda até entrar no chão
			{
				float c=(obj.posJPCT.y-5)%10;
				if(c<2.5f)
					as=-c-0.8f;
				else
					as=gravidade_agua;
			}
			body.applyCentralForce(0, as);
			if(correntezaY)//se a corrente for contra escondendo a gravidade...
			{
				body.applyCentralForce(0, -20);//gravidade a usar p/ o anzol
				// as keeps the net vertical force for the sign test against the line pull below.
				as-=20;	
			}
			// Small drift is snapped to 0 so the still-hook test for bites can pass.
			if(v.x<=0.1f&&v.x>=-0.1f)
			{
				v.x=0;
				body.setLinearVelocity(0,v.y);
			}
		}
		else
		{
			as=gravidade;
			body.applyCentralForce(0, gravidade);
		}		
		//da player ate o anzol
		line_points[0].set((pos.x+dir*-2.25f),pos.y-2.25f,-10);
		line_points[1].set(obj.posJPCT.x,obj.posJPCT.y-2,obj.posJPCT.z);
		line.update(line_points);
		double distancia_anzol;
		double x = line_points[1].x-line_points[0].x;
		double y = line_points[1].y-line_points[0].y;		
		distancia_anzol = Math.sqrt( (x*x) + (y*y) );
		
		// Past the limit, a pull proportional to the excess brings the hook back. The line breaks
		// at 55 whatever the limit.
		double MAX_LENGHT=(min35?10:35);
		if(distancia_anzol>=MAX_LENGHT)
		{
			// First frame over the limit out of water: horizontal speed and any upward speed are
			// removed.
			if(!esticou_demais&&!na_agua)//na primeira vez... da sensaçao de regressao...			
			{
				float newy=body.getLinearYVelocity();
				if(newy>0) newy=0;
				body.setLinearVelocity(0,newy);
			}			
			esticou_demais=true;
			// sy picks the half-plane that atan(x/y) loses. With y=0 the ratio is infinite and the
			// angle is ±π/2.
			double angulo_anzol = Math.atan(x/y);			
			double sy=1;
			if(line_points[1].y < line_points[0].y)//anzol embaixo do player entao vai pra baixo...
				sy=-1;
			float for_x=(float)(-(float)(distancia_anzol - MAX_LENGHT)*sy*Math.sin(angulo_anzol));
			float for_y=(float)(sy*(float)(distancia_anzol - MAX_LENGHT)*Math.cos(angulo_anzol));
			// When the pull points the same vertical way as as, its vertical part is dropped.
			// Otherwise forces are cleared so the pull replaces gravity this frame.
			if (Math.signum(for_y)==Math.signum(as))
			{
				for_y=0;					
			}
			else
			{
				body.clearForces();
			}
			body.applyCentralForce(for_x, for_y);
			//da o force pq a corda eta nu max.
			if(distancia_anzol>=55)
			{
				arrebenta();
			}
			
		}
		else if(esticou_demais)
			esticou_demais=false;
		if(!fisgou)//nao vai demorar a fisgar
		{
			// Bite timer runs only while the hook is still in fish water with |v.y|≤6. It waits a
			// random 2–12 s and is -1 when idle. Leaving these conditions resets it.
			if(v.x==0&&na_agua_boa_pra_peixe&&Math.abs(v.y)<=6)
			{
				if(segsToPeixe==-1)
					segsToPeixe=(float)(Math.random()*10+2);
				segsToPeixe-=timeElapsed;
				if(segsToPeixe<=0)
				{
					// Reaction window for this bite is 0.9–1.1 s.
					tempoReacao=(float)(0.9f+Math.random()*0.2f);
					fisgaPeixe();
					segsToPeixe=-1;
				}
			}
			else if(segsToPeixe!=-1)
				segsToPeixe=-1;
		}
	}
}
