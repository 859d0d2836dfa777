package com.torremex.dbService.entityDbService;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.torremex.dbHelper.DBHelper;
import com.torremex.entity.Message;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Each method opens its own database handle from DBHelper and closes it before returning, so
 * callers get status strings, booleans or empty lists instead of exceptions.
 */
public class MessageService {
    DBHelper dbHelper;

    public MessageService(Context context) {
        this.dbHelper = new DBHelper(context);
    }

    /**
     * All messages are inserted in one transaction, so a complete batch is committed together. An
     * empty list commits nothing and still returns success.
     */
    public String saveMessage(List<Message> list) {
        Log.e("Tag", "MessageService+++++++saveMessage++++++");
        SQLiteDatabase databaseWr = null;
        try {
            databaseWr = this.dbHelper.getWritableDatabase();
            databaseWr.beginTransaction();
            Iterator<Message> iterator = list.iterator();
            while (iterator.hasNext()) {
                Message message = iterator.next();
                ContentValues values = new ContentValues();
                values.put("msgid", message.getMsgid());
                values.put("uid", message.getUid());
                values.put("msgtypecode", message.getMsgtypecode());
                values.put("msgtypename", message.getMsgtypename());
                values.put("msgcode", message.getMsgcode());
                // createtime is stored as a number, so ordering in getMessage and the less-than
                // test in deleteMessageByCreateTime compare numerically.
                values.put("createtime", Long.valueOf(message.getCreatetime()));
                values.put("msgcontent", message.getMsgcontent());
                values.put("state", message.getState());
                values.put("orderstatus", message.getOrderstatus());
                long insert = databaseWr.insert("T_MESSAGE", null, values);
                // a failed insert aborts without committing the transaction
                if (insert == -1) {
                    return "执行失败";
                }
            }
            // This must come before endTransaction, otherwise ending the transaction rolls back
            // every insert of the batch.
            databaseWr.setTransactionSuccessful();
            databaseWr.endTransaction();
            return "成功";
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (databaseWr != null) {
                try {
                    if (databaseWr.inTransaction()) {
                        databaseWr.endTransaction();
                    }
                    databaseWr.close();
                } catch (Exception closeException) {
                    closeException.printStackTrace();
                }
            }
        }
        // This is reached only when an exception was caught above.
        return "执行失败";
    }

    /**
     *  把所有的消息查出来
     */

    public ArrayList<Message> getMessage() {
        ArrayList<Message> messages = new ArrayList<>();
        Log.e("Tag", "MessageService+++++++getMessage++++++");
        Cursor cursor = null;
        SQLiteDatabase databaseRe = null;
        try {
            Log.e("Tag", "MessageService+++++++消息！！！！！++++++");
            databaseRe = this.dbHelper.getReadableDatabase();
            // Rows come back newest first. uid, msgtypename and state are not read back, so those
            // fields stay unset on the returned messages.
            cursor = databaseRe.rawQuery("select * FROM T_MESSAGE order by createtime desc", null);
            while (cursor.moveToNext()) {
                Message message = new Message();
                message.setMsgid(cursor.getString(cursor.getColumnIndex("msgid")));
                message.setMsgcontent(cursor.getString(cursor.getColumnIndex("msgcontent")));
                message.setCreatetime(cursor.getLong(cursor.getColumnIndex("createtime")));
                message.setMsgtypecode(cursor.getString(cursor.getColumnIndex("msgtypecode")));
                message.setMsgcode(cursor.getString(cursor.getColumnIndex("msgcode")));
                message.setOrderstatus(cursor.getString(cursor.getColumnIndex("orderstatus")));
                messages.add(message);
            }
        } catch (Exception k) {
            Log.e("Tag", "MessageService+++++++getMessage消息+1111111++++++");
            k.printStackTrace();
        } finally {
            try {
                if (databaseRe != null) {
                    databaseRe.close();
                }
                if (cursor != null) {
                    cursor.close();
                }
            } catch (Exception closeException) {
                closeException.printStackTrace();
            }
        }
        return messages;
    }

    /**
     * 有没有未读的消息
     */
    public boolean isHaveUnReadMessage() {
        Log.e("Tag", "MessageService+++++++isHaveUnReadMessage++++++");
        SQLiteDatabase database = null;
        String str;
        Cursor cursor = null;
        try {
            Log.e("Tag", "MessageService+++++++isHaveUnReadMessage++++++");
            database = this.dbHelper.getReadableDatabase();
            str = "select * FROM T_MESSAGE where state = '01' ";
            cursor = database.rawQuery(str, null);
            // True as soon as one row has state '01'. No rows are counted beyond the first.
            if (cursor.moveToFirst()) {
                return true;
            } else {
                return false;
            }

        } catch (Exception e) {
            e.printStackTrace();
            Log.e("Tag", "MessageService+++++++isHaveUnReadMessage++++++");
            return false;
        } finally {
            try {
                if (cursor != null) {
                    cursor.close();
                }
                if (database != null) {
                    database.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 新插入消息
     */
    public String insertMessage(Message message) {
        Log.e("Tag", "MessageService+++++++insertMessage++++++");
        String str = "成功";
        SQLiteDatabase database = null;
        try {
            database = this.dbHelper.getWritableDatabase();
            // orderstatus is not part of this statement, so this method never writes that column.
            database.execSQL("insert into T_MESSAGE (msgid,uid,msgtypecode,msgtypename,msgcode,createtime,msgcontent,state) values(?,?,?,?,?,?,?,?)", new Object[]{message.getMsgid(), message.getUid(), message.getMsgtypecode(), message.getMsgtypename(), message.getMsgcode(), Long.valueOf(message.getCreatetime()), message.getMsgcontent(), message.getState()});
        } catch (Exception e) {
            e.printStackTrace();
            // On failure the exception text is returned instead of "成功", so callers can only tell
            // success by comparing against that exact string.
            str = "" + e.toString();
        } finally {
            if (database != null) {
                database.close();
            }
        }
        return str;
    }

    public void setMessageRead() {
        SQLiteDatabase database = null;
        Log.e("Tag", "MessageService+++++++setMessage++++++");
        try {

            Log.e("Tag", "消息+++++++++++111111");
            database = this.dbHelper.getWritableDatabase();
            // Every row is updated, not only unread ones. Because '0' is not '01',
            // isHaveUnReadMessage returns false afterwards until a new unread message is stored.
            String update = "update T_MESSAGE SET state = '0' ";
            database.execSQL(update);
        } catch (Exception e) {
            Log.e("Tag", "消息+++++++++++22222222");
            e.printStackTrace();
        } finally {

            if (database != null) {
                database.close();
            }
        }
    }
    public void deleteMessageByCreateTime(long createTime){
        Log.e("Tag", "MessageService+++++++deleteMessage++++++");
        SQLiteDatabase databaseWr = null;
        try {
            databaseWr = this.dbHelper.getWritableDatabase();
            // The comparison is strict, so rows with exactly this time are kept. For example, with
            // createTime 1000, a row at 999 is deleted and a row at 1000 stays.
            databaseWr.execSQL("delete from T_MESSAGE where createtime < "+createTime);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (databaseWr != null) {
                databaseWr.close();
            }
        }
    }

    public String test1(){
        Log.e("Tag", "MessageService+++++++test1++++++");
        // The result is this prefix followed by every table name, joined with no separator, in
        // name order.
        String string = "成功";
        SQLiteDatabase database = null;
        try {
            database = this.dbHelper.getReadableDatabase();
            // This reads the table list from sqlite_master, not any message data.
            String s = "select name from sqlite_master where type='table' order by name";
            Cursor cursor = database.rawQuery(s, null);
            while (cursor.moveToNext()) {
                String tableName = cursor.getString(0);
                string = string + tableName;
            }
        } catch (Exception e) {
            e.printStackTrace();
            string = "" + e.toString();
        } finally {

            if (database != null) {
                database.close();
            }
        }
        return string;
    }
}
