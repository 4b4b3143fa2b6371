/*
 * Static helpers that read and write User rows in the user table of the database that MyDatabase
 * creates. insertUser first deletes every row whose auto column is 0 and then adds a row.
 * updateUser and updateLoginUser rewrite all columns of the rows whose id matches. queryUser
 * returns the first row whose auto is 1, or null. Callers pass an open SQLiteDatabase and manage
 * its lifetime.
 */
package com.bribevex.idc.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.bribevex.idc.bean.User;
import com.bribevex.idc.util.LogHelper;

public class DataBaseUtils {
	/**
	 * Despite the field name, this is the database file name that MyDatabase passes to
	 * SQLiteOpenHelper.
	 */
	public final static String tableName = "jwl.db"; //数据库名字
	public final static String userTable = "user";   //表格

	/** 插入一个用户*/
	public static void insertUser(SQLiteDatabase db, User user){
		// Example: the table holds rows A (auto 0) and B (auto 1). Inserting user C leaves B and
		// C. The id column is not unique, so if C has B's id, two rows then share that id.
		db.delete(DataBaseUtils.userTable, "auto = ?", new String[]{0+""});
		ContentValues values = new ContentValues();
		// Each key must match a column created in MyDatabase.onCreate. db.insert reports a failure
		// by returning -1 rather than by throwing.
		values.put("city", user.getCity());
		values.put("gender", user.getGender());
		values.put("email", user.getEmail());
		values.put("id", user.getId());
		values.put("login", user.getLogin());
		values.put("name", user.getName());
		values.put("phoneNumber", user.getPhoneNumber());
		values.put("sortLetters", user.getSortLetters());
		values.put("photoUrl", user.getPhotoUrl());
		values.put("pinyinName", user.getPinyinName());
		values.put("signature", user.getSignature());
		values.put("token", user.getToken());
		values.put("auto", user.getAuto());
		db.insert(DataBaseUtils.userTable, null, values);
	}

	/** 更新一个用户 */
	public static void  updateUser(SQLiteDatabase db, User user){
		ContentValues values = new ContentValues();
		values.put("city", user.getCity());
		values.put("gender", user.getGender());
		values.put("email", user.getEmail());
		values.put("id", user.getId());
		values.put("login", user.getLogin());
		values.put("name", user.getName());
		values.put("photoUrl", user.getPhotoUrl());
		values.put("pinyinName", user.getPinyinName());
		values.put("phoneNumber", user.getPhoneNumber());
		values.put("sortLetters", user.getSortLetters());
		values.put("signature", user.getSignature());
		values.put("token", user.getToken());
		values.put("auto", user.getAuto());
		// Changes every row with this id and changes none if no row matches; no row is inserted. A
		// null id makes the bind throw IllegalArgumentException.
		db.update(DataBaseUtils.userTable, values, "id = ?", new String[]{user.getId()});
	}

	/** 更新一个登录用户 */
	public static void updateLoginUser(SQLiteDatabase db, User user){
		ContentValues values = new ContentValues();
		values.put("city", user.getCity());
		values.put("gender", user.getGender());
		values.put("email", user.getEmail());
		values.put("id", user.getId());
		values.put("login", user.getLogin());
		values.put("name", user.getName());
		values.put("photoUrl", user.getPhotoUrl());
		values.put("pinyinName", user.getPinyinName());
		values.put("phoneNumber", user.getPhoneNumber());
		values.put("sortLetters", user.getSortLetters());
		values.put("signature", user.getSignature());
		values.put("token", user.getToken());
		values.put("auto", user.getAuto());
		// Apart from this log line, the method writes exactly what updateUser writes.
		LogHelper.print("SSSSSS", "updateLoginUser----auto---database---"+user.getAuto());
		db.update(DataBaseUtils.userTable, values, "id = ?", new String[]{user.getId()});
	}

	/** 查询一个用户 */
	public static User queryUser(SQLiteDatabase db){
		String selection = "auto = ?";
		// The argument is the string "1", but auto has integer affinity, so SQLite converts the
		// text to an integer before comparing it with stored 1s.
		String[] selectionArgs = {1+""};
		User user = null;
		Cursor cursor = db.query(DataBaseUtils.userTable, null, selection, selectionArgs, null, null, null);
		// Only the first match is read; with no ORDER BY, which row comes first among several
		// auto-1 rows is not fixed. With no match, null is returned.
		if(cursor.moveToNext()){
			user = new User();
			// getColumnIndexOrThrow throws IllegalArgumentException if the table lacks the column.
			user.setAuto(cursor.getInt(cursor.getColumnIndexOrThrow("auto")));
			user.setCity(cursor.getString(cursor.getColumnIndexOrThrow("city")));
			user.setEmail(cursor.getString(cursor.getColumnIndexOrThrow("email")));
			user.setGender(cursor.getInt(cursor.getColumnIndexOrThrow("gender")));
			user.setId(cursor.getString(cursor.getColumnIndexOrThrow("id")));
			user.setLogin(cursor.getString(cursor.getColumnIndexOrThrow("login")));
			user.setName(cursor.getString(cursor.getColumnIndexOrThrow("name")));
			user.setPhoneNumber(cursor.getString(cursor.getColumnIndexOrThrow("phoneNumber")));
			user.setPhotoUrl(cursor.getString(cursor.getColumnIndexOrThrow("photoUrl")));
			user.setPinyinName(cursor.getString(cursor.getColumnIndexOrThrow("pinyinName")));
			user.setSignature(cursor.getString(cursor.getColumnIndexOrThrow("signature")));
			user.setSortLetters(cursor.getString(cursor.getColumnIndexOrThrow("sortLetters")));
			user.setToken(cursor.getString(cursor.getColumnIndexOrThrow("token")));
		}
		cursor.close();
		return user;
	}
}
