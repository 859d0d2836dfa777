/*
 * Stores promotions in T_PROMOTION and attaches their images. A list is saved by savePromotions,
 * or a single one by insertMessage. getPromotions reads them back by state, delete empties the
 * table, and savePromotion writes a downloaded bitmap into the blob of each row with a matching
 * image URL. Each method opens the database through its own DBHelper and closes it in finally. The
 * String-returning methods report 成功, 执行失败 or the exception text.
 */
package com.quadatec.client.dbService.entityDbService;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;

import com.quadatec.client.dbHelper.DBHelper;
import com.quadatec.client.entity.Promotion;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * 推广数据库方法
 * 
 * 
 */
public class PromotionService {

	DBHelper dbHelper;

	public PromotionService(Context context) {
		dbHelper = new DBHelper(context);
	}

	/**
	 * 保存推广信息
	 */
	public String savePromotions(List<Promotion> promotionList) {
		// Set to 执行失败 by the first rejected insert or by an exception; otherwise 成功.
		String returnString = "成功";
		SQLiteDatabase db = null;
		Cursor cursor = null;
		try {
			db = dbHelper.getWritableDatabase();
			db.beginTransaction();// 手动设置开始事务
			for (Promotion s : promotionList) {
				ContentValues values = new ContentValues();
				values.put("aid", s.getAid());
				values.put("title", s.getTitle());
				values.put("content", s.getContent());
				values.put("begintime", s.getBegintime());
				values.put("endtime", s.getEndtime());
				values.put("state", s.getState());
				values.put("createuser", s.getCreateuser());
				values.put("createtime", s.getCreatetime());
				values.put("imageurl", s.getImageurl());
				values.put("isbanner", s.getIsbanner());
				// contenturl and templateno are not put, so rows saved here keep them NULL.
				values.put("blob",	s.getBlob());
				// insert returns -1 when a row is rejected, for example an aid already stored or a
				// null in a NOT NULL column such as title.
				long j = db.insert("T_PROMOTION", null, values);
				// The loop stops at the first rejection, but the transaction is still marked
				// successful below, so rows inserted before it are committed.
				if (j == -1) {
					returnString = "执行失败";
					break;
				}
			}
			// 设置事务处理成功，不设置会自动回滚不提交
			db.setTransactionSuccessful();
			db.endTransaction();// 处理完成
		} catch (Exception e) {
			e.printStackTrace();
			returnString = "执行失败";
		} finally {
			try {
				if (cursor != null)
					cursor.close();
				if (db != null)
					db.close();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return returnString;
	}


	/**
	 * 插入单条新的推广
	 */
	public String insertMessage(Promotion msg) {
		String flag = "成功";
		SQLiteDatabase db = null;
		try {
			db = dbHelper.getWritableDatabase();
			String sql = "insert into T_PROMOTION (aid," +
					"title," +
					"content," +
					"begintime," +
					"endtime," +
					"state," +
					"createuser," +
					"createtime," +
					"imageurl,"+
					"contenturl," +
					"isbanner," +
					"templateno," +
					"blob) values(?,?,?,?,?,?,?,?,?,?,?,?,?)";
			// The values must follow the order of the thirteen columns listed above, since the
			// placeholders are positional.
			db.execSQL(sql,
					new Object[] {
							msg.getAid(),
							msg.getTitle(),
							msg.getContent(),
							msg.getBegintime(),
							msg.getEndtime(),
							msg.getState(),
							msg.getCreateuser(),
							msg.getCreatetime(),
							msg.getImageurl(),
							msg.getContenturl(),
							msg.getIsbanner(),
							msg.getTemplateno(),
							msg.getBlob()
					}
			);
		} catch (Exception e) {
			e.printStackTrace();
			flag = "" + e.toString();
		} finally {
			if (db != null) db.close();
		}
		return flag;
	}

	public ArrayList<Promotion> getPromotions(String state) {
		ArrayList<Promotion> promotionArrayList = new ArrayList<Promotion>();
		Promotion promotion = null;
		SQLiteDatabase db = null;
		Cursor cursor = null;
		try {
			db = dbHelper.getReadableDatabase();
			// The state text is appended to the WHERE clause as is, without quotes or a bound
			// argument, so the caller supplies it in SQL form.
			String sql = "select * FROM T_PROMOTION where state = " + state;
			cursor = db.rawQuery(sql, null);
			while (cursor.moveToNext()) {
				promotion = new Promotion();
				promotion.setAid(cursor.getString(cursor.getColumnIndex("aid")));
				promotion.setTitle(cursor.getString(cursor.getColumnIndex("title")));
				promotion.setContent(cursor.getString(cursor.getColumnIndex("content")));
				promotion.setBegintime(cursor.getString(cursor.getColumnIndex("begintime")));
				promotion.setTemplateno(cursor.getString(cursor.getColumnIndex("templateno")));
				promotion.setEndtime(cursor.getString(cursor.getColumnIndex("endtime")));
				promotion.setState(cursor.getString(cursor.getColumnIndex("state")));
				promotion.setCreateuser(cursor.getString(cursor.getColumnIndex("createuser")));
				// createtime is read as a long even though the column is declared datetime.
				promotion.setCreatetime(cursor.getLong(cursor.getColumnIndex("createtime")));
				promotion.setImageurl(cursor.getString(cursor.getColumnIndex("imageurl")));
				promotion.setContenturl(cursor.getString(cursor.getColumnIndex("contenturl")));
				promotion.setIsbanner(cursor.getString(cursor.getColumnIndex("isbanner")));
				// The image bytes stored by savePromotion or savePromotions come back here, or
				// null if none were stored.
				promotion.setBlob(cursor.getBlob(cursor.getColumnIndex("blob")));
				promotionArrayList.add(promotion);
			}

		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			try {
				if (db != null)
					db.close();
				if (cursor != null)
					cursor.close();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return promotionArrayList;
	}

	public void delete(){
		SQLiteDatabase db = null;
		try {
			db = dbHelper.getWritableDatabase();
			// Removes every promotion row, with no condition.
			String sql = "delete from T_PROMOTION ";
			db.execSQL(sql);
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			try {
				if (db != null) db.close();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	public String savePromotion(String imageurl,Bitmap bitmap) {
		String returnString = "成功";
		SQLiteDatabase db = null;
			try {
				db = dbHelper.getWritableDatabase();
				db.beginTransaction();// 手动设置开始事务
				ByteArrayOutputStream os=new ByteArrayOutputStream();
				// PNG is lossless, so the quality value 5 has no effect on the bytes.
				bitmap.compress(Bitmap.CompressFormat.PNG, 5, os);
				ContentValues values = new ContentValues();
				values.put("blob", os.toByteArray());
				// j is the count of rows changed. Every row sharing this imageurl gets the same
				// image, and no row changes if none matches.
				long j = db.update("T_PROMOTION",values,
						"imageurl = ?",new String[] { imageurl });
				if (j == -1) {
					returnString = "执行失败";
				}
				// 设置事务处理成功，不设置会自动回滚不提交
				db.setTransactionSuccessful();
				db.endTransaction();// 处理完成
			} catch (Exception e) {
				e.printStackTrace();
				returnString = "执行失败";
			} finally {
				try {
					if (db != null)
						db.close();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			return returnString;
	}

}
