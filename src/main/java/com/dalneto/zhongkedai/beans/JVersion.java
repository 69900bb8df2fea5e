/*
 * Binds the update answer by JsonField names. filename, version and url are public, and url also
 * has a getter; the two flags and explain are private behind getters.
 */
package com.dalneto.zhongkedai.beans;

import com.dalneto.zhongkedai.base.JsonBinding.JsonField;

/**
 * The "version" object of /v3/app/update/update. The update tasks read filename, version and url
 * directly.
 */
public class JVersion {

	@JsonField(name = "filename")
	public String filename;

	@JsonField(name = "version")
	public String version;

	@JsonField(name = "url")
	public String url;

	/**
	 * A primitive boolean, so it stays false when the mapper does not set it.
	 */
	@JsonField(name = "hasNew")
	private boolean hasNew;

	@JsonField(name = "mustUpdate")
	private boolean mustUpdate;

	@JsonField(name = "explain")
	private String explain;

	public boolean isHasNew() {
		return hasNew;
	}

	public boolean isMustUpdate() {
		return mustUpdate;
	}

	public String getUrl() {
		return url;
	}

	public String getExplain() {
		return explain;
	}
}
