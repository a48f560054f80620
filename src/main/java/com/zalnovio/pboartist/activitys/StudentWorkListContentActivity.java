/*
 * Shows a paged grid of one student's pictures in one category, fetched 30 at a time through
 * RequestApi.getStudentImgList. Pulling down reloads from page 1 and pulling up appends the next
 * page. Each reply feeds three lists that stay in step: the raw rows, the adapter's items and the
 * full image URLs. Only when student_id equals the stored "uid" does the screen offer the rename
 * panel and long-press delete. After either change, the grid title updates or the list reloads. A
 * tap opens ShowPicActivity with every URL loaded so far and the tapped index.
 */
package com.zalnovio.pboartist.activitys;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.SPUtils;
import com.zalnovio.pboartist.BaseActivity;
import com.zalnovio.pboartist.Constant;
import com.zalnovio.pboartist.R;
import com.zalnovio.pboartist.adapter.NewAdapter;
import com.zalnovio.pboartist.bean.Books;
import com.zalnovio.pboartist.bean.WorkListContentBean;
import com.zalnovio.pboartist.network.BaseResponseBean;
import com.zalnovio.pboartist.network.RequestApi;
import com.zalnovio.pboartist.network.ResponseCallBack;
import com.zalnovio.pboartist.utils.CircleLoadingDialogUtil;
import com.zalnovio.pboartist.utils.SPreference;
import com.zalnovio.pboartist.utils.ToastUtil;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;

import java.util.ArrayList;
import java.util.List;

/**
 * The pictures of one of a student's portfolio themes (extras student_id, cat_id, title): the
 * picture counterpart of StudentVideoWorkListContentActivity. Its owner renames the theme and
 * deletes a picture with a long press (one at a time, as for the videos). A picture opens the
 * viewer on all of them.
 */
public class StudentWorkListContentActivity extends BaseActivity {
    @BindView(R.id.gv_pics)
    PullToRefreshGridView gvPics;
    @BindView(R.id.tv_titleName)
    TextView tvTitleName;
    @BindView(R.id.img_upload)
    ImageView imgUpload;
    @BindView(R.id.view_mask)
    View viewMask;
    @BindView(R.id.tv_edit)
    TextView tvEdit;
    @BindView(R.id.ll_add2)
    LinearLayout llAdd2;
    @BindView(R.id.et_name2)
    EditText etName2;
    @BindView(R.id.txtg)
    TextView txtg;

    /**
     * One-based page number sent with each request. It is raised before a pull-up request and
     * lowered again when that page comes back empty, so it names the last page actually shown.
     */
    int page = 1;
    /**
     * Read once in onCreate and sent with the delete and rename requests. getList does not use it.
     */
    private String token = "";
    private String student_id = "";
    private NewAdapter adapter;
    /**
     * Raw rows from the server; the delete dialog takes its id from the row at the pressed grid
     * position.
     */
    private List<WorkListContentBean> listBeans = new ArrayList<>();
    /**
     * The adapter's backing list, shared as the same instance, so adding to or clearing it and
     * then notifying the adapter is how the grid changes.
     */
    private List<Books> books = new ArrayList<>();
    /**
     * Absolute image URLs (Constant.baseUrl plus each row's img path), handed whole to the viewer.
     */
    private ArrayList<String> picList = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Set before super.onCreate, because the bound views are used directly after that call.
        contentViewId = R.layout.activity_workcontent_list;
        super.onCreate(savedInstanceState);
        token = SPreference.getStoreInfo(this).get("token");
        student_id = getIntent().getStringExtra("student_id");
        tvTitleName.setText(getIntent().getStringExtra("title"));
        etName2.setText(getIntent().getStringExtra("title"));
        adapter = new NewAdapter(this, books);
        gvPics.setAdapter(adapter);
        // No upload here: the pictures of a theme are only shown, renamed and deleted.
        imgUpload.setVisibility(View.GONE);
        // Only the owner keeps the edit button, txtg and the long-press delete. Anyone else sees a
        // read-only grid that still refreshes and opens the viewer.
        if (!student_id.equals(SPUtils.getInstance().getString("uid"))) {
            tvEdit.setVisibility(View.GONE);
            txtg.setVisibility(View.GONE);
        } else {
            gvPics.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
                @Override
                public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                    // Returning true consumes the long press, so the item click that opens the
                    // viewer does not also fire.
                    delDialog(listBeans.get(position).id);
                    return true;
                }
            });
        }
        gvPics.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<GridView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<GridView> refreshView) {
                // A pull-down starts over: page 1 makes the reply clear all three lists before
                // refilling them.
                page = 1;
                getList();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<GridView> refreshView) {
                // A pull-up asks for the next page. If that page is empty, getList undoes this
                // increment.
                page++;
                getList();
            }
        });
        gvPics.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(mContext, ShowPicActivity.class);
                // picList is index-aligned with the grid, so the tapped position is also the start
                // index inside the URL list.
                intent.putStringArrayListExtra("urls", picList);
                intent.putExtra("position", position);
                startActivity(intent);
            }
        });
        getList();
    }

    private void getList() {
        // Page size is always "30", and cat_id is read from the launching intent on every call.
        RequestApi.getStudentImgList(student_id, getIntent().getStringExtra("cat_id"), page + "", "30", new ResponseCallBack<WorkListContentBean>(this) {
            @Override
            public void onObjectResponse(BaseResponseBean<WorkListContentBean> result) {
                super.onObjectResponse(result);
                // The refresh indicator is stopped for every reply reaching this method, before
                // the code is checked, so a failed request does not leave it spinning.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        gvPics.onRefreshComplete();
                    }
                });
                if (result.code == 0) {
                    // A null list leaves the current grid and page untouched.
                    if (result.data.list == null) {
                        return;
                    }
                    // Example: a pull-up from page 2 sends page 3. An empty reply sets page back
                    // to 2 and shows a toast, so the next pull-up asks for 3 again. An empty page
                    // 1 skips this branch and clears the grid instead.
                    if (result.data.list.size() == 0 && page > 1) {
                        page--;
                        ToastUtil.showToast("暂无更多资料了");
                        return;
                    }
                    // books, listBeans and picList stay index-aligned: a grid position gives the
                    // id in listBeans and the URL in picList.
                    if (page == 1) {
                        books.clear();
                        listBeans.clear();
                        picList.clear();
                    }
                    listBeans.addAll(result.data.list);
                    for (WorkListContentBean bean : result.data.list) {
                        books.add(new Books(bean.title, bean.img));
                        picList.add(Constant.baseUrl + bean.img);
                    }
                    // The adapter is notified on the main thread, after all three lists have been
                    // updated.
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

    /**
     * Confirms, then sends the delete with the token and the row id behind a progress dialog. On
     * code 0 it reloads from page 1, so the three lists are rebuilt without the deleted picture.
     * Any other code leaves the grid as it was.
     */
    private void delDialog(final String id) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("删除提示");
        builder.setMessage("确定删除这张图片吗");
        builder.setNegativeButton("取消", null);
        builder.setPositiveButton("确定删除", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                CircleLoadingDialogUtil.showCircleProgressDialog(StudentWorkListContentActivity.this, "删除中");
                RequestApi.delStudioStudentDataImg(token, id, new ResponseCallBack<String>(StudentWorkListContentActivity.this) {
                    @Override
                    public void onObjectResponse(BaseResponseBean<String> bean) {
                        super.onObjectResponse(bean);
                        if (bean.code == 0) {
                            ToastUtil.showToast("删除成功");
                            page = 1;
                            getList();
                        }
                    }
                });
            }
        });
        builder.show();
    }

    /**
     * Sends the trimmed text of etName2 as the new name of this cat_id. The title changes only on
     * code 0; otherwise the edit box keeps the typed text and the title keeps the old one.
     */
    private void editWork() {
        RequestApi.editStudioStudentDataImgCat(token, getIntent().getStringExtra("cat_id"), etName2.getText().toString().trim(), new ResponseCallBack<String>(this) {
            @Override
            public void onObjectResponse(BaseResponseBean<String> bean) {
                super.onObjectResponse(bean);
                if (bean.code == 0) {
                    ToastUtil.showToast("编辑成功");
                    tvTitleName.setText(etName2.getText().toString().trim());
                }
            }
        });
    }

    /**
     * tv_edit opens the rename panel over a mask. Tapping the mask closes both without saving,
     * while btn_ok closes them and then sends the rename.
     */
    @OnClick({R.id.ll_back, R.id.tv_edit, R.id.btn_ok, R.id.view_mask})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.tv_edit:
                llAdd2.setVisibility(View.VISIBLE);
                viewMask.setVisibility(View.VISIBLE);
                break;
            case R.id.view_mask:
                llAdd2.setVisibility(View.GONE);
                viewMask.setVisibility(View.GONE);
                break;
            case R.id.btn_ok:
                llAdd2.setVisibility(View.GONE);
                viewMask.setVisibility(View.GONE);
                editWork();
                break;
        }
    }
}
