/*
 * Loads the data file once when constructed, dropping blank lines and lines starting with #, and
 * splits each record at | while keeping empty trailing fields; the first field names the kind:
 * article, banner or config. Each request is routed on host plus path: any other path outside
 * /img/ gets 404, and an exception while handling gives 500. Article lists come five at a time in
 * file order, so page 2 skips the first five matches. Banner images are found by the digits in
 * their path.
 */
package portal;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

import javax.imageio.ImageIO;

/**
 * Stand-in for the game portal (www.portal.example and qmyx.portal.example), which cannot be had
 * here. A small HTTP server on 127.0.0.1 that the app reaches through the JVM's http.proxyHost and
 * http.proxyPort, which start() points at it. Every answer is computed from stubs/portal/portal.txt
 * and the request: the app config, the index banners, category pages (id, page), search (q, page),
 * the banner images and the user-center page.
 */
public class PortalServer {

	static final int PAGE_SIZE = 5;

	static final String WWW = "http://www.portal.example";

	final HttpServer server;

	/** the data file's records, each split at | */
	final List<String[]> records = new ArrayList<String[]>();

	private PortalServer() throws IOException {
		for (String line : Files.readAllLines(Paths.get("stubs/portal/portal.txt")))
			if (!line.startsWith("#") && !line.isEmpty())
				records.add(line.split("\\|", -1));
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", exchange -> {
			try {
				handle(exchange);
			} catch (Exception e) {
				e.printStackTrace();
				exchange.sendResponseHeaders(500, -1);
			}
			exchange.close();
		});
	}

	/** Starts a portal and sends the JVM's http:// requests to it. */
	public static PortalServer start() throws IOException {
		PortalServer portal = new PortalServer();
		portal.server.start();
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(portal.server.getAddress().getPort()));
		return portal;
	}

	/** Stops answering: requests through the proxy settings are refused from now on. */
	public void stop() {
		server.stop(0);
	}

	void handle(HttpExchange exchange) throws IOException, JSONException {
		URI uri = exchange.getRequestURI();
		Map<String, String> query = new HashMap<String, String>();
		if (uri.getRawQuery() != null)
			for (String pair : uri.getRawQuery().split("&")) {
				String[] nameValue = pair.split("=", 2);
				query.put(nameValue[0], URLDecoder.decode(nameValue.length > 1 ? nameValue[1] : "", StandardCharsets.UTF_8));
			}
		int page = Integer.parseInt(query.getOrDefault("page", "1"));
		String id = query.get("id");
		String q = query.getOrDefault("q", "");
		String type = "application/json; charset=utf-8";
		byte[] body;
		switch (uri.getHost() + uri.getPath()) {
		case "qmyx.portal.example/api/config/":
			body = config().toString().getBytes(StandardCharsets.UTF_8);
			break;
		case "www.portal.example/api/qmyx/index/":
			body = banners().toString().getBytes(StandardCharsets.UTF_8);
			break;
		case "www.portal.example/api/qmyx/cat/":
			body = articles(a -> id == null || a[2].equals(id), page);
			break;
		case "www.portal.example/api/qmyx/search/":
			body = articles(a -> a[3].contains(q), page);
			break;
		case "qmyx.portal.example/user/center/":
			type = "text/html; charset=utf-8";
			body = ("<html><body><h1>用户中心</h1><p>" + uri.getHost() + "</p><a href=\"/user/login/\">登录</a></body></html>")
					.getBytes(StandardCharsets.UTF_8);
			break;
		default:
			if (!uri.getPath().startsWith("/img/")) {
				exchange.sendResponseHeaders(404, -1);
				return;
			}
			type = "image/png";
			body = image(Integer.parseInt(uri.getPath().replaceAll("\\D", "")));
		}
		exchange.getResponseHeaders().set("Content-Type", type);
		exchange.sendResponseHeaders(200, body.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(body);
		}
	}

	List<String[]> records(String kind) {
		List<String[]> list = new ArrayList<String[]>();
		for (String[] record : records)
			if (record[0].equals(kind))
				list.add(record);
		return list;
	}

	/** the config: pages to preload are the home list and each category; colours are the banners' */
	JSONObject config() throws JSONException {
		JSONObject config = new JSONObject();
		JSONArray pages = new JSONArray().put(WWW + "/api/qmyx/cat/");
		List<String> categories = new ArrayList<String>();
		for (String[] article : records("article"))
			if (!categories.contains(article[2])) {
				categories.add(article[2]);
				pages.put(WWW + "/api/qmyx/cat/?id=" + article[2]);
			}
		config.put("pages", pages);
		JSONArray colours = new JSONArray();
		for (String[] banner : records("banner"))
			colours.put("#" + banner[2]);
		config.put("bgcolors", colours);
		config.put("search_url", WWW + "/api/qmyx/search/?q=");
		for (String[] value : records("config"))
			config.put(value[1], value[1].equals("family") ? new JSONArray(List.of(value[2].split(","))) : value[2]);
		return config;
	}

	JSONArray banners() throws JSONException {
		JSONArray list = new JSONArray();
		List<String[]> banners = records("banner");
		for (int i = 0; i < banners.size(); i++)
			list.put(new JSONObject().put("title", banners.get(i)[1]).put("img", WWW + "/img/" + i + ".png"));
		return list;
	}

	/** one page of the articles that match, newest first */
	byte[] articles(Predicate<String[]> match, int page) throws JSONException {
		JSONArray list = new JSONArray();
		int skip = (page - 1) * PAGE_SIZE;
		for (String[] a : records("article")) {
			if (!match.test(a) || skip-- > 0)
				continue;
			if (list.length() == PAGE_SIZE)
				break;
			list.put(new JSONObject().put("id", Integer.parseInt(a[1])).put("title", a[3]).put("posttime", a[4])
					.put("type", a[5].isEmpty() ? 0 : 1).put("videourl", a[5]).put("content", a[6]));
		}
		return list.toString().getBytes(StandardCharsets.UTF_8);
	}

	/** the banner's image: a plain block of its colour */
	byte[] image(int index) throws IOException {
		BufferedImage image = new BufferedImage(64, 24, BufferedImage.TYPE_INT_RGB);
		Color colour = new Color(Integer.parseInt(records("banner").get(index)[2], 16));
		for (int x = 0; x < 64; x++)
			for (int y = 0; y < 24; y++)
				image.setRGB(x, y, colour.getRGB());
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		ImageIO.write(image, "png", out);
		return out.toByteArray();
	}
}
