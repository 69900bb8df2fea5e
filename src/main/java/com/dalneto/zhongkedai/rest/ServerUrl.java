/*
 * Holds server base addresses as constants and mutable statics, and builds request URLs by
 * appending a path to siteHost. The full URL is computed once in the constructor, so changing
 * siteHost affects only ServerUrl objects created afterwards. debugMode, together with
 * ApiUrls.autoDismissEnabled, turns on the request and response logging in HttpExecutor.
 */
package com.dalneto.zhongkedai.rest;

public class ServerUrl {
	final static public String SERVER_9998 = "http://203.0.113.10:9998";
	final static public String SERVER_8998 = "http://203.0.113.10:8998";
	final static public String SERVER_9997 = "http://203.0.113.10:9997";
	final static public String SERVER_19998 = "http://203.0.113.10:19998";
	final static public String SERVER_19996 = "http://203.0.113.10:19996";
	final static public String SERVER_24681 = "http://203.0.113.20:24681";
	final static public String SERVER_19992 = "http://203.0.113.10:19992";

	final static public String SITE_URL = "http://www.lending.example";

	public static boolean debugMode=false;
	
	static public String serverUrl19999 = "http://203.0.113.10:19999";
	static public String devUrl45_9997 = "http://192.168.1.45:9997";
	static public String siteUrl19999 = "http://www.lending.example:19999";
	static public String devUrl48_19999 = "http://192.168.1.48:19999";
	static public String devUrl47_19991 = "http://192.168.1.47:19991";
	static public String devUrl47_19998 = "http://192.168.1.47:19998";
	static public String devUrl9_8998 = "http://192.168.1.9:8998";
	static public String devUrl50_8082 = "http://192.168.1.50:8082";
	static public String devUrl50_8080 = "http://192.168.1.50:8080";
	static public String devUrl50_9080 = "http://192.168.1.50:9080";
	static public String serverUrl18998="http://203.0.113.10:18998";
	static public String serverUrl10089="http://203.0.113.10:10089";

	/**
	 * The base used by every constructor call; it starts as SITE_URL and can be reassigned at
	 * runtime, for example to one of the fields above.
	 */
	static public String siteHost = SITE_URL;
	
	private String fullUrl;

	public String getFullUrl() {
		return fullUrl;
	}

	/**
	 * Setting fullUrl or path does not recompute the other.
	 */
	public void setFullUrl(String fullUrl) {
		this.fullUrl = fullUrl;
	}

	private String path;

	public String getPath() {
		return path;
	}

	public void setPath(String path) {
		this.path = path;
	}

	/**
	 * Appends the path to the base exactly as given, with no separator added, so the path must
	 * carry its own leading slash.
	 */
	public ServerUrl(String path) {
		this.path = path;
		this.fullUrl = getSiteHost() + path;
	}

	private static String getSiteHost() {
		return siteHost;
	}
	
	public static ServerUrl create(String path) {
		return new ServerUrl(path);
	}

}
