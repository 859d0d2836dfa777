/*
 * Static helpers for an Android client, grouped by task. Some check the network state, the app
 * version or whether the app is running. Some hash text and turn bytes into hex. Some load a page
 * background through a soft-reference bitmap cache, mark lists with per-day group headers, round
 * numbers and check input. Others map server result codes to messages, compare and convert date
 * strings, and recolour DatePicker dividers by reflection. The only shared state is imageCache:
 * setBackgroundView fills it through addBitmapToCache and then reads it back through
 * getBitmapByResid, in that order.
 */
package com.torremex.util;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.Toast;

import com.torremex.entity.AccountDetail;
import com.torremex.entity.OrderDetail;

import java.lang.ref.SoftReference;
import java.lang.reflect.Field;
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
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Util {
	/**
	 * Maps a raw resource id to its decoded bitmap. Entries are soft references, so a stored entry
	 * can later yield null. The map is static, so every caller shares it for the life of the
	 * process.
	 */
	private static Map<Integer, SoftReference<Bitmap>> imageCache = new HashMap<Integer, SoftReference<Bitmap>>();
	    /**
	     * Returns false when there is no active network at all; otherwise it returns that
	     * network's availability flag.
	     */
	    public static boolean checkConnection(Context context)
	    {
	        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
	        NetworkInfo info = manager.getActiveNetworkInfo();
	        if (info != null) {
	            return info.isAvailable();
	        } else {
	            return false;
	        }
	    }
	    
	    public static String hexString(byte[] b)
	    {
	 
	    	StringBuffer md5StrBuff = new StringBuffer();
	    	for (int i = 0; i < b.length; i++)
	    	{
	    		// Masking turns a signed byte into 0..255. For example, byte -1 becomes 255 and is
	    		// written as "ff".
	    		int v = b[i] & 0xFF ;
	    		// Values below 16 give only one hex digit, so a "0" is added first. Every byte
	    		// then yields exactly two lowercase characters: 10 becomes "0a". An empty array
	    		// gives "".
	    		if (v < 16)
	    		{
	    			md5StrBuff.append( "0");
	    		}
	    		md5StrBuff.append(Integer.toHexString( v));
	    	}
	    	return md5StrBuff.toString();
    	}
	    
	    /**
	     * Hashes the string's bytes in the platform default charset with the named MessageDigest
	     * algorithm. For MD5 the result is 16 bytes, which hexString turns into 32 characters.
	     */
	    public static byte[] eccrypt(String info, String algorithm)
	    {
	        MessageDigest md = null;
	        try
	        {
	            md = MessageDigest.getInstance(algorithm);
	        }
	        catch (NoSuchAlgorithmException e)
	        {
	        }

	        md.update(info.getBytes());
	        return md.digest();
	    }
	    
		public static String getWeek(Calendar calendar) {
			// Calendar numbers days from SUNDAY = 1 to SATURDAY = 7, so case 1 maps to Sunday's
			// name. A value outside 1..7 would leave the empty string.
			int i_week = calendar.get(Calendar.DAY_OF_WEEK);
			String weekResult = "";
			switch (i_week) {
			case 1:
				weekResult = "星期日";
				break;
			case 2:
				weekResult = "星期一";
				break;
			case 3:
				weekResult = "星期二";
				break;
			case 4:
				weekResult = "星期三";
				break;
			case 5:
				weekResult = "星期四";
				break;
			case 6:
				weekResult = "星期五";
				break;
			case 7:
				weekResult = "星期六";
				break;
			}
			return weekResult;
		}

		/**
		 * 设置一个页面的背景
		 * 
		 * @param view
		 * @param context
		 * @param ResId
		 */
		public static void setBackgroundView(View view,Context context,int ResId) {

			// The cast requires the current background to be a BitmapDrawable or null. Any other
			// drawable type throws ClassCastException.
			BitmapDrawable oldbg = (BitmapDrawable) view.getBackground();
			if (oldbg != null) {
				Bitmap oldb = oldbg.getBitmap();

				// 在为新的背景分配内存之前收回旧的内存.
				if (!oldb.isRecycled()) {
					// The old bitmap is recycled before the new one is decoded, so both are never
					// held at once. No other view may still be drawing that bitmap.
					oldb.recycle();

				}
			}
			BitmapFactory.Options opt = new BitmapFactory.Options();
			// ALPHA_8 keeps one byte per pixel and only the alpha channel, so colour data is
			// dropped.
			opt.inPreferredConfig = Bitmap.Config.ALPHA_8;
			// A sample size of 2 halves each side, leaving a quarter of the pixels. A 1080x1920
			// resource decodes to 540x960.
			opt.inSampleSize = 2;
			opt.inPurgeable = true; // 允许可清除
			opt.inInputShareable = true; // 以上options的两个属性必须联合使用才会有效果

			// The cache must be filled before the lookup on the next line.
			addBitmapToCache(context, ResId, opt); // 当内存不足的时候，图片会被释放
			// The lookup can still give null: the decode may have failed, or the GC may already
			// have cleared the soft reference. Either case shows the toast instead of setting a
			// background.
			Bitmap bm = getBitmapByResid(ResId);
			if(bm!=null){
				Drawable dr= new BitmapDrawable(context.getResources(), bm);
				view.setBackgroundDrawable(dr);
				Log.e("Tag", "压缩图片高度："+bm.getWidth()+"宽度:"+bm.getHeight());
			}else{
				Toast.makeText(context, "图片过大", Toast.LENGTH_SHORT).show();
			}
		}
		
		
		/**
		 * Decodes the raw resource with the given options each time and replaces any earlier entry
		 * for the same id. The cache holds only a SoftReference, so the GC may clear the bitmap
		 * when memory runs short. A later lookup can then return null.
		 */
		private static void addBitmapToCache(Context context, int resid, BitmapFactory.Options opt) {
			Bitmap bmp = BitmapFactory.decodeStream(context.getResources()
					.openRawResource(resid), null, opt);
			// If decodeStream fails it returns null, and that null is wrapped and stored anyway.
			// getBitmapByResid then returns null for this id.
			SoftReference<Bitmap> sbp = new SoftReference<Bitmap>(bmp);
			imageCache.put(resid, sbp);
		}

		/**
		 * 将SoftReference数据中的图片取出，转换为Bitmap类型
		 * 
		 * @param resid
		 * @return
		 */
		private static Bitmap getBitmapByResid(int resid) {

			// No entry means the id was never cached.
			SoftReference<Bitmap> sbr = imageCache.get(resid);
			if (sbr == null) {
				return null;
			}

			// Returns null if the GC has cleared the bitmap since it was cached.
			return sbr.get();
		}
		 
		
		/**
		 * 分组
		 * @param groupAccountList
		 * @return
		 */
		public static ArrayList<AccountDetail> toGroup(ArrayList<AccountDetail> groupAccountList){
			
			// The list should be sorted by createtime so that same-day entries sit next to each
			// other. The first entry of each day keeps its full createtime string as the title,
			// and the rest get "". For example, days A, A, B give titles A, "", B. The list is
			// changed in place and the same instance is returned.
			SimpleDateFormat sdf=new SimpleDateFormat("yyyy-MM-dd");

			Date date1 = new Date();

			Date date2 = new Date();
			for(int i=0;i<groupAccountList.size();i++){
				
				String title1=groupAccountList.get(i).getCreatetime();
				// The first entry has nothing before it, so it always gets a header.
				if(i==0){
					groupAccountList.get(i).setGroup_title(title1);
				}else{
					String title2 =groupAccountList.get(i-1).getCreatetime();
					try {
						// DateFormat.parse reads only the leading "yyyy-MM-dd" and ignores any
						// text after it. Entries with different times on the same day therefore
						// compare equal.
						date1 = sdf.parse(title1);
						date2 =sdf.parse(title2);
					} catch (ParseException e) {
						
						e.printStackTrace();
					}
					if(date1.compareTo(date2)==0){
						groupAccountList.get(i).setGroup_title("");
					}else{
						groupAccountList.get(i).setGroup_title(title1);
					}
				}
			}
			
			return groupAccountList;
		}
		
		/**
		 * 订单分组查看完成时间
		 * @param groupAccountList
		 * @return
		 */
		public static ArrayList<OrderDetail> OrderDetailtoGroup(ArrayList<OrderDetail> groupAccountList){
			
			// Here finishtime holds epoch milliseconds as a string. Each value is formatted to a
			// day and parsed back to that day's midnight, so only the calendar day is compared.
			// Long.parseLong throws NumberFormatException for text that is not a number.
			SimpleDateFormat sdf=new SimpleDateFormat("yyyy-MM-dd");

			Date date1 = new Date();

			Date date2 = new Date();
			for(int i=0;i<groupAccountList.size();i++){
				
				String time1=groupAccountList.get(i).getFinishtime();
				// Entries with no finish time (null, the text "null", or "") are skipped, and
				// their group title is left as it was.
				if(time1==null||time1.equals("null")||time1.equals("")){
					
				}else{
					String title1=sdf.format(Long.parseLong(groupAccountList.get(i).getFinishtime()));
					// The first entry has no predecessor, so it is treated like one after a
					// missing time and always gets a header.
					String time2 = i==0 ? null : groupAccountList.get(i-1).getFinishtime();
					// When the previous entry has no finish time, nothing can be compared, so the
					// current entry starts a new group.
					if(time2==null||time2.equals("null")||time2.equals("")){
						groupAccountList.get(i).setGroup_title(title1);
					}else{
						String title2 =sdf.format(Long.parseLong(time2));
						try {
							date1 = sdf.parse(title1);
							date2 =sdf.parse(title2);
						} catch (ParseException e) {
							
							e.printStackTrace();
						}
						if(date1.compareTo(date2)==0){
							groupAccountList.get(i).setGroup_title("");
						}else{
							groupAccountList.get(i).setGroup_title(title1);
						}
					}
				}
				}
			
			return groupAccountList;
		}
		
		/**
		 * 订单分组查看创建时间
		 * @param groupAccountList
		 * @return
		 */
		public static ArrayList<OrderDetail> OrderDetailtoGroup1(ArrayList<OrderDetail> groupAccountList){
			
			SimpleDateFormat sdf=new SimpleDateFormat("yyyy-MM-dd");

			Date date1 = new Date();

			Date date2 = new Date();
			for(int i=0;i<groupAccountList.size();i++){
				
				// Works like the finish-time version but uses createtime, with no check for
				// missing values. A null or non-numeric createtime throws from Long.parseLong.
				String title1=sdf.format(Long.parseLong(groupAccountList.get(i).getCreatetime()));
				if(i==0){
					groupAccountList.get(i).setGroup_title(title1);
				}else{
					String title2 =sdf.format(Long.parseLong(groupAccountList.get(i-1).getCreatetime()));
					try {
						date1 = sdf.parse(title1);
						date2 =sdf.parse(title2);
					} catch (ParseException e) {
						
						e.printStackTrace();
					}
					if(date1.compareTo(date2)==0){
						groupAccountList.get(i).setGroup_title("");
					}else{
						groupAccountList.get(i).setGroup_title(title1);
					}
				}
			}
			return groupAccountList;
		}
		
		public static void goToNewApp(Context context) {
			// Passes a fixed download address to the system with ACTION_VIEW. If no installed app
			// can handle it, startActivity throws ActivityNotFoundException.
			Uri apkUri = Uri.parse("https://www.appvendor.example/appdownload/client-android.apk");
			if(apkUri != null){
				final Intent intent = new Intent(Intent.ACTION_VIEW, apkUri); 
				context.startActivity(intent);
			}
		      
		}

		
		/**
		 * Returns "" when the package lookup fails.
		 */
		public static String getVersionName(Context context) {
			String versionName = "";
			try {
				versionName =  context.getPackageManager().getPackageInfo(
						context.getPackageName(), 0).versionName;
			} catch (PackageManager.NameNotFoundException e) {
				e.printStackTrace(); 
			} 
			
			return versionName;
		}
		
		public static boolean isRunning(Context context) {
			 
			ActivityManager am = (ActivityManager) context
					.getSystemService(Context.ACTIVITY_SERVICE);
			// Looks at no more than 100 recent tasks. On newer Android versions this list is
			// limited to the caller's own tasks.
			List<ActivityManager.RunningTaskInfo> list = am.getRunningTasks(100);		

			boolean isAppRunning = false;
			for (ActivityManager.RunningTaskInfo info : list) {
				// A match on either the top or the base activity of any task counts as running,
				// and the loop stops at the first match.
				if (info.topActivity.getPackageName().equals("com.quadatec.client") || info.baseActivity.getPackageName().equals("com.quadatec.client")) {
					isAppRunning = true;
					break;
				}
			}
			return isAppRunning;
		}
		
		/**
		 * 四舍五入取两位小数 
		 * @param f
		 * @return
		 */
		public static Float getMyFloat(String f){
			float myFloat = 0;
			// Null, "" and the text "null" all give 0. Any other non-numeric text throws
			// NumberFormatException from Float.valueOf.
			if(f!= null && !"".equals(f) && !"null".equals(f)){
				myFloat = Float.valueOf(f);
				// Rounds to two decimals: "3.14159" becomes 314.159, rounds to 314, and ends as
				// 3.14. Float precision can still leave tiny binary errors.
				myFloat = Math.round(myFloat * 100)/(float)100;
			}
			return myFloat;
		}
		
		//四舍五入法转吨
		public static Float getMyFloatT(String f){
			float myFloat = 0;
			if(f!= null && !"".equals(f) && !"null".equals(f)){
				myFloat = Float.valueOf(f);
				// Dividing by 1000 and then multiplying by 1000 cancel out, so the value is
				// rounded to a whole number and then divided by 1000. For example, "2500.6" rounds
				// to 2501 and returns 2.501.
				myFloat = Math.round(myFloat/(float)1000 * 1000)/(float)1000;
			}
			return myFloat;
		}
	
		//判断手机号码是否合法
		public static boolean isPhone(String phoneNumber){
			// Accepts exactly 11 digits. The first three must be 13x, 15x, 18x or 19x, or 145,
			// 147, 170, 176, 177 or 178, and eight more digits follow. The pattern is compiled
			// again on every call, and a null number throws.
			Pattern p = Pattern.compile("^((1[3,5,8,9][0-9])|(14[5,7])|(17[0,6,7,8]))\\d{8}$");
			
			Matcher m = p.matcher(phoneNumber);
			return m.matches();
		}
		
		//判断密码是否合法
		public static  boolean isPassword(String password){
		    // Only 6 to 12 ASCII letters or digits pass. "abc123" matches; "abc12" (too short) and
		    // "abc_123" (underscore) do not.
		    return Pattern.matches("^[a-zA-Z0-9]{6,12}$", password);  
		}
		
		//查询结果
		public static String checkResult(String message,String testString){
			// message must not be null. A known code replaces testString, so "111111" gives the
			// cannot-reach-server text. Many codes map to "", which gives the caller an empty
			// message. An unknown code returns testString unchanged, so the caller's default
			// passes through.
			if (message.equals("000001")) {
				testString = "手机号码为空";
			} else if (message.equals("000002")) {
				testString = "账号或密码错误";
			} else if (message.equals("000003")) {
				testString = "验证码为空";
			} else if (message.equals("000004")) {
				testString = "手机号码已存在";
			} else if (message.equals("000005")) {
				testString = "验证码错误";
			} else if (message.equals("000006")) {
				testString = "密码错误";
			} else if (message.equals("000007")) {
				testString = "账号不存在";
			} else if (message.equals("000008")) {
				testString = "您还未登陆";
			} else if (message.equals("000009")) {
				testString = "";
			} else if (message.equals("000010")) {
				testString = "";
			} else if (message.equals("000011")) {
				testString = "";
			} else if (message.equals("000012")) {
				testString = "";
			} else if (message.equals("000013")) {
				testString = "目前暂无进行中的活动";
			} else if (message.equals("000014")) {
				testString = "目前暂无已过期的活动";
			} else if (message.equals("000015")) {
				testString = "目前暂无将要进行的活动";
			} else if (message.equals("000016")) {
				testString = "";
			} else if (message.equals("000017")) {
				testString = "";
			} else if (message.equals("000018")) {
				testString = "您选择的省份为空";
			} else if (message.equals("000019")) {
				testString = "您选择的市为空";
			} else if (message.equals("000020")) {
				testString = "您选择的区为空";
			} else if (message.equals("000021")) {
				testString = "您选择的商圈为空";
			} else if (message.equals("000022")) {
				testString = "您选择的小区为空";
			} else if (message.equals("000023")) {
				testString = "";
			} else if (message.equals("000024")) {
				testString = "";
			} else if (message.equals("000025")) {
				testString = "";
			} else if (message.equals("000026")) {
				testString = "请先设置您的地址";
			} else if (message.equals("000027")) {
				testString = "您选择的小区标识为空";
			} else if (message.equals("000028")) {
				testString = "";
			} else if (message.equals("000029")) {
				testString = "";
			} else if (message.equals("000030")) {
				testString = "";
			} else if (message.equals("000031")) {
				testString = "";
			} else if (message.equals("000032")) {
				testString = "请设置您的地址";
			} else if (message.equals("000033")) {
				testString = "";
			} else if (message.equals("000034")) {
				testString = "";
			} else if (message.equals("000035")) {
				testString = "";
			} else if (message.equals("000036")) {
				testString = "";
			} else if (message.equals("000037")) {
				testString = "您的订单已被接收";
			} else if (message.equals("000038")) {
				testString = "";
			} else if (message.equals("000039")) {
				testString = "";
			} else if (message.equals("000040")) {
				testString = "";
			} else if (message.equals("000041")) {
				testString = "";
			} else if (message.equals("000042")) {
				testString = "";
			} else if (message.equals("000043")) {
				testString = "";
			} else if (message.equals("000044")) {
				testString = "请设置您的支付宝帐号";
			} else if (message.equals("000045")) {
				testString = "请选择结算方式";
			} else if (message.equals("000046")) {
				testString = "";
			} else if (message.equals("000047")) {
				testString = "";
			} else if (message.equals("000048")) {
				testString = "您还未登陆";
			} else if (message.equals("000049")) {
				testString = "";
			} else if (message.equals("000050")) {
				testString = "";
			} else if (message.equals("000051")) {
				testString = "";
			} else if (message.equals("000052")) {
				testString = "";
			} else if (message.equals("000053")) {
				testString = "";
			} else if (message.equals("000054")) {
				testString = "";
			} else if (message.equals("000055")) {
				testString = "";
			} else if (message.equals("000056")) {
				testString = "";
			} else if (message.equals("000057")) {
				testString = "";
			} else if (message.equals("000058")) {
				testString = "";
			} else if (message.equals("000059")) {
				testString = "";
			} else if (message.equals("000060")) {
				testString = "";
			} else if (message.equals("000061")) {
				testString = "";
			} else if (message.equals("000062")) {
				testString = "";
			} else if (message.equals("000063")) {
				testString = "";
			} else if (message.equals("000064")) {
				testString = "";
			} else if (message.equals("000065")) {
				testString = "";
			} else if (message.equals("000066")) {
				testString = "";
			} else if (message.equals("000067")) {
				testString = "";
			} else if (message.equals("000068")) {
				testString = "您还未登陆";
			} else if (message.equals("000069")) {
				testString = "";
			} else if (message.equals("000070")) {
				testString = "";
			} else if (message.equals("000071")) {
				testString = "";
			} else if (message.equals("900902")) {
				testString = "服务权限检查失败";
			} else if (message.equals("000145")) {
				testString = "";
			} else if (message.equals("000144")) {
				testString = "您还没有选择要卖货的回收中心";
			} else if (message.equals("000149")) {
				testString = "";
			} else if (message.equals("000150")) {
				testString = "";
			} else if (message.equals("000148")) {
				testString = "";
			} else if (message.equals("111111")) {
				testString = "无法连接到服务器，请检查网络";
			}
			return testString;
		}
		
		/**
		 * 比较两个日期的大小
		 */
		public static boolean isDateOneBigger(String str1, String str2) {
			boolean isBigger = false;
			// True only when the first day is strictly later. The same day gives false.
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
			Date dt1 = null;
			Date dt2 = null;
			try {
				dt1 = sdf.parse(str1);
				dt2 = sdf.parse(str2);
			} catch (ParseException e) {
				
				e.printStackTrace();
			}
			if (dt1.getTime() > dt2.getTime()) {
				isBigger = true;
			} else if (dt1.getTime() < dt2.getTime()) {
				isBigger = false;
			}
			return isBigger;
		}
		
		/**
		 * 比较两个日期的大小
		 */
		public static boolean isDateOneBiggers(String str1, String str2) {
			boolean isBigger = false;
			// Same as isDateOneBigger, except that the same day gives true.
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
			Date dt1 = null;
			Date dt2 = null;
			try {
				dt1 = sdf.parse(str1);
				dt2 = sdf.parse(str2);
			} catch (ParseException e) {
				
				e.printStackTrace();
			}
			if (dt1.getTime() >= dt2.getTime()) {
				isBigger = true;
			} else if (dt1.getTime() < dt2.getTime()) {
				isBigger = false;
			}
			return isBigger;
		}
		
		/**
		 * 比较月份的大小
		 */
		public static boolean isMonthOneBigger(String str1, String str2) {
			boolean isBigger = false;
			// Only year and month are compared, and the same month gives true.
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM");
			Date dt1 = null;
			Date dt2 = null;
			try {
				dt1 = sdf.parse(str1);
				dt2 = sdf.parse(str2);
			} catch (ParseException e) {
				
				e.printStackTrace();
			}
			if (dt1.getTime() >= dt2.getTime()) {
				isBigger = true;
			} else if (dt1.getTime() < dt2.getTime()) {
				isBigger = false;
			}
			return isBigger;
		}
		/**
		 * 比较两个日期时间的大小
		 */
public static boolean isTimeOneBigger(String str1, String str2) {
			
			boolean isBigger = false;
			// This format uses dots between date parts and compares to the second. Equal times
			// give true.
			SimpleDateFormat sdf = new SimpleDateFormat(
					"yyyy.MM.dd HH:mm:ss");
			Date dt1 = null;
			Date dt2 = null;
			try {
				dt1 = sdf.parse(str1);
				dt2 = sdf.parse(str2);
			} catch (ParseException e) {
				
				e.printStackTrace();
			}
			if (dt1.getTime() >= dt2.getTime()) {
				isBigger = true;
			} else if (dt1.getTime() < dt2.getTime()) {
				isBigger = false;
			}
			return isBigger;
		}

/**
 * 按给定格式将字符串转换为时间
 * @param strDate
 * @return
 * @throws ParseException 
 */
public static Date stringToDate(String strDate,String formatString) throws ParseException { 
	// A new formatter is built on each call, since SimpleDateFormat keeps state while parsing.
	// Text that does not match throws ParseException to the caller.
	SimpleDateFormat formatter = new SimpleDateFormat(formatString); 
	Date strtodate = formatter.parse(strDate); 
	return strtodate; 
	} 

/** 
 * 将日期转化为長整型 
 * @param date 
 * @return 
 */ 
public static long dateToLong(Date date) { 
	return date.getTime(); 
} 

/** 
 * 將字符串轉化為長整型 
 * @param strDate 
 * @return 
 * @throws ParseException 
 */ 
public static long stringToLong(String strDate,String formatString) throws ParseException { 
	// The result is epoch milliseconds. formatString follows the same rules as in stringToDate.
	Date date = stringToDate(strDate,formatString); 
	if(date == null) { 
		return 0; 
	} else { 
		long longDate = dateToLong(date); 
		return longDate; 
	} 
} 

/**
 * Walks the DatePicker's view tree on the assumption that its first child is a LinearLayout
 * holding a LinearLayout of NumberPicker spinners. Any other layout makes the casts throw
 * ClassCastException. Each spinner's private divider drawable is then replaced with a
 * ColorDrawable of a fixed colour.
 */
public static void setDatePickerDividerColor(DatePicker datePicker) {  
    // Divider changing:  
      
    LinearLayout llFirst = (LinearLayout) datePicker.getChildAt(0);  
      
    // 获取 mSpinners，其中包含各个 NumberPicker   
    LinearLayout mSpinners = (LinearLayout) llFirst.getChildAt(0);  
    // Loops over every spinner (year, month and day are typical), so each divider gets the same
    // colour.
    for (int i = 0; i < mSpinners.getChildCount(); i++) {  
        NumberPicker picker = (NumberPicker) mSpinners.getChildAt(i);  
          
        // The field list comes from the NumberPicker class itself. If no field with that name
        // exists, the pickers are left as they were.
        Field[] pickerFields = NumberPicker.class.getDeclaredFields();  
        for (Field pf : pickerFields) {  
            if (pf.getName().equals("mSelectionDivider")) {  
                // The field is private, so access must be forced open before set can write it.
                pf.setAccessible(true);  
                try {  
                    // A new drawable is built for each picker, so no two pickers share one
                    // instance.
                    ColorDrawable colorDrawable = new ColorDrawable(Color.parseColor("#00BE9C"));  
                    pf.set(picker, colorDrawable);  
                } catch (IllegalArgumentException e) {  
                    e.printStackTrace();  
                } catch (Resources.NotFoundException e) {  
                    e.printStackTrace();  
                } catch (IllegalAccessException e) {  
                    e.printStackTrace();  
                }  
                // Field names are unique within a class, so the search stops after the first
                // match.
                break;  
            }  
        }  
    }  
}  
}
