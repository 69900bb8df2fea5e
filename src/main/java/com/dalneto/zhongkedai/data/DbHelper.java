/*
 * Opens the app's local SQLite database file at schema version 1 and, on first open, creates its
 * one user table holding a username and a stored password string.
 */
package com.dalneto.zhongkedai.data;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DbHelper extends SQLiteOpenHelper {

	public DbHelper(Context context) {
		super(context, "lyr.db", null, 1);
	}

	/**
	 * 执行创建表的功能
	 */
	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("create table user(username varchar(50),pwd varchar(50))");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}
}
