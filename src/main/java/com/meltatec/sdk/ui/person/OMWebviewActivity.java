/*
 * Shows a web page whose URL and title arrive as intent extras, with JavaScript enabled. The two
 * inner clients share mProgressBar: each progress update shows it and a finished page hides it.
 * Links load inside the same WebView, and back steps through its history before closing the
 * activity.
 */
package com.meltatec.sdk.ui.person;

import app.activity.BaseSdkActivity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.meltatec.sdk.R;

public class OMWebviewActivity extends BaseSdkActivity {
  /**
   * Extra keys a caller must set; a missing title leaves the header text null.
   */
  public static final String WEB_URL = "web_url";
  public static final String WEB_TITLE = "web_title";

  public WebView mWebView;
  public ProgressBar mProgressBar;
  public String mUrl;
  public String mTitle;
  public TextView titleText;
  public LinearLayout backLayout;

  @Override
  public void onBackPressed() {
    // Back moves through the page history first and closes the activity only when there is none.
    if (mWebView.canGoBack()) {
      mWebView.goBack();
      mProgressBar.setVisibility(View.GONE);
    } else {
      super.onBackPressed();
    }
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.m_activity_webview);
    mUrl = getIntent().getStringExtra(WEB_URL);
    mTitle = getIntent().getStringExtra(WEB_TITLE);

    mWebView = (WebView) findViewById(R.id.webview);
    mProgressBar = (ProgressBar) findViewById(R.id.progress);
    backLayout = (LinearLayout)findViewById(R.id.back_layout);
    titleText = (TextView) findViewById(R.id.title_text);
    titleText.setText(mTitle);
    backLayout.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        onBackPressed();
      }
    });


    mWebView.setWebChromeClient(new ProgressWebChromeClient());
    mWebView.setWebViewClient(new ProgressWebViewClient());
    mWebView.getSettings().setLoadWithOverviewMode(true);
    mWebView.getSettings().setSupportZoom(true);
    mWebView.getSettings().setJavaScriptEnabled(true);

    mWebView.loadUrl(mUrl);

  }

  public class ProgressWebChromeClient extends WebChromeClient {
    @Override
    public void onProgressChanged(WebView view, int newProgress) {
      // Each update makes the bar visible again, even at 100, and only onPageFinished hides it.
      mProgressBar.setVisibility(View.VISIBLE);
      mProgressBar.setProgress(newProgress);
    }
  }

  public class ProgressWebViewClient extends WebViewClient {
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
      // Loads every link in this WebView and returns true so the system does not hand the URL to
      // another app.
      view.loadUrl(url);
      return true;
    }
    @Override
    public void onPageFinished(WebView view, String url) {
      super.onPageFinished(view, url);
      mProgressBar.setVisibility(View.GONE);
    }
  }
}
