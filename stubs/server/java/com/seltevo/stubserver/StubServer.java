// Stand-in for the app's backend: a small HTTP server (com.sun.net.httpserver) for tests and local runs.
package com.seltevo.stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import javax.imageio.ImageIO;

/**
 * Serves the JSON API at /api/&lt;method&gt; (GET or POST, parameters from the query string or a
 * form body; a file part of a multipart body is kept and stands in the parameters as its
 * /img/upload-&lt;n&gt;.jpg address), images at /img/&lt;name&gt; (an uploaded file, else a generated
 * picture) and the web pages at /v2/... and /app/courseInfo.
 * Data strings that begin with "/img/" or "/v2/" are sent as absolute http:// addresses on the host
 * the request came to. Start with start(port) (0 picks a free port) and point the app at it with
 * the system property yixinli.server=http://127.0.0.1:&lt;port&gt;.
 */
public class StubServer {
	public static final String DATA_FILE = "stubs/server/data.json";

	private final HttpServer http;
	private final StubApi api;
	/** Uploaded files by their /img/ address. */
	private final Map<String, byte[]> uploads = new ConcurrentHashMap<>();

	private StubServer(HttpServer http, StubApi api) {
		this.http = http;
		this.api = api;
	}

	public static StubServer start(int port) throws IOException {
		return start(port, DATA_FILE);
	}

	/** Loads the data file afresh, so every server starts from the same data. */
	public static StubServer start(int port, String dataFile) throws IOException {
		String text = new String(Files.readAllBytes(Paths.get(dataFile)), StandardCharsets.UTF_8);
		HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		StubServer server = new StubServer(http, new StubApi(JSON.parseObject(text, Feature.OrderedField)));
		http.createContext("/", server::handle);
		http.start();
		return server;
	}

	public void stop() {
		http.stop(0);
	}

	public int port() {
		return http.getAddress().getPort();
	}

	/** The base address the app should use: http://127.0.0.1:&lt;port&gt;. */
	public String base() {
		return "http://127.0.0.1:" + port();
	}

	/** The data behind the endpoints, for checks of what was stored. */
	public StubApi api() {
		return api;
	}

	public static void main(String[] args) throws IOException {
		int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
		StubServer server = start(port, args.length > 1 ? args[1] : DATA_FILE);
		System.out.println("Stub server at " + server.base());
	}

	private void handle(HttpExchange exchange) throws IOException {
		try {
			String path = exchange.getRequestURI().getPath();
			String origin = "http://" + exchange.getRequestHeaders().getFirst("Host");
			// /app/courseInfo, the other version's course page, is a web page
			if ((path.startsWith("/api/") || path.startsWith("/app/")) && !path.equals("/app/courseInfo")) {
				Map<String, String> params = params(exchange);
				JSONObject reply;
				synchronized (api) {
					// the other version's calls (/app/<name>) are asked for as "app/<name>"
					reply = api.call(path.startsWith("/api/") ? path.substring("/api/".length()) : path.substring(1), params);
				}
				Object cookies = reply.remove("set_cookie");
				if (cookies instanceof JSONArray) {
					for (Object cookie : (JSONArray) cookies) {
						exchange.getResponseHeaders().add("Set-Cookie", (String) cookie);
					}
				}
				send(exchange, 200, "application/json; charset=utf-8",
						JSON.toJSONString(absolute(reply, origin)).getBytes(StandardCharsets.UTF_8));
			} else if (path.startsWith("/img/") || path.equals("/staticimage")) {
				byte[] upload = uploads.get(path);
				send(exchange, 200, upload != null ? "image/jpeg" : "image/png", upload != null ? upload : picture(path));
			} else if (path.startsWith("/v2/") || path.equals("/app/courseInfo")) {
				Map<String, String> params = params(exchange);
				String name = path.substring(path.lastIndexOf('/') + 1);
				String html;
				synchronized (api) {
					html = api.page(name, params);
				}
				send(exchange, 200, "text/html; charset=utf-8",
						(html != null ? html : page(name)).getBytes(StandardCharsets.UTF_8));
			} else {
				send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
			}
		} finally {
			exchange.close();
		}
	}

	private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
		exchange.getResponseHeaders().set("Content-Type", type);
		exchange.sendResponseHeaders(status, body.length);
		OutputStream out = exchange.getResponseBody();
		out.write(body);
		out.close();
	}

	/** Query-string, url-encoded form and multipart form parameters together. */
	private Map<String, String> params(HttpExchange exchange) throws IOException {
		Map<String, String> params = new HashMap<>();
		parse(exchange.getRequestURI().getRawQuery(), params);
		String type = exchange.getRequestHeaders().getFirst("Content-Type");
		if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
			parse(new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8), params);
		} else if (type != null && type.startsWith("multipart/form-data")) {
			String boundary = "--" + type.substring(type.indexOf("boundary=") + "boundary=".length());
			String body = new String(readAll(exchange.getRequestBody()), StandardCharsets.ISO_8859_1);
			for (String part : body.split(Pattern.quote(boundary))) {
				int end = part.indexOf("\r\n\r\n");
				Matcher name = Pattern.compile("name=\"([^\"]*)\"").matcher(part);
				if (end < 0 || !name.find()) {
					continue;
				}
				byte[] value = part.substring(end + 4, part.length() - 2).getBytes(StandardCharsets.ISO_8859_1);
				if (part.substring(0, end).contains("filename=")) {
					String address = "/img/upload-" + (uploads.size() + 1) + ".jpg";
					uploads.put(address, value);
					params.put(name.group(1), address);
				} else {
					params.put(name.group(1), new String(value, StandardCharsets.UTF_8));
				}
			}
		}
		return params;
	}

	private static void parse(String encoded, Map<String, String> into) throws IOException {
		if (encoded == null || encoded.isEmpty()) {
			return;
		}
		for (String pair : encoded.split("&")) {
			int eq = pair.indexOf('=');
			String name = eq < 0 ? pair : pair.substring(0, eq);
			String value = eq < 0 ? "" : pair.substring(eq + 1);
			into.put(URLDecoder.decode(name, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
		}
	}

	private static byte[] readAll(InputStream in) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[4096];
		for (int n; (n = in.read(buffer)) != -1;) {
			out.write(buffer, 0, n);
		}
		return out.toByteArray();
	}

	/** A copy of value with server-relative addresses ("/img/...", "/v2/...") made absolute. */
	static Object absolute(Object value, String origin) {
		if (value instanceof JSONObject) {
			JSONObject copy = new JSONObject(true);
			for (Map.Entry<String, Object> entry : ((JSONObject) value).entrySet()) {
				copy.put(entry.getKey(), absolute(entry.getValue(), origin));
			}
			return copy;
		}
		if (value instanceof JSONArray) {
			JSONArray copy = new JSONArray();
			for (Object item : (JSONArray) value) {
				copy.add(absolute(item, origin));
			}
			return copy;
		}
		if (value instanceof String && (((String) value).startsWith("/img/") || ((String) value).startsWith("/v2/")
				|| ((String) value).startsWith("/audio/"))) {
			return origin + value;
		}
		return value;
	}

	/** A small PNG whose colour follows the name, with a lighter band across the middle. */
	private static byte[] picture(String path) throws IOException {
		BufferedImage image = new BufferedImage(160, 100, BufferedImage.TYPE_INT_RGB);
		Graphics2D g = image.createGraphics();
		Color color = new Color(Color.HSBtoRGB((path.hashCode() & 0xff) / 255f, 0.5f, 0.85f));
		g.setColor(color);
		g.fillRect(0, 0, 160, 100);
		g.setColor(color.brighter());
		g.fillRect(0, 40, 160, 20);
		g.dispose();
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		ImageIO.write(image, "png", out);
		return out.toByteArray();
	}

	/** One second of near-silent 8 kHz 8-bit mono WAV, the audio of every FM episode. */
	private static byte[] sound() {
		int samples = 8000;
		ByteBuffer wav = ByteBuffer.allocate(44 + samples).order(ByteOrder.LITTLE_ENDIAN);
		wav.put("RIFF".getBytes(StandardCharsets.US_ASCII)).putInt(36 + samples);
		wav.put("WAVEfmt ".getBytes(StandardCharsets.US_ASCII)).putInt(16);
		wav.putShort((short) 1).putShort((short) 1).putInt(8000).putInt(8000).putShort((short) 1).putShort((short) 8);
		wav.put("data".getBytes(StandardCharsets.US_ASCII)).putInt(samples);
		while (wav.hasRemaining()) {
			wav.put((byte) 0x80);
		}
		return wav.array();
	}

	/** A page that no group builds from the data: it shows its name. */
	private static String page(String name) {
		return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + name + "</title></head>"
				+ "<body><h1>" + name + "</h1></body></html>";
	}
}
