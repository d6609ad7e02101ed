/*
 * Builds small textured quads and related meshes for the jPCT engine, and maps cells of texture
 * sheets onto them. Each builder follows one path: fill the shared scratch vectors, append
 * triangles through addTriangle into the static coordinate and UV lists, copy those lists into
 * arrays, construct the Object3D, then clear the lists. The setTexture family then rewrites
 * per-polygon UVs. It converts a grid cell into an inset UV rectangle held in the static
 * larguraX/larguraY and text_offX/text_offY fields, which uvSet reads. Because all scratch state
 * is static and shared, calls from different threads or interleaved builds would corrupt each
 * other's geometry.
 */
package com.cysalia.marcelo.lostminer.utils;

import com.cysalia.marcelo.lostminer.game.MRenderer;
import com.cysalia.marcelo.lostminer.globalvalues.OtherTipos;
import com.threed.jpct.Matrix;
import com.threed.jpct.Object3D;
import com.threed.jpct.PolygonManager;
import com.threed.jpct.SimpleVector;
import com.threed.jpct.Texture;
import com.threed.jpct.TextureInfo;
import com.threed.jpct.TextureManager;
import com.threed.jpct.VertexAttributes;

import java.util.ArrayList;
import java.util.Iterator;

public class SpriteAux {
	/**
	 * Index array for the Object3D being built; allocated per build and set back to null
	 * afterwards.
	 */
	private static int[] indices;
	/**
	 * Scratch corner positions and UVs reused by every builder; their values carry over between
	 * calls until overwritten.
	 */
	private static SimpleVector vertexC = new SimpleVector();
	private static SimpleVector vertexB = new SimpleVector();
	private static SimpleVector vertexA = new SimpleVector();
	private static SimpleVector uvA = new SimpleVector();
	private static SimpleVector uvB = new SimpleVector();
	private static SimpleVector uvC = new SimpleVector();
	/**
	 * Flat x,y,z per vertex and u,v per vertex accumulated by addTriangle; each builder expects
	 * them empty on entry and clears them before returning.
	 */
	private static ArrayList<Float> coordinates = new ArrayList<Float>();
	private static ArrayList<Float> uvs = new ArrayList<Float>();
	/**
	 * Prototype 10x10 quad cloned by criaSprite(w,h,invertido) instead of being rebuilt; null
	 * until the first 10x10 build.
	 */
	private static Object3D tradicional = null;
	/**
	 * Sign applied to the next getRandomOffset result; flips on each call.
	 */
	private static float lastSignal = 1;
	/**
	 * Size of one grid cell in UV space (1 / cells per row or column), written by setTexture
	 * before uvSet reads it.
	 */
	private static double larguraX, larguraY;
	/**
	 * Inset in UV units pulled in from each cell edge, so samples stay inside the cell rather than
	 * at its border.
	 */
	private static double text_offX, text_offY;

	/**
	 * Appends one triangle's three corners in order A, B, C: nine floats go to coordinates and six
	 * to uvs, so both lists always hold whole vertices.
	 */
	private static void addTriangle(SimpleVector coordA, float uA, float vA, SimpleVector coordB, float uB, float vB,
			SimpleVector coordC, float uC, float vC) {
		coordinates.add(coordA.x);
		coordinates.add(coordA.y);
		coordinates.add(coordA.z);

		coordinates.add(coordB.x);
		coordinates.add(coordB.y);
		coordinates.add(coordB.z);

		coordinates.add(coordC.x);
		coordinates.add(coordC.y);
		coordinates.add(coordC.z);
		uvs.add(uA);
		uvs.add(vA);

		uvs.add(uB);
		uvs.add(vB);
		uvs.add(uC);
		uvs.add(vC);
	}

	public static void setTransparency(Object3D sprite, int transparency) {
		sprite.setTransparency(transparency);
	}

	/**
	 * The sort offset shifts where the transparent sprite lands in depth ordering relative to
	 * other transparent objects.
	 */
	public static void setTransparency(Object3D sprite, int transparency, float sortingOffset) {
		sprite.setTransparency(transparency);
		sprite.setSortOffset(sortingOffset);
	}

	/**
	 * Builds a flat character model from six textured quads whose UV corners are pixel positions
	 * on a 256-pixel sheet, shifted by a per-skin offset. Each offset is the index times 32/256;
	 * e.g. tamanho_linha 2 gives zoffset 0.25, so the head's v range 2/256..16/256 becomes about
	 * 0.258..0.3125. zoffset shifts v and yoffset shifts u.
	 */
	public static Object3D criaSkinBaseAux(int tamanho_linha, int tamanho_coluna) {
		Object3D terrain;
		Object3D cabeca, orelhas, bracoEsquerdo, bracoDireito, pernaDireita, pernaEsquerda;
		float pixelTamanho = 256;
		float zoffset = tamanho_linha * 32f / pixelTamanho;
		float yoffset = tamanho_coluna * 32f / pixelTamanho;
		cabeca = criaSprite(6, 7, 18 / pixelTamanho + yoffset, 2 / pixelTamanho + zoffset, 30 / pixelTamanho + yoffset,
				2 / pixelTamanho + zoffset, 18 / pixelTamanho + yoffset, 16 / pixelTamanho + zoffset,
				30 / pixelTamanho + yoffset, 16 / pixelTamanho + zoffset);
		orelhas = criaSprite(6, 2, 2 / pixelTamanho + yoffset, 2 / pixelTamanho + zoffset, 14 / pixelTamanho + yoffset,
				2 / pixelTamanho + zoffset, 2 / pixelTamanho + yoffset, 6 / pixelTamanho + zoffset,
				14 / pixelTamanho + yoffset, 6 / pixelTamanho + zoffset);
		bracoEsquerdo = criaSprite(6, 1, 2 / pixelTamanho + yoffset, 8 / pixelTamanho + zoffset,
				14 / pixelTamanho + yoffset, 8 / pixelTamanho + zoffset, 2 / pixelTamanho + yoffset,
				10 / pixelTamanho + zoffset, 14 / pixelTamanho + yoffset, 10 / pixelTamanho + zoffset);
		bracoDireito = criaSprite(1, 5, 2 / pixelTamanho + yoffset, 10 / pixelTamanho + zoffset,
				4 / pixelTamanho + yoffset, 10 / pixelTamanho + zoffset, 2 / pixelTamanho + yoffset,
				20 / pixelTamanho + zoffset, 4 / pixelTamanho + yoffset, 20 / pixelTamanho + zoffset);
		pernaDireita = criaSprite(1, 5, 12 / pixelTamanho + yoffset, 10 / pixelTamanho + zoffset,
				14 / pixelTamanho + yoffset, 10 / pixelTamanho + zoffset, 12 / pixelTamanho + yoffset,
				20 / pixelTamanho + zoffset, 14 / pixelTamanho + yoffset, 20 / pixelTamanho + zoffset);
		pernaEsquerda = criaSprite(1, 3, 14 / pixelTamanho + yoffset, 22 / pixelTamanho + zoffset,
				16 / pixelTamanho + yoffset, 22 / pixelTamanho + zoffset, 14 / pixelTamanho + yoffset,
				28 / pixelTamanho + zoffset, 16 / pixelTamanho + yoffset, 28 / pixelTamanho + zoffset);
		// Origin and translation are zeroed first so each part then takes exactly the fixed offset
		// set below, with no position left over from criaSprite's centring.
		cabeca.setOrigin(new SimpleVector(0, 0, 0));
		orelhas.setOrigin(new SimpleVector(0, 0, 0));
		bracoEsquerdo.setOrigin(new SimpleVector(0, 0, 0));
		bracoDireito.setOrigin(new SimpleVector(0, 0, 0));
		pernaDireita.setOrigin(new SimpleVector(0, 0, 0));
		pernaEsquerda.setOrigin(new SimpleVector(0, 0, 0));
		cabeca.clearTranslation();
		orelhas.clearTranslation();
		bracoEsquerdo.clearTranslation();
		bracoDireito.clearTranslation();
		pernaDireita.clearTranslation();
		pernaEsquerda.clearTranslation();
		cabeca.setOrigin(new SimpleVector(-4, -7, 0));
		orelhas.setOrigin(new SimpleVector(-3, 0, 0));
		bracoEsquerdo.setOrigin(new SimpleVector(-3, 2, 0));
		bracoDireito.setOrigin(new SimpleVector(-3, 3, 0));
		pernaDireita.setOrigin(new SimpleVector(2, 3, 0));
		pernaEsquerda.setOrigin(new SimpleVector(3, 1, 0));
		// Object3DAux is reset before the parts are added and again after get3D, so this build
		// starts from and leaves behind an empty helper.
		Object3DAux.reset();
		Object3DAux.addNewTerrainCell(cabeca, 0, 0);
		Object3DAux.addNewTerrainCell(orelhas, 0, 0);
		Object3DAux.addNewTerrainCell(bracoEsquerdo, 0, 0);
		Object3DAux.addNewTerrainCell(bracoDireito, 0, 0);
		Object3DAux.addNewTerrainCell(pernaDireita, 0, 0);
		Object3DAux.addNewTerrainCell(pernaEsquerda, 0, 0);
		terrain = Object3DAux.get3D();
		// The combined object gets the skin shader held by MRenderer; the separate part objects
		// are not returned.
		terrain.setShader(MRenderer.mySkinShader);
		Object3DAux.reset();
		return terrain;

	}

	public static Object3D criaSprite(float w, float h) {
		return criaSprite(w, h, false);

	}

	/**
	 * Builds a w by h quad in the XY plane from two triangles, with u running 0..1 across x and v
	 * 0..1 up y. invertido mirrors the quad horizontally, so u=1 sits at x=0, and inverts culling
	 * because the mirrored winding would otherwise face away.
	 */
	public static Object3D criaSprite(float w, float h, boolean invertido) {
		Object3D sprite;
		// Any 10x10 request after the first is served by cloning the cached prototype, skipping
		// the rebuild.
		if ((w == 10f) && (h == 10f) && (tradicional != null)) {
			sprite = tradicional.cloneObject();
			return sprite;
		}
		if (invertido) {
			vertexC.set(w, h, 0);
			vertexB.set(w, 0, 0);
			vertexA.set(0, 0, 0);
		} else {
			vertexC.set(0, h, 0);
			vertexB.set(0, 0, 0);
			vertexA.set(w, 0, 0);
		}
		uvA.set(1, 0, 0);
		uvB.set(0, 0, 0);
		uvC.set(0, 1, 0);
		addTriangle(vertexA, uvA.x, uvA.y, vertexB, uvB.x, uvB.y, vertexC, uvC.x, uvC.y);
		if (invertido) {
			vertexC.set(0, 0, 0);
			vertexB.set(0, h, 0);
			vertexA.set(w, h, 0);
		} else {
			vertexC.set(w, 0, 0);
			vertexB.set(w, h, 0);
			vertexA.set(0, h, 0);
		}
		uvA.set(0, 1, 0);
		uvB.set(1, 1, 0);
		uvC.set(1, 0, 0);
		addTriangle(vertexA, uvA.x, uvA.y, vertexB, uvB.x, uvB.y, vertexC, uvC.x, uvC.y);

		// Each vertex is stored separately with no sharing, so the vertex count is coords/3: two
		// triangles give 18 floats, 6 indices 0..5 and 12 UV floats.
		int tamanhoCoord = coordinates.size();
		int tamanhoIndices = tamanhoCoord / 3;
		float[] coor = new float[tamanhoCoord];
		float[] text = new float[uvs.size()];

		int i = 0;
		for (Iterator<Float> it = coordinates.iterator(); it.hasNext();) {
			coor[i] = it.next();
			i++;
		}
		i = 0;
		for (Iterator<Float> it = uvs.iterator(); it.hasNext();) {
			text[i] = it.next();
			i++;
		}
		indices = new int[tamanhoIndices];
		for (int c = 0; c < tamanhoIndices; c++)
			indices[c] = c;
		sprite = new Object3D(coor, text, indices, -1);
		sprite.calcCenter();
		// Origin and rotation pivot are both set to half the size, e.g. (-5,-5,0) for a 10x10
		// quad.
		sprite.setOrigin(new SimpleVector(-w / 2f, -h / 2f, 0));
		sprite.setRotationPivot(new SimpleVector(-w / 2f, -h / 2f, 0));
		sprite.calcNormals();
		coordinates.clear();
		uvs.clear();
		indices = null;
		// The prototype is cloned before invertCulling runs below, and only the first 10x10 build
		// fills it.
		if ((tradicional == null) && (w == 10f) && (h == 10f)) {
			tradicional = sprite.cloneObject();
		}
		if (invertido) {
			sprite.invertCulling(true);
		}
		return sprite;

	}

	/**
	 * Same quad as the non-inverted criaSprite, but the four UV corners are given explicitly. p1
	 * maps to vertex (0,0), p2 to (w,0), p3 to (0,h) and p4 to (w,h). Polygon 0 takes (p2,p1,p3)
	 * and polygon 1 takes (p3,p4,p2), matching the vertex order of each triangle.
	 */
	public static Object3D criaSprite(float w, float h, float p1Uu, float p1Vu, float p2Uu, float p2Vu, float p3Uu,
			float p3Vu, float p4Uu, float p4Vu) {
		Object3D sprite;
		vertexC.set(0, h, 0);
		vertexB.set(0, 0, 0);
		vertexA.set(w, 0, 0);
		uvA.set(p2Uu, p2Vu, 0);
		uvB.set(p1Uu, p1Vu, 0);
		uvC.set(p3Uu, p3Vu, 0);
		addTriangle(vertexA, uvA.x, uvA.y, vertexB, uvB.x, uvB.y, vertexC, uvC.x, uvC.y);

		vertexC.set(w, 0, 0);
		vertexB.set(w, h, 0);
		vertexA.set(0, h, 0);
		uvA.set(p3Uu, p3Vu, 0);
		uvB.set(p4Uu, p4Vu, 0);
		uvC.set(p2Uu, p2Vu, 0);
		addTriangle(vertexA, uvA.x, uvA.y, vertexB, uvB.x, uvB.y, vertexC, uvC.x, uvC.y);

		int tamanhoCoord = coordinates.size();
		int tamanhoIndices = tamanhoCoord / 3;
		float[] coor = new float[tamanhoCoord];
		float[] text = new float[uvs.size()];
		int i = 0;
		for (Iterator<Float> it = coordinates.iterator(); it.hasNext();) {
			coor[i] = it.next();
			i++;
		}
		i = 0;
		for (Iterator<Float> it = uvs.iterator(); it.hasNext();) {
			text[i] = it.next();
			i++;
		}
		indices = new int[tamanhoIndices];
		for (int c = 0; c < tamanhoIndices; c++)
			indices[c] = c;
		sprite = new Object3D(coor, text, indices, -1);
		sprite.calcCenter();
		sprite.setOrigin(new SimpleVector(-w / 2f, -h / 2f, 0));
		sprite.setRotationPivot(new SimpleVector(-w / 2f, -h / 2f, 0));
		sprite.calcNormals();
		coordinates.clear();
		uvs.clear();
		indices = null;
		return sprite;

	}

	/**
	 * Rewrites the UVs of an existing quad using the same corner convention as the 10-argument
	 * criaSprite. Polygon 0 gets p2,p1,p3 and polygon 1 gets p3,p4,p2. Any polygon past index 1
	 * reuses polygon 1's values because the scratch vectors are not reset.
	 */
	public static void setSpriteTexture(Object3D sprite, String nome, float p1Uu, float p1Vu, float p2Uu, float p2Vu,
			float p3Uu, float p3Vu, float p4Uu, float p4Vu) {
		int texId = TextureManager.getInstance().getTextureID(nome);
		PolygonManager pm = sprite.getPolygonManager();
		int m = pm.getMaxPolygonID();
		for (int i = 0; i < m; i++) {
			if (i == 0) {
				uvA.set(p2Uu, p2Vu, 0);
				uvB.set(p1Uu, p1Vu, 0);
				uvC.set(p3Uu, p3Vu, 0);
			}
			if (i == 1) {
				uvA.set(p3Uu, p3Vu, 0);
				uvB.set(p4Uu, p4Vu, 0);
				uvC.set(p2Uu, p2Vu, 0);
			}
			pm.setPolygonTexture(i, new TextureInfo(texId, uvA.x, uvA.y, uvB.x, uvB.y, uvC.x, uvC.y));
		}
	}

	/**
	 * A fixed 10x10 quad with the default 0..1 UV layout. Its origin also carries a z of -5, and
	 * transparency 10 plus sort offset 9998 are set at creation.
	 */
	public static Object3D criaRoupaCabide() {
		Object3D sprite;
		vertexC.set(0, 10, 0);
		vertexB.set(0, 0, 0);
		vertexA.set(10, 0, 0);
		uvA.set(1, 0, 0);
		uvB.set(0, 0, 0);
		uvC.set(0, 1, 0);
		addTriangle(vertexA, uvA.x, uvA.y, vertexB, uvB.x, uvB.y, vertexC, uvC.x, uvC.y);
		vertexC.set(10, 0, 0);
		vertexB.set(10, 10, 0);
		vertexA.set(0, 10, 0);
		uvA.set(0, 1, 0);
		uvB.set(1, 1, 0);
		uvC.set(1, 0, 0);
		addTriangle(vertexA, uvA.x, uvA.y, vertexB, uvB.x, uvB.y, vertexC, uvC.x, uvC.y);

		int tamanhoCoord = coordinates.size();
		int tamanhoIndices = tamanhoCoord / 3;
		float[] coor = new float[tamanhoCoord];
		float[] text = new float[uvs.size()];
		int i = 0;
		for (Iterator<Float> it = coordinates.iterator(); it.hasNext();) {
			coor[i] = it.next();
			i++;
		}
		i = 0;
		for (Iterator<Float> it = uvs.iterator(); it.hasNext();) {
			text[i] = it.next();
			i++;
		}
		indices = new int[tamanhoIndices];
		for (int c = 0; c < tamanhoIndices; c++)
			indices[c] = c;
		sprite = new Object3D(coor, text, indices, -1);
		sprite.calcCenter();
		sprite.setOrigin(new SimpleVector(-5, -5, -5));
		sprite.setRotationPivot(new SimpleVector(-5, -5, -5));
		sprite.setTransparency(10);
		sprite.setSortOffset(9998f);
		sprite.calcNormals();
		coordinates.clear();
		uvs.clear();
		indices = null;
		return sprite;

	}

	/**
	 * Same layout as criaRoupaCabide at 5x5, centred by the (-2.5,-2.5,0) origin.
	 */
	public static Object3D criaItemMoldura() {
		Object3D sprite;
		vertexC.set(0, 5, 0);
		vertexB.set(0, 0, 0);
		vertexA.set(5, 0, 0);
		uvA.set(1, 0, 0);
		uvB.set(0, 0, 0);
		uvC.set(0, 1, 0);
		addTriangle(vertexA, uvA.x, uvA.y, vertexB, uvB.x, uvB.y, vertexC, uvC.x, uvC.y);
		vertexC.set(5, 0, 0);
		vertexB.set(5, 5, 0);
		vertexA.set(0, 5, 0);
		uvA.set(0, 1, 0);
		uvB.set(1, 1, 0);
		uvC.set(1, 0, 0);
		addTriangle(vertexA, uvA.x, uvA.y, vertexB, uvB.x, uvB.y, vertexC, uvC.x, uvC.y);
		int tamanhoCoord = coordinates.size();
		int tamanhoIndices = tamanhoCoord / 3;
		float[] coor = new float[tamanhoCoord];
		float[] text = new float[uvs.size()];
		int i = 0;
		for (Iterator<Float> it = coordinates.iterator(); it.hasNext();) {
			coor[i] = it.next();
			i++;
		}
		i = 0;
		for (Iterator<Float> it = uvs.iterator(); it.hasNext();) {
			text[i] = it.next();
			i++;
		}
		indices = new int[tamanhoIndices];
		for (int c = 0; c < tamanhoIndices; c++)
			indices[c] = c;
		sprite = new Object3D(coor, text, indices, -1);
		sprite.calcCenter();
		sprite.setOrigin(new SimpleVector(-2.5f, -2.5f, 0));
		sprite.setRotationPivot(new SimpleVector(-2.5f, -2.5f, 0));
		sprite.setTransparency(10);
		sprite.setSortOffset(9998f);
		sprite.calcNormals();
		coordinates.clear();
		uvs.clear();
		indices = null;
		return sprite;

	}

	/**
	 * Identical to criaItemMoldura except the origin and pivot carry z = -5.
	 */
	public static Object3D criaItemCampFire() {
		Object3D sprite;
		vertexC.set(0, 5, 0);
		vertexB.set(0, 0, 0);
		vertexA.set(5, 0, 0);
		uvA.set(1, 0, 0);
		uvB.set(0, 0, 0);
		uvC.set(0, 1, 0);
		addTriangle(vertexA, uvA.x, uvA.y, vertexB, uvB.x, uvB.y, vertexC, uvC.x, uvC.y);
		vertexC.set(5, 0, 0);
		vertexB.set(5, 5, 0);
		vertexA.set(0, 5, 0);
		uvA.set(0, 1, 0);
		uvB.set(1, 1, 0);
		uvC.set(1, 0, 0);
		addTriangle(vertexA, uvA.x, uvA.y, vertexB, uvB.x, uvB.y, vertexC, uvC.x, uvC.y);
		int tamanhoCoord = coordinates.size();
		int tamanhoIndices = tamanhoCoord / 3;
		float[] coor = new float[tamanhoCoord];
		float[] text = new float[uvs.size()];
		int i = 0;
		for (Iterator<Float> it = coordinates.iterator(); it.hasNext();) {
			coor[i] = it.next();
			i++;
		}
		i = 0;
		for (Iterator<Float> it = uvs.iterator(); it.hasNext();) {
			text[i] = it.next();
			i++;
		}
		indices = new int[tamanhoIndices];
		for (int c = 0; c < tamanhoIndices; c++)
			indices[c] = c;
		sprite = new Object3D(coor, text, indices, -1);
		sprite.calcCenter();
		sprite.setOrigin(new SimpleVector(-2.5f, -2.5f, -5));
		sprite.setRotationPivot(new SimpleVector(-2.5f, -2.5f, -5));
		sprite.setTransparency(10);
		sprite.setSortOffset(9998f);
		sprite.calcNormals();
		coordinates.clear();
		uvs.clear();
		indices = null;
		return sprite;

	}

	/**
	 * Textures the three clothing quads from 16x16 sheets. A piece whose OtherTipos.getArmorN
	 * value is -1 is hidden, and its texture is left unchanged. Helmets with an armor value of 5
	 * to 12 use the extras sheet; other helmets use the base helmet sheet. touch runs on all three
	 * afterwards, hidden or not.
	 */
	public static void setTextureRoupaCabide(Object3D cabecaRoupa, Object3D torsoRoupa, Object3D pernaRoupa,
			int idCabeca, int idTorso, int idPerna) {
		int qtdArmorCabeca = OtherTipos.getArmorN(idCabeca);
		int qtdArmorTorso = OtherTipos.getArmorN(idTorso);
		int qtdArmorPerna = OtherTipos.getArmorN(idPerna);

		if (qtdArmorCabeca == -1)
			cabecaRoupa.setVisibility(false);
		else {
			if ((qtdArmorCabeca >= 5) && (qtdArmorCabeca <= 12)) {
				int[] linha_coluna = OtherTipos.getLinhaColunaCapacete(idCabeca);
				setTexture(cabecaRoupa, "clothing1_helmet_extras1", 16, 16, linha_coluna[0], linha_coluna[1], false);
			} else {
				int[] linha_coluna = OtherTipos.getLinhaColunaCapacete(idCabeca);
				setTexture(cabecaRoupa, "clothing1_helmet", 16, 16, linha_coluna[0], linha_coluna[1], false);
			}
		}
		if (qtdArmorTorso == -1)
			torsoRoupa.setVisibility(false);
		else {
			int[] linha_coluna = OtherTipos.getLinhaColunaTorso(idTorso);
			setTexture(torsoRoupa, "clothing1_chest", 16, 16, linha_coluna[0], linha_coluna[1], false);
		}
		if (qtdArmorPerna == -1)
			pernaRoupa.setVisibility(false);
		else {
			int[] linha_coluna = OtherTipos.getLinhaColunaCalca(idPerna);
			setTexture(pernaRoupa, "clothing1_legging", 16, 16, linha_coluna[0], linha_coluna[1], false);
		}

		cabecaRoupa.touch();
		torsoRoupa.touch();
		pernaRoupa.touch();
	}

	public static void setTextureItemMoldura(Object3D itemMoldura, int idItem) {
		// Uses a 32x32 grid on the "itens" sheet. Because setTexture hands its last cell argument
		// to uvSet as the horizontal index, getColuna selects the u position and getLinha selects
		// v.
		setTexture(itemMoldura, "itens", 32, 32, OtherTipos.getLinha(idItem), OtherTipos.getColuna(idItem), false);
		itemMoldura.touch();
	}

	/**
	 * Builds only the second triangle of the criaSprite quad, the one holding the (w,h) corner.
	 * The result has one polygon and 3 vertices, and no normals are calculated. invertido mirrors
	 * it horizontally and inverts culling, as in criaSprite.
	 */
	public static Object3D criaSpriteTriangular(float w, float h, boolean invertido) {
		Object3D sprite;
		if (invertido) {
			vertexC.set(0, 0, 0);
			vertexB.set(0, h, 0);
			vertexA.set(w, h, 0);
		} else {
			vertexC.set(w, 0, 0);
			vertexB.set(w, h, 0);
			vertexA.set(0, h, 0);
		}
		uvA.set(0, 1, 0);
		uvB.set(1, 1, 0);
		uvC.set(1, 0, 0);
		addTriangle(vertexA, uvA.x, uvA.y, vertexB, uvB.x, uvB.y, vertexC, uvC.x, uvC.y);

		int tamanhoCoord = coordinates.size();
		int tamanhoIndices = tamanhoCoord / 3;
		float[] coor = new float[tamanhoCoord];
		float[] text = new float[uvs.size()];

		int i = 0;
		for (Iterator<Float> it = coordinates.iterator(); it.hasNext();) {
			coor[i] = it.next();
			i++;
		}
		i = 0;
		for (Iterator<Float> it = uvs.iterator(); it.hasNext();) {
			text[i] = it.next();
			i++;
		}
		indices = new int[tamanhoIndices];
		for (int c = 0; c < tamanhoIndices; c++)
			indices[c] = c;
		sprite = new Object3D(coor, text, indices, -1);
		sprite.calcCenter();
		sprite.setOrigin(new SimpleVector(-w / 2f, -h / 2f, 0));
		sprite.setRotationPivot(new SimpleVector(-w / 2f, -h / 2f, 0));
		coordinates.clear();
		uvs.clear();
		indices = null;
		sprite.forceGeometryIndices(true);
		if (invertido) {
			sprite.invertCulling(true);
		}
		return sprite;
	}

	/**
	 * Fills uvA..uvC with one triangle's corners of grid cell (largura, altura). Edges: left =
	 * largura*larguraX + text_offX, right = (largura+1)*larguraX - text_offX, and likewise for v
	 * with text_offY. Example with a 16-cell grid on a 256-pixel texture, cell 2: left 0.125 +
	 * 0.00039 and right 0.1875 - 0.00039. i selects the triangle. i false gives (right, high v),
	 * (left, high v), (left, low v). i true gives (left, low v), (right, low v), (right, high v).
	 * invertido swaps left and right.
	 */
	private static void uvSet(int largura, int altura, boolean i, boolean invertido) {
		if (!invertido) {
			if (!i) {
				uvA.set((float) (larguraX + (larguraX * largura) - text_offX),
						(float) (larguraY + (larguraY * altura) - text_offY), 0);
				uvB.set((float) ((larguraX * largura) + text_offX),
						(float) (larguraY + (larguraY * altura) - text_offY), 0);
				uvC.set((float) ((larguraX * largura) + text_offX), (float) ((larguraY * altura) + text_offY), 0);
			} else {
				uvA.set((float) ((larguraX * largura) + text_offX), (float) ((larguraY * altura) + text_offY), 0);
				uvB.set((float) (larguraX + (larguraX * largura) - text_offX), (float) ((larguraY * altura) + text_offY),
						0);
				uvC.set((float) (larguraX + largura * larguraX - text_offX),
						(float) (larguraY + altura * larguraY - text_offY), 0);
			}
		} else {
			if (!i) {
				uvA.set((float) ((larguraX * largura) + text_offX),
						(float) (larguraY + (larguraY * altura) - text_offY), 0);
				uvB.set((float) (larguraX + (larguraX * largura) - text_offX),
						(float) (larguraY + (larguraY * altura) - text_offY), 0);
				uvC.set((float) (larguraX + largura * larguraX - text_offX), (float) ((larguraY * altura) + text_offY),
						0);
			} else {
				uvA.set((float) (larguraX + (larguraX * largura) - text_offX), (float) ((larguraY * altura) + text_offY),
						0);
				uvB.set((float) ((larguraX * largura) + text_offX), (float) ((larguraY * altura) + text_offY), 0);
				uvC.set((float) ((larguraX * largura) + text_offX),
						(float) (larguraY + altura * larguraY - text_offY), 0);
			}
		}
	}

	/**
	 * Same cell mapping as the other uvSet, but the left u edge is inset by text_offset_x and the
	 * right u edge by text_offset_y. The v edges still use the text_offY field.
	 */
	private static void uvSet(int largura, int altura, boolean i, boolean invertido, float text_offset_x,
			float text_offset_y) {
		if (!invertido) {
			if (!i) {
				uvA.set((float) (larguraX + (larguraX * largura) - text_offset_y),
						(float) (larguraY + (larguraY * altura) - text_offY), 0);
				uvB.set((float) ((larguraX * largura) + text_offset_x),
						(float) (larguraY + (larguraY * altura) - text_offY), 0);
				uvC.set((float) ((larguraX * largura) + text_offset_x), (float) ((larguraY * altura) + text_offY), 0);
			} else {
				uvA.set((float) ((larguraX * largura) + text_offset_x), (float) ((larguraY * altura) + text_offY), 0);
				uvB.set((float) (larguraX + (larguraX * largura) - text_offset_y),
						(float) ((larguraY * altura) + text_offY), 0);
				uvC.set((float) (larguraX + largura * larguraX - text_offset_y),
						(float) (larguraY + altura * larguraY - text_offY), 0);
			}
		} else {
			if (!i) {
				uvA.set((float) ((larguraX * largura) + text_offset_x),
						(float) (larguraY + (larguraY * altura) - text_offY), 0);
				uvB.set((float) (larguraX + (larguraX * largura) - text_offset_y),
						(float) (larguraY + (larguraY * altura) - text_offY), 0);
				uvC.set((float) (larguraX + largura * larguraX - text_offset_y),
						(float) ((larguraY * altura) + text_offY), 0);
			} else {
				uvA.set((float) (larguraX + (larguraX * largura) - text_offset_y),
						(float) ((larguraY * altura) + text_offY), 0);
				uvB.set((float) ((larguraX * largura) + text_offset_x), (float) ((larguraY * altura) + text_offY), 0);
				uvC.set((float) ((larguraX * largura) + text_offset_x),
						(float) (larguraY + altura * larguraY - text_offY), 0);
			}
		}
	}

	/**
	 * Maps one cell of a larguraTela by alturaTela grid onto the sprite. Each edge is inset by a
	 * tenth of a texel, 0.1/texture size, and that inset is stored in the shared fields for uvSet.
	 * Its last cell argument becomes uvSet's horizontal index, so it picks u and largura picks v.
	 */
	public static void setTexture(Object3D sprite, String nome, int alturaTela, int larguraTela, int largura,
			int altura, boolean invertido) {
		int texId = TextureManager.getInstance().getTextureID(nome);
		Texture textura = TextureManager.getInstance().getTexture(nome);
		double textura_width = textura.getWidth();
		double textura_height = textura.getHeight();
		text_offX = 1 / textura_width;
		text_offY = 1 / textura_height;
		text_offX *= 0.1;
		text_offY *= 0.1;
		larguraX = 1 / ((double) larguraTela);
		larguraY = 1 / ((double) alturaTela);
		sprite.setTexture(nome);
		// i starts true and flips after each polygon, so polygon 0 gets uvSet's i=true triangle
		// and polygon 1 the i=false one.
		boolean i = true;
		PolygonManager pm = sprite.getPolygonManager();
		int m = pm.getMaxPolygonID();
		for (int a = 0; a < m; a++) {
			uvSet(altura, largura, i, invertido);
			TextureInfo ti = null;
			if ((a == 0) || (a == 1)) {
				ti = new TextureInfo(texId, uvA.x, uvA.y, uvB.x, uvB.y, uvC.x, uvC.y);
			}
			// Polygons 2 and 3 receive the corners in reverse order (C,B,A). Any polygon from
			// index 4 upward gets a null TextureInfo.
			if ((a == 2) || (a == 3)) {
				ti = new TextureInfo(texId, uvC.x, uvC.y, uvB.x, uvB.y, uvA.x, uvA.y);
			}
			pm.setPolygonTexture(a, ti);
			i = !i;
		}
		sprite.touch();

	}

	/**
	 * Same as setTexture without the offset argument, but the inset is offset/texture size with no
	 * 0.1 factor; e.g. offset 0.5 on a 256-pixel texture pulls each edge in half a texel.
	 */
	public static void setTexture(Object3D sprite, String nome, int alturaTela, int larguraTela, int largura,
			int altura, boolean invertido, double offset) {
		int texId = TextureManager.getInstance().getTextureID(nome);
		Texture textura = TextureManager.getInstance().getTexture(nome);
		double textura_width = textura.getWidth();
		double textura_height = textura.getHeight();
		text_offX = offset / textura_width;
		text_offY = offset / textura_height;
		larguraX = 1 / ((double) larguraTela);
		larguraY = 1 / ((double) alturaTela);
		sprite.setTexture(nome);
		boolean i = true;
		PolygonManager pm = sprite.getPolygonManager();
		int m = pm.getMaxPolygonID();
		for (int a = 0; a < m; a++) {
			uvSet(altura, largura, i, invertido);
			TextureInfo ti = null;
			if ((a == 0) || (a == 1)) {
				ti = new TextureInfo(texId, uvA.x, uvA.y, uvB.x, uvB.y, uvC.x, uvC.y);
			}
			if ((a == 2) || (a == 3)) {
				ti = new TextureInfo(texId, uvC.x, uvC.y, uvB.x, uvB.y, uvA.x, uvA.y);
			}
			pm.setPolygonTexture(a, ti);
			i = !i;
		}
		sprite.touch();

	}

	/**
	 * Same cell mapping as setTexture with the 0.1-texel v inset. The u edges are inset by whole
	 * texels: two texels on the left edge and one on the right. Both amounts are computed from the
	 * texture width, e.g. 0.0078 and 0.0039 for 256 pixels.
	 */
	public static void setTexturePorta(Object3D sprite, String nome, int alturaTela, int larguraTela, int largura,
			int altura, boolean invertido) {
		int texId = TextureManager.getInstance().getTextureID(nome);
		Texture textura = TextureManager.getInstance().getTexture(nome);
		double textura_width = textura.getWidth();
		double textura_height = textura.getHeight();
		text_offX = 1 / textura_width;
		text_offY = 1 / textura_height;
		text_offX *= 0.1;
		text_offY *= 0.1;
		larguraX = 1 / ((double) larguraTela);
		larguraY = 1 / ((double) alturaTela);
		sprite.setTexture(nome);
		boolean i = true;
		PolygonManager pm = sprite.getPolygonManager();
		int m = pm.getMaxPolygonID();
		for (int a = 0; a < m; a++) {
			uvSet(altura, largura, i, invertido, (float) (2 / textura_width), (float) (1 / textura_width));
			TextureInfo ti = null;
			if ((a == 0) || (a == 1)) {
				ti = new TextureInfo(texId, uvA.x, uvA.y, uvB.x, uvB.y, uvC.x, uvC.y);
			}
			if ((a == 2) || (a == 3)) {
				ti = new TextureInfo(texId, uvC.x, uvC.y, uvB.x, uvB.y, uvA.x, uvA.y);
			}
			pm.setPolygonTexture(a, ti);
			i = !i;
		}
		sprite.touch();

	}

	/**
	 * Writes w and h straight into the x and y diagonal entries of the rotation matrix, replacing
	 * whatever rotation those entries held, and leaves the z entry as it was.
	 */
	public static void scale(Object3D sprite, float w, float h) {
		Matrix escala = sprite.getRotationMatrix();
		escala.set(0, 0, w);
		escala.set(1, 1, h);
	}

	/**
	 * Maps a block of width by height grid cells starting at the given cell, with the same
	 * 0.1-texel inset. For example, on a 16-cell grid with width 2 starting at column 3, u spans
	 * 3/16 to 5/16 minus the insets. There is no mirroring option here.
	 */
	public static void setTexture(Object3D sprite, String nome, int alturaTela, int larguraTela, int largura,
			int altura, int width, int height) {
		int texId = TextureManager.getInstance().getTextureID(nome);
		Texture textura = TextureManager.getInstance().getTexture(nome);
		double textura_width = textura.getWidth();
		double textura_height = textura.getHeight();
		text_offX = 1 / textura_width;
		text_offY = 1 / textura_height;
		text_offX *= 0.1;
		text_offY *= 0.1;
		larguraX = 1 / ((double) larguraTela);
		larguraY = 1 / ((double) alturaTela);
		sprite.setTexture(nome);
		boolean i = true;
		PolygonManager pm = sprite.getPolygonManager();
		int m = pm.getMaxPolygonID();
		for (int a = 0; a < m; a++) {
			uvSet(altura, largura, i, width - 1, height - 1);
			TextureInfo ti = null;
			if ((a == 0) || (a == 1)) {
				ti = new TextureInfo(texId, uvA.x, uvA.y, uvB.x, uvB.y, uvC.x, uvC.y);
			}
			if ((a == 2) || (a == 3)) {
				ti = new TextureInfo(texId, uvC.x, uvC.y, uvB.x, uvB.y, uvA.x, uvA.y);
			}
			pm.setPolygonTexture(a, ti);
			i = !i;
		}
		sprite.touch();

	}

	/**
	 * Like the first uvSet, but the far u and v edges are pushed out by larguraInc and alturaInc
	 * extra cells. Passing 0 and 0 gives the single-cell result.
	 */
	private static void uvSet(int largura, int altura, boolean i, int larguraInc, int alturaInc) {
		if (!i) {
			uvA.set((float) (larguraX + (larguraInc + largura) * larguraX - text_offX),
					(float) (larguraY + (alturaInc + altura) * larguraY - text_offY), 0);
			uvB.set((float) (((larguraX * largura) + text_offX)),
					(float) (larguraY + (alturaInc + altura) * larguraY - text_offY), 0);
			uvC.set((float) ((larguraX * largura) + text_offX), (float) ((larguraY * altura) + text_offY), 0);
		} else {
			uvA.set((float) ((larguraX * largura) + text_offX), (float) ((larguraY * altura) + text_offY), 0);
			uvB.set((float) (larguraX + (larguraInc + largura) * larguraX - text_offX),
					(float) ((larguraY * altura) + text_offY), 0);
			uvC.set((float) (larguraX + (larguraInc + largura) * larguraX - text_offX),
					(float) (larguraY + (alturaInc + altura) * larguraY - text_offY), 0);
		}
	}

	/**
	 * Builds a stepped outline from four triangles. The first is a large half-square with corners
	 * (0,h), (w,h) and (0,0). Three smaller triangles follow on a thirds grid; for w=h=3 their
	 * corners include (2,2), (3,3) and (3,2), then (2,1), (1,1) and (2,2), then (0,0), (1,1) and
	 * (1,0).
	 */
	public static Object3D criaEscada(float w, float h, boolean invertido) {
		Object3D sprite;
		vertexA.set(0, h, 0);
		vertexB.set(w, h, 0);
		vertexC.set(0, 0, 0);
		// The UVs written here come from whatever values the shared uv vectors last held from an
		// earlier call; they are mixed between corners but never set in this method.
		addTriangle(vertexA, uvA.x, uvA.y, vertexB, uvB.x, uvB.y, vertexC, uvC.x, uvC.y);
		vertexA.set((w - (w / 3)), (h * 2 / 3), 0);
		vertexC.set(w, (h * 2 / 3), 0);
		vertexB.set(w, h, 0);
		addTriangle(vertexA, uvB.x, uvA.y, vertexB, uvA.x, uvC.y, vertexC, uvA.x, uvB.y);

		vertexA.set((w - (w / 3)), h / 3, 0);
		vertexB.set(w - (w * 2 / 3), h / 3, 0);
		vertexC.set((w - (w / 3)), (h * 2 / 3), 0);
		addTriangle(vertexA, uvB.x, uvB.y, vertexB, uvA.x, uvA.y, vertexC, uvC.x, uvC.y);

		vertexB.set(w - w * 2 / 3, h / 3, 0);
		vertexA.set(0, 0, 0);
		vertexC.set(w - w * 2 / 3, 0, 0);
		addTriangle(vertexA, uvA.x, uvA.y, vertexB, uvC.x, uvC.y, vertexC, uvB.x, uvB.y);

		int tamanhoCoord = coordinates.size();
		int tamanhoIndices = tamanhoCoord / 3;
		float[] coor = new float[tamanhoCoord];
		float[] text = new float[uvs.size()];

		int i = 0;
		for (Iterator<Float> it = coordinates.iterator(); it.hasNext();) {
			coor[i] = it.next();
			i++;
		}
		i = 0;
		for (Iterator<Float> it = uvs.iterator(); it.hasNext();) {
			text[i] = it.next();
			i++;
		}
		indices = new int[tamanhoIndices];
		for (int c = 0; c < tamanhoIndices; c++)
			indices[c] = c;
		sprite = new Object3D(coor, text, indices, -1);
		sprite.calcCenter();
		sprite.setOrigin(new SimpleVector(-w / 2f, -h / 2f, 0));
		sprite.setRotationPivot(new SimpleVector(-w / 2f, -h / 2f, 0));
		coordinates.clear();
		uvs.clear();
		indices = null;
		sprite.forceGeometryIndices(true);
		// The mirrored variant turns the mesh 180 degrees about Y around its centre and bakes that
		// rotation into the vertices with rotateMesh. clearRotation then resets the transform, so
		// the flip lives in the mesh alone.
		if (invertido) {
			sprite.invertCulling(true);
			sprite.setRotationPivot(new SimpleVector(w / 2f, h / 2f, 0));
			sprite.rotateY((float) Math.toRadians(180));
			sprite.rotateMesh();
			sprite.clearRotation();
		}
		return sprite;
	}

	/**
	 * Returns i plus a random amount in [0,120) whose sign alternates on each call, starting
	 * positive. For example, with i=10, a first draw of 50 returns 60 and a next draw of 30
	 * returns -20.
	 */
	public static float getRandomOffset(float i) {
		float v = (float) (Math.random() * 120);
		v *= lastSignal;
		lastSignal *= -1;
		return v + i;
	}

	/**
	 * Under jPCT's compile(dynamic, staticUV), general objects compile as non-dynamic with static
	 * UVs. Other sprites compile as dynamic with changeable UVs, so later setTexture calls can
	 * still alter them.
	 */
	public static void initObject(Object3D sprite, boolean isObjetoGeral) {
		sprite.compile(!isObjetoGeral, isObjetoGeral);
		sprite.build(isObjetoGeral);

	}

	/**
	 * Maps an inclusive pixel rectangle from p1 to p2 onto a two-polygon quad. p2 is extended by
	 * one texel so its last pixel column and row are included; e.g. p1=(0,0) and p2=(15,15) on a
	 * 256-pixel texture give u and v from 0 to 0.0625. The corner order matches the default
	 * criaSprite UV layout.
	 */
	public static void setTexture(Object3D sprite, String nome, int p1x, int p1y, int p2x, int p2y) {
		int texId = TextureManager.getInstance().getTextureID(nome);
		Texture textura = TextureManager.getInstance().getTexture(nome);
		double textura_width = textura.getWidth();
		double textura_height = textura.getHeight();
		sprite.setTexture(nome);
		PolygonManager pm = sprite.getPolygonManager();
		int m = pm.getMaxPolygonID();
		float p1xUv = (float) (p1x / textura_width);
		float p1yUv = (float) (p1y / textura_height);
		float p2xUv = (float) (p2x / textura_width) + (float) (1 / textura_width);
		float p2yUv = (float) (p2y / textura_height) + (float) (1 / textura_height);
		for (int a = 0; a < m; a++) {
			TextureInfo ti = null;
			if (a == 0) {
				ti = new TextureInfo(texId, p2xUv, p1yUv, p1xUv, p1yUv, p1xUv, p2yUv);
			}
			if (a == 1) {
				ti = new TextureInfo(texId, p1xUv, p2yUv, p2xUv, p2yUv, p2xUv, p1yUv);
			}
			pm.setPolygonTexture(a, ti);
		}
		sprite.touch();

	}

	/**
	 * Builds a one-float-per-vertex attribute named nome. The first six entries are filled in the
	 * fixed order p1y, p1x, p2x, p2x, p2y, p1y and any remaining entries are zero. The mesh must
	 * have at least six unique vertices, or the fixed writes throw ArrayIndexOutOfBoundsException.
	 */
	public static void setSpriteVertexAtt(Object3D sprite, String nome, float p1x, float p1y, float p2x, float p2y) {
		float[] p2 = new float[sprite.getMesh().getUniqueVertexCount()];
		p2[0] = p1y;
		p2[1] = p1x;
		p2[2] = p2x;
		p2[3] = p2x;
		p2[4] = p2y;
		p2[5] = p1y;
		for (int i = 6; i < p2.length; i++) {
			p2[i] = 0;
		}
		VertexAttributes VA = new VertexAttributes(nome, p2, 1);
		sprite.getMesh().addVertexAttributes(VA);
	}
}
