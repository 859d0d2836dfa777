/*
 * Inserts a batch of setting records into the T_MESSAGE table through a database handle from
 * DBHelper, all within one transaction. The outcome is returned as "成功" or "执行失败" rather than
 * thrown, and the handle is closed in finally before any return.
 */
package com.torremex.dbService.entityDbService;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.torremex.dbHelper.DBHelper;
import com.torremex.entity.SettingInfo;

import java.util.List;

public class SettingInfoService {
    DBHelper dbHelper;

    public SettingInfoService(Context context) {
        dbHelper = new DBHelper(context);
    }

    /**
     * A rejected insert or an exception returns "执行失败". Success is marked only after the whole
     * loop, so such a batch is rolled back rather than partly saved. An empty list returns "成功".
     */
    public String saveSettingInfo(List<SettingInfo> asList) {
        SQLiteDatabase db = null;
        try {
            db = dbHelper.getWritableDatabase();
            db.beginTransaction();
            for (SettingInfo settingInfo : asList) {
                ContentValues cv = new ContentValues();
                cv.put("aid", settingInfo.getAid());
                cv.put("type", settingInfo.getType());
                cv.put("startdate", settingInfo.getStartdate());
                cv.put("enddate", settingInfo.getEnddate());
                cv.put("imgurl", settingInfo.getImgurl());
                cv.put("createtime", settingInfo.getCreatetime());
                cv.put("remark", settingInfo.getRemark());
                cv.put("blob", settingInfo.getBlob());

                long result = db.insert("T_MESSAGE", null, cv);
                // Returning here skips setTransactionSuccessful, so this batch is never marked
                // successful. The finally block still ends the transaction and closes the database.
                if (result == -1) {
                    return "执行失败";
                }
            }
            db.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
            return "执行失败";
        } finally {
            try {
                if (db != null) {
                    // The inTransaction check skips endTransaction when beginTransaction itself
                    // failed, so no transaction was ever started.
                    if (db.inTransaction())
                        db.endTransaction();
                    db.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return "成功";
    }
}
