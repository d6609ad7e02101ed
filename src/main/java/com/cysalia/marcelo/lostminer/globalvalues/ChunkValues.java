package com.cysalia.marcelo.lostminer.globalvalues;

import com.threed.jpct.Camera;
import com.threed.jpct.FrameBuffer;
import com.threed.jpct.Interact2D;
import com.threed.jpct.SimpleVector;

public class ChunkValues {
	public static int MCHUNKS = 64, QUANTOSCHUNKDISK = 128, AIRCHUNKS = 8, CHUNKPERGRUPO = 4;
	public static final byte MINLUMINOSITY = 0, MAXLUMINOSITY = 20;//maximo de luminosidade no jogo
	public static int maxBlocosTotal;
	public static int maxBlocosTotalY;
	public static int maxVis;
	public static int J_PER_GRUPOCHUNK = CHUNKPERGRUPO * 4;
	/**
	 * These are computed once at class load from the non-final fields above, so later changes to
	 * MCHUNKS or QUANTOSCHUNKDISK do not update them. NCHUNKS = 128*4 = 512, LADOCHUNKS = 2048.
	 */
	public static int NCHUNKS =  QUANTOSCHUNKDISK * CHUNKPERGRUPO;
	public static int HCHUNKS =  MCHUNKS * 4;
	public static int LADOCHUNKS =  NCHUNKS * 4;//lado do cubo total em chunks
	public static final int LARGURA = 4, PROFUNDIDADE = 2;
	public static int LASTUNDERGROUNF = MCHUNKS * (LARGURA);
	public static int NIVELMAR = AIRCHUNKS * (LARGURA);//em blocos (chunks * LARGURA)

	public static final float PERC1 = 0.14f, PERC2 = 0.14f, PERC3 = 0.12f, PERC4 = 0.12f, PERC5 = 0.1f, PERC6 = .1f,
			PERC7 = 0.08f, PERC8 = 0.08f;
	/**
	 * Returns {chunk radius, tiles across, tiles down}.
	 */
	public static int[] chunksVisiveis(Camera cam, int posy, FrameBuffer fb) {
		// retorna a quantidade de chunks vizinhos necessários á
		// carregar.
		// [0]-> qtos chunks, [1]->x(tela-real), [2]-> y(tela-real)
		// medir a distancia x e y do centro do eixo
		int[] r = new int[3];
		int rx = fb.getWidth();
		int ry = fb.getHeight();
		SimpleVector a = null;
		// Both screen corners are unprojected at depth posy - 10.
		int y = (int) (posy - 10.0f);
		a = Interact2D.reproject2D3D(cam, fb, 0, 0, y);

		SimpleVector b = null;
		b = Interact2D.reproject2D3D(cam, fb, rx, ry, y);
		float distX = Math.abs(b.x - a.x);
		float distZ = Math.abs(b.y - a.y);
		int x = (int) Math.ceil(distX / ((float) GameConfigs.tiles_wh));
		int z = (int) Math.ceil(distZ / ((float) GameConfigs.tiles_wh));
		// An even count is bumped to odd so one tile sits at the centre.
		if (x % 2 == 0)
			x++;
		if (z % 2 == 0)
			z++;
		r[1] = x;
		r[2] = z;
		// ja considera os chunks vizinhos X,Z
		int iterator = (int) Math.ceil(Math.max(x, z) / 2.0f);
		if (iterator % ChunkValues.LARGURA >= 1)
			iterator = iterator / ChunkValues.LARGURA + 1;
		else
			iterator = iterator / ChunkValues.LARGURA;
		r[0] = iterator;
		return r;
	}
}
