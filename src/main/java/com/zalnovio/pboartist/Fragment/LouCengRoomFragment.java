/*
 * Lists the rooms that RequestApi.getRoom returns for the id given in the arguments, in a
 * two-column grid that refreshes on pull-down and loads more on pull-up, 60 per page. getList runs
 * from the lazyload override and from the refresh listener. The reply updates items, which backs
 * the adapter, and runs its view changes through runOnUiThread. page is raised before a load-more
 * and stepped back when that page comes back empty. A tap opens ChaQinActivity for the chosen
 * room.
 */
package com.zalnovio.pboartist.Fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zalnovio.pboartist.R;
import com.zalnovio.pboartist.activitys.ChaQinActivity;
import com.zalnovio.pboartist.adapter.SusheLouAdapter;
import com.zalnovio.pboartist.bean.SusheLouBean;
import com.zalnovio.pboartist.network.BaseResponseBean;
import com.zalnovio.pboartist.network.RequestApi;
import com.zalnovio.pboartist.network.ResponseCallBack;
import com.zalnovio.pboartist.utils.ToastUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

public class LouCengRoomFragment extends BaseLazyFragment {
    @BindView(R.id.recyclerView) RecyclerView recyclerView;
    @BindView(R.id.refresh_layout) SmartRefreshLayout refreshLayout;
    /**
     * A 1-based page sent to getRoom: reset by refresh and raised by load-more.
     */
    private int page=1;
    private List<SusheLouBean.Item> items = new ArrayList<>();
    private SusheLouAdapter adapter;
    private String id="";
    private String name="";

    @Override
    protected void lazyload() {
        getList();
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_louceng, container, false);
        ButterKnife.bind(this,view);
        // getArguments() must be set with id and name here; name is passed on as name2.
        id=getArguments().getString("id");
        name=getArguments().getString("name");

        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                page++;
                getList();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // items is not cleared here; the page-1 reply clears it before adding.
                page=1;
                getList();
            }
        });

        adapter = new SusheLouAdapter(R.layout.item_sueshelou,items);
        recyclerView.setLayoutManager(new GridLayoutManager(context,2));
        recyclerView.setAdapter(adapter);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {//item就是对应的查勤页面
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int i) {
                // The two branches differ only in the type extra "1", which is added when the
                // arguments carry any type; i indexes items directly.
                if(getArguments().getString("type")!=null){
                    startActivity(new Intent(context, ChaQinActivity.class)
                            .putExtra("id",items.get(i).id)
                            .putExtra("is_bunk",items.get(i).is_bunk)
                            .putExtra("num",items.get(i).bed_num)
                            .putExtra("name1",getArguments().getString("name1"))
                            .putExtra("name2",name)
                            .putExtra("name",items.get(i).room_name)
                            .putExtra("type","1"));
                }else{
                    startActivity(new Intent(context, ChaQinActivity.class)
                            .putExtra("id",items.get(i).id)
                            .putExtra("is_bunk",items.get(i).is_bunk)
                            .putExtra("num",items.get(i).bed_num)
                            .putExtra("name1",getArguments().getString("name1"))
                            .putExtra("name2",name)
                            .putExtra("name",items.get(i).room_name));
                }

            }
        });



        return view;
    }

    private void getList(){
        RequestApi.getRoom(id, page + "", "60", new ResponseCallBack<SusheLouBean>(context) {
            @Override
            public void onObjectResponse(BaseResponseBean<SusheLouBean> bean) {
                super.onObjectResponse(bean);
                final Activity activity = getActivity();
                // A reply that arrives after the fragment is detached is dropped before any view
                // is touched.
                if(activity==null)return;
                // Both indicators are finished for every reply that reaches here, whatever its
                // code.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                    }
                });
                if(bean.code==0){
                    // A null list returns with items unchanged.
                    if(bean.data.list==null)return;
                    // Example: page 3 comes back empty, so page returns to 2 and items keep what
                    // they had. An empty page 1 instead falls through and clears items.
                    if(bean.data.list.size()<=0){
                        if(page>1){
                            ToastUtil.showToast("暂无更多数据了");
                            page--;
                            return;
                        }else{
                            ToastUtil.showToast("此层暂未新建房间");
                        }
                    }
                    if(page==1){
                        items.clear();
                    }
                    items.addAll(bean.data.list);

                    // The adapter holds items itself, so one notify shows the added rooms.
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            adapter.notifyDataSetChanged();
                        }
                    });

                }
            }
        });

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
