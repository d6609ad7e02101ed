/*
 * Runs the game's KryoNet networking as either a host server or a client, and also finds LAN hosts
 * and reads a downloaded list of remote hosts. Outgoing data goes through MessageSender jobs on a
 * shared thread pool. Each job frames the payload with a type byte, negated when unreliable, plus
 * optional little-endian ids, then sends it over TCP or UDP. On the host, incoming packets are
 * either handled locally through MultiPlayer.tratamsg or relayed to other players with the
 * sender's id prepended. A client must first send ASK with the protocol version and its name; the
 * host answers with REFUSE or a series of CONECTION_MSG packets introducing the players, and
 * starting a server stops the client and vice versa.
 */
package com.cysalia.marcelo.lostminer.multiplayer;

import com.esotericsoftware.kryonet.Client;
import com.esotericsoftware.kryonet.Connection;
import com.esotericsoftware.kryonet.Listener;
import com.esotericsoftware.kryonet.Server;
import com.cysalia.marcelo.lostminer.R;
import com.cysalia.marcelo.lostminer.game.MRenderer;
import com.cysalia.marcelo.lostminer.globalvalues.GameConfigs;
import com.cysalia.marcelo.lostminer.globalvalues.Textos;
import com.cysalia.marcelo.lostminer.menus.offgame.ScreenMultiJoinCloud;
import com.cysalia.marcelo.lostminer.menus.offgame.ScreenMultiJoinLocal;
import com.cysalia.marcelo.lostminer.menus.offgame.ScreenMultiJoinOld;
import com.cysalia.marcelo.lostminer.multiplayer.game.PlayersAux;
import com.cysalia.marcelo.lostminer.playservices.PlayServicesAux;
import com.cysalia.marcelo.lostminer.utils.ClassePonte;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.net.URL;
import java.net.UnknownHostException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Enumeration;
import java.util.Vector;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class NearbyConnectionsAux {
	private static Server server;
	private static Client client;
	
	/**
	 * Defaults to "HOST"; getIp replaces it with the listed name when this machine's public
	 * address and ports appear in the remote host list.
	 */
	public static String serverName = "HOST";
	
	/**
	 * Shared fallback returned by getPlayerLock when no per-connection lock is available.
	 */
	private static Object ordinarylock = new Object();
	
	/**
	 * Default ports: startServer binds both, connectTo(String) uses them, and getIp compares them
	 * with the remote list entries.
	 */
	public static int TCP_port = 4757;
	public static int UDP_port = 4773;

	/**
	 * Packet type codes stored in byte 0; a type sent unreliably is stored negated, so every code
	 * must stay between 1 and 127 for setTo and getTipo to round-trip.
	 */
	private static byte CONECTION_MSG = 1;
	private static byte TO=2;
	private static byte TO_SERVER=3;
	private static byte NORMAL_COMID = 4;
	private static byte NORMAL_SEMID = 5;
	private static byte ASK = 6;
	private static byte REFUSE = 7;
	public static byte RegisterTCP = 10;
	public static byte  RegisterUDP = 11;
	public static byte KeepAlive = 12;
	
	public static byte DiscoverHost = 13;
	
	public static byte Ping = 14;
	
	public static byte GetConectados = 15;

	/**
	 * Guard the client sends and the host's single-target and broadcast sends from the pool
	 * threads; TCP and UDP have separate locks so a slow reliable send does not hold up unreliable
	 * ones.
	 */
	public static Object msgSenderLockTCP = new Object();
	public static Object msgSenderLockUDP = new Object();
	
	/**
	 * Ten worker threads run submitted MessageSender jobs, so jobs submitted one after another may
	 * be sent concurrently and leave out of submission order.
	 */
	private static ExecutorService executor = Executors.newFixedThreadPool(10);
	
	/**
	 * Set just before this side closes its own client or server, so the next disconnected callback
	 * treats it as a local shutdown: no leave broadcast on the host, no exit to menu on the
	 * client. Each callback resets it to false.
	 */
	private static boolean disconnectMe = false;
	
	
	/**
	 * Returns the first non-loopback IPv4 address in the order interfaces and their addresses are
	 * enumerated, or null when there is none or the interface list cannot be read.
	 */
	public static  String getLocalIpAddress() {
	    try {
	        for (Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces(); en.hasMoreElements();) {
	            NetworkInterface intf = en.nextElement();
	            for (Enumeration<InetAddress> enumIpAddr = intf.getInetAddresses(); enumIpAddr.hasMoreElements();) {
	                InetAddress inetAddress = enumIpAddr.nextElement();
	                if (!inetAddress.isLoopbackAddress()){
	                    if (inetAddress instanceof Inet4Address) {
	                        return inetAddress.getHostAddress();
	                    }
	                }
	            }
	        }
	    } catch (SocketException ex) 
	    {
	        ex.printStackTrace();
	    }
	    return null;
	}
	/**
	 * Closes the host-side connection whose KryoNet id equals id; does nothing when this side is
	 * not hosting.
	 */
	public static void kickPlayer(int id,boolean verdade){
		if(server!=null){
			Connection[] conexoes = server.getConnections();
			for(int i=0;i<conexoes.length;i++){
				if(conexoes[i].getID() == id){
					conexoes[i].close();
				}
			}
		}
	}
	/**
	 * Tears down any client (flagging the close as local) or previous server, then builds a new
	 * server, registers the host listener, starts its update thread and binds the default ports.
	 */
	public static void startServer(){
		if(client!=null){
			disconnectMe = true;
			client.close();
			client=null;
		}
		if(server!=null){
			server.stop();
			server.close();
			server = null;
		}
		if(server == null){
			// Server(writeBufferSize, objectBufferSize): god mode gets a 64 KiB write buffer
			// instead of 16 KiB, while the object buffer stays at 2304 bytes, which bounds the
			// largest single serialized packet.
			if(GameConfigs.SERVER_GODMOD)
				server = new Server(65536,2304);
			else
				server = new Server(16384,2304);
			
			String servnome=null;
			// The host takes its Play Games name only outside god mode and only when signed in;
			// otherwise it is "HOST".
			if(!GameConfigs.SERVER_GODMOD){
				if(PlayServicesAux.conectadoGS())
					servnome = PlayServicesAux.getMyName();
			}
			MultiPlayer.setMyName((servnome!=null)?servnome:"HOST");
			
			
			server.addListener(new Listener(){
				
				public void connected (Connection connection) {
					int id = connection.getID();
					System.out.println("olha quem conectou: "+id);
					System.out.println("espera msg ASK dele pra ver se aceita...: ");
					// Timeout 0 turns off the idle timeout for this connection; it is open at the
					// network level, but the player only joins the game after a valid ASK.
					connection.setTimeout(0);
					connection.setKeepAliveTCP(-1);
				
				}

				// Ignored as a player leave when the local side started the shutdown. Otherwise,
				// when MultiPlayer.desconectou reports the id was known, all remaining players get
				// a reliable CONECTION_MSG whose toDisconect field carries that id, with "-" as a
				// one-byte name.
				public void disconnected (Connection connection) {
					if(!disconnectMe){
						System.out.println("olha quem desconectou: "+connection.getID());
						if(MultiPlayer.desconectou(connection.getID())){
							MessageSender ms = new MessageSender(CONECTION_MSG,true,null,-1,-1,-1,connection.getID(),-1);
							ms.extra = "-";
							executor.submit(ms);
						}
					}
					connection.close();
					disconnectMe = false;
				}
				
				// Each packet is a byte[] whose byte 0 holds the type; other objects, and packets
				// shorter than their type's header, are dropped before any field is read.
				public void received (Connection connection, Object object) {
					if (!(object instanceof byte[])) return;
					byte[] array = (byte[])object;
					if (!tamanhoValido(array)) return;
					byte tipo = getTipo(array);
					boolean reliable = getReliable(array);
					// ASK layout: type, 4-byte little-endian protocol version, then the player's
					// name. Example: name "Bob" gives 8 bytes, and getMsg returns the 3 name bytes
					// from offset 5. Acceptance needs an exact version match and, in god mode with
					// a positive cap, fewer connected players than conectados_max.
					if(tipo == ASK){//quem pediu conexao
						int id = connection.getID();
						 int versao = ByteBuffer.wrap(array,1,4).order(ByteOrder.LITTLE_ENDIAN).getInt();
						 byte[] a =getMsg(tipo, array);
						String nome = (a != null) ? new String(a) : "";
						boolean aceita = ( versao == MultiPlayer.MULTIPLAYERVERSION);
						boolean cheio = false;
						if(GameConfigs.SERVER_GODMOD && MultiPlayer.conectados_max>0 && MultiPlayer.conectados_aux >= MultiPlayer.conectados_max){
							cheio = true;
							aceita = false;
						}
						// These sends run directly on this listener thread rather than through the
						// executor, so the welcome, the introductions of the other players and the
						// broadcast about the newcomer go out in that order. One sender object is
						// reused by changing its routing fields between runs.
						if(aceita){
							MultiPlayer.setMyID(0, true);
							MultiPlayer.conectou(id,0,nome);
							// Welcome to the newcomer: toInclude 0 with the host's own name.
							MessageSender ms = new MessageSender(CONECTION_MSG,true,null,id,-1,0,-1,-1);
							ms.extra = MultiPlayer.myName;
							ms.run();
							PlayersAux[] players = MultiPlayer.getIds();
							if(players!=null){
								int x;
								// Tells the newcomer about every other listed player, one packet
								// each, skipping the newcomer's own entry.
								for(x=0;x<players.length;x++){
									if(players[x].id!=id){
										ms.to = id;
										ms.except = -1;
										ms.toInclude = players[x].id;
										ms.toDisconect = -1;
										ms.extra = players[x].nome;
										ms.run();
									}
								}
								// Announces the newcomer to everyone but itself; except takes
								// priority over to in MessageSender routing.
								if(players.length>0){
									ms.to = -1;
									ms.except = id;
									ms.toInclude = id;
									ms.toDisconect = -1;
									ms.extra = nome;
									ms.run();
								}
							}
						}else{
							// The reason text is mp21 when the god-mode server is full and mp22
							// otherwise, which here means a version mismatch.
							MessageSender r = new MessageSender(REFUSE,true,null,connection.getID(),-1,-1,-1,-1);
							if(cheio)
								r.extra = Textos.getString(R.string.mp21);
							else
								r.extra = Textos.getString(R.string.mp22);
							executor.submit(r);
						}
					}//tratar msg de conexao aqui por enquanto
					// TO carries a 4-byte target id after the type; TO_SERVER has none and is
					// always for the host, so para stays 0. Target 0 is handled locally; any other
					// target gets the payload forwarded as NORMAL_COMID stamped with the sender's
					// connection id, keeping the original reliability.
					if(tipo == TO || tipo == TO_SERVER){
						int id = connection.getID();
						int para = 0;
						if(tipo == TO)
							para = ByteBuffer.wrap(array,1,4).order(ByteOrder.LITTLE_ENDIAN).getInt();
						byte[] mandar = getMsg(tipo, array);
						if(mandar==null){
							//sem conteudo
						}else if(para==0){//fui eu
							MultiPlayer.tratamsg(mandar,id);
							MultiPlayer.freearraybyte(mandar);
						}else{//pra outro
							MessageSender ms = new MessageSender(NORMAL_COMID,reliable,mandar,para,-1,-1,-1,id);
							executor.submit(ms);
							
						}
					}
					// A NORMAL_SEMID from a client is a broadcast: the host handles it itself,
					// then relays the same payload buffer to every other client as NORMAL_COMID
					// carrying the sender's id. The sender job releases that buffer after sending.
					if(tipo == NORMAL_SEMID){
						int id = connection.getID();
						byte[] mandar = getMsg(tipo, array);
						if(mandar!=null){
							//tratar msg para o server
							MultiPlayer.tratamsg(mandar,id);
							MessageSender ms = new MessageSender(NORMAL_COMID,reliable,mandar,-1,id,-1,-1,id);
							executor.submit(ms);
						}
					}
					// The received array goes back to MultiPlayer's byte-array pool after every
					// branch has copied what it needs through getMsg.
					MultiPlayer.freearraybyte(array);
				}
				
			});
			
			// The update loop runs on its own thread; if binding fails, the server is stopped,
			// closed and cleared so later calls see no server.
			new Thread(server).start();
			try {
				server.bind(TCP_port,UDP_port);
			} catch (IOException e) {
				e.printStackTrace();
				server.stop();
				server.close();
				server = null;
			}
		}
	}
	/**
	 * Stops and clears the server without setting the disconnectMe flag, unlike disconnectMe().
	 */
	public static void stopServer(){
		if(server!=null){
			server.stop();
			server.close();
			server = null;
		}
	}
	/**
	 * Closes whichever endpoint exists, setting the flag first so the resulting disconnected
	 * callback counts as a local shutdown, and prints how many milliseconds each close took.
	 */
	public static void disconnectMe(){
		if(client!=null){
			long start = System.currentTimeMillis();
			disconnectMe = true;
			client.close();
			client=null;
			System.out.println("cliente "+(System.currentTimeMillis()-start));
		}
		if(server!=null){
			long start = System.currentTimeMillis();
			disconnectMe = true;
			server.stop();
			server.close();
			server = null;
			System.out.println("server "+(System.currentTimeMillis()-start));
		}
	}
	/**
	 * Checks a listed server before joining. A remote entry with conectados at or above maxPlayers
	 * only shows the full message, and a test server shows an alert with its info instead of
	 * connecting. finallyTo joins the same entry without these checks; null does nothing.
	 */
	public static void connectTo(ServerInfo a){
		if(a!=null){
			InetAddress end = a.ip;
			int tcp = a.TCPPORT;
			int udp = a.UDPPORT;
			if(a.remote && a.conectados>=a.maxPlayers)
				ClassePonte.showtoast(Textos.getString(R.string.mp21));
			else if(a.testeServer)
				ClassePonte.showAlertabeta(a);
			else
				connectTo(end,tcp,udp);
		}
	}
	public static void finallyTo(ServerInfo a){
		connectTo(a.ip,a.TCPPORT,a.UDPPORT);
	}
	/**
	 * Resolves a typed name or address and joins it on the default ports; returns false only when
	 * the name cannot be resolved, since the connection itself happens later on the ClientConnect
	 * thread.
	 */
	public static boolean connectTo(String endereco){
		try{
			connectTo(InetAddress.getByName(endereco),TCP_port,UDP_port);
			return true;
		}catch(UnknownHostException a){a.printStackTrace();}
		return false;
	}
	/**
	 * Replaces any server or client with a fresh client, shows the connecting screen, and connects
	 * on a separate thread so the caller does not block for the 5-second connect timeout.
	 */
	private static void connectTo(InetAddress end,int tcp,int udp){
		startClient();
		if(client!=null){
			MRenderer.showConnectingScreen(true);
			new ClientConnect(end,tcp,udp).start();
		}
	}
	/**
	 * Returns the server's lock for player id when hosting and the server provides one, else the
	 * shared ordinarylock, so callers always get an object to synchronize on.
	 */
	public static Object getPlayerLock(int id){
		if(server!=null){
			Object a = server.getLock(id);
			if(a==null) return ordinarylock;
			return a;
		}else
			return ordinarylock;
	}
	
	/**
	 * Remote hosts from the downloaded list; a Vector, so adds from the reader thread are
	 * synchronized, and checouUm locks it while scanning.
	 */
	public static Vector<ServerInfo> hortaddrs = new Vector<ServerInfo>();
	
	/**
	 * Downloads the remote host list. Line one must be "v<integer> ON" or "v<integer> OFF"; an
	 * unparsable version, a missing second token or any other word disables remote hosts. Each
	 * later line is split on ';' and kept only with at least 7 fields, the first resolved as the
	 * host. Example: header "v3 ON" plus one valid line enables remote hosts and adds one
	 * ServerInfo.
	 */
	private static class ServersRead extends Thread{
	
		public void run(){
			BufferedReader in = null;
			try{
				System.out.println("reading servers file");
				URL oracle = new URL(server_list);
				in = new BufferedReader(new InputStreamReader(oracle.openStream()));
				String inputLine = in.readLine();
				if(inputLine!=null){
					String[] aux = inputLine.split(" ");
					// Returning here still runs the finally block, so carregouRemote is called on
					// every exit path.
					if(aux.length<2) return;
					boolean okvers = false;
					String initLetra = aux[0];
					if (initLetra.length() >= 1 && initLetra.charAt(0) == 'v') {
		    		    String substring = initLetra.substring(1);
		    		    try {
		    		        int vers = Integer.parseInt(substring);
		    		        System.out.println("v file "+vers);
		    		        okvers = true;
		    		    } catch (Exception ex) {
		    		        System.out.println("error file");
		    		        ex.printStackTrace();
		    		    }
		    		    
		    		}
					boolean onoff = false;
					if(aux[1].equals("ON")){
						onoff = true;
						MultiPlayer.ativado_remotehosts = true;
					}else if(aux[1].equals("OFF")){
						onoff = true;
						MultiPlayer.ativado_remotehosts = false;
					}
					if(!okvers || !onoff){
						MultiPlayer.ativado_remotehosts = false;
						return;
					}
					// A header with no host lines leaves remote hosts disabled, even when the
					// header said ON.
					inputLine = in.readLine();
					if(inputLine==null){
						MultiPlayer.ativado_remotehosts = false;
					}
				    while(inputLine!=null){
				    	aux = inputLine.split(";");
				    	if(aux.length>=7){
				    		// A name that fails to resolve throws UnknownHostException, an
				    		// IOException, which ends the whole read and disables remote hosts
				    		// while keeping entries already added.
				    		InetAddress end = InetAddress.getByName(aux[0]);
				    		ServerInfo info = new ServerInfo(end, aux);
				    		hortaddrs.add(info);
				    	}
				    	inputLine = in.readLine();
				    }
				}
			}catch(IOException a){
				MultiPlayer.ativado_remotehosts = false;
				a.printStackTrace();
			}finally{
				if(in!=null){
					try{
						in.close();
					}catch(IOException e){
						e.printStackTrace();
					}
				}
				ScreenMultiJoinCloud.carregouRemote();
			}
		}
	}
	
	public static void onDestroy(){}

	/**
	 * Clears the list and starts a fresh background read when remote hosts are enabled in the
	 * config; otherwise marks remote hosts off.
	 */
	public static void initServers(){
		hortaddrs.clear();
		if(GameConfigs.ENABLE_REMOTE_HOSTS)
			new ServersRead().start();
		else
			MultiPlayer.ativado_remotehosts = false;
	}

	private static discoverHosts discover_hosts;
	
	/**
	 * Starts a LAN discovery thread unless one is still running; a finished thread is dropped and
	 * replaced.
	 */
	public static void discoverLocalServer(){
		if(discover_hosts!=null && discover_hosts.terminou)
			discover_hosts = null;
		if(discover_hosts==null){
			discover_hosts = new discoverHosts();
			discover_hosts.start();
		}
	}
	/**
	 * firtcheck lets the first refreshServers call run at once; terminou_checkar holds later
	 * refreshes until checouUm finds the round done.
	 */
	public static volatile boolean firtcheck = true;
	public static volatile boolean terminou_checkar = false;
	/**
	 * Recomputes terminou_checkar by scanning hortaddrs in order: the scan stops at the first
	 * available entry with result true, or at the first entry neither available nor checked with
	 * result false. Example: [checked-unavailable, unchecked] gives false; [available, unchecked]
	 * gives true.
	 */
	public static void checouUm(){
		boolean terminou = false;
		synchronized (hortaddrs) {
			terminou = true;
			for(int i=0;i<hortaddrs.size();i++){
				ServerInfo a = hortaddrs.get(i);
				if(a.disponivel)
					break;
				if(!a.disponivel && !a.checou){
					terminou = false;
					break;
				}
			}
		}
		terminou_checkar = terminou;
	}
	/**
	 * Refreshes every listed host at most once per round; a round starts on the first call or
	 * after checouUm marked the last one finished, and both flags are cleared so further calls
	 * wait. With remote hosts off, the list is emptied and the round counts as finished.
	 */
	public static void refreshServers(){
		
		if(MultiPlayer.ativado_remotehosts){
			if((firtcheck || terminou_checkar)){
				firtcheck = false;
				terminou_checkar = false;
				for(int i=0;i<hortaddrs.size();i++){
					ServerInfo a = hortaddrs.get(i);
					a.refresh();
				}
			}
		}else{
			if(hortaddrs.size()>0)
				hortaddrs.clear();
			terminou_checkar = true;
		}
		
	}
	private static String server_list = "https://onedrive.live.com/download?cid=CID_PLACEHOLDER&resid=RESID_PLACEHOLDER&authkey=AUTHKEY_PLACEHOLDER";
	
	
	/**
	 * terminou is set false when run begins and true at its end, which lets discoverLocalServer
	 * recognize a finished thread.
	 */
	private static class discoverHosts extends Thread{
		public volatile boolean terminou = true;
		public discoverHosts(){}
		public void run(){
			terminou = false;
			int timeoutMillis = 5000;
			// KryoNet UDP discovery broadcast on UDP_port, waiting up to 5000 ms for a reply; null
			// when no host answers.
			InetAddress host = Client.discoverHost(UDP_port, timeoutMillis);
			boolean achou = false;
			if(host!=null){
				achou = true;
				if(GameConfigs.ENABLE_REMOTE_HOSTS)
					ScreenMultiJoinCloud.achouLocal(host);
				else if(ScreenMultiJoinOld.discovering)
					ScreenMultiJoinOld.achouend(host.toString().replace("/", ""));
			}
			if(!achou && !GameConfigs.ENABLE_REMOTE_HOSTS){
				if(ScreenMultiJoinOld.discovering)
					ClassePonte.showtoast("CAN'T FIND LOCAL SERVER. PLEASE CHECK HOST AND TYPE MANUALLY.");
			}
			ScreenMultiJoinOld.discovering = false;
			terminou = true;
		}
	}
	/**
	 * One outgoing packet: run builds the framed array from TIPO, msg and extra, sends it, then
	 * returns both msg and the framed array to the pool, so the caller must not reuse msg after
	 * submitting.
	 */
	private static class MessageSender implements Runnable{
		int TIPO = 0;
		boolean reliable = false;
		byte[] msg = null;
		/**
		 * to targets one connection and except sends to all but one. toInclude and toDisconect are
		 * ids written into CONECTION_MSG, and id_dono is the original sender stamped into
		 * NORMAL_COMID.
		 */
		int to = -1;
		int except = -1;
		
		int toInclude = -1;
		
		int toDisconect = -1;
		
		int id_dono = 0;
		
		String extra = null;
		public MessageSender(int tipo,boolean reliable,byte[] msg,int to,int except,int toInclude,int toDisconect,int id_dono){
			TIPO = tipo;
			this.reliable = reliable;
			this.msg = msg;
			this.to = to;
			this.except = except;
			this.toInclude = toInclude;
			this.toDisconect = toDisconect;
			this.id_dono = id_dono;
		}
		public void run() {
			byte[] mandar = null;
			// REFUSE: type byte followed by the reason text, always reliable.
			if(TIPO == REFUSE){		//1 byte TIPO + a mensagem | tem que ser reliable
				byte[] nome = extra.getBytes();
				mandar = MultiPlayer.getarraybyte(nome.length+1);
				System.arraycopy(nome, 0, mandar, 1, nome.length);
				setTo(REFUSE,true,mandar);
				
			}
			if(TIPO == ASK){//1byte tipo + 4byte versao + o nome
				byte[] nome = extra.getBytes();
				mandar = MultiPlayer.getarraybyte(nome.length+5);
				setTo(ASK,true,mandar);//sempre reliable
			     ByteBuffer.wrap(mandar, 1, 4).order(ByteOrder.LITTLE_ENDIAN).putInt(MultiPlayer.MULTIPLAYERVERSION);
				 System.arraycopy(nome, 0, mandar, 5, nome.length);
				 
			}
			// Example: extra "HOST" makes a 21-byte packet with the name at offsets 17 to 20. to
			// sits at offset 1 (clients read it as from), toInclude at 5 and toDisconect at 9, all
			// little-endian.
			if(TIPO == CONECTION_MSG){//1 byte TIPO + 4byte to + 4byte toInclude + 4byte toDisconect + 4byte versao + o nome
				byte[] nome = extra.getBytes();
				mandar = MultiPlayer.getarraybyte(17+nome.length);
				setTo(CONECTION_MSG,true,mandar);
				ByteBuffer.wrap(mandar, 1, 4).order(ByteOrder.LITTLE_ENDIAN).putInt(to);
				ByteBuffer.wrap(mandar, 5, 4).order(ByteOrder.LITTLE_ENDIAN).putInt(toInclude);
				ByteBuffer.wrap(mandar, 9, 4).order(ByteOrder.LITTLE_ENDIAN).putInt(toDisconect);
				ByteBuffer.wrap(mandar, 13, 4).order(ByteOrder.LITTLE_ENDIAN).putInt(MultiPlayer.MULTIPLAYERVERSION);
				 System.arraycopy(nome, 0, mandar, 17, nome.length);
			}
			if(TIPO == TO){//1 byte TIPO + 4 byte id platyer + a mensagem
				mandar = MultiPlayer.getarraybyte(1+4+msg.length);
				setTo(TO,reliable,mandar);
				ByteBuffer.wrap(mandar, 1, 4).order(ByteOrder.LITTLE_ENDIAN).putInt(to);
				System.arraycopy(msg, 0, mandar, 5, msg.length);
			}
			if(TIPO == TO_SERVER){//1 byte + a mensagem
				mandar = MultiPlayer.getarraybyte(1+msg.length);
				setTo(TO_SERVER,reliable,mandar);
				System.arraycopy(msg, 0, mandar, 1, msg.length);
			}
			if(TIPO == NORMAL_SEMID){//1byte + a mensagem
				mandar = MultiPlayer.getarraybyte(1+msg.length);
				setTo(NORMAL_SEMID,reliable,mandar);
				System.arraycopy(msg, 0, mandar, 1, msg.length);
			}
			if(TIPO == NORMAL_COMID){//1 byte TIPO + 4 byte id quem mandou + a mensagem
				mandar = MultiPlayer.getarraybyte(1+4+msg.length);
				setTo(NORMAL_COMID,reliable,mandar);
				ByteBuffer.wrap(mandar, 1, 4).order(ByteOrder.LITTLE_ENDIAN).putInt(id_dono);
				System.arraycopy(msg, 0, mandar, 5, msg.length);
			}
			
			// A client sends everything to the host regardless of to. The host checks except
			// first, then to, else broadcasts, over TCP when reliable and UDP otherwise.
			if(!MultiPlayer.isThisHost){
				if(client!=null){
					if(reliable){
						synchronized (msgSenderLockTCP) {
							client.sendTCP(mandar);
						}
					}else{
						synchronized (msgSenderLockUDP) {
							client.sendUDP(mandar);
						}
					}
				}
			}else{
				if(server!=null){
					if(reliable){
						if(except!=-1){
							server.sendToAllExceptTCP(except, mandar);
						}else if(to!=-1){
							synchronized (msgSenderLockTCP) {
								server.sendToTCP(to, mandar);
							}
						}else{
							synchronized (msgSenderLockTCP){
								server.sendToAllTCP(mandar);
							}
						}
					}else{
						if(except!=-1){
							server.sendToAllExceptUDP(except, mandar);
						}else if(to!=-1){
							synchronized (msgSenderLockUDP) {
								server.sendToUDP(to, mandar);
							}
						}else{
							synchronized (msgSenderLockUDP) {
								server.sendToAllUDP(mandar);
							}
						}
					}
				}
			}
			if(msg !=null)
				MultiPlayer.freearraybyte(msg);
			// msg is cleared after release so running the same job again does not release it a
			// second time.
			msg = null;
			if(mandar!=null)
				MultiPlayer.freearraybyte(mandar);			
		}
		
	}
	
	/**
	 * Sends the same broadcast payload twice, unreliably over UDP and reliably over TCP; the copy
	 * is needed because each job releases its own msg after sending.
	 */
	public static void sendReliableMsgFaster(byte[] mandar,boolean detectadomechendojogo){
		byte[] mandarFast = MultiPlayer.getarraybyte(mandar.length);
		System.arraycopy(mandar, 0, mandarFast, 0, mandar.length);
		MessageSender ms = new MessageSender(NORMAL_SEMID,false,mandar,-1,-1,-1,-1,MultiPlayer.MYID);
		MessageSender msf = new MessageSender(NORMAL_SEMID,true,mandarFast,-1,-1,-1,-1,MultiPlayer.MYID);
		executor.submit(ms);
		executor.submit(msf);
	}
	
	/**
	 * A client's NORMAL_SEMID is handled and relayed by the host; on the host it goes straight to
	 * every client. Ownership of msg passes to the job.
	 */
	public static void sendMsg(byte[] msg,boolean reliable){
		MessageSender ms = new MessageSender(NORMAL_SEMID,reliable,msg,-1,-1,-1,-1,MultiPlayer.MYID);
		executor.submit(ms);
	}
	/**
	 * to -1 broadcasts and 0 targets the host. For another player, a client sends TO so the host
	 * relays it, while the host (MYID 0) sends NORMAL_SEMID directly to that connection; clients
	 * read a NORMAL_SEMID as coming from id 0.
	 */
	public static void sendMsg(byte[] msg,boolean reliable,int to){
		if(to==-1)
			sendMsg(msg, reliable);
		else if(to==0)
			sendMsgToHost(msg, reliable);
		else{
			int comid = MultiPlayer.MYID;
			byte a = TO;
			if(comid==0)
				a = NORMAL_SEMID; 
			MessageSender ms = new MessageSender(a,reliable,msg,to,-1,-1,-1,MultiPlayer.MYID);
			executor.submit(ms);
		}
	}
	/**
	 * Does nothing on the host itself (MYID 0), in which case msg is neither sent nor released.
	 */
	public static void sendMsgToHost(byte[] msg,boolean reliable){
		if(MultiPlayer.MYID!=0){
			MessageSender ms = new MessageSender(TO_SERVER,reliable,msg,0,-1,-1,-1,MultiPlayer.MYID);
			executor.submit(ms);
		}
	}
	//tipo no byte 0: negativo se nao for reliable
	private static byte getTipo(byte[] msg){
		// Math.abs strips the unreliable marker. Example: byte 0 of -5 gives NORMAL_SEMID, with
		// getReliable false.
		return (byte) Math.abs(msg[0]);
	}
	private static boolean getReliable(byte[] msg){
		return (msg[0] > 0);
	}
	/**
	 * Minimum lengths: 17 for CONECTION_MSG, 5 for ASK, TO and NORMAL_COMID, 1 for all other
	 * types, so the fixed-offset reads in the listeners never run past the array.
	 */
	private static boolean tamanhoValido(byte[] msg){
		if(msg.length < 1) return false;
		byte tipo = getTipo(msg);
		int min = 1;
		if(tipo == CONECTION_MSG) min = 17;
		if(tipo == ASK || tipo == TO || tipo == NORMAL_COMID) min = 5;
		return msg.length >= min;
	}
	private static void setTo(byte tipo,boolean reliable,byte[] msg){
		if(!reliable)
			msg[0] = (byte) (tipo*-1);
		else msg[0] = tipo;
	}
	/**
	 * Copies the payload after the type's header into a pooled array; returns null when the
	 * payload is empty or the type has no entry here. Example: a 9-byte TO gives the 4 bytes from
	 * offset 5.
	 */
	private static byte[] getMsg(byte tipo,byte[] msg){
		byte[] a = null;
		int size = 0;
		int start = 0;
		if(tipo == CONECTION_MSG){
			start = 17;
			size = msg.length-17;
		}
		
		if(tipo == REFUSE){
			start = 1;
			size = msg.length-1;
		}
		if(tipo == ASK){
			start = 5;
			size = msg.length-5;
		}
		if(tipo == NORMAL_SEMID || tipo == TO_SERVER){
			start = 1;
			size = msg.length-1;
		}
		if(tipo ==TO || tipo == NORMAL_COMID){
			start = 5;
			size = msg.length-5;
		}
		if(size>0){
			a = MultiPlayer.getarraybyte(size);
			System.arraycopy(msg,start,a,0,size);
		}
		return a;
	}
	public static void conectou1(){
		ClassePonte.showtoast(Textos.getString(R.string.mp16));
	}
	
	
	public static void error(String string) {
		ClassePonte.showtoast(string);
	}
	
	/**
	 * Connects with a 5000 ms timeout to a client that startClient already started. On success the
	 * game is prepared as a non-host; on failure both join screens get an error and a toast is
	 * shown. The connecting screen is hidden either way.
	 */
	private static class ClientConnect extends Thread{
		InetAddress endereco;
		int upd;
		int tcp;
		public ClientConnect(InetAddress endereco,int tcp,int udp){
			this.endereco = endereco;
			this.upd = udp;
			this.tcp = tcp;
		}
		public void run(){
			try {
				client.connect(5000, endereco, tcp,upd);
			} catch (IOException ex) {
				ex.printStackTrace();
			}
			if(client!=null && client.isConnected())
				MultiPlayer.PrepareToHost(false);
			else{
				ScreenMultiJoinLocal.error();
				ScreenMultiJoinCloud.error();
				ClassePonte.showtoast("CAN'T CONNECT TO HOST...");
			}
			MRenderer.showConnectingScreen(false);
		}
	}
	/**
	 * Drops any server and previous client, then creates a client with an 8 KiB write buffer,
	 * installs its listener and starts its update thread; ClientConnect makes the actual
	 * connection.
	 */
	private static void startClient() {
		if(server!=null){
			server.stop();
			server.close();
			server = null;
		}
		if(client!=null){
			client.stop();
			client.close();
			client = null;
		}
		if(client== null){
			client = new Client(8192,2304);
			client.addListener(new Listener(){
				
				
				// Once the transport connects, the client names itself (Play Games name, else
				// "Player <id>") and sends ASK; joining is confirmed later by a CONECTION_MSG from
				// the host. The except value 0 has no effect on a client, which always sends to
				// the host.
				public void connected (Connection connection) {
					connection.setTimeout(0);
					connection.setKeepAliveTCP(-1);
					client.setKeepAliveTCP(-1);
					client.setKeepAliveUDP(-1);
					disconnectMe = false;
					String servnome=null;
					if(PlayServicesAux.conectadoGS()){
						servnome = PlayServicesAux.getMyName();
					}
					MultiPlayer.setMyName((servnome!=null)?servnome:"Player "+connection.getID());
					MessageSender ms = new MessageSender(ASK,true,null,-1,0,-1,-1,connection.getID());
					ms.extra = MultiPlayer.myName;
					executor.submit(ms);
				}
				
				// A drop this side did not start means the host went away, so the game returns to
				// the menu.
				public void disconnected (Connection connection) {
					if(!disconnectMe){
						MRenderer.leftHost();
						MRenderer.exitToMenu();
					}
					disconnectMe = false;
				}


				
				public void received (Connection connection, Object object) {
					if (!(object instanceof byte[])) return;
					byte[] array = (byte[])object;
					if (!tamanhoValido(array)) return;
					byte tipo = getTipo(array);
					// A refusal closes the client as a local shutdown, so the disconnected
					// callback does not exit to the menu, and then shows the host's reason text.
					if(tipo == REFUSE){
						disconnectMe = false;
						disconnectMe();
						MRenderer.showConnectingScreen(false);
						byte[] a = getMsg(tipo, array);
						MRenderer.refused((a != null) ? new String(a) : "");
					}
					if(tipo == CONECTION_MSG){
						int from = ByteBuffer.wrap(array,1,4).order(ByteOrder.LITTLE_ENDIAN).getInt();
						int newid = ByteBuffer.wrap(array,5,4).order(ByteOrder.LITTLE_ENDIAN).getInt();
						int disconnected = ByteBuffer.wrap(array,9,4).order(ByteOrder.LITTLE_ENDIAN).getInt();
						byte[] a =getMsg(tipo, array);
						String nome = (a != null) ? new String(a) : "";
						// A toDisconect other than -1 means that player left; otherwise the packet
						// introduces player newid, and newid 0 (the host) signals that this client
						// was accepted.
						if(disconnected != -1){
							MultiPlayer.desconectou(disconnected);
							System.out.println("desconectou!");
						}else{
							System.out.println("conectou! "+newid);
							if(newid == 0){
								ScreenMultiJoinLocal.conectou();
								NearbyConnectionsAux.conectou1();
							}
							MultiPlayer.conectou(newid,from,nome);
						}
						
					}
					// NORMAL_COMID carries the original sender's id; NORMAL_SEMID can only come
					// from the host, so its sender is 0.
					if(tipo == NORMAL_COMID || tipo == NORMAL_SEMID){
						int id=0;
						if(tipo == NORMAL_COMID)
							id = ByteBuffer.wrap(array,1,4).order(ByteOrder.LITTLE_ENDIAN).getInt();
						byte[] a = getMsg(tipo, array);
						if(a!=null){
							MultiPlayer.tratamsg(a,id);
							MultiPlayer.freearraybyte(a);
						}
					}
					MultiPlayer.freearraybyte(array);
				}
			});
			new Thread(client).start();
		}
		
	}
	
	/**
	 * Fetches this machine's public address as text from a public echo service, then looks for it
	 * in the remote host list with the default TCP and UDP ports. A match copies the entry's
	 * maxPlayers and server name into the multiplayer state. The result ends in "*" when no entry
	 * matched or the list could not be read, while a failure fetching the address itself
	 * propagates.
	 */
	public static String getIp()throws Exception{
		URL whatismyip = new URL("http://checkip.amazonaws.com");
		BufferedReader in = null;
		String ip;
	    try {
	        in = new BufferedReader(new InputStreamReader(
	                        whatismyip.openStream()));
	        ip = in.readLine();
	    } finally {
	        if (in != null) {
	            try {
	                in.close();
	            } catch (IOException e) {
	                e.printStackTrace();
	            }
	        }
	    }
	    boolean achou = false;
	    BufferedReader in2 = null;
	    try{
			URL oracle = new URL(server_list);
			in2 = new BufferedReader(new InputStreamReader(oracle.openStream()));
			String inputLine = in2.readLine();
			
			
		    // The header line of the list splits into a single field, so the 7-field check skips
		    // it.
		    while(inputLine!=null && !achou){
		    	String[] aux = inputLine.split(";");
		    	if(aux.length>=7){
		    		InetAddress end = InetAddress.getByName(aux[0]);
		    		ServerInfo info = new ServerInfo(end,aux);
		    		System.out.println(end.getCanonicalHostName());
		    		if(ip.equals(end.getHostAddress()) && TCP_port == info.TCPPORT && UDP_port == info.UDPPORT){
		    			MultiPlayer.conectados_max = info.maxPlayers;
		    			serverName = info.servername;
		    			achou = true;
		    		}
		    	}
		    	inputLine = in2.readLine();
		    }
		
		}catch(IOException a){a.printStackTrace();}
		finally{
			if(in2!=null){
				try{
					in2.close();
				}catch(IOException e){
					e.printStackTrace();
				}
			}
		}
	    
	    if(!achou)
	    	ip+="*";
	    
	    return ip;
	}
	
}
