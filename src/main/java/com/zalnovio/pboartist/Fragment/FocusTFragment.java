/*
 * Shows the teachers the user follows in a three-column RecyclerView grid, loading them twelve per
 * page from the TeacherCollect getCollectList endpoint. onCreateView binds the view, reads the
 * stored token, wires the adapter, click and scroll listeners in init, then requests page 1.
 * Scrolling down near the end bumps page and requests the next one, with isLoadingMore blocking
 * overlapping scroll triggers. Each OkHttp response is parsed off the UI thread and handed to
 * handler, which swaps or extends totalLists and refreshes teachersAdapter. Item clicks read
 * totalLists by position.
 */
package com.zalnovio.pboartist.Fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalnovio.pboartist.Constant;
import com.zalnovio.pboartist.R;
import com.zalnovio.pboartist.activitys.TeacherDetailActivity;
import com.zalnovio.pboartist.adapter.TeachersAdapter;
import com.zalnovio.pboartist.bean.Teacher;
import com.zalnovio.pboartist.utils.CircleLoadingDialogUtil;
import com.zalnovio.pboartist.utils.SPreference;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FocusTFragment extends Fragment {

    private View view;
    @BindView(R.id.recyclerView_teachers)
    RecyclerView recyclerViewTeachers;

    /**
     * Filled from stored info in onCreateView and sent with every page request; it is empty until
     * then.
     */
    String token = "";
    private Context context;


    TeachersAdapter teachersAdapter;
    private GridLayoutManager mGridViewLayoutManger;
    /**
     * True from the moment a scroll-triggered request is sent until its callback finishes, so
     * further scroll events in that window are ignored. The page 1 request made from onCreateView
     * does not set it.
     */
    private boolean isLoadingMore;
    /**
     * This is only the empty list the adapter is first built on; responses never add to it.
     */
    List<Teacher> lists = new ArrayList<>();
    /**
     * The data that item clicks look up by position. It is replaced by page 1's list, then
     * extended by each later page.
     */
    List<Teacher> totalLists = new ArrayList<>();
    /**
     * The last page requested. It starts at 1 and only grows, by one per scroll trigger.
     */
    int page = 1;

    /**
     * A Handler built with no Looper attaches to the thread that constructs the fragment. The
     * OkHttp callback posts here so the list change and the adapter refresh run on that thread,
     * not the network thread.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            teachersAdapter.notifyDataSetChanged();
        }
    };
    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {


        view = inflater.inflate(R.layout.focus_three, null);

        // Binding must come before init, which dereferences recyclerViewTeachers.
        ButterKnife.bind(FocusTFragment.this, view);
        context = getContext();

        // Read before the first request, since getTearchers puts token into the form body.
        token = SPreference.getStoreInfo(context).get("token");
        init();
        getTearchers(page + "");
        return view;


    }

    private void init() {
        // The adapter starts on the empty lists; getTearchers hands it page 1's list.
        teachersAdapter = new TeachersAdapter(context, lists);


        // A span count of 3 puts three teachers in each row, so one page of 12 fills four rows.
        mGridViewLayoutManger = new GridLayoutManager(context, 3);
        recyclerViewTeachers.setLayoutManager(mGridViewLayoutManger);
        recyclerViewTeachers.setAdapter(teachersAdapter);

        //点击item时间
        teachersAdapter.setOnItemClickLitener(new TeachersAdapter.OnItemClickLitener() {

            @Override
            public void onItemClick(View view, int position) {

                // Ignores a position that totalLists does not hold. For example, position 12 is
                // ignored when only teachers 0 to 11 have been loaded.
                if (position < totalLists.size()) {
                    // The Intent carries no extras. The chosen teacher reaches other code only
                    // through these static fields on Constant, which are set before the activity
                    // starts.
                    Constant.pageFlag = "myAttention";
                    Constant.teacherId = totalLists.get(position).user_id;
                    Intent intent = new Intent(context, TeacherDetailActivity.class);
                    startActivityForResult(intent,Constant.MyAttentionActivity);
                }
            }
        });
        //滑到底自动加载

        recyclerViewTeachers.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                //lastVisibleItem >= totalItemCount - 2 表示剩下2个item自动加载
                // dy>0 表示向下滑动
                if (mGridViewLayoutManger.findLastVisibleItemPosition() >= mGridViewLayoutManger.getItemCount() - 2 &&
                        dy > 0) {
                    if (isLoadingMore) {
                        Log.d("", "ignore manually update!");
                    } else {
                        // page is incremented before the request so the form carries the new
                        // number. The flag is set right after enqueueing, which returns before any
                        // callback runs.
                        page++;
                        getTearchers(page + "");
                        isLoadingMore = true;
                    }
                }
            }
        });
    }


    /**
     * Posts token, the page number as a string and a fixed page size of 12, showing a loading
     * dialog until the response is read or the call fails. A pageNum of "1" replaces the shown
     * data and any other number appends, so callers pass page + "" with page already set.
     */
    private void getTearchers(final String pageNum) {
        String url = Constant.baseUrl + "/app.php?c=TeacherCollect&a=getCollectList";
        CircleLoadingDialogUtil.showCircleProgressDialog(context, "加载中...");
        OkHttpClient client = new OkHttpClient();
        FormBody body = new FormBody.Builder()
                .add("token", token)
                .add("page", pageNum)
                .add("per", "12")
                .build();
        Request request = new Request.Builder()
                .url(url)
                .post(body)
                .build();

        // enqueue runs the call asynchronously, and both callbacks arrive on an OkHttp thread, not
        // the UI thread.
        client.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                CircleLoadingDialogUtil.dismissCircleProgressDialog();
                e.printStackTrace();
                // Clearing the flag lets a later scroll request again after a network failure.
                isLoadingMore = false;
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {


                String responseText = response.body().string();
                // The dialog is dismissed only after the body has been fully read, so it covers
                // the whole download.
                CircleLoadingDialogUtil.dismissCircleProgressDialog();
                try {
                    JSONObject jsonObject = new JSONObject(responseText);

                    // On Android, getString also converts a numeric code, so both 0 and "0" pass
                    // the check below. Any other code is dropped without a message.
                    String code = jsonObject.getString("code");
                    Log.d("hhhhhd", code);
                    if (code.equals("0")) {
                        JSONObject data = jsonObject.getJSONObject("data");
                        JSONArray array = data.getJSONArray("list");
                        int size = array.length();
                        List<Teacher> pageList = new ArrayList<>();
                        // An empty list posts nothing, so the shown teachers and totalLists stay
                        // as they were.
                        if (size != 0) {
                            for (int i = 0; i < size; i++) {
                                JSONObject item = (JSONObject) array.get(i);
                                Teacher teacher = new Teacher();
                                // The server's teacher_id becomes the Teacher's user_id, which the
                                // click handler later reads. A missing field throws JSONException,
                                // and the catch below discards the whole page.
                                teacher.user_id = item.getString("teacher_id");
                                teacher.avatar = item.getString("avatar");
                                teacher.nickname = item.getString("nickname");
                                teacher.signature = item.getString("signature");
                                pageList.add(teacher);
                            }
                            // The list the adapter shows changes on the handler's thread, not
                            // this OkHttp thread.
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    if (pageNum.equals("1")) {
                                        // On page 1, totalLists becomes the same list object as
                                        // pageList, so clicks index the same data the adapter shows.
                                        totalLists = pageList;
                                        teachersAdapter.setData(pageList);
                                    } else {
                                        totalLists.addAll(pageList);
                                    }
                                    // The refresh goes through handleMessage as a separate message
                                    // queued after this runnable.
                                    handler.sendEmptyMessage(0);
                                }
                            });

                        }
                    }


                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Reached after success, after a non-zero code or after a JSON error, so the next
                // scroll can load again.
                isLoadingMore = false;


            }
        });
    }


}
