package com.beldalia.chemical.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import com.beldalia.chemical.R;

/**
 * Shows the page given by the "URL" extra under the "TITLE" extra.
 */
public class WebViewAty extends Activity implements View.OnClickListener {
    private ImageView img_back;
    private TextView title;
    private WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview);
        img_back = findViewById(R.id.img_back);
        title = findViewById(R.id.title);
        webView = findViewById(R.id.webView);

        title.setText(getIntent().getStringExtra("TITLE"));
        // Links on the page open here rather than in another app.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(getIntent().getStringExtra("URL"));
        img_back.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.img_back:
                finish();
        }
    }
}
