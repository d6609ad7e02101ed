/*
 * Builds two grids of light markers, a near one and a far one, centered on a given world row and
 * column, and answers whether a grid cell gets full light. set must run first, since it sizes and
 * allocates both grids and fixes the upper clamp for the center column. calc and calcFar then fill
 * every cell by reading blocks through AllChunks.getBlockTipo on layers 0 and 1, choosing
 * idARFULL, idARQuase, AB1 or NONE; maxLumi and maxLumiFar read those cells back. Each cell after
 * the first grid row depends on the cell before it in its column, so rows are filled in increasing
 * order.
 */
package com.cysalia.marcelo.lostminer.chunk;

import com.cysalia.marcelo.lostminer.globalvalues.ChunkValues;

public class Atmosphere {
    private static int[][] bases = null;//por bloco
    private static int Jmax = 0;
    private static int[][] basesFar = null;//por bloco far
    public static int idARQuase = 9;
    public static int idARFULL = 10;
    public static int AB1 = 8;
    public static int NONE = 0;
    public static float maxx, yini;
    private static int blocosX = 0, blocosY = 0;
    private static int blocosXFar = 0, blocosYFar = 0;

    public static void set(final int blocoX, final int blocoY, final int blocoXFar, final int blocoYFar) {
        // Upper bound that calc and calcFar clamp the center column to.
        Jmax = ChunkValues.NCHUNKS * 4;
        blocosX = blocoX;
        blocosY = blocoY;
        blocosXFar = blocoXFar;
        blocosYFar = blocoYFar;
        basesFar = new int[blocosYFar][blocosXFar];
        bases = new int[blocosY][blocosX];
        for (int i = 0; i < blocosY; i++)
            for (int j = 0; j < blocosX; j++) {
                bases[i][j] = 0;
            }
        for (int i = 0; i < blocosYFar; i++)
            for (int j = 0; j < blocosXFar; j++) {
                basesFar[i][j] = 0;
            }
    }

    /**
     * LinhaBase is the center row and LinhaBlocoBase the center column, clamped to 0..Jmax. Grid
     * cell (i, j) maps to world row LinhaBase - blocosY/2 + i and column LinhaBlocoBase -
     * blocosX/2 + j; with blocosY = 10 and LinhaBase = 50 the grid covers rows 45 to 54.
     */
    public static void calc(final int LinhaBase, int LinhaBlocoBase) {
        if (LinhaBlocoBase < 0)
            LinhaBlocoBase = 0;
        if (LinhaBlocoBase > Jmax)
            LinhaBlocoBase = Jmax;
        int l = LinhaBase - blocosY / 2;
        int c = LinhaBlocoBase - blocosX / 2;
        for (int i = 0; i < blocosY; i++) {

            for (int j = 0; j < blocosX; j++) {
                // Open air means both layers empty and a row below NIVELMAR.
                if (ehAr(l, c)) {
                    bases[i][j] = idARFULL;
                } else {
                    bases[i][j] = NONE;
                    // Layer 0 holds a block but layer 1 is empty; only such cells can get a
                    // partial marker.
                    if (AllChunks.getBlockTipo(l, c, 1) == 0) {
                        if (l < ChunkValues.NIVELMAR) {
                            // Only the first grid row scans the world, walking from row l-1 down
                            // to row 0. It marks idARQuase when it reaches air, when row l-2 is
                            // air and the scanned row's layer 1 is empty, or when it reaches row
                            // 0; a layer-1 block stops it unmarked. For l = 3 with a layer-1 block
                            // at row 2 and row 1 not air, the first step stops unmarked. When l <=
                            // 0 the loop does not run and the cell stays NONE.
                            if (i <= 0)
                                for (int k = 1; k <= l; k++) {
                                    final int l1 = l - k;
                                    boolean fundo = (AllChunks.getBlockTipo(l1, c, 1) != 0);
                                    boolean borda = (ehAr(l1, c));
                                    boolean borda2 = (ehAr(l - 2, c));
                                    borda2 = ((borda2) && AllChunks.getBlockTipo(l1, c, 1) == 0);
                                    if (borda || borda2 || k == l) {
                                        bases[i][j] = idARQuase;
                                        break;
                                    } else if (fundo)
                                        break;
                                }
                            else {
                                // Later rows do not rescan: the cell inherits idARQuase when the
                                // cell in the previous grid row is idARFULL or idARQuase.
                                if (bases[i - 1][j] == idARFULL || bases[i - 1][j] == idARQuase)
                                    bases[i][j] = idARQuase;
                            }
                        } else {
                            // ehAr needs a row below NIVELMAR, so this test holds only when l
                            // equals NIVELMAR, which gives AB1.
                            if (ehAr(l - 1, c)) {
                                bases[i][j] = AB1;
                            }
                        }
                    }
                }
                c++;
            }
            // The column is reset because c was advanced across the whole row.
            c = LinhaBlocoBase - blocosX / 2;
            l++;
        }
    }

    /**
     * Same rules as calc, applied to the far grid with its own dimensions.
     */
    public static void calcFar(final int LinhaBase, int LinhaBlocoBase) {
        if (LinhaBlocoBase < 0)
            LinhaBlocoBase = 0;
        if (LinhaBlocoBase > Jmax)
            LinhaBlocoBase = Jmax;
        int l = LinhaBase - blocosYFar / 2;
        int c = LinhaBlocoBase - blocosXFar / 2;
        for (int i = 0; i < blocosYFar; i++) {

            for (int j = 0; j < blocosXFar; j++) {
                if (ehAr(l, c)) {
                    basesFar[i][j] = idARFULL;
                } else {
                    basesFar[i][j] = NONE;
                    if (AllChunks.getBlockTipo(l, c, 1) == 0) {
                        if (l < ChunkValues.NIVELMAR) {
                            boolean fundo, borda;
                            boolean borda2;
                            if (i <= 0)
                                for (int k = 1; k <= l; k++) {
                                    final int l1 = l - k;
                                    fundo = (AllChunks.getBlockTipo(l1, c, 1) != 0);
                                    borda = (ehAr(l1, c));
                                    borda2 = (ehAr(l - 2, c));
                                    borda2 = ((borda2) && AllChunks.getBlockTipo(l1, c, 1) == 0);
                                    if (borda || borda2 || k == l) {
                                        basesFar[i][j] = idARQuase;
                                        break;
                                    } else if (fundo)
                                        break;
                                }
                            else {
                                if (basesFar[i - 1][j] == idARFULL || basesFar[i - 1][j] == idARQuase)
                                    basesFar[i][j] = idARQuase;
                            }
                        } else {
                            if (ehAr(l - 1, c)) {
                                basesFar[i][j] = AB1;
                            }
                        }
                    }
                }
                c++;
            }
            c = LinhaBlocoBase - blocosXFar / 2;
            l++;
        }
    }

    private static boolean ehAr(int l, int c) {
        // A block counts as air only when layers 0 and 1 are both empty and its row is below
        // NIVELMAR.
        return (AllChunks.getBlockTipo(l, c, 0) == 0 && AllChunks.getBlockTipo(l, c, 1) == 0 && l < ChunkValues.NIVELMAR);
    }

    // positions outside the matrix count as fully lit
    public static boolean maxLumi(final int mat_linha, final int mat_coluna) {
        if (mat_linha >= 0 && mat_coluna >= 0 && mat_linha < blocosY && mat_coluna < blocosX) {
            if (bases[mat_linha][mat_coluna] == idARFULL || bases[mat_linha][mat_coluna] == idARQuase || bases[mat_linha][mat_coluna] == AB1)
                return true;
        } else
            return true;
        // Only a cell inside the grid that holds NONE reports false.
        return false;
    }

    // positions outside the matrix count as fully lit
    public static boolean maxLumiFar(final int mat_linha, final int mat_coluna) {
        if (mat_linha >= 0 && mat_coluna >= 0 && mat_linha < blocosYFar && mat_coluna < blocosXFar) {
            if (basesFar[mat_linha][mat_coluna] == idARFULL || basesFar[mat_linha][mat_coluna] == idARQuase || basesFar[mat_linha][mat_coluna] == AB1)
                return true;
        } else
            return true;
        return false;
    }

}
