/*
 * Stores favourite items in a SQLite table named myCollect, kept in a database file of the same
 * name because the table name is also passed as the database name. Each public method opens the
 * database, runs one operation and closes it, so no connection is held between calls. findNumId
 * and queryTitle hand back their argument when a matching row exists and null otherwise, so they
 * act as existence tests. Raising DB_VERSION drops and recreates the table, discarding all stored
 * favourites.
 */
package com.zalletix.projects.sqllite;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseErrorHandler;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 操作数据库
 */
public class CollectDbHelper extends SQLiteOpenHelper {

	public static final String TABLE_NAME = "myCollect";
	public static final String ID = "_id";
	public static final String NUM_ID = "numid";
	public static final String TITLE = "title";
	public static final String VOLUME = "volume";
	public static final String COUPON_PRICE = "coupon_price";
	public static final String CLICK_URL = "click_url";
	public static final String PIC_URL = "pic_url";
	public static final String SHARED_TITLE = "shared_title";
	public static final String CONTENT = "content";

	/**
	 * 数据库版本号
	 */
	public static final int DB_VERSION = 2;


	public CollectDbHelper(Context context) {
		super(context, TABLE_NAME, null, DB_VERSION);
	}

	public CollectDbHelper(Context context, String name, SQLiteDatabase.CursorFactory factory,
			int version, DatabaseErrorHandler errorHandler) {
		super(context, name, factory, version, errorHandler);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// This column order fixes the positions getAllCollects reads by index (0 _id, 1 numid, 2
		// title, through 8 content), so reordering or adding a column must be mirrored there.
		// SQLite does not enforce varchar lengths, so longer strings are stored whole.
		db.execSQL("CREATE TABLE " + TABLE_NAME +
				"(" + ID + " integer primary key autoincrement, " + NUM_ID +
				" varchar(20)," + TITLE + " varchar(20)," + VOLUME
				+ " varchar(20)," + COUPON_PRICE + " varchar(20)," + CLICK_URL
				+ " varchar(20)," + PIC_URL + " varchar(200)," + SHARED_TITLE + " varchar(20)," + CONTENT  + " varchar(20)" + ")");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// An upgrade from any older version drops the table with all its rows and rebuilds it
		// through onCreate; no data is migrated.
		db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);
		onCreate(db);
	}

	/**
	 * 添加单个信息
	 * @param bean   Collect
	 */
	public void addCollect(Collect bean) {
		// Null getter values are stored as SQL NULL. No column is unique, so the same numId or
		// title can be inserted more than once.
		SQLiteDatabase db = this.getWritableDatabase();
		ContentValues values = new ContentValues();
		values.put(NUM_ID, bean.getNumId());
		values.put(TITLE, bean.getTitle());
		values.put(VOLUME, bean.getVolume());
		values.put(COUPON_PRICE, bean.getCouponPrice());
		values.put(CLICK_URL, bean.getClickUrl());
		values.put(PIC_URL, bean.getPicUrl());
		values.put(SHARED_TITLE, bean.getSharedTitle());
		values.put(CONTENT, bean.getContent());
		// Inserting Row
		db.insert(TABLE_NAME, null, values);
		db.close(); // Closing database connection
	}

	/**
	 * 获取所有信息
	 * @return  List<Collect>  所有信息
	 */
	public List<Collect> getAllCollects() {
		List<Collect> beans = new ArrayList<>();
		// Select All Query
		String selectQuery = "SELECT * FROM " + TABLE_NAME;
		SQLiteDatabase db = this.getReadableDatabase();
		Cursor cursor = db.rawQuery(selectQuery, null);
		// looping through all rows and adding to list
		if (cursor.moveToFirst()) {
			do {
				Collect bean = new Collect();
				// Indexes follow the onCreate column order, so rowId takes the autoincrement _id
				// at index 0.
				bean.setRowId(cursor.getInt(0));
				bean.setNumId(cursor.getString(1));
				bean.setTitle(cursor.getString(2));
				bean.setVolume(cursor.getString(3));
				bean.setCouponPrice(cursor.getString(4));
				bean.setClickUrl(cursor.getString(5));
				bean.setPicUrl(cursor.getString(6));
				bean.setSharedTitle(cursor.getString(7));
				bean.setContent(cursor.getString(8));
				beans.add(bean);
			} while (cursor.moveToNext());
		}
		return beans;
	}

	/**
	 * 根据numId查询
	 * @param numId 商品id
	 * @return 商品id，不存在时为null
	 */
	public String findNumId(String numId) {
		String foundNumId = null;
		SQLiteDatabase db = this.getReadableDatabase();
		Cursor cur = db.rawQuery("select * from " + TABLE_NAME + " where numid = ?",
				new String[] { numId });
		if (cur.moveToFirst()) {
			// When rows are duplicated, only the first match is read. That value always equals the
			// argument, so the result is simply numId or null.
			foundNumId = cur.getString(cur.getColumnIndex("numid"));
		}
		cur.close();
		db.close();
		return foundNumId;
	}

	/**
	 * 根据numId删除记录
	 * @param numId 商品id
	 */
	public void deleteByNumId(String numId) {
		SQLiteDatabase db = this.getWritableDatabase();
		// Removes every row with that numid, including duplicates; a numId with no match changes
		// nothing.
		db.execSQL("delete from " + TABLE_NAME + " where numid = ?", new Object[] { numId });
		db.close();
	}

	/**
	 * 根据标题查询
	 * @param title 商品标题
	 * @return 商品标题，不存在时为null
	 */
	public String queryTitle(String title) {
		String foundTitle = null;
		SQLiteDatabase db = this.getReadableDatabase();
		Cursor cur = db.rawQuery("select * from " + TABLE_NAME + " where title = ?",
				new String[] { title });
		if (cur.moveToFirst()) {
			// Titles match exactly, including case and spacing. The first match is returned, and
			// it equals the argument.
			foundTitle = cur.getString(cur.getColumnIndex("title"));
		}
		cur.close();
		db.close();
		return foundTitle;
	}

	/**
	 * 根据标题删除记录
	 * @param title 商品标题
	 */
	public void deleteByTitle(String title) {
		SQLiteDatabase db = this.getWritableDatabase();
		db.execSQL("delete from " + TABLE_NAME + " where title = ?", new Object[] { title });
		db.close();
	}

	/**
	 * 删除所有记录
	 */
	public void deleteAll() {
		SQLiteDatabase db = this.getWritableDatabase();
		// A null where clause deletes all rows but keeps the table and its autoincrement counter,
		// so new rows continue from the last used _id.
		db.delete(TABLE_NAME, null, null);
		db.close();
	}
}
