/*
 * Shows one student's profile fetched from the server and links to edit, attendance-record and
 * artwork screens. onCreate compares the "id" extra with the stored uid; for the signed-in user's
 * own profile it hides the edit button and relabels the title and tabs. onResume calls getInfo, so
 * the data is fetched again each time the screen returns to the front, for example after editing.
 * getInfo fills the text fields and the parent rows, and keeps the raw "data" object in
 * objectMain, which the edit button forwards as JSON.
 */
package com.zalnovio.pboartist.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.SPUtils;
import com.bumptech.glide.Glide;
import com.zalnovio.pboartist.BaseActivity;
import com.zalnovio.pboartist.Constant;
import com.zalnovio.pboartist.R;
import com.zalnovio.pboartist.utils.CircleLoadingDialogUtil;
import com.zalnovio.pboartist.utils.HttpUtils;
import com.zalnovio.pboartist.utils.ToastUtil;
import com.tandong.sa.loopj.RequestParams;
import com.tandong.sa.loopj.TextHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

public class DangAnStudentDetailActivity extends BaseActivity {

    @BindView(R.id.txt_phone)
    TextView txtPhone;
    @BindView(R.id.txt_account)
    TextView txtAccount;
    @BindView(R.id.txt_jie)
    TextView txtJie;
    @BindView(R.id.txt_banji)
    TextView txtBanji;
    @BindView(R.id.txt_name)
    TextView txtName;
    @BindView(R.id.img)
    ImageView img;
    @BindView(R.id.txt_sex)
    TextView txtSex;
    @BindView(R.id.txt_school)
    TextView txtSchool;
    @BindView(R.id.txt_time1)
    TextView txtTime1;
    @BindView(R.id.txt_time2)
    TextView txtTime2;
    @BindView(R.id.txt_sushe)
    TextView txtSushe;
    @BindView(R.id.txt_address)
    TextView txtAddress;
    @BindView(R.id.ll_top)
    LinearLayout ll_top;
    @BindView(R.id.ll_add2)
    LinearLayout llAdd2;
    /**
     * Holds the last successful "data" object. It stays null until the first load succeeds, and
     * until then the edit button ignores clicks.
     */
    JSONObject objectMain;
    @BindView(R.id.txt_tip)
    TextView txt_tip;
    @BindView(R.id.txt_four)
    TextView txt_four;
    @BindView(R.id.txt_one)
    TextView txt_one;
    @BindView(R.id.txt_three)
    TextView txt_three;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        contentViewId = R.layout.activity_student_dangan;
        super.onCreate(savedInstanceState);
        // When the student id equals the stored uid, the screen shows the user's own profile:
        // ll_add is hidden and the title and tab captions are replaced.
        if (getIntent().getStringExtra("id").equals(SPUtils.getInstance().getString("uid"))){
            findViewById(R.id.ll_add).setVisibility(View.GONE);
            txt_tip.setText("我的档案");
            txt_four.setText("我的作品");
            txt_one.setText("请假记录");
            txt_three.setText("我的成绩");
        }
        findViewById(R.id.ll_add).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No data loaded yet means there is nothing to hand to the editor.
                if (objectMain == null) {
                    return;
                }
                Intent intent = new Intent(DangAnStudentDetailActivity.this, DangAnEditActivity.class);
                // The whole data object is passed as a string together with the same student id.
                intent.putExtra("json", objectMain.toString());
                intent.putExtra("id", getIntent().getStringExtra("id"));
                startActivity(intent);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume refreshes the fields after returning from the edit screen.
        getInfo();
    }

    private void getInfo() {
        RequestParams requestParams = new RequestParams();
        // Both the token and the student id are sent as form parameters.
        requestParams.put("token", SPUtils.getInstance().getString("token"));
        requestParams.put("student_id", getIntent().getStringExtra("id"));
        HttpUtils.post(Constant.baseUrl + "/app.php?c=StudioClassStudent&a=getStudentInfo", requestParams, new TextHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                try {
                    JSONObject responseObject = new JSONObject(responseString);
                    // The code is compared as a string; org.json's getString coerces a numeric 0
                    // to "0", so both forms match.
                    if ("0".equals(responseObject.getString("code"))) {
                        // objectMain is replaced with the "data" object only when the code is "0".
                        objectMain = responseObject.getJSONObject("data");
                        JSONObject detail = responseObject.getJSONObject("data").getJSONObject("user_detail");
                        JSONObject userMsg = responseObject.getJSONObject("data").getJSONObject("user_msg");
                        txtPhone.setText(userMsg.getString("phone"));
                        txtAccount.setText(userMsg.getString("phone"));
                        // For a JSON null, getString yields the text "null", which is stripped
                        // here. replace removes every occurrence, including any inside real text.
                        txtJie.setText(("" + userMsg.getString("studio_session")).replaceAll("null", ""));
                        txtBanji.setText(("" + detail.getString("class_name")).replace("null", ""));
                        txtName.setText(detail.getString("truename").replace("null", ""));
                        Glide.with(DangAnStudentDetailActivity.this)
                                .load(detail.getString("avatar"))
                                .into(img);
                        // "1" gets one label and any other value gets the other.
                        txtSex.setText(detail.getString("sex") == null || "1".equals(detail.getString("sex")) ? "男" : "女");
                        txtSchool.setText(("" + detail.getString("school")).replace("null", ""));
                        txtTime1.setText(("" + detail.getString("admission_date")).replace("null", ""));
                        txtTime2.setText(("" + detail.getString("leave_school_date")).replace("null", ""));
                        txtSushe.setText(("" + detail.getString("dormitory_name")).replace("null", ""));
                        // The four address parts are joined first and every "null" is stripped
                        // afterwards; for example, "A" + "B" + "null" + "C" becomes "ABC".
                        txtAddress.setText((detail.getString("province") + detail.getString("city") + detail.getString("county") + detail.getString("detail_address")).replaceAll("null", ""));

                        // Cleared first so repeated loads on each resume do not stack duplicate
                        // parent rows.
                        ll_top.removeAllViews();
                        // A parent row is added only when the name is neither empty nor the text
                        // "null".
                        if (!"null".equals(detail.getString("parent_f")) && !"".equals(detail.getString("parent_f"))) {
                            LinearLayout row = (LinearLayout) LayoutInflater.from(DangAnStudentDetailActivity.this).
                                    inflate(R.layout.item_parent_dangan, null);
                            ((TextView) row.findViewById(R.id.txt_shenfen)).setText("父亲");
                            ((TextView) row.findViewById(R.id.txt_name)).setText(detail.getString("parent_f"));
                            ((TextView) row.findViewById(R.id.txt_phone)).setText(detail.getString("parent_f_phone"));
                            ll_top.addView(row);
                        }
                        if (!"".equals(detail.getString("parent_m")) && !"null".equals(detail.getString("parent_m"))) {
                            LinearLayout row = (LinearLayout) LayoutInflater.from(DangAnStudentDetailActivity.this).
                                    inflate(R.layout.item_parent_dangan, null);
                            ((TextView) row.findViewById(R.id.txt_shenfen)).setText("母亲");
                            ((TextView) row.findViewById(R.id.txt_name)).setText(detail.getString("parent_m"));
                            ((TextView) row.findViewById(R.id.txt_phone)).setText(detail.getString("parent_m_phone"));
                            ll_top.addView(row);
                        }
                        if (!"".equals(detail.getString("parent_o")) && !"null".equals(detail.getString("parent_o"))) {
                            LinearLayout row = (LinearLayout) LayoutInflater.from(DangAnStudentDetailActivity.this).
                                    inflate(R.layout.item_parent_dangan, null);
                            ((TextView) row.findViewById(R.id.txt_shenfen)).setVisibility(View.INVISIBLE);
                            ((TextView) row.findViewById(R.id.txt_name)).setText(detail.getString("parent_o"));
                            ((TextView) row.findViewById(R.id.txt_phone)).setText(detail.getString("parent_o_phone"));
                            ll_top.addView(row);
                        }

                    } else {
                        // For a non-zero code, the server message is shown and the fields keep
                        // their previous contents.
                        ToastUtil.showToast(responseObject.getString("msg"));
                    }

                } catch (JSONException e) {
                    // A missing key or a wrong type stops the filling at that point. Views set
                    // before the failure keep their new values, and objectMain is already
                    // replaced.
                    e.printStackTrace();
                }
            }

            // On failure nothing is shown to the user; the progress dialog is still dismissed in
            // onFinish.
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
            }

            @Override
            public void onStart() {
                super.onStart();
                // The dialog appears when the request starts and is closed in onFinish after
                // either success or failure.
                CircleLoadingDialogUtil.showCircleProgressDialog(DangAnStudentDetailActivity.this, "获取中");
            }

            @Override
            public void onFinish() {
                super.onFinish();
                CircleLoadingDialogUtil.dismissCircleProgressDialog();
            }
        });
    }

    @OnClick({R.id.ll_back, R.id.txt_one, R.id.txt_two, R.id.txt_three, R.id.txt_four})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.txt_one:
                // txt_one and txt_three only show a toast.
                ToastUtil.showToast("敬请期待");
                break;
            case R.id.txt_two:
                // The attendance-record screen receives the student id under the key "stu_id".
                startActivity(new Intent(DangAnStudentDetailActivity.this, DianMingRecordActivity2.class)
                        .putExtra("stu_id", getIntent().getStringExtra("id")));
                break;
            case R.id.txt_three:
                ToastUtil.showToast("敬请期待");
                break;
            case R.id.txt_four:
                // The artwork screen receives the same id under the key "uid".
                startActivity(new Intent(DangAnStudentDetailActivity.this, StuPicActivity.class)
                        .putExtra("uid", getIntent().getStringExtra("id")));
                break;
            default:
                break;
        }
    }
}
