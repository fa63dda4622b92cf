package com.pritavex.stubs;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.BindException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.concurrent.Executors;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

/**
 * STAND-IN for the servers the SDK talks to, which cannot be had here: one small server on this
 * machine that does their work for real.
 * <ul>
 * <li>UDP port: echoes each datagram back as received (Server Response Test).</li>
 * <li>GET /download?size=N: N bytes (N = -1: until the client stops reading).</li>
 * <li>POST /upload: reads and counts the body, answers the count.</li>
 * <li>GET /configuration?key=K: the file configuration/K.properties of the data folder, or 404.</li>
 * <li>POST /export: stores the body as a file in export/ of the data folder, answers 200.</li>
 * </ul>
 * Run: java stubs/com/pritavex/stubs/QosTestServer.java [httpPort udpPort dataFolder]
 * (defaults 18080 18081 target/stub-data, the ports of the SDK's settings file).
 */
public class QosTestServer {

	private static DatagramSocket udp;
	private static HttpServer http;

	public static void main(String[] args) throws IOException {
		int httpPort = args.length > 0 ? Integer.parseInt(args[0]) : 18080;
		int udpPort = args.length > 1 ? Integer.parseInt(args[1]) : 18081;
		File data = new File(args.length > 2 ? args[2] : "target/stub-data");
		start(httpPort, udpPort, data);
		System.out.println("Stub server: HTTP " + httpPort + ", UDP " + udpPort + ", data in " + data.getAbsolutePath());
	}

	/**
	 * Starts the server unless it runs; false when its ports are taken.
	 */
	public static synchronized boolean start(int httpPort, int udpPort, final File data) throws IOException {
		if (http != null) {
			return true;
		}
		try {
			udp = new DatagramSocket(udpPort);
			http = HttpServer.create(new InetSocketAddress(httpPort), 0);
		} catch (BindException e) {
			stop();
			return false;
		}
		final DatagramSocket udp = QosTestServer.udp;
		Thread echo = new Thread(() -> {
			byte[] buffer = new byte[65535];
			while (true) {
				try {
					DatagramPacket packet = new DatagramPacket(buffer, buffer.length);
					udp.receive(packet);
					udp.send(packet);
				} catch (IOException e) {
					return;
				}
			}
		}, "stub echo");
		echo.setDaemon(true);
		echo.start();

		http.createContext("/download", exchange -> {
			long size = Long.parseLong(query(exchange, "size"));
			exchange.sendResponseHeaders(200, size < 0 ? 0 : size);
			byte[] chunk = new byte[16 * 1024];
			try (OutputStream out = exchange.getResponseBody()) {
				for (long sent = 0; size < 0 || sent < size; sent += chunk.length) {
					out.write(chunk, 0, (int) (size < 0 ? chunk.length : Math.min(chunk.length, size - sent)));
				}
			} catch (IOException e) {
				// the client stopped reading
			}
		});
		http.createContext("/upload", exchange -> {
			long count = 0;
			byte[] chunk = new byte[16 * 1024];
			try (InputStream in = exchange.getRequestBody()) {
				for (int read; (read = in.read(chunk)) > 0;) {
					count += read;
				}
			}
			answer(exchange, 200, String.valueOf(count).getBytes());
		});
		http.createContext("/configuration", exchange -> {
			File file = new File(data, "configuration/" + new File(query(exchange, "key")).getName() + ".properties");
			if (file.isFile()) {
				answer(exchange, 200, Files.readAllBytes(file.toPath()));
			} else {
				answer(exchange, 404, new byte[0]);
			}
		});
		http.createContext("/export", exchange -> {
			File folder = new File(data, "export");
			folder.mkdirs();
			byte[] body;
			try (InputStream in = exchange.getRequestBody()) {
				body = in.readAllBytes();
			}
			Files.write(File.createTempFile("export-", ".csv", folder).toPath(), body);
			answer(exchange, 200, new byte[0]);
		});
		http.setExecutor(Executors.newCachedThreadPool());
		http.start();
		return true;
	}

	/**
	 * Stops the server, so that the SDK finds its servers down.
	 */
	public static synchronized void stop() {
		if (udp != null) {
			udp.close();
			udp = null;
		}
		if (http != null) {
			http.stop(0);
			http = null;
		}
	}

	/** The value of the parameter in the request's query, or null */
	private static String query(HttpExchange exchange, String name) {
		String query = exchange.getRequestURI().getQuery();
		for (String pair : query == null ? new String[0] : query.split("&")) {
			if (pair.startsWith(name + "=")) {
				return java.net.URLDecoder.decode(pair.substring(name.length() + 1), java.nio.charset.StandardCharsets.UTF_8);
			}
		}
		return null;
	}

	private static void answer(HttpExchange exchange, int status, byte[] body) throws IOException {
		exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
		exchange.getResponseBody().write(body);
		exchange.close();
	}
}
