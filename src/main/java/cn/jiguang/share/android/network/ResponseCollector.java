/*
 * Collects a POST response for postForResponse: a 2xx body is read as UTF-8 text and stored in the
 * shared map under "resp". Any other status becomes a Throwable whose message is JSON holding the
 * error body and the status. The caller owns the map and reads it after httpPost returns.
 */
package cn.jiguang.share.android.network;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.nio.charset.Charset;
import java.util.HashMap;

import cn.jiguang.share.android.helper.JsonSerializer;

class ResponseCollector implements ResponseCallback {

	/**
	 * Map shared with the caller; only the "resp" key is written.
	 */
	final HashMap result;

	ResponseCollector(HashMap result) {
		this.result = result;
	}

	@Override
	public void onResponse(HttpURLConnection conn) throws IOException {
		int status = conn.getResponseCode();
		// Unlike httpGet, any 2xx status is accepted, e.g. 201 as well as 200.
		if ((status >= 200) && (status < 300)) {
			StringBuilder response = new StringBuilder();
			BufferedReader reader = new BufferedReader(new InputStreamReader(conn.getInputStream(), Charset.forName("utf-8")));
			try {
				String line;
				while ((line = reader.readLine()) != null) {
					if (response.length() > 0) {
						response.append('\n');
					}
					response.append(line);
				}
			} finally {
				reader.close();
			}
			result.put("resp", response.toString());
		} else {
			StringBuilder response = new StringBuilder();
			InputStream es = conn.getErrorStream();
			BufferedReader reader = new BufferedReader(new InputStreamReader(es != null ? es : new ByteArrayInputStream(new byte[0]), Charset.forName("utf-8")));
			String line;
			while ((line = reader.readLine()) != null) {
				if (response.length() > 0) {
					response.append('\n');
				}
				response.append(line);
			}
			reader.close();
			HashMap<String, Object> error = new HashMap<String, Object>();
			error.put("error", response.toString());
			error.put("status", status);
			// onResponse declares only IOException, so sneakyThrow is what lets the plain
			// Throwable out; httpPost then passes it on to its caller unchanged.
			throw sneakyThrow(new Throwable(new JsonSerializer().toJson(error)));
		}
	}

	/** rethrows any throwable without declaring it */
	@SuppressWarnings("unchecked")
	private static <E extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws E {
		throw (E) throwable;
	}
}
