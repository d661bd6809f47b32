/*
 * Runs HttpClient.doRequest2Object against the JDK's built-in HttpServer on loopback, serving a
 * fixed status and body per path.
 */
package com.LandeTo.API;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.util.Map;

/** The ad check's answer: one key=value a line, or nothing at all. */
public class HttpClientTest {
	private HttpServer server;

	@Before
	public void serve() throws Exception {
		// Port 0 lets the system pick a free port, which url reads back.
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		// A blank line, padding around key and value, and a value holding '=' show that lines are
		// trimmed and split only at the first '='.
		answer("/good", 200, "flag=1\n\n adurl = http://a.example/p.png?x=1 \n");
		answer("/broken", 200, "flag=1\nno equals sign\n");
		answer("/missing", 404, "flag=1\n");
		server.start();
	}

	private void answer(String path, int status, String body) {
		server.createContext(path, exchange -> {
			byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
			// A positive length is sent as Content-Length, so the client reads exactly the body.
			exchange.sendResponseHeaders(status, bytes.length);
			exchange.getResponseBody().write(bytes);
			exchange.close();
		});
	}

	@After
	public void stop() {
		server.stop(0);
	}

	private String url(String path) {
		return "http://127.0.0.1:" + server.getAddress().getPort() + path;
	}

	@Test
	public void readsKeyValueLines() {
		Map<String, String> answer = HttpClient.doRequest2Object(url("/good"));
		// Keys and values come back trimmed, and the blank line adds nothing.
		assertEquals(Map.of("flag", "1", "adurl", "http://a.example/p.png?x=1"), answer);
	}

	@Test
	public void brokenAnswersGiveNull() throws Exception {
		assertNull(HttpClient.doRequest2Object(url("/broken")));
		assertNull(HttpClient.doRequest2Object(url("/missing")));
		int closed;
		// Binding and then closing a socket leaves a port with no listener, so the connection is
		// refused and the client returns null.
		try (ServerSocket socket = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
			closed = socket.getLocalPort();
		}
		assertNull(HttpClient.doRequest2Object("http://127.0.0.1:" + closed + "/good"));
	}
}
