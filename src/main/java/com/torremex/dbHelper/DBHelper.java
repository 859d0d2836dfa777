/*
 * Opens a SQLite database at a fixed absolute path and, when the file does not exist yet, creates
 * four tables: messages, images stored as blobs, setting entries and promotions. The schema
 * version is 1, and an upgrade only shows a toast and leaves the tables as they are.
 */
package com.torremex.dbHelper;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Environment;
import android.widget.Toast;

public class DBHelper extends SQLiteOpenHelper {
	/**
	 *
	 * 静态变量，作为初始化数据库时的参数
	 *
	 */
	private static final int version = 1;//版本
	private Context context;
	/**
	 * The path is the literal "/data" followed by the platform data directory and the package
	 * folder named by PACKAGE_NAME.
	 */
	public static final String DB_PATH = "/data"
			+ Environment.getDataDirectory().getAbsolutePath()
			+ "/com.quadatec.client";
	public static final String DB_NAME = "xiandou.db";
	public static final String PACKAGE_NAME = "com.quadatec.client";
	/**
	 * An absolute name makes the helper open this exact file instead of one in the app's default
	 * databases folder.
	 */
	private static final String DATABASE_NAME = DB_PATH + "/" + DB_NAME;

	public DBHelper(Context context) {
		// A null factory gives default cursors, and version 1 means onUpgrade runs only once this
		// constant is raised.
		super(context, DATABASE_NAME, null, version);

		// Kept only so that onUpgrade can show its toast.
		this.context = context;
	}

	/**
	 * Runs only when the database file is first created, so editing these statements has no effect
	 * on installs that already have the file; DBImageService looks up T_IMAGE rows by image_name.
	 */
	@Override
	public void onCreate(SQLiteDatabase db) {
		//创建消息列表
		db.execSQL("CREATE TABLE T_MESSAGE ( msgid VARCHAR( 30 ) PRIMARY KEY ,uid VARCHAR( 50 ),msgtypecode VARCHAR( 20 ),msgtypename VARCHAR( 8 ),msgcode VARCHAR( 10 ),createtime NUMBER(20),msgcontent VARCHAR( 200 ),state VARCHAR( 10 ),orderstatus VARCHAR( 2 ))");
		//创建图片列表
		db.execSQL("CREATE TABLE T_IMAGE ( image_id INTEGER DEFAULT  1 NOT NULL PRIMARY KEY AUTOINCREMENT ,image_name VARCHAR(10),blob BLOB)");
		//创建设置信息列表
		db.execSQL("CREATE TABLE T_SETTING_INFO ( aid VARCHAR( 30 ) PRIMARY KEY ,type VARCHAR( 10 ),startdate VARCHAR( 20 ),enddate VARCHAR( 20),imgurl VARCHAR( 200 ),createtime NUMBER(20),remark VARCHAR( 200 ),state VARCHAR( 10 ),blob   BLOB)");
		//创建广告列表
		db.execSQL("CREATE TABLE T_PROMOTION (aid varchar(32) NOT NULL   PRIMARY KEY ,  title varchar(100) NOT NULL ,  content varchar(500) NOT NULL,begintime varchar(10)  ,  endtime varchar(10)  ,  createuser varchar(32) NOT NULL ,  createtime datetime NOT NULL ,imageurl varchar(300)  ,  " +
				"contenturl varchar(300)  ,  isbanner varchar(2)  ,  state varchar(2) NOT NULL ,templateno varchar(2) , blob  BLOB) ");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// No schema change happens here, so tables or columns added to onCreate never reach
		// existing databases after a version bump.
		Toast.makeText(context, "数据库已升级", Toast.LENGTH_LONG).show();

	}



}
