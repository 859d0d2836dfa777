/*
 * Shows the server's website page inside an in-app WebView, with a back button that closes the
 * screen.
 */
package com.quadatec.client.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.quadatec.client.R;
import com.quadatec.client.util.URLUtil;

/**
 * 首页轮播第一页打开的网页：服务器网站首页
 */
public class WebViewActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_web_view);
		findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
		WebView webView = (WebView) findViewById(R.id.web_view);
		// Setting a plain WebViewClient keeps followed links inside this WebView instead of
		// handing them to an outside browser.
		webView.setWebViewClient(new WebViewClient());
		// The address is the shared URL prefix plus the site path, so changing URLUtil.urlTitle
		// moves this page too.
		webView.loadUrl(URLUtil.urlTitle + "/website/");
	}
}
