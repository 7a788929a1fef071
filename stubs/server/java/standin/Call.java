/*
 * Stand-in for the app's vendor backend: one request to the form API (its val, its session,
 * uploaded files and extra root fields of the reply), and the multipart reader for uploads.
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.util.Map;

final class Call {

    /** A reply other than success: "119" for an unknown or expired skey, "101" for a business error. */
    static final class Fail extends RuntimeException {
        final String code;

        Fail(String code, String message) {
            super(message);
            this.code = code;
        }
    }

    final Store store;
    final JsonObject val;
    final Map<String, byte[]> files;
    /** Fields the reply carries beside code/message/data (some replies are read from the root). */
    final JsonObject root = new JsonObject();
    String message = "success";
    final String skey;
    private final JsonObject account;

    Call(Store store, JsonObject val, Map<String, byte[]> files) {
        this.store = store;
        this.val = val;
        this.files = files;
        this.skey = str("skey");
        this.account = store.session(skey);
        if (account == null && !"noSkey".equals(str("action"))) {
            throw new Fail("119", "登录已过期，请重新登录");
        }
    }

    static Fail fail(String message) {
        return new Fail("101", message);
    }

    String str(String key) {
        JsonElement e = val.get(key);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    String str(String key, String fallback) {
        String s = str(key);
        return s.isEmpty() ? fallback : s;
    }

    int num(String key, int fallback) {
        try {
            return (int) Double.parseDouble(str(key));
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    /** A list that the app sends as JSON text inside val (cart, cart_package). */
    JsonArray list(String key) {
        String s = str(key);
        if (s.isEmpty()) {
            return new JsonArray();
        }
        JsonElement e = new JsonParser().parse(s);
        return e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
    }

    JsonObject account() {
        if (account == null) {
            throw new Fail("119", "登录已过期，请重新登录");
        }
        return account;
    }

    /** The buyer (client) behind the session. */
    JsonObject client() {
        JsonObject client = store.find("clients", "client_id", Store.s(account(), "client_id"));
        if (client == null) {
            throw fail("该账号不是客户账号");
        }
        return client;
    }

    String clientId() {
        return Store.s(client(), "client_id");
    }
}

/** multipart/form-data: text parts into form, parts with a file name into files. */
final class Multipart {

    private Multipart() {
    }

    static void parse(byte[] body, String contentType, Map<String, String> form, Map<String, byte[]> files) {
        String boundary = "--" + contentType.replaceAll(".*boundary=\"?([^\";]+)\"?.*", "$1");
        byte[] mark = boundary.getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, mark, 0);
        while (pos >= 0) {
            int start = pos + mark.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') {
                break;
            }
            int headerEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            int next = indexOf(body, mark, headerEnd);
            if (headerEnd < 0 || next < 0) {
                break;
            }
            String headers = new String(body, start, headerEnd - start, StandardCharsets.UTF_8);
            byte[] content = java.util.Arrays.copyOfRange(body, headerEnd + 4, next - 2);
            String name = headers.replaceAll("(?s).*?[; ]name=\"([^\"]*)\".*", "$1");
            if (headers.contains("filename=")) {
                files.put(name, content);
            } else {
                form.put(name, new String(content, StandardCharsets.UTF_8));
            }
            pos = next;
        }
    }

    private static int indexOf(byte[] data, byte[] part, int from) {
        if (from < 0) {
            return -1;
        }
        outer:
        for (int i = from; i <= data.length - part.length; i++) {
            for (int j = 0; j < part.length; j++) {
                if (data[i + j] != part[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }
}
