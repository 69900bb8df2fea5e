/*
 * Builds and sends one HTTP request from a URL, a RequestMethod and the accumulated parameters and
 * optional file, then returns the response body. Both execute and executeForStream go through
 * buildRequest and then sendRequest on the client shared through HttpClientFactory; execute also
 * reads the stream into a string. GET puts URL-encoded parameters in the query string. POST sorts
 * the parameters by name, appends a chkval computed from their concatenated values and sends them
 * as a UTF-8 form. POST_FILE writes a multipart body by hand. The status code and reason phrase of
 * the latest send are kept in fields.
 */
package com.dalneto.zhongkedai.rest;

import android.net.Proxy;
import android.text.TextUtils;
import android.webkit.CookieManager;

import com.talvelor.Des3;
import com.talvelor.LockTool;
import com.dalneto.zhongkedai.utils.net.ApiUrls;
import com.dalneto.zhongkedai.utils.AppLog;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpHost;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.CookieStore;
import org.apache.http.client.HttpRequestRetryHandler;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.conn.params.ConnRoutePNames;
import org.apache.http.cookie.Cookie;
import org.apache.http.entity.BufferedHttpEntity;
import org.apache.http.entity.ByteArrayEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.protocol.HTTP;

public class HttpExecutor {

	/**
	 * BOUNDARY_LINE opens each multipart part and BOUNDARY_END closes the body, so this value must
	 * not occur inside any parameter value or file content.
	 */
	public static final String BOUNDARY = "7cd4a6d158c";
	public static final String BOUNDARY_LINE = "--" + BOUNDARY;
	public static final String BOUNDARY_END = "--" + BOUNDARY + "--";
	public static final String MULTIPART_CONTENT_TYPE = "multipart/form-data";

	private final String url;
	private final RequestMethod method;
	/**
	 * Holds parameters in the order they were added until a POST build sorts them in place and
	 * appends chkval; getParams returns this same list, so callers see those changes.
	 */
	private final ArrayList<NameValuePair> params;
	private final ArrayList<NameValuePair> headers;
	private HttpHost proxyHost;
	private BasicHttpParams httpParams;
	private int statusCode;
	private String reasonPhrase;
	/**
	 * One handler per executor; sendRequest installs it on the shared client before every send.
	 */
	HttpRequestRetryHandler retryHandler = new RetryHandler(this);

	public HttpExecutor(String url, RequestMethod method, boolean needProxy) {
		this.url = url;
		this.method = method;

		this.params = new ArrayList<NameValuePair>();
		this.headers = new ArrayList<NameValuePair>();

		httpParams = new BasicHttpParams();
		HttpConnectionParams.setConnectionTimeout(httpParams, 30 * 1000);
		HttpConnectionParams.setSoTimeout(httpParams, 2 * 60 * 1000);

		// Reads the system default proxy host and port; ApiRequest always passes false, so only
		// code constructing HttpExecutor directly reaches this branch.
		if (needProxy) {
			String proxyHost = Proxy.getDefaultHost();
			int port = Proxy.getDefaultPort();
			this.proxyHost = new HttpHost(proxyHost, port);
			httpParams.setParameter(ConnRoutePNames.DEFAULT_PROXY, this.proxyHost);
		}
	}

	/**
	 * Returns "" when no request could be built, null when the status is not 200, and the body
	 * text otherwise; exceptions thrown while sending propagate to the caller.
	 */
	public String execute() throws Exception {
		String response = "";
		HttpUriRequest request = buildRequest();
		if (request == null) {
			response = "";
		} else {
			response = null;
			InputStream is = sendRequest(request);
			if (is != null) {
				response = readStream(is);
				is.close();
			}

			// Every response body is logged only when either debug flag is on.
			if (ApiUrls.autoDismissEnabled || ServerUrl.debugMode) {
				AppLog.error("rest", "" + response);
			}

		}
		return response;
	}

	/**
	 * The caller owns the returned stream and must close it; null means no request was built or
	 * the status was not 200.
	 */
	public InputStream executeForStream() throws Exception {
		HttpUriRequest request = buildRequest();
		if (request == null) {
			return null;
		}

		return sendRequest(request);
	}

	public String getReasonPhrase2() {
		return reasonPhrase;
	}

	public int getStatusCode2() {
		return statusCode;
	}

	public void addParam(String key, String value) {
		params.add(new BasicNameValuePair(key, value));
	}

	public void addHeader(String key, String value) {
		headers.add(new BasicNameValuePair(key, value));
	}

	private String fileName;
	private byte[] fileData;

	public void setFile(String name, byte[] buffer) {
		fileName = name;
		fileData = buffer;
	}

	/**
	 * Returns null for a method with no case, or when anything thrown while building is caught and
	 * printed.
	 */
	private HttpUriRequest buildRequest() throws UnsupportedEncodingException {
		HttpUriRequest request = null;
		try {
			switch (method) {
			case GET: {
				String paramString = "";
				// Example: parameters a=1 and b="x y" give "?a=1&b=x+y"; the length check tells
				// the first pair from the later ones, because before the first pair the string
				// holds only "?".
				if (!params.isEmpty()) {
					paramString += "?";
					for (NameValuePair param : params) {
						String paramStr = param.getName() + "=" + URLEncoder.encode(param.getValue());
						if (paramString.length() > 1) {
							paramString += "&" + paramStr;
						} else {
							paramString += paramStr;
						}
					}
				}
				if (ApiUrls.autoDismissEnabled || ServerUrl.debugMode) {
					AppLog.error("rest", "debug-get:" + url + paramString);
				}
				request = new HttpGet(url + paramString);

				break;
			}
			case POST: {
				// This query string only feeds the debug log; the request body is the form entity
				// built below.
				String paramString = "";
				String chkval = null;
				String chkvaluevalue = "";
				// Sorting by name fixes the order of the values that make up the chkval input, so
				// the same parameters give the same check value in whatever order they were added.
				Collections.sort(this.params, new ParamNameComparator(this));
				if (!params.isEmpty()) {
					paramString += "?";
					for (NameValuePair param : params) {
						// Pairs with a null value are left out of both the check string and the
						// logged query, but they stay in params and so still reach the form
						// entity.
						if(param.getValue()!=null){
							chkvaluevalue+=param.getValue();
						
						String paramStr = param.getName() + "=" + URLEncoder.encode(param.getValue());
						if (paramString.length() > 1) {
							paramString += "&" + paramStr;
						} else {
							paramString += paramStr;
						}
						}
					}

				}
				// 对排序后的参数值拼接串生成校验值 chkval
				if (!TextUtils.isEmpty(chkvaluevalue)) {
					// Example: sorted parameters a=1 and b=2 give the input "12"; the result is
					// added both as a real chkval form parameter and to the logged query string.
					LockTool insta = new LockTool();
					chkval = insta.getLockReslt(chkvaluevalue);
					this.params.add(new BasicNameValuePair("chkval", chkval));
					paramString += "&chkval=" + chkval;
				}
				if (ApiUrls.autoDismissEnabled || ServerUrl.debugMode) {
					AppLog.error("rest", "debug-post:" + url + paramString);
					try {
						// Runs only in debug mode; a decode failure is printed and otherwise
						// ignored.
						AppLog.error("rest", "chkvalue==>>" + Des3.decode(chkval));
					} catch (Exception e) {
						e.printStackTrace();
					}
				}

				HttpPost postRequest = new HttpPost(url);
				request = postRequest;
				if (!params.isEmpty()) {
					// With no parameters the POST goes out with no body.
					postRequest.setEntity(new UrlEncodedFormEntity(params, HTTP.UTF_8));
				}
				break;
			}
			case POST_FILE: {

				if (ApiUrls.autoDismissEnabled || ServerUrl.debugMode) {
					AppLog.error("rest", "debug-postfile:" + url);
				}

				HttpPost postFileRequest = new HttpPost(url);
				request = postFileRequest;

				try {
					// Starts with a 50 KB buffer, which grows as needed.
					ByteArrayOutputStream baos = new ByteArrayOutputStream(50 * 1024);
					// Without file data the body stays empty and no multipart Content-Type is set,
					// so the parameters are not sent either.
					if (fileData != null) {
						writeParams(baos, params);
						// Parameter parts come first, then the file part, which also writes the
						// closing boundary.
						postFileRequest.setHeader("Content-Type", MULTIPART_CONTENT_TYPE + "; boundary=" + BOUNDARY);
						writeFile(baos, fileName, fileData);
					}

					byte[] sendBuffer = baos.toByteArray();
					baos.close();

					ByteArrayEntity entity = new ByteArrayEntity(sendBuffer);
					postFileRequest.setEntity(entity);
				} catch (Exception e) {
					// A write failure is printed and the request is still returned, without an
					// entity.
					e.printStackTrace();
				}

				break;
			}
			default: {
				request = null;
				break;

			}
			}
		} catch (Exception e) {
			e.printStackTrace();
			request = null;
		}

		return request;
	}

	/**
	 * Sets a 5 s connect and 5 min read timeout on the request itself, so these replace the client
	 * defaults for this call.
	 */
	private InputStream sendRequest(HttpUriRequest request) throws Exception {
		InputStream is = null;

		DefaultHttpClient httpClient = HttpClientFactory.getClient();
		httpClient.setHttpRequestRetryHandler(retryHandler);
		BasicHttpParams httpParams = new BasicHttpParams();
		HttpConnectionParams.setConnectionTimeout(httpParams, 5000);
		HttpConnectionParams.setSoTimeout(httpParams, 5 * 60 * 1000);
		request.setParams(httpParams);

		try {
			HttpResponse response = httpClient.execute(request);

			statusCode = response.getStatusLine().getStatusCode();
			reasonPhrase = response.getStatusLine().getReasonPhrase();

			CookieManager cookieMan = CookieManager.getInstance();
			CookieStore cookieStore = httpClient.getCookieStore();
			List<Cookie> listCookie = cookieStore.getCookies();

			// On 200 the entity is fully buffered in memory, so the stream stays readable after
			// the connection returns to the pool; any other status has its body consumed so the
			// connection can be reused, and null is returned.
			if (statusCode == 200) {
				HttpEntity entity = response.getEntity();
				BufferedHttpEntity b = new BufferedHttpEntity(entity);
				if (b != null) {
					is = b.getContent();
				}
			} else {
				HttpEntity errorEntity = response.getEntity();
				if (errorEntity != null) {
					errorEntity.consumeContent();
				}
				if (ApiUrls.autoDismissEnabled || ServerUrl.debugMode) {
					AppLog.error("rest", "errer connect:" + url + ";====>>" + "code:" + statusCode);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			if (ApiUrls.autoDismissEnabled || ServerUrl.debugMode) {
				AppLog.error("rest", "debug-httprest error_url:" + request.getURI().toString() + ";=====>>" + e.getMessage());
			}

			// Rethrown after logging so that callers of execute and executeForStream see the
			// failure.
			throw e;
		}
		return is;
	}

	/**
	 * Decodes with the platform default charset and appends "\n" after every line, so the result
	 * ends with a newline even when the body did not. It closes the stream itself, and a read
	 * error only cuts the text short.
	 */
	private static String readStream(InputStream inputStream) {
		BufferedReader in = new BufferedReader(new InputStreamReader(inputStream));
		StringBuilder datas = new StringBuilder();

		try {
			String line;
			while ((line = in.readLine()) != null) {
				datas.append(line + "\n");
			}
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			try {
				inputStream.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}

		return datas.toString();
	}

	/**
	 * Each parameter becomes one part: the boundary line, a content-disposition header naming it,
	 * a blank line, then the value and CRLF. The bytes come from the platform default charset.
	 */
	private static void writeParams(OutputStream baos, ArrayList<NameValuePair> params) throws Exception {
		for (int i = 0; i < params.size(); i++) {
			NameValuePair postParam = params.get(i);
			StringBuilder sbItem = new StringBuilder(10);
			sbItem.setLength(0);
			sbItem.append(BOUNDARY_LINE).append("\r\n");
			sbItem.append("content-disposition: form-data; name=\"").append(postParam.getName()).append("\"\r\n\r\n");
			sbItem.append(postParam.getValue()).append("\r\n");
			byte[] sendBuffer = sbItem.toString().getBytes();
			try {
				baos.write(sendBuffer);
			} catch (IOException e2) {
				throw new Exception(e2);
			}
		}
	}

	/**
	 * The part's field name is the given name, while the filename and content type are fixed; the
	 * raw bytes follow, then CRLF and the closing boundary, so this part must be the last one
	 * written.
	 */
	private static void writeFile(OutputStream baos, String name, byte[] buffer) throws Exception {

		StringBuilder sbItemB = new StringBuilder();
		sbItemB.append(BOUNDARY_LINE).append("\r\n");
		sbItemB.append("Content-Disposition: form-data; name=\"" + name + "\"; filename=\"").append("news_image").append("\"\r\n");
		sbItemB.append("Content-Type: ").append("image/jpg").append("\r\n\r\n");
		byte[] dataB = sbItemB.toString().getBytes();
		BufferedInputStream ins = null;

		try {
			ins = null;
			baos.write(dataB);
			baos.write(buffer);
			baos.write("\r\n".getBytes());
			baos.write(BOUNDARY_END.getBytes());
		} catch (IOException e2) {
			throw new Exception(e2);
		} finally {
			if (ins != null) {
				try {
					ins.close();
				} catch (IOException e) {
					throw new Exception(e);
				}
			}
		}
	}

	public ArrayList<NameValuePair> getParams() {
		return this.params;
	}

}
