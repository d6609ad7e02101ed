/*
 * Shows a crack overlay on one terrain cell, one stage at a time. The constructor builds nine
 * stage sprites for each of four variants (normal, no-drop, and two mirrored ones), all hidden,
 * and addToWorld adds every variant to the scene. rachs points at the active variant, chosen by
 * setTipo. nextVisible and setVisible move the active set to the cell they are given and show one
 * stage. The shown stage and the current cell are kept in ultimoVis and ultimoI/J/H, so the
 * previously shown sprite can be hidden.
 */
package com.cysalia.marcelo.lostminer.objs;

import com.cysalia.marcelo.lostminer.globalvalues.GameConfigs;
import com.cysalia.marcelo.lostminer.utils.SpriteAux;
import com.threed.jpct.Object3D;
import com.threed.jpct.SimpleVector;
import com.threed.jpct.World;

public class Rachadura {

/**
 * Number of crack stages per variant. Each variant array is sized by it, and it is the bound at
 * which nextVisible and setVisible stop.
 */
private int nRchs = 9;
	private Object3D[] rachs;
	private Object3D[] rachs_normal;
	private Object3D[] rachs_nodrop;
	private Object3D[] mrachs_e;
	private Object3D[] mrachs_d;


	/**
	 * Index of the stage sprite now shown, or -1 when none is shown.
	 */
	private int ultimoVis;
	private int ultimoI,ultimoJ,ultimoH;
	public boolean isVisible;
	
	public int lastTipo;
	private float tam;

	public Rachadura()
	{
		rachs = new Object3D[nRchs];
		rachs_normal = new Object3D[nRchs];
		rachs_nodrop = new Object3D[nRchs];
		mrachs_e = new Object3D[nRchs];
		mrachs_d = new Object3D[nRchs];

		ultimoVis = -1;
		ultimoI= -1;
		ultimoJ=-1;
		ultimoH=-1;
		isVisible = false;
		lastTipo = 0;
		tam = 10;
		
		for (int i=0;i<nRchs;i++)
		{
			rachs_normal[i] = buildRachadura(15,i,false);
			rachs_normal[i].setVisibility(false);
			rachs_normal[i].setTransparency(6);
			rachs_nodrop[i] = buildRachadura(14,i,false);
			rachs_nodrop[i].setVisibility(false);
			rachs_nodrop[i].setTransparency(6);
		
			mrachs_e[i] = buildRachadura(13,i,true);
			mrachs_e[i].setVisibility(false);
			mrachs_e[i].setTransparency(6);
			mrachs_d[i] = buildRachadura(13,i,false);
			mrachs_d[i].setVisibility(false);
			mrachs_d[i].setTransparency(6);
			
			
			// The normal variant starts active, which matches lastTipo being 0.
			rachs[i] = rachs_normal[i];
			
		}
	
	}
	

	
	public void setTipo(int tipo)
	{
		
		// Hides the current stage before any swap, so a sprite from the old variant is never left
		// visible.
		reset();
		 
		if (tipo!=lastTipo)
		{
			if (tipo==0)for (int i=0;i<nRchs;i++)
				rachs[i] = rachs_normal[i];

			if (tipo==1)for (int i=0;i<nRchs;i++)
				rachs[i] = mrachs_e[i];

			if (tipo==-1)for (int i=0;i<nRchs;i++)
				rachs[i] = mrachs_d[i];

			if (tipo==2)for (int i=0;i<nRchs;i++)
				rachs[i] = rachs_nodrop[i];
	
			lastTipo = tipo;
		}
		
	}

	public void addToWorld(World world)
	{
		world.addObjects(rachs_normal);
		world.addObjects(rachs_nodrop);
		world.addObjects(mrachs_e);
		world.addObjects(mrachs_d);
		
	}
	
	public void reset()
	{
		// rachs is read before any swap, so this hides the sprite that was actually shown.
		if (ultimoVis!=-1)
			rachs[ultimoVis].setVisibility(false);

		ultimoI= -1;
		ultimoJ=-1;
		ultimoVis = -1;
		
		isVisible = false;
	}
	
	/**
	 * Hides the whole active set and moves it to the cell. For example, i=2, j=3, h=0 with tam=10
	 * translates to (30,20,10).
	 */
	private void setIJ(int i, int j, int h)
	{
		ultimoVis = -1;
		ultimoI = i;
		ultimoJ = j;
		ultimoH = h;
		for(int p=0;p<nRchs;p++)
		{
			rachs[p].setVisibility(false);
			// Clearing first keeps the translation absolute, so it does not add up across cells.
			rachs[p].clearTranslation();
			rachs[p].translate(tam*j,tam*i,tam*(1-h));
		}
	}
	
	/**
	 * Steps to the next stage on each call. After stage 8 the next call hides everything, resets
	 * to -1 and returns false, so the caller can tell that the sequence has ended.
	 */
	public boolean nextVisible(int i, int j, int h)
	{
		isVisible = true;
		if (i!=ultimoI || j!=ultimoJ || h!=ultimoH)
		{
			setIJ(i, j, h);
		}
		
		if (ultimoVis!=-1)
			rachs[ultimoVis].setVisibility(false);
		
		ultimoVis++;
		if (ultimoVis>=nRchs)
		{
			ultimoVis = -1;
			isVisible = false;
			return false;
		}
			
		rachs[ultimoVis].setVisibility(true);
		return true;
	}
	
	/**
	 * Shows a chosen stage directly. If pos is nRchs or higher, nothing is shown and the call
	 * returns false.
	 */
	public boolean setVisible(int i, int j, int h, int pos)
	{
		isVisible = true;
		if (i!=ultimoI || j!=ultimoJ || h!=ultimoH)
		{
			setIJ(i, j, h);
		}
		
		if (ultimoVis!=-1)
			rachs[ultimoVis].setVisibility(false);
		
		ultimoVis = pos;
		if (ultimoVis>=nRchs)
		{
			ultimoVis = -1;
			isVisible = false;
			return false;
		}
			
		rachs[ultimoVis].setVisibility(true);
		return true;
	}
	
	/**
	 * Builds one 10x10 sprite whose texture is taken from the given row and column of the terrain
	 * atlas. The origin is shifted by (-5,-5,-10) relative to the cell.
	 */
	private Object3D buildRachadura(int linha, int sprite, boolean atinvertida)
	{
		Object3D bl = SpriteAux.criaSprite(10,10);
		bl.setOrigin(new SimpleVector(-tam/2,-tam/2,-tam));
		SpriteAux.setTexture(bl, "terrain", 16, GameConfigs.LARGURA_IMAGEM_TERRENO, linha, sprite, false, 1e-2);
		bl.setSortOffset(100000);
		if (atinvertida)
		{
			// The mirrored variant is rotated half a turn about Y, and its culling is inverted so
			// its faces still render after the flip.
			bl.rotateY((float)Math.PI);
			bl.invertCulling(true);
		}
		
		return(bl);
	}
	
	
	
}
