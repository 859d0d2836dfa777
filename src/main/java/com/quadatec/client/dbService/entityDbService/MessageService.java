/*
 * Keeps push messages in T_MESSAGE: it saves a batch or a single message, lists them newest first,
 * checks for and clears the unread state, and prunes by creation time. Each method opens the
 * database through its own DBHelper and closes it in finally, so no connection is held between
 * calls. saveMessage and insertMessage report the outcome as a string: 成功 on success, and 执行失败 or
 * the exception text on failure. The list and unread readers fall back to an empty list or false
 * when a query fails.
 */
package com.quadatec.client.dbService.entityDbService;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.quadatec.client.dbHelper.DBHelper;
import com.quadatec.client.entity.Message;

import java.util.ArrayList;
import java.util.List;

/**
 * 消息数据库方法
 * 
 * 
 */
public class MessageService {

	DBHelper dbHelper;

	public MessageService(Context context) {
		dbHelper = new DBHelper(context);
	}

	/**
	 * 保存消息信息
	 * 
	 * @param messageList
	 */
	public String saveMessage(List<Message> messageList) {
		// Stays 成功 unless an exception is thrown; rows skipped as duplicates do not change it.
		String returnString = "成功";
		SQLiteDatabase db = null;
		Cursor cursor = null;
		try {
			db = dbHelper.getWritableDatabase();
			db.beginTransaction();// 手动设置开始事务
			// All inserts share one transaction, so the batch is committed together at
			// endTransaction.
			for (Message message : messageList) {
				ContentValues values = new ContentValues();
				values.put("msgid", message.getMsgid());
				values.put("uid", message.getUid());
				values.put("msgtypecode", message.getMsgtypecode());
				values.put("msgtypename", message.getMsgtypename());
				values.put("msgcode", message.getMsgcode());
				values.put("createtime", message.getCreatetime());
				values.put("msgcontent", message.getMsgcontent());
				values.put("state", message.getState());
				values.put("orderstatus", message.getOrderstatus());
				// insert returns -1 for a msgid that is already stored (primary key): that row,
				// with its read state, stays and the rest of the list is still saved.
				db.insert("T_MESSAGE", null, values);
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
	 * 获取所有消息
	 */
	public ArrayList<Message> getMessage() {
		// Empty when the table has no rows or the query fails.
		ArrayList<Message> messageList = new ArrayList<Message>();
		Message msg = null;
		SQLiteDatabase db = null;
		Cursor cursor = null;
		try {
			db = dbHelper.getReadableDatabase();
			String sql = "select * FROM T_MESSAGE order by createtime desc";
			cursor = db.rawQuery(sql, null);
			// Only id, content, time, type code, message code and order status are copied; uid,
			// type name and state are left unset on the returned objects.
			while (cursor.moveToNext()) {
				msg = new Message();
				msg.setMsgid(cursor.getString(cursor
						.getColumnIndex("msgid")));
				msg.setMsgcontent(cursor.getString(cursor
						.getColumnIndex("msgcontent")));
				// createtime is read back as a long, the same number saveMessage stored.
				msg.setCreatetime(cursor.getLong(cursor.getColumnIndex("createtime")));
				msg.setMsgtypecode(cursor.getString(cursor.getColumnIndex("msgtypecode")));
				msg.setMsgcode(cursor.getString(cursor.getColumnIndex("msgcode")));
				msg.setOrderstatus(cursor.getString(cursor.getColumnIndex("orderstatus")));
				messageList.add(msg);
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
		return messageList;
	}
	
	/**
	 * 是否存在未读消息
	 * @return
	 */
	public boolean isHaveUnReadMessage(){
		boolean flag = false;
		SQLiteDatabase db = null;
		Cursor cursor = null;
		try {
			db = dbHelper.getReadableDatabase();
			// State 01 marks an unread message; one matching row is enough, so moveToFirst
			// decides.
			String sql = "select * FROM T_MESSAGE where state = '01' ";
			cursor = db.rawQuery(sql,null);
			if(cursor.moveToFirst()){
				flag = true;
			}
		} catch (Exception e) {
			e.printStackTrace();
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
		return flag;
	}
	
	/**
	 * 插入单条新的消息
	 * @param msg
	 * @return
	 */
	public String insertMessage(Message msg) {
		String flag = "成功";
		SQLiteDatabase db = null;
		try {
			db = dbHelper.getWritableDatabase();
			// orderstatus is not in the column list, so rows added here keep it NULL. A msgid
			// already stored makes execSQL throw, and the exception text is returned.
			String sql = "insert into T_MESSAGE (msgid," +
					"uid," +
					"msgtypecode," +
					"msgtypename," +
					"msgcode," +
					"createtime," +
					"msgcontent," +
					"state) values(?,?,?,?,?,?,?,?)";
			db.execSQL(sql,
					new Object[] {
							msg.getMsgid(), 
							msg.getUid(), 
							msg.getMsgtypecode(),
							msg.getMsgtypename(),
							msg.getMsgcode(),
							msg.getCreatetime(),
							msg.getMsgcontent(),
							msg.getState()}
			);
		} catch (Exception e) {
			e.printStackTrace();
			flag = "" + e.toString();
		} finally {
			if (db != null) db.close();
		}
		return flag;
	}
	
	/**
	 * 消息已读
	 */
	public void setMessageRead(){
		SQLiteDatabase db = null;
		try {
			db = dbHelper.getWritableDatabase();
			// No WHERE clause: every row gets state 0, which no longer matches the 01 tested by
			// isHaveUnReadMessage.
			String sql = "update T_MESSAGE SET state = '0' ";
			db.execSQL(sql);
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (db != null) db.close();
		}
	}
	
	/**
	 * 删除
	 * @param createTime
	 */
	public void deleteMessageByCreateTime(long createTime){
		SQLiteDatabase db = null;
		try {
			db = dbHelper.getWritableDatabase();
			// Removes strictly older rows only: with createTime 1000, a row at 999 is removed and
			// one at 1000 stays.
			String sql = "delete from T_MESSAGE where createtime < "+createTime;
			db.execSQL(sql);
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (db != null) db.close();
		}
	}

	/**
	 * Lists the table names, appended without separators after 成功, or returns the exception text.
	 */
	public String test1() {
		String flag = "成功";
		SQLiteDatabase db = null;
		try {
			db = dbHelper.getReadableDatabase();
			String sql = "select name from sqlite_master where type='table' order by name";
			Cursor cursor = db.rawQuery(sql, null);
			while (cursor.moveToNext()) {
				flag += cursor.getString(0);
			}
		} catch (Exception e) {
			e.printStackTrace();
			flag = "" + e.toString();
		} finally {
			if (db != null)
				db.close();
		}
		return flag;
	}
}
