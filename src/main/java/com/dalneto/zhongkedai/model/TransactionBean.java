package com.dalneto.zhongkedai.model;

/** A transaction kept in DataCache.extraCache. */
public class TransactionBean {
}
