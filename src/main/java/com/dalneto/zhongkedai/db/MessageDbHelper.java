/*
 * Creates and upgrades the message table that MessageDao uses, at schema version 3. onCreate
 * builds the full current schema, while onUpgrade brings an older file forward step by step. A
 * version 1 file gets image, gurl, messageId and a unique index, and then anything at version 2 or
 * lower gets isdel. A failing statement silently skips the rest of the upgrade.
 */
package com.dalneto.zhongkedai.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class MessageDbHelper extends SQLiteOpenHelper {

    private static int version = 3;

    /**
     * Public so MessageDao can build its SQL from it; a change here renames the table for both
     * classes.
     */
    public static String tableName = "T_Message";

    public MessageDbHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
    }

    public MessageDbHelper(Context context, String name, int version) {
        this(context, name, null, version);
    }

    public MessageDbHelper(Context context, String name) {
        this(context, name, version);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("create table " + tableName
                + " (id integer primary key autoincrement,title text,cont text,type text," +
                "isread integer default 0,toid text,fromid text,timer bigint,image text,gurl text,messageId bigint UNIQUE,isdel integer default 0)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        try {
            if (oldVersion <= 1) {
                db.execSQL("alter table " + tableName + "  add image text ");
                db.execSQL("alter table " + tableName + "  add gurl text ");
                db.execSQL("alter table " + tableName + "  add messageId bigint ");
                // Gives upgraded files the messageId uniqueness that saveMessage's REPLACE INTO
                // depends on, matching the UNIQUE column that onCreate declares.
                db.execSQL("create unique index if not exists " + tableName + "_messageId on " + tableName + " (messageId)");
            }
            if (oldVersion <= 2) {
                db.execSQL("alter table " + tableName + "  add isdel bigint default 0");
            }
        } catch (Exception e) {
        }
    }

}
