/*
 * Opens the app's SQLite database and creates the user table the first time it is opened. The file
 * name is always DataBaseUtils.tableName, whatever name argument is passed.
 */
package com.bribevex.idc.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

public class MyDatabase extends SQLiteOpenHelper {
	private String TAG = MyDatabase.class.getSimpleName();
	public MyDatabase(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
		super(context, DataBaseUtils.tableName, factory, version);
		Log.e("===", "tracer....construct()...");
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// The _id column is the autoincrement key, and the id column has no uniqueness constraint.
		// auto defaults to 0, so rows inserted without it match DataBaseUtils' auto-0 delete.
		db.execSQL("create table user(_id integer primary key autoincrement,"
				+"id text,login text, name text,city text,email text, sortLetters text, phoneNumber text,"
				+"gender int, photoUrl text, pinyinName text,signature text,token text, auto int default 0)");
		Log.e("===", "tracer....data oncreate()...");
	}

	/**
	 * A higher version number calls this method, which leaves the existing table as it is.
	 */
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

	}

}
