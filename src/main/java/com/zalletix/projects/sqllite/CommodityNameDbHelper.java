/*
 * Keeps a history of search terms in a one-column SQLite table named commodityName, stored in a
 * database file of the same name. addCommodityName appends a row and getAllCommodityNames returns
 * every stored row. findQueryName tests whether a term is already present, and deleteAll clears
 * the history. Each method opens and closes the database itself.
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
 * 用来保存搜索商品的名称
 */
public class CommodityNameDbHelper extends SQLiteOpenHelper {

    public static final String TABLE_NAME = "commodityName";
    public static final String ID = "_id";
    public static final String QUERY_NAME = "query_name";

    /**
     * 数据库版本号
     */
    public static final int DB_VERSION = 1;


    public CommodityNameDbHelper(Context context) {
        super(context, TABLE_NAME, null, DB_VERSION);
    }

    public CommodityNameDbHelper(Context context, String name, SQLiteDatabase.CursorFactory factory,
                                 int version, DatabaseErrorHandler errorHandler) {
        super(context, name, factory, version, errorHandler);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Index 0 is _id and index 1 is query_name, the positions getAllCommodityNames reads.
        db.execSQL("CREATE TABLE "
                + TABLE_NAME + "("
                + ID + " integer primary key autoincrement, "
                + QUERY_NAME + " varchar(20) )");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Any upgrade drops the saved history; with DB_VERSION at 1, this runs only after the
        // constant is raised.
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);
        onCreate(db);
    }

    /**
     * 添加单个信息
     *
     * @param bean CommodityName
     */
    public void addCommodityName(CommodityName bean) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        // No duplicate check happens here, so a term inserted twice becomes two rows.
        values.put(QUERY_NAME, bean.getQueryName());
        // Inserting Row
        db.insert(TABLE_NAME, null, values);
        db.close(); // Closing database connection
    }

    /**
     * 获取所有信息
     *
     * @return List<CommodityName>  所有信息
     */
    public List<CommodityName> getAllCommodityNames() {
        List<CommodityName> beans = new ArrayList<>();
        // Select All Query
        String selectQuery = "SELECT * FROM " + TABLE_NAME;
        SQLiteDatabase db = this.getReadableDatabase();
        // No ORDER BY is given, so the list order is whatever SQLite returns.
        Cursor cursor = db.rawQuery(selectQuery, null);
        // looping through all rows and adding to list
        if (cursor.moveToFirst()) {
            do {
                CommodityName bean = new CommodityName();
                bean.setRowId(cursor.getInt(0));
                bean.setQueryName(cursor.getString(1));
                beans.add(bean);
            } while (cursor.moveToNext());
        }
        return beans;
    }

    /**
     * 根据商品查询name
     *
     * @param name 查询商品名称
     * @return 商品名称
     */
    public String findQueryName(String name) {
        String queryName = null;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cur = db.rawQuery("select * from "
                        + TABLE_NAME + " where query_name = ?",
                new String[]{name});
        if (cur.moveToFirst()) {
            // This is an exact, case-sensitive match. The result is the argument itself or null,
            // so it works as a presence test.
            queryName = cur.getString(cur.getColumnIndex("query_name"));
        }
        cur.close();
        db.close();
        return queryName;
    }


    /**
     * 删除所有记录
     */
    public void deleteAll() {
        SQLiteDatabase db = this.getWritableDatabase();
        // Clears every row, but the table stays and autoincrement ids keep counting from the last
        // one used.
        db.delete(TABLE_NAME, null, null);
        db.close();
    }
}
