package com.zalnovio.pboartist.activitys;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalnovio.pboartist.BaseActivity;
import com.zalnovio.pboartist.R;

/**
 * A web page (mock exam, outside services, link live rooms): loads the extra LiveRoomUrl under the
 * title LiveRoomName, or the page's own title when there is none. With type "1" (the outside
 * services' pages, which move between their own pages) back steps back through the page history
 * before the screen closes.
 */
public class YueKaoActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.webView)
    WebView webView;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        contentViewId = R.layout.activity_yue_kao;
        super.onCreate(savedInstanceState);
        final String name = getIntent().getStringExtra("LiveRoomName");
        tvTitle.setText(name);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                if (name == null) {
                    tvTitle.setText(title);
                }
            }
        });
        webView.loadUrl(getIntent().getStringExtra("LiveRoomUrl"));
    }

    @Override
    public void onBackPressed() {
        if ("1".equals(getIntent().getStringExtra("type")) && webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @OnClick(R.id.ll_back)
    public void onClick() {
        onBackPressed();
    }
}
