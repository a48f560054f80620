/*
 * Lists the studio's live-room categories in a RecyclerView and lets the user add, rename and
 * delete them. The changes go through StudioLiveCat actions posted with OkHttp. The activity and
 * LiveCateAdapter share one list instance, which is refilled on the main thread after each fetch.
 * Add and rename go through inputName, and delete goes through a confirmation dialog. All three
 * then call post, which appends the studio id and token and fetches the list again on success.
 */
package com.zalnovio.pboartist.activitys;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.hb.dialog.myDialog.MyAlertInputDialog;
import com.luck.picture.lib.decoration.RecycleViewDivider;
import com.zalnovio.pboartist.BaseActivity;
import com.zalnovio.pboartist.Constant;
import com.zalnovio.pboartist.R;
import com.zalnovio.pboartist.adapter.LiveCateAdapter;
import com.zalnovio.pboartist.bean.StudioLiveBean;
import com.zalnovio.pboartist.utils.SPreference;
import com.zalnovio.pboartist.utils.ToastUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The studio's live room categories: the list (StudioLiveCat/getList), new (txt_add →
 * StudioLiveCat/add), rename (txt_change → StudioLiveCat/edit) and delete after a confirmation
 * (txt_del → StudioLiveCat/del). The list is read again after each change.
 */
public class StudioLiveCateActivity extends BaseActivity {
    @BindView(R.id.recy_cate)
    RecyclerView recyCate;
    private String token;
    /**
     * Shared with the adapter as the same instance. It is cleared and refilled in place, never
     * replaced.
     */
    private List<StudioLiveBean.Item> list = new ArrayList<>();
    private LiveCateAdapter adapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        contentViewId = R.layout.activity_studio_live_cate;
        super.onCreate(savedInstanceState);
        token = SPreference.getStoreInfo(this).get("token");
        adapter = new LiveCateAdapter(R.layout.item_live_cate, list);
        recyCate.setLayoutManager(new LinearLayoutManager(this));
        recyCate.addItemDecoration(new RecycleViewDivider(this, LinearLayoutManager.VERTICAL));
        recyCate.setAdapter(adapter);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter a, View view, int position) {
                // The item is captured when tapped, so a delete confirmed later still targets that
                // category.
                final StudioLiveBean.Item item = list.get(position);
                if (view.getId() == R.id.txt_change) {
                    // The rename dialog opens with the current name filled in.
                    inputName("修改分类名称", item.cat_name, item.cat_id);
                } else if (view.getId() == R.id.txt_del) {
                    new AlertDialog.Builder(mContext).setTitle("提示").setMessage("是否删除该分类?")
                            .setNegativeButton("取消", null)
                            .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    post("del", new FormBody.Builder().add("cat_id", item.cat_id), "删除成功");
                                }
                            }).show();
                }
            }
        });
        getList();
    }

    /** A new category when catId is null, else the new name of that one. */
    private void inputName(String title, String name, final String catId) {
        final MyAlertInputDialog dialog = new MyAlertInputDialog(this).builder().setTitle(title).setEditText(name);
        dialog.setPositiveButton("确认", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (catId == null) {
                    post("add", new FormBody.Builder().add("cat_name", dialog.getResult()), "新建成功");
                } else {
                    post("edit", new FormBody.Builder().add("cat_id", catId).add("cat_name", dialog.getResult()), "修改成功");
                }
                // The dialog closes as soon as the request is queued. The result is reported later
                // by a toast.
                dialog.dismiss();
            }
        }).setNegativeButton("取消", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        }).getPositiveButton().setBackgroundColor(getResources().getColor(R.color.colorCenter));
        dialog.show();
    }

    private void getList() {
        // A single page of up to 1000 categories is requested, and any beyond the first 1000 are
        // not fetched.
        FormBody body = new FormBody.Builder()
                .add("studio_id", Constant.studioId)
                .add("p", "1")
                .add("per", "1000")
                .build();
        Request request = new Request.Builder().url(Constant.baseUrl + "/app.php?c=StudioLiveCat&a=getList").post(body).build();
        new OkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                e.printStackTrace();
                showError();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String s = response.body().string();
                Log.d("dfads", s);
                try {
                    // The data object is parsed into StudioLiveBean on the callback thread. Only
                    // its list crosses to the main thread.
                    final List<StudioLiveBean.Item> items = new Gson().fromJson(new JSONObject(s).getJSONObject("data").toString(), StudioLiveBean.class).list;
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            list.clear();
                            // A reply without a list empties the screen, because the old entries
                            // were already cleared.
                            if (items != null) {
                                list.addAll(items);
                            }
                            adapter.notifyDataSetChanged();
                        }
                    });
                } catch (JSONException e) {
                    e.printStackTrace();
                    showError();
                }
            }
        });
    }

    /**
     * Both OkHttp callbacks call this off the main thread, so the toast is posted to the main
     * thread.
     */
    private void showError() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ToastUtil.showToast("网络错误，请稍后重试");
            }
        });
    }

    /** StudioLiveCat/&lt;action&gt; with the studio and token added; on code 0 the toast and a new list, else msg. */
    private void post(String action, FormBody.Builder body, final String done) {
        // The caller's fields are extended here. For example, a delete sends cat_id, studio_id and
        // token.
        body.add("studio_id", Constant.studioId).add("token", token);
        Request request = new Request.Builder().url(Constant.baseUrl + "/app.php?c=StudioLiveCat&a=" + action).post(body.build()).build();
        new OkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                e.printStackTrace();
                showError();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String s = response.body().string();
                Log.d("dfads", s);
                try {
                    final JSONObject object = new JSONObject(s);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // optInt reads both 0 and "0" as 0, and a missing code counts as -1,
                            // which is a failure.
                            if (object.optInt("code", -1) == 0) {
                                ToastUtil.showToast(done);
                                // The list is fetched again after any successful add, rename or
                                // delete, so the screen shows the server's state.
                                getList();
                            } else {
                                ToastUtil.showToast(object.optString("msg"));
                            }
                        }
                    });
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * txt_add opens the input dialog with an empty name and a null id, which inputName treats as a
     * new category.
     */
    @OnClick({R.id.ll_back, R.id.txt_add})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.txt_add:
                inputName("输入分类名称", "", null);
                break;
        }
    }
}
