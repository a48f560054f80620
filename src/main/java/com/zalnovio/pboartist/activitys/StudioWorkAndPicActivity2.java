/*
 * Shows one work folder on two switchable tabs: a paged grid of its sub-folders and a paged grid
 * of its pictures. Both grids are bound to in-memory lists, and each list is refilled from its own
 * page counter. Long presses switch a grid into a checkbox mode, where the checked items are
 * joined into comma-separated ids for batch move, delete, pin and tag requests. Pictures chosen by
 * camera or gallery collect in a pending file list until one of two upload endpoints sends them.
 * The class spinner's position is saved in preferences and restored when its entries load.
 */
package com.zalnovio.pboartist.activitys;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.SPUtils;
import com.zalnovio.pboartist.BaseActivity;
import com.zalnovio.pboartist.Constant;
import com.zalnovio.pboartist.R;
import com.zalnovio.pboartist.adapter.LearningResourceNewAdapter;
import com.zalnovio.pboartist.adapter.WorkListAdapter;
import com.zalnovio.pboartist.bean.Books;
import com.zalnovio.pboartist.bean.GradeBean;
import com.zalnovio.pboartist.bean.WorkListBean;
import com.zalnovio.pboartist.bean.WorkListContentBean;
import com.zalnovio.pboartist.network.BaseResponseBean;
import com.zalnovio.pboartist.network.RequestApi;
import com.zalnovio.pboartist.network.ResponseCallBack;
import com.zalnovio.pboartist.utils.BitmapUtil;
import com.zalnovio.pboartist.utils.CircleLoadingDialogUtil;
import com.zalnovio.pboartist.utils.Glide4Engine;
import com.zalnovio.pboartist.utils.HttpUtils;
import com.zalnovio.pboartist.utils.SPreference;
import com.zalnovio.pboartist.utils.ToastUtil;
import com.zalnovio.pboartist.utils.picutil.UriToBitmap;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;
import com.hjq.permissions.OnPermission;
import com.hjq.permissions.XXPermissions;
import com.tandong.sa.loopj.AsyncHttpClient;
import com.tandong.sa.loopj.AsyncHttpResponseHandler;
import com.tandong.sa.loopj.RequestParams;
import com.tandong.sa.loopj.TextHttpResponseHandler;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.angmarch.views.NiceSpinner;
import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

public class StudioWorkAndPicActivity2 extends BaseActivity {
    @BindView(R.id.ll_top)
    LinearLayout llTop;
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.pull_refresh_grid)
    PullToRefreshGridView pullRefreshGrid;
    @BindView(R.id.ll_add)
    TextView llAdd;
    @BindView(R.id.ll_add2)
    LinearLayout llAdd2;
    /**
     * One-based page numbers: page drives the sub-folder grid, which asks for 20 per page, and
     * page2 drives the picture grid, which asks for 30 per page; a pull-down resets one to 1 and a
     * pull-up increments it.
     */
    int page = 1, page2 = 1;
    private WorkListAdapter adapter;
    /**
     * Sub-folders of this folder; the same list instance is handed to WorkListAdapter, so it is
     * changed in place and followed by notifyDataSetChanged rather than replaced.
     */
    private List<WorkListBean> listBeans = new ArrayList<>();
    /**
     * Read from the stored login info in onCreate and sent with every request this screen makes.
     */
    private String token = "";
    private LearningResourceNewAdapter learningResourceNewAdapter;
    /**
     * Raw picture records of the loaded pages, cleared and appended together with books and
     * picList.
     */
    private List<WorkListContentBean> listBeans2 = new ArrayList<>();
    /**
     * Picture items shown by learningResourceNewAdapter; their isCheck flags are the selection
     * that the move, delete, pin and tag actions read.
     */
    private List<Books> books = new ArrayList<>();
    @BindView(R.id.txt_move)
    TextView txtMove;
    @BindView(R.id.txt_del)
    TextView txtDel;
    @BindView(R.id.txt_cancle)
    TextView txtCancle;
    @BindView(R.id.txt_tip3)
    TextView txtTip3;
    @BindView(R.id.ll_action)
    LinearLayout llAction;
    @BindView(R.id.cb_all)
    CheckBox cbAll;
    @BindView(R.id.tv_pic)
    TextView tvPic;
    @BindView(R.id.tv_video)
    TextView tvVideo;
    @BindView(R.id.up_pic)
    TextView upPic;
    @BindView(R.id.gv_pics)
    PullToRefreshGridView gvPics;
    @BindView(R.id.txt_tip)
    TextView txtTip;
    @BindView(R.id.img_take)
    TextView imgTake;
    @BindView(R.id.img_pic)
    TextView imgPic;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_label)
    EditText etLabel;
    @BindView(R.id.nice_spinner)
    NiceSpinner niceSpinner;
    @BindView(R.id.view_mask)
    View viewMask;
    @BindView(R.id.ll_add_pic)
    LinearLayout llAddPic;
    @BindView(R.id.ll_tab)
    LinearLayout llTab;
    @BindView(R.id.ll_oo)
    LinearLayout llOO;
    @BindView(R.id.ll_action2)
    LinearLayout llAction2;
    @BindView(R.id.cb_all2)
    CheckBox cbAll2;
    @BindView(R.id.txt_cancle2)
    TextView txtCancle2;
    @BindView(R.id.txt_move2)
    TextView txtMove2;
    @BindView(R.id.txt_tag)
    TextView txtTag;
    @BindView(R.id.txt_down)
    TextView txtDown;
    @BindView(R.id.tv_title)
    NiceSpinner tvTitle;
    String ids = "";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // super.onCreate receives the layout through contentViewId, and the bound views are used
        // straight after it, so the assignment has to come first.
        contentViewId = R.layout.activity_class_list2;
        super.onCreate(savedInstanceState);
        token = SPreference.getStoreInfo(this).get("token");
        adapter = new WorkListAdapter(this, listBeans);
        pullRefreshGrid.setAdapter(adapter);
        llTop.setVisibility(View.GONE);
        txtTitle.setText(getIntent().getStringExtra("title"));
        llAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The new sub-folder is created under the folder this screen shows, whose id
                // arrives as the pid extra; class_id is sent empty.
                startActivity(new Intent(StudioWorkAndPicActivity2.this, AddWorkActivity.class).putExtra("pid", getIntent().getStringExtra("pid")).putExtra("class_id", ""));
            }
        });
        // The edit button passes the fields that getInfo fills; if it is tapped before that
        // response arrives, every extra is still an empty string.
        findViewById(R.id.ll_add5).setVisibility(View.VISIBLE);
        findViewById(R.id.ll_add5).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(StudioWorkAndPicActivity2.this, EditWorkActivity.class).putExtra("pid", work_id).putExtra("pid2", pid).putExtra("class_auth", class_auth).putExtra("is_public", is_public).putExtra("is_top", is_top).putExtra("name", name).putExtra("studio_session", studio_session).putExtra("sort", sort));
            }
        });
        llAdd2.setVisibility(View.GONE);
        initListener();

        llTab.setVisibility(View.VISIBLE);
        learningResourceNewAdapter = new LearningResourceNewAdapter(this, books);
        gvPics.setAdapter(learningResourceNewAdapter);
        // Pictures are loaded only here and on refresh or after an action; onResume reloads the
        // sub-folder list alone.
        getPicList();
        gvPics.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<GridView>() {

            @Override
            public void onPullDownToRefresh(PullToRefreshBase<GridView> refreshView) {
                // Pull-down restarts at page 1, so getPicList clears the picture lists before it
                // appends.
                page2 = 1;
                getPicList();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<GridView> refreshView) {
                // If the next page comes back empty, getPicList steps page2 back so the same page
                // is asked for again.
                page2++;
                getPicList();
            }
        });
        // Fills the class spinner; the saved index can only be applied once the entries exist.
        getJie();
        niceSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Saved under selected7 on every change, so the choice survives reopening the
                // screen; getJie reads it back.
                SPUtils.getInstance().put("selected7", position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        // Fetches this folder's own settings for the edit button; it runs in parallel with the
        // list requests.
        getInfo();
    }

    /**
     * Settings of the current folder, copied from the workMsg object by getInfo; they start as
     * empty strings.
     */
    String work_id = "";
    String class_auth = "";
    String pid = "";
    String is_public = "";
    String is_top = "";
    String name = "";
    String is_public_new = "";
    String class_id = "";
    String studio_session = "";
    String sort = "";

    /**
     * Asks for the folder named by the pid extra and copies its fields into the members above.
     * Only code 0 is used, and a failed request leaves the members as they were.
     */
    private void getInfo() {
        RequestParams params = new RequestParams();
        params.put("work_id", getIntent().getStringExtra("pid"));
        HttpUtils.post(Constant.baseUrl + "/app.php?c=StudioWork&a=getWorkMsg", params, new TextHttpResponseHandler() {
            @Override
            public void onFailure(int i, Header[] headers, String s, Throwable throwable) {

            }

            @Override
            public void onSuccess(int i, Header[] headers, String s) {
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    if (jsonObject.getInt("code") == 0) {
                        // getString throws JSONException when a key is absent, which ends the copy
                        // early; members assigned before the missing key keep their new values and
                        // later ones stay unchanged.
                        JSONObject workMsg = jsonObject.getJSONObject("data").getJSONObject("workMsg");
                        work_id = workMsg.getString("work_id");
                        class_id = workMsg.getString("class_id");
                        name = workMsg.getString("name");
                        is_public = workMsg.getString("is_public");
                        is_top = workMsg.getString("is_top");
                        sort = workMsg.getString("sort");
                        class_auth = workMsg.getString("class_auth");
                        is_public_new = workMsg.getString("is_public_new");
                        studio_session = workMsg.getString("studio_session");
                        pid = workMsg.getString("pid");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Spinner entries: one leading entry followed by the class names from the server; uploads map
     * the spinner index straight into it.
     */
    List<String> grades = new ArrayList<>();

    /**
     * 班级列表
     */
    private void getJie() {
        // The callback first dismisses the circle progress dialog, then acts only on code 0; on
        // other codes the spinner stays empty.
        RequestApi.getGradeList(token, new ResponseCallBack<GradeBean>(this) {
            @Override
            public void onObjectResponse(BaseResponseBean<GradeBean> result) {
                super.onObjectResponse(result);
                CircleLoadingDialogUtil.dismissCircleProgressDialog();
                if (result.code == 0) {
                    // "全部" goes first so that spinner index 0 means no class. grades is only
                    // appended to here, and getJie runs once, from onCreate.
                    grades.add("全部");
                    for (int i = 0; i < result.data.list.length; i++) {
                        grades.add(result.data.list[i]);
                    }
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            niceSpinner.attachDataSource(grades);
                            // The saved index is clamped: a stored 7 with only 5 entries falls
                            // back to 0, the leading entry.
                            int selected = SPUtils.getInstance().getInt("selected7", 0);
                            niceSpinner.setSelectedIndex(selected < grades.size() ? selected : 0);
                        }
                    });
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        page = 1;
        getWorkList();
    }

    /**
     * Wires every grid, checkbox and action button. Both selection modes share one pattern: the
     * checked beans are joined as "id," pieces, an empty string means nothing was checked, and the
     * request helpers strip the trailing comma.
     */
    private void initListener() {
        findViewById(R.id.txt_del2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With sub-folders 4 and 9 checked this builds "4,9,".
                String ids = "";
                for (int i = 0; i < listBeans.size(); i++) {
                    if (listBeans.get(i).is_check) {
                        ids += listBeans.get(i).work_id + ",";
                    }
                }
                if ("".equals(ids)) {
                    ToastUtil.showToast("请选择要删除的文件夹");
                    return;
                }
                AlertDialog.Builder builder = new AlertDialog.Builder(StudioWorkAndPicActivity2.this);
                builder.setTitle("删除资料");
                builder.setMessage("确定删除资料所选文件夹吗?所选文件夹下资料将一并删除,不可撤回");
                builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                // Copied into a local that is never reassigned so the dialog listener below can
                // capture it.
                String finalIds = ids;
                builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The id string goes to deleteWork unchanged, trailing comma included.
                        deleteZiliao(finalIds);
                    }
                });
                builder.show();
            }
        });
        pullRefreshGrid.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<GridView>() {

            @Override
            public void onPullDownToRefresh(PullToRefreshBase<GridView> refreshView) {
                page = 1;
                getWorkList();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<GridView> refreshView) {
                page++;
                getWorkList();
            }
        });
        // A tap on a sub-folder opens it in a new copy of this screen.
        pullRefreshGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                initDialog(position);
            }
        });
        // A second long-click listener is set on the same grid further down, and the later call
        // replaces this one, so a long press there enters selection mode.
        pullRefreshGrid.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                initDialog(position);
                return true;
            }
        });
        // The tag button is shown and the download button hidden in the picture action bar.
        txtTag.setVisibility(View.VISIBLE);
        txtDown.setVisibility(View.GONE);
        // A long press shows the picture action bar and puts the adapter into type 1, its checkbox
        // mode; txtCancle returns it to type 0.
        gvPics.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                llAction.setVisibility(View.VISIBLE);
                learningResourceNewAdapter.setType(1);
                return true;
            }
        });
        txtTag.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String ids = "";
                for (int i = 0; i < books.size(); i++) {
                    if (books.get(i).isCheck) {
                        ids += books.get(i).id + ",";
                    }
                }
                if ("".equals(ids)) {
                    ToastUtil.showToast("请选择要设置标签的图片");
                    return;
                }
                // Request code 5; onActivityResult leaves selection mode when AddTagActivity
                // returns RESULT_OK.
                startActivityForResult(new Intent(StudioWorkAndPicActivity2.this, AddTagActivity.class).putExtra("ids", ids), 5);
            }
        });
        // Selection mode for sub-folders: shows the folder action bar and sets the adapter to type
        // 1.
        pullRefreshGrid.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                llAction2.setVisibility(View.VISIBLE);
                adapter.setType(1);
                return true;
            }
        });

        // Checks or clears every loaded sub-folder; items on pages not yet loaded are not in
        // listBeans and are not affected.
        cbAll2.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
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
        txtMove2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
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
                // The move targets are picked from the sub-folders loaded on this screen.
                showWorkDialog2(ids);
            }
        });
        txtCancle2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                adapter.setType(0);
                llAction2.setVisibility(View.GONE);
                // If the box was checked, this fires the cbAll2 listener, which also clears every
                // flag; the loop below covers the case where it was already unchecked.
                cbAll2.setChecked(false);
                for (int i = 0; i < listBeans.size(); i++) {
                    listBeans.get(i).is_check = false;
                }
                adapter.notifyDataSetChanged();
            }
        });
        txtDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike the other actions, the selection is not checked before the dialog opens;
                // del returns without a request when nothing is checked.
                AlertDialog.Builder builder = new AlertDialog.Builder(StudioWorkAndPicActivity2.this);
                builder.setTitle("删除提示");
                builder.setMessage("确定删除所选内容吗，删除后不可撤回?");
                builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        String ids = "";
                        for (int i = 0; i < books.size(); i++) {
                            if (books.get(i).isCheck) {
                                ids += books.get(i).id + ",";
                            }
                        }
                        del(ids);
                    }
                });
                builder.show();
            }
        });
        // Same as cbAll2 but for the loaded pictures.
        cbAll.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    for (int i = 0; i < books.size(); i++) {
                        books.get(i).isCheck = true;
                    }
                    learningResourceNewAdapter.notifyDataSetChanged();
                } else {
                    for (int i = 0; i < books.size(); i++) {
                        books.get(i).isCheck = false;
                    }
                    learningResourceNewAdapter.notifyDataSetChanged();
                }
            }
        });
        txtMove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String ids = "";
                for (int i = 0; i < books.size(); i++) {
                    if (books.get(i).isCheck) {
                        ids += books.get(i).id + ",";
                    }
                }
                if ("".equals(ids)) {
                    ToastUtil.showToast("请选择要转移的图片");
                    return;
                }
                // Move targets here come from the ids and names extras, not from listBeans.
                showWorkDialog(ids);
            }
        });
        txtCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Leaves picture selection mode; the success handlers of trans, tops and del also
                // call this through performClick.
                learningResourceNewAdapter.setType(0);
                llAction.setVisibility(View.GONE);
                cbAll.setChecked(false);
                for (int i = 0; i < books.size(); i++) {
                    books.get(i).isCheck = false;
                }
                learningResourceNewAdapter.notifyDataSetChanged();
            }
        });
        findViewById(R.id.txt_top).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String ids = "";
                for (int i = 0; i < books.size(); i++) {
                    if (books.get(i).isCheck) {
                        ids += books.get(i).id + ",";
                    }
                }
                if ("".equals(ids)) {
                    ToastUtil.showToast("请选择要置顶的图片");
                    return;
                }
                tops(ids);
            }
        });
        // Opens the picture viewer at the tapped index.
        gvPics.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                //浏览大图
                Intent intent = new Intent(mContext, ShowPicActivity.class);
                // picList is appended in step with books, so position indexes both lists alike.
                intent.putStringArrayListExtra("urls", (ArrayList<String>) picList);
                intent.putExtra("position", position);
                intent.putExtra("collect_type", "6");
                intent.putExtra("x_num", "3");
                intent.putExtra("y_num", "3");
                intent.putExtra("show_down", "1");
                intent.putExtra("school", "1");
                // Unlike the action buttons, this joins the ids of every loaded picture, checked
                // or not, in grid order.
                String ids = "";
                for (int i = 0; i < books.size(); i++) {
                    ids += books.get(i).id + ",";
                }
                intent.putExtra("ids", ids);
                startActivity(intent);
            }
        });
    }

    /**
     * Lists the loaded sub-folders as move targets, in grid order.
     */
    private void showWorkDialog2(String ids) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        String[] strings = new String[listBeans.size()];
        for (int i = 0; i < strings.length; i++) {
            strings[i] = listBeans.get(i).name;
        }
        // -1 means no item is preselected; a tap goes straight to the confirm dialog with the
        // target at that index.
        builder.setTitle("选择转移文件夹").setSingleChoiceItems(strings, -1, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                confirm2(ids, listBeans.get(which).work_id);
                dialog.dismiss();
            }
        }).show();
    }

    private void confirm2(String ids, String id) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("转移提示");
        builder.setMessage("确定将所选文件夹批量转移到该文件夹下吗?");
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                trans2(ids, id);
            }
        });
        builder.show();
    }

    /**
     * Moves the checked sub-folders under the folder with work_id id, then leaves selection mode
     * and reloads page 1 of the sub-folders.
     */
    private void trans2(String ids, String id) {
        if (ids.equals("")) {
            return;
        }
        Log.d("1212ew3", ids);
        // With ids "4,9," the request gets "4,9", as substring drops the last character; the
        // fourth argument is sent as an empty string.
        RequestApi.moveAll(token, ids.substring(0, ids.length() - 1), id, "", new ResponseCallBack<String>(this) {
            @Override
            public void onObjectResponse(BaseResponseBean<String> result) {
                super.onObjectResponse(result);
                if (result.code == 0) {
                    ToastUtil.showToast("转移成功");
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            txtCancle2.performClick();
                            page = 1;
                            getWorkList();
                        }
                    });
                }
            }
        });
    }

    /**
     * Target folders come from the extras that initDialog puts on the intent of the screen it
     * opens: ids and names are joined in the same order, so index which picks the matching id.
     */
    private void showWorkDialog(String ids) {
        String folderIds = getIntent().getStringExtra("ids");
        String folderNames = getIntent().getStringExtra("names");
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // String.split drops trailing empty strings, so "a,b," yields two names, not three.
        String[] strings = new String[folderNames.split(",").length];
        for (int i = 0; i < strings.length; i++) {
            strings[i] = folderNames.split(",")[i];
        }
        builder.setTitle("选择转移文件夹").setSingleChoiceItems(strings, -1, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                confirm(ids, folderIds.split(",")[which]);
                dialog.dismiss();
            }
        }).show();
    }

    private void confirm(String ids, String id) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("转移提示");
        builder.setMessage("确定将所选图片批量转移到该文件夹下吗?");
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                trans(ids, id);
            }
        });
        builder.show();
    }

    /**
     * Moves the checked pictures into folder id, then leaves selection mode and reloads pictures
     * from page 1.
     */
    private void trans(String ids, String id) {
        if (ids.equals("")) {
            return;
        }
        RequestApi.changeParent(token, ids.substring(0, ids.length() - 1), id, new ResponseCallBack<String>(StudioWorkAndPicActivity2.this) {
            @Override
            public void onObjectResponse(BaseResponseBean<String> result) {
                super.onObjectResponse(result);
                if (result.code == 0) {
                    ToastUtil.showToast("转移成功");
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            txtCancle.performClick();
                            page2 = 1;
                            getPicList();
                        }
                    });
                }
            }
        });
    }

    /**
     * Pins the checked pictures; on code 0 it leaves selection mode and reloads from page 1 so the
     * new order shows.
     */
    private void tops(String ids) {
        if (ids.equals("")) {
            return;
        }
        RequestApi.changeTop(token, ids.substring(0, ids.length() - 1), new ResponseCallBack<String>(StudioWorkAndPicActivity2.this) {
            @Override
            public void onObjectResponse(BaseResponseBean<String> result) {
                super.onObjectResponse(result);
                if (result.code == 0) {
                    ToastUtil.showToast("置顶成功");
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            txtCancle.performClick();
                            page2 = 1;
                            getPicList();
                        }
                    });
                }
            }
        });
    }

    /**
     * Deletes the checked pictures; the empty check matters because the confirm handler calls this
     * without checking the selection first.
     */
    private void del(String ids) {
        if (ids.equals("")) {
            return;
        }
        RequestApi.deleteImg(token, ids.substring(0, ids.length() - 1), new ResponseCallBack<String>(StudioWorkAndPicActivity2.this) {
            @Override
            public void onObjectResponse(BaseResponseBean<String> result) {
                super.onObjectResponse(result);
                if (result.code == 0) {
                    ToastUtil.showToast("删除成功");
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            txtCancle.performClick();
                            page2 = 1;
                            getPicList();
                        }
                    });
                }
            }
        });
    }

    /**
     * Opens the tapped sub-folder in a new copy of this screen. It hands over the ids and names of
     * all its siblings, joined with trailing commas, for the move dialog there; the edit extra is
     * passed through unchanged.
     */
    private void initDialog(int position) {
        String ids = "";
        for (int i = 0; i < listBeans.size(); i++) {
            ids += listBeans.get(i).work_id + ",";
        }
        String names = "";
        for (int i = 0; i < listBeans.size(); i++) {
            names += listBeans.get(i).name + ",";
        }
        startActivity(new Intent(StudioWorkAndPicActivity2.this, StudioWorkAndPicActivity2.class).putExtra("class_id", "").putExtra("pid", listBeans.get(position).work_id).putExtra("title", listBeans.get(position).name).putExtra("edit", getIntent().getStringExtra("edit")).putExtra("tt", "5").putExtra("ids", ids).putExtra("names", names));
    }

    private void deleteZiliao(String data) {
        // The ids are sent as built, without stripping the trailing comma.
        RequestApi.deleteWork(token, data, new ResponseCallBack<String>(StudioWorkAndPicActivity2.this) {
            @Override
            public void onObjectResponse(BaseResponseBean<String> result) {
                super.onObjectResponse(result);
                if (result.code == 0) {
                    ToastUtil.showToast("删除成功");
                    // Reset before the performClick that leaves selection mode, so the reload
                    // below starts on page 1.
                    page = 1;
                    txtCancle2.performClick();
                    getWorkList();
                }
            }
        });
    }

    /**
     * Loads one page of sub-folders of the pid folder. Page 1 replaces the list, later pages
     * append to it.
     */
    private void getWorkList() {
        RequestApi.getWorkList2(token, "", page + "", "20", getIntent().getStringExtra("pid"), new ResponseCallBack<WorkListBean>(StudioWorkAndPicActivity2.this) {
            @Override
            public void onObjectResponse(BaseResponseBean<WorkListBean> result) {
                super.onObjectResponse(result);
                // Posted before the code check, so the pull-to-refresh indicator stops even when
                // the server reports an error.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        pullRefreshGrid.onRefreshComplete();
                    }
                });
                if (result.code == 0) {
                    // A null list changes nothing and leaves page where it is.
                    if (result.data.list == null) return;
                    // An empty later page is undone: if page 3 returns nothing, page goes back to
                    // 2 and the next pull-up asks for 3 again. An empty page 1 still clears the
                    // grid.
                    if (result.data.list.size() == 0 && page > 1) {
                        page--;
                        ToastUtil.showToast("暂无更多资料了");
                    } else {
                        if (page == 1) listBeans.clear();
                        listBeans.addAll(result.data.list);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                adapter.notifyDataSetChanged();
                            }
                        });
                    }
                }
            }
        });
    }

    /**
     * Full image addresses for the viewer, kept at the same indexes as books.
     */
    private List<String> picList = new ArrayList<>();

    /**
     * Loads one page of pictures in the pid folder. Page 1 clears books, listBeans2 and picList
     * together so their indexes stay aligned.
     */
    private void getPicList() {
        RequestApi.workContent(token, getIntent().getStringExtra("pid"), page2 + "", "30", new ResponseCallBack<WorkListContentBean>(StudioWorkAndPicActivity2.this) {
            @Override
            public void onObjectResponse(BaseResponseBean<WorkListContentBean> result) {
                super.onObjectResponse(result);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        gvPics.onRefreshComplete();
                    }
                });
                if (result.code == 0) {
                    if (result.data.list == null) return;
                    if (result.data.list.size() == 0 && page2 > 1) {
                        page2--;
                        ToastUtil.showToast("暂无更多资料了");
                    } else {
                        if (page2 == 1) {
                            books.clear();
                            listBeans2.clear();
                            picList.clear();
                        }
                        listBeans2.addAll(result.data.list);
                        List<WorkListContentBean> infoList = result.data.list;
                        for (int i = 0; i < infoList.size(); i++) {
                            // Only name, img and id are copied; isCheck starts unset, so a reload
                            // clears the selection on the new items.
                            Books book = new Books(infoList.get(i).name, infoList.get(i).img);
                            book.id = infoList.get(i).id;
                            books.add(book);
                            picList.add(("".equals(SPUtils.getInstance().getString("proxy_ip", "")) ? SPUtils.getInstance().getString("pic_web_url") : "http://" + SPUtils.getInstance().getString("proxy_ip", "") + "/proxy2/" + SPUtils.getInstance().getString("pic_web_url").replace("https://", "").replace("http://", "")) + infoList.get(i).img);
                        }
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                learningResourceNewAdapter.notifyDataSetChanged();
                            }
                        });
                    }
                }
            }
        });
    }

    /**
     * file holds the last camera photo or a new capture target; picBitmap is decoded from the
     * camera result.
     */
    Bitmap picBitmap = null;
    File file = null;

    @OnClick({R.id.ll_back, R.id.tv_video, R.id.tv_pic, R.id.img_take, R.id.img_pic, R.id.view_mask, R.id.up_pic, R.id.btn_cancle, R.id.btn_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            // tv_video shows the picture grid with its upload button and hides the sub-folder
            // grid; the performClick leaves sub-folder selection mode so no checked folders stay
            // behind the hidden grid.
            case R.id.tv_video:
                tvVideo.setTextColor(mContext.getResources().getColor(R.color.colorWhite));
                tvVideo.setBackground(mContext.getResources().getDrawable(R.drawable.news_right_passed));
                tvPic.setTextColor(mContext.getResources().getColor(R.color.colorPrimaryDark));
                tvPic.setBackground(mContext.getResources().getDrawable(R.drawable.news_left_leave));
                gvPics.setVisibility(View.VISIBLE);
                upPic.setVisibility(View.VISIBLE);
                pullRefreshGrid.setVisibility(View.GONE);
                txtCancle2.performClick();
                break;
            case R.id.tv_pic:
                tvVideo.setTextColor(mContext.getResources().getColor(R.color.colorPrimaryDark));
                tvVideo.setBackground(mContext.getResources().getDrawable(R.drawable.news_right_leave));
                tvPic.setTextColor(mContext.getResources().getColor(R.color.colorWhite));
                tvPic.setBackground(mContext.getResources().getDrawable(R.drawable.news_left_passed));
                gvPics.setVisibility(View.GONE);
                upPic.setVisibility(View.GONE);
                pullRefreshGrid.setVisibility(View.VISIBLE);
                // The reverse of the branch above; it leaves picture selection mode.
                txtCancle.performClick();
                break;
            case R.id.img_take://拍照上传
                // Without camera permission this only requests it and returns; the granted
                // callback is empty, so the user taps again to go on.
                if (!XXPermissions.isHasPermission(this, "android.permission.CAMERA")) {
                    XXPermissions.with(this).permission("android.permission.CAMERA").request(new OnPermission() {
                        @Override
                        public void hasPermission(List<String> granted, boolean all) {

                        }

                        @Override
                        public void noPermission(List<String> denied, boolean never) {
                            // never is true when the user chose not to be asked again; only a trip
                            // to the system settings can grant it then.
                            if (never) {
                                android.app.AlertDialog.Builder normalDialog = new android.app.AlertDialog.Builder(StudioWorkAndPicActivity2.this);
                                normalDialog.setTitle("开启权限引导");
                                normalDialog.setMessage("相机为应用必要权限，您之前已永久拒绝，是否需要引导您去手动开启权限");
                                normalDialog.setPositiveButton("去开启",
                                        new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                XXPermissions.gotoPermissionSettings(StudioWorkAndPicActivity2.this);
                                            }
                                        });
                                normalDialog.setNegativeButton("下一次",
                                        new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                            }
                                        });
                                normalDialog.show();
                            } else {
                                ToastUtil.showToast("应用未获得该权限,将影响部分功能使用");
                            }
                        }
                    });
                    return;
                }
                // Request code 2 is handled in onActivityResult, which reads the photo path from
                // the fileurl preference.
                startActivityForResult(new Intent(this, XiangjiActivity.class), 2);
                break;
            case R.id.img_pic://从图库选择图片
                // The gallery needs read and then write storage permission; each missing one is
                // requested on its own tap and the click returns.
                if (!XXPermissions.isHasPermission(this, "android.permission.READ_EXTERNAL_STORAGE")) {
                    XXPermissions.with(this).permission("android.permission.READ_EXTERNAL_STORAGE").request(new OnPermission() {
                        @Override
                        public void hasPermission(List<String> granted, boolean all) {

                        }

                        @Override
                        public void noPermission(List<String> denied, boolean never) {
                            if (never) {
                                android.app.AlertDialog.Builder normalDialog = new android.app.AlertDialog.Builder(StudioWorkAndPicActivity2.this);
                                normalDialog.setTitle("开启权限引导");
                                normalDialog.setMessage("读取手机存储为应用必要权限，您之前已永久拒绝，是否需要引导您去手动开启权限");
                                normalDialog.setPositiveButton("去开启",
                                        new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                XXPermissions.gotoPermissionSettings(StudioWorkAndPicActivity2.this);
                                            }
                                        });
                                normalDialog.setNegativeButton("下一次",
                                        new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                            }
                                        });
                                normalDialog.show();
                            } else {
                                ToastUtil.showToast("应用未获得该权限,将影响部分功能使用");
                            }
                        }
                    });
                    return;
                }
                if (!XXPermissions.isHasPermission(this, "android.permission.WRITE_EXTERNAL_STORAGE")) {
                    XXPermissions.with(this).permission("android.permission.WRITE_EXTERNAL_STORAGE").request(new OnPermission() {
                        @Override
                        public void hasPermission(List<String> granted, boolean all) {

                        }

                        @Override
                        public void noPermission(List<String> denied, boolean never) {
                            if (never) {
                                android.app.AlertDialog.Builder normalDialog = new android.app.AlertDialog.Builder(StudioWorkAndPicActivity2.this);
                                normalDialog.setTitle("开启权限引导");
                                normalDialog.setMessage("读取手机存储为应用必要权限，您之前已永久拒绝，是否需要引导您去手动开启权限");
                                normalDialog.setPositiveButton("去开启",
                                        new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                XXPermissions.gotoPermissionSettings(StudioWorkAndPicActivity2.this);
                                            }
                                        });
                                normalDialog.setNegativeButton("下一次",
                                        new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                            }
                                        });
                                normalDialog.show();
                            } else {
                                ToastUtil.showToast("应用未获得该权限,将影响部分功能使用");
                            }
                        }
                    });
                    return;
                }
                // Opens the picker for up to 20 JPEG or PNG images with request code 1; the picked
                // ones are appended to files, so several picks add up.
                Matisse.from(StudioWorkAndPicActivity2.this)
                        .choose(MimeType.of(MimeType.JPEG, MimeType.PNG))
                        .theme(R.style.Matisse_Zhihu)
                        .countable(true)
                        .maxSelectable(20)
                        .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                        .thumbnailScale(0.8f)
                        .imageEngine(new Glide4Engine())
                        .forResult(1);
                break;
            case R.id.up_pic://上传图片
                // Opens the upload panel with a mask behind it; a tap on the mask closes both.
                llAddPic.setVisibility(View.VISIBLE);
                viewMask.setVisibility(View.VISIBLE);
                break;
            case R.id.view_mask:
                llAddPic.setVisibility(View.GONE);
                viewMask.setVisibility(View.GONE);
                break;
            case R.id.btn_submit://上传
                if (files.size() <= 0) {
                    ToastUtil.showToast("请上传作品");
                    return;
                }
                // More than one file goes to addAll with only images and class; one file goes to
                // add, which also sends the name and label fields.
                if (files.size() > 1) {
                    upload();
                } else {
                    // With one file, files.size() is 1, and uploadFile reads index 1 - 1 = 0.
                    uploadFile(files.size());
                }
                break;
            // Clears the pending selection and the text fields; files already compressed or
            // uploaded are untouched.
            case R.id.btn_cancle:
                file = null;
                etName.setText("");
                etLabel.setText("");
                files.clear();
                txtTip.setText("已选择(" + (files.size()) + ")张");
                break;
        }
    }

    @BindView(R.id.et_search)
    EditText etSearch;

    /**
     * Uploads files.get(position - 1) as a single picture with its name, label and optional class.
     * The compressed copy goes in the request; on success it is deleted, the fields are cleared
     * and pictures reload from page 1.
     */
    public void uploadFile(int position) {
        try {
            AsyncHttpClient client = new AsyncHttpClient();
            RequestParams params = new RequestParams();
            params.put("token", token);
            CircleLoadingDialogUtil.showCircleProgressDialog(this, "上传中");
            // This local file hides the field of the same name, so the success handler deletes the
            // compressed copy and leaves the field alone.
            File file = new File(BitmapUtil.compressImage(files.get(position - 1).getAbsolutePath()));
            params.put("img", file);

            params.put("name", etName.getText().toString().trim());
            params.put("work_id", getIntent().getStringExtra("pid"));
            // Slashes in the label become commas: "sky/sea" is sent as "sky,sea".
            params.put("mark", etLabel.getText().toString().trim().replace("/", ","));
            // Index 0 is the "全部" entry that getJie puts first, so studio_session is sent only
            // when a real class is chosen. The spinner was attached to grades itself, so the
            // selected index maps straight into it.
            if (niceSpinner.getSelectedIndex() > 0) {
                params.put("studio_session", grades.get(niceSpinner.getSelectedIndex()));
            }
            client.post(Constant.baseUrl + "/app.php?c=StudioWorkContent&a=add", params, new AsyncHttpResponseHandler() {
                @Override
                public void onRetry(int retryNo) {
                    super.onRetry(retryNo);
                }

                @Override
                public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                    // The response body is not read here; any success status clears the form and
                    // reloads.
                    CircleLoadingDialogUtil.dismissCircleProgressDialog();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            file.delete();
                            etName.setText("");
                            page2 = 1;
                            etLabel.setText("");
                            files.clear();
                            txtTip.setText("已选择(0)张");
                            getPicList();
                        }
                    });
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                    CircleLoadingDialogUtil.dismissCircleProgressDialog();
                    ToastUtil.showToast("上传失败");
                }

                @Override
                public void onProgress(int bytesWritten, int totalSize) {
                    super.onProgress(bytesWritten, totalSize);
                }
            });
        } catch (Exception e) {
            CircleLoadingDialogUtil.dismissCircleProgressDialog();
            ToastUtil.showToast("上传失败");
        }
    }

    /**
     * Compresses every pending file and sends them in one request to addAll, with a 60000 ms (60
     * s) timeout, with the optional class but no name or label.
     */
    public void upload() {
        try {
            AsyncHttpClient client = new AsyncHttpClient();
            RequestParams params = new RequestParams();

            params.put("token", token);
            client.setTimeout(60000);

            CircleLoadingDialogUtil.showCircleProgressDialog(this, "上传中");
            // Compression runs on the calling thread before the request starts, one file after
            // another.
            List<File> compressed = new ArrayList<>();
            for (File fi : files) {
                compressed.add(new File(BitmapUtil.compressImage(fi.getAbsolutePath())));
            }
            for (int i = 0; i < compressed.size(); i++) {
                // Keys are img[0], img[1] and so on, in the order the files were picked.
                params.put("img[" + i + "]", compressed.get(i));
            }
            params.put("work_id", getIntent().getStringExtra("pid"));
            if (niceSpinner.getSelectedIndex() > 0) {
                params.put("studio_session", grades.get(niceSpinner.getSelectedIndex()));
            }
            client.post(Constant.baseUrl + "/app.php?c=StudioWorkContent&a=addAll", params, new AsyncHttpResponseHandler() {
                @Override
                public void onRetry(int retryNo) {
                    super.onRetry(retryNo);
                }

                @Override
                public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                    CircleLoadingDialogUtil.dismissCircleProgressDialog();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            file = null;
                            etName.setText("");
                            etLabel.setText("");
                            page2 = 1;
                            files.clear();
                            txtTip.setText("已选择(0)张");
                            getPicList();
                        }
                    });
                    // Deletes the files at the paths compressImage returned; this runs on the
                    // callback thread, outside the posted block.
                    for (int i = 0; i < compressed.size(); i++) {
                        compressed.get(i).delete();
                    }
                    ToastUtil.showToast("上传成功");
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                    CircleLoadingDialogUtil.dismissCircleProgressDialog();
                    ToastUtil.showToast("上传失败");
                }

                @Override
                public void onProgress(int bytesWritten, int totalSize) {
                    super.onProgress(bytesWritten, totalSize);
                }
            });
        } catch (Exception e) {
            CircleLoadingDialogUtil.dismissCircleProgressDialog();
            ToastUtil.showToast("上传失败");
        }
    }

    /**
     * Not read by any method here.
     */
    String picPath;
    Uri picUri;
    /**
     * Pictures waiting to be uploaded, in pick order; cleared by the cancel button and after a
     * successful upload.
     */
    private List<File> files = new ArrayList<>();

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            // Code 5 comes back from AddTagActivity; on success it only leaves picture selection
            // mode.
            if (requestCode == 5) {
                txtCancle.performClick();
                return;
            }
            // Code 1 is the gallery picker; each returned Uri is turned into a file path before it
            // is added.
            if (requestCode == 1) {
                List<Uri> result = Matisse.obtainResult(data);
                for (int i = 0; i < result.size(); i++) {
                    files.add(new File(getRealFilePath(this, result.get(i))));
                }
            } else if (requestCode == 2 && resultCode == RESULT_OK) {
                // The camera screen stores the photo path under fileurl; the file is added only if
                // decoding it as a bitmap succeeds.
                file = new File(SPUtils.getInstance().getString("fileurl"));
                picUri = Uri.fromFile(file);
                try {
                    picBitmap = UriToBitmap.getBitmapFormUri(this, picUri);
                    files.add(file);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            // The count is refreshed for every RESULT_OK, whether or not any file was added.
            txtTip.setText("已选择(" + (files.size()) + ")张");
        }
    }

    /**
     * Turns a Uri into a file system path: null or file Uris give their path, content Uris give
     * the media DATA column, and anything else, or a failed query, gives null.
     */
    public static String getRealFilePath(final Context context, final Uri uri) {
        if (null == uri) {
            return null;
        }
        final String scheme = uri.getScheme();

        String data = null;
        // A Uri without a scheme is treated as a bare path.
        if (scheme == null) {
            data = uri.getPath();
        } else if (ContentResolver.SCHEME_FILE.equals(scheme)) {
            //如果是文件类型的Uri
            data = uri.getPath();
        } else if (ContentResolver.SCHEME_CONTENT.equals(scheme)) {
            //查询媒体资源
            Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.Images.ImageColumns.DATA}, null, null, null);
            if (null != cursor) {
                // moveToFirst is false for an empty result, and data then stays null.
                if (cursor.moveToFirst()) {
                    int index = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
                    if (index > -1) {
                        data = cursor.getString(index);
                    }
                }
                // Closed whether or not a row was read.
                cursor.close();
            }
        }
        return data;
    }

    /**
     * True only when external storage is mounted.
     */
    public static boolean hasSdcard() {
        return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
    }

    /**
     * Starts the system camera with request code 2, pointing it at a new timestamped file. Without
     * external storage no output location is given and the camera keeps its own default.
     */
    public void take_photo() {
        int currentapiVersion = android.os.Build.VERSION.SDK_INT;
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (hasSdcard()) {
            // Names look like yyyy_MM_dd_HH_mm_ss.jpg, one per second, so two captures in the same
            // second share a name.
            SimpleDateFormat timeStampFormat = new SimpleDateFormat("yyyy_MM_dd_HH_mm_ss");
            String filename = timeStampFormat.format(new Date());
            file = new File(Environment.getExternalStorageDirectory(), filename + ".jpg");
            // Below Android 7.0 a plain file Uri is handed to the camera.
            if (currentapiVersion < Build.VERSION_CODES.N) {
                // 从文件中创建uri
                intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
            } else {
                // 兼容android7.0 使用共享文件的形式
                ContentValues contentValues = new ContentValues(1);
                // From Android 7.0 a MediaStore row carrying the target path is inserted, and the
                // content Uri it returns is passed as the output.
                contentValues.put(MediaStore.Images.Media.DATA, file.getAbsolutePath());
                intent.putExtra(MediaStore.EXTRA_OUTPUT, getApplication().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues));
            }
        }
        // The result arrives in the same code 2 branch as the camera screen, which reads the
        // fileurl preference.
        startActivityForResult(intent, 2);
    }

    private void del(int position) {}
}
