/*
 * Collects six required fields (the user's name, phone and business or shop name, and the same
 * three for the person being recommended), validates them, and posts them as JSON built by
 * JsonObjectService.addRecommend to the XD0008 service. A shared progress dialog is shown when the
 * request starts. On success the screen closes; on failure the dialog is dismissed and the error
 * is reported.
 */
package com.torremex.activity.commonuser;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.evtevia.PacHttpClient;
import com.evtevia.PacHttpClientConfig;
import com.evtevia.RequestCallback;
import com.torremex.R;
import com.torremex.activity.other.BaseActivity;
import com.torremex.json.JsonObjectService;
import com.torremex.util.MyProgressDialog;
import com.torremex.util.Util;
import com.torremex.view.myAlertDialog;

import java.net.MalformedURLException;
import java.net.URL;

import org.json.JSONObject;

public class RecommendActivity extends BaseActivity implements View.OnClickListener{
	
	private Context context;
	private MyProgressDialog myProgressDialog;
	private EditText recommend_uname;
	private EditText recommend_uphone;
	private EditText recommend_unickname;
	private EditText recommend_rname;
	private EditText recommend_rphone;
	private EditText recommend_rnickname;
	private Button btn_recommend;
	@Override
	protected void initVarianles() {
		context = this;
		// One dialog instance serves the whole screen, so onFail dismisses the same dialog that
		// onClick showed.
		myProgressDialog = new MyProgressDialog.Builder(context).create();
	}

	@Override
	protected void initViews(Bundle savedInstanceState) {
		setContentView(R.layout.activity_recommend);
		((TextView) findViewById(R.id.title_activity_content)).setText("推荐信息");
		recommend_uname = (EditText) findViewById(R.id.recommend_uname);
		recommend_uphone = (EditText) findViewById(R.id.recommend_uphone);
		recommend_unickname = (EditText) findViewById(R.id.recommend_unickname);
		recommend_rname = (EditText) findViewById(R.id.recommend_rname);
		recommend_rphone = (EditText) findViewById(R.id.recommend_rphone);
		recommend_rnickname = (EditText) findViewById(R.id.recommend_rnickname);
		btn_recommend = (Button) findViewById(R.id.btn_recommend);
		findViewById(R.id.title_activity_back).setOnClickListener(this);
		btn_recommend.setOnClickListener(this);
		findViewById(R.id.title_activity_right).setVisibility(View.GONE);
	}

	@Override
	protected void loadData() {
		// Configures the shared PacHttpClient with the application context; addRecommend sends its
		// request through this client.
		PacHttpClient.init(new PacHttpClientConfig(getApplicationContext()));
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.title_activity_back:
			finish();
			break;
		case R.id.btn_recommend://推荐信息
			// Values are trimmed, so a field holding only spaces counts as empty.
			String uname = recommend_uname.getText().toString().trim();
			String uphone = recommend_uphone.getText().toString().trim();
			String unickname = recommend_unickname.getText().toString().trim();
			String rname = recommend_rname.getText().toString().trim();
			String rphone = recommend_rphone.getText().toString().trim();
			String rnickname = recommend_rnickname.getText().toString().trim();
			// Checks run in a fixed order and stop at the first failure: all six fields must be
			// non-empty before either phone number is checked, so a blank later field is reported
			// before a malformed phone.
			if (uname==null||"".equals(uname)) {
				Toast.makeText(context, "请输入您的姓名", Toast.LENGTH_SHORT).show();
				return;
			}
			else if (uphone==null||"".equals(uphone)) {
				Toast.makeText(context, "请输入您的手机号", Toast.LENGTH_SHORT).show();
				return;
			}
			else if (unickname==null||"".equals(unickname)) {
				Toast.makeText(context, "请输入您的企业、店铺名称", Toast.LENGTH_SHORT).show();
				return;
			}
			else if (rname==null||"".equals(rname)) {
				Toast.makeText(context, "请输入您想推荐的人的姓名", Toast.LENGTH_SHORT).show();
				return;
			}
			else if (rphone==null||"".equals(rphone)) {
				Toast.makeText(context, "请输入您想推荐的人的手机号", Toast.LENGTH_SHORT).show();
				return;
			}
			else if (rnickname==null||"".equals(rnickname)) {
				Toast.makeText(context, "请输入您想推荐的人的企业、店铺名称", Toast.LENGTH_SHORT).show();
				return;
			}
			else if(!Util.isPhone(uphone)){
				Toast.makeText(context, "请检查您的手机号是否正确", Toast.LENGTH_SHORT).show();
				return;
			}
			else if(!Util.isPhone(rphone)){
				Toast.makeText(context, "请检查您想推荐的人的手机号是否正确", Toast.LENGTH_SHORT).show();
				return;
			}
			// The dialog stays up until the callback runs; onFail dismisses it, while onSuccess
			// closes the activity instead.
			myProgressDialog.show();
			addRecommend(JsonObjectService.addRecommend(uname ,uphone,unickname,rname,rphone,rnickname));
			break;
		default:
			break;
		}
	}
	
	private void addRecommend(JSONObject json){
		try {
			PacHttpClient.invokeRequest(RecommendActivity.this,
					new URL("https://www.xdapp.example/openapi/customer/service/XD0008"), json,
					new RequestCallback() {

						@Override
						public void onSuccess(String json) {
							Log.e("Tag", "新增用户奖励：" + json);
							Toast.makeText(context, "推荐信息提交成功", Toast.LENGTH_SHORT).show();
							// After a successful submission the screen closes, and the success
							// toast stays visible over the previous screen.
							finish();
						}

						@Override
						public void onFail(String faultCode, String reasonPhrase) {
							myProgressDialog.dismiss();
							// Util.checkResult turns the fault code and reason into a message; the
							// permission-check failure text opens the access ticket dialog instead
							// of a toast, and an empty result shows nothing.
							String result = Util.checkResult(faultCode, reasonPhrase);
							if(result.equals("服务权限检查失败")){
								myAlertDialog.createAccessTicket(context).show();
							}else if(!result.equals("")){
								Toast.makeText(context, result, Toast.LENGTH_SHORT).show();
							}
						}
					});
		} catch (MalformedURLException e) {
			// A malformed address only prints a stack trace; no request is sent and no message is
			// shown.
			e.printStackTrace();
		}
	}
}
