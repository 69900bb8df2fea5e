/*
 * Builds form posts for account operations and runs each one on a new background thread through
 * RequestTask. The parsed outcome is reported to the caller's Handler as an empty message code.
 * The worker thread stores the parsed result in the message or rsaBean field before it sends the
 * code, so the handler side should read it through the getters only after receiving 300, 100 or
 * 500. Code 400 reports a network or parse failure.
 */
package com.dalneto.zhongkedai.network;

import android.os.Handler;

import com.dalneto.zhongkedai.model.Message;
import com.dalneto.zhongkedai.model.RSABean;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

public class AccountRequester {

	public Message getMessage() {
		return message;
	}

	public void setMessage(Message message) {
		this.message = message;
	}

	public RSABean getRsaBean() {
		return rsaBean;
	}

	public void setRsaBean(RSABean rsaBean) {
		this.rsaBean = rsaBean;
	}

	private RSABean rsaBean;
	private Message message;
	/**
	 * Receives only empty messages, so the what code is the whole signal. RequestTask also reaches
	 * this field directly to report failures.
	 */
	Handler handler;

	public AccountRequester(Handler handler) {
		this.handler = handler;
	}

	public void postWithoutParams(String url) {
		List<NameValuePair> postData = new ArrayList<NameValuePair>();
		postInBackground(url, postData);
	}

	public void changePassword(String url, Long id, String oldpass,
			String newpass) {
		List<NameValuePair> postData = new ArrayList<NameValuePair>();
		// The id is turned into text by concatenation, so a null id posts the word "null".
		postData.add(new BasicNameValuePair("memberId", id + ""));
		postData.add(new BasicNameValuePair("currentPassword", oldpass));
		postData.add(new BasicNameValuePair("password", newpass));
		postInBackground(url, postData);
	}

	public void resetPassword(String url, Long id, String code,
			String password) {
		List<NameValuePair> postData = new ArrayList<NameValuePair>();
		postData.add(new BasicNameValuePair("memberId", id + ""));
		postData.add(new BasicNameValuePair("code", code));
		postData.add(new BasicNameValuePair("password", password));
		postInBackground(url, postData);
	}

	public void postInBackground(final String url,
			final List<NameValuePair> postData) {

		// Each call starts a separate thread. Concurrent calls write the same message and rsaBean
		// fields, and the last response to arrive decides their values.
		new Thread(new RequestTask(this, url, postData)).start();

	}

	/**
	 * Runs on the worker thread. A null response sends nothing. On "success" the keys are scanned,
	 * and the first "message" or "rsaBean" key found decides the code. A success carrying neither
	 * key sends nothing, and neither does any flag other than success or error.
	 */
	final void handleResponse(String responseData) {
		if (responseData != null) {
			try {
				JSONObject jsonObject = new JSONObject(responseData);
				if (jsonObject.getString("flag").equals("success")) {
					Iterator<String> iterator = jsonObject.keys();
					JSONObject subJsonObject;
					while (iterator.hasNext()) {
						String key = iterator.next();

						if (key.equals("message")) {
							subJsonObject = jsonObject
									.getJSONObject("message");
							Message message = new Message();
							message.setCont(subJsonObject.getString("cont"));
							this.message = message;
							handler.sendEmptyMessage(300);
							return;
						} else if (key.equals("rsaBean")) {
							RSABean bean;
							bean = new RSABean();
							subJsonObject = jsonObject.getJSONObject("rsaBean");
							bean.setModulus(subJsonObject
									.getString("modulus"));
							bean.setExponent(subJsonObject
									.getString("exponent"));
							this.rsaBean = bean;
							handler.sendEmptyMessage(100);
							return;
						}
					}
				} else if (jsonObject.getString("flag").equals("error")) {
					Message message = new Message();
					message.setCont(jsonObject.getJSONObject("message")
							.getString("cont"));
					this.message = message;
					handler.sendEmptyMessage(500);
				}
			} catch (Exception e) {
				// A missing flag, malformed JSON, or a missing cont, modulus or exponent field all
				// end here as code 400.
				handler.sendEmptyMessage(400);
				e.printStackTrace();
			}
		}
	}
}
