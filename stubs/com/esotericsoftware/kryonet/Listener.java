// Stand-in for KryoNet's Listener (replacement over java.net): callbacks of a Server or Client, one at a time per end point.
package com.esotericsoftware.kryonet;

public class Listener {
	public void connected(Connection connection) {}

	public void disconnected(Connection connection) {}

	public void received(Connection connection, Object object) {}
}
