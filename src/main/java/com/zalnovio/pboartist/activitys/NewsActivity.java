/*
 * Lists news articles and routes a tap to one of two detail screens. init sends a single list
 * request. When it arrives, the list replaces lists, is given to the adapter, and only then is the
 * adapter attached to the ListView. The tap handler reads the same lists field, so a tap before
 * the response finds an empty list and starts nothing. Articles without a video reach their detail
 * screen through Constant's static fields rather than the Intent.
 */
package com.zalnovio.pboartist.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalnovio.pboartist.BaseActivity;
import com.zalnovio.pboartist.Constant;
import com.zalnovio.pboartist.R;
import com.zalnovio.pboartist.adapter.MessageAdapter;
import com.zalnovio.pboartist.bean.Article;
import com.zalnovio.pboartist.network.BaseResponseBean;
import com.zalnovio.pboartist.network.RequestApi;
import com.zalnovio.pboartist.network.ResponseCallBack;

import java.util.ArrayList;
import java.util.List;

/**
 * The news tab of the old bottom bar: the site's news articles (category 1); a tap opens the
 * article in NewsDetailActivity, or one with a video (href) in ClassDetailArticleActivity.
 */
public class NewsActivity extends BaseActivity {

    @BindView(R.id.lv_news)
    ListView lvNews;

    /**
     * Created at once but attached to lvNews only in the response callback.
     */
    MessageAdapter adapter;
    /**
     * Empty until the response, then replaced by the server's list rather than filled.
     */
    List<Article> lists = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        contentViewId = R.layout.activity_news;
        super.onCreate(savedInstanceState);
        init();
    }

    private void init() {
        adapter = new MessageAdapter(mContext);
        RequestApi.getArticleList("1", "", "1", "20", new ResponseCallBack<Article>(mContext) {
            @Override
            public void onObjectResponse(BaseResponseBean<Article> bean) {
                super.onObjectResponse(bean);
                lists = bean.data.list;
                adapter.addLists(lists);
                lvNews.setAdapter(adapter);
            }
        });
        lvNews.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Both branches check the index against lists, so a tap past the loaded articles
                // opens nothing.
                if (i < lists.size() && !TextUtils.isEmpty(lists.get(i).href)) {
                    // an article with a video plays it above its text
                    Bundle bundle = new Bundle();
                    // The Article travels serialized inside a Bundle that is itself the "bean"
                    // extra. The receiver therefore reads the Bundle first and then the "bean"
                    // entry inside it.
                    bundle.putSerializable("bean", lists.get(i));
                    startActivity(new Intent(mContext, ClassDetailArticleActivity.class).putExtra("bean", bundle));
                } else if (i < lists.size()) {
                    // Both statics must be set before NewsDetailActivity starts, since its
                    // onCreate reads the title from Constant.acticleTitle.
                    Constant.article_id = lists.get(i).article_id;
                    Constant.acticleTitle = lists.get(i).title;
                    startActivity(new Intent(mContext, NewsDetailActivity.class));
                }
            }
        });
    }

    @OnClick(R.id.ll_back)
    public void onClick(View view) {
        finish();
    }
}
