package com.dalneto.zhongkedai.model;

/** Progress of a loan. The constant names are the JSON values. */
public enum ProgressEnum {
	inquiring, confirming, investing, lending, repaying, finished
}
