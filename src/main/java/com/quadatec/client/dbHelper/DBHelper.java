/*
 * Opens the app's SQLite file and, when the file is first created, builds the four tables that the
 * entity service classes read and write. Each service builds its own DBHelper from a Context.
 * onCreate defines the column names those services must match, and onUpgrade only shows a toast.
 */
package com.quadatec.client.dbHelper;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Environment;
import android.widget.Toast;

public class DBHelper extends SQLiteOpenHelper {

	/**
	 * 包名
	 */
	public static final String PACKAGE_NAME = "com.quadatec.client";
	/**
	 * 数据库名
	 */
	public static final String DB_NAME = "xiandou.db";
	/**
	 * Kept only so onUpgrade can show its toast.
	 */
	private Context context;
	/**
	 * 版本
	 */
	private static final int version = 1;
	/**
	 * 数据库位置
	 */
	
	public static final String DB_PATH = "/data"
			+ Environment.getDataDirectory().getAbsolutePath() + "/"
			+ PACKAGE_NAME;

	/**
	 * The full path is given to SQLiteOpenHelper as the database name, e.g.
	 * /data/data/com.quadatec.client/xiandou.db.
	 */
	private static final String DATABASE_NAME = DB_PATH + "/" + DB_NAME;

	/**
	 * 构造函数
	 * 
	 * @param context
	 */
	public DBHelper(Context context) {
		super(context, DATABASE_NAME, null, version);
		this.context = context;
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// 创建数据库表结构
		String sql;
		sql = "CREATE TABLE T_MESSAGE (" //消息
				+ " msgid VARCHAR( 30 ) PRIMARY KEY ," // 主键
				+ "uid VARCHAR( 50 )," + "msgtypecode VARCHAR( 20 )," // 消息类型
				+ "msgtypename VARCHAR( 8 )," // 消息类型
				+ "msgcode VARCHAR( 10 ),"
				+ "createtime NUMBER(20)," + "msgcontent VARCHAR( 200 ),"
				+ "state VARCHAR( 10 )," + "orderstatus VARCHAR( 2 ))";
		db.execSQL(sql);
		sql = "CREATE TABLE T_IMAGE ("  //图片
			+ " image_id INTEGER DEFAULT " + " 1 NOT NULL PRIMARY KEY AUTOINCREMENT ," 
			+ "image_name VARCHAR(10),blob BLOB)";  
		db.execSQL(sql);
		sql = "CREATE TABLE T_SETTING_INFO (" //推送启动图
				+ " aid VARCHAR( 30 ) PRIMARY KEY ," // 主键
				+ "type VARCHAR( 10 ),"
				+ "startdate VARCHAR( 20 )," // 启动时间
				+ "enddate VARCHAR( 20)," + "imgurl VARCHAR( 200 ),"
				+ "createtime NUMBER(20)," + "remark VARCHAR( 200 )," // 推送信息描述
				+ "state VARCHAR( 10 )," + "blob   BLOB)"; 
		db.execSQL(sql);
		
		sql = "CREATE TABLE T_PROMOTION ("  //推广
				+ "aid varchar(32) NOT NULL   PRIMARY KEY , "
				+ " title varchar(100) NOT NULL , "
				+ " content varchar(500) NOT NULL"
				+ ",begintime varchar(10)  "
				+ ",  endtime varchar(10)  "
				+ ",  createuser varchar(32) NOT NULL "
				+ ",  createtime datetime NOT NULL "
				+ ",imageurl varchar(300)  "
				+ ",  contenturl varchar(300)  "
				+ ",  isbanner varchar(2)  "
				+ ",  state varchar(2) NOT NULL "
				+ ",templateno varchar(2) , "
				+ " blob  BLOB) ";
		db.execSQL(sql);

	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		Toast.makeText(context, "数据库已升级", Toast.LENGTH_LONG).show();
	}

}
