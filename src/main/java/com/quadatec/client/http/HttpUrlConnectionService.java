/*
 * Blocking HTTP helpers. doPost writes a JSON object as the request body and returns the reply
 * decoded as UTF-8. getHttpBitmap downloads and decodes an image. Both share read to drain a
 * stream, and both block on the network, so they belong off the main thread.
 */
package com.quadatec.client.http;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONObject;

/**
 * 网络请求：POST JSON，取回应答文本；下载图片
 */
public class HttpUrlConnectionService {

	// 发送请求，失败时返回"connectError"（JsonAnalytical.checkHead识别）
	public String doPost(JSONObject jsonObject, URL url) {
		HttpURLConnection conn = null;
		try {
			conn = (HttpURLConnection) url.openConnection();
			conn.setConnectTimeout(10000);
			conn.setReadTimeout(10000);
			conn.setRequestMethod("POST");
			conn.setDoOutput(true);
			conn.setRequestProperty("Content-Type", "application/json;charset=UTF-8");
			OutputStream os = conn.getOutputStream();
			// String.valueOf turns a null object into the text "null" rather than throwing.
			os.write(String.valueOf(jsonObject).getBytes("UTF-8"));
			os.close();
			// A status of 400 or more makes getInputStream throw. That lands in the catch and
			// yields the error marker, so error bodies are never returned.
			return new String(read(conn.getInputStream()), "UTF-8");
		} catch (Exception e) {
			e.printStackTrace();
			return "connectError";
		} finally {
			if (conn != null) {
				conn.disconnect();
			}
		}
	}

	// 下载图片，失败返回null
	public static Bitmap getHttpBitmap(String url) {
		HttpURLConnection conn = null;
		try {
			conn = (HttpURLConnection) new URL(url).openConnection();
			conn.setConnectTimeout(10000);
			conn.setReadTimeout(10000);
			byte[] data = read(conn.getInputStream());
			// decodeByteArray gives null for bytes that are not an image, so callers see null for
			// both network and decode failures.
			return BitmapFactory.decodeByteArray(data, 0, data.length);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		} finally {
			if (conn != null) {
				conn.disconnect();
			}
		}
	}

	private static byte[] read(InputStream is) throws java.io.IOException {
		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		// Copies in 4 KB chunks until read returns -1, then returns everything as one array.
		byte[] buf = new byte[4096];
		int len;
		while ((len = is.read(buf)) != -1) {
			bos.write(buf, 0, len);
		}
		is.close();
		return bos.toByteArray();
	}
}
