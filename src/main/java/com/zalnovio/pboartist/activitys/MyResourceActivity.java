/*
 * Loads the signed-in user's profile with the stored token, fills the edit fields and the avatar,
 * and passes the detail to IdentityActivity.keepDetail. The save button sends the trimmed text and
 * the chosen sex in one call and closes the screen from its response. Tapping the avatar opens the
 * gallery; the chosen image is read through ImageCompress, shown at once, written into the app's
 * files directory and posted as a multipart upload behind a loading dialog. token is read once in
 * onCreate and used by all three requests.
 */
package com.zalnovio.pboartist.activitys;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.SPUtils;
import com.bumptech.glide.Glide;
import com.zalnovio.pboartist.BaseActivity;
import com.zalnovio.pboartist.Constant;
import com.zalnovio.pboartist.R;
import com.zalnovio.pboartist.bean.MyInfo;
import com.zalnovio.pboartist.network.BaseResponseBean;
import com.zalnovio.pboartist.network.RequestApi;
import com.zalnovio.pboartist.network.ResponseCallBack;
import com.zalnovio.pboartist.utils.CircleLoadingDialogUtil;
import com.zalnovio.pboartist.utils.ImageCompress;
import com.zalnovio.pboartist.utils.SPreference;
import com.zalnovio.pboartist.utils.StrUtils;
import com.zalnovio.pboartist.utils.ToastUtil;
import com.tandong.sa.loopj.AsyncHttpClient;
import com.tandong.sa.loopj.AsyncHttpResponseHandler;
import com.tandong.sa.loopj.RequestParams;

import java.io.File;

import org.apache.http.Header;

/**
 * 个人资料 (staff and students): nickname, sex, real name, QQ and signature, saved through
 * RequestApi.saveInfo (User&editUserMsg), and the avatar, picked from the gallery and uploaded like
 * the student file's (StudioClassStudent&editStudentAvatar, for the user's own id). Either ends with
 * RESULT_OK for the "my" tab and the task list.
 */
public class MyResourceActivity extends BaseActivity {
    /**
     * Request code for the gallery pick, checked in onActivityResult.
     */
    private static final int CHOOSE_PICTURE = 1;

    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.iv_icon)
    ImageView ivIcon;
    @BindView(R.id.et_nickname)
    EditText etNickname;
    @BindView(R.id.rb_man)
    RadioButton rbMan;
    @BindView(R.id.rb_woman)
    RadioButton rbWoman;
    @BindView(R.id.et_truename)
    EditText etTruename;
    @BindView(R.id.et_qq)
    EditText etQq;
    @BindView(R.id.et_signature)
    EditText etSignature;
    @BindView(R.id.btn_save)
    Button btnSave;

    /**
     * Read from SPreference once in onCreate and shared by the profile load, the save and the
     * avatar upload.
     */
    String token;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        contentViewId = R.layout.activity_my_resource;
        super.onCreate(savedInstanceState);
        token = SPreference.getStoreInfo(mContext).get("token");
        RequestApi.getMyInfo(token, new ResponseCallBack<MyInfo>(mContext) {
            @Override
            public void onObjectResponse(BaseResponseBean<MyInfo> bean) {
                super.onObjectResponse(bean);
                MyInfo d = bean.data.user_detail;
                IdentityActivity.keepDetail(d);
                etNickname.setText(StrUtils.toStr(d.nickname));
                etTruename.setText(StrUtils.toStr(d.truename));
                etQq.setText(StrUtils.toStr(d.qq));
                etSignature.setText(StrUtils.toStr(d.signature));
                // Sex "2" checks woman, and any other value, or none, checks man. Save maps the
                // radios back to "2" or "1", so a stored "0" would be saved as "1".
                rbMan.setChecked(!"2".equals(d.sex));
                rbWoman.setChecked("2".equals(d.sex));
                // Glide is bound to this activity, so the load follows its lifecycle.
                Glide.with(MyResourceActivity.this).load(d.avatar).into(ivIcon);
            }

            @Override
            public void ReLoginResponse() {
                super.ReLoginResponse();
                ToastUtil.showToast("身份失效，请重新登录");
                startActivity(ForgetPsdActivity.loginIntent(mContext, false));
            }
        });
    }

    @OnClick({R.id.ll_back, R.id.iv_icon, R.id.btn_save})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.iv_icon:
                // ACTION_PICK on the external images URI with an image type lets the user choose
                // from the gallery; the choice returns under CHOOSE_PICTURE.
                Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                intent.setType("image/*");
                startActivityForResult(intent, CHOOSE_PICTURE);
                break;
            case R.id.btn_save:
                // Sex is sent as "2" for woman and "1" otherwise, and each text field is trimmed,
                // so " Ann " is saved as "Ann". RESULT_OK and finish come only from
                // onObjectResponse.
                RequestApi.saveInfo(token, etNickname.getText().toString().trim(), rbWoman.isChecked() ? "2" : "1",
                        etTruename.getText().toString().trim(), etQq.getText().toString().trim(),
                        etSignature.getText().toString().trim(), new ResponseCallBack<String>(mContext) {
                            @Override
                            public void onObjectResponse(BaseResponseBean<String> bean) {
                                super.onObjectResponse(bean);
                                ToastUtil.showToast(bean.msg);
                                setResult(RESULT_OK);
                                finish();
                            }
                        });
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Returns on another request code, a cancelled pick or a result with no data.
        if (requestCode != CHOOSE_PICTURE || resultCode != RESULT_OK || data == null) {
            return;
        }
        // path stays null if reading, scaling or saving throws. The exception is only logged, and
        // the null check below then stops the upload with a toast.
        String path = null;
        try {
            Bitmap bitmap = ImageCompress.getBitmapFormUri(this, data.getData());
            ivIcon.setImageBitmap(bitmap);
            // The scaled bitmap is written under getFilesDir with the name "icon", so the upload
            // can send it as a File.
            path = ImageCompress.savePhoto(bitmap, getFilesDir().getPath(), "icon");
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (path == null) {
            ToastUtil.showToast("图片读取失败");
            return;
        }
        try {
            // The dialog is dismissed in both onSuccess and onFailure.
            CircleLoadingDialogUtil.showCircleProgressDialog(this, "图片上传中");
            RequestParams params = new RequestParams();
            params.put("token", token);
            params.put("user_avatar", new File(path));
            // student_id carries the user's own uid, so the student-avatar endpoint updates this
            // user's avatar.
            params.put("student_id", SPUtils.getInstance().getString("uid"));
            new AsyncHttpClient().post(Constant.baseUrl + "/app.php?c=StudioClassStudent&a=editStudentAvatar", params,
                    new AsyncHttpResponseHandler() {
                        @Override
                        public void onSuccess(int i, Header[] headers, byte[] bytes) {
                            CircleLoadingDialogUtil.dismissCircleProgressDialog();
                            ToastUtil.showToast("修改成功");
                            // Unlike save, a finished upload sets RESULT_OK but leaves the screen
                            // open, so the other fields can still be edited and saved.
                            setResult(RESULT_OK);
                        }

                        @Override
                        public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {
                            CircleLoadingDialogUtil.dismissCircleProgressDialog();
                            ToastUtil.showToast("上传失败");
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
