package com.zalnovio.pboartist.activitys;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Html;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalnovio.pboartist.BaseActivity;
import com.zalnovio.pboartist.R;
import com.zalnovio.pboartist.bean.Article;
import com.zalnovio.pboartist.network.BaseResponseBean;
import com.zalnovio.pboartist.network.RequestApi;
import com.zalnovio.pboartist.network.ResponseCallBack;

/**
 * 关于我们: the app's version and the "about us" article (Article&getArticleMsg, the interface's
 * aboutUs), article 912.
 */
public class AboutUsActivity extends BaseActivity {

    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.tv_version)
    TextView tvVersion;
    @BindView(R.id.tv_content)
    TextView tvContent;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        contentViewId = R.layout.activity_about_us;
        super.onCreate(savedInstanceState);
        try {
            tvVersion.setText(getString(R.string.app_name) + " "
                    + getPackageManager().getPackageInfo(getPackageName(), 0).versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        RequestApi.getArticleContent("912", new ResponseCallBack<Article>(mContext) {
            @Override
            public void onObjectResponse(BaseResponseBean<Article> bean) {
                super.onObjectResponse(bean);
                tvContent.setText(Html.fromHtml(bean.data.ArticleMsg.content));
            }
        });
    }

    @OnClick(R.id.ll_back)
    public void onClick() {
        finish();
    }
}
