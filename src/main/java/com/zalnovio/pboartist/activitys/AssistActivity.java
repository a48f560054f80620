/*
 * Shows a list of a studio's people in a pull-to-refresh grid. For a user whose isXZ flag is "Y"
 * it also shows an add button, which opens an edit screen with a copy of the list. getTitleText,
 * load and editIntent are the hooks a subclass overrides to reuse the screen for another list;
 * getList calls load and replaces the grid's rows with the reply. The list reloads on every
 * onResume and on each pull.
 */
package com.zalnovio.pboartist.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.SPUtils;
import com.zalnovio.pboartist.BaseActivity;
import com.zalnovio.pboartist.Constant;
import com.zalnovio.pboartist.R;
import com.zalnovio.pboartist.adapter.GradeDetailAdapter;
import com.zalnovio.pboartist.bean.GradeDetailBean;
import com.zalnovio.pboartist.network.BaseResponseBean;
import com.zalnovio.pboartist.network.RequestApi;
import com.zalnovio.pboartist.network.ResponseCallBack;
import com.zalnovio.pboartist.utils.CheckUtil;
import com.zalnovio.pboartist.utils.ToastUtil;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;

import java.util.ArrayList;
import java.util.List;

/**
 * 学校高层: the studio's assistants (Studio&getAssistant). The principal edits them in
 * EditAssistActivity. ZhuguanActivity shows the supervisors the same way.
 */
public class AssistActivity extends BaseActivity {

    @BindView(R.id.pull_refresh_list)
    PullToRefreshGridView pullRefreshList;
    @BindView(R.id.title)
    TextView title;
    /**
     * The adapter shares this list instance; getList clears and refills it in place, so
     * notifyDataSetChanged shows the new rows.
     */
    private List<GradeDetailBean> list = new ArrayList<>();
    private GradeDetailAdapter adapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        contentViewId = R.layout.activity_assist;
        super.onCreate(savedInstanceState);
        title.setText(getTitleText());
        adapter = new GradeDetailAdapter(this, list, 0);
        pullRefreshList.setAdapter(adapter);
        // Three columns on a tablet, two on a phone.
        pullRefreshList.getRefreshableView().setNumColumns(CheckUtil.isPad(this) ? 3 : 2);
        // The add button shows only when the stored isXZ value is exactly "Y"; a missing value
        // hides it.
        findViewById(R.id.ll_add).setVisibility("Y".equals(SPUtils.getInstance().getString("isXZ")) ? View.VISIBLE : View.GONE);
        pullRefreshList.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<GridView>() {
            @Override
            public void onRefresh(PullToRefreshBase<GridView> refreshView) {
                // A pull reloads the whole list; onReply ends the pull animation.
                getList();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloaded each time, so the changes made in the edit screen show.
        getList();
    }

    protected String getTitleText() {
        return "学校高层";
    }

    /**
     * Subclasses override this to fetch another list; getList handles the reply the same way.
     */
    protected void load(ResponseCallBack<GradeDetailBean> callBack) {
        RequestApi.getAssistant(Constant.studioId, callBack);
    }

    /**
     * The edit screen, given the current list.
     */
    protected Intent editIntent() {
        // The edit screen gets type 1 here; a subclass passes its own intent through this method.
        return new Intent(this, EditAssistActivity.class).putExtra("type", 1);
    }

    private void getList() {
        load(new ResponseCallBack<GradeDetailBean>(this) {
            @Override
            public void onReply(BaseResponseBean<GradeDetailBean> body) {
                // Ends the pull on every reply, also on an error code or a null list.
                pullRefreshList.onRefreshComplete();
            }

            @Override
            public void onObjectResponse(BaseResponseBean<GradeDetailBean> result) {
                // The base class handles the reply first, before the list is replaced.
                super.onObjectResponse(result);
                // A reply without data or list leaves the grid showing its old rows.
                if (result.data == null || result.data.list == null) return;
                // An empty list is toasted and then still replaces the grid, so rows removed on
                // the server disappear.
                if (result.data.list.size() <= 0) ToastUtil.showToast("暂无数据");
                list.clear();
                list.addAll(result.data.list);
                adapter.notifyDataSetChanged();
            }
        });
    }

    @OnClick({R.id.ll_back, R.id.ll_add})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.ll_add:
                Bundle bundle = new Bundle();
                // A copy: the edit screen appends its "+" tile to the list it gets.
                bundle.putSerializable("list", new ArrayList<>(list));
                startActivity(editIntent().putExtra("list", bundle));
                break;
        }
    }
}
