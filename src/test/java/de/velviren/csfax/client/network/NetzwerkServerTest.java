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
}
