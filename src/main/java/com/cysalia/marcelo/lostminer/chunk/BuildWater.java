/*
 * Builds one jPCT mesh for the water in a 4 by 4 block area. get3DWater walks the grid and asks
 * getObj for a small mesh per nonzero water code, moves that mesh to its grid slot and copies its
 * triangles into one shared Object3D. Each per-cell builder refills the shared scratch vectors
 * vect1..vect3 and uv1..uv3 before every addTriangle call, so all builders depend on the same
 * static state and must set every value they use. Texture coordinates point into a 4 by 4 tile
 * atlas, with tiles 0.25 wide and inset by 1/64. nextCycle steps the public offset txy across four
 * horizontal positions, and other code can read it.
 */
package com.cysalia.marcelo.lostminer.chunk;

import com.cysalia.marcelo.lostminer.game.MRenderer;
import com.cysalia.marcelo.lostminer.globalvalues.BlocosTipos;
import com.threed.jpct.Matrix;
import com.threed.jpct.Object3D;
import com.threed.jpct.PolygonManager;
import com.threed.jpct.SimpleVector;

public class BuildWater {
	/**
	 * Grid size read by get3DWater: mywater and valores need at least lines rows with columns
	 * entries each, and the terrain capacity is columns * lines * 6 = 96 triangles.
	 */
	private static int columns = 4,  lines =4;

	/**
	 * Texture offset for the water animation. Only index 0 moves, through 0, 0.25, 0.5 and 0.75,
	 * and nextCycle sets index 1 to 0 on every reset.
	 */
	public static float[] txy = new float[2];
	/**
	 * Scratch vectors shared by every mesh builder: positions go in vect1..vect3 and texture
	 * coordinates in the x and y of uv1..uv3, with z unused. A value left unset carries over from
	 * the previous triangle or method.
	 */
	private static SimpleVector vect3 = new SimpleVector(), vect2 =new SimpleVector(), vect1 =new SimpleVector(),
	uv1 = new SimpleVector(), uv2 =new SimpleVector(), uv3 =new SimpleVector();

	private static Matrix aguas1 = new Matrix();
	/**
	 * cycle starts equal to stepsAnim, so the first nextCycle call takes the reset branch.
	 */
	private static int stepsAnim = 4, cycle = stepsAnim;

	// avança a animação da textura; volta ao início ao completar os passos
	public static void nextCycle(){
		// Four calls give txy[0] = 0 (cycle 1), 0.25 (2), 0.5 (3) and 0.75 (4). The fifth call
		// finds cycle == 4 and returns to 0, so the offset never reaches 1.0, the full atlas
		// width.
		if(cycle == stepsAnim){
			cycle =1;
			txy[0] =0;
			txy[1] =0;
		}else{
			txy[0] += 0.25f;
			cycle++;
		}
	}

	/**
	 * Small offset given to some back-edge vertices at z = 20, so those top surfaces tilt by 0.01
	 * instead of lying level. getWater3 applies it on x instead, pulling the back edges of its
	 * side walls slightly inward.
	 */
	public static float smallcaimento = 0.01f;

	/**
	 * Origin of the combined terrain mesh, set only when at least one cell produced triangles.
	 */
	private static SimpleVector origin = new SimpleVector(20,20,0);
	/**
	 * Origin and rotation pivot given to every per-cell mesh before its triangles are copied.
	 */
	private static SimpleVector miniorigin = new SimpleVector(-5,-5,0);

	/**
	 * Width of one atlas tile in texture space. UVs run from Mpixel to squareText - Mpixel, and
	 * adding squareText to v selects the next tile row.
	 */
	private static float squareText = 0.25f;
	/**
	 * Heights on the 0..10 cell face where a surface edge meets a cell side. ofAltura = 3 and
	 * ofAltura6 = 5 are used by the slope shapes, and caida1 = 7 is the lower edge used by the 4
	 * and 8 shapes. Every front face reaches y = 10.
	 */
	private static float ofAltura = 3,
	ofAltura6 = 5, caida1 = 7;

	/**
	 * One sixty-fourth of the texture. UVs are inset by this amount from tile edges, so samples
	 * stay inside the tile.
	 */
	private static float Mpixel = (float) (1f/64f);

	/**
	 * valores is indexed [row][column][k], and only k = 1 is read, for the neighbours on each side
	 * of a water cell. The result is either null or a mesh holding the triangles of every nonzero
	 * cell.
	 */
	public static Object3D get3DWater(int[][] mywater, int valores[][][]) {
		// Set once any cell adds triangles. It decides between returning null and finishing the
		// mesh.
		boolean terminal = false;
		int tamanho = columns * lines;
		// Six triangles per cell covers the largest builder, getWater3 with both walls, so 16
		// cells need 96.
		Object3D terrain = new Object3D(tamanho*6);

		if(mywater != null){

			for (int hy = 0; hy < lines; hy++) {
				for (int hx = 0; hx < columns; hx++) { 
					// Zero means the cell has no water. Any other value goes to getObj as the
					// water code.
					if (mywater[hy][hx] != 0) {
						Object3D simple;
						boolean wr = false, wl = false;// indicam se há bloco na coluna anterior e na seguinte
						// wr tracks column hx - 1 and wl tracks column hx + 1. At the grid edges
						// the missing neighbour counts as empty.
						if(hx >= 1){
							if(valores[hy][hx-1][1] != 0)
								wr = true;
						}//fim if >=
						if(hx < columns -1){
							if(valores[hy][hx +1][1] != 0)
								wl = true;
						}//fim if >
						// These checks come after the bounds checks and run only when the flag is
						// already set, so hx - 1 or hx + 1 is read only when it is in range.
						if(wr && BlocosTipos.ehEscada(valores[hy][hx-1][1]) != 0)//escadas não contam como vizinho
							wr = false;
						if(wl && BlocosTipos.ehEscada(valores[hy][hx+1][1]) != 0)//escadas não contam como vizinho
							wl = false;
						// Only code 304 uses the flags, and it gets them negated. The wall at x =
						// 0 is built when column hx - 1 is empty or ehEscada flags its block, and
						// the wall at x = 10 follows the same rule for column hx + 1.
						simple = getObj(mywater[hy][hx], wr, wl);
						// Moves the cell to its grid slot in steps of 10 units, with column 2 and
						// row 2 at zero offset. For example, hx = 1 and hy = 3 give a shift of
						// (-10, 10), and the four columns cover offsets from -20 to 10.
						simple.translate((hx - (columns/2))*10,(hy - (lines/2))*10, 0);
						// Shifts depth by -10, so faces built at z = 0 and surfaces reaching z =
						// 20 end up at z = -10 and z = 10.
						simple.translate(0, 0, -10);
						// The translated cell only carries geometry: its triangles are copied with
						// the translation applied, and the cell object is then dropped.
						addNewTerrainCell(terrain, simple);
						terminal = true;
					}// fim if mywater
				}// fim for de x

			}// fim segundo for, de y
		}// fim if de mywater != null
		// A null result covers both a null mywater and a grid holding only zeros.
		if (!terminal) {
			return null;
		}
		else {
			// These finishing steps run only on a mesh that received triangles. The shader comes
			// from the shared MRenderer field, and the large sort offset shifts this object's
			// position when jPCT sorts objects for drawing.
			terrain.setOrigin(origin);
			terrain.setTexture("fluids"); 
	        terrain.setSortOffset(1000000000);
	        terrain.setShader(MRenderer.waterShader);
	        terrain.setTransparency(-1);
			return terrain;
		}

	}// fim do método

	// escolhe a malha conforme o tipo de água
	private static Object3D getObj(int typ, boolean wr, boolean wl){
		// 302 and 315 give the flat surface at heights 3 and 0. 303 gives a plain front face and
		// 304 the face with optional side walls. 312/307 and 313/308 give the 10-to-5 slope with
		// and without a wall. 310/305 give the 3-to-7 edge, 314/309 the 10-to-7 slope and 317/316
		// the 10-to-3 slope. Each pair is a mirror image in x.
		if(typ == 302)
			return getWater1(ofAltura);
		else if(typ == 315)
			return getWater1(0);
		else if(typ == 303)
			return getWater2();
		else if(typ == 304)
			return getWater3(!wr, !wl);
		else if(typ == 312)
			return getWater6_E();
		else if(typ == 307)
			return getWater6_D();
		else if(typ == 313)
			return getWater7_E();
		else if(typ == 308){
			return getWater7_D();
		}
		else if(typ == 305)
			return getWater4_D();
		else if(typ == 310)
			return getWater4_E();
		else if(typ == 314)
			return getWater8_E();
		else if(typ == 309)
			return getWater8_D();
		else if(typ == 316)
			return getWater5_D();
		else if(typ == 317)
			return getWater5_E();
		// Any other code returns null.
		return null;
	}

	/**
	 * Builds a front quad from y = sub to y = 10 across x 0..10 and a top quad at y = sub reaching
	 * back to z = 20: four triangles in the first tile row. With sub = 0 (code 315) the front face
	 * fills the whole cell, and with sub = ofAltura (302) it starts 3 units in.
	 */
	private static Object3D getWater1(float sub){
		Object3D aguas1 = new Object3D(4);
		vect1.set(10,sub,0);
		vect2.set(0,sub,0);
		vect3.set(0,10,0);
		// u is inset by Mpixel on both sides, but v starts at 0 on the surface edge, so the tile's
		// top row of texels is sampled there.
		uv1.set(squareText-Mpixel,0,0);
		uv2.set(Mpixel,0,0);
		uv3.set(Mpixel,squareText-Mpixel,0);
		aguas1.addTriangle(vect1, uv1.x, uv1.y,
				vect2, uv2.x, uv2.y,
				vect3, uv3.x, uv3.y);
		vect1.set(0,10,0);
		vect2.set(10,10,0);
		vect3.set(10, sub,0);
		uv1.set(Mpixel,squareText-Mpixel,0);
		uv2.set(squareText-Mpixel,squareText-Mpixel,0);
		uv3.set(squareText-Mpixel,0,0);
		aguas1.addTriangle(vect1, uv1.x, uv1.y,
				vect2, uv2.x, uv2.y,
				vect3, uv3.x, uv3.y);

		// Top surface: its front edge is at height sub at z = 0, and its back edge is at sub +
		// smallcaimento at z = 20.
		vect1.set(0,sub+smallcaimento,20);
		vect2.set(0,sub,0);
		vect3.set(10,sub,0);
		uv1.set(Mpixel,squareText-Mpixel,0);
		uv2.set(Mpixel,0,0);
		uv3.set(squareText-Mpixel,0,0);
		aguas1.addTriangle(vect1, uv1.x, uv1.y,
				vect2, uv2.x, uv2.y,
				vect3, uv3.x, uv3.y);
		vect1.set(10,sub,0);
		vect2.set(10,smallcaimento+sub,20);
		vect3.set(0,sub+smallcaimento,20);
		uv1.set(squareText-Mpixel,0,0);
		uv2.set(squareText-Mpixel,squareText-Mpixel,0);
		uv3.set(Mpixel,squareText-Mpixel,0);
		aguas1.addTriangle(vect1, uv1.x, uv1.y,
				vect2, uv2.x, uv2.y,
				vect3, uv3.x, uv3.y);

		// Every builder ends with the same sequence: center, then origin and pivot at miniorigin,
		// then normals once all triangles exist.
		aguas1.calcCenter();
		aguas1.setOrigin(miniorigin);
		aguas1.setRotationPivot(miniorigin);
		aguas1.calcNormals();
		return aguas1;
	}//fim método 

	/**
	 * Plain front quad over the whole 10 by 10 cell with no top surface: two triangles, with UVs
	 * inset by Mpixel on every side of the first tile.
	 */
	private static Object3D getWater2(){
		Object3D aguas1 = new Object3D(2);
		vect1.set(10,0,0);
		vect2.set(0,0,0);
		vect3.set(0,10,0);
		uv1.set(squareText-Mpixel,Mpixel,0);
		uv2.set(Mpixel,Mpixel,0);
		uv3.set(Mpixel,squareText-Mpixel,0);
		aguas1.addTriangle(vect1, uv1.x, uv1.y,
				vect2, uv2.x, uv2.y,
				vect3, uv3.x, uv3.y);
		vect1.set(0,10,0);
		vect2.set(10,10,0);
		vect3.set(10, 0, 0);
		uv1.set(Mpixel,squareText-Mpixel,0);
		uv2.set(squareText-Mpixel,squareText-Mpixel,0);
		uv3.set(squareText-Mpixel,Mpixel,0);
		aguas1.addTriangle(vect1, uv1.x, uv1.y,
				vect2, uv2.x, uv2.y,
				vect3, uv3.x, uv3.y);
		aguas1.calcCenter();
		aguas1.setOrigin(miniorigin);
		aguas1.setRotationPivot(miniorigin);
		aguas1.calcNormals();
		return aguas1;
	}//fim método 

	/**
	 * Front quad in the second tile row, plus up to two side walls running from z = 0 to z = 20.
	 * The first parameter adds the wall in the x = 0 plane and the second adds the one at x = 10,
	 * giving 2, 4 or 6 triangles.
	 */
	private static Object3D getWater3(boolean wl, boolean wr){
		Object3D aguas1 = new Object3D(6);
		vect1.set(10,0,0);
		vect2.set(0,0,0);
		vect3.set(0,10,0);
		uv1.set(squareText-Mpixel,Mpixel,0);
		uv2.set(Mpixel,Mpixel,0);
		uv3.set(Mpixel,squareText-Mpixel,0);
		// Adding squareText to each v after set moves all three corners one tile down the atlas,
		// from 0.015625..0.234375 to 0.265625..0.484375.
		uv2.y += squareText;
		uv3.y += squareText;
		uv1.y += squareText;
		aguas1.addTriangle(vect1, uv1.x, uv1.y,
				vect2, uv2.x, uv2.y,
				vect3, uv3.x, uv3.y);
		vect1.set(0,10,0);
		vect2.set(10,10,0);
		vect3.set(10, 0, 0);
		uv1.set(Mpixel,squareText-Mpixel,0);
		uv2.set(squareText-Mpixel,squareText-Mpixel,0);
		uv3.set(squareText-Mpixel,Mpixel,0);
		uv2.y += squareText;
		uv3.y += squareText;
		uv1.y += squareText;
		aguas1.addTriangle(vect1, uv1.x, uv1.y,
				vect2, uv2.x, uv2.y,
				vect3, uv3.x, uv3.y);
		if(wl){
			vect1.set(0,10,0);
			vect2.set(0,0,0);
			// The back edge sits at x = smallcaimento instead of 0, so the wall leans inward by
			// 0.01 over its depth.
			vect3.set(smallcaimento,0,20);
			uv1.set(Mpixel,squareText-Mpixel,0);
			uv2.set(Mpixel,Mpixel,0);
			uv3.set(squareText-Mpixel,Mpixel,0);
			uv2.y += squareText;
			uv3.y += squareText;
			uv1.y += squareText;
			aguas1.addTriangle(vect1, uv1.x, uv1.y,
					vect2, uv2.x, uv2.y,
					vect3, uv3.x, uv3.y);
			vect1.set(smallcaimento,0,20);
			vect2.set(smallcaimento,10,20);
			vect3.set(0,10,0);
			uv1.set(squareText-Mpixel,Mpixel,0);
			uv2.set(squareText-Mpixel,squareText-Mpixel,0);
			uv3.set(Mpixel,squareText-Mpixel,0);
			uv2.y += squareText;
			uv3.y += squareText;
			uv1.y += squareText;
			aguas1.addTriangle(vect1, uv1.x, uv1.y,
					vect2, uv2.x, uv2.y,
					vect3, uv3.x, uv3.y);
		}//fim wl
		if(wr){
			// Mirror of the x = 0 wall, with its back edge pulled in to x = 10 - smallcaimento.
			vect1.set(10-smallcaimento,10,20);
			vect2.set(10-smallcaimento,0,20);
			vect3.set(10,0,0);
			uv1.set(squareText-Mpixel,squareText-Mpixel,0);
			uv2.set(squareText-Mpixel,Mpixel,0);
			uv3.set(Mpixel,Mpixel,0);
			uv2.y += squareText;
			uv3.y += squareText;
			uv1.y += squareText;
			aguas1.addTriangle(vect1, uv1.x, uv1.y,
					vect2, uv2.x, uv2.y,
					vect3, uv3.x, uv3.y);
			vect1.set(10,0,0);
			vect2.set(10,10,0);
			vect3.set(10-smallcaimento,10,20);
			uv1.set(Mpixel,Mpixel,0);
			uv2.set(Mpixel,squareText-Mpixel,0);
			uv3.set(squareText-Mpixel,squareText-Mpixel,0);
			uv2.y += squareText;
			uv3.y += squareText;
			uv1.y += squareText;
			aguas1.addTriangle(vect1, uv1.x, uv1.y,
					vect2, uv2.x, uv2.y,
					vect3, uv3.x, uv3.y);
		}//fim wr
		aguas1.calcCenter();
		aguas1.setOrigin(miniorigin);
		aguas1.setRotationPivot(miniorigin);
		aguas1.calcNormals();
		return aguas1;
	}//fim método 

	/**
	 * Slope rising from y = 10 at x = 0 to ofAltura6 = 5 at x = 10. It has a full-height side wall
	 * at x = 10, one front triangle and a two-triangle sloped top surface: five triangles in all.
	 */
	private static Object3D getWater6_E(){
		Object3D aguas1 = new Object3D(5);
		// The side wall covers y 0..10 and z 0..20 in the x = 10 plane and is textured from the
		// second tile row.
		vect1.set(10,10,0);
		vect2.set(10,0,0);
		vect3.set(10,0,20);
		uv3.set(squareText-Mpixel,Mpixel,0);
		uv2.set(Mpixel,0,0);
		uv1.set(Mpixel,squareText-Mpixel,0);
		uv2.y += squareText;
		uv3.y += squareText;
		uv1.y += squareText;
		aguas1.addTriangle(vect1, uv1.x, uv1.y,
				vect2, uv2.x, uv2.y,
				vect3, uv3.x, uv3.y);
		vect1.set(10,0,20);
		vect2.set(10, 10, 20);
		vect3.set(10,10,0);
		uv3.set(Mpixel,squareText-Mpixel,0);
		uv2.set(squareText-Mpixel,squareText-Mpixel,0);
		uv1.set(squareText-Mpixel,Mpixel,0);
		uv2.y += squareText;
		uv3.y += squareText;
		uv1.y += squareText;
		aguas1.addTriangle(vect1, uv1.x, uv1.y,
				vect2, uv2.x, uv2.y,
				vect3, uv3.x, uv3.y);
		// Front triangle in the first tile row; its corner (10, 5) raises the slope edge.
		vect1.set(0,10,0);
		vect2.set(10,10,0);
		vect3.set(10, ofAltura6,0);
		uv1.set(Mpixel,squareText-Mpixel,0);
		uv2.set(squareText-Mpixel,squareText-Mpixel,0);
		uv3.set(squareText-Mpixel,Mpixel,0);
		aguas1.addTriangle(vect1, uv1.x, uv1.y,
				vect2, uv2.x, uv2.y,
				vect3, uv3.x, uv3.y);

		// The top surface runs from the slope's high corner (10, 5) to the low edge at y = 10.
		// Only the back high corner gets the smallcaimento offset.
		vect1.set(10,ofAltura6,0);
		vect2.set(0,10,20);
		vect3.set(0,10,0);
		uv2.set(squareText-Mpixel,squareText-Mpixel,0);
		uv3.set(Mpixel,squareText-Mpixel,0);
		uv1.set(Mpixel,Mpixel,0);
		uv2.y += squareText;
		uv3.y += squareText;
		uv1.y += squareText;
		aguas1.addTriangle(vect1, uv1.x, uv1.y,
				vect2, uv2.x, uv2.y,
				vect3, uv3.x, uv3.y);

		vect1.set(10,ofAltura6+smallcaimento,20);
		vect2.set(0,10,20);
		vect3.set(10,ofAltura6,0);
		uv3.set(Mpixel,Mpixel,0);
		uv1.set(squareText-Mpixel,Mpixel,0);
		uv2.set(squareText-Mpixel,squareText-Mpixel,0);
		uv2.y += squareText;
		uv3.y += squareText;
		uv1.y += squareText;
		aguas1.addTriangle(vect1, uv1.x, uv1.y,
				vect2, uv2.x, uv2.y,
				vect3, uv3.x, uv3.y);
		aguas1.calcCenter();
		aguas1.setOrigin(miniorigin);
		aguas1.setRotationPivot(miniorigin);
		aguas1.calcNormals();
		return aguas1;
	}//fim método 

	/**
	 * Mirror of getWater6_E in x: the wall is in the x = 0 plane, and the front edge rises from y
	 * = 10 at x = 10 to 5 at x = 0.
	 */
	private static Object3D getWater6_D(){
		Object3D aguas1 = new Object3D(5);
		vect1.set(0,10,20);
		vect2.set(0,0,20);
		vect3.set(0,0,0);
		uv3.set(Mpixel,0,0);
		uv2.set(squareText-Mpixel,Mpixel,0);
		uv1.set(squareText-Mpixel,squareText-Mpixel,0);
		uv2.y += squareText;
		uv3.y += squareText;
		uv1.y += squareText;
		aguas1.addTriangle(vect1, uv1.x, uv1.y,
				vect2, uv2.x, uv2.y,
				vect3, uv3.x, uv3.y);
		vect1.set(0,0,0);
		vect2.set(0,10, 0);
		vect3.set(0,10,20);
		uv3.set(squareText-Mpixel,squareText-Mpixel,0);
		uv2.set(Mpixel,squareText-Mpixel,0);
		uv1.set(Mpixel,0,0);
		uv2.y += squareText;
		uv3.y += squareText;
		uv1.y += squareText;
		aguas1.addTriangle(vect1, uv1.x, uv1.y,
				vect2, uv2.x, uv2.y,
				vect3, uv3.x, uv3.y);
		vect1.set(0,10,0);
		vect2.set(10,10,0);
		vect3.set(0, ofAltura6,0);
		uv1.set(Mpixel,squareText-Mpixel,0);
		uv2.set(squareText-Mpixel,squareText-Mpixel,0);
		uv3.set(Mpixel,Mpixel,0);
		aguas1.addTriangle(vect1, uv1.x, uv1.y,
				vect2, uv2.x, uv2.y,
				vect3, uv3.x, uv3.y);

		vect1.set(10,10,0);
		vect2.set(0,ofAltura6+smallcaimento,20);
		vect3.set(0,ofAltura6,0);
		uv2.set(squareText-Mpixel,Mpixel,0);
		uv3.set(Mpixel,Mpixel,0);
		uv1.set(Mpixel,squareText-Mpixel,0);
		uv2.y += squareText;
		uv3.y += squareText;
		uv1.y += squareText;
		aguas1.addTriangle(vect1, uv1.x, uv1.y,
				vect2, uv2.x, uv2.y,
				vect3, uv3.x, uv3.y);

		vect1.set(10,10,20);
		vect2.set(0,ofAltura6+smallcaimento,20);
		vect3.set(10,10,0);
		uv3.set(Mpixel,squareText-Mpixel,0);
		uv1.set(squareText-Mpixel,squareText-Mpixel,0);
		uv2.set(squareText-Mpixel,Mpixel,0);
		uv2.y += squareText;
		uv3.y += squareText;
		uv1.y += squareText;
		aguas1.addTriangle(vect1, uv1.x, uv1.y,
				vect2, uv2.x, uv2.y,
				vect3, uv3.x, uv3.y);
		aguas1.calcCenter();
		aguas1.setOrigin(miniorigin);
		aguas1.setRotationPivot(miniorigin);
		aguas1.calcNormals();
		return aguas1;
	}//fim método 

	/**
	 * Same slope as getWater6_E without the side wall: one front triangle plus the two-triangle
	 * top surface.
	 */
	private static Object3D getWater7_E(){
		Object3D aguas1 = new Object3D(3);
		vect1.set(0,10,0);
		vect2.set(10,10,0);
		vect3.set(10, ofAltura6,0);
		uv1.set(Mpixel,squareText-Mpixel,0);
		uv2.set(squareText-Mpixel,squareText-Mpixel,0);
		uv3.set(squareText-Mpixel,Mpixel,0);
		aguas1.addTriangle(vect1, uv1.x, uv1.y,
				vect2, uv2.x, uv2.y,
				vect3, uv3.x, uv3.y);

		vect1.set(10, ofAltura6,0);
		vect2.set(0,10,20);
		vect3.set(0,10,0);
		uv2.set(squareText-Mpixel,squareText-Mpixel,0);
		uv3.set(Mpixel,squareText-Mpixel,0);
		uv1.set(Mpixel,Mpixel,0);
		uv2.y += squareText;
		uv3.y += squareText;
		uv1.y += squareText;
		aguas1.addTriangle(vect1, uv1.x, uv1.y,
				vect2, uv2.x, uv2.y,
				vect3, uv3.x, uv3.y);

		vect1.set(10,ofAltura6+smallcaimento,20);
		vect2.set(0,10,20);
		vect3.set(10,ofAltura6,0);
		uv3.set(Mpixel,Mpixel,0);
		uv1.set(squareText-Mpixel,Mpixel,0);
		uv2.set(squareText-Mpixel,squareText-Mpixel,0);
		uv2.y += squareText;
		uv3.y += squareText;
		uv1.y += squareText;
		aguas1.addTriangle(vect1, uv1.x, uv1.y,
				vect2, uv2.x, uv2.y,
				vect3, uv3.x, uv3.y);
		aguas1.calcCenter();
		aguas1.setOrigin(miniorigin);
		aguas1.setRotationPivot(miniorigin);
		aguas1.calcNormals();
		return aguas1;
	}//fim método 

	/**
	 * Same slope as getWater6_D without the side wall: three triangles.
	 */
	private static Object3D getWater7_D(){
		Object3D aguas1 = new Object3D(3);
		vect1.set(0,10,0);
		vect2.set(10,10,0);
		vect3.set(0, ofAltura6,0);
		uv1.set(Mpixel,squareText-Mpixel,0);
		uv2.set(squareText-Mpixel,squareText-Mpixel,0);
		uv3.set(Mpixel,Mpixel,0);
		aguas1.addTriangle(vect1, uv1.x, uv1.y,
				vect2, uv2.x, uv2.y,
				vect3, uv3.x, uv3.y);

		vect1.set(10, 10,0);
		vect2.set(0,ofAltura6+smallcaimento,20);
		vect3.set(0,ofAltura6,0);
		uv2.set(squareText-Mpixel,Mpixel,0);
		uv3.set(Mpixel,Mpixel,0);
		uv1.set(Mpixel,squareText-Mpixel,0);
		uv2.y += squareText;
		uv3.y += squareText;
		uv1.y += squareText;
		aguas1.addTriangle(vect1, uv1.x, uv1.y,
				vect2, uv2.x, uv2.y,
				vect3, uv3.x, uv3.y);

		vect1.set(10,10,20);
		vect2.set(0,ofAltura6+smallcaimento,20);
		vect3.set(10,10,0);
		uv3.set(Mpixel,squareText-Mpixel,0);
		uv1.set(squareText-Mpixel,squareText-Mpixel,0);
		uv2.set(squareText-Mpixel,Mpixel,0);
		uv2.y += squareText;
		uv3.y += squareText;
		uv1.y += squareText;
		aguas1.addTriangle(vect1, uv1.x, uv1.y,
				vect2, uv2.x, uv2.y,
				vect3, uv3.x, uv3.y);
		aguas1.calcCenter();
		aguas1.setOrigin(miniorigin);
		aguas1.setRotationPivot(miniorigin);
		aguas1.calcNormals();
		return aguas1;
	}//fim método 

	/**
	 * Edge running from ofAltura = 3 at x = 10 to caida1 = 7 at x = 0. Two front triangles make a
	 * four-sided face from y = 10 up to that edge, and two more triangles carry the sloped top
	 * surface back to z = 20.
	 */
	private static Object3D getWater4_E(){
		Object3D aguas1 = new Object3D(5);
		vect1.set(0,caida1,0);
		vect2.set(10,10,0);
		vect3.set(10,ofAltura,0);
		uv1.set(Mpixel,squareText-Mpixel,0);
		uv2.set(squareText-Mpixel,squareText-Mpixel,0);
		uv3.set(squareText-Mpixel,0,0);
		aguas1.addTriangle(vect1, uv1.x, uv1.y,
				vect2, uv2.x, uv2.y,
				vect3, uv3.x, uv3.y);

		vect1.set(0,10,0);
		vect2.set(10,10,0);
		vect3.set(0,caida1,0);
		uv1.set(Mpixel,squareText-Mpixel,0);
		uv2.set(squareText-Mpixel,squareText-Mpixel,0);
		uv3.set(Mpixel,Mpixel,0);
		aguas1.addTriangle(vect1, uv1.x, uv1.y,
				vect2, uv2.x, uv2.y,
				vect3, uv3.x, uv3.y);

		vect1.set(10,ofAltura,0);
		vect2.set(0,caida1,20);
		vect3.set(0,caida1,0);
		uv2.set(squareText-Mpixel,squareText-Mpixel,0);
		uv3.set(Mpixel,squareText-Mpixel,0);
		uv1.set(Mpixel,0,0);
		uv2.y += squareText;
		uv3.y += squareText;
		uv1.y += squareText;
		aguas1.addTriangle(vect1, uv1.x, uv1.y,
				vect2, uv2.x, uv2.y,
				vect3, uv3.x, uv3.y);

		vect1.set(10, ofAltura+smallcaimento,20);
		vect2.set(0, caida1, 20);
		vect3.set(10, ofAltura, 0);
		uv3.set(Mpixel,0,0);
		uv1.set(squareText-Mpixel,Mpixel,0);
		uv2.set(squareText-Mpixel,squareText-Mpixel,0);
		uv2.y += squareText;
		uv3.y += squareText;
		uv1.y += squareText;
		aguas1.addTriangle(vect1, uv1.x, uv1.y,
				vect2, uv2.x, uv2.y,
				vect3, uv3.x, uv3.y);
		aguas1.calcCenter();
		aguas1.setOrigin(miniorigin);
		aguas1.setRotationPivot(miniorigin);
		aguas1.calcNormals();
		return aguas1;
	}//fim método 

	/**
	 * Mirror of getWater4_E: the edge is at 3 at x = 0 and 7 at x = 10, and the smallcaimento
	 * offset sits on the back corner above x = 0.
	 */
	private static Object3D getWater4_D(){
		Object3D aguas1 = new Object3D(5);
		vect1.set(0,10,0);
		vect2.set(10,caida1,0);
		vect3.set(0,ofAltura,0);
		uv1.set(Mpixel,squareText-Mpixel,0);
		uv2.set(squareText-Mpixel,squareText-Mpixel,0);
		uv3.set(Mpixel,0,0);
		aguas1.addTriangle(vect1, uv1.x, uv1.y,
				vect2, uv2.x, uv2.y,
				vect3, uv3.x, uv3.y);

		vect1.set(0,10,0);
		vect2.set(10,10,0);
		vect3.set(10,caida1,0);
		uv1.set(Mpixel,squareText-Mpixel,0);
		uv2.set(squareText-Mpixel,squareText-Mpixel,0);
		uv3.set(squareText-Mpixel,Mpixel,0);
		aguas1.addTriangle(vect1, uv1.x, uv1.y,
				vect2, uv2.x, uv2.y,
				vect3, uv3.x, uv3.y);

		vect1.set(10,caida1,0);
		vect2.set(0,ofAltura+smallcaimento,20);
		vect3.set(0,ofAltura,0);
		uv2.set(squareText-Mpixel,Mpixel,0);
		uv3.set(Mpixel,0,0);
		uv1.set(Mpixel,squareText-Mpixel,0);
		uv2.y += squareText;
		uv3.y += squareText;
		uv1.y += squareText;
		aguas1.addTriangle(vect1, uv1.x, uv1.y,
				vect2, uv2.x, uv2.y,
				vect3, uv3.x, uv3.y);

		vect1.set(10, caida1,20);
		vect2.set(0, ofAltura+smallcaimento, 20);
		vect3.set(10, caida1, 0);
		uv3.set(Mpixel,squareText-Mpixel,0);
		uv1.set(squareText-Mpixel,squareText-Mpixel,0);
		uv2.set(squareText-Mpixel,Mpixel,0);
		uv2.y += squareText;
		uv3.y += squareText;
		uv1.y += squareText;
		aguas1.addTriangle(vect1, uv1.x, uv1.y,
				vect2, uv2.x, uv2.y,
				vect3, uv3.x, uv3.y);

		aguas1.calcCenter();
		aguas1.setOrigin(miniorigin);
		aguas1.setRotationPivot(miniorigin);
		aguas1.calcNormals();
		return aguas1;
	}//fim método 

	/**
	 * Front triangle from (0, 10) to the corner (10, caida1 = 7), plus a sloped two-triangle top
	 * surface. No offset is added to its back edge.
	 */
	private static Object3D getWater8_E(){
		Object3D aguas1 = new Object3D(3);
		vect1.set(0,10,0);
		vect2.set(10,10,0);
		vect3.set(10, caida1,0);
		uv1.set(Mpixel,squareText-Mpixel,0);
		uv2.set(squareText-Mpixel,squareText-Mpixel,0);
		uv3.set(squareText-Mpixel,Mpixel,0);
		aguas1.addTriangle(vect1, uv1.x, uv1.y,
				vect2, uv2.x, uv2.y,
				vect3, uv3.x, uv3.y);

		vect1.set(10, caida1,0);
		vect2.set(0,10,20);
		vect3.set(0,10,0);
		uv2.set(squareText-Mpixel,squareText-Mpixel,0);
		uv3.set(Mpixel,squareText-Mpixel,0);
		uv1.set(Mpixel,Mpixel,0);
		uv2.y += squareText;
		uv3.y += squareText;
		uv1.y += squareText;
		aguas1.addTriangle(vect1, uv1.x, uv1.y,
				vect2, uv2.x, uv2.y,
				vect3, uv3.x, uv3.y);

		vect1.set(10,caida1,20);
		vect2.set(0,10,20);
		vect3.set(10,caida1,0);
		uv3.set(Mpixel,Mpixel,0);
		uv1.set(squareText-Mpixel,Mpixel,0);
		uv2.set(squareText-Mpixel,squareText-Mpixel,0);
		uv2.y += squareText;
		uv3.y += squareText;
		uv1.y += squareText;
		aguas1.addTriangle(vect1, uv1.x, uv1.y,
				vect2, uv2.x, uv2.y,
				vect3, uv3.x, uv3.y);
		aguas1.calcCenter();
		aguas1.setOrigin(miniorigin);
		aguas1.setRotationPivot(miniorigin);
		aguas1.calcNormals();
		return aguas1;
	}//fim método 

	/**
	 * Mirror of getWater8_E with the high corner at x = 0 and its back vertex lifted by
	 * smallcaimento.
	 */
	private static Object3D getWater8_D(){
		Object3D aguas1 = new Object3D(3);
		vect1.set(0,10,0);
		vect2.set(10,10,0);
		vect3.set(0, caida1,0);
		uv1.set(Mpixel,squareText-Mpixel,0);
		uv2.set(squareText-Mpixel,squareText-Mpixel,0);
		uv3.set(Mpixel,Mpixel,0);
		aguas1.addTriangle(vect1, uv1.x, uv1.y,
				vect2, uv2.x, uv2.y,
				vect3, uv3.x, uv3.y);
		vect1.set(10, 10,0);
		vect2.set(0,caida1+smallcaimento,20);
		vect3.set(0,caida1,0);
		uv2.set(squareText-Mpixel,Mpixel,0);
		uv3.set(Mpixel,Mpixel,0);
		uv1.set(Mpixel,squareText-Mpixel,0);
		uv2.y += squareText;
		uv3.y += squareText;
		uv1.y += squareText;
		aguas1.addTriangle(vect1, uv1.x, uv1.y,
				vect2, uv2.x, uv2.y,
				vect3, uv3.x, uv3.y);
		vect1.set(10,10,20);
		vect2.set(0,caida1+smallcaimento,20);
		vect3.set(10,10,0);
		uv3.set(Mpixel,squareText-Mpixel,0);
		uv1.set(squareText-Mpixel,squareText-Mpixel,0);
		uv2.set(squareText-Mpixel,Mpixel,0);
		uv2.y += squareText;
		uv3.y += squareText;
		uv1.y += squareText;
		aguas1.addTriangle(vect1, uv1.x, uv1.y,
				vect2, uv2.x, uv2.y,
				vect3, uv3.x, uv3.y);
		aguas1.calcCenter();
		aguas1.setOrigin(miniorigin);
		aguas1.setRotationPivot(miniorigin);
		aguas1.calcNormals();
		return aguas1;
	}//fim método 

	/**
	 * Like getWater8_E, but the high corner is at ofAltura = 3, which makes the slope steeper.
	 */
	private static Object3D getWater5_E(){
		Object3D aguas1 = new Object3D(3);
		vect1.set(0,10,0);
		vect2.set(10,10,0);
		vect3.set(10, ofAltura,0);
		uv1.set(Mpixel,squareText-Mpixel,0);
		uv2.set(squareText-Mpixel,squareText-Mpixel,0);
		uv3.set(squareText-Mpixel,0,0);
		aguas1.addTriangle(vect1, uv1.x, uv1.y,
				vect2, uv2.x, uv2.y,
				vect3, uv3.x, uv3.y);

		vect1.set(10, ofAltura,0);
		vect2.set(0,10,20);
		vect3.set(0,10,0);
		uv2.set(squareText-Mpixel,squareText-Mpixel,0);
		uv3.set(Mpixel,squareText-Mpixel,0);
		uv1.set(Mpixel,0,0);
		uv2.y += squareText;
		uv3.y += squareText;
		uv1.y += squareText;
		aguas1.addTriangle(vect1, uv1.x, uv1.y,
				vect2, uv2.x, uv2.y,
				vect3, uv3.x, uv3.y);

		vect1.set(10,ofAltura+smallcaimento,20);
		vect2.set(0,10,20);
		vect3.set(10,ofAltura,0);
		uv3.set(Mpixel,0,0);
		uv1.set(squareText-Mpixel,Mpixel,0);
		uv2.set(squareText-Mpixel,squareText-Mpixel,0);
		uv2.y += squareText;
		uv3.y += squareText;
		uv1.y += squareText;
		aguas1.addTriangle(vect1, uv1.x, uv1.y,
				vect2, uv2.x, uv2.y,
				vect3, uv3.x, uv3.y);
		aguas1.calcCenter();
		aguas1.setOrigin(miniorigin);
		aguas1.setRotationPivot(miniorigin);
		aguas1.calcNormals();
		return aguas1;
	}//fim método 

	/**
	 * Mirror of getWater5_E with the high corner at x = 0.
	 */
	private static Object3D getWater5_D(){
		Object3D aguas1 = new Object3D(3);
		vect1.set(0,10,0);
		vect2.set(10,10,0);
		vect3.set(0, ofAltura,0);
		uv1.set(Mpixel,squareText-Mpixel,0);
		uv2.set(squareText-Mpixel,squareText-Mpixel,0);
		uv3.set(Mpixel,0,0);
		aguas1.addTriangle(vect1, uv1.x, uv1.y,
				vect2, uv2.x, uv2.y,
				vect3, uv3.x, uv3.y);
		vect1.set(10, 10,0);
		vect2.set(0,ofAltura+smallcaimento,20);
		vect3.set(0,ofAltura,0);
		uv2.set(squareText-Mpixel,Mpixel,0);
		uv3.set(Mpixel,0,0);
		uv1.set(Mpixel,squareText-Mpixel,0);
		uv2.y += squareText;
		uv3.y += squareText;
		uv1.y += squareText;
		aguas1.addTriangle(vect1, uv1.x, uv1.y,
				vect2, uv2.x, uv2.y,
				vect3, uv3.x, uv3.y);
		vect1.set(10,10,20);
		vect2.set(0,ofAltura+smallcaimento,20);
		vect3.set(10,10,0);
		uv3.set(Mpixel,squareText-Mpixel,0);
		uv1.set(squareText-Mpixel,squareText-Mpixel,0);
		uv2.set(squareText-Mpixel,Mpixel,0);
		uv2.y += squareText;
		uv3.y += squareText;
		uv1.y += squareText;
		aguas1.addTriangle(vect1, uv1.x, uv1.y,
				vect2, uv2.x, uv2.y,
				vect3, uv3.x, uv3.y);
		aguas1.calcCenter();
		aguas1.setOrigin(miniorigin);
		aguas1.setRotationPivot(miniorigin);
		aguas1.calcNormals();
		return aguas1;
	}//fim método 

	// copia os triângulos já transformados da célula para o terreno
	private static void addNewTerrainCell(Object3D terrain, Object3D cell){
		// Reads the cell's triangles through its PolygonManager. The transformed vertices include
		// the translations applied in get3DWater, so the terrain receives positioned copies, while
		// the UVs are taken unchanged.
		PolygonManager polygonManager = cell.getPolygonManager();
		int maxPolygonID = polygonManager.getMaxPolygonID();
		// Polygon IDs run from 0 to getMaxPolygonID() - 1, one per triangle the builder added.
		for (int j = 0; j < maxPolygonID; j++) {
			SimpleVector v10 = polygonManager.getTransformedVertex(j, 0);
			SimpleVector v11 = polygonManager.getTransformedVertex(j, 1);
			SimpleVector v12 = polygonManager.getTransformedVertex(j, 2);

			SimpleVector u1 = polygonManager.getTextureUV(j, 0);
			SimpleVector u2 = polygonManager.getTextureUV(j, 1);
			SimpleVector u3 = polygonManager.getTextureUV(j, 2);

			v10.set(v10.x, v10.y, v10.z);
			v11.set(v11.x, v11.y, v11.z);
			v12.set(v12.x, v12.y, v12.z);

			// Appends to terrain, whose 96-triangle capacity was sized for six triangles per cell.
			terrain.addTriangle(v10, u1.x, u1.y, v11, u2.x, u2.y, v12, u3.x, u3.y);
		}// fim do for j
	}// fim do método
}//fim
