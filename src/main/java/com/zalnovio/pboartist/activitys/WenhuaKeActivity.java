/*
 * Lists the culture-course categories in a grid and opens a category's course list on tap. On
 * create, the grid gets an adapter over items and RequestApi.set2 is started. Its response appends
 * the categories to items and redraws the grid. The click listener reads the same list, so a
 * tapped position maps straight to that category's video_cat_id and video_cat_name. ll_back closes
 * the screen, and tv_buy opens WenHuaBuyTimeActivity.
 */
package com.zalnovio.pboartist.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalnovio.pboartist.BaseActivity;
import com.zalnovio.pboartist.R;
import com.zalnovio.pboartist.adapter.MainMenuAdapter2;
import com.zalnovio.pboartist.bean.SetBean;
import com.zalnovio.pboartist.network.BaseResponseBean;
import com.zalnovio.pboartist.network.RequestApi;
import com.zalnovio.pboartist.network.ResponseCallBack;

import java.util.ArrayList;
import java.util.List;

/**
 * The culture-course categories (set2), each with its picture; a category opens its courses in
 * WenHuaKeKindActivity, and tv_buy opens the study-time purchase (first category's tab).
 */
public class WenhuaKeActivity extends BaseActivity {

    @BindView(R.id.gv_menu)
    GridView gvMenu;

    /**
     * Backs both the adapter and the item click listener; it starts empty and fills only when set2
     * answers.
     */
    List<SetBean.Item> items = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The layout id is set before super.onCreate; gvMenu is already bound once that call
        // returns, and the next line relies on that.
        contentViewId = R.layout.activity_wenhuake;
        super.onCreate(savedInstanceState);
        gvMenu.setAdapter(new MainMenuAdapter2(mContext, items));
        gvMenu.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The category id and name travel as the extras "cat_id" and "name".
                startActivity(new Intent(mContext, WenHuaKeKindActivity.class)
                        .putExtra("cat_id", items.get(position).video_cat_id)
                        .putExtra("name", items.get(position).video_cat_name));
            }
        });
        // The request is asynchronous, so the grid is empty until onObjectResponse runs.
        RequestApi.set2(new ResponseCallBack<SetBean>(mContext) {
            @Override
            public void onObjectResponse(BaseResponseBean<SetBean> bean) {
                // The parent callback runs first, before the list is used.
                super.onObjectResponse(bean);
                // The categories are appended to the list the adapter already holds, then the
                // adapter is asked to redraw.
                items.addAll(bean.data.list);
                ((MainMenuAdapter2) gvMenu.getAdapter()).notifyDataSetChanged();
            }
        });
    }

    @OnClick({R.id.ll_back, R.id.tv_buy})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            // ll_back and tv_buy both come through here from the binding, told apart by view id.
            case R.id.tv_buy:
                // An index that matches no category selects the first tab.
                startActivity(new Intent(mContext, WenHuaBuyTimeActivity.class).putExtra("index", ""));
                break;
        }
    }
}
