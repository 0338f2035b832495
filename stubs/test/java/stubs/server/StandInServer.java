/*
 * Stand-in for the web servers that the app reads (the video data feed, the news RSS feed and the
 * image host): a JDK HttpServer on a loopback port serving the files in stubs/server.
 * videos.tsv holds one video a line: author, published date, id, title.
 */
package stubs.server;

import com.solvalor.hotsvine.Constants;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import com.torleria.lolvine.fragments.WallpapersFragment;

import org.json.JSONObject;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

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
		URI uri = exchange.getRequestURI();
		String path = uri.getPath();
		byte[] body = path.equals("/feeds/api/videos") ? videos(uri.getQuery()).getBytes(
				StandardCharsets.UTF_8) : path.equals("/news/rss.xml") ? Files.readAllBytes(DATA
				.resolve("news.xml")) : path.matches(".*\\.(jpg|png)") ? Files.readAllBytes(DATA
				.resolve("image.png")) : null;
		exchange.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : body.length);
		if (body != null) {
			exchange.getResponseBody().write(body);
		}
		exchange.close();
	}

	/** The newest max-results videos of the author, in the feed's JSON shape. */
	private static String videos(String query) throws IOException {
		List<String[]> videos = new ArrayList<String[]>();
		for (String line : Files.readAllLines(DATA.resolve("videos.tsv"))) {
			String[] video = line.split("\t");
			if (video[0].equals(param(query, "author"))) {
				videos.add(video);
			}
		}
		videos.sort((a, b) -> b[1].compareTo(a[1]));
		int max = Math.min(Integer.parseInt(param(query, "max-results")), videos.size());
		StringBuilder entries = new StringBuilder();
		for (String[] video : videos.subList(0, max)) {
			entries.append(entries.length() == 0 ? "" : ",").append(String.format("{\"title\":{\"$t\":"
					+ "%s},\"media$group\":{\"yt$videoid\":{\"$t\":\"%s\"},\"media$thumbnail\":"
					+ "[{\"url\":\"%s/thumbs/%2$s.jpg\"}]}}", JSONObject.quote(video[3]), video[2],
					sBaseUrl));
		}
		return "{\"feed\":{\"entry\":[" + entries + "]}}";
	}

	private static String param(String query, String name) {
		Matcher m = Pattern.compile("(^|&)" + name + "=([^&]*)").matcher(query);
		return m.find() ? m.group(2) : "";
	}
}
