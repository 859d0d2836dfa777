/*
 * Stores and reads promotion records in the T_PROMOTION table of the SQLite database that DBHelper
 * opens. Each public method takes its own database handle from the shared helper, does one
 * operation and closes the handle in finally, so the methods need no call order among themselves.
 * Batch and single inserts write entity fields as columns, getPromotions rebuilds entities
 * filtered by state, delete empties the table, and savePromotion fills the image blob of rows
 * already stored under an image URL. Write methods report their outcome as a status string rather
 * than throwing.
 */
package com.torremex.dbService.entityDbService;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;

import com.torremex.dbHelper.DBHelper;
import com.torremex.entity.Promotion;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

public class PromotionService {
    /**
     * Created once per service instance; every method opens a database from it and closes that
     * database before returning.
     */
    DBHelper dbHelper;

    public PromotionService(Context context) {
        dbHelper = new DBHelper(context);
    }

    /**
     * Inserts every promotion inside one transaction and returns "成功", or "执行失败" when an insert
     * returns -1 or anything throws. Unlike insertMessage, contenturl and templateno are not
     * written here.
     */
    public String savePromotions(List<Promotion> asList) {
        SQLiteDatabase db = null;
        String rs = "成功";
        try {
            db = dbHelper.getWritableDatabase();
            db.beginTransaction();
            for (Promotion promotion : asList) {
                ContentValues cv = new ContentValues();
                cv.put("aid", promotion.getAid());
                cv.put("title", promotion.getTitle());
                cv.put("content", promotion.getContent());
                cv.put("begintime", promotion.getBegintime());
                cv.put("endtime", promotion.getEndtime());
                cv.put("state", promotion.getState());
                cv.put("createuser", promotion.getCreateuser());
                cv.put("createtime", promotion.getCreatetime());
                cv.put("imageurl", promotion.getImageurl());
                cv.put("isbanner", promotion.getIsbanner());
                cv.put("blob", promotion.getBlob());
                // insert reports a rejected row as -1 instead of throwing, so the loop checks the
                // return value and stops at the first rejected row.
                long result = db.insert("T_PROMOTION", null, cv);
                if (result == -1) {
                    rs = "执行失败";
                    break;
                }

            }
            // endTransaction commits only because setTransactionSuccessful ran first; ending a
            // transaction without that call rolls it back.
            db.setTransactionSuccessful();
            db.endTransaction();
        } catch (Exception e) {
            e.printStackTrace();
            rs = "执行失败";
        } finally {
            try {
                if (db != null)
                    db.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return rs;
    }

    /**
     * Writes all thirteen columns with bound arguments, so the argument array must follow the
     * column list exactly. On failure the returned string is the exception text rather than
     * "执行失败", so callers can only treat "成功" as success.
     */
    public String insertMessage(Promotion mesage) {
        SQLiteDatabase db = null;
        String rs = "成功";
        try {
            db = dbHelper.getWritableDatabase();
            db.execSQL(
                    "insert into T_PROMOTION (aid,title,content,begintime,endtime,state,createuser,createtime,"
                            + "imageurl,contenturl,isbanner,templateno,blob) values(?,?,?,?,?,?,?,?,?,?,?,?,?)",
                    new Object[]{mesage.getAid(), mesage.getTitle(),
                            mesage.getContent(), mesage.getBegintime(),
                            mesage.getEndtime(),
                            mesage.getState(), mesage.getCreateuser(),
                            mesage.getCreatetime(), mesage.getImageurl(),
                            mesage.getContenturl(), mesage.getIsbanner(),
                            mesage.getTemplateno(), mesage.getBlob()});

        } catch (Exception e) {
            e.printStackTrace();
            rs = "" + e.toString();
        } finally {
            if (db != null)
                db.close();
        }
        return rs;
    }

    /**
     * Returns the promotions whose state column equals the argument, in cursor order. The list is
     * never null; on an error it holds the rows read before the failure.
     */
    public ArrayList<Promotion> getPromotions(String mCurFragment) {
        SQLiteDatabase db = null;
        Cursor cursor = null;

        ArrayList<Promotion> arrayList = new ArrayList<>();
        try {
            db = dbHelper.getReadableDatabase();
            cursor = db.rawQuery(
                    "select * FROM T_PROMOTION where state = ?", new String[]{mCurFragment});
            while (cursor.moveToNext()) {
                Promotion promotion = new Promotion();
                promotion.setAid(cursor.getString(cursor.getColumnIndex("aid")));
                promotion.setTitle(cursor.getString(cursor.getColumnIndex("title")));
                promotion.setContent(cursor.getString(cursor.getColumnIndex("content")));
                promotion.setBegintime(cursor.getString(cursor.getColumnIndex("begintime")));
                promotion.setTemplateno(cursor.getString(cursor.getColumnIndex("templateno")));
                promotion.setEndtime(cursor.getString(cursor.getColumnIndex("endtime")));
                promotion.setState(cursor.getString(cursor.getColumnIndex("state")));
                promotion.setCreateuser(cursor.getString(cursor.getColumnIndex("createuser")));
                // createtime is read as a long, while the other scalar columns are read as
                // strings.
                promotion.setCreatetime(cursor.getLong(cursor.getColumnIndex("createtime")));
                promotion.setImageurl(cursor.getString(cursor.getColumnIndex("imageurl")));
                promotion.setContenturl(cursor.getString(cursor.getColumnIndex("contenturl")));
                promotion.setIsbanner(cursor.getString(cursor.getColumnIndex("isbanner")));
                promotion.setBlob(cursor.getBlob(cursor.getColumnIndex("blob")));

                arrayList.add(promotion);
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
        return arrayList;
    }

    /**
     * Removes every row of T_PROMOTION. Errors are printed and swallowed, so callers cannot tell
     * whether the table was emptied.
     */
    public void delete() {
        SQLiteDatabase db = null;
        try {
            db = dbHelper.getWritableDatabase();
            db.execSQL(
                    "delete from T_PROMOTION ");

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (db != null)
                    db.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Compresses the bitmap to PNG and stores the bytes in the blob column of every row whose
     * imageurl equals the given URL. A null bitmap throws inside the try and yields "执行失败". When
     * no row matches, update returns 0, so the result is still "成功".
     */
    public String savePromotion(String imageUrl, Bitmap bitmap) {
        SQLiteDatabase db = null;
        String rs = "成功";
        try {
            db = dbHelper.getWritableDatabase();
            db.beginTransaction();

            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            // PNG is lossless, so the quality argument 5 does not lower image quality.
            bitmap.compress(Bitmap.CompressFormat.PNG, 5, baos);
            byte[] bytes = baos.toByteArray();

            ContentValues cv = new ContentValues();
            cv.put("blob", bytes);

            // update() adds the WHERE keyword itself
            long result = db.update("T_PROMOTION", cv, "imageurl = ?", new String[]{imageUrl});
            if (result == -1) {
                rs = "执行失败";
            }
            db.setTransactionSuccessful();
            db.endTransaction();
        } catch (Exception e) {
            e.printStackTrace();
            rs = "执行失败";
        } finally {
            try {
                // Ends a transaction left open when an exception skipped the endTransaction above.
                // Because setTransactionSuccessful was not reached on that path, the update is
                // rolled back before the database is closed.
                if (db != null && db.inTransaction())
                    db.endTransaction();
                if (db != null)
                    db.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return rs;
    }

}
