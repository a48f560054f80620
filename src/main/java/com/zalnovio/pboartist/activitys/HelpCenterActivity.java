/*
 * Lists help-center articles fetched with getArticleList("2", ...) and opens ArticleActivity for
 * the tapped one. The chosen article goes through static fields on Constant, not through intent
 * extras.
 */
package com.zalnovio.pboartist.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalnovio.pboartist.BaseActivity;
import com.zalnovio.pboartist.Constant;
import com.zalnovio.pboartist.R;
import com.zalnovio.pboartist.adapter.HelpCenterAdapter;
import com.zalnovio.pboartist.bean.Article;
import com.zalnovio.pboartist.network.BaseResponseBean;
import com.zalnovio.pboartist.network.RequestApi;
import com.zalnovio.pboartist.network.ResponseCallBack;

import java.util.ArrayList;
import java.util.List;

public class HelpCenterActivity extends BaseActivity {
    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.lv_article)
    ListView lvArticle;
    List<Article> lists = new ArrayList<>();
    HelpCenterAdapter adapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        contentViewId = R.layout.activity_helpcenter;
        super.onCreate(savedInstanceState);
        init();
    }

    private void init() {
        // Created before the request so that the callback can fill it; it is attached to the
        // ListView only when data arrives.
        adapter = new HelpCenterAdapter(mContext);
        RequestApi.getArticleList("2", "", "", "", new ResponseCallBack<Article>(mContext) {
            @Override
            public void onObjectResponse(BaseResponseBean<Article> articleBaseResponseBean) {
                super.onObjectResponse(articleBaseResponseBean);
                // Replaces the field the click listener reads, so a tap before the reply sees the
                // empty starting list.
                lists = articleBaseResponseBean.data.list;
                adapter.addLists(lists);
                lvArticle.setAdapter(adapter);
            }
        });
        lvArticle.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Rows at or past the end of lists are ignored.
                if (i<lists.size()){
                    Constant.article_id = lists.get(i).article_id;
                    Constant.acticleTitle = lists.get(i).title;
                    // ArticleActivity is started with no extras, so all three Constant fields are
                    // set before startActivity.
                    Constant.pageFlag = "helpCenter";
                    Intent intent = new Intent(mContext, ArticleActivity.class);
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * Bound to ll_back by the binding class, which passes the clicked view in.
     */
    @OnClick(R.id.ll_back)
    public void onClick(View view) {
        finish();
    }
}
