package cn.jiguang.share.twitter.util;

import java.io.UnsupportedEncodingException;
import java.net.URI;
import java.net.URLDecoder;
import java.util.TreeMap;

/**
 * URL helpers of the Twitter flow.
 */
public class UrlUtils {

    /**
     * The query parameters of the URI, sorted by name; decode chooses whether names and values
     * are URL-decoded or kept as they stand in the URI. A name without "=" gets an empty value.
     */
    public static TreeMap<String, String> parseQuery(URI uri, boolean decode) {
        TreeMap<String, String> params = new TreeMap<>();
        String query = uri.getRawQuery();
        if (query == null || query.isEmpty()) {
            return params;
        }
        for (String pair : query.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String name = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            params.put(decode ? decode(name) : name, decode ? decode(value) : value);
        }
        return params;
    }

    private static String decode(String text) {
        try {
            return URLDecoder.decode(text, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return text;
        }
    }
}
