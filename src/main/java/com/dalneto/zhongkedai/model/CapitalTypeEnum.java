package com.dalneto.zhongkedai.model;

/** Direction of a fund record. The constant names are the JSON values. */
public enum CapitalTypeEnum {
	credit, debit, frozen, unfrozen
}
