/*
 * Saves bitmaps into T_IMAGE and reads them back, using DBHelper for the connection. Each method
 * opens its own database handle, runs one statement or query, and closes the handle in finally, so
 * calls share only the helper. Writes report their outcome as a result string and print exceptions
 * instead of throwing them. Reads return null or an empty list when nothing matches or an error
 * occurs. Images are stored as PNG bytes and decoded with BitmapFactory.
 */
package com.torremex.dbService.entityDbService;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.torremex.dbHelper.DBHelper;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 *
 * 本地数据库图片列表操作方法
 *
 */
public class DBImageService {
    /**
     * There is one helper per service instance, and every method gets a fresh database from it and
     * closes that database itself.
     */
    DBHelper dbHelper = null;

    public DBImageService(Context context) {
        dbHelper = new DBHelper(context);

    }

    public String  clearImages(){
        SQLiteDatabase db = null;
        try{
            db = dbHelper.getWritableDatabase();
            // Removes every row and returns "成功". Any exception returns "执行失败", and the finally
            // block still closes the handle after either return.
            db.execSQL("delete from T_IMAGE");
            return "成功";
        }
        catch (Exception e) {
            e.printStackTrace();
            return "执行失败";
        }finally {
            try {
                if(db != null)
                    db.close();
            }
            catch (Exception e){
                e.printStackTrace();
            }
        }
    }
    /**
     * 根据图片id删除图片
     * @param id
     */
    void deleteImageById(String id) {

        SQLiteDatabase db = null;
        Cursor cursor = null;

        try {
            db = dbHelper.getWritableDatabase();
            // The select only decides whether the delete runs: with no matching row nothing
            // happens and nothing is reported. The string id is compared against the INTEGER
            // image_id column under SQLite's numeric affinity rules.
            String sql = "select * FROM T_IMAGE where image_id = ?";
            cursor = db.rawQuery(sql, new String[]{id});
            if(cursor.moveToFirst()){
                sql = "delete from T_IMAGE where image_id=?";
                db.execSQL(sql, new Object[]{id});
            }

        } catch (Exception e) {
            e.printStackTrace();

        } finally {
            try {
                if(cursor != null){
                    cursor.close();
                }
                if (db != null) {
                    db.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 保存图片
     * @param bitmap
     */
    public String saveMessage(String name,Bitmap bitmap) {
        SQLiteDatabase db = null;
        try {
            db = dbHelper.getWritableDatabase();
            // The transaction is committed only on a successful insert; on failure or an
            // exception, it is ended without commit in the finally block before the database
            // is closed.
            db.beginTransaction();
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            // PNG is lossless, so the quality argument of 5 does not change the output bytes.
            bitmap.compress(Bitmap.CompressFormat.PNG, 5, baos);
            ContentValues cv = new ContentValues();
            cv.put("image_name", name);
            cv.put("blob", baos.toByteArray());
            // image_name is not unique, so saving the same name twice adds a second row: getImage
            // then returns one of them and getImageList returns both. insert returns -1 on
            // failure.
            long row = db.insert("T_IMAGE", null, cv);
            if (row == -1)
                return "执行失败";
            else {
                db.setTransactionSuccessful();
                // Ending the transaction here makes inTransaction false in finally, so the
                // transaction is not ended twice.
                db.endTransaction();
                return "成功";
            }
        } catch (Exception e) {
            e.printStackTrace();
            return "执行失败";

        } finally {
            try {
                if (db != null) {
                    if (db.inTransaction()) {
                        db.endTransaction();
                    }
                    db.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * 根据图片名称获取图片
     * @param imageName
     */
    public Bitmap getImage(String imageName) {
        SQLiteDatabase db = null;
        Cursor cursor = null;
        Bitmap bitmap = null;
        try {
            db = dbHelper.getReadableDatabase();
            String sql = "select * FROM T_IMAGE where image_name = ?";
            cursor = db.rawQuery(sql, new String[]{imageName});
            // The loop breaks after one pass, so it acts as an if: only the first matching row is
            // decoded, and with no match bitmap stays null. No ORDER BY is given, so which
            // duplicate comes first is not fixed.
            while (cursor.moveToFirst()) {
                byte[] in = cursor.getBlob(cursor.getColumnIndex("blob"));
                // decodeByteArray returns null for bytes it cannot decode, so a null result can
                // also mean a damaged blob.
                bitmap = BitmapFactory.decodeByteArray(in, 0, in.length);
                break;
            }
        } catch (Exception e) {
            e.printStackTrace();

        } finally {
            try {
                // The database is closed before its cursor, and both closes happen whatever the
                // query did.
                if (db != null) {
                    db.close();
                }
                if (cursor != null) {
                    cursor.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return bitmap;
    }

    /**
     * 根据图片名称获取图片列表
     * @param imageName
     */
    public List<Bitmap> getImageList(String imageName) {
        SQLiteDatabase db = null;
        Cursor cursor = null;
      List<Bitmap >  bitmaps = new ArrayList<>();
        try {
            db = dbHelper.getReadableDatabase();
            String sql = "select * FROM T_IMAGE where image_name = ?";
            cursor = db.rawQuery(sql, new String[]{imageName});
            // moveToNext starts before the first row and visits every match in turn. A blob that
            // cannot be decoded adds a null entry to the list.
            while (cursor.moveToNext()) {
                byte[] in = cursor.getBlob(cursor.getColumnIndex("blob"));
               bitmaps.add(BitmapFactory.decodeByteArray(in, 0, in.length));
            }
        } catch (Exception e) {
            e.printStackTrace();

        } finally {
            try {
                if (db != null) {
                    db.close();
                }
                if (cursor != null) {
                    cursor.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // The list is empty when nothing matches or the query fails at once, and partial when a
        // failure happens midway.
        return bitmaps;
    }

}
