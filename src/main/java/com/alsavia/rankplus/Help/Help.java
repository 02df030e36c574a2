/*
 * Shows the help page in a WebView with JavaScript and zoom controls enabled. A progress bar stays
 * visible until a load finishes with content.
 */
package com.alsavia.rankplus.Help;

import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.alsavia.rankplus.BaseActivity;
import com.alsavia.rankplus.R;

public class Help extends BaseActivity {

    public WebView webView;
    public ProgressBar progressBar;

    public void onClickHome(View v){
        // Closes the help screen.
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);


        progressBar = findViewById(R.id.progress);
        progressBar.setVisibility(View.VISIBLE);

        webView = findViewById(R.id.webView);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setBuiltInZoomControls(true);
        webView.setWebViewClient(new WebViewClient(){
            @Override
            public void onPageFinished(WebView view, String url) {
                // A finished load with zero content height is reloaded, so the bar stays visible
                // until content appears. Each reload calls this method again.
                if(view.getContentHeight() > 0){
                    progressBar.setVisibility(View.GONE);
                } else {
                    view.reload();
                }
            }
        });
        webView.loadUrl("https://portal.example/help");
    }
}
