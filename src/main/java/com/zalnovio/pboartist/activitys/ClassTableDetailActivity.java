/*
 * Shows one class-table course from the "bean" extra and lets permitted users delete it or edit it
 * and send the changes back. It holds three lists, each bound to a grid adapter: library images,
 * local course photos and videos. getDetail fills them from the server at creation, and picker
 * results append to them through onActivityResult. The edit button's tag switches between view
 * mode ("0") and edit mode ("1"): setListener turns on pickers and editing, and cancleListener
 * restores the read-only listeners. change() reads all three lists and the form fields into one
 * multipart edit request.
 */
package com.zalnovio.pboartist.activitys;

import android.Manifest;
import android.app.AlertDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.SPUtils;
import com.zalnovio.pboartist.BaseActivity;
import com.zalnovio.pboartist.Constant;
import com.zalnovio.pboartist.R;
import com.zalnovio.pboartist.adapter.GridViewAddImgesAdpter;
import com.zalnovio.pboartist.adapter.GridViewAddImgesAdpter2;
import com.zalnovio.pboartist.adapter.VideoAddImgesAdpter;
import com.zalnovio.pboartist.bean.ClassTableBean;
import com.zalnovio.pboartist.bean.SelectBean;
import com.zalnovio.pboartist.utils.CheckUtil;
import com.zalnovio.pboartist.utils.CircleLoadingDialogUtil;
import com.zalnovio.pboartist.utils.Glide4Engine;
import com.zalnovio.pboartist.utils.ImageCompress;
import com.zalnovio.pboartist.utils.MyEditText;
import com.zalnovio.pboartist.utils.SPreference;
import com.zalnovio.pboartist.utils.ToastUtil;
import com.tandong.sa.loopj.AsyncHttpClient;
import com.tandong.sa.loopj.AsyncHttpResponseHandler;
import com.tandong.sa.loopj.RequestParams;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A successful edit or delete returns RESULT_OK to the caller with the starting intent and then
 * finishes the screen.
 */
public class ClassTableDetailActivity extends BaseActivity {


    /**
     * Request codes for onActivityResult: 0 is the Matisse album pick and 1 is the camera capture.
     * Codes 7 (videos) and 9 (library images) are written as literals further down.
     */
    private final int CHOOSE_PICTURE = 0;
    private final int TAKE_PICTURE = 1;
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.ll_add)
    LinearLayout llAdd;
    @BindView(R.id.et_class_name)
    EditText etClassName;
    @BindView(R.id.et_class_time)
    TextView etClassTime;
    @BindView(R.id.et_class_time2)
    TextView etClassTime2;
    @BindView(R.id.et_class_remark)
    MyEditText etClassRemark;
    @BindView(R.id.img_tip)
    ImageView imgTip;
    @BindView(R.id.pub_gridview)
    GridView pubGridview;
    @BindView(R.id.pub_gridview_bd)
    GridView pubGridviewBd;
    @BindView(R.id.btn_cancle)
    Button btnCancle;
    @BindView(R.id.btn_ok)
    Button btnOk;
    @BindView(R.id.add_video)
    LinearLayout addVideo;
    @BindView(R.id.pub_gridview_video)
    GridView pubGridviewVideo;
    /**
     * The first adapter lists library images from datas in pubGridview, and the second lists
     * course photos from datasbd in pubGridviewBd.
     */
    private GridViewAddImgesAdpter gridViewAddImgesAdpter;
    private GridViewAddImgesAdpter2 gridViewAddImgesAdpterbd;
    private VideoAddImgesAdpter videoAddImgesAdpter;
    /**
     * Library images as maps with one "path" key. Server entries are stored as received. Entries
     * picked in this session get the literal suffix "news", which is stripped before viewing or
     * sending.
     */
    private List<Map<String, Object>> datas;
    /**
     * Course photos as maps with one "path" key. Server entries carry the pic_web_url prefix, and
     * new ones hold local file paths made by ImageCompress.savePhoto.
     */
    private List<Map<String, Object>> datasbd;
    private List<String> newFilesPath = new ArrayList<>();
    /**
     * Holds only the local files added in this session. change() uploads exactly these as img[i];
     * photos already on the server are not sent again.
     */
    private List<String> newFilesPathbd = new ArrayList<>();
    /**
     * Selected videos, loaded from the server or picked in SelectVideoActivity. change() joins
     * their ids with commas into video_id.
     */
    private List<SelectBean> videoList = new ArrayList<>();
    /**
     * The course being shown, read from the intent's "bean" bundle. Its id keys the detail, edit
     * and delete requests.
     */
    private ClassTableBean bean;
    /**
     * Static, so it outlives this instance. useCamera stores the camera output URI here and the
     * TAKE_PICTURE result reads it back.
     */
    protected static Uri tempUri;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The layout id is assigned before super.onCreate, and the bound views such as txtTitle
        // are used right after it returns.
        contentViewId = R.layout.activity_add_table_class;
        super.onCreate(savedInstanceState);
        // The caller must put a ClassTableBean under "bean" inside a bundle extra that is also
        // named "bean".
        Bundle bundle = getIntent().getBundleExtra("bean");
        bean = (ClassTableBean) bundle.get("bean");
        txtTitle.setText("课程详情");
        // The screen opens in view mode, so name and remark cannot take focus. The "0" tag on
        // btnOk is what onViewClicked checks to enter edit mode.
        etClassName.setFocusable(false);
        etClassRemark.setFocusable(false);
        btnOk.setText("编辑");
        btnOk.setTag("0");
        imgTip.setVisibility(View.GONE);
        initView();
        datas = new ArrayList<>();
        // Show mode 0 on every adapter means view mode; setListener switches them to 1 and
        // cancleListener back to 0.
        gridViewAddImgesAdpter = new GridViewAddImgesAdpter(datas, this, newFilesPath);
        gridViewAddImgesAdpter.setArticle_id(bean.id);
        gridViewAddImgesAdpter.setType(1);
        gridViewAddImgesAdpter.setShow(0);
        // Pads keep the layout's column count, and other devices use three columns in both image
        // grids.
        if (!CheckUtil.isPad(this)) {
            pubGridview.setNumColumns(3);
            pubGridviewBd.setNumColumns(3);
        }
        pubGridview.setAdapter(gridViewAddImgesAdpter);
        videoAddImgesAdpter = new VideoAddImgesAdpter(videoList, this);
        pubGridviewVideo.setAdapter(videoAddImgesAdpter);
        etClassName.setBackground(getResources().getDrawable(R.drawable.et_bg2));
        etClassRemark.setBackground(getResources().getDrawable(R.drawable.et_bg2));
        llAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteClass();
            }
        });
        // Edit and delete are shown only when the stored flag isJS or isXZ equals "Y". Any other
        // value, including a missing one, hides both buttons, so the screen stays read-only.
        if ("Y".equals(SPUtils.getInstance().getString("isJS")) || "Y".equals(SPUtils.getInstance().getString("isXZ"))) {
            llAdd.setVisibility(View.VISIBLE);
            btnOk.setVisibility(View.VISIBLE);
        } else {
            llAdd.setVisibility(View.GONE);
            btnOk.setVisibility(View.GONE);
        }
        datasbd = new ArrayList<>();
        gridViewAddImgesAdpterbd = new GridViewAddImgesAdpter2(datasbd, this, newFilesPathbd);
        gridViewAddImgesAdpterbd.setArticle_id(bean.id);
        gridViewAddImgesAdpterbd.setShow(0);
        pubGridviewBd.setAdapter(gridViewAddImgesAdpterbd);
        // In view mode, tapping an image opens ShowPicActivity over the whole list, starting at
        // the tapped index, with the "news" marker stripped from every path. A position at or past
        // the end of datas does nothing here.
        gridViewAddImgesAdpter.setClickListener(new GridViewAddImgesAdpter.OnClickListener() {
            @Override
            public void Click(int position) {
                if (position < datas.size()) {
                    ArrayList<String> pathList = new ArrayList<>();
                    for (int i = 0; i < datas.size(); i++) {
                        pathList.add(datas.get(i).get("path").toString().replace("news", ""));
                        Log.d("dsafsdff", datas.get(i).get("path").toString().replace("news", ""));
                    }
                    // Each of the four image-view handlers clears Constant.pageFlag and passes
                    // collect_type "8" and editable "N" to the viewer.
                    Constant.pageFlag = "";
                    Intent intent = new Intent(ClassTableDetailActivity.this, ShowPicActivity.class);
                    intent.putStringArrayListExtra("urls", pathList);
                    intent.putExtra("position", position);
                    intent.putExtra("collect_type", "8");
                    intent.putExtra("editable", "N");
                    startActivity(intent);
                }
            }
        });
        // Same viewer hand-off for the course-photo grid, built from datasbd.
        gridViewAddImgesAdpterbd.setClickListener(new GridViewAddImgesAdpter2.OnClickListener() {
            @Override
            public void Click(int position) {
                if (position < datasbd.size()) {
                    ArrayList<String> pathList = new ArrayList<>();
                    for (int i = 0; i < datasbd.size(); i++) {
                        pathList.add(datasbd.get(i).get("path").toString().replace("news", ""));
                    }
                    Constant.pageFlag = "";
                    Intent intent = new Intent(ClassTableDetailActivity.this, ShowPicActivity.class);
                    intent.putStringArrayListExtra("urls", pathList);
                    intent.putExtra("position", position);
                    intent.putExtra("collect_type", "8");
                    intent.putExtra("editable", "N");
                    startActivity(intent);
                }
            }
        });
        // In view mode, tapping the unfocusable remark field shows its full text in a dialog.
        // cancleListener installs the same handler again.
        etClassRemark.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog.Builder builder = new AlertDialog.Builder(ClassTableDetailActivity.this);
                builder.setTitle("课程重点");
                builder.setMessage(etClassRemark.getText().toString());
                builder.setNegativeButton("确定", null);
                AlertDialog dialog = builder.create();
                dialog.show();
            }
        });
        // Runs after every adapter is attached to its list, because the response handler adds to
        // those lists and notifies the adapters.
        getDetail();
    }

    /**
     * Fills the form from the bean. course_time is split on "-", so "08:00-09:30" gives "08:00"
     * and "09:30" for the two time views.
     */
    private void initView() {
        etClassName.setText(bean.course_name);
        etClassRemark.setText(bean.remark);
        if (bean.course_time != null && !"".equals(bean.course_time)) {
            etClassTime.setText(bean.course_time.split("-")[0]);
            etClassTime2.setText(bean.course_time.split("-")[1]);
        }
    }

    /**
     * Asks for confirmation, then posts id, token and the stored class_id_add to Course/del. On
     * code 0 it returns RESULT_OK and finishes; any other code or a network failure shows a toast,
     * and malformed JSON is only logged.
     */
    private void deleteClass() {
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("删除提示");
        builder.setMessage("确定此节课程吗?");
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.setPositiveButton("确定删除", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The dialog is dismissed right after the request is queued, without waiting for
                // the reply.
                String url = Constant.baseUrl + "/app.php?c=Course&a=del";
                OkHttpClient client = new OkHttpClient();
                FormBody body = new FormBody.Builder()
                        .add("id", bean.id)
                        .add("token", SPreference.getStoreInfo(ClassTableDetailActivity.this).get("token"))
                        .add("class_id", SPUtils.getInstance().getString("class_id_add"))
                        .build();
                Request request = new Request.Builder()
                        .url(url)
                        .post(body)
                        .build();
                client.newCall(request).enqueue(new Callback() {
                    @Override
                    public void onFailure(Call call, final IOException e) {
                        e.printStackTrace();
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtil.showToast("删除失败");
                            }
                        });
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        // OkHttp runs this callback off the main thread, so the toast and finish()
                        // are posted through runOnUiThread.
                        final String responseText = response.body().string();
                        JSONObject obj = null;
                        try {
                            obj = new JSONObject(responseText);
                            if (obj.getInt("code") == 0) {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        ToastUtil.showToast("删除成功");
                                        Intent intent = getIntent();
                                        setResult(RESULT_OK, intent);
                                        finish();
                                    }
                                });
                            } else {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        ToastUtil.showToast("删除失败");
                                    }
                                });
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
                dialog.dismiss();
            }
        });

        builder.show();

    }

    /**
     * Cleared only when the activity is recreated, so onResume does not keep re-prompting after
     * the user denies.
     */
    private boolean storagePermissionAsked = false;

    @Override
    protected void onResume() {
        super.onResume();
        String[] permissions = new String[]{
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA
        };
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {//如果 API level 是大于等于 23(Android 6.0) 时
            ContextCompat.checkSelfPermission(this, permissions[0]);
            int storagePermission = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            int cameraPermission = ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA);
            // Runs once per screen instance. If either storage or camera permission is missing,
            // both are requested.
            if (!storagePermissionAsked && (storagePermission != PackageManager.PERMISSION_GRANTED || cameraPermission != PackageManager.PERMISSION_GRANTED)) {
                storagePermissionAsked = true;
                requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA}, 1);
            }

        }
    }

    /**
     * Loads the course detail by id and fills the three lists. collect_imglist entries are stored
     * as given, imglist entries get the stored pic_web_url prefix, and each videolist object
     * becomes a SelectBean of video_id and img.
     */
    private void getDetail() {
        String url = Constant.baseUrl + "/app.php?c=Course&a=getCourseMsg";
        // The progress dialog is dismissed in both callbacks, before any parsing, so a JSON error
        // cannot leave it showing.
        CircleLoadingDialogUtil.showCircleProgressDialog(mContext, "加载中...");
        OkHttpClient client = new OkHttpClient();
        FormBody body = new FormBody.Builder()
                .add("id", bean.id)
                .build();
        Request request = new Request.Builder()
                .url(url)
                .post(body)
                .build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                e.printStackTrace();
                CircleLoadingDialogUtil.dismissCircleProgressDialog();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final String responseText = response.body().string();
                CircleLoadingDialogUtil.dismissCircleProgressDialog();
                JSONObject obj = null;
                try {
                    obj = new JSONObject(responseText);
                    obj.getString("msg");
                    int code = obj.getInt("code");
                    // A code other than 0 leaves the lists empty without any message. A missing
                    // key throws JSONException, which is only logged, so nothing is shown for that
                    // response.
                    if (code == 0) {
                        JSONObject datajson = obj.getJSONObject("data");
                        JSONObject detail = datajson.getJSONObject("detail");
                        final List<Map<String, Object>> newDatas = new ArrayList<>();
                        final List<Map<String, Object>> newDatasbd = new ArrayList<>();
                        final List<SelectBean> newVideos = new ArrayList<>();
                        JSONArray collect_imglist = detail.getJSONArray("collect_imglist");
                        for (int i = 0; i < collect_imglist.length(); i++) {
                            Map<String, Object> map = new HashMap<>();
                            map.put("path", collect_imglist.getString(i));
                            newDatas.add(map);
                        }
                        // Course photos from the server go only into datasbd and never into
                        // newFilesPathbd, so change() does not upload them again.
                        JSONArray imglist = detail.getJSONArray("imglist");
                        for (int i = 0; i < imglist.length(); i++) {
                            Map<String, Object> map = new HashMap<>();
                            map.put("path", SPUtils.getInstance().getString("pic_web_url") + imglist.getString(i));
                            newDatasbd.add(map);
                        }
                        JSONArray videolist = detail.getJSONArray("videolist");
                        for (int i = 0; i < videolist.length(); i++) {
                            JSONObject o = videolist.getJSONObject(i);
                            newVideos.add(new SelectBean(o.getString("video_id"), o.getString("img")));
                        }
                        // OkHttp callbacks run off the main thread. The results are collected
                        // here and moved into the adapters' lists on the UI thread.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                datas.addAll(newDatas);
                                datasbd.addAll(newDatasbd);
                                videoList.addAll(newVideos);
                                gridViewAddImgesAdpterbd.notifyDataSetChanged();
                                gridViewAddImgesAdpter.notifyDataSetChanged();
                                videoAddImgesAdpter.notifyDataSetChanged();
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
     * Switches to edit mode. Name and remark become focusable with the cursor at the end, the time
     * views open pickers, grid taps open the image source dialogs, the video button opens the
     * video source dialog, and the adapters get show mode 1.
     */
    private void setListener() {
        etClassRemark.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        // The remark listener is replaced by an empty one, so tapping it while editing focuses the
        // field instead of opening the dialog.
        imgTip.setVisibility(View.VISIBLE);
        etClassName.setSelection(etClassName.getText().toString().length());
        etClassName.setBackground(getResources().getDrawable(R.drawable.et_bg));
        etClassRemark.setBackground(getResources().getDrawable(R.drawable.et_bg));
        etClassRemark.setSelection(etClassRemark.getText().toString().length());
        etClassName.setFocusable(true);
        etClassName.setFocusableInTouchMode(true);
        etClassRemark.setFocusable(true);
        etClassRemark.setFocusableInTouchMode(true);
        // The pickers start at the current clock time, not at the time already shown.
        etClassTime2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showTimePickerDialog(etClassTime2, Calendar.getInstance());
            }
        });
        btnCancle.setVisibility(View.VISIBLE);
        etClassTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showTimePickerDialog(etClassTime, Calendar.getInstance());
            }
        });
        // Item clicks on the grid views and the adapters' own Click callbacks both lead to the
        // choosers. Which one fires depends on the adapters.
        pubGridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                showChoosePicDialog();
            }
        });
        pubGridviewBd.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                showChoosePicDialog2();
            }
        });
        // In edit mode, a position inside datas still opens the viewer, and a position at or past
        // its end opens the library image chooser. For example, with 3 images, position 3 opens
        // the chooser.
        gridViewAddImgesAdpter.setClickListener(new GridViewAddImgesAdpter.OnClickListener() {
            @Override
            public void Click(int position) {
                if (position < datas.size()) {
                    ArrayList<String> pathList = new ArrayList<>();
                    for (int i = 0; i < datas.size(); i++) {
                        pathList.add(datas.get(i).get("path").toString().replace("news", ""));
                    }
                    Constant.pageFlag = "";
                    Intent intent = new Intent(ClassTableDetailActivity.this, ShowPicActivity.class);
                    intent.putStringArrayListExtra("urls", pathList);
                    intent.putExtra("position", position);
                    intent.putExtra("collect_type", "8");
                    intent.putExtra("editable", "N");
                    startActivity(intent);
                } else {
                    // Library images come only from SelectPicActivity and return with request code
                    // 9.
                    showChoosePicDialog();
                }
            }
        });
        gridViewAddImgesAdpterbd.setClickListener(new GridViewAddImgesAdpter2.OnClickListener() {
            @Override
            public void Click(int position) {
                if (position < datasbd.size()) {
                    ArrayList<String> pathList = new ArrayList<>();
                    for (int i = 0; i < datasbd.size(); i++) {
                        pathList.add(datasbd.get(i).get("path").toString().replace("news", ""));
                    }
                    Constant.pageFlag = "";
                    Intent intent = new Intent(ClassTableDetailActivity.this, ShowPicActivity.class);
                    intent.putStringArrayListExtra("urls", pathList);
                    intent.putExtra("position", position);
                    intent.putExtra("collect_type", "8");
                    intent.putExtra("editable", "N");
                    startActivity(intent);
                } else {
                    showChoosePicDialog2();
                }
            }
        });
        // Both choices open SelectVideoActivity with request code 7, with "type" set to "0" for
        // favourites or "1" for the video library.
        addVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog.Builder builder = new AlertDialog.Builder(ClassTableDetailActivity.this);
                builder.setTitle("选择课程视频");
                String[] items = {"从收藏库中选择", "从视频库中选择"};
                //null参数可以空置对话框后面的点击事件
                builder.setNegativeButton("取消", null);
                builder.setItems(items, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        switch (which) {
                            case 0:
//                                从收藏中选择
                                startActivityForResult(new Intent(ClassTableDetailActivity.this, SelectVideoActivity.class).putExtra("type", "0"), 7);
                                break;
                            case 1:
//                                从视频库中选择
                                startActivityForResult(new Intent(ClassTableDetailActivity.this, SelectVideoActivity.class).putExtra("type", "1"), 7);
                                break;
                        }
                    }
                });
                AlertDialog dialog = builder.create();
                dialog.show();
            }
        });
        // Show mode 1 is set last, after the listeners that depend on edit mode are in place.
        gridViewAddImgesAdpterbd.setShow(1);
        gridViewAddImgesAdpter.setShow(1);
        videoAddImgesAdpter.setShow(1);
    }

    /**
     * Returns to view mode. It undoes setListener and puts back the same read-only handlers that
     * onCreate installs. It does not reload or discard items added while editing.
     */
    private void cancleListener() {
        imgTip.setVisibility(View.GONE);
        // Restores the remark dialog in place of the empty handler that setListener installed.
        etClassRemark.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog.Builder builder = new AlertDialog.Builder(ClassTableDetailActivity.this);
                builder.setTitle("课程重点");
                builder.setMessage(etClassRemark.getText().toString());
                builder.setNegativeButton("确定", null);
                AlertDialog dialog = builder.create();
                dialog.show();
            }
        });
        etClassName.setFocusable(false);
        etClassName.setFocusableInTouchMode(false);
        etClassRemark.setFocusable(false);
        etClassRemark.setFocusableInTouchMode(false);
        // setClickable(false) stops the time views from firing their picker listeners without
        // removing them.
        etClassTime.setClickable(false);
        etClassTime2.setClickable(false);
        etClassName.setBackground(getResources().getDrawable(R.drawable.et_bg2));
        etClassRemark.setBackground(getResources().getDrawable(R.drawable.et_bg2));
        // Empty handlers replace the edit-mode ones, so the video button and grid item taps do
        // nothing in view mode.
        addVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        pubGridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            }
        });
        pubGridviewBd.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            }
        });
        // Same viewer-only handlers as in onCreate: a position past the end of the list no longer
        // opens a chooser.
        gridViewAddImgesAdpter.setClickListener(new GridViewAddImgesAdpter.OnClickListener() {
            @Override
            public void Click(int position) {
                if (position < datas.size()) {
                    ArrayList<String> pathList = new ArrayList<>();
                    for (int i = 0; i < datas.size(); i++) {
                        pathList.add(datas.get(i).get("path").toString().replace("news", ""));
                    }
                    Constant.pageFlag = "";
                    Intent intent = new Intent(ClassTableDetailActivity.this, ShowPicActivity.class);
                    intent.putStringArrayListExtra("urls", pathList);
                    intent.putExtra("position", position);
                    intent.putExtra("collect_type", "8");
                    intent.putExtra("editable", "N");
                    startActivity(intent);
                }
            }
        });
        gridViewAddImgesAdpterbd.setClickListener(new GridViewAddImgesAdpter2.OnClickListener() {
            @Override
            public void Click(int position) {
                if (position < datasbd.size()) {
                    ArrayList<String> pathList = new ArrayList<>();
                    for (int i = 0; i < datasbd.size(); i++) {
                        pathList.add(datasbd.get(i).get("path").toString().replace("news", ""));
                    }
                    Constant.pageFlag = "";
                    Intent intent = new Intent(ClassTableDetailActivity.this, ShowPicActivity.class);
                    intent.putStringArrayListExtra("urls", pathList);
                    intent.putExtra("position", position);
                    intent.putExtra("collect_type", "8");
                    intent.putExtra("editable", "N");
                    startActivity(intent);
                }
            }
        });
        // Hides the cancel button and sets every adapter back to show mode 0.
        btnCancle.setVisibility(View.GONE);
        gridViewAddImgesAdpterbd.setShow(0);
        gridViewAddImgesAdpter.setShow(0);
        videoAddImgesAdpter.setShow(0);
    }

    /**
     * Opens a 24-hour picker that starts at the calendar's hour and minute and writes the chosen
     * time into tv. Values up to 9 are padded to two digits, so 7:05 shows as "07:05" and 14:30
     * stays "14:30".
     */
    public void showTimePickerDialog(final TextView tv, Calendar calendar) {
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        int minute = calendar.get(Calendar.MINUTE);
        TimePickerDialog dialog = new TimePickerDialog(this,
                TimePickerDialog.THEME_HOLO_LIGHT, new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker timePicker, int hour, int minite) {
                tv.setText((hour <= 9 ? "0" + hour : hour) + ":" + (minite <= 9 ? "0" + minite : minite));
            }
        }, hour, minute, true);
        dialog.show();
    }

    /**
     * Chooser for library images. Each option opens SelectPicActivity with request code 9 and a
     * "type" of "0", "90" or "99". Its result is merged into datas in onActivityResult.
     */
    private void showChoosePicDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("图片来源");
        String[] items = {"从书库中选择", "从教学课件中选择", "从内部资料中选择"};
        //null参数可以空置对话框后面的点击事件
        builder.setNegativeButton("取消", null);
        builder.setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                switch (which) {
                    case 0:
//                                从书库中选择
                        startActivityForResult(new Intent(ClassTableDetailActivity.this, SelectPicActivity.class).putExtra("type", "0"), 9);
                        break;
                    case 1:
//                                从教学课件中选择
                        startActivityForResult(new Intent(ClassTableDetailActivity.this, SelectPicActivity.class).putExtra("type", "90"), 9);
                        break;
                    case 2:
//                                从内部资料中选择
                        startActivityForResult(new Intent(ClassTableDetailActivity.this, SelectPicActivity.class).putExtra("type", "99"), 9);
                        break;
                }
            }
        });
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    /**
     * Chooser for course photos: pick from the device with Matisse, or take a photo with the
     * camera through applyWritePermission.
     */
    private void showChoosePicDialog2() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("选择课程图片");
        String[] items = {"选择本地照片", "拍照"};
        //null参数可以空置对话框后面的点击事件
        builder.setNegativeButton("取消", null);
        builder.setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The album choice allows JPEG and PNG only, and caps the selection so that the
                // existing photos plus the new ones total nine. For example, with 4 photos in
                // datasbd it allows 5 more.
                switch (which) {
                    case 0:
//                                从相册中选择
                        Matisse.from(ClassTableDetailActivity.this)
                                .choose(MimeType.of(MimeType.JPEG, MimeType.PNG))
                                .theme(R.style.Matisse_Zhihu)
                                .countable(true)
                                .maxSelectable(9 - datasbd.size())
                                .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                                .thumbnailScale(0.85f)
                                .imageEngine(new Glide4Engine())
                                .forResult(CHOOSE_PICTURE);
                        break;
                    case 1:
//                                拍照
                        applyWritePermission();
                        break;
                }
            }
        });
        AlertDialog dialog = builder.create();
        dialog.show();
    }


    /**
     * Opens the camera at once below API 23, or from API 23 up when storage permission is already
     * granted. Otherwise it requests storage and camera with request code 1, and the user must
     * choose the camera again after granting.
     */
    public void applyWritePermission() {
        String[] permissions = new String[]{
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA
        };
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {//如果 API level 是大于等于 23(Android 6.0) 时
            // Only the storage permission is checked here, even though camera permission is
            // requested along with it.
            if (ContextCompat.checkSelfPermission(this, permissions[0]) == PackageManager.PERMISSION_GRANTED) {//有权限
                useCamera();
            } else {//没有权限
                requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA}, 1);
            }
        } else {
            useCamera();
        }
    }

    //使用系统相机拍照
    private void useCamera() {
        // Builds a capture intent whose output is "icon.jpg" at the external storage root, shared
        // through the FileProvider authority "com.zalnovio.pboartist". Each capture overwrites
        // that same file.
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (Build.VERSION.SDK_INT >= 24) {
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        //将存储图片的uri读写权限授权给相机
        //创建一个file，用来存储拍照后的照片
        tempUri = FileProvider.getUriForFile(mContext, "com.zalnovio.pboartist", new File(Environment.getExternalStorageDirectory(), "icon.jpg"));
        // The camera writes the full image to tempUri rather than returning a thumbnail, so
        // onActivityResult reads it back from that URI.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, tempUri);
        startActivityForResult(intent, TAKE_PICTURE);
    }


    /**
     * Handles four results: a camera photo (1) or album picks (0) added to datasbd, video picks
     * (7) merged into videoList, and library images (9) merged into datas. Cancelled results
     * change nothing.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == TAKE_PICTURE && resultCode == RESULT_OK) {
            // Each picked image is loaded, compressed and saved into the app's internal files
            // directory under a name from currentTimeMillis. The copy, not the source, is what
            // gets shown and uploaded.
            String path = getFilesDir().getPath();
            Bitmap bm = null;
            try {
                bm = ImageCompress.getBitmapFormUri(ClassTableDetailActivity.this, tempUri);
            } catch (IOException e) {
                e.printStackTrace();
            }
            Map<String, Object> map = new HashMap<>();
            String savedPath = ImageCompress.savePhoto(bm, path, System.currentTimeMillis() + "");
            // If saving fails, the photo is dropped and nothing is added to either list.
            if (savedPath == null) return;
            map.put("path", savedPath);
            // The saved path goes into both lists: datasbd for display and newFilesPathbd for
            // upload in change().
            datasbd.add(map);
            newFilesPathbd.add(savedPath);
            gridViewAddImgesAdpterbd.notifyDataSetChanged();

        } else if (requestCode == CHOOSE_PICTURE && resultCode == RESULT_OK) {
            // The loop skips any image that fails to save and keeps going with the rest.
            List<Uri> uris = Matisse.obtainResult(data);
            for (int i = 0; i < uris.size(); i++) {
                String path = getFilesDir().getPath();
                Bitmap bm = null;
                try {
                    bm = ImageCompress.getBitmapFormUri(ClassTableDetailActivity.this, uris.get(i));
                } catch (IOException e) {
                    e.printStackTrace();
                }
                Map<String, Object> map = new HashMap<>();
                String savedPath = ImageCompress.savePhoto(bm, path, System.currentTimeMillis() + "");
                if (savedPath == null) continue;
                map.put("path", savedPath);
                datasbd.add(map);
                newFilesPathbd.add(savedPath);
                gridViewAddImgesAdpterbd.notifyDataSetChanged();
            }
        } else if (7 == requestCode && RESULT_OK == resultCode) {
            //视频
            String[] ids = data.getStringExtra("ids").split(",");
            // The ids and imgs extras are comma-separated lists matched by index, and a video
            // whose id is already in videoList is skipped. For example, ids "3,5" with imgs "a,b",
            // when id 3 is already present, adds only (5, b).
            String[] imgs = data.getStringExtra("imgs").split(",");
            for (int i = 0; i < imgs.length; i++) {
                boolean flag = false;
                for (int j = 0; j < videoList.size(); j++) {
                    if (ids[i].equals(videoList.get(j).id)) {
                        flag = true;
                        break;
                    }
                }
                if (!flag) {
                    videoList.add(new SelectBean(ids[i], imgs[i]));
                }
            }
            videoAddImgesAdpter.notifyDataSetChanged();
        } else if (9 == requestCode && RESULT_OK == resultCode) {
            //库中选择的图片
            String[] imgs = data.getStringExtra("imgs").split(",");
            // A picked path counts as a duplicate when it equals an existing path with or without
            // the "news" marker. So "x.png" matches both a server "x.png" and an earlier pick
            // stored as "x.pngnews".
            for (int i = 0; i < imgs.length; i++) {
                boolean flag = false;
                for (int j = 0; j < datas.size(); j++) {
                    if (imgs[i].equals(datas.get(j).get("path").toString()) || imgs[i].equals(datas.get(j).get("path").toString().replace("news", ""))) {
                        flag = true;
                        break;
                    }
                }
                if (!flag) {
                    Map<String, Object> map = new HashMap<>();
                    // New library picks are stored with the "news" suffix. The viewer and change()
                    // strip it again.
                    map.put("path", imgs[i] + "news");
                    datas.add(map);
                }
            }
            // One notify after the whole merge is enough, because the list is changed only on the
            // main thread here.
            gridViewAddImgesAdpter.notifyDataSetChanged();
        }
    }

    /**
     * btn_ok does two jobs. With tag "0" it enters edit mode; with any other tag it submits the
     * edit. Cancel puts back tag "0" and view mode.
     */
    @OnClick({R.id.ll_back, R.id.btn_ok, R.id.btn_cancle})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.btn_ok:
                // The tag is compared as a string; onCreate and the cancel branch set "0", and
                // entering edit mode sets "1".
                if ("0".equals(view.getTag().toString())) {
                    btnOk.setTag("1");
                    btnOk.setText("确定修改");
                    setListener();
                } else {
                    change();
                }
                break;
            case R.id.btn_cancle:
                btnOk.setTag("0");
                btnOk.setText("编辑");
                cancleListener();
                break;
        }
    }

    /**
     * Checks the fields in order. An empty name stops first; then both times must be filled, or
     * the time prompt is shown. Only when both checks pass is a multipart edit posted with the
     * form fields, the new photos, the library paths and the video ids.
     */
    private void change() {
        if (TextUtils.isEmpty(etClassName.getText().toString())) {
            showToast("请输入课程名称");
            return;
        } else if (!TextUtils.isEmpty(etClassTime.getText().toString()) && !TextUtils.isEmpty(etClassTime2.getText().toString())) {
            // The catch below also covers errors while building the parameters, for example if a
            // new photo file cannot be attached, and closes the dialog that was just opened.
            try {
                CircleLoadingDialogUtil.showCircleProgressDialog(this, "修改中...");
                AsyncHttpClient client = new AsyncHttpClient();
                RequestParams params = new RequestParams();
                // Only photos added in this session are uploaded, as img[0], img[1] and so on.
                // Server photos already stored are not included in this request.
                File[] file = new File[newFilesPathbd.size()];
                for (int i = 0; i < newFilesPathbd.size(); i++) {
                    file[i] = new File(newFilesPathbd.get(i));
                    params.put("img" + "[" + i + "]", file[i]);
                }
                // Library images go as a JSON array string of every path in datas with the marker
                // removed, so the server gets the full current list, old and new.
                JSONArray jsonArray = new JSONArray();
                for (int j = 0; j < datas.size(); j++) {
                    Map<String, Object> item = datas.get(j);
                    jsonArray.put(item.get("path").toString().replace("news", ""));
                }
                params.put("collect_img", jsonArray.toString());
                // Ids are joined with commas and no trailing separator. Ids 3, 5 and 8 give
                // "3,5,8", and an empty list gives "".
                String video_ids = "";
                for (int j = 0; j < videoList.size(); j++) {
                    video_ids = video_ids + videoList.get(j).id + (j == videoList.size() - 1 ? "" : ",");
                }
                params.put("video_id", video_ids);
                params.put("token", SPreference.getStoreInfo(this).get("token"));
                params.put("class_id", SPUtils.getInstance().getString("class_id_add"));
                params.put("id", bean.id);
                params.put("remark", etClassRemark.getText().toString().trim());
                params.put("course_name", etClassName.getText().toString().trim());
                // The two times are rejoined with "-", the same format that initView splits, for
                // example "08:00-09:30".
                params.put("course_time", etClassTime.getText().toString().trim() + "-" + etClassTime2.getText().toString().trim());
                // The response handlers of this client run on the main thread here, so they change
                // views directly, unlike the OkHttp callbacks above.
                client.post(Constant.baseUrl + "/app.php?c=Course&a=edit", params, new AsyncHttpResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                        String result = new String(responseBody);
                        CircleLoadingDialogUtil.dismissCircleProgressDialog();
                        try {
                            JSONObject obj = new JSONObject(result);
                            // On code 0 the screen goes back to view mode, returns RESULT_OK to
                            // the caller and finishes. Any other code shows the server's msg and
                            // keeps edit mode so the user can retry.
                            if (obj.getInt("code") == 0) {
                                CircleLoadingDialogUtil.dismissCircleProgressDialog();
                                btnOk.setTag("0");
                                btnOk.setText("编辑");
                                cancleListener();
                                ToastUtil.showToast("编辑成功");
                                Intent intent = getIntent();
                                setResult(RESULT_OK, intent);
                                finish();
                            } else {
                                ToastUtil.showToast(obj.getString("msg"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                        CircleLoadingDialogUtil.dismissCircleProgressDialog();
                        ToastUtil.showToast("编辑失败");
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
                // A failure before the request starts is reported with the same toast as a network
                // failure.
                CircleLoadingDialogUtil.dismissCircleProgressDialog();
                ToastUtil.showToast("编辑失败");
            }
        } else {
            // Reached when either time is empty; the name was already checked above.
            showToast("请输入课程时间");
            return;
        }
    }
}
