/*
 * Saves a list of setting records into T_SETTING_INFO as one all-or-nothing transaction, returning
 * 成功 or 执行失败.
 */
package com.quadatec.client.dbService.entityDbService;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.quadatec.client.dbHelper.DBHelper;
import com.quadatec.client.entity.SettingInfo;

import java.util.List;

/**
 * 设置信息数据库方法
 * 
 * 
 */
public class SettingInfoService {

	DBHelper dbHelper;

	public SettingInfoService(Context context) {
		dbHelper = new DBHelper(context);
	}

	/**
	 * 保存设置信息
	 * 
	 * @param settingInfoList
	 */
	public String saveSettingInfo(List<SettingInfo> settingInfoList) {
		String returnString = "成功";
		SQLiteDatabase db = null;
		Cursor cursor = null;
		try {
			db = dbHelper.getWritableDatabase();
			db.beginTransaction();// 手动设置开始事务
			for (SettingInfo s : settingInfoList) {
				ContentValues values = new ContentValues();
				values.put("aid", s.getAid());
				values.put("type", s.getType());
				values.put("startdate", s.getStartdate());
				values.put("enddate", s.getEnddate());
				values.put("imgurl", s.getImgurl());
				values.put("createtime", s.getCreatetime());
				values.put("remark", s.getRemark());
				// state is not put, so saved rows keep it NULL.
				values.put("blob",	s.getBlob());
				// -1 means this row was rejected, for example an aid already stored.
				long j = db.insert("T_SETTING_INFO", null, values);
				if (j == -1) {
					// 插入失败时不提交事务
					return "执行失败";
				}
			}
			// 设置事务处理成功，不设置会自动回滚不提交
			db.setTransactionSuccessful();
			// Commits all rows; afterwards inTransaction is false, so the finally block does not
			// end the transaction again.
			db.endTransaction();// 处理完成
		} catch (Exception e) {
			e.printStackTrace();
			returnString = "执行失败";
		} finally {
			try {
				if (cursor != null)
					cursor.close();
				// Runs when the early return skipped endTransaction. Ending without
				// setTransactionSuccessful rolls back every row inserted from this list, so
				// nothing is saved.
				if (db != null && db.inTransaction())
					db.endTransaction();
				if (db != null)
					db.close();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return returnString;
	}

}
