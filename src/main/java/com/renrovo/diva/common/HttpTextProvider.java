package com.renrovo.diva.common;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Fetches a URL with HTTP GET. A 2xx answer gives its body as UTF-8 text; any other status or an
 * I/O failure gives no value.
 */
public class HttpTextProvider implements IContentProvider<String> {

	@Override
	public Exceptional<String> getContent(String url) {
		HttpURLConnection connection = null;
		try {
			connection = (HttpURLConnection) new URL(url).openConnection();
			int status = connection.getResponseCode();
			if (status < 200 || status > 299) {
				return Exceptional.failure(new IOException("HTTP " + status + " for " + url));
			}
			try (InputStream body = connection.getInputStream()) {
				return Exceptional.of(Streams.readAllText(body));
			}
		} catch (IOException e) {
			return Exceptional.failure(e);
		} finally {
			if (connection != null) {
				connection.disconnect();
			}
		}
	}
}
