/*
 * Keeps the world as a grid of MatrixChunk slots, MCHUNKS rows by NCHUNKS columns, and sends edits
 * made in global cell coordinates to the chunk that owns the cell. Global cell (ii,jj) maps to
 * chunk (ii/LARGURA, jj/LARGURA) and local cell (ii%LARGURA, jj%LARGURA); with LARGURA 4, cell
 * (9,6) is local (1,2) of chunk (2,1). set must run before any other call, because it builds the
 * grid with null slots, and a null slot stands for a chunk that is not loaded. Changes to blocks,
 * objects and water that affect light go through calLumiBloco, which spreads luminosity across
 * chunk borders with limited recursion and then asks MRenderer to rebuild the lights.
 */
package com.cysalia.marcelo.lostminer.chunk;

import com.cysalia.marcelo.lostminer.game.MRenderer;
import com.cysalia.marcelo.lostminer.game.ManageChunks;
import com.cysalia.marcelo.lostminer.globalvalues.BlocosTipos;
import com.cysalia.marcelo.lostminer.globalvalues.ChunkValues;
import com.cysalia.marcelo.lostminer.globalvalues.MobsValues;
import com.cysalia.marcelo.lostminer.globalvalues.OtherTipos;
import com.cysalia.marcelo.lostminer.itens.Bau;
import com.cysalia.marcelo.lostminer.itens.BauManager;
import com.cysalia.marcelo.lostminer.itens.Book;
import com.cysalia.marcelo.lostminer.itens.Forno;
import com.cysalia.marcelo.lostminer.itens.FornoManager;
import com.cysalia.marcelo.lostminer.itens.StableManager;
import com.cysalia.marcelo.lostminer.mobs.MyMobsList;
import com.cysalia.marcelo.lostminer.mobs.actions.TraderInvent;
import com.cysalia.marcelo.lostminer.multiplayer.MultiPlayer;
import com.cysalia.marcelo.lostminer.utils.DayCycle;
import com.threed.jpct.util.MemoryHelper;

import java.util.ArrayList;
import java.util.Vector;

public class AllChunks {

    /**
     * Light lost per step: 2 through an empty cell and 6 through a cell whose layer 1 holds a
     * block that is not a ladder or door.
     */
    private static final int de_quanto_em_quanto = 2,de_quanto_em_quanto_fechado = 6;
    /**
     * Current depth of calLumiBlocoStart; once it passes n_MAX the cell is queued in ij_recur
     * instead of recursing further, and n_MAX itself can be lowered after a caught
     * StackOverflowError.
     */
    private static int n_recur=0;
    private static int n_MAX=80;//limite de chamadas recursivas
    private static byte MINLUMINOSITY=0,MAXLUMINOSITY=20;
    public static int NCHUNKS;//numero de chunks por linha
    public static int MCHUNKS;//numero de chunks por coluna (altura)
    public static int LARGURA=4;
    private static int Nini;
    private static int Nfin;
    private static int VAZIO;//tipo de bloco vazio
    /**
     * Result codes returned by addBlock and removeBlock.
     */
    public static final int OK=0,NOK=1,POSINV=2,CHUNKNDISPONIVEL=3;
    /**
     * Set to true at the start of every addBlock and removeBlock call, even when the position is
     * then rejected.
     */
    public static boolean modificouAlgo=false;
    public static Vector<Vector<MatrixChunk>> todoschunks;
    public static int JMAX=NCHUNKS*LARGURA,IMAX=MCHUNKS*LARGURA;
    //lista de ij para calcular depois
    private static ArrayList<int[]> ij_recur=new ArrayList<int[]>();
    
    
    /**
     * Reads the grid size from ChunkValues, opens the column window Nini..Nfin to the full width,
     * and fills every slot with null so that get(i).get(j) is valid for any in-range pair before
     * chunks are loaded.
     */
    public static void set()
    {
    	NCHUNKS=ChunkValues.NCHUNKS;
        MCHUNKS=ChunkValues.MCHUNKS;
        Nfin=NCHUNKS;
        Nini=0;
        MemoryHelper.compact();
        todoschunks=new Vector<Vector<MatrixChunk>>(MCHUNKS);
        Vector<MatrixChunk> tmpy;
        for(int i=0;i<MCHUNKS;i++){
        	tmpy=new Vector<MatrixChunk>(NCHUNKS);
        todoschunks.add(tmpy);
        for(int j=0;j<NCHUNKS;j++)
        	todoschunks.get(i).add(null);
        }
    }
    /**
     * Empties each row and then the outer vector; until set runs again, any get by index on the
     * grid will throw.
     */
    public static void release()
    {
    if(todoschunks!=null){
    	int sz=todoschunks.size();
    	for(int i=0;i<sz;i++)
    		if(todoschunks.get(i)!=null)
    			todoschunks.get(i).clear();
            todoschunks.clear();
    }
       	System.gc();
    }
    /**
     * Takes chunk indices, not global cells: a row must be in [0,MCHUNKS) and a column in
     * [Nini,Nfin).
     */
    private static boolean valide(int i,int j)
    {
        return (!(i>=MCHUNKS || j>=Nfin || i<0 || j<Nini));
    }
    /**
     * Places a block of type tipo at layer k of global cell (ii,jj), which must belong to chunk
     * (i,j). After a successful placement it relights from that cell; with ignora set it forces
     * the cell to MINLUMINOSITY and does not spread light. If the cell at ii+1 holds a
     * grass-object block, that block becomes -59 (synced to multiplayer) and the objects of its
     * chunk are reloaded.
     */
    public static int addBlock(final int tipo,final int ii,final int jj,final int k,final int i,final int j,final boolean ignora,final Objs objs)//função 3
    {
        modificouAlgo=true;
    	if(!valide(i,j)){return POSINV;}
        if(todoschunks.get(i).get(j)!=null)
        {
            int x=ii%LARGURA;
            int y=jj%LARGURA;
            boolean ret=MatrixChunkFuncs.addBlock(todoschunks.get(i).get(j),tipo, x,y,k,ignora,objs,i,j,true);
            // With ignora the light write is guarded by the bounds check, because it happens
            // whether or not the placement succeeded.
            if(ret && !ignora)
                calLumiBloco(todoschunks.get(i).get(j),i,j,x, y, 0,true);
            else if(ignora && x>=0 && y>=0 && x<LARGURA && y<LARGURA)
            todoschunks.get(i).get(j).chunk_luminosity[x][y]=MINLUMINOSITY;
            
            if(ret){
            //o bloco vizinho em ii+1 que tem grama é trocado
            int xprox=ii+1;
            // Uses opt 1, so a ladder or door in the next cell reads as VAZIO and is not treated
            // as grass.
            if(BlocosTipos.temObjGrama(getBlockTipo(xprox, jj, k))){
         	   mudaBloco(-59 ,xprox , jj , k , false , true);//vai sincronizar multi
         	   int i2=xprox/LARGURA;
         	   MatrixChunk chunk2=todoschunks.get(i).get(j);
         	   // xprox can fall in the next chunk row; with LARGURA 4 and ii=7, xprox is 8, so i2
         	   // is 2 while i is 1.
         	   if(i2!=i)//mudou outro chunk
         	   {
         		   chunk2=todoschunks.get(i2).get(j);
         		   int xx2=xprox%LARGURA;
         	   }
         	   MatrixChunkFuncs.LoadObjs(chunk2, objs, i2, j, true, true);
            }
            }
            if(ret)
                return OK;
            else
                return NOK;
            
        }
        return CHUNKNDISPONIVEL;
    }
    /**
     * Overwrites layer k of a global cell directly, and only when the current value there is
     * nonzero. On layer 1 it keeps the chunk counter o in step with grass-object blocks: o goes
     * down when grass is replaced by a non-grass type and up in the opposite case. It does not
     * recompute light. It syncs the change to multiplayer only when MULTIPLAYEROK is set, then
     * rebuilds the render data of the cell.
     */
    public static void mudaBloco(final int tipo,final int ii,final int jj,final int k,boolean removeuBase,boolean MULTIPLAYEROK)
    {
        int i=ii/LARGURA;
        int j=jj/LARGURA;
    	if(!valide(i,j)){return;}
        MatrixChunk chunk=todoschunks.get(i).get(j);
        int x=ii%LARGURA;
        int y=jj%LARGURA;
        if(chunk!=null && chunk.chunk!=null)
        {
        	int tp=chunk.chunk[x][y][k];
        	if(tp!=0){
        	if(k==1){
        		if(BlocosTipos.temObjGrama(tp) && !BlocosTipos.temObjGrama(tipo))
        			todoschunks.get(i).get(j).o--;
        		if(!BlocosTipos.temObjGrama(tp) && BlocosTipos.temObjGrama(tipo))
        			todoschunks.get(i).get(j).o++;
        	}
        	chunk.chunk[x][y][k]=tipo;
        	}
        	// This copy into layer 0 runs even when the old value at layer k was 0 and was
        	// therefore left unchanged.
        	if(removeuBase && k!=0) chunk.chunk[x][y][0]=tipo;
          Objs objs=MRenderer.cv.objs;
          if(MultiPlayer.ehMultiPlayer() && MULTIPLAYEROK)//sincroniza multi
          MultiPlayer.mudaBloco(ii, jj, k, tipo,removeuBase);
        
        
        //now add to the VBO itself directly
        int p[]=new int[]{0,0};
        // achaEnv writes the cell's position inside the found envelope into p, and refactSimples
        // needs that position; nothing is redrawn when no envelope is found.
        ChunkEnvelope env=MRenderer.cv.achaEnv(p,ii,jj);
    	if(env!=null){
        MRenderer.cv.refactSimples(env.i, env.j, p[0], p[1], false,false);
        MatrixChunkFuncs.LoadObjs(chunk, objs, i, j, true, true);
    	}
    }
    }
    
    
    
    
    
    /**
     * Derives the chunk indices from the global cell and then delegates.
     */
    public static int addBlock(int tipo,int i,int j,int k,boolean ignora,Objs objs)//função 5
    {
        return addBlock(tipo,i,j,k,i/LARGURA,j/LARGURA,ignora,objs);//chama função 3
    }
    /**
     * Ignores the result and passes null for objs, which the grass branch of function 3 forwards
     * to LoadObjs.
     */
    public static void setBlock(int tipo,int i,int j,int k,boolean ignora)//função 4
    {
       addBlock(tipo,i,j,k,ignora,null);//chama função 5
    }
    /**
     * True only when the owning chunk is inside the grid and loaded.
     */
    public static boolean isDisponivel(int i,int j)
    {
       int I=i/LARGURA;
       int J=j/LARGURA;
       if(!valide(I,J)){return false;}
       if(todoschunks.get(I).get(J)==null) return false;
       else return true;
    }
    /**
     * Removes a block from layer k and relights from that cell on success. An out-of-range chunk
     * gives NOK here, not POSINV as it does in addBlock.
     */
    public static int removeBlock(int ii,int jj,int k,int i,int j)
    {
        modificouAlgo=true;
    	if(!valide(i,j)){return NOK;}
        MatrixChunk chunk=todoschunks.get(i).get(j);
        if( chunk==null) return CHUNKNDISPONIVEL;
        int x=ii%LARGURA;
        int y=jj%LARGURA;
        boolean rem=MatrixChunkFuncs.removeBlock(chunk,x,y,k);
        
        if(rem)
            calLumiBloco(chunk,i,j,x, y, 0,true);//recalcula a luz ao redor
        
        if(rem)
        	return OK;
        else
        	return NOK;
    }
    public static int removeBlock(int i,int j,int k)
    {
        return removeBlock(i,j,k,i/LARGURA,j/LARGURA);
    }
    public static MatrixChunk getMatrixChunks(int ii,int jj)
    {
        int i=ii/LARGURA;
        int j=jj/LARGURA;
    	if(!valide(i,j)){return null;}
        return  todoschunks.get(i).get(j);
    }
    /**
     * True when the local cell sits on the chunk edge faced by direction o: 3 means x=0, 4 means
     * x=LARGURA-1, 1 means y=0, 2 means y=LARGURA-1. For example, with LARGURA 4, ii=8 gives x=0,
     * so o=3 returns true.
     */
    public static boolean afetouChunk(int ii,int jj,int o)
    {
        int x=ii%LARGURA;
        int y=jj%LARGURA;
        if(x==0 && o==3) return true;
        if(x==LARGURA-1 && o==4) return true;
        if(y==0 && o==1) return true;
        if(y==LARGURA-1 && o==2) return true;
        return false;
    }
    /**
     * opt controls filtering: 0 returns the stored type; 1 also turns ladders and doors (ehEscada
     * nonzero) into VAZIO; 2 also turns semBorda types into VAZIO. An out-of-range chunk gives
     * VAZIO.
     */
    public static int getBlockTipo(int i,int j,int k,int I,int J,int opt)//funçao 8
    {
        if(!valide(I,J)){return VAZIO;}
        MatrixChunk chunk=todoschunks.get(I).get(J);
        int x=i%LARGURA;
        int y=j%LARGURA;
        int out=MatrixChunkFuncs.getBlockTipo(chunk, x,y,k);
        if(opt>0){
        if(BlocosTipos.ehEscada(out)!=0)//ou escada ou porta
            out=VAZIO;
        if(opt>1)
        {
        	boolean ehSemBorda=BlocosTipos.semBorda(out);
            if(ehSemBorda) out=VAZIO;
        }
        }
        return out;
    }
    /**
     * Returns the ladder/door code of BlocosTipos.ehEscada for the cell, or VAZIO when the chunk
     * is out of range.
     */
    public static int ehEscada(int ii,int jj,int k)
    {
        int i=ii/LARGURA;
        int j=jj/LARGURA;
    	if(!valide(i,j)){return VAZIO;}
        int x=ii%LARGURA;
        int y=jj%LARGURA;
        int blocotipo=MatrixChunkFuncs.getBlockTipo(todoschunks.get(i).get(j), x,y,k);
        return BlocosTipos.ehEscada(blocotipo);//ou escada ou porta
    }
    public static int getBlockTipo(int i,int j,int k)//função 7
    {
        return getBlockTipo(i,j,k,i/LARGURA,j/LARGURA,1);//chama função 8
    }
    public static int getBlockTipoSEMPRECONCEITO(int i,int j,int k)//função 7b
    {
        return getBlockTipo(i,j,k,i/LARGURA,j/LARGURA,0);//chama função 8
    }
    public static int getBlockTipoPRECONCEITO(int i,int j,int k)//função 7d
    {
        return getBlockTipo(i,j,k,i/LARGURA,j/LARGURA,2);//chama função 8
    }
    /**
     * Scans downward from layer 1 and returns the highest layer that is not VAZIO, or -1 when both
     * layers are empty; an out-of-range chunk gives 0. Raw types are read here, so a ladder counts
     * as filled.
     */
    public static int getTopBlock(int i,int j,int I,int J)//função 9
    {
        if(!valide(I,J)){return 0;}
        MatrixChunk chunk=todoschunks.get(I).get(J);
        int x=i%LARGURA;int y=j%LARGURA;
        int k=1;
        while( k>=0)
        {
          int blocotipo=MatrixChunkFuncs.getBlockTipo(chunk,x,y,k);
          if(blocotipo==VAZIO) k--;
          else break;
        }
        return k;
    }
    public static int getTopBlock(int i,int j)//função 10
    {
        return getTopBlock(i,j,i/LARGURA,j/LARGURA);//chama função 9
    }
    /**
     * Takes chunk indices; getMatrixChunkG below takes global cells and divides them first.
     */
    public static MatrixChunk getMatrixChunk(int i,int j)
    {
    	if(valide(i,j))
    	return todoschunks.get(i).get(j);
    	else
    		return null;
    }
    public static MatrixChunk getMatrixChunkG(int I,int J)
    {
        int i=I/LARGURA;
        int j=J/LARGURA;
    	if(valide(i,j))
    	return todoschunks.get(i).get(j);
    	else
    		return null;
    }
    //chunk é a base para calcular a luz inicial
    synchronized public static void calLumiBloco(final MatrixChunk chunk,final int I,final int J,final int i,final int j,final int op,boolean PERGUNTA)
    {
        // Resets the queue and the depth counter so that every external call starts with the full
        // recursion budget.
        ij_recur.clear();
        n_recur=0;//zera a quantidade de chamadas de recursões
        boolean RET=calLumiBlocoStart(chunk,I,J,i,j,op,PERGUNTA);
        //recalcula com a lista das posições que passaram do limite de recursões
        if(ij_recur.size()>0)
        {
        	// The loop below refills ij_recur, so it works on a copy.
        	ArrayList<int[]> clone=(ArrayList<int[]>) ij_recur.clone();//para nao ter objeto sendo modificado enquanto esta sendo percorrido.
        	ArrayList<int[]> list=null;
        	ij_recur.clear();
        	boolean bb;
        	// Each pass restarts the depth counter for every queued cell, so each one gets a fresh
        	// budget. Cells that overflow again are gathered into list and become the next pass,
        	// and the loop ends after a pass that queues nothing.
        	while(true)
        	{
            for(int[] val:clone)
            {
            	int I_new=val[0]/LARGURA;
            	int J_new=val[1]/LARGURA;
            	int i_new=val[0]%LARGURA;
            	int j_new=val[1]%LARGURA;
               n_recur=0;//zera a quantidade de chamadas de recursões
               ij_recur.clear();
               if(valide(I_new,J_new))
               {
                  bb=calLumiBlocoStart(todoschunks.get(I_new).get(J_new),I_new,J_new,i_new,j_new,0,true);
                  // RET ends up true if the first flood or any queued flood changed at least one
                  // cell.
                  if(!RET && !bb) RET=false;
                  else RET=true;
                  if(ij_recur.size()>0)
                  {
                	  if(list==null) list=new ArrayList<int[]>();
                	  list.addAll(ij_recur);
                	  ij_recur.clear();
                  }
                  
             }
           }
        	if(list!=null && list.size()>0)
        	{
        		clone.clear();
            	clone=(ArrayList<int[]>) list.clone();
            	list.clear();	
        	}
        	else break;
        	}
        	// MRenderer.resetLumi below runs only when some luminosity actually changed.
        	ij_recur.clear();
        	clone.clear();

        }
        //refaz as luzes
        if(RET)
        MRenderer.resetLumi();
    }
    /**
     * Recomputes the light of one cell and, only if the value changed, recurses into its four
     * neighbours, so the flood stops at cells that are unaffected. A cell with hasMaxLight gets
     * 20, or 14 if its layer 1 holds a type other than VAZIO or 51. Otherwise it takes the
     * brightest neighbour minus the loss: ladder -1, other block -6, empty cell -2, or -1 when the
     * neighbour is at 20. Example: empty cells next to a 20 go 19, 17, 15, and a solid block after
     * 15 gets 9. Returns true when it changed the cell.
     */
    static private boolean calLumiBlocoStart(final MatrixChunk chunk,final int chunk_i,final int chunk_j,final int x,final int y,final int op,boolean PERGUNTA)
    {
    	 boolean CALLED=false;
         n_recur++;
         // Past the depth limit the global coordinates are queued and no work is done; n_recur--
         // at the end still runs, so the depth count stays balanced.
         if(n_recur>n_MAX)//passou do limite de recursões, guarda a posição para calcular depois
         {
        	 int[]val={MatrixChunkFuncs.getIGlobal(chunk, x),MatrixChunkFuncs.getJGlobal(chunk, y)};
             ij_recur.add(val);
         }
    else if(chunk!=null){
   try
   {
    byte old=chunk.chunk_luminosity[x][y];

    if(MatrixChunkFuncs.hasMaxLight(chunk,x,y))
        {
            chunk.chunk_luminosity[x][y]=MAXLUMINOSITY;//acima eh ilimitado
            int bt=MatrixChunkFuncs.getBlockTipo(chunk, x, y,1);
            if(bt!=VAZIO && bt!=51)
            	chunk.chunk_luminosity[x][y]=(byte)(MAXLUMINOSITY-de_quanto_em_quanto_fechado);
        }
        else
        {
            int blocotipo=MatrixChunkFuncs.getBlockTipo(chunk, x, y,1);
            byte maiorlum=calLumiBaseadoVizinhos(chunk,chunk_i,chunk_j,x,y,op);

            if(maiorlum>0){
            if(blocotipo!=VAZIO)
            {
            		if(BlocosTipos.ehEscada(blocotipo)!=0)
            		chunk.chunk_luminosity[x][y]=(byte)(maiorlum-1);
            		else
            		chunk.chunk_luminosity[x][y]=(byte)(maiorlum-de_quanto_em_quanto_fechado);
            }
            else
            {
            	if(maiorlum<MAXLUMINOSITY)
                chunk.chunk_luminosity[x][y]=(byte)(maiorlum-de_quanto_em_quanto);
            	else
            	chunk.chunk_luminosity[x][y]=(byte)(maiorlum-1);//dessa forma comeca a diminuir lentamente
                }
            }
            else chunk.chunk_luminosity[x][y]=MINLUMINOSITY;
            // Clamps the result, since 14 minus 6 gives 8 but 4 minus 6 would be negative.
            if(chunk.chunk_luminosity[x][y]<0) chunk.chunk_luminosity[x][y]=MINLUMINOSITY;
        }
    if(chunk.chunk_luminosity[x][y]!=old)
        for(int lad=1;lad<=4;lad++)//propaga para os 4 vizinhos
        {
            int i=0,j=0;
            if(lad==1)
            {
                i=x-1;
                j=y;//a esquerda, o q é Z na real a gente chama de Y
            }
            if(lad==2)
            {
                j=y+1;
                i=x;//a frente, o q é X na real a gente chama de I (TAMBEM CHAMA DE X!)
            }
            if(lad==3)
            {
                i=x+1;
                j=y;//a direita, o q é Z na real a gente chama de Y
            }
            if(lad==4)
            {
                j=y-1;
                i=x;//a tras, o q é X na real a gente chama de I (TAMBEM CHAMA DE X!)
            }
            int I=chunk_i;
            int J=chunk_j;
            // Leaving the chunk moves to the neighbouring chunk index and wraps the local
            // coordinate; with LARGURA 4, x=0 going left becomes chunk I-1, cell 3.
            if(i<0) {I--; i=LARGURA-1;}
            if(i>=LARGURA) {I++; i=0;}
            if(j<0) {J--; j=LARGURA-1;}
            if(j>=LARGURA) {J++; j=0;}
            CALLED=true;
            // getMatrixChunk gives null for off-grid or unloaded chunks, so light does not spread
            // there.
            MatrixChunk chunk2=getMatrixChunk(I,J);
            if(chunk2!=null){
                calLumiBlocoStart(chunk2,I,J,i,j,0,false);
            }
        }
   }catch(StackOverflowError t)
   {
      // On stack overflow the cell is queued for a later pass, and n_MAX drops to one below the
      // depth reached when that depth is between 31 and n_MAX-1, so later floods start queuing
      // sooner.
      int[]val={MatrixChunkFuncs.getIGlobal(chunk, x),MatrixChunkFuncs.getJGlobal(chunk, y)};
      ij_recur.add(val);
      //seta nova recurçao como sendo menor
      if(n_recur>30 && n_recur<n_MAX)
    	  n_MAX=n_recur-1;
      System.out.println("Caught "+t);
      System.out.println(n_recur);
      t.printStackTrace();
   }
    }
    n_recur--;
    return CALLED;
    }
    /**
     * Returns the highest luminosity among the four neighbours, skipping direction op; off-grid or
     * unloaded neighbours count as 0. The maximum is used instead of a sum, so light spreads as a
     * fading aura rather than adding up.
     */
    private static byte calLumiBaseadoVizinhos(final MatrixChunk chunk,final int chunk_i,final int chunk_j,final int x,final int y,final int op)
    {
        //para ter valor melhor que 0, isso vai dar pra pegar a maior luminosidade!
        byte maiorlum=0;
        for(int ii=1;ii<=4;ii++)
        {
            if(ii==op) continue;
            int i=0;
            int j=0;
        	if(ii==1)
            {
                i=x-1;j=y;//a esquerda ou direita, o q é Z /Y na real!
            }
            if(ii==2)
            {
                j=y+1;i=x;//a frente ou tras,  o q é X na real a gente chama de J (TAMBEM CHAMA DE X!)
            }
            if(ii==3)
            {
                i=x+1;j=y;//a direita ou esquerda, o q é Z /Y na real!
            }
            if(ii==4)
            {
                j=y-1;i=x;//a frente ou tras,  o q é X na real a gente chama de J (TAMBEM CHAMA DE X!)
            }
            int I=chunk_i;//global
            int J=chunk_j;//global
            if(i<0) {I--; i=LARGURA-1;}
            if(i>=LARGURA) {I++; i=0;}
            if(j<0) {j=LARGURA-1;J--;}
            if(j>=LARGURA) {J++; j=0;}
            byte lum=0;
            MatrixChunk chunk2=getMatrixChunk(I,J);
            if(chunk2!=null)
            {
                lum=chunk2.chunk_luminosity[i][j];
            }
            	if(lum>maiorlum) maiorlum=lum;//o máximo de luminosidade de um vizinho, nao soma vai dando como se fosse luz difusa formando uma aura em volta da tocha
            }
        return maiorlum;
    }
    /**
     * Places object k only into an empty object slot unless FORCE is set, and returns false when
     * the slot is taken. On success it relights when k emits light or FORCE is set, and reloads
     * objects when the chunk is active. With sujar the cell is marked in the sujeira array, which
     * is created on first use; this marking happens whenever the slot was free, even if the add
     * failed.
     */
    public static boolean addObj(Objs objs,int ii,int jj,int k,boolean sujar,boolean FORCE)
    {
        int i=ii/LARGURA;
        int j=jj/LARGURA;
    	if(!valide(i,j)){return false;}
        MatrixChunk chunk=todoschunks.get(i).get(j);
        int x=ii%LARGURA;int y=jj%LARGURA;
        if(x<0 || y<0 || x>=LARGURA || y>=LARGURA) return false;
        if(chunk !=null){
            int old=0;
            if(chunk.objs!=null) old=chunk.objs[x][y];
            if(FORCE) old=0;
            boolean ret=false;
            if(old==0){
                ret=MatrixChunkFuncs.addObj(chunk, x,y,k,FORCE);
                if(ret)
                {
                    if(OtherTipos.emiteLuz(k) || FORCE) calLumiBloco(chunk,i,j,x, y, 0,true);//se adiciona tocha/lava tem luzes!
                    
                    	if(chunk.ativo)
                    		MatrixChunkFuncs.LoadObjs(chunk, objs,i , j, false,true);            	
                }
            if(sujar){
            if(chunk.sujeira==null) MatrixChunkFuncs.inicializaSujeira(chunk);
            chunk.sujeira[x][y]=true;
            }
                return ret;
                }
        }
    
        return false;
    }
    /**
     * Works the same way as addObj but on the water layer, with fonte passed through; it reloads
     * with other LoadObjs flags and never marks sujeira.
     */
    public static boolean addWater(Objs objs,int ii,int jj,int k,boolean FORCE,boolean fonte)
    {
        int i=ii/LARGURA;
        int j=jj/LARGURA;
    	if(!valide(i,j)){return false;}
        MatrixChunk chunk=todoschunks.get(i).get(j);
        int x=ii%LARGURA;int y=jj%LARGURA;
        if(x<0 || y<0 || x>=LARGURA || y>=LARGURA) return false;
        if(chunk !=null){

            int old=0;
            if(chunk.water!=null) old=chunk.water[x][y];
            boolean ret=false;
            if(FORCE) old=0;
            if(old==0){
                ret=MatrixChunkFuncs.addWater(chunk, x,y,k,FORCE,fonte);
                if(ret)
                {
                    if(OtherTipos.emiteLuz(k) || FORCE) calLumiBloco(chunk,i,j,x, y, 0,true);//se adiciona lava tem luz
                    if(chunk.ativo)
                    {
                    	MatrixChunkFuncs.LoadObjs(chunk, objs,i , j, true,false);
                    }
                }
            
                return ret;
                }
        }
        return false;
    }
    /**
     * Returns the item id for the object at a global cell, or 0 when there is none or the chunk is
     * out of range. With SOMENTEUNICO it removes only objects that need one hit; others are
     * reported but left in place. When it removes, it optionally drops the object itself
     * (JOGATUDO), syncs multiplayer, relights for light sources, and spills chest and furnace
     * contents.
     */
    public static int liberaItem(Objs objs,int ii,int jj,boolean screenUpdate,boolean SOMENTEUNICO,ManageChunks Manag,boolean JOGATUDO){
        int i=ii/LARGURA;
        int j=jj/LARGURA;
        if(!valide(i,j)){return 0;}                
        MatrixChunk chunk=todoschunks.get(i).get(j);
        int x=ii%LARGURA;int y=jj%LARGURA;
        int k=MatrixChunkFuncs.getObj(chunk, x,y);
        if(k==0) return 0;
        
        if(OtherTipos.getNSocos(k)==1 || !SOMENTEUNICO){
        	if(JOGATUDO){
        		MRenderer.joga_item_no_chao( k , false, 1 ,-1, null, ii,jj, true, false);
        	}
            chunk.objs[x][y]=0;
            if(MultiPlayer.ehMultiPlayer()){
            	MultiPlayer.remObj(ii,jj);
            }
            if(screenUpdate){
            	MatrixChunkFuncs.LoadObjs(chunk, objs,i , j, false,true);    
            }
            // Keeps the object counter from going below zero.
            chunk.o--;if(chunk.o<0) chunk.o=0;
            // Relight runs after the slot is cleared so the removed light source no longer counts.
            if(OtherTipos.emiteLuz(k)) calLumiBloco(chunk,i,j,x, y, 0,true);//se retira tocha/lava recalcula as luzes
            if(OtherTipos.ehBau(k))
            {
            	System.out.println("QUEBROU BAU!");
            	Bau bau=BauManager.getBau(ii, jj);
            	if(bau!=null)
            	{
            		int pagbau=bau.paginas;
            		for(int nbau=0;nbau<pagbau;nbau++)
            		{
            			int []ids=BauManager.getBauIds(bau, nbau);
                		int []qs=BauManager.getBauQuantidade(bau, nbau);
                		boolean []ehBox=BauManager.getBauEhBox(bau, nbau);
                		int [] durs=BauManager.getBauDur(bau, nbau);
                		Book []books=BauManager.getBauBooks(bau, nbau);
            			// Reads 12 slots from each chest page and drops every slot whose id is
            			// nonzero.
            			for(int bb=0;bb<12;bb++){
                        	if(ids[bb]!=0){
                        		MRenderer.joga_item_no_chao( ids[bb] , ehBox[bb], qs[bb] ,durs[bb], books[bb], ii,jj, true, true);
                        	}
                        }
            		}
            	}
            	BauManager.removeBau(ii,jj);

            }
            if(OtherTipos.ehForno(k))
            {
            	System.out.println("QUEBROU FORNO!");
            	Forno forno=FornoManager.getForno(ii, jj);
            	if(forno!=null)
            	{
            		int []ids=FornoManager.getFornosIds(forno);
            		int []qs=FornoManager.getFornosQuantidade(forno);
            		boolean []ehBox=FornoManager.getFornoEhBox(forno);
            		int [] durs=FornoManager.getFornoDur(forno);
            		Book []books=FornoManager.getFornoBooks(forno);
            		for(int bb=0;bb<12;bb++){
                    	if(ids[bb]!=0){
                    		MRenderer.joga_item_no_chao( ids[bb] , ehBox[bb], qs[bb] ,durs[bb],books[bb], ii,jj, true, true);
                    	}
                    }
            	}
            	FornoManager.removeForno(ii, jj,chunk,Manag);
            }
            	//volta para o tipo de item original
            	if(k==14) k=13;
            	// Each placed variant id is mapped back to its base item id, for example 129 to
            	// 128, and doors go through getPortaOriginal. The ehStable check below sees the
            	// mapped id.
            	if(k==129)k=128;
            	if(k==131)k=130;
            	if(k==133)k=132;
            	if(OtherTipos.ehPorta(k)) k=OtherTipos.getPortaOriginal(k);
            	if(k==351) k=350;
            	if(OtherTipos.ehStable(k)){
            		StableManager.removeuCampoVisao(ii,jj);
            	}
        }
        // Applies whether or not the object was removed, so a stalactite always reports id 65.
        if(OtherTipos.ehEstalaquitite(k)) k=65;
        return k;
    }
    /**
     * Negative cells are rejected early: integer division rounds toward zero, so -1/4 is 0 and
     * -1%4 is -1, which would index outside the chunk arrays.
     */
    public static int getItem(int i,int j)
    {
        if(i <0 || j<0) return 0;
        int I=i/LARGURA;
        int J=j/LARGURA;
    	if(!valide(I,J)){return 0;}
        MatrixChunk chunk=todoschunks.get(I).get(J);
        if(chunk==null) return 0;
        int x=i%LARGURA;int y=j%LARGURA;
        if(chunk.objs!=null)
            return chunk.objs[x][y];
        else return 0;
    }
    /**
     * Same lookup as getItem, but on the water layer.
     */
    public static int getWater(int i,int j)
    {
        if(i <0 || j<0) return 0;
        int I=i/LARGURA;
        int J=j/LARGURA;
    	if(!valide(I,J)){return 0;}
        MatrixChunk chunk=todoschunks.get(I).get(J);
        if(chunk==null) return 0;
        int x=i%LARGURA;int y=j%LARGURA;
        if(chunk.water!=null)
            return chunk.water[x][y];
        else return 0;
    }
    
    /**
     * Reads the sujeira flag that addObj sets when called with sujar.
     */
    public static boolean afetaShape(int i,int j)
    {
        if(i <0 || j<0) return false;
        int I=i/LARGURA;
        int J=j/LARGURA;
        if(!valide(I,J)){return false;}
    	MatrixChunk chunk=todoschunks.get(I).get(J);
        if(chunk==null) return false;
        int x=i%LARGURA;int y=j%LARGURA;
        if(chunk.sujeira!=null)
            return chunk.sujeira[x][y];
        else return false;
    }
    /**
     * Decides whether an action on a cell is allowed. In creative mode, with ret false and a
     * non-placeable item selected, any object or any block on layer 1 or 0 allows it. Otherwise
     * layer 1 must be empty. With ret false, placing needs a placeable item and a free object
     * slot; condicoes 1 needs a wall on layer 0 and condicoes 2 needs none. With ret true, it is
     * allowed unless the object there is removable by retira, needs more than one hit, and is not
     * a ladder.
     */
    public static boolean intencaoboa(int i,int j,boolean ret,int blocoSelecionado){
    	boolean podecolocar=false;
        if(MRenderer.CRIATIVO && //no criativo, sem bloco colocavel na mão, qualquer coisa na posição vale
        	(!ret && !OtherTipos.isColocavel(blocoSelecionado)))
        {
        if(i <0 || j<0) return false;
        int I=i/LARGURA;
        int J=j/LARGURA;
        if(!valide(I,J)){return false;}
    	MatrixChunk chunk=todoschunks.get(I).get(J);
        int x=i%LARGURA;int y=j%LARGURA;
        if(chunk  ==null) return false;
        if(chunk.chunk==null) return false;
        if( chunk.objs !=null && chunk.objs[x][y]!=VAZIO)
            return true;
        if(chunk.chunk[x][y][1]!=VAZIO){
        return true;
        }
        if(chunk.chunk[x][y][0]!=VAZIO)
        {
        return true;
        }
        }
        
        if(i <0 || j<0) return podecolocar;
        int I=i/LARGURA;
        int J=j/LARGURA;
        if(!valide(I,J)){return podecolocar;}
    	MatrixChunk chunk=todoschunks.get(I).get(J);
        int x=i%LARGURA;int y=j%LARGURA;
        if(chunk  ==null) return podecolocar;
        if(chunk.chunk==null) return podecolocar;
        if(chunk.chunk[x][y][1]==VAZIO){
        
        if(!ret)
        {
        if(OtherTipos.isColocavel(blocoSelecionado)){
        	//verificar as condicoes!
        	podecolocar=chunk.objs ==null || (chunk.objs[x][y]==0);
        	
        	if(OtherTipos.condicoes(blocoSelecionado)==1
        			&& chunk.chunk[x][y][0]==VAZIO)//sem parede abaixo...
        		podecolocar=false;
        	if(OtherTipos.condicoes(blocoSelecionado)==2
        			&& chunk.chunk[x][y][0]!=VAZIO)//com parede abaixo...
        		podecolocar=false;
        }
        }else{
        	int temParede=chunk.chunk[x][y][0]!=VAZIO?1:0;
        	if(chunk.objs!=null)
        	{
        		int obj=chunk.objs[x][y];
        		//objeto que precisa de mais de um soco para ser retirado
        		if(OtherTipos.retira(obj,temParede) && OtherTipos.getNSocos(obj)>1 && !OtherTipos.ehEscada(obj))
        			return podecolocar;
        	}
        	podecolocar=true;
        }
        }
        return podecolocar;
    }
    /**
     * True when any of the LARGURA cells from x to x+LARGURA-1 in column z has a block on layer 1,
     * read with opt 1 so ladders and doors count as empty.
     */
    public static boolean mobDontWillFall(int x,int z){
    	for(int i=x;i<x+LARGURA;i++){
    		if(getBlockTipo(i,z,1)!=VAZIO) return true;	
    	}
    	return false;
    }public static boolean freeToAddMob(int x,int z){
    		return (getBlockTipo(x,z,1)==VAZIO && (getBlockTipo(x+1,z,1)!=VAZIO));	
    }
    /**
     * Creates the mob list on first use. With jaTem, a mob is added only when the list is empty.
     * ORIGINAL replaces the passed health and both tick stamps with the mob's maximum hearts and
     * the current DayCycle tick. New mobs go to the head of the list.
     */
    public static void addMob(int ii,int jj,int k,boolean jaTem,boolean ORIGINAL,int vida,long tiqus1,long tiqus2,int detalhes,int xvelocidade,int zvelocidade,TraderInvent inv){
        int i=ii/LARGURA;
        int j=jj/LARGURA;
    	if(!valide(i,j)){return;}
        MatrixChunk chunk=todoschunks.get(i).get(j);
        int x=ii%LARGURA;int y=jj%LARGURA;
        if(x <0 || y<0 || x>=LARGURA || y>=LARGURA) return;
        if(chunk !=null){
        if(chunk.mobs ==null) chunk.mobs=new MyMobsList();
        if(!jaTem || (jaTem && chunk.mobs.size<1)){//pegou algum mob?
        if(ORIGINAL)
        {
        	vida=MobsValues.getMaxCoracoes(k);
            tiqus1=DayCycle.tiques;
            tiqus2=DayCycle.tiques;
        }
        chunk.mobs.insert_beginning(k,ii,jj,vida,tiqus1,tiqus2,detalhes,xvelocidade,zvelocidade,inv);
        }
    }
    }
    }
