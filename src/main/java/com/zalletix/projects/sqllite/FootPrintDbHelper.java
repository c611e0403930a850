/*
 * Persists browsing history in a SQLite table named myFootPrint, in a database file of the same
 * name because the table name is passed as the database name. Rows carry both goodid and numid,
 * but lookup and deletion go through goodid only. Every method opens the database, performs one
 * operation and closes it. Raising DB_VERSION discards all history, because onUpgrade drops and
 * recreates the table.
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
public class FootPrintDbHelper extends SQLiteOpenHelper {

    public static final String TABLE_NAME = "myFootPrint";
    public static final String ID = "_id";
    public static final String GOOD_ID = "goodid";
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


    public FootPrintDbHelper(Context context) {
        super(context, TABLE_NAME, null, DB_VERSION);
    }

    public FootPrintDbHelper(Context context, String name, SQLiteDatabase.CursorFactory factory,
                             int version, DatabaseErrorHandler errorHandler) {
        super(context, name, factory, version, errorHandler);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // These column positions (0 _id, 1 goodid, 2 numid, then title through content at 3 to 9)
        // are what getAllFootPrints reads by index. goodid comes before numid here, so the indexes
        // differ from those in CollectDbHelper.
        db.execSQL("CREATE TABLE " + TABLE_NAME +
                "(" + ID + " integer primary key autoincrement, " + GOOD_ID +
                " varchar(20)," + NUM_ID + " varchar(20)," + TITLE
                + " varchar(20)," + VOLUME + " varchar(20)," + COUPON_PRICE
                + " varchar(20)," + CLICK_URL + " varchar(20)," + PIC_URL + " varchar(200)," + SHARED_TITLE + " varchar(20)," + CONTENT  + " varchar(20)" + ")");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Drops all rows on any upgrade, such as moving to version 2; nothing is migrated.
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);
        onCreate(db);
    }

    /**
     * 添加单个信息
     *
     * @param bean FootPrint
     */
    public void addFootPrint(FootPrint bean) {
        // goodid has no uniqueness constraint, so adding a visited item again creates another row;
        // null fields become SQL NULL.
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(GOOD_ID, bean.getGoodId());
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
     *
     * @return List<FootPrint>  所有信息
     */
    public List<FootPrint> getAllFootPrints() {
        List<FootPrint> beans = new ArrayList<>();
        // Select All Query
        String selectQuery = "SELECT * FROM " + TABLE_NAME;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);
        // looping through all rows and adding to list
        if (cursor.moveToFirst()) {
            do {
                FootPrint bean = new FootPrint();
                bean.setRowId(cursor.getInt(0));
                // goodid sits at index 1 and numid at index 2, the reverse of their field order in
                // FootPrint.
                bean.setGoodId(cursor.getString(1));
                bean.setNumId(cursor.getString(2));
                bean.setTitle(cursor.getString(3));
                bean.setVolume(cursor.getString(4));
                bean.setCouponPrice(cursor.getString(5));
                bean.setClickUrl(cursor.getString(6));
                bean.setPicUrl(cursor.getString(7));
                bean.setSharedTitle(cursor.getString(8));
                bean.setContent(cursor.getString(9));
                beans.add(bean);
            } while (cursor.moveToNext());
        }
        return beans;
    }

    /**
     * 根据goodid查询
     *
     * @param goodId 商品id
     * @return 商品id，不存在时为null
     */
    public String findGoodId(String goodId) {
        String id = null;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cur = db.rawQuery("select * from " + TABLE_NAME + " where goodid = ?",
                new String[]{goodId});
        if (cur.moveToFirst()) {
            // Only the first matching row is read. Its value equals the argument, so this returns
            // goodId when it is stored and null otherwise.
            id = cur.getString(cur.getColumnIndex("goodid"));
        }
        cur.close();
        db.close();
        return id;
    }

    /**
     * 根据goodid删除记录
     *
     * @param goodId 商品id
     */
    public void deleteByGoodId(String goodId) {
        SQLiteDatabase db = this.getWritableDatabase();
        // Removes every row with that goodid, duplicates included; an unknown id changes nothing.
        db.execSQL("delete from " + TABLE_NAME + " where goodid = ?", new Object[]{goodId});
        db.close();
    }

    /**
     * 删除所有记录
     */
    public void deleteAll() {
        SQLiteDatabase db = this.getWritableDatabase();
        // The rows go, but the table and its autoincrement sequence remain, so new rows get higher
        // _id values.
        db.delete(TABLE_NAME, null, null);
        db.close();
    }
}
