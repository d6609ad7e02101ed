/*
 * Builds one jPCT Object3D of textured blood decals around a single ground cell of the block
 * world, choosing each piece at random. getSurfaceObject3DofChunk reads neighbouring cells through
 * AllChunks and hands the choice to the propaga methods, which place flat pieces on cell tops,
 * plain faces on adjacent walls, or slanted pieces reaching up a wall. Every placement ends in
 * addTriangle, which appends to two static lists; at the end of a build these become float arrays
 * for the mesh and are cleared. inicia must run first, since it sets the texture ID and the 1/8
 * atlas cell size that uvSet needs. All state is shared static scratch, so builds must run one at
 * a time.
 */
package com.cysalia.marcelo.lostminer.objs;

import com.cysalia.marcelo.lostminer.chunk.AllChunks;
import com.cysalia.marcelo.lostminer.globalvalues.BlocosTipos;
import com.threed.jpct.Object3D;
import com.threed.jpct.SimpleVector;
import com.threed.jpct.TextureManager;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * All members are static, so the whole program shares a single set of build buffers.
 */
public class BloodSplatter {

    public static int C = 4;
    public static int L = 4;

    /**
     * Mesh of the build in progress. It is set only when vertices were produced and reset to null
     * after each build, so a call that adds no geometry returns null rather than an older mesh.
     */
    private static Object3D chunk3d;
    /**
     * Flat x, y, z floats, nine per triangle, filled by addTriangle. The list must be empty when a
     * build starts; the clear at the end of each build ensures this.
     */
    private static ArrayList<Float> coordinates = new ArrayList();
    /**
     * Matching u, v pairs, six per triangle, kept in step with coordinates.
     */
    private static ArrayList<Float> uvs = new ArrayList();
    /**
     * Stays -1 until inicia looks up the texture. The lookup happens only on the first call, so
     * later calls with another name keep the first ID.
     */
    private static int texID = -1;
    /**
     * Scratch corner points reused by every face builder. addTriangle copies their components, so
     * they can be overwritten right after each call.
     */
    private static SimpleVector
            vect3 = new SimpleVector(),
            vect2 = new SimpleVector(),
            vect1 = new SimpleVector();
    /**
     * Texture coordinates for the three corners of one half of an atlas cell. uvSet writes them
     * and the face builders read them, each in its own corner order.
     */
    private static SimpleVector
            uvCoord1 = new SimpleVector(),
            uvCoord2 = new SimpleVector(),
            uvCoord3 = new SimpleVector();
    /**
     * scale is the cell edge in world units (10) and halfSize is half of it (5). smallOffset (2.6)
     * is how far from the cell centre, toward the wall, a slanted piece meets the floor. jitter
     * (5) is how far a tapered edge moves in.
     */
    private static float
            scale = 10,
            halfSize = scale / 2,
            smallOffset = 2.6f,
            jitter = scale * 0.5f;
    /**
     * Block type that every neighbour check treats as empty.
     */
    private static int
            VAZIO = 0;
    /**
     * Atlas cell size and inset in texture space. They stay zero until inicia sets the cell size,
     * so calling uvSet before that gives all-zero coordinates.
     */
    private static double text_offX = 0, text_offY = 0, larguraX = 0, larguraY = 0;
    /**
     * Shared result of getRandomBlood and getRandomBloodDouble: slot 0 is the atlas row and slot 1
     * the column. Each call overwrites it, so callers must read both values before drawing again.
     */
    private static int[] aux = new int[2];

    /**
     * Appends one triangle as nine vertex floats and six UV floats, so coordinates.size() always
     * stays 1.5 times uvs.size(). The order of the three vertices passed in is the order they are
     * stored.
     */
    private static void addTriangle( SimpleVector v1, float u1, float v1_,   SimpleVector v2, float u2, float v2_,   SimpleVector v3, float u3, float v3_, int textureID ) {
        coordinates.add( v1.x  );
        coordinates.add( v1.y  );
        coordinates.add( v1.z  );// vert 1
        coordinates.add( v2.x  );
        coordinates.add( v2.y  );
        coordinates.add( v2.z  );// vert 2
        coordinates.add( v3.x  );
        coordinates.add( v3.y  );
        coordinates.add( v3.z  );// vert 3
        uvs.add( u1 ); uvs.add( v1_ ); uvs.add( u2 ); uvs.add( v2_ ); uvs.add( u3 ); uvs.add( v3_ );
    }

    /**
     * Must run before any build. It sets an 8 by 8 atlas grid in which each cell spans 1/8 = 0.125
     * in u and in v, with no inset.
     */
    public static void inicia( String texName ) {
        if ( texID == -1 ) {
            texID = TextureManager.getInstance().getTextureID( texName );
        }
        text_offX = 0;
        text_offY = 0;
        larguraX = 1d / 8d;
        larguraY = larguraX;
    }

    /**
     * Fills uvCoord1..3 with one triangular half of atlas cell (sprX, sprY). Unflipped, the
     * corners sit at offsets (1,1), (0,1), (0,0) in cell steps; flipped, at (0,0), (1,0), (1,1),
     * so the two halves together cover the cell. For example, cell (3, 4) unflipped gives (0.5,
     * 0.625), (0.375, 0.625), (0.375, 0.5). Callers pass (v, u), so the random column becomes sprX
     * and the row becomes sprY.
     */
    private static void uvSet(int sprX, int sprY, boolean flipV) {
        if (!flipV) {
            uvCoord1.set((float) (larguraX + larguraX * sprX - text_offX), (float) (larguraY + larguraY * sprY - text_offY), 0f);
            uvCoord2.set((float) (larguraX * sprX + text_offX), (float) (larguraY + larguraY * sprY - text_offY), 0f);
            uvCoord3.set((float) (larguraX * sprX + text_offX), (float) (larguraY * sprY + text_offY), 0f);

        } else {

            uvCoord1.set((float) (larguraX * sprX + text_offX), (float) (larguraY * sprY + text_offY), 0f);
            uvCoord2.set((float) (larguraX + larguraX * sprX - text_offX), (float) (larguraY * sprY + text_offY), 0f);
            uvCoord3.set((float) (larguraX + sprX * larguraX - text_offX), (float) (larguraY + sprY * larguraY - text_offY), 0f);


        }
    }

    /**
     * True for an empty cell or a semBorda block. The addNewShape methods use this test to decide
     * whether a side of the slanted piece is open.
     */
    private static boolean compara(int id1){
        return (id1 == 0 || BlocosTipos.semBorda(id1));
    }

    // Builds a random blood decal mesh around (x, z); null when the block above is occupied
    public static Object3D getSurfaceObject3DofChunk( int x, int z, boolean renderSprant ) {
        Object3D retorno = null;

        // Decals are placed only where layer 1 above the cell is empty. Layer 0 holds the ground
        // block id1, which may itself be empty.
        if ( AllChunks.getBlockTipo(x, z, 1) == VAZIO ) {

            int x1 = x;
            int z1 = z;
            int y = 0;
            int id1 = AllChunks.getBlockTipo(x1, z1, y);

            int voltaSul = 0, voltaBack = 0;
            boolean sul = false, back = false;
            // Two-cell pieces come first, each with a 40% chance; the +x check in
            // propagaFrenteDouble runs only when there is a ground block. Return values: 0 means
            // nothing was placed, 1 a flat pair on two tops, 2 a piece on a wall at x + 1.
            if ( (float) Math.random() <= 0.4f ) { voltaSul = propagaSulDouble( id1, x1, z1, renderSprant ); }
            if ( id1 != VAZIO ) { if ( (float) Math.random() <= 0.4f ) { voltaBack = propagaFrenteDouble( id1, x1, z1, renderSprant ); } }

            // sul means the origin top is already covered, so the single top decal below is
            // skipped. back means the +x wall already carries a piece, so propagaSul and the
            // fallback are skipped. For example, voltaSul 2 with voltaBack 0 sets only back, so
            // the origin still gets its own top decal.
            if ( voltaSul == 1 || voltaBack != 0 ) { sul = true; }
            if ( voltaSul == 2 || voltaBack == 2 ) { back = true; }
            // Single pieces on walls: 60% for +x (unless back), and 40% each for -x, +z and -z.
            // Each does nothing when that neighbour's layer 1 is empty.
            if ( (float) Math.random() <= 0.6f ) { if ( !back ) { propagaSul( id1, x1, z1, renderSprant ); } }
            if ( (float) Math.random() <= 0.4f ) { propagaNorte( id1, x1, z1, renderSprant ); }
            if ( (float) Math.random() <= 0.4f ) { propagaDir( id1, x1, z1, renderSprant ); }
            if ( (float) Math.random() <= 0.4f ) { propagaEsq( id1, x1, z1, renderSprant ); }
            if ( !sul ) {
                if ( id1 != VAZIO ) {
                    aux = getRandomBlood(renderSprant);
                    addTopo( id1, x1, z1, y, aux[0], aux[1] );
                } else {
                    // With an empty ground block, this fallback calls propagaSulDouble without a
                    // chance roll. Its flat branch needs a non-empty id, so only a wall at x + 1
                    // can add geometry here.
                    if ( !back ) { propagaSulDouble( id1, x1, z1, renderSprant ); }
                }
            }


            // If nothing was placed, both lists are empty, chunk3d stays null and the method
            // returns null.
            int tam = coordinates.size();

            if ( tam != 0 ) {
                // Copies the boxed lists into float arrays for the Object3D constructor, mapping
                // any null entry to 0. No index array is passed.
                float a[] = new float[tam], b[] = new float[uvs.size()];
                int i = 0, i2 = 0;
                Iterator it = coordinates.iterator();
                while (it.hasNext()) {

                    Float next = (Float) it.next();
                    a[i] = next == null ? 0 : next;
                    ++i;
                }
                it = uvs.iterator();
                while (it.hasNext()) {

                    Float next = (Float) it.next();
                    b[i2] = next == null ? 0 : next;
                    ++i2;
                }
                chunk3d = new Object3D( a, b, null, texID );
            }

            retorno = chunk3d;
            if ( retorno != null ) {
                // Makes the decal render as transparent, at level 10.
                retorno.setTransparency( 10 );
            }
            // Clearing here lets the next call start from empty lists. It runs whether or not a
            // mesh was made.
            coordinates.clear();
            uvs.clear();
            chunk3d = null;
        }
        return retorno;
    }
    /**
     * Picks a random atlas cell for a single decal: row 0 or 1 (shifted to 2 or 3 when
     * renderSprant is false) and column 0 to 7. The caps cover a float cast that rounds up to the
     * bound. For example, random values 0.65 and 0.74 give 1.3 and 5.92, so row 1 (or 3) and
     * column 5.
     */
    private static int[] getRandomBlood( boolean renderSprant ) {
        float idNum = (float) (Math.random() * 2.0);
        aux[0] = (int)idNum;
        if ( aux[0] >= 2 ) { aux[0] = 1; }
        if ( !renderSprant ) { aux[0] += 2; }

        idNum = (float) (Math.random() * 8.0);
        aux[1] = (int)idNum;
        if ( aux[1] >= 8 ) { aux[1] = 7; }
        return aux;
    }
    /**
     * Two-cell decals use a pair of rows: the chosen row (4, or 6 when renderSprant is false) and
     * the next one, which callers reach with aux[0] + 1. The column is random, as in
     * getRandomBlood.
     */
    private static int[] getRandomBloodDouble( boolean renderSprant ) {
        if ( !renderSprant ) { aux[0] = 6; }
        else { aux[0] = 4; }

        float idNum = (float) (Math.random() * 8.0);
        aux[1] = (int)idNum;
        if ( aux[1] >= 8 ) { aux[1] = 7; }
        return aux;
    }
    /**
     * Checks the +x neighbour. If its layer 1 is empty and its ground is not, the two halves of a
     * two-cell decal go on the origin top and the neighbour top, and it returns 1. If its layer 1
     * is occupied, the first half goes on the origin top and the second on the wall, and it
     * returns 2. It returns 0 when the neighbour column is empty at both layers.
     */
    private static int propagaFrenteDouble(int id, int x, int z, boolean renderSprant) {
        x = x + 1;
        int value = AllChunks.getBlockTipo(x, z, 1);
        int aux[] = getRandomBloodDouble( renderSprant );
        if ( value == VAZIO ) {
            value = AllChunks.getBlockTipo(x, z, 0);
            if (value != VAZIO) {
                int y = 0;
                addTopo(value, x - 1, z, y, aux[0], aux[1]);
                addTopo(value, x, z, y, aux[0] + 1, aux[1]);
                return 1;
            }
        } else {
            int y = 0;
            int cor = value;
            addTopo(cor, x - 1, z, y, aux[0], aux[1]);
            // A slanted piece is used only when neither the wall nor the ground block is semBorda
            // and the ground is not empty. Otherwise the plain face on the wall's low-x side
            // (addNorte at layer 1) is drawn.
            if ( !BlocosTipos.semBorda(cor) && (id != VAZIO) && !BlocosTipos.semBorda( id ) ) {
                addNewShapeSul(id, x - 1, z, y, aux[0] + 1, aux[1]);
            } else { addNorte(cor, x, z, 1, aux[0] + 1, aux[1]); }
            return 2;
        }
        return 0;
    }
    /**
     * Uses the same +x test as propagaFrenteDouble, with two differences. The flat pair also needs
     * a non-empty origin. On a wall, the second half goes on the wall's top at layer 1 and the
     * first half on the wall face, so nothing is drawn on the origin top.
     */
    private static int propagaSulDouble(int id, int x, int z, boolean renderSprant ) {
        x = x + 1;
        int value = AllChunks.getBlockTipo(x, z, 1);
        int aux[] = getRandomBloodDouble( renderSprant );
        if ( value == VAZIO ) {
            value = AllChunks.getBlockTipo(x, z, 0);
            if (value != VAZIO && id != VAZIO) {
                int y = 0;
                addTopo(value, x - 1, z, y, aux[0], aux[1]);
                addTopo(value, x, z, y, aux[0] + 1, aux[1]);
                return 1;
            }
        } else {
            int y = 0;
            int cor = value;
            addTopo(cor, x, z, 1, aux[0] + 1, aux[1]);
            if (!BlocosTipos.semBorda(cor) && (id != VAZIO) && !BlocosTipos.semBorda( id ) ) {
                addNewShapeSul(id, x - 1, z, y, aux[0], aux[1]);
            } else { addNorte(cor, x, z, 1, aux[0], aux[1]); }
            return 2;
        }
        return 0;
    }
    /**
     * Places a single decal against the +x neighbour when its layer 1 is occupied. The decal is
     * slanted up from the origin cell, or flat on the wall's near face, under the same semBorda
     * rule as the two-cell methods.
     */
    private static void propagaSul(int id, int x, int z, boolean renderSprant) {
        x = x + 1;
        int value = AllChunks.getBlockTipo(x, z, 1);
        if ( value != VAZIO) {
            int y = 0;
            int cor = value;
            int aux[] = getRandomBlood( renderSprant );
            if ( !BlocosTipos.semBorda(cor) && (id != VAZIO) && !BlocosTipos.semBorda( id ) ) {
                addNewShapeSul(id, x - 1, z, y, aux[0], aux[1]);
            } else { addNorte(cor, x, z, 1, aux[0], aux[1]); }
        }
    }
    /**
     * Mirror of propagaSul for a wall at x - 1, using addNewShapeNorte or the wall's high-x face
     * (addSul).
     */
    private static void propagaNorte(int id, int x, int z, boolean renderSprant) {
        x = x - 1;
        int value = AllChunks.getBlockTipo(x, z, 1);
        if ( value != VAZIO) {
            int y = 0;
            int cor = value;
            int aux[] = getRandomBlood( renderSprant );
            if ( !BlocosTipos.semBorda(cor) && (id != VAZIO) && !BlocosTipos.semBorda( id ) ) {
                addNewShapeNorte(id, x + 1, z, y, aux[0], aux[1]);
            } else { addSul(cor, x, z, 1, aux[0], aux[1]); }
        }
    }
    /**
     * Mirror of propagaSul for a wall at z + 1, using addNewShapeDir or the wall's low-z face
     * (addEsq).
     */
    private static void propagaDir(int id, int x, int z, boolean renderSprant) {
        z = z + 1;
        int value = AllChunks.getBlockTipo(x, z, 1);
        if ( value != VAZIO) {
            int y = 0;
            int cor = value;
            int aux[] = getRandomBlood( renderSprant );
            if ( !BlocosTipos.semBorda(cor) && ( id != VAZIO) && !BlocosTipos.semBorda( id ) ) {
                addNewShapeDir(id, x, z - 1, y, aux[0], aux[1]);
            } else { addEsq(cor, x, z, 1, aux[0], aux[1]); }
        }
    }
    /**
     * Mirror of propagaSul for a wall at z - 1, using addNewShapeEsq or the wall's high-z face
     * (addDir).
     */
    private static void propagaEsq(int id, int x, int z, boolean renderSprant) {
        z = z - 1;
        int value = AllChunks.getBlockTipo(x, z, 1);
        if ( value != VAZIO) {
            int y = 0;
            int cor = value;
            int aux[] = getRandomBlood( renderSprant );
            if (!BlocosTipos.semBorda(cor) && (id != VAZIO) && !BlocosTipos.semBorda( id ) ) {
                addNewShapeEsq(id, x, z + 1, y, aux[0], aux[1]);
            } else { addDir(cor, x, z, 1, aux[0], aux[1]);  }
        }
    }
    /**
     * Builds the slanted piece against a wall at x + 1. It is passed y 0 and raises it to the
     * wall's layer 1. It runs only when that wall exists and ehEscada at the origin's layer 1
     * returns 0. A side (z + 1 for modo1, z - 1 for modo3) counts as open when the floor and the
     * layer above on that side both pass compara, or when the cell beside the wall on that side
     * does.
     */
    private static void addNewShapeSul(int idDe, int x, int z, int y, int u, int v){
        y = y + 1;
        int cor = AllChunks.getBlockTipo(x + 1, z, y);
        if( cor != 0 && AllChunks.ehEscada(x, z, y) == 0 ) {
            int esquerdaAcima = AllChunks.getBlockTipo(x, z + 1, y);
            int direitaAcima = AllChunks.getBlockTipo(x, z - 1, y);
            int esquerda = AllChunks.getBlockTipo(x, z + 1, y - 1);
            int direita = AllChunks.getBlockTipo(x, z - 1, y - 1);
            int esquerdaVizinho = AllChunks.getBlockTipo(x + 1, z + 1, y - 1);
            int direitaVizinho = AllChunks.getBlockTipo(x + 1, z - 1, y - 1);

            // An open side gets a corner triangle from add2_esp, and the main quad is narrowed on
            // that side by jitter. For example, with the origin at x 0, z 0: add1_esp shape 2 with
            // jit2 1 ends the floor edge at 0 instead of 5, and add2_esp shape 3 at z + 1 spans
            // (0, 2.6, 0), (5, 5, -10), (5, 5, 0), closing the gap down to the wall base.
            boolean modo1 = (compara(esquerda) && compara(esquerdaAcima)) || compara(esquerdaVizinho);
            if( modo1 ){ add2_esp(cor, x, z + 1, y - 1, 3, u, v); }
            boolean modo3 = (compara(direita) && compara(direitaAcima)) || compara(direitaVizinho);
            if( modo3 ) { add2_esp(cor, x, z - 1, y - 1, 2, u, v); }

            // The four cases pick the tapering. jit1 narrows the low-z end and jit2 the high-z
            // end; with neither side open, add1 draws the same quad without tapering.
            if( modo1 && !modo3 ){ add1_esp(cor, x, z, y - 1, 2, 0, 1, u, v); }
            if( modo1 && modo3 ) { add1_esp(cor, x, z, y - 1, 2, 1, 1, u, v); }
            if( !modo1 && modo3 ){ add1_esp(cor, x, z, y - 1, 2, 1, 0, u, v); }
            if( !modo1 && !modo3 ){ add1(cor, x, z, y - 1, 2, u, v); }
        }
    }
    /**
     * Mirror of addNewShapeSul for a wall at x - 1, with modo1 on the z + 1 side and modo3 on z -
     * 1. Unlike the other three, it has no ehEscada check.
     */
    private static void addNewShapeNorte(int idDe, int x, int z, int y, int u, int v){
        y = y + 1;
        int cor = AllChunks.getBlockTipo(x - 1, z, y);
        if(  cor != 0 ){
            int direitaAcima = AllChunks.getBlockTipo(x, z + 1, y);
            int esquerdaAcima = AllChunks.getBlockTipo(x, z - 1, y);
            int direita = AllChunks.getBlockTipo(x, z + 1, y - 1);
            int esquerda = AllChunks.getBlockTipo(x, z - 1, y - 1);
            int direitaVizinho = AllChunks.getBlockTipo(x - 1, z + 1, y - 1);
            int esquerdaVizinho = AllChunks.getBlockTipo(x - 1, z - 1, y - 1);

            boolean modo1 = (compara(direita) && compara(direitaAcima)) || compara(direitaVizinho);
            if( modo1 ){ add2_esp(cor, x, z + 1, y - 1, 0, u, v); }
            boolean modo3 = (compara(esquerda) && compara(esquerdaAcima)) || compara(esquerdaVizinho);
            if( modo3 ){ add2_esp(cor, x, z - 1, y - 1, 1, u, v); }

            if( modo1 && !modo3 ){ add1_esp(cor, x, z, y - 1, 0, 0, 1, u, v); }
            if( modo1 && modo3 ) { add1_esp(cor, x, z, y - 1, 0, 1, 1, u, v); }
            if( !modo1 && modo3 ){ add1_esp(cor, x, z, y - 1, 0, 1, 0, u, v); }
            if( !modo1 && !modo3 ){ add1(cor, x, z, y - 1, 0, u, v); }
        }
    }
    /**
     * Slanted piece for a wall at z + 1. Here modo1 looks at x + 1 and modo3 at x - 1, and the
     * piece is skipped only when ehEscada at the origin's layer 1 returns -1.
     */
    private static void addNewShapeDir(int idDe, int x, int z, int y, int u, int v){
        y = y + 1;
        int cor = AllChunks.getBlockTipo(x, z + 1, y);
        if(  (cor != 0) && (AllChunks.ehEscada(x, z, y) != -1) ){
            int direitaAcima = AllChunks.getBlockTipo(x + 1, z, y);
            int esquerdaAcima = AllChunks.getBlockTipo(x - 1, z, y);
            int direita = AllChunks.getBlockTipo(x + 1, z, y - 1);
            int esquerda = AllChunks.getBlockTipo(x - 1, z, y - 1);
            int direitaVizinho = AllChunks.getBlockTipo(x + 1, z + 1, y - 1);
            int esquerdaVizinho = AllChunks.getBlockTipo(x - 1, z + 1, y - 1);

            boolean modo1 = (compara(direita) && compara(direitaAcima)) || compara(direitaVizinho);
            if( modo1 ){ add2_esp(cor, x + 1, z, y - 1, 5, u, v); }
            boolean modo3 = (compara(esquerda) && compara(esquerdaAcima)) || compara(esquerdaVizinho);
            if( modo3 ){ add2_esp(cor, x - 1, z, y - 1, 6, u, v); }

            if( modo1 && !modo3 ){ add1_esp(cor, x, z, y - 1, 1, 0, 1, u, v); }
            if( modo1 && modo3 ) { add1_esp(cor, x, z, y - 1, 1, 1, 1, u, v); }
            if( !modo1 && modo3 ){ add1_esp(cor, x, z, y - 1, 1, 1, 0, u, v); }
            if( !modo1 && !modo3 ){ add1(cor, x, z, y - 1, 1, u, v); }
        }
    }
    /**
     * Slanted piece for a wall at z - 1. It is skipped only when ehEscada returns 1; otherwise it
     * works as addNewShapeDir does.
     */
    private static void addNewShapeEsq(int idDe, int x, int z, int y, int u, int v){
        y = y + 1;
        int cor = AllChunks.getBlockTipo(x, z - 1, y);
        if(  (cor != 0) && (AllChunks.ehEscada(x, z, y) != 1) ){
            int direitaAcima = AllChunks.getBlockTipo(x + 1, z, y);
            int esquerdaAcima = AllChunks.getBlockTipo(x - 1, z, y);
            int direita = AllChunks.getBlockTipo(x + 1, z, y - 1);
            int esquerda = AllChunks.getBlockTipo(x - 1, z, y - 1);
            int direitaVizinho = AllChunks.getBlockTipo(x + 1, z - 1, y - 1);
            int esquerdaVizinho = AllChunks.getBlockTipo(x - 1, z - 1, y - 1);

            boolean modo1 = (compara(direita) && compara(direitaAcima)) || compara(direitaVizinho);
            if( modo1 ){ add2_esp(cor, x + 1, z, y - 1, 4, u, v); }
            boolean modo3 = (compara(esquerda) && compara(esquerdaAcima)) || compara(esquerdaVizinho);
            if( modo3 ){ add2_esp(cor, x - 1, z, y - 1, 7, u, v); }

            if( modo1 && !modo3 ){ add1_esp(cor, x, z, y - 1, 3, 0, 1, u, v); }
            if( modo1 && modo3 ) { add1_esp(cor, x, z, y - 1, 3, 1, 1, u, v); }
            if( !modo1 && modo3 ){ add1_esp(cor, x, z, y - 1, 3, 1, 0, u, v); }
            if( !modo1 && !modo3 ){ add1(cor, x, z, y - 1, 3, u, v); }
        }
    }
    /**
     * Flat decal on the top of cell (x, z) at layer y, made of two triangles over the full 10 by
     * 10 cell. Vertices are (z, x, height) scaled by 10, with layer y at height -10 * y, so higher
     * layers have more negative values. For example, x 2, z 3, y 0 covers 25..35 by 15..25 at
     * height 0.
     */
    private static void addTopo( int idDe, int x, int z, int y, int u, int v ) {
        uvSet( v, u, false );
        vect1.set( z * scale - halfSize,  x * scale + halfSize, y * -scale );
        vect2.set( z * scale + halfSize,  x * scale + halfSize, y * -scale );
        vect3.set( z * scale + halfSize,  x * scale - halfSize, y * -scale );
        addTriangle(vect1, uvCoord1.x, uvCoord1.y, vect2, uvCoord2.x, uvCoord2.y, vect3, uvCoord3.x, uvCoord3.y, texID);

        uvSet( v, u, true );
        vect1.set( z * scale + halfSize,  x * scale - halfSize, y * -scale );
        vect2.set( z * scale - halfSize,  x * scale - halfSize, y * -scale );
        vect3.set( z * scale - halfSize,  x * scale + halfSize, y * -scale );
        addTriangle(vect1, uvCoord1.x, uvCoord1.y, vect2, uvCoord2.x, uvCoord2.y, vect3, uvCoord3.x, uvCoord3.y, texID);
    }

    /**
     * Vertical face on the low-z side of cell (x, z), from height -10 * (y - 1) to -10 * y. Called
     * with y 1 on a wall block, it covers the wall's side from the ground top to the wall top.
     */
    private static void addEsq( int idDe, int x, int z, int y, int u, int v ) {
        vect1.set( z * scale - halfSize,  x * scale - halfSize, (y - 1) * -scale );
        vect2.set( z * scale - halfSize,  x * scale + halfSize, (y - 1) * -scale );
        vect3.set( z * scale - halfSize,  x * scale - halfSize, y * -scale );
        uvSet( v, u, true );
        addTriangle(vect1, uvCoord2.x, uvCoord2.y, vect2, uvCoord3.x, uvCoord3.y, vect3, uvCoord1.x, uvCoord1.y, texID);

        uvSet( v, u, false );
        vect1.set( z * scale - halfSize,  x * scale + halfSize, y * -scale );
        vect2.set( z * scale - halfSize,  x * scale - halfSize, y * -scale );
        vect3.set( z * scale - halfSize,  x * scale + halfSize, (y - 1) * -scale );
        addTriangle(vect1, uvCoord2.x, uvCoord2.y, vect2, uvCoord3.x, uvCoord3.y, vect3, uvCoord1.x, uvCoord1.y, texID);
    }
    /**
     * Vertical face on the high-z side of the cell, with the same height span as addEsq.
     */
    private static void addDir( int idDe, int x, int z, int y, int u, int v ) {
        vect1.set( z * scale + halfSize,  x * scale - halfSize, y * -scale );
        vect2.set( z * scale + halfSize,  x * scale + halfSize, (y - 1) * -scale );
        vect3.set( z * scale + halfSize,  x * scale - halfSize, (y - 1) * -scale );
        uvSet( v, u, true );
        addTriangle(vect1, uvCoord1.x, uvCoord1.y, vect2, uvCoord3.x, uvCoord3.y, vect3, uvCoord2.x, uvCoord2.y, texID);

        uvSet( v, u, false );
        vect1.set( z * scale + halfSize,  x * scale + halfSize, (y - 1) * -scale );
        vect2.set( z * scale + halfSize,  x * scale - halfSize, y * -scale );
        vect3.set( z * scale + halfSize,  x * scale + halfSize, y * -scale );
        addTriangle(vect1, uvCoord1.x, uvCoord1.y, vect2, uvCoord3.x, uvCoord3.y, vect3, uvCoord2.x, uvCoord2.y, texID);
    }

    /**
     * Vertical face on the high-x side of the cell, with the same height span as addEsq.
     */
    private static void addSul( int idDe, int x, int z, int y, int u, int v ) {
        vect1.set( z * scale - halfSize,  x * scale + halfSize, y * -scale );
        vect2.set( z * scale - halfSize,  x * scale + halfSize, (y - 1) * -scale );
        vect3.set( z * scale + halfSize,  x * scale + halfSize, (y - 1) * -scale );
        uvSet( v, u, false );
        addTriangle(vect1, uvCoord3.x, uvCoord3.y, vect2, uvCoord2.x, uvCoord2.y, vect3, uvCoord1.x, uvCoord1.y, texID);

        uvSet( v, u, true );
        vect1.set( z * scale + halfSize,  x * scale + halfSize, (y - 1) * -scale );
        vect2.set( z * scale + halfSize,  x * scale + halfSize, y * -scale );
        vect3.set( z * scale - halfSize,  x * scale + halfSize, y * -scale );
        addTriangle(vect1, uvCoord3.x, uvCoord3.y, vect2, uvCoord2.x, uvCoord2.y, vect3, uvCoord1.x, uvCoord1.y, texID);
    }

    /**
     * Vertical face on the low-x side of the cell. For a wall at x + 1, this is the face toward
     * the origin.
     */
    private static void addNorte( int idDe, int x, int z, int y, int u, int v ) {
        vect3.set( z * scale - halfSize,  x * scale - halfSize, y * -scale );
        vect2.set( z * scale - halfSize,  x * scale - halfSize, (y - 1) * -scale );
        vect1.set( z * scale + halfSize,  x * scale - halfSize, (y - 1) * -scale );
        uvSet( v, u, true );
        addTriangle(vect1, uvCoord1.x, uvCoord1.y, vect2, uvCoord2.x, uvCoord2.y, vect3, uvCoord3.x, uvCoord3.y, texID);

        uvSet( v, u, false );
        vect3.set( z * scale + halfSize,  x * scale - halfSize, (y - 1) * -scale );
        vect2.set( z * scale + halfSize,  x * scale - halfSize, y * -scale );
        vect1.set( z * scale - halfSize,  x * scale - halfSize, y * -scale );
        addTriangle(vect1, uvCoord1.x, uvCoord1.y, vect2, uvCoord2.x, uvCoord2.y, vect3, uvCoord3.x, uvCoord3.y, texID);
    }

    /**
     * Draws an untapered slanted quad in cell (x, z). Its floor edge sits at layer y height, 2.6
     * from the cell centre toward the wall, and its top edge lies on the wall boundary at layer y
     * + 1. shape picks the wall: 0 is low x, 1 high z, 2 high x, 3 low z. A semBorda wall gets
     * nothing. For example, shape 2 with x 0, z 0, y 0 puts the floor edge at 2.6 and the top edge
     * at 5, height -10.
     */
    private static void add1( int idDe, int x, int z, int y, int shape, int u, int v ) {
        if( !BlocosTipos.semBorda(idDe) ){
            uvSet( v, u, true );
            if( shape == 0 ){
                vect1.set( z * scale - halfSize,  x * scale - halfSize, (y + 1) * -scale );
                vect2.set( z * scale - halfSize,  (x + 1) * scale - halfSize * 2 - smallOffset, y * -scale );
                vect3.set( z * scale + halfSize,  (x + 1) * scale - halfSize * 2 - smallOffset, y * -scale );addTriangle(vect1, uvCoord3.x, uvCoord3.y, vect2, uvCoord2.x, uvCoord2.y, vect3, uvCoord1.x, uvCoord1.y, texID);
            }
            if( shape == 1 ){
                vect1.set( z * scale + smallOffset,  x * scale - halfSize, y * -scale );
                vect2.set( z * scale + smallOffset,  x * scale + halfSize, y * -scale );
                vect3.set( (z + 1) * scale - halfSize,  x * scale + halfSize, (y + 1) * -scale);
                addTriangle(vect1, uvCoord1.x, uvCoord1.y, vect2, uvCoord2.x, uvCoord2.y, vect3, uvCoord3.x, uvCoord3.y, texID);
            }
            if( shape == 2 ){
                vect3.set( z * scale - halfSize,  (x + 1) * scale - halfSize, (y + 1) * -scale );
                vect2.set( z * scale - halfSize,  x * scale + smallOffset, y * -scale );
                vect1.set( z * scale + halfSize,  x * scale + smallOffset, y * -scale);
                addTriangle(vect1, uvCoord1.x, uvCoord1.y, vect2, uvCoord2.x, uvCoord2.y, vect3, uvCoord3.x, uvCoord3.y, texID);
            }
            if( shape == 3 ){
                vect3.set( (z + 1) * scale - halfSize * 2 - smallOffset,  x * scale - halfSize, y * -scale );
                vect2.set( (z + 1) * scale - halfSize * 2 - smallOffset,  x * scale + halfSize, y * -scale );
                vect1.set( z * scale - halfSize,  x * scale + halfSize, (y + 1) * -scale );
                addTriangle(vect1, uvCoord3.x, uvCoord3.y, vect2, uvCoord2.x, uvCoord2.y, vect3, uvCoord1.x, uvCoord1.y, texID);
            }

            uvSet( v, u, false );
            if( shape == 0 ){
                vect1.set( z * scale + halfSize,  (x + 1) * scale - halfSize * 2 - smallOffset, y * -scale );
                vect2.set( z * scale + halfSize,  x * scale - halfSize, (y + 1) * -scale );
                vect3.set( z * scale - halfSize,  x * scale - halfSize, (y + 1) * -scale );
                addTriangle(vect1, uvCoord3.x, uvCoord3.y, vect2, uvCoord2.x, uvCoord2.y, vect3, uvCoord1.x, uvCoord1.y, texID);
            }
            if( shape == 1 ){
                vect1.set( (z + 1) * scale - halfSize,  x * scale + halfSize, (y + 1) * -scale);
                vect2.set( (z + 1) * scale - halfSize,  x * scale - halfSize, (y + 1) * -scale );
                vect3.set( z * scale + smallOffset,  x * scale - halfSize, y * -scale);
                addTriangle(vect1, uvCoord1.x, uvCoord1.y, vect2, uvCoord2.x, uvCoord2.y, vect3, uvCoord3.x, uvCoord3.y, texID);
            }
            if( shape == 2 ){
                vect3.set( z * scale + halfSize,  x * scale + smallOffset, y * -scale );
                vect2.set( z * scale + halfSize,  (x + 1) * scale - halfSize, (y + 1) * -scale );
                vect1.set( z * scale - halfSize,  (x + 1) * scale - halfSize, (y + 1) * -scale );
                addTriangle(vect1, uvCoord1.x, uvCoord1.y, vect2, uvCoord2.x, uvCoord2.y, vect3, uvCoord3.x, uvCoord3.y, texID);
            }
            if( shape == 3 ){
                vect3.set( z * scale - halfSize,  x * scale + halfSize, (y + 1) * -scale );
                vect2.set( z * scale - halfSize,  x * scale - halfSize, (y + 1) * -scale );
                vect1.set( (z + 1) * scale - halfSize * 2 - smallOffset,  x * scale - halfSize, y * -scale );
                addTriangle(vect1, uvCoord3.x, uvCoord3.y, vect2, uvCoord2.x, uvCoord2.y, vect3, uvCoord1.x, uvCoord1.y, texID);
            }
        }
    }

    /**
     * Draws the same quad as add1, with one or both ends of the floor edge pulled in by jitter
     * (5). jit1 moves the low-coordinate end and jit2 the high one; each is 0 or 1. With both at
     * 0, the vertices match add1.
     */
    private static void add1_esp( int idDe, int x, int z, int y, int shape, int jit1, int jit2, int u, int v ) {
        if( !BlocosTipos.semBorda(idDe) ){
            uvSet( v, u, true );
            if( shape == 0 ){
                vect1.set( z * scale - halfSize,  x * scale - halfSize, (y + 1) * -scale );
                vect2.set( z * scale - halfSize + jitter * jit1,  (x + 1) * scale - halfSize * 2 - smallOffset, y * -scale );
                vect3.set( z * scale + halfSize - jitter * jit2,  (x + 1) * scale - halfSize * 2 - smallOffset, y * -scale );
                addTriangle(vect1, uvCoord3.x, uvCoord3.y, vect2, uvCoord2.x, uvCoord2.y, vect3, uvCoord1.x, uvCoord1.y, texID);
            }
            if( shape == 1 ){
                vect1.set( z * scale + smallOffset,  x * scale - halfSize + jitter * jit1, y * -scale );
                vect2.set( z * scale + smallOffset,  x * scale + halfSize - jitter * jit2, y * -scale );
                vect3.set( (z + 1) * scale - halfSize,  x * scale + halfSize, (y + 1) * -scale);
                addTriangle(vect1, uvCoord1.x, uvCoord1.y, vect2, uvCoord2.x, uvCoord2.y, vect3, uvCoord3.x, uvCoord3.y, texID);
            }
            if( shape == 2 ){
                vect3.set( z * scale - halfSize,  (x + 1) * scale - halfSize, (y + 1) * -scale );
                vect2.set( z * scale - halfSize + jitter * jit1,  x * scale + smallOffset, y * -scale );
                vect1.set( z * scale + halfSize - jitter * jit2,  x * scale + smallOffset, y * -scale);
                addTriangle(vect1, uvCoord1.x, uvCoord1.y, vect2, uvCoord2.x, uvCoord2.y, vect3, uvCoord3.x, uvCoord3.y, texID);
            }
            if( shape == 3 ){
                vect3.set( (z + 1) * scale - halfSize * 2 - smallOffset,  x * scale - halfSize + jitter * jit1, y * -scale );
                vect2.set( (z + 1) * scale - halfSize * 2 - smallOffset,  x * scale + halfSize - jitter * jit2, y * -scale );
                vect1.set( z * scale - halfSize,  x * scale + halfSize, (y + 1) * -scale );
                addTriangle(vect1, uvCoord3.x, uvCoord3.y, vect2, uvCoord2.x, uvCoord2.y, vect3, uvCoord1.x, uvCoord1.y, texID);
            }

            uvSet( v, u, false );
            if( shape == 0 ){
                vect1.set( z * scale + halfSize - jitter * jit2,  (x + 1) * scale - halfSize * 2 - smallOffset, y * -scale );
                vect2.set( z * scale + halfSize,  x * scale - halfSize, (y + 1) * -scale );
                vect3.set( z * scale - halfSize,  x * scale - halfSize, (y + 1) * -scale );
                addTriangle(vect1, uvCoord3.x, uvCoord3.y, vect2, uvCoord2.x, uvCoord2.y, vect3, uvCoord1.x, uvCoord1.y, texID);
            }
            if( shape == 1 ){
                vect1.set( (z + 1) * scale - halfSize,  x * scale + halfSize, (y + 1) * -scale);
                vect2.set( (z + 1) * scale - halfSize,  x * scale - halfSize, (y + 1) * -scale );
                vect3.set( z * scale + smallOffset,  x * scale - halfSize + jitter * jit1, y * -scale);
                addTriangle(vect1, uvCoord1.x, uvCoord1.y, vect2, uvCoord2.x, uvCoord2.y, vect3, uvCoord3.x, uvCoord3.y, texID);
            }
            if( shape == 2 ){
                vect3.set( z * scale + halfSize - jitter * jit2,  x * scale + smallOffset, y * -scale );
                vect2.set( z * scale + halfSize,  (x + 1) * scale - halfSize, (y + 1) * -scale );
                vect1.set( z * scale - halfSize,  (x + 1) * scale - halfSize, (y + 1) * -scale );
                addTriangle(vect1, uvCoord1.x, uvCoord1.y, vect2, uvCoord2.x, uvCoord2.y, vect3, uvCoord3.x, uvCoord3.y, texID);
            }
            if( shape == 3 ){
                vect3.set( z * scale - halfSize,  x * scale + halfSize, (y + 1) * -scale );
                vect2.set( z * scale - halfSize,  x * scale - halfSize, (y + 1) * -scale );
                vect1.set( (z + 1) * scale - halfSize * 2 - smallOffset,  x * scale - halfSize + jitter * jit1, y * -scale );
                addTriangle(vect1, uvCoord3.x, uvCoord3.y, vect2, uvCoord2.x, uvCoord2.y, vect3, uvCoord1.x, uvCoord1.y, texID);
            }
        }
    }

    /**
     * One corner triangle closes a tapered end of the slanted quad down to the wall base. It uses
     * a floor point jitter inside the shared edge plus the wall-base and wall-top corners on that
     * edge. Here x or z belongs to the side neighbour, so the points land on the shared edge.
     * Shapes 0 and 1 serve a wall at low x, 2 and 3 high x, 4 and 7 low z, 5 and 6 high z.
     */
    private static void add2_esp( int idDe, int x, int z, int y, int shape, int u, int v) {
        if( !BlocosTipos.semBorda(idDe) ){
            uvSet( v, u, true );
            if( shape == 0 ){
                vect3.set( z * scale - halfSize - jitter,  x * scale - smallOffset, y * -scale );
                vect2.set( z * scale - halfSize,  x * scale - halfSize, (y + 1) * -scale );
                vect1.set( z * scale - halfSize,  x * scale - halfSize, y * -scale );
                addTriangle(vect1, uvCoord1.x, uvCoord1.y, vect2, uvCoord3.x, uvCoord3.y, vect3, uvCoord2.x, uvCoord2.y, texID);
            }
            if( shape == 1 ){
                vect1.set( z * scale + halfSize + jitter,  x * scale - smallOffset, y * -scale );
                vect2.set( z * scale + halfSize,  x * scale - halfSize, (y + 1) * -scale );
                vect3.set( z * scale + halfSize,  x * scale - halfSize, y * -scale );
                addTriangle(vect1, uvCoord1.x, uvCoord1.y, vect2, uvCoord3.x, uvCoord3.y, vect3, uvCoord2.x, uvCoord2.y, texID);
            }
            if( shape == 2 ){
                vect3.set( z * scale + halfSize + jitter,  x * scale + smallOffset, y * -scale );
                vect2.set( z * scale + halfSize,  x * scale + halfSize, (y + 1) * -scale );
                vect1.set( z * scale + halfSize,  x * scale + halfSize, y * -scale );
                addTriangle(vect1, uvCoord1.x, uvCoord1.y, vect2, uvCoord3.x, uvCoord3.y, vect3, uvCoord2.x, uvCoord2.y, texID);
            }
            if( shape == 3 ){
                vect1.set( z * scale - halfSize - jitter,  x * scale + smallOffset, y * -scale );
                vect2.set( z * scale - halfSize,  x * scale + halfSize, (y + 1) * -scale );
                vect3.set( z * scale - halfSize,  x * scale + halfSize, y * -scale);
                addTriangle(vect1, uvCoord1.x, uvCoord1.y, vect2, uvCoord3.x, uvCoord3.y, vect3, uvCoord2.x, uvCoord2.y, texID);
            }
            if( shape == 4 ){
                vect3.set( z * scale - halfSize,  x * scale - halfSize, y * -scale );
                vect2.set( z * scale - halfSize,  x * scale - halfSize, (y + 1) * -scale );
                vect1.set( z * scale - smallOffset,  x * scale - halfSize - jitter, y * -scale );
                addTriangle(vect1, uvCoord1.x, uvCoord1.y, vect2, uvCoord3.x, uvCoord3.y, vect3, uvCoord2.x, uvCoord2.y, texID);
            }
            if( shape == 5 ){
                vect1.set( z * scale + halfSize,  x * scale - halfSize, y * -scale );
                vect2.set( z * scale + halfSize,  x * scale - halfSize, (y + 1) * -scale );
                vect3.set( z * scale + smallOffset,  x * scale - halfSize - jitter, y * -scale );
                addTriangle(vect1, uvCoord1.x, uvCoord1.y, vect2, uvCoord3.x, uvCoord3.y, vect3, uvCoord2.x, uvCoord2.y, texID);
            }
            if( shape == 6 ){
                vect3.set( z * scale + halfSize,  x * scale + halfSize, y * -scale );
                vect2.set( z * scale + halfSize,  x * scale + halfSize, (y + 1) * -scale );
                vect1.set( z * scale + smallOffset,  x * scale + halfSize + jitter, y * -scale );
                addTriangle(vect1, uvCoord1.x, uvCoord1.y, vect2, uvCoord3.x, uvCoord3.y, vect3, uvCoord2.x, uvCoord2.y, texID);
            }
            if( shape == 7 ){
                vect1.set( z * scale - halfSize,  x * scale + halfSize, y * -scale );
                vect2.set( z * scale - halfSize,  x * scale + halfSize, (y + 1) * -scale );
                vect3.set( z * scale - smallOffset,  x * scale + halfSize + jitter, y * -scale );
                addTriangle(vect1, uvCoord1.x, uvCoord1.y, vect2, uvCoord3.x, uvCoord3.y, vect3, uvCoord2.x, uvCoord2.y, texID);
            }
        }
    }


}
