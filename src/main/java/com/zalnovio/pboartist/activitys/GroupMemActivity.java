/*
 * Shows the students of one class in a RecyclerView. It reads the class id from the "class_id"
 * extra, POSTs it as a form field with OkHttp, parses the JSON reply with Gson and fills the
 * adapter. It then attaches the adapter to the RecyclerView on the main thread through a one-item
 * RxJava Observable. The RecyclerView has no adapter until a successful reply arrives. A missing
 * class id, a failed call or a non-zero code leaves the screen empty.
 */
package com.zalnovio.pboartist.activitys;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import com.zalnovio.pboartist.ApplicationApp;
import com.zalnovio.pboartist.Constant;
import com.zalnovio.pboartist.R;
import com.zalnovio.pboartist.adapter.GroupMemberAdapter;
import com.zalnovio.pboartist.bean.GroupMemberListBean;
import com.google.gson.Gson;
import com.orhanobut.logger.Logger;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.io.IOException;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class GroupMemActivity extends Activity {
    private RecyclerView mRvGroupMem;
    private GroupMemberAdapter mMemberAdapter;
    private List<GroupMemberListBean.DataBean.ListBean> mMemberBeanList;
    private LinearLayout mLlBackGroupList;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.ease_layout_group_men);
        initUI();
        fetchGroupMemData();

    }
    private void initUI(){
        mRvGroupMem = (RecyclerView) findViewById(R.id.rv_group_mem);
        mLlBackGroupList = (LinearLayout) findViewById(R.id.ll_back_group_list);
        mLlBackGroupList.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            };
        });

        // Built with the application context rather than this activity.
        mMemberAdapter = new GroupMemberAdapter(ApplicationApp.getContext());
        LinearLayoutManager manager = new LinearLayoutManager(this);
        mRvGroupMem.setLayoutManager(manager);
        // Draws a divider between rows of the vertical list.
        DividerItemDecoration itemDecoration =new DividerItemDecoration(this,DividerItemDecoration.VERTICAL);
        mRvGroupMem.addItemDecoration(itemDecoration);
    }

    private void fetchGroupMemData(){
        // Endpoint on Constant.baseUrl, with the controller and action chosen by query parameters.
        final String getMemListUrl = Constant.baseUrl+"/app.php?c=StudioClassStudent&a=getStudentList";
        OkHttpClient client = new OkHttpClient();
        // Without class_id the method returns before any request, so no adapter is ever set.
        if (getIntent().getStringExtra("class_id")==null){return ;}
        FormBody body = new FormBody.Builder().add("class_id",  getIntent().getStringExtra("class_id")).build();
        Request request = new Request.Builder().url(getMemListUrl).post(body).build();
        Call call = client.newCall(request);
        // enqueue runs these callbacks on an OkHttp background thread, not on the UI thread.
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Failures are only logged; nothing is shown to the user.
                Logger.e("获取成员列表异常："+e.getCause());
                e.printStackTrace();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {

                Gson gson = new Gson();
                // string() reads the whole body; an OkHttp response body can be read only once.
                String memberResultStr = response.body().string();
                GroupMemberListBean memberListBean = gson.fromJson(memberResultStr, GroupMemberListBean.class);
                // On a non-zero code, nothing is added and no adapter is attached.
                if (memberListBean.getCode() == 0){
                    mMemberBeanList = memberListBean.getData().getList();
                    mMemberAdapter.addList(mMemberBeanList);
                    mMemberAdapter.notifyDataSetChanged();
                    // the adapter is attached on the main thread
                    Observable<GroupMemberAdapter> observable =Observable.just(mMemberAdapter);
                    // just() emits the adapter once and completes, so onNext runs once on the main
                    // thread and onComplete follows.
                    observable.observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<GroupMemberAdapter>() {
                        @Override
                        public void onSubscribe(Disposable disposable) {

                        }

                        @Override
                        public void onNext(GroupMemberAdapter adapter) {
                            // setAdapter is called here because views may only be touched on the
                            // UI thread, and onResponse runs off it.
                            mRvGroupMem.setAdapter(adapter);
                        }

                        @Override
                        public void onError(Throwable throwable) {
                            Logger.e("加载成员列表数据异常："+throwable.getCause());
                            throwable.printStackTrace();
                        }

                        @Override
                        public void onComplete() {
                            Logger.d("成员数据加载完成");
                        }
                    });
                }
            }
        });
    }
}
