/*
 * Query and form values of one request to the stand-in backend (see StubServer).
 */
package stubserver;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

class Params {
    private final Map<String, List<String>> values = new HashMap<>();

    /** Adds the pairs of a query string or an x-www-form-urlencoded body. */
    void parse(String encoded) {
        if (encoded == null || encoded.isEmpty()) return;
        for (String pair : encoded.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String key = decode(eq < 0 ? pair : pair.substring(0, eq));
            String value = eq < 0 ? "" : decode(pair.substring(eq + 1));
            values.computeIfAbsent(key, k -> new ArrayList<>()).add(value);
        }
    }

    boolean has(String name) {
        return values.containsKey(name);
    }

    String str(String name) {
        List<String> list = values.get(name);
        return list == null ? null : list.get(0);
    }

    List<String> all(String name) {
        return values.getOrDefault(name, new ArrayList<>());
    }

    /** 0 when absent; a value that is not a number throws NumberFormatException. */
    int integer(String name) {
        return integer(name, 0);
    }

    int integer(String name, int def) {
        String value = str(name);
        return value == null || value.isEmpty() ? def : Integer.parseInt(value.trim());
    }

    private static String decode(String s) {
        return URLDecoder.decode(s, StandardCharsets.UTF_8);
    }
}
