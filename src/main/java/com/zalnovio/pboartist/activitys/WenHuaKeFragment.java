/*
 * Shows one category's culture courses in a grid and opens the right screen when one is tapped.
 * getData posts the category id from the "id" argument to VideoCulture&getList and parses the
 * reply on OkHttp's background thread into Books. It then swaps the new list into the adapter's
 * backing list on the UI thread. The item click reads that same list: a course with is_free "N"
 * opens PayActivity, and any other value opens WenHuaKeDetailActivity with the course's video id
 * and the category id.
 */
package com.zalnovio.pboartist.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import com.zalnovio.pboartist.Constant;
import com.zalnovio.pboartist.R;
import com.zalnovio.pboartist.adapter.LearningResourceNewAdapter;
import com.zalnovio.pboartist.bean.Books;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * One page of WenHuaBuyTimeActivity: the culture courses of the category in the argument "id".
 * A free course opens in WenHuaKeDetailActivity; a paid one leads to buying study time.
 */
public class WenHuaKeFragment extends Fragment {

    /**
     * Lives only as long as the current view; onCreateView makes it again.
     */
    private GridView gvCourse;
    private LearningResourceNewAdapter adapter;
    /**
     * The adapter and the click listener share this list, and it is changed only on the UI thread.
     * A position therefore always indexes the rows the grid is showing.
     */
    private List<Books> lists = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_wenhuake, container, false);
        gvCourse = view.findViewById(R.id.gv_course);
        // The adapter gets the same list object, so later in-place changes plus
        // notifyDataSetChanged are enough to redraw it.
        adapter = new LearningResourceNewAdapter(getActivity(), lists);
        gvCourse.setAdapter(adapter);
        gvCourse.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                // Only the exact value "N" counts as paid; an empty or absent is_free opens the
                // detail screen.
                if ("N".equals(lists.get(position).is_free)) {
                    startActivity(new Intent(getActivity(), PayActivity.class));
                } else {
                    // goods_id holds the video_id from the reply, and "type" passes this page's
                    // category id on.
                    startActivity(new Intent(getActivity(), WenHuaKeDetailActivity.class)
                            .putExtra("id", lists.get(position).goods_id).putExtra("type", getArguments().getString("id")));
                }
            }
        });
        // Runs on every view creation, so returning to this page refetches the list.
        getData();
        return view;
    }

    private void getData() {
        // getArguments() must carry "id"; the request asks for page 1 with 40 per page, so at most
        // the first 40 courses of the category are listed.
        FormBody body = new FormBody.Builder()
                .add("cat_id", getArguments().getString("id"))
                .add("page", "1")
                .add("per", "40")
                .build();
        Request request = new Request.Builder().url(Constant.baseUrl + "/app.php?c=VideoCulture&a=getList").post(body).build();
        // A new client is built for each call. Its callbacks run off the main thread, which is why
        // the list is not touched here.
        new OkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A network failure only logs, and the grid keeps whatever it showed before: empty
                // on first load.
                e.printStackTrace();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // string() reads and closes the whole body; this must happen before parsing, on
                // this background thread.
                String responseText = response.body().string();
                try {
                    JSONObject jsonObject = new JSONObject(responseText);
                    // A code other than "0" leaves the grid unchanged. A null activity means the
                    // fragment is detached, so there is no thread to post to.
                    if (!"0".equals(jsonObject.getString("code")) || getActivity() == null) {
                        return;
                    }
                    JSONArray list = jsonObject.getJSONObject("data").optJSONArray("list");
                    final List<Books> books = new ArrayList<>();
                    // optJSONArray gives null when "list" is absent, so the loop adds nothing and
                    // the grid is later cleared. A list of 3 entries gives 3 Books.
                    for (int i = 0; list != null && i < list.length(); i++) {
                        JSONObject content = list.getJSONObject(i);
                        Books models = new Books();
                        models.goods_id = content.optString("video_id");
                        models.cat_id = content.optString("cat_id");
                        models.is_free = content.optString("is_free");
                        models.goods_name = content.optString("video_name");
                        // The reply's img is treated as a path and appended to Constant.baseUrl; a
                        // missing img yields just baseUrl.
                        models.img = Constant.baseUrl + content.optString("img");
                        models.author = content.optString("author");
                        models.clicknum = content.optString("clicknum");
                        books.add(models);
                    }
                    // The parsed list is built first and copied in here, so the adapter never sees
                    // a half-filled list.
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            lists.clear();
                            lists.addAll(books);
                            adapter.notifyDataSetChanged();
                        }
                    });
                } catch (JSONException e) {
                    // Malformed JSON or a missing "code" or "data" is only logged, and the grid
                    // keeps its old rows.
                    e.printStackTrace();
                }
            }
        });
    }
}
