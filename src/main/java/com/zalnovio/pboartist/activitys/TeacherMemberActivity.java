/*
 * Shows the students of one class at a time in a grid, choosing the class from a spinner filled
 * from the class list passed in. Every load goes through getClassStudent, which is triggered by
 * onResume, by pulling the grid to refresh and by picking another spinner entry. Each load
 * replaces the contents of the shared list that the adapter reads. The edit link opens
 * EditMemberActivity for the selected class.
 */
package com.zalnovio.pboartist.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.SPUtils;
import com.zalnovio.pboartist.BaseActivity;
import com.zalnovio.pboartist.R;
import com.zalnovio.pboartist.adapter.TeacherClassStudentAdapter;
import com.zalnovio.pboartist.bean.ClassBean;
import com.zalnovio.pboartist.bean.ClassDetailBean;
import com.zalnovio.pboartist.bean.ClassStudentBean;
import com.zalnovio.pboartist.network.BaseResponseBean;
import com.zalnovio.pboartist.network.RequestApi;
import com.zalnovio.pboartist.network.ResponseCallBack;
import com.zalnovio.pboartist.utils.CheckUtil;
import com.zalnovio.pboartist.utils.ToastUtil;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;

import java.util.ArrayList;
import java.util.List;

import org.angmarch.views.NiceSpinner;

/**
 * 查看学生 / 作业批改: the students of the classes passed in the "class" bundle (a List of
 * ClassBean), one class at a time from the title spinner. Staff rows open the student's pictures
 * (TeacherClassStudentAdapter). Type "2" hides the member edit; TeacherMemberActivity2 is the same
 * screen fetching its classes by grade itself.
 */
public class TeacherMemberActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    NiceSpinner tvTitle;
    @BindView(R.id.list_vip)
    PullToRefreshGridView listVip;
    @BindView(R.id.txt_edit_member)
    TextView txtEditMember;
    private List<ClassBean> classBeans;
    private List<ClassStudentBean> list = new ArrayList<>();
    private TeacherClassStudentAdapter adapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Set before super.onCreate, since the bound views are used right after that call and the
        // layout must be in place by then.
        contentViewId = R.layout.activity_teacher_member;
        super.onCreate(savedInstanceState);
        // The intent must carry a bundle "class" holding a List of ClassBean. The list must not be
        // empty, because getClassStudent indexes it by the spinner's selected position.
        classBeans = (List<ClassBean>) getIntent().getBundleExtra("class").get("class");
        List<String> names = new ArrayList<>();
        // Spinner entries follow the list order, so a spinner index is also an index into
        // classBeans.
        for (ClassBean c : classBeans) {
            names.add(c.class_name);
        }
        tvTitle.attachDataSource(names);
        // Three columns on a tablet, two otherwise.
        listVip.getRefreshableView().setNumColumns(CheckUtil.isPad(this) ? 3 : 2);
        // The adapter is given this list. Loads clear and refill the same instance rather than
        // assigning a new one, then notify the adapter.
        adapter = new TeacherClassStudentAdapter(this, list, 0);
        listVip.setAdapter(adapter);
        listVip.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<GridView>() {
            @Override
            public void onRefresh(PullToRefreshBase<GridView> refreshView) {
                getClassStudent();
            }
        });
        // Hidden when type is "2", or when neither isJS nor isXZ is "Y". Example: with isXZ "Y",
        // isJS unset and no type, the link shows, yet a tap is refused at the isJS check below.
        if ("2".equals(getIntent().getStringExtra("type")) || (!"Y".equals(SPUtils.getInstance().getString("isJS"))
                && !"Y".equals(SPUtils.getInstance().getString("isXZ")))) {
            txtEditMember.setVisibility(View.GONE);
        }
        tvTitle.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                getClassStudent();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Also after EditMemberActivity, so its changes show.
        getClassStudent();
    }

    private void getClassStudent() {
        RequestApi.getClassStudent(classBeans.get(tvTitle.getSelectedIndex()).id, new ResponseCallBack<ClassStudentBean>(this) {
            @Override
            public void onObjectResponse(BaseResponseBean<ClassStudentBean> response) {
                super.onObjectResponse(response);
                // The pull indicator is stopped before the null check, so it also stops when the
                // response has no list.
                listVip.onRefreshComplete();
                // Without data or list, the grid keeps showing the previous class's students.
                if (response.data == null || response.data.list == null) return;
                list.clear();
                list.addAll(response.data.list);
                // An empty list still clears the grid and notifies the adapter, in addition to
                // showing the toast.
                if (list.isEmpty()) ToastUtil.showToast("没有学生");
                adapter.notifyDataSetChanged();
            }
        });
    }

    @OnClick({R.id.ll_back, R.id.txt_edit_member})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.txt_edit_member:
                // Only isJS grants editing; isXZ alone shows the link, but the tap ends here.
                if (!"Y".equals(SPUtils.getInstance().getString("isJS"))) {
                    ToastUtil.showToast("没有该权限");
                    return;
                }
                // Only id and class_name are filled in. The edit screen gets type "1" and this
                // bean under "class".
                ClassDetailBean bean = new ClassDetailBean();
                bean.id = classBeans.get(tvTitle.getSelectedIndex()).id;
                bean.class_name = classBeans.get(tvTitle.getSelectedIndex()).class_name;
                Bundle bundle = new Bundle();
                bundle.putSerializable("class", bean);
                startActivity(new Intent(this, EditMemberActivity.class).putExtra("class", bundle).putExtra("type", "1"));
                break;
        }
    }
}
