/*
 * Lists the class names of the supervisor named by the "id" extra and passes that id on to the
 * editing screen. onCreate binds a plain one-line ArrayAdapter over names. onResume refetches the
 * classes each time the screen shows and rewrites names in place. Coming back from
 * EditZhuguanClassListActivity therefore shows the saved state.
 */
package com.zalnovio.pboartist.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.GridView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalnovio.pboartist.BaseActivity;
import com.zalnovio.pboartist.Constant;
import com.zalnovio.pboartist.R;
import com.zalnovio.pboartist.bean.ClassBean;
import com.zalnovio.pboartist.network.BaseResponseBean;
import com.zalnovio.pboartist.network.RequestApi;
import com.zalnovio.pboartist.network.ResponseCallBack;
import com.zalnovio.pboartist.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * The classes of the supervisor given by the extra "id" (StudioClassGovernor&getClassListOwn).
 * btn_ok hands over to EditZhuguanClassListActivity, which ticks and saves them.
 */
public class ZhuguanClassListActivity extends BaseActivity {

    /**
     * Despite its id, this is a plain GridView with no pull-to-refresh; reloading happens in
     * onResume.
     */
    @BindView(R.id.pull_refresh_list)
    GridView pullRefreshList;
    /**
     * The adapter keeps this same list, so it must be changed in place and never replaced.
     */
    private List<String> names = new ArrayList<>();
    private ArrayAdapter<String> adapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        contentViewId = R.layout.activity_zhuguan_class_list;
        super.onCreate(savedInstanceState);
        // simple_list_item_1 shows each string as one text row.
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names);
        pullRefreshList.setAdapter(adapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, not just the first, so the list follows edits made on the next
        // screen.
        RequestApi.getClassZhuguan(Constant.studioId, getIntent().getStringExtra("id"), "", new ResponseCallBack<ClassBean>(this) {
            @Override
            public void onObjectResponse(BaseResponseBean<ClassBean> bean) {
                super.onObjectResponse(bean);
                // A reply without data or list leaves the old names on screen and shows no toast.
                if (bean.data == null || bean.data.list == null) return;
                // Clearing before refilling stops a reload from duplicating rows; a reply with 2
                // classes leaves exactly 2 rows.
                names.clear();
                for (ClassBean c : bean.data.list) {
                    names.add(c.class_name);
                }
                adapter.notifyDataSetChanged();
                // The toast shows only when a valid reply holds no classes.
                if (names.isEmpty()) ToastUtil.showToast("暂无班级");
            }
        });
    }

    @OnClick({R.id.ll_back, R.id.btn_ok})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.btn_ok:
                // The same supervisor id goes on as "id". This screen does not wait for a result,
                // because onResume reloads on return.
                startActivity(new Intent(this, EditZhuguanClassListActivity.class)
                        .putExtra("id", getIntent().getStringExtra("id")));
                break;
        }
    }
}
