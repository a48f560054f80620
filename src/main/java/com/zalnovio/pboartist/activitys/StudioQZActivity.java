/*
 * Shows one studio's member list, fetched from the server, with a swipe-delete button on each row
 * and a button that opens the add-member screen. onCreate reads the stored token and calls init,
 * which creates the adapter, wires the delete listener and calls getData for page "1". getData
 * posts studio_id and parses each member into a StudioBean appended to lists. On the first page it
 * also makes totalLists the very same list object, so delete positions index the parsed data. A
 * delete removes the row at once and sends the request; a network failure puts the row back at its
 * old position, while any parsed reply just shows its message.
 */
package com.zalnovio.pboartist.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalnovio.pboartist.BaseActivity;
import com.zalnovio.pboartist.Constant;
import com.zalnovio.pboartist.R;
import com.zalnovio.pboartist.adapter.StudioQZAdapter;
import com.zalnovio.pboartist.bean.StudioBean;
import com.zalnovio.pboartist.slidelist.ScrollInListView;
import com.zalnovio.pboartist.slidelist.Scrollview;
import com.zalnovio.pboartist.utils.CircleLoadingDialogUtil;
import com.zalnovio.pboartist.utils.SPreference;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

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

public class StudioQZActivity extends BaseActivity {
    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.ll_add)
    LinearLayout llAdd;
    /**
     * Swipe list whose delete button calls clickHappend with the row position; filled by the view
     * binding.
     */
    @BindView(R.id.lv)
    ScrollInListView lv;
    @BindView(R.id.srl)
    Scrollview srl;
    /**
     * Starts at 1; doDelete sets it back to 1 and init passes it to getData as a string.
     */
    int page = 1;
    String token;
    StudioQZAdapter adapter;
    /**
     * Every parsed member is appended here, and nothing shown clears it, so repeated fetches
     * accumulate.
     */
    List<StudioBean> lists = new ArrayList<>();
    /**
     * After a first-page load this is the same object as lists, so removing from one removes from
     * both.
     */
    List<StudioBean> totalLists = new ArrayList<>();
    StudioBean deletedBean;
    /**
     * Holds only the most recent removal, so a second delete before the first reply overwrites the
     * row that a failure would restore.
     */
    int deletedPosition;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        contentViewId = R.layout.activity_studioqz;
        super.onCreate(savedInstanceState);
        // The token is read once and sent only in the delete request body.
        token = SPreference.getStoreInfo(mContext).get("token");
        init();
    }

    @OnClick({R.id.ll_add, R.id.ll_back})
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.ll_back:
                finish();
                break;
            case R.id.ll_add:
                // Opens the add-member screen with no extras.
                Intent intent = new Intent(mContext, AddMemberActivity.class);
                startActivity(intent);
                break;
        }
    }

    private void init() {
        // The adapter is created here but attached to lv only after data arrives on the UI thread.
        adapter = new StudioQZAdapter(mContext);
        // Both measure specs are 0, which encodes MeasureSpec.UNSPECIFIED with size 0, so srl
        // measures itself without constraints.
        srl.measure(0, 0);
        initEvent();
        // The string "1" makes getData's callback take the first-page branch.
        getData("" + page);
    }


    /**
     * Sends the same request as getData, but hands lists to the adapter without updating
     * totalLists and without any empty-list handling.
     */
    private void getMembers() {
        String url = Constant.baseUrl + "/app.php?c=Studio&a=getMemberList";
        CircleLoadingDialogUtil.showCircleProgressDialog(mContext, "加载中...");
        OkHttpClient client = new OkHttpClient();
        RequestBody body = new FormBody.Builder()
                .add("studio_id", Constant.studioId)
                .build();
        final Request request = new Request.Builder()
                .url(url)
                .post(body)
                .build();
        // enqueue runs the call off the main thread, so every view change in the callbacks goes
        // through runOnUiThread.
        client.newCall(request).enqueue(new Callback() {
            public void onFailure(Call call, IOException e) {
                CircleLoadingDialogUtil.dismissCircleProgressDialog();
                e.printStackTrace();
            }

            public void onResponse(Call call, Response response) throws IOException {
                // string() consumes the body, so it is read exactly once into txt.
                final String txt = response.body().string();
                CircleLoadingDialogUtil.dismissCircleProgressDialog();
                try {
                    JSONObject object = new JSONObject(txt);
                    String code = object.getString("code");
                    // Only code "0" is parsed; any other code ends the callback silently with the
                    // dialog already dismissed.
                    if (code.equals("0")) {
                        JSONArray array = object.getJSONObject("data").getJSONArray("list");
                        int n = array.length();
                        for (int i = 0; i < n; i++) {
                            JSONObject o = (JSONObject) array.get(i);
                            StudioBean bean = new StudioBean();
                            bean.avatar = o.getString("avatar");
                            // Name fallback: an empty or literal "null" username is replaced by
                            // the phone, or by "" when the phone is also empty or "null";
                            // {"username":"null","phone":"x"} yields "x".
                            if ("".equals(o.getString("username")) || "null".equals(o.getString("username"))) {
                                if (!"".equals(o.getString("phone")) && !"null".equals(o.getString("phone"))) {
                                    bean.username = o.getString("phone");
                                } else {
                                    bean.username = "";
                                }
                            } else {
                                bean.username = o.getString("username");
                            }
                            bean.studio_id = o.getString("studio_id");
                            bean.uid = o.getString("uid");
                            // getString throws JSONException on a missing key, which ends the
                            // loop, but beans added before that point stay in lists.
                            lists.add(bean);
                        }
                        runOnUiThread(new Runnable() {
                            public void run() {
                                adapter.addLists(lists);
                                lv.setAdapter(adapter);
                            }
                        });
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void initEvent() {
        lv.setDelButtonClickListener(new ScrollInListView.DelButtonClickListener() {

            @Override
            public void clickHappend(int position) {
                //删除
                String studio_id = totalLists.get(position).studio_id;
                String user_id = totalLists.get(position).uid;
                deletedPosition = position;
                // The row is removed before the server answers; remove returns the bean so a
                // failure can reinsert it.
                deletedBean = totalLists.remove(position);
                // Redraws with the row gone while the request is still in flight.
                adapter.notifyDataSetChanged();
                // The ids were read before the removal, so they belong to the row the user
                // deleted.
                doDelete(studio_id, user_id);
            }
        });
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A row tap only logs its position.
                Log.i("点击", position + "");

            }
        });
    }

    private void doDelete(String studio_id, String user_id) {
        String url = Constant.baseUrl + "/app.php?c=Studio&a=delMember";
        CircleLoadingDialogUtil.showCircleProgressDialog(mContext, "加载中...");
        OkHttpClient client = new OkHttpClient();
        RequestBody body = new FormBody.Builder()
                .add("studio_id", studio_id)
                .add("user_id", user_id)
                .add("token", token)
                .build();
        final Request request = new Request.Builder()
                .url(url)
                .post(body)
                .build();
        client.newCall(request).enqueue(new Callback() {
            public void onFailure(Call call, IOException e) {
                CircleLoadingDialogUtil.dismissCircleProgressDialog();
                e.printStackTrace();
                runOnUiThread(new Runnable() {
                    public void run() {
                        if (deletedBean != null) {
                            // The index is clamped to the current size, because add throws for an
                            // index above size; if deletedPosition is 5 and three rows remain, the
                            // bean goes back at 3, the end.
                            totalLists.add(Math.min(deletedPosition, totalLists.size()), deletedBean);
                            // Cleared so a later failure cannot reinsert the same bean twice.
                            deletedBean = null;
                            adapter.notifyDataSetChanged();
                        }
                        Toast.makeText(mContext, "删除失败", Toast.LENGTH_SHORT).show();
                    }
                });
            }

            // Any parsed reply, success or not, only shows its msg and keeps the row removed; only
            // a transport failure restores it.
            public void onResponse(Call call, Response response) throws IOException {
                final String txt = response.body().string();
                CircleLoadingDialogUtil.dismissCircleProgressDialog();
                try {
                    JSONObject object = new JSONObject(txt);
                    final String msg = object.getString("msg");
                    runOnUiThread(new Runnable() {
                        public void run() {
                            Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
                            // Resets paging to 1 without triggering a reload.
                            page = 1;
                        }
                    });
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * The page parameter shadows the field and only picks the UI branch; the request body carries
     * studio_id alone.
     */
    private void getData(final String page) {
        String url = Constant.baseUrl + "/app.php?c=Studio&a=getMemberList";
        CircleLoadingDialogUtil.showCircleProgressDialog(mContext, "加载中...");
        OkHttpClient client = new OkHttpClient();
        RequestBody body = new FormBody.Builder()
                .add("studio_id", Constant.studioId)
                .build();
        final Request request = new Request.Builder()
                .url(url)
                .post(body)
                .build();
        client.newCall(request).enqueue(new Callback() {
            public void onFailure(Call call, IOException e) {
                CircleLoadingDialogUtil.dismissCircleProgressDialog();
                e.printStackTrace();
            }

            public void onResponse(Call call, Response response) throws IOException {
                final String txt = response.body().string();
                CircleLoadingDialogUtil.dismissCircleProgressDialog();
                try {
                    JSONObject object = new JSONObject(txt);
                    String code = object.getString("code");
                    if (code.equals("0")) {
                        JSONArray array = object.getJSONObject("data").getJSONArray("list");
                        int n = array.length();
                        // An empty list stops srl's loading state and skips the adapter update and
                        // both toasts.
                        if (n == 0) {
                            srl.loadingComponent();
                        } else {
                            for (int i = 0; i < n; i++) {
                                JSONObject o = (JSONObject) array.get(i);
                                StudioBean bean = new StudioBean();
                                bean.avatar = o.getString("avatar");
                                if ("".equals(o.getString("username")) || "null".equals(o.getString("username"))) {
                                    if (!"".equals(o.getString("phone")) && !"null".equals(o.getString("phone"))) {
                                        bean.username = o.getString("phone");
                                    } else {
                                        bean.username = "";
                                    }
                                } else {
                                    bean.username = o.getString("username");
                                }
                                bean.studio_id = o.getString("studio_id");
                                bean.uid = o.getString("uid");
                                lists.add(bean);
                            }
                            runOnUiThread(new Runnable() {
                                public void run() {
                                    // On the first page the adapter receives lists and totalLists
                                    // becomes that same object, which clickHappend then indexes.
                                    if (page.equals("1")) {
                                        adapter.addLists(lists);
                                        totalLists = lists;
                                        if (lists.size() == 0) {
                                            Toast.makeText(mContext, "=== 还没有上传记录 ===", Toast.LENGTH_SHORT).show();
                                        }
                                    } else {
                                        // Later pages append to totalLists and only refresh the
                                        // adapter that is already attached.
                                        totalLists.addAll(lists);
                                        adapter.notifyDataSetChanged();
                                        if (lists.size() == 0) {
                                            srl.loadingComponent();
                                            Toast.makeText(mContext, "=== 已经全部加载完成 ===", Toast.LENGTH_SHORT).show();
                                        }
                                    }
                                    // The adapter is reattached after both branches.
                                    lv.setAdapter(adapter);
                                }
                            });
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
