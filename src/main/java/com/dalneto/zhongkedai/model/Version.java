package com.dalneto.zhongkedai.model;

/** The newest app version (app/update/update). */
public class Version {
	public String filename;
	public String version;
	public String url;
}
