/*
 * Declares five private fields bound to JSON keys, two tagged with kind values 2 and 3; with no
 * methods, only reflection can reach them.
 */
package com.dalneto.zhongkedai.beans;

import com.dalneto.zhongkedai.base.JsonBinding.JsonField;

import java.util.Date;

public class TypedBeanHolder {
	@JsonField(value = "intbean")
    private int intbean;
	@JsonField(value = "objectbean",kind=2)
    private String object;
	@JsonField(value = "listbean",kind=3)
    private String listbean;
	@JsonField(value = "stringbean")
    private String stringbean;
	@JsonField(value = "timebean")
    private Date timebean;
}
