/*
 * Shows four point-earning tasks and lets the user either open the screen that completes a task or
 * claim the points it earned. On creation it reads the stored token and calls init(), which posts
 * that token to the task-list endpoint, stores each task's status and point strings in fields from
 * an OkHttp worker thread, then repaints every row on the UI thread. Taps on a status view branch
 * on those stored strings: "3" opens a task screen for result, "2" calls claimPoints. A matching
 * activity result or a parsed claim reply calls init() again, so the rows track the server.
 */
package com.zalnovio.pboartist.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalnovio.pboartist.BaseActivity;
import com.zalnovio.pboartist.Constant;
import com.zalnovio.pboartist.R;
import com.zalnovio.pboartist.utils.CircleLoadingDialogUtil;
import com.zalnovio.pboartist.utils.SPreference;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TaskActivity extends BaseActivity {

    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.iv_person)
    ImageView ivPerson;
    @BindView(R.id.tv_person_title)
    TextView tvPersonTitle;
    @BindView(R.id.tv_person_point)
    TextView tvPersonPoint;
    @BindView(R.id.tv_person_finish)
    TextView tvPersonFinish;
    @BindView(R.id.tv_person_status)
    TextView tvPersonStatus;
    @BindView(R.id.iv_vip)
    ImageView ivVip;
    @BindView(R.id.tv_vip_title)
    TextView tvVipTitle;
    @BindView(R.id.tv_vip_point)
    TextView tvVipPoint;
    @BindView(R.id.tv_vip_des)
    TextView tvVipDes;
    @BindView(R.id.tv_vip_status)
    TextView tvVipStatus;
    @BindView(R.id.iv_friends)
    ImageView ivFriends;
    @BindView(R.id.tv_friends_title)
    TextView tvFriendsTitle;
    @BindView(R.id.tv_friends_point)
    TextView tvFriendsPoint;
    @BindView(R.id.tv_friends_des)
    TextView tvFriendsDes;
    @BindView(R.id.tv_friends_status)
    TextView tvFriendsStatus;
    @BindView(R.id.iv_sign)
    ImageView ivSign;
    @BindView(R.id.tv_sign_title)
    TextView tvSignTitle;
    @BindView(R.id.tv_sign_point)
    TextView tvSignPoint;
    @BindView(R.id.tv_sign_des)
    TextView tvSignDes;
    @BindView(R.id.tv_sign_status)
    TextView tvSignStatus;

    /**
     * Status and point strings for the four rows, written only by init()'s reply; token is read
     * once in onCreate and sent with every request. Before the first reply the status fields are
     * null, and because onClick compares with "3".equals(...) rather than on the field, a tap then
     * does nothing.
     */
    String token, personStatus, vipStatus, friendStatus, signStatus, personPoint, vipPoint, friendPoint, signPoint;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        contentViewId = R.layout.activity_task;
        super.onCreate(savedInstanceState);
        // Read before init(), since both requests add the token as a form field.
        token = SPreference.getStoreInfo(mContext).get("token");
        init();
    }

    /**
     * One handler for the back row and the four status views; the status last loaded by init()
     * picks the action, and status "1" (already claimed) matches no branch, so the tap is ignored.
     */
    @OnClick({R.id.ll_back, R.id.tv_person_status, R.id.tv_vip_status, R.id.tv_friends_status, R.id.tv_sign_status})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.tv_person_status:
                if ("3".equals(personStatus)) {//做任务
                    // Every branch that opens a task screen first sets the shared
                    // Constant.pageFlag to "task" and uses request code Constant.TaskActivity, the
                    // code onActivityResult checks before reloading.
                    Constant.pageFlag = "task";
                    startActivityForResult(new Intent(mContext, MyResourceActivity.class), Constant.TaskActivity);
                } else if ("2".equals(personStatus)) {//未领取,验证领取积分
                    // Claim types follow list order in init(): "1" is the personal row at index 0,
                    // and the vip, friends and sign rows pass "2", "3" and "4" for indices 1 to 3.
                    claimPoints("1");
                }
                break;
            case R.id.tv_vip_status:
                // Same two actions as the personal row, with the claim branch tested first; the
                // order makes no difference because the two status values are exclusive.
                if ("2".equals(vipStatus)) {
                    claimPoints("2");
                } else if ("3".equals(vipStatus)) {
                    Constant.pageFlag = "task";
                    startActivityForResult(new Intent(mContext, PayActivity.class), Constant.TaskActivity);
                }
                break;
            case R.id.tv_friends_status:
                if ("2".equals(friendStatus)) {////未领取,验证领取积分
                    claimPoints("3");
                } else if ("3".equals(friendStatus)) {
                    Constant.pageFlag = "task";
                    startActivityForResult(new Intent(mContext, ShareActivity.class), Constant.TaskActivity);
                }
                break;
            case R.id.tv_sign_status:
                if ("2".equals(signStatus)) {////未领取,验证领取积分
                    claimPoints("4");
                } else if ("3".equals(signStatus)) {
                    Constant.pageFlag = "task";
                    startActivityForResult(new Intent(mContext, SignInActivity.class), Constant.TaskActivity);
                }
                break;
        }
    }

    /**
     * Coming back from a task's screen reloads the list, so a task done there shows as ready to
     * claim.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the request code is checked, so any result code, including a cancelled return,
        // triggers a reload.
        if (requestCode == Constant.TaskActivity) {
            init();
        }
    }

    /**
     * Claims points for the task type ("1" to "4"), toasts the server's msg, then reloads the list
     * so the row moves to its claimed state. Posts to the same endpoint as init(), with an extra
     * "type" field.
     */
    private void claimPoints(final String type) {
        String url = Constant.baseUrl + "/app.php?c=Task&a=getTaskListByUser";
        //show加载框
        CircleLoadingDialogUtil.showCircleProgressDialog(mContext, "加载中...");
        // Each call builds its own OkHttpClient; nothing is shared with init()'s request.
        OkHttpClient client = new OkHttpClient();
        RequestBody body = new FormBody.Builder()
                .add("token", token)
                .add("type", type)
                .build();
        Request request = new Request.Builder()
                .url(url)
                .post(body)
                .build();

        // enqueue runs these callbacks on an OkHttp worker thread, which is why the toast and
        // reload go through runOnUiThread.
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                //dismiss加载框
                CircleLoadingDialogUtil.dismissCircleProgressDialog();
                // On failure only the dialog closes: no message, no reload, and the stored
                // statuses stay as they were.
                e.printStackTrace();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The whole body is read into a string before the dialog closes and parsing
                // begins.
                String result = response.body().string();
                //dismiss加载框
                CircleLoadingDialogUtil.dismissCircleProgressDialog();
                try {
                    JSONObject object = new JSONObject(result);
                    // Both "code" and "msg" must be present or getString throws JSONException,
                    // which is only printed; when both exist, msg is toasted and the list reloaded
                    // whatever the code value.
                    object.getString("code");
                    final String msg = object.getString("msg");
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
                            // Runs on the UI thread, so init() shows its loading dialog from there
                            // before posting the list request.
                            init();
                        }
                    });
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Fetches the task list and stores the results; called from onCreate, after a task screen
     * returns and after each claim reply, and each of these callers is on the UI thread where the
     * dialog is shown. A usable reply has code "0" and data.list holding at least four objects,
     * read by position: 0 personal, 1 vip, 2 friends, 3 sign-in.
     */
    private void init() {
        String url = Constant.baseUrl + "/app.php?c=Task&a=getTaskListByUser";
        //show加载框
        CircleLoadingDialogUtil.showCircleProgressDialog(mContext, "加载中...");
        OkHttpClient client = new OkHttpClient();
        RequestBody body = new FormBody.Builder()
                .add("token", token)
                .build();
        Request request = new Request.Builder()
                .url(url)
                .post(body)
                .build();

        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                //dismiss加载框
                CircleLoadingDialogUtil.dismissCircleProgressDialog();
                e.printStackTrace();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String result = response.body().string();
                //dismiss加载框
                CircleLoadingDialogUtil.dismissCircleProgressDialog();
                try {
                    JSONObject object = new JSONObject(result);
                    final String code = object.getString("code");
                    // Any other code leaves the fields and rows untouched and shows no message.
                    if (code.equals("0")) {
                        JSONArray array = object.getJSONObject("data").getJSONArray("list");
                        JSONObject task;
                        // Entries are taken by position, so the server's list order decides which
                        // row each status lands in; a list shorter than four throws JSONException
                        // part-way, leaving the rows unpainted while fields read earlier in this
                        // block are already overwritten.
                        task = (JSONObject) array.get(0);
                        // Android's getString also accepts numeric JSON values and returns their
                        // text, so a status of 2 or "2" both compare equal to "2" below.
                        personStatus = task.getString("status");
                        personPoint = task.getString("point");

                        task = (JSONObject) array.get(1);
                        vipStatus = task.getString("status");
                        vipPoint = task.getString("point");

                        task = (JSONObject) array.get(2);
                        friendStatus = task.getString("status");
                        friendPoint = task.getString("point");

                        task = (JSONObject) array.get(3);
                        signStatus = task.getString("status");
                        signPoint = task.getString("point");

                        // Fields are written on the worker thread above and read inside this
                        // Runnable on the UI thread, where the views may be changed.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // A point of "10" shows as "+10分".
                                tvPersonPoint.setText("+" + personPoint + "分");
                                // Only the personal row also updates tvPersonFinish: statuses "1"
                                // and "2" show 1/1 done, "3" shows 0/1.
                                if (personStatus.equals("1")) {//完成+已领取
                                    tvPersonStatus.setText("已领取");
                                    tvPersonFinish.setText("完成 1/1");
                                    tvPersonStatus.setTextColor(getResources().getColor(R.color.colorWhite));
                                    tvPersonStatus.setBackgroundResource(R.drawable.tv_task_finish);
                                } else if (personStatus.equals("2")) {//完成+未领取
                                    tvPersonStatus.setText("未领取");
                                    tvPersonFinish.setText("完成 1/1");
                                    tvPersonStatus.setTextColor(getResources().getColor(R.color.colorWhite));
                                    tvPersonStatus.setBackgroundResource(R.drawable.tv_task_half);
                                } else if (personStatus.equals("3")) {//未完成
                                    tvPersonStatus.setText("做任务");
                                    tvPersonFinish.setText("完成 0/1");
                                    tvPersonStatus.setTextColor(getResources().getColor(R.color.colorCenter));
                                    tvPersonStatus.setBackgroundResource(R.drawable.tv_task_no);
                                }

                                // The vip, friends and sign rows repeat the same three-way styling
                                // without a completion counter; a status other than "1", "2" or
                                // "3" leaves that row's status view as it was.
                                tvVipPoint.setText("+" + vipPoint + "分");
                                if (vipStatus.equals("1")) {//完成+已领取
                                    tvVipStatus.setText("已领取");
                                    tvVipStatus.setTextColor(getResources().getColor(R.color.colorWhite));
                                    tvVipStatus.setBackgroundResource(R.drawable.tv_task_finish);
                                } else if (vipStatus.equals("2")) {//完成+未领取
                                    tvVipStatus.setText("未领取");
                                    tvVipStatus.setTextColor(getResources().getColor(R.color.colorWhite));
                                    tvVipStatus.setBackgroundResource(R.drawable.tv_task_half);
                                } else if (vipStatus.equals("3")) {//未完成
                                    tvVipStatus.setText("做任务");
                                    tvVipStatus.setTextColor(getResources().getColor(R.color.colorCenter));
                                    tvVipStatus.setBackgroundResource(R.drawable.tv_task_no);
                                }

                                tvFriendsPoint.setText("+" + friendPoint + "分");
                                if (friendStatus.equals("1")) {//完成+已领取
                                    tvFriendsStatus.setText("已领取");
                                    tvFriendsStatus.setTextColor(getResources().getColor(R.color.colorWhite));
                                    tvFriendsStatus.setBackgroundResource(R.drawable.tv_task_finish);
                                } else if (friendStatus.equals("2")) {//完成+未领取
                                    tvFriendsStatus.setText("未领取");
                                    tvFriendsStatus.setTextColor(getResources().getColor(R.color.colorWhite));
                                    tvFriendsStatus.setBackgroundResource(R.drawable.tv_task_half);
                                } else if (friendStatus.equals("3")) {//未完成
                                    tvFriendsStatus.setText("做任务");
                                    tvFriendsStatus.setTextColor(getResources().getColor(R.color.colorCenter));
                                    tvFriendsStatus.setBackgroundResource(R.drawable.tv_task_no);
                                }

                                tvSignPoint.setText("+" + signPoint + "分");
                                if (signStatus.equals("1")) {//完成+已领取
                                    tvSignStatus.setText("已领取");
                                    tvSignStatus.setTextColor(getResources().getColor(R.color.colorWhite));
                                    tvSignStatus.setBackgroundResource(R.drawable.tv_task_finish);
                                } else if (signStatus.equals("2")) {//完成+未领取
                                    tvSignStatus.setText("未领取");
                                    tvSignStatus.setTextColor(getResources().getColor(R.color.colorWhite));
                                    tvSignStatus.setBackgroundResource(R.drawable.tv_task_half);
                                } else if (signStatus.equals("3")) {//未完成
                                    tvSignStatus.setText("做任务");
                                    tvSignStatus.setTextColor(getResources().getColor(R.color.colorCenter));
                                    tvSignStatus.setBackgroundResource(R.drawable.tv_task_no);
                                }
                            }
                        });
                    }
                } catch (JSONException e) {
                    // Parse errors are only printed; the loading dialog was already dismissed
                    // before parsing started.
                    e.printStackTrace();
                }
            }
        });
    }
}
