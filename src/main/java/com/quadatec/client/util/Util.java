/*
 * Static helpers for the client: a network check, a running-task check, SHA digests with hex
 * output, weekday names, background images decoded through a soft-reference cache, day-group
 * headers for account and order lists, opening the APK download and reading the installed version
 * name. The three grouping methods walk a list in order and give an item a header equal to its
 * day. When an item falls on the same yyyy-MM-dd day as its predecessor, its title is blanked, so
 * a time-sorted list shows one header per day. The image cache is shared static state that
 * setBackgroundView writes and immediately reads back.
 */
package com.quadatec.client.util;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.view.View;

import com.quadatec.client.entity.AccountDetail;
import com.quadatec.client.entity.OrderDetail;

import java.lang.ref.SoftReference;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * imageCache lives as long as the class, and nothing here removes entries; the soft references let
 * the collector reclaim bitmaps under memory pressure, after which a lookup yields null.
 */
public class Util {
	// 静态的图片缓存，以资源ID为键
	private static Map<Integer, SoftReference<Bitmap>> imageCache = new HashMap<Integer, SoftReference<Bitmap>>();
	/**
	 * 检测网络
	 * 
	 * @param context
	 * @return
	 */
	public static boolean checkConnection(Context context) {
		ConnectivityManager connectivityManager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// getActiveNetworkInfo returns null when there is no default network, so that case reports
		// false instead of failing.
		NetworkInfo activeNetInfo = connectivityManager.getActiveNetworkInfo();
		if (activeNetInfo != null) {
			return activeNetInfo.isAvailable();
		}
		return false;
	}

	/**
	 * 将字节数组转换成16进制的字符串
	 * 
	 * @param bytes
	 * @return
	 */
	public static String hexString(byte[] bytes) {
		StringBuffer hexValue = new StringBuffer();
		for (int i = 0; i < bytes.length; i++) {
			// 转为无符号值
			int val = (int) bytes[i] & 0xff;
			// Bytes below 16 get a leading zero so each byte yields exactly two hex digits; for
			// example byte 10 becomes "0a", not "a", which keeps the output length fixed at twice
			// the byte count.
			if (val < 16) {
				hexValue.append("0");
			}
			hexValue.append(Integer.toHexString(val));
		}
		return hexValue.toString();
	}

	/**
	 * 以SHA加密密码
	 * 
	 * @param info
	 * @param shaType
	 * @return
	 */
	public static byte[] eccrypt(String info, String shaType) {
		MessageDigest shaDigest = null;
		try {
			// shaType goes straight to MessageDigest.getInstance, so it must be a standard
			// algorithm name; the digest length follows it, for example 20 bytes for SHA-1 and 32
			// for SHA-256.
			shaDigest = MessageDigest.getInstance(shaType);
		} catch (NoSuchAlgorithmException e1) {
		}
		// getBytes() uses the platform default charset, so the same text could hash differently
		// where that default differs.
		byte[] sourceBytes = info.getBytes();
		shaDigest.update(sourceBytes);
		byte[] desBytes = shaDigest.digest();
		return desBytes;

	}

	/**
	 * 获取星期
	 * 
	 * @return
	 * */
	public static String getWeek(Calendar cal) {

		String week = "";

		// DAY_OF_WEEK runs from SUNDAY (1) to SATURDAY (7) and each value has a case, so the empty
		// string above is only a starting value.
		switch (cal.get(Calendar.DAY_OF_WEEK)) {

		case Calendar.MONDAY:
			week = "星期一";
			break;
		case Calendar.TUESDAY:
			week = "星期二";
			break;
		case Calendar.WEDNESDAY:
			week = "星期三";
			break;
		case Calendar.THURSDAY:
			week = "星期四";
			break;
		case Calendar.FRIDAY:
			week = "星期五";
			break;
		case Calendar.SATURDAY:
			week = "星期六";
			break;
		case Calendar.SUNDAY:
			week = "星期日";
			break;
		}
		return week;
	}

	/**
	 * 更换背景图片
	 * 
	 * @param image_
	 * @param context
	 * @param resId
	 */
	public static void setBackgroundView(View image_, Context context,
			int resId) {
		// 释放当前图片
		BitmapDrawable bitmapDrawable_ = (BitmapDrawable) image_
				.getBackground();
		// The cast above requires the current background to be null or a BitmapDrawable. The old
		// bitmap is recycled to free its pixels before the new one is decoded.
		if (bitmapDrawable_ != null) {
			Bitmap hisBitmap = bitmapDrawable_.getBitmap();
			if (!hisBitmap.isRecycled()) {
				hisBitmap.recycle();
			}
		}

		// 加载新图片
		BitmapFactory.Options opt_ = new BitmapFactory.Options();
		// ALPHA_8 keeps one alpha byte per pixel, and a sample size of 2 halves each side; for
		// example, an 800x600 resource decodes to 400x300, a quarter of the pixels.
		opt_.inPreferredConfig = Bitmap.Config.ALPHA_8;
		opt_.inSampleSize = 2;
		opt_.inPurgeable = true;
		opt_.inInputShareable = true;
		// The bitmap is decoded fresh on every call and then read back from the cache, so a
		// recycled bitmap left under this id is never returned here. The null check covers a
		// failed decode.
		addBitmapToCache(context, resId, opt_);
		Bitmap bm_ = getBitmapByResid(resId);
		if (bm_ != null) {
			Drawable bd_ = new BitmapDrawable(context.getResources(), bm_);
			image_.setBackgroundDrawable(bd_);
		}
	}

	/**
	 * 将图片绑定资源ID放入到缓存"imageCache"中
	 * 
	 * @param context
	 * @param resid
	 * @param opt
	 */
	private static void addBitmapToCache(Context context, int resid, BitmapFactory.Options opt) {
		Bitmap bm = BitmapFactory.decodeStream(context.getResources()
				.openRawResource(resid), null, opt);
		SoftReference<Bitmap> softBitmap = new SoftReference<Bitmap>(bm);
		// put replaces any earlier entry for the same id, so the cache holds at most one bitmap
		// per resource.
		imageCache.put(resid, softBitmap);
	}

	/**
	 * 根据绑定的资源ID从"imageCache"中筛选缓存图片
	 * 
	 * @param resid-绑定的资源ID
	 * @return
	 */
	private static Bitmap getBitmapByResid(int resid) {
		SoftReference<Bitmap> softBitmap = imageCache.get(resid);
		if (softBitmap == null) {
			return null;
		}
		// Null here means the bitmap was reclaimed or the decode had already failed.
		return softBitmap.get();
	}

	/**
	 * 分组列表数据
	 * 
	 * @param incompletes
	 * @return
	 */
	public static ArrayList<AccountDetail> toGroup(
			ArrayList<AccountDetail> incompletes) {

		SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
		String FormatTime;
		String PreviousFormatTime;
		Date date = new Date();
		Date previousDate = new Date();

		for (int i = 0; i < incompletes.size(); i++) {

			FormatTime = incompletes.get(i).getCreatetime();

			if (i == 0) {
				incompletes.get(i).setGroup_title(FormatTime);
			} else {
				PreviousFormatTime = incompletes.get(i - 1).getCreatetime();
				try {
					// parse reads only the leading yyyy-MM-dd text, so two createtime values on
					// the same day but with different times compare equal. The title, however, is
					// the whole createtime string.
					date = formatter.parse(FormatTime);
					previousDate = formatter.parse(PreviousFormatTime);
				} catch (ParseException e) {
					e.printStackTrace();
				}

				// If either parse fails, the trace is printed and date or previousDate keeps its
				// earlier value, the current time at first, for this comparison.
				if (date.compareTo(previousDate) == 0) {
					incompletes.get(i).setGroup_title("");
				} else {
					incompletes.get(i).setGroup_title(FormatTime);
				}
			}
		}
		return incompletes;
	}

	/**
	 * 已完成订单时间格式变更
	 * 
	 * @param incompletes
	 * @return
	 */
	public static ArrayList<OrderDetail> OrderDetailtoGroup(
			ArrayList<OrderDetail> incompletes) {

		SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
		String FormatTime;
		String PreviousFormatTime;
		Date date = new Date();
		Date previousDate = new Date();

		for (int i = 0; i < incompletes.size(); i++) {
			String temp = incompletes.get(i).getFinishtime();
			// finishtime is epoch milliseconds as text, and items whose value is null, "null" or
			// empty keep their existing group_title. SimpleDateFormat formats a Long as
			// milliseconds in the device time zone.
			if (temp != null && !temp.equals("null") && !temp.equals("")) {
				FormatTime = formatter.format(Long.parseLong(incompletes.get(i)
						.getFinishtime()));
				String prev = i == 0 ? null : incompletes.get(i - 1).getFinishtime();
				// A predecessor without a finish time counts as a change of day, so this item gets
				// a header even when an earlier item shares its day.
				if (prev == null || prev.equals("null") || prev.equals("")) {
					incompletes.get(i).setGroup_title(FormatTime);
				} else {
					PreviousFormatTime = formatter.format(Long
							.parseLong(prev));
					try {
						// Formatting and then parsing back truncates each time to midnight. For
						// example, 1000 ms and 2000 ms both become the same day, so compareTo
						// returns 0 and the second title is blanked.
						date = formatter.parse(FormatTime);
						previousDate = formatter.parse(PreviousFormatTime);
					} catch (ParseException e) {
						e.printStackTrace();
					}

					if (date.compareTo(previousDate) == 0) {
						incompletes.get(i).setGroup_title("");
					} else {
						incompletes.get(i).setGroup_title(FormatTime);
					}
				}
			}
		}
		return incompletes;
	}

	/**
	 * 待完成订单时间格式变更
	 * 
	 * @param incompletes
	 * @return
	 */
	public static ArrayList<OrderDetail> OrderDetailtoGroup1(
			ArrayList<OrderDetail> incompletes) {

		SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
		String FormatTime;
		String PreviousFormatTime;
		Date date = new Date();
		Date previousDate = new Date();

		for (int i = 0; i < incompletes.size(); i++) {
			// createtime must be numeric millisecond text here, because Long.valueOf throws
			// NumberFormatException on null, empty or other text.
			FormatTime = formatter.format(Long.valueOf(incompletes.get(i)
					.getCreatetime()));

			if (i == 0) {
				incompletes.get(i).setGroup_title(FormatTime);
			} else {
				PreviousFormatTime = formatter.format(Long
						.valueOf(incompletes.get(i - 1).getCreatetime()));
				try {
					date = formatter.parse(FormatTime);
					previousDate = formatter.parse(PreviousFormatTime);
				} catch (ParseException e) {
					e.printStackTrace();
				}

				if (date.compareTo(previousDate) == 0) {
					incompletes.get(i).setGroup_title("");
				} else {
					incompletes.get(i).setGroup_title(FormatTime);
				}
			}
		}
		return incompletes;
	}

	/**
	 * 升级新版本
	 * 
	 * @param context
	 */
	public static void goToNewApp(Context context) {
		Uri uri = Uri
				.parse("https://www.appserver.example/website/appdownload/client-android.apk");
		if (uri != null) {
			// ACTION_VIEW on the https URI lets the system choose an app to fetch the APK;
			// startActivity throws ActivityNotFoundException if none can handle it.
			Intent intent = new Intent(Intent.ACTION_VIEW, uri);
			context.startActivity(intent);
		}
	}

	/**
	 * 获取客户端版本号
	 * 
	 * @param context
	 */
	public static String getVersionName(Context context) {
		String VersionName = "";
		try {
			PackageInfo info = context.getPackageManager().getPackageInfo(
					context.getPackageName(), 0);
			// Returns "" when the package lookup fails, and versionName itself can be null if the
			// manifest sets none.
			VersionName = info.versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return VersionName;
	}

	/**
	 * 检测程序是否在运行
	 * 
	 * @return
	 */
	public static boolean isRunning(Context context) {
		ActivityManager am = (ActivityManager) context
				.getSystemService(Context.ACTIVITY_SERVICE);

		List<ActivityManager.RunningTaskInfo> list = am.getRunningTasks(100);
		boolean isAppRunning = false;
		String MY_PKG_NAME = "com.quadatec.client";
		// A task matches when either its top or its base activity belongs to the package, so a
		// task started by the app but now showing another app's activity still counts.
		for (ActivityManager.RunningTaskInfo info : list) {
			if (info.topActivity.getPackageName().equals(MY_PKG_NAME)
					|| info.baseActivity.getPackageName().equals(MY_PKG_NAME)) {
				isAppRunning = true;
				break;
			}
		}
		return isAppRunning;
	}
}
