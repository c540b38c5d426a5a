/*
 * Stand-in for the supplier portal server, which can't be had here. It serves what the app's Api
 * and UpdateApk call: the device report, the newest version, the open count and the APK download,
 * prints each request it gets and answers from what it holds and is given.
 * Run: java stubs/host/com/zentalix/stub/PortalServer.java [port [verCode verName [apkFile]]]
 */
package com.zentalix.stub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PortalServer {
	/** Each request's path and query, decoded, in the order they came. */
	public final List<String> requests = Collections.synchronizedList(new ArrayList<String>());
	private final List<String> devices = new ArrayList<String>();
	private final Map<String, Integer> opens = new HashMap<String, Integer>();
	private final HttpServer server;
	private final int verCode;
	private final String verName;
	private final File apk;

	public PortalServer(int port, int verCode, String verName, File apk) throws IOException {
		this.verCode = verCode;
		this.verName = verName;
		this.apk = apk;
		server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
		server.createContext("/app/", this::handle);
		server.start();
	}

	public int port() {
		return server.getAddress().getPort();
	}

	public void stop() {
		server.stop(0);
	}

	private synchronized void handle(HttpExchange exchange) throws IOException {
		String path = exchange.getRequestURI().getPath();
		String query = exchange.getRequestURI().getRawQuery();
		String request = path + (query == null ? "" : "?" + URLDecoder.decode(query, StandardCharsets.UTF_8));
		System.out.println("portal: " + exchange.getRequestMethod() + " " + request);
		requests.add(request);
		byte[] body = null;
		if (path.equals("/app/sysInfo.do")) {
			devices.add(query);
			body = ("{\"devices\":" + devices.size() + "}").getBytes(StandardCharsets.UTF_8);
		} else if (path.equals("/app/openNum.do")) {
			int n = opens.merge(param(query, "uuid"), 1, Integer::sum);
			body = ("{\"openNum\":" + n + "}").getBytes(StandardCharsets.UTF_8);
		} else if (path.equals("/app/serverVer.do")) {
			body = ("{\"verCode\":" + verCode + ",\"verName\":\"" + verName + "\"}").getBytes(StandardCharsets.UTF_8);
		} else if (path.equals("/app/supplier.apk") && apk != null && apk.isFile()) {
			body = Files.readAllBytes(apk.toPath());
		}
		exchange.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : body.length);
		if (body != null) {
			OutputStream out = exchange.getResponseBody();
			out.write(body);
			out.close();
		}
		exchange.close();
	}

	private static String param(String query, String name) {
		for (String pair : (query == null ? "" : query).split("&")) {
			if (pair.startsWith(name + "=")) {
				return URLDecoder.decode(pair.substring(name.length() + 1), StandardCharsets.UTF_8);
			}
		}
		return "";
	}

	public static void main(String[] args) throws IOException {
		PortalServer server = new PortalServer(args.length > 0 ? Integer.parseInt(args[0]) : 8765,
				args.length > 2 ? Integer.parseInt(args[1]) : 1, args.length > 2 ? args[2] : "1.0",
				args.length > 3 ? new File(args[3]) : null);
		System.out.println("portal: serving on http://localhost:" + server.port() + "/");
	}
}
