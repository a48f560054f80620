/*
 * Shows the images of one work as a paged, pull-to-refresh grid, and lets permitted users rename
 * the work, delete selected images and add images from the gallery or camera. The work id, title,
 * class id and mode flags come from the launching Intent, and the token comes from stored
 * preferences. getList fills three lists that share indexes: listBeans holds the server records,
 * books holds the grid items and picList holds the full image URLs for the viewer. The delete path
 * relies on those shared indexes. Picked or captured images collect in files until submit; they
 * are sent one per request when a name is typed, or all in one request otherwise, and then page 1
 * is reloaded.
 */
package com.zalnovio.pboartist.activitys;

import android.Manifest;
import android.app.AlertDialog;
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
import android.text.TextUtils;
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
import com.zalnovio.pboartist.adapter.LearningResourceNewAdapter;
import com.zalnovio.pboartist.bean.Books;
import com.zalnovio.pboartist.bean.WorkListContentBean;
import com.zalnovio.pboartist.network.BaseResponseBean;
import com.zalnovio.pboartist.network.RequestApi;
import com.zalnovio.pboartist.network.ResponseCallBack;
import com.zalnovio.pboartist.utils.BitmapUtil;
import com.zalnovio.pboartist.utils.CircleLoadingDialogUtil;
import com.zalnovio.pboartist.utils.Glide4Engine;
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
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.http.Header;

/**
 * Reads the Intent extras title, work_id, class_id, edit and tt. Every network call passes the
 * token read in onCreate.
 */
public class WorkListContentActivity extends BaseActivity {
    @BindView(R.id.gv_pics)
    PullToRefreshGridView gvPics;
    @BindView(R.id.tv_titleName)
    TextView tvTitleName;
    @BindView(R.id.img_upload)
    ImageView imgUpload;
    @BindView(R.id.view_mask)
    View viewMask;
    @BindView(R.id.ll_add)
    LinearLayout llAdd;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.tv_edit)
    TextView tvEdit;
    @BindView(R.id.ll_add2)
    LinearLayout llAdd2;
    @BindView(R.id.et_name2)
    EditText etName2;
    @BindView(R.id.txtg)
    TextView txtg;
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;
    @BindView(R.id.txt_tip)
    TextView txtTip;
    /**
     * Page number sent to the server, starting at 1. It is reset to 1 to reload, raised on
     * pull-up, and lowered again when a later page comes back empty.
     */
    int page = 1;
    private LearningResourceNewAdapter adapter;
    /**
     * Server records of all loaded pages. Index i matches books and picList index i, which lets
     * the delete path map a checked grid item to its id.
     */
    private List<WorkListContentBean> listBeans = new ArrayList<>();
    /**
     * Items backing the grid adapter. Their isCheck flags mark the images chosen in selection
     * mode.
     */
    private List<Books> books = new ArrayList<>();
    Uri picUri;
    Bitmap picBitmap = null;
    /**
     * Target file of the last camera capture. onActivityResult queues it only when it is non-null,
     * and cancel and a successful upload set it back to null.
     */
    File file = null;
    /**
     * Full image URLs passed to ShowPicActivity, in the same order as books.
     */
    private List<String> picList = new ArrayList<>();
    private String token = "";
    String picPath;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        contentViewId = R.layout.activity_workcontent_list;
        super.onCreate(savedInstanceState);

        // Token taken from stored preferences and sent with every request this screen makes.
        token = SPreference.getStoreInfo(this).get("token");
        tvTitleName.setText(getIntent().getStringExtra("title"));
        // The adapter is given the books list itself, so later changes to books appear after
        // notifyDataSetChanged.
        adapter = new LearningResourceNewAdapter(this, books);
        gvPics.setAdapter(adapter);
        // Prefills the rename field with the current title.
        etName2.setText(getIntent().getStringExtra("title"));
        //是否展示上传图标
        if (("Y".equals(SPUtils.getInstance().getString("isJS")) || ("Y".equals(SPUtils.getInstance().getString("isTopT")))) && !"-1".equals(getIntent().getStringExtra("edit"))) {
            // Long press enters selection mode: it shows the bottom delete bar and switches the
            // adapter to type 1. This listener is attached only when isJS or isTopT is "Y" and the
            // edit extra is not "-1". When tt is "5", the press is consumed and nothing else
            // happens.
            gvPics.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
                @Override
                public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                    if ("5".equals(getIntent().getStringExtra("tt"))) {
                        return true;
                    }
                    llBottom.setVisibility(View.VISIBLE);
                    adapter.setType(1);
                    return true;
                }
            });
        } else {
            // Users without the role flags, or with edit set to "-1", get no upload, rename or
            // selection controls.
            imgUpload.setVisibility(View.GONE);
            tvEdit.setVisibility(View.GONE);
            txtg.setVisibility(View.GONE);
        }

        // A tt of "5" hides the upload and rename controls even when the role check above passed,
        // matching the guard in the long-press handler.
        if ("5".equals(getIntent().getStringExtra("tt"))) {
            imgUpload.setVisibility(View.GONE);
            tvEdit.setVisibility(View.GONE);
            txtg.setVisibility(View.GONE);
        }
        // Counter of queued images, refreshed whenever files changes size.
        txtTip.setText("已选择(0)张");
        getList();

        gvPics.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<GridView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<GridView> refreshView) {
                // Refreshing is refused while the delete bar is visible, because a reload would
                // rebuild the lists that the checked positions refer to. onRefreshComplete must
                // still be called, or the pull indicator keeps spinning.
                if (llBottom.getVisibility() == View.VISIBLE) {
                    ToastUtil.showToast("请完成当前操作");
                    gvPics.onRefreshComplete();
                    return;
                }
                // Page 1 makes getList clear all three lists before appending, so the grid is
                // replaced rather than extended.
                page = 1;
                getList();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<GridView> refreshView) {
                if (llBottom.getVisibility() == View.VISIBLE) {
                    ToastUtil.showToast("请完成当前操作");
                    gvPics.onRefreshComplete();
                    return;
                }
                // If this page comes back empty, getList lowers page again, so the next pull-up
                // asks for the same page.
                page++;
                getList();
            }
        });

        gvPics.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The viewer receives every loaded URL plus the tapped position. The position is
                // valid because picList and the grid's books are in the same order.
                Intent intent = new Intent(mContext, ShowPicActivity.class);
                intent.putStringArrayListExtra("urls", (ArrayList<String>) picList);
                intent.putExtra("position", position);
                intent.putExtra("collect_type", "6");
                intent.putExtra("x_num", "3");
                intent.putExtra("y_num", "3");
                intent.putExtra("show_down", "1");
                startActivity(intent);
            }
        });
    }

    /**
     * Deletes a single image by grid position, sending the id of listBeans[pos]. On code 0 it
     * removes that position from books and refreshes the grid.
     */
    private void deleteZiliao(final int pos) {
        RequestApi.deleteImg(token, listBeans.get(pos).id, new ResponseCallBack<String>(this) {
            @Override
            public void onObjectResponse(BaseResponseBean<String> bean) {
                super.onObjectResponse(bean);
                if (bean.code == 0) {
                    ToastUtil.showToast("删除成功");
                    books.remove(pos);
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * Requests the given page of the work's content, 30 items at a time. On page 1 the three lists
     * are cleared before appending; later pages append to them. A null list or a non-zero code
     * leaves the lists as they were.
     */
    private void getList() {
        RequestApi.workContent(token, getIntent().getStringExtra("work_id"), page + "", "30", new ResponseCallBack<WorkListContentBean>(this) {
            @Override
            public void onObjectResponse(BaseResponseBean<WorkListContentBean> bean) {
                super.onObjectResponse(bean);
                // The refresh indicator is stopped for every response, before the code is checked,
                // so a failed load still ends the pull animation.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        gvPics.onRefreshComplete();
                    }
                });
                if (bean.code == 0) {
                    if (bean.data.list == null) {
                        return;
                    }
                    // Example: a work has 60 images, so pages 1 and 2 are full. A pull-up then
                    // asks for page 3, gets 0 items, sets page back to 2 and shows a toast.
                    if (bean.data.list.size() == 0 && page > 1) {
                        page--;
                        ToastUtil.showToast("暂无更多资料了");
                        return;
                    }
                    if (page == 1) {
                        books.clear();
                        listBeans.clear();
                        picList.clear();
                    }
                    listBeans.addAll(bean.data.list);
                    List<WorkListContentBean> list = bean.data.list;
                    for (int i = 0; i < list.size(); i++) {

                        // Each record adds one grid item (name, img) and one viewer URL, which
                        // keeps books and picList aligned with listBeans.
                        books.add(new Books(list.get(i).name, list.get(i).img));
                        picList.add(("".equals(SPUtils.getInstance().getString("proxy_ip", "")) ? SPUtils.getInstance().getString("pic_web_url") : "http://" + SPUtils.getInstance().getString("proxy_ip", "") + "/proxy2/" + SPUtils.getInstance().getString("pic_web_url").replace("https://", "").replace("http://", "")) + list.get(i).img);
                    }
                    // The grid is told about the new data on the UI thread, because adapters must
                    // be notified where the view lives.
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
     * One click handler for all bound controls. The add panel (llAdd) and the rename panel
     * (llAdd2) are shown one at a time over a mask. Actions that open them are refused while the
     * delete bar is visible.
     */
    @OnClick({R.id.btn_cancle, R.id.btn_ok, R.id.img_pic, R.id.img_take, R.id.img_upload, R.id.ll_back, R.id.tv_edit, R.id.btn_submit, R.id.view_mask, R.id.txt_cancle, R.id.txt_del})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.img_upload:
                if (llBottom.getVisibility() == View.VISIBLE) {
                    ToastUtil.showToast("请完成当前操作");
                    return;
                }
                // Opens the add panel and hides the rename panel, so only one overlay shows at a
                // time.
                llAdd.setVisibility(View.VISIBLE);
                llAdd2.setVisibility(View.GONE);
                viewMask.setVisibility(View.VISIBLE);
                break;
            case R.id.view_mask:
                // Tapping the mask closes both panels without saving anything.
                llAdd.setVisibility(View.GONE);
                llAdd2.setVisibility(View.GONE);
                viewMask.setVisibility(View.GONE);
                break;
            case R.id.tv_edit:
                if (llBottom.getVisibility() == View.VISIBLE) {
                    ToastUtil.showToast("请完成当前操作");
                    return;
                }
                llAdd.setVisibility(View.GONE);
                llAdd2.setVisibility(View.VISIBLE);
                viewMask.setVisibility(View.VISIBLE);
                break;
            case R.id.btn_ok:
                // Closes the rename panel and sends the new name. The title changes only after the
                // server answers with code 0.
                llAdd.setVisibility(View.GONE);
                llAdd2.setVisibility(View.GONE);
                viewMask.setVisibility(View.GONE);
                editWork();
                break;
            case R.id.txt_cancle:
                // Leaves selection mode: the adapter goes back to type 0 and the delete bar is
                // hidden. The checked flags on books are not reset here.
                adapter.setType(0);
                llBottom.setVisibility(View.GONE);

                break;
            case R.id.txt_del:
                // Collects the ids of checked items, matched by index in listBeans, each followed
                // by a comma. For example, checked positions 0 and 2 with ids 11 and 13 give
                // "11,13,", which is trimmed to "11,13". With nothing checked, it just leaves
                // selection mode.
                String ids = "";
                for (int i = 0; i < books.size(); i++) {
                    if (books.get(i).isCheck) {
                        ids += (listBeans.get(i).id + ",");
                    }
                }
                if (ids.length() > 0) {
                    del(ids.substring(0, ids.length() - 1));
                } else {
                    adapter.setType(0);
                    llBottom.setVisibility(View.GONE);
                }
                break;
            case R.id.btn_cancle:
                // Discards the pending camera file, the typed name and all queued images.
                file = null;
                etName.setText("");
                files.clear();
                break;
            case R.id.btn_submit:
                // With a name typed, images go one per request to the add endpoint, each carrying
                // that name. Without a name, all go in one addAll request. An empty queue only
                // shows a toast.
                if (files.size() > 0) {
                    if (!TextUtils.isEmpty(etName.getText().toString().trim())) {
                        uploadFile(files.size());
                    } else {
                        upload();
                    }
                } else {
                    ToastUtil.showToast("请上传作品");
                }
                break;
            case R.id.img_pic:
                // Read access is checked first, then write access. If either is missing, it is
                // requested and the picker is not opened, so the user must tap again after
                // granting it. quick marks a permanent denial, which offers a jump to the app's
                // settings page.
                if (!XXPermissions.isHasPermission(WorkListContentActivity.this,
                        Manifest.permission.READ_EXTERNAL_STORAGE)) {
                    XXPermissions.with(WorkListContentActivity.this).permission(
                            Manifest.permission.READ_EXTERNAL_STORAGE)
                            .request(new OnPermission() {
                                @Override
                                public void hasPermission(List<String> granted, boolean isAll) {
                                }

                                @Override
                                public void noPermission(List<String> denied, boolean quick) {
                                    if (quick) {

                                        AlertDialog.Builder builder = new AlertDialog.Builder(WorkListContentActivity.this);
                                        builder.setTitle("开启权限引导");
                                        builder.setMessage("读取手机存储为应用必要权限，您之前已永久拒绝，是否需要引导您去手动开启权限");
                                        builder.setPositiveButton("去开启", new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                //跳转到权限页面
                                                XXPermissions.gotoPermissionSettings(WorkListContentActivity.this);
                                            }
                                        });
                                        builder.setNegativeButton("下一次", new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {

                                            }
                                        });
                                        builder.show();
                                    } else {
                                        ToastUtil.showToast("应用未获得该权限,将影响部分功能使用");
                                    }

                                }
                            });


                } else if (!XXPermissions.isHasPermission(WorkListContentActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    XXPermissions.with(WorkListContentActivity.this).permission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                            .request(new OnPermission() {
                                @Override
                                public void hasPermission(List<String> granted, boolean isAll) {
                                }


                                @Override
                                public void noPermission(List<String> denied, boolean quick) {
                                    if (quick) {
                                        AlertDialog.Builder builder = new AlertDialog.Builder(WorkListContentActivity.this);
                                        builder.setTitle("开启权限引导");
                                        builder.setMessage("读取手机存储为应用必要权限，您之前已永久拒绝，是否需要引导您去手动开启权限");
                                        builder.setPositiveButton("去开启", new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                //跳转到权限页面
                                                XXPermissions.gotoPermissionSettings(WorkListContentActivity.this);
                                            }
                                        });
                                        builder.setNegativeButton("下一次", new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {

                                            }
                                        });
                                        builder.show();
                                    } else {
                                        ToastUtil.showToast("应用未获得该权限,将影响部分功能使用");
                                    }
                                }
                            });


                } else {
                    // Opens the gallery picker for JPEG and PNG, with at most 20 images per pick.
                    // The result arrives in onActivityResult under request code 1. Repeated picks
                    // keep adding to files, so the queue can grow past 20.
                    Matisse.from(WorkListContentActivity.this)
                            .choose(MimeType.of(MimeType.JPEG, MimeType.PNG))
                            .theme(R.style.Matisse_Zhihu)
                            .countable(true)
                            .maxSelectable(20)
                            .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                            .thumbnailScale(0.8f)
                            .imageEngine(new Glide4Engine())
                            .forResult(1);


                }
                break;
            case R.id.img_take:
                // Same flow for the camera: granting the permission does not start the camera, so
                // a second tap is needed to reach take_photo.
                if (!XXPermissions.isHasPermission(WorkListContentActivity.this, Manifest.permission.CAMERA)) {
                    XXPermissions.with(WorkListContentActivity.this).permission(Manifest.permission.CAMERA).request(new OnPermission() {
                        @Override
                        public void hasPermission(List<String> granted, boolean isAll) {

                        }

                        @Override
                        public void noPermission(List<String> denied, boolean quick) {
                            if (quick) {
                                AlertDialog.Builder builder = new AlertDialog.Builder(WorkListContentActivity.this);
                                builder.setTitle("开启权限引导");
                                builder.setMessage("相机为应用必要权限，您之前已永久拒绝，是否需要引导您去手动开启权限");
                                builder.setPositiveButton("去开启", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        //跳转到权限页面
                                        XXPermissions.gotoPermissionSettings(WorkListContentActivity.this);
                                    }
                                });
                                builder.setNegativeButton("下一次", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {

                                    }
                                });
                                builder.show();
                            } else {
                                ToastUtil.showToast("应用未获得该权限,将影响部分功能使用");
                            }
                        }
                    });

                } else {
                    take_photo();
                }
                break;
        }
    }

    /**
     * Deletes all comma-joined ids in one request while a progress dialog shows. On code 0 it
     * leaves selection mode and reloads page 1, which rebuilds the grid and the lists that share
     * its indexes.
     */
    private void del(String ids) {
        CircleLoadingDialogUtil.showCircleProgressDialog(this, "删除中");
        RequestApi.deleteImg(token, ids, new ResponseCallBack<String>(this) {
            @Override
            public void onObjectResponse(BaseResponseBean<String> bean) {
                super.onObjectResponse(bean);
                // The dialog is closed for any response that reaches this callback, before the
                // code is checked.
                CircleLoadingDialogUtil.dismissCircleProgressDialog();
                if (bean.code == 0) {
                    ToastUtil.showToast("删除成功");
                    adapter.setType(0);
                    llBottom.setVisibility(View.GONE);
                    page = 1;
                    getList();
                }
            }
        });
    }

    /**
     * Renames the work, using class_id and work_id from the Intent and the trimmed rename field.
     * The remaining arguments are fixed values passed as they are.
     */
    private void editWork() {
        RequestApi.editWork(token, getIntent().getStringExtra("class_id"), getIntent().getStringExtra("work_id"), etName2.getText().toString().trim(), "1", "2", "", "1", new ResponseCallBack<String>(this) {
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
     * 判断手机是否有SD卡。
     *
     * @return 有SD卡返回true，没有返回false。
     */
    public static boolean hasSdcard() {
        String state = Environment.getExternalStorageState();
        // Only MEDIA_MOUNTED counts; storage mounted read-only, or any other state, returns false.
        if (state.equals(Environment.MEDIA_MOUNTED)) {
            return true;
        } else {
            return false;
        }
    }

    //调用系统相机拍照
    public void take_photo() {
        // Builds a capture intent whose output is a JPEG in the root of external storage, named
        // after the current time to the second.
        int currentapiVersion = Build.VERSION.SDK_INT;
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

        if (hasSdcard()) {
            SimpleDateFormat timeStampFormat = new SimpleDateFormat(
                    "yyyy_MM_dd_HH_mm_ss");
            String filename = timeStampFormat.format(new Date());
            file = new File(Environment.getExternalStorageDirectory(),
                    filename + ".jpg");
            // Below Android N a plain file Uri is passed. From N on, passing a file Uri in an
            // intent raises FileUriExposedException, so a MediaStore row with this path is
            // inserted and its content Uri is passed instead.
            if (currentapiVersion < Build.VERSION_CODES.N) {
                // 从文件中创建uri
                Uri uri = Uri.fromFile(file);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
            } else {
                ContentValues contentValues = new ContentValues(1);
                contentValues.put(MediaStore.Images.Media.DATA, file.getAbsolutePath());
                Uri uri = this.getApplication().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);

            }


        }
        // The camera starts even without mounted storage, in which case no output Uri is set. The
        // result is handled under request code 2.
        startActivityForResult(intent, 2);
    }

    /**
     * Uploads the queue recursively from last to first. Call n sends files[n - 1], and each
     * success calls uploadFile(n - 1). For example, uploadFile(3) sends index 2, then 1, then 0,
     * and then reaches n = 0. The n < 1 branch resets the form, clears the queue, updates the
     * counter and reloads page 1. A failure ends the chain, and files stays queued.
     */
    public void uploadFile(final int n) {
        if (n < 1) {
            file = null;
            etName.setText("");
            page = 1;
            files.clear();
            txtTip.setText("已选择(" + files.size() + ")张");
            getList();
            return;
        }

        try {
            AsyncHttpClient client = new AsyncHttpClient();
            RequestParams params = new RequestParams();
            params.put("token", token);
            CircleLoadingDialogUtil.showCircleProgressDialog(WorkListContentActivity.this, "上传中");
            // Each image goes through BitmapUtil.compressImage first. The file at the returned
            // path is deleted once that upload succeeds.
            final File file = new File(BitmapUtil.compressImage(files.get(n - 1).getAbsolutePath()));
            params.put("img", file);
            params.put("name", etName.getText().toString().trim());

            params.put("work_id", getIntent().getStringExtra("work_id"));

            // token, img, name and work_id are sent as one multipart post to the single-add
            // endpoint.
            client.post(Constant.baseUrl + "/app.php?c=StudioWorkContent&a=add", params, new AsyncHttpResponseHandler() {
                @Override
                public void onSuccess(int i, Header[] headers, byte[] bytes) {
                    CircleLoadingDialogUtil.dismissCircleProgressDialog();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Runs on the UI thread, because the next step, or the final reset,
                            // touches views.
                            file.delete();
                            uploadFile(n - 1);
                            // n == 1 marks the last file, so the success toast shows once. It
                            // comes after the recursive call, which by then has already reset the
                            // form and started the reload.
                            if (n == 1) {
                                ToastUtil.showToast("上传成功");
                            }
                        }
                    });
                }

                @Override
                public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {
                    // The loading dialog is closed and a failure toast shown; no further uploads
                    // follow.
                    CircleLoadingDialogUtil.dismissCircleProgressDialog();
                    ToastUtil.showToast("上传失败");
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
        } catch (Exception e) {
            CircleLoadingDialogUtil.dismissCircleProgressDialog();
            ToastUtil.showToast("上传失败");
        }
    }

    /**
     * Sends all queued images in one request, named img[0], img[1] and so on, with a timeout of
     * 1000 * 60 ms (60 s). Every file is compressed before the request is built, so the
     * compression loop runs on the calling thread.
     */
    public void upload() {
        try {
            AsyncHttpClient client = new AsyncHttpClient();
            RequestParams params = new RequestParams();
            params.put("token", token);
            client.setTimeout(1000 * 60);
            CircleLoadingDialogUtil.showCircleProgressDialog(WorkListContentActivity.this, "上传中");

            final List<File> compressed;
            compressed = new ArrayList<>();
            for (File file : files) {
                compressed.add(new File(BitmapUtil.compressImage(file.getAbsolutePath())));

            }

            for (int i = 0; i < compressed.size(); i++) {
                params.put("img[" + i + "]", compressed.get(i));
            }

            params.put("work_id", getIntent().getStringExtra("work_id"));

            client.post(Constant.baseUrl + "/app.php?c=StudioWorkContent&a=addAll", params, new AsyncHttpResponseHandler() {
                @Override
                public void onSuccess(int i, Header[] headers, byte[] bytes) {
                    CircleLoadingDialogUtil.dismissCircleProgressDialog();
                    // The form reset, counter update and page-1 reload are posted to the UI thread
                    // because they touch views. The compressed files are deleted right after that
                    // work is posted.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            file = null;
                            etName.setText("");
                            page = 1;
                            files.clear();
                            txtTip.setText("已选择(" + files.size() + ")张");
                            getList();
                        }
                    });
                    for (int j = 0; j < compressed.size(); j++) {
                        compressed.get(j).delete();
                    }

                    ToastUtil.showToast("上传成功");
                }

                @Override
                public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {
                    // The queue and the name field are kept, so the user can press submit again.
                    CircleLoadingDialogUtil.dismissCircleProgressDialog();
                    ToastUtil.showToast("上传失败");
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
        } catch (Exception e) {
            // An exception while compressing or building the parameters lands here, and nothing is
            // sent.
            CircleLoadingDialogUtil.dismissCircleProgressDialog();
            ToastUtil.showToast("上传失败");
        }
    }

    private List<File> files = new ArrayList<>();

    /**
     * 获取图库或拍照图片回调
     *
     * @param requestCode  请求码
     * @param resultCode   结果码
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Adds picked or captured images to files and refreshes the counter. A cancelled result
        // changes nothing.
        super.onActivityResult(requestCode, resultCode, intent);
        if (resultCode == RESULT_OK) {

            if (requestCode == 1) {
                List<Uri> result = Matisse.obtainResult(intent);
                for (int i = 0; i < result.size(); i++) {


                    // Each gallery Uri is turned into a file path through getRealFilePath.
                    files.add(new File(getRealFilePath(this, result.get(i))));

                }
            } else if (requestCode == 2 && resultCode == RESULT_OK && file != null) {
                // The captured image is read back from the file chosen in take_photo. If decoding
                // throws an IOException, the file is not queued.
                picUri = Uri.fromFile(file);
                try {

                    picBitmap = UriToBitmap.getBitmapFormUri(this, picUri);
                    files.add(file);


                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            // Updates the counter text with the new queue size after either source.
            txtTip.setText("已选择(" + files.size() + ")张");
        }
    }

    /**
     * 根据文件路径获取图片的Uri
     */
    public static Uri getImageContentUri(Context curContext, File imageFile) {
        String filePath = imageFile.getAbsolutePath();

        Cursor cursor = curContext.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new String[]{MediaStore.Images.Media._ID}, MediaStore.Images.Media.DATA + "=? ",
                new String[]{filePath}, null);
        if (cursor != null && cursor.moveToFirst()) {
            int id = cursor.getInt(cursor.getColumnIndex(MediaStore.MediaColumns._ID));
            cursor.close();
            Uri baseUri = Uri.parse("content://media/external/images/media");
            return Uri.withAppendedPath(baseUri, "" + id);
        } else {
            if (cursor != null) {
                cursor.close();
            }
            // When no row matches, one is inserted for an existing file and the Uri from that
            // insert is returned. A missing file returns null.
            if (imageFile.exists()) {
                ContentValues values = new ContentValues();
                values.put(MediaStore.Images.Media.DATA, filePath);
                return curContext.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            } else {
                return null;
            }
        }
    }

    /**
     * 从Uri获取图片的路径
     */
    public static String getRealFilePath(Context context, Uri uri) {
        // A Uri with no scheme or the file scheme yields its path directly. A content Uri yields
        // the DATA column of its first row. Any other scheme, an empty cursor or a missing column
        // returns null.
        if (null == uri) return null;
        final String scheme = uri.getScheme();
        String data = null;
        if (scheme == null)
            data = uri.getPath();
        else if (ContentResolver.SCHEME_FILE.equals(scheme)) {
            data = uri.getPath();
        } else if (ContentResolver.SCHEME_CONTENT.equals(scheme)) {
            Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.Images.ImageColumns.DATA}, null, null, null);
            if (null != cursor) {
                if (cursor.moveToFirst()) {
                    int index = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
                    if (index > -1) {
                        data = cursor.getString(index);
                    }
                }
                // The cursor is closed whether or not it had a row, once the path has been read.
                cursor.close();
            }
        }
        return data;
    }
}
