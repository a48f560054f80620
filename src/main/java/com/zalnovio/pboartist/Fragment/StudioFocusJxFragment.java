/*
 * Shows a paged grid of pictures fetched per category, with a row of category buttons above it
 * that can be opened into a full-width grid. onCreateView binds the views, reads the stored token
 * and the screen metrics, and then calls init. init wires the adapters and listeners and starts
 * two requests: the category list over plain OkHttp, and picture pages through RequestApi.
 * Category results fill mCategoryList_jx and catList, and then handler sizes the category row.
 * Picture results go into list, and listRebuildHandler derives picList and articles from it.
 * page_jx and current_cat_id are the shared query state that category taps and pull gestures set
 * before each fetch.
 */
package com.zalnovio.pboartist.Fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.SPUtils;
import com.zalnovio.pboartist.Constant;
import com.zalnovio.pboartist.R;
import com.zalnovio.pboartist.activitys.ShowPicActivity;
import com.zalnovio.pboartist.adapter.ArticleCategoryAdapter;
import com.zalnovio.pboartist.adapter.HotActivityAdapter;
import com.zalnovio.pboartist.adapter.HotSearchVideoAdapter;
import com.zalnovio.pboartist.adapter.MyAdapter;
import com.zalnovio.pboartist.bean.Article;
import com.zalnovio.pboartist.bean.ArticleCategoryBean;
import com.zalnovio.pboartist.bean.CollectInfo;
import com.zalnovio.pboartist.bean.HotSearch;
import com.zalnovio.pboartist.bean.VideoCatBean;
import com.zalnovio.pboartist.network.BaseResponseBean;
import com.zalnovio.pboartist.network.RequestApi;
import com.zalnovio.pboartist.network.ResponseCallBack;
import com.zalnovio.pboartist.utils.CheckUtil;
import com.zalnovio.pboartist.utils.SPreference;
import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;
import com.luck.picture.lib.tools.ScreenUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class StudioFocusJxFragment extends Fragment {
    @BindView(R.id.list_expand)
    ExpandableListView listExpand;
    @BindView(R.id.title)
    TextView txtName;
    private View view;
    private Context context;
    private MyAdapter myAdapter;
    /**
     * Empty until onCreateView reads the stored token, and then sent with every picture request.
     */
    private String token = "";
    private ArticleCategoryAdapter mCategoryAdapter;
    private GridView mGvCartsCourse;
    private PullToRefreshGridView mPullRefreshGridCourse;
    /**
     * Categories shown in the top grid, with the "全部" entry (empty id) at index 0. The grid
     * position indexes this list directly to pick current_cat_id.
     */
    List<ArticleCategoryBean.DataBean.SublistBean> mCategoryList_jx = new ArrayList<>();
    private HorizontalScrollView scroll_jx;
    /**
     * Page of the latest picture request, starting at 1. It is reset on a category tap or
     * pull-down, raised on pull-up, and stepped back when a page comes back empty.
     */
    int page_jx = 1;
    private ImageView img_arrow;
    /**
     * The empty string selects the "全部" entry. The picture callback compares it with the id
     * captured at request time to drop replies for an earlier category.
     */
    private String current_cat_id = "";
    private HotActivityAdapter adapter;
    /**
     * Display items for the picture grid, rebuilt from list on every rebuild.
     */
    private List<Article> articles = new ArrayList<>();
    /**
     * Raw picture entries gathered across pages. Page 1 replaces them and later pages append.
     */
    private List<CollectInfo> list = new ArrayList<>();
    /**
     * Original image URLs in list order, handed to ShowPicActivity.
     */
    private List<String> picList = new ArrayList<>();
    /**
     * Its tag, read as a string, records the row state: "0" is a single scrolling row and "1" is
     * the opened four-column grid.
     */
    LinearLayout llOpen;
    DisplayMetrics dm = new DisplayMetrics();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.focus_two, null);
        ButterKnife.bind(this, view);
        context = getContext();
        token = SPreference.getStoreInfo(context).get("token");
        try {
            // Fills dm. If the activity lookup throws, the context is used instead and must itself
            // be an Activity.
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        }catch (Exception e){
            ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(dm);
        }
        init();
        return view;
    }

    private void init() {
        // catList is still empty here. getArticleCategories fills it later and notifies this
        // adapter.
        myAdapter = new MyAdapter(context, catList);
        listExpand.setAdapter(myAdapter);
        txtName.setText("全部");
        txtName.setVisibility(View.VISIBLE);
        //课程分类
        mCategoryAdapter = new ArticleCategoryAdapter(context);
        mGvCartsCourse = view.findViewById(R.id.gv_carts_course);
        mPullRefreshGridCourse = view.findViewById(R.id.pull_refresh_grid_course);
        // On pads the picture grid shows five columns instead of its layout default.
        if(CheckUtil.isPad(context)){
            mPullRefreshGridCourse.getRefreshableView().setNumColumns(5);
        }
        scroll_jx = view.findViewById(R.id.scroll);
        llOpen = view.findViewById(R.id.ll_open);
        img_arrow = view.findViewById(R.id.img_arrow);
        adapter = new HotActivityAdapter(context, articles);
        mPullRefreshGridCourse.setAdapter(adapter);
        // Asynchronous. The category grid gets its adapter only in handler after this returns, so
        // no category tap can arrive before mCategoryList_jx is filled.
        getArticleCategories();
        mGvCartsCourse.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Scrolling only matters in single-row mode. In the opened grid the grid is
                // screen-wide and needs no horizontal scroll.
                if (llOpen.getTag().toString().equals("0")) {
                    if (position > 2) {
                        int leftPos = position - 2;
                        // Integer maths in pixels: position 5, width 1080 gives 3*(1080/4) =
                        // 810 px. Positions 0-2 snap back to the start.
                        int scrollX = leftPos * (ScreenUtils.getScreenWidth(context) / 4);
                        scroll_jx.smoothScrollTo(scrollX, 0);
                    } else {
                        scroll_jx.smoothScrollTo(0, 0);
                    }
                }
                // Hands the tapped position to the adapter before redrawing the category cells.
                mCategoryAdapter.setPos(position);
                mCategoryAdapter.notifyDataSetChanged();
                // Set back to clickable in the response callback. Replies for a category that is
                // no longer selected are ignored there.
                mGvCartsCourse.setClickable(false);
                // A new category starts again from page 1, and the page-1 reply replaces list
                // instead of appending.
                page_jx = 1;
                current_cat_id = mCategoryList_jx.get(position).getCatId();
                getCollectPic(page_jx);
            }
        });
        getCollectPic(page_jx);
        mPullRefreshGridCourse.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // ShowPicActivity gets every URL plus the tapped index, so it can page through the
                // whole set starting at this picture.
                Intent intent = new Intent(context, ShowPicActivity.class);
                // picList is created as an ArrayList, so the cast holds. listRebuildHandler fills it in the
                // same order as list, so position picks the matching URL.
                intent.putStringArrayListExtra("urls", (ArrayList<String>) picList);
                intent.putExtra("position", position);
                // Taken from list at the same position, since list, picList and articles share one
                // order.
                intent.putExtra("article_id", list.get(position).article_id);
                intent.putExtra("collect_type","2");
                intent.putExtra("editable", "N");
                startActivity(intent);
            }
        });
        // Pull-down reloads page 1 of the current category. Pull-up asks for the next page, which
        // is appended.
        mPullRefreshGridCourse.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<GridView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<GridView> refreshView) {
                page_jx = 1;
                getCollectPic(page_jx);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<GridView> refreshView) {
                page_jx += 1;
                getCollectPic(page_jx);
            }
        });
        getCollectPic(page_jx);
        llOpen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opening sets four columns and screen width, so the categories wrap into rows.
                // Closing restores one column per category at a quarter screen each: 6 categories
                // on a 1080 px screen give 6*270 = 1620 px, which scroll_jx scrolls sideways.
                if (llOpen.getTag().toString().equals("0")) {
                    llOpen.setTag("1");
                    mGvCartsCourse.setNumColumns(4);
                    img_arrow.setImageResource(R.drawable.matching_below_arrow);
                    int cell = 6;
                    int width = ScreenUtils.getScreenWidth(context) / cell;
                    float density = dm.density;
                    int total = ScreenUtils.getScreenWidth(context);
                    ViewGroup.LayoutParams params = new LinearLayout.LayoutParams(total, ViewGroup.LayoutParams.MATCH_PARENT);
                    mGvCartsCourse.setLayoutParams(params);
                } else {
                    llOpen.setTag("0");
                    int num = mCategoryList_jx.size();
                    img_arrow.setImageResource(R.drawable.matching_on_arrow);
                    int cell = 6;
                    int width = ScreenUtils.getScreenWidth(context) / cell;
                    float density = dm.density;
                    int screen = ScreenUtils.getScreenWidth(context) / 4;
                    int total = num * screen;
                    ViewGroup.LayoutParams params = new LinearLayout.LayoutParams(total, ViewGroup.LayoutParams.MATCH_PARENT);
                    mGvCartsCourse.setLayoutParams(params);
                    mGvCartsCourse.setNumColumns(mCategoryList_jx.size());
                }
            }
        });
    }

    private void getCollectPic(int pa) {
        // The category at request time is captured so the reply can be checked against whatever is
        // selected when it arrives.
        final String catId = current_cat_id;
        RequestApi.getStudioCollectList(token, pa, "35","2",current_cat_id, new ResponseCallBack<CollectInfo>(context) {
            @Override
            public void onObjectResponse(BaseResponseBean<CollectInfo> bean) {
                super.onObjectResponse(bean);
                // Clickability is restored before the staleness check, so a dropped reply still
                // unlocks the category grid.
                mGvCartsCourse.setClickable(true);
                if (!TextUtils.equals(catId, current_cat_id)) {
                    return;
                }
                // On page 1 an empty reply clears list, since the category has no pictures. On a
                // later page it only shows a no-more-data toast.
                if (bean.data.list.size() == 0) {
                    if(pa==1){
                        list.clear();
                    }else {
                        Toast.makeText(context, "暂无更多数据啦", Toast.LENGTH_SHORT).show();
                    }
                    // Stepping back keeps the next pull-up asking for the same page again. For
                    // example, an empty page 3 sets page_jx to 2, and the next pull-up requests 3
                    // again. The value never drops below 1.
                    page_jx = page_jx > 1 ? page_jx - 1 : 1;
                    // A rebuild still runs on an empty page, so the refresh indicator stops and a
                    // cleared list empties the grid.
                    listRebuildHandler.sendEmptyMessage(0);
                } else {
                    // Page 1 replaces the list, and later pages are appended after the entries
                    // already shown.
                    if(pa==1){
                        list.clear();
                        list.addAll(bean.data.list);
                    }else {
                        list.addAll(bean.data.list);
                    }
                    listRebuildHandler.sendEmptyMessage(0);
                }
            }
        });
    }

    /**
     * Lays the category grid out as one row: each column is a quarter of the screen wide, with no
     * stretching and 5 px spacing. The grid is num * quarter wide, so 5 categories on a 1080 px
     * screen give 1350 px inside scroll_jx. Only after this does the grid get its adapter with the
     * current categories.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            int cell = 6;
            int num = mCategoryList_jx.size();
            int width = ScreenUtils.getScreenWidth(context) / cell;
            float density = dm.density;
            int screen = ScreenUtils.getScreenWidth(context) / 4;
            int total = num * screen;
            ViewGroup.LayoutParams params = new LinearLayout.LayoutParams(total, ViewGroup.LayoutParams.MATCH_PARENT);
            mGvCartsCourse.setLayoutParams(params);
            mGvCartsCourse.setColumnWidth(screen);
            mGvCartsCourse.setHorizontalSpacing(5);
            mGvCartsCourse.setStretchMode(GridView.NO_STRETCH);
            mGvCartsCourse.setNumColumns(mCategoryList_jx.size());
            mCategoryAdapter.addCategoryLists(mCategoryList_jx);
            mGvCartsCourse.setAdapter(mCategoryAdapter);
        }
    };
    /**
     * Rebuilds the picture grid's data from list on the looper of the thread that constructs the
     * fragment. It is only triggered by messages from the picture callback.
     */
    private Handler listRebuildHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            articles.clear();
            picList.clear();
            // Ends the pull-to-refresh indicator for both empty and non-empty replies.
            mPullRefreshGridCourse.onRefreshComplete();
            for (int i = 0; i < list.size(); i++) {
                picList.add(list.get(i).img);
                // The displayed URL has every occurrence of Constant.baseUrl replaced with the
                // stored "pic_web_url" value. picList keeps the original URL.
                articles.add(new Article(list.get(i).article_title, list.get(i).img.replace(Constant.baseUrl, SPUtils.getInstance().getString("pic_web_url"))));
            }
            adapter.notifyDataSetChanged();
            super.handleMessage(msg);
        }
    };
    List<HotSearch> hotLists = new ArrayList<>();
    HotSearchVideoAdapter hotSearchVideoAdapter;

    private String neibu = "";
    /**
     * One entry per category for the expandable list, each with an empty sublist.
     */
    private List<VideoCatBean> catList = new ArrayList<>();

    /**
     * Replaced by the parsed sublist on a successful category reply. Only a copy of it is shown
     * through mCategoryList_jx.
     */
    List<ArticleCategoryBean.DataBean.SublistBean> mCategoryList = new ArrayList<>();

    private void getArticleCategories() {
        // Runs on OkHttp's background thread. The list updates and adapter refresh are posted to
        // the UI thread.
        String mUrl = Constant.baseUrl +"/app.php?c=TeachCat&a=getTeachCatList";
        OkHttpClient okHttpClient = new OkHttpClient();
        FormBody formBody = new FormBody.Builder()
                .add("cat_id", "3")
                .build();
        Request request = new Request.Builder()
                .url(mUrl)
                .post(formBody)
                .build();
        Call call = okHttpClient.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Failures are only logged. The category grid then never gets an adapter, and the
                // picture grid keeps its unfiltered results.
                e.printStackTrace();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body can be read only once, so it is kept as a string for Gson.
                final String responseBody = response.body().string();
                ArticleCategoryBean categoryBean = new Gson().fromJson(responseBody, ArticleCategoryBean.class);
                // Only a code of 0 is processed. Any other code leaves the categories as they
                // were.
                if (categoryBean.getCode() == 0) {
                    mCategoryList = categoryBean.getData().getSublist();
                    // The synthetic "全部" entry goes first with an empty id. Tapping position 0
                    // therefore sets current_cat_id to "", the same value it starts with.
                    ArticleCategoryBean.DataBean.SublistBean allcategory = new ArticleCategoryBean.DataBean.SublistBean();
                    allcategory.setCatName("全部");
                    allcategory.setCatId("");
                    mCategoryList.add(0, allcategory);
                    // The fragment may have been detached by the time the reply arrives. In that
                    // case there is no activity to post to, and the result is dropped.
                    final Activity activity = getActivity();
                    if (activity == null) {
                        return;
                    }
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            for (int d = 0; d < mCategoryList.size(); d++) {
                                VideoCatBean catBean = new VideoCatBean();
                                catBean.video_cat_id = mCategoryList.get(d).getCatId();
                                catBean.video_cat_name = mCategoryList.get(d).getCatName();
                                catBean.sublist = new ArrayList<>();
                                catList.add(catBean);
                            }
                            // Clearing first makes mCategoryList_jx mirror the new list, so grid
                            // positions keep matching its indexes.
                            mCategoryList_jx.clear();
                            mCategoryList_jx.addAll(mCategoryList);
                            myAdapter.notifyDataSetChanged();
                            // The row is re-laid out only now, because its width and column count
                            // depend on the new category count.
                            handler.sendEmptyMessage(0);
                        }
                    });

                }
            }
        });
    }


}
