/*
 * Stand-in for the web servers that the app reads (the video data feed, the news RSS feed and the
 * image host): a JDK HttpServer on a loopback port serving the data files in stubs/server.
 */
package stubs.server;

import com.solvalor.hotsvine.Constants;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import com.torleria.lolvine.fragments.WallpapersFragment;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StandInServer implements HttpHandler {
	private static final Path DATA = Paths.get("stubs", "server");
	private static String sBaseUrl;

	/** Starts the server once and points the app's URL settings at it; answers its base URL. */
	public static synchronized String startForApp() throws IOException {
		if (sBaseUrl == null) {
			HttpServer server = HttpServer.create(new InetSocketAddress(
					InetAddress.getLoopbackAddress(), 0), 0);
			server.createContext("/", new StandInServer());
			server.start();
			sBaseUrl = "http://127.0.0.1:" + server.getAddress().getPort();
		}
		Constants.FEED_URL_RESULT_COUNT = sBaseUrl + "/feeds/api/videos?max-results=";
		Constants.NEWS_URL = sBaseUrl + "/news/rss.xml";
		WallpapersFragment.THUMBNAILS_URL = sBaseUrl + "/wallpapers/heroes-0";
		return sBaseUrl;
	}

	@Override
	public void handle(HttpExchange exchange) throws IOException {
		String path = exchange.getRequestURI().getPath();
		byte[] body;
		if (path.equals("/feeds/api/videos")) {
			body = videos(exchange.getRequestURI().getQuery()).getBytes(StandardCharsets.UTF_8);
		} else if (path.equals("/news/rss.xml")) {
			body = Files.readAllBytes(DATA.resolve("news.xml"));
		} else if (path.endsWith(".jpg") || path.endsWith(".png")) {
			body = Files.readAllBytes(DATA.resolve("image.png"));
		} else {
			exchange.sendResponseHeaders(404, -1);
			exchange.close();
			return;
		}
		exchange.sendResponseHeaders(200, body.length);
		exchange.getResponseBody().write(body);
		exchange.close();
	}

	/** The newest max-results videos of the author, in the feed's JSON shape. */
	private String videos(String query) throws IOException {
		Map<String, String> params = new HashMap<String, String>();
		for (String pair : query.split("&")) {
			String[] kv = pair.split("=", 2);
			params.put(kv[0], kv.length > 1 ? kv[1] : "");
		}
		try {
			JSONArray all = new JSONObject(new String(Files.readAllBytes(DATA.resolve("feed.json")),
					StandardCharsets.UTF_8)).getJSONArray("videos");
			List<JSONObject> videos = new ArrayList<JSONObject>();
			for (int i = 0; i < all.length(); i++) {
				if (all.getJSONObject(i).getString("author").equals(params.get("author"))) {
					videos.add(all.getJSONObject(i));
				}
			}
			videos.sort((a, b) -> b.optString("published").compareTo(a.optString("published")));
			JSONArray entries = new JSONArray();
			int max = Integer.parseInt(params.get("max-results"));
			for (JSONObject video : videos.subList(0, Math.min(max, videos.size()))) {
				String id = video.getString("id");
				entries.put(new JSONObject()
						.put("title", new JSONObject().put("$t", video.getString("title")))
						.put("media$group", new JSONObject()
								.put("yt$videoid", new JSONObject().put("$t", id))
								.put("media$thumbnail", new JSONArray().put(new JSONObject()
										.put("url", sBaseUrl + "/thumbs/" + id + ".jpg")))));
			}
			return new JSONObject().put("feed", new JSONObject().put("entry", entries)).toString();
		} catch (org.json.JSONException e) {
			throw new IOException(e);
		}
	}
}
