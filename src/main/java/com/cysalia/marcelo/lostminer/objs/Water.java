/*
 * Builds and animates the sea for one terrain slot. The constructor index i sizes jPCT meshes for
 * two thin transparent wave strips, an ocean surface quad, a flat shore strip, and two dark
 * backdrop quads, only one of which is visible at a time. Meshes are built only inside the
 * constructor, through shared scratch lists and vectors that it then discards. After that,
 * PutOnBeach places the layers, setAltura and reset track row and column offsets on the ocean and
 * backdrop, setZoomed swaps backdrops, and runAmin is called each frame to slide the wave strips
 * in opposite directions.
 */
package com.cysalia.marcelo.lostminer.objs;

import com.cysalia.marcelo.lostminer.game.MRenderer;
import com.cysalia.marcelo.lostminer.globalvalues.ChunkValues;
import com.cysalia.marcelo.lostminer.globalvalues.GameConfigs;
import com.cysalia.marcelo.lostminer.globalvalues.OtherTipos;
import com.threed.jpct.Object3D;
import com.threed.jpct.SimpleVector;
import com.threed.jpct.TextureManager;

import java.util.ArrayList;
import java.util.Iterator;

public class Water {

	/**
	 * Beach selector. Only the value 1 shifts layers away from their origins, both in PutOnBeach
	 * and when a wave cycle restarts.
	 */
	private int qual_praia=0;
	/**
	 * On beach 1 the wave strips move by pos1, while the ocean and shore strip move by pos2 minus
	 * 10.
	 */
	private float pos1=0;
	private float pos2=0;

    /**
     * Row and column offsets, in tiles, currently applied to the ocean and backdrop. setAltura
     * removes them before applying new ones.
     */
    private int i_atual=0;
    private int j_atual=0;
    /**
     * Scratch vector that setZoomed fills with the backdrop translation.
     */
    private SimpleVector trns = new SimpleVector();

    /**
     * Wave phase: tone is how far the strips have slid from rest, and indo tells whether that
     * distance is growing.
     */
    private float tone=0;
    private boolean indo =true;

    /**
     * Flat x,y,z and u,v build buffers that grow together, one entry per vertex. The constructor
     * sets them to null, so the mesh helpers cannot run afterwards.
     */
    private ArrayList<Float> coordinates = new ArrayList<Float>();
    private ArrayList<Float> uvs = new ArrayList<Float>();
    private SimpleVector vect3 = new SimpleVector();
    private SimpleVector vect2 = new SimpleVector();
    private SimpleVector vect1= new SimpleVector();

    private SimpleVector uv1= new SimpleVector();
    private SimpleVector uv2= new SimpleVector();
    private SimpleVector uv3= new SimpleVector();

    /**
     * One block is 10 units. tileHeight (5) serves as half a block for wave squares and as the
     * shore strip's vertical offset.
     */
    private float tileSize = 10f;
    private float tileHeight  = 5f;
    private int textureId=TextureManager.getInstance().getTextureID("terrain");
    /**
     * Pulls every edge of an atlas cell 1/512 inward so sampling stays inside the cell.
     */
    private double text_offX = 1.0/512;
    private double text_offY = 1.0/512;

    /**
     * One atlas cell spans 1/LARGURA_IMAGEM_TERRENO across and 1/16 down.
     */
    private double larguraX = 1.0/GameConfigs.LARGURA_IMAGEM_TERRENO;
    private double larguraY = (double) (1/16.0);

    /**
     * First row index at which setAltura starts moving the ocean vertically.
     */
    private int ItoMove;

	private Object3D onda_layer0;//parte interior
	private Object3D onda_layer1;//parter exterior
	private Object3D big_layer;//superficie do oceano
	private Object3D top_layer;//borda oda praia
	private Object3D big_black_layer;//fundo do oceano

	/**
	 * Wider backdrop shown instead of big_black_layer while zoomed.
	 */
	private Object3D big_black_layer_zoomed;//fundo do oceano

	/**
	 * Exists only while a mesh is being built and is set to null after each one.
	 */
	private int[] indices;

	public Water(int i)
	{
        ItoMove = (ChunkValues.AIRCHUNKS+i)*4;
		// Each strip gets i*4+1 squares: layer0 at local z 0, layer1 at local z -10.
		onda_layer0 = cria(i*4,0);
		onda_layer1 = cria(i*4,1);
		
		onda_layer0.setTexture("terrain");
		onda_layer1.setTexture("terrain");
		onda_layer0.setTransparency(10);
		onda_layer1.setTransparency(10);
		
		onda_layer0.setCollisionMode(Object3D.COLLISION_CHECK_NONE);
		onda_layer1.setCollisionMode(Object3D.COLLISION_CHECK_NONE);
		
		
		// For example, with NCHUNKS 10 and i 1, pos2 is (40+4+1)*10 = 450 and pos1 is 452.
		pos2 = (ChunkValues.NCHUNKS*4+i*4+1)*10f;
		pos1 = pos2+2;
		
		
		// Widths are 10 per unit of the first argument. The ocean is i*40 wide and i*80 tall, the
		// backdrop is i*80 wide, and the zoomed backdrop is i*240 wide.
		big_layer = criaBig(i*4,-26);
		big_layer.setTexture("terrain");
		big_layer.setCollisionMode(Object3D.COLLISION_CHECK_NONE);

        top_layer = criaTop(i*4);
        top_layer.setTexture("terrain");
        top_layer.setCollisionMode(Object3D.COLLISION_CHECK_NONE);

		big_black_layer = criaBig(i*2*4,-5);
		big_black_layer.setTexture("terrain");
		big_black_layer.setCollisionMode(Object3D.COLLISION_CHECK_NONE);

        big_black_layer_zoomed = criaBig(i*6*4,-5);
        big_black_layer_zoomed.setTexture("terrain");
        big_black_layer_zoomed.setCollisionMode(Object3D.COLLISION_CHECK_NONE);
        big_black_layer_zoomed.setVisibility(false);


        // From here on, criaBig, cria, criaTop and their helpers would fail on the nulled buffers.
        coordinates.clear();
        uvs.clear();
        indices=null;
        coordinates=null;
        uvs=null;
        uv1=null;
        uv2=null;
        uv3=null;
        vect1=null;
        vect2=null;
        vect3=null;
		
		SimpleVector s = new SimpleVector(0-10,(ChunkValues.NIVELMAR-1)*10,10);
		
		onda_layer0.setOrigin(s);
		// Opposite sort offsets push the two transparent strips far apart when jPCT sorts
		// transparent objects.
		onda_layer0.setSortOffset(100*2000);
		s.z=0;
		onda_layer1.setOrigin(s);
		onda_layer1.setSortOffset(-100*2000);
		// With i 1, the ocean spans x -45 to -5. The backdrop placed at the same x spans -45 to 35
		// at z 20, so it is centered on x -5.
		s.set(0-5-i*4*10,(ChunkValues.NIVELMAR-1)*10+5,0);
		big_layer.setOrigin(s);
		s.z=20;
		big_black_layer.setOrigin(s);

        // The zoomed backdrop is three times wider, and its origin moves three times as far, so it
        // stays centered on x -5.
        s.x=0-5-i*3*4*10;
        big_black_layer_zoomed.setOrigin(s);

        // The shore strip's vertices sit at local y -5, which puts it at the same height as the
        // ocean's bottom edge.
        s.set(0-5-i*4*10,(ChunkValues.NIVELMAR-1)*10+10,0);
        top_layer.setOrigin(s);


	
	}
	public Object3D getOnda(int i)
	{
		if(i==0)
			return onda_layer0;
		// Any index other than 0 returns the outer strip.
		return onda_layer1;
	}
	public Object3D getOcean()
	{
		return big_layer;
	}

    public Object3D getTop()
    {
        return top_layer;
    }
	
	public Object3D getBG()
	{
		return big_black_layer;
	}

    public Object3D getBGZOOM()
    {
        return big_black_layer_zoomed;
    }
	/**
	 * The two backdrops are left alone; their visibility follows setZoomed.
	 */
	public void setVis(boolean v)
	{
		onda_layer0.setVisibility(v);
		onda_layer1.setVisibility(v);
		big_layer.setVisibility(v);
        top_layer.setVisibility(v);
	}
	
	
	/**
	 * Restarts the wave cycle and puts the four layers back at their origins, then applies the
	 * beach shift when b is 1.
	 */
	public void PutOnBeach(int b)
	{
		this.qual_praia= b;
		
		tone=0;
		
        indo = true;
		onda_layer0.clearTranslation();
		onda_layer1.clearTranslation();
		big_layer.clearTranslation();
        top_layer.clearTranslation();

		if(qual_praia==1)
		{
			onda_layer0.translate(pos1, 0, 0);
			onda_layer1.translate(pos1, 0, 0);
			big_layer.translate(pos2-10,0,0);
            top_layer.translate(pos2-10,0,0);
		}
		// Reapplies the setAltura row offset that clearTranslation removed. The backdrop is not
		// cleared here and keeps its offsets.
		big_layer.translate(0,i_atual*10,0);
	}

    /**
     * Zoomed mode keeps the backdrop's current y and z but places the wider copy at originx.
     * Turning zoom off only swaps visibility.
     */
    public void setZoomed(boolean zoomed,float originx)
    {
        if (zoomed==true)
        {
            big_black_layer.getTranslation(trns);
            trns.x=originx;
            big_black_layer_zoomed.setVisibility(true);
            big_black_layer.setVisibility(false);
            big_black_layer_zoomed.clearTranslation();
            big_black_layer_zoomed.translate(trns);

        }
        else
        {
            big_black_layer_zoomed.setVisibility(false);
            big_black_layer.setVisibility(true);
        }
    }


    public void setAltura(int thisi,int thisj)
    {
        // Rows below ItoMove leave the current vertical offset unchanged. For example, with
        // ItoMove 8, i_atual 0 and thisi 11, both layers rise by 30 and i_atual becomes 3.
        if (thisi >= ItoMove)
        {
            big_layer.translate(0, -i_atual * 10, 0);
            big_layer.translate(0, (thisi - ItoMove) * 10, 0);

            big_black_layer.translate(0, -i_atual * 10, 0);
            big_black_layer.translate(0, (thisi - ItoMove) * 10, 0);
            i_atual = thisi -ItoMove;
        }
        // Column movement is applied as a change and runs for any row. For example, j_atual 3 and
        // thisj 5 shift the backdrop by +20.
        big_black_layer.translate((thisj - j_atual) * 10, 0, 0);
        j_atual=thisj;
    }

    /**
     * Clears the ocean and backdrop offsets, including any beach shift on the ocean, so the next
     * setAltura starts from zero.
     */
    public void reset(int thisi,int thisj)
    {
        big_layer.clearTranslation();
        big_black_layer.clearTranslation();
        i_atual=0;
        j_atual=0;
    }

	public void runAmin(float delta)
	{
		float aux= delta*10.0f;
		// The per-call step is capped at 0.8. With delta 0.05 the step is 0.5 and tone reaches 2
		// after four calls. With delta 0.2 the steps give 0.8, 1.6, 2.4, then reverse.
		if(aux>0.8f)
			aux=0.8f;
		if(indo==true)
		{
			onda_layer0.translate(aux, 0, 0);
			onda_layer1.translate(-aux, 0, 0);
			tone+=aux;
			if(tone>=2)
			{
				indo=false;
				
			}
		}else
		{
			onda_layer0.translate(-aux, 0, 0);
			onda_layer1.translate(aux, 0, 0);
			tone-=aux;
			if(tone<=0)
			{
				indo=true;

				tone=0;
				
				// Snapping back to rest discards drift left by uneven steps and overshoot past 2,
				// then reapplies the beach shift.
				onda_layer0.clearTranslation();
				onda_layer1.clearTranslation();
				if(qual_praia==1)
				{
					onda_layer0.translate(pos1, 0, 0);
					onda_layer1.translate(pos1, 0, 0);
				}
			}
		}
	}
	
	
	/**
	 * Builds one rectangle of two triangles, i*10 wide and i*20 tall at z -10, textured with the
	 * atlas cell that OtherTipos gives for putnaonde.
	 */
	private Object3D criaBig(int i, int putnaonde)
	{
		coordinates.clear();
	    uvs.clear();
	    
	    Object3D my = null;
	    
	    
		int coluna = OtherTipos.getColuna(putnaonde);
		int linha = OtherTipos.getLinha(putnaonde);
		
		int textID_auxnoterrain = TextureManager.getInstance().getTextureID("terrain");
		
		
		uvSet( coluna, linha,false);
        
    
			//triangulo 1
            vect3.set(0,i*2*10,-tileSize);
	        vect2.set(0,0,-tileSize);
	        vect1.set(i*10, 0,-tileSize);
		
            addTriangle(vect1, uv1.x, uv1.y,vect2, uv2.x, uv2.y,vect3, uv3.x ,uv3.y,textID_auxnoterrain);

         
            
            uvSet( coluna, linha,true);
            
            //triangulo 2
            vect3.set(i*10, 0,-tileSize);
	        vect2.set(i*10,i*2*10,-tileSize);
	        vect1.set(0,i*2*10,-tileSize);
		
            addTriangle(vect1, uv1.x, uv1.y,vect2, uv2.x, uv2.y,vect3, uv3.x ,uv3.y,textID_auxnoterrain);
			
			
		
			// Each vertex gets its own index 0..n-1 and none are shared. Here there are always 18
			// coordinates, i.e. 6 vertices.
			int limitei= coordinates.size();
			int limitetri =limitei/3;
			
			if(limitei!=0)
			{
				float[] listf = new float[limitei];
				Iterator<Float> it = coordinates.iterator();
				int j=0;
				while(it.hasNext())
				{
					float k = it.next();
					listf[j]=k;
					j++;
				}
				
				
				float[] listuvsf = new float[uvs.size()];
				it = uvs.iterator();
				j=0;
				while(it.hasNext())
				{
					float k = it.next();
					listuvsf[j]=k;
					j++;
				}
				
				
				indices = new int[limitetri];
				
				for(int i1=0;i1<limitetri;i1++){
					indices[i1]=i1;
				}
			
				// The mesh uses the field textureId ("terrain") together with the flattened
				// position and uv arrays.
				my=new Object3D(listf,listuvsf,indices,textureId);
                my.setShader(MRenderer.blocsShader);
			}
			
			indices=null;
			return my;
            
   
	}
	
	/**
	 * Builds one transparent wave strip from squares 0..c inclusive, each a pair of triangles at z
	 * -outside*10.
	 */
	private Object3D cria(int c, int outside)
	{
	    coordinates.clear();
	    uvs.clear();
	    
	    Object3D my=null;
	    
	    for(int i=0;i<=c;i++)
	    {
	    	addSquare(i, outside);
	    }
	    
			
			int limitei= coordinates.size();
			int limitetri =limitei/3;
			
			if(limitei!=0)
			{
				float[] listf = new float[limitei];
				Iterator<Float> it = coordinates.iterator();
				int j=0;
				while(it.hasNext())
				{
					float k = it.next();
					listf[j]=k;
					j++;
				}
				
				
				float[] listuvsf = new float[uvs.size()];
				it = uvs.iterator();
				j=0;
				while(it.hasNext())
				{
					float k = it.next();
					listuvsf[j]=k;
					j++;
				}
				
				
				indices = new int[limitetri];
				
				for(int i=0;i<limitetri;i++){
					indices[i]=i;
				}
			
				my=new Object3D(listf,listuvsf,indices,textureId);
                my.setShader(MRenderer.blocsShader);
			}
			
			indices=null;
			return my;
	}

    /**
     * Builds the flat shore strip, running x 0 to c*10 and z -10 to 10, from two quads.
     */
    private Object3D criaTop(int c)
    {
        coordinates.clear();
        uvs.clear();

        Object3D my=null;

        addNorte(c);



        int limitei= coordinates.size();
        int limitetri =limitei/3;

        if(limitei!=0)
        {
            float[] listf = new float[limitei];
            Iterator<Float> it = coordinates.iterator();
            int j=0;
            while(it.hasNext())
            {
                float k = it.next();
                listf[j]=k;
                j++;
            }


            float[] listuvsf = new float[uvs.size()];
            it = uvs.iterator();
            j=0;
            while(it.hasNext())
            {
                float k = it.next();
                listuvsf[j]=k;
                j++;
            }


            indices = new int[limitetri];

            for(int i=0;i<limitetri;i++){
                indices[i]=i;
            }

            my=new Object3D(listf,listuvsf,indices,textureId);
            my.setShader(MRenderer.blocsShader);
        }

        indices=null;
        return my;
    }
	
	/**
	 * Appends one triangle. Positions and uvs are written in the same vertex order, so the third
	 * uv pair belongs to the third vertex.
	 */
	private void addTriangle(SimpleVector v1,float u1 ,float v1a,  SimpleVector v2,float u2 ,float v2a, SimpleVector v3,float u3 ,float v3a,
            int panq) {
		 coordinates.add(v1.x);coordinates.add(v1.y);coordinates.add(v1.z);
         coordinates.add(v2.x);coordinates.add(v2.y);coordinates.add(v2.z);
         coordinates.add(v3.x);coordinates.add(v3.y);coordinates.add(v3.z);
        
         uvs.add(u1);uvs.add(v1a);
         uvs.add(u2);uvs.add(v2a);
         uvs.add(u3);uvs.add(v3a);
     }
	
	/**
	 * Fills uv1..uv3 with corners of atlas cell (col, lin). False gives max/max, min/max, min/min;
	 * true gives min/min, max/min, max/max, so the two calls together cover the cell. For lin 3, v
	 * runs from 3/16+1/512 to 4/16-1/512.
	 */
	private void uvSet(int col,int lin,boolean autoreset) {
		
		
			if(autoreset==false)
			{
		
				uv1.set((float)(larguraX+larguraX*col-text_offX), (float)(larguraY+larguraY*lin-text_offY),0);
				uv2.set((float)(larguraX*col+text_offX), (float)(larguraY+larguraY*lin-text_offY),0);
				uv3.set((float)(larguraX*col+text_offX), (float)(larguraY*lin+text_offY),0);
			}else
			{
				uv1.set((float)(larguraX*col+text_offX), (float)(larguraY*lin+text_offY),0);
				uv2.set((float)(larguraX+larguraX*col-text_offX), (float)(larguraY*lin+text_offY),0);
				uv3.set((float)(larguraX+col*larguraX-text_offX), (float)(larguraY+lin*larguraY-text_offY),0);
			}
		
	}
		   
	private void addSquare(int k, int out) {
		
		
		int coluna = OtherTipos.getColuna(-2);
		int linha = OtherTipos.getLinha(-2);
		
		int textID_auxnoterrain = TextureManager.getInstance().getTextureID("terrain");
        
		
		//triangulo 1
			
				uvSet(coluna, linha, true);
				
				// Square k is centered at x -k*10 with half-size 5, so square 0 spans -5..5 and
				// square 1 spans -15..-5, and neighbors touch.
				vect3.set(-k*tileSize-tileHeight, tileHeight, -out*tileSize);
	            vect2.set(-k*tileSize-tileHeight,-tileHeight,-out*tileSize);
	            vect1.set(-k*tileSize+tileHeight, -tileHeight,-out*tileSize);
			
	            addTriangle(vect1, uv1.x, uv1.y,vect2, uv2.x, uv2.y,vect3, uv3.x ,uv3.y,textID_auxnoterrain);
		        
	        
	    	//triangulo 2
				uvSet(coluna, linha, false);
			
	            vect3.set(-k*tileSize+tileHeight, -tileHeight,-out*tileSize);
	            vect2.set(-k*tileSize+tileHeight, tileHeight,-out*tileSize);
	            vect1.set(-k*tileSize-tileHeight, tileHeight,-out*tileSize);
			
	            addTriangle(vect1, uv1.x, uv1.y,vect2, uv2.x, uv2.y,vect3, uv3.x ,uv3.y,textID_auxnoterrain);
    	
	}

    /**
     * Both quads lie in the plane y -5: the first covers z -10..0 and the second z 0..10, each x
     * 0..c*10, using the atlas cell for -3.
     */
    private void addNorte(float c)
    {

        int textID_auxnoterrain = TextureManager.getInstance().getTextureID("terrain");

        int coluna = OtherTipos.getColuna(-3);
        int linha =  OtherTipos.getLinha(-3);

        //canto esquerdo cima p/ baixo
        //TRIANGULO 1
        vect3.set(0, -tileHeight, -1*tileSize);
        vect2.set(0, -tileHeight, 0);
        vect1.set(c*10, -tileHeight, 0);

        uvSet(coluna, linha, false);

        addTriangle(vect1, uv1.x, uv1.y,vect2, uv2.x, uv2.y,vect3, uv3.x ,uv3.y,textID_auxnoterrain);

        //TRIANGULO 2

        uvSet(coluna, linha, true);

        vect3.set(c*10,-tileHeight, 0);
        vect2.set(c*10, -tileHeight, -1*tileSize);
        vect1.set(0, -tileHeight, -1*tileSize);

        addTriangle(vect1, uv1.x, uv1.y,vect2, uv2.x, uv2.y,vect3, uv3.x ,uv3.y,textID_auxnoterrain);

        //canto direito cima p/ baixo

        //TRIANGULO 1
        vect3.set(0, -tileHeight, 0);
        vect2.set(0, -tileHeight, tileSize);
        vect1.set(c*10, -tileHeight, tileSize);

        uvSet(coluna, linha, false);

        addTriangle(vect1, uv1.x, uv1.y,vect2, uv2.x, uv2.y,vect3, uv3.x ,uv3.y,textID_auxnoterrain);

        //TRIANGULO 2

        uvSet(coluna, linha, true);

        vect3.set(c*10,-tileHeight, tileSize);
        vect2.set(c*10, -tileHeight, 0);
        vect1.set(0, -tileHeight, 0);

        addTriangle(vect1, uv1.x, uv1.y,vect2, uv2.x, uv2.y,vect3, uv3.x ,uv3.y,textID_auxnoterrain);
    }
}
