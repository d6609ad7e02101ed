/*
 * Turns one chunk's grid of block types into a single textured jPCT Object3D. getObject3DofChunk
 * walks the grid and decides, for each non-empty block, whether its top face is drawn, then passes
 * the block to add3dBloco. add3dBloco emits flat top faces, side walls, bevelled slopes (newShapes
 * with the add1/add2 helpers) or stair pieces. Every emitter fills the shared scratch vectors and
 * appends through addTriangle to two static float lists, which getObject3DofChunk copies into the
 * Object3D and then clears. inicia must run first, because it sets texID and the tile sizes that
 * every UV depends on. All state is static, so two builds must not run at the same time.
 */
package com.cysalia.marcelo.lostminer.chunk;

import com.cysalia.marcelo.lostminer.game.MRenderer;
import com.cysalia.marcelo.lostminer.globalvalues.BlocosTipos;
import com.cysalia.marcelo.lostminer.globalvalues.GameConfigs;
import com.cysalia.marcelo.lostminer.utils.FloatArrayList;
import com.threed.jpct.Object3D;
import com.threed.jpct.SimpleVector;
import com.threed.jpct.Texture;
import com.threed.jpct.TextureManager;

public class BuildChunk {
    /**
     * Chunk size in cells. blocks arrays are indexed [x][y][z] with x below L, y below C and z
     * below H, and a cell's world position is L*chunkX+x, C*chunkY+y. These are public and
     * mutable, so any grid passed in must be at least L by C by H.
     */
    public static int C = 4;
    public static int H = 2;
    public static int L = 4;
    /**
     * Triangle accumulators. Each addTriangle call appends 9 position floats and 6 UV floats, so
     * triangle n always sits at offsets 9n and 6n. They persist across calls and are emptied only
     * at the end of getObject3DofChunk.
     */
    private static FloatArrayList coordinates = new FloatArrayList();
    private static FloatArrayList uvs = new FloatArrayList();
    /**
     * Stays -1 until inicia looks up the "terrain" texture; every triangle of every chunk is
     * tagged with this one ID.
     */
    private static int texID = -1;
    /**
     * Scratch vectors shared by all emitters. Each emitter sets them and then calls addTriangle,
     * which copies their float components, so they can be overwritten right away.
     * getObject3DofChunk reuses vect1..vect3 the same way when it fills the Object3D.
     */
    private static SimpleVector vect3 = new SimpleVector();
    private static SimpleVector vect2 = new SimpleVector();
    private static SimpleVector vect1 = new SimpleVector();
    private static SimpleVector uv1 = new SimpleVector();
    private static SimpleVector uv2 = new SimpleVector();
    private static SimpleVector uv3 = new SimpleVector();
    /**
     * Geometry units: a cell at index i spans i*10-5 to i*10+5 on its axis. World y maps to vertex
     * x, world x to vertex y, and layer z to vertex z -z*10. So layer 2 sits at -20 and its walls
     * reach to -10.
     */
    private static float tileSize = 10.0F;
    private static float tileHalf = 5.0F;
    /**
     * tileHeight sets where a slope meets the top face: its foot lies at i*10±2.6, that is 2.4
     * units in from the cell edge. tileSpacing is how far add1_esp pulls a slope end back and how
     * far add2_esp reaches past a cell edge; with 5, a cut end stops at the cell centre.
     */
    private static float tileHeight = 2.6F;
    private static float tileSpacing = 5.0F;
    /**
     * UV insets set by inicia. text_offX/Y are half a texel and are used through uvSet.
     * text_offX2/Y2 are 0.025 texel and are used only for the flat top faces in add3dBloco.
     */
    private static double text_offX = 0.0D;
    private static double text_offY = 0.0D;
    private static double text_offX2 = 0.0D;
    private static double text_offY2 = 0.0D;
    /**
     * Size of one texture tile as a fraction of the texture, set by inicia. Tile (coluna, linha)
     * spans u from coluna*larguraX to (coluna+1)*larguraX, and v the same way with larguraY.
     */
    private static double larguraX = 0.0D;
    private static double larguraY = 0.0D;
    /**
     * Stair subdivision count. With 3 and tileHalf 5, the offsets half*2/degraus and
     * half*4/degraus are 3.333 and 6.667. Stair edges therefore fall on thirds of the 10-unit
     * cell: -5, -1.667, 1.667 and 5 about its centre.
     */
    private static float degraus = 3.0F;

    // Builds the mesh of one chunk; returns null when the chunk has no visible faces.
    public static Object3D getObject3DofChunk(int[][][] blocks, int chunkX, int chunkY) {
        // Walks the layers from z = H-1 down to 0 and visits every (x, y) in each. The order only
        // decides the order in which triangles are appended, not which ones are made.
        for (int z = H - 1; z >= 0; z--) {
            for (int x = 0; x < L; x++) {
                for (int y = 0; y < C; y++) {
                    // Type 0 means an empty cell and produces no geometry.
                    int tipo = blocks[x][y][z];
                    if (tipo != 0) {
                        boolean drawnAsTop;
                        // The top layer has nothing above it inside the grid, so its blocks are
                        // always passed with top true.
                        if (z == H - 1) {
                            if (tipo != 0) {
                                add3dBloco(blocks[x][y][z], L * chunkX + x, C * chunkY + y, z, true);
                                drawnAsTop = true;
                            } else {
                                drawnAsTop = false;
                            }
                        } else {
                            int next = z + 1;
                            boolean covered = false;
                            // Scans every layer above z in this column. One non-empty cell
                            // anywhere above counts as covering, even when there are empty cells
                            // in between.
                            for (int k = next; k < H; k++) {
                                if (blocks[x][y][k] != 0) {
                                    covered = true;
                                }
                            }

                            // Nothing above in this chunk's column, so the top face is drawn.
                            if (!covered) {
                                add3dBloco(tipo, L * chunkX + x, C * chunkY + y, z, true);
                                drawnAsTop = true;
                            } else if (blocks[x][y][next] == 0) {
                                boolean openSide = x < L - 1 && blocks[x + 1][y][z] == 0;
                                if (x > 0 && blocks[x - 1][y][z] == 0) {
                                    openSide = true;
                                }

                                if (y < C - 1 && blocks[x][y + 1][z] == 0) {
                                    openSide = true;
                                }

                                if (y > 0 && blocks[x][y - 1][z] == 0) {
                                    openSide = true;
                                }

                                if (openSide) {
                                    add3dBloco(tipo, L * chunkX + x, C * chunkY + y, z, true);
                                    drawnAsTop = true;
                                } else {
                                    drawnAsTop = false;
                                }
                            } else {
                                drawnAsTop = false;
                            }
                        }

                        // A block whose top is hidden still goes to add3dBloco with top false.
                        // That call can add side walls, the top face when ehEscada is non-zero for
                        // the cell above, and the stair pieces when the block's own ehEscada is
                        // non-zero.
                        if (!drawnAsTop) {
                            add3dBloco(tipo, L * chunkX + x, C * chunkY + y, z, false);
                        }
                    }
                }
            }
        }

        // Stays null when no block produced a triangle, and that null is what the caller gets
        // back.
        Object3D object = null;
        if (coordinates.size() != 0) {
            // Each triangle used 9 floats, so 54 floats give 6 triangles; the Object3D is sized
            // for exactly that many.
            int triangles = coordinates.size() / 9;
            object = new Object3D(triangles);

            for (int n = 0; n < triangles; n++) {
                // Triangle n reads positions from 9n and UVs from 6n, matching addTriangle's
                // append order. For n = 2 that is offsets 18..26 and 12..17.
                int coord = n * 9;
                vect1.x = coordinates.get(coord);
                vect1.y = coordinates.get(coord + 1);
                vect1.z = coordinates.get(coord + 2);
                vect2.x = coordinates.get(coord + 3);
                vect2.y = coordinates.get(coord + 4);
                vect2.z = coordinates.get(coord + 5);
                vect3.x = coordinates.get(coord + 6);
                vect3.y = coordinates.get(coord + 7);
                vect3.z = coordinates.get(coord + 8);
                int uv = n * 6;
                float u1 = uvs.get(uv);
                float v1 = uvs.get(uv + 1);
                float u2 = uvs.get(uv + 2);
                float v2 = uvs.get(uv + 3);
                float u3 = uvs.get(uv + 4);
                float v3 = uvs.get(uv + 5);
                // Every triangle gets texID from inicia, so the whole chunk mesh uses one texture.
                object.addTriangle(vect1, u1, v1, vect2, u2, v2, vect3, u3, v3, texID);
            }
        }

        // The lists are static, so clearing them here keeps this chunk's triangles out of the next
        // build. This runs whether or not an object was made.
        coordinates.clear();
        uvs.clear();
        if (object != null) {
            // Only a created object gets the shared block shader from MRenderer.
            object.setShader(MRenderer.blocsShader);
        }

        return object;
    }

    /**
     * Must run before any chunk is built. Until then texID is -1 and larguraX, larguraY and the
     * insets are 0, so every UV computed would be 0.
     */
    public static void inicia(String name) {
        if (texID == -1) {
            // The texture ID is looked up only once. Later calls keep it but still recompute all
            // the sizes below from the texture's current width and height.
            texID = TextureManager.getInstance().getTextureID("terrain");
        }

        int larguraImagem = GameConfigs.LARGURA_IMAGEM_TERRENO;
        Texture texture = TextureManager.getInstance().getTextureByID(texID);
        double width = texture.getWidth();
        double height = texture.getHeight();
        // pixelX is one texel in UV units. Example: a 256-wide texture gives pixelX 0.00390625,
        // text_offX 0.001953125 (half a texel) and text_offX2 about 0.0000977 (0.025 texel). The
        // same applies on Y with the height.
        double pixelX = text_offX = 1.0D / width;
        double pixelY = text_offY = 1.0D / height;
        text_offX *= 0.5D;
        text_offY *= 0.5D;
        text_offX2 = pixelX;
        text_offY2 = pixelY;
        text_offX2 *= 0.025D;
        text_offY2 *= 0.025D;
        // Tile columns come from GameConfigs.LARGURA_IMAGEM_TERRENO, and rows are fixed at 16.
        // With 16 columns, both tile sizes are 0.0625.
        double tilesX = larguraImagem;
        larguraX = 1.0D / tilesX;
        double tilesY = 16;
        larguraY = 1.0D / tilesY;
    }

    /**
     * Appends a, b and c as nine floats and their UVs as six, always in this order, which
     * getObject3DofChunk depends on. Only float values are stored, so the caller's vectors can
     * change afterwards.
     */
    private static void addTriangle(SimpleVector a, float au, float av, SimpleVector b, float bu, float bv, SimpleVector c, float cu, float cv, int textureId) {
        coordinates.add(a.x);
        coordinates.add(a.y);
        coordinates.add(a.z);
        coordinates.add(b.x);
        coordinates.add(b.y);
        coordinates.add(b.z);
        coordinates.add(c.x);
        coordinates.add(c.y);
        coordinates.add(c.z);
        uvs.add(au);
        uvs.add(av);
        uvs.add(bu);
        uvs.add(bv);
        uvs.add(cu);
        uvs.add(cv);
    }

    // Sets uv1..uv3 to one of the two triangles of the texture tile (coluna, linha).
    private static void uvSet(int coluna, int linha, boolean secondHalf) {
        // The first half uses corners (right, high v), (left, high v), (left, low v); the second
        // uses (left, low v), (right, low v), (right, high v). Together they cover the tile across
        // its diagonal, each edge pulled in by half a texel. Example: coluna 2, linha 1, both tile
        // sizes 0.0625, 256-pixel texture: left 0.12695, right 0.18555, low v 0.06445, high v
        // 0.12305.
        if (!secondHalf) {
            uv1.set((float) (larguraX + larguraX * coluna - text_offX), (float) (larguraY + larguraY * linha - text_offY), 0.0F);
            uv2.set((float) (larguraX * coluna + text_offX), (float) (larguraY + larguraY * linha - text_offY), 0.0F);
            uv3.set((float) (larguraX * coluna + text_offX), (float) (larguraY * linha + text_offY), 0.0F);
        } else {
            uv1.set((float) (larguraX * coluna + text_offX), (float) (larguraY * linha + text_offY), 0.0F);
            uv2.set((float) (larguraX + larguraX * coluna - text_offX), (float) (larguraY * linha + text_offY), 0.0F);
            uv3.set((float) (larguraX + coluna * larguraX - text_offX), (float) (larguraY + linha * larguraY - text_offY), 0.0F);
        }
    }

    /**
     * Counts a cell as open for edge decisions: either it is empty, or BlocosTipos.semBorda
     * accepts its tipo.
     */
    private static boolean compara(int tipo) {
        return tipo == 0 || BlocosTipos.semBorda(tipo);
    }

    // Adds the bevelled edges around a top face, depending on the blocks of the layer above.
    private static void newShapes(int tipo, int x, int y, int z) {
        // Every neighbour is read through AllChunks with the world coordinates add3dBloco
        // received, not through the chunk array. The up* values are the eight cells around (x, y)
        // on layer z+1. All work is skipped for semBorda types, and each helper called below also
        // skips semBorda neighbours.
        int above = z + 1;
        if (!BlocosTipos.semBorda(tipo)) {
            int xm = x - 1;
            int ym = y - 1;
            int upXmYm = AllChunks.getBlockTipo(xm, ym, above);
            int upXm = AllChunks.getBlockTipo(xm, y, above);
            int yp = y + 1;
            int upXmYp = AllChunks.getBlockTipo(xm, yp, above);
            int upYm = AllChunks.getBlockTipo(x, ym, above);
            int upYp = AllChunks.getBlockTipo(x, yp, above);
            int xp = x + 1;
            int upXpYm = AllChunks.getBlockTipo(xp, ym, above);
            int upXp = AllChunks.getBlockTipo(xp, y, above);
            int upXpYp = AllChunks.getBlockTipo(xp, yp, above);
            // A filled x-1 cell on layer z+1 gets a slope (side 0) along this block's x-1 edge,
            // textured with that neighbour's tipo. openA and openB say whether the y+1 and y-1
            // ends of that edge are exposed. An exposed end gets an add2_esp closing triangle and
            // a shortened slope there.
            if (upXm != 0) {
                int upA = AllChunks.getBlockTipo(x, yp, above);
                int upB = AllChunks.getBlockTipo(x, ym, above);
                int levelA = AllChunks.getBlockTipo(x, yp, z);
                int levelB = AllChunks.getBlockTipo(x, ym, z);
                int cornerA = AllChunks.getBlockTipo(xm, yp, z);
                int cornerB = AllChunks.getBlockTipo(xm, ym, z);
                // An end is open when both the same-layer and the layer-z+1 cells beside this
                // block are open, or when the diagonal cell on this layer past that end is open.
                // Java's && binds before ||, so an open cornerA is enough on its own.
                boolean openA = compara(levelA) && compara(upA) || compara(cornerA);
                if (openA) {
                    add2_esp(upXm, x, yp, z, 0);
                }

                boolean openB = compara(levelB) && compara(upB) || compara(cornerB);
                if (openB) {
                    add2_esp(upXm, x, ym, z, 1);
                }

                // The four cases map openB to cutStart and openA to cutEnd. With neither end open,
                // the uncut add1 slope is used.
                if (openA && !openB) {
                    add1_esp(upXm, x, y, z, 0, 0, 1);
                }

                if (openA && openB) {
                    add1_esp(upXm, x, y, z, 0, 1, 1);
                }

                if (!openA && openB) {
                    add1_esp(upXm, x, y, z, 0, 1, 0);
                }

                if (!openA && !openB) {
                    add1(upXm, x, y, z, 0);
                }
            }

            // Same pattern for the y-1 neighbour (side 3, closing corners 4 and 7). It is skipped
            // when ehEscada for the cell above this block returns 1.
            if (upYm != 0 && AllChunks.ehEscada(x, y, above) != 1) {
                int upA = AllChunks.getBlockTipo(xp, y, above);
                int upB = AllChunks.getBlockTipo(xm, y, above);
                int levelA = AllChunks.getBlockTipo(xp, y, z);
                int levelB = AllChunks.getBlockTipo(xm, y, z);
                int cornerA = AllChunks.getBlockTipo(xp, ym, z);
                int cornerB = AllChunks.getBlockTipo(xm, ym, z);
                boolean openA = compara(levelA) && compara(upA) || compara(cornerA);
                if (openA) {
                    add2_esp(upYm, xp, y, z, 4);
                }

                boolean openB = compara(levelB) && compara(upB) || compara(cornerB);
                if (openB) {
                    add2_esp(upYm, xm, y, z, 7);
                }

                if (openA && !openB) {
                    add1_esp(upYm, x, y, z, 3, 0, 1);
                }

                if (openA && openB) {
                    add1_esp(upYm, x, y, z, 3, 1, 1);
                }

                if (!openA && openB) {
                    add1_esp(upYm, x, y, z, 3, 1, 0);
                }

                if (!openA && !openB) {
                    add1(upYm, x, y, z, 3);
                }
            }

            // Same pattern for the y+1 neighbour (side 1, closing corners 5 and 6). It is skipped
            // when ehEscada for the cell above returns -1.
            if (upYp != 0 && AllChunks.ehEscada(x, y, above) != -1) {
                int upA = AllChunks.getBlockTipo(xp, y, above);
                int upB = AllChunks.getBlockTipo(xm, y, above);
                int levelA = AllChunks.getBlockTipo(xp, y, z);
                int levelB = AllChunks.getBlockTipo(xm, y, z);
                int cornerA = AllChunks.getBlockTipo(xp, yp, z);
                int cornerB = AllChunks.getBlockTipo(xm, yp, z);
                boolean openA = compara(levelA) && compara(upA) || compara(cornerA);
                if (openA) {
                    add2_esp(upYp, xp, y, z, 5);
                }

                boolean openB = compara(levelB) && compara(upB) || compara(cornerB);
                if (openB) {
                    add2_esp(upYp, xm, y, z, 6);
                }

                if (openA && !openB) {
                    add1_esp(upYp, x, y, z, 1, 0, 1);
                }

                if (openA && openB) {
                    add1_esp(upYp, x, y, z, 1, 1, 1);
                }

                if (!openA && openB) {
                    add1_esp(upYp, x, y, z, 1, 1, 0);
                }

                if (!openA && !openB) {
                    add1(upYp, x, y, z, 1);
                }
            }

            // Same pattern for the x+1 neighbour (side 2, closing corners 3 and 2), run only when
            // ehEscada for the cell above returns 0. The x-1 branch has no such check.
            if (upXp != 0 && AllChunks.ehEscada(x, y, above) == 0) {
                int upA = AllChunks.getBlockTipo(x, yp, above);
                int upB = AllChunks.getBlockTipo(x, ym, above);
                int levelA = AllChunks.getBlockTipo(x, yp, z);
                int levelB = AllChunks.getBlockTipo(x, ym, z);
                int cornerA = AllChunks.getBlockTipo(xp, yp, z);
                int cornerB = AllChunks.getBlockTipo(xp, ym, z);
                boolean openA = compara(levelA) && compara(upA) || compara(cornerA);
                if (openA) {
                    add2_esp(upXp, x, yp, z, 3);
                }

                boolean openB = compara(levelB) && compara(upB) || compara(cornerB);
                if (openB) {
                    add2_esp(upXp, x, ym, z, 2);
                }

                if (openA && !openB) {
                    add1_esp(upXp, x, y, z, 2, 0, 1);
                }

                if (openA && openB) {
                    add1_esp(upXp, x, y, z, 2, 1, 1);
                }

                if (!openA && openB) {
                    add1_esp(upXp, x, y, z, 2, 1, 0);
                }

                if (!openA && !openB) {
                    add1(upXp, x, y, z, 2);
                }
            }

            // Diagonal corner pieces. The diagonal cell on layer z+1 must be filled, and both
            // orthogonal cells beside it on that layer must pass compara without both being
            // semBorda. A corner triangle is then added when both of those cells, or both
            // same-layer cells, are filled, and semBorda rejects both same-layer cells. upA and
            // upB reread upXm and upYm here.
            if (upXmYm != 0 && compara(upXm) && compara(upYm)
                    && (!BlocosTipos.semBorda(upXm) || !BlocosTipos.semBorda(upYm))) {
                int upA = AllChunks.getBlockTipo(xm, y, above);
                int upB = AllChunks.getBlockTipo(x, ym, above);
                int levelA = AllChunks.getBlockTipo(xm, y, z);
                int levelB = AllChunks.getBlockTipo(x, ym, z);
                if ((upA != 0 && upB != 0 || levelA != 0 && levelB != 0)
                        && !BlocosTipos.semBorda(levelB) && !BlocosTipos.semBorda(levelA)) {
                    // Corner indices for add2: 0 is the (x-1, y-1) corner, 1 is (x-1, y+1), 3 is
                    // (x+1, y-1) and 2 is (x+1, y+1).
                    add2(upXmYm, x, y, z, 0);
                }
            }

            if (upXmYp != 0 && compara(upXm) && compara(upYp)
                    && (!BlocosTipos.semBorda(upXm) || !BlocosTipos.semBorda(upYp))) {
                int upA = AllChunks.getBlockTipo(xm, y, above);
                int upB = AllChunks.getBlockTipo(x, yp, above);
                int levelA = AllChunks.getBlockTipo(xm, y, z);
                int levelB = AllChunks.getBlockTipo(x, yp, z);
                if ((upA != 0 && upB != 0 || levelA != 0 && levelB != 0)
                        && !BlocosTipos.semBorda(levelB) && !BlocosTipos.semBorda(levelA)) {
                    add2(upXmYp, x, y, z, 1);
                }
            }

            if (upXpYm != 0 && compara(upYm) && compara(upXp)
                    && (!BlocosTipos.semBorda(upYm) || !BlocosTipos.semBorda(upXp))) {
                int upA = AllChunks.getBlockTipo(xp, y, above);
                int upB = AllChunks.getBlockTipo(x, ym, above);
                int levelA = AllChunks.getBlockTipo(xp, y, z);
                int levelB = AllChunks.getBlockTipo(x, ym, z);
                if ((upA != 0 && upB != 0 || levelA != 0 && levelB != 0)
                        && !BlocosTipos.semBorda(levelB) && !BlocosTipos.semBorda(levelA)) {
                    add2(upXpYm, x, y, z, 3);
                }
            }

            if (upXpYp != 0 && compara(upXp) && compara(upYp)
                    && (!BlocosTipos.semBorda(upXp) || !BlocosTipos.semBorda(upYp))) {
                int upA = AllChunks.getBlockTipo(xp, y, above);
                int upB = AllChunks.getBlockTipo(x, yp, above);
                int levelA = AllChunks.getBlockTipo(xp, y, z);
                int levelB = AllChunks.getBlockTipo(x, yp, z);
                if ((upA != 0 && upB != 0 || levelA != 0 && levelB != 0)
                        && !BlocosTipos.semBorda(levelB) && !BlocosTipos.semBorda(levelA)) {
                    add2(upXpYp, x, y, z, 2);
                }
            }
        }
    }

    /**
     * escada holds ehEscada for this cell. 0 takes the block path (top face, slopes and up to four
     * walls); any other value takes the stair path, where 1 and every other value choose different
     * piece sets.
     */
    private static void add3dBloco(int tipo, int x, int y, int z, boolean top) {
        int escada = AllChunks.ehEscada(x, y, z);
        if (escada == 0) {
            // The top face and its slopes are drawn when the caller asked for them, or when
            // ehEscada is non-zero for the cell above, even if the top is otherwise hidden.
            if (top || AllChunks.ehEscada(x, y, z + 1) != 0) {
                // newShapes runs first and overwrites uv1..uv3 and vect1..vect3. That is why the
                // top-face values are set only after it returns.
                newShapes(tipo, x, y, z);
                int coluna = BlocosTipos.getColuna(tipo, z);
                int linha = BlocosTipos.getLinha(tipo, z);
                // Top-face UVs are inset by only text_offX2 (0.025 texel), not uvSet's half texel.
                // The two triangles share the diagonal from vertex (y*10-5, x*10+5) to (y*10+5,
                // x*10-5).
                uv1.set((float) (larguraX + larguraX * coluna - text_offX2), (float) (larguraY + larguraY * linha - text_offY2), 0.0F);
                uv2.set((float) (larguraX * coluna + text_offX2), (float) (larguraY + larguraY * linha - text_offY2), 0.0F);
                uv3.set((float) (larguraX * coluna + text_offX2), (float) (larguraY * linha + text_offY2), 0.0F);
                // Example: a block at world x 2, y 3, z 1 gives a top face over vertex x 25..35
                // and vertex y 15..25, at vertex z -10.
                float fy = y;
                float fx = x;
                float fz = -z;
                vect1.set(fy * tileSize - tileHalf, fx * tileSize + tileHalf, tileSize * fz);
                vect2.set(fy * tileSize + tileHalf, fx * tileSize + tileHalf, tileSize * fz);
                vect3.set(fy * tileSize + tileHalf, fx * tileSize - tileHalf, tileSize * fz);
                addTriangle(vect1, uv1.x, uv1.y, vect2, uv2.x, uv2.y, vect3, uv3.x, uv3.y, texID);
                uv1.set((float) (larguraX * coluna + text_offX2), (float) (larguraY * linha + text_offY2), 0.0F);
                uv2.set((float) (larguraX + larguraX * coluna - text_offX2), (float) (larguraY * linha + text_offY2), 0.0F);
                uv3.set((float) (larguraX + coluna * larguraX - text_offX2), (float) (larguraY + linha * larguraY - text_offY2), 0.0F);
                vect1.set(fy * tileSize + tileHalf, fx * tileSize - tileHalf, tileSize * fz);
                vect2.set(fy * tileSize - tileHalf, fx * tileSize - tileHalf, tileSize * fz);
                vect3.set(fy * tileSize - tileHalf, fx * tileSize + tileHalf, fz * tileSize);
                addTriangle(vect1, uv1.x, uv1.y, vect2, uv2.x, uv2.y, vect3, uv3.x, uv3.y, texID);
            }

            // A wall is added when the neighbouring cell on this layer is empty and either the
            // same neighbour on layer z-1 is open or this tipo is semBorda. The x-1, y-1 and y+1
            // walls add an ehEscada check on that neighbour: x-1 needs 0, y-1 anything but -1, y+1
            // anything but 1.
            int xp = x + 1;
            if (AllChunks.getBlockTipo(xp, y, z) == 0
                    && (compara(AllChunks.getBlockTipo(xp, y, z - 1)) || BlocosTipos.semBorda(tipo))) {
                addSul(tipo, x, y, z);
            }

            int xm = x - 1;
            if (AllChunks.getBlockTipo(xm, y, z) == 0
                    && (compara(AllChunks.getBlockTipo(xm, y, z - 1)) || BlocosTipos.semBorda(tipo))
                    && AllChunks.ehEscada(xm, y, z) == 0) {
                addNorte(tipo, x, y, z);
            }

            int ym = y - 1;
            if (AllChunks.getBlockTipo(x, ym, z) == 0
                    && (compara(AllChunks.getBlockTipo(x, ym, z - 1)) || BlocosTipos.semBorda(tipo))
                    && AllChunks.ehEscada(x, ym, z) != -1) {
                addEsq(tipo, x, y, z);
            }

            int yp = y + 1;
            if (AllChunks.getBlockTipo(x, yp, z) == 0
                    && (compara(AllChunks.getBlockTipo(x, yp, z - 1)) || BlocosTipos.semBorda(tipo))
                    && AllChunks.ehEscada(x, yp, z) != 1) {
                addDir(tipo, x, y, z);
            }
        } else {
            // The stair path draws no top face, no slopes and never the x-1 wall. coluna and linha
            // are read once here and shared by all the stair pieces.
            int coluna = BlocosTipos.getColuna(tipo, z);
            int linha = BlocosTipos.getLinha(tipo, z);
            int xp = x + 1;
            if (AllChunks.getBlockTipo(xp, y, z) == 0
                    && (compara(AllChunks.getBlockTipo(xp, y, z - 1)) || BlocosTipos.semBorda(tipo))) {
                addSul(tipo, x, y, z);
            }

            // ehEscada 1 gets the y-1 wall and the E pieces; any other non-zero value gets the y+1
            // wall and the D pieces. Each set runs Degraus, then Frente, then Topos.
            if (escada == 1) {
                int ym = y - 1;
                if (AllChunks.getBlockTipo(x, ym, z) == 0
                        && (compara(AllChunks.getBlockTipo(x, ym, z - 1)) || BlocosTipos.semBorda(tipo))
                        && AllChunks.ehEscada(x, ym, z) != -1) {
                    addEsq(tipo, x, y, z);
                }

                addStairsDegrausE(x, y, z, coluna, linha, texID);
                addStairsFrenteE(x, y, z, coluna, linha, texID);
                addStairToposE(x, y, z, coluna, linha, texID);
            } else {
                int yp = y + 1;
                if (AllChunks.getBlockTipo(x, yp, z) == 0
                        && (compara(AllChunks.getBlockTipo(x, yp, z - 1)) || BlocosTipos.semBorda(tipo))
                        && AllChunks.ehEscada(x, yp, z) != 1) {
                    addDir(tipo, x, y, z);
                }

                addStairsDegrausD(x, y, z, coluna, linha, texID);
                addStairsFrenteD(x, y, z, coluna, linha, texID);
                addStairToposD(x, y, z, coluna, linha, texID);
            }
        }
    }

    /**
     * All four triangles lie flat at vertex z -z*10; y and x below stand for y*10 and x*10. One is
     * the half of the cell on the (y-5, x+5) side of its diagonal. The others are (y+1.667,
     * x+1.667)-(y+5, x+5)-(y+5, x+1.667), (y+1.667, x-1.667)-(y-1.667, x-1.667)-(y+1.667, x+1.667)
     * and (y-5, x-5)-(y-1.667, x-1.667)-(y-1.667, x-5).
     */
    private static void addStairsDegrausE(int x, int y, int z, int coluna, int linha, int textureId) {
        uvSet(coluna, linha, false);
        float fy = y;
        float fx = x;
        float fz = -z;
        float size = tileSize;
        float half = tileHalf;
        vect1.set(fy * size - half, fx * size + half, size * fz);
        vect2.set(fy * size + half, fx * size + half, size * fz);
        vect3.set(fy * size - half, fx * size - half, size * fz);
        // uv3 is moved to (right, low v) so the first triangle's UVs follow its corners. The later
        // triangles shift UVs by 2/3 of a tile (larguraX*2/degraus) or by 1/3 of a tile.
        uv3.set((float) (larguraX * (coluna + 1) - text_offX), (float) (larguraY * linha + text_offY), 0.0F);
        addTriangle(vect1, uv1.x, uv1.y, vect2, uv2.x, uv2.y, vect3, uv3.x, uv3.y, textureId);
        uvSet(coluna, linha, true);
        vect1.set(fy * size + half - half * 2.0F / degraus, fx * size - half + half * 4.0F / degraus, size * fz);
        vect3.set(fy * size + half, fx * size - half + half * 4.0F / degraus, size * fz);
        vect2.set(fy * size + half, fx * size + half, size * fz);
        uv1.y += (float) larguraY * 2.0F / degraus;
        uv2.y += (float) larguraY * 2.0F / degraus;
        uv2.x -= (float) larguraX * 2.0F / degraus;
        addTriangle(vect1, uv2.x, uv1.y, vect2, uv1.x, uv3.y, vect3, uv1.x, uv2.y, textureId);
        uvSet(coluna, linha, true);
        uv1.y += (float) larguraY / degraus;
        uv2.y += (float) larguraY / degraus;
        uv3.y -= (float) larguraY / degraus;
        uv1.x += (float) larguraX * 2.0F / degraus;
        uv3.x -= (float) larguraX * 2.0F / degraus;
        uv2.x = uv3.x;
        vect1.set(fy * size + half - half * 2.0F / degraus, fx * size - half + half * 2.0F / degraus, size * fz);
        vect2.set(fy * size + half - half * 4.0F / degraus, fx * size - half + half * 2.0F / degraus, size * fz);
        vect3.set(fy * size + half - half * 2.0F / degraus, fx * size - half + half * 4.0F / degraus, size * fz);
        addTriangle(vect1, uv2.x, uv2.y, vect2, uv1.x, uv1.y, vect3, uv3.x, uv3.y, textureId);
        uvSet(coluna, linha, true);
        uv3.y -= (float) larguraY * 2.0F / degraus;
        uv1.x += (float) larguraX * 2.0F / degraus;
        vect2.set(fy * size + half - half * 4.0F / degraus, fx * size - half + half * 2.0F / degraus, size * fz);
        vect1.set(fy * size - half, fx * size - half, size * fz);
        vect3.set(fy * size + half - 4.0F * half / degraus, fx * size - half, fz * size);
        addTriangle(vect1, uv1.x, uv1.y, vect2, uv3.x, uv3.y, vect3, uv2.x, uv2.y, textureId);
    }

    /**
     * Three vertical pieces, each two triangles from vertex z -z*10 to -(z-1)*10. They stand on
     * the vertex-y plane x*10-5 over vertex x y*10-5..y*10+1.667, on x*10-1.667 over
     * y*10-1.667..y*10+1.667, and on x*10+1.667 over y*10+1.667..y*10+5.
     */
    private static void addStairToposE(int x, int y, int z, int coluna, int linha, int textureId) {
        uvSet(coluna, linha, false);
        uv2.x += (float) larguraX * 2.0F / degraus;
        uv3.x += (float) larguraX * 2.0F / degraus;
        float fy = y;
        float fx = x;
        float fz = -z;
        float fzUp = -(z - 1);
        float size = tileSize;
        float half = tileHalf;
        vect3.set(fy * size - half, fx * size - half, size * fz);
        vect2.set(fy * size - half, fx * size - half, size * fzUp);
        vect1.set(fy * size + half - half * 4.0F / degraus, fx * size - half, size * fzUp);
        addTriangle(vect1, uv1.x, uv1.y, vect2, uv2.x, uv2.y, vect3, uv3.x, uv3.y, textureId);
        uvSet(coluna, linha, true);
        uv1.x += (float) larguraX * 2.0F / degraus;
        vect3.set(fy * size + half - half * 4.0F / degraus, fx * size - half, size * fzUp);
        vect2.set(fy * size + half - half * 4.0F / degraus, fx * size - half, size * fz);
        vect1.set(fy * size - half, fx * size - half, size * fz);
        addTriangle(vect1, uv1.x, uv1.y, vect2, uv2.x, uv2.y, vect3, uv3.x, uv3.y, textureId);
        uvSet(coluna, linha, false);
        uv1.x -= (float) larguraX / degraus;
        uv2.x += (float) larguraX / degraus;
        uv3.x += (float) larguraX / degraus;
        vect3.set(fy * size - half + half * 2.0F / degraus, fx * size + half - half * 4.0F / degraus, size * fz);
        vect2.set(fy * size - half + half * 2.0F / degraus, fx * size + half - half * 4.0F / degraus, size * fzUp);
        vect1.set(fy * size + half - half * 2.0F / degraus, fx * size + half - half * 4.0F / degraus, size * fzUp);
        addTriangle(vect1, uv1.x, uv1.y, vect2, uv2.x, uv2.y, vect3, uv3.x, uv3.y, textureId);
        uvSet(coluna, linha, true);
        uv1.x += (float) larguraX / degraus;
        uv2.x -= (float) larguraX / degraus;
        uv3.x -= (float) larguraX / degraus;
        vect3.set(fy * size + half - half * 2.0F / degraus, fx * size + half - half * 4.0F / degraus, size * fzUp);
        vect2.set(fy * size + half - half * 2.0F / degraus, fx * size + half - half * 4.0F / degraus, size * fz);
        vect1.set(fy * size - half + half * 2.0F / degraus, fx * size + half - half * 4.0F / degraus, size * fz);
        addTriangle(vect1, uv1.x, uv1.y, vect2, uv2.x, uv2.y, vect3, uv3.x, uv3.y, textureId);
        uvSet(coluna, linha, false);
        uv1.x -= (float) larguraX * 2.0F / degraus;
        vect3.set(fy * size - half + half * 4.0F / degraus, fx * size + half - half * 2.0F / degraus, size * fz);
        vect2.set(fy * size - half + half * 4.0F / degraus, fx * size + half - half * 2.0F / degraus, size * fzUp);
        vect1.set(fy * size + half, fx * size + half - half * 2.0F / degraus, size * fzUp);
        addTriangle(vect1, uv1.x, uv1.y, vect2, uv2.x, uv2.y, vect3, uv3.x, uv3.y, textureId);
        uvSet(coluna, linha, true);
        uv2.x -= (float) larguraX * 2.0F / degraus;
        uv3.x -= (float) larguraX * 2.0F / degraus;
        vect3.set(fy * size + half, fx * size + half - half * 2.0F / degraus, fzUp * size);
        vect2.set(fy * size + half, fx * size + half - half * 2.0F / degraus, size * fz);
        vect1.set(fy * size - half + 4.0F * half / degraus, fx * size + half - half * 2.0F / degraus, fz * size);
        addTriangle(vect1, uv1.x, uv1.y, vect2, uv2.x, uv2.y, vect3, uv3.x, uv3.y, textureId);
    }

    /**
     * Three vertical pieces from vertex z -z*10 to -(z-1)*10, on vertex-x planes. They are y*10+5
     * over vertex y x*10+1.667..x*10+5, y*10+1.667 over x*10-1.667..x*10+1.667, and y*10-1.667
     * over x*10-5..x*10-1.667. With the Topos pieces they step across the cell in thirds.
     */
    private static void addStairsFrenteE(int x, int y, int z, int coluna, int linha, int textureId) {
        uvSet(coluna, linha, true);
        uv2.y += (float) larguraY * 2.0F / degraus;
        uv1.y += (float) larguraY * 2.0F / degraus;
        float fy = y;
        float fx = x;
        float fz = -z;
        float fzUp = -(z - 1);
        float size = tileSize;
        float half = tileHalf;
        vect1.set(fy * size + half, fx * size - half + half * 4.0F / degraus, size * fzUp);
        vect3.set(fy * size + half, fx * size + half, size * fzUp);
        vect2.set(fy * size + half, fx * size - half + half * 4.0F / degraus, size * fz);
        addTriangle(vect1, uv2.x, uv2.y, vect2, uv1.x, uv1.y, vect3, uv3.x, uv3.y, textureId);
        uvSet(coluna, linha, false);
        uv3.y += (float) larguraY * 2.0F / degraus;
        vect1.set(fy * size + half, fx * size + half, size * fz);
        vect3.set(fy * size + half, fx * size - half + half * 4.0F / degraus, size * fz);
        vect2.set(fy * size + half, fx * size + half, size * fzUp);
        addTriangle(vect1, uv2.x, uv2.y, vect2, uv1.x, uv1.y, vect3, uv3.x, uv3.y, textureId);
        uvSet(coluna, linha, true);
        uv2.y += (float) larguraY / degraus;
        uv1.y += (float) larguraY / degraus;
        uv3.y -= (float) larguraY / degraus;
        vect1.set(fy * size - half + half * 4.0F / degraus, fx * size - half + half * 2.0F / degraus, size * fzUp);
        vect3.set(fy * size - half + half * 4.0F / degraus, fx * size + half - half * 2.0F / degraus, size * fzUp);
        vect2.set(fy * size - half + half * 4.0F / degraus, fx * size - half + half * 2.0F / degraus, size * fz);
        addTriangle(vect1, uv2.x, uv2.y, vect2, uv1.x, uv1.y, vect3, uv3.x, uv3.y, textureId);
        uvSet(coluna, linha, false);
        uv2.y -= (float) larguraY / degraus;
        uv1.y -= (float) larguraY / degraus;
        uv3.y += (float) larguraY / degraus;
        vect1.set(fy * size - half + half * 4.0F / degraus, fx * size + half - half * 2.0F / degraus, size * fz);
        vect3.set(fy * size - half + half * 4.0F / degraus, fx * size - half + half * 2.0F / degraus, size * fz);
        vect2.set(fy * size - half + half * 4.0F / degraus, fx * size + half - half * 2.0F / degraus, size * fzUp);
        addTriangle(vect1, uv2.x, uv2.y, vect2, uv1.x, uv1.y, vect3, uv3.x, uv3.y, textureId);
        uvSet(coluna, linha, true);
        uv3.y -= (float) larguraY * 2.0F / degraus;
        vect1.set(fy * size - half + half * 2.0F / degraus, fx * size - half, size * fzUp);
        vect3.set(fy * size - half + half * 2.0F / degraus, fx * size + half - half * 4.0F / degraus, size * fzUp);
        vect2.set(fy * size - half + half * 2.0F / degraus, fx * size - half, size * fz);
        addTriangle(vect1, uv2.x, uv2.y, vect2, uv1.x, uv1.y, vect3, uv3.x, uv3.y, textureId);
        uvSet(coluna, linha, false);
        uv2.y -= (float) larguraY * 2.0F / degraus;
        uv1.y -= (float) larguraY * 2.0F / degraus;
        vect1.set(fy * size - half + half * 2.0F / degraus, fx * size + half - half * 4.0F / degraus, size * fz);
        vect3.set(fy * size - half + half * 2.0F / degraus, fx * size - half, fz * size);
        vect2.set(fy * size - half + 2.0F * half / degraus, fx * size + half - half * 4.0F / degraus, fzUp * size);
        addTriangle(vect1, uv2.x, uv2.y, vect2, uv1.x, uv1.y, vect3, uv3.x, uv3.y, textureId);
    }

    /**
     * All four triangles lie flat at vertex z -z*10, with y and x standing for y*10 and x*10. One
     * is the half of the cell on the (y+5, x+5) side of its diagonal. The others are (y-1.667,
     * x+1.667)-(y-5, x+1.667)-(y-5, x+5), (y+1.667, x-1.667)-(y-1.667, x-1.667)-(y-1.667, x+1.667)
     * and (y+5, x-5)-(y+1.667, x-5)-(y+1.667, x-1.667).
     */
    private static void addStairsDegrausD(int x, int y, int z, int coluna, int linha, int textureId) {
        uvSet(coluna, linha, false);
        float fy = y;
        float fx = x;
        float fz = -z;
        float size = tileSize;
        float half = tileHalf;
        vect1.set(fy * size - half, fx * size + half, size * fz);
        vect2.set(fy * size + half, fx * size + half, size * fz);
        vect3.set(fy * size + half, fx * size - half, size * fz);
        addTriangle(vect1, uv1.x, uv1.y, vect2, uv2.x, uv2.y, vect3, uv3.x, uv3.y, textureId);
        uvSet(coluna, linha, true);
        vect1.set(fy * size + half - half * 4.0F / degraus, fx * size - half + half * 4.0F / degraus, size * fz);
        vect2.set(fy * size - half, fx * size - half + half * 4.0F / degraus, size * fz);
        vect3.set(fy * size - half, fx * size + half, size * fz);
        uv1.y += (float) larguraY * 2.0F / degraus;
        uv2.y += (float) larguraY * 2.0F / degraus;
        uv1.x += (float) larguraX * 2.0F / degraus;
        addTriangle(vect1, uv1.x, uv1.y, vect2, uv2.x, uv2.y, vect3, uv3.x, uv3.y, textureId);
        uvSet(coluna, linha, true);
        uv1.y += (float) larguraY / degraus;
        uv2.y += (float) larguraY / degraus;
        uv3.y -= (float) larguraY / degraus;
        uv1.x += (float) larguraX / degraus;
        uv3.x -= (float) larguraX / degraus;
        uv2.x -= (float) larguraX / degraus;
        vect3.set(fy * size + half - half * 4.0F / degraus, fx * size - half + half * 4.0F / degraus, size * fz);
        vect1.set(fy * size + half - half * 2.0F / degraus, fx * size - half + half * 2.0F / degraus, size * fz);
        vect2.set(fy * size + half - 4.0F * half / degraus, fx * size - half + half * 2.0F / degraus, size * fz);
        addTriangle(vect1, uv1.x, uv1.y, vect2, uv2.x, uv2.y, vect3, uv3.x, uv3.y, textureId);
        uvSet(coluna, linha, true);
        uv3.y -= (float) larguraY * 2.0F / degraus;
        uv3.x -= (float) larguraX * 2.0F / degraus;
        uv2.x -= (float) larguraX * 2.0F / degraus;
        vect3.set(fy * size + half - half * 2.0F / degraus, fx * size - half + half * 2.0F / degraus, size * fz);
        vect1.set(fy * size + half, fx * size - half, size * fz);
        vect2.set(fy * size + half - 2.0F * half / degraus, fx * size - half, fz * size);
        addTriangle(vect1, uv1.x, uv1.y, vect2, uv2.x, uv2.y, vect3, uv3.x, uv3.y, textureId);
    }

    /**
     * Three vertical pieces from vertex z -z*10 to -(z-1)*10, on vertex-y planes. They are
     * x*10+1.667 over vertex x y*10-5..y*10+1.667, x*10-1.667 over y*10-1.667..y*10+1.667, and
     * x*10-5 over y*10+1.667..y*10+5.
     */
    private static void addStairToposD(int x, int y, int z, int coluna, int linha, int textureId) {
        uvSet(coluna, linha, false);
        uv2.x += (float) larguraX * 2.0F / degraus;
        uv3.x += (float) larguraX * 2.0F / degraus;
        float fy = y;
        float fx = x;
        float fz = -z;
        float fzUp = -(z - 1);
        float size = tileSize;
        float half = tileHalf;
        vect3.set(fy * size - half, fx * size + half - half * 2.0F / degraus, size * fz);
        vect2.set(fy * size - half, fx * size + half - half * 2.0F / degraus, size * fzUp);
        vect1.set(fy * size + half - half * 4.0F / degraus, fx * size + half - half * 2.0F / degraus, size * fzUp);
        addTriangle(vect1, uv1.x, uv1.y, vect2, uv2.x, uv2.y, vect3, uv3.x, uv3.y, textureId);
        uvSet(coluna, linha, true);
        uv1.x += (float) larguraX * 2.0F / degraus;
        vect3.set(fy * size + half - half * 4.0F / degraus, fx * size + half - half * 2.0F / degraus, size * fzUp);
        vect2.set(fy * size + half - half * 4.0F / degraus, fx * size + half - half * 2.0F / degraus, size * fz);
        vect1.set(fy * size - half, fx * size + half - half * 2.0F / degraus, size * fz);
        addTriangle(vect1, uv1.x, uv1.y, vect2, uv2.x, uv2.y, vect3, uv3.x, uv3.y, textureId);
        uvSet(coluna, linha, false);
        uv1.x -= (float) larguraX / degraus;
        uv2.x += (float) larguraX / degraus;
        uv3.x += (float) larguraX / degraus;
        vect3.set(fy * size - half + half * 2.0F / degraus, fx * size + half - half * 4.0F / degraus, size * fz);
        vect2.set(fy * size - half + half * 2.0F / degraus, fx * size + half - half * 4.0F / degraus, size * fzUp);
        vect1.set(fy * size + half - half * 2.0F / degraus, fx * size + half - half * 4.0F / degraus, size * fzUp);
        addTriangle(vect1, uv1.x, uv1.y, vect2, uv2.x, uv2.y, vect3, uv3.x, uv3.y, textureId);
        uvSet(coluna, linha, true);
        uv1.x += (float) larguraX / degraus;
        uv2.x -= (float) larguraX / degraus;
        uv3.x -= (float) larguraX / degraus;
        vect3.set(fy * size + half - half * 2.0F / degraus, fx * size + half - half * 4.0F / degraus, size * fzUp);
        vect2.set(fy * size + half - half * 2.0F / degraus, fx * size + half - half * 4.0F / degraus, size * fz);
        vect1.set(fy * size - half + half * 2.0F / degraus, fx * size + half - half * 4.0F / degraus, size * fz);
        addTriangle(vect1, uv1.x, uv1.y, vect2, uv2.x, uv2.y, vect3, uv3.x, uv3.y, textureId);
        uvSet(coluna, linha, false);
        uv1.x -= (float) larguraX * 2.0F / degraus;
        vect3.set(fy * size - half + half * 4.0F / degraus, fx * size - half, size * fz);
        vect2.set(fy * size - half + half * 4.0F / degraus, fx * size - half, size * fzUp);
        vect1.set(fy * size + half, fx * size - half, size * fzUp);
        addTriangle(vect1, uv1.x, uv1.y, vect2, uv2.x, uv2.y, vect3, uv3.x, uv3.y, textureId);
        uvSet(coluna, linha, true);
        uv2.x -= (float) larguraX * 2.0F / degraus;
        uv3.x -= (float) larguraX * 2.0F / degraus;
        vect3.set(fy * size + half, fx * size - half, fzUp * size);
        vect2.set(fy * size + half, fx * size - half, size * fz);
        vect1.set(fy * size - half + 4.0F * half / degraus, fx * size - half, fz * size);
        addTriangle(vect1, uv1.x, uv1.y, vect2, uv2.x, uv2.y, vect3, uv3.x, uv3.y, textureId);
    }

    /**
     * Three vertical pieces from vertex z -z*10 to -(z-1)*10, on vertex-x planes. They are y*10-5
     * over vertex y x*10+1.667..x*10+5, y*10-1.667 over x*10-1.667..x*10+1.667, and y*10+1.667
     * over x*10-5..x*10-1.667.
     */
    private static void addStairsFrenteD(int x, int y, int z, int coluna, int linha, int textureId) {
        uvSet(coluna, linha, true);
        uv2.y += (float) larguraY * 2.0F / degraus;
        uv1.y += (float) larguraY * 2.0F / degraus;
        float fy = y;
        float fx = x;
        float fz = -z;
        float fzUp = -(z - 1);
        float size = tileSize;
        float half = tileHalf;
        vect1.set(fy * size - half, fx * size - half + half * 4.0F / degraus, size * fzUp);
        vect2.set(fy * size - half, fx * size + half, size * fzUp);
        vect3.set(fy * size - half, fx * size - half + half * 4.0F / degraus, size * fz);
        addTriangle(vect1, uv2.x, uv2.y, vect2, uv3.x, uv3.y, vect3, uv1.x, uv1.y, textureId);
        uvSet(coluna, linha, false);
        uv3.y += (float) larguraY * 2.0F / degraus;
        vect1.set(fy * size - half, fx * size + half, size * fz);
        vect2.set(fy * size - half, fx * size - half + half * 4.0F / degraus, size * fz);
        vect3.set(fy * size - half, fx * size + half, size * fzUp);
        addTriangle(vect1, uv2.x, uv2.y, vect2, uv3.x, uv3.y, vect3, uv1.x, uv1.y, textureId);
        uvSet(coluna, linha, true);
        uv2.y += (float) larguraY / degraus;
        uv1.y += (float) larguraY / degraus;
        uv3.y -= (float) larguraY / degraus;
        vect1.set(fy * size - half + half * 2.0F / degraus, fx * size - half + half * 2.0F / degraus, size * fzUp);
        vect2.set(fy * size - half + half * 2.0F / degraus, fx * size + half - half * 2.0F / degraus, size * fzUp);
        vect3.set(fy * size - half + half * 2.0F / degraus, fx * size - half + half * 2.0F / degraus, size * fz);
        addTriangle(vect1, uv2.x, uv2.y, vect2, uv3.x, uv3.y, vect3, uv1.x, uv1.y, textureId);
        uvSet(coluna, linha, false);
        uv2.y -= (float) larguraY / degraus;
        uv1.y -= (float) larguraY / degraus;
        uv3.y += (float) larguraY / degraus;
        vect1.set(fy * size - half + half * 2.0F / degraus, fx * size + half - half * 2.0F / degraus, size * fz);
        vect2.set(fy * size - half + half * 2.0F / degraus, fx * size - half + half * 2.0F / degraus, size * fz);
        vect3.set(fy * size - half + half * 2.0F / degraus, fx * size + half - half * 2.0F / degraus, size * fzUp);
        addTriangle(vect1, uv2.x, uv2.y, vect2, uv3.x, uv3.y, vect3, uv1.x, uv1.y, textureId);
        uvSet(coluna, linha, true);
        uv3.y -= (float) larguraY * 2.0F / degraus;
        vect1.set(fy * size - half + half * 4.0F / degraus, fx * size - half, size * fzUp);
        vect2.set(fy * size - half + half * 4.0F / degraus, fx * size + half - half * 4.0F / degraus, size * fzUp);
        vect3.set(fy * size - half + half * 4.0F / degraus, fx * size - half, size * fz);
        addTriangle(vect1, uv2.x, uv2.y, vect2, uv3.x, uv3.y, vect3, uv1.x, uv1.y, textureId);
        uvSet(coluna, linha, false);
        uv2.y -= (float) larguraY * 2.0F / degraus;
        uv1.y -= (float) larguraY * 2.0F / degraus;
        vect1.set(fy * size - half + half * 4.0F / degraus, fx * size + half - half * 4.0F / degraus, size * fz);
        vect2.set(fy * size - half + half * 4.0F / degraus, fx * size - half, fz * size);
        vect3.set(fy * size - half + half * 4.0F / degraus, fx * size + half - half * 4.0F / degraus, fzUp * size);
        addTriangle(vect1, uv2.x, uv2.y, vect2, uv3.x, uv3.y, vect3, uv1.x, uv1.y, textureId);
    }

    /**
     * Wall on the vertex-x plane y*10-5, the y-1 side of the cell. It spans vertex y x*10±5 and
     * vertex z -z*10 to -(z-1)*10, as two triangles using both halves of the tile.
     */
    private static void addEsq(int tipo, int x, int y, int z) {
        int coluna = BlocosTipos.getColuna(tipo, z);
        int linha = BlocosTipos.getLinha(tipo, z);
        float fy = y;
        float fx = x;
        float fzUp = -(z - 1);
        float fz = -z;
        vect1.set(fy * tileSize - tileHalf, fx * tileSize - tileHalf, tileSize * fzUp);
        vect2.set(fy * tileSize - tileHalf, fx * tileSize + tileHalf, tileSize * fzUp);
        vect3.set(fy * tileSize - tileHalf, fx * tileSize - tileHalf, tileSize * fz);
        // Side texture column: +3 when hadDifferentSides, then +1 when isTwoSided. A type with
        // both flags reads the tile 4 columns right of its base.
        if (BlocosTipos.hadDifferentSides(tipo)) {
            coluna += 3;
        }

        if (BlocosTipos.isTwoSided(tipo)) {
            coluna++;
        }

        uvSet(coluna, linha, true);
        addTriangle(vect1, uv2.x, uv2.y, vect2, uv3.x, uv3.y, vect3, uv1.x, uv1.y, texID);
        uvSet(coluna, linha, false);
        vect1.set(fy * tileSize - tileHalf, fx * tileSize + tileHalf, tileSize * fz);
        vect2.set(fy * tileSize - tileHalf, fx * tileSize - tileHalf, fz * tileSize);
        vect3.set(fy * tileSize - tileHalf, fx * tileSize + tileHalf, fzUp * tileSize);
        addTriangle(vect1, uv2.x, uv2.y, vect2, uv3.x, uv3.y, vect3, uv1.x, uv1.y, texID);
    }

    /**
     * Wall on the vertex-x plane y*10+5, the y+1 side, with the same span and column offsets as
     * addEsq.
     */
    private static void addDir(int tipo, int x, int y, int z) {
        int coluna = BlocosTipos.getColuna(tipo, z);
        int linha = BlocosTipos.getLinha(tipo, z);
        float fy = y;
        float fx = x;
        float fz = -z;
        float fzUp = -(z - 1);
        vect1.set(fy * tileSize + tileHalf, fx * tileSize - tileHalf, tileSize * fz);
        vect2.set(fy * tileSize + tileHalf, fx * tileSize + tileHalf, tileSize * fzUp);
        vect3.set(fy * tileSize + tileHalf, fx * tileSize - tileHalf, tileSize * fzUp);
        if (BlocosTipos.hadDifferentSides(tipo)) {
            coluna += 3;
        }

        if (BlocosTipos.isTwoSided(tipo)) {
            coluna++;
        }

        uvSet(coluna, linha, true);
        addTriangle(vect1, uv1.x, uv1.y, vect2, uv3.x, uv3.y, vect3, uv2.x, uv2.y, texID);
        uvSet(coluna, linha, false);
        vect1.set(fy * tileSize + tileHalf, fx * tileSize + tileHalf, fzUp * tileSize);
        vect2.set(fy * tileSize + tileHalf, fx * tileSize - tileHalf, tileSize * fz);
        vect3.set(fy * tileSize + tileHalf, fx * tileSize + tileHalf, fz * tileSize);
        addTriangle(vect1, uv1.x, uv1.y, vect2, uv3.x, uv3.y, vect3, uv2.x, uv2.y, texID);
    }

    /**
     * Wall on the vertex-y plane x*10+5, the x+1 side, spanning vertex x y*10±5 over the same
     * depth as the other walls.
     */
    private static void addSul(int tipo, int x, int y, int z) {
        int coluna = BlocosTipos.getColuna(tipo, z);
        int linha = BlocosTipos.getLinha(tipo, z);
        float fy = y;
        float fx = x;
        float fz = -z;
        float fzUp = -(z - 1);
        vect1.set(fy * tileSize - tileHalf, fx * tileSize + tileHalf, tileSize * fz);
        vect2.set(fy * tileSize - tileHalf, fx * tileSize + tileHalf, tileSize * fzUp);
        vect3.set(fy * tileSize + tileHalf, fx * tileSize + tileHalf, tileSize * fzUp);
        // Column +2 when hadDifferentDown, then +1 when isTwoSided, so at most 3 columns right.
        if (BlocosTipos.hadDifferentDown(tipo)) {
            coluna += 2;
        }

        if (BlocosTipos.isTwoSided(tipo)) {
            coluna++;
        }

        uvSet(coluna, linha, false);
        addTriangle(vect1, uv3.x, uv3.y, vect2, uv2.x, uv2.y, vect3, uv1.x, uv1.y, texID);
        uvSet(coluna, linha, true);
        vect1.set(fy * tileSize + tileHalf, fx * tileSize + tileHalf, fzUp * tileSize);
        vect2.set(fy * tileSize + tileHalf, fx * tileSize + tileHalf, tileSize * fz);
        vect3.set(fy * tileSize - tileHalf, fx * tileSize + tileHalf, fz * tileSize);
        addTriangle(vect1, uv3.x, uv3.y, vect2, uv2.x, uv2.y, vect3, uv1.x, uv1.y, texID);
    }

    /**
     * Wall on the vertex-y plane x*10-5, the x-1 side. Its column moves +1 for hadDifferentUp and
     * +1 for isTwoSided, so at most 2.
     */
    private static void addNorte(int tipo, int x, int y, int z) {
        int coluna = BlocosTipos.getColuna(tipo, z);
        int linha = BlocosTipos.getLinha(tipo, z);
        float fy = y;
        float fx = x;
        float fz = -z;
        float fzUp = -(z - 1);
        vect3.set(fy * tileSize - tileHalf, fx * tileSize - tileHalf, tileSize * fz);
        vect2.set(fy * tileSize - tileHalf, fx * tileSize - tileHalf, tileSize * fzUp);
        vect1.set(fy * tileSize + tileHalf, fx * tileSize - tileHalf, tileSize * fzUp);
        if (BlocosTipos.hadDifferentUp(tipo)) {
            coluna++;
        }

        if (BlocosTipos.isTwoSided(tipo)) {
            coluna++;
        }

        uvSet(coluna, linha, false);
        addTriangle(vect1, uv1.x, uv1.y, vect2, uv2.x, uv2.y, vect3, uv3.x, uv3.y, texID);
        uvSet(coluna, linha, true);
        vect3.set(fy * tileSize + tileHalf, fx * tileSize - tileHalf, fzUp * tileSize);
        vect2.set(fy * tileSize + tileHalf, fx * tileSize - tileHalf, tileSize * fz);
        vect1.set(fy * tileSize - tileHalf, fx * tileSize - tileHalf, fz * tileSize);
        addTriangle(vect1, uv1.x, uv1.y, vect2, uv2.x, uv2.y, vect3, uv3.x, uv3.y, texID);
    }

    /**
     * Slope along one edge, from layer z+1 down to this block's top, as two triangles covering the
     * full 10-unit edge. The texture is the neighbour's layer-z+1 tile, 2 columns right when
     * hadDifferentDown. side 0 is x-1, 1 is y+1, 2 is x+1, 3 is y-1. Example, side 0 at x 0, z 0:
     * the upper edge runs along vertex y -5 at vertex z -10, the foot along vertex y -2.6 at
     * vertex z 0.
     */
    private static void add1(int tipo, int x, int y, int z, int side) {
        if (!BlocosTipos.semBorda(tipo)) {
            int above = z + 1;
            int coluna = BlocosTipos.getColuna(tipo, above);
            int linha = BlocosTipos.getLinha(tipo, above);
            if (BlocosTipos.hadDifferentDown(tipo)) {
                coluna += 2;
            }

            float fy = y;
            float fx = x;
            float fz = -z;
            float fzAbove = -above;
            uvSet(coluna, linha, false);
            if (side == 0) {
                vect1.set(fy * tileSize - tileHalf, x * tileSize - tileHalf, -above * tileSize);
                float fxNext = x + 1;
                vect2.set(fy * tileSize - tileHalf, fxNext * tileSize - tileHalf * 2.0F - tileHeight, tileSize * fz);
                vect3.set(fy * tileSize + tileHalf, fxNext * tileSize - tileHalf * 2.0F - tileHeight, fz * tileSize);
                addTriangle(vect1, uv3.x, uv3.y, vect2, uv2.x, uv2.y, vect3, uv1.x, uv1.y, texID);
            }

            if (side == 1) {
                vect1.set(fy * tileSize + tileHeight, fx * tileSize - tileHalf, tileSize * fz);
                vect2.set(fy * tileSize + tileHeight, fx * tileSize + tileHalf, fz * tileSize);
                vect3.set((y + 1) * tileSize - tileHalf, fx * tileSize + tileHalf, -above * tileSize);
                addTriangle(vect1, uv1.x, uv1.y, vect2, uv2.x, uv2.y, vect3, uv3.x, uv3.y, texID);
            }

            if (side == 2) {
                vect3.set(fy * tileSize - tileHalf, (x + 1) * tileSize - tileHalf, -above * tileSize);
                vect2.set(fy * tileSize - tileHalf, fx * tileSize + tileHeight, tileSize * fz);
                vect1.set(fy * tileSize + tileHalf, fx * tileSize + tileHeight, fz * tileSize);
                addTriangle(vect1, uv1.x, uv1.y, vect2, uv2.x, uv2.y, vect3, uv3.x, uv3.y, texID);
            }

            if (side == 3) {
                float fyNext = y + 1;
                vect3.set(fyNext * tileSize - tileHalf * 2.0F - tileHeight, fx * tileSize - tileHalf, tileSize * fz);
                vect2.set(fyNext * tileSize - tileHalf * 2.0F - tileHeight, fx * tileSize + tileHalf, fz * tileSize);
                vect1.set(y * tileSize - tileHalf, fx * tileSize + tileHalf, -above * tileSize);
                addTriangle(vect1, uv3.x, uv3.y, vect2, uv2.x, uv2.y, vect3, uv1.x, uv1.y, texID);
            }

            // The second triangle of each side completes the quad with the other UV half; only one
            // of its vertices lies on the foot line.
            uvSet(coluna, linha, true);
            if (side == 0) {
                vect1.set(fy * tileSize + tileHalf, (x + 1) * tileSize - tileHalf * 2.0F - tileHeight, -z * tileSize);
                vect2.set(fy * tileSize + tileHalf, fx * tileSize - tileHalf, tileSize * fzAbove);
                vect3.set(fy * tileSize - tileHalf, fx * tileSize - tileHalf, fzAbove * tileSize);
                addTriangle(vect1, uv3.x, uv3.y, vect2, uv2.x, uv2.y, vect3, uv1.x, uv1.y, texID);
            }

            if (side == 1) {
                float fyNext = y + 1;
                vect1.set(fyNext * tileSize - tileHalf, fx * tileSize + tileHalf, tileSize * fzAbove);
                vect2.set(fyNext * tileSize - tileHalf, fx * tileSize - tileHalf, fzAbove * tileSize);
                vect3.set(y * tileSize + tileHeight, fx * tileSize - tileHalf, -z * tileSize);
                addTriangle(vect1, uv1.x, uv1.y, vect2, uv2.x, uv2.y, vect3, uv3.x, uv3.y, texID);
            }

            if (side == 2) {
                vect3.set(fy * tileSize + tileHalf, x * tileSize + tileHeight, -z * tileSize);
                float fxNext = x + 1;
                vect2.set(fy * tileSize + tileHalf, fxNext * tileSize - tileHalf, tileSize * fzAbove);
                vect1.set(fy * tileSize - tileHalf, fxNext * tileSize - tileHalf, fzAbove * tileSize);
                addTriangle(vect1, uv1.x, uv1.y, vect2, uv2.x, uv2.y, vect3, uv3.x, uv3.y, texID);
            }

            if (side == 3) {
                vect3.set(fy * tileSize - tileHalf, fx * tileSize + tileHalf, tileSize * fzAbove);
                vect2.set(fy * tileSize - tileHalf, fx * tileSize - tileHalf, fzAbove * tileSize);
                vect1.set((y + 1) * tileSize - 2.0F * tileHalf - tileHeight, fx * tileSize - tileHalf, -z * tileSize);
                addTriangle(vect1, uv3.x, uv3.y, vect2, uv2.x, uv2.y, vect3, uv1.x, uv1.y, texID);
            }
        }
    }

    /**
     * One triangle filling a diagonal corner. Two points sit on this layer 2.4 units from the
     * corner, on the foot lines of the adjacent slopes, and one sits at the cell corner on layer
     * z+1. Example, corner 0 at x 0, y 0, z 0, in vertex x, y, z: (-5, -2.6, 0), (-5, -5, -10),
     * (-2.6, -5, 0).
     */
    private static void add2(int tipo, int x, int y, int z, int corner) {
        if (!BlocosTipos.semBorda(tipo)) {
            int above = z + 1;
            int coluna = BlocosTipos.getColuna(tipo, above);
            int linha = BlocosTipos.getLinha(tipo, above);
            // The texture comes from the diagonal neighbour's layer-z+1 tile, 2 columns right when
            // hadDifferentDown. Only the first uvSet half is used.
            uvSet(BlocosTipos.hadDifferentDown(tipo) ? coluna + 2 : coluna, linha, false);
            float fy = y;
            float fx = x;
            float fz = -z;
            if (corner == 0) {
                vect3.set(fy * tileSize - tileHalf, fx * tileSize - tileHeight, tileSize * fz);
                vect2.set(fy * tileSize - tileHalf, fx * tileSize - tileHalf, -above * tileSize);
                vect1.set(fy * tileSize - tileHeight, fx * tileSize - tileHalf, fz * tileSize);
                addTriangle(vect1, uv1.x, uv1.y, vect2, uv3.x, uv3.y, vect3, uv2.x, uv2.y, texID);
            }

            if (corner == 1) {
                vect1.set(fy * tileSize + tileHalf, fx * tileSize - tileHeight, tileSize * fz);
                vect2.set(fy * tileSize + tileHalf, fx * tileSize - tileHalf, -above * tileSize);
                vect3.set(fy * tileSize + tileHeight, fx * tileSize - tileHalf, fz * tileSize);
                addTriangle(vect1, uv1.x, uv1.y, vect2, uv3.x, uv3.y, vect3, uv2.x, uv2.y, texID);
            }

            if (corner == 2) {
                vect3.set(fy * tileSize + tileHalf, fx * tileSize + tileHeight, tileSize * fz);
                vect2.set(fy * tileSize + tileHalf, fx * tileSize + tileHalf, -above * tileSize);
                vect1.set(fy * tileSize + tileHeight, fx * tileSize + tileHalf, fz * tileSize);
                addTriangle(vect1, uv1.x, uv1.y, vect2, uv3.x, uv3.y, vect3, uv2.x, uv2.y, texID);
            }

            if (corner == 3) {
                vect1.set(fy * tileSize - tileHalf, fx * tileSize + tileHeight, tileSize * fz);
                vect2.set(fy * tileSize - tileHalf, fx * tileSize + tileHalf, -above * tileSize);
                vect3.set(fy * tileSize - tileHeight, fx * tileSize + tileHalf, fz * tileSize);
                addTriangle(vect1, uv1.x, uv1.y, vect2, uv3.x, uv3.y, vect3, uv2.x, uv2.y, texID);
            }
        }
    }

    private static void add2_flat(int tipo, int x, int y, int z, int corner) {
        if (!BlocosTipos.semBorda(tipo)) {
            int above = z + 1;
            int coluna = BlocosTipos.getColuna(tipo, above);
            int linha = BlocosTipos.getLinha(tipo, above);
            uvSet(BlocosTipos.hadDifferentDown(tipo) ? coluna + 2 : coluna, linha, false);
            float fy = y;
            float fx = x;
            float fz = -z;
            if (corner == 2) {
                vect3.set(fy * tileSize + tileHalf, fx * tileSize + tileHalf, tileSize * fz);
                vect2.set(fy * tileSize + tileHalf, fx * tileSize + tileHalf, -above * tileSize);
                vect1.set(fy * tileSize + tileHeight, fx * tileSize + tileHalf, fz * tileSize);
                addTriangle(vect1, uv1.x, uv1.y, vect2, uv3.x, uv3.y, vect3, uv2.x, uv2.y, texID);
            }

            if (corner == 3) {
                vect1.set(fy * tileSize - tileHalf, fx * tileSize + tileHalf, tileSize * fz);
                vect2.set(fy * tileSize - tileHalf, fx * tileSize + tileHalf, -above * tileSize);
                vect3.set(fy * tileSize - tileHeight, fx * tileSize + tileHalf, fz * tileSize);
                addTriangle(vect1, uv1.x, uv1.y, vect2, uv3.x, uv3.y, vect3, uv2.x, uv2.y, texID);
            }
        }
    }

    // Like add1, but the edge is shortened at its start and/or end (cutStart/cutEnd are 0 or 1).
    private static void add1_esp(int tipo, int x, int y, int z, int side, int cutStart, int cutEnd) {
        if (!BlocosTipos.semBorda(tipo)) {
            int above = z + 1;
            int coluna = BlocosTipos.getColuna(tipo, above);
            int linha = BlocosTipos.getLinha(tipo, above);
            if (BlocosTipos.hadDifferentDown(tipo)) {
                coluna += 2;
            }

            float fy = y;
            float fx = x;
            float fz = -z;
            float fzAbove = -above;
            uvSet(coluna, linha, false);
            if (side == 0) {
                vect1.set(fy * tileSize - tileHalf, x * tileSize - tileHalf, -above * tileSize);
                float fxNext = x + 1;
                // Cuts move the foot endpoints inward by tileSpacing. With cutStart 1 the foot
                // starts at the cell centre y*10 instead of y*10-5; with cutEnd 1 it ends at the
                // centre instead of y*10+5. The upper edge on layer z+1 is never shortened.
                vect2.set(fy * tileSize - tileHalf + tileSpacing * cutStart, fxNext * tileSize - tileHalf * 2.0F - tileHeight, tileSize * fz);
                vect3.set(fy * tileSize + tileHalf - tileSpacing * cutEnd, fxNext * tileSize - tileHalf * 2.0F - tileHeight, fz * tileSize);
                addTriangle(vect1, uv3.x, uv3.y, vect2, uv2.x, uv2.y, vect3, uv1.x, uv1.y, texID);
            }

            if (side == 1) {
                vect1.set(fy * tileSize + tileHeight, fx * tileSize - tileHalf + tileSpacing * cutStart, tileSize * fz);
                vect2.set(fy * tileSize + tileHeight, fx * tileSize + tileHalf - tileSpacing * cutEnd, fz * tileSize);
                vect3.set((y + 1) * tileSize - tileHalf, fx * tileSize + tileHalf, -above * tileSize);
                addTriangle(vect1, uv1.x, uv1.y, vect2, uv2.x, uv2.y, vect3, uv3.x, uv3.y, texID);
            }

            if (side == 2) {
                vect3.set(fy * tileSize - tileHalf, (x + 1) * tileSize - tileHalf, -above * tileSize);
                vect2.set(fy * tileSize - tileHalf + tileSpacing * cutStart, fx * tileSize + tileHeight, tileSize * fz);
                vect1.set(fy * tileSize + tileHalf - tileSpacing * cutEnd, fx * tileSize + tileHeight, fz * tileSize);
                addTriangle(vect1, uv1.x, uv1.y, vect2, uv2.x, uv2.y, vect3, uv3.x, uv3.y, texID);
            }

            if (side == 3) {
                float fyNext = y + 1;
                vect3.set(fyNext * tileSize - tileHalf * 2.0F - tileHeight, fx * tileSize - tileHalf + tileSpacing * cutStart, tileSize * fz);
                vect2.set(fyNext * tileSize - tileHalf * 2.0F - tileHeight, fx * tileSize + tileHalf - tileSpacing * cutEnd, fz * tileSize);
                vect1.set(y * tileSize - tileHalf, fx * tileSize + tileHalf, -above * tileSize);
                addTriangle(vect1, uv3.x, uv3.y, vect2, uv2.x, uv2.y, vect3, uv1.x, uv1.y, texID);
            }

            uvSet(coluna, linha, true);
            if (side == 0) {
                // In the second triangle only one foot vertex moves: cutEnd for sides 0 and 2,
                // cutStart for sides 1 and 3. The first triangle carries both cuts.
                vect1.set(fy * tileSize + tileHalf - tileSpacing * cutEnd, (x + 1) * tileSize - tileHalf * 2.0F - tileHeight, -z * tileSize);
                vect2.set(fy * tileSize + tileHalf, fx * tileSize - tileHalf, tileSize * fzAbove);
                vect3.set(fy * tileSize - tileHalf, fx * tileSize - tileHalf, fzAbove * tileSize);
                addTriangle(vect1, uv3.x, uv3.y, vect2, uv2.x, uv2.y, vect3, uv1.x, uv1.y, texID);
            }

            if (side == 1) {
                float fyNext = y + 1;
                vect1.set(fyNext * tileSize - tileHalf, fx * tileSize + tileHalf, tileSize * fzAbove);
                vect2.set(fyNext * tileSize - tileHalf, fx * tileSize - tileHalf, fzAbove * tileSize);
                vect3.set(y * tileSize + tileHeight, fx * tileSize - tileHalf + tileSpacing * cutStart, -z * tileSize);
                addTriangle(vect1, uv1.x, uv1.y, vect2, uv2.x, uv2.y, vect3, uv3.x, uv3.y, texID);
            }

            if (side == 2) {
                vect3.set(fy * tileSize + tileHalf - tileSpacing * cutEnd, x * tileSize + tileHeight, -z * tileSize);
                float fxNext = x + 1;
                vect2.set(fy * tileSize + tileHalf, fxNext * tileSize - tileHalf, tileSize * fzAbove);
                vect1.set(fy * tileSize - tileHalf, fxNext * tileSize - tileHalf, fzAbove * tileSize);
                addTriangle(vect1, uv1.x, uv1.y, vect2, uv2.x, uv2.y, vect3, uv3.x, uv3.y, texID);
            }

            if (side == 3) {
                vect3.set(fy * tileSize - tileHalf, fx * tileSize + tileHalf, tileSize * fzAbove);
                vect2.set(fy * tileSize - tileHalf, fx * tileSize - tileHalf, fzAbove * tileSize);
                vect1.set((y + 1) * tileSize - 2.0F * tileHalf - tileHeight, fx * tileSize - tileHalf + tileSpacing * cutStart, -z * tileSize);
                addTriangle(vect1, uv3.x, uv3.y, vect2, uv2.x, uv2.y, vect3, uv1.x, uv1.y, texID);
            }
        }
    }

    /**
     * Closes the exposed end of a shortened slope. newShapes calls it with the neighbouring cell's
     * coordinate (y±1 or x±1), so the tileSpacing offset lands back on this block's centre line.
     * Example, corner 0 for a block at x 0, y 0, z 0 (called with y 1): (0, -2.6, 0), (5, -5,
     * -10), (5, -5, 0). This joins the cut foot end to the cell corner on both layers.
     */
    private static void add2_esp(int tipo, int x, int y, int z, int corner) {
        if (!BlocosTipos.semBorda(tipo)) {
            int above = z + 1;
            int coluna = BlocosTipos.getColuna(tipo, above);
            int linha = BlocosTipos.getLinha(tipo, above);
            uvSet(BlocosTipos.hadDifferentDown(tipo) ? coluna + 2 : coluna, linha, false);
            float fy = y;
            float fx = x;
            float fz = -z;
            if (corner == 0) {
                vect3.set(fy * tileSize - tileHalf - tileSpacing, fx * tileSize - tileHeight, tileSize * fz);
                vect2.set(fy * tileSize - tileHalf, fx * tileSize - tileHalf, -above * tileSize);
                vect1.set(fy * tileSize - tileHalf, fx * tileSize - tileHalf, fz * tileSize);
                addTriangle(vect1, uv1.x, uv1.y, vect2, uv3.x, uv3.y, vect3, uv2.x, uv2.y, texID);
            }

            if (corner == 1) {
                vect1.set(fy * tileSize + tileHalf + tileSpacing, fx * tileSize - tileHeight, tileSize * fz);
                vect2.set(fy * tileSize + tileHalf, fx * tileSize - tileHalf, -above * tileSize);
                vect3.set(fy * tileSize + tileHalf, fx * tileSize - tileHalf, fz * tileSize);
                addTriangle(vect1, uv1.x, uv1.y, vect2, uv3.x, uv3.y, vect3, uv2.x, uv2.y, texID);
            }

            if (corner == 2) {
                vect3.set(fy * tileSize + tileHalf + tileSpacing, fx * tileSize + tileHeight, tileSize * fz);
                vect2.set(fy * tileSize + tileHalf, fx * tileSize + tileHalf, -above * tileSize);
                vect1.set(fy * tileSize + tileHalf, fx * tileSize + tileHalf, fz * tileSize);
                addTriangle(vect1, uv1.x, uv1.y, vect2, uv3.x, uv3.y, vect3, uv2.x, uv2.y, texID);
            }

            if (corner == 3) {
                vect1.set(fy * tileSize - tileHalf - tileSpacing, fx * tileSize + tileHeight, tileSize * fz);
                vect2.set(fy * tileSize - tileHalf, fx * tileSize + tileHalf, -above * tileSize);
                vect3.set(fy * tileSize - tileHalf, fx * tileSize + tileHalf, fz * tileSize);
                addTriangle(vect1, uv1.x, uv1.y, vect2, uv3.x, uv3.y, vect3, uv2.x, uv2.y, texID);
            }

            // Corners 4 to 7 serve the y-1 and y+1 slopes and are called with x±1, so the
            // tileSpacing offset runs along vertex y. Corners 0 to 3 serve the x-1 and x+1 slopes,
            // and their offset runs along vertex x.
            if (corner == 4) {
                vect3.set(fy * tileSize - tileHalf, fx * tileSize - tileHalf, tileSize * fz);
                vect2.set(fy * tileSize - tileHalf, fx * tileSize - tileHalf, -above * tileSize);
                vect1.set(fy * tileSize - tileHeight, fx * tileSize - tileHalf - tileSpacing, fz * tileSize);
                addTriangle(vect1, uv1.x, uv1.y, vect2, uv3.x, uv3.y, vect3, uv2.x, uv2.y, texID);
            }

            if (corner == 5) {
                vect1.set(fy * tileSize + tileHalf, fx * tileSize - tileHalf, tileSize * fz);
                vect2.set(fy * tileSize + tileHalf, fx * tileSize - tileHalf, -above * tileSize);
                vect3.set(fy * tileSize + tileHeight, fx * tileSize - tileHalf - tileSpacing, fz * tileSize);
                addTriangle(vect1, uv1.x, uv1.y, vect2, uv3.x, uv3.y, vect3, uv2.x, uv2.y, texID);
            }

            if (corner == 6) {
                vect3.set(fy * tileSize + tileHalf, fx * tileSize + tileHalf, tileSize * fz);
                vect2.set(fy * tileSize + tileHalf, fx * tileSize + tileHalf, -above * tileSize);
                vect1.set(fy * tileSize + tileHeight, fx * tileSize + tileHalf + tileSpacing, fz * tileSize);
                addTriangle(vect1, uv1.x, uv1.y, vect2, uv3.x, uv3.y, vect3, uv2.x, uv2.y, texID);
            }

            if (corner == 7) {
                vect1.set(fy * tileSize - tileHalf, fx * tileSize + tileHalf, tileSize * fz);
                vect2.set(fy * tileSize - tileHalf, fx * tileSize + tileHalf, -above * tileSize);
                vect3.set(fy * tileSize - tileHeight, fx * tileSize + tileHalf + tileSpacing, fz * tileSize);
                addTriangle(vect1, uv1.x, uv1.y, vect2, uv3.x, uv3.y, vect3, uv2.x, uv2.y, texID);
            }
        }
    }
}
