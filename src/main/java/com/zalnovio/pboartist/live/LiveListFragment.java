/*
 * Shows a grid of live rooms under an image banner and a scrolling news-title ticker, and opens
 * the player screen when a room or banner is tapped. onActivityCreated finds the views, starts the
 * first room request, then requests articles and banners. Network callbacks run off the main
 * thread and move view work back to it through runOnUiThread, the Handler, or an RxJava
 * main-thread observer. showLiveList posts the token to the room-list endpoint. Its result
 * replaces mRoomList on refresh or is appended on load-more, and PhotoAdapter reads that same list
 * instance.
 */
package com.zalnovio.pboartist.live;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.zalnovio.pboartist.Constant;
import com.zalnovio.pboartist.R;
import com.zalnovio.pboartist.activitys.NewsDetailActivity;
import com.zalnovio.pboartist.bean.Article;
import com.zalnovio.pboartist.bean.YxLiveRoomListBean;
import com.zalnovio.pboartist.live.activity.LiveTestActivity;
import com.zalnovio.pboartist.live.model.LiveRoom;
import com.zalnovio.pboartist.network.BaseResponseBean;
import com.zalnovio.pboartist.network.RequestApi;
import com.zalnovio.pboartist.network.ResponseCallBack;
import com.zalnovio.pboartist.utils.ScrollBanner;
import com.google.gson.Gson;
import com.orhanobut.logger.Logger;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class LiveListFragment extends Fragment {

    private SwipeRefreshLayout swipeRefreshLayout;
    private RecyclerView recyclerView;
    private ProgressBar loadmorePB;
    private PhotoAdapter adapter;
    /**
     * True from the start of a room request until hideLoadingView's main-thread callback runs; the
     * scroll listener starts no load-more while it is set.
     */
    private boolean isLoading;
    private String cursor;
    private boolean hasMoreData;
    private static final int PAGE_SIZE = 20;

    private List<LiveRoom> liveRoomList = new ArrayList<>();
    /**
     * Backing list of the grid. PhotoAdapter keeps this exact instance, so it is cleared and
     * refilled, never replaced.
     */
    private List<YxLiveRoomListBean.DataBean.ListBean> mRoomList = new ArrayList<>();
    /**
     * Latest page parsed from the server, written on the OkHttp callback thread. It keeps its
     * previous value when a response code is not 0.
     */
    private List<YxLiveRoomListBean.DataBean.ListBean> mBeanList;
    /**
     * Read from the "token" argument and sent as the only form field of each room-list request. It
     * stays null when the fragment has no arguments.
     */
    private String mToken;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle bundle = getArguments();
        if (bundle != null) {
            mToken = bundle.getString("token");
        }
        return  inflater.inflate(R.layout.fragment_live_list, container, false);
    }

    /**
     * Articles behind the ticker. The click handler maps the ticker's current position onto an
     * index in this list.
     */
    private List<Article> articles = new ArrayList<>();

    /**
     * Bound to the looper of the thread that creates the fragment. Any message refreshes the whole
     * grid, and runnables posted to it change mRoomList on that same thread.
     */
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            adapter.notifyDataSetChanged();
        }
    };
    /**
     * Runs after onCreateView, so getView() lookups succeed. swipeRefreshLayout is assigned before
     * showLiveList is first called, because showLiveList uses it at once.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        scrollBanner=getView().findViewById(R.id.scrollBanner);
        banner=getView().findViewById(R.id.banner);
        loadmorePB = (ProgressBar) getView().findViewById(R.id.pb_load_more);
        recyclerView = (RecyclerView) getView().findViewById(R.id.recycleview);
        // The layout manager comes from the layout file; the cast fails if it is not a
        // GridLayoutManager. The scroll listener uses this captured reference.
        final GridLayoutManager glm = (GridLayoutManager) recyclerView.getLayoutManager();
        recyclerView.setHasFixedSize(true);
        // Gaps of 3 pixels between cells; GridMarginDecoration decides which edges get them.
        recyclerView.addItemDecoration(new GridMarginDecoration(3));

        swipeRefreshLayout = (SwipeRefreshLayout) getView().findViewById(R.id.refresh_layout);
        showLiveList(false);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                showLiveList(false);
            }
        });
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // Load-more starts only when scrolling has stopped, no request is running, and
                    // the last adapter item is visible. With 20 items, lastPos must be 19.
                    if (hasMoreData && !isLoading) {
                        int lastPos = glm.findLastVisibleItemPosition();
                        if (lastPos == glm.getItemCount() - 1) {
                            showLiveList(true);
                        }
                    }
                }
            }
        });
        scrollBanner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (articles.size()>0){
                    Intent intent=new Intent(getContext(), NewsDetailActivity.class);
                    // Opens the article after the ticker's current position, wrapping from the
                    // last article index to 0. With 5 articles, position 2 opens article 3 and
                    // position 4 opens article 0. The id goes through the static
                    // Constant.article_id, not the intent.
                    Constant.article_id=articles.get(scrollBanner.getCurrentPosition()==articles.size()-1?0
                            :scrollBanner.getCurrentPosition()+1).article_id;
                    startActivity(intent);
                }
            }
        });

        getMess();
        // Builds each banner image URL by prefixing Constant.baseUrl to its relative img path.
        // bannerLists is kept so a click can read the href at the same index.
        RequestApi.getBanner("4", new ResponseCallBack<com.zalnovio.pboartist.bean.Banner>(getContext()) {
            @Override
            public void onObjectResponse(BaseResponseBean<com.zalnovio.pboartist.bean.Banner> bean) {
                super.onObjectResponse(bean);
                bannerLists = bean.data.list;
                imgs.clear();
                for (int i=0;i<bannerLists.size();i++){
                    imgs.add(Constant.baseUrl+bannerLists.get(i).img);
                }
                final FragmentActivity activity = getActivity();
                // The response can arrive after the fragment has detached, when getActivity() is
                // null. The result is then dropped before any view is touched; the callbacks below
                // do the same.
                if (activity == null) {
                    return;
                }
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        bannerShow();
                    }
                });
            }
        });
    }

    Banner banner;
    ScrollBanner scrollBanner;
    List<String> imgs=new ArrayList<>();
    List<com.zalnovio.pboartist.bean.Banner> bannerLists = new ArrayList<>();
    /**
     * Must run on the main thread. It gives the banner the current imgs list and starts it, so
     * banner indices match bannerLists indices.
     */
    private void bannerShow(){
        banner.setImageLoader(new GlideImageLoader());
        banner.setImages(imgs);
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                String liveRoomUrl = bannerLists.get(position).href;
                // A banner with a null or empty href does nothing when tapped. Any other href
                // opens the player with that URL.
                if (liveRoomUrl != null && !liveRoomUrl.equals("")) {
                    Intent intent = new Intent(getContext(), LiveTestActivity.class);
                    intent.putExtra("LiveRoomUrl",liveRoomUrl);
                    getContext().startActivity(intent);
                }
            }
        });
        banner.start();
    }
    /**
     * Fills articles for click lookups and sends their titles to the ticker.
     */
    private void getMess(){
        RequestApi.getArticleList("14", "", "1", "10", new ResponseCallBack<Article>(getContext()) {
            @Override
            public void onObjectResponse(BaseResponseBean<Article> bean) {
                super.onObjectResponse(bean);
                articles.clear();
                articles.addAll(bean.data.list);
                final List<String> titles=new ArrayList<>();
                for (int i=0;i<bean.data.list.size();i++){
                    titles.add(bean.data.list.get(i).title);
                }
                final FragmentActivity activity = getActivity();
                if (activity == null) {
                    return;
                }
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (titles.size()>0){
                            // Adds a copy of the first title after the last one. Titles A, B, C
                            // become A, B, C, A.
                            titles.add(titles.get(0));
                            scrollBanner.setList(titles);
                            scrollBanner.startScroll();

                        }else {
                            // With no articles the whole ticker row is hidden.
                            getView().findViewById(R.id.ll_mess).setVisibility(View.GONE);
                        }
                    }
                });
            }
        });

    }

    /**
     * isLoadMore false is a refresh: it shows the pull spinner and replaces the list. True is a
     * load-more: it shows the bottom progress bar and appends the page. Each call builds a new
     * OkHttpClient.
     */
    private void showLiveList(final boolean isLoadMore) {
        if(!isLoadMore) {
            swipeRefreshLayout.setRefreshing(true);
        } else {
            loadmorePB.setVisibility(View.VISIBLE);
        }
        // Set before the request is sent, so scroll events during it cannot start a second load.
        // hideLoadingView clears it on both success and failure.
        isLoading = true;
        //获取直播间
        String url = Constant.baseUrl + "/app.php?c=Live&a=getLiveRoomList";

        final OkHttpClient client = new OkHttpClient();
        final FormBody formBody = new FormBody.Builder()
                .add("token", mToken)
                .build();
        final Request request = new Request.Builder()
                .url(url)
                .post(formBody)
                .build();
        final Call call = client.newCall(request);
        // Both callbacks run on an OkHttp worker thread, not on the main thread.
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // On failure only the indicator is hidden; the grid keeps its current rows.
                hideLoadingView(isLoadMore);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The indicator is hidden before the body is parsed, so it also stops when parsing
                // throws.
                hideLoadingView(isLoadMore);
                String json = response.body().string();
                Logger.d("LiveRoomList:\n" + json);
                Gson gson = new Gson();
                YxLiveRoomListBean bean = gson.fromJson(json, YxLiveRoomListBean.class);
                // Only code 0 updates mBeanList. For any other code, the last successful page is
                // what gets applied below.
                if (bean.getCode() == 0) {
                    mBeanList = bean.getData().getList();
                }

                final FragmentActivity activity = getActivity();
                if (activity == null) {
                    return;
                }
                // Snapshot taken here, so the main-thread runnable applies this response's list
                // even if a later response reassigns mBeanList first.
                final List<YxLiveRoomListBean.DataBean.ListBean> newRooms = mBeanList;
                // The adapter's list is only changed on the main thread, where the grid reads it.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // A refresh drops old rows before adding the new page. A load-more keeps
                        // them and appends.
                        if (!isLoadMore) {
                            mRoomList.clear();
                        }
                        // 首次请求失败时 mBeanList 尚未赋值
                        if (newRooms != null) {
                            mRoomList.addAll(newRooms);
                        }
                    }
                });

                // The adapter is built once and keeps a reference to mRoomList, so later
                // pages only need a change notification.
                if (adapter == null) {
                    adapter = new PhotoAdapter(activity, mRoomList);
                    // setAdapter must run on the main thread. Observable.just with
                    // observeOn(mainThread) is used only to move there.
                    Observable
                            .just(true)
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Observer<Boolean>() {
                                @Override
                                public void onSubscribe(Disposable d) {

                                }

                                @Override
                                public void onNext(Boolean aBoolean) {
                                    recyclerView.setAdapter(adapter);
                                }

                                @Override
                                public void onError(Throwable e) {
                                    Logger.e("切换到主线程更新UI异常：" + e.getCause());
                                    e.printStackTrace();
                                }

                                @Override
                                public void onComplete() {

                                }
                            });
                } else {
                    // An empty message on the same handler is queued after the runnable posted
                    // above, so notifyDataSetChanged runs only once mRoomList holds the new rows.
                    handler.sendEmptyMessage(0);
                }
            }
        });
    }

    /**
     * Moves to the main thread, clears isLoading, and hides whichever indicator showLiveList
     * showed for the same isLoadMore value.
     */
    private void hideLoadingView(final boolean isLoadMore) {
        Observable
                .just(true)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Boolean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(Boolean aBoolean) {
                        isLoading = false;
                        if (!isLoadMore) {
                            swipeRefreshLayout.setRefreshing(false);
                        } else {
                            loadmorePB.setVisibility(View.INVISIBLE);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.e("切换到主线程更新UI异常：" + e.getCause());
                        e.printStackTrace();
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }

    /**
     * 直播间列表适配器
     */
    static class PhotoAdapter extends RecyclerView.Adapter<PhotoViewHolder> {
        private final Context context;
        /**
         * The fragment's mRoomList, held by reference. The fragment's changes show up after a
         * notify call without passing a new list.
         */
        private final List<YxLiveRoomListBean.DataBean.ListBean> mLiveRoomList;

        public PhotoAdapter(Context context, List<YxLiveRoomListBean.DataBean.ListBean> liveRoomList) {
            this.mLiveRoomList = liveRoomList;
            this.context = context;
        }

        @Override
        public int getItemCount() {
            return mLiveRoomList.size();
        }

        @Override
        public void onBindViewHolder(PhotoViewHolder holder, int position) {
            YxLiveRoomListBean.DataBean.ListBean liveRoom = mLiveRoomList.get(position);
            holder.anchor.setText(liveRoom.getName());
            // Room image paths are relative, so Constant.baseUrl is prefixed before Glide loads
            // them.
            Glide.with(context).load(Constant.baseUrl+mLiveRoomList.get(position).getImg()).into(holder.imageView);
        }

        @Override
        public PhotoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            final PhotoViewHolder holder;
            View view = LayoutInflater.from(context)
                    .inflate(R.layout.layout_livelist_item, parent, false);
            holder = new PhotoViewHolder(view);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at click time, so it stays correct after rows shift.
                    // NO_POSITION means the row is being removed or the data changed since layout,
                    // and the tap is ignored.
                    int position = holder.getAdapterPosition();
                    if (position == RecyclerView.NO_POSITION) {
                        return;
                    }
                    //直接使用url播放
                    String liveRoomUrl = mLiveRoomList.get(position).getUrl();
                    String liveRoomName = mLiveRoomList.get(position).getName();
                    Intent intent = new Intent(context, LiveTestActivity.class);
                    intent.putExtra("LiveRoomUrl",liveRoomUrl);
                    intent.putExtra("LiveRoomName", liveRoomName);
                    context.startActivity(intent);
                }
            });
            return holder;
        }
    }

    /**
     * The generated binding class fills these fields through ButterKnife.bind, so they must not be
     * private.
     */
    static class PhotoViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.photo)
        ImageView imageView;

        @BindView(R.id.author)
        TextView anchor;


        public PhotoViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
    /**
     * Lets the banner library load each image path through Glide.
     */
    public class GlideImageLoader extends ImageLoader {
        @Override
        public void displayImage(Context context, Object path, ImageView imageView) {
            Glide.with(context).load(path).into(imageView);
        }
    }
}
