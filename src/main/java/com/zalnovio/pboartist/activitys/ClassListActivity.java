/*
 * Shows a grid of classes, or for type "0" a grid of grade entries, whose loading, tap target and
 * toolbar depend on the "type" string extra of the launching Intent. onCreate wires the grid,
 * pull-to-refresh and spinner. It then either fills the list from a bundle passed in the Intent,
 * when the stored "jiazhang" flag is "1", or calls getGrade, which fills the spinner's grades and
 * then calls getClassList. getClassList picks an endpoint by type, pages through the shared page
 * counter in pages of 40, replaces list_bj on page 1 or appends to it otherwise, and notifies
 * adapter_bj on the UI thread. Types "3" and "4" also fetch the user's profile and log into the
 * chat client, so that tapping a class can join its group chat through addGroup.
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
import com.zalnovio.pboartist.utils.CheckUtil;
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
import java.util.Collection;
import java.util.List;

import org.angmarch.views.NiceSpinner;
import org.apache.http.Header;

public class ClassListActivity extends BaseActivity {

    @BindView(R.id.gridview_list)
    GridView gridView;
    @BindView(R.id.pull_refresh_grid)
    SmartRefreshLayout pullRefreshGrid;
    @BindView(R.id.ll_add)
    TextView llAdd;
    @BindView(R.id.txt_tip)
    TextView txtTip;
    @BindView(R.id.tv_title)
    NiceSpinner niceSpinner;
    @BindView(R.id.ll_top)
    LinearLayout llTop;
    @BindView(R.id.et_search)
    EditText etSearch;

    /**
     * Loaded from stored info in onCreate and reloaded in getInfo; every RequestApi call in this
     * screen passes it.
     */
    private String token = "";
    private ClassListAdapter adapter_bj;

    /**
     * 1-based page number shared by refresh, load-more, spinner selection, search and onResume.
     * Setting it to 1 makes the next response replace list_bj. Load-more increments it before the
     * request, and a response with an empty later page decrements it again.
     */
    int page = 1;

    /**
     * Backing list for adapter_bj and the list serialized into detail screens, so every position
     * handed out by the grid's click and long-press listeners indexes into it.
     */
    private List<ClassBean> list_bj = new ArrayList<>();
    /**
     * Spinner entries filled by getGrade. While the spinner is visible, getClassList sends
     * grades.get(niceSpinner.getSelectedIndex()) as the grade filter.
     */
    private List<String> grades = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Assigned before super.onCreate runs; the bound views such as gridView are used as soon
        // as super returns.
        contentViewId = R.layout.temp;
        super.onCreate(savedInstanceState);
        token = SPreference.getStoreInfo(ClassListActivity.this).get("token");
        // The adapter holds this same list_bj instance, so later additions and removals show up
        // once notifyDataSetChanged is called. The type extra is passed to it as well.
        adapter_bj = new ClassListAdapter(ClassListActivity.this, list_bj, getIntent().getStringExtra("type"));
        // Tablets get a fixed 6 columns; phones keep the column count from the layout.
        if (CheckUtil.isPad(this)) {
            gridView.setNumColumns(6);
        }
        gridView.setAdapter(adapter_bj);
        // Load-more advances page before fetching. Refresh resets page to 1, so the response
        // clears list_bj before adding the new page.
        pullRefreshGrid.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                page++;
                getClassList();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                page = 1;
                getClassList();
            }
        });
        // Type "10" can only refresh, so for it only page 1 is ever requested through the pull
        // gestures.
        if ("10".equals(getIntent().getStringExtra("type"))) {
            pullRefreshGrid.setEnableLoadMore(false);
        }
        // Only types "1" and "10" offer delete on long press. The confirm dialog names the class,
        // and its positive button calls deleteBj with the position captured at the time of the
        // press.
        if ("1".equals(getIntent().getStringExtra("type")) || "10".equals(getIntent().getStringExtra("type"))) {
            gridView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
                @Override
                public boolean onItemLongClick(AdapterView<?> adapterView, View view, final int position, long l) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(ClassListActivity.this);
                    builder.setTitle("删除班级");
                    builder.setMessage("确定删除 " + list_bj.get(position).class_name + " 吗?");
                    builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            dialogInterface.dismiss();
                        }
                    });
                    builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            deleteBj(position);
                        }
                    });
                    builder.show();
                    // Returning true marks the long press as consumed, so the item click listener
                    // does not also fire for the same gesture.
                    return true;
                }
            });
        }
        // Routes a tap by type. "0" opens GradeDetailActivity and "1", "10" and "7" open
        // ClassDetailActivity, each with the whole list and the tapped position. "3" and "4" join
        // the class's group chat, "11" opens TeachWorkActivity with the class id, and any other
        // type, including a missing extra, opens ClassTableActivity with the class id.
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                if ("0".equals(getIntent().getStringExtra("type"))) {
                    Intent intent = new Intent(ClassListActivity.this, GradeDetailActivity.class);
                    Bundle bundle = new Bundle();
                    // list_bj is created as an ArrayList, which implements Serializable, so the
                    // cast holds. The full list plus position lets the detail screen find the
                    // tapped entry.
                    bundle.putSerializable("class", (Serializable) list_bj);
                    intent.putExtra("class", bundle);
                    intent.putExtra("position", position);
                    startActivity(intent);
                } else if ("1".equals(getIntent().getStringExtra("type")) || "10".equals(getIntent().getStringExtra("type"))) {
                    Intent intent = new Intent(ClassListActivity.this, ClassDetailActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("class", (Serializable) list_bj);
                    intent.putExtra("class", bundle);
                    intent.putExtra("position", position);
                    startActivity(intent);
                } else if ("7".equals(getIntent().getStringExtra("type"))) {
                    Intent intent = new Intent(ClassListActivity.this, ClassDetailActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("class", (Serializable) list_bj);
                    intent.putExtra("class", bundle);
                    intent.putExtra("position", position);
                    startActivity(intent);
                } else if ("3".equals(getIntent().getStringExtra("type"))) {
                    // A class without a group id only gets a toast saying it has no group chat,
                    // and no join request is sent.
                    if (list_bj.get(position).hx_group_id == null) {
                        ToastUtil.showToast("该班级没有群聊");
                        return;
                    }
                    addGroup(list_bj.get(position).hx_group_id, list_bj.get(position).id);
                } else if ("4".equals(getIntent().getStringExtra("type"))) {

                    // Same check as type "3"; addGroup needs a non-null group id to post.
                    if (list_bj.get(position).hx_group_id == null) {
                        ToastUtil.showToast("该班级没有群聊");
                        return;
                    }
                    addGroup(list_bj.get(position).hx_group_id, list_bj.get(position).id);
                } else if ("11".equals(getIntent().getStringExtra("type"))) {
                    startActivity(new Intent(ClassListActivity.this, TeachWorkActivity.class).putExtra("class_id", list_bj.get(position).id));
                } else {
                    startActivity(new Intent(ClassListActivity.this, ClassTableActivity.class).putExtra("class_id", list_bj.get(position).id));
                }
            }
        });
        // The add button is made visible for type "1" here and for type "10" in the chain below;
        // the other listed types hide it.
        if ("1".equals(getIntent().getStringExtra("type"))) {
            llAdd.setVisibility(View.VISIBLE);
        }
        // Per-type header setup. Type "0" hides the top bar, spinner and add button and sets the
        // tip text; types "3" and "4" also start getInfo so the chat login runs before a class can
        // be tapped.
        if ("0".equals(getIntent().getStringExtra("type"))) {
            llTop.setVisibility(View.GONE);
            txtTip.setText("所有届数");
            niceSpinner.setVisibility(View.GONE);
            llAdd.setVisibility(View.GONE);
        } else if ("3".equals(getIntent().getStringExtra("type"))) {
            llTop.setVisibility(View.GONE);
            llAdd.setVisibility(View.GONE);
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
        // When "jiazhang" is "1", classes come from the Intent instead of the network. The spinner
        // is hidden and both refresh and load-more are disabled, so no pull gesture calls
        // getClassList. Otherwise getGrade runs, and its success path ends in getClassList.
        if ("1".equals(SPUtils.getInstance().getString("jiazhang", "0"))) {
            niceSpinner.setVisibility(View.GONE);
            // Expects the caller to put a collection of ClassBean under "class" inside a bundle
            // extra also named "class", the same shape this screen sends to its detail screens.
            list_bj.addAll((Collection) getIntent().getBundleExtra("class").get("class"));
            adapter_bj.notifyDataSetChanged();
            txtTip.setText("全部班级");
            pullRefreshGrid.setEnableRefresh(false);
            pullRefreshGrid.setEnableLoadMore(false);
        } else {
            getGrade();
        }
        // Choosing a grade resets to page 1 and stores the index under "selected", which getGrade
        // restores on the next visit, before reloading.
        niceSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                page = 1;
                SPUtils.getInstance().put("selected", i);
                getClassList();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }

    /**
     * Fetches the grade names, filters them, then on the UI thread either hides the spinner or
     * attaches the grades to it, and finally calls getClassList. If the response code is not 0 or
     * the list is null, getClassList is not called from here.
     */
    private void getGrade() {
        RequestApi.getGradeList(token, new ResponseCallBack<GradeBean>(this) {
            @Override
            public void onObjectResponse(BaseResponseBean<GradeBean> bean) {
                super.onObjectResponse(bean);
                CircleLoadingDialogUtil.dismissCircleProgressDialog();
                if (bean.code == 0) {
                    // Returning here skips getClassList, so the grid stays empty on this path.
                    if (bean.data.list == null) {
                        return;
                    }
                    grades.clear();
                    for (int i = 0; i < bean.data.list.length; i++) {
                        // Any staff flag set to "Y" keeps every grade. Other users keep only
                        // grades equal to the stored "studio_session", or every grade when that
                        // value is the empty string. For example, a list ["A","B"] with session
                        // "A" leaves ["A"].
                        if ("Y".equals(SPUtils.getInstance().getString("is_studio_governor")) || "Y".equals(SPUtils.getInstance().getString("is_studio_admin")) || "Y".equals(SPUtils.getInstance().getString("is_studio_assistant"))
                                || "Y".equals(SPUtils.getInstance().getString("is_teacher"))) {
                            grades.add(bean.data.list[i]);
                        } else if ("".equals(SPUtils.getInstance().getString("studio_session")) || bean.data.list[i].equals(SPUtils.getInstance().getString("studio_session"))) {
                            grades.add(bean.data.list[i]);
                        }
                    }
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Hiding the spinner when no grade survives matters: getClassList
                            // returns early only while grades is empty and the spinner is still
                            // visible.
                            if (grades.size() == 0) {
                                niceSpinner.setVisibility(View.GONE);
                                txtTip.setText("班级课表");
                            } else {
                                niceSpinner.attachDataSource(grades);
                                // Any exception from restoring the saved index is ignored, leaving
                                // the spinner's default selection.
                                try {
                                    niceSpinner.setSelectedIndex(SPUtils.getInstance().getInt("selected", 0));
                                } catch (Exception e) {

                                }
                            }
                            // Runs after attachDataSource, so the selected index read inside
                            // getClassList points into the new grades list.
                            getClassList();
                        }
                    });
                }
            }
        });
    }

    /**
     * Posts the group id and the stored uid to the add-member endpoint while a loading dialog
     * shows. On success it opens GroupChatActivity with the group id as "userId", chatType 2 and
     * the class id; on failure it only dismisses the dialog. An exception while building the
     * request shows a failure toast instead.
     */
    private void addGroup(String group_id, String id) {
        try {
            CircleLoadingDialogUtil.showCircleProgressDialog(this, "进入中...");
            AsyncHttpClient client = new AsyncHttpClient();
            RequestParams params = new RequestParams();
            params.put("group_id", group_id);
            // "uid" is written by getInfo, which types "3" and "4" start in onCreate, so this
            // reads whatever that response stored.
            params.put("username", SPUtils.getInstance().getString("uid"));
            client.post(Constant.baseUrl + "/app.php?c=Huanxin&a=addGroupMember", params, new AsyncHttpResponseHandler() {
                @Override
                public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                    CircleLoadingDialogUtil.dismissCircleProgressDialog();
                    startActivity(new Intent(ClassListActivity.this, GroupChatActivity.class).putExtra("userId", group_id).putExtra("chatType", 2).putExtra("class_id", id));
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                    CircleLoadingDialogUtil.dismissCircleProgressDialog();
                }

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
     * Reloads the token, fetches the user's profile and stores the uid in SPUtils and
     * EaseConstant, the nickname and avatar in EaseConstant, and the studio id in
     * Constant.studioId. A missing studio id shows a toast; otherwise doLogin is posted to the UI
     * thread with the uid. A relogin response opens LoginActivity.
     */
    private void getInfo() {
        token = SPreference.getStoreInfo(mContext).get("token");

        RequestApi.getMyInfo(token, new ResponseCallBack<MyInfo>(mContext) {
            @Override
            public void onObjectResponse(BaseResponseBean<MyInfo> bean) {
                super.onObjectResponse(bean);
                // The callback reads bean.data without checking the response code, so it assumes
                // data, user_msg and user_detail are all present.
                final String uid = bean.data.user_msg.uid;
                SPUtils.getInstance().put("uid", uid);
                EaseConstant.easeuiId = uid;
                EaseConstant.nickName = bean.data.user_detail.nickname;
                EaseConstant.avatar = bean.data.user_detail.avatar;
                Constant.studioId = bean.data.user_msg.studio_id;
                // The null check comes last, but each equals call receives a null argument and
                // returns false, so no exception is thrown before it is reached.
                if ("".equals(Constant.studioId) || "0".equals(Constant.studioId) || "null".equals(Constant.studioId) || Constant.studioId == null) {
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
                            doLogin(uid);
                        }
                    });
                }
            }

            @Override
            public void ReLoginResponse() {
                super.ReLoginResponse();
                Intent intent = new Intent(mContext, LoginActivity.class);
                startActivity(intent);
            }
        });
    }

    /**
     * Logs the chat client in with the uid. On success it loads local groups and conversations and
     * pushes the nickname, avatar and user name from EaseConstant into DemoHelper's profile
     * manager. On error it logs the message and logs the client out.
     */
    private void doLogin(String easeuiId) {
        EMClient.getInstance().login(easeuiId, "<CHAT_PASSWORD>", new EMCallBack() {
            @Override
            public void onSuccess() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // ** manually load all local groups and
                        // conversations
                        EMClient.getInstance().groupManager().loadAllGroups();
                        EMClient.getInstance().chatManager().loadAllConversations();

                        // EaseConstant's nickname and avatar were set in getInfo before doLogin
                        // was posted, so these values match the fetched profile.
                        AppSPUtils.saveInfo(mContext, EaseConstant.nickName, EaseConstant.avatar);
                        DemoHelper.getInstance().getUserProfileManager().updateCurrentUserNickName(EaseConstant.nickName);
                        DemoHelper.getInstance().getUserProfileManager().setCurrentUserAvatar(EaseConstant.avatar);
                        DemoHelper.getInstance().setCurrentUserName(EaseConstant.easeuiId);

                        // fetch the current user's profile
                        DemoHelper.getInstance().getUserProfileManager().asyncGetCurrentUserInfo();
                    }
                });
            }

            @Override
            public void onProgress(int progress, String status) {

            }

            @Override
            public void onError(int code, String message) {
                Log.i("loginFailure", "登录失败：" + message);
                EMClient.getInstance().logout(true);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Another screen can set "dfd" to "1" to ask for a reload. The first page is fetched on
        // resume and the flag is reset to "0", so the reload happens once for each time it is set.
        if (SPUtils.getInstance().getString("dfd").equals("1")) {
            page = 1;
            getClassList();
            SPUtils.getInstance().put("dfd", "0");
        }
    }

    /**
     * Deletes the class at the given position on the server using the token and Constant.studioId.
     * On code 0 it removes the same index from list_bj and refreshes the grid; other codes leave
     * the list unchanged.
     */
    private void deleteBj(final int position) {
        RequestApi.deleteBj(token, Constant.studioId, list_bj.get(position).id, new ResponseCallBack<String>(this) {
            @Override
            public void onObjectResponse(BaseResponseBean<String> bean) {
                super.onObjectResponse(bean);
                if (bean.code == 0) {
                    ToastUtil.showToast("删除成功");
                    // Removes by the index captured at long-press time, so it assumes list_bj has
                    // not been reloaded between the press and the response.
                    list_bj.remove(position);
                    adapter_bj.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * Loads data for the current type and page. The guard covers the case where the spinner is
     * visible but grades is still empty, for example before getGrade has answered: it only stops
     * the refresh and load-more indicators, because there is no grade to send.
     */
    private void getClassList() {
        if (grades.isEmpty() && niceSpinner.getVisibility() == View.VISIBLE) {
            pullRefreshGrid.finishRefresh();
            pullRefreshGrid.finishLoadMore();
            return;
        }
        // In the branches below, only the type "0" and type "1" callbacks dismiss this dialog.
        CircleLoadingDialogUtil.showCircleProgressDialog(mContext, "加载中...");
        // Type "0" reuses the grade endpoint and wraps each grade name in a ClassBean, so the grid
        // lists grades. page is not sent, and every response rebuilds the whole list.
        if ("0".equals(getIntent().getStringExtra("type"))) {
            RequestApi.getGradeList(token, new ResponseCallBack<GradeBean>(this) {
                @Override
                public void onObjectResponse(BaseResponseBean<GradeBean> bean) {
                    super.onObjectResponse(bean);
                    CircleLoadingDialogUtil.dismissCircleProgressDialog();
                    if (bean.code == 0) {
                        // A null list still stops the refresh indicators before returning, so the
                        // pull gesture does not spin forever.
                        if (bean.data.list == null) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    pullRefreshGrid.finishRefresh();
                                    pullRefreshGrid.finishLoadMore();
                                }
                            });
                            return;
                        }
                        // Cleared and refilled on every call, so repeated refreshes or load-mores
                        // never duplicate entries.
                        list_bj.clear();
                        for (int i = 0; i < bean.data.list.length; i++) {
                            list_bj.add(new ClassBean(bean.data.list[i]));
                        }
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
            // Type "1" queries the studio's classes, adding the search keyword only when the box
            // has text; both requests ask for 40 per page with the current grade filter.
            if (TextUtils.isEmpty(etSearch.getText().toString())) {
                // With the spinner hidden, the grade filter is sent as "" instead of reading
                // grades, which may be empty.
                RequestApi.getClassInfo(token, Constant.studioId, "" + page, "40", niceSpinner.getVisibility() == View.VISIBLE ? grades.get(niceSpinner.getSelectedIndex()) : "", new ResponseCallBack<ClassBean>(this) {
                    @Override
                    public void onObjectResponse(BaseResponseBean<ClassBean> bean) {
                        super.onObjectResponse(bean);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                pullRefreshGrid.finishRefresh();
                                pullRefreshGrid.finishLoadMore();
                            }
                        });
                        CircleLoadingDialogUtil.dismissCircleProgressDialog();
                        if (bean.code == 0) {

                            if (bean.data.list == null) {
                                return;
                            }

                            // An empty later page rolls page back. For example, pulling to load
                            // page 3 and getting no rows sets page to 2 again, shows a "no more
                            // data" toast and leaves list_bj as it was.
                            if (bean.data.list.size() <= 0 && page > 1) {
                                page--;
                                ToastUtil.showToast("暂无更多数据");
                                return;
                            }
                            // Page 1 replaces the list (refresh, grade change, search); later
                            // pages are appended after it.
                            if (page == 1) {
                                list_bj.clear();
                            }
                            list_bj.addAll(bean.data.list);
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
                // The keyword is trimmed before sending. This variant passes it between the studio
                // id and the page number.
                RequestApi.getClassInfo(token, Constant.studioId, etSearch.getText().toString().trim(), "" + page, "40", niceSpinner.getVisibility() == View.VISIBLE ? grades.get(niceSpinner.getSelectedIndex()) : "", new ResponseCallBack<ClassBean>(this) {
                    @Override
                    public void onObjectResponse(BaseResponseBean<ClassBean> bean) {
                        super.onObjectResponse(bean);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                pullRefreshGrid.finishRefresh();
                                pullRefreshGrid.finishLoadMore();
                            }
                        });
                        CircleLoadingDialogUtil.dismissCircleProgressDialog();
                        if (bean.code == 0) {
                            if (bean.data.list == null) {
                                return;
                            }
                            if (bean.data.list.size() <= 0 && page > 1) {
                                page--;
                                ToastUtil.showToast("暂无更多数据");
                                return;
                            }
                            if (page == 1) {
                                list_bj.clear();
                            }
                            list_bj.addAll(bean.data.list);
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
            }
        } else if ("7".equals(getIntent().getStringExtra("type"))) {
            // Type "7" asks for the user's own classes with the same 40-row paging and grade
            // filter as type "1", but has no search.
            RequestApi.getClassInfoByUser(token, "" + page, "40", niceSpinner.getVisibility() == View.VISIBLE ? grades.get(niceSpinner.getSelectedIndex()) : "", new ResponseCallBack<ClassBean>(this) {
                @Override
                public void onObjectResponse(BaseResponseBean<ClassBean> bean) {
                    super.onObjectResponse(bean);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            pullRefreshGrid.finishRefresh();
                            pullRefreshGrid.finishLoadMore();
                        }
                    });
                    if (bean.code == 0) {
                        if (bean.data.list == null) {
                            return;
                        }

                        // Same rollback as the other branches: an empty later page undoes the
                        // increment made by load-more.
                        if (bean.data.list.size() <= 0 && page > 1) {
                            page--;
                            ToastUtil.showToast("暂无更多数据了");
                            return;
                        }
                        if (page == 1) {
                            list_bj.clear();
                        }
                        list_bj.addAll(bean.data.list);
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
            // The remaining types use the studio-wide list only when "isXZ" is "Y" and the type is
            // "5"; every other case, including types "3", "4", "10" and "11", gets the user's own
            // classes.
            if ("Y".equals(SPUtils.getInstance().getString("isXZ")) && "5".equals(getIntent().getStringExtra("type"))) {
                RequestApi.getClassInfo(token, Constant.studioId, "" + page, "40", niceSpinner.getVisibility() == View.VISIBLE ? grades.get(niceSpinner.getSelectedIndex()) : "", new ResponseCallBack<ClassBean>(this) {
                    @Override
                    public void onObjectResponse(BaseResponseBean<ClassBean> bean) {
                        super.onObjectResponse(bean);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                pullRefreshGrid.finishRefresh();
                                pullRefreshGrid.finishLoadMore();
                            }
                        });
                        if (bean.code == 0) {
                            if (bean.data.list == null) {
                                return;
                            }

                            // Same empty-page rollback as above.
                            if (bean.data.list.size() <= 0 && page > 1) {
                                page--;
                                ToastUtil.showToast("暂无更多数据了");
                                return;
                            }
                            if (page == 1) {
                                list_bj.clear();
                            }
                            list_bj.addAll(bean.data.list);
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
                // Same request as the type "7" branch: the user's classes, 40 per page, filtered
                // by the selected grade when the spinner is visible.
                RequestApi.getClassInfoByUser(token, "" + page, "40", niceSpinner.getVisibility() == View.VISIBLE ? grades.get(niceSpinner.getSelectedIndex()) : "", new ResponseCallBack<ClassBean>(this) {
                    @Override
                    public void onObjectResponse(BaseResponseBean<ClassBean> bean) {
                        super.onObjectResponse(bean);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                pullRefreshGrid.finishRefresh();
                                pullRefreshGrid.finishLoadMore();
                            }
                        });
                        if (bean.code == 0) {
                            if (bean.data.list == null) {
                                return;
                            }

                            // Same empty-page rollback as above.
                            if (bean.data.list.size() <= 0 && page > 1) {
                                page--;
                                ToastUtil.showToast("暂无更多数据了");
                                return;
                            }
                            if (page == 1) {
                                list_bj.clear();
                            }
                            list_bj.addAll(bean.data.list);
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

    /**
     * Back finishes the screen, and add opens AddClassActivity. Search resets to page 1 and
     * reloads, but only the type "1" branch of getClassList reads the search box.
     */
    @OnClick({R.id.ll_back, R.id.ll_add, R.id.btn_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.ll_add:
                startActivity(new Intent(ClassListActivity.this, AddClassActivity.class));
                break;
            case R.id.btn_search:
                page = 1;
                getClassList();
                break;
        }
    }
}
