// Stand-in for KryoNet's Client (replacement over java.net): connects to a Server over TCP, registers its UDP endpoint with a first datagram
// carrying its connection id; run() (on the caller's thread) reads the TCP stream. Static discoverHost and getConectadosServer ask a host over UDP.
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
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.nio.ByteBuffer;
import java.util.concurrent.CopyOnWriteArrayList;

public class Client extends Connection implements Runnable {
	final int writeBufferSize, objectBufferSize;
	private volatile boolean parado;
	int keepAliveUDP = 19000;

	public Client(int writeBufferSize, int objectBufferSize) {
		this.writeBufferSize = writeBufferSize;
		this.objectBufferSize = objectBufferSize;
		listeners = new CopyOnWriteArrayList<Listener>();
		despacho = new Object();
	}

	public void addListener(Listener l) {
		listeners.add(l);
	}

	public void setKeepAliveUDP(int millis) {
		keepAliveUDP = millis;
	}

	/** Blocks until TCP and UDP are registered with the host (then connected() is called) or throws after timeout ms. */
	public void connect(int timeout, InetAddress host, int tcpPort, int udpPort) throws IOException {
		close();
		Socket s = new Socket();
		DatagramSocket d = null;
		try {
			long fim = System.currentTimeMillis() + timeout;
			s.setTcpNoDelay(true);
			s.connect(new InetSocketAddress(host, tcpPort), timeout);
			s.setSoTimeout(timeout);
			DataInputStream in = new DataInputStream(new BufferedInputStream(s.getInputStream()));
			DataOutputStream out = new DataOutputStream(new BufferedOutputStream(s.getOutputStream(), Math.max(writeBufferSize, 512)));
			escreveFrame(out, RegisterTCP, new byte[0], 0, 0);
			byte[] f = leFrame(in, in.read());
			if (f[0] != RegisterTCP || f.length < 5) throw new IOException("host did not register the connection");
			int meuId = ByteBuffer.wrap(f, 1, 4).getInt();
			d = new DatagramSocket();
			InetSocketAddress remoto = new InetSocketAddress(host, udpPort);
			byte[] reg = ByteBuffer.allocate(5).put(RegisterUDP).putInt(meuId).array();
			while (true) {
				if (System.currentTimeMillis() > fim) throw new SocketTimeoutException("UDP registration timed out");
				d.send(new DatagramPacket(reg, reg.length, remoto));
				s.setSoTimeout(100);
				int b0;
				try {
					b0 = in.read();
				} catch (SocketTimeoutException e) {
					continue;
				}
				s.setSoTimeout(timeout);
				if (leFrame(in, b0)[0] == RegisterUDP) break;
			}
			s.setSoTimeout(0);
			synchronized (this) {
				id = meuId;
				socket = s;
				saida = out;
				udp = d;
				udpRemoto = remoto;
				entrada = in;
			}
		} catch (IOException e) {
			s.close();
			if (d != null) d.close();
			throw e;
		}
		final DatagramSocket dd = d;
		Thread t = new Thread("Client UDP") {
			public void run() {
				leUDP(dd);
			}
		};
		t.setDaemon(true);
		t.start();
		notificaConectado();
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
			if (p.getLength() >= 1 && buf[0] == DADOS && p.getSocketAddress().equals(udpRemoto)) recebido(copia(buf, 1, p.getLength() - 1));
		}
	}

	/** Reads the host's TCP messages while connected, until stop(). */
	public void run() {
		while (!parado) {
			DataInputStream in = entrada;
			if (in == null || !conectado) {
				try {
					Thread.sleep(20);
				} catch (InterruptedException e) {
					return;
				}
				continue;
			}
			leTCP(in);
		}
	}

	/** Ends run() and closes. */
	public void stop() {
		parado = true;
		close();
	}

	/** A host answering on udpPort at the address in -Dkryonet.discovery.host (default 127.0.0.1, this machine), or null. */
	public static InetAddress discoverHost(int udpPort, int timeoutMillis) {
		try {
			DatagramPacket p = pergunta(InetAddress.getByName(System.getProperty("kryonet.discovery.host", "127.0.0.1")), udpPort, DiscoverHost, timeoutMillis);
			return p == null ? null : p.getAddress();
		} catch (IOException e) {
			return null;
		}
	}

	/** Number of players connected to the host at host:udpPort, -1 when it does not answer. */
	public static int getConectadosServer(InetAddress host, int udpPort, int timeoutMillis) {
		DatagramPacket p = pergunta(host, udpPort, GetConectados, timeoutMillis);
		return (p == null || p.getLength() < 5) ? -1 : ByteBuffer.wrap(p.getData(), 1, 4).getInt();
	}

	/** Sends a one-byte question to a host's UDP port; the answer starting with the same byte, or null after timeoutMillis. */
	private static DatagramPacket pergunta(InetAddress a, int porta, byte tipo, int timeoutMillis) {
		DatagramSocket d = null;
		try {
			d = new DatagramSocket();
			d.send(new DatagramPacket(new byte[] { tipo }, 1, a, porta));
			long fim = System.currentTimeMillis() + timeoutMillis;
			while (true) {
				int falta = (int) (fim - System.currentTimeMillis());
				if (falta <= 0) return null;
				d.setSoTimeout(falta);
				DatagramPacket p = new DatagramPacket(new byte[64], 64);
				d.receive(p);
				if (p.getLength() >= 1 && p.getData()[0] == tipo) return p;
			}
		} catch (IOException e) {
			return null;
		} finally {
			if (d != null) d.close();
		}
	}
}
