/*
 * Keeps this device's multiplayer session in static fields and turns game events into small byte
 * messages and back. Every message starts with one of the opcode bytes declared below, followed by
 * little-endian fields written with the convert helpers; the send methods fill an array, often
 * taken from the getarraybyte pool, and pass it to NearbyConnectionsAux. tratamsg decodes each
 * received message: most become pooled SomeToProcess entries on the toprocess queue, while file
 * transfer, mob-list requests and host pause notices are handled on the spot. Once per frame,
 * processa sends the local player's state every timestep, lets the host stream visible mobs and
 * the clock, and then applies the queued entries to the world, re-queueing those that cannot be
 * applied yet. The players list of PlayerDumb peers is shared by all of these paths and is always
 * read under its own lock.
 */
package com.cysalia.marcelo.lostminer.multiplayer;

import android.util.SparseArray;

import com.cysalia.marcelo.lostminer.chunk.AllChunks;
import com.cysalia.marcelo.lostminer.chunk.MatrixChunk;
import com.cysalia.marcelo.lostminer.chunk.MatrixChunkFuncs;
import com.cysalia.marcelo.lostminer.game.MRenderer;
import com.cysalia.marcelo.lostminer.game.ManageMobs;
import com.cysalia.marcelo.lostminer.game.ManejaXP;
import com.cysalia.marcelo.lostminer.game.ObjetoPlayer;
import com.cysalia.marcelo.lostminer.globalvalues.ChunkValues;
import com.cysalia.marcelo.lostminer.globalvalues.GameConfigs;
import com.cysalia.marcelo.lostminer.globalvalues.OtherTipos;
import com.cysalia.marcelo.lostminer.itens.Bau;
import com.cysalia.marcelo.lostminer.itens.BauManager;
import com.cysalia.marcelo.lostminer.itens.Book;
import com.cysalia.marcelo.lostminer.itens.DroppedItem;
import com.cysalia.marcelo.lostminer.itens.Forno;
import com.cysalia.marcelo.lostminer.itens.FornoManager;
import com.cysalia.marcelo.lostminer.itens.PoolObjs;
import com.cysalia.marcelo.lostminer.menus.ads.AdControl;
import com.cysalia.marcelo.lostminer.menus.offgame.DialogsCentral;
import com.cysalia.marcelo.lostminer.mobs.Mob;
import com.cysalia.marcelo.lostminer.mobs.MobVisList;
import com.cysalia.marcelo.lostminer.mobs.MobVisNode;
import com.cysalia.marcelo.lostminer.mobs.Spawner;
import com.cysalia.marcelo.lostminer.mobs.actions.TraderInvent;
import com.cysalia.marcelo.lostminer.mobs.poolmobs.PoolMobs;
import com.cysalia.marcelo.lostminer.multiplayer.game.ExplosoesAux;
import com.cysalia.marcelo.lostminer.multiplayer.game.ItemPosAux;
import com.cysalia.marcelo.lostminer.multiplayer.game.ManageChunksMultiplayer;
import com.cysalia.marcelo.lostminer.multiplayer.game.ManageMobsMultiPlayer;
import com.cysalia.marcelo.lostminer.multiplayer.game.MobsListAux;
import com.cysalia.marcelo.lostminer.multiplayer.game.OtherFuncs;
import com.cysalia.marcelo.lostminer.multiplayer.game.PlayerDumb;
import com.cysalia.marcelo.lostminer.multiplayer.game.PlayersAux;
import com.cysalia.marcelo.lostminer.multiplayer.game.SomeToProcess;
import com.cysalia.marcelo.lostminer.multiplayer.game.SomeToProcessAux;
import com.cysalia.marcelo.lostminer.objs.ObjHitAux;
import com.cysalia.marcelo.lostminer.utils.DayCycle;
import com.cysalia.marcelo.lostminer.utils.ManejaEfeitos;
import com.cysalia.marcelo.lostminer.utils.SDManage;
import com.cysalia.marcelo.lostminer.utils.worldDesc;
import com.threed.jpct.FrameBuffer;
import com.threed.jpct.SimpleVector;

import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.Stack;
import java.util.Vector;

/**
 * All fields and methods are static, so the class holds a single multiplayer session per process
 * and callers reach it without an instance.
 */
public class MultiPlayer {
	
	//ids
	public static int MYID = 1;
	/**
	 * Peer id of the host. conectou treats a connection from this id as the host handing this
	 * device its new id, and client-only replies such as toConfirmClientReady are sent to it.
	 */
	public static final int IDServer = 0;
	/**
	 * Passed to infoIni to mean "send to everyone", which also makes it pick toInfoIni rather than
	 * toInfoIniResp.
	 */
	public static final int IDBroadCast = -1;
	
	//mensagens
	public final static byte toBlock = 1;
	/**
	 * Opcodes travel in byte 0 of every message, and tratamsg compares them one by one. Each value
	 * from 1 to 82 is used once, so a new message needs an unused value, a sender, a tratamsg
	 * branch and, if it is queued, a processa branch.
	 */
	public final static byte toRemBlock = 2;
	public final static byte toChangeBlock = 3;
	public final static byte toPos = 4;
	public final static byte toArmor = 5;
	public final static byte toRestartChunks = 6;
	public final static byte toFreeLoad = 7;
	public final static byte toRemTree = 8;
	public final static byte toPutTree = 9;
	public final static byte toGrowTree = 10;
	public final static byte toWater = 11;
	public final static byte toAddObj = 12;
	public final static byte toRemObj = 13;
	public final static byte toRefactObj = 14;
	public final static byte toOpenBau = 15;
	public final static byte toCloseBau = 16;
	public final static byte toSetItemBau = 17;
	public final static byte toFreeItemBau = 18;
	public final static byte toSetBookBau = 19;
	public final static byte toOpenForno = 20;
	public final static byte toCloseForno = 21;
	public final static byte toSetItemForno = 22;
	public final static byte toFreeItemForno = 23;
	public final static byte toSetBookForno = 24;
	public final static byte toUpForno = 25;
	public final static byte toAngleShoot = 26;
	public final static byte toShoot = 27;
	public final static byte toAnzol = 28;
	public final static byte toExplo = 29;
	public final static byte toDP1 = 30;
	public final static byte toDP2 = 31;
	public final static byte toDP3 = 32;
	public final static byte toDP4 = 33;
	public final static byte toDP5 = 34;
	public final static byte TimeIni = 35;
	public final static byte toInfoIni = 36;
	public final static byte toInfoIniResp = 37;
	public final static byte toMorreu = 38;
	public final static byte toConfirmClientReady = 39;
	public final static byte toFileDir = 40;
	public final static byte toFileWorld = 41;
	public final static byte toFileOther = 42;
	public final static byte toAskWorldFile = 43;
	public final static byte toPause = 44;
	public final static byte toProtect = 45;
	public final static byte toMobAdd = 46;
	public final static byte toMobProcessa = 47;
	public final static byte toMobHurt = 48;
	public final static byte toMobEmpurra = 49;
	public final static byte toReqMobs = 50;
	public final static byte toRemMobs = 51;
	public final static byte toMobQuest = 52;
	public final static byte toMobRequest = 53;
	public final static byte toTimeSync = 54;
	public final static byte toAttackPlayer = 55;
	public final static byte toMobTalk = 56;
	public final static byte toMobFreeTalk = 57;
	public final static byte toHostONBack = 58;
	public final static byte toHostONResume = 59;
	public final static byte toAtualizaForno = 60;
	public final static byte toAddObjPaupavel = 61;
	public final static byte toActivateTeleporte = 62;
	public final static byte toChangeCabide = 63;
	public final static byte toChangeMoldura = 64;
	public final static byte toAveztruzON = 65;
	public final static byte toAveztruzOFF = 66;
	public final static byte toFireON = 67;
	public final static byte toFireOFF = 68;
	public final static byte toDP2b = 69;
	public final static byte toChangeSkin = 70;
	public final static byte toWake = 71;
	public final static byte toCarregaON = 72;
	public final static byte toCarregaOFF = 73;
	public final static byte toPigON = 74;
	public final static byte toPigOFF = 75;
	public final static byte toSetItemPigBau = 76;
	public final static byte toFreeItemPigBau = 77;
	public final static byte toSetBookPigBau = 78;
	public final static byte toSetItemBauD = 79;
	public final static byte toSetBookBauD = 80;
	public final static byte toFreeItemBauD = 81;
	public final static byte toAddPigBau = 82;
		
	//-----------------------------------------------------------------------
	//versão do protocolo multiplayer
	public static int MULTIPLAYERVERSION = 3;
	
	/**
	 * Layout: uid long at 0, flag byte at 8, then the x, y, vx and vy floats at 9, 13, 17 and 21.
	 * The same 25-byte record size is what the toMobProcessa decoder divides by.
	 */
	private static byte[] msg_mob_aux = new byte[25];//estado de um mob: uid, flags, posição e velocidade
	
	/**
	 * Chests currently shown as open, one ItemPosAux per opening, holding its cell and the
	 * opener's id. bauIsOpened reads this list, and desconectou removes the entry of a peer that
	 * leaves.
	 */
	private static ArrayList<ItemPosAux> opened_baus = new ArrayList<ItemPosAux>();
	/**
	 * Same bookkeeping for furnaces, read by fornoIsOpened.
	 */
	private static ArrayList<ItemPosAux> opened_fornos = new ArrayList<ItemPosAux>();
	
	public static boolean ativado_remotehosts = false;
	
	public static int conectados_max = 0;
	public static boolean conectado_a_godServer = false;
	
	public static boolean isThisHost = false;//é host ou é cliente?
		
	/**
	 * Set by conectou, and cleared by leaveRoom and by desconectou once no peer is left;
	 * HostOrSolo, ehCliente, ehHost and ehMultiPlayer are all derived from it.
	 */
	private static boolean MultiPlayerWorld = false;// esse mundo é multiPlayer?
	
	public static String myName = "";
	
	/**
	 * leaveRoom deletes the downloaded world parts only when this is set.
	 */
	private static boolean startedWorld = false;// o mundo inicial foi carregado?
	/**
	 * Makes the client send toConfirmClientReady only once, on the first position update it
	 * applies; startGameClient clears it for each new session.
	 */
	private static boolean enviouConfirmacao = false;
		
	public static int hostpass = 0;
	
	public static void setMyName(String name){
		myName = name;
	}
	
	/**
	 * An id of -1 keeps the current MYID, but the method still pushes that id to MRenderer.cv and
	 * marks the id as received, so it can refresh the renderer without changing the id.
	 */
	public static void setMyID(int id,boolean updatefiles2disk){
		if(id != -1){
			MYID = id;
		}
		if(MRenderer.cv != null){
			MRenderer.cv.setMyID(MYID,updatefiles2disk);
		}
		recebeuId = true;
	}
	
	/**
	 * Only records the role; the world counts as multiplayer only after conectou sets
	 * MultiPlayerWorld.
	 */
	public static void PrepareToHost(boolean isHost){
		isThisHost = isHost;
	}
	
	public static boolean PreparedToHost(){
		return isThisHost;
	}
	
	/**
	 * True in a solo world whatever isThisHost holds, and also on the host of a multiplayer world.
	 * For example, a solo world with isThisHost left true gives HostOrSolo true but ehHost false.
	 */
	public static boolean HostOrSolo(){
		return !MultiPlayerWorld || isThisHost;
	}
	
	public static boolean ehCliente(){
		return MultiPlayerWorld && !isThisHost;
	}
	
	public static boolean ehHost(){
		return MultiPlayerWorld && isThisHost;
	}
	
	public static boolean ehMultiPlayer(){
		return MultiPlayerWorld;
	}
	
	/**
	 * Incremented by conectou and decremented by desconectou for known peers; unlike
	 * getConectados, it does not count this device.
	 */
	public static int conectados_aux = 0;
		
	public static long timetowait = -1;
	public static float dtwaiting = 0;
	
	/**
	 * Copies the id and name of each connected peer into new PlayersAux objects under the players
	 * lock, so the caller can use the array without holding the lock. Returns null, not an empty
	 * array, when no peer is connected.
	 */
	public static PlayersAux[] getIds() {
		PlayersAux[] array = null;
		synchronized (players) {
			int sz = players.size();
			if(sz > 0){
				array = new PlayersAux[sz];
				PlayerDumb p;
				for (int i = 0; i < sz; i++) {
					p = players.get(i);
					array[i] = new PlayersAux(p.my_ID,p.my_Name);
				}
			}
		}
		return array;
	}
	
	public static void init(){
		System.out.println("init()");
	}

	/**
	 * Clears the connection wait timer kept in timetowait and dtwaiting.
	 */
	public static void onBackConectando() {
		timetowait = -1;
		dtwaiting = 0;
	}
	
	/**
	 * Tears a session down in this order: it clears the server flag and the received id, deletes
	 * the downloaded world parts if a world was started, disconnects, disconnects and clears every
	 * cached peer, and only then marks the world as not multiplayer.
	 */
	public static void leaveRoom(){
		System.out.println("leaveRoom()");
		
		conectado_a_godServer = false;
		
		MultiPlayer.recebeuId = false;
		
		if(startedWorld){
			//apaga os partes do mundo
			deleteWorldFiles();
			startedWorld = false;
		}
		
		NearbyConnectionsAux.disconnectMe();
		
		freePlayers();
		
		MultiPlayerWorld = false;
	}
	
	/**
	 * Removes downloaded world parts from the current world directory. A name that starts with a
	 * digit loses its last four characters ("12.dat" becomes "12") and is deleted only if what
	 * remains parses as a non-negative int, so "3a.dat" is kept. Any other name is deleted unless
	 * SDManage.hasPlayerDat accepts it.
	 */
	private static void deleteWorldFiles(){
		System.out.println("deleting old files");
		//apaga os partes do mundo
		File f = new File(SDManage.getWorldDir());
		File[] olds = f.listFiles();
		// listFiles returns null when the directory is missing or unreadable, in which case there
		// is nothing to delete.
		if(olds != null){
			for (int i = 0; i < olds.length; i++) {
				f = olds[i];
				String name = f.getName();
				if(isNumber(name.charAt(0))){
					//delete it
					name = name.substring(0,name.length()-4);
					int val = -1;
					try{
						val = Integer.parseInt(name);
					}catch(Exception e){e.printStackTrace();}
					if(val >= 0){
						System.out.println("deleting " + f.getName());
						f.delete();
					}
				}else if(!SDManage.hasPlayerDat(name)){
					System.out.println("deleting " + f.getName());
					f.delete();
				}
			}
		}
		System.out.println("ok");
	}
	
	/**
	 * Blocks until the parts from id_grupo-2 to id_grupo+2 are on disk, clamped to the world's
	 * range. For example, group 0 waits for parts 0 to 2, and the last group waits for the last
	 * three parts.
	 */
	public static void getInitWorldFiles(int id_grupo){
		System.out.println("getInitWorldFiles()");
		
		int minPart = id_grupo-2;
		int maxPart = id_grupo+2;
		
		if(minPart < 0){
			minPart = 0;
		}
		
		if(maxPart >= ChunkValues.QUANTOSCHUNKDISK){
			maxPart = ChunkValues.QUANTOSCHUNKDISK-1;
		}
		
		chunksiniciais(minPart, maxPart);
		
		System.out.println("ok");
	}
	
	/**
	 * Requests, without waiting, every part that is missing on disk: first those below id_grupo,
	 * counting down to 0, then those above it, counting up to the last. id_grupo itself is not
	 * requested here.
	 */
	public static void getAsyncRestWorldFiles(int id_grupo){
		System.out.println("getAsyncRestWorldFiles()");
		//pede as partes do mundo que faltam, a partir do centro
		int maximo = ChunkValues.QUANTOSCHUNKDISK;

		for (int i = id_grupo-1; i >= 0; i--) {
			File f = new File(SDManage.getDir(i+".dat"));
			if(!f.exists()){
				askWorldFile(i);
			}
		}
		
		for (int i = id_grupo+1; i < maximo; i++) {
			File f = new File(SDManage.getDir(i+".dat"));
			if(!f.exists()){
				askWorldFile(i);
			}
		}
		
	}
	
	/**
	 * Entry point for a client joining a downloaded world. It resets the one-shot ready
	 * confirmation and marks the world as started so leaveRoom will clean up. If the world
	 * description is found, it switches to that directory, deletes leftover parts and continues
	 * the game with the seed parsed as a long.
	 */
	public static void startGameClient(String world,boolean varias_vidas){
		enviouConfirmacao = false;
		startedWorld = true;
		System.out.println("startGameClient()");
		
		worldDesc world1 = SDManage.getWorldData(world);
		if(world1 != null){
			SDManage.playWorldDir(world1);
			//try to delete old files
			deleteWorldFiles();
			MRenderer.menus0.continuaJogo(Long.parseLong(world1.real_seed),varias_vidas);
		}
	}
	
	/**
	 * Host side: sends the current world directory, prefixed with MULTIPLAYER_, together with the
	 * world's name, its seed, the starting group and the creative flag.
	 */
	public static void sendWordToPlay(int id_grupo){
		String currentworl = SDManage.worlddir;
		String realname = SDManage.currentnomefase;
		String seed = SDManage.currentseed;
		FileAux.sendDirToPlay("MULTIPLAYER_"+currentworl, realname, seed,id_grupo,MRenderer.CRIATIVO);
	}
	
	/**
	 * A two-byte request: the opcode, then the part number, which travels as a single byte. The
	 * host answers in tratamsg by sending that part's .dat file back to the requester only.
	 */
	public static void askWorldFile(int nf){
		System.out.println("askWorldFile()");
		byte[] b = MultiPlayer.getarraybyte(2);
		b[0] = MultiPlayer.toAskWorldFile;
		b[1] = (byte) nf;
		sendMsgToHost(b, true);
	}
	
	/**
	 * Called for each new connection. When the peer is IDServer, this device is a client, so it
	 * reports the connection and adopts myidnovo as its global id. On the host, each new
	 * PlayerDumb gets a MobsListAux, which atualizaMobs later fills with mob records for that
	 * peer.
	 */
	public static void conectou(int idPlayer,int myidnovo, String nome) {
		MultiPlayerWorld = true;
		
		System.out.println("conectou! "+"new Player! "+nome);
		
		if(idPlayer == IDServer){
			MRenderer.conectou();
			
			//new global player ID
			setMyID(myidnovo,false);
		}
		
		PlayerDumb p = new PlayerDumb(idPlayer,nome);
		if(MultiPlayer.isThisHost){
			p.lista_aux = new MobsListAux();
		}
		synchronized (players) {
			players.add(p);
		}
		
		conectados_aux++;
		
		MRenderer.newPlayer(idPlayer,nome);
	}

	/**
	 * Returns false when the id is not in the players list. Otherwise it removes the first chest
	 * entry and the first furnace entry matching that id, releases the chunk range the peer had
	 * open, and turns multiplayer off once getConectados shows only this device is left.
	 */
	public static boolean desconectou(final int iddesconectou) {
		System.out.println("desconectou " + iddesconectou);
		final PlayerDumb p = removePlayer(iddesconectou);
		if(p == null){ return false;}
		
		//limpa os baus visitados pelo mano
		for (int j = 0; j < opened_baus.size(); j++) {
			ItemPosAux b = opened_baus.get(j);
			if(b.equal(iddesconectou)){
				opened_baus.remove(j);
				break;
			}
		}
		
		//limpa os fornos visitados pelo mano
		for (int j = 0; j < opened_fornos.size(); j++) {
			ItemPosAux f = opened_fornos.get(j);
			if(f.equal(iddesconectou)){
				opened_fornos.remove(j);
				break;
			}
		}
		
		if(p != null){
			//libera os chunks abertos pelo mano que saiu
			int[] aux1 = p.chunkabertos;
			if(aux1 != null){
				// Passes the peer's last open range as the first four arguments and -1 for the
				// other four, the same call shape processa uses for an old range and a new range.
				ManageChunksMultiplayer.restartChunksMultiPlayer(aux1[0], aux1[1], aux1[2], aux1[3], -1, -1, -1, -1,iddesconectou);
			}
			p.desconecta();
			
			conectados_aux--;
		}
		MRenderer.desconectou(iddesconectou,p.my_Name);
		
		// getConectados counts this device too, so 1 means no peers remain.
		if(getConectados() <= 1){
			MultiPlayerWorld = false;
		}
		return true;
	}
	
	/**
	 * Thin forwarders to NearbyConnectionsAux that pick the delivery style: sendReliableMsgFaster,
	 * a broadcast sendMsg, sendMsg to one peer id, or sendMsgToHost. The boolean is passed on
	 * unchanged.
	 */
	static void sendReliableMsgFaster(byte[] msg,boolean getbacktopool){
		NearbyConnectionsAux.sendReliableMsgFaster(msg,getbacktopool);
	}
	
	static void sendMsg(byte[] msg,boolean getbacktopool){
		NearbyConnectionsAux.sendMsg(msg,getbacktopool);
	}
	
	static void sendMsg(byte[] msg,boolean getbacktopool,int idsend){
		NearbyConnectionsAux.sendMsg(msg,getbacktopool,idsend);
	}
	
	static void sendMsgToHost(byte[] msg,boolean getbacktopool){
		NearbyConnectionsAux.sendMsgToHost(msg,getbacktopool);
	}
	
	/**
	 * Pool of queue entries, so tratamsg does not allocate one per message; Stack's operations are
	 * synchronized through Vector.
	 */
	private static Stack<SomeToProcess> pool_sp = new Stack<SomeToProcess>();
	
	/**
	 * Takes a pooled entry or makes a new one, and sets only the sender id. Every other field
	 * keeps its old values until a SomeToProcessAux setter overwrites it.
	 */
	private static SomeToProcess poolsp(int iddodono){
		SomeToProcess sp3 = null;
			
		if(!pool_sp.empty()){
			sp3 = pool_sp.pop();
		}else{
			sp3 = new SomeToProcess();
		}
		
		sp3.iddodono = iddodono;
		
		return sp3;
	}
	
	/**
	 * Called by processa after an entry has been applied or dropped. Entries that are re-queued
	 * must not pass through here, and invent is cleared so a pooled entry does not keep a
	 * TraderInvent reachable.
	 */
	private static void freesp(SomeToProcess p){
		p.invent = null;//faster GC!
		pool_sp.push(p);
	}
	
	/**
	 * One stack of spare arrays per exact length, keyed by length in an Android SparseArray and
	 * guarded by synchronizing on it.
	 */
	private static SparseArray<Stack<byte[]>> pool_bt = new SparseArray<Stack<byte[]>>();
	
	/**
	 * Returns a spare array of exactly length bytes, or a new one. A reused array still holds its
	 * old contents, so a sender must write every byte it reads back. The first request for a given
	 * length also creates that length's stack, and only then will freearraybyte keep arrays of
	 * that size.
	 */
	public static byte[] getarraybyte(int length){
		Stack<byte[]> spps = null;
		synchronized (pool_bt) {
			spps = pool_bt.get(length);
			
			if(spps == null){
				//cria o Stack daquele tamanho
				spps = new Stack<byte[]>();
				pool_bt.put(length, spps);
			}
			if(!spps.empty()){
				//recicla!
				return spps.pop();
			}
		}
		// The allocation happens outside the lock, because only the pool itself needs guarding.
		return new byte[length];
	}
	
	//libera campo de bytes
	public static void freearraybyte(byte[] bt){
		synchronized (pool_bt) {
			int length = bt.length;
			
			Stack<byte[]> spps = pool_bt.get(length);
			// When no stack exists for this length, the array is simply left for the garbage
			// collector.
			if(spps == null){
				return;
			}
			// The cap is 512/length, clamped to 2..10: 28 bytes gives 18, clamped down to 10; 100
			// gives 5; 300 gives 1, raised to 2. The push happens while the stack holds the cap or
			// fewer, so a stack tops out at cap+1 arrays.
			int max_vets = (int) (512/((float)length));//até 512 bytes por vetor, no max
			if(max_vets < 2){max_vets=2;}
			if(max_vets > 10){max_vets=10;}
			if(spps.size() <= max_vets){
				spps.push(bt);
			}
		}
	}
	
	public static void kickPlayer(int id,boolean ban){
		NearbyConnectionsAux.kickPlayer(id,ban);
	}
	
	/**
	 * Peers known to this device, one PlayerDumb each; this device itself is not in the list.
	 * Every access in this class synchronizes on it, and getConectados adds 1 for this device.
	 */
	private static ArrayList<PlayerDumb> players = new ArrayList<PlayerDumb>();
	
	/**
	 * Index-based access for loops outside this class. It returns null past the end, and a given
	 * index can point to a different peer if someone connects or leaves between calls.
	 */
	public static PlayerDumb getPlayerByIndex(int i){synchronized (players) {if(i<players.size()){ return players.get(i);}}return null;}
	
	/**
	 * Linear search by peer id using PlayerDumb.igual; returns null when no peer matches.
	 */
	public static PlayerDumb getPlayer(int id){
		synchronized (players) {
			for (int i = 0; i < players.size(); i++) {
				PlayerDumb p = players.get(i);
				if(p.igual(id)){
					return p;
				}
			}
		}
		return null;
	}
	
	/**
	 * The same search, but it also removes the match from the list; desconectou relies on the null
	 * result to ignore unknown ids.
	 */
	public static PlayerDumb removePlayer(int id){
		synchronized (players) {
			for (int i = 0; i < players.size(); i++) {
				PlayerDumb p = players.get(i);
				if(p.igual(id)){
					players.remove(i);
					return p;
				}
			}
		}
		return null;	
	}
	
	/**
	 * Returns the peer nearest to pos, measured to its lastpos. The first peer always seeds the
	 * minimum, and ties go to the later peer because of <=, so two peers both 4 away return the
	 * second. Returns null when the list is empty.
	 */
	public static PlayerDumb maisperto(SimpleVector pos){
		synchronized (players) {
			float smaller = 0;
			int idx = -1;
			for (int i = 0; i < players.size(); i++) {
				PlayerDumb p = players.get(i);
				float dist = Math.abs(pos.distance(p.lastpos));
				if(dist <= smaller || idx == -1){
					idx = i;
					smaller = dist;
				}
			}
			if(players.size() <= 0)return null;
			return players.get(idx);
		}
	}
	
	/**
	 * True when every peer reports sleeping, and also when there are no peers; this device's own
	 * state is not checked here.
	 */
	public static boolean todosDormindo(){
		synchronized (players) {
			for (int i = 0; i < players.size(); i++) {
				PlayerDumb p = players.get(i);
				if(!p.sleeping()){
					return false;
				}
			}
			return true;
		}
	}
	
	/**
	 * True unless some peer is closer than qq on both axes. With qq 3 and a peer at (5,5), the
	 * cell (7,6) is not distant (2 and 1 are both below 3), while (8,5) is, because 3 is not below
	 * 3. An empty list gives true.
	 */
	public static boolean distanteDeTodos(int mi,int mj,int qq){
		boolean distante = true;
		synchronized (players) {
			for (int i = 0; i < players.size(); i++) {
				PlayerDumb p = players.get(i);
				int pi = p.myI;
				int pj = p.myJ;
				int disti = Math.abs(mi-pi);
				int distj = Math.abs(mj-pj);
				if(disti < qq && distj < qq){
					distante = false;
				}
			}
		}
		return distante;
	}
	
	/**
	 * Returns false at once when SERVER_GODMOD is set; otherwise true if any peer stands exactly
	 * on cell (mi, mj).
	 */
	public static boolean msmSporQueAlguem(int mi,int mj){
		if(GameConfigs.SERVER_GODMOD){
			return false;
		}
		synchronized (players) {
			for (int i = 0; i < players.size(); i++) {
				PlayerDumb p = players.get(i);
				int pi = p.myI;
				int pj = p.myJ;
				if(mi == pi && mj == pj){
					return true;
				}
			}
		}
		return false;
	}
	
	/**
	 * Calls desconecta on each peer and then empties the list; conectados_aux is not changed here.
	 */
	private static void freePlayers(){
		synchronized (players) {
			for (int i = 0; i < players.size(); i++) {
				PlayerDumb p = players.get(i);
				p.desconecta();
			}
			players.clear();
		}
	}
	
	/**
	 * Counts this device plus every peer, so 1 means alone; processa returns early on that value.
	 */
	public static int getConectados(){
		synchronized (MultiPlayer.players) {
			return players != null ? 1+MultiPlayer.players.size() : 1;
		}
	}
	
	/**
	 * Appends the current peers to result under the lock and returns that same list, so callers
	 * can reuse one list across frames.
	 */
	public static ArrayList<PlayerDumb> getPlayersList(ArrayList<PlayerDumb> result){
		synchronized (players) {
			for (int i = 0; i < players.size(); i++) {
				PlayerDumb p = players.get(i);
				result.add(p);
			}
		}
		return result;
	}
		
	/**
	 * Straight-line distance from (px, py) to each peer's oldpos. For example, a peer 3 away along
	 * x and 4 along y is 5 away, and counts when qq is 5 or more.
	 */
	public static boolean temAlgumUserEmDist(float px,float py,float qq){
		synchronized (players) {
			for (int i = 0; i < players.size(); i++) {
				PlayerDumb p = players.get(i);
				float gostei1 = px-p.oldpos.x;
				float gostei2 = py-p.oldpos.y;
				
				float distprojetil = (float) Math.sqrt(gostei1*gostei1 + gostei2*gostei2);
						
				if(distprojetil <= qq){
					return true;
				}
			}
		}
		return false;
	}
	
	/**
	 * Exact cell match against each peer's myI and myJ; unlike msmSporQueAlguem, it ignores
	 * SERVER_GODMOD.
	 */
	public static boolean temAlgumPlayerHere(int i,int j){
		synchronized (players) {
			for (int i2 = 0; i2 < players.size(); i2++) {
				PlayerDumb p = players.get(i2);
				int mi = p.myI;
				int mj = p.myJ;
				if(mi == i && mj == j){
					return true;
				}
			}
		}
		return false;
	}
	
	/**
	 * Time summed since the last network frame, compared against timestep in processa.
	 */
	private static float lastdt = 0;
	private static float lastdt2 = 0;
	/**
	 * Reused vector for the fishing hook's transformed center, which avoids one allocation per
	 * frame.
	 */
	private static SimpleVector trnsanzol = new SimpleVector();
	/**
	 * The last DayCycle second the host broadcast, so toTimeSync goes out only when the second
	 * changes.
	 */
	private static float lastseg = 0;
	
	/**
	 * Decoded messages waiting for processa. Vector keeps each of tratamsg's adds and processa's
	 * removals synchronized.
	 */
	private static Vector<SomeToProcess> toprocess = new Vector<SomeToProcess>();
	/**
	 * Entries that could not be applied this frame. After the loop they are moved back into
	 * toprocess, so they are tried again on the next frame.
	 */
	private static Vector<SomeToProcess> toprocess_future = new Vector<SomeToProcess>();
	
	/**
	 * Explosions already applied, checked by the toExplo branch so the same explosion is not
	 * applied twice.
	 */
	private static ArrayList<ExplosoesAux> explosoesaux = new ArrayList<ExplosoesAux>();
	
	/**
	 * Set by setMyID and cleared by leaveRoom; it is volatile so a thread polling it sees the
	 * change.
	 */
	public static volatile boolean recebeuId = false;

	/**
	 * Period between network frames, in the units of the dt passed to processa. Positions, the
	 * hook, the bow angle and mob batches go out only after dt has added up to 50.
	 */
	public static final float timestep = 50;
	
	/**
	 * Runs once per game frame. It returns at once while this device is alone, which also leaves
	 * queued messages untouched until a peer is present. Otherwise it sends the network frame when
	 * one is due, steps each cached peer, applies the messages that were queued when it started,
	 * and finally updates the waiting-for-host dialog.
	 */
	public static void processa(ObjetoPlayer op,int last_myI,int last_myJ,float dt) {
		//broadcast player
		if(getConectados() <= 1){return;}
		// lastdt is reset to 0 rather than reduced by timestep, so any overshoot is lost. With dt
		// of 30, the sums run 30, 60 (send and reset), 30, 60, giving one send every two frames.
		lastdt += dt;
		
		if(lastdt >= timestep){
			lastdt = 0;
			//create frame
			SimpleVector pos3d = op.posJPCT;
			byte myanim = (byte) op.qualdirecao;
			
			//time sync:
			if(isThisHost){
				// Only the host broadcasts the clock, and only when DayCycle's current second has
				// moved since the last send.
				float seg_atual = DayCycle.segundo_atual;
				if(lastseg != seg_atual){
					lastseg = seg_atual;
					syncTime(DayCycle.segundo_atual);
				}
			}
			
			// While fishing, the hook's world position goes out every network frame alongside the
			// player's position.
			if(op.pescando){
				trnsanzol = ObjetoPlayer.anzol.anzol.getTransformedCenter(trnsanzol);
				setAnzolPos(trnsanzol.x, trnsanzol.y);
			}
			
			if(MRenderer.cv != null){
				// In SERVER_GODMOD, the local player's position and bow angle are not broadcast.
				if(!GameConfigs.SERVER_GODMOD){
					sendPos(pos3d.x, pos3d.y, myanim,op.v.x,op.v.y,op.no_chao,op.na_agua,
							(byte) op.esse.getAnimacaoAtual(),(byte) MRenderer.cv.cavando_dir,MRenderer.cv.cabecaesta_cavando,op.cagandoeandando,op.bloqueado,op.queratiraralgo,
							op.item_id_usado_atual,op.item_eh_box_atual,MRenderer.cv.mostrandobarraplanta,op.temfelcha,op.pescando,op.morreu,MRenderer.pause || MRenderer.onbackground || MRenderer.dialog_pause);
					if(op.queratiraralgo){
						sendAngleShoot(op.angarco);
					}
				}
				
				// timestamp counts network frames and is written into every toPos. It wraps from
				// Integer.MAX_VALUE back to -Integer.MAX_VALUE, and receivers detect that wrap in
				// the toPos branch below.
				timestamp++;
				if(timestamp >= Integer.MAX_VALUE){
					timestamp = -Integer.MAX_VALUE;
				}
				
				//broadcast mobs data
				if(isThisHost){
					atualizaMobs();
				}
			}
		}
		
		if(isThisHost){
			lastdt2 += dt;
			
			if(lastdt2 >= 1000*1){
				lastdt2 = 0;
				
			}
		}
		
		//process cached players
		PlayerDumb p;
		
		// Peers are stepped under the players lock with this frame's dt and the local player's
		// last cell, before the queue is drained.
		synchronized (players) {
			for (int i = 0; i < players.size(); i++) {
				p = players.get(i);
				p.processa(dt,last_myI,last_myJ);
			}
		}
		
		//processa as mensagens recebidas
		final int size = toprocess.size();
		
		// size is read once, so entries that tratamsg adds while the loop runs wait for the next
		// frame. Each pass takes the head of the queue with get(0) and then remove(0).
		if(size > 0){
			SomeToProcess stp;
			p = null;
			
			for (int i = 0; i < size; i++) {
				//get      remove
				stp = toprocess.get(0);
				toprocess.remove(0);
				
				// The looked-up peer is kept while consecutive entries share an owner, which saves
				// a list search per message.
				if(p == null){
					p = getPlayer(stp.iddodono);
				}else{
					if(!p.igual(stp.iddodono)){
						p = getPlayer(stp.iddodono);
					}
				}
	
				if(p != null){
					// The first message from a peer whose graphic object is not ready starts its
					// init, only once, guarded by mandouiniciar.
					if(!p.ready() && !p.mandouiniciar){
						p.mandouiniciar = true;
						System.out.println("objeto grafico ainda n criado!");
						p.init(MRenderer.getMultWorld());
					}
				}else if(stp.acao != toDP5){
					freesp(stp);
					continue;
				}
				
				//tratar o bloco!
				boolean requeue = false;
				
				// Copies the host's furnace counters into the local furnace if that furnace is
				// loaded here; if getForno returns null, the update is skipped.
				if(stp.acao == toAtualizaForno){
					int loaded = stp.l;
					int id_forno = stp.c;
					
					int carvao = stp.extra;
					int ferro = stp.extraint1;
					int comida = stp.extraint2;
					boolean aceso = stp.extra1;
					int dt_comb = stp.ID;
					int tempo_carvao = stp.h;
					
					Forno f = FornoManager.getForno(loaded, id_forno);
					if(f != null){
						f.quantidade[0] = carvao;
						f.quantidade[1] = ferro;
						f.quantidade[2] = comida;
						f.aceso = aceso;
						f.dt = dt_comb;
						f.dt_comb = tempo_carvao;
					}
				}
				
				if(stp.acao == toChangeSkin){
					p.setSkin(stp.ID);
				}
				
				if(stp.acao == toMobTalk){
					long uid = stp.l1;
					ManageMobsMultiPlayer.talk(uid, true);
				}
				
				if(stp.acao == toMobFreeTalk){
					long uid = stp.l1;
					ManageMobsMultiPlayer.talk(uid, false);
				}
				
				if(stp.acao == toCarregaON || stp.acao == toCarregaOFF){
					long uid = stp.l1;
					ManageMobsMultiPlayer.setToCarrega(uid, stp.acao == toCarregaON, p.lastpos);
				}
				
				// A mob's attack on this device's player; it is ignored while the game is paused.
				if(stp.acao == toAttackPlayer){		
					if(!MRenderer.pause){
						int qual_ataque = stp.extraint1;
						int dir_hist = stp.extraint2;
						
						// The knock-back happens before the block check, so it applies even when
						// the hit is blocked.
						MRenderer.player.miniempurra(dir_hist);
						
						int hp_damage = ManejaXP.getDano(qual_ataque);
											
						// The player blocks when attacking and either on key frame 1 or 3 or
						// striking in the air, or else with a 30% chance. A block shows a hit
						// effect; otherwise the damage from ManejaXP.getDano is applied.
						boolean estaatacando = op.usando_item || op.usando_item_andando || op.bateu_no_ar;
						
						boolean defesa = false;
						
						if(estaatacando){
							int qualdirecao = op.qualdirecao;
							boolean dir = false;
							
							int key = op.esse.getKeyFrame();
							if(key==1 || key==3 || op.bateu_no_ar){
								dir = true;
							}
							
							defesa = dir;
						}
						
						//defende se estiver atacando no quadro certo, ou por sorte (30%)
						float treco2 = (float) Math.random();
						
						defesa = defesa || treco2 <= 0.3;
						
						if(defesa){
							ObjHitAux.makeHit(-1, MRenderer.player.posJPCT.x, MRenderer.player.posJPCT.y);
						}else{
							MRenderer.player.hurt(hp_damage,true,true,false);	
						}
					}
				}
				
				if(stp.acao == toActivateTeleporte){
					int get_group_tp = stp.l;
					int id_tp = stp.c;
					ManageChunksMultiplayer.ativaTeleporte(get_group_tp, id_tp);
				}
				
				if(stp.acao == toFireON){
					MRenderer.fires.putFire(stp.l, stp.c, 3+8, true);
				}
				
				if(stp.acao == toFireOFF){
					MRenderer.fires.apagaFire(stp.l,stp.c,true);
				}
				
				if(stp.acao == toTimeSync){
					DayCycle.setTime(stp.float1);
				}
				
				if(stp.acao == toAveztruzON){
					p.montaavestruz(true);
				}
				
				if(stp.acao == toAveztruzOFF){
					p.montaavestruz(false);
				}
				
				if(stp.acao == toPigON){
					p.montapig(true);
				}
				
				// The host and a client take different wake paths.
				if(stp.acao == toWake){
					if(isThisHost){
						MRenderer.wakeFinally();
					}else{
						MRenderer.wakeCliente();
					}
				}
				
				if(stp.acao == toPigOFF){
					p.montapig(false);
				}
				
				// Only clients act on toMobAdd: they build the mob from the pool under the host's
				// uid. Only the host acts on toMobRequest: it adds the mob as a visible mob. Each
				// side ignores the other opcode.
				if(stp.acao == toMobAdd || stp.acao == toMobRequest){
					long uid = stp.l1;
					long tempohistorico = stp.l2;
					int tipo = stp.ID;
					int idspawnedby = stp.extra;
					int vidaatual = stp.extraint1;
					int qual_pulo2 = stp.extraint2;
					int tipoloot = stp.h;
					
					byte dir = stp.b1;
					float energy = stp.float1;
					float distsmount = stp.float2;
					int chunkI = stp.l;
					int chunkJ = stp.c;
				
					if(stp.acao == toMobAdd){
						
						if(!isThisHost){
							Mob m = PoolMobs.getAMob(tipo, chunkI, chunkJ, idspawnedby, tempohistorico,energy,distsmount,vidaatual,qual_pulo2,tipoloot,stp.invent);
							m.UIDD = uid;
							m.setDirFinal(dir);
							ManageMobsMultiPlayer.addMultiPlayerMob(m);
						}
						
					}else{
						if(isThisHost){
							MRenderer.mm.addMobVisivel(ManageMobs.MOB_ADD, tipo, chunkI, chunkJ, idspawnedby, tempohistorico, tempohistorico, energy, distsmount, vidaatual, qual_pulo2, tipoloot, stp.invent);
						}
					}
					
				}
				
				// Furnace item updates find the furnace by the two ints from the message. If that
				// furnace is not loaded here, the change is dropped rather than re-queued.
				if(stp.acao == toSetItemForno){
					int iddodono = stp.iddodono;
					int iditem = stp.ID;
					int durabilidade = stp.extra;
					boolean afetaLimpos = stp.extra1;
					int quantidade = stp.l;
					int idslot = stp.c;
					Forno f = FornoManager.getForno(stp.extraint1,stp.extraint2);
					if(f != null){
						FornoManager.setItem(f, idslot, iditem, afetaLimpos, quantidade, durabilidade, null, false);
					}
				}
				
				if(stp.acao == toFreeItemForno){
					int iddodono = stp.iddodono;
					int droparOFF = stp.l;
					int grupo = stp.extraint1;
					int i_forno = stp.extraint2;
					Forno f = FornoManager.getForno(grupo,i_forno);
					if(f != null){
						FornoManager.setItem(f, droparOFF, 0, false, 0, -1, null, false);
					}
				}
				
				// Book contents arrive as text and are rebuilt into a Book before being placed in
				// the slot.
				if(stp.acao == toSetBookForno){
					int iddodono = stp.iddodono;
					String texto = stp.texto2;
					int idslot = stp.l;
					Book b = new Book(texto);
					Forno f = FornoManager.getForno(stp.extraint1,stp.extraint2);
					if(f != null){
						FornoManager.setItem(f, idslot, 17, false, 1, -1, b, false);
					}
				}
				
				// A chest counts as already open if an entry exists at that cell, or if the sender
				// already has an entry. So the opening effect plays once, and each peer holds at
				// most one chest entry.
				if(stp.acao == toOpenBau){
					if(!bauIsOpened(stp.l,stp.c,stp.iddodono)){
						int _idplayeropen = stp.iddodono;
						ManejaEfeitos.bau(true,stp.l,stp.c);
						opened_baus.add(new ItemPosAux(stp.l,stp.c,_idplayeropen));
					}
				}
				
				// The closing effect plays at the closing peer's own cell when its graphics are
				// ready. The first entry at the chest's coordinates is removed, whoever made it.
				if(stp.acao == toCloseBau){
					//animação de fechar o bau
					if(p.ready()){
						ManejaEfeitos.bau(false,p.myI,p.myJ);
					}
					int cx = stp.l;
					int cy = stp.c;
					//remove baú registrado!
					for (int j = 0; j < opened_baus.size(); j++) {
						ItemPosAux bau = opened_baus.get(j);
						if(bau.equal(cx,cy)){
							opened_baus.remove(j);
							break;
						}
					}
				}
				
				// Chests carried by pigs are looked up by index rather than by position.
				if(stp.acao == toSetItemPigBau){
					int iditem = stp.ID;
					int durabilidade = stp.extra;
					boolean afetaLimpos = stp.extra1;
					int quantidade = stp.l;
					int idslot = stp.c;
					int box = stp.h;
					
					Bau b = BauManager.getBauPig(stp.extraint1);
					if(b != null){
						BauManager.setItemMultiPlayer(b,idslot,iditem,afetaLimpos,quantidade,durabilidade,null,box);
					}
				}
				
				if(stp.acao == toFreeItemPigBau){
					int droparOFF = stp.l;
					int i_pigbau = stp.extraint1;
					int box = stp.h;
					Bau b = BauManager.getBauPig(i_pigbau);
					if(b != null){
						BauManager.setItemMultiPlayer(b, droparOFF, 0, false, 0, -1, null,box);
					}
				}
				
				if(stp.acao == toAddPigBau){
					int i_pigbau = stp.extraint1;
					BauManager.getBauPig(i_pigbau);
				}
				
				if(stp.acao == toSetBookPigBau){
					int i_pigbau = stp.extraint1;
					String texto = stp.texto2;
					int idslot = stp.l;
					int box = stp.h;
					Book b = new Book(texto);
					Bau bau = BauManager.getBauPig(i_pigbau);
					if(bau != null){
						BauManager.setItemMultiPlayer(bau,idslot,17,false,1,-1,b,box);
					}
				}
				
				// The direct and normal chest variants share one layout and are applied the same
				// way.
				if(stp.acao == toSetItemBauD || stp.acao == toSetItemBau){
					int iditem = stp.ID;
					int durabilidade = stp.extra;
					boolean afetaLimpos = stp.extra1;
					int quantidade = stp.l;
					int idslot = stp.c;
					int box = stp.h;
					Bau b = BauManager.getBau(stp.extraint1,stp.extraint2);
					if(b != null){
						BauManager.setItemMultiPlayer(b,idslot,iditem,afetaLimpos,quantidade,durabilidade,null,box);
					}
				}
				
				if(stp.acao == toFreeItemBauD || stp.acao == toFreeItemBau){
					Bau b = BauManager.getBau(stp.extraint1,stp.extraint2);
					if(b != null){
						BauManager.setItemMultiPlayer(b, stp.l, 0, false, 0, -1, null,stp.h);
					}
				}
				
				if(stp.acao == toSetBookBauD || stp.acao == toSetBookBau){
					String texto = stp.texto2;
					int idslot = stp.l;
					int box = stp.h;
					Book b = new Book(texto);
					Bau bau = BauManager.getBau(stp.extraint1,stp.extraint2);
					if(bau != null){
						BauManager.setItemMultiPlayer(bau,idslot,17,false,1,-1,b,box);
					}
				}
				
				// Furnace opening follows the same rules as chests, using opened_fornos.
				if(stp.acao == toOpenForno){
					if(!fornoIsOpened(stp.l,stp.c,stp.iddodono)){
						int _idplayeropen = stp.iddodono;
						ManejaEfeitos.forno(true,stp.l,stp.c);
						opened_fornos.add(new ItemPosAux(stp.l,stp.c,_idplayeropen));
					}
				}
				
				if(stp.acao == toCloseForno){
					int _idplayeropen = stp.iddodono;
					int cx = stp.l;
					int cy = stp.c;
					if(p.ready()){
						ManejaEfeitos.forno(false,p.myI,p.myJ);
					}
					for (int j = 0; j < opened_fornos.size(); j++) {
						ItemPosAux forno = opened_fornos.get(j);
						if(forno.equal(cx,cy)){
							opened_fornos.remove(j);
							break;
						}
					}
				}
				
				// An upgrade changes the smelt time, so progress is rescaled to keep the same
				// fraction. With dt 300 of an old time of 600 (0.5) and a new time of 400, dt
				// becomes 200.
				if(stp.acao == toUpForno){
					int iddodono = stp.iddodono;
					int qual_upg = stp.h;
					Forno f = FornoManager.getForno(stp.extraint1,stp.extraint2);
					if(f != null){
						int oldtmp = FornoManager.getTimeToSmelt(f);
						f.upgrade = qual_upg;
						float porc = ((float)f.dt)/((float)oldtmp);
						f.dt = (int) (porc*FornoManager.getTimeToSmelt(f));
					}
				}
				
				if(stp.acao == toBlock){
					//se ainda não pode colocar o bloco, tenta de novo depois
					requeue = !ManageChunksMultiplayer.addBlocoMultiplayer(stp.tipo, stp.l, stp.c,stp.h);
				}
				
				// Arrows carry a random id, and jahAtirouProj skips one that was already fired. If
				// the peer's graphics are not ready yet, the shot waits for a later frame.
				if(stp.acao == toShoot){
					//atirou uma flecha!
					int id_flecha = stp.extraint2;
					if(p.ready()){
						if(!MRenderer.mm.jahAtirouProj(id_flecha)){
							p.shoot(stp.ID, stp.extra1,stp.float1,stp.float2, stp.extraint1, stp.float3, stp.float4, id_flecha);
						}
					}else{
						requeue = true;
					}
				}
				
				// These per-peer visual updates need the peer's graphics, so they are re-queued
				// until ready() is true. There is no retry limit: the entry comes back every frame
				// until it applies.
				if(stp.acao == toProtect){
					if(p.ready()){
						p.setProtegido(stp.extra1);
					}else{
						requeue = true;
					}
				}
				
				if(stp.acao == toPause){
					if(p.ready()){
						p.setToPause(stp.extra1);//paused
					}else{
						requeue = true;
					}
				}
				
				if(stp.acao == toMorreu){
					if(p.ready()){
						p.setToDeath();
					}else{
						requeue = true;
					}
				}
				
				if(stp.acao == toAngleShoot){
					if(p.ready()){
						p.updateAngleAtirar(stp.float1);
					}else{
						requeue = true;
					}
				}
				
				if(stp.acao == toAnzol){
					if(p.ready()){
						p.setAnzolPos(stp.float1, stp.float2);
					}else{
						requeue = true;
					}
				}
				
				if(stp.acao == toArmor){
					if(p.ready()){
						p.setArmor(stp.tipo,stp.ID);
					}else{
						requeue = true;
					}
				}
				
				// Full clock load: the second and the leftover tick float, plus day, year and tick
				// count, matching the TimeIni layout built in sendTime.
				if(stp.acao == TimeIni){
					float seg = stp.float1;
					float aux = stp.float2;
					DayCycle.load(seg,stp.l1,stp.l2,stp.l3,aux);
				}
				
				// On the host, each chunk-range change is answered with the full clock, so a peer
				// that just moved or joined is kept in step.
				if(stp.acao == toRestartChunks){
					int g1 = stp.ID;
					int g2 = stp.tipo;
					int g3 = stp.l;
					int g4 = stp.c;
					int g5 = stp.h;
					int g6 = stp.extra;
					int g7 = stp.extraint1;
					int g8 = stp.extraint2;
					
					//ID negativo: apenas os chunks iniciais do player
					if(g1 < 0){
						ManageChunksMultiplayer.startChunksMultiPlayer(g5, g6, g7, g8,stp.iddodono);
					}else{
						ManageChunksMultiplayer.restartChunksMultiPlayer(g1, g2, g3, g4,g5,g6,g7,g8,stp.iddodono);
					}
					
					if(isThisHost){
						sendTime(DayCycle.segundo_atual, DayCycle.dia_atual, DayCycle.ano_atual,DayCycle.tiques, DayCycle.tiqueaux);
					}
				}
				
				if(stp.acao == toFreeLoad){
					ManageChunksMultiplayer.atualizaChunksMultiPlayer(stp.extraint1,stp.extraint2,stp.iddodono);
				}
				
				if(stp.acao == toRemBlock){
					//não tinha bloco aqui!?!
					if(!ManageChunksMultiplayer.removeBlocoMultiplayer(stp.l, stp.c, stp.h)){
						// A removal that finds no block is retried every frame, like a block that
						// could not be placed yet.
						requeue = true;
					}
				}
				
				if(stp.acao == toRemTree){
					ManageChunksMultiplayer.removePlantaMultiplayer(stp.l, stp.c);
				}
				
				if(stp.acao == toPutTree){
					ManageChunksMultiplayer.addPlantaMultiplayer(stp.tipo, stp.l, stp.c);
				}
				
				if(stp.acao == toGrowTree){
					ManageChunksMultiplayer.growPlantaMultiplayer(stp.tipo, stp.l, stp.c);
				}
				
				if(stp.acao == toChangeBlock){
					ManageChunksMultiplayer.changeBlocoMultiplayer(stp.tipo, stp.h, stp.l, stp.c,stp.extra==1);
				}
				
				if(stp.acao == toWater){
					ManageChunksMultiplayer.addWaterMultiplayer(stp.tipo, stp.l, stp.c);
				}
				
				// Position updates apply only once the peer's graphics exist; otherwise they are
				// dropped, not re-queued.
				if(stp.acao == toPos){
					int timestamp = stp.extra;
					if(p.ready()){
						//timestamp reiniciou (deu a volta) ou é uma posição inicial: aceita como base
						if(timestamp < -1000 && p.lasttimestamp > 1000){
							// Example: with a last value of 2147483000 and an incoming
							// -2147483646, both tests pass, so the base moves to one below the
							// incoming value.
							p.lasttimestamp = timestamp - 1;
						}else if(stp.l == 1){
							p.lasttimestamp = timestamp - 1;
						}
						
						p.updatePos(timestamp, stp.float1, stp.float2, stp.b1, stp.float3, stp.float4, stp.extra1, stp.extra2, stp.b2, stp.extraint1, stp.extra3, stp.extra4, stp.extra5,stp.extra6,stp.extraint2,stp.extra7,stp.extra8,stp.extra9,stp.extra10,stp.extra11,stp.extra12);
						
						if(!isThisHost){
							//avisa ao host que o cliente está pronto
							if(!enviouConfirmacao){
								enviouConfirmacao = true;
								// A one-byte array literal sent straight to IDServer; the host
								// answers it in tratamsg by sending the clock.
								byte[] b2 = {toConfirmClientReady};
								sendMsg(b2, true,IDServer);
							}
						}
					}
				}
				
				if(stp.acao == toRemObj){
					ManageChunksMultiplayer.remObjMultiplayer(stp.l, stp.c);
				}
				
				if(stp.acao == toAddObj){
					boolean gen = stp.extra==1;
					ManageChunksMultiplayer.addObjMultiplayer(stp.tipo, stp.l, stp.c,gen);
				}
				
				// An explosion is identified by its random id together with its l, c and h fields.
				// The list is scanned from the end so entries can be removed during the scan: an
				// equal result of -1 drops that entry, and a result of 1 marks a duplicate, which
				// is not applied again.
				if(stp.acao == toExplo){
					int jawow = stp.extraint1;
					
					int ll = stp.l;
					int cc = stp.c;
					int hh = stp.h;
					
					boolean needToAddExplosion = true;

					if(explosoesaux.size() > 0){
						for (int j = explosoesaux.size()-1; j >= 0 ; j--) {
							ExplosoesAux ea = explosoesaux.get(j);
							int resp = ea.equal(jawow, ll, cc, hh);
							if(resp == -1){
								explosoesaux.remove(j);
							}
							if(resp == 1){
								needToAddExplosion = false;
								break;
							}
						}
					}
					
					if(needToAddExplosion){
						ManageChunksMultiplayer.explodeMultiPlayer(stp.l, stp.c, stp.h, stp.extra1, stp.extra2, stp.extra3,stp.extra4);
						//adiciona a explosão identificada
						ExplosoesAux ea = new ExplosoesAux(jawow, ll, cc, hh);
						explosoesaux.add(ea);
					}
				}
				
				if(stp.acao == toChangeCabide){
					MRenderer.trataCabideMultiPlayer(stp.l,stp.c,stp.ID,stp.tipo,stp.h,stp.extra,stp.extraint1,stp.extraint2);
				}
				
				// Picture frames may carry text; a null text means no Book is attached.
				if(stp.acao == toChangeMoldura){
					int pos = stp.l;
					int head32 = stp.c;
					int estado_imagem = stp.ID;
					int la_onde = stp.tipo;
					
					Book b = null;
					String texto = stp.texto;
					if(texto != null){
						b = new Book(texto);
					}
					
					MRenderer.trataMolduraMultiPlayer(pos,head32,estado_imagem,la_onde,b);
				}
				
				if(stp.acao == toDP1){
					//mudou a quantidade de um dp!
					System.out.println("toDP1");
					OtherFuncs.setQuant(stp.ID, stp.tipo, stp.extra1, stp.extra);
				}
				
				// toDP2b differs only by the extra float, which is passed on as the throw impulse,
				// with pulo set to true.
				if(stp.acao == toDP2b || stp.acao == toDP2){//adiciona DP!
					System.out.println("toDP2");
					boolean pulo = false;
					
					float wow = 0;
					if(stp.acao == toDP2b){
						wow = stp.float3;
						pulo = true;
					}
					
					OtherFuncs.joga_item_no_chao(stp.ID, stp.tipo, stp.extra1, stp.extra, stp.h, stp.texto, stp.float1, stp.float2, stp.extra2,pulo,wow);
				}
				
				if(stp.acao == toDP3){
					System.out.println("toDP3");
					OtherFuncs.clearDP(stp.ID, stp.tipo, stp.extra1);
				}
				
				// A peer asks to take a dropped item. The local copy is freed if it still exists,
				// and the host then confirms to that peer alone with toDP5. An item that is
				// already gone gets no confirmation.
				if(stp.acao == toDP4){//remove o item se existir
					System.out.println("toDP4");
					System.out.println("recebeu q item deve ser exclu\u00ef\u00bf\u00bddo. agora vamos ver se temos q avisar..");
					boolean todos = true;
					DroppedItem first = OtherFuncs.getDP1(stp.ID, stp.tipo, stp.extra1,todos);
					System.out.println("item "+stp.ID);
					if(first != null){
						PoolObjs.freeObj(first);
						System.out.println("achou item");
						
						if(isThisHost){
							MultiPlayer.confirmDP(stp.iddodono, stp.ID, stp.tipo, stp.extra1);
						}
					}
				}
				
				// The confirmation that the item was granted, handled by OtherFuncs.pegaDP.
				if(stp.acao == toDP5){
					System.out.println("toDP5");
					OtherFuncs.pegaDP(stp.ID, stp.tipo, stp.extra1);
				}
				
				// When extra2 is set, only the mob's energy is changed, which is the form tratamsg
				// queues while in background. Otherwise the full hurt also passes the sender's
				// last cell, or 0,0 when its graphics are not ready.
				if(stp.acao == toMobHurt){
					long tempoAlvo = stp.l1;//uid
					int ID = stp.extraint1;
					boolean _boss = stp.extra1;
					byte dir = stp.b1;//direcao
					int hp_diminuir = stp.extraint2;
					if(stp.extra2){
						ManageMobsMultiPlayer.setenergia(tempoAlvo, hp_diminuir);
					}else{
						int lastI = 0;
						int lastJ = 0;
						if(p.ready()){
							lastI = p.lastIJ[0];
							lastJ = p.lastIJ[1];
						}
						
						ManageMobsMultiPlayer.hurt(tempoAlvo, ID, _boss, dir,lastI,lastJ,hp_diminuir);
					}
				}
				
				if(stp.acao == toMobEmpurra){
					long tempo = stp.l1;
					byte dir = stp.b1;
					ManageMobsMultiPlayer.empurra(tempo, dir);
				}
				
				if(stp.acao == toRemMobs){
					long uid = stp.l1;
					ManageMobsMultiPlayer.remove(uid);
				}
				
				if(stp.acao == toMobQuest){
					long tempoAlvo = stp.l1;//uid
					int wow = stp.extra;//qual quest
					int x1 = stp.extraint1;
					int y1 = stp.extraint2;
					ManageMobsMultiPlayer.turnQuest(tempoAlvo, wow, x1, y1);
				}
				
				// Applies one mob's record from a toMobProcessa batch; tratamsg queued one entry
				// per record.
				if(stp.acao == toMobProcessa){
					long tempoAlvo = stp.l1;
					boolean atacou = stp.extra1;
					boolean pulou = stp.extra2;
					int qual_pulo = stp.extra;
					int ID = stp.extraint1;
					byte dir = stp.b1;//direcao
					float posobjx = stp.float1;
					float posobjy = stp.float2;
					float velx = stp.float3;
					float vely = stp.float4;
					ManageMobsMultiPlayer.atualizaMob(ID, tempoAlvo, dir, posobjx, posobjy, velx, vely, atacou,pulou,qual_pulo);
				}
				
				if(stp.acao == toAddObjPaupavel){
					int id_dono = stp.extraint1;
					
					int l = stp.l;
					int c = stp.c;
					String texto = stp.texto;
					int qualrotaxis = stp.extra;
					
					MRenderer.addObjetoPaupavel(qualrotaxis,l,c,texto,id_dono,null,false);
				}
				
				if(requeue){
					toprocess_future.add(stp);
				}else{
					freesp(stp);
				}
			}
		}
		
		// Re-queued entries are appended after anything tratamsg added in the meantime, so they
		// are retried after newer messages.
		if(toprocess_future.size() > 0){
			System.out.println("remanejando blcos a se processar");
			toprocess.addAll(toprocess_future);
			toprocess_future.clear();
		}

		//aviso do background!
		if(waitingforhost){
			// The dialog is shown or hidden only when the state changes, tracked by
			// DialogsCentral.exibindowaitinghost, so it is not reopened every frame. The rewarded
			// video call is made only when the host reported that it was watching one and
			// GameConfigs.ehtop is false.
			if(!DialogsCentral.exibindowaitinghost){
				MRenderer.showWaitingForHost(true);
				if(hostvendovideo && !GameConfigs.ehtop){
					MRenderer.showRewarderVideo(0,0,0,MRenderer.VIDEONONE);
				}
			}
		}else{
			if(DialogsCentral.exibindowaitinghost){
				MRenderer.showWaitingForHost(false);
			}
		}
	}
	
	/**
	 * Written by tratamsg from the host's toHostONBack and toHostONResume, and read every frame by
	 * processa.
	 */
	private static volatile boolean waitingforhost = false;
	private static volatile boolean hostvendovideo = false;

	/**
	 * Cleared by askBaseWorldDatas before it asks for the base files.
	 */
	public static volatile boolean recebeualldatas = false;
	
	/**
	 * Draws each peer into fb under the players lock.
	 */
	public static void draw(FrameBuffer fb) {
		synchronized (players) {
			for (int i = 0; i < players.size(); i++) {
				PlayerDumb p = players.get(i);
				p.draw(fb);
			}
		}
	}

	/**
	 * Network frame counter written into each toPos; it starts at the bottom of its range and
	 * wraps in processa.
	 */
	public static int timestamp = -Integer.MAX_VALUE;
	
	public static void finishWorlds() {
		freePlayers();
	}
	
	/**
	 * On entering the world, announces this player to everyone with toInfoIni, which makes each
	 * peer reply with toInfoIniResp, then broadcasts the three armor slots.
	 */
	public static void startedGame() {
		SimpleVector pos = MRenderer.player.posJPCT;
		byte myanim = (byte) MRenderer.player.qualdirecao;
		if(MRenderer.cv != null){
			//bora dentro do jogo: envia mensagem!
			infoIni(IDBroadCast,MRenderer.cv.last_grupochunk[0], MRenderer.cv.last_grupochunk[1], MRenderer.cv.last_grupochunk[2], MRenderer.cv.last_grupochunk[3], pos.x, pos.y, myanim,MRenderer.pause,GameConfigs.getThisSkin());
			
			//sends armors
			sendArmor(1, MRenderer.player.esse.last_armor_1);
			sendArmor(2, MRenderer.player.esse.last_armor_2);
			sendArmor(3, MRenderer.player.esse.last_armor_3);
		}
	}

	/**
	 * 33 bytes: the opcode, segundo_atual as a float at 1, tiqueaux as a float at 5, then
	 * dia_atual, ano_atual and tiques as longs at 9, 17 and 25; the TimeIni branch of tratamsg
	 * reads the same offsets. The array is allocated fresh rather than taken from the pool.
	 */
	public static void sendTime(float segundo_atual, long dia_atual, long ano_atual, long tiques, float tiqueaux) {
		byte[] b = new byte[33];//1+4+4+8+8+8
		
		b[0] = TimeIni;
		convertFloatToByteArray(segundo_atual, b, 1);
		convertFloatToByteArray(tiqueaux, b, 5);
		convertLongToByteArray(dia_atual, b, 9);
		convertLongToByteArray(ano_atual, b, 17);
		convertLongToByteArray(tiques, b, 25);
		
		sendMsg(b, true);
	}
	
	/**
	 * The converters wrap the caller's array at start, so they read or write only the bytes from
	 * start for the field's width (2, 4 or 8) and leave the rest alone. All of them use
	 * little-endian order, so both ends must use these helpers; for example, the int 1 written at
	 * 5 gives b[5]=1 and b[6..8]=0.
	 */
	public static float convertByteArrayToFloat(byte[] arrayP, int start){
		ByteBuffer buffer = ByteBuffer.wrap(arrayP, start, 4);
		buffer = buffer.order(ByteOrder.LITTLE_ENDIAN);
		float valor = buffer.getFloat();
		return valor;
	}
	
	public static void convertFloatToByteArray(float valor,byte[] bs,int start){
		ByteBuffer buffer = ByteBuffer.wrap(bs, start, 4);
		buffer = buffer.order(ByteOrder.LITTLE_ENDIAN);
		buffer.putFloat(valor);
	}
	
	public static short convertByteArrayToShort(byte[] arrayP, int start){
		ByteBuffer buffer = ByteBuffer.wrap(arrayP, start, 2);
		buffer = buffer.order(ByteOrder.LITTLE_ENDIAN);
		short valor = buffer.getShort();
		return valor;
	}
	
	public static void convertShortToByteArray(short valor,byte[] bs,int start){
		ByteBuffer buffer = ByteBuffer.wrap(bs, start, 2);
		buffer = buffer.order(ByteOrder.LITTLE_ENDIAN);
		buffer.putShort(valor);
	}
	
	public static int convertByteArrayToInt(byte[] arrayP, int start){
		ByteBuffer buffer = ByteBuffer.wrap(arrayP, start, 4);
		buffer = buffer.order(ByteOrder.LITTLE_ENDIAN);
		int valor = buffer.getInt();
		return valor;
	}
	
	public static void convertIntToByteArray(int valor,byte[] bs,int start){
		ByteBuffer buffer = ByteBuffer.wrap(bs, start, 4);
		buffer = buffer.order(ByteOrder.LITTLE_ENDIAN);
		buffer.putInt(valor);
	}
	
	public static long convertByteArrayToLong(byte[] arrayP, int start){
		ByteBuffer buffer = ByteBuffer.wrap(arrayP, start, 8);
		buffer = buffer.order(ByteOrder.LITTLE_ENDIAN);
		long valor = buffer.getLong();
		return valor;
	}
	
	public static void convertLongToByteArray(long valor,byte[] bs,int start){
		ByteBuffer buffer = ByteBuffer.wrap(bs, start, 8);
		buffer = buffer.order(ByteOrder.LITTLE_ENDIAN);
		buffer.putLong(valor);
	}
	
	/**
	 * Asks the host for one part and blocks the calling thread, polling every millisecond, until
	 * FileAux marks the part ready. A group outside 0..QUANTOSCHUNKDISK-1 returns at once, and the
	 * method always returns true.
	 */
	public static boolean loadGrupo(int id_grupo){
		final long timewait =  1;
		
		if(id_grupo < 0 || id_grupo >= ChunkValues.QUANTOSCHUNKDISK){
			//grupo fora do mundo
			return true;
		}
		// The flag is cleared before the request, so an old true value cannot end the wait early.
		FileAux.pronto[id_grupo] = false; 
		askWorldFile(id_grupo); 
		//espera o arquivo chegar
		while(!FileAux.pronto[id_grupo]){
			try{Thread.sleep(timewait);}catch(InterruptedException e){e.printStackTrace();}
		}
		return true;
	}
	
	/**
	 * First marks the parts already on disk as ready and requests the rest, then polls every
	 * millisecond until every part in the inclusive range is ready, blocking the calling thread
	 * the whole time.
	 */
	public static void chunksiniciais(int id_grupoIni,int id_grupoFim){
		System.out.println("asking grupos "+id_grupoIni+" -> "+id_grupoFim);
		final long timewait =  1;
		for (int i = id_grupoIni; i <= id_grupoFim; i++) {
			File f = new File(SDManage.getDir(i+".dat"));
			if(!f.exists()){
				if(i < 0 || i >= ChunkValues.QUANTOSCHUNKDISK){
					//grupo fora do mundo
					FileAux.pronto[i] = true; 
					continue;
				}
				FileAux.pronto[i] = false;
				askWorldFile(i);
			}else{
				FileAux.pronto[i] = true; 
			}
		}
		
		// There is no timeout: the loop ends only when FileAux has set every flag in the range.
		while(true){
			int qt = 0;
			for (int i = id_grupoIni; i <= id_grupoFim; i++) {
				if(!FileAux.pronto[i]){
					qt++;
				}
			}
			if(qt == 0){break;}
			try{Thread.sleep(timewait);}catch(InterruptedException e){e.printStackTrace();}
		}
		
		System.out.println("OK");
	}

	/**
	 * Sends a one-byte toFileOther to the host. The host answers with the basic world files, which
	 * tratamsg on the client passes to FileAux.receiveFileOther.
	 */
	public static void askBaseWorldDatas() {
		//ask WORLD BASE FILES!
		recebeualldatas = false;
		
		byte[] bytes = MultiPlayer.getarraybyte(1);
		bytes[0] = MultiPlayer.toFileOther;
		
		sendMsgToHost(bytes, true);
	}

	/**
	 * Decodes one message received from peer idsend, chosen by its first byte. Most branches copy
	 * fields from fixed offsets into a pooled SomeToProcess and queue it for processa, so world
	 * changes happen on the frame loop. A few act at once: host pause notices, mob-list requests,
	 * world-file requests and transfers, and the client-ready reply. The branches are separate
	 * ifs, but each compares bytes[0] with a different opcode, so at most one matches.
	 */
	public static void tratamsg(byte[] bytes,int idsend) {
		if(bytes[0] == toHostONBack){//host foi pro background
			// Byte 1 says whether the host left to watch a video; processa uses both flags to show
			// the waiting dialog.
			boolean vendovideo = convertBoolean(bytes[1]);
			MultiPlayer.waitingforhost = true;
			MultiPlayer.hostvendovideo = vendovideo;
			System.out.println("ON BACK");
		}
		
		if(bytes[0] == toHostONResume){//host voltou
			MultiPlayer.hostvendovideo = false;
			MultiPlayer.waitingforhost = false;
			System.out.println("ON RESUME");
		}

		// Eight ints at offsets 1 to 29, in the order toChangeCabide writes them.
		if(bytes[0] == toChangeCabide){
			int px = convertByteArrayToInt(bytes, 1);
			int py = convertByteArrayToInt(bytes, 5);
			int would = convertByteArrayToInt(bytes, 9);
			int da_for = convertByteArrayToInt(bytes, 13);
			int radio = convertByteArrayToInt(bytes, 17);
			int x1 = convertByteArrayToInt(bytes, 21);
			int y1 = convertByteArrayToInt(bytes, 25);
			int altura = convertByteArrayToInt(bytes, 29);
			SomeToProcess sp = MultiPlayer.poolsp(idsend);
			SomeToProcessAux.setToChangeCabide(sp, bytes[0], px, py, would, da_for, radio, x1, y1, altura);
			MultiPlayer.toprocess.add(sp);
		}
		
		// Layout from toChangeMoldura: the text flag at 1, four ints at 2, 6, 10 and 14, and the
		// text from 18 to the end in the platform default charset.
		if(bytes[0] == toChangeMoldura){
			boolean tem_texto = convertBoolean(bytes[1]);
			int pos = convertByteArrayToInt(bytes, 2);
			int head32 = convertByteArrayToInt(bytes, 6);
			
			int estado_imagem = convertByteArrayToInt(bytes, 10);
			int la_onde = convertByteArrayToInt(bytes, 14);
			
			String texto = null;
			if(tem_texto){
				byte[] a2 = new byte[bytes.length-18];
				for (int i = 0; i < a2.length; i++) {
					a2[i] = bytes[i+18];
				}
				texto = new String(a2);
			}
			
			SomeToProcess sp = MultiPlayer.poolsp(idsend);
			SomeToProcessAux.setToChangeMoldura(sp, bytes[0], pos, head32, estado_imagem, la_onde, texto);
			MultiPlayer.toprocess.add(sp);
		}
		
		if(bytes[0] == toAveztruzON || bytes[0] == toAveztruzOFF){
			SomeToProcess sp = MultiPlayer.poolsp(idsend);
			SomeToProcessAux.setToAction(sp, bytes[0]);
			MultiPlayer.toprocess.add(sp);
		}
		
		if(bytes[0] == toPigON || bytes[0] == toPigOFF){
			SomeToProcess sp = MultiPlayer.poolsp(idsend);
			SomeToProcessAux.setToAction(sp, bytes[0]);
			MultiPlayer.toprocess.add(sp);
		}
		
		if(bytes[0] == toWake){
			SomeToProcess sp = MultiPlayer.poolsp(idsend);
			SomeToProcessAux.setToAction(sp, bytes[0]);
			MultiPlayer.toprocess.add(sp);
		}
		
		if(bytes[0] == toFireON || bytes[0] == toFireOFF){
			int x = convertByteArrayToInt(bytes, 1);
			int y = convertByteArrayToInt(bytes, 5);
			SomeToProcess sp = MultiPlayer.poolsp(idsend);
			SomeToProcessAux.setToFire(sp, bytes[0], x, y);
			MultiPlayer.toprocess.add(sp);
		}
		
		// Layout from atualizaforno: group and index ints, three counter bytes at 9 to 11, a flag
		// at 12, and two ints at 13 and 17.
		if(bytes[0] == toAtualizaForno){
			int grupo = convertByteArrayToInt(bytes, 1);
			int i = convertByteArrayToInt(bytes, 5);
			byte qualslot1 = bytes[9];
			byte qualslot2 = bytes[10];
			byte qualslot3 = bytes[11];
			boolean np =  convertBoolean(bytes[12]);
			int idtimeserve = convertByteArrayToInt(bytes, 13);
			int idtimeserve2 = convertByteArrayToInt(bytes, 17);
			SomeToProcess sp = MultiPlayer.poolsp(idsend);
			SomeToProcessAux.setToAtualizaForno(sp, bytes[0], grupo, i, qualslot1,qualslot2,qualslot3,np,idtimeserve,idtimeserve2);
			MultiPlayer.toprocess.add(sp);
		}
		
		if(bytes[0] == toCarregaON || bytes[0] == toCarregaOFF){
			long uid = convertByteArrayToLong(bytes, 1);
			SomeToProcess sp = MultiPlayer.poolsp(idsend);
			SomeToProcessAux.setToCarrega(sp, bytes[0], uid);
			MultiPlayer.toprocess.add(sp);
		}
		
		if(bytes[0] == toMobTalk){
			long uid = convertByteArrayToLong(bytes, 1);
			SomeToProcess sp = MultiPlayer.poolsp(idsend);
			SomeToProcessAux.setToTalk(sp, bytes[0], uid);
			MultiPlayer.toprocess.add(sp);
		}
		
		if(bytes[0] == toMobFreeTalk){
			long uid = convertByteArrayToLong(bytes, 1);
			SomeToProcess sp = MultiPlayer.poolsp(idsend);
			SomeToProcessAux.setToTalk(sp, bytes[0], uid);
			MultiPlayer.toprocess.add(sp);
		}
		
		// The attack code and the knock-back direction arrive as single signed bytes.
		if(bytes[0] == toAttackPlayer){
			byte energy = bytes[1];
			byte dir = bytes[2];
			SomeToProcess sp = MultiPlayer.poolsp(idsend);
			SomeToProcessAux.setToHurt(sp, bytes[0], energy,dir);
			MultiPlayer.toprocess.add(sp);
		}
		
		if(bytes[0] == toActivateTeleporte){
			int x = convertByteArrayToInt(bytes, 1);
			int y = convertByteArrayToInt(bytes, 5);
			SomeToProcess sp = MultiPlayer.poolsp(idsend);
			SomeToProcessAux.setToAtivateTeleport(sp, bytes[0], x, y);
			MultiPlayer.toprocess.add(sp);
		}
		
		if(bytes[0] == toTimeSync){
			float time = convertByteArrayToFloat(bytes, 1);
			SomeToProcess sp = MultiPlayer.poolsp(idsend);
			SomeToProcessAux.setToTimeSync(sp, bytes[0], time);
			MultiPlayer.toprocess.add(sp);
		}
		
		// Handled at once, with nothing queued. If the chunk at (jax, jay) is not active, the
		// spawner analyses it first; then its mobs are loaded. An unknown chunk is ignored.
		if(bytes[0] == toReqMobs){
			int jax = convertByteArrayToInt(bytes, 1);
			int jay = convertByteArrayToInt(bytes, 5);
			MatrixChunk rm = AllChunks.getMatrixChunk(jax, jay);
			if(rm != null){
				if(!rm.ativo){
					Spawner.analyse(rm, -1, MRenderer.ms, true);
				}
				//get mobs for jax,jay
				MatrixChunkFuncs.LoadMobs(rm,true);
			}
		}
		
		// The direction travels as bit 1 of the flag byte and comes back as 1 or -1; bit 0 is the
		// boss flag.
		if(bytes[0] == toMobHurt){
			long tempoAlvo = convertByteArrayToLong(bytes, 1);
			int ID = convertByteArrayToInt(bytes, 9);
			boolean _boss = getBooleanValue(bytes[13],0);
			boolean dir2 = getBooleanValue(bytes[13],1);

			int dir = 0;
			if(dir2){
				dir = 1;
			}else{
				dir = -1;
			}
			
			int hp_diminuir = convertByteArrayToInt(bytes, 14);
			
			// In the foreground, the full hurt is queued with the mob id, boss flag and direction.
			if(!MRenderer.onbackground){
				SomeToProcess sp = MultiPlayer.poolsp(idsend);
				SomeToProcessAux.setToMobHurt(sp, bytes[0], tempoAlvo, ID, _boss, (byte)dir,hp_diminuir);
				MultiPlayer.toprocess.add(sp);
			}else{
				//em background só atualiza a energia
				SomeToProcess sp = MultiPlayer.poolsp(idsend);
				SomeToProcessAux.setToMobHurt(sp, bytes[0], tempoAlvo,hp_diminuir);
				MultiPlayer.toprocess.add(sp);
			}
		}
		
		// Push-backs are dropped entirely while the app is in background.
		if(bytes[0] == toMobEmpurra){
			if(!MRenderer.onbackground){
				long tempoAlvo = convertByteArrayToLong(bytes, 1);
				byte dir = bytes[9];
				SomeToProcess sp = MultiPlayer.poolsp(idsend);
				SomeToProcessAux.setToMobEmpurra(sp, bytes[0], tempoAlvo, dir);
				MultiPlayer.toprocess.add(sp);
			}
		}
		
		if(bytes[0] == toRemMobs){
			long tempoAlvo = convertByteArrayToLong(bytes, 1);
			SomeToProcess sp = MultiPlayer.poolsp(idsend);
			SomeToProcessAux.setToMobRemove(sp, bytes[0], tempoAlvo);
			MultiPlayer.toprocess.add(sp);
		}
		
		if(bytes[0] == toMobQuest){
			long tempoAlvo = convertByteArrayToLong(bytes, 1);
			byte wow = bytes[9];
			int x1 = convertByteArrayToInt(bytes, 10);
			int y1 = convertByteArrayToInt(bytes, 14);
			SomeToProcess sp = MultiPlayer.poolsp(idsend);
			SomeToProcessAux.setToMobQuest(sp, bytes[0], tempoAlvo, wow, x1, y1);
			MultiPlayer.toprocess.add(sp);
		}
		
		// Header per sendAMob: the inventory flag at 1, the uid long at 2, tipo, chunkI, chunkJ
		// and spawner ints at 10, 14, 18 and 22, the history long at 26, the energy and distance
		// floats at 34 and 38, the direction byte at 42, the life and jump ints at 43 and 47, and
		// the loot byte at 51. With the flag set, every byte from 52 to the end goes to
		// ObjectAux.deserializeBytes; if that throws an IOException or ClassNotFoundException, the
		// inventory stays null and the mob is still queued.
		if(bytes[0] == toMobAdd || bytes[0] == toMobRequest){
			boolean possui_inventario_encantado = convertBoolean(bytes[1]);
			long tempoAlvo = convertByteArrayToLong(bytes, 2);//uid
			int tipo = convertByteArrayToInt(bytes, 10);
			int chunkI = convertByteArrayToInt(bytes, 14);
			int chunkJ = convertByteArrayToInt(bytes, 18);
			int idspawnedby = convertByteArrayToInt(bytes, 22);
			long tempohistorico = convertByteArrayToLong(bytes, 26);
			float energy = convertByteArrayToFloat(bytes, 34);
			float distsmount = convertByteArrayToFloat(bytes, 38);
			byte dir = bytes[42];
			int vidaatual = convertByteArrayToInt(bytes, 43);
			int qual_pulo2 = convertByteArrayToInt(bytes, 47);
			byte tipoloot = bytes[51];
			
			int pi = 52;
			TraderInvent t = null;
			boolean testa_inv = possui_inventario_encantado;
			if(testa_inv){
				byte[] a2 = null;
				
				a2 = new byte[bytes.length-pi];
				
				if(possui_inventario_encantado){
					for (int i = 0; i < a2.length; i++) {
						a2[i] = bytes[pi];
						pi++;
					}
					try {
						t = (TraderInvent) ObjectAux.deserializeBytes(a2);
					} catch (ClassNotFoundException e) {
						e.printStackTrace();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}
			
			SomeToProcess sp = MultiPlayer.poolsp(idsend);
			SomeToProcessAux.setToMobAdd(sp, bytes[0], tipo, idspawnedby, tempohistorico,energy,distsmount,dir,vidaatual,qual_pulo2,t,tempoAlvo,tipoloot,chunkI,chunkJ);
			MultiPlayer.toprocess.add(sp);
		}
		
		if(bytes[0] == toMobProcessa){
			//mensagem com vários mobs, 25 bytes cada
			int ID = convertByteArrayToInt(bytes, 1);
			// After the opcode and a 4-byte int, the rest is split into 25-byte records. A
			// 155-byte message gives (155-1-4)/25 = 6 mobs, and any remainder shorter than 25 is
			// ignored.
			int qt_mobs2atualiser = (bytes.length-1-4)/25;
			int cursor = 5;
			for (int i = 0; i < qt_mobs2atualiser; i++) {
				long tempoAlvo = convertByteArrayToLong(bytes, cursor);
				cursor += 8;
				// Flags: bit 0 is direction, bit 1 attacking, bit 2 jumping, and bits 3 and 4 the
				// jump stage. Bit 3 alone gives stage 1, both bits give 2, and bit 3 clear gives
				// 0.
				byte info = bytes[cursor];
				boolean dir2 = getBooleanValue(info, 0);
				boolean estaatacando = getBooleanValue(info, 1);
				boolean estapulando = getBooleanValue(info, 2);
				boolean atingiupulo1 = getBooleanValue(info, 3);
				boolean atingiupulo2 = getBooleanValue(info, 4);
				
				int dir = 0;
				if(dir2){
					dir = 1;
				}else{
					dir = -1;
				}
				
				int qual_pulo2 = 0;
				if(atingiupulo1){
					if(atingiupulo2){
						qual_pulo2 = 2;
					}else{
						qual_pulo2 = 1;
					}
				}else{
					qual_pulo2 = 0;
				}
				//passou pro proximo info:
				cursor += 1;
				
				float posobjx = convertByteArrayToFloat(bytes, cursor);
				cursor += 4;
				float posobjy = convertByteArrayToFloat(bytes, cursor);
				cursor += 4;
				float velobjx = convertByteArrayToFloat(bytes, cursor);
				cursor += 4;
				float velobjy = convertByteArrayToFloat(bytes, cursor);
				cursor += 4;
				
				SomeToProcess sp = MultiPlayer.poolsp(idsend);
				SomeToProcessAux.setToMobProcessa(sp, bytes[0], ID, tempoAlvo, (byte)dir, posobjx, posobjy, velobjx, velobjy, estaatacando, estapulando,qual_pulo2);
				MultiPlayer.toprocess.add(sp);
			}
		}
		
		if(bytes[0] == toProtect){
			boolean protegido = convertBoolean(bytes[1]);
			SomeToProcess sp = MultiPlayer.poolsp(idsend);
			SomeToProcessAux.setToProtect(sp, bytes[0], protegido);
			MultiPlayer.toprocess.add(sp);
		}
		
		if(bytes[0] == toPause){
			boolean pause = convertBoolean(bytes[1]);
			SomeToProcess sp = MultiPlayer.poolsp(idsend);
			SomeToProcessAux.setToPause(sp, bytes[0], pause);
			MultiPlayer.toprocess.add(sp);
		}
		
		//envia um arquivo de parte do mundo
		if(bytes[0] == toAskWorldFile){
			// The part number is one signed byte, as askWorldFile sends it, and the file goes back
			// through FileAux.sendFile to the requesting peer only.
			int nf = bytes[1];
			String wp = nf+".dat";
			File f = new File(SDManage.getDir(wp));

			System.out.println("sending "+wp);
			FileAux.sendFile(f, idsend);
		}
		
		//arquivos base do mundo
		if(bytes[0] == toFileOther){
			// The same opcode is a request on the host and a file chunk on the client.
			if(isThisHost){
				System.out.println("host recebeu pedido de cliente por arquivos base do mundo");
				long timebefore = System.currentTimeMillis();
				FileAux.sendBasicWorldFiles(idsend);
				long timeafter = System.currentTimeMillis();
				long elapsedTime = timeafter - timebefore;
				
				System.out.println("ELAPSED FOR SENDING WORLD FILES "+elapsedTime);
			}else{
				//client received files from server
				FileAux.receiveFileOther(bytes);
			}
		}
		
		if(bytes[0] == toFileWorld){
			FileAux.receiveFileWorld(bytes);
		}
		
		if(bytes[0] == toFileDir){
			System.out.println("recebeu dir para jogar!");
			FileAux.setDirToPlay(bytes);
		}
		
		// The host answers a client's first applied position with the clock, so the client's day
		// cycle matches from the start.
		if(bytes[0] == toConfirmClientReady){
			System.out.println("cliente pronto pra interagir!");
			if(isThisHost){
				sendTime(DayCycle.segundo_atual, DayCycle.dia_atual, DayCycle.ano_atual,DayCycle.tiques, DayCycle.tiqueaux);
			}
		}
		
		if(bytes[0] == TimeIni){
			float segundo_atual = convertByteArrayToFloat(bytes, 1);
			float tiqueaux = convertByteArrayToFloat(bytes, 5);
			
			long aux1 = convertByteArrayToLong(bytes, 9);
			long aux2 = convertByteArrayToLong(bytes, 17);
			long aux3 = convertByteArrayToLong(bytes, 25);
			
			SomeToProcess sp = MultiPlayer.poolsp(idsend);
			SomeToProcessAux.setToTime(sp, segundo_atual, tiqueaux,aux1,aux2,aux3);
			MultiPlayer.toprocess.add(sp);
		}
		
		// Layout from setBloco: tipo and the two coordinates as ints at 1, 5 and 9, then the
		// idsmart byte at 13.
		if(bytes[0] == toBlock){
			int tipo = convertByteArrayToInt(bytes, 1);
			int compx = convertByteArrayToInt(bytes, 5);
			int compy = convertByteArrayToInt(bytes, 9);
			byte idsmart = bytes[13];
			
			SomeToProcess sp = MultiPlayer.poolsp(idsend);
			SomeToProcessAux.SetToAddBloco(sp, tipo, compx, compy, idsmart);
			MultiPlayer.toprocess.add(sp);	
		}
		
		if(bytes[0] == toRemBlock){
			int compx = convertByteArrayToInt(bytes, 1);
			int compy = convertByteArrayToInt(bytes, 5);
			byte idsmart = bytes[9];
			
			SomeToProcess sp = MultiPlayer.poolsp(idsend);
			SomeToProcessAux.SetToRemoveBloco(sp, compx, compy, idsmart);
			MultiPlayer.toprocess.add(sp);
		}
		
		if(bytes[0] == toMorreu){
			SomeToProcess sp = MultiPlayer.poolsp(idsend);
			SomeToProcessAux.setToAction(sp, bytes[0]);
			MultiPlayer.toprocess.add(sp);
		}
		
		//posição e animação de um player
		if(bytes[0] == toPos){
			int timestamp = convertByteArrayToInt(bytes, 1);
			float posx = convertByteArrayToFloat(bytes, 5);
			float posy = convertByteArrayToFloat(bytes, 9);
			float velx = convertByteArrayToFloat(bytes, 13);
			float vely = convertByteArrayToFloat(bytes, 17);
			int idobj = convertByteArrayToInt(bytes, 21);
			byte myanim = bytes[25];
			
			// Byte 26 packs facing (bit 0), arrow, fishing and death (bits 1 to 3), three
			// dig-direction bits (4 to 6) and pause (bit 7). Reading bits 4, 5 and 6 in order, the
			// dig bits map back as 111 to 3, 011 to 2, 101 to -2, 010 to 1, 100 to -1, and
			// anything else to 0. Byte 27 holds eight state flags in sendPos order.
			boolean auxback1 = getBooleanValue(bytes[26], 4);
			boolean auxback2 = getBooleanValue(bytes[26], 5);
			boolean auxback3 = getBooleanValue(bytes[26], 6);
			boolean paused = getBooleanValue(bytes[26], 7);
			
			int cavar_dir = 0;
			if(auxback1 && auxback2 && auxback3){
				cavar_dir = 3;
			}else if(!auxback1 && auxback2 && auxback3){
				cavar_dir = 2;
			}else if(auxback1 && !auxback2 && auxback3){
				cavar_dir = -2;
			}else if(!auxback1 && auxback2 && !auxback3){
				cavar_dir = 1;
			}else if(auxback1 && !auxback2 && !auxback3){
				cavar_dir = -1;
			}else{
				cavar_dir = 0;
			}
			
			boolean sentido_player = getBooleanValue(bytes[26], 0);//player direction 
			boolean temfelcha = getBooleanValue(bytes[26], 1);
			boolean pescando = getBooleanValue(bytes[26], 2);
			boolean morreu = getBooleanValue(bytes[26], 3);
			boolean no_chao = getBooleanValue(bytes[27], 0);
			boolean na_agua = getBooleanValue(bytes[27], 1);
			boolean cabecaesta_cavando = getBooleanValue(bytes[27], 2);
			boolean cagando_e_andando = getBooleanValue(bytes[27], 3);
			boolean bloqueado = getBooleanValue(bytes[27], 4);
			boolean atirar = getBooleanValue(bytes[27], 5);
			boolean eh_box = getBooleanValue(bytes[27], 6);
			boolean mostrarbarraplanta = getBooleanValue(bytes[27], 7);
			
			// Any facing value other than 1 was sent as a clear bit and comes back as -1.
			int dir2 = sentido_player ? 1 : -1;
			
			SomeToProcess sp = MultiPlayer.poolsp(idsend);
			SomeToProcessAux.updatePos(sp, toPos, timestamp, posx, posy, (byte) dir2, velx, vely, no_chao,na_agua,myanim,cavar_dir,cabecaesta_cavando,cagando_e_andando,bloqueado,atirar,idobj,eh_box,mostrarbarraplanta,temfelcha,pescando,morreu,paused,false);
			MultiPlayer.toprocess.add(sp);
		}
		
		//novo angulo da minha flecha
		if(bytes[0] == toAngleShoot){
			SomeToProcess sp = MultiPlayer.poolsp(idsend);
			float angle = convertByteArrayToFloat(bytes, 1);
			SomeToProcessAux.updateAngleAtirar(sp, bytes[0], angle);
			MultiPlayer.toprocess.add(sp);
		}
		
		//nova posição do anzol
		if(bytes[0] == toAnzol){
			SomeToProcess sp = MultiPlayer.poolsp(idsend);
			float float1 = convertByteArrayToFloat(bytes, 1);
			float float2 = convertByteArrayToFloat(bytes, 5);
			SomeToProcessAux.setAnzolPos(sp, bytes[0], float1, float2);
			MultiPlayer.toprocess.add(sp);
		}
		
		//nova armadura
		if(bytes[0] == toArmor){
			SomeToProcess sp = MultiPlayer.poolsp(idsend);
			int tipo = convertByteArrayToInt(bytes, 1);
			int id_armadura = convertByteArrayToInt(bytes, 5);
			SomeToProcessAux.setArmor(sp, bytes[0], tipo, id_armadura);
			MultiPlayer.toprocess.add(sp);
		}
		
		//chunks abertos pelo player, e sua skin
		if(bytes[0] == toRestartChunks){
			int g1 = convertByteArrayToInt(bytes, 1);
			int g2 = convertByteArrayToInt(bytes, 5);
			int g3 = convertByteArrayToInt(bytes, 9);
			int g4 = convertByteArrayToInt(bytes, 13);
			int g5 = convertByteArrayToInt(bytes, 17);
			int g6 = convertByteArrayToInt(bytes, 21);
			int g7 = convertByteArrayToInt(bytes, 25);
			int g8 = convertByteArrayToInt(bytes, 29);
			int skinn = convertByteArrayToInt(bytes, 33);
						
			// Two entries are queued from one message: the chunk ranges first, then the skin read
			// from offset 33.
			SomeToProcess sp = MultiPlayer.poolsp(idsend);
			SomeToProcessAux.SetToRestartChunks(sp, g1, g2, g3, g4, g5, g6, g7, g8);
			MultiPlayer.toprocess.add(sp);
			
			SomeToProcess sp2 = MultiPlayer.poolsp(idsend);
			SomeToProcessAux.SetToSkin(sp2, skinn);
			MultiPlayer.toprocess.add(sp2);
		}
		
		if(bytes[0] == toFreeLoad){
			int chunkI = convertByteArrayToInt(bytes, 1);
			int chunkJ = convertByteArrayToInt(bytes, 5);
			
			SomeToProcess sp = MultiPlayer.poolsp(idsend);
			SomeToProcessAux.SetToFreeLoad(sp, chunkI, chunkJ);
			MultiPlayer.toprocess.add(sp);
		}
		
		//relativo às árvores quebradas	
		if(bytes[0] == toRemTree){
			int compx = convertByteArrayToInt(bytes, 1);
			int compy = convertByteArrayToInt(bytes, 5);
			
			SomeToProcess sp = MultiPlayer.poolsp(idsend);
			SomeToProcessAux.SetToRemovePlanta(sp, compx, compy);
			MultiPlayer.toprocess.add(sp);
		}
		
		//relativo às árvores colocadas
		if(bytes[0] == toPutTree){
			int tipo2 = convertByteArrayToInt(bytes, 1);
			int compx = convertByteArrayToInt(bytes, 5);
			int compy = convertByteArrayToInt(bytes, 9);
			
			SomeToProcess sp = MultiPlayer.poolsp(idsend);
			SomeToProcessAux.SetToAddPlanta(sp, tipo2, compx, compy);
			MultiPlayer.toprocess.add(sp);
		}
		
		//a planta cresceu
		if(bytes[0] == toGrowTree){
			int tipo = convertByteArrayToInt(bytes, 1);
			int compx = convertByteArrayToInt(bytes, 5);
			int compy = convertByteArrayToInt(bytes, 9);
			
			SomeToProcess sp = MultiPlayer.poolsp(idsend);
			SomeToProcessAux.SetToGrowPlanta(sp, tipo, compx, compy);
			MultiPlayer.toprocess.add(sp);
		}
		
		// Bit 0 of byte 13 carries only whether subid was 1, so subids other than 0 and 1 arrive
		// as 0; bit 1 carries geradas.
		if(bytes[0] == toChangeBlock){
			int tipo = convertByteArrayToInt(bytes, 1);
			int compx = convertByteArrayToInt(bytes, 5);
			int compy = convertByteArrayToInt(bytes, 9);
			byte aux12 = bytes[13];
			boolean aux12_b1 = getBooleanValue(aux12, 0);
			boolean aux12_b2 = getBooleanValue(aux12, 1);
			
			int subid = aux12_b1 ? 1 : 0;
			boolean geradas = aux12_b2;
			
			SomeToProcess sp = MultiPlayer.poolsp(idsend);
			SomeToProcessAux.SetToChangeBlock(sp, tipo,subid, compx, compy, geradas);
			MultiPlayer.toprocess.add(sp);
		}
		
		if(bytes[0] == toWater){
			int compx = convertByteArrayToInt(bytes, 1);
			int compy = convertByteArrayToInt(bytes, 5);
			// The water type travels as one byte produced by OtherTipos.MapWaterMultiPlayer and is
			// mapped back with its inverse.
			byte mapwater_aux = bytes[9];
			
			SomeToProcess sp = MultiPlayer.poolsp(idsend);
			SomeToProcessAux.SetToWater(sp, compx, compy, OtherTipos.InvMapWaterMultiPlayer(mapwater_aux));
			MultiPlayer.toprocess.add(sp);
		}
		
		// toRefactObj shares toAddObj's layout and is told apart by a boolean on the queued entry.
		if(bytes[0] == toAddObj || bytes[0] == toRefactObj){
			int tipo = convertByteArrayToInt(bytes, 1);
			int compx = convertByteArrayToInt(bytes, 5);
			int compy = convertByteArrayToInt(bytes, 9);
			
			SomeToProcess sp = MultiPlayer.poolsp(idsend);
			SomeToProcessAux.SetToAddObj(sp, tipo, compx, compy,(bytes[0] == toRefactObj));
			MultiPlayer.toprocess.add(sp);
		}
		
		if(bytes[0] == toRemObj){
			int compx = convertByteArrayToInt(bytes, 1);
			int compy = convertByteArrayToInt(bytes, 5);
			
			SomeToProcess sp = MultiPlayer.poolsp(idsend);
			SomeToProcessAux.SetToRemObj(sp, compx, compy);
			MultiPlayer.toprocess.add(sp);
		}
		
		if(bytes[0] == toOpenBau){
			System.out.println("abriu bau!");
			int x_b = convertByteArrayToInt(bytes, 1);
			int y_b = convertByteArrayToInt(bytes, 5);

			SomeToProcess sp = MultiPlayer.poolsp(idsend);
			SomeToProcessAux.SetToOpenBau(sp, x_b, y_b);
			MultiPlayer.toprocess.add(sp);
		}
		
		if(bytes[0] == toCloseBau){
			System.out.println("fechou bau!");
			int x_b = convertByteArrayToInt(bytes, 1);
			int y_b = convertByteArrayToInt(bytes, 5);

			SomeToProcess sp = MultiPlayer.poolsp(idsend);
			SomeToProcessAux.SetToCloseBau(sp, x_b, y_b);
			MultiPlayer.toprocess.add(sp);
		}
		
		// Pig chest layout from setItemPigBau: item and amount ints at 1 and 5, a flag at 9, three
		// bytes at 10 to 12, and the chest index int at 13.
		if(bytes[0] == toSetItemPigBau){
			int iditem = convertByteArrayToInt(bytes, 1);
			int quantidade = convertByteArrayToInt(bytes, 5);
			boolean afetaLimpos = convertBoolean(bytes[9]);
			byte qualslot1 = bytes[10];
			byte idslot = bytes[11];
			byte box = bytes[12];
			int i_pigbau = convertByteArrayToInt(bytes, 13);
			
			SomeToProcess sp = MultiPlayer.poolsp(idsend);
			SomeToProcessAux.SetToSetItemPigBau(sp,iditem,quantidade,afetaLimpos,qualslot1,idslot,box,i_pigbau);
			MultiPlayer.toprocess.add(sp);
		}
		
		if(bytes[0] == toFreeItemPigBau){
			byte idslot = bytes[1];
			byte box = bytes[2];
			int i_pigbau = convertByteArrayToInt(bytes, 3);

			SomeToProcess sp = MultiPlayer.poolsp(idsend);
			SomeToProcessAux.SetToFreeItemPigBau(sp, idslot, box, i_pigbau);
			MultiPlayer.toprocess.add(sp);
		}
		
		if(bytes[0] == toAddPigBau){
			int i_pigbau = convertByteArrayToInt(bytes, 1);
			
			SomeToProcess sp = MultiPlayer.poolsp(idsend);
			SomeToProcessAux.SetToAddPigBau(sp, i_pigbau);
			MultiPlayer.toprocess.add(sp);
		}
		
		// The text starts at offset 7, after the slot, the box and the chest index.
		if(bytes[0] == toSetBookPigBau){
			byte idslot = bytes[1];
			byte box = bytes[2];
			int i_pigbau = convertByteArrayToInt(bytes, 3);
			
			byte[] a2 = new byte[bytes.length-7];
			for (int j = 0; j < a2.length; j++) {
				a2[j] = bytes[j+7];
			}
			String texto = new String(a2);
			//recebe mudanças de livro!
			SomeToProcess sp = MultiPlayer.poolsp(idsend);
			SomeToProcessAux.SetToSetBookPigBau(sp, idslot, box, texto, i_pigbau);
			MultiPlayer.toprocess.add(sp);
		}
		
		// Layout from setItemBau and setItemDirect: item and amount ints, a flag at 9, bytes at 10
		// to 12, then the chest coordinates at 13 and 17.
		if(bytes[0] == toSetItemBauD || bytes[0] == toSetItemBau){
			int iditem = convertByteArrayToInt(bytes, 1);
			int quantidade = convertByteArrayToInt(bytes, 5);
			boolean afetaLimpos = convertBoolean(bytes[9]);
			byte qualslot1 = bytes[10];
			byte idslot = bytes[11];
			byte box = bytes[12];
			int x_b = convertByteArrayToInt(bytes, 13);
			int y_b = convertByteArrayToInt(bytes, 17);
			
			SomeToProcess sp = MultiPlayer.poolsp(idsend);
			SomeToProcessAux.SetToSetItemBau(sp,bytes[0],iditem,quantidade,afetaLimpos,qualslot1,idslot,box,x_b,y_b);
			MultiPlayer.toprocess.add(sp);
		}
		
		if(bytes[0] == toFreeItemBauD || bytes[0] == toFreeItemBau){
			byte idslot = bytes[1];
			byte box = bytes[2];
			int x_b = convertByteArrayToInt(bytes, 3);
			int y_b = convertByteArrayToInt(bytes, 7);
			
			SomeToProcess sp = MultiPlayer.poolsp(idsend);
			SomeToProcessAux.SetToFreeItemBau(sp, bytes[0], idslot, box, x_b, y_b);
			MultiPlayer.toprocess.add(sp);
		}
		
		// The text starts at 11, after the slot, the box and both coordinates.
		if(bytes[0] == toSetBookBauD || bytes[0] == toSetBookBau){
			byte idslot = bytes[1];
			byte box = bytes[2];
			int x_b = convertByteArrayToInt(bytes, 3);
			int y_b = convertByteArrayToInt(bytes, 7);
			
			byte[] a2 = new byte[bytes.length-11];
			for (int j = 0; j < a2.length; j++) {
				a2[j] = bytes[j+11];
			}
			String texto = new String(a2);
			//recebe mudanças de livro!
			SomeToProcess sp = MultiPlayer.poolsp(idsend);
			SomeToProcessAux.SetToSetBookBau(sp, bytes[0], idslot, box, texto, x_b, y_b);
			MultiPlayer.toprocess.add(sp);
		}
		
		if(bytes[0] == toOpenForno){
			System.out.println("abriu Forno!");
			int x_b = convertByteArrayToInt(bytes, 1);
			int y_b = convertByteArrayToInt(bytes, 5);
			
			SomeToProcess sp = MultiPlayer.poolsp(idsend);
			SomeToProcessAux.SetToOpenForno(sp, x_b, y_b);
			MultiPlayer.toprocess.add(sp);
		}
		
		if(bytes[0] == toCloseForno){
			System.out.println("fechou Forno!");
			int x_b = convertByteArrayToInt(bytes, 1);
			int y_b = convertByteArrayToInt(bytes, 5);
			
			SomeToProcess sp = MultiPlayer.poolsp(idsend);
			SomeToProcessAux.SetToCloseForno(sp, x_b, y_b);
			MultiPlayer.toprocess.add(sp);
		}
		
		// The furnace layout has no box byte, so its coordinates sit at 12 and 16 instead of 13
		// and 17.
		if(bytes[0] == toSetItemForno){
			int iditem = convertByteArrayToInt(bytes, 1);
			int quantidade = convertByteArrayToInt(bytes, 5);
			boolean afetaLimpos = convertBoolean(bytes[9]);
			byte qualslot1 = bytes[10];
			byte idslot = bytes[11];
			int x_b = convertByteArrayToInt(bytes, 12);
			int y_b = convertByteArrayToInt(bytes, 16);
						
			SomeToProcess sp = MultiPlayer.poolsp(idsend);
			SomeToProcessAux.SetToSetItemForno(sp,iditem,quantidade,afetaLimpos,qualslot1,idslot,x_b,y_b);
			MultiPlayer.toprocess.add(sp);
		}
		
		if(bytes[0] == toFreeItemForno){
			byte idslot = bytes[1];
			int x_b = convertByteArrayToInt(bytes, 2);
			int y_b = convertByteArrayToInt(bytes, 6);
					
			SomeToProcess sp = MultiPlayer.poolsp(idsend);
			SomeToProcessAux.SetToFreeItemForno(sp,idslot,x_b,y_b);
			MultiPlayer.toprocess.add(sp);
		}
		
		// The text starts at 10, after the slot and both coordinates.
		if(bytes[0] == toSetBookForno){
			byte idslot = bytes[1];
			int x_b = convertByteArrayToInt(bytes, 2);
			int y_b = convertByteArrayToInt(bytes, 6);
				
			byte[] a2 = new byte[bytes.length-10];
			for (int j = 0; j < a2.length; j++) {
				a2[j] = bytes[j+10];
			}
			String texto = new String(a2);
			//recebe mudanças de livro!
			SomeToProcess sp = MultiPlayer.poolsp(idsend);
			SomeToProcessAux.SetToSetBookForno(sp, idslot,texto,x_b,y_b);
			MultiPlayer.toprocess.add(sp);
		}
		
		if(bytes[0] == toUpForno){
			byte qual_upg = bytes[1];
			int x_b = convertByteArrayToInt(bytes, 2);
			int y_b = convertByteArrayToInt(bytes, 6);
								
			SomeToProcess sp = MultiPlayer.poolsp(idsend);
			SomeToProcessAux.SetToUpForno(sp, qual_upg,x_b,y_b);
			MultiPlayer.toprocess.add(sp);
		}
		
		// Layout from shoot: the kind int at 1, four floats at 5 to 17, flags at 21 (bit 0 the
		// flag, bit 1 the direction), and the arrow id int at 22.
		if(bytes[0] == toShoot){
			int qual = convertByteArrayToInt(bytes, 1);
			float float1 = convertByteArrayToFloat(bytes, 5);
			float float2 = convertByteArrayToFloat(bytes, 9);
			float float3 = convertByteArrayToFloat(bytes, 13);
			float float4 = convertByteArrayToFloat(bytes, 17);
			
			boolean flag = getBooleanValue(bytes[21], 0);
			int dir = getBooleanValue(bytes[21], 1) ? 1 : -1;
			
			int id_flecha = convertByteArrayToInt(bytes, 22);
			SomeToProcess sp = MultiPlayer.poolsp(idsend);
			SomeToProcessAux.setToShoot(sp, toShoot, qual, flag, float1, float2, dir, float3, float4, id_flecha);
			MultiPlayer.toprocess.add(sp);
		}
		
		if(bytes[0] == toExplo){
			//acabou de explodir!!
			int compx = convertByteArrayToInt(bytes, 1);
			int compy = convertByteArrayToInt(bytes, 5);			
			byte hp_explo = bytes[9];
			boolean aux11 = getBooleanValue(bytes[10],0);
			boolean aux12 = getBooleanValue(bytes[10],1);
			boolean aux21 = getBooleanValue(bytes[10],2);
			boolean aux22 = getBooleanValue(bytes[10],3);
			int ks = convertByteArrayToInt(bytes, 11);//ident
			
			SomeToProcess sp = MultiPlayer.poolsp(idsend);
			SomeToProcessAux.setToExplode(sp, compx, compy, hp_explo, aux11,aux12,aux21,aux22,ks);
			MultiPlayer.toprocess.add(sp);
		}
		
		if(bytes[0] == toDP1){
			//mudou a quantidade de um dp!
			int iddp = convertByteArrayToInt(bytes, 1);
			int iditem = convertByteArrayToInt(bytes, 5);
			boolean eh_box = convertBoolean(bytes[9]);
			byte dadomax = bytes[10];
			
			SomeToProcess sp = MultiPlayer.poolsp(idsend);
			SomeToProcessAux.SetToDP1(sp, iddp, iditem, eh_box,dadomax);
			MultiPlayer.toprocess.add(sp);
		}
		
		// Layout from jogaDP: id at 1, position floats at 5 and 9, item at 13, and flags at 17
		// (box, can pick up at once, has durability, is a book). A book sends its text from 18
		// with an amount of 1. Otherwise the amount is the byte at 18, and the durability is the
		// int at 19 when flagged, or -1 when not.
		if(bytes[0] == toDP2){//adiciona DP!
			int iddp = convertByteArrayToInt(bytes, 1);
			float px = convertByteArrayToFloat(bytes, 5);
			float py = convertByteArrayToFloat(bytes, 9);
			int iditem = convertByteArrayToInt(bytes, 13);
			boolean eh_box = getBooleanValue(bytes[17], 0);
			boolean podepegarlogo = getBooleanValue(bytes[17], 1);
			boolean temdurabilidade = getBooleanValue(bytes[17], 2);
			
			String texto = null;
			byte quantidade;
			int durabilidade = -1;
			if(getBooleanValue(bytes[17], 3)){
				//livro: o resto da mensagem é o texto
				byte[] a2 = new byte[bytes.length-18];
				for (int j = 0; j < a2.length; j++) {
					a2[j] = bytes[j+18];
				}
				texto = new String(a2);
				quantidade = 1;
			}else{
				quantidade = bytes[18];
				if(temdurabilidade){
					durabilidade = convertByteArrayToInt(bytes, 19);
				}
			}
			
			SomeToProcess sp = MultiPlayer.poolsp(idsend);
			SomeToProcessAux.SetToDP(sp, iddp, iditem, eh_box, quantidade, durabilidade, texto, px, py, podepegarlogo);
			MultiPlayer.toprocess.add(sp);
		}
		
		// Same as toDP2, with the impulse float at 13, which shifts the item to 17, the flags to
		// 21 and the payload to 22.
		if(bytes[0] == toDP2b){//adiciona DP com impulso!
			int iddp = convertByteArrayToInt(bytes, 1);
			float px = convertByteArrayToFloat(bytes, 5);
			float py = convertByteArrayToFloat(bytes, 9);
			float wow = convertByteArrayToFloat(bytes, 13);
			int iditem = convertByteArrayToInt(bytes, 17);
			boolean eh_box = getBooleanValue(bytes[21], 0);
			boolean podepegarlogo = getBooleanValue(bytes[21], 1);
			boolean temdurabilidade = getBooleanValue(bytes[21], 2);
			
			String texto = null;
			byte quantidade;
			int durabilidade = -1;
			if(getBooleanValue(bytes[21], 3)){
				//livro: o resto da mensagem é o texto
				byte[] a2 = new byte[bytes.length-22];
				for (int j = 0; j < a2.length; j++) {
					a2[j] = bytes[j+22];
				}
				texto = new String(a2);
				quantidade = 1;
			}else{
				quantidade = bytes[22];
				if(temdurabilidade){
					durabilidade = convertByteArrayToInt(bytes, 23);
				}
			}
			
			SomeToProcess sp = MultiPlayer.poolsp(idsend);
			SomeToProcessAux.SetToDP2b(sp, iddp, iditem, eh_box, quantidade, durabilidade, texto, px, py, podepegarlogo, wow);
			MultiPlayer.toprocess.add(sp);
		}
		
		if(bytes[0] == toDP3){
			int iddp = convertByteArrayToInt(bytes, 1);
			int iditem = convertByteArrayToInt(bytes, 5);
			boolean eh_box = convertBoolean(bytes[9]);
			
			SomeToProcess sp = MultiPlayer.poolsp(idsend);
			SomeToProcessAux.SetToDP3(sp, iddp, iditem, eh_box);
			MultiPlayer.toprocess.add(sp);
		}
		
		if(bytes[0] == toDP4){//alguem quer pegar o item
			System.out.println("alguem est\u00ef\u00bf\u00bd querendo confirmar item pego");
			int iddp = convertByteArrayToInt(bytes, 1);
			int iditem = convertByteArrayToInt(bytes, 5);
			boolean eh_box = convertBoolean(bytes[9]);
			
			SomeToProcess sp = MultiPlayer.poolsp(idsend);
			SomeToProcessAux.SetToDP4(sp, iddp, iditem, eh_box);
			MultiPlayer.toprocess.add(sp);
		}
		
		if(bytes[0] == toDP5){
			System.out.println("confirmado!");
			int iddp = convertByteArrayToInt(bytes, 1);
			int iditem = convertByteArrayToInt(bytes, 5);
			boolean eh_box = convertBoolean(bytes[9]);
			
			SomeToProcess sp = MultiPlayer.poolsp(idsend);
			SomeToProcessAux.SetToDP5(sp, iddp, iditem, eh_box);
			MultiPlayer.toprocess.add(sp);
		}
		
		if(bytes[0] == toAddObjPaupavel){
			boolean tem_texto = convertBoolean(bytes[1]);
			int qualrotaxis = convertByteArrayToInt(bytes, 2);
			int id_dono = convertByteArrayToInt(bytes, 6);
			int l = convertByteArrayToInt(bytes, 10);
			int c = convertByteArrayToInt(bytes, 14);
			
			String texto = null;
			if(tem_texto){
				byte[] a2 = new byte[bytes.length-18];
				for (int i = 0; i < a2.length; i++) {
					a2[i] = bytes[i+18];
				}
				texto = new String(a2);
			}
			
			SomeToProcess sp = MultiPlayer.poolsp(idsend);
			SomeToProcessAux.SetToAddObjetoPaupavel(sp, bytes[0], qualrotaxis, id_dono, l, c, texto);
			MultiPlayer.toprocess.add(sp);
		}
		
		//qd um player se conecta, recebe suas informações iniciais
		if(bytes[0] == toInfoIni || bytes[0] == toInfoIniResp){
			// Layout from infoIni: four group ints at 1 to 13, position floats at 17 and 21, the
			// facing byte at 25, pause at 26 and skin at 27. Entries are queued as skin, chunks
			// (only when MRenderer.cv exists), pause and starting position, and processa applies
			// them in that order.
			int skinn = convertByteArrayToInt(bytes, 27);
			
			SomeToProcess spskin = MultiPlayer.poolsp(idsend);
			SomeToProcessAux.SetToSkin(spskin, skinn);
			MultiPlayer.toprocess.add(spskin);
			
			int grupo1 = convertByteArrayToInt(bytes, 1);
			int grupo2 = convertByteArrayToInt(bytes, 5);
			int grupo3 = convertByteArrayToInt(bytes, 9);
			int grupo4 = convertByteArrayToInt(bytes, 13);
			float ix = convertByteArrayToFloat(bytes, 17);
			float iy = convertByteArrayToFloat(bytes, 21);
			byte ianim = bytes[25];
			boolean pause = convertBoolean(bytes[26]);
			
			if(MRenderer.cv != null){
				if(bytes[0] == toInfoIni){
					System.out.println("recebeu toInfoIni "+idsend);
				}else{
					System.out.println("recebeu toInfoIniResp "+idsend);
				}
				
				SomeToProcess sp = MultiPlayer.poolsp(idsend);
				SomeToProcessAux.SetToRestartChunks(sp, -1, -1, -1, -1, grupo1, grupo2, grupo3, grupo4);
				MultiPlayer.toprocess.add(sp);
			}
			
			SomeToProcess sppause = MultiPlayer.poolsp(idsend);
			SomeToProcessAux.setToPause(sppause, toPause, pause);
			MultiPlayer.toprocess.add(sppause);
			
			//posição inicial
			SomeToProcess sppos = MultiPlayer.poolsp(idsend);
			// The starting position uses this device's own timestamp, and the final true marks it
			// as a starting position, which lets the toPos branch reset the peer's timestamp base.
			SomeToProcessAux.updatePos(sppos, toPos, timestamp, ix, iy, ianim, 0, 0, true, false, (byte) 0, 0,false,false,false,false,0,false,false,false,false,false,pause,true);
			MultiPlayer.toprocess.add(sppos);
			
			// Only the broadcast toInfoIni gets a reply. The reply is a toInfoIniResp sent to that
			// peer alone, which triggers no further reply, so the exchange ends after one round.
			if(bytes[0] == toInfoIni && MRenderer.player != null){
				//responde com as minhas informações
				SimpleVector pos = MRenderer.player.posJPCT;
				byte myanim = (byte) MRenderer.player.qualdirecao;
				if(MRenderer.cv != null){
					System.out.println("respondendo info ini "+idsend);
					MultiPlayer.infoIni(idsend,MRenderer.cv.last_grupochunk[0], MRenderer.cv.last_grupochunk[1], MRenderer.cv.last_grupochunk[2], MRenderer.cv.last_grupochunk[3], pos.x, pos.y, myanim,MRenderer.pause,GameConfigs.getThisSkin());
					
					//sends armors
					MultiPlayer.sendArmor(1, MRenderer.player.esse.last_armor_1);
					MultiPlayer.sendArmor(2, MRenderer.player.esse.last_armor_2);
					MultiPlayer.sendArmor(3, MRenderer.player.esse.last_armor_3);
					
					if(isThisHost){
						sendTime(DayCycle.segundo_atual, DayCycle.dia_atual, DayCycle.ano_atual,DayCycle.tiques, DayCycle.tiqueaux);
					}
				}
			}
		}
	}
	
	/**
	 * 14 bytes: the opcode, tipo, compx and compy as ints, then idsmart at 13; sent on the
	 * reliable fast path.
	 */
	public static void setBloco(int tipo,int compx,int compy,byte idsmart){
		byte[] b = getarraybyte(14);
		b[0] = toBlock;
		convertIntToByteArray(tipo, b, 1);
		convertIntToByteArray(compx, b, 5);
		convertIntToByteArray(compy, b, 9);
		
		b[13] = idsmart;
		
		sendReliableMsgFaster(b, true);
	}
	
	/**
	 * 10 bytes: the opcode, two coordinate ints, and idsmart at 9.
	 */
	public static void removeBloco(int compx,int compy,byte idsmart){
		byte[] b = getarraybyte(10);
		b[0] = toRemBlock;
		convertIntToByteArray(compx, b, 1);
		convertIntToByteArray(compy, b, 5);
		b[9] = idsmart;

		sendReliableMsgFaster(b, true);
	}
	
	/**
	 * True when any entry sits at (l, c), or, for an id other than -1, when that player already
	 * has an entry. Pass -1 to test the position alone.
	 */
	public static boolean bauIsOpened(int l,int c,int _idplayeropen){
		boolean is = false;
		for (int i = 0; i < opened_baus.size(); i++) {
			ItemPosAux posbau = opened_baus.get(i);
			if(posbau.equal(l,c)){
				is = true;
				break;
			}
			if(_idplayeropen != -1 && posbau.equal(_idplayeropen)){
				is = true;
				break;
			}
		}
		return is;
	}
	
	/**
	 * The same test over furnaces.
	 */
	public static boolean fornoIsOpened(int l,int c,int _idplayeropen){
		boolean is = false;
		for (int i = 0; i < opened_fornos.size(); i++) {
			ItemPosAux posbau = opened_fornos.get(i);
			if(posbau.equal(l,c)){
				is = true;
				break;
			}
			if(_idplayeropen != -1 && posbau.equal(_idplayeropen)){
				is = true;
				break;
			}
		}
		return is;
	}
	
	/**
	 * Packs eight flags into one byte, with a1 in bit 0 up to a8 in bit 7. For example, (true,
	 * false, true, then all false) gives 5, and a8 alone gives -128 as a signed byte.
	 */
	public static byte getBooleanValues(boolean a1,
			 boolean a2,
			 boolean a3,
			 boolean a4,
			 boolean a5,
			 boolean a6,
			 boolean a7,
			 boolean a8){
		return (byte) ( //empurrar bits para a esquerda antes de somar com os outros
(convertBoolean(a8) << 7) + (convertBoolean(a7) << 6) + (convertBoolean(a6) << 5) + (convertBoolean(a5) << 4) + (convertBoolean(a4) << 3) + (convertBoolean(a3) << 2) + (convertBoolean(a2) << 1) + (convertBoolean(a1) << 0));
	}
	
	/**
	 * Reads bit pos of numero. Masking with 1 after the shift keeps sign extension out, so bit 7
	 * of a negative byte reads as 1.
	 */
	public static boolean getBooleanValue(byte numero,int pos){
		return convertBoolean((byte)((numero >> pos) & 1));
	}

	///############# POSICAO E ANIMACAO DE PLAYER
	
	public static void sendPos(float posx,float posy,byte myanim,float velx, float vely,boolean no_chao,boolean na_agua,byte myanimCavar,byte d_cavar,boolean cabecaesta_cavando,boolean cagando_e_andando,boolean bloqueado,boolean atirar,int idobjeto,boolean eh_box,boolean mostrarbarraplanta,boolean temfelcha,boolean pescando,boolean morreu,boolean paused){

		// 28 bytes: the timestamp int at 1, position floats at 5 and 9, velocity floats at 13 and
		// 17, the item id int at 21, the dig animation byte at 25, then two flag bytes. Only a
		// myanim of exactly 1 sets the facing bit.
		byte[] b = getarraybyte(28);
		b[0] = toPos;
		convertIntToByteArray(timestamp, b, 1);
		
		convertFloatToByteArray(posx, b, 5);
		convertFloatToByteArray(posy, b, 9);
		
		convertFloatToByteArray(velx, b, 13);
		convertFloatToByteArray(vely, b, 17);
		convertIntToByteArray(idobjeto, b, 21);

		b[25] = myanimCavar;

		boolean aux0 = myanim == 1;
		boolean aux1 = temfelcha;
		boolean aux2 = pescando;
		boolean aux3 = morreu;
		boolean aux4 = false;
		boolean aux5 = false;
		boolean aux6 = false;
		boolean aux7 = paused;
		
		//direção de cavar em 3 bits
		if(d_cavar == -1){
			aux4 = true;
		}
		
		if(d_cavar == 1){
			aux5 = true;
		}
		
		if(d_cavar == -2){
			aux4 = true;
			aux6 = true;
		}
		
		if(d_cavar == 2){
			aux5 = true;
			aux6 = true;
		}
		
		if(d_cavar == 3){
			aux4 = true;
			aux5 = true;
			aux6 = true;
		}
		
		// Example: facing with myanim 1 and digging at -2 sets bits 0, 4 and 6, giving 1+16+64 =
		// 81.
		b[26] = getBooleanValues(aux0,aux1,aux2,aux3,aux4,aux5,aux6,aux7);
		
		aux0 = no_chao;
		aux1 = na_agua;
		aux2 = cabecaesta_cavando;
		aux3 = cagando_e_andando;
		aux4 = bloqueado;
		aux5 = atirar;
		aux6 = eh_box;
		aux7 = mostrarbarraplanta;
		
		
		b[27] = getBooleanValues(aux0,aux1,aux2,aux3,aux4,aux5,aux6,aux7);
		
		// Sent with the pool flag false, like the other per-frame streams (bow angle, hook and mob
		// batches).
		sendMsg(b, false);
	}
	
	/*************************projeteis ******************/
	
	public static void sendAngleShoot(float angle){
		// Five bytes: the opcode and the bow angle float, sent each network frame while aiming.
		byte[] b = getarraybyte(5);
		b[0] = toAngleShoot;
		convertFloatToByteArray(angle, b, 1);
		sendMsg(b, false);
	}
	
	///################ armaduras
	
	public static void sendArmor(int pos,int id_armadura){
		// Nine bytes: the slot number (1 to 3 from the callers in this class) and the armor id,
		// both as ints.
		byte[] b = getarraybyte(9);
		b[0] = toArmor;
		convertIntToByteArray(pos, b, 1);
		convertIntToByteArray(id_armadura, b, 5);
		
		sendMsg(b, true);
	}
	
	/**
	 * 31 bytes, read back by the toInfoIni branch of tratamsg. IDBroadCast sends toInfoIni to
	 * everyone; any other id sends toInfoIniResp to that peer alone.
	 */
	public static void infoIni(int idsend,int grupo1,int grupo2,int grupo3,int grupo4,float px,float py,byte sentido_anim,boolean paused,int skinn){
		byte[] b = getarraybyte(31);
		if(idsend == IDBroadCast){
			b[0] = toInfoIni;
		}else{
			b[0] = toInfoIniResp;
		}
		System.out.println("info ini "+b[0]);
		convertIntToByteArray(grupo1, b, 1);
		convertIntToByteArray(grupo2, b, 5);
		convertIntToByteArray(grupo3, b, 9);
		convertIntToByteArray(grupo4, b, 13);
		
		convertFloatToByteArray(px, b, 17);
		convertFloatToByteArray(py, b, 21);
		b[25] = sentido_anim;
		b[26] = convertBoolean(paused);
		convertIntToByteArray(skinn, b, 27);
		
		if(idsend == IDBroadCast) sendMsg(b, true);
		else sendMsg(b, true,idsend);
	}
	
	/**
	 * 37 bytes: eight group ints from offset 1 to 29, then this device's skin at 33.
	 */
	public static void retartChunks(int g1,int g2,int g3,int g4,int g5,int g6,int g7,int g8) {
		byte[] b = getarraybyte(37);
		b[0] = toRestartChunks;
		
		convertIntToByteArray(g1, b, 1);
		convertIntToByteArray(g2, b, 5);
		convertIntToByteArray(g3, b, 9);
		convertIntToByteArray(g4, b, 13);
		convertIntToByteArray(g5, b, 17);
		convertIntToByteArray(g6, b, 21);
		convertIntToByteArray(g7, b, 25);
		convertIntToByteArray(g8, b, 29);
		convertIntToByteArray(GameConfigs.getThisSkin(), b, 33);
			
		sendMsg(b, true);
	}
		
	public static void atualizaChunks(int chunkI,int chunkJ) {
		byte[] b = getarraybyte(9);
		b[0] = toFreeLoad;

		convertIntToByteArray(chunkI, b, 1);
		convertIntToByteArray(chunkJ, b, 5);
		
		sendMsg(b, true);
	}

	public static void quebraArvore(int compx,int compy) {
		byte[] b = getarraybyte(9);
		b[0] = toRemTree;

		convertIntToByteArray(compx, b, 1);
		convertIntToByteArray(compy, b, 5);
		
		sendMsg(b, true);
	}

	public static void plantaArvore(int tipo,int x,int y) {
		byte[] b = getarraybyte(13);
		b[0] = toPutTree;

		convertIntToByteArray(tipo, b, 1);
		convertIntToByteArray(x, b, 5);
		convertIntToByteArray(y, b, 9);
		
		sendMsg(b, true);
	}

	/**
	 * tipo goes first in the message even though it is last in the signature, matching what the
	 * toGrowTree decoder reads.
	 */
	public static void cresceuPlanta(int x, int y, int tipo) {
		byte[] b = getarraybyte(13);
		b[0] = toGrowTree;

		convertIntToByteArray(tipo, b, 1);
		convertIntToByteArray(x, b, 5);
		convertIntToByteArray(y, b, 9);
		
		sendMsg(b, true);
	}

	/**
	 * The coordinates follow tipo, and subid is reduced to one bit, so only 0 and 1 survive the
	 * trip.
	 */
	public static void mudaBloco(int chunkI,int chunkJ,int subid,int tipo,boolean geradas) {
		byte[] b = getarraybyte(14);
		b[0] = toChangeBlock;
		
		convertIntToByteArray(tipo, b, 1);
		convertIntToByteArray(chunkI, b, 5);
		convertIntToByteArray(chunkJ, b, 9);
		
		b[13] = MultiPlayer.getBooleanValues((subid == 1), geradas, false, false, false, false, false, false);
		
		sendMsg(b, true);
	}
	
	public static void addWater(int SUB_tileX, int SUB_tileY, int tipo) {
		byte[] b = getarraybyte(10);
		b[0] = toWater;

		convertIntToByteArray(SUB_tileX, b, 1);
		convertIntToByteArray(SUB_tileY, b, 5);
		
		b[9] = OtherTipos.MapWaterMultiPlayer(tipo);
		
		sendMsg(b, true);
	}
	
	/**
	 * The refactor flag only picks the opcode; the body is the same, with tipo placed before i and
	 * j.
	 */
	public static void addObj(int i, int j,int tipo,boolean refactor) {
		byte[] b = getarraybyte(14);
		if(!refactor){
			b[0] = toAddObj;
		}else{
			b[0] = toRefactObj;
		}

		convertIntToByteArray(tipo, b, 1);
		convertIntToByteArray(i, b, 5);
		convertIntToByteArray(j, b, 9);
				
		sendMsg(b, true);
	}

	public static void remObj(int i, int j) {
		byte[] b = getarraybyte(9);
		b[0] = toRemObj;
		
		convertIntToByteArray(i, b, 1);
		convertIntToByteArray(j, b, 5);
		
		sendMsg(b, true);
	}
	
	/**
	 * Opening uses the reliable fast path, while closing and item changes use plain sendMsg.
	 */
	public static void abriuBau(int x_b, int y_b) {
		byte[] b = getarraybyte(9);
		b[0] = toOpenBau;
		
		//dados
		convertIntToByteArray(x_b, b, 1);
		convertIntToByteArray(y_b, b, 5);
		
		sendReliableMsgFaster(b, true);
	}
	
	public static void fechouBau(int x_b, int y_b) {
		byte[] b = getarraybyte(9);
		b[0] = toCloseBau;
		
		//dados
		convertIntToByteArray(x_b, b, 1);
		convertIntToByteArray(y_b, b, 5);
		
		sendMsg(b, true);
	}
	
	/**
	 * An empty slot (iditem 0) is sent as a freeItemBau message instead; otherwise the message is
	 * 21 bytes, with the coordinates at 13 and 17.
	 */
	public static void setItemBau(byte idslot,int iditem,boolean afetaLimpos,byte qualslot1,int quantidade,byte box,int x_b,int y_b){
		byte[] b = getarraybyte(21);
		if(iditem != 0){
			b[0] = toSetItemBau;
		}else{
			freeItemBau(idslot,box,x_b,y_b);
			return;
		}
		convertIntToByteArray(iditem, b, 1);
		convertIntToByteArray(quantidade, b, 5);
		b[9] = convertBoolean(afetaLimpos);
		b[10] = qualslot1;
		b[11] = idslot;
		b[12] = box;
		convertIntToByteArray(x_b, b, 13);
		convertIntToByteArray(y_b, b, 17);
		
		sendMsg(b, true);
	}
	
	/**
	 * 11 bytes: the slot and box bytes, then the coordinates at 3 and 7.
	 */
	public static void freeItemBau(byte idslot,byte box,int x_b,int y_b){
		byte[] b = getarraybyte(11);
		b[0] = toFreeItemBau;
		
		//dados
		b[1] = idslot;
		b[2] = box;
		convertIntToByteArray(x_b, b, 3);
		convertIntToByteArray(y_b, b, 7);
		
		sendMsg(b, true);
	}
	
	/**
	 * Allocated to fit: 11 header bytes plus the text in the platform default charset.
	 */
	public static void setBauBook(byte idslot,Book b2,byte box,int x_b,int y_b) {
		String texto = b2.texto;
		byte[] s = texto.getBytes();
		byte[] b = new byte[s.length+3+4+4];
		b[0] = toSetBookBau;
		
		//dados
		b[1] = idslot;
		b[2] = box;
		
		convertIntToByteArray(x_b, b, 3);
		convertIntToByteArray(y_b, b, 7);
		
		for (int i = 0; i < s.length; i++) {
			b[i+11] = s[i];
		}
		
		sendMsg(b, true);
	}
	
	public static void abriuForno(int x_b, int y_b) {
		byte[] b = getarraybyte(9);
		b[0] = toOpenForno;
		
		//dados
		convertIntToByteArray(x_b, b, 1);
		convertIntToByteArray(y_b, b, 5);
		
		sendReliableMsgFaster(b, true);
	}
	
	public static void fechouForno(int x_b, int y_b) {
		byte[] b = getarraybyte(9);
		b[0] = toCloseForno;
		
		//dados
		convertIntToByteArray(x_b, b, 1);
		convertIntToByteArray(y_b, b, 5);
		
		sendMsg(b, true);
	}
	
	/**
	 * An iditem of 0 turns into freeItemForno; otherwise the message is 20 bytes, with no box
	 * byte.
	 */
	public static void setItemForno(byte idslot,int iditem,boolean afetaLimpos,byte qualslot1,int quantidade,int x_b,int y_b){
		byte[] b = getarraybyte(20);
		if(iditem == 0){
			freeItemForno(idslot,x_b,y_b);
			return;
		}
		b[0] = toSetItemForno;
		convertIntToByteArray(iditem, b, 1);
		convertIntToByteArray(quantidade, b, 5);
		b[9] = convertBoolean(afetaLimpos);
		b[10] = qualslot1;
		b[11] = idslot;
		convertIntToByteArray(x_b, b, 12);
		convertIntToByteArray(y_b, b, 16);
		
		sendMsg(b, true);
	}
	
	public static void freeItemForno(byte idslot,int x_b,int y_b){
		byte[] b = getarraybyte(10);
		b[0] = toFreeItemForno;
		
		//dados
		b[1] = idslot;
		convertIntToByteArray(x_b, b, 2);
		convertIntToByteArray(y_b, b, 6);
		
		sendMsg(b, true);
	}
	
	/**
	 * 10 header bytes plus the text.
	 */
	public static void setFornoBook(byte idslot,Book b2,int x_b,int y_b) {
		String texto = b2.texto;
		byte[] s = texto.getBytes();
		byte[] b = new byte[s.length+10];
		b[0] = toSetBookForno;
		
		//dados
		b[1] = idslot;
		convertIntToByteArray(x_b, b, 2);
		convertIntToByteArray(y_b, b, 6);
		
		for (int i = 0; i < s.length; i++) {
			b[i+10] = s[i];
		}
		
		sendMsg(b, true);
	}
	
	public static void upgradeForno(byte qual_upg,int x_b,int y_b) {
		byte[] b = getarraybyte(10);
		b[0] = toUpForno;
		b[1] = qual_upg;
		convertIntToByteArray(x_b, b, 2);
		convertIntToByteArray(y_b, b, 6);
		
		sendMsg(b, true);
	}
	
	/**
	 * A fresh random arrow id at 22 lets receivers ignore a repeat of the same shot. The direction
	 * is reduced to bit 1 of byte 21: 1 sets it, and any other value clears it.
	 */
	public static void shoot(int qual,boolean flag,float px,float py,int dir,float ax,float ay) {
		int id_flecha = getRandomId();
		byte[] b = getarraybyte(26);
		b[0] = toShoot;
		convertIntToByteArray(qual, b, 1);
		convertFloatToByteArray(px, b, 5);
		convertFloatToByteArray(py, b, 9);
		convertFloatToByteArray(ax, b, 13);
		convertFloatToByteArray(ay, b, 17);
		b[21] = getBooleanValues(flag, dir == 1, false, false, false, false, false, false);
		convertIntToByteArray(id_flecha, b, 22);
		
		sendReliableMsgFaster(b, true);
	}
	
	/**
	 * A random id at 11 lets receivers recognise a repeat through explosoesaux; the four flags
	 * share byte 10.
	 */
	public static void explode(int compx,int compy,byte hp_explo,boolean aux11,boolean aux12,boolean aux21,boolean aux22) {
		byte[] b = getarraybyte(15);
		b[0] = toExplo;
		int ks = getRandomId();
		convertIntToByteArray(compx, b, 1);
		convertIntToByteArray(compy, b, 5);
		b[9] = hp_explo;
		b[10] = getBooleanValues(aux11, aux12, aux21, aux22, false, false, false, false);
		convertIntToByteArray(ks, b, 11);
		
		sendReliableMsgFaster(b, true);
	}
	
	/**
	 * Sent each network frame while fishing, without the pool flag.
	 */
	public static void setAnzolPos(float ax,float ay){

		byte[] b = getarraybyte(9);
		b[0] = toAnzol;
		
		convertFloatToByteArray(ax, b, 1);
		convertFloatToByteArray(ay, b, 5);
		
		sendMsg(b, false);
	}
	
	/**
	 * The amount travels as a single byte.
	 */
	public static void mudouQuantDP(DroppedItem dp) {
		byte[] b = getarraybyte(11);
		b[0] = toDP1;
		convertIntToByteArray(dp.MYID, b, 1);
		convertIntToByteArray(dp.id_item, b, 5);
		b[9] = convertBoolean(dp.eh_box);
		b[10] = (byte) dp.quantidade;
		
		sendMsg(b, true);
	}
	
	//id aleatório no intervalo de int, positivo ou negativo
	private static int getRandomId() {
		double limite;
		if(Math.random() <= 0.5){
			limite = -2147483648.0;
		}else{
			limite = 2147483647.0;
		}
		return (int) (Math.random()*limite);
	}
	
	/**
	 * Gives the item a new random network id before sending, so later toDP messages refer to it. A
	 * book is sent as 18 header bytes plus its text, with the box flag forced off; other items use
	 * 19 bytes, or 23 when durability is set.
	 */
	public static void jogaDP(DroppedItem dp) {
		int iddp = getRandomId();
		dp.MYID = iddp;
		boolean ehlivro = dp.book != null;
		if(ehlivro){
			byte[] s = dp.book.texto.getBytes();
			byte[] b = new byte[s.length+18];
			b[0] = toDP2;
			convertIntToByteArray(iddp, b, 1);
			convertFloatToByteArray(dp.x, b, 5);
			convertFloatToByteArray(dp.y, b, 9);
			convertIntToByteArray(dp.id_item, b, 13);
			b[17] = getBooleanValues(false, dp.playerpodepegarlogo, false, ehlivro, false, false, false, false);
			for (int i = 0; i < s.length; i++) {
				b[i+18] = s[i];
			}
			sendMsg(b, true);
		}else{
			boolean temdurabilidade = dp.durabilidade != -1;
			byte[] b;
			if(temdurabilidade){
				b = getarraybyte(23);
			}else{
				b = getarraybyte(19);
			}
			b[0] = toDP2;
			convertIntToByteArray(iddp, b, 1);
			convertFloatToByteArray(dp.x, b, 5);
			convertFloatToByteArray(dp.y, b, 9);
			convertIntToByteArray(dp.id_item, b, 13);
			b[17] = getBooleanValues(dp.eh_box, dp.playerpodepegarlogo, temdurabilidade, ehlivro, false, false, false, false);
			b[18] = (byte) dp.quantidade;
			if(temdurabilidade){
				convertIntToByteArray(dp.durabilidade, b, 19);
			}
			sendMsg(b, true);
		}
	}
	
	/**
	 * Same as jogaDP, with the impulse float at 13, which adds four bytes to each size.
	 */
	public static void jogaDP(DroppedItem dp,float wow) {
		int iddp = getRandomId();
		dp.MYID = iddp;
		boolean ehlivro = dp.book != null;
		if(ehlivro){
			byte[] s = dp.book.texto.getBytes();
			byte[] b = new byte[s.length+22];
			b[0] = toDP2b;
			convertIntToByteArray(iddp, b, 1);
			convertFloatToByteArray(dp.x, b, 5);
			convertFloatToByteArray(dp.y, b, 9);
			convertFloatToByteArray(wow, b, 13);
			convertIntToByteArray(dp.id_item, b, 17);
			b[21] = getBooleanValues(false, dp.playerpodepegarlogo, false, ehlivro, false, false, false, false);
			for (int i = 0; i < s.length; i++) {
				b[i+22] = s[i];
			}
			sendMsg(b, true);
		}else{
			boolean temdurabilidade = dp.durabilidade != -1;
			byte[] b;
			if(temdurabilidade){
				b = getarraybyte(27);
			}else{
				b = getarraybyte(23);
			}
			b[0] = toDP2b;
			convertIntToByteArray(iddp, b, 1);
			convertFloatToByteArray(dp.x, b, 5);
			convertFloatToByteArray(dp.y, b, 9);
			convertFloatToByteArray(wow, b, 13);
			convertIntToByteArray(dp.id_item, b, 17);
			b[21] = getBooleanValues(dp.eh_box, dp.playerpodepegarlogo, temdurabilidade, ehlivro, false, false, false, false);
			b[22] = (byte) dp.quantidade;
			if(temdurabilidade){
				convertIntToByteArray(dp.durabilidade, b, 23);
			}
			sendMsg(b, true);
		}
	}
	
	/**
	 * Sent on the reliable fast path so every peer clears the item.
	 */
	public static void someDP(DroppedItem dp) {
		byte[] b = getarraybyte(10);
		b[0] = toDP3;
		convertIntToByteArray(dp.MYID, b, 1);
		convertIntToByteArray(dp.id_item, b, 5);
		b[9] = convertBoolean(dp.eh_box);
		
		sendReliableMsgFaster(b, true);
	}
	
	/**
	 * Marks the item as requested and broadcasts toDP4. On the host, it also queues a toDP5 for
	 * itself under IDServer, so the host takes the item through the same path as a confirmed
	 * client.
	 */
	public static void querPegarDP(DroppedItem dp) {
		byte[] b = getarraybyte(10);
		dp.setQuerPegar();
		b[0] = toDP4;
		convertIntToByteArray(dp.MYID, b, 1);
		convertIntToByteArray(dp.id_item, b, 5);
		b[9] = convertBoolean(dp.eh_box);
		
		sendMsg(b, true);
		
		if(isThisHost){
			//o host confirma para si mesmo
			System.out.println("sending msg to itSELF");
			SomeToProcess sp = MultiPlayer.poolsp(IDServer);
			SomeToProcessAux.SetToDP5(sp, dp.MYID, dp.id_item, dp.eh_box);
			MultiPlayer.toprocess.add(sp);
		}
	}
	
	/**
	 * Sent only to the peer that asked.
	 */
	public static void confirmDP(int idsend,int iddp,int iditem,boolean eh_box) {
		byte[] b = getarraybyte(10);
		b[0] = toDP5;
		convertIntToByteArray(iddp, b, 1);
		convertIntToByteArray(iditem, b, 5);
		b[9] = convertBoolean(eh_box);
		
		sendMsg(b, true, idsend);
	}
	
	public static void morreu(boolean morreu) {
		byte[] b = getarraybyte(1);
		b[0] = toMorreu;
		sendMsg(b, true);
	}
	
	public static void pause(boolean paused) {
		byte[] b = getarraybyte(2);
		b[0] = toPause;
		b[1] = convertBoolean(paused);
		sendMsg(b, true);
	}
	
	public static void protege(boolean protegido) {
		byte[] b = getarraybyte(2);
		b[0] = toProtect;
		b[1] = convertBoolean(protegido);
		sendMsg(b, true);
	}
	
	/**
	 * Clients send toMobRequest to the host only; the host sends toMobAdd to everyone. The message
	 * is 55 bytes, or the serialized inventory length plus 55, with the inventory starting at 52.
	 * If serialization fails, the error is only logged and nothing is sent.
	 */
	public static void sendAMob(long uid,int tipo,int chunkI,int chunkJ,int idspawnedby,long tempohistorico,float energy,float distsmount,int dir,int vidaatual,int qual_pulo2,TraderInvent t,byte tipoloot) {
		//cliente pede o mob ao host, host envia a todos
		int mobmessage;
		if(!isThisHost){
			mobmessage = toMobRequest;
		}else{
			mobmessage = toMobAdd;
		}
		try {
			byte[] inventario = null;
			boolean possui_inventario_encantado = false;
			int qq2 = 0;
			if(t != null){
				inventario = ObjectAux.serializeObject(t);
				qq2 = inventario.length;
				possui_inventario_encantado = true;
			}
			
			int tamanho = 55;
			if(possui_inventario_encantado){
				tamanho = qq2 + 55;
			}
			byte[] stream = new byte[tamanho];
			
			stream[0] = (byte) mobmessage;
			stream[1] = MultiPlayer.convertBoolean(possui_inventario_encantado);
			convertLongToByteArray(uid, stream, 2);
			
			convertIntToByteArray(tipo, stream, 10);
			convertIntToByteArray(chunkI, stream, 14);
			convertIntToByteArray(chunkJ, stream, 18);
			convertIntToByteArray(idspawnedby, stream, 22);
			
			convertLongToByteArray(tempohistorico, stream, 26);
			
			convertFloatToByteArray(energy, stream, 34);
			convertFloatToByteArray(distsmount, stream, 38);
			
			stream[42] = (byte) dir;
			
			convertIntToByteArray(vidaatual, stream, 43);
			convertIntToByteArray(qual_pulo2, stream, 47);
			
			stream[51] = tipoloot;
						
			//inventario serializado logo após o cabeçalho
			if(possui_inventario_encantado){
				for (int i = 0; i < qq2; i++) {
					stream[i+52] = inventario[i];
				}
			}
			
			if(mobmessage == toMobRequest){
				sendMsgToHost(stream, true);
			}else{
				sendMsg(stream, true);
			}
			System.out.println("tamanho TOTAL"+tamanho+" 0_0 ");	
			
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
		
	/**
	 * Mob records per batch message; atualizaMobs sends a peer's batch as soon as it holds this
	 * many.
	 */
	public static int maxMobs = 6;
	/**
	 * Range of horizontal gap, measured in the attacker's facing direction, within which
	 * acertaPlayers counts a hit; the negative minimum also allows a target slightly behind.
	 */
	private static float distataque = 7.6f;
	private static float distataquemin = -2.5333333f;
	
	/**
	 * Host only, each network frame: walks the visible-mob list, writes each mob into msg_mob_aux,
	 * and appends it to the batch of every peer within 12 on index 1 and 6 on index 0 of its last
	 * cell. A batch is sent as soon as it reaches maxMobs, and the leftovers are flushed after the
	 * walk, each to its own peer.
	 */
	private static void atualizaMobs() {
		
		final MobVisList mobs_visiveis2 = MRenderer.mm.mobs_visiveis;
		int sz = mobs_visiveis2.size;
		// reset rewinds the list's cursor before getNext walks it; size is read before that.
		mobs_visiveis2.reset();
		
		if(sz > 0){
			Mob m;
			long uidd;
			byte dir;
			float x;
			float y;
			float velx;
			float vely;
			MobVisNode mm1;
			
			boolean pulo1,pulo2;
			
			for (int i = 0; i < sz; i++) {
				mm1 = mobs_visiveis2.getNext();
				if(mm1 != null){
					m = mm1.mob;
					uidd = m.UIDD;
					dir = (byte) m.dir;
					x = m.posJPCT.x;
					y = m.posJPCT.y;
					velx = m.getRigidBody().getLinearXVelocity();
					vely = m.getRigidBody().getLinearYVelocity();
					
					convertLongToByteArray(uidd, msg_mob_aux, 0);
					//contem: uid, dir, atacou, pulou, qual_pulo (2 bits)
					pulo1 = m.qual_pulo != 0;
					pulo2 = m.qual_pulo == 2;
					byte mob_state = MultiPlayer.getBooleanValues(dir == 1, m.atacando, m.pulando, pulo1, pulo2, false, false, false);
					msg_mob_aux[8] = mob_state;
					
					convertFloatToByteArray(x, msg_mob_aux, 9);
					convertFloatToByteArray(y, msg_mob_aux, 13);
					
					convertFloatToByteArray(velx, msg_mob_aux, 17);
					convertFloatToByteArray(vely, msg_mob_aux, 21);

					PlayerDumb player;
					synchronized (players) {
						int sz2 = players.size();
						for (int j = 0; j < sz2; j++) {
							player = players.get(j);
							//só envia para players próximos do mob
							if(Math.abs((m.last_ij[1]-player.lastIJ[1])) <= 12 && Math.abs((m.last_ij[0]-player.lastIJ[0])) <= 6){
								player.lista_aux.addBytes(msg_mob_aux);
								
								if(player.lista_aux.quantos >= MultiPlayer.maxMobs){
									sendMsg(player.lista_aux.getArray_n_reset(), false,player.my_ID);	
								}
							}
						}
					}	
				}
			}
			
			// Rewinds the cursor again so the next reader starts from the head.
			mobs_visiveis2.reset();
			
			PlayerDumb player;
			synchronized (players) {
				int sz2 = players.size();
				for (int j = 0; j < sz2; j++) {
					player = players.get(j);
					if(player.lista_aux.quantos > 0){
						sendMsg(player.lista_aux.getArray_n_reset(), false,player.my_ID);	
					}
				}
			}
		}
	}
	
	/**
	 * 18 bytes: the uid long at 1, the mob id int at 9, the boss and direction bits at 13, and the
	 * damage int at 14.
	 */
	public static void hurtMob(long tempoAlvo,int ID,boolean _boss,int dir2,int hp_diminuir){
		byte[] b = getarraybyte(18);
		b[0] = toMobHurt;
		convertLongToByteArray(tempoAlvo, b, 1);
		convertIntToByteArray(ID, b, 9);
		
		boolean boss = _boss;
		boolean dir = dir2 == 1;
		b[13] = MultiPlayer.getBooleanValues(boss,dir,false,false,false,false,false,false);
		
		convertIntToByteArray(hp_diminuir, b, 14);
		
		sendReliableMsgFaster(b, true);
	}
	
	public static void empurraMob(long _UID,byte dir){
		byte[] b = getarraybyte(10);
		b[0] = toMobEmpurra;
		convertLongToByteArray(_UID, b, 1);
		b[9] = dir;
		sendMsg(b, true);
	}
	
	/**
	 * Asks the host for the mobs of one chunk; the receiving host loads them in tratamsg without
	 * queueing.
	 */
	public static void requestMobsList(int jx,int jy) {
		byte[] b = getarraybyte(9);
		b[0] = toReqMobs;

		convertIntToByteArray(jx, b, 1);
		convertIntToByteArray(jy, b, 5);
		
		sendMsgToHost(b, true);
	}
	
	/**
	 * Passes uid 0; on the host, toMobRequest is handled by addMobVisivel, which is not given this
	 * uid.
	 */
	public static void requestAMob(int tipo,int chunkI,int chunkJ,int idspawnedby,long tempohistorico,float energy,float distsmount,int dir,int vidaatual,int qual_pulo2,TraderInvent t,byte tipoloot) {
		sendAMob(0, tipo, chunkI, chunkJ, idspawnedby, tempohistorico, energy, distsmount, dir, vidaatual, qual_pulo2, t,tipoloot);
	}

	public static void removeMob(long uid){
		byte[] msg_pl = getarraybyte(9);
		msg_pl[0] = toRemMobs;
		convertLongToByteArray(uid, msg_pl, 1);
		sendReliableMsgFaster(msg_pl, true);
	}
	
	public static void turnQuest(long uidd,int wow,int x1,int y1) {
		byte[] b = getarraybyte(18);
		b[0] = toMobQuest;

		convertLongToByteArray(uidd, b, 1);
		b[9] = (byte) wow;
		convertIntToByteArray(x1, b, 10);
		convertIntToByteArray(y1, b, 14);
		
		sendMsg(b, true);
	}
		
	/**
	 * Host only: five bytes carrying the current second; processa calls it when the second
	 * changes.
	 */
	public static void syncTime(float sync) {
		if(isThisHost){
			byte[] b = getarraybyte(5);
			b[0] = toTimeSync;
			convertFloatToByteArray(sync, b, 1);
			sendMsg(b, false);
		}
	}

	/**
	 * Sent only to the peer that was hit: the attack code at 1 and the knock-back direction at 2
	 * of a five-byte array.
	 */
	public static void attackPlayer(int iddodono,byte ataque,byte dir_hist) {
		//attack player hit by mobs!
		byte[] b = getarraybyte(5);
		b[0] = toAttackPlayer;
		
		b[1] = ataque;
		b[2] = dir_hist;
		
		sendMsg(b, false,iddodono);
	}

	/**
	 * Lets the mob manager test projectiles against each peer, under the players lock.
	 */
	public static void acertaProjPlayers() {
		PlayerDumb dumb;
		synchronized (players) {
			for (int i = 0; i < players.size(); i++) {
				dumb = players.get(i);
				if(dumb != null){
					MRenderer.mm.acertaProjetilMultiPlayer(dumb);
				}
			}
		}
	}

	//retorna se acertou algum player
	public static boolean acertaPlayers(int ii,int jj, int codigo, float POSXMOB,int quem, boolean mostrarhit, int qual, boolean preutilizacao) {
		//precisa estar na mesma linha e dentro do alcance
		PlayerDumb p;
		// Only peers whose myI equals ii are tested. The gap is measured in the direction given by
		// the sign of quem: for quem below 0 it is POSXMOB minus the peer's x, otherwise the
		// reverse, and a gap from -2.5333333 to 7.6 inclusive is a hit. With quem 1, a mob at 10
		// and a peer at 15, the gap is 5, a hit. Every peer that is hit gets its own attackPlayer
		// message.
		float distanciacharonte;
		int dir;
		boolean acertou = false;
		synchronized (players) {
			for (int j = 0; j < players.size(); j++) {
				p = players.get(j);
				if(p != null){
					int myIPlayer = p.myI;
					int myJPlayer = p.myJ;
					float pcx = p.lastpos.x;
					if(ii == myIPlayer){
						if(quem < 0){
							dir = -1;
							distanciacharonte = POSXMOB-pcx;
						}else{
							dir = 1;
							distanciacharonte = pcx-POSXMOB;
						}
												
						// No peer is hit while MRenderer.quebrando and MRenderer.bot1_aux are both
						// set.
						if(!MRenderer.quebrando || !MRenderer.bot1_aux){
							if(distanciacharonte <= distataque && distanciacharonte >= distataquemin){
								attackPlayer(p.my_ID,(byte) codigo,(byte) dir);
								if(mostrarhit){
									ObjHitAux.makeHit(-1, myIPlayer, myJPlayer,0);
								}
								acertou = true;
							}
						}
					}
				}
			}
		}
		
		return acertou;
	}
	
	/**
	 * The start of a talk goes on the reliable fast path; the end of a talk uses plain sendMsg.
	 */
	public static void setToTalk(long uid) {
		byte[] b = getarraybyte(9);
		b[0] = toMobTalk;
		convertLongToByteArray(uid, b, 1);
		sendReliableMsgFaster(b, true);
	}
	
	public static void freeTalk(long uid) {
		byte[] b = getarraybyte(9);
		b[0] = toMobFreeTalk;
		convertLongToByteArray(uid, b, 1);
		sendMsg(b, true);
	}
	
	/**
	 * Host only: tells clients it went to background, with byte 1 true when an ad is showing; the
	 * clients then show the waiting dialog in processa.
	 */
	public static void onPause() {
		if(isThisHost){
			if(AdControl.toshow != -1){
				System.out.println("background pra assistir video!");
			}else{
				System.out.println("background!");
			}
			byte[] b = getarraybyte(2);
			b[0] = toHostONBack;
			b[1] = convertBoolean(AdControl.showingad);
			sendMsg(b, true);
		}
	}
	
	/**
	 * Host only: clears the clients' waiting flags.
	 */
	public static void onResume() {
		if(isThisHost){
			byte[] b = getarraybyte(2);
			b[0] = toHostONResume;
			sendMsg(b, true);
		}
	}

	/**
	 * 21 bytes: group and index ints at 1 and 5, three counter bytes at 9 to 11, the drop flag at
	 * 12, then two ints at 13 and 17.
	 */
	public static void atualizaforno(int grupo, int i, byte carvao, byte ferro, byte comida, int fuel_multi_time, int upgrade_multi, boolean dropar) {
		byte[] sz = getarraybyte(21);
		sz[0] = toAtualizaForno;
		convertIntToByteArray(grupo, sz, 1);
		convertIntToByteArray(i, sz, 5);
		sz[9] = carvao;
		sz[10] = ferro;
		sz[11] = comida;
		
		sz[12] = convertBoolean(dropar);
		
		convertIntToByteArray(fuel_multi_time, sz, 13);
		convertIntToByteArray(upgrade_multi, sz, 17);
		
		sendMsg(sz, true);
	}

	/**
	 * 18 bytes with a text flag at 1 and the rotation, owner, l and c ints at 2, 6, 10 and 14,
	 * followed by the optional text; the array is allocated fresh, not pooled.
	 */
	public static void 
	addObjPaupavel(int qualrotaxis,int l, int c, String texto,int id_dono) {
		byte[] bt = null;
		boolean testa_txt = texto != null;
		if(testa_txt){
			bt = texto.getBytes();
		}
		byte[] b = null;
		
		if(testa_txt){
			b = new byte[18 + bt.length];
		}else{
			b = new byte[18]; 
		}
		
		b[0] = toAddObjPaupavel;
		b[1] = convertBoolean(testa_txt);
			
		//dados
		convertIntToByteArray(qualrotaxis, b, 2);
		convertIntToByteArray(id_dono, b, 6);
		
		convertIntToByteArray(l, b, 10);
		convertIntToByteArray(c, b, 14);
		
		if(testa_txt){
			for (int i = 0; i < bt.length; i++) {
				b[i+18] = bt[i];
			}
		}
		sendMsg(b, true);	
	}

	public static void ativaTeleporte(int ponto1,int ponto2) {
		byte[] sz = getarraybyte(9);
		sz[0] = toActivateTeleporte;
		convertIntToByteArray(ponto1, sz, 1);
		convertIntToByteArray(ponto2, sz, 5);
		
		sendMsg(sz, true);
	}

	/**
	 * Eight ints at offsets 1 to 29, sent on the reliable fast path.
	 */
	public static void toChangeCabide(int p0,int p1,int bbb,int idd_P,int hh_P,int A_P,int cx,int cy) {
		byte[] sz = getarraybyte(33);
		sz[0] = toChangeCabide;
		convertIntToByteArray(p0, sz, 1);
		convertIntToByteArray(p1, sz, 5);
		convertIntToByteArray(bbb, sz, 9);
		convertIntToByteArray(idd_P, sz, 13);
		convertIntToByteArray(hh_P, sz, 17);
		convertIntToByteArray(A_P, sz, 21);
		convertIntToByteArray(cx, sz, 25);
		convertIntToByteArray(cy, sz, 29);
		sendReliableMsgFaster(sz, true);
	}

	/**
	 * Same 18-byte header as addObjPaupavel, but the array comes from the pool, so each distinct
	 * text length gets its own pool stack.
	 */
	public static void toChangeMoldura(int pos,int head32,int estado_imagem,int la_onde,Book b) {
		byte[] bt = null;
		boolean testa_txt = b != null;
		byte[] b2 = null;
		
		if(testa_txt){
			bt = b.texto.getBytes();
			b2 = getarraybyte(18 + bt.length);
		}else{
			b2 = getarraybyte(18); 
		}
		
		b2[0] = toChangeMoldura;
		b2[1] = convertBoolean(testa_txt);
			
		//dados
		convertIntToByteArray(pos, b2, 2);
		convertIntToByteArray(head32, b2, 6);
		
		convertIntToByteArray(estado_imagem, b2, 10);
		convertIntToByteArray(la_onde, b2, 14);
		
		if(testa_txt){
			for (int i = 0; i < bt.length; i++) {
				b2[i+18] = bt[i];
			}
		}
		sendReliableMsgFaster(b2, true);	
	}
	
	/**
	 * One-byte message whose opcode alone carries the new riding state; setToPig below works the
	 * same way.
	 */
	public static void setToAveztruz(boolean montado) {
		byte[] b = getarraybyte(1);
		if(montado){
			b[0] = toAveztruzON;
		}else{
			b[0] = toAveztruzOFF;
		}
		sendMsg(b, true);
	}
	
	public static void setToPig(boolean montado) {
		byte[] b = getarraybyte(1);
		if(montado){
			b[0] = toPigON;
		}else{
			b[0] = toPigOFF;
		}
		sendMsg(b, true);
	}
		
	/**
	 * The fire state is carried by the opcode; the cell follows as two ints.
	 */
	public static void setToFire(int x, int y, boolean b) {
		byte[] sz = getarraybyte(9);
		if(b){
			sz[0] = toFireON;
		}else{
			sz[0] = toFireOFF;
		}
		convertIntToByteArray(x, sz, 1);
		convertIntToByteArray(y, sz, 5);
		sendMsg(sz, true);
	}
	
	public static void setToCarrega(long uid,boolean estado) {
		//carregado ou normal!
		byte[] b = getarraybyte(9);
		if(estado){
			b[0] = toCarregaON;
		}else{
			b[0] = toCarregaOFF;
		}
		convertLongToByteArray(uid, b, 1);
		sendReliableMsgFaster(b, true);
	}
	
	/**
	 * An iditem of 0 becomes freeItemPigBau; otherwise the message is 17 bytes, ending with the
	 * pig chest index at 13.
	 */
	public static void setItemPigBau(int i_pigbau,byte idslot,int iditem,boolean afetaLimpos,byte qualslot1,int quantidade,byte box){
		byte[] b = getarraybyte(17);
		if(iditem != 0){
			b[0] = toSetItemPigBau;
		}else{
			freeItemPigBau(i_pigbau,idslot,box);
			return;
		}
		convertIntToByteArray(iditem, b, 1);
		convertIntToByteArray(quantidade, b, 5);
		b[9] = convertBoolean(afetaLimpos);
		b[10] = qualslot1;
		b[11] = idslot;
		b[12] = box;
		convertIntToByteArray(i_pigbau, b, 13);
		sendMsg(b, true);
	}
	
	public static void freeItemPigBau(int i_pigbau,byte idslot,byte box){
		byte[] b = getarraybyte(7);
		b[0] = toFreeItemPigBau;
		
		//dados
		b[1] = idslot;
		b[2] = box;
		convertIntToByteArray(i_pigbau, b, 3);
		sendMsg(b, true);
	}
	
	/**
	 * Seven header bytes (slot, box and chest index), then the text.
	 */
	public static void setPigBauBook(int i_pigbau,byte idslot,Book b2,byte box) {
		String texto = b2.texto;
		byte[] s = texto.getBytes();
		byte[] b = new byte[s.length+3+4];
		b[0] = toSetBookPigBau;
		
		//dados
		b[1] = idslot;
		b[2] = box;
		convertIntToByteArray(i_pigbau, b, 3);
		
		for (int i = 0; i < s.length; i++) {
			b[i+7] = s[i];
		}
		
		sendMsg(b, true);
	}
	
	/**
	 * Same layout as freeItemBau under the direct opcode, which processa treats like the normal
	 * one.
	 */
	public static void freeItemBauDirect(int x,int y,byte idslot,byte box){
		byte[] b = getarraybyte(11);
		b[0] = toFreeItemBauD;
		
		//dados
		b[1] = idslot;
		b[2] = box;
		convertIntToByteArray(x, b, 3);
		convertIntToByteArray(y, b, 7);
		
		sendMsg(b, true);
	}
	
	/**
	 * An iditem of 0 becomes freeItemBauDirect; otherwise the message uses the setItemBau layout
	 * under toSetItemBauD.
	 */
	public static void setItemDirect(int x,int y,byte idslot,int iditem,boolean afetaLimpos,byte qualslot1,int quantidade,byte box){
		byte[] b = getarraybyte(21);
		if(iditem != 0){
			b[0] = toSetItemBauD;
		}else{
			freeItemBauDirect(x,y,idslot,box);
			return;
		}
		convertIntToByteArray(iditem, b, 1);
		convertIntToByteArray(quantidade, b, 5);
		b[9] = convertBoolean(afetaLimpos);
		b[10] = qualslot1;
		b[11] = idslot;
		b[12] = box;
		convertIntToByteArray(x, b, 13);
		convertIntToByteArray(y, b, 17);	
		sendMsg(b, true);
	}
	
	public static void setBauBookDirect(int x,int y,byte idslot,Book b2,byte box) {
		String texto = b2.texto;
		byte[] s = texto.getBytes();
		byte[] b = new byte[s.length+3+4+4];
		b[0] = toSetBookBauD;
		
		//dados
		b[1] = idslot;
		b[2] = box;
		convertIntToByteArray(x, b, 3);
		convertIntToByteArray(y, b, 7);
			
		for (int i = 0; i < s.length; i++) {
			b[i+11] = s[i];
		}
		
		sendMsg(b, true);
	}
	
	/**
	 * Five bytes carrying the pig chest index; the receiver calls BauManager.getBauPig with it.
	 */
	public static void addPigBau(int i_pigbau) {
		byte[] b = getarraybyte(5);
		b[0] = toAddPigBau;
		convertIntToByteArray(i_pigbau, b, 1);
		sendMsg(b, true);
	}
	
	public static void setToWake() {
		byte[] b = getarraybyte(1);
		b[0] = toWake;
		sendMsg(b, true);	
	}
	
	public static byte convertBoolean(boolean a) {
		//garante os dois valores apenas
		if(a){
			return (byte)1;
		}else{
			return (byte)0;
		}
	}
	
	/**
	 * Only the exact value 1 reads as true, so 2 reads as false.
	 */
	public static boolean convertBoolean(byte a){
		return a == (byte)1;
	}
	
	/**
	 * ASCII digits only.
	 */
	private static boolean isNumber(char c){
		return c >= '0' && c <= '9';
	}

}
