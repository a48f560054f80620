/*
 * Shows the signed-in user's point total and a paged list of point records. onCreate reads the
 * stored token and attaches the adapter to the records list. It then fires two independent
 * requests: the user info that fills the total, and page 1 of the records. After that, each
 * end-of-scroll event from the scroll view bumps the shared page counter and fetches again, so
 * page and records are the state the callbacks share. A rejected token on the info request opens
 * the login screen.
 */
package com.zalnovio.pboartist.activitys;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalnovio.pboartist.BaseActivity;
import com.zalnovio.pboartist.R;
import com.zalnovio.pboartist.adapter.MyScoreAdapter;
import com.zalnovio.pboartist.bean.MyInfo;
import com.zalnovio.pboartist.bean.Signin;
import com.zalnovio.pboartist.network.BaseResponseBean;
import com.zalnovio.pboartist.network.RequestApi;
import com.zalnovio.pboartist.network.ResponseCallBack;
import com.zalnovio.pboartist.utils.SPreference;
import com.zalnovio.pboartist.utils.StrUtils;
import com.zalnovio.pboartist.utils.ToastUtil;
import com.zalnovio.pboartist.view.ScrollInListView;
import com.zalnovio.pboartist.view.Scrollview;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的积分: the point total (User&getUserMsg) and the point records (UserSign&getSignRecord), 10 a
 * page, the next page loaded at the scroll end.
 */
public class MyScoreActivity extends BaseActivity {

    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.tv_point)
    TextView tvPoint;
    @BindView(R.id.scrollView)
    Scrollview scrollView;
    @BindView(R.id.lv_score)
    ScrollInListView lvScore;

    /**
     * Read once in onCreate and reused for the info request and every page request.
     */
    String token;
    /**
     * The next page to ask for. It is 1-based, starts at 1 and grows by one on each end-of-scroll
     * event.
     */
    int page = 1;
    MyScoreAdapter adapter;
    /**
     * Collects records across pages in arrival order; each non-empty page is appended and nothing
     * is cleared.
     */
    List<Signin> records = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Assigned before super.onCreate; the bound views are used only after that call returns.
        contentViewId = R.layout.activity_my_score;
        super.onCreate(savedInstanceState);
        token = SPreference.getStoreInfo(mContext).get("token");
        adapter = new MyScoreAdapter(mContext);
        adapter.addLists(records);
        lvScore.setAdapter(adapter);
        RequestApi.getMyInfo(token, new ResponseCallBack<MyInfo>(mContext) {
            @Override
            public void onObjectResponse(BaseResponseBean<MyInfo> bean) {
                super.onObjectResponse(bean);
                tvPoint.setText("我的积分：" + StrUtils.toStr(bean.data.user_msg.point));
            }

            @Override
            public void ReLoginResponse() {
                super.ReLoginResponse();
                ToastUtil.showToast("身份失效，请重新登录");
                startActivity(ForgetPsdActivity.loginIntent(mContext, false));
            }
        });
        getRecords();
        // After page 1, the first end-of-scroll event asks for page 2, the next for page 3, and so
        // on.
        scrollView.setOnZdyScrollViewListener(new Scrollview.OnZdyScrollViewListener() {
            @Override
            public void ZdyScrollViewListener() {
                page++;
                getRecords();
            }
        });
    }

    private void getRecords() {
        // Page number and page size go as strings; with size "10", page 3 covers records 21 to 30.
        RequestApi.getSigninList(token, page + "", "10", new ResponseCallBack<Signin>(mContext) {
            @Override
            public void onObjectResponse(BaseResponseBean<Signin> bean) {
                super.onObjectResponse(bean);
                // A null or empty list leaves records unchanged and calls loadingComponent on the
                // scroll view instead.
                if (bean.data.list == null || bean.data.list.size() == 0) {
                    scrollView.loadingComponent();
                } else {
                    // New rows go to the end of records, the list handed to the adapter in
                    // onCreate, and notifyDataSetChanged redraws it.
                    records.addAll(bean.data.list);
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }

    @OnClick(R.id.ll_back)
    public void onClick() {
        finish();
    }
}
