/*
 * Runs the version-check request off the main thread. It builds a JSON body from the access ticket
 * and posts it to the version-check URL. The response is then handed to the caller's Handler as a
 * Message tagged with the supplied what code.
 */
package com.quadatec.client.util;

import android.os.Handler;
import android.os.Message;

import com.quadatec.client.http.HttpUrlConnectionService;
import com.quadatec.client.json.JsonObjectService;

import java.net.MalformedURLException;
import java.net.URL;

import org.json.JSONObject;

/**
 * 检查版本更新线程
 * 
 */
public class GetLastVersionThread extends Thread {

	String accessTicket;
	Handler handler;
	int what;

	public GetLastVersionThread(String accessTicket, Handler handler, int what) {
		this.accessTicket = accessTicket;
		this.handler = handler;
		this.what = what;
	}

	public void run() {
		super.run();

		Message msg = new Message();
		msg.what = what;

		try {
			JSONObject jsonObject = JsonObjectService
					.getLastVersion(accessTicket);
			msg.obj = new HttpUrlConnectionService().doPost(jsonObject,
					new URL(URLUtil.getLastVersion));
		} catch (MalformedURLException e) {
			// A malformed URL only prints the stack trace, and the message is still sent below
			// with obj left null, so the handler must accept a null result.
			e.printStackTrace();
		}
		// 发送消息，通知handler在主线程中更新UI
		handler.sendMessage(msg);
	}

}
