/*
 * Shows the members of one chosen grade in a pull-to-refresh grid, loaded from the network 15 at a
 * time. The grade list is fetched first, then it fills the spinner, restores the last saved choice
 * and makes the first member request. Choosing a grade and pulling the grid down or up all go
 * through getMembers. getMembers shares the page counter and normal_list with its response
 * callback. A radio group toggles which of the two lists on screen is visible.
 */
package com.zalnovio.pboartist.activitys;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.SPUtils;
import com.zalnovio.pboartist.BaseActivity;
import com.zalnovio.pboartist.Constant;
import com.zalnovio.pboartist.R;
import com.zalnovio.pboartist.adapter.GradeDetailAdapter;
import com.zalnovio.pboartist.bean.GradeBean;
import com.zalnovio.pboartist.bean.GradeDetailBean;
import com.zalnovio.pboartist.network.BaseResponseBean;
import com.zalnovio.pboartist.network.RequestApi;
import com.zalnovio.pboartist.network.ResponseCallBack;
import com.zalnovio.pboartist.utils.CheckUtil;
import com.zalnovio.pboartist.utils.CircleLoadingDialogUtil;
import com.zalnovio.pboartist.utils.SPreference;
import com.zalnovio.pboartist.utils.ToastUtil;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

import org.angmarch.views.NiceSpinner;

public class TempActivity extends BaseActivity {

    @BindView(R.id.list_normal)
    PullToRefreshGridView listNormal;
    @BindView(R.id.tv_title)
    NiceSpinner niceSpinner;
    @BindView(R.id.list_vip)
    PullToRefreshListView listVip;
    @BindView(R.id.rg_teacher)
    RadioGroup rgTeacher;
    @BindView(R.id.ra_video)
    RadioButton raVideo;
    @BindView(R.id.ra_pic)
    RadioButton raPic;
    /**
     * Wraps normal_list, so items added to that list appear once notifyDataSetChanged runs.
     */
    private GradeDetailAdapter adapter;
    private GradeDetailAdapter vip_adapter;
    /**
     * One-based page index sent with each member request. It is reset to 1 for a fresh load and
     * raised by one on pull-up. It is stepped back when a later page comes back null or empty.
     */
    private int page = 1;
    private int vipPage = 1;
    private List<GradeDetailBean> normal_list = new ArrayList<>();
    private List<GradeDetailBean> vip_list = new ArrayList<>();
    /**
     * Spinner labels, each a server value with "届" appended. getMembers strips the suffix again
     * before sending the selected one.
     */
    private List<String> grades = new ArrayList<>();
    /**
     * Read from stored info in onCreate and sent only with the grade list request.
     */
    String token = "";
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        contentViewId = R.layout.activity_temp;
        super.onCreate(savedInstanceState);
        // Read after super.onCreate, and before init starts the grade request that needs it.
        token = SPreference.getStoreInfo(this).get("token");
        init();
    }

    private void init() {
        adapter = new GradeDetailAdapter(this, normal_list,0);
        listNormal.setAdapter(adapter);

        vip_adapter = new GradeDetailAdapter(this, vip_list,0);
        listVip.setAdapter(vip_adapter);
        listVip.setVisibility(View.GONE);

        // Tablets get three grid columns; on other devices the layout's own column count stays.
        if (CheckUtil.isPad(this)){
            listNormal.getRefreshableView().setNumColumns(3);
        }

        // getGrade fills the spinner and then makes the first member request. getMembers indexes
        // grades by the spinner position, so before the grades arrive it asks for nothing.
        getGrade();
        niceSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // A new grade starts again at page 1. The position is saved under "selected2" so
                // the next grade reply can restore it.
                page = 1;
                SPUtils.getInstance().put("selected2",position);
                getMembers();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        listNormal.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<GridView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<GridView> refreshView) {
                // Pull-down reloads page 1, and its reply replaces the whole list.
                page = 1;
                getMembers();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<GridView> refreshView) {
                // Pull-up asks for the next page, for example page 2 becomes 3. If page 3 comes
                // back empty, the reply steps the counter back to 2.
                page++;
                getMembers();
            }
        });

        rgTeacher.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // The video button shows the grid and the pic button shows the list; the hidden
                // one is set to GONE.
                if (checkedId == R.id.ra_video){
                    listNormal.setVisibility(View.VISIBLE);
                    listVip.setVisibility(View.GONE);
                }else if (checkedId == R.id.ra_pic){
                    listNormal.setVisibility(View.GONE);
                    listVip.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    private void getMembers() {
        // A pull before the grades arrive has no grade to ask for: it ends, and the grades'
        // reply loads page 1.
        if (grades.isEmpty()) {
            page = 1;
            listNormal.onRefreshComplete();
            return;
        }
        // Dismissed in the callback for every reply, whatever its code.
        CircleLoadingDialogUtil.showCircleProgressDialog(mContext,"加载中...");
        // The selected label is turned back into the raw value, for example "2019届" becomes
        // "2019". The page and the page size 15 are sent as strings.
        RequestApi.getGradeMemeber(Constant.studioId, grades.get(niceSpinner.getSelectedIndex()).replace("届",""), "", page + "", "15", new ResponseCallBack<GradeDetailBean>(this) {
            @Override
            public void onObjectResponse(BaseResponseBean<GradeDetailBean> responseBean) {
                super.onObjectResponse(responseBean);
                // The refresh indicator is ended on the UI thread for any reply, including nonzero
                // codes, so a failed pull does not keep spinning.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        listNormal.onRefreshComplete();
                    }
                });
                CircleLoadingDialogUtil.dismissCircleProgressDialog();
                if (responseBean.code == 0){
                    // A null list leaves the shown items unchanged and steps a later page back.
                    if (responseBean.data.list == null){
                        if (page > 1) page--;
                        return;
                    }
                    // An empty later page, for example page 3, steps back to 2 and shows a toast.
                    // An empty page 1 falls through, clearing the list so nothing is shown.
                    if (responseBean.data.list.size() <= 0 && page > 1){
                        page--;
                        ToastUtil.showToast("暂无更多数据了");
                        return;
                    }
                    // Page 1 replaces the shown items; later pages append to them.
                    if (page == 1){
                        normal_list.clear();
                    }
                    normal_list.addAll(responseBean.data.list);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // The adapter is notified on the UI thread after the list has changed.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    adapter.notifyDataSetChanged();
                                    listNormal.onRefreshComplete();
                                }
                            });
                        }
                    });
                }
            }
        });
    }

    private void getGrade() {
        RequestApi.getGradeList(token, new ResponseCallBack<GradeBean>(this) {
            @Override
            public void onObjectResponse(BaseResponseBean<GradeBean> responseBean) {
                super.onObjectResponse(responseBean);
                CircleLoadingDialogUtil.dismissCircleProgressDialog();
                // On a nonzero code or a null list, grades stays as it was, the spinner is not
                // filled and no member request is made.
                if (responseBean.code == 0){
                    if (responseBean.data.list == null)
                        return;
                    // Cleared first, so a repeated reply does not duplicate the labels.
                    grades.clear();
                    for (int i = 0; i < responseBean.data.list.length; i++){
                        grades.add(responseBean.data.list[i] + "届");
                    }

                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            niceSpinner.attachDataSource(grades);
                            int selected = SPUtils.getInstance().getInt("selected2",0);
                            // A saved index past the end falls back to 0, for example a saved 5
                            // with only 3 grades.
                            niceSpinner.setSelectedIndex(selected < grades.size() ? selected : 0);
                            getMembers();
                        }
                    });
                }
            }
        });
    }

    /**
     * The back button closes the activity.
     */
    @OnClick(R.id.ll_back)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
        }
    }
}
