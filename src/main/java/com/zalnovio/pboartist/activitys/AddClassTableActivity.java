/*
 * Collects a new course for one day and one period of a weekly timetable and posts it to the
 * server. onCreate reads day and course_num from the starting intent, then sets the title and the
 * default start and end times. It wires three grids: images picked through SelectPicActivity go
 * into datas, local or camera photos go into datasBd as file paths, and videos picked through
 * SelectVideoActivity go into videoDatas. Each picker answers through onActivityResult under
 * request code 0, 1, 7 or 9, which appends to its list and refreshes that adapter. The OK button
 * checks the name and both times, then submit sends everything and finishes with RESULT_OK on a
 * code 0 reply.
 */
package com.zalnovio.pboartist.activitys;

import android.Manifest;
import android.app.AlertDialog;
import android.app.TimePickerDialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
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
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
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

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

//新增课程
public class AddClassTableActivity extends BaseActivity {
    /**
     * Request codes for results. 0 is the Matisse gallery picker and 1 is the camera; permission
     * requests also use 1, but their answer comes through a separate callback, not
     * onActivityResult.
     */
    private final int CHOOSE_PICTURE = 0;
    private final int TAKE_PICTURE = 1;

    @BindView(R.id.pub_gridview)
    GridView pubGridview;
    @BindView(R.id.pub_gridview_bd)
    GridView pubGridview_bd;
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.et_class_name)
    EditText etClassName;
    @BindView(R.id.et_class_time)
    TextView etClassTime;
    @BindView(R.id.et_class_time2)
    TextView etClassTime2;
    @BindView(R.id.et_class_remark)
    MyEditText etClassRemark;
    @BindView(R.id.pub_gridview_video)
    GridView pubGridviewVideo;

    private GridViewAddImgesAdpter gridViewAddImgesAdpter;
    private GridViewAddImgesAdpter2 gridViewAddImgesAdpter2;
    private VideoAddImgesAdpter videoAddImgesAdpter;
    /**
     * day is 1–7 and course_num is 1–3, both defaulting to 1. They choose the title and default
     * times, and submit sends them to the server unchanged.
     */
    int day = 1;
    int course_num = 1;


    /**
     * Each map holds one key, "path". In datas it is a string returned by SelectPicActivity and
     * sent as the collect_img JSON array. In datasBd it is a local file path uploaded as a
     * multipart file.
     */
    private List<Map<String, Object>> datas;
    private List<Map<String, Object>> datasBd;

    /**
     * Each SelectBean pairs a video id with its image; submit joins the ids into video_id.
     */
    private List<SelectBean> videoDatas;

    /**
     * Makes onResume ask for permissions at most once per screen instance. Without it, every
     * return would ask again, including the return from the permission dialog itself.
     */
    private boolean storagePermissionAsked = false;


    @Override
    protected void onResume() {
        super.onResume();
        // Runs once per screen instance on a return while storage write is not granted. It uses
        // request code 1, the same one applyWritePermission uses.
        String[] PERMISSIONS_STORAGE = {"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.CAMERA"};
        //检测是否有写的权限
        if (Build.VERSION.SDK_INT >= 23 && !storagePermissionAsked && ContextCompat.checkSelfPermission(this, PERMISSIONS_STORAGE[0]) != PackageManager.PERMISSION_GRANTED) {
            //没有写的权限，去申请写的权限，会弹出对话框
            storagePermissionAsked = true;
            requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA}, 1);
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Assigned before super.onCreate so the value is in place when the base class runs. The
        // bound views such as txtTitle are only touched after that call.
        contentViewId = R.layout.activity_add_table_class;
        super.onCreate(savedInstanceState);
        // Missing extras fall back to 1. A day outside 1–7 leaves the title unset. A course_num
        // outside 1–3 leaves both times blank, which the OK check then rejects.
        day = getIntent().getIntExtra("day", 1);
        course_num = getIntent().getIntExtra("course_num", 1);
        switch (day) {
            case 1:
                txtTitle.setText("周一");
                break;
            case 2:
                txtTitle.setText("周二");
                break;
            case 3:
                txtTitle.setText("周三");
                break;
            case 4:
                txtTitle.setText("周四");
                break;
            case 5:
                txtTitle.setText("周五");
                break;
            case 6:
                txtTitle.setText("周六");
                break;
            case 7:
                txtTitle.setText("周日");
                break;
        }
        // Appends the period to the day title and fills the default span. For example, day 3 with
        // course_num 2 gives "周三 下午" running from 13:30 to 16:30.
        switch (course_num) {
            case 1:
                txtTitle.setText(txtTitle.getText().toString() + " 上午");
                etClassTime.setText("08:30");
                etClassTime2.setText("11:30");
                break;
            case 2:
                txtTitle.setText(txtTitle.getText().toString() + " 下午");
                etClassTime.setText("13:30");
                etClassTime2.setText("16:30");
                break;
            case 3:
                txtTitle.setText(txtTitle.getText().toString() + " 晚上");
                etClassTime.setText("18:00");
                etClassTime2.setText("21:00");
                break;
        }

        // The end field opens the second picker, whose initial time is the period's default end
        // time.
        etClassTime2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showTimePickerDialog2(etClassTime2, Calendar.getInstance());
            }
        });
        etClassTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showTimePickerDialog(etClassTime, Calendar.getInstance());
            }
        });


        //多图上传处理
        datas = new ArrayList<>();
        // Phones get two columns in both image grids; on a pad the column count comes from the
        // layout.
        if (!CheckUtil.isPad(this)) {
            pubGridview.setNumColumns(2);
            pubGridview_bd.setNumColumns(2);
        }
        gridViewAddImgesAdpter = new GridViewAddImgesAdpter(datas, this, null);
        gridViewAddImgesAdpter.setType(9);
        pubGridview.setAdapter(gridViewAddImgesAdpter);
        // The adapter reports the tapped index. An index inside datas opens a read-only preview of
        // all images; the index just past the end is the add cell and opens the source dialog.
        gridViewAddImgesAdpter.setClickListener(new GridViewAddImgesAdpter.OnClickListener() {
            @Override
            public void Click(int i) {
                if (i < datas.size()) {
                    ArrayList<String> list = new ArrayList<>();
                    for (int j = 0; j < datas.size(); j++) {
                        // Every occurrence of "news" is removed from each path before the list
                        // goes to ShowPicActivity, and the tapped index becomes the start
                        // position.
                        list.add(datas.get(j).get("path").toString().replace("news", ""));
                    }
                    Constant.pageFlag = "";
                    Intent intent = new Intent(AddClassTableActivity.this, ShowPicActivity.class);
                    intent.putStringArrayListExtra("urls", list);
                    intent.putExtra("position", i);
                    intent.putExtra("collect_type", "8");
                    intent.putExtra("editable", "N");
                    startActivity(intent);
                } else {
                    showChoosePicDialog();
                }
            }
        });
        // A tap that reaches the GridView's own item listener opens the chooser whatever the
        // position.
        pubGridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                showChoosePicDialog();
            }
        });

        // Same preview-or-add handling as the first grid, but over datasBd, and the add cell
        // offers gallery or camera through showChoosePicDialog2.
        datasBd = new ArrayList<>();
        gridViewAddImgesAdpter2 = new GridViewAddImgesAdpter2(datasBd, AddClassTableActivity.this, null);
        pubGridview_bd.setAdapter(gridViewAddImgesAdpter2);
        gridViewAddImgesAdpter2.setClickListener(new GridViewAddImgesAdpter2.OnClickListener() {
            @Override
            public void Click(int i) {
                if (i < datasBd.size()) {
                    ArrayList<String> list = new ArrayList<>();
                    for (int j = 0; j < datasBd.size(); j++) {
                        list.add(datasBd.get(j).get("path").toString().replace("news", ""));
                    }
                    Constant.pageFlag = "";
                    Intent intent = new Intent(AddClassTableActivity.this, ShowPicActivity.class);
                    intent.putStringArrayListExtra("urls", list);
                    intent.putExtra("position", i);
                    intent.putExtra("collect_type", "8");
                    intent.putExtra("editable", "N");
                    startActivity(intent);
                } else {
                    showChoosePicDialog2();
                }
            }
        });
        pubGridview_bd.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                showChoosePicDialog2();
            }
        });


        //视频选择
        videoDatas = new ArrayList<>();
        videoAddImgesAdpter = new VideoAddImgesAdpter(videoDatas, this);
        videoAddImgesAdpter.setShow(1);
        pubGridviewVideo.setAdapter(videoAddImgesAdpter);

    }

    /**
     * The picker opens at the period's default start, not at the field's current text: 8:30 for
     * course_num 1, 13:30 for 2, and 18:00 for anything else. It uses a 24-hour clock. Hour and
     * minute are padded to two digits, so 9 and 5 become "09:05".
     */
    public void showTimePickerDialog(final TextView tv, Calendar calendar) {
        TimePickerDialog timePickerDialog = new TimePickerDialog(this, TimePickerDialog.THEME_HOLO_LIGHT, new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                tv.setText((hourOfDay <= 9 ? ("0" + hourOfDay) : hourOfDay)
                        + ":" + (minute <= 9 ? ("0" + minute) : minute));
            }
        }, course_num == 1 ? 8 : (course_num == 2 ? 13 : 18), course_num == 3 ? 0 : 30, true);
        timePickerDialog.show();
    }

    /**
     * Same as the start picker, but it opens at the period's default end: 11:30, 16:30, or 21:00
     * for any course_num other than 1 or 2.
     */
    public void showTimePickerDialog2(final TextView tv, Calendar calendar) {
        TimePickerDialog timePickerDialog = new TimePickerDialog(this, TimePickerDialog.THEME_HOLO_LIGHT, new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                tv.setText((hourOfDay <= 9 ? ("0" + hourOfDay) : hourOfDay)
                        + ":" + (minute <= 9 ? ("0" + minute) : minute));
            }
        }, course_num == 1 ? 11 : (course_num == 2 ? 16 : 21), course_num == 3 ? 0 : 30, true);
        timePickerDialog.show();
    }

    @OnClick({R.id.ll_back, R.id.btn_ok, R.id.add_video})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.add_video:
                //去选择视频
                AlertDialog.Builder builderAdd = new AlertDialog.Builder(this);
                builderAdd.setTitle("选择课程视频");
                final String[] videoSources = new String[]{"从收藏库中选择", "从视频库中选择"};
                builderAdd.setNegativeButton("取消", null);
                builderAdd.setItems(videoSources, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        switch (which) {
                            case 0:
                                startActivityForResult(new Intent(AddClassTableActivity.this, SelectVideoActivity.class).putExtra("type", "0"), 7);
                                break;
                            case 1:
                                startActivityForResult(new Intent(AddClassTableActivity.this, SelectVideoActivity.class).putExtra("type", "1"), 7);
                                break;
                            default:
                                break;
                        }
                    }
                });
                builderAdd.create().show();


                break;
            case R.id.btn_ok:
                // Validation runs in order, name first and then both times, and returns before any
                // request is made. The raw text is tested, and trimming only happens in submit.
                if (TextUtils.isEmpty(etClassName.getText().toString())) {
                    showToast("请输入课程名称");
                    return;
                }
                if (TextUtils.isEmpty(etClassTime.getText().toString()) || TextUtils.isEmpty(etClassTime2.getText().toString())) {
                    showToast("请输入课程时间");
                    return;
                }
                submit();
                break;
        }
    }

    /**
     * All three sources open SelectPicActivity under request code 9 and differ only by type: "0"
     * for the book library, "90" for courseware, and "99" for internal materials. The chosen
     * images merge into datas.
     */
    private void showChoosePicDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("图片来源");
        final String[] sources = new String[]{"从书库中选择", "从教学课件中选择", "从内部资料中选择"};
        builder.setNegativeButton("取消", null);
        builder.setItems(sources, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                switch (which) {
                    case 0:
                        //从书库中选择
                        Intent intent1 = new Intent(AddClassTableActivity.this, SelectPicActivity.class);
                        intent1.putExtra("type", "0");
                        startActivityForResult(intent1, 9);

                        break;
                    case 1:
                        //从课件中选择
                        Intent intent2 = new Intent(AddClassTableActivity.this, SelectPicActivity.class);
                        intent2.putExtra("type", "90");
                        startActivityForResult(intent2, 9);
                        break;
                    case 2:
                        //从内部资料中选择
                        Intent intent3 = new Intent(AddClassTableActivity.this, SelectPicActivity.class);
                        intent3.putExtra("type", "99");
                        startActivityForResult(intent3, 9);
                        break;
                    default:
                        break;
                }
            }
        });
        builder.create().show();
    }

    private void showChoosePicDialog2() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("选择课程图片");
        final String[] sources = new String[]{"选择本地照片", "拍照"};
        builder.setNegativeButton("取消", null);
        builder.setItems(sources, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                switch (which) {
                    case 0:
                        // maxSelectable shrinks as datasBd fills toward nine: with four photos
                        // already added, up to five more can be picked.
                        Matisse.from(AddClassTableActivity.this)
                                .choose(MimeType.of(MimeType.JPEG, MimeType.PNG))
                                .theme(R.style.Matisse_Zhihu)
                                .countable(true)
                                .maxSelectable(9 - datasBd.size())
                                .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                                .thumbnailScale(0.85f)
                                .imageEngine(new Glide4Engine())
                                .forResult(CHOOSE_PICTURE);
                        break;
                    case 1:
                        // The camera is reached only through the permission check below.
                        applyWritePermission();
                        break;
                    default:
                        break;
                }
            }
        });
        builder.create().show();
    }

    /**
     * Output URI of the latest camera launch, read back when the TAKE_PICTURE result arrives.
     */
    protected static Uri tempUri;

    public void applyWritePermission() {
        //定义动态权限
        String[] PERMISSIONS_STORAGE = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
        //检测是否有写的权限
        if (Build.VERSION.SDK_INT >= 23) {
            // When write access is missing, this branch only asks for it and does not open the
            // camera, so the photo option must be chosen again after granting.
            if (ContextCompat.checkSelfPermission(this, PERMISSIONS_STORAGE[0]) != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA}, 1);
            } else {
                useCamera();
            }
        } else {
            // Below API 23 permissions are granted at install time, so the camera opens directly.
            useCamera();
        }
    }

    /**
     * 使用照相机拍摄照片
     */
    private void useCamera() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // On API 24 and later the camera app gets read access to the content URI through this
        // flag.
        if (Build.VERSION.SDK_INT >= 24) {
            //立即启用该 URI 的读权限
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        // Every capture writes to the same icon.jpg in the external storage root, overwriting the
        // previous one. getUriForFile needs a FileProvider declared with this authority whose
        // paths cover that file, and it throws otherwise.
        File iconFile = new File(Environment.getExternalStorageDirectory(), "icon.jpg");
        tempUri = FileProvider.getUriForFile(mContext, "com.zalnovio.pboartist", iconFile);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, tempUri);
        startActivityForResult(intent, TAKE_PICTURE);
    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // The captured image is decoded from tempUri and saved into the app's files directory
        // under the current time in milliseconds. If decoding throws, bitmap stays null and is
        // still passed on. A null save path adds nothing to the grid.
        if (requestCode == TAKE_PICTURE && resultCode == RESULT_OK) {
            //直接拍照保存的代码
            Bitmap bitmap = null;
            String path = getFilesDir().getPath();
            try {
                bitmap = ImageCompress.getBitmapFormUri(AddClassTableActivity.this, tempUri);
            } catch (IOException e) {
                e.printStackTrace();
            }
            Map<String, Object> map = new HashMap<>();
            String savePath = ImageCompress.savePhoto(bitmap, path, System.currentTimeMillis() + "");
            if (savePath == null) return;
            map.put("path", savePath);
            datasBd.add(map);
            gridViewAddImgesAdpter2.notifyDataSetChanged();
        } else if (requestCode == CHOOSE_PICTURE && resultCode == RESULT_OK) {
            // Each picked URI is stored as a resolved file path; a URI that cannot be resolved
            // is skipped.
            List<Uri> mSelected = Matisse.obtainResult(intent);
            // The adapter is refreshed once after the whole batch instead of after each item.
            for (int i = 0; i < mSelected.size(); i++) {
                Map<String, Object> map = new HashMap<>();
                String savePath = getRealFilePath(AddClassTableActivity.this, mSelected.get(i));
                if (savePath == null) continue;
                map.put("path", savePath);
                datasBd.add(map);
            }
            gridViewAddImgesAdpter2.notifyDataSetChanged();
        } else if (7 == requestCode && resultCode == RESULT_OK) {

            // ids and imgs are comma lists paired by index, and both extras must be present for
            // split to work. A pair is added only if its id is not already in videoDatas. For
            // example, ids "3,5" and imgs "a,b" with id 5 already listed add only (3, a).
            String ids = intent.getStringExtra("ids");
            String[] idArray = ids.split(",");
            String imgs = intent.getStringExtra("imgs");
            String[] imgArray = imgs.split(",");

            for (int i = 0; i < imgArray.length; i++) {
                boolean exists = false;
                for (int j = 0; j < videoDatas.size(); j++) {
                    if (idArray[i].equals(videoDatas.get(j).id)) {
                        exists = true;
                        break;
                    }
                }
                if (!exists) {
                    videoDatas.add(new SelectBean(idArray[i], imgArray[i]));
                }
            }
            videoAddImgesAdpter.notifyDataSetChanged();
        } else if (9 == requestCode && resultCode == RESULT_OK) {
            // Each returned image string is compared exactly against existing paths, so picking
            // the same image twice keeps one entry.
            String imgs = intent.getStringExtra("imgs");
            String[] imgArray = imgs.split(",");

            for (int i = 0; i < imgArray.length; i++) {
                boolean exists = false;
                for (int j = 0; j < datas.size(); j++) {
                    if (imgArray[i].equals(datas.get(j).get("path").toString())) {
                        exists = true;
                        break;
                    }
                }
                if (!exists) {
                    Map<String, Object> map = new HashMap<>();
                    map.put("path", imgArray[i]);
                    datas.add(map);
                }
            }
            gridViewAddImgesAdpter.notifyDataSetChanged();
        }
    }


    /**
     * Resolves a picked URI to a filesystem path. A null URI returns null. A missing scheme or the
     * file scheme returns the URI's path. The content scheme reads the DATA column of the first
     * row. Any other scheme, an empty cursor, or a missing column returns null. The cursor is
     * closed whenever one was returned.
     */
    public static String getRealFilePath(final Context context, final Uri uri) {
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
                cursor.close();
            }
        }
        return data;
    }

    private void submit() {
        try {
            // The progress dialog is dismissed on every exit: request failure, reply parsing, and
            // the outer catch.
            CircleLoadingDialogUtil.showCircleProgressDialog(this, "新建中...");
            String url = Constant.baseUrl + "/app.php?c=Course&a=add";
            AsyncHttpClient client = new AsyncHttpClient();
            RequestParams params = new RequestParams();
            JSONArray jarr = new JSONArray();
            for (int i = 0; i < datas.size(); i++) {
                jarr.put(datas.get(i).get("path").toString());
            }
            // Sent only when at least one image was chosen, as a JSON array string such as
            // ["a","b"].
            if (jarr.length() > 0)
                params.put("collect_img", jarr.toString());

            // Each local photo becomes its own multipart file field: img[0], img[1], and so on. A
            // file that cannot be opened ends up in the outer catch and is reported as failure.
            for (int i = 0; i < datasBd.size(); i++) {
                File file = new File(datasBd.get(i).get("path").toString());
                params.put("img[" + i + "]", file);
            }

            String videoIds = "";
            // No comma follows the last id, so ids 3 and 5 give "3,5". An empty list still sends
            // video_id as an empty string.
            for (int i = 0; i < videoDatas.size(); i++) {
                videoIds += videoDatas.get(i).id + (i == (videoDatas.size() - 1) ? "" : ",");
            }
            params.put("video_id", videoIds);

            // The token comes from stored login info. class_id and the date range are read from
            // SPUtils under keys ending in "_add".
            params.put("token", SPreference.getStoreInfo(this).get("token"));
            params.put("class_id", SPUtils.getInstance().getString("class_id_add"));
            params.put("start_date", SPUtils.getInstance().getString("start_date_add"));
            params.put("end_date", SPUtils.getInstance().getString("end_date_add"));
            params.put("course_name", etClassName.getText().toString().trim());
            params.put("remark", etClassRemark.getText().toString().trim());
            // Start and end times are joined with a dash, for example "08:30-11:30".
            params.put("course_time", etClassTime.getText().toString().trim() + "-" + etClassTime2.getText().toString().trim());
            params.put("day", day);
            params.put("course_num", course_num);
            client.post(url, params, new AsyncHttpResponseHandler() {
                @Override
                public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {
                    CircleLoadingDialogUtil.dismissCircleProgressDialog();
                    ToastUtil.showToast("新建失败");
                }

                @Override
                public void onSuccess(int i, Header[] headers, byte[] bytes) {
                    // The reply bytes are decoded with the platform default charset before JSON
                    // parsing.
                    String response = new String(bytes);
                    CircleLoadingDialogUtil.dismissCircleProgressDialog();
                    JSONObject job = null;
                    try {
                        job = new JSONObject(response);
                        // Code 0 means created: RESULT_OK is returned to the caller and the screen
                        // closes. Any other code shows the server's msg and keeps the form. A
                        // parse failure is printed and reported as a failure.
                        if (job.getInt("code") == 0) {
                            ToastUtil.showToast("新建成功");
                            Intent intent = new Intent();
                            setResult(RESULT_OK, intent);
                            finish();
                        } else {
                            ToastUtil.showToast(job.getString("msg"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        ToastUtil.showToast("新建失败");
                    }
                }

                // Progress and retry callbacks only pass through to the base handler.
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
            ToastUtil.showToast("新建失败");
        }
    }
}
