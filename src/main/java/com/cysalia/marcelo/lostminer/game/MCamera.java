/*
 * Camera that looks along +z from a negative height and limits where it can move. When clamping,
 * addAltura changes the height and measures how much world the screen covers at that depth. It
 * stores the half-widths that addPos uses to keep the view inside a window around a given point.
 * moveHorizontal and slowlyslideHorizontal write the inherited backBx/backBy position directly,
 * with x held within lim_a..lim_b.
 */
package com.cysalia.marcelo.lostminer.game;

import com.cysalia.marcelo.lostminer.globalvalues.ChunkValues;
import com.threed.jpct.Camera;
import com.threed.jpct.FrameBuffer;
import com.threed.jpct.Interact2D;
import com.threed.jpct.SimpleVector;

public class MCamera extends Camera {

	private static final long serialVersionUID = 1L;
	private SimpleVector sp1aux = new SimpleVector();
	private SimpleVector sp2aux = new SimpleVector();
	private float altura = 0;
	private float maxfarx = 0;
	private float maxfary = 0;
	private float lim_a = 0;
	private float lim_b = 0;
	
	public MCamera (float bx, float by, int alt) {
		
		super();
		this.altura = alt;
		
		setPosition(bx, by, this.altura);
		setOrientation(new SimpleVector(0,0,1), new SimpleVector(0,-1,0));
		
		lim_a = 0;
		lim_b = (ChunkValues.NCHUNKS * 4) * 10;
	}
	
	public void setAltura(float val) {
		this.altura = val;	
		setPosition(getX(), getY(), this.altura);
	}
	
	public void addAltura (FrameBuffer buffer, float val, float x, float y, boolean clamp) {
	
		this.altura += val;
		
		if (clamp) {
			// Limite de altura (maximo e minimo)
			if (this.altura < MRenderer.ALTURA_CAM_FAR) {
				this.altura = MRenderer.ALTURA_CAM_FAR;
			}
			// Height is clamped to the range ALTURA_CAM_FAR..-30.
			if (this.altura > -30) {
				this.altura = -30;
			}
		}
		setPosition(getX(), getY(), this.altura);
		
		if (clamp) {
			// The point lies at z = 10; e.g. height -50 gives a depth of 60. Reprojecting the two
			// screen corners there gives the visible extent, which is halved into maxfarx/maxfary.
			float zoom = -this.altura + 10;

			Interact2D.reproject2D3D(this, buffer, 0, 0, zoom, sp1aux);
			Interact2D.reproject2D3D(this, buffer, buffer.getWidth(), buffer.getHeight(), zoom, sp2aux);
		
			maxfarx = Math.abs(sp1aux.x - sp2aux.x) / 2.0f;
		    maxfary = Math.abs(sp1aux.y - sp2aux.y) / 2.0f;

			addPos(x,y,0,0);
		}
	}
	
	public void addPos (float posx, float posy, float incx, float incy) {

		// Allowed centres lie within half of FarBlocsX*10 (or FarBlocsY*10) of pos, shrunk by the
		// half view, so the screen edges stay inside that window. If the shrink makes min exceed
		// max, the min checks run last and win.
		float maxx = posx + (MRenderer.FarBlocsX * 10) / 2 - maxfarx;
		float minx = posx - (MRenderer.FarBlocsX * 10) / 2 + maxfarx;
		float maxy = posy + (MRenderer.FarBlocsY * 10) / 2 - maxfary;
		float miny = posy - (MRenderer.FarBlocsY * 10) / 2 + maxfary;
		float bxpos = getX() + incx;
		float bypos = getY() + incy;

		if (bxpos > maxx) {
			bxpos = maxx;
		}
		if (bxpos < minx) {
			bxpos = minx;
		}
		if (bypos > maxy) {
			bypos = maxy;
		}
		if (bypos < miny) {
			bypos = miny;
		}
		setPosition(bxpos, bypos, this.altura);
	}

	public float getAltura() {
		return this.altura;
	}
	
	public void moveHorizontal(SimpleVector v) {
		
		if (v.x < lim_a || v.x > lim_b) {
			// When out of range, the caller's vector is rewritten with the current x and x stays
			// put; y is always taken.
			v.x = getX();
		} else {
			backBx = v.x;
		}
		backBy = v.y;
	}
	
	public void slowlyslideHorizontal(SimpleVector v, float speed) {

		if (v.x < lim_a || v.x > lim_b) {
			v.x = getX();
		} else {
			if (getX() != v.x) {
				if (getX() > v.x) {
					// Moves speed units per call toward v.x and can step past it.
					backBx -= 1 * speed;
				} else {
					backBx += 1 * speed;
				}
			}
		}
		backBy = v.y;
	}

	public float getX() {
		return backBx;
	}

	public float getY() {
		return backBy;
	}
}
