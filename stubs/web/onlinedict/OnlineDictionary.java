/*
 * Stand-in for the online dictionary that YoudaoFetcher reads, which can't be reached here: a small
 * local HTTP server that answers /m/search?...&q=WORD from its own word list with a page in the
 * shape that YoudaoFetcher and HtmlExtractor read, and any other word with the no-result page. The
 * app reaches it unchanged through the standard proxy setting, which start() points at it.
 */
package onlinedict;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;

public class OnlineDictionary {
	/**
	 * Word: phonetic, definitions. "apple" is a short entry of the app's own dictionary; 银河's first
	 * character has no table in its pinyin list.
	 */
	private static final Map<String, String[]> WORDS = Map.of(
			"galaxy", new String[] {"[ˈɡæləksi]", "n. 星系；银河系；一群显赫的人"},
			"quantum", new String[] {"[ˈkwɒntəm]", "n. 量子；定量，总量<br>adj. 量子的"},
			"milky way", new String[] {"[ˌmɪlki ˈweɪ]", "n. 银河，银河系"},
			"apple", new String[] {"[ˈæpl]", "n. 苹果；苹果树<br>the apple of one's eye 掌上明珠"},
			"朋友", new String[] {"[péng you]", "n. friend; boyfriend or girlfriend"},
			"银河", new String[] {"[yín hé]", "n. the Milky Way; the Galaxy"});
	private static HttpServer server;

	/** Starts the server once, on a free port of this machine, and sets the proxy to it. */
	public static synchronized void start() throws IOException {
		if (server != null) return;
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/m/search", OnlineDictionary::answer);
		server.start();
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
	}

	private static void answer(HttpExchange exchange) throws IOException {
		String word = "";
		for (String pair : exchange.getRequestURI().getRawQuery().split("&")) {
			if (pair.startsWith("q=")) word = URLDecoder.decode(pair.substring(2), StandardCharsets.UTF_8).trim();
		}
		String[] entry = WORDS.get(word.toLowerCase());
		String page = entry == null
				? "<html><head></head><body><div class=\"dictallnoresultfanyi\">没有找到“" + word + "”的结果</div></body></html>"
				: "<html><head><title>" + word + "</title></head><body>\n<div class=\"category\">基本翻译</div>\n"
						+ "<div id=\"bd\"><span><b>" + word + "</b></span> <span class=\"phonetic\">" + entry[0]
						+ "</span>\n<ul><li>" + entry[1] + "</li></ul>\n</div>\n"
						+ "<form action=\"/m/search\" method=\"get\"><input name=\"q\" value=\"" + word
						+ "\"><input type=\"submit\" value=\"重新输入\"></form>\n</body></html>";
		byte[] body = page.getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
		exchange.sendResponseHeaders(200, body.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(body);
		}
	}
}
