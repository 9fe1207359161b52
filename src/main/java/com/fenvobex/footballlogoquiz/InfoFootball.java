/*
 * Shows a web page full-screen in a WebView, chosen by the intent extras "link" and "czyface": 0
 * loads the link as a full URL, and 1 appends it to the Facebook base address. Links followed
 * inside the page stay in the same WebView, and the progress bar is hidden when a page finishes.
 * Back steps through the WebView history before leaving, and the close button may show the shared
 * interstitial before finishing.
 */
package com.fenvobex.footballlogoquiz;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ProgressBar;

public class InfoFootball extends Activity implements View.OnClickListener {

	ProgressBar progressBar;
	WebView webView;

	Button closeButton;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		requestWindowFeature(Window.FEATURE_INDETERMINATE_PROGRESS);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);

		setContentView(R.layout.wikipedia);
		typeface = Typeface.createFromAsset(this.getAssets(), "fonts/Luck.ttf");

		closeButton = (Button) findViewById(R.id.button1);
		webView = (WebView) findViewById(R.id.webView1);
		progressBar = (ProgressBar) findViewById(R.id.web_view_progress);
		closeButton.setOnClickListener(this);
		closeButton.setTypeface(typeface);
		closeButton.setBackgroundResource(R.drawable.tlozamknij);
		closeButton.setTextColor(Color.parseColor("#FFFFFF"));
		Bundle extras = getIntent().getExtras();
		// getExtras() returns null when the intent carries no extras, so the launching intent must
		// supply both "link" and "czyface".
		link = extras.getString("link");
		linkType = extras.getInt("czyface");
		
		webView.setWebViewClient(new PageClient());
		final WebSettings webSettings = webView.getSettings();
		webSettings.setJavaScriptEnabled(true);

		
		// Any other linkType value loads nothing, leaving the WebView blank.
		if (linkType == 0) {
			webView.loadUrl(link);
		} else if (linkType == 1) {
			webView.loadUrl("https://www.facebook.com/" + link);
		}
	}

	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.button1:
			// The interstitial is shown only when ads have not been removed; finish() runs either
			// way.
			if (!MyApplication.isAdsRemoved()) {
				MyApplication.interstitialAd.show();
			}
			finish();

		}
	}

	private class PageClient extends WebViewClient {

		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			super.onPageStarted(view, url, favicon);
		}

		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			// Loading the URL here and returning true keeps every followed link inside this
			// WebView instead of handing it to another app.
			view.loadUrl(url);
			return true;
		}

		@Override
		public void onPageFinished(WebView view, String url) {
			super.onPageFinished(view, url);
			progressBar.setVisibility(View.GONE);
		}

	}

	int linkType;

	@Override

	public boolean onKeyDown(final int keyCode, final KeyEvent event) {

		boolean handled = false;

		// Back is consumed only when the WebView has history; otherwise the default handling
		// closes the activity.
		if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {

			// Back button to move by the webView history

			webView.goBack();

			handled = true;

		} else { // When non existing history

			handled = super.onKeyDown(keyCode, event);

		}
		return handled;
	}
	String link;
	Typeface typeface;
}
