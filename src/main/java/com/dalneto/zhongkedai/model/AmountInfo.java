package com.dalneto.zhongkedai.model;

/** Amounts of a loan. */
public class AmountInfo {
}
