/*
 * Builds sprite animations as flat textured quads cut from sprite-sheet cells. Every frame is
 * added to a World, and the frames are wrapped in a BaseAnim that is either returned or attached
 * to an animated object. A square two-triangle template is built lazily once into obj and cloned
 * for each frame, and buildSprite1 then rewrites the clone's polygon UVs for its cell. The scratch
 * vectors, coordinate lists, textureId and the text_off inset are static and shared by init, uvSet
 * and buildSprite1, so calls must not overlap.
 */
package com.cysalia.marcelo.lostminer.game;

import com.cysalia.marcelo.lostminer.utils.SpriteAux;
import com.threed.jpct.Object3D;
import com.threed.jpct.PolygonManager;
import com.threed.jpct.SimpleVector;
import com.threed.jpct.Texture;
import com.threed.jpct.TextureInfo;
import com.threed.jpct.TextureManager;
import com.threed.jpct.World;

import java.util.ArrayList;

public class ManejaAnimacoes {

    /**
     * Shared template quad. The first no-size init sets it, and buildSprite1 clones it whenever no
     * explicit object is passed.
     */
    private static Object3D obj = null;
    private static SimpleVector vect3 = new SimpleVector();
    private static SimpleVector vect2 = new SimpleVector();
    private static SimpleVector vect1 = new SimpleVector();
    private static SimpleVector uv1 = new SimpleVector();
    private static SimpleVector uv2 = new SimpleVector();
    private static SimpleVector uv3 = new SimpleVector();
    /**
     * Scratch buffers that addTriangle fills and init flattens into arrays, then clears.
     */
    private static ArrayList<Float> coordinates = new ArrayList<Float>();
    private static ArrayList<Float> uvs = new ArrayList<Float>();
    private static int[] indices;
    /**
     * Texture id cached by the first init call. Later calls keep it even when given another
     * texture name.
     */
    private static int textureId = -1;

    /**
     * Frame i uses column start + i of the given row, so start 2 with nFrames 3 yields columns 2,
     * 3 and 4. Unlike criaAnim, frames are not passed to SpriteAux.initObject.
     */
    public static BaseAnim criaBaseAnim(int nome, String ref,int row, int start, int nFrames, World world, int transparency, boolean culling) {
        if (obj == null) {
            init(ref);
        }

        Object3D[] sprites = new Object3D[nFrames];

        for (int i = 0; i < nFrames; i++) {
            sprites[i] = buildSprite1(start + i, row, ref);
            SpriteAux.setTransparency(sprites[i], 10, transparency);
            sprites[i].setCulling(culling);
            world.addObject(sprites[i]);
        }
        return new BaseAnim(sprites, nome);
    }
    public static BaseAnim criaBaseAnim(int nome, String ref,int row, int start, int nFrames, World world, int transparency, boolean culling,
    		double spriteWidth,
    		double spriteHeight, float imgW, float imgH) {

         // Builds a fresh template sized imgW by imgH for this call only, leaving obj untouched.
         Object3D obj1 = init(ref, imgW, imgH);

        Object3D[] sprites = new Object3D[nFrames];

        for (int i = 0; i < nFrames; i++) {
        	// Each frame gets its own clone. Passing explicit cell sizes makes buildSprite1 assume
        	// a 512-pixel sheet.
        	sprites[i] = buildSprite1(start + i, row, ref, obj1.cloneObject(), spriteWidth,  spriteHeight);
            SpriteAux.setTransparency(sprites[i], 10, transparency);
            sprites[i].setCulling(culling);
            world.addObject(sprites[i]);
        }
        return new BaseAnim(sprites, nome);
    }

    public static void criaAnim(ObjetoAnimado o, int nome, String ref, int row,int start, int nFrames, World world, int transparency, boolean culling) {

        if (obj == null) {
            init(ref);
        }

        Object3D[] sprites = new Object3D[nFrames];

        for (int i = 0; i < nFrames; i++) {
            sprites[i] = buildSprite1(start + i, row, ref);
            SpriteAux.setTransparency(sprites[i], 10, transparency);
            sprites[i].setCulling(culling);
            world.addObject(sprites[i]);
            SpriteAux.initObject(sprites[i], true);
        }
        o.addAnim(new BaseAnim(sprites, nome));
    }

    /**
     * Delegates with a zero origin, which the full overload treats as keeping the existing origin.
     */
    public static void criaAnim(ObjetoAnimadoPlayer o, int nome, String ref, int row,int start, int nFrames, World world, int transparency, int start2d, int end2d, boolean culling) {
    	criaAnim(o, nome, ref, row, start, nFrames, world, transparency, start2d, end2d, culling, 0,0);
    	
    }
    public static void criaAnim(ObjetoAnimadoPlayer o, int nome, String ref, int row,int start, int nFrames, World world, int transparency, int start2d, int end2d, boolean culling, float originX, float originY) {

        if (obj == null) {
            init(ref);
        }

        Object3D[] sprites = new Object3D[nFrames];

        for (int i = 0; i < nFrames; i++) {
            sprites[i] = buildSprite1(start + i, row, ref);
            SpriteAux.setTransparency(sprites[i], 10, transparency);
            sprites[i].setCulling(culling);
            world.addObject(sprites[i]);
            SpriteAux.initObject(sprites[i], true);
            // Only a non-zero offset moves the origin, so 0,0 keeps the origin of the template
            // clone.
            if (originX != 0 || originY != 0)
            	sprites[i].setOrigin(new SimpleVector(originX,originY,0f));
        }
        o.addAnim(new BaseAnim(sprites, nome), start2d, end2d);
    }

    /**
     * Uses caller-built sprites as they are. The array must hold at least nFrames entries, or the
     * loop throws ArrayIndexOutOfBoundsException.
     */
    public static void criaAnim(ObjetoAnimadoPlayer o, int nome, int nFrames, Object3D[] sprites, World world, int transparency, int start2d, int end2d, boolean culling) {

        for (int i = 0; i < nFrames; i++) {
            SpriteAux.setTransparency(sprites[i], 10, transparency);
            sprites[i].setCulling(culling);
            world.addObject(sprites[i]);
        }
        o.addAnim(new BaseAnim(sprites, nome), start2d, end2d);
    }


  public static void copyAnim(ObjetoAnimado o, BaseAnim anim, World world, int transparency) {

    	// Frames are cloned, so the copy gets its own objects in the world while keeping the
    	// source's name.
    	int nFrames = anim.sprites.length;
    	Object3D[] sprites = new Object3D[nFrames];
    	Object3D[] spritesAnim = anim.sprites;
        for (int i = 0; i < nFrames; i++) {
            sprites[i] = spritesAnim[i].cloneObject();
            SpriteAux.setTransparency(sprites[i], 10, transparency);
            world.addObject(sprites[i]);
            SpriteAux.initObject(sprites[i], true);
        }
        o.addAnim(new BaseAnim(sprites, anim.nome));
    }


    public static void setAnimTransp (BaseAnim anim, int transp) {

    	Object3D[] sprites = anim.sprites;
    	for (Object3D s: sprites) {
    		SpriteAux.setTransparency(s, transp);
    	}
    }

    /**
     * Appends three vertices as nine floats and their UVs as six floats in the same order, so
     * vertex k matches UV pair k. textureId is not stored.
     */
    private static void addTriangle(SimpleVector v0, float uv0x, float uv0y, SimpleVector v1,
            float uv1x, float uv1y, SimpleVector v2, float uv2x, float uv2y, final int textureId) {

        coordinates.add(v0.x);
        coordinates.add(v0.y);
        coordinates.add(v0.z);

        coordinates.add(v1.x);
        coordinates.add(v1.y);
        coordinates.add(v1.z);

        coordinates.add(v2.x);
        coordinates.add(v2.y);
        coordinates.add(v2.z);

        uvs.add(uv0x);
        uvs.add(uv0y);

        uvs.add(uv1x);
        uvs.add(uv1y);

        uvs.add(uv2x);
        uvs.add(uv2y);
    }

    /**
     * sprite_tam is the default cell size in pixels, text_off is the UV inset from each cell edge,
     * and tam_final is the quad half-size in world units.
     */
    private static double sprite_tam = 16, text_offX = 0, text_offY = 0,
    tam_final=3.8f;
    private static float v = (float) tam_final;
    /**
     * Writes one triangle's UVs into uv1..uv3 for cell (posX, posY) of size w by h. The first set
     * is (x,y), (x+w,y), (x+w,y+h); the other is (x+w,y+h), (x,y+h), (x,y). Each corner is pulled
     * inward by text_off.
     */
    private static void uvSet(int posX, int posY, boolean first, double sprite_tamx, double sprite_tamy) {
        if (!first) {
            uv1.set((float)((posX * sprite_tamx) + sprite_tamx  - text_offX), (float)((posY * sprite_tamy) + sprite_tamy - text_offY),0);
            uv2.set((float)((posX * sprite_tamx) + text_offX), (float)((posY * sprite_tamy) + sprite_tamy - text_offY),0);
            uv3.set((float)((posX * sprite_tamx) + text_offX), (float)((posY * sprite_tamy) + text_offY),0);

        } else {
            uv1.set((float)((posX * sprite_tamx) + text_offX), (float)((posY * sprite_tamy) + text_offY),0);
            uv2.set((float) ((posX * sprite_tamx) + sprite_tamx - text_offX), (float)((posY * sprite_tamy) + text_offY),0);
            uv3.set((float) ((posX * sprite_tamx) + sprite_tamx - text_offX), (float)((posY * sprite_tamy) + sprite_tamy - text_offY),0);
        }

    }

    private static void init(String texto) {
        textureId = textureId == -1 ? TextureManager.getInstance().getTextureID(texto): textureId;
        // With v = 3.8, the first triangle is (v,-v), (-v,-v), (-v,v) and the second fills the
        // opposite half. Together they make a square spanning 7.6 units, centred on the origin.
        vect3.set(-v, v, 0);
        vect2.set(-v, -v, 0);
        vect1.set(v, -v, 0);

        // These UVs are whatever uv1..uv3 hold now. buildSprite1 replaces the polygon textures
        // afterwards.
        addTriangle(vect1, uv1.x, uv1.y, vect2, uv2.x, uv2.y, vect3, uv3.x, uv3.y, textureId);

        vect3.set(v, -v, 0);
        vect2.set(v, v, 0);
        vect1.set(-v, v, 0);

        addTriangle(vect1, uv1.x, uv1.y, vect2, uv2.x, uv2.y, vect3, uv3.x, uv3.y, textureId);

        float[] c = new float[coordinates.size()];
        // Three floats per vertex, so 18 floats give 6 vertices. The indices just number them 0 to
        // 5, with no sharing.
        int tridex = c.length / 3;
        float[] uv = new float[uvs.size()];

        int idx = 0;
        for (Float d : coordinates) {
            c[idx] = d;
            idx++;
        }

        idx = 0;
        for (Float d : uvs) {
            uv[idx] = d;
            idx++;
        }

        indices = new int[tridex];

        for (int i = 0; i < indices.length; i++) {
            indices[i] = i;
        }

        Object3D newObj = new Object3D(c, uv, indices, textureId);
        newObj.calcCenter();
        newObj.setOrigin(new SimpleVector(0f, 0f, 0f));
        newObj.setRotationPivot(new SimpleVector(0f, 0f, 0f));
        newObj.setTexture(texto);
        SpriteAux.setTransparency(newObj, 10);
        newObj.build();
        // Without clearing, the next init would include these triangles in its mesh.
        coordinates.clear();
        uvs.clear();
        indices = null;
        // newObj is discarded when a template already exists.
        if (obj == null)
            obj = newObj;

    }
    private static Object3D init(String texto, float imgW, float imgH) {
        textureId = textureId == -1 ? TextureManager.getInstance().getTextureID(texto): textureId;

        // The quad is imgW wide, centred on x = 0, with its top edge fixed at y = v. For example,
        // imgW 8 and imgH 10 give x from -4 to 4 and y from -6.2 to 3.8.
        float dW = imgW/2F, dH = imgH-v;

        vect3.set(-dW, v, 0);
        vect2.set(-dW, -dH, 0);
        vect1.set(dW, -dH, 0);

        addTriangle(vect1, uv1.x, uv1.y, vect2, uv2.x, uv2.y, vect3, uv3.x, uv3.y, textureId);

        vect3.set(dW, -dH, 0);
        vect2.set(dW, v, 0);
        vect1.set(-dW, v, 0);

        addTriangle(vect1, uv1.x, uv1.y, vect2, uv2.x, uv2.y, vect3, uv3.x, uv3.y, textureId);

        float[] c = new float[coordinates.size()];
        int tridex = c.length / 3;
        float[] uv = new float[uvs.size()];

        int idx = 0;
        for (Float d : coordinates) {
            c[idx] = d;
            idx++;
        }

        idx = 0;
        for (Float d : uvs) {
            uv[idx] = d;
            idx++;
        }

        indices = new int[tridex];

        for (int i = 0; i < indices.length; i++) {
            indices[i] = i;
        }

        Object3D newObj = new Object3D(c, uv, indices, textureId);
        newObj.calcCenter();
        newObj.setOrigin(new SimpleVector(0f, 0f, 0f));
        newObj.setRotationPivot(new SimpleVector(0f, 0f, 0f));
        newObj.setTexture(texto);
        SpriteAux.setTransparency(newObj, 10);
        newObj.build();
        coordinates.clear();
        uvs.clear();
        indices = null;

        return newObj;

    }

    private static Object3D buildSprite1(int posX, int posY, String text) {

        return buildSprite1(posX, posY, text, null, -1,-1);
    }

    private static Object3D buildSprite1(int posX, int posY, String text, Object3D obj1, double sprite_tamX, double sprite_tamY) {

        int textureID = TextureManager.getInstance().getTextureID(text);
        Texture textura = TextureManager.getInstance().getTexture(text);

        // size of one texel, before being scaled down into the edge inset
        double texelX, texelY;

        // With no explicit size, "anim" is taken as a 512-pixel sheet with 16-pixel cells. Other
        // sheets use their real size, with 16-pixel cells, or 32 for names containing "_skin".
        if (sprite_tamX <=0 || sprite_tamY <= 0) {
            if(text.equals("anim")) {
        	 text_offX = 1.0 / 512;
             text_offY = 1.0 / 512;
             texelX = text_offX;
             texelY = text_offY;
             // The inset is 0.005 of a texel, small enough to keep the cell almost whole while
             // moving sampling off its edges.
             text_offX *= 0.005;
             text_offY *= 0.005;
        	 sprite_tamX = sprite_tam;
        	 sprite_tamY = sprite_tam;
        	}
            else {
            text_offX = 1.0 / textura.getWidth();
            text_offY = 1.0 / textura.getHeight();
            texelX = text_offX;
            texelY = text_offY;
            text_offX *= 0.005;
            text_offY *= 0.005;

            if (!text.contains("_skin")) {
                sprite_tamX = sprite_tam;
                sprite_tamY = sprite_tam;
            } else {
                sprite_tamX = sprite_tamY = 32;
            }
            }
        } else {
            text_offX = 1.0 / 512;
            text_offY = 1.0 / 512;
            texelX = text_offX;
            texelY = text_offY;
            text_offX *= 0.005;
            text_offY *= 0.005;
        }

        // Cell size in UV units: 16 pixels on a 512 sheet gives 0.03125, so cell (3, 2) starts at
        // u 0.09375, v 0.0625.
        double spSizeX = sprite_tamX * texelX;
        double spSizeY = sprite_tamY * texelY;

        uvSet(posX, posY, true, spSizeX, spSizeY);
        
        // A caller object is reused as given. Otherwise the shared template is cloned, which needs
        // an earlier no-size init to have set obj.
        Object3D o = obj1 == null ? obj.cloneObject() : obj1;
        PolygonManager pm = o.getPolygonManager();
        int s = pm.getMaxPolygonID();
        boolean first_set = true;
        for (int i = 0; i < s; i++) {

            uvSet(posX, posY, first_set, spSizeX, spSizeY);

            TextureInfo ti = null;

            // Polygons 0 and 1 take the corners in uvSet order, while ids 2 and 3 take them
            // reversed.
            if ((i == 0 || i == 1)) {
                ti = new TextureInfo(textureID, uv1.x, uv1.y, uv2.x, uv2.y, uv3.x, uv3.y);

            }
            if ((i == 2 || i == 3)) {
                ti = new TextureInfo(textureID, uv3.x, uv3.y, uv2.x, uv2.y, uv1.x, uv1.y);
            }

            pm.setPolygonTexture(i, ti);
            // Toggling the flag gives consecutive polygons opposite cell corners, matching the two
            // triangles laid out by init.
            first_set = !first_set;
        }
        o.build();

        return o;
    }

    /**
     * Builds two hidden 10 by 10 sprites from the "anim" sheet and adds them to the world. Callers
     * must turn visibility on before they show.
     */
    public static Object3D[] createEscudo(World wrld) {
        Object3D[] sph = new Object3D[2];

        sph[0] = SpriteAux.criaSprite(10, 10,false);
        sph[1] = SpriteAux.criaSprite(10, 10,false);

        // The second sprite is parented to the first, so moving the first carries both.
        sph[1].addParent(sph[0]);

        SpriteAux.setTexture(sph[0], "anim", 32, 32, 6, 4, false);
        SpriteAux.setTexture(sph[1], "anim", 32, 32, 6, 5, false);

        SpriteAux.setTransparency(sph[0], 3, -100010f);
        sph[0].setOrigin(new SimpleVector(-5f, -5f, -1f));

        SpriteAux.setTransparency(sph[1], 3, -100010f);
        sph[1].setOrigin(new SimpleVector(-5f, -5f, -1f));


        sph[0].setVisibility(false);
        sph[1].setVisibility(false);

        wrld.addObject(sph[0]);
        wrld.addObject(sph[1]);

        return sph;

    }

}
