/*
 * Shows a grid of classes whose data source, layout and tap behaviour all depend on the "type"
 * intent extra. Startup fetches the grade names first, filters them by the role flags kept in
 * SPUtils and loads them into the spinner, and only then loads classes through getClassList, which
 * picks an endpoint per type. The fields list_bj, page and grades are shared by the adapter, the
 * click handlers, pull-to-refresh, search and deletion. A server page that comes back empty rolls
 * page back. For types 3 and 4 the screen also signs the user into chat (getInfo, then doLogin),
 * and tapping a class joins its group chat through addGroup.
 */
package com.zalnovio.pboartist.activitys;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.SPUtils;
import com.zalnovio.pboartist.BaseActivity;
import com.zalnovio.pboartist.Constant;
import com.zalnovio.pboartist.R;
import com.zalnovio.pboartist.adapter.ClassListAdapter;
import com.zalnovio.pboartist.bean.ClassBean;
import com.zalnovio.pboartist.bean.GradeBean;
import com.zalnovio.pboartist.bean.MyInfo;
import com.zalnovio.pboartist.network.BaseResponseBean;
import com.zalnovio.pboartist.network.RequestApi;
import com.zalnovio.pboartist.network.ResponseCallBack;
import com.zalnovio.pboartist.utils.CircleLoadingDialogUtil;
import com.zalnovio.pboartist.utils.SPreference;
import com.zalnovio.pboartist.utils.ToastUtil;
import com.zalnovio.pboartist.utils.hx.DemoHelper;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.easeui.AppSPUtils;
import com.hyphenate.easeui.EaseConstant;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.tandong.sa.loopj.AsyncHttpClient;
import com.tandong.sa.loopj.AsyncHttpResponseHandler;
import com.tandong.sa.loopj.RequestParams;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.angmarch.views.NiceSpinner;
import org.apache.http.Header;

public class ClassListActivity2 extends BaseActivity {

    @BindView(R.id.gridview_list)
    GridView gridView;
    @BindView(R.id.pull_refresh_grid)
    SmartRefreshLayout pullRefreshGrid;
    /**
     * Bound as a TextView; it opens AddClassActivity and is made visible only for type 10.
     */
    @BindView(R.id.ll_add)
    TextView llAdd;
    /**
     * The view with id tv_title is bound as the grade spinner; its selected index is used to read
     * the matching entry of grades.
     */
    @BindView(R.id.tv_title)
    NiceSpinner niceSpinner;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.ll_top)
    LinearLayout llTop;

    /**
     * Built on the same list_bj instance, so every change to list_bj needs notifyDataSetChanged to
     * show up.
     */
    private ClassListAdapter adapter_bj;
    /**
     * First read in onCreate; getInfo reads it again before fetching the profile.
     */
    private String token = "";

    /**
     * One-based page number. Refresh, search and grade selection reset it to 1 and load-more
     * increments it before requesting. An empty later page decrements it back, so the next
     * load-more asks for the same page again.
     */
    int page = 1;

    /**
     * Backs the grid. Item clicks serialize the whole list together with the tapped position, and
     * deleteBj removes an entry by index.
     */
    private List<ClassBean> list_bj = new ArrayList<>();

    /**
     * Grade names in spinner order, so the spinner index maps straight onto this list;
     * getClassList does nothing while it is empty, except for type 0.
     */
    private List<String> grades = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The bound views are used right after super.onCreate, so the layout id is assigned before
        // that call.
        contentViewId = R.layout.temp;
        super.onCreate(savedInstanceState);
        token = SPreference.getStoreInfo(this).get("token");
        // The adapter also receives the raw type extra, which may be null when the caller sends no
        // type.
        adapter_bj = new ClassListAdapter(ClassListActivity2.this, list_bj, getIntent().getStringExtra("type"));
        gridView.setAdapter(adapter_bj);

        // Both gestures go through getClassList; only the page value set beforehand tells a reload
        // from an append.
        pullRefreshGrid.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                page++;
                getClassList();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                page = 1;
                getClassList();
            }
        });

        // Type 10 can only refresh; load-more is switched off.
        if ("10".equals(getIntent().getStringExtra("type")))
            pullRefreshGrid.setEnableLoadMore(false);

        // Only types 1 and 10 get delete-on-long-press; for other types a long press does nothing
        // special.
        if ("1".equals(getIntent().getStringExtra("type")) || "10".equals(getIntent().getStringExtra("type")))
            gridView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
                @Override
                public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(ClassListActivity2.this);
                    builder.setTitle("删除班级");
                    // The message names the class at the pressed position, read from list_bj when
                    // the dialog is built.
                    builder.setMessage("确定删除 " + list_bj.get(position).class_name + " 吗?");
                    builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                    builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // The dialog only starts the request; the item leaves the grid after
                            // the server confirms in deleteBj.
                            deleteBj(position);
                        }
                    });
                    builder.show();
                    // Returning true consumes the long press, so the normal item click does not
                    // also fire.
                    return true;
                }
            });

        // Each type opens a different screen for the tapped class; the chain is checked in order
        // and the last branch catches every other type.
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Type 0 lists grades wrapped as ClassBean objects, and the grade detail screen
                // gets the whole list plus the tapped index.
                if ("0".equals(getIntent().getStringExtra("type"))) {
                    Intent intent1 = new Intent(ClassListActivity2.this, GradeDetailActivity.class);
                    Bundle bundle = new Bundle();
                    // The cast holds because list_bj is an ArrayList, which implements
                    // Serializable.
                    bundle.putSerializable("class", (Serializable) list_bj);
                    intent1.putExtra("class", bundle);
                    intent1.putExtra("position", position);
                    startActivity(intent1);
                } else if ("1".equals(getIntent().getStringExtra("type")) || "10".equals(getIntent().getStringExtra("type"))) {
                    Intent intent1 = new Intent(ClassListActivity2.this, ClassDetailActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("class", (Serializable) list_bj);
                    intent1.putExtra("class", bundle);
                    intent1.putExtra("position", position);
                    startActivity(intent1);
                } else if ("7".equals(getIntent().getStringExtra("type"))) {
                    Intent intent1 = new Intent(ClassListActivity2.this, ClassDetailActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("class", (Serializable) list_bj);
                    intent1.putExtra("class", bundle);
                    intent1.putExtra("position", position);
                    startActivity(intent1);
                } else if ("3".equals(getIntent().getStringExtra("type"))) {
                    // Types 3 and 4 join the class group chat; a class without hx_group_id only
                    // shows a toast and opens nothing.
                    if (list_bj.get(position).hx_group_id == null)
                        ToastUtil.showToast("该班级没有群聊");
                    else
                        addGroup(list_bj.get(position).hx_group_id, list_bj.get(position).id);
                } else if ("4".equals(getIntent().getStringExtra("type"))) {
                    if (list_bj.get(position).hx_group_id == null)
                        ToastUtil.showToast("该班级没有群聊");
                    else
                        addGroup(list_bj.get(position).hx_group_id, list_bj.get(position).id);
                } else if ("11".equals(getIntent().getStringExtra("type"))) {
                    // Type 11 passes just the class id rather than the whole list.
                    startActivity(new Intent(ClassListActivity2.this, TeachWorkActivity.class)
                            .putExtra("class_id", list_bj.get(position).id)
                    );
                } else {
                    // Every type not matched above ends here, including 5 and a missing extra.
                    startActivity(new Intent(ClassListActivity2.this, ClassTableActivity.class)
                            .putExtra("class_id", list_bj.get(position).id)
                    );
                }
            }
        });

        // Types 0, 3, 4, 5, 7 and 11 hide both the top search area and the add button. Type 10
        // hides only the top area, and type 1 keeps whatever the layout declares.
        if ("0".equals(getIntent().getStringExtra("type"))) {
            llTop.setVisibility(View.GONE);
            llAdd.setVisibility(View.GONE);
        } else if ("3".equals(getIntent().getStringExtra("type"))) {
            llTop.setVisibility(View.GONE);
            llAdd.setVisibility(View.GONE);
            // These two types need a chat login so that a tap can go straight into a group chat.
            getInfo();
        } else if ("4".equals(getIntent().getStringExtra("type"))) {
            llTop.setVisibility(View.GONE);
            llAdd.setVisibility(View.GONE);
            getInfo();
        } else if ("5".equals(getIntent().getStringExtra("type"))) {
            llTop.setVisibility(View.GONE);
            llAdd.setVisibility(View.GONE);
        } else if ("7".equals(getIntent().getStringExtra("type"))) {
            llTop.setVisibility(View.GONE);
            llAdd.setVisibility(View.GONE);
        } else if ("11".equals(getIntent().getStringExtra("type"))) {
            llTop.setVisibility(View.GONE);
            llAdd.setVisibility(View.GONE);
        } else if ("10".equals(getIntent().getStringExtra("type"))) {
            llTop.setVisibility(View.GONE);
            llAdd.setVisibility(View.VISIBLE);
        }

        // Class loading waits for grades, because getClassList reads the selected grade. getGrade
        // calls getClassList itself once the grades are in.
        getGrade();

        // Choosing a grade restarts from page 1 and stores the index under "selected5", so
        // getGrade can restore it the next time the screen opens.
        niceSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                page = 1;
                SPUtils.getInstance().put("selected5", i);
                getClassList();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }

    /**
     * Fetches all grade names, keeps the ones this user may see, fills the spinner and then starts
     * the first class load.
     */
    private void getGrade() {
        RequestApi.getGradeList(token, new ResponseCallBack<GradeBean>(this) {
            @Override
            public void onObjectResponse(BaseResponseBean<GradeBean> gradeBeanBaseResponseBean) {
                super.onObjectResponse(gradeBeanBaseResponseBean);
                // Also dismisses a loading dialog that is still showing from elsewhere on the
                // screen.
                CircleLoadingDialogUtil.dismissCircleProgressDialog();
                if (gradeBeanBaseResponseBean.code == 0) {
                    // A null list returns early: grades keep their old contents and getClassList
                    // is not called, so no class load starts.
                    if (gradeBeanBaseResponseBean.data.list == null)
                        return;
                    // Cleared first so that a repeated call does not append the grades twice.
                    grades.clear();
                    for (int i = 0; i < gradeBeanBaseResponseBean.data.list.length; i++) {
                        // If any of the four staff flags is "Y", the user sees every grade from
                        // the server.
                        if ("Y".equals(SPUtils.getInstance().getString("is_studio_governor")) ||
                                "Y".equals(SPUtils.getInstance().getString("is_studio_admin")) ||
                                "Y".equals(SPUtils.getInstance().getString("is_studio_assistant")) ||
                                "Y".equals(SPUtils.getInstance().getString("is_teacher")))
                            grades.add(gradeBeanBaseResponseBean.data.list[i]);
                        else {
                            // Other users with a stored studio_session see only the grade equal to
                            // it. For example, a list of "A" and "B" with session "B" leaves only
                            // "B". If nothing matches, grades stays empty. With no stored session,
                            // all grades are kept.
                            if (!"".equals(SPUtils.getInstance().getString("studio_session"))) {
                                if (gradeBeanBaseResponseBean.data.list[i].equals(SPUtils.getInstance().getString("studio_session")))
                                    grades.add(gradeBeanBaseResponseBean.data.list[i]);
                            } else
                                grades.add(gradeBeanBaseResponseBean.data.list[i]);
                        }
                    }
                    // The spinner update and the list load touch views, so they run on the UI
                    // thread.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (!grades.isEmpty()) {
                                niceSpinner.attachDataSource(grades);
                                int selected = SPUtils.getInstance().getInt("selected5", 0);
                                // A stored index past the end falls back to the first grade. For
                                // example, a saved index of 4 with three grades selects index 0.
                                niceSpinner.setSelectedIndex(selected < grades.size() ? selected : 0);
                            }
                            // Called even when grades is empty; getClassList then only stops the
                            // refresh indicators, except for type 0.
                            getClassList();
                        }
                    });
                }
            }
        });
    }

    //进群
    private void addGroup(final String group_id, final String id) {
        // Asks the server to add the stored uid to the group and opens the chat only on an HTTP
        // success. A failure just closes the dialog without any message. The catch covers
        // exceptions raised while building the request; network errors arrive in onFailure
        // instead.
        try {
            CircleLoadingDialogUtil.showCircleProgressDialog(ClassListActivity2.this, "进入中...");
            AsyncHttpClient client = new AsyncHttpClient();
            RequestParams params = new RequestParams();
            params.put("group_id", group_id);
            // This uid is the value getInfo stores in SPUtils after the profile request returns.
            params.put("username", SPUtils.getInstance().getString("uid"));
            client.post(Constant.baseUrl + "/app.php?c=Huanxin&a=addGroupMember", params, new AsyncHttpResponseHandler() {
                @Override
                public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                    CircleLoadingDialogUtil.dismissCircleProgressDialog();
                    // chatType 2 and the group id go to GroupChatActivity, and class_id lets that
                    // screen know which class the group belongs to.
                    startActivity(new Intent(ClassListActivity2.this, GroupChatActivity.class)
                            .putExtra("userId", group_id)
                            .putExtra("chatType", 2)
                            .putExtra("class_id", id));
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                    CircleLoadingDialogUtil.dismissCircleProgressDialog();
                }

                // This override and onRetry only delegate to the library handler.
                @Override
                public void onProgress(int bytesWritten, int totalSize) {
                    super.onProgress(bytesWritten, totalSize);
                }

                @Override
                public void onRetry(int retryNo) {
                    super.onRetry(retryNo);
                }
            });
        } catch (Exception ex) {
            ToastUtil.showToast("新建失败");
        }
    }

    /**
     * Loads the current profile and publishes uid, nickname and avatar through SPUtils and the
     * EaseConstant statics. It also sets Constant.studioId, which getClassList and deleteBj send
     * to the server. The chat login starts only when the profile carries a usable studio id.
     */
    private void getInfo() {
        token = SPreference.getStoreInfo(mContext).get("token");
        RequestApi.getMyInfo(token, new ResponseCallBack<MyInfo>(mContext) {
            @Override
            public void onObjectResponse(final BaseResponseBean<MyInfo> baseResponseBean) {
                super.onObjectResponse(baseResponseBean);
                final String uid = baseResponseBean.data.user_msg.uid;
                SPUtils.getInstance().put("uid", uid);
                EaseConstant.easeuiId = uid;
                EaseConstant.nickName = baseResponseBean.data.user_detail.nickname;
                EaseConstant.avatar = baseResponseBean.data.user_detail.avatar;
                final String studio_id = baseResponseBean.data.user_msg.studio_id;
                Constant.studioId = studio_id;
                // An empty, "0", "null" or null studio id shows a toast and skips the chat login.
                // The equals calls are made on the literals, so a null value reaches the final
                // check without throwing.
                if ("".equals(studio_id) || "0".equals(studio_id) || "null".equals(studio_id) || studio_id == null) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(mContext, "聊天室登录失败", Toast.LENGTH_SHORT).show();
                        }
                    });
                } else {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // doLogin reads the EaseConstant fields assigned above, so it must run
                            // after they are set.
                            doLogin(uid);
                        }
                    });
                }
            }

            // After the base handling, a response that asks for a new login opens LoginActivity on
            // top of this screen.
            @Override
            public void ReLoginResponse() {
                super.ReLoginResponse();
                Intent intent = new Intent(mContext, LoginActivity.class);
                startActivity(intent);
            }
        });
    }

    /**
     * Signs into the chat client using the uid as the username. On success it loads the cached
     * groups and conversations and copies the nickname, avatar and user id from getInfo into the
     * chat helpers. On failure it only logs the message and logs the client out.
     */
    private void doLogin(String username) {
        EMClient.getInstance().login(username, "YOUR_CHAT_PASSWORD", new EMCallBack() {
            @Override
            public void onSuccess() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        EMClient.getInstance().groupManager().loadAllGroups();
                        EMClient.getInstance().chatManager().loadAllConversations();
                        AppSPUtils.saveInfo(mContext, EaseConstant.nickName, EaseConstant.avatar);
                        DemoHelper.getInstance().getUserProfileManager().updateCurrentUserNickName(EaseConstant.nickName);
                        DemoHelper.getInstance().getUserProfileManager().setCurrentUserAvatar(EaseConstant.avatar);
                        DemoHelper.getInstance().setCurrentUserName(EaseConstant.easeuiId);
                        DemoHelper.getInstance().getUserProfileManager().asyncGetCurrentUserInfo();
                    }
                });
            }

            @Override
            public void onError(int i, String s) {
                Log.i("loginFailure", "登录失败：" + s);
                // The true argument is passed straight to the chat SDK's logout call.
                EMClient.getInstance().logout(true);
            }

            @Override
            public void onProgress(int i, String s) {

            }
        });
    }


    /**
     * When another screen sets "dfd" to "1", the list reloads from page 1 on return, and the flag
     * is reset so the reload happens only once.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (SPUtils.getInstance().getString("dfd").equals("1")) {
            page = 1;
            getClassList();
            SPUtils.getInstance().put("dfd", "0");
        }
    }

    /**
     * Deletes the class at position on the server for the current studio. The local list and grid
     * change only when the response code is 0; any other code leaves the class in place without a
     * message.
     */
    private void deleteBj(final int position) {
        RequestApi.deleteBj(token, Constant.studioId, list_bj.get(position).id, new ResponseCallBack<String>(this) {
            @Override
            public void onObjectResponse(BaseResponseBean<String> baseResponseBean) {
                super.onObjectResponse(baseResponseBean);
                if (baseResponseBean.code == 0) {
                    ToastUtil.showToast("删除成功");
                    // Removes the class by the index captured when the dialog was built; the
                    // adapter is refreshed immediately afterwards.
                    list_bj.remove(position);
                    adapter_bj.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * Search resets the page to 1 and reloads the list. Only the type 1 path in getClassList reads
     * the search text.
     */
    @OnClick({R.id.ll_back, R.id.ll_add, R.id.btn_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.ll_add:
                startActivity(new Intent(ClassListActivity2.this, AddClassActivity.class));
                break;
            case R.id.btn_search:
                page = 1;
                getClassList();
                break;
        }
    }

    /**
     * Chooses one of five request paths by type. Type 0 lists the grades themselves. Types 1, 5
     * with isXZ "Y", and 7 each have their own class request. Every other type uses the per-user
     * request. The class paths ask for pages of 20 for the selected grade.
     */
    private void getClassList() {
        // Without grades there is no selected grade to send, so the indicators are stopped and
        // nothing is requested. Type 0 lists the grades themselves and is exempt from this check.
        if (grades.isEmpty() && !"0".equals(getIntent().getStringExtra("type"))) {
            pullRefreshGrid.finishRefresh();
            pullRefreshGrid.finishLoadMore();
            return;
        }
        // The type 0 and type 1 callbacks close this dialog when a response arrives.
        CircleLoadingDialogUtil.showCircleProgressDialog(mContext, "加载中...");
        // Type 0 ignores page and replaces the whole list with one ClassBean per grade name.
        // Load-more therefore just reloads the same grades.
        if ("0".equals(getIntent().getStringExtra("type"))) {
            RequestApi.getGradeList(token, new ResponseCallBack<GradeBean>(this) {
                @Override
                public void onObjectResponse(BaseResponseBean<GradeBean> baseResponseBean) {
                    super.onObjectResponse(baseResponseBean);
                    CircleLoadingDialogUtil.dismissCircleProgressDialog();
                    if (baseResponseBean.code == 0) {
                        // A null grade list only stops the indicators and keeps the current items.
                        if (baseResponseBean.data.list == null) {

                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    pullRefreshGrid.finishRefresh();
                                    pullRefreshGrid.finishLoadMore();
                                }
                            });

                            return;
                        }

                        list_bj.clear();
                        for (int i = 0; i < baseResponseBean.data.list.length; i++)
                            list_bj.add(new ClassBean(baseResponseBean.data.list[i]));

                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                adapter_bj.notifyDataSetChanged();
                                pullRefreshGrid.finishRefresh();
                                pullRefreshGrid.finishLoadMore();
                            }
                        });
                    }
                }
            });
        } else if ("1".equals(getIntent().getStringExtra("type"))) {
            // Type 1 sends the trimmed search text when there is one, and otherwise uses the
            // overload without it. Both requests send the studio id, the page, a page size of 20
            // and the selected grade.
            if (TextUtils.isEmpty(etSearch.getText().toString()))
                RequestApi.getClassInfo(token, Constant.studioId, page + "", "20", grades.get(niceSpinner.getSelectedIndex()), new ResponseCallBack<ClassBean>(this) {
                    @Override
                    public void onObjectResponse(BaseResponseBean<ClassBean> baseResponseBean) {
                        super.onObjectResponse(baseResponseBean);

                        // The indicators are stopped before the code is checked, so they stop even
                        // when the server reports an error.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                pullRefreshGrid.finishRefresh();
                                pullRefreshGrid.finishLoadMore();
                            }
                        });

                        CircleLoadingDialogUtil.dismissCircleProgressDialog();
                        if (baseResponseBean.code == 0) {
                            if (baseResponseBean.data.list == null)
                                return;
                            // An empty later page undoes the increment from load-more and keeps
                            // the current items. For example, an empty page 3 sets page back to 2.
                            // An empty first page skips this check, clears the list and leaves the
                            // grid empty.
                            if (baseResponseBean.data.list.size() <= 0 && page > 1) {
                                page--;
                                ToastUtil.showToast("暂无更多数据");
                                return;
                            }
                            // Page 1 replaces the list and later pages append to it, so refreshing
                            // never duplicates rows.
                            if (page == 1)
                                list_bj.clear();
                            list_bj.addAll(baseResponseBean.data.list);

                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    adapter_bj.notifyDataSetChanged();
                                }
                            });
                        }
                    }
                });
            else
                RequestApi.getClassInfo(token, Constant.studioId, etSearch.getText().toString().trim(), page + "", "20", grades.get(niceSpinner.getSelectedIndex()), new ResponseCallBack<ClassBean>(this) {
                    @Override
                    public void onObjectResponse(BaseResponseBean<ClassBean> baseResponseBean) {
                        super.onObjectResponse(baseResponseBean);

                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // The indicators are stopped here and again after a successful
                                // load below; either call stops them.
                                pullRefreshGrid.finishRefresh();
                                pullRefreshGrid.finishLoadMore();
                            }
                        });

                        CircleLoadingDialogUtil.dismissCircleProgressDialog();
                        if (baseResponseBean.code == 0) {
                            if (baseResponseBean.data.list == null)
                                return;
                            if (baseResponseBean.data.list.size() <= 0 && page > 1) {
                                page--;
                                ToastUtil.showToast("暂无更多数据");
                                return;
                            }
                            if (page == 1)
                                list_bj.clear();
                            list_bj.addAll(baseResponseBean.data.list);
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    adapter_bj.notifyDataSetChanged();
                                    pullRefreshGrid.finishRefresh();
                                    pullRefreshGrid.finishLoadMore();
                                }
                            });
                        }
                    }
                });
        } else if ("7".equals(getIntent().getStringExtra("type"))) {
            // Type 7 asks for the current user's classes and sends no studio id. Its callback
            // handles paging the same way as type 1.
            RequestApi.getClassInfoByUser(token, page + "", "20", grades.get(niceSpinner.getSelectedIndex()), new ResponseCallBack<ClassBean>(this) {
                @Override
                public void onObjectResponse(BaseResponseBean<ClassBean> baseResponseBean) {
                    super.onObjectResponse(baseResponseBean);

                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            pullRefreshGrid.finishRefresh();
                            pullRefreshGrid.finishLoadMore();
                        }
                    });

                    if (baseResponseBean.code == 0) {
                        if (baseResponseBean.data.list == null)
                            return;
                        if (baseResponseBean.data.list.size() <= 0 && page > 1) {
                            page--;
                            ToastUtil.showToast("暂无更多数据了");
                            return;
                        }
                        if (page == 1)
                            list_bj.clear();
                        list_bj.addAll(baseResponseBean.data.list);

                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                adapter_bj.notifyDataSetChanged();
                            }
                        });
                    }
                }
            });
        } else if ("Y".equals(SPUtils.getInstance().getString("isXZ")) && "5".equals(getIntent().getStringExtra("type"))) {
            // Reached only for type 5 when the stored isXZ flag is "Y"; it loads the whole
            // studio's classes like type 1 but without a search term.
            RequestApi.getClassInfo(token, Constant.studioId, page + "", "20", grades.get(niceSpinner.getSelectedIndex()), new ResponseCallBack<ClassBean>(this) {
                @Override
                public void onObjectResponse(BaseResponseBean<ClassBean> baseResponseBean) {
                    super.onObjectResponse(baseResponseBean);

                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            pullRefreshGrid.finishRefresh();
                            pullRefreshGrid.finishLoadMore();
                        }
                    });

                    if (baseResponseBean.code == 0) {
                        if (baseResponseBean.data.list == null)
                            return;
                        if (baseResponseBean.data.list.size() <= 0 && page > 1) {
                            page--;
                            ToastUtil.showToast("暂无更多数据了");
                            return;
                        }
                        if (page == 1)
                            list_bj.clear();
                        list_bj.addAll(baseResponseBean.data.list);

                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                adapter_bj.notifyDataSetChanged();
                            }
                        });
                    }

                }
            });
        } else {
            // Covers type 5 without isXZ "Y" and every type not matched above, including 3, 4, 10
            // and 11, with the per-user class list.
            RequestApi.getClassInfoByUser(token, page + "", "20", grades.get(niceSpinner.getSelectedIndex()), new ResponseCallBack<ClassBean>(this) {
                @Override
                public void onObjectResponse(BaseResponseBean<ClassBean> baseResponseBean) {
                    super.onObjectResponse(baseResponseBean);

                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            pullRefreshGrid.finishRefresh();
                            pullRefreshGrid.finishLoadMore();
                        }
                    });

                    if (baseResponseBean.code == 0) {
                        if (baseResponseBean.data.list == null)
                            return;
                        if (baseResponseBean.data.list.size() <= 0 && page > 1) {
                            page--;
                            ToastUtil.showToast("暂无更多数据了");
                            return;
                        }
                        if (page == 1)
                            list_bj.clear();
                        list_bj.addAll(baseResponseBean.data.list);

                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                adapter_bj.notifyDataSetChanged();
                            }
                        });
                    }
                }
            });
        }
    }
}
