/*
 * Shows a pull-to-refresh list of school articles for one cat_id, ten per page, and opens
 * SchoolDetailActivity for a tapped row. onCreateView binds the list, reads cat_id from the
 * arguments and calls initView, which sets up the adapter, the listeners and the first getList.
 * getList updates listBeans by page and hands the UI work to handler or noMoreHandler. page is
 * raised before a pull-up request and lowered again when that page has no list or comes back
 * empty.
 */
package com.zalnovio.pboartist.Fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalnovio.pboartist.Constant;
import com.zalnovio.pboartist.R;
import com.zalnovio.pboartist.activitys.SchoolDetailActivity;
import com.zalnovio.pboartist.adapter.SchoolNewsAdapter;
import com.zalnovio.pboartist.bean.SchoolListBean;
import com.zalnovio.pboartist.network.BaseResponseBean;
import com.zalnovio.pboartist.network.RequestApi;
import com.zalnovio.pboartist.network.ResponseCallBack;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 资讯
 */
public class NewsFragment extends Fragment {

    private int page = 1;
    /**
     * Starts as "1"; when any arguments are given, their "cat_id" entry replaces it.
     */
    private String cat_id = "1";
    private View view;
    private SchoolNewsAdapter adapter;
    private List<SchoolListBean> listBeans = new ArrayList<>();

    @BindView(R.id.pull_refresh_list)
    PullToRefreshListView pullRefreshList;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_news, null);
        ButterKnife.bind(this, view);
        Bundle arguments = getArguments();
        if (arguments != null) {
            cat_id = arguments.getString("cat_id");
        }
        initView();
        return view;
    }

    private void initView() {
        adapter = new SchoolNewsAdapter(getContext(), listBeans);
        pullRefreshList.setAdapter(adapter);
        pullRefreshList.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Pull-down restarts from page 1; listBeans is cleared when the page 1 reply
                // arrives, not here.
                page = 1;
                getList();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Pull-up asks for the next page; endFailedRefresh or noMoreHandler lowers page
                // again if that page yields nothing.
                page++;
                getList();
            }
        });

        pullRefreshList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getContext(), SchoolDetailActivity.class);
                // Row positions are one ahead of listBeans indices, so each lookup uses position -
                // 1: row 1 opens listBeans[0].
                intent.putExtra("title", listBeans.get(position - 1).title);
                intent.putExtra("time", listBeans.get(position - 1).pubtime);
                intent.putExtra("content", listBeans.get(position - 1).mob_text);
                intent.putExtra("id", listBeans.get(position - 1).article_id);
                intent.putExtra("cat_id", cat_id);
                // edit is passed on from the arguments, or as null when the fragment has none.
                intent.putExtra("edit", getArguments() == null ? null : getArguments().getString("edit"));
                startActivity(intent);
            }
        });
        getList();

    }

    /**
     * Work sent here runs on the thread that created the handler, where the adapter and the
     * pull-to-refresh view are updated.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage( Message msg) {
            super.handleMessage(msg);
            adapter.notifyDataSetChanged();
            pullRefreshList.onRefreshComplete();
        }
    };

    private void getList() {
        RequestApi.getSchoolArticleList(Constant.studioId, cat_id, page + "", "10", new ResponseCallBack<SchoolListBean>(getContext()) {
            @Override
            public void onObjectResponse(BaseResponseBean<SchoolListBean> bean) {
                super.onObjectResponse(bean);
                // A non-zero code changes neither listBeans nor page.
                if (bean.code == 0) {
                    // A missing list counts as a failed page: endFailedRefresh lowers a raised
                    // page and ends the refresh.
                    if (bean.data.list == null) {
                        endFailedRefresh();
                        return;
                    }
                    // An empty page after the first means the end was reached. noMoreHandler undoes the
                    // page increment.
                    if (bean.data.list.size() <= 0 && page > 1) {
                        noMoreHandler.sendEmptyMessage(0);
                        return;
                    }
                    // Page 1 replaces the shown articles and later pages append: after pages 1 and
                    // 2 with ten each, listBeans holds 20.
                    if (page == 1) {
                        listBeans.clear();

                    }
                    listBeans.addAll(bean.data.list);
                    handler.sendEmptyMessage(0);
                }
            }
        });
    }

    private void endFailedRefresh() {
        // Only a page raised by pull-up is lowered, so page does not go below 1 here, e.g. 3
        // becomes 2 and 1 stays 1.
        if (page > 1) {
            page--;
        }
        handler.sendEmptyMessage(0);
    }

    private Handler noMoreHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            pullRefreshList.onRefreshComplete();
            // Undoes the pull-up increment, e.g. an empty page 4 leaves page at 3, so the next
            // pull-up asks for 4 again.
            page--;
            Toast.makeText(getContext(), "没更多数据了", Toast.LENGTH_SHORT).show();
        }
    };

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
