package com.qualerix.location.model;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonIgnore;

/**
 * getRealPath joins location and url with no separator, so location must already end where url
 * begins; setRealPath sets only the location. For example, "dir/" and "f1" give "dir/f1".
 */
public class FloorInfo implements Serializable {
	private static final long serialVersionUID = 990728728518937030L;
	private String label;
	private String url;
	private String rwurl;
	private String location;

	public String getRwurl() {
		return this.rwurl; 
	}
	
	
	public void setRwurl(String rwurl) {
		this.rwurl = rwurl;
	}
	/**
	 * @return the label
	 */
	public String getLabel() {
		return label;
	}

	/**
	 * @param label
	 *            the label to set
	 */
	public void setLabel(String label) {
		this.label = label;
	}

	/**
	 * @return the url
	 */
	public String getUrl() {
		return url;
	}

	/**
	 * @param url
	 *            the url to set
	 */
	public void setUrl(String url) {
		this.url = url;
	}

	@JsonIgnore
	public String getRealPath() {
		return this.location + this.url;
	}

	public void setRealPath(String realPath) {
		this.location = realPath;
	}
}
