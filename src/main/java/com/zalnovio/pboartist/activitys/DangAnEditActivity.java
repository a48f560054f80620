/*
 * Shows one student's record in an editable form and sends changes back in two separate requests.
 * onCreate parses the JSON string passed as the "json" extra and fills the fields from its
 * user_detail and user_msg objects. It then sets up two date pickers and the avatar row. Choosing
 * an avatar opens the gallery, or the camera after a permission check. onActivityResult decodes
 * the bitmap, saves it under the app's files directory, and uploadPic posts that file at once. The
 * save button checks the name and calls editInfo, which posts the form fields and closes the
 * screen when the server returns code "0"; both requests use the "id" extra as student_id.
 */
package com.zalnovio.pboartist.activitys;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.SPUtils;
import com.bumptech.glide.Glide;
import com.codbking.widget.DatePickDialog;
import com.codbking.widget.OnSureLisener;
import com.codbking.widget.bean.DateType;
import com.zalnovio.pboartist.BaseActivity;
import com.zalnovio.pboartist.Constant;
import com.zalnovio.pboartist.R;
import com.zalnovio.pboartist.utils.CircleLoadingDialogUtil;
import com.zalnovio.pboartist.utils.HttpUtils;
import com.zalnovio.pboartist.utils.ImageCompress;
import com.zalnovio.pboartist.utils.SPreference;
import com.zalnovio.pboartist.utils.ToastUtil;
import com.zalnovio.pboartist.view.CircleImageView;
import com.tandong.sa.loopj.AsyncHttpClient;
import com.tandong.sa.loopj.AsyncHttpResponseHandler;
import com.tandong.sa.loopj.RequestParams;
import com.tandong.sa.loopj.TextHttpResponseHandler;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

public class DangAnEditActivity extends BaseActivity {
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.rb_one)
    RadioButton rbOne;
    @BindView(R.id.rb_two)
    RadioButton rbTwo;
    @BindView(R.id.et_idcard)
    EditText etIdcard;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_father)
    EditText etFather;
    @BindView(R.id.et_father_phone)
    EditText etFatherPhone;
    @BindView(R.id.et_monther)
    EditText etMonther;
    @BindView(R.id.et_monther_phone)
    EditText etMontherPhone;
    @BindView(R.id.et_other)
    EditText etOther;
    @BindView(R.id.et_other_phone)
    EditText etOtherPhone;
    @BindView(R.id.et_school)
    EditText etSchool;
    @BindView(R.id.txt_time1)
    TextView txtTime1;
    @BindView(R.id.txt_time2)
    TextView txtTime2;
    @BindView(R.id.et_address)
    EditText etAddress;
    @BindView(R.id.iv_icon)
    CircleImageView ivIcon;
    /**
     * Both constants serve several roles: they are the request codes for startActivityForResult
     * and the indices of the two items in showChoosePicDialog's list, and TAKE_PICTURE is also the
     * permission request code. Changing either value or the item order breaks the match.
     */
    protected static final int CHOOSE_PICTURE = 0;
    protected static final int TAKE_PICTURE = 1;
    /**
     * Static, so it is shared by every instance of this screen; useCamera sets it before launching
     * the camera and onActivityResult reads it back, because a capture written to EXTRA_OUTPUT may
     * return no Uri in its result Intent.
     */
    protected static Uri tempUri;
    /**
     * Parsed copy of the "json" extra; only onCreate reads it.
     */
    JSONObject object;
    /**
     * Path of the last saved avatar; it stays empty until onActivityResult saves a bitmap, and
     * uploadPic sends whatever path it holds.
     */
    String iconPath = "";
    /**
     * Pickers for the admission date (dialog, writing txtTime1) and the leave date (dialog2,
     * writing txtTime2).
     */
    DatePickDialog dialog;
    DatePickDialog dialog2;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        contentViewId = R.layout.activity_edit_dangan;
        super.onCreate(savedInstanceState);
        try {
            // All field filling shares one try, so a missing key in either object throws
            // JSONException and leaves that field and every later one unfilled, including the
            // avatar.
            object = new JSONObject(getIntent().getStringExtra("json"));
            // getString turns a JSON null into the text "null", and replaceAll blanks it; it also
            // strips "null" from inside a real value, so "annulled" would show as "aned".
            etName.setText(("" + object.getJSONObject("user_detail").getString("truename")).replaceAll("null", ""));
            // Only "2" selects rbTwo; any other value, including an empty one, falls back to
            // rbOne, which editInfo sends back as "1".
            if ("2".equals(object.getJSONObject("user_detail").getString("sex"))) {
                rbTwo.setChecked(true);
            } else {
                rbOne.setChecked(true);
            }
            etIdcard.setText(("" + object.getJSONObject("user_detail").getString("id_num")).replaceAll("null", ""));
            // Phone is read from user_msg, while every other field here comes from user_detail.
            etPhone.setText(("" + object.getJSONObject("user_msg").getString("phone")).replaceAll("null", ""));
            etFather.setText(("" + object.getJSONObject("user_detail").getString("parent_f")).replaceAll("null", ""));
            etFatherPhone.setText(("" + object.getJSONObject("user_detail").getString("parent_f_phone")).replaceAll("null", ""));
            etMonther.setText(("" + object.getJSONObject("user_detail").getString("parent_m")).replaceAll("null", ""));
            etMontherPhone.setText(("" + object.getJSONObject("user_detail").getString("parent_m_phone")).replaceAll("null", ""));
            etOtherPhone.setText(("" + object.getJSONObject("user_detail").getString("parent_o_phone")).replaceAll("null", ""));
            etOther.setText(("" + object.getJSONObject("user_detail").getString("parent_o")).replaceAll("null", ""));
            etSchool.setText(("" + object.getJSONObject("user_detail").getString("school")).replaceAll("null", ""));
            // Only the detail address is shown, since editInfo sends this field back as detail_address.
            etAddress.setText(("" + object.getJSONObject("user_detail").getString("detail_address")).replaceAll("null", ""));
            // Dates are shown as the server sent them and posted back unchanged unless a picker
            // overwrites them.
            txtTime1.setText(("" + object.getJSONObject("user_detail").getString("admission_date")).replaceAll("null", ""));
            txtTime2.setText(("" + object.getJSONObject("user_detail").getString("leave_school_date")).replaceAll("null", ""));
            Glide.with(this).load(object.getJSONObject("user_detail").getString("avatar")).into(ivIcon);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Both pickers are built the same way; only the TextView written in onSure differs.
        dialog = new DatePickDialog(this);
        //设置上下年分限制
        dialog.setYearLimt(20);
        //设置标题
        dialog.setTitle("选择年月");
        //设置类型
        dialog.setType(DateType.TYPE_YMD);
        //设置消息体的显示格式，日期格式

        dialog.setMessageFormat("yyyy-MM-dd");
        //设置选择回调
        dialog.setOnChangeLisener(null);
        //设置点击确定按钮回调
        dialog.setOnSureLisener(new OnSureLisener() {
            @Override
            public void onSure(Date date) {
                // The picked date is formatted as yyyy-MM-dd, matching the message format, and
                // this text is what editInfo posts as admission_date.
                txtTime1.setText(new SimpleDateFormat("yyyy-MM-dd").format(date));
            }
        });
        // Tapping the avatar row opens the choice dialog.
        findViewById(R.id.rl_headIcon).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showChoosePicDialog();
            }
        });
        dialog2 = new DatePickDialog(this);
        //设置上下年分限制
        dialog2.setYearLimt(20);
        //设置标题
        dialog2.setTitle("选择年月");
        //设置类型
        dialog2.setType(DateType.TYPE_YMD);
        //设置消息体的显示格式，日期格式

        dialog2.setMessageFormat("yyyy-MM-dd");
        //设置选择回调
        dialog2.setOnChangeLisener(null);
        //设置点击确定按钮回调
        dialog2.setOnSureLisener(new OnSureLisener() {
            @Override
            public void onSure(Date date) {
                // Same format as the admission date; editInfo posts this text as
                // leave_school_date.
                txtTime2.setText(new SimpleDateFormat("yyyy-MM-dd").format(date));
            }
        });

        // Each TextView opens its own picker, and the same dialog instance is shown again on every
        // tap.
        txtTime1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.show();
            }
        });
        txtTime2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog2.show();
            }
        });
    }

    /**
     * The two list entries sit at indices 0 and 1, lining up with CHOOSE_PICTURE and TAKE_PICTURE;
     * the cancel button just closes the dialog without a request.
     */
    private void showChoosePicDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("设置头像");
        String[] items = {"选择本地照片", "拍照"};
        builder.setNegativeButton("取消", null);
        builder.setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                switch (which) {
                    case CHOOSE_PICTURE:
                        // ACTION_PICK on external image content; the chosen Uri comes back in
                        // onActivityResult's Intent data.
                        Intent openAlbumIntent = new Intent(
                                Intent.ACTION_PICK,
                                MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                        openAlbumIntent.setType("image/*");
                        startActivityForResult(openAlbumIntent, CHOOSE_PICTURE);
                        break;
                    case TAKE_PICTURE:
                        // The camera goes through a permission check first; album picking has none
                        // here.
                        applyCameraPermission();
                        break;
                }
            }
        });
        builder.create().show();
    }

    /**
     * 申请摄像头权限
     */
    public void applyCameraPermission() {
        // On API 23 and above the camera permission is checked at run time. If it is missing, the
        // answer arrives in onRequestPermissionsResult with code TAKE_PICTURE, which then calls
        // useCamera. Below API 23 the camera opens directly.
        String[] permissions = {Manifest.permission.CAMERA};
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(this, permissions[0])
                    == PackageManager.PERMISSION_GRANTED) {
                //  调用拍照功能
                useCamera();
            } else {
                requestPermissions(new String[]{Manifest.permission.CAMERA},
                        TAKE_PICTURE);
            }
        } else {
            //  调用拍照功能
            useCamera();
        }
    }

    /**
     * Posts the file at iconPath as field user_avatar together with the token and student_id,
     * showing a progress dialog until success or failure; ivIcon already shows the new image
     * before this call, whatever the outcome.
     */
    private void uploadPic() {
        try {
            CircleLoadingDialogUtil.showCircleProgressDialog(this, "图片上传中");
            AsyncHttpClient client = new AsyncHttpClient();
            RequestParams params = new RequestParams();
            // The token is read from SPreference store info here, whereas editInfo reads it
            // through SPUtils.
            params.put("token", SPreference.getStoreInfo(this).get("token"));
            // Putting a File into RequestParams throws if the file does not exist, for instance
            // when iconPath is still empty; the outer catch then prints the trace and no request
            // is sent.
            params.put("user_avatar", new File(iconPath));
            params.put("student_id", getIntent().getStringExtra("id"));
            client.post(Constant.baseUrl + "/app.php?c=StudioClassStudent&a=editStudentAvatar", params, new AsyncHttpResponseHandler() {
                @Override
                public void onSuccess(int i, Header[] headers, byte[] bytes) {
                    CircleLoadingDialogUtil.dismissCircleProgressDialog();
                    // The toast is posted through runOnUiThread so it runs on the main thread
                    // whichever thread delivers the callback.
                    DangAnEditActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtil.showToast("修改成功");
                        }
                    });
                }

                @Override
                public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {
                    // Failure only dismisses the dialog and logs; String.valueOf turns a null
                    // message into "null" instead of throwing.
                    CircleLoadingDialogUtil.dismissCircleProgressDialog();
                    Log.d("dfasd", String.valueOf(throwable.getMessage()));
                }

                // These two overrides only delegate to the base handler.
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
            e.printStackTrace();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // For a camera result the image is read from tempUri, not from data.
        if (requestCode == TAKE_PICTURE && resultCode == Activity.RESULT_OK) {
            // Saved copies go to the app's internal files directory.
            String pathImagePath = getFilesDir().getPath();

            Bitmap bitmap = null;
            try {
                bitmap = ImageCompress.getBitmapFormUri(DangAnEditActivity.this, tempUri);
            } catch (IOException e) {
                e.printStackTrace();
            }
            // A failed decode returns here, so nothing is saved and the upload below never starts.
            if (bitmap == null) {
                return;
            }
            ivIcon.setImageBitmap(bitmap);
            // Camera shots are saved under the name "icon" and gallery picks under
            // "merchantHeadPic"; iconPath takes the path savePhoto returns.
            iconPath = ImageCompress.savePhoto(bitmap, pathImagePath, "icon");
        } else if (requestCode == CHOOSE_PICTURE && resultCode == Activity.RESULT_OK) {
            // For a pick the Uri comes from the result Intent, which is read only after RESULT_OK.
            Uri pickedUri = data.getData();
            String pathImagePath = getFilesDir().getPath();
            Bitmap bitmap = null;
            try {
                bitmap = ImageCompress.getBitmapFormUri(DangAnEditActivity.this, pickedUri);
            } catch (IOException e) {
                e.printStackTrace();
            }
            if (bitmap == null) {
                return;
            }
            ivIcon.setImageBitmap(bitmap);
            iconPath = ImageCompress.savePhoto(bitmap, pathImagePath, "merchantHeadPic");
        }
        // Only upload when a new picture was actually picked or taken
        if (resultCode == Activity.RESULT_OK && (requestCode == TAKE_PICTURE || requestCode == CHOOSE_PICTURE)) {
            uploadPic();
        }
    }

    private void useCamera() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

        // The read grant is added only from API 24 on; the FileProvider content Uri below is used
        // on every version.
        if (Build.VERSION.SDK_INT >= 24) {
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        // The authority string must match a provider declared for the app; the photo goes to
        // icon.jpg at the top of external storage, and each capture overwrites it.
        tempUri = FileProvider.getUriForFile(mContext, "com.zalnovio.pboartist", new File(Environment.getExternalStorageDirectory(), "icon.jpg"));
        intent.putExtra(MediaStore.EXTRA_OUTPUT, tempUri);
        startActivityForResult(intent, TAKE_PICTURE);
    }

    /**
     * Only a granted TAKE_PICTURE request opens the camera; a denial, an empty result or any other
     * request code shows the toast.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        if (requestCode == TAKE_PICTURE && grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            //调用相机
            useCamera();
        } else {
            Toast.makeText(this, "需要存储权限", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Back closes without saving; add validates the name and then saves.
     */
    @OnClick({R.id.ll_back, R.id.ll_add})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.ll_add:
                // The name is checked after trim, so a name of only spaces counts as empty; the
                // break leaves the switch without calling editInfo.
                if (TextUtils.isEmpty(etName.getText().toString().trim())) {
                    ToastUtil.showToast("请填写姓名");

                    break;
                }
                editInfo();
                break;
        }
    }


    /**
     * Collects every form field into one POST; the progress dialog spans onStart to onFinish, so
     * it closes on success and failure alike.
     */
    private void editInfo() {
        RequestParams params = new RequestParams();
        params.put("token", SPUtils.getInstance().getString("token"));
        params.put("student_id", getIntent().getStringExtra("id"));
        // truename is sent untrimmed, although the check in onViewClicked trims it.
        params.put("truename", etName.getText().toString());
        params.put("id_num", etIdcard.getText().toString().trim());
        // Mirrors onCreate: rbOne checked means "1", otherwise "2".
        params.put("sex", rbOne.isChecked() ? "1" : "2");
        params.put("school", etSchool.getText().toString().trim());
        // Dates are sent as the shown text, so an untouched empty date goes as an empty string.
        params.put("admission_date", txtTime1.getText().toString());
        params.put("detail_address", etAddress.getText().toString());
        params.put("leave_school_date", txtTime2.getText().toString());
        params.put("parent_f", etFather.getText().toString().trim());
        params.put("parent_f_phone", etFatherPhone.getText().toString().trim());
        params.put("parent_o", etOther.getText().toString().trim());
        params.put("parent_o_phone", etOtherPhone.getText().toString().trim());
        params.put("parent_m", etMonther.getText().toString().trim());
        params.put("parent_m_phone", etMontherPhone.getText().toString().trim());


        HttpUtils.post(Constant.baseUrl + "/app.php?c=StudioClassStudent&a=editStudentInfo", params, new TextHttpResponseHandler() {
            @Override
            public void onStart() {
                super.onStart();
                CircleLoadingDialogUtil.showCircleProgressDialog(DangAnEditActivity.this, "编辑中");
            }

            @Override
            public void onFinish() {
                super.onFinish();
                CircleLoadingDialogUtil.dismissCircleProgressDialog();
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                try {
                    // This local object shadows the field of the same name and holds only the
                    // response.
                    JSONObject object = new JSONObject(responseString);
                    // Code "0" closes the screen, and the msg toast is shown for every code, so
                    // server errors reach the user this way; if msg is missing, the JSONException
                    // comes after finish, so the screen closes without a toast.
                    if ("0".equals(object.getString("code"))) {
                        finish();
                    }
                    ToastUtil.showToast(object.getString("msg"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            // Transport failures show nothing beyond the progress dialog closing in onFinish.
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {

            }

        });


    }
}
