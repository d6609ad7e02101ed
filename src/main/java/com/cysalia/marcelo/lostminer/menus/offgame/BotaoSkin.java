/*
 * Creates a skin-choice button in a 3D world as a skin sprite (base) with four child sprites: a
 * background, a highlight strip, a locker and a padlock. Translating base moves the children with
 * it. selected, setVis, setPrincipal and setBloqueado only toggle transparency and visibility.
 * When bloqueado is true, the skin and both backgrounds are hidden and the locker and padlock are
 * shown instead.
 */
package com.cysalia.marcelo.lostminer.menus.offgame;

import com.cysalia.marcelo.lostminer.game.MRenderer;
import com.cysalia.marcelo.lostminer.globalvalues.GameConfigs;
import com.cysalia.marcelo.lostminer.utils.SpriteAux;
import com.threed.jpct.Object3D;
import com.threed.jpct.SimpleVector;
import com.threed.jpct.World;

public class BotaoSkin {
	public int id = 0;
	public Object3D base;
	public float x,y,z;
	public boolean bloqueado = false;
	public Object3D fundo,fundo2;
	public Object3D armario;
	public Object3D cadeado;
	
	public BotaoSkin (int id,float z,float x,World world,int tex1,int tex2)
	{
		this.id = id;
		base = SpriteAux.criaSkinBaseAux(tex1,tex2);
		base.setTexture("skins1");
		base.setTransparency(10);
		
		
		this.x = x;
		// Every button shares the same height; only x and z come from the caller.
		this.y = -2.2f;
		this.z = z;
		
		fundo = SpriteAux.criaSprite(18, 18);
		fundo.setOrigin(new SimpleVector(-9f,-8.4f,0.5f));
		fundo.setTransparency(10);
		fundo.setTexture("skinsfundoaux");
		
		fundo2 = SpriteAux.criaSprite(18, 4.5f);
		fundo2.setOrigin(new SimpleVector(-9f,5.1f,0.25f));
		fundo2.setTransparency(10);
		fundo2.setTexture("skinsfundoaux2");
		fundo2.setShader(MRenderer.mySkinShader);
		
		
		world.addObject(base);
		world.addObject(fundo);
		world.addObject(fundo2);
		// The highlight strip stays hidden until setPrincipal(true), or until a selected(true)
		// call that matches the current skin.
		fundo2.setVisibility(false);
		
		armario = SpriteAux.criaSprite(10, 15,0.6640625f, 0.93359375f, 0.70703125f, 0.93359375f, 0.6640625f, 0.99609375f, 0.70703125f, 0.99609375f);
		armario.setTexture("guis");
		cadeado =  SpriteAux.criaSprite(5, 5,0.625f, 0.953125f, 0.6640625f, 0.953125f, 0.625f, 0.99609375f, 0.6640625f, 0.99609375f);
		cadeado.setTexture("guis");
		
		armario.setOrigin(new SimpleVector(-5,-6.9f,0.4f));
		cadeado.setOrigin(new SimpleVector(-2.5f,-1.9f,0.2f));
		armario.setTransparency(10);
		armario.setShader(MRenderer.mySkinShader);
		cadeado.setTransparency(10);
		cadeado.setShader(MRenderer.mySkinShader);
		world.addObject(armario);
		world.addObject(cadeado);
		
		// As children, these sprites inherit base's transformation, so their origins act as
		// offsets from the button.
		base.addChild(fundo);
		base.addChild(fundo2);
		base.addChild(armario);
		base.addChild(cadeado);
		
		armario.setVisibility(false);
		cadeado.setVisibility(false);
		// The stored x, y, z are reused by clearTranslation to put the button back after other
		// translations.
		base.translate(this.x,this.y, this.z);
		
	}
	
	/**
	 * Resets base to its constructor position; the children follow because they are attached to
	 * it.
	 */
	public void clearTranslation()
	{
		base.clearTranslation();
		base.translate(x,y, z);
	}
	
	public void selected(boolean sim)
	{
		if (sim)
		{
			base.setTransparency(10);
			fundo.setVisibility(true);
			// Deselecting does not hide the highlight strip; only setPrincipal(false) or locking
			// does.
			if (GameConfigs.thisSkin == id)
				setPrincipal(true);
		}
		else
		{
			base.setTransparency(5);
			fundo.setVisibility(false);
		}
		
		// The locked state is applied after the selection state, so it overrides whatever
		// selection just showed.
		if (bloqueado)
		{
			armario.setVisibility(true);
			cadeado.setVisibility(true);
			fundo.setVisibility(false);
			fundo2.setVisibility(false);
			base.setVisibility(false);
		}
		else
		{
			armario.setVisibility(false);
			cadeado.setVisibility(false);
			base.setVisibility(true);
		}
	}
	
	public void setVis(boolean sim)
	{
		// When locked, sim only controls the locker and padlock; the skin stays hidden either way.
		if (bloqueado)
		{
			armario.setVisibility(sim);
			cadeado.setVisibility(sim);
			fundo.setVisibility(false);
			fundo2.setVisibility(false);
			base.setVisibility(false);
		}
		else
		{
			armario.setVisibility(false);
			cadeado.setVisibility(false);
			base.setVisibility(sim);
		}
	}
	
	public void setPrincipal(boolean sim)
	{
		// A locked button never shows the highlight strip.
		if (!bloqueado)
			fundo2.setVisibility(sim);
	}
	
	public void setBloqueado(boolean sim)
	{
		bloqueado = sim;
		
		if (bloqueado)
		{
			armario.setVisibility(true);
			cadeado.setVisibility(true);
			fundo.setVisibility(false);
			fundo2.setVisibility(false);
			base.setVisibility(false);
		}
		else
		{
			armario.setVisibility(false);
			cadeado.setVisibility(false);
			base.setVisibility(true);
		}
	}
}
