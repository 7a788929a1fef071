/*
 * Stand-in for the app's vendor backend: its state. Loaded from seed.json (one JSON object of
 * tables, each an array of rows), then changed by the actions; sessions, login keys and uploaded
 * files live here too. Rows are Gson JsonObjects with the field names the app reads.
 */
package standin;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

final class Store {

    static final Gson GSON = new Gson();
    /** A session lasts as long as the app caches its skey (172800 s). */
    private static final long SESSION_MILLIS = 172800_000L;
    private static final long KEY_MILLIS = 300_000L;
    private static final SecureRandom RANDOM = new SecureRandom();

    final JsonObject db;
    private final Map<String, String[]> sessions = new HashMap<>();
    private final Map<String, Long> loginKeys = new HashMap<>();
    final Map<String, byte[]> files = new HashMap<>();

    private Store(JsonObject db) {
        this.db = db;
    }

    static Store seeded() throws IOException {
        InputStream in = Store.class.getResourceAsStream("/standin/seed.json");
        if (in == null) {
            in = new FileInputStream(System.getProperty("standin.seed", "stubs/server/seed.json"));
        }
        try (InputStreamReader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            return new Store(new JsonParser().parse(reader).getAsJsonObject());
        }
    }

    // ---- tables ----

    JsonArray table(String name) {
        if (!db.has(name)) {
            db.add(name, new JsonArray());
        }
        return db.getAsJsonArray(name);
    }

    JsonObject object(String name) {
        return db.getAsJsonObject(name);
    }

    JsonObject find(String table, String key, String value) {
        for (JsonElement e : table(table)) {
            if (value.equals(s(e.getAsJsonObject(), key))) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    List<JsonObject> where(String table, String key, String value) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement e : table(table)) {
            if (value.equals(s(e.getAsJsonObject(), key))) {
                rows.add(e.getAsJsonObject());
            }
        }
        return rows;
    }

    void remove(String table, JsonObject row) {
        for (Iterator<JsonElement> it = table(table).iterator(); it.hasNext(); ) {
            if (it.next() == row) {
                it.remove();
            }
        }
    }

    /** The next free numeric id of a table's key column. */
    String nextId(String table, String key) {
        long max = 0;
        for (JsonElement e : table(table)) {
            try {
                max = Math.max(max, Long.parseLong(s(e.getAsJsonObject(), key)));
            } catch (NumberFormatException ignored) {
                // ids that are not numbers take no part
            }
        }
        return String.valueOf(max + 1);
    }

    /** Puts back the tables as they were in a snapshot (db.deepCopy()). */
    void restore(JsonObject snapshot) {
        for (String table : new ArrayList<>(db.keySet())) {
            db.remove(table);
        }
        for (Map.Entry<String, JsonElement> e : snapshot.entrySet()) {
            db.add(e.getKey(), e.getValue());
        }
    }

    // ---- login ----

    synchronized String issueLoginKey() {
        String key = hex(16);
        loginKeys.put(key, System.currentTimeMillis());
        return key;
    }

    /** The app sends md5hex(md5hex(password) + key) for a key it fetched; a key is used once. */
    synchronized boolean checkPassword(String password, String sent) {
        long now = System.currentTimeMillis();
        loginKeys.values().removeIf(t -> now - t > KEY_MILLIS);
        for (String key : loginKeys.keySet()) {
            if (md5(md5(password) + key).equalsIgnoreCase(sent)) {
                loginKeys.remove(key);
                return true;
            }
        }
        return false;
    }

    String newSession(String accountsId) {
        String skey = hex(16);
        sessions.put(skey, new String[]{accountsId, String.valueOf(System.currentTimeMillis())});
        return skey;
    }

    void endSession(String skey) {
        sessions.remove(skey);
    }

    JsonObject session(String skey) {
        String[] entry = sessions.get(skey);
        if (entry == null || System.currentTimeMillis() - Long.parseLong(entry[1]) > SESSION_MILLIS) {
            sessions.remove(skey);
            return null;
        }
        return find("accounts", "accounts_id", entry[0]);
    }

    // ---- helpers ----

    static String s(JsonObject row, String key) {
        JsonElement e = row == null ? null : row.get(key);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static double d(JsonObject row, String key) {
        try {
            return Double.parseDouble(s(row, key));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** A money or quantity amount as the app shows it: plain decimal text, no trailing zeros. */
    static String amount(double value) {
        BigDecimal decimal = BigDecimal.valueOf(value).setScale(2, BigDecimal.ROUND_HALF_UP).stripTrailingZeros();
        return decimal.scale() < 0 ? decimal.setScale(0).toPlainString() : decimal.toPlainString();
    }

    /** A JSON object from key/value pairs. */
    static JsonObject obj(Object... pairs) {
        JsonObject o = new JsonObject();
        for (int i = 0; i + 1 < pairs.length; i += 2) {
            Object v = pairs[i + 1];
            o.add((String) pairs[i], v instanceof JsonElement ? (JsonElement) v : GSON.toJsonTree(v));
        }
        return o;
    }

    static JsonArray array(Iterable<JsonObject> rows) {
        JsonArray a = new JsonArray();
        for (JsonObject row : rows) {
            a.add(row);
        }
        return a;
    }

    static JsonObject copy(JsonObject row) {
        return row.deepCopy();
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    static String today() {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
    }

    static String md5(String text) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String hex(int bytes) {
        byte[] b = new byte[bytes];
        RANDOM.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) {
            sb.append(String.format("%02x", x));
        }
        return sb.toString();
    }
}
