package com.cyravio.arnews.stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URL;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.xml.parsers.DocumentBuilderFactory;

import org.json.JSONArray;
import org.json.JSONObject;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * STAND-IN of the app's back end (the www.m.newsfeed.example mobapp scripts of
 * beans/PropertiesValues) and of the feed-loading API that google_url names, for tests and the
 * start command. It serves stubs/data: categories.json, feeds.json (each feed with its
 * category_id), styles.json and the RSS feeds and images under files/, writing its own address
 * where the data says {server} (or {server_encoded}, URL-encoded). parse.php and the feed API
 * read the RSS feed they are given over HTTP.
 */
public class BackEnd implements HttpHandler {

	private final File data;
	private HttpServer server;
	private ExecutorService executor;
	private String base;

	public BackEnd(File data) {
		this.data = data;
	}

	/** Starts on 127.0.0.1 at the port (0: any free one) and returns the server's address. */
	public String start(int port) throws IOException {
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/", this);
		executor = Executors.newCachedThreadPool();
		server.setExecutor(executor);
		server.start();
		base = "http://127.0.0.1:" + server.getAddress().getPort();
		return base;
	}

	public void stop() {
		server.stop(0);
		executor.shutdownNow();
	}

	@Override
	public void handle(HttpExchange exchange) throws IOException {
		String path = exchange.getRequestURI().getPath();
		String query = exchange.getRequestURI().getRawQuery();
		try {
			if (path.equals("/AR/mobapp/categories.php")) {
				send(exchange, 200, "application/json", read("categories.json"));
			} else if (path.equals("/AR/mobapp/getfeedswith_category.php")) {
				send(exchange, 200, "application/json", feeds(param(query, "category_id")).toString());
			} else if (path.equals("/AR/mobapp/get_all_feeds.php")) {
				send(exchange, 200, "application/json", feeds(null).toString());
			} else if (path.equals("/AR/mobapp/getstyles.php")) {
				send(exchange, 200, "application/json", read("styles.json"));
			} else if (path.equals("/AR/mobapp/parse.php")) {
				String url = URLDecoder.decode(param(query, "url"), "UTF-8");
				JSONArray items = new JSONArray();
				for (Element item : items(url)) {
					JSONObject object = new JSONObject();
					for (Node child = item.getFirstChild(); child != null; child = child.getNextSibling()) {
						if (child.getNodeType() == Node.ELEMENT_NODE) {
							object.put(child.getNodeName(), child.getTextContent().trim());
						}
					}
					items.put(object);
				}
				send(exchange, 200, "application/json", new JSONObject().put("items", items).toString());
			} else if (path.equals("/ajax/services/feed/load")) {
				send(exchange, 200, "application/json", feedApi(query).toString());
			} else if (path.startsWith("/files/") && new File(data, path.substring(1)).isFile()) {
				String name = path.substring("/files/".length());
				if (name.endsWith(".png")) {
					send(exchange, 200, "image/png", Files.readAllBytes(new File(data, path.substring(1)).toPath()));
				} else {
					send(exchange, 200, name.endsWith(".html") ? "text/html" : "application/rss+xml", read(path.substring(1)));
				}
			} else {
				send(exchange, 404, "text/plain", "Not found");
			}
		} catch (Exception e) {
			e.printStackTrace();
			send(exchange, 500, "text/plain", String.valueOf(e));
		}
	}

	/** The feeds of one category, or every feed without its eurl when category is null. */
	private JSONArray feeds(String category) throws Exception {
		JSONArray all = new JSONArray(read("feeds.json"));
		JSONArray feeds = new JSONArray();
		for (int i = 0; i < all.length(); i++) {
			JSONObject feed = all.getJSONObject(i);
			if (category != null && !category.equals(feed.getString("category_id"))) {
				continue;
			}
			JSONObject out = new JSONObject();
			out.put("id", feed.getString("id"));
			out.put("url", feed.getString("url"));
			if (category != null) {
				out.put("eurl", feed.getString("eurl"));
			}
			out.put("name", feed.getString("name"));
			out.put("created_at", feed.getString("created_at"));
			out.put("favicon", feed.getString("favicon"));
			feeds.put(out);
		}
		return feeds;
	}

	/** The feed API: at most num entries of the RSS feed q, or status 400 when q is no feed. */
	private JSONObject feedApi(String query) throws Exception {
		int num = Integer.parseInt(param(query, "num"));
		// q comes last and unencoded, so it is the rest of the query.
		String q = query.substring(query.indexOf("q=") + 2);
		JSONObject answer = new JSONObject();
		Element[] items;
		try {
			items = items(q);
		} catch (Exception e) {
			answer.put("responseData", JSONObject.NULL);
			answer.put("responseDetails", "Feed could not be loaded.");
			answer.put("responseStatus", 400);
			return answer;
		}
		JSONArray entries = new JSONArray();
		for (int i = 0; i < items.length && i < num; i++) {
			JSONObject entry = new JSONObject();
			entry.put("title", text(items[i], "title"));
			entry.put("link", text(items[i], "link"));
			entry.put("content", text(items[i], "description"));
			entry.put("publishedDate", text(items[i], "pubDate"));
			entries.put(entry);
		}
		answer.put("responseData", new JSONObject().put("feed", new JSONObject().put("entries", entries)));
		answer.put("responseDetails", JSONObject.NULL);
		answer.put("responseStatus", 200);
		return answer;
	}

	/** Fetches url and gives the item elements of its RSS channel; throws when it is no RSS. */
	private Element[] items(String url) throws Exception {
		InputStream in = new URL(url).openStream();
		Document doc;
		try {
			doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in);
		} finally {
			in.close();
		}
		if (!doc.getDocumentElement().getNodeName().equals("rss")) {
			throw new IOException("not an RSS feed: " + url);
		}
		NodeList list = doc.getElementsByTagName("item");
		Element[] items = new Element[list.getLength()];
		for (int i = 0; i < items.length; i++) {
			items[i] = (Element) list.item(i);
		}
		return items;
	}

	private static String text(Element item, String tag) {
		NodeList list = item.getElementsByTagName(tag);
		return list.getLength() == 0 ? "" : list.item(0).getTextContent().trim();
	}

	private static String param(String query, String name) {
		for (String pair : query.split("&")) {
			if (pair.startsWith(name + "=")) {
				return pair.substring(name.length() + 1);
			}
		}
		throw new IllegalArgumentException("missing " + name);
	}

	private String read(String name) throws IOException {
		String text = new String(Files.readAllBytes(new File(data, name).toPath()), StandardCharsets.UTF_8);
		return text.replace("{server_encoded}", URLEncoder.encode(base, "UTF-8")).replace("{server}", base);
	}

	private static void send(HttpExchange exchange, int status, String type, String body) throws IOException {
		send(exchange, status, type + "; charset=utf-8", body.getBytes(StandardCharsets.UTF_8));
	}

	private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
		exchange.getResponseHeaders().set("Content-Type", type);
		exchange.sendResponseHeaders(status, body.length);
		OutputStream out = exchange.getResponseBody();
		out.write(body);
		out.close();
	}
}
