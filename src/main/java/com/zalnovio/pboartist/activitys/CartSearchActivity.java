/*
 * The search text triggers one request for the keyword, and the hits replace lists. The same list
 * object was given to adapter on lvVideo, so each response refills it in place and then notifies.
 * Tapping a row stores the video's ids in shared Constant fields and opens a detail screen chosen
 * by the video's is_free flag. The result is set when the search is sent, so the caller gets the
 * last searched keyword whenever this screen closes.
 */
package com.zalnovio.pboartist.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalnovio.pboartist.BaseActivity;
import com.zalnovio.pboartist.Constant;
import com.zalnovio.pboartist.R;
import com.zalnovio.pboartist.adapter.FreeVideoListsAdapter;
import com.zalnovio.pboartist.bean.Video;
import com.zalnovio.pboartist.network.BaseResponseBean;
import com.zalnovio.pboartist.network.RequestApi;
import com.zalnovio.pboartist.network.ResponseCallBack;

import java.util.ArrayList;
import java.util.List;

/**
 * Video search by name (first 20 hits). A hit opens the free or the paid video screen by its
 * is_free; the keyword is handed back (extra "keyword") to the caller waiting for a result.
 */
public class CartSearchActivity extends BaseActivity {

    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.lv_video)
    ListView lvVideo;

    FreeVideoListsAdapter adapter;
    List<Video> lists = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        contentViewId = R.layout.activity_cart_search;
        super.onCreate(savedInstanceState);
        adapter = new FreeVideoListsAdapter(mContext, lists);
        lvVideo.setAdapter(adapter);
        lvVideo.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Positions past the end of lists are ignored.
                if (i < lists.size()) {
                    // The chosen video is passed through these static fields rather than intent
                    // extras; they are written before the screen starts.
                    Constant.videoId = lists.get(i).video_id;
                    Constant.video_cart_id = lists.get(i).video_cat_id;
                    // Only an is_free of exactly "Y" opens the free screen; any other value, null
                    // included, opens the paid one.
                    startActivity(new Intent(mContext, "Y".equals(lists.get(i).is_free) ? FreeVideoDetailActivity.class : VideoDetailActivity.class));
                }
            }
        });
    }

    @OnClick({R.id.ll_back, R.id.tv_search})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.tv_search:
                // A blank or spaces-only keyword stops here, before setResult, so it is never
                // returned to the caller.
                if (TextUtils.isEmpty(etSearch.getText().toString().trim())) {
                    Toast.makeText(mContext, "搜索关键字不能为空！", Toast.LENGTH_SHORT).show();
                    return;
                }
                String key = etSearch.getText().toString().trim();
                // Set before the request, so the keyword is returned even if the search fails or
                // finds nothing.
                setResult(RESULT_OK, new Intent().putExtra("keyword", key));
                search(key);
                break;
        }
    }

    private void search(String key) {
        RequestApi.getVideoLists("", "", key, "1", "20", new ResponseCallBack<Video>(mContext) {
            @Override
            public void onObjectResponse(BaseResponseBean<Video> bean) {
                super.onObjectResponse(bean);
                // Clears before adding, so each search replaces the earlier hits rather than
                // appending to them.
                lists.clear();
                lists.addAll(bean.data.list);
                adapter.notifyDataSetChanged();
                if (lists.isEmpty()) {
                    Toast.makeText(mContext, "没有找到相关视频", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
}
