/*
 * Builds and lazily shares one Apache HttpClient for the request code: a thread-safe pooled
 * connection manager with plain HTTP on port 80 and HTTPS on 443, HTTP/1.1, UTF-8 content and the
 * ClientRequestInterceptor and ClientResponseInterceptor hooks. getClient creates the shared
 * instance on its first call and returns the same object afterwards. Settings applied to that
 * object, such as the retry handler HttpExecutor sets before each send, therefore affect every
 * later user. GzipResponseEntity decompresses a wrapped body when read, and TrustAllSocketFactory
 * supplies HTTPS sockets from its own TLS context.
 */
package com.dalneto.zhongkedai.rest;

import java.io.IOException;
import java.io.InputStream;
import java.net.Socket;
import java.net.UnknownHostException;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;
import java.util.zip.GZIPInputStream;

import javax.net.ssl.SSLContext;

import org.apache.http.HttpEntity;
import org.apache.http.HttpVersion;
import org.apache.http.conn.params.ConnManagerParams;
import org.apache.http.conn.params.ConnPerRouteBean;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.entity.HttpEntityWrapper;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpProtocolParams;

public class HttpClientFactory {
	private static DefaultHttpClient sharedClient;

	public static DefaultHttpClient createClient() {
		BasicHttpParams params = new BasicHttpParams();
		// Allows up to 28 pooled connections to each host route.
		ConnManagerParams.setMaxConnectionsPerRoute(params,new ConnPerRouteBean(28));
		HttpProtocolParams.setVersion(params, HttpVersion.HTTP_1_1);
		HttpProtocolParams.setContentCharset(params, "UTF-8");
		// 60 s to connect and 120 s between reads are client-wide defaults; HttpExecutor sets its
		// own values on each request, and those take precedence.
		HttpConnectionParams.setConnectionTimeout(params, 60*1000);
		HttpConnectionParams.setSoTimeout(params, 120*1000);

		SchemeRegistry schemeRegistry = new SchemeRegistry();
		schemeRegistry.register(new Scheme("http", PlainSocketFactory
				.getSocketFactory(), 80));
		// If keystore or TLS setup throws, the stack trace is printed and the client is still
		// built with only the http scheme, so https URLs then fail when executed.
		try {
			KeyStore trustStore = KeyStore.getInstance(KeyStore
					.getDefaultType());
			// Loading with a null stream and password yields an empty keystore for the superclass
			// constructor.
			trustStore.load(null, null);
			SSLSocketFactory sf = new TrustAllSocketFactory(trustStore);
			sf.setHostnameVerifier(SSLSocketFactory.BROWSER_COMPATIBLE_HOSTNAME_VERIFIER);
			schemeRegistry.register(new Scheme("https", sf, 443));
		} catch (Exception e) {
			e.printStackTrace();
		}
		ThreadSafeClientConnManager cm = new ThreadSafeClientConnManager(
				params, schemeRegistry);
		DefaultHttpClient client = new DefaultHttpClient(cm, params);

		client.addRequestInterceptor(new ClientRequestInterceptor());
		client.addResponseInterceptor(new ClientResponseInterceptor());

		return client;
	}

	/**
	 * Synchronized so that two threads making the first call at the same time still create only
	 * one client.
	 */
	public synchronized static DefaultHttpClient getClient() {
		if (sharedClient == null) {
			sharedClient = createClient();
		}
		return sharedClient;
	}

	private final static String ACCEPT_ENCODING_HEADER = "Accept-Encoding";

	private final static String GZIP_ENCODING = "gzip";

	/**
	 * GZIP response
	 */
	static class GzipResponseEntity extends HttpEntityWrapper {

		public GzipResponseEntity(final HttpEntity entity) {
			super(entity);
		}

		/**
		 * Reports an unknown length (-1) because the decompressed size differs from the length
		 * declared by the wrapped entity; each getContent call wraps a fresh stream from the inner
		 * entity.
		 */
		@Override
		public long getContentLength() {
			return -1;
		}

		@Override
		public InputStream getContent() throws IOException {
			final InputStream wrappedin = wrappedEntity.getContent();
			return new GZIPInputStream(wrappedin);
		}

	}

	public static class TrustAllSocketFactory extends SSLSocketFactory {
		/**
		 * Initialized with null key managers, trust managers and random source, so the provider's
		 * defaults apply; both createSocket overrides take their sockets from this context instead
		 * of the superclass's.
		 */
		SSLContext sslContext = SSLContext.getInstance("TLS");

		public TrustAllSocketFactory(KeyStore truststore)
				throws NoSuchAlgorithmException, KeyManagementException,
				KeyStoreException, UnrecoverableKeyException {
			super(truststore);

			sslContext.init(null, null, null);
		}

		@Override
		public Socket createSocket(Socket socket, String host, int port,
				boolean autoClose) throws IOException, UnknownHostException {
			return sslContext.getSocketFactory().createSocket(socket, host,
					port, autoClose);
		}

		@Override
		public Socket createSocket() throws IOException {
			return sslContext.getSocketFactory().createSocket();
		}
	}
}
