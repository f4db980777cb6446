package stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalTime;
import java.time.ZoneOffset;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

/**
 * Part of the stand-in for the game's servers (local runs and tests): the HTTP port. GETs are
 * answered by the end of their path, whatever host or folder the client put before it (the
 * client's base addresses stay scrambled): the server list and the other engine/formobile files,
 * the item lists, the statistics files, the images (plain-colour PNGs unless the image was uploaded
 * with a purchase), the network tag and the web payment page. POSTs go to {@link AccountApi}.
 */
final class HttpStub {

	private static final Pattern STATS = Pattern.compile("((?:final|currentyear|alltime)/[^/]+)\\.txt$");
	private static final Pattern IMAGE = Pattern.compile("engine/(serverskins|serverstickers|avatars|chlogos|formobile/multiskins|formobile/animated)/(?:sq)?([^/]+)\\.png$");

	private final StubServer stub;
	private final HttpServer server;

	HttpStub(StubServer stub, InetSocketAddress address) throws IOException {
		this.stub = stub;
		this.server = HttpServer.create(address, 0);
		this.server.createContext("/", this::handle);
		this.server.setExecutor(Executors.newCachedThreadPool());
		this.server.start();
	}

	void stop() {
		server.stop(0);
	}

	private void handle(HttpExchange exchange) throws IOException {
		try {
			String path = exchange.getRequestURI().getPath();
			if (exchange.getRequestMethod().equals("POST")) {
				String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
				Map<String, String> form = new LinkedHashMap<>();
				String type = exchange.getRequestHeaders().getFirst("Content-Type");
				if (type != null && type.startsWith("multipart/form-data")) {
					readMultipart(body, type.substring(type.indexOf("boundary=") + 9), form);
				} else {
					for (String pair : body.split("&")) {
						int eq = pair.indexOf('=');
						if (eq > 0) {
							form.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
									URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
						}
					}
				}
				byte[] png = form.containsKey("skin") ? Base64.getMimeDecoder().decode(form.remove("skin")) : null;
				send(exchange, 200, "application/json", stub.accounts.post(form, png).getBytes(StandardCharsets.UTF_8));
				return;
			}
			String query = exchange.getRequestURI().getRawQuery();
			Matcher image = IMAGE.matcher(path);
			Matcher stats = STATS.matcher(path);
			String file = path.substring(path.lastIndexOf('/') + 1);
			String text = null;
			if (image.find()) {
				send(exchange, 200, "image/png", image(image.group(1), image.group(2)));
				return;
			} else if (stats.find()) {
				text = stats(stats.group(1));
			} else if (file.equals("ntm")) {
				text = exchange.getRemoteAddress().getAddress().getHostAddress();
			} else if (query != null && query.contains("settedLang=")) {
				text = "<html><body><h1>Top-up</h1><p>Account " + query.replaceAll(".*[?&]?id=([^&]*).*", "$1")
						+ ": unpaid. The stand-in takes no payments, so nothing was charged and the balance is unchanged.</p></body></html>";
			} else if (file.startsWith("serversnew_full_")) {
				text = serverList();
			} else if (file.startsWith("gamemodes_")) {
				text = JsonText.obj().put("FFA", "Free for all on the stand-in. Eat food and smaller cells,<br>split and eject.")
						.put("TEAM", "Teams on the stand-in: pick a colour.").put("CLANHOUSE", "A private room on the stand-in: enter its password.").end();
			} else {
				text = file(file);
			}
			if (text == null) {
				send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
			} else {
				send(exchange, 200, file.endsWith(".txt") || file.endsWith(".js") ? "text/plain; charset=utf-8" : "text/html; charset=utf-8",
						text.getBytes(StandardCharsets.UTF_8));
			}
		} catch (RuntimeException e) {
			e.printStackTrace();
			send(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
		}
	}

	/** The engine/formobile files by name, or null. */
	private String file(String file) {
		AccountApi accounts = stub.accounts;
		synchronized (accounts) {
			List<AccountApi.Item> items = new ArrayList<>();
			for (AccountApi.Account account : accounts.accounts.values()) {
				items.addAll(account.items);
			}
			JsonText map = JsonText.obj();
			List<String> names = new ArrayList<>();
			switch (file) {
			case "domains.txt":
			case "multiskins_json.txt":
			case "coloredchatnicks.txt":
				return "{}";
			case "version.txt":
			case "version-ios.txt":
				return "49000";
			case "dqjson.txt":
				// The daily quest on the first server, running out at the end of the UTC day, and the next
				// day's, which the program shows when the first runs out.
				int left = 1440 - LocalTime.now(ZoneOffset.UTC).toSecondOfDay() / 60;
				return "[\"" + StubServer.SERVERS[0][0] + " 0 0 0 0 " + left + "\",\"" + StubServer.SERVERS[0][0] + " 0 0 0 0 " + (left + 1440) + "\"]";
			case "prices.txt":
				for (String[] price : AccountApi.PRICES) {
					map.put(price[0], price[1]).put(price[0] + "_normal", price[1]);
				}
				return map.put("itemtransfer", "0").put("ptstransfer_percent", "0").put("ptstransfer_minimum_to_send", "0")
						.put("cashback_stickers", "0").end();
			case "sticker_management.txt":
			case "serverskins_pers_nocode_case.txt":
			case "serverskinsHD_pers_nocode_case.txt":
				for (AccountApi.Item item : items) {
					if (file.startsWith("sticker") ? item.setId > 0 && !item.type.equals("clanskin")
							: item.skinId > 0 && item.type.equals(file.contains("HD") ? "nickskinhd" : "nickskin")) {
						map.put(item.title, file.startsWith("sticker") ? item.setId : item.skinId);
					}
				}
				return map.end();
			case "invisiblenicks.js":
			case "rotatingskins.js":
				for (AccountApi.Item item : items) {
					if (file.startsWith("invisible") ? item.invisible : item.rotating) {
						names.add(JsonText.q(item.title));
					}
				}
				return JsonText.array(names);
			case "transparentnicks.js":
			case "squareskins_json.txt":
			case "clantransparentnicks.js":
				return "[]";
			case "animated_new.js":
				return "[]//splitter[]//splitter{}//splitter{}//splitter{}//splitter{}";
			case "battleratingservers.txt":
				for (String[] server : StubServer.SERVERS) {
					names.add(server[0] + "/" + server[1]);
				}
				return JsonText.obj().put("br", String.join(",", names)).put("a", "").put("m", "").end();
			case "sticker_sets.txt":
				for (int[] set : AccountApi.STICKER_SETS) {
					names.add(String.valueOf(set[0]));
					for (int i = 1; i <= 9; i++) {
						names.add(String.valueOf(set[0] * 10 + i));
					}
				}
				return JsonText.array(names);
			case "sticker_sets_tags.txt":
				return "{\"1\":{\"1\":\"Stand-in / Stand-in\"},\"2\":{\"1\":\"All / All\"}}";
			case "sticker_sets_extended.txt":
				for (int[] set : AccountApi.STICKER_SETS) {
					map.raw(String.valueOf(set[0]), JsonText.obj().put("id", set[0]).put("title", "Set " + set[0]).put("price", set[1])
							.put("private", 0).raw("tags", "[1]").raw("categories", "[1]").put("category", 1).end());
				}
				return map.end();
			case "clansidsmobile.txt":
			case "serverskins_clan_nocode.txt":
				for (AccountApi.Item item : items) {
					if (item.type.equals("clanskin")) {
						if (file.startsWith("clans")) {
							map.put(String.valueOf(item.id), item.title);
						} else {
							map.put(item.title, item.skinId);
						}
					}
				}
				return map.end();
			default:
				return null;
			}
		}
	}

	/** The server list: one element with an id per stand-in server; only id-bearing elements count. */
	private String serverList() {
		StringBuilder html = new StringBuilder("<html><body>\n");
		for (int i = 0; i < StubServer.SERVERS.length; i++) {
			String id = StubServer.SERVERS[i][0];
			GameStub game = stub.game(id);
			html.append("<div id=\"").append(id).append("\" value=\"127.0.0.1:").append(stub.wsPort)
					.append("\" food=\"").append(game.foodCount()).append("\" map=\"").append(GameStub.SIZE / 1000).append("K\" online=\"")
					.append(game.playerCount()).append("\" connectlimit=\"").append(GameStub.MAX_PLAYERS)
					.append("\" location=\"Local\" descr=\"Stand-in server on this machine\" stats=\"").append(id)
					.append("\" sname=\"").append(id.toUpperCase()).append("\" modenumber=\"").append(i + 1)
					.append("\" mode=\"").append(StubServer.SERVERS[i][2]).append("\" status=\"on\" statstitle=\"\" statsfile=\"\" topname=\"\" top=\"").append(i + 1)
					.append("\" ai=\"0\" data-loc=\"1\">").append(StubServer.SERVERS[i][1])
					.append(": ").append(game.foodCount()).append("/0 - ").append(game.playerCount()).append("/").append(GameStub.MAX_PLAYERS).append("</div>\n");
		}
		return html.append("</body></html>\n").toString();
	}

	/** A statistics file: the best masses on that server for that period, and the clans among them. */
	private String stats(String key) {
		AccountApi accounts = stub.accounts;
		synchronized (accounts) {
			Map<String, Long> best = accounts.tops.get(key);
			if (best == null) {
				return null;
			}
			Map<String, Long> clans = new LinkedHashMap<>();
			for (AccountApi.Account account : accounts.accounts.values()) {
				for (AccountApi.Item item : account.items) {
					if (item.type.equals("clanskin")) {
						for (Map.Entry<String, Long> entry : best.entrySet()) {
							if (entry.getKey().toLowerCase().startsWith(item.title.toLowerCase())) {
								clans.merge(item.title, entry.getValue(), Long::sum);
							}
						}
					}
				}
			}
			return "<html><body><table id=\"toppers\">" + rows(best) + "</table><table id=\"topclans\">" + rows(clans)
					+ "</table></body></html>";
		}
	}

	private static String rows(Map<String, Long> scores) {
		List<Map.Entry<String, Long>> list = new ArrayList<>(scores.entrySet());
		list.sort((a, b) -> Long.compare(b.getValue(), a.getValue()));
		StringBuilder html = new StringBuilder();
		for (int i = 0; i < list.size(); i++) {
			String name = list.get(i).getKey().replace("&", "&amp;").replace("<", "&lt;");
			html.append("<tr><td>").append(i + 1).append("</td><td><a href=\"globalstatistics/").append(name.replace("\"", "&quot;"))
					.append("\">").append(name).append("</a></td><td>").append(list.get(i).getValue()).append("</td></tr>");
		}
		return html.toString();
	}

	/** An uploaded skin or clan image, else a 512x512 plain PNG in a colour taken from folder and name. */
	private byte[] image(String folder, String name) {
		if (folder.equals("serverskins") || folder.equals("chlogos")) {
			synchronized (stub.accounts) {
				byte[] uploaded = stub.accounts.images.get(AccountApi.parseInt(name));
				if (uploaded != null) {
					return uploaded;
				}
			}
		}
		BufferedImage image = new BufferedImage(512, 512, BufferedImage.TYPE_INT_RGB);
		int hash = (folder + "/" + name).hashCode();
		java.awt.Graphics2D g = image.createGraphics();
		g.setColor(Color.getHSBColor((hash & 0xFFFF) / 65535f, 0.6f, 0.9f));
		g.fillRect(0, 0, 512, 512);
		g.dispose();
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		try {
			ImageIO.write(image, "png", out);
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
		return out.toByteArray();
	}

	private static void readMultipart(String body, String boundary, Map<String, String> form) {
		for (String part : body.split(Pattern.quote("--" + boundary))) {
			int headerEnd = part.indexOf("\r\n\r\n");
			Matcher name = Pattern.compile("name=\"([^\"]*)\"").matcher(part);
			if (headerEnd >= 0 && name.find() && name.start() < headerEnd) {
				String value = part.substring(headerEnd + 4);
				form.put(name.group(1), value.endsWith("\r\n") ? value.substring(0, value.length() - 2) : value);
			}
		}
	}

	private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
		exchange.getResponseHeaders().set("Content-Type", type);
		exchange.sendResponseHeaders(status, body.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(body);
		}
	}
}
