/*
 * Sends HTTP requests with Apache HttpClient, creating a new DefaultHttpClient for each call and
 * shutting its connection manager down afterwards. postFormWithHeaders keeps a session: Set-Cookie
 * values from each response are folded into the static cookie field, and every later post from any
 * instance sends that field as the Cookie header. postForm is the fixed 60-second variant, and
 * httpGet returns a body or null without throwing.
 */
package com.dalneto.zhongkedai.network;

import com.qualerix.filter.Logger;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;

/**
 * http请求
 * 
 * @ClassName: HttpHelper
 * 
 */
public class HttpHelper {

	/**
	 * Shared across all instances and threads. It holds name=value pairs joined by "; ", with each
	 * cookie's attributes after its first semicolon dropped.
	 */
	public static String cookie;

	/**
	 * post请求，参数为NameValuePair 超时60s
	 * 
	 * @param uri
	 * @param datas
	 * @return
	 * @throws ClientProtocolException
	 * @throws IOException
	 * @throws Exception
	 */
	public String postForm(String uri, List<NameValuePair> datas)
			throws ClientProtocolException, IOException, Exception {
		return postFormWithHeaders(uri, datas, null, 60000, "UTF-8");
	}

	/**
	 * post请求，参数为NameValuePair
	 * 
	 * @param uri
	 * @param datas
	 * @param headers
	 * @param connectTimeOut
	 * @param charsetName
	 * @return
	 * @throws ClientProtocolException
	 * @throws IOException
	 * @throws Exception
	 */
	public String postFormWithHeaders(String uri, List<NameValuePair> datas,
			ArrayList<HashMap<String, String>> headers, int connectTimeOut,
			String charsetName) throws ClientProtocolException, IOException,
			Exception {
		HttpClient client = new DefaultHttpClient();
		HttpPost request = new HttpPost(uri);
		if (cookie != null && !"".equals(cookie)) {
			request.setHeader("Cookie", cookie);
		}
		if (headers != null) {
			// Each map must hold "Name" and "Value" keys, because a missing one makes toString
			// throw a NullPointerException.
			for (HashMap<String, String> map : headers) {
				request.setHeader(map.get("Name").toString(), map.get("Value")
						.toString());
			}
		}
		if (datas != null) {
			UrlEncodedFormEntity ur = new UrlEncodedFormEntity(datas, "utf8");
			request.setEntity(ur);
		}
		// The timeout is halved for both the connect and the socket timeout, so the 60000 passed
		// by postForm gives 30000 ms each.
		request.getParams().setParameter("http.connection.timeout",
				connectTimeOut / 2);
		request.getParams().setParameter("http.socket.timeout",
				connectTimeOut / 2);

		try {
		HttpResponse response = client.execute(request);
		ArrayList<String> cookiesHeader = new ArrayList<String>();
		int statusCode = response.getStatusLine().getStatusCode();
		HttpEntity entity = response.getEntity();
		String content = "";

		// 获取请求返回的cookie
		Header[] hds = response.getHeaders("set-cookie");
		// Set-Cookie headers replace the stored cookie rather than merging with it. For the
		// headers "a=1; Path=/" and "b=2" the field becomes "a=1; b=2", and a response with no
		// Set-Cookie keeps the old value.
		for (int i = 0; i < hds.length; i++) {
			cookiesHeader.add(hds[i].getValue());
			String ck = cookiesHeader.get(i);
			int end = ck.indexOf(";");
			cookie = (i > 0 ? cookie + "; " : "") + (end >= 0 ? ck.substring(0, end) : ck);
		}
		// A non-200 status or a missing entity returns an empty string rather than null, without
		// throwing.
		if (statusCode == 200 && entity != null) {
			content = EntityUtils.toString(entity, "utf8");
			client.getConnectionManager().shutdown();
			request.abort();
		} else {
			client.getConnectionManager().shutdown();
			request.abort();
		}
		return content;
		} finally {
			client.getConnectionManager().shutdown();
		}
	}

	/**
	 * GET请求获取的是String类型的json和其他数据
	 * 
	 * @param httpUrl
	 *            请求路径
	 * @return 参数
	 * */
	public String httpGet(String httpUrl) {
		// Stays null on a non-200 status or on any exception, because errors are only logged.
		String strResult = null;
		// 建立HttpGet对象
		HttpGet httpRequest = new HttpGet(httpUrl);
		HttpClient client = new DefaultHttpClient();
		try {
			// 发送请求，并得到响应
			HttpResponse httpResponse = client.execute(httpRequest);
			// 取得HTTP response的实体
			HttpEntity entity = httpResponse.getEntity();
			Logger.info("aaaaaaaaaaaaaa=="
					+ httpResponse.getStatusLine().getStatusCode());
			// 若状态码为200 ok
			if (httpResponse.getStatusLine().getStatusCode() == 200) {
				// 取出响应字符串
				strResult = EntityUtils.toString(entity);
				client.getConnectionManager().shutdown();
				httpRequest.abort();
			} else {
				Logger.info("请求错误");
			}
		} catch (Exception e) {
			// 请求错误
			Logger.info("请求错误: " + e.getMessage());
		} finally {
			client.getConnectionManager().shutdown();
		}
		return strResult;
	}
}
