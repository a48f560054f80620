/*
 * Shows a paged grid of one student's videos in one category, lets the owning student upload a new
 * video with a cover, delete checked videos, and rename the category. getList fills listBeans,
 * books and picList from the same server page, so grid positions index all three alike, and clicks
 * and deletions use that index. An upload needs the cover and the video picked first through
 * onActivityResult. Videos over 20 MB go through compressFile on a worker thread, then the handler
 * on the main thread, then uploadFile. Every other upload goes straight to uploadFile with
 * compressedPath set to the original path. A successful upload or delete resets page to 1 and
 * reloads the grid, and while the bottom selection bar is visible, refreshes and the upload and
 * edit panels are refused.
 */
package com.zalnovio.pboartist.activitys;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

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
import com.zalnovio.pboartist.utils.SPreference;
import com.zalnovio.pboartist.utils.ToastUtil;
import com.zalnovio.pboartist.utils.picutil.UriToBitmap;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;
import com.iceteck.silicompressorr.SiliCompressor;
import com.tandong.sa.loopj.AsyncHttpClient;
import com.tandong.sa.loopj.AsyncHttpResponseHandler;
import com.tandong.sa.loopj.RequestParams;

import java.io.File;
import java.io.IOException;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;

public class StudentVideoWorkListContentActivity extends BaseActivity {
    /**
     * 1-based page number sent to getStudentVideoList; pull-down resets it to 1, pull-up adds one,
     * and an empty later page takes it back by one.
     */
    int page = 1;//页碼
    @BindView(R.id.gv_pics)
    PullToRefreshGridView gvPics;

    private String token = "";
    /**
     * Server beans in display order; index i here matches index i in books, so item clicks and the
     * delete selection read video, title, img and id by grid position.
     */
    private List<WorkListContentBean> listBeans = new ArrayList<>();
    /**
     * Display items given to the adapter at construction; it is cleared and refilled in place,
     * never replaced, so the adapter keeps seeing the same list.
     */
    private List<Books> books = new ArrayList<>();

    private LearningResourceNewAdapter adapter;
    @BindView(R.id.img_upload)
    ImageView imgUpload;
    @BindView(R.id.tv_titleName)
    TextView tvTitleName;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.iv_fmPic)
    ImageView ivFmPic;
    @BindView(R.id.ll_addFMPic)
    LinearLayout llAddFMPic;
    @BindView(R.id.txt_file_name)
    TextView txtFileName;
    @BindView(R.id.ll_addFile)
    LinearLayout llAddFile;
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;
    @BindView(R.id.tv_edit)
    TextView tvEdit;
    @BindView(R.id.ll_add2)
    LinearLayout llAdd2;

    @BindView(R.id.et_name2)
    EditText etName2;
    @BindView(R.id.ll_add)
    LinearLayout llAdd;
    @BindView(R.id.view_mask)
    View viewMask;
    @BindView(R.id.txtg)
    TextView txtg;

    /**
     * Decoded cover preview shown in ivFmPic; the upload itself sends the file at picPath, not
     * this bitmap.
     */
    Bitmap picBitmap = null;
    File file = null;
    /**
     * Overwritten in onCreate by the student_id extra and compared with the stored uid to decide
     * whether editing controls appear.
     */
    private String student_id = "1";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Set before super.onCreate because the bound views are used right after that call.
        contentViewId = R.layout.activity_video_workcontent_list;
        super.onCreate(savedInstanceState);
        token = SPreference.getStoreInfo(this).get("token");
        tvTitleName.setText(getIntent().getStringExtra("title"));
        student_id = getIntent().getStringExtra("student_id");
        adapter = new LearningResourceNewAdapter(this, books);
        gvPics.setAdapter(adapter);
        etName2.setText(getIntent().getStringExtra("title"));

        // Only a viewer whose stored uid equals the student_id extra keeps the upload, edit and
        // long-press delete controls; anyone else gets a read-only grid.
        if (!student_id.equals(SPUtils.getInstance().getString("uid"))) {
            imgUpload.setVisibility(View.GONE);
            tvEdit.setVisibility(View.GONE);
            txtg.setVisibility(View.GONE);
        } else {
            // Long press enters selection mode: the bottom bar shows and the adapter switches to
            // type 1, and txt_del later reads the isCheck flags from books; returning true
            // consumes the press so the item click does not also open the detail screen.
            gvPics.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
                @Override
                public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                    llBottom.setVisibility(View.VISIBLE);
                    ToastUtil.showToast("暂时只支持单个删除");

                    adapter.setType(1);
                    return true;
                }
            });
        }

        // First load uses page 1.
        getList();
        gvPics.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<GridView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<GridView> refreshView) {
                // While the bottom bar is visible a reload would clear books and lose the checked
                // flags, so the refresh is refused and the spinner stopped at once.
                if(llBottom.getVisibility()==View.VISIBLE){
                    ToastUtil.showToast("请完成当前操作");
                    gvPics.onRefreshComplete();
                }else{
                    page = 1;
                    getList();
                }

            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<GridView> refreshView) {
                if(llBottom.getVisibility()==View.VISIBLE){
                    ToastUtil.showToast("请完成当前操作");
                    gvPics.onRefreshComplete();
                }else {
                    // For example page 2 becomes 3; if page 3 comes back empty, getList sets it
                    // back to 2 so the next pull-up asks for 3 again.
                    page++;
                    getList();
                }
            }
        });

        gvPics.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The clicked position indexes listBeans directly, which holds the same order as
                // the adapter's books.
                Intent intent = new Intent(StudentVideoWorkListContentActivity.this, StudentVideoDetailActivity.class);
                intent.putExtra("url", listBeans.get(position).video);
                intent.putExtra("title", listBeans.get(position).title);
                intent.putExtra("fm", listBeans.get(position).img);
                startActivity(intent);
            }
        });
    }

    /**
     * Deletes one entry by its listBeans id through deleteImg, and on code 0 removes the display
     * item at the same position and refreshes the grid.
     */
    private void deleteZiliao(final int pos) {
        RequestApi.deleteImg(token, listBeans.get(pos).id, new
                ResponseCallBack<String>(this) {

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


    private void getList() {
        // Requests 30 items per page for the category given by the cat_id extra.
        RequestApi.getStudentVideoList(student_id, getIntent().getStringExtra("cat_id"), page + "", "30", new
                ResponseCallBack<WorkListContentBean>(this) {

                    @Override
                    public void onObjectResponse(BaseResponseBean<WorkListContentBean> result) {
                        super.onObjectResponse(result);
                        // Posted before the code check, so the pull spinner stops on any response
                        // that reaches this callback, success or not.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                gvPics.onRefreshComplete();
                            }
                        });
                        if (result.code == 0) {
                            // A null list leaves the grid as it was.
                            if (result.data.list == null) {
                                return;
                            }
                            // For example page 4 returning nothing restores page to 3 and tells
                            // the user there is no more; an empty page 1 falls through and simply
                            // empties the grid.
                            if (result.data.list.size() == 0 && page > 1) {
                                page--;
                                ToastUtil.showToast("暂无更多资料了");
                                return;
                            }
                            // Page 1 replaces all three parallel lists; later pages append to
                            // them.
                            if (page == 1) {
                                books.clear();
                                listBeans.clear();
                                picList.clear();
                            }
                            listBeans.addAll(result.data.list);
                            List<WorkListContentBean> list = result.data.list;
                            for (int i = 0; i < list.size(); i++) {
                                // Each cover URL is Constant.baseUrl followed by the bean's
                                // relative img path, so an img of "/up/a.jpg" becomes baseUrl +
                                // "/up/a.jpg".
                                books.add(new Books(list.get(i).title, Constant
                                        .baseUrl + list.get(i).img));
                                picList.add(Constant
                                        .baseUrl + list.get(i).img);
                            }
                            // The adapter is notified on the UI thread after books has been
                            // changed.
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
     * Request codes passed to startActivityForResult so onActivityResult can tell the video pick
     * from the cover pick.
     */
    protected static final int CHOOSE_FILE = 0;//file文件选择标记

    protected static final int CHOOSE_IMG = 1;//图片选择标记
    /**
     * Picked video URI and its resolved file path; both are cleared by btn_cancle and after a
     * successful upload.
     */
    Uri fileUri;
    String filePath;
    /**
     * Picked cover URI and its resolved path, which uploadFile compresses and sends.
     */
    Uri picUri;
    String picPath;

    @OnClick({R.id.ll_back, R.id.ll_addFMPic, R.id.ll_addFile, R.id.img_upload, R.id.btn_cancle
            , R.id.txt_del, R.id.txt_cancle, R.id.tv_edit, R.id.btn_ok, R.id.btn_submit, R.id.view_mask})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Tapping the mask closes both the upload and rename panels without sending anything.
            case R.id.view_mask:
                llAdd.setVisibility(View.GONE);
                llAdd2.setVisibility(View.GONE);
                viewMask.setVisibility(View.GONE);
                break;
            case R.id.txt_del:
                // Builds a comma-joined id list from checked rows: rows 0 and 2 with ids 11 and 15
                // give "11,15," and the trailing comma is cut to "11,15"; with nothing checked,
                // selection mode simply ends.
                String ids = "";
                for (int i = 0; i < books.size(); i++) {
                    if (books.get(i).isCheck) {
                        ids += listBeans.get(i).id + ",";
                    }
                }
                if (ids.length() > 0) {
                    ids = ids.substring(0, (ids.length() - 1));
                    del(ids);
                } else {
                    adapter.setType(0);
                    llBottom.setVisibility(View.GONE);
                }
                break;
            case R.id.txt_cancle:
                adapter.setType(0);
                llBottom.setVisibility(View.GONE);
                break;
            case R.id.ll_back:
                finish();
                break;
            case R.id.img_upload:
                // Opening the upload panel is refused while selection mode is active.
                if(llBottom.getVisibility()==View.VISIBLE){
                    ToastUtil.showToast("请完成当前操作");
                    return;
                }
                llAdd.setVisibility(View.VISIBLE);
                llAdd2.setVisibility(View.GONE);
                viewMask.setVisibility(View.VISIBLE);
                break;

            case R.id.ll_addFMPic:
                //选择FM照片
                Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                //FileType 是文件类型，jpg，txt，image/jpeg text/plain
                intent.setType("image/*");
                startActivityForResult(intent, CHOOSE_IMG);
                break;

            case R.id.ll_addFile:
                //选择文件
                Intent intent2 = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                //FileType 是文件类型，jpg，txt，image/jpeg text/plain
                intent2.setType("video/*");
                startActivityForResult(intent2, CHOOSE_FILE);
                break;
            // Opens the rename panel, prefilled in onCreate with the title extra, unless selection
            // mode is active.
            case R.id.tv_edit:
                if(llBottom.getVisibility()==View.VISIBLE){
                    ToastUtil.showToast("请完成当前操作");
                    return;
                }
                llAdd.setVisibility(View.GONE);
                llAdd2.setVisibility(View.VISIBLE);
                viewMask.setVisibility(View.VISIBLE);
                break;
            // Closes the panels before the rename request so the screen is usable while it runs.
            case R.id.btn_ok:
                llAdd.setVisibility(View.GONE);
                llAdd2.setVisibility(View.GONE);
                viewMask.setVisibility(View.GONE);
                editWork();
                break;
            case R.id.btn_submit:
                //上传
                if (picUri == null) {
                    ToastUtil.showToast("请上传视频封面");
                    return;
                }
                if (fileUri == null || TextUtils.isEmpty(filePath)) {
                    ToastUtil.showToast("请上传视频");
                    return;
                }
                //超过20M先压缩再上传
                Log.d("dfsdf", new File(filePath).length() + "");
                // Integer division gives whole megabytes, so 25,165,824 bytes is 24 and gets
                // compressed, while a file just under 21 MB rounds down to 20 and is sent as is.
                if ((new File(filePath).length() / 1024 / 1024) > 20) {
                    compressFile();
                } else {
                    // uploadFile always sends compressedPath, so the original path must be copied
                    // here when no compression runs.
                    compressedPath = filePath;
                    uploadFile();
                }
                break;
            case R.id.btn_cancle:
                // Returns the upload form to its empty state with the placeholder cover and
                // default file label.
                etName.setText("");
                picUri = null;
                picPath = "";
                ivFmPic.setImageResource(R.drawable.pic_upload_icon);
                fileUri = null;
                filePath = "";
                txtFileName.setText("视频文件");
                break;
        }
    }

    /**
     * Path of the file actually sent as "video"; it holds either the original path or the
     * compressor's output, and the handler treats an empty value as a failed compression.
     */
    String compressedPath = "";

    private void compressFile() {

        // This dialog stays up through compression; uploadFile dismisses it before showing its own
        // upload dialog.
        CircleLoadingDialogUtil.showCircleProgressDialog(StudentVideoWorkListContentActivity.this, "视频压缩中");
        // SiliCompressor runs off the main thread, writing into the public Pictures directory; its
        // output path is handed back through the handler so the upload starts on the main thread.
        new Thread() {
            @Override
            public void run() {
                super.run();
                try {
                    compressedPath =
                            SiliCompressor.with(StudentVideoWorkListContentActivity.this).compressVideo(filePath,
                                    Environment.getExternalStoragePublicDirectory(Environment
                                            .DIRECTORY_PICTURES).getPath());
                    handler.sendEmptyMessage(0);
                } catch (URISyntaxException e) {
                    e.printStackTrace();
                }
            }
        }.start();

    }

    /**
     * Created while the activity is constructed on the main thread, so handleMessage runs there;
     * the message's what value is ignored.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // An empty compressedPath means compression produced no file, so nothing is uploaded.
            if (compressedPath.equals("")) {
                ToastUtil.showToast("压缩失败");
            } else {
                uploadFile();
            }

        }
    };

    private void del(String id) {
        // The dialog covers the request and is dismissed on any response.
        CircleLoadingDialogUtil.showCircleProgressDialog(StudentVideoWorkListContentActivity.this, "删除中");
        RequestApi.delStudioStudentDataVideo(token, id, new
                ResponseCallBack<String>(this) {

                    @Override
                    public void onObjectResponse(BaseResponseBean<String> bean) {
                        super.onObjectResponse(bean);
                        CircleLoadingDialogUtil.dismissCircleProgressDialog();

                        // On success selection mode ends and page 1 is reloaded, since removed
                        // rows shift every later index in the parallel lists.
                        if (bean.code == 0) {
                            ToastUtil.showToast("删除成功");
                            adapter.setType(0);
                            llBottom.setVisibility(View.GONE);
                            page=1;
                            getList();
                        }
                    }
                });
    }

    //编辑
    private void editWork() {
        // Renames the category given by the cat_id extra to the trimmed rename text; the title bar
        // changes only when the server returns code 0.
        RequestApi.editStudioStudentDataVideoCat(token, getIntent().getStringExtra("cat_id"), etName2.getText()
                .toString().trim(), new ResponseCallBack<String>(this) {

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


    //图片地址列表
    private List<String> picList = new ArrayList<>();
    private List<File> files = new ArrayList<>();

    public void uploadFile() {

        // Closes the compression dialog if one is showing, then opens the upload dialog below.
        CircleLoadingDialogUtil.dismissCircleProgressDialog();
        try {
            AsyncHttpClient mAsyncHttpClient = new AsyncHttpClient();
            RequestParams params = new RequestParams();
            params.put("token", token);
            CircleLoadingDialogUtil.showCircleProgressDialog(StudentVideoWorkListContentActivity.this, "上传中");

            // The cover goes up as "img" after BitmapUtil.compressImage processes picPath; the
            // video goes up as "video" from compressedPath.
            params.put("img", new File(BitmapUtil.compressImage(picPath)));
            params.put("video", new File(compressedPath));
            params.put("title", etName.getText().toString());
            params.put("cat_id", getIntent().getStringExtra("cat_id"));

            //设置网络请求超时时间10分钟
            mAsyncHttpClient.setTimeout(1000 * 60 * 10);
            // Posts to app.php on Constant.baseUrl with c=StudioStudentDataVideo and a=add.
            String url = Constant.baseUrl +
                    "/app.php?c=" + "StudioStudentDataVideo" + "&" + "a=" + "add";
            mAsyncHttpClient.post(url, params, new AsyncHttpResponseHandler() {
                @Override
                public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                    CircleLoadingDialogUtil.dismissCircleProgressDialog();
                    StudentVideoWorkListContentActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtil.showToast("上传成功");
                            page = 1;
                            etName.setText("");
                            picUri = null;
                            picPath = "";
                            ivFmPic.setImageResource(R.drawable.pic_upload_icon);
                            fileUri = null;
                            filePath = "";
                            txtFileName.setText("视频文件");
                            getList();

                        }
                    });

                }

                @Override
                public void onFailure(int statusCode, Header[] headers, byte[] responseBody,
                                      Throwable error) {
                    // Failure only closes the dialog and shows a toast; the picked cover and video
                    // stay selected so the user can submit again.
                    CircleLoadingDialogUtil.dismissCircleProgressDialog();
                    ToastUtil.showToast("上传失败");
                }

                // Progress and retry callbacks only delegate to the base handler.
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


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks are ignored, so an earlier selection stays in place.
        if (resultCode == RESULT_OK) {
            if (requestCode == CHOOSE_FILE) { //文件选择
                fileUri = data.getData();
                // When the path cannot be resolved, fileUri is still kept but the label stays
                // unchanged, and btn_submit then rejects the empty filePath.
                filePath = getRealFilePath(mContext, fileUri);
                if (!TextUtils.isEmpty(filePath)) {
                    txtFileName.setText("视频" + (new File(filePath).getName()));
                    Toast.makeText(mContext, "已经获取到文件", Toast.LENGTH_SHORT).show();
                }
            }
            if (requestCode == CHOOSE_IMG) { //图片选择
                picUri = data.getData();
                picPath = getRealFilePath(mContext, picUri);
                try {
                    // The preview bitmap is decoded from the URI, while picPath is kept separately
                    // for the upload; a decode IOException leaves the preview unchanged.
                    picBitmap = UriToBitmap.getBitmapFormUri(this, picUri);
                    ivFmPic.setImageBitmap(picBitmap);

                } catch (IOException e) {
                    e.printStackTrace();
                }

            }
        }
    }


    /**
     * 根据文件路径返回ContentUri
     *
     * @param context
     * @param imageFile
     * @return
     */
    public static Uri getImageContentUri(Context context, File imageFile) {
        String filePath = imageFile.getAbsolutePath();
        Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media._ID}, MediaStore.Images.Media.DATA + "=? ",
                new String[]{filePath}, null);
        // The cursor is closed on both branches before returning.
        if (cursor != null && cursor.moveToFirst()) {
            int id = cursor.getInt(cursor.getColumnIndex(MediaStore.MediaColumns._ID));
            cursor.close();
            Uri baseUri = Uri.parse("content://media/external/images/media");
            return Uri.withAppendedPath(baseUri, "" + id);
        } else {
            if (cursor != null) {
                cursor.close();
            }
            if (imageFile.exists()) {
                ContentValues values = new ContentValues();
                values.put(MediaStore.Images.Media.DATA, filePath);
                return context.getContentResolver().insert(
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            } else {
                return null;
            }
        }
    }

    /**
     * Resolves a picked URI to a filesystem path: a missing scheme or the file scheme uses the URI
     * path, the content scheme reads the DATA column of the first row, and any other scheme or a
     * null URI gives null.
     */
    public static String getRealFilePath(Context context, Uri uri) {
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
                    // A DATA column missing from the result makes getColumnIndex return -1, which
                    // leaves the path null.
                    if (index > -1) {
                        data = cursor.getString(index);
                    }
                }
                cursor.close();
            }
        }
        return data;
    }
}
