/*
 * Shows the members of one class, chosen from a list of classes passed in the intent, as two
 * separately paged lists: member type "2" fills normal_list and type "1" fills vip_list. The
 * spinner picks the class, and picking one resets both page counters and reloads both lists. The
 * radio group only changes which list is visible. Each list has its own page counter: pull-down
 * sets it to 1 and pull-up increments it before asking for 10 rows. The response callback either
 * replaces the list (page 1) or appends to it, and steps the counter back when a later page comes
 * back null or empty.
 */
package com.zalnovio.pboartist.activitys;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalnovio.pboartist.BaseActivity;
import com.zalnovio.pboartist.Constant;
import com.zalnovio.pboartist.R;
import com.zalnovio.pboartist.adapter.GradeDetailAdapter;
import com.zalnovio.pboartist.bean.ClassBean;
import com.zalnovio.pboartist.bean.GradeDetailBean;
import com.zalnovio.pboartist.network.BaseResponseBean;
import com.zalnovio.pboartist.network.RequestApi;
import com.zalnovio.pboartist.network.ResponseCallBack;
import com.zalnovio.pboartist.utils.CircleLoadingDialogUtil;
import com.zalnovio.pboartist.utils.ToastUtil;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

import org.angmarch.views.NiceSpinner;

public class GradeDetailActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    NiceSpinner tvTitle;
    @BindView(R.id.rg_teacher)
    RadioGroup rgTeacher;
    @BindView(R.id.list_normal)
    PullToRefreshListView listNormal;
    @BindView(R.id.list_vip)
    PullToRefreshListView listVip;

    /**
     * Backed by normal_list, so that list is changed in place (clear/addAll) and never reassigned;
     * notifyDataSetChanged then redraws it.
     */
    private GradeDetailAdapter adapter;
    private GradeDetailAdapter adapter_vip;
    private List<ClassBean> classBeans;
    /**
     * 1-based page number sent with the type "2" request; it tracks the last page actually loaded
     * once the callback has run.
     */
    private int normalPage = 1;
    private int vipPage = 1;
    @BindView(R.id.ra_video)
    RadioButton raVideo;
    @BindView(R.id.ra_pic)
    RadioButton raPic;

    private List<GradeDetailBean> normal_list = new ArrayList<>();
    private List<GradeDetailBean> vip_list = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        contentViewId = R.layout.activity_grade_detail;
        super.onCreate(savedInstanceState);
        // Expects a Bundle extra "class" that holds a List<ClassBean> under the key "class"; if
        // the extra is absent, getBundleExtra returns null and this line throws.
        classBeans = (List<ClassBean>) getIntent().getBundleExtra("class").get("class");
        List<String> classNames = new ArrayList<>();

        // Names are added in order so that spinner index i matches classBeans.get(i), which both
        // fetch methods rely on when they read getSelectedIndex().
        for (int i = 0; i < classBeans.size(); i++) {
            classNames.add(classBeans.get(i).class_name);
        }
        // Only the normal list shows at start; the radio listener below swaps the two lists.
        listVip.setVisibility(View.GONE);
        tvTitle.attachDataSource(classNames);
        // The "position" extra picks the first class (default 0); it must be set before initView,
        // whose first fetches read the selected index.
        tvTitle.setSelectedIndex(getIntent().getIntExtra("position", 0));
        initView();

        rgTeacher.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Any other checked id leaves both visibilities unchanged.
                if (checkedId == R.id.ra_video) {
                    listNormal.setVisibility(View.VISIBLE);
                    listVip.setVisibility(View.GONE);
                } else if (checkedId == R.id.ra_pic) {
                    listNormal.setVisibility(View.GONE);
                    listVip.setVisibility(View.VISIBLE);
                }
            }
        });

        tvTitle.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Resetting both counters to 1 makes the next responses clear and replace the
                // lists, rather than appending members of the new class to those of the old one.
                normalPage = 1;
                vipPage = 1;
                getMemberByGrade();
                getMemberByGradeVip();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }

    private void initView() {
        adapter = new GradeDetailAdapter(this, normal_list, 0);
        listNormal.setAdapter(adapter);
        adapter_vip = new GradeDetailAdapter(this, vip_list, 0);
        listVip.setAdapter(adapter_vip);
        // First load of both lists, with both counters still at 1.
        getMemberByGrade();
        getMemberByGradeVip();

        listNormal.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                normalPage = 1;
                getMemberByGrade();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Incremented before the request; the callback rolls it back if that page is
                // empty. Example: 25 members are shown as pages 1–3 (10+10+5); a pull-up asks for
                // page 4, gets an empty list, shows the toast and returns to 3.
                normalPage++;
                getMemberByGrade();
            }
        });
        listVip.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                vipPage = 1;
                getMemberByGradeVip();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                vipPage++;
                getMemberByGradeVip();
            }
        });
    }

    private void getMemberByGrade() {
        CircleLoadingDialogUtil.showCircleProgressDialog(mContext, "加载中...");
        // Sends the studio id, the selected class's name, member type "2", the page and a page
        // size of 10, all as strings.
        RequestApi.getGradeMemeber(Constant.studioId, classBeans.get(tvTitle.getSelectedIndex()).class_name, "2", normalPage + "", 10 + "", new ResponseCallBack<GradeDetailBean>(this) {

            @Override
            public void onObjectResponse(final BaseResponseBean<GradeDetailBean> baseResponseBean) {
                super.onObjectResponse(baseResponseBean);
                // The refresh indicator is stopped before the code is checked, so it also stops on
                // a non-zero code or a null list.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        listNormal.onRefreshComplete();
                    }
                });
                CircleLoadingDialogUtil.dismissCircleProgressDialog();
                // On a non-zero code, the list, the label and normalPage are all left as they are.
                if (baseResponseBean.code == 0) {

                    // A null list steps the page back (never below 1) and returns without touching
                    // the list or the label.
                    if (baseResponseBean.data.list == null) {
                        if (normalPage > 1) normalPage--;
                        return;
                    }
                    // An empty first page falls through: the list is cleared and the label
                    // updated, so a class with no members shows an empty view. An empty later page
                    // shows the toast, rolls back and returns.
                    if (baseResponseBean.data.list.size() <= 0) {
                        if (normalPage > 1) {
                            ToastUtil.showToast("暂无更多数据了");
                        }
                        if (normalPage > 1) {
                            normalPage--;
                            return;
                        }
                    }
                    // Page 1 replaces the contents; later pages append.
                    if (normalPage == 1) {
                        normal_list.clear();
                    }
                    normal_list.addAll(baseResponseBean.data.list);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            adapter.notifyDataSetChanged();
                            listNormal.onRefreshComplete();
                            // The label shows the server's total all_num, not the number of rows
                            // loaded so far.
                            raVideo.setText("学生" + "(" + baseResponseBean.data.all_num + "人" + ")");
                        }
                    });
                }
            }
        });
    }

    /**
     * Same paging rules as getMemberByGrade, but for type "1", vip_list, vipPage and the
     * raPic label.
     */
    private void getMemberByGradeVip() {
        CircleLoadingDialogUtil.showCircleProgressDialog(mContext, "加载中...");
        RequestApi.getGradeMemeber(Constant.studioId, classBeans.get(tvTitle.getSelectedIndex()).class_name, "1", vipPage + "", 10 + "", new ResponseCallBack<GradeDetailBean>(this) {

            @Override
            public void onObjectResponse(final BaseResponseBean<GradeDetailBean> baseResponseBean) {
                super.onObjectResponse(baseResponseBean);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        listVip.onRefreshComplete();
                    }
                });

                CircleLoadingDialogUtil.dismissCircleProgressDialog();
                if (baseResponseBean.code == 0) {

                    if (baseResponseBean.data.list == null) {
                        if (vipPage > 1) vipPage--;
                        return;
                    }
                    if (baseResponseBean.data.list.size() <= 0) {
                        if (vipPage > 1) {
                            ToastUtil.showToast("暂无更多数据了");
                        }
                        if (vipPage > 1) {
                            vipPage--;
                            return;
                        }
                    }
                    if (vipPage == 1) {
                        vip_list.clear();
                    }
                    vip_list.addAll(baseResponseBean.data.list);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            adapter_vip.notifyDataSetChanged();
                            listVip.onRefreshComplete();
                            raPic.setText("老师" + "(" + baseResponseBean.data.all_num + "人" + ")");
                        }
                    });
                }
            }
        });
    }

    /**
     * Bound to the ll_back view by the binding class; it closes the screen.
     */
    @OnClick(R.id.ll_back)
    public void onViewClicked() {
        finish();
    }
}
