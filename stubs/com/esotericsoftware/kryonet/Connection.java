// Stand-in for KryoNet's Connection (replacement over java.net): carries byte[] messages over TCP (length-prefixed frames) and UDP (datagrams).
package com.esotericsoftware.kryonet;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.EOFException;
import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.Socket;
import java.net.SocketAddress;
import java.nio.ByteBuffer;
import java.util.List;

public class Connection {
	// first byte of every TCP frame and datagram
	static final byte DADOS = 0, RegisterTCP = 10, RegisterUDP = 11, DiscoverHost = 13, GetConectados = 15;
	static final int MAXFRAME = 1 << 24;

	volatile int id = -1;
	volatile boolean conectado;
	volatile Socket socket;
	volatile DataInputStream entrada;
	DataOutputStream saida;
	volatile DatagramSocket udp;
	volatile SocketAddress udpRemoto;
	List<Listener> listeners;
	Object despacho;
	Server server;
	final Object lock = new Object();
	private final Object saidaLock = new Object(), udpLock = new Object();
	int timeout = 12000, keepAliveTCP = 8000;

	public int getID() {
		return id;
	}

	public boolean isConnected() {
		return conectado;
	}

	public void setTimeout(int millis) {
		timeout = millis;
	}

	public void setKeepAliveTCP(int millis) {
		keepAliveTCP = millis;
	}

	static byte[] bytes(Object o) {
		if (o instanceof byte[]) return (byte[]) o;
		throw new IllegalArgumentException("only byte[] messages are carried: " + (o == null ? null : o.getClass()));
	}

	/** Returns the bytes written, 0 when the connection is closed. */
	public int sendTCP(Object o) {
		byte[] b = bytes(o);
		DataOutputStream out = saida;
		if (out == null) return 0;
		try {
			synchronized (saidaLock) {
				escreveFrame(out, DADOS, b, 0, b.length);
			}
			return b.length + 5;
		} catch (IOException e) {
			close();
			return 0;
		}
	}

	/** Returns the bytes sent, 0 when UDP is not registered or the send failed. */
	public int sendUDP(Object o) {
		byte[] b = bytes(o);
		DatagramSocket d = udp;
		SocketAddress a = udpRemoto;
		if (d == null || a == null) return 0;
		byte[] p = new byte[b.length + 1];
		p[0] = DADOS;
		System.arraycopy(b, 0, p, 1, b.length);
		try {
			synchronized (udpLock) {
				d.send(new DatagramPacket(p, p.length, a));
			}
			return p.length;
		} catch (IOException e) {
			return 0;
		}
	}

	void enviaControle(byte tipo, int valor) throws IOException {
		byte[] b = ByteBuffer.allocate(4).putInt(valor).array();
		DataOutputStream out = saida;
		if (out == null) throw new IOException("closed");
		synchronized (saidaLock) {
			escreveFrame(out, tipo, b, 0, 4);
		}
	}

	static void escreveFrame(DataOutputStream out, byte tipo, byte[] b, int ini, int n) throws IOException {
		out.writeInt(n + 1);
		out.writeByte(tipo);
		out.write(b, ini, n);
		out.flush();
	}

	/** Reads one frame whose first byte was already read; returns type byte + payload. */
	static byte[] leFrame(DataInputStream in, int b0) throws IOException {
		if (b0 < 0) throw new EOFException();
		int n = (b0 << 24) | (in.readUnsignedByte() << 16) | (in.readUnsignedByte() << 8) | in.readUnsignedByte();
		if (n < 1 || n > MAXFRAME) throw new IOException("bad frame length " + n);
		byte[] f = new byte[n];
		in.readFully(f);
		return f;
	}

	/** TCP read loop: runs until the socket closes, then closes the connection. */
	void leTCP(DataInputStream in) {
		try {
			while (true) {
				byte[] f = leFrame(in, in.read());
				if (f[0] == DADOS) recebido(copia(f, 1, f.length - 1));
			}
		} catch (IOException e) {
		} finally {
			fecha(in);
		}
	}

	static byte[] copia(byte[] b, int ini, int n) {
		byte[] r = new byte[n];
		System.arraycopy(b, ini, r, 0, n);
		return r;
	}

	void recebido(byte[] b) {
		synchronized (despacho) {
			if (!conectado) return;
			for (Listener l : listeners) l.received(this, b);
		}
	}

	void notificaConectado() {
		synchronized (despacho) {
			conectado = true;
			for (Listener l : listeners) l.connected(this);
		}
	}

	public void close() {
		fecha(null);
	}

	/** Closes; with a stream given, only while that stream is still this connection's (a reader must not close a newer connect). */
	void fecha(DataInputStream so) {
		boolean era;
		synchronized (this) {
			if (so != null && so != entrada) return;
			era = conectado;
			conectado = false;
			Socket s = socket;
			socket = null;
			entrada = null;
			saida = null;
			if (s != null) try {
				s.close();
			} catch (IOException e) {
			}
			if (server == null) {
				DatagramSocket d = udp;
				if (d != null) d.close();
			}
			udp = null;
		}
		if (server != null) server.removida(this);
		if (era) synchronized (despacho) {
			for (Listener l : listeners) l.disconnected(this);
		}
	}

	@Override
	public String toString() {
		return "Connection " + id;
	}
}
