/*
 * Lets the user browse one class's material in two tabs: a paged grid of work folders and a paged
 * grid of videos filtered by a two-level category tree. A class spinner sets class_id, which both
 * lists send with their requests. Picking a class resets and reloads both lists. The category tree
 * sets current_id and reloads only the videos. Each list keeps its own page counter, which is
 * reset to 1 on refresh and stepped back when a later page comes back empty. A long press enters
 * selection mode, where checked folders are collected into a comma-terminated id string for batch
 * delete or move; after either, the folder list reloads from page 1.
 */
package com.zalnovio.pboartist.activitys;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.SPUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zalnovio.pboartist.BaseActivity;
import com.zalnovio.pboartist.Constant;
import com.zalnovio.pboartist.R;
import com.zalnovio.pboartist.adapter.NewPicAdapter;
import com.zalnovio.pboartist.adapter.StudioVideoAdapter;
import com.zalnovio.pboartist.adapter.WorkListAdapter;
import com.zalnovio.pboartist.bean.ClassBean;
import com.zalnovio.pboartist.bean.NewPicCatBean;
import com.zalnovio.pboartist.bean.StudioVideoBean;
import com.zalnovio.pboartist.bean.WorkListBean;
import com.zalnovio.pboartist.network.BaseResponseBean;
import com.zalnovio.pboartist.network.RequestApi;
import com.zalnovio.pboartist.network.ResponseCallBack;
import com.zalnovio.pboartist.utils.CheckUtil;
import com.zalnovio.pboartist.utils.SPreference;
import com.zalnovio.pboartist.utils.ToastUtil;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.angmarch.views.NiceSpinner;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TeachWorkActivity4 extends BaseActivity {

    @BindView(R.id.tv_title)
    NiceSpinner tvTitle;
    @BindView(R.id.pull_refresh_grid)
    PullToRefreshGridView pullRefreshGrid;
    /**
     * Page number for the folder grid; getWorkList sends it and its callback clears listBeans only
     * when it is 1.
     */
    int page = 1;
    @BindView(R.id.ll_add2)
    LinearLayout llAdd2;
    @BindView(R.id.txt_move)
    TextView txtMove;
    @BindView(R.id.txt_cancle)
    TextView txtCancle;
    @BindView(R.id.cb_all)
    CheckBox cbAll;
    @BindView(R.id.ll_action)
    LinearLayout llAction;
    @BindView(R.id.ll_oo)
    LinearLayout llOO;
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.ll_top)
    LinearLayout llTop;
    /**
     * Category groups for the expandable list; the first entry is always the synthetic one with an
     * empty id that getCatList prepends.
     */
    private List<NewPicCatBean> catList = new ArrayList<>();

    /**
     * Backing list of the folder grid, shared by adapter, the selection handlers and the
     * navigation extras; is_check on each item marks it as selected.
     */
    private List<WorkListBean> listBeans = new ArrayList<>();
    /**
     * Auth token read once in onCreate and passed to the class, work-list, move and delete
     * requests.
     */
    private String token = "";
    private WorkListAdapter adapter;
    /**
     * Currently selected class; the empty string is the spinner's first, fixed entry, which shows
     * the add-folder button and opens folders in StudioWorkAndPicActivity2 instead of
     * WorkListContentActivity.
     */
    private String class_id = "";
    /**
     * Spinner source, in the same order as the names given to tvTitle, so a spinner index maps
     * directly into this list.
     */
    private List<ClassBean> list_bj = new ArrayList<>();
    @BindView(R.id.list_expand)
    ExpandableListView listExpand;
    @BindView(R.id.pull_refresh_video)
    RecyclerView pullRefreshVideo;
    @BindView(R.id.smartrefresh)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.tv_pic)
    TextView tvPic;
    @BindView(R.id.tv_video)
    TextView tvVideo;
    /**
     * Page number for the video grid, reset to 1 by refresh, class change and category clicks, and
     * raised by load-more.
     */
    int videoPage = 1;
    private List<StudioVideoBean.Item> videoList = new ArrayList<>();
    @BindView(R.id.ll_tab)
    LinearLayout llTab;
    private StudioVideoAdapter studioVideoAdapter;
    @BindView(R.id.et_search)
    EditText etSearch;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        contentViewId = R.layout.activity_class_list;
        super.onCreate(savedInstanceState);

        // Reads the token before any request is issued below, since getClassList and getWorkList
        // both send it.
        token = SPreference.getStoreInfo(TeachWorkActivity4.this).get("token");

        adapter = new WorkListAdapter(TeachWorkActivity4.this, listBeans);
        pullRefreshGrid.setAdapter(adapter);

        llTop.setVisibility(View.GONE);
        txtTitle.setText("");
        txtTitle.setVisibility(View.GONE);
        llOO.setVisibility(View.VISIBLE);
        findViewById(R.id.ll_add).setVisibility(View.GONE);

        initListener();

        llAdd2.setVisibility(View.VISIBLE);


        page = 1;
        // Tablets show seven folder columns; otherwise the grid keeps the column count from its
        // layout.
        if (CheckUtil.isPad(TeachWorkActivity4.this)) {
            pullRefreshGrid.getRefreshableView().setNumColumns(7);
        }
        // Asynchronous: the callback fills list_bj, sets class_id to the first entry, loads the
        // folders and fills the spinner.
        getClassList();
        // The listener refers to studioVideoAdapter, which is only assigned further down in this
        // method, so it depends on selections arriving after onCreate has finished.
        tvTitle.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                page = 1;
                // The index is valid because list_bj and the spinner names are built from the same
                // loop in getClassList.
                class_id = list_bj.get(i).id;

                if (!"".equals(class_id)) {
                    llAdd2.setVisibility(View.GONE);
                } else {
                    llAdd2.setVisibility(View.VISIBLE);
                }

                // Clears the old class's videos right away so they are not shown while the new
                // page loads; both lists then restart at page 1.
                videoList.clear();
                studioVideoAdapter.notifyDataSetChanged();
                videoPage = 1;
                getVideoList();
                getWorkList();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });


        llTab.setVisibility(View.VISIBLE);
        // Videos load 15 per page into a two-column grid on phones and a three-column grid on
        // tablets.
        studioVideoAdapter = new StudioVideoAdapter(R.layout.item_studio_video, videoList);
        if (CheckUtil.isPad(this)) {
            pullRefreshVideo.setLayoutManager(new GridLayoutManager(this, 3));
        } else {
            pullRefreshVideo.setLayoutManager(new GridLayoutManager(this, 2));
        }
        pullRefreshVideo.setAdapter(studioVideoAdapter);

        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Load-more asks for the next page; if it comes back empty, getVideoList steps
                // videoPage back so the same page is requested again next time.
                videoPage++;
                getVideoList();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                videoPage = 1;
                getVideoList();
            }
        });

        studioVideoAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Opens the video detail screen with the item's id; position indexes videoList,
                // the adapter's backing list.
                startActivity(new Intent(TeachWorkActivity4.this, StudioVideoDetailActivity.class)
                        .putExtra("id", videoList.get(position).id));
            }
        });


        // Assigned only after the field is declared below; the adapter reads catList, which
        // getCatList fills later on the UI thread.
        myAdapter = new NewPicAdapter(this, catList);
        listExpand.setAdapter(myAdapter);
        getCatList();
        listExpand.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
            @Override
            public void onGroupExpand(int i) {
                // Collapses every other group so at most one category is open at a time.
                int count = listExpand.getExpandableListAdapter().getGroupCount();
                for (int j = 0; j < count; j++) {
                    if (j != i) {
                        listExpand.collapseGroup(j);
                    }
                }
            }
        });
        listExpand.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                NewPicCatBean parentInfo = catList.get(groupPosition);
                // Clears every selected flag so that only the clicked group is highlighted.
                myAdapter.initFlagSelected();
                parentInfo.flagSelected = true;
                myAdapter.notifyDataSetChanged();

                // The group's id becomes the video filter; the prepended entry has an empty id, so
                // choosing it removes the filter.
                current_id = catList.get(groupPosition).video_cat_id;
                videoPage = 1;
                getVideoList();
                // Returning false lets the list still expand or collapse the group after this
                // handler runs.
                return false;
            }
        });
        listExpand.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                // Child lookup goes through the parent's sublist; the selected flag is set on the
                // child bean only.
                NewPicCatBean childInfo = catList.get(groupPosition).sublist.get(childPosition);
                myAdapter.initFlagSelected();
                childInfo.flagSelected = true;
                myAdapter.notifyDataSetChanged();
                current_id = catList.get(groupPosition).sublist.get(childPosition).video_cat_id;
                videoPage = 1;
                getVideoList();
                return false;
            }
        });
    }

    private NewPicAdapter myAdapter;

    /**
     * Fetches the category tree with a direct OkHttp POST that sends only the studio id, not
     * class_id. Only a response whose code is "0" changes the list. A JSON error, including a
     * missing data object, is printed and leaves the list unchanged.
     */
    private void getCatList() {
        String url = Constant.baseUrl + "/app.php?c=StudioVideoCat&a=getAllCatList";
        OkHttpClient client = new OkHttpClient();
        FormBody body = new FormBody.Builder()
                .add("studio_id", Constant.studioId)
                .build();
        Request request = new Request.Builder().url(url).post(body).build();
        client.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                e.printStackTrace();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Runs on an OkHttp background thread. A local list is filled here, and catList is
                // updated and the adapter refreshed on the UI thread.
                String result = response.body().string();
                try {
                    JSONObject object = new JSONObject(result);
                    String code = object.getString("code");
                    // data is read before code is checked, so a response without a data object
                    // fails here and goes to the JSONException handler, even when the code is not
                    // "0".
                    JSONObject data = object.getJSONObject("data");
                    if (code.equals("0")) {
                        final List<NewPicCatBean> fetchedList = new ArrayList<>();
                        JSONArray list = data.getJSONArray("list");
                        for (int i = 0; i < list.length(); i++) {
                            JSONObject item = (JSONObject) list.get(i);
                            NewPicCatBean bean = new NewPicCatBean();
                            bean.video_cat_id = item.getString("cat_id");
                            bean.video_cat_name = item.getString("cat_name");

                            List<NewPicCatBean> subCatList = new ArrayList<>();
                            // A group without a usable sublist keeps an empty child list: the
                            // exception is swallowed and the items parsed so far remain.
                            try {
                                JSONArray sublist = item.getJSONArray("sublist");
                                for (int j = 0; j < sublist.length(); j++) {
                                    JSONObject item1 = sublist.getJSONObject(j);
                                    NewPicCatBean bean1 = new NewPicCatBean();
                                    bean1.video_cat_id = item1.getString("cat_id");
                                    bean1.video_cat_name = item1.getString("cat_name");
                                    subCatList.add(bean1);
                                }
                            } catch (Exception e) {

                            }

                            bean.sublist = subCatList;
                            fetchedList.add(bean);
                        }


                        //列表前加一个【全部】
                        NewPicCatBean bean = new NewPicCatBean();
                        bean.video_cat_id = "";
                        bean.video_cat_name = "全部";
                        // Starts out highlighted and has an empty id, matching the initial empty
                        // current_id, so on first load the tree shows the unfiltered state.
                        bean.flagSelected = true;
                        bean.sublist = new ArrayList<>();
                        fetchedList.add(0, bean);

                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Appends rather than replaces, so catList is expected to be empty
                                // when this runs.
                                catList.addAll(fetchedList);
                                myAdapter.notifyDataSetChanged();
                            }
                        });
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Requests one page of 15 videos for the current class and category. The refresh and load-more
     * spinners are always stopped, whatever the response code. An empty page after the first rolls
     * videoPage back: for example, page 3 comes back empty, videoPage returns to 2, and the next
     * load-more asks for 3 again. An empty first page still clears videoList, so the grid shows
     * nothing.
     */
    private void getVideoList() {
        RequestApi.getStudioVideoList(
                Constant.studioId,
                class_id + "",
                videoPage + "",
                "15",
                current_id,
                new ResponseCallBack<StudioVideoBean>(this) {
                    @Override
                    public void onObjectResponse(BaseResponseBean<StudioVideoBean> response) {
                        super.onObjectResponse(response);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                smartRefreshLayout.finishRefresh();
                                smartRefreshLayout.finishLoadMore();
                            }
                        });

                        if (response.code == 0) {
                            // A null list ends the callback without touching videoList or the page
                            // counter.
                            if (response.data.list == null) {
                                return;
                            }
                            if (response.data.list.size() <= 0) {
                                if (videoPage > 1) {
                                    videoPage--;
                                    ToastUtil.showToast("暂无更多数据了");
                                    return;
                                }
                            }

                            // Page 1 replaces the contents; later pages append to what is already
                            // shown.
                            if (videoPage == 1) {
                                videoList.clear();
                            }
                            videoList.addAll(response.data.list);
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    studioVideoAdapter.notifyDataSetChanged();
                                }
                            });
                        }
                    }
                });
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Another screen sets the "add" preference to "1" after it changes the folders; the flag
        // is consumed here by a single page-1 reload and then reset to "0".
        if ("1".equals(SPUtils.getInstance().getString("add"))) {
            page = 1;
            getWorkList();

            SPUtils.getInstance().put("add", "0");
        }
    }

    /**
     * Requests the user's classes, up to 200 in a single page. The fixed entry with an empty id is
     * placed first in the list. Because page is the folder page counter, the rollback branch only
     * runs if page is above 1 when this response arrives.
     */
    private void getClassList() {
        RequestApi.getClassInfoByUser(token, "1", "200", "", new ResponseCallBack<ClassBean>(this) {
            @Override
            public void onObjectResponse(BaseResponseBean<ClassBean> response) {
                super.onObjectResponse(response);
                if (response.code == 0) {
                    if (response.data.list == null) {
                        return;
                    }
                    if (response.data.list.size() <= 0) {
                        if (page > 1) {
                            page--;
                            ToastUtil.showToast("暂无更多数据了");
                            return;
                        }
                    }
                    list_bj.clear();

                    // The fixed entry always occupies spinner index 0, so class_id "" stands for
                    // it everywhere else in the activity.
                    list_bj.add(new ClassBean("", "校内资料"));

                    list_bj.addAll(response.data.list);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            List<String> classNames = new ArrayList<>();
                            for (int i = 0; i < list_bj.size(); i++) {
                                classNames.add(list_bj.get(i).class_name);
                            }
                            if (list_bj.size() > 0) {
                                // Loads the first entry's folders directly, before the spinner's
                                // selection is applied.
                                class_id = list_bj.get(0).id;
                                getWorkList();
                            }
                            tvTitle.attachDataSource(classNames);
                            // The caller can preselect a class through the "position" extra;
                            // without it the first entry is selected.
                            tvTitle.setSelectedIndex(getIntent().getIntExtra("position", 0));
                        }
                    });

                }
            }
        });
    }

    /**
     * Wires the pull-to-refresh paging, the selection-mode actions (delete, select all, move,
     * cancel) and item navigation. The long-press entry into selection mode is registered only for
     * users with isJS "Y" whose intent does not carry edit "-1".
     */
    private void initListener() {
        pullRefreshGrid.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<GridView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<GridView> refreshView) {
                page = 1;
                getWorkList();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<GridView> refreshView) {
                // Pull-up asks for the next page; getWorkList undoes the increment if that page is
                // empty.
                page++;
                getWorkList();
            }
        });

        findViewById(R.id.txt_del).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Builds a comma-terminated id list of the checked folders, such as "12,15,";
                // deleteZiliao removes the final comma before sending.
                String ids = "";
                for (int i = 0; i < listBeans.size(); i++) {
                    if (listBeans.get(i).is_check) {
                        ids += listBeans.get(i).work_id + ",";
                    }
                }
                // An empty string means nothing is checked, so no dialog opens.
                if ("".equals(ids)) {
                    ToastUtil.showToast("请选择要删除的文件夹");
                    return;
                }

                final String finalIds = ids;
                AlertDialog.Builder builder = new AlertDialog.Builder(TeachWorkActivity4.this);
                builder.setTitle("删除资料");
                builder.setMessage("确定删除资料所选文件夹吗?所选文件夹下资料将一并删除,不可撤回");
                builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                    }
                });
                builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // Deletion only starts after confirmation; the negative button just closes
                        // the dialog.
                        deleteZiliao(finalIds);
                    }
                });
                builder.show();
            }
        });
        cbAll.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // Sets every folder's check flag to match the checkbox and redraws the grid.
                if (b) {
                    for (int i = 0; i < listBeans.size(); i++) {
                        listBeans.get(i).is_check = true;
                    }
                    adapter.notifyDataSetChanged();
                } else {
                    for (int i = 0; i < listBeans.size(); i++) {
                        listBeans.get(i).is_check = false;
                    }
                    adapter.notifyDataSetChanged();
                }
            }
        });
        txtMove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Uses the same comma-terminated format as delete; trans removes the trailing
                // comma later.
                String ids = "";
                for (int i = 0; i < listBeans.size(); i++) {
                    if (listBeans.get(i).is_check) {
                        ids += listBeans.get(i).work_id + ",";
                    }
                }
                if ("".equals(ids)) {
                    ToastUtil.showToast("请选择要转移的文件夹");
                    return;
                }

                showWorkDialog(ids);
            }
        });

        txtCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Type 0 returns the adapter to normal mode. Unchecking cbAll runs its listener,
                // which clears the flags too, and the loop below clears them again. Other handlers
                // call performClick on this view to leave selection mode.
                adapter.setType(0);
                llAction.setVisibility(View.GONE);
                cbAll.setChecked(false);
                for (int i = 0; i < listBeans.size(); i++) {
                    listBeans.get(i).is_check = false;
                }
                adapter.notifyDataSetChanged();
            }
        });

        pullRefreshGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Users who pass this check take the initDialog path, which also stores the tapped
                // bean in Constant.bean; both paths open the same screens with the same extras.
                if ("Y".equals(SPUtils.getInstance().getString("isJS")) && !"-1".equals(getIntent().getStringExtra("edit"))) {
                    initDialog(position);
                } else {
                    if (class_id.equals("")) {
                        // ids and names hold every folder in the grid, not only the checked ones,
                        // each with a trailing comma, so the next screen receives the whole
                        // sibling list.
                        String ids = "";
                        for (int i = 0; i < listBeans.size(); i++) {
                            ids += listBeans.get(i).work_id + ",";
                        }
                        String names = "";
                        for (int i = 0; i < listBeans.size(); i++) {
                            names += listBeans.get(i).name + ",";
                        }
                        startActivity(new Intent(TeachWorkActivity4.this, StudioWorkAndPicActivity2.class)
                                .putExtra("class_id", class_id)
                                .putExtra("pid", listBeans.get(position).work_id)
                                .putExtra("title", listBeans.get(position).name)
                                .putExtra("ids", ids)
                                .putExtra("names", names)
                                .putExtra("edit", getIntent().getStringExtra("edit"))
                        );
                    } else {
                        startActivity(new Intent(TeachWorkActivity4.this, WorkListContentActivity.class)
                                .putExtra("class_id", class_id)
                                .putExtra("work_id", listBeans.get(position).work_id)
                                .putExtra("title", listBeans.get(position).name)
                                .putExtra("edit", getIntent().getStringExtra("edit"))
                                .putExtra("tt", "5")
                        );
                    }

                }

            }
        });
        if ("Y".equals(SPUtils.getInstance().getString("isJS")) && !"-1".equals(getIntent().getStringExtra("edit"))) {
            pullRefreshGrid.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
                @Override
                public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                    // Shows the action bar and switches the adapter to selection mode; returning
                    // true consumes the press so no item click follows.
                    llAction.setVisibility(View.VISIBLE);
                    adapter.setType(1);
                    return true;
                }
            });
        }

    }

    /**
     * Shows every folder in the grid as a possible move target, with none preselected (-1). The
     * chosen row index maps back to listBeans to get the target's work_id, which becomes pid. The
     * dialog closes once confirm has opened.
     */
    private void showWorkDialog(final String ids) {

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        String names[] = new String[listBeans.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = listBeans.get(i).name;
        }
        builder.setTitle("选择转移文件夹").setSingleChoiceItems(names, -1, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                String pid = listBeans.get(which).work_id;
                confirm(ids, pid);
                dialog.dismiss();
            }
        }).show();
    }

    /**
     * Asks for confirmation before the move; only the positive button calls trans with the chosen
     * ids and target.
     */
    private void confirm(final String ids, final String pid) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("转移提示");
        builder.setMessage("确定将所选文件夹批量转移到该文件夹下吗?");
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
            }
        });
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                trans(ids, pid);
            }
        });
        builder.show();
    }

    /**
     * Returns without a request if no ids are given. Otherwise it sends them without the trailing
     * comma ("12,15," becomes "12,15") along with the target pid and the current class_id. On
     * success it leaves selection mode and reloads the first page on the UI thread.
     */
    private void trans(String ids, String pid) {
        if (ids.equals("")) {
            return;
        }
        Log.d("1212ew3", ids);
        RequestApi.moveAll(token, ids.substring(0, ids.length() - 1), pid, class_id, new ResponseCallBack<String>(this) {
            @Override
            public void onObjectResponse(BaseResponseBean<String> response) {
                super.onObjectResponse(response);
                if (response.code == 0) {
                    ToastUtil.showToast("转移成功");
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            txtCancle.performClick();
                            page = 1;
                            getWorkList();
                        }
                    });

                }
            }
        });
    }

    /**
     * Opens the tapped folder. For the empty class_id it also stores the bean in Constant.bean and
     * passes the full id and name lists; otherwise it opens the class content screen with tt "5".
     */
    private void initDialog(final int position) {
        if (class_id.equals("")) {
            String ids = "";
            for (int i = 0; i < listBeans.size(); i++) {
                ids += listBeans.get(i).work_id + ",";
            }
            String names = "";
            for (int i = 0; i < listBeans.size(); i++) {
                names += listBeans.get(i).name + ",";
            }
            Constant.bean = listBeans.get(position);
            startActivity(new Intent(TeachWorkActivity4.this, StudioWorkAndPicActivity2.class)
                    .putExtra("class_id", class_id)
                    .putExtra("pid", listBeans.get(position).work_id)
                    .putExtra("title", listBeans.get(position).name)
                    .putExtra("ids", ids)
                    .putExtra("names", names)
                    .putExtra("edit", getIntent().getStringExtra("edit"))
            );
        } else {
            startActivity(new Intent(TeachWorkActivity4.this, WorkListContentActivity.class)
                    .putExtra("class_id", class_id)
                    .putExtra("work_id", listBeans.get(position).work_id)
                    .putExtra("title", listBeans.get(position).name)
                    .putExtra("edit", getIntent().getStringExtra("edit"))
                    .putExtra("tt", "5")
            );
        }
    }

    private void del(int position) {
    }

    /**
     * Expects the comma-terminated string built by the delete handler and sends it without the
     * final comma. On success it shows a toast, leaves selection mode and reloads from page 1.
     */
    private void deleteZiliao(String ids) {
        RequestApi.deleteWork(token, ids.substring(0, ids.length() - 1), new ResponseCallBack<String>(this) {
            @Override
            public void onObjectResponse(BaseResponseBean<String> response) {
                super.onObjectResponse(response);
                if (response.code == 0) {
                    ToastUtil.showToast("删除成功");
                    page = 1;
                    txtCancle.performClick();
                    getWorkList();
                }
            }
        });
    }

    /**
     * Requests 60 folders per page for the current class. The pull-to-refresh indicator is always
     * completed on the UI thread, whatever the response code. A null list returns early. An empty
     * page after the first steps page back and shows a toast, while page 1 replaces the contents
     * and later pages append.
     */
    private void getWorkList() {
        RequestApi.getWorkList(token, class_id, page + "", "60", new ResponseCallBack<WorkListBean>(this) {
            @Override
            public void onObjectResponse(BaseResponseBean<WorkListBean> response) {
                super.onObjectResponse(response);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        pullRefreshGrid.onRefreshComplete();
                    }
                });

                if (response.code == 0) {
                    if (response.data.list == null) {
                        return;
                    }
                    // Unlike the video list, this only checks for zero, which gives the same
                    // result for a non-null list.
                    if (response.data.list.size() == 0) {
                        if (page > 1) {
                            page--;
                            ToastUtil.showToast("暂无更多资料了");
                            return;
                        }
                    }
                    if (page == 1) {
                        listBeans.clear();
                    }
                    listBeans.addAll(response.data.list);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            adapter.notifyDataSetChanged();
                        }
                    });
                }
            }
        });
    }

    @OnClick({R.id.ll_back, R.id.ll_add2, R.id.btn_search, R.id.tv_pic, R.id.tv_video})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.ll_add2:
                // New folders are created at the top level (pid "0") of the current class; the
                // button is only visible when class_id is empty.
                startActivity(new Intent(TeachWorkActivity4.this, AddWorkActivity.class)
                        .putExtra("pid", "0")
                        .putExtra("class_id", class_id)
                );
                break;
            case R.id.tv_pic:
                // Highlights the picture tab and dims the video tab, then shows the folder grid in
                // place of the video list.
                tvVideo.setTextColor(mContext.getResources().getColor(R.color.colorPrimaryDark));
                tvVideo.setBackground(mContext.getResources().getDrawable(R.drawable.news_right_leave));

                tvPic.setTextColor(mContext.getResources().getColor(R.color.colorWhite));
                tvPic.setBackground(mContext.getResources().getDrawable(R.drawable.news_left_passed));

                smartRefreshLayout.setVisibility(View.GONE);
                pullRefreshGrid.setVisibility(View.VISIBLE);
                // Restores the add button only for the empty class_id, matching the rule in the
                // spinner handler.
                llAdd2.setVisibility("".equals(class_id) ? View.VISIBLE : View.GONE);
                break;
            case R.id.tv_video:
                tvVideo.setTextColor(mContext.getResources().getColor(R.color.colorWhite));
                tvVideo.setBackground(mContext.getResources().getDrawable(R.drawable.news_right_passed));

                tvPic.setTextColor(mContext.getResources().getColor(R.color.colorPrimaryDark));
                tvPic.setBackground(mContext.getResources().getDrawable(R.drawable.news_left_leave));

                smartRefreshLayout.setVisibility(View.VISIBLE);
                pullRefreshGrid.setVisibility(View.GONE);

                // Leaves folder selection mode, so switching tabs does not keep checked folders or
                // the action bar.
                txtCancle.performClick();
                llAdd2.setVisibility(View.GONE);
                // Only the first visit with an empty list triggers autoRefresh; that calls
                // onRefresh, which resets videoPage to 1 and fetches.
                if (videoList.size() == 0) {
                    smartRefreshLayout.autoRefresh();
                }
                break;
        }
    }

    /**
     * Video category filter, set by the category tree clicks and sent with every video request; an
     * empty value is what the prepended entry and the initial state use.
     */
    String current_id = "";
}
