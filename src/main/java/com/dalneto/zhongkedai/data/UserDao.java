/*
 * Saves, looks up, lists and deletes remembered accounts in the user table through DbHelper,
 * mapping each row to a BasicBean whose label holds the username and whose content holds the
 * password. Passwords pass through Des3.encode before writing and through LockTool.decodeString
 * when read back. Each method opens its own database handle and closes it before returning, so the
 * methods can be called independently and in any order.
 */
package com.dalneto.zhongkedai.data;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.dalneto.zhongkedai.model.BasicBean;
import com.talvelor.Des3;
import com.talvelor.LockTool;

import java.util.ArrayList;
import java.util.List;

/**
 * 账号操作dao
 * 
 */
public class UserDao {

	private DbHelper dbHelper;

	public UserDao(Context context) {
		dbHelper = new DbHelper(context);
	}

	/**
	 * 存储账号信息到sqllite
	 * 
	 * @param bean
	 * @return
	 */
	public long insert(BasicBean bean) {
		Log.i("asdd", "向user 表中添加数据==" + bean);
		long insertId = 0;
		// 根据名字 判断是否存在
		BasicBean basic = findByUsername(bean.label);
		// Duplicate usernames are never inserted. A result of 0 means the name already existed or
		// encoding threw, while db.insert itself returns -1 when the write fails.
		if (basic == null) {
			// 密码加密后存储，加密失败则不存
			String pwd;
			try {
				pwd = Des3.encode(bean.content);
			} catch (Exception e) {
				return insertId;
			}
			SQLiteDatabase db = dbHelper.getWritableDatabase();
			// 准备数据 执行操作
			ContentValues values = new ContentValues();
			values.put("username", bean.label);
			values.put("pwd", pwd);
			// 返回的是所插入的这条记录的rowid
			insertId = db.insert("user", null, values);
			db.close();
		}
		return insertId;
	}

	/**
	 * 根据用户名查询账号
	 * 
	 * @param username
	 * @return
	 */
	public BasicBean findByUsername(String username) {

		Log.i("asdd", "查询user表中数据==");
		SQLiteDatabase db = dbHelper.getReadableDatabase();
		// 查询数据
		BasicBean bean = new BasicBean();
		// Only the first matching row is read. With no match the method returns null, which insert
		// relies on to tell a new username from an existing one.
		Cursor cursor = db.rawQuery("select * from user where username = ? ",
				new String[] { username });
		if (cursor.moveToFirst()) {
			bean.label = cursor.getString(cursor.getColumnIndex("username"));
			bean.content = LockTool.decodeString(cursor.getString(cursor.getColumnIndex("pwd")));
			// 关闭回收资源
			cursor.close();
			db.close();

		} else {
			cursor.close();
			db.close();
			bean = null;
		}
		return bean;

	}

	/**
	 * 删除 sqllite中的记录
	 * 
	 * @param username
	 *            用户名
	 */
	public void deleteByUsername(String username) {
		Log.i("asdd", "删除user表中数据==");
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		// 删除数据
		db.delete("user", "username=?", new String[] { username });
		db.close();
	}

	/**
	 * 获取数据库中已经记录的用户名
	 * 
	 * @return
	 */
	public List<BasicBean> findAll() {
		Log.i("asd", "查询user表中记住密码的用户==");
		List<BasicBean> list = new ArrayList<BasicBean>();
		SQLiteDatabase db = dbHelper.getReadableDatabase();
		// 查询数据
		BasicBean bean = new BasicBean();
		Cursor cursor = db.rawQuery("select * from user", null);
		// moveToNext starts before the first row, so every row is visited and an empty table gives
		// an empty list rather than null.
		while (cursor.moveToNext()) {
			bean = new BasicBean();
			bean.label = cursor.getString(cursor.getColumnIndex("username"));
			bean.content = LockTool.decodeString(cursor.getString(cursor.getColumnIndex("pwd")));
			list.add(bean);
		}
		cursor.close();
		db.close();

		return list;
	}

}
