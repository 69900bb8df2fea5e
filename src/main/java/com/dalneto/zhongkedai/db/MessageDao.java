/*
 * Stores and queries one user's messages in a local SQLite table whose schema MessageDbHelper
 * creates and upgrades. The constructor opens a file named after the saved user id, and every
 * method then runs plain SQL on that one handle. Rows carry two ids: the local autoincrement id,
 * used by markReadById and markReadAndDeleted, and the UNIQUE messageId, used by saveMessage, the
 * lookups and deleteMessage. Read failures are swallowed, so callers get zero, false or a partial
 * list.
 */
package com.dalneto.zhongkedai.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.dalneto.zhongkedai.app.UserInfoPreferences;
import com.dalneto.zhongkedai.beans.Message_System;
import com.dalneto.zhongkedai.utils.JsonMapper;
import com.dalneto.zhongkedai.utils.net.ApiUrls;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class MessageDao {
    private SQLiteDatabase db;
    public static final String messageType = "message";
    public static final String announcementType = "gonggao";
    /**
     * Appended to the user id, so user 42 gets "42_msg_new_3.0.db3" and a missing id gives
     * "0_msg_new_3.0.db3", which keeps each user's messages in a separate file.
     */
    private static final String dbNameSuffix = "_msg_new_3.0.db3";
    public static final int pageSize = 15;

    public MessageDao(Context context) {

        UserInfoPreferences preferences = new UserInfoPreferences(context);
        MessageDbHelper dbHelper = new MessageDbHelper(context, preferences.getLong("userid", 0L) + dbNameSuffix);
        db = dbHelper.getReadableDatabase();
    }

    /**
     * Binds every value as a string, converting isread and timer by concatenation. gurl and
     * messageId stay NULL, and because SQLite lets NULLs repeat in a UNIQUE column, these inserts
     * never clash with one another.
     */
    public void insertMessage(String title, String cont, String type, int isread,
            String toid, String fromid, long timer, String image) {
        db.execSQL(
                "insert into " + MessageDbHelper.tableName + " " +
                        "(title,cont,type,isread,toid,fromid,timer,image) values (?,?,?,?,?,?,?,?)",
                new String[]{title, cont, type, isread + "", toid, fromid, timer + "", image});
    }

    public void insertSimpleMessage(String title, String cont, String type) {
        // toid and fromid become the literal text "null", and timer is the current time in
        // milliseconds.
        this.insertMessage(title, cont, type, 0, "null", "null", new Date().getTime(), "");
    }

    /**
     * REPLACE INTO relies on the UNIQUE messageId: an existing row with the same messageId is
     * deleted and a new one inserted. That new row gets a new local id, and isdel returns to its
     * default 0, which undoes a soft delete.
     */
    public void saveMessage(Message_System msg) {
        db.execSQL("REPLACE INTO " + MessageDbHelper.tableName +
                " (title,cont,type,isread,toid,fromid,timer,image,gurl,messageId) values (?,?,?,?,?,?,?,?,?,?)",
                new String[]{msg.getTitle(), msg.getCont(), msg.getType(), msg.getIsread() + "",
                        msg.getToid(), msg.getFromid(), msg.getTimerL() + "", msg.getImage(),
                        msg.getGurl(), msg.getMessageId() + ""});
    }

    /**
     * Keeps only the title, content, type and image from msg; the row is always unread, stamped
     * with the current time, and has no messageId.
     */
    public void insertMessageNow(Message_System msg) {
        this.insertMessage(msg.getTitle(), msg.getCont(), msg.getType(), 0, "null", "null",
                new Date().getTime(), msg.getImage());
    }

    public int countUnread() {
        int num = 0;
        Cursor c = null;
        try {
            // count(*) yields exactly one row, so the loop runs once, and any failure leaves num
            // at 0. Soft-deleted rows are not excluded, but markReadAndDeleted sets isread=1, so
            // they never count as unread.
            c = db.rawQuery("select count(*) as cot from " + MessageDbHelper.tableName + " where isread=0",
                    new String[]{});
            c.moveToFirst();
            do {
                num = c.getInt(c.getColumnIndex("cot"));
            } while (c.moveToNext());
        } catch (Exception e) {

        } finally {
            if (c != null) c.close();
        }
        return num;
    }

    public boolean isMessageRead(long messageId) {
        int num = 0;
        Cursor c = null;
        try {
            c = db.rawQuery("select count(*) as cot from " + MessageDbHelper.tableName
                            + " where isread=1 and messageId=" + messageId,
                    new String[]{});
            c.moveToFirst();
            do {
                num = c.getInt(c.getColumnIndex("cot"));
            } while (c.moveToNext());
        } catch (Exception e) {

        } finally {
            if (c != null) c.close();
        }
        System.out.println("read-------------------num:" + num);
        // Because messageId is UNIQUE the count is 0 or 1, so true means the one stored row is
        // marked read.
        return num == 1;
    }

    public boolean isMessageExists(long messageId) {
        int num = 0;
        Cursor c = null;
        try {
            c = db.rawQuery("select count(*) as cot from " + MessageDbHelper.tableName
                            + " where  messageId=" + messageId,
                    new String[]{});
            c.moveToFirst();
            do {
                num = c.getInt(c.getColumnIndex("cot"));
            } while (c.moveToNext());
        } catch (Exception e) {

        } finally {
            if (c != null) c.close();
        }
        System.out.println("read-------------------num:" + num);
        // Same count without the isread filter, so this is true for any stored messageId,
        // soft-deleted rows included.
        return num == 1;
    }

    public void markAllRead() {
        db.execSQL("update " + MessageDbHelper.tableName + " set isread=1 ",
                new String[]{});
    }

    public void markReadById(String id) {
        db.execSQL("update " + MessageDbHelper.tableName + " set isread=1 where id=?",
                new String[]{id + ""});
    }

    /**
     * page is zero-based: page 2 gives offset 30, returning rows 31 to 45 by descending messageId
     * among rows that are not soft-deleted. Rows with a NULL messageId come last, because SQLite
     * sorts NULL lowest.
     */
    public List<Message_System> listMessages(int page) {
        List<Message_System> list = new ArrayList<Message_System>();
        Cursor c = null;
        try {
            c = db.rawQuery("select * from " + MessageDbHelper.tableName + " where isdel=0 order by messageId " +
                            "desc limit " + pageSize + " offset " + (page * pageSize),
                    new String[]{});
            // On an empty result the first column read throws inside the try, and the catch
            // returns the empty list; a failure partway through returns the rows built so far.
            c.moveToFirst();
            do {
                Message_System msg = new Message_System();
                msg.setType(c.getString(c.getColumnIndex("type")));
                msg.setCont(c.getString(c.getColumnIndex("cont")));
                msg.setId(c.getInt(c.getColumnIndex("id")) + "");
                msg.setTitle(c.getString(c.getColumnIndex("title")));
                msg.setFromid(c.getString(c.getColumnIndex("fromid")));
                msg.setToid(c.getString(c.getColumnIndex("toid")));
                msg.setIsread(c.getInt(c.getColumnIndex("isread")));
                msg.setTimer(c.getLong(c.getColumnIndex("timer")));
                msg.setImage(c.getString(c.getColumnIndex("image")));
                msg.setGurl(c.getString(c.getColumnIndex("gurl")));
                msg.setMessageId(c.getLong(c.getColumnIndex("messageId")));
                // When this flag is on, each row is printed as JSON; a print error is caught so it
                // cannot cut the list short.
                if (ApiUrls.autoDismissEnabled) {
                    try {
                        System.out.println(JsonMapper.toJsonString(msg));
                    } catch (Exception e) {

                    }
                }
                list.add(msg);
            } while (c.moveToNext());
        } catch (Exception e) {

        } finally {
            if (c != null) c.close();
        }
        return list;
    }

    /**
     * Soft delete by local id: the row drops out of listMessages and shows up in
     * listDeletedMessages.
     */
    public void markReadAndDeleted(String id) {
        db.execSQL("update " + MessageDbHelper.tableName + " set isread=1,isdel=1 where id=?",
                new String[]{id + ""});
    }

    public void deleteMessage(long messageId) {
        System.out.println("delmsg:" + messageId);
        // Hard delete by messageId, which removes the row whatever its isdel value.
        db.execSQL("delete from " + MessageDbHelper.tableName + " where messageId=" + messageId,
                new String[]{});
    }

    public List<Message_System> listDeletedMessages() {
        List<Message_System> list = new ArrayList<Message_System>();
        Cursor c = null;
        try {
            // Returns all soft-deleted rows with no ordering or paging; an empty result ends as an
            // empty list, as in listMessages.
            c = db.rawQuery("select * from " + MessageDbHelper.tableName + " where isdel=1",
                    new String[]{});
            c.moveToFirst();
            do {
                Message_System msg = new Message_System();
                msg.setType(c.getString(c.getColumnIndex("type")));
                msg.setCont(c.getString(c.getColumnIndex("cont")));
                msg.setId(c.getInt(c.getColumnIndex("id")) + "");
                msg.setTitle(c.getString(c.getColumnIndex("title")));
                msg.setFromid(c.getString(c.getColumnIndex("fromid")));
                msg.setToid(c.getString(c.getColumnIndex("toid")));
                msg.setIsread(c.getInt(c.getColumnIndex("isread")));
                msg.setTimer(c.getLong(c.getColumnIndex("timer")));
                msg.setImage(c.getString(c.getColumnIndex("image")));
                msg.setGurl(c.getString(c.getColumnIndex("gurl")));
                msg.setMessageId(c.getLong(c.getColumnIndex("messageId")));
                list.add(msg);
            } while (c.moveToNext());
        } catch (Exception e) {

        } finally {
            if (c != null) c.close();
        }
        System.out.println("del size:" + list.size());
        return list;
    }
}
