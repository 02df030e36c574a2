/*
 * Shows the terms and privacy page in a WebView, reusing the help layout with a new title and its
 * terms button group made visible. The page loads with JavaScript and zoom controls enabled. A
 * WebViewClient hides the spinner once a finished load has content and reloads otherwise. Both
 * Later and Accept open Home without finishing this screen.
 */
package com.alsavia.rankplus.Home.SideMenu;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.alsavia.rankplus.BaseActivity;
import com.alsavia.rankplus.Home.Home;
import com.alsavia.rankplus.R;

public class TermsAndPrivacy extends BaseActivity {
    public ProgressBar progressBar;
    public WebView webView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help);
        // FLAG_SECURE: block screenshots and screen recording
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        ((TextView) findViewById(R.id.title)).setText(getResources().getString(R.string.terms_privacy));
        // Turns on the termsButtons group within the reused help layout.
        findViewById(R.id.termsButtons).setVisibility(View.VISIBLE);
        this.progressBar = (ProgressBar) findViewById(R.id.progress);
        // The spinner stays up until a finished page reports a non-zero content height.
        this.progressBar.setVisibility(View.VISIBLE);
        this.webView = (WebView) findViewById(R.id.webView);
        this.webView.getSettings().setJavaScriptEnabled(true);
        this.webView.getSettings().setBuiltInZoomControls(true);
        // onPageFinished runs after every load, including the reloads it starts itself, so the
        // height check repeats until a load reports content.
        this.webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                // An empty page means the load failed, so try again
                if (view.getContentHeight() > 0) {
                    TermsAndPrivacy.this.progressBar.setVisibility(View.GONE);
                } else {
                    view.reload();
                }
            }
        });
        this.webView.loadUrl("https://legal.example/privacy.html");
    }

    public void onClickHome(View view) {
        finish();
    }

    /**
     * Later and Accept behave the same: each starts Home and leaves this screen on the back stack.
     */
    public void onClickLater(View view) {
        startActivity(new Intent(this, Home.class));
    }

    public void onClickAccept(View view) {
        startActivity(new Intent(this, Home.class));
    }
}
