// Stand-in for KryoNet's Server (replacement over java.net): binds the TCP and UDP ports it is given on -Dkryonet.bind.host (default 127.0.0.1), accepts clients with ids from 1,
// answers discovery and connection-count datagrams; run() (on the caller's thread) accepts connections.
package com.esotericsoftware.kryonet;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketAddress;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Unlike KryoNet's Server, whose run() loops over update() so that a single selector thread reads
 * every connection, run() here only accepts sockets and hands each one to its own daemon thread.
 * That thread waits up to ten seconds for the registration frame and then keeps reading the
 * connection. A datagram type KryoNet does not define also answers with the count of connections
 * that have finished registering.
 */
public class Server implements Runnable {
	final int writeBufferSize, objectBufferSize;
	private final CopyOnWriteArrayList<Listener> listeners = new CopyOnWriteArrayList<Listener>();
	private final Object despacho = new Object();
	private final LinkedHashMap<Integer, Connection> conexoes = new LinkedHashMap<Integer, Connection>();
	private final ConcurrentHashMap<SocketAddress, Connection> porUdp = new ConcurrentHashMap<SocketAddress, Connection>();
	private volatile ServerSocket tcp;
	private volatile DatagramSocket udp;
	private volatile boolean parado;
	private int proximoId = 1;

	public Server(int writeBufferSize, int objectBufferSize) {
		this.writeBufferSize = writeBufferSize;
		this.objectBufferSize = objectBufferSize;
	}

	public void addListener(Listener l) {
		listeners.add(l);
	}

	public void bind(int tcpPort, int udpPort) throws IOException {
		close();
		ServerSocket s = new ServerSocket();
		s.setReuseAddress(true);
		DatagramSocket d = null;
		try {
			// the address to listen on: -Dkryonet.bind.host, default 127.0.0.1 (this machine only)
			InetAddress em = InetAddress.getByName(System.getProperty("kryonet.bind.host", "127.0.0.1"));
			s.bind(new InetSocketAddress(em, tcpPort));
			d = new DatagramSocket(new InetSocketAddress(em, udpPort));
		} catch (IOException e) {
			s.close();
			throw e;
		}
		tcp = s;
		udp = d;
		final DatagramSocket dd = d;
		Thread t = new Thread("Server UDP " + udpPort) {
			public void run() {
				leUDP(dd);
			}
		};
		t.setDaemon(true);
		t.start();
	}

	/** Accepts connections until stop(); waits while not bound. */
	public void run() {
		while (!parado) {
			ServerSocket s = tcp;
			if (s == null) {
				try {
					Thread.sleep(20);
				} catch (InterruptedException e) {
					return;
				}
				continue;
			}
			try {
				final Socket c = s.accept();
				Thread t = new Thread("Server connection") {
					public void run() {
						aceita(c);
					}
				};
				t.setDaemon(true);
				t.start();
			} catch (IOException e) {
				if (s == tcp) try {
					Thread.sleep(20);
				} catch (InterruptedException ie) {
					return;
				}
			}
		}
	}

	private void aceita(Socket c) {
		Connection con = new Connection();
		DataInputStream in;
		try {
			c.setTcpNoDelay(true);
			c.setSoTimeout(10000);
			in = new DataInputStream(new BufferedInputStream(c.getInputStream()));
			byte[] f = Connection.leFrame(in, in.read());
			if (f[0] != Connection.RegisterTCP) throw new IOException("not a client");
			c.setSoTimeout(0);
			con.socket = c;
			con.entrada = in;
			con.saida = new DataOutputStream(new BufferedOutputStream(c.getOutputStream(), Math.max(writeBufferSize, 512)));
			con.listeners = listeners;
			con.despacho = despacho;
			con.server = this;
			synchronized (conexoes) {
				if (tcp == null) throw new IOException("closed");
				con.id = proximoId++;
				conexoes.put(con.id, con);
			}
			con.enviaControle(Connection.RegisterTCP, con.id);
		} catch (IOException e) {
			fechaSocket(c);
			con.close();
			return;
		}
		con.leTCP(in);
	}

	private void leUDP(DatagramSocket d) {
		byte[] buf = new byte[65536];
		while (!d.isClosed()) {
			DatagramPacket p = new DatagramPacket(buf, buf.length);
			try {
				d.receive(p);
			} catch (IOException e) {
				continue;
			}
			int n = p.getLength();
			if (n < 1) continue;
			SocketAddress de = p.getSocketAddress();
			byte tipo = buf[0];
			try {
				if (tipo == Connection.DADOS) {
					Connection c = porUdp.get(de);
					if (c != null) c.recebido(Connection.copia(buf, 1, n - 1));
				} else if (tipo == Connection.RegisterUDP && n >= 5) {
					Connection c;
					synchronized (conexoes) {
						c = conexoes.get(ByteBuffer.wrap(buf, 1, 4).getInt());
					}
					if (c != null && c.udpRemoto == null) {
						c.udp = d;
						c.udpRemoto = de;
						porUdp.put(de, c);
						synchronized (despacho) {
							c.enviaControle(Connection.RegisterUDP, c.id);
							c.notificaConectado();
						}
					}
				} else if (tipo == Connection.DiscoverHost) {
					d.send(new DatagramPacket(new byte[] { Connection.DiscoverHost }, 1, de));
				} else if (tipo == Connection.GetConectados) {
					byte[] r = ByteBuffer.allocate(5).put(Connection.GetConectados).putInt(getConnections().length).array();
					d.send(new DatagramPacket(r, r.length, de));
				}
			} catch (IOException e) {
			}
		}
	}

	void removida(Connection c) {
		synchronized (conexoes) {
			if (conexoes.get(c.id) == c) conexoes.remove(c.id);
		}
		SocketAddress a = c.udpRemoto;
		if (a != null) porUdp.remove(a, c);
	}

	/** Connections that finished registering (TCP and UDP). */
	public Connection[] getConnections() {
		ArrayList<Connection> l = new ArrayList<Connection>();
		synchronized (conexoes) {
			for (Connection c : conexoes.values())
				if (c.conectado) l.add(c);
		}
		return l.toArray(new Connection[l.size()]);
	}

	private Connection get(int id) {
		synchronized (conexoes) {
			return conexoes.get(id);
		}
	}

	/** The lock object of connection id, null when there is no such connection. */
	public Object getLock(int id) {
		Connection c = get(id);
		return c == null ? null : c.lock;
	}

	public void sendToTCP(int id, Object o) {
		Connection c = get(id);
		if (c != null) c.sendTCP(o);
	}

	public void sendToUDP(int id, Object o) {
		Connection c = get(id);
		if (c != null) c.sendUDP(o);
	}

	public void sendToAllTCP(Object o) {
		for (Connection c : getConnections()) c.sendTCP(o);
	}

	public void sendToAllUDP(Object o) {
		for (Connection c : getConnections()) c.sendUDP(o);
	}

	public void sendToAllExceptTCP(int id, Object o) {
		for (Connection c : getConnections())
			if (c.id != id) c.sendTCP(o);
	}

	public void sendToAllExceptUDP(int id, Object o) {
		for (Connection c : getConnections())
			if (c.id != id) c.sendUDP(o);
	}

	/** Closes every connection and both ports. */
	public void close() {
		ServerSocket s = tcp;
		DatagramSocket d = udp;
		tcp = null;
		udp = null;
		fechaSocket(s);
		if (d != null) d.close();
		ArrayList<Connection> l;
		synchronized (conexoes) {
			l = new ArrayList<Connection>(conexoes.values());
		}
		for (Connection c : l) c.close();
	}

	/** Ends run() and closes. */
	public void stop() {
		parado = true;
		close();
	}

	private static void fechaSocket(java.io.Closeable s) {
		if (s != null) try {
			s.close();
		} catch (IOException e) {
		}
	}
}
