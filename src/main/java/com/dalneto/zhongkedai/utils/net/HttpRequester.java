/*
 * Sends form POSTs and GETs and returns the response body as a string; an empty string stands for
 * any failure or non-200 status. postForm uses one static client built by HttpClientFactory and
 * shared by all callers. get creates a fresh DefaultHttpClient on each call and sets the timeouts
 * on the request. toParams turns an object's fields into the name-value list that postForm takes.
 * Both request methods log the URL, status, elapsed time and body.
 */
package com.dalneto.zhongkedai.utils.net;

import android.util.Log;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.HttpStatus;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.CoreConnectionPNames;
import org.apache.http.params.CoreProtocolPNames;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.util.EntityUtils;

public class HttpRequester {
    private static final String LOG_TAG = "NetManager";
    /**
     * Built once at class load, so every postForm call shares its connection manager and
     * parameters.
     */
    private static HttpClient httpClient = HttpClientFactory.createHttpClient();

    public static String postForm(String url, List<? extends NameValuePair> params) {
        HttpPost post = new HttpPost(url);
        Log.i("http url = >", url);
        // only the parameter names are logged, the values may hold secrets
        List<String> paramNames = new ArrayList<String>();
        for (NameValuePair param : params) {
            paramNames.add(param.getName());
        }
        Log.i("http params = >", paramNames.toString());
        // Stays empty unless a 200 body is read, so callers can't tell an error from an empty
        // body.
        String strResult = "";
        long serverStartTime = System.currentTimeMillis();
        try {
            UrlEncodedFormEntity entity = new UrlEncodedFormEntity(params, "UTF-8");
            post.setEntity(entity);
            // Turns off Expect: 100-continue so the body goes out with the headers without waiting
            // for a server acknowledgement.
            post.getParams().setBooleanParameter(
                    CoreProtocolPNames.USE_EXPECT_CONTINUE, false);
            post.addHeader("Content-Type",
                    "application/x-www-form-urlencoded; charset=utf-8");
            // These change the shared client's parameters, so the 10 s connect and read timeouts
            // apply to every request it makes, on any thread.
            httpClient.getParams().setParameter(CoreConnectionPNames.CONNECTION_TIMEOUT, 10000);
            httpClient.getParams().setParameter(CoreConnectionPNames.SO_TIMEOUT, 10000);
            HttpResponse httpResponse = httpClient.execute(post);
            int status = httpResponse.getStatusLine().getStatusCode();
            Log.i("status = >", " = " + status);
            if (status == 200) {
                strResult = EntityUtils.toString(httpResponse.getEntity());
            } else if (httpResponse.getEntity() != null) {
                // Reading the entity to its end releases the pooled connection; otherwise it stays
                // leased from the manager.
                httpResponse.getEntity().consumeContent();
            }
        } catch (Exception e) {
            // Any exception, timeouts included, is printed and leaves strResult empty.
            e.printStackTrace();
        }
        long serverEndTime = System.currentTimeMillis();
        Log.i("http post time = >", "" + (serverEndTime - serverStartTime));
        Log.i("http post result = ", strResult);
        return strResult;
    }

    public static String get(String url) {
        HttpGet post = new HttpGet(url);
        Log.i("http url = >", url);
        String strResult = "";
        long serverStartTime = System.currentTimeMillis();
        try {
            post.getParams().setBooleanParameter(
                    CoreProtocolPNames.USE_EXPECT_CONTINUE, false);
            post.addHeader("Content-Type",
                    "application/x-www-form-urlencoded; charset=utf-8");
            // Timeouts sit on the request's own params: 5 s to connect and 10 s waiting for data.
            HttpParams httpClientParam = new BasicHttpParams();
            HttpConnectionParams.setConnectionTimeout(httpClientParam, 5000);
            HttpConnectionParams.setSoTimeout(httpClientParam, 10000);
            post.setParams(httpClientParam);
            // A new client per call, so no connections are shared with the static client or
            // between calls.
            HttpClient client = new DefaultHttpClient();
            HttpResponse httpResponse = client.execute(post);
            int status = httpResponse.getStatusLine().getStatusCode();
            Log.i("status = >", " = " + status);
            // Any status other than 200 returns the empty string.
            if (status == HttpStatus.SC_OK) {
                strResult = EntityUtils.toString(httpResponse.getEntity());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        long serverEndTime = System.currentTimeMillis();
        Log.i("http post time = >", "" + (serverEndTime - serverStartTime));
        Log.i("http post result = ", strResult);
        return strResult;
    }

    /** Turns every non-null declared field of the object into a form parameter. */
    public static List<BasicNameValuePair> toParams(Object o) {
        List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
        if (o != null) {
            // getDeclaredFields covers only the object's own class, not superclasses, and includes
            // private and static fields in no guaranteed order.
            Field[] fields = o.getClass().getDeclaredFields();
            for (Field f : fields) {
                f.setAccessible(true);
                try {
                    String name = f.getName();
                    Object value = f.get(o);
                    if (value != null) {
                        // String.valueOf uses the value's toString: a Long field amount holding
                        // 100 becomes amount=100, and null fields are skipped.
                        params.add(new BasicNameValuePair(name, String
                                .valueOf(value)));
                    }
                } catch (Exception ex) {
                    // A field that can't be read is skipped and the remaining fields are still
                    // processed.
                    ex.printStackTrace();
                }
            }
        }
        return params;
    }
}
