/*
 * Gets a location fix with the AMap location client and broadcasts it. Each start command sets a
 * budget of 10 failed attempts and starts high-accuracy location. Every callback goes through
 * mHandler. A result with positive latitude and longitude is broadcast as "coordinate.update" with
 * latitude, longitude and address, and then both the client and the service are stopped. Other
 * results use up the budget, and the service stops once the budget reaches zero. Message 99 also
 * stops it without a broadcast.
 */
package com.torremex.dbService.entityDbService;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.util.Log;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps2d.LocationSource;

public class GetCoordinateService extends Service implements LocationSource,
		AMapLocationListener {
	private LocationSource.OnLocationChangedListener mListener;
	private AMapLocationClient locationClient;
	private AMapLocationClientOption locationOption;
	private String type,userid,oid,accessTicket;
    Context context;
	/**
	 * Failed results still allowed before the service gives up; it is reset to 10 on every start
	 * command.
	 */
	private int counts;

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
        context = this;
		counts = 10;
		Log.e("Tag", "onStartCommand");
		activate();
		return super.onStartCommand(intent, flags, startId);
	}

	@Override
	public void onStart(Intent intent, int startId) {

		super.onStart(intent, startId);
	}

	@Override
	public void onCreate() {
		super.onCreate();
	}

	@Nullable
	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	/**
	 * A Handler created with no Looper binds to the thread that constructs the service, so results
	 * are handled there. Overriding dispatchMessage bypasses handleMessage.
	 */
	Handler mHandler = new Handler() {

		@Override
		public void dispatchMessage(android.os.Message msg) {
			switch (msg.what) {

			case 1:
				AMapLocation aMapLocation = (AMapLocation) msg.obj;
				Utils.getLocationStr(aMapLocation);
				double latitude = aMapLocation.getLatitude();
				double longitude = aMapLocation.getLongitude();
				// A fix counts only when both values are above zero; for example latitude 0.0 goes
				// to the failure branch.
				if (latitude > 0 && longitude > 0) {
					Log.e("Tag", "定位成功：" + latitude
							+ "+++++" + longitude);
					Intent intent = new Intent();
					intent.setAction("coordinate.update");
					intent.putExtra("Latitude", aMapLocation.getLatitude());
					intent.putExtra("Longitude", aMapLocation.getLongitude());
					intent.putExtra("Address", aMapLocation.getAddress());
					sendBroadcast(intent);
					deactivate();
					stopSelf();
				} else {

					// 定位失败时重试，次数用完后停止服务
					if (counts > 0) {
						Log.e("Tag", "定位失败");
						// Starting at 10, ten failures bring counts to 0, and the eleventh failed
						// result stops the service. Later results arrive at the interval set in
						// activate.
						counts--;
					} else {
						deactivate();
						stopSelf();
					}

				}
				break;
			// Stops location and the service without sending any broadcast.
			case 99:
				deactivate();
				stopSelf();
				break;

			}
		}
	};

	private void activate() {
		Log.e("Tag", "开始定位");
		// Releasing any previous client first keeps a repeated start command from leaving two
		// clients running.
		deactivate();
		locationClient = new AMapLocationClient(this);
		locationOption = new AMapLocationClientOption();
		// 设置定位监听
		locationClient.setLocationListener(this);
		// 设置为高精度定位模式
		locationOption
				.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
		// The network timeout is 20000 ms (20 s), and the interval on the next line is 900000 ms
		// (15 minutes).
		locationOption.setHttpTimeOut(20000);
		// 设置定位间隔,单位毫秒
		locationOption.setInterval(900000);

		// 设置定位参数
		locationClient.setLocationOption(locationOption);
		locationClient.startLocation();
		mHandler.sendEmptyMessage(000000000);
	}

	/**
	 * 激活定位
	 */

	@Override
	public void activate(LocationSource.OnLocationChangedListener listener) {
		// Starts location only when no client is running; the listener argument is not kept.
		if (locationClient == null) {
			activate();
		}
	}

	/**
	 * 停止定位
	 */
	@Override
	public void deactivate() {
		mListener = null;
		if (locationClient != null) {
			locationClient.stopLocation();
			locationClient.onDestroy();
		}
		// Clearing the field lets activate(listener) start again and makes a second deactivate do
		// nothing.
		locationClient = null;
	}

	/**
	 * 定位结果回调函数
	 */
	@Override
	public void onLocationChanged(AMapLocation amapLocation) {
		// Null results are dropped. Others are posted as what 1 so that the handler thread does
		// all the processing.
		if (amapLocation != null) {
			android.os.Message msg = mHandler.obtainMessage();
			msg.obj = amapLocation;
			msg.what = 1;
			mHandler.sendMessage(msg);
		}
	}

}
