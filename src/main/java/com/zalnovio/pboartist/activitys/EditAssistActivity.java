/*
 * Screen for editing a studio's member list of one of two kinds, chosen by the int extra type (1
 * or any other value). It takes the current members from a bundle extra, copies them into origin
 * as a baseline, and shows them in a grid that ends with a "+" placeholder item, which opens
 * StudentListActivity to pick more. Picks return through onActivityResult and are merged in by
 * uid. On save it diffs the edited list against origin into comma-joined uid strings, then sends
 * the delete first and the add only after a successful delete, or just the add, or closes when
 * nothing changed.
 */
package com.zalnovio.pboartist.activitys;

import android.content.Intent;
import android.database.DataSetObserver;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalnovio.pboartist.BaseActivity;
import com.zalnovio.pboartist.Constant;
import com.zalnovio.pboartist.R;
import com.zalnovio.pboartist.adapter.EditAssistAdapter;
import com.zalnovio.pboartist.bean.GradeDetailBean;
import com.zalnovio.pboartist.network.BaseResponseBean;
import com.zalnovio.pboartist.network.RequestApi;
import com.zalnovio.pboartist.network.ResponseCallBack;
import com.zalnovio.pboartist.utils.CircleLoadingDialogUtil;
import com.zalnovio.pboartist.utils.SPreference;
import com.zalnovio.pboartist.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class EditAssistActivity extends BaseActivity {

    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.txt_total_stu)
    TextView txtTotalStu;
    @BindView(R.id.gv_stu)
    GridView gvStu;
    /**
     * Edited members shown in the grid, with the "+" placeholder kept as the last element; the
     * save loops and the displayed total skip that last slot.
     */
    private List<GradeDetailBean> list = new ArrayList<>();
    /**
     * Members as they were on entry, the baseline for the save diff. It holds the same element
     * references as the initial list.
     */
    private List<GradeDetailBean> origin = new ArrayList<>();
    String token = "";
    private EditAssistAdapter adapter;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        contentViewId = R.layout.activity_assist_edit;
        super.onCreate(savedInstanceState);
        // The caller must pass a bundle extra "list" that holds a List of GradeDetailBean under
        // the key "list"; without that extra this line throws.
        list = (List<GradeDetailBean>) getIntent().getBundleExtra("list").get("list");
        // Copying the references into a separate list keeps later adds and removals on list from
        // changing the baseline.
        for (int i = 0; i < list.size(); i++) {
            origin.add(list.get(i));
        }
        token = SPreference.getStoreInfo(this).get("token");
        initView();
    }

    private void initView() {
        // Type 1 selects the first title and, in submitDel and submitAdd, the assistant endpoints;
        // any other value selects the teacher ones. A missing extra counts as 1.
        txtTitle.setText(getIntent().getIntExtra("type", 1) == 1 ? "学校高层管理" : "学校教师管理");
        adapter = new EditAssistAdapter(list, this, new EditAssistAdapter.AddListener() {
            @Override
            public void add() {
                // The type is forwarded as a string extra, and request code 1 is the one
                // onActivityResult checks for.
                startActivityForResult(new Intent(EditAssistActivity.this, StudentListActivity.class).putExtra("type", "" + getIntent().getIntExtra("type", 1)), 1);
            }
        });
        // The placeholder is why the total subtracts 1 from the adapter count: a count of 4 shows
        // 3 members.
        list.add(new GradeDetailBean("   +   "));
        gvStu.setAdapter(adapter);
        txtTotalStu.setText("总人数: " + (adapter.getCount() - 1));
        // Keeps the total in step after each notifyDataSetChanged, such as the one after merging
        // picked members.
        DataSetObserver observer = new DataSetObserver() {
            @Override
            public void onChanged() {
                super.onChanged();
                txtTotalStu.setText("总人数: " + (adapter.getCount() - 1));
            }
        };
        adapter.registerDataSetObserver(observer);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == 1) {
                List<GradeDetailBean> datas = (List<GradeDetailBean>) data.getBundleExtra("stus").get("stus");
                if (list.size() > 0) {
                    // Removes the placeholder first, so the uid comparisons below never touch it
                    // and new members end up before it once it is re-added at the end.
                    list.remove(list.size() - 1);
                }
                // Each pick is checked by uid against the current list, including picks added
                // earlier in this loop, so no uid is added twice; e.g. list uids {a,b} and picks
                // {b,c} give {a,b,c}.
                for (int k = 0; k < datas.size(); k++) {
                    boolean isExist = false;
                    for (int j = 0; j < list.size(); j++) {
                        if (list.get(j).uid.equals(datas.get(k).uid)) {
                            isExist = true;
                            break;
                        }
                    }
                    if (!isExist) {
                        // A new bean with only uid and nickname is stored rather than the picked
                        // object itself.
                        list.add(new GradeDetailBean(datas.get(k).uid, datas.get(k).nickname));
                    }
                }
                list.add(new GradeDetailBean("   +   "));
                adapter.notifyDataSetChanged();
            }
        }
    }

    @OnClick({R.id.ll_back, R.id.txt_save})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.txt_save:
                String add = "";
                String del = "";
                // The bound list.size() - 1 leaves out the trailing placeholder. Uids in list but
                // not in origin are additions, each followed by a comma.
                for (int i = 0; i < list.size() - 1; i++) {
                    boolean isAdded = true;
                    for (int j = 0; j < origin.size(); j++) {
                        if (list.get(i).uid.equals(origin.get(j).uid)) {
                            isAdded = false;
                            break;
                        }
                    }
                    if (isAdded) {
                        add += (list.get(i).uid + ",");
                    }
                }
                // Uids in origin that are no longer in list are removals. Example: origin {a,b}
                // and list {b,c,+} give add "c," and del "a,".
                for (int k = 0; k < origin.size(); k++) {
                    boolean isRemoved = true;
                    for (int m = 0; m < list.size() - 1; m++) {
                        if (origin.get(k).uid.equals(list.get(m).uid)) {
                            isRemoved = false;
                            break;
                        }
                    }
                    if (isRemoved) {
                        del += (origin.get(k).uid + ",");
                    }
                }
                if (!"".equals(del)) {
                    // Trailing commas are cut before sending, so the example calls submitDel("a",
                    // "c"); an empty add is passed on as "".
                    submitDel(del.substring(0, del.length() - 1), !"".equals(add) ? add.substring(0, add.length() - 1) : add);
                } else {
                    if (!"".equals(add)) {
                        submitAdd(add.substring(0, add.length() - 1));
                    } else {
                        // With neither additions nor removals, no request is sent and the screen
                        // closes.
                        ToastUtil.showToast("未做修改");
                        finish();
                    }
                }
                break;
        }
    }

    /**
     * del holds the comma-joined uids to remove, and add holds the joined uids to add, or "" for
     * none. A failed delete stops before any add is sent.
     */
    private void submitDel(String del, String add) {
        // This dialog is dismissed in the callback, and a following submitAdd shows its own.
        CircleLoadingDialogUtil.showCircleProgressDialog(this, "修改中");
        // The type extra picks the assistant or teacher endpoint here, matching the title chosen
        // in initView.
        if (getIntent().getIntExtra("type", 1) == 1) {
            RequestApi.delAssistant(token, Constant.studioId, del, new ResponseCallBack<String>(this) {
                @Override
                public void onObjectResponse(BaseResponseBean<String> result) {
                    super.onObjectResponse(result);
                    CircleLoadingDialogUtil.dismissCircleProgressDialog();
                    // Code 0 means success; only then does the add run, chained from this callback
                    // so the two requests never overlap.
                    if (result.code == 0) {
                        if (!"".equals(add)) {
                            submitAdd(add);
                        } else {
                            ToastUtil.showToast("编辑成功");
                            finish();
                        }
                    } else {
                        ToastUtil.showToast("编辑失败");
                    }
                }
            });
        } else {
            RequestApi.delStudioTeacher(token, Constant.studioId, del, new ResponseCallBack<String>(this) {
                @Override
                public void onObjectResponse(BaseResponseBean<String> result) {
                    super.onObjectResponse(result);
                    CircleLoadingDialogUtil.dismissCircleProgressDialog();
                    if (result.code == 0) {
                        if (!"".equals(add)) {
                            submitAdd(add);
                        } else {
                            ToastUtil.showToast("编辑成功");
                            finish();
                        }
                    } else {
                        ToastUtil.showToast("编辑失败");
                    }
                }
            });
        }
    }

    /**
     * add holds at least one uid. The screen closes only on code 0, so after a failure the user can
     * still edit and save again.
     */
    private void submitAdd(String add) {
        CircleLoadingDialogUtil.showCircleProgressDialog(this, "修改中");
        // Same type split as submitDel. This runs either straight from save or after a successful
        // delete.
        if (getIntent().getIntExtra("type", 1) == 1) {
            RequestApi.addAssistant(token, Constant.studioId, add, new ResponseCallBack<String>(this) {
                @Override
                public void onObjectResponse(BaseResponseBean<String> result) {
                    // The dialog is dismissed before the super call here, the reverse of the order
                    // in the other callbacks.
                    CircleLoadingDialogUtil.dismissCircleProgressDialog();
                    super.onObjectResponse(result);
                    if (result.code == 0) {
                        ToastUtil.showToast("编辑成功");
                        finish();
                    } else {
                        ToastUtil.showToast("编辑失败");
                    }
                }
            });
        } else {
            RequestApi.addStudioTeacher(token, Constant.studioId, add, new ResponseCallBack<String>(this) {
                @Override
                public void onObjectResponse(BaseResponseBean<String> result) {
                    super.onObjectResponse(result);
                    CircleLoadingDialogUtil.dismissCircleProgressDialog();
                    if (result.code == 0) {
                        ToastUtil.showToast("编辑成功");
                        finish();
                    } else {
                        ToastUtil.showToast("编辑失败");
                    }
                }
            });
        }
    }
}
