package stubs;

/**
 * Part of the stand-in for the game's servers (local runs and tests): writes JSON by hand. Values
 * the client reads with libGDX's Json are sent as quoted strings, because it turns bare numbers
 * into floats ("200" must stay "200", not 200.0).
 */
final class JsonText {

	private final StringBuilder sb = new StringBuilder();
	private boolean first = true;

	/** An object under construction; call {@link #end()} for the text. */
	static JsonText obj() {
		JsonText json = new JsonText();
		json.sb.append('{');
		return json;
	}

	JsonText put(String key, Object value) {
		return raw(key, value instanceof String ? q((String) value) : String.valueOf(value));
	}

	/** Puts an already-written JSON value (object, array, number, boolean). */
	JsonText raw(String key, String json) {
		sb.append(first ? "" : ",").append(q(key)).append(':').append(json);
		first = false;
		return this;
	}

	String end() {
		return sb.append('}').toString();
	}

	static String q(String text) {
		StringBuilder out = new StringBuilder("\"");
		for (char c : text.toCharArray()) {
			if (c == '"' || c == '\\') {
				out.append('\\').append(c);
			} else if (c < 0x20) {
				out.append(String.format("\\u%04x", (int) c));
			} else {
				out.append(c);
			}
		}
		return out.append('"').toString();
	}

	/** A JSON array of already-written values. */
	static String array(Iterable<String> values) {
		StringBuilder out = new StringBuilder("[");
		for (String value : values) {
			out.append(out.length() > 1 ? "," : "").append(value);
		}
		return out.append(']').toString();
	}
}
