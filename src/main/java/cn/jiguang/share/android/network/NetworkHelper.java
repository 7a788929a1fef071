/*
 * Performs blocking HTTP GET, POST and file downloads over HttpURLConnection, and turns failed
 * responses into a Throwable whose message is a JSON object holding the error body and the status
 * code. Every request goes through openConnection, which adds PATCH to the permitted methods by
 * reflection, sets up TLS for HTTPS, and applies timeouts from a RequestConfig or, when that is
 * null, from the shared static fields. POST builds either a url-encoded form body or a multipart
 * body, streams it, and then hands the open connection to a ResponseCallback; postForResponse uses
 * ResponseCollector to return the body text. download names the saved file from response headers
 * or the URL, and can reuse a file already in the cache folder.
 */
package cn.jiguang.share.android.network;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.FileNameMap;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.nio.charset.Charset;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;

import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.conn.ssl.X509HostnameVerifier;

import cn.jiguang.share.android.helper.JsonSerializer;
import cn.jiguang.share.android.utils.JLogger;

/**
 * Instances hold no state; only the two static timeout fields are shared, and openConnection reads
 * them whenever a request has no RequestConfig.
 */
@SuppressWarnings({"WeakerAccess", "JavadocReference"})
public class NetworkHelper {

	private static final String TAG = "NetworkHelper";

	/** {@link URLConnection#setConnectTimeout(int)} */
	public static int connectTimeout;

	/** {@link URLConnection#setReadTimeout(int)} */
	public static int readTimeout;

	/** headers are key/value pairs and may be null; the response is read as utf-8 */
	public String httpGet(
			String url,
			ArrayList<NameValuePair<String>> params,
			ArrayList<NameValuePair<String>> headers,
			RequestConfig config)
			throws Throwable {
		long t = System.currentTimeMillis();
		JLogger.info(TAG, "httpGet: " + url);
		// The query string is appended only when encoding yields at least one character, so an
		// empty list leaves the URL unchanged; a '?' is added whatever url already holds.
		if (params != null) {
			String paramsString = encodeParams(params);
			if (paramsString.length() > 0) {
				url = url + "?" + paramsString;
			}
		}
		HttpURLConnection conn = openConnection(url, config);
		// Headers must be set before connect(), because HttpURLConnection rejects request
		// properties once it is connected.
		if (headers != null) {
			for (NameValuePair<String> header : headers) {
				conn.setRequestProperty(header.name, header.value);
			}
		}
		conn.connect();
		int status = conn.getResponseCode();
		// Only 200 counts as success here; any other status, including other 2xx codes, goes to
		// the error branch.
		if (status == HttpURLConnection.HTTP_OK) {
			StringBuilder response = new StringBuilder();
			BufferedReader reader = null;
			try {
				reader = new BufferedReader(new InputStreamReader(conn.getInputStream(), Charset.forName("utf-8")));
				String line;
				while ((line = reader.readLine()) != null) {
					// Lines are rejoined with '\n' and no trailing newline, so "\r\n" endings in
					// the body come back as '\n'.
					if (response.length() > 0) {
						response.append('\n');
					}
					response.append(line);
				}
			} finally {
				closeQuietly(reader);
				conn.disconnect();
			}
			String ret = response.toString();
			JLogger.info("NetworkHelper", "use time: " + (System.currentTimeMillis() - t));
			return ret;
		} else {
			StringBuilder response = new StringBuilder();
			InputStream es = conn.getErrorStream();
			// A missing error stream is replaced with an empty one, so the error text is then
			// empty but the status is still reported.
			BufferedReader reader = new BufferedReader(new InputStreamReader(es != null ? es : new ByteArrayInputStream(new byte[0]), Charset.forName("utf-8")));
			String line;
			while ((line = reader.readLine()) != null) {
				if (response.length() > 0) {
					response.append('\n');
				}
				response.append(line);
			}
			reader.close();
			conn.disconnect();
			HashMap<String, Object> error = new HashMap<String, Object>();
			error.put("error", response.toString());
			error.put("status", status);
			// The message is the JSON form of {error: body text, status: code}; for example, a 404
			// with body "nf" gives error "nf" and status 404.
			throw new Throwable(new JsonSerializer().toJson(error));
		}
	}

	// Single-file overload: a String value is kept only when that path exists, and a byte[] only
	// when it is non-empty. Any other value is dropped, and with no file left the request falls
	// back to a url-encoded form POST.
	public <T> String postForResponse(String url, ArrayList<NameValuePair<String>> params, NameValuePair<T> file, ArrayList<NameValuePair<String>> headers, int fixedLength, RequestConfig config) {
		ArrayList<NameValuePair<T>> files = new ArrayList<NameValuePair<T>>();
		if ((file != null) && (file.value != null)) {
			if (file.value instanceof String) {
				File f = new File((String) file.value);
				if (f.exists()) {
					files.add(file);
				}
			} else if (file.value instanceof byte[]) {
				byte[] bytes = (byte[]) file.value;
				if (bytes.length > 0) {
					files.add(file);
				}
			}
		}
		return postForResponse(url, params, files, headers, fixedLength, config);
	}

	public <T> String postForResponse(String url, ArrayList<NameValuePair<String>> params, NameValuePair<T> file, ArrayList<NameValuePair<String>> headers, RequestConfig config) {
		// Passes fixedLength 0, which makes httpPost turn on chunked streaming with the default
		// chunk size for multipart uploads.
		return postForResponse(url, params, file, headers, 0, config);
	}

	public <T> String postForResponse(String url, ArrayList<NameValuePair<String>> params, ArrayList<NameValuePair<T>> files, ArrayList<NameValuePair<String>> headers, int fixedLength, RequestConfig config) {
		HashMap<String, Object> map = new HashMap<String, Object>();
		ResponseCollector collector = new ResponseCollector(map);
		// ResponseCollector stores a 2xx body under "resp" and throws for any other status, so a
		// normal return finds the body in the map.
		httpPost(url, params, files, headers, fixedLength, collector, config);
		return (String) map.get("resp");
	}

	/** return file absolute path */
	public String download(
			Context context,
			String url,
			String basePath,
			boolean cache,
			RequestConfig config)
			throws Throwable {
		long t = System.currentTimeMillis();
		JLogger.info(TAG, "downloading: " + url + ",cacheFolder:" + basePath);
		// This first cache check uses only the URL-derived name, so a hit avoids opening a
		// connection at all; files saved under a header-derived name are found only by the second
		// check, after connecting.
		if (cache) {
			String fileName = UrlUtils.urlToFileName(url);
			File f = new File(basePath, fileName);
			if (cache && f.exists()) {
				JLogger.info("NetworkHelper", "use time: " + (System.currentTimeMillis() - t));
				return f.getAbsolutePath();
			}
		}

		HttpURLConnection conn = openConnection(url, config);
		conn.connect();
		int status = conn.getResponseCode();
		if (status != HttpURLConnection.HTTP_OK) {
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
			conn.disconnect();
			HashMap<String, Object> error = new HashMap<String, Object>();
			error.put("error", response.toString());
			error.put("status", status);
			throw new Throwable(new JsonSerializer().toJson(error));
		}

		// according to Content-Disposition
		String fileName = null;
		Map<String, List<String>> headers = conn.getHeaderFields();
		if (headers != null) {
			List<String> list = headers.get("Content-Disposition");
			if ((list != null) && (list.size() > 0)) {
				String h = list.get(0);
				String[] ss = h.split(";");
				// Every filename parameter is examined and the last non-empty one wins;
				// surrounding quotes are stripped, e.g. filename="a.png" gives a.png.
				for (String e : ss) {
					if (e.trim().startsWith("filename")) {
						fileName = e.split("=", 2)[1];
						if ((fileName.length() > 1) && fileName.startsWith("\"") && fileName.endsWith("\"")) {
							fileName = fileName.substring(1, fileName.length() - 1);
						}
						// keep the server-supplied name inside the cache folder
						fileName = new File(fileName).getName();
						// An empty result, e.g. from filename="", leaves the name null so that the
						// URL-based fallback runs.
						if (fileName.length() == 0) {
							fileName = null;
						}
					}
				}
			}
		}
		// The fallback name is the URL-derived name plus an extension, and the extension is added
		// only when a Content-Type header is present.
		if (fileName == null) {
			// Content-Type
			fileName = UrlUtils.urlToFileName(url);
			if (headers != null) {
				List<String> list = headers.get("Content-Type");
				if ((list != null) && (list.size() > 0)) {
					String h = list.get(0);
					if (h == null) {
						h = "";
					} else {
						h = h.trim();
					}
					if (h.startsWith("image/")) {
						String ext = h.substring(6);
						if ("jpeg".equals(ext)) {
							ext = "jpg";
						}
						fileName += "." + ext;
					} else {
						// according to url
						String ext = null;
						// Otherwise the extension comes from the last path segment when its dot is
						// not the first character and the part from the dot on is under 10 chars.
						// For example, "photo.webp" has its dot at 5 and 10-5=5, so ".webp" is
						// added.
						int idx = url.lastIndexOf('/');
						if (idx > 0) {
							ext = url.substring(idx + 1);
						}
						if ((ext != null) && (ext.length() > 0)) {
							idx = ext.lastIndexOf('.');
							if ((idx > 0) && ((ext.length() - idx) < 10)) {
								fileName += ext.substring(idx);
							}
						}
					}
				}
			}
		}

		File f = new File(basePath, fileName);
		// Second cache check, using the final name; on a hit the response that is already open is
		// dropped unread.
		if (cache && f.exists()) {
			conn.disconnect();
			JLogger.info("NetworkHelper", "use time: " + (System.currentTimeMillis() - t));
			return f.getAbsolutePath();
		}

		// The parent folder is created on demand and any old file is removed before writing, so a
		// download that is not served from cache replaces the old copy.
		if (!f.getParentFile().exists()) {
			f.getParentFile().mkdirs();
		}
		if (f.exists()) {
			f.delete();
		}
		InputStream is = null;
		FileOutputStream fos = null;
		try {
			is = conn.getInputStream();
			fos = new FileOutputStream(f);
			byte[] buf = new byte[1024];
			int len;
			while ((len = is.read(buf)) > 0) {
				fos.write(buf, 0, len);
			}
			fos.flush();
			is.close();
			fos.close();
		} catch (Throwable throwable) {
			closeQuietly(fos);
			closeQuietly(is);
			conn.disconnect();
			if (f.exists()) {
				f.delete();
			}
			throw throwable;
		}
		conn.disconnect();
		JLogger.warn("NetworkHelper", "use time: " + (System.currentTimeMillis() - t));
		return f.getAbsolutePath();
	}

	// Declares no checked exceptions: every failure, including a non-2xx status raised by the
	// callback, escapes through sneakyThrow with its original type. The callback gets the
	// connection after the body is sent and must finish reading before it returns, since the
	// connection is disconnected right after.
	public <T> void httpPost(
			String url,
			ArrayList<NameValuePair<String>> params,
			ArrayList<NameValuePair<T>> files,
			ArrayList<NameValuePair<String>> headers,
			int fixedLength,
			ResponseCallback callback,
			RequestConfig config) {
		try {
			long t = System.currentTimeMillis();
			JLogger.warn(TAG, "httpPost: " + url);
			HttpURLConnection conn = openConnection(url, config);
			// Enabling output makes HttpURLConnection send POST instead of its default GET.
			conn.setDoOutput(true);

			RequestBody body;
			if ((files != null) && (files.size() > 0)) {
				body = buildMultipartBody(conn, url, params, files);
				// Multipart bodies stream in chunks when fixedLength is 0 or more, and 0 picks the
				// default chunk size; a negative value leaves streaming off, so the whole body is
				// buffered first. Form bodies always use fixed-length streaming with the length
				// the body reports.
				if (fixedLength >= 0) {
					conn.setChunkedStreamingMode(fixedLength);
				}
			} else {
				body = buildFormBody(conn, url, params);
				conn.setFixedLengthStreamingMode((int) body.length());
			}
			// Caller headers are applied after the body builder has set Content-Type, so a
			// Content-Type supplied by the caller replaces it.
			if (headers != null) {
				for (NameValuePair<String> header : headers) {
					conn.setRequestProperty(header.name, header.value);
				}
			}
			conn.connect();

			OutputStream os = null;
			InputStream contentStream = null;
			try {
				os = conn.getOutputStream();
				contentStream = body.openStream();
				// The body is copied in 64 KB chunks; streams are closed normally on success and
				// closed quietly on failure before the error is rethrown.
				byte[] b = new byte[64 * 1024];
				int n;
				while ((n = contentStream.read(b)) > 0) {
					os.write(b, 0, n);
				}
				os.flush();
				contentStream.close();
				os.close();
			} catch (Throwable e) {
				closeQuietly(contentStream);
				closeQuietly(os);
				conn.disconnect();
				throw e;
			}

			try {
				if (callback != null) {
					callback.onResponse(conn);
				}
			} finally {
				conn.disconnect();
			}
			JLogger.warn("NetworkHelper", "use time: " + (System.currentTimeMillis() - t));
		} catch (Throwable throwable) {
			// Checked exceptions from URL parsing, I/O or TLS setup are rethrown as they are, not
			// wrapped.
			throw sneakyThrow(throwable);
		}
	}

	/** rethrows any throwable without declaring it */
	@SuppressWarnings("unchecked")
	private static <E extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws E {
		// E is inferred as RuntimeException at each call site, so the unchecked cast lets a
		// checked Throwable through. The RuntimeException return type lets callers write throw
		// sneakyThrow(...) as a statement that ends the path.
		throw (E) throwable;
	}

	// Only IOException is caught, and it is swallowed so that cleanup never hides the error
	// already being handled.
	private static void closeQuietly(Closeable c) {
		if (c != null) {
			try {
				c.close();
			} catch (IOException ignored) {
			}
		}
	}

	// Returns the connection without connecting it, so callers can still set the method, headers
	// and streaming mode before calling connect().
	private HttpURLConnection openConnection(String url, RequestConfig config) throws Throwable {
		URL u = new URL(url);
		HttpURLConnection conn = (HttpURLConnection) u.openConnection();

		// PATCH support
		String fieldName;
		boolean isStaticField;
		Object o = null;
		// Lookup failures are swallowed: if neither array is found, o stays null and the permitted
		// methods are left as they are.
		try {
			o = Reflect.getField(conn, "methodTokens");
		} catch (Throwable e) {
		}
		if (o == null) {
			try {
				o = Reflect.getStaticField("HttpURLConnection", "PERMITTED_USER_METHODS");
			} catch (Throwable e) {
			}
			fieldName = "PERMITTED_USER_METHODS";
			isStaticField = true;
		} else {
			fieldName = "methodTokens";
			isStaticField = false;
		}
		// PATCH is appended only when it is missing, so repeated calls do not grow the array; when
		// the static field is used, the change applies to all later connections in the process.
		if ((o != null) && !Arrays.asList((String[]) o).contains("PATCH")) {
			String[] ss = (String[]) o;
			String[] ss2 = new String[ss.length + 1];
			System.arraycopy(ss, 0, ss2, 0, ss.length);
			ss2[ss.length] = "PATCH";
			if (isStaticField) {
				Reflect.setStaticField("HttpURLConnection", fieldName, (Object) ss2);
			} else {
				Reflect.setField((Object) conn, fieldName, (Object) ss2);
			}
		}

		// On SDK levels below 8, keep-alive is turned off for the whole process through the
		// http.keepAlive system property.
		if (Build.VERSION.SDK_INT < 8) {
			System.setProperty("http.keepAlive", "false");
		}

		// Each HTTPS request gets a new TLS context, built with a KeyStoreTrustManager over a null
		// KeyStore, plus Apache's strict hostname verifier.
		if (conn instanceof HttpsURLConnection) {
			X509HostnameVerifier hostnameVerifier = SSLSocketFactory.STRICT_HOSTNAME_VERIFIER;
			HttpsURLConnection httpsConn = (HttpsURLConnection) conn;
			SSLContext sslContext = SSLContext.getInstance("TLS");
			TrustManager[] trustManagers = new TrustManager[]{new KeyStoreTrustManager((KeyStore) null)};
			sslContext.init(null, trustManagers, new SecureRandom());
			httpsConn.setSSLSocketFactory(sslContext.getSocketFactory());
			httpsConn.setHostnameVerifier(hostnameVerifier);
		}

		// A non-null config replaces both static defaults even when its own values are 0, and any
		// value of 0 or less keeps the connection's default. For example, a null config with
		// connectTimeout 5000 and readTimeout 0 sets only the connect timeout.
		int t = config == null ? connectTimeout : config.connectTimeout;
		if (t > 0) {
			conn.setConnectTimeout(t);
		}
		t = config == null ? readTimeout : config.readTimeout;
		if (t > 0) {
			conn.setReadTimeout(t);
		}

		return conn;
	}

	// Each pair becomes name=value after UTF-8 URL encoding, and pairs are joined by '&'; a null
	// value gives "name=" with nothing after it, and an empty list gives an empty string.
	private String encodeParams(ArrayList<NameValuePair<String>> params) throws UnsupportedEncodingException {
		StringBuilder sb = new StringBuilder();
		for (NameValuePair<String> param : params) {
			String key = UrlUtils.urlEncode(param.name, "utf-8");
			String value = (param.value != null) ? UrlUtils.urlEncode(param.value, "utf-8") : "";
			if (sb.length() > 0) {
				sb.append('&');
			}
			sb.append(key).append('=').append(value);
		}
		return sb.toString();
	}

	private TextBuilder buildFormBody(HttpURLConnection conn, String url, ArrayList<NameValuePair<String>> params) throws UnsupportedEncodingException {
		conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");

		TextBuilder tb = new TextBuilder();
		if (params != null) {
			tb.append(encodeParams(params));
		}
		return tb;
	}

    // Layout: one text part holding every form field; then, for each file, a header part, the
    // content part and a CRLF; then the closing --boundary--. A random UUID boundary makes a clash
    // with field or file content unlikely.
    private <T> RequestBody buildMultipartBody(HttpURLConnection conn, String url, ArrayList<NameValuePair<String>> params, ArrayList<NameValuePair<T>> files) throws IOException {
		String boundary = UUID.randomUUID().toString();
		conn.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);

		MultipartBody mb = new MultipartBody();
		TextBuilder tb = new TextBuilder();
		if (params != null) {
			for (NameValuePair<String> param : params) {
				String key = param.name;
				String value = param.value;
				tb.append("--").append(boundary).append("\r\n");
				tb.append("Content-Disposition: form-data; name=\"").append(key).append("\"\r\n\r\n");
				tb.append(value).append("\r\n");
			}
		}
		mb.add(tb);

		for (NameValuePair<T> file : files) {
			tb = new TextBuilder();
			T obj = file.value;
			// Byte-array uploads have no name of their own, so the current time in milliseconds is
			// used as the filename.
			String fileName = String.valueOf(System.currentTimeMillis());
			if (obj instanceof String) {
				File f = new File((String) obj);
				fileName = f.getName();
			}
			tb.append("--").append(boundary).append("\r\n");
			tb.append("Content-Disposition: form-data; name=\"").append(file.name).append("\"; filename=\"").append(fileName).append("\"\r\n");

			String contentType = null;
			if (obj instanceof String) {
				// The content type comes first from the file name map, then from a jpg, jpeg, png
				// or gif suffix (matched case-insensitively and without the dot), then by sniffing
				// the file's first bytes, with application/octet-stream as the last resort.
				FileNameMap fileNameMap = URLConnection.getFileNameMap();
				String f = (String) obj;
				contentType = fileNameMap.getContentTypeFor(f);
				if ((contentType == null) || (contentType.length() <= 0)) {
					if (f.toLowerCase().endsWith("jpg") || f.toLowerCase().endsWith("jpeg")) {
						contentType = "image/jpeg";
					} else if (f.toLowerCase().endsWith("png")) {
						contentType = "image/png";
					} else if (f.toLowerCase().endsWith("gif")) {
						contentType = "image/gif";
					} else {
						FileInputStream is = new FileInputStream(f);
						// The BufferedInputStream wrapper is needed because
						// guessContentTypeFromStream only inspects streams that support mark and
						// reset; ByteArrayInputStream below supports them on its own.
						contentType = URLConnection.guessContentTypeFromStream(new BufferedInputStream(is));
						is.close();
						if ((contentType == null) || (contentType.length() <= 0)) {
							contentType = "application/octet-stream";
						}
					}
				}
			} else if (obj instanceof byte[]) {
				ByteArrayInputStream is = new ByteArrayInputStream((byte[]) obj);
				contentType = URLConnection.guessContentTypeFromStream(is);
				is.close();
				if ((contentType == null) || (contentType.length() <= 0)) {
					contentType = "application/octet-stream";
				}
			}
			if (!TextUtils.isEmpty(contentType)) {
				tb.append("Content-Type: ").append(contentType).append("\r\n\r\n");
			}
			mb.add(tb);

			// The ContentPart carries the raw file or bytes, and the CRLF added after it ends the
			// part before the next boundary.
			ContentPart cp = new ContentPart();
			if (obj instanceof String) {
				cp.setFile((String) obj);
			} else if (obj instanceof byte[]) {
				cp.setBytes((byte[]) obj);
			}
			mb.add(cp);
			tb = new TextBuilder();
			tb.append("\r\n");
			mb.add(tb);
		}

		TextBuilder tb2 = new TextBuilder();
		tb2.append("--").append(boundary).append("--\r\n");
		mb.add(tb2);
		return mb;
	}

}
