package de.velviren.csfax.client.network;

import static org.junit.Assert.assertFalse;

import java.net.ServerSocket;

import org.junit.Test;

public class NetzwerkServerTest {

	/**
	 * Ein zweiter Client findet seinen Port belegt.
	 */
	@Test
	public void belegterPortStartetKeinenServer() throws Exception {
		ServerSocket lvBelegt = new ServerSocket(0);
		try {
			assertFalse(new NetzwerkServer().startServer(lvBelegt.getLocalPort()));
		} finally {
			lvBelegt.close();
		}
	}

	/**
	 * Ohne Server meldet der Client den Fehler schon beim Verbinden.
	 */
	@Test(expected = NetzwerkException.class)
	public void verbindenOhneServerWirft() throws Exception {
		ServerSocket lvFrei = new ServerSocket(0);
		lvFrei.close();
		new NetzwerkClient().connectTo("localhost", lvFrei.getLocalPort());
	}
}
