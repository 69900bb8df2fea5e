package com.dalneto.zhongkedai.model;

/** Risk grade of a loan. The constant names are the JSON values. */
public enum GradeEnum {
	AA, A, B, C, D, E, HR
}
