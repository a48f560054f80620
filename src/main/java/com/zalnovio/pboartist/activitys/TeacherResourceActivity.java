/*
 * Loads a teacher's work images once on creation and shows them in a grid. Tapping an image opens
 * ShowPicActivity on it, with the whole list available for paging. The request is a loopj POST
 * whose handler runs on the main thread, so it fills datas and notifies the adapter directly. Each
 * entry is a map whose "path" holds the full URL.
 */
package com.zalnovio.pboartist.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalnovio.pboartist.BaseActivity;
import com.zalnovio.pboartist.Constant;
import com.zalnovio.pboartist.R;
import com.zalnovio.pboartist.adapter.GridViewAddImgesAdpter4;
import com.zalnovio.pboartist.utils.ToastUtil;
import com.tandong.sa.loopj.AsyncHttpClient;
import com.tandong.sa.loopj.AsyncHttpResponseHandler;
import com.tandong.sa.loopj.RequestParams;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A teacher's works (extra teacher_id), all of them, from the same getTeacherInfo as his homepage.
 * Teachers and principals delete one through GridViewAddImgesAdpter4 (StudioTeacher delWorkImg);
 * a work opens the picture viewer. No upload endpoint is known, so the grid has no add tile.
 */
public class TeacherResourceActivity extends BaseActivity {
    @BindView(R.id.txt_name)
    TextView txtName;
    @BindView(R.id.gridview)
    GridView gridview;

    private List<Map<String, Object>> datas = new ArrayList<>();
    private GridViewAddImgesAdpter4 adapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        contentViewId = R.layout.activity_teacher_resource;
        super.onCreate(savedInstanceState);
        txtName.setText("作品");
        // The adapter gets the datas list itself, which onSuccess clears and refills in place;
        // teacher_id is handed to it as well.
        adapter = new GridViewAddImgesAdpter4(datas, this, null);
        adapter.setArticle_id(getIntent().getStringExtra("teacher_id"));
        adapter.setMaxImages(0);
        gridview.setAdapter(adapter);
        gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The URL list is rebuilt from datas on every tap, in the same order as the grid,
                // so position points at the tapped image.
                ArrayList<String> urls = new ArrayList<>();
                for (Map<String, Object> map : datas) {
                    urls.add(map.get("path").toString());
                }
                Intent intent = new Intent(mContext, ShowPicActivity.class);
                intent.putStringArrayListExtra("urls", urls);
                intent.putExtra("position", position);
                // These extras are passed through to ShowPicActivity as fixed values.
                intent.putExtra("collect_type", "7");
                intent.putExtra("editable", "N");
                intent.putExtra("show_down", "1");
                startActivity(intent);
            }
        });
        getTeacherInfo();
    }

    private void getTeacherInfo() {
        RequestParams params = new RequestParams();
        // The server key is teacher_uid, filled from the teacher_id extra; without that extra the
        // value is null.
        params.put("teacher_uid", getIntent().getStringExtra("teacher_id"));
        new AsyncHttpClient().post(Constant.baseUrl + "/app.php?c=StudioTeacher&a=getTeacherInfo", params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] response) {
                try {
                    // The bytes are decoded with the platform default charset.
                    JSONObject jsonObject = new JSONObject(new String(response));
                    // A non-zero code leaves the grid as it was and shows nothing.
                    if (jsonObject.getInt("code") == 0) {
                        // If data, teacherMsg or work_arr is missing, getJSONObject or
                        // getJSONArray throws, and the catch below only logs it.
                        JSONArray arr = jsonObject.getJSONObject("data").getJSONObject("teacherMsg").getJSONArray("work_arr");
                        datas.clear();
                        for (int i = 0; i < arr.length(); i++) {
                            Map<String, Object> map = new HashMap<>();
                            // The adapter strips baseUrl again when it asks to delete the path.
                            map.put("path", Constant.baseUrl + arr.getString(i));
                            datas.add(map);
                        }
                        adapter.notifyDataSetChanged();
                        // Checked after the refresh, so an empty reply both clears the grid and
                        // shows the toast.
                        if (datas.size() == 0) {
                            ToastUtil.showToast("暂未上传作品");
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] errorResponse, Throwable e) {
                // A failed request leaves any images already shown in place.
                ToastUtil.showToast("获取信息失败");
            }
        });
    }

    @OnClick(R.id.ll_back)
    public void onViewClicked() {
        finish();
    }
}
