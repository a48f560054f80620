/*
 * Shows one teacher's profile: the avatar, the name, the remark, the introduction, the start date
 * and a grid of their works. Each time the screen resumes it posts the teacher id from the
 * launching intent to the server. A successful reply refills two lists that the click handlers
 * read. The grid adapter shares `list`, which holds at most four preview URLs, while `workUrls`
 * holds every work and is what the picture viewer receives. The "new" entry is shown only to that
 * same teacher or to a user whose stored "isXZ" flag is "Y".
 */
package com.zalnovio.pboartist.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.SPUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.zalnovio.pboartist.BaseActivity;
import com.zalnovio.pboartist.Constant;
import com.zalnovio.pboartist.R;
import com.zalnovio.pboartist.adapter.LearningResourceAdapter2;
import com.zalnovio.pboartist.utils.CheckUtil;
import com.zalnovio.pboartist.utils.ToastUtil;
import com.tandong.sa.loopj.AsyncHttpClient;
import com.tandong.sa.loopj.AsyncHttpResponseHandler;
import com.tandong.sa.loopj.RequestParams;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TeacherIndexActivity extends BaseActivity {
    @BindView(R.id.iv_teacherIcon)
    ImageView ivTeacherIcon;
    @BindView(R.id.tv_teacherName)
    TextView tvTeacherName;
    @BindView(R.id.tv_sign)
    TextView tvSign;
    @BindView(R.id.tv_desc)
    TextView tvDesc;
    @BindView(R.id.ll_new)
    LinearLayout llNew;
    @BindView(R.id.tv_mark)
    TextView tvMark;
    @BindView(R.id.pic_grid)
    RecyclerView picGrid;
    /**
     * Backing list of the grid adapter; it is mutated in place, so the adapter must be notified
     * after every change.
     */
    private List<String> list = new ArrayList<>();
    /**
     * Full list of absolute work URLs passed to ShowPicActivity; empty until the first successful
     * load.
     */
    private ArrayList<String> workUrls = new ArrayList<>();
    LearningResourceAdapter2 adapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Assigned before super.onCreate so the layout id is already set while the base class
        // runs.
        this.contentViewId = R.layout.activity_teacher_intro;
        super.onCreate(savedInstanceState);


        // If neither condition holds, llNew keeps whatever visibility the layout gives it.
        if (getIntent().getStringExtra("teacher_id").equals(SPUtils.getInstance().getString("uid")) || "Y".equals(SPUtils.getInstance().getString("isXZ"))) {
            llNew.setVisibility(View.VISIBLE);
        }
        // Tablets get three columns and phones get two.
        if (CheckUtil.isPad(this)) {
            picGrid.setLayoutManager(new GridLayoutManager(this, 3));
        } else {
            picGrid.setLayoutManager(new GridLayoutManager(this, 2));
        }
        adapter = new LearningResourceAdapter2(this, list);
        picGrid.setAdapter(adapter);
        // Any tile opens the viewer on the full workUrls list at the tapped index, not just on the
        // four previewed works.
        adapter.setmOnItemClickLitener(new LearningResourceAdapter2.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent(TeacherIndexActivity.this, ShowPicActivity.class);
                intent.putStringArrayListExtra("urls", workUrls);
                intent.putExtra("position", position);
                intent.putExtra("collect_type", "7");
                intent.putExtra("editable", "N");
                intent.putExtra("show_down", "1");
                startActivity(intent);
            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fetching here rather than in onCreate reloads the profile and works every time the user
        // returns to this screen, for example after TeacherResourceActivity.
        getTeacherInfo();
    }

    /**
     * The result arrives in the response handler's callbacks, which fill the lists and views after
     * this method has returned.
     */
    private void getTeacherInfo() {
        try {
            AsyncHttpClient client = new AsyncHttpClient();
            RequestParams params = new RequestParams();
            params.put("teacher_uid", getIntent().getStringExtra("teacher_id"));
            client.post(Constant.baseUrl + "/app.php?c=StudioTeacher&a=getTeacherInfo", params, new AsyncHttpResponseHandler() {

                @Override
                public void onSuccess(int statusCode, Header[] headers, byte[] response) {
                    String string = "";
                    try {
                        string = new String(response);
                        JSONObject jsonObject = new JSONObject(string);
                        // Any code other than 0 leaves every list and view unchanged and shows no
                        // message.
                        if (jsonObject.getInt("code") == 0) {
                            JSONObject data = jsonObject.getJSONObject("data");
                            JSONObject teacher = data.getJSONObject("teacherMsg");
                            // Each work path is prefixed with Constant.baseUrl. For six entries,
                            // list gets the first four and workUrls gets all six.
                            if (teacher.getJSONArray("work_arr").length() > 0) {
                                JSONArray works = teacher.getJSONArray("work_arr");
                                list.clear();
                                workUrls.clear();
                                // the grid previews at most four works; the viewer gets all of them
                                for (int i = 0; i < works.length() && i < 4; i++) {
                                    list.add(Constant.baseUrl + works.getString(i));
                                }
                                for (int i = 0; i < works.length(); i++) {
                                    workUrls.add(Constant.baseUrl + works.getString(i));
                                }
                                adapter.notifyDataSetChanged();
                            } else {
                                // An empty work_arr clears both lists, so works from an earlier
                                // load do not linger in the grid or the viewer.
                                workUrls.clear();
                                list.clear();
                                adapter.notifyDataSetChanged();
                            }
                            // The avatar is cropped to a circle, and no_banner is shown while it
                            // loads and if loading fails.
                            Glide.with(TeacherIndexActivity.this).load(Constant.baseUrl + teacher.getString("avatar")).apply(RequestOptions.bitmapTransform(new CircleCrop()).placeholder(R.drawable.no_banner)
                                    .error(R.drawable.no_banner)).into(ivTeacherIcon);
                            tvTeacherName.setText(teacher.getString("truename"));
                            tvMark.setText(teacher.getString("remark"));
                            tvDesc.setText(teacher.getString("introduce"));
                            // A JSON null reads back from getString as the text "null", so it is
                            // skipped and tvSign keeps its earlier text.
                            if (teacher.getString("job_date") != null && !"null".equals(teacher.getString("job_date"))) {
                                tvSign.setText("入职时间:" + teacher.getString("job_date"));
                            }
                        }
                    } catch (JSONException e) {
                        // A missing key or a bad body stops parsing at that point, which can leave
                        // views filled only up to the failing field, and no toast is shown.
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, byte[] errorResponse, Throwable e) {
                    // Network or HTTP failure shows a toast, and the existing list contents stay
                    // as they were.
                    ToastUtil.showToast("获取信息失败");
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
            // Covers errors raised while building or sending the request, with the same message as
            // a failed response.
            ToastUtil.showToast("获取信息失败");
        }
    }

    @OnClick({R.id.ll_back, R.id.ll_new, R.id.ll_df})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.ll_new:
                // Passes along the same teacher id this screen received.
                startActivity(new Intent(TeacherIndexActivity.this, TeacherResourceActivity.class).putExtra("teacher_id", getIntent().getStringExtra("teacher_id")));
                break;
            case R.id.ll_df:
                // Opens the viewer at the first work. Before any load, or after one with no works,
                // a toast appears instead.
                if (workUrls.size() > 0) {
                    Intent intent = new Intent(this, ShowPicActivity.class);
                    intent.putStringArrayListExtra("urls", workUrls);
                    intent.putExtra("position", 0);
                    intent.putExtra("collect_type", "7");
                    intent.putExtra("editable", "N");
                    intent.putExtra("show_down", "1");
                    startActivity(intent);
                } else {
                    ToastUtil.showToast("暂未上传作品");
                }
                break;
        }
    }

}
