/*
 * Shows the signed-in user's profile page, with balance, points, default address and an
 * unread-message marker, and sends each tap to the matching screen or to registration when nobody
 * is signed in. Each time the page resumes, it reads the login state from the "user_info"
 * preferences and starts background threads that post server replies. The handler turns those
 * replies into label text, keyed by message code: 0 for account info, 1 for points and 2 for
 * address. The uid and accessTicket fields are filled on the main thread before the threads start,
 * and the threads only read them.
 */
package com.quadatec.client.activity.fagment;

import android.app.AlertDialog;
import android.app.Fragment;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.quadatec.client.R;
import com.quadatec.client.activity.MyAddressEditActivity;
import com.quadatec.client.activity.MyCreditsActivity;
import com.quadatec.client.activity.MyMessageActivity;
import com.quadatec.client.activity.MyOrderActivity;
import com.quadatec.client.activity.MyStatisticsActivity;
import com.quadatec.client.activity.RegisterActivity;
import com.quadatec.client.activity.WalletActivity;
import com.quadatec.client.activity.unable.SettingActivity;
import com.quadatec.client.dbService.entityDbService.MessageService;
import com.quadatec.client.entity.AccountInfo;
import com.quadatec.client.entity.Address;
import com.quadatec.client.http.HttpUrlConnectionService;
import com.quadatec.client.json.JsonAnalytical;
import com.quadatec.client.json.JsonObjectService;
import com.torremex.util.DBUtil;
import com.quadatec.client.util.Util;
import com.quadatec.client.view.myAlertDialog;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.List;

import org.json.JSONObject;

/**
 * Implements View.OnClickListener itself, so one switch on view id in onClick handles every
 * tappable view that init registers.
 */
public class PersonalInfoFragment extends Fragment implements View.OnClickListener {
	Context context;
	private View rootView;
	private View logout;
	private SharedPreferences preferences;
	private String uid, uaid;
	TextView amount;
	private TextView credit;
	private TextView addr;

	private View progressView;
	/**
	 * Filled only by a successful code-0 reply; it stays null until then, which is why the wallet
	 * tap checks it.
	 */
	private AccountInfo accountInfo;
	private TextView user_phone;
	private ImageView user_photo_flag, pencil;
	private String addressValue, addrStr;
	private View addrBtn;
	private MessageService messageService;
	private ImageView message_flag;
	/**
	 * Kept as a field so the dialog's own negative-button listener can reach the dialog and cancel
	 * it.
	 */
	private AlertDialog alertDialog;
	private View line_out2, line_out1;
	String accessTicket;


	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		context = getActivity();
		// The root view is built only once per fragment instance. When the view is requested
		// again, the old view is detached from its previous parent, because Android throws if a
		// view that already has a parent is added to a new container.
		if (rootView != null) {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
        }else{
        	rootView = inflater.inflate(R.layout.fragment_person_info, container, false);
    		init(rootView);
        }
		return rootView;
	}
	
	/**
	 * 初始化view
	 * */
	void init(View view) {
		amount = (TextView) view.findViewById(R.id.amount);
		message_flag = (ImageView) view.findViewById(R.id.message_flag);

		view.findViewById(R.id.wallte).setOnClickListener(this);
		view.findViewById(R.id.my_order).setOnClickListener(this);
		view.findViewById(R.id.my_message).setOnClickListener(this);
		view.findViewById(R.id.my_statistical).setOnClickListener(this);
		view.findViewById(R.id.my_setting).setOnClickListener(this);
		view.findViewById(R.id.my_total).setOnClickListener(this);
		view.findViewById(R.id.credit).setOnClickListener(this);
		// Stays disabled until a code-2 address reply arrives, so the edit screen cannot open
		// before uaid has been loaded.
		addrBtn = view.findViewById(R.id.addr);
		addrBtn.setOnClickListener(this);
		addrBtn.setEnabled(false);
		
		progressView = view.findViewById(R.id.progress);
		progressView.setVisibility(View.GONE);
		logout = view.findViewById(R.id.logout);
		
		line_out2 = view.findViewById(R.id.line_out2);
		line_out1 = view.findViewById(R.id.line_out1);
		
		logout.setOnClickListener(this);
		pencil = (ImageView) view.findViewById(R.id.pencil);
		pencil.setOnClickListener(this);
		amount.setOnClickListener(this);

		user_photo_flag = (ImageView) view.findViewById(R.id.user_photo_flag);
		user_phone = (TextView) view.findViewById(R.id.user_phone);
		credit = (TextView) view.findViewById(R.id.credit);
		addr = (TextView) view.findViewById(R.id.addr);
		user_photo_flag.setOnClickListener(this);
		user_phone.setOnClickListener(this);

		// The same preference file holds the uid, user_name, accessTicket, addr and uaid used
		// elsewhere here, and logout clears all of it at once.
		preferences = context.getSharedPreferences("user_info", context.MODE_PRIVATE);

		// Read again in onResume, so a ticket saved after the view was created is still used.
		accessTicket = preferences.getString("accessTicket", "");
		messageService = new MessageService(context);
		
		view.findViewById(R.id.top_title).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				DBUtil.copyFile();
			}
		});
	}
	
	@Override
	public void onResume() {
		super.onResume();
		// An empty uid means signed out, and every click branch tests for it. Because uid is first
		// set here, onClick relies on onResume having run before any tap.
		uid = preferences.getString("uid", "");
		String user_name = preferences.getString("user_name", "");
		if (uid.equals("")) {
			user_photo_flag.setBackgroundResource(R.drawable.personal_icon_photo_unload);
			user_phone.setText("未登录");
			logout.setVisibility(View.GONE);
			line_out2.setVisibility(View.GONE);
			line_out1.setVisibility(View.GONE);
		} else {
			logout.setVisibility(View.VISIBLE);

			line_out2.setVisibility(View.VISIBLE);
			line_out1.setVisibility(View.VISIBLE);
			user_photo_flag.setBackgroundResource(R.drawable.personal_icon_photo);
			user_phone.setText(user_name);
			addrStr = preferences.getString("addr", "");
			addr.setText(addrStr);
			// The pencil is only ever shown here, never hidden, so once shown it stays visible for
			// the life of the view.
			if(!addrStr.equals("")){
				pencil.setVisibility(View.VISIBLE);
			}
			
			accessTicket = preferences.getString("accessTicket", "");
			// The account and points requests run on separate threads, so their replies can arrive
			// in either order. Whichever reply comes first hides the progress view.
			if (Util.checkConnection(context)) {
				new Thread(new getAccountInfoRun()).start();
				new Thread(new getCreditRun()).start();
				progressView.setVisibility(View.VISIBLE);
			} else {
				Toast.makeText(context, "无网络", Toast.LENGTH_SHORT).show();
			}

		}
		
		// The unread marker comes from the local message store, so it is refreshed even when the
		// user is signed out or offline.
		if (messageService.isHaveUnReadMessage()) {
			message_flag.setVisibility(View.VISIBLE);
		} else {
			message_flag.setVisibility(View.GONE);
		}
		// The address thread starts whether or not a user is signed in. The thread checks uid
		// itself and posts code 98 when it is empty, and the handler has no case for 98, so
		// nothing changes.
		if (Util.checkConnection(context)) {
			new Thread(new getAddressRun()).start();
		} else {
			Toast.makeText(context, "无网络", Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.my_message:
			if (uid.equals("")) {
				startActivity(new Intent(getActivity(), RegisterActivity.class));
			} else {
				startActivity(new Intent(context, MyMessageActivity.class));
				// Messages are marked read when the message screen is opened, so the marker is
				// gone on the next onResume.
				messageService.setMessageRead();
			}
			break;
		case R.id.my_total:
			if (uid.equals("")) {
				startActivity(new Intent(getActivity(), RegisterActivity.class));
			} else {
				startActivity(new Intent(context, MyCreditsActivity.class));
			}
			break;
		case R.id.my_statistical:
			if (uid.equals("")) {
				startActivity(new Intent(getActivity(), RegisterActivity.class));
			} else {
				startActivity(new Intent(context, MyStatisticsActivity.class));
			}
			break;
		case R.id.my_setting:
			if (uid.equals("")) {
				startActivity(new Intent(getActivity(), RegisterActivity.class));
			} else {
				startActivity(new Intent(context, SettingActivity.class));
			}
			break;
		case R.id.amount:
			if (uid.equals("")) {
				startActivity(new Intent(getActivity(), RegisterActivity.class));
			} else {
				startActivity(new Intent(context, WalletActivity.class));
			}
			break;
		case R.id.user_photo_flag:
			if (uid.equals("")) {
				startActivity(new Intent(getActivity(), RegisterActivity.class));
			}
			break;
		case R.id.user_phone:
			if (uid.equals("")) {
				startActivity(new Intent(getActivity(), RegisterActivity.class));
			}
			break;
		case R.id.addr:
		case R.id.pencil:
			if (uid.equals("")) {
				startActivity(new Intent(getActivity(), RegisterActivity.class));
			} else {
				Intent intent=new Intent();
				intent.putExtra("uaid", uaid);
				intent.putExtra("orderadtextvalue", addrStr);
				intent.setClass(context, MyAddressEditActivity.class);
				startActivity(intent);
			}
			break;
		case R.id.credit:
			if (uid.equals("")) {
				startActivity(new Intent(getActivity(), RegisterActivity.class));
			} else {
				startActivity(new Intent(context, MyCreditsActivity.class));
			}
			break;
		case R.id.my_order:
			if (uid.equals("")) {
				startActivity(new Intent(getActivity(), RegisterActivity.class));
			} else {
				startActivity(new Intent(context, MyOrderActivity.class));
			}
			break;
		case R.id.wallte:
			if (uid.equals("")) {
				startActivity(new Intent(getActivity(), RegisterActivity.class));
			} else if (accountInfo != null) {
				Intent intent = new Intent();
				Bundle bundle = new Bundle();
				bundle.putSerializable("accountInfo", accountInfo);
				intent.putExtras(bundle);
				intent.setClass(context, WalletActivity.class);
				startActivity(intent);
			} else {
				Toast.makeText(context, "钱包信息下载失败", Toast.LENGTH_SHORT).show();
			}
			break;
		case R.id.logout:
			alertDialog = new AlertDialog.Builder(context)
					.setTitle("提示").setCancelable(false).setMessage("您确定要登出吗？")
					.setNegativeButton("取消", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							alertDialog.cancel();
						}
					}).setPositiveButton("确定", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							// commit() writes synchronously and removes every key, including uid
							// and accessTicket. The labels below are then reset so stale figures
							// are not shown after logout.
							preferences.edit().clear().commit();
							startActivity(new Intent(getActivity(), RegisterActivity.class));
							amount.setText("余额：--");
							credit.setText("积分：--");
							addr.setText("");
						}
					}).show();

			break;
		default:
			break;
		}
	}

	/**
	 * Runs on a worker thread. It posts the raw response string as msg.obj with code 2, and
	 * because a Message is used, the UI is only touched in the handler on the main thread.
	 */
	class getAddressRun implements Runnable {
		@Override
		public void run() {
			if (!uid.equals("")) {
				JSONObject object = JsonObjectService.getAddr(uid, accessTicket);
				Message msg = new Message();
				msg.what = 2;
				try {
					// If the URL cannot be built, msg.obj stays null but the message is still
					// sent.
					msg.obj = new HttpUrlConnectionService().doPost(	object, new URL("https://www.shop.example/userservice/service/USERP0017"));
				} catch (MalformedURLException e) {
					e.printStackTrace();
				}
				handler.sendMessage(msg);
			} else {
				handler.sendEmptyMessage(98);
			}
		}
	}

	class getCreditRun implements Runnable {
		@Override
		public void run() {
			// The points and account requests send the same header-only body built from the access
			// ticket and differ only in their service endpoint.
			JSONObject object = JsonObjectService.onlyHeadJsonObj(accessTicket);
			Message msg = new Message();
			msg.what = 1;
			try {
				msg.obj = new HttpUrlConnectionService().doPost(object, new URL("https://www.shop.example/userservice/service/USERP0001"));
			} catch (MalformedURLException e) {
				e.printStackTrace();
			}
			handler.sendMessage(msg);
		}
	}

	class getAccountInfoRun implements Runnable {
		@Override
		public void run() {
			JSONObject object = JsonObjectService.onlyHeadJsonObj(accessTicket);
			Message msg = new Message();
			msg.what = 0;
			try {
				msg.obj = new HttpUrlConnectionService().doPost(object, new URL("https://www.shop.example/userservice/service/USERP0012"));
			} catch (MalformedURLException e) {
				e.printStackTrace();
			}
			handler.sendMessage(msg);
		}
	}

	/**
	 * Created with no Looper, so it binds to the thread that builds the fragment, normally the
	 * main thread. That is where all the view updates below run.
	 */
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 0:
				progressView.setVisibility(View.GONE);
				if (msg.obj != null) {
					// checkHead reduces the reply header to a status string. The success text
					// loads the data, the permission-check-failure text opens the access-ticket
					// dialog, any other non-empty text is shown as a toast, and an empty string is
					// dropped silently.
					String reStr=JsonAnalytical.checkHead(msg.obj.toString());
					if (reStr.equals("成功")) {
						accountInfo = JsonAnalytical.getAccountInfo(msg.obj.toString());
						// The balance string is parsed as a double and rounded to two decimals.
						// For example, a balance of "12.5" is shown with the balance prefix as
						// ¥12.50.
						amount.setText("余额：" + '¥' + String.format("%.2f", Double.valueOf(accountInfo.getBalance())));
					} else {
						if (reStr.equals("服务权限检查失败")) {
							myAlertDialog.createAccessTicket(context).show();
						} else if (!reStr.equals("")) {
							Toast.makeText(context, reStr, Toast.LENGTH_SHORT).show();
						}
					}
				}
				break;


			case 1:
				progressView.setVisibility(View.GONE);
				if (msg.obj != null) {
					String reStr=JsonAnalytical.checkHead(msg.obj.toString());
					if (reStr.equals("成功")) {
						int integral = JsonAnalytical.getCredit(msg.obj.toString());
						credit.setText("积分：" + integral);
					} else {
						if (reStr.equals("服务权限检查失败")) {
							myAlertDialog.createAccessTicket(context).show();
						} else if (!reStr.equals("")) {
							Toast.makeText(context, reStr, Toast.LENGTH_SHORT).show();
						}
					}
				}
				break;

			case 2:
				progressView.setVisibility(View.GONE);
				// Enabled as soon as any address reply arrives, even one that failed, so the user
				// can always reach the edit screen after the first reply.
				addrBtn.setEnabled(true);
				String reStr=JsonAnalytical.checkHead(msg.obj.toString().trim());
				if (reStr.equals("成功")) {
					List<Address> addressList = JsonAnalytical.getAddress(msg.obj.toString());
					// Only the first address in the list is treated as the default. Its uaid and
					// text are cached in preferences, so the next onResume can show it before the
					// network reply arrives.
					if (addressList.size() > 0) {
						uaid = addressList.get(0).getUaid();
						addressValue = addressList.get(0).getAddressTextValue();
						addrStr = addressList.get(0).getAddressTextValue();
						addr.setText(addressValue);
						context.getSharedPreferences("user_info", context.MODE_PRIVATE).edit()
									.putString("addr", addressValue).putString("uaid", uaid)
									.commit();
					} else {
						// An empty list clears the cached address and uaid in memory and in
						// preferences, but it leaves the address label's current text unchanged.
						uaid = "";
						addressValue = "";
						addrStr = "";
						context.getSharedPreferences("user_info", context.MODE_PRIVATE).edit()
									.putString("addr", addressValue).putString("uaid", uaid)
									.commit();
						Toast.makeText(context, "解析失败", Toast.LENGTH_LONG).show();
					}
				} else {
					// On a failed reply the label is cleared, but the cached "addr" preference and
					// the uaid field keep their previous values.
					addr.setText("");
					if (reStr.equals("服务权限检查失败")) {
						myAlertDialog.createAccessTicket(context).show();
					} else if (!reStr.equals("")) {
						Toast.makeText(context, reStr, Toast.LENGTH_SHORT).show();
					}
				}
				break;
			}
		}
	};
	
}
