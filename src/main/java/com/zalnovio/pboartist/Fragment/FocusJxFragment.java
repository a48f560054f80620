/*
 * Shows a paged grid of collected pictures filtered by category, with the categories offered both
 * in a horizontal strip and in an expandable list. On view creation it reads the stored token,
 * fetches categories with OkHttp off the main thread, then fills the list and the strip on the UI
 * thread. Each category pick, pull-down or pull-up calls getCollectPic, which updates list;
 * listRebuildHandler then rebuilds articles and picList from list and refreshes the grid. page_jx
 * and current_cat_id are shared between the listeners and the response callback, which drops
 * replies for a category that is no longer selected.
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
import android.widget.Button;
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
import com.zalnovio.pboartist.activitys.EditPublicActivity;
import com.zalnovio.pboartist.activitys.ShowPicActivity;
import com.zalnovio.pboartist.activitys.TeacherFocusActivity;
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
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class FocusJxFragment extends Fragment {
    private View view;
    private Context context;
    private PullToRefreshGridView mPullRefreshGridCourse;
    private GridView mGvCartsCourse;
    private Button btn;
    private HorizontalScrollView scroll_jx;
    /**
     * Its tag string holds the strip state: "0" is the collapsed single row and "1" the expanded
     * four-column grid.
     */
    LinearLayout llOpen;
    /**
     * Read from stored info in onCreateView and sent with every collect-list request.
     */
    private String token = "";
    private ArticleCategoryAdapter mCategoryAdapter;
    /**
     * Replaced by the server's sublist on each category reply, with a "全部" entry with an empty id
     * put first.
     */
    List<ArticleCategoryBean.DataBean.SublistBean> mCategoryList = new ArrayList<>();
    /**
     * Copy that backs the horizontal strip; the strip's column count and width are derived from
     * its size.
     */
    List<ArticleCategoryBean.DataBean.SublistBean> mCategoryList_jx = new ArrayList<>();

    /**
     * Page of the next request: reset to 1 on any category change or pull-down, raised by one on
     * pull-up.
     */
    int page_jx = 1;
    /**
     * Category filter sent with each page request; the empty string is both the start value and
     * the id of the "全部" entry.
     */
    private String current_cat_id = "";
    private List<Article> articles = new ArrayList<>();
    private HotActivityAdapter adapter;
    private ImageView img_arrow;
    /**
     * Raw items from every loaded page. articles, picList, the tapped item's article id and the
     * edit screen all read from it.
     */
    private List<CollectInfo> list = new ArrayList<>();
    /**
     * Image URLs in grid order. Its indices line up with list, so a grid position picks both the
     * image and the article.
     */
    private List<String> picList = new ArrayList<>();
    DisplayMetrics dm = new DisplayMetrics();

    @BindView(R.id.list_expand)
    ExpandableListView listExpand;
    @BindView(R.id.title)
    TextView txtName;

    List<HotSearch> hotLists = new ArrayList<>();
    private List<VideoCatBean> catList = new ArrayList<>();
    private MyAdapter myAdapter;
    HotSearchVideoAdapter hotSearchVideoAdapter;

    /**
     * Lays the strip out as one row. Each column is a quarter of the screen width, the width is
     * that quarter times the category count, and there is one column per category. Example: 720px
     * and 5 categories give 180px columns and a 900px strip.
     */
    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            int item_count = mCategoryList_jx.size();
            //算gridview的宽
            int width = ScreenUtils.getScreenWidth(context) / 6;
            float density = dm.density; // 屏幕密度（像素比例：0.75/1.0/1.5/2.0）
            int gridviewWidth = ScreenUtils.getScreenWidth(context) / 4 * item_count;
            //设置view的宽
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    gridviewWidth, LinearLayout.LayoutParams.MATCH_PARENT);
            mGvCartsCourse.setLayoutParams(params);
            //设置单个的宽
            mGvCartsCourse.setColumnWidth(ScreenUtils.getScreenWidth(context) / 4);
            //设置水平间距
            mGvCartsCourse.setHorizontalSpacing(5);
            //设置拉伸方式
            mGvCartsCourse.setStretchMode(GridView.NO_STRETCH);
            //设置列数，列数（item_count）自动计算
            mGvCartsCourse.setNumColumns(mCategoryList_jx.size());

            // The adapter gets its data before it is attached to the strip.
            mCategoryAdapter.addCategoryLists(mCategoryList_jx);
            mGvCartsCourse.setAdapter(mCategoryAdapter);
        }
    };

    /**
     * Runs on the main thread and rebuilds articles and picList from scratch out of list each
     * time. A page-2 append therefore redraws the whole grid. It also ends any pull-to-refresh
     * indicator.
     */
    private Handler listRebuildHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            articles.clear();
            picList.clear();
            mPullRefreshGridCourse.onRefreshComplete();
            for (int i = 0; i < list.size(); i++) {
                picList.add(list.get(i).img);
                // The grid shows the URL with Constant.baseUrl swapped for the stored
                // "pic_web_url" setting, while picList keeps the URL as received.
                articles.add(new Article(list.get(i).article_title, list.get(i).img.replace(Constant.baseUrl, SPUtils.getInstance().getString("pic_web_url")), list.get(i).is_public));
            }
            adapter.notifyDataSetChanged();
            super.handleMessage(msg);
        }
    };

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        view = inflater.inflate(R.layout.focus_two, null);
        // Binding has to come before init(), which uses listExpand and txtName.
        ButterKnife.bind(this, view);
        context = getContext();
        /**
         * token
         */
        token = SPreference.getStoreInfo(context).get("token");

        btn = view.findViewById(R.id.btn_bianji);

        // Fills dm. If getActivity() throws, it falls back to the context cast to Activity.
        try {
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        } catch (Exception e) {
            ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(dm);
        }

        // The edit button is made visible only when TeacherFocusActivity.SHOWPUB is 1; otherwise
        // it keeps its layout visibility.
        if (TeacherFocusActivity.SHOWPUB == 1) {
            btn.setVisibility(View.VISIBLE);
        }
        init();
        return view;
    }

    private String neibu = "";

    /**
     * Wires up the adapters and listeners, then starts the category fetch and the first page
     * fetch. The adapters and the strip view are created before getArticleCategories, because its
     * UI-thread callback uses myAdapter, mCategoryAdapter and mGvCartsCourse.
     */
    private void init() {

        myAdapter = new MyAdapter(context, catList);
        listExpand.setAdapter(myAdapter);
        txtName.setText("全部");
        txtName.setVisibility(View.VISIBLE);
        mCategoryAdapter = new ArticleCategoryAdapter(context);
        mGvCartsCourse = (GridView) view.findViewById(R.id.gv_carts_course);
        mPullRefreshGridCourse = (PullToRefreshGridView) view.findViewById(R.id.pull_refresh_grid_course);
        scroll_jx = view.findViewById(R.id.scroll);
        llOpen = (LinearLayout) view.findViewById(R.id.ll_open);
        img_arrow = view.findViewById(R.id.img_arrow);
        // Tablets get five picture columns.
        if (CheckUtil.isPad(context)) {
            mPullRefreshGridCourse.getRefreshableView().setNumColumns(5);
        }
        adapter = new HotActivityAdapter(context, articles);
        mPullRefreshGridCourse.setAdapter(adapter);
        getArticleCategories();

        //分类分页加载
        mGvCartsCourse.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {

                // Tag "0" is the collapsed one-row strip. Only then does the strip scroll, leaving
                // the tapped cell two cells from the left. Example: position 5, 1080px width
                // gives 3*(1080/4) = 810.
                if (llOpen.getTag().toString().equals("0")) {

                    int x = 0;
                    if (position <= 2) {
                        x = 0;
                    } else {
                        //获取position在屏幕x坐标，左移两格
                        x = position - 2;
                        x = x * (ScreenUtils.getScreenWidth(context) / 4);
                    }
                    //执行滚动事件
                    scroll_jx.smoothScrollTo(x, 0);
                }
                // The adapter highlights the tapped position.
                mCategoryAdapter.setPos(position);
                mCategoryAdapter.notifyDataSetChanged();
                // Set back to clickable in the response callback. Replies for a category that is
                // no longer selected are ignored there.
                mGvCartsCourse.setClickable(false);

                page_jx = 1;
                // Index 0 is the "全部" entry, whose empty id means no filter.
                current_cat_id = mCategoryList_jx.get(position).getCatId();

                getCollectPic(page_jx);
            }
        });
        mPullRefreshGridCourse.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
                // picList is passed whole, with the tapped position, so the viewer opens on that
                // picture.
                Intent intent = new Intent(context, ShowPicActivity.class);
                intent.putStringArrayListExtra("urls", (ArrayList<String>) picList);
                intent.putExtra("position", position);
                intent.putExtra("article_id", list.get(position).article_id);
                intent.putExtra("collect_type", "2");
                startActivity(intent);
            }
        });

        //只展开一个分组
        listExpand.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {

            @Override
            public void onGroupExpand(int groupPosition) {
                // Expanding a group collapses every other one, so at most one stays open.
                int groupCount = listExpand.getExpandableListAdapter().getGroupCount();
                for (int i = 0; i < groupCount; i++) {
                    if (i != groupPosition) {
                        listExpand.collapseGroup(i);
                    }
                }
            }
        });
        listExpand.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {

            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                // Marks only this group as selected. Returning false leaves the click unconsumed,
                // so the list still toggles the group's expansion.
                VideoCatBean catBean = catList.get(groupPosition);
                myAdapter.initFlagSelected();
                catBean.flagSelected = true;
                myAdapter.notifyDataSetChanged();
                current_cat_id = catList.get(groupPosition).video_cat_id;
                txtName.setText(catList.get(groupPosition).video_cat_name);
                page_jx = 1;
                getCollectPic(page_jx);
                return false;
            }
        });
        listExpand.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                VideoCatBean catBean = catList.get(groupPosition).sublist.get(childPosition);
                myAdapter.initFlagSelected();
                catBean.flagSelected = true;
                myAdapter.notifyDataSetChanged();
                current_cat_id = catList.get(groupPosition).sublist.get(childPosition).video_cat_id;
                // The title shows "group > child" for a child pick, as against just the group name
                // in the group handler.
                txtName.setText(catList.get(groupPosition).video_cat_name + " > " + catList.get(groupPosition).sublist.get(childPosition).video_cat_name);
                page_jx = 1;
                getCollectPic(page_jx);
                return false;
            }
        });
        mPullRefreshGridCourse.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<GridView>() {

            @Override
            public void onPullDownToRefresh(PullToRefreshBase<GridView> refreshView) {
                page_jx = 1;
                getCollectPic(page_jx);


            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<GridView> refreshView) {
                // The counter rises before the fetch; if that page comes back empty, the callback
                // steps it back.
                page_jx++;

                getCollectPic(page_jx);
            }
        });
        // The first page loads with the empty category id, at the same time as the category fetch.
        getCollectPic(page_jx);

        llOpen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Expanding sets four wrapping columns at screen width. Example: 6 categories give
                // rows of 4 and 2.
                if (llOpen.getTag().toString().equals("0")) {
                    llOpen.setTag("1");
                    mGvCartsCourse.setNumColumns(4);
                    img_arrow.setImageResource(R.drawable.matching_below_arrow);
                    //算gridview的宽
                    int width = ScreenUtils.getScreenWidth(context) / 6;
                    float density = dm.density; // 屏幕密度（像素比例：0.75/1.0/1.5/2.0）
                    int gridviewWidth = ScreenUtils.getScreenWidth(context);
                    //设置view的宽(布局宽就是当前屏幕的宽)
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                            gridviewWidth, LinearLayout.LayoutParams.MATCH_PARENT);
                    mGvCartsCourse.setLayoutParams(params);


                } else {


                    // Collapsing restores the single-row sizing that handler applies.
                    llOpen.setTag("0");
                    int item_count = mCategoryList_jx.size();
                    img_arrow.setImageResource(R.drawable.matching_on_arrow);
                    //算gridview的宽
                    int width = ScreenUtils.getScreenWidth(context) / 6;
                    float density = dm.density; // 屏幕密度（像素比例：0.75/1.0/1.5/2.0）
                    // Collapsed width is a quarter of the screen width per item. Example: 6 items
                    // on 1080px gives 1620px.
                    int gridviewWidth = ScreenUtils.getScreenWidth(context) / 4 * item_count;
                    //设置view的宽
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                            gridviewWidth, LinearLayout.LayoutParams.MATCH_PARENT);
                    mGvCartsCourse.setLayoutParams(params);

                    mGvCartsCourse.setNumColumns(mCategoryList_jx.size());
                }
            }

        });

        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, EditPublicActivity.class);
                Bundle bundle = new Bundle();
                // The current list goes to the edit screen as a Serializable in a nested bundle
                // under "collect".
                bundle.putSerializable("collect", (Serializable) list);
                intent.putExtra("collect", bundle);
                startActivity(intent);
            }
        });

    }


    /**
     * Fetches one page. Page 1 replaces list and later pages append to it. On an empty page, page
     * 1 clears list and later pages show a toast. Either way page_jx steps back but never below 1,
     * and listRebuildHandler always redraws.
     */
    private void getCollectPic(int page) {
        // The category in force at request time, compared with current_cat_id when the reply
        // arrives.
        final String catId = current_cat_id;
        RequestApi.getCollectList(token, page, "35", "2", current_cat_id, new ResponseCallBack<CollectInfo>(context) {
            @Override
            public void onObjectResponse(BaseResponseBean<CollectInfo> bean) {
                super.onObjectResponse(bean);
                // Strip clicks are re-enabled before the stale check, so a stale reply still
                // unlocks the strip.
                mGvCartsCourse.setClickable(true);
                if (!TextUtils.equals(catId, current_cat_id)) {
                    return;
                }
                // Example: pull-up asks for page 3 and gets nothing, so page_jx goes from 3 back
                // to 2. The next pull-up asks for page 3 again.
                if (bean.data.list.size() == 0) {
                    if (page == 1) {
                        list.clear();
                    } else {
                        Toast.makeText(context, "暂无更多数据啦", Toast.LENGTH_SHORT).show();
                    }
                    page_jx = page_jx > 1 ? page_jx - 1 : 1;
                    listRebuildHandler.sendEmptyMessage(0);
                } else {
                    // Page 1 replaces the items; later pages append to them.
                    if (page == 1) {
                        list.clear();
                        list.addAll(bean.data.list);
                    } else {
                        list.addAll(bean.data.list);
                    }
                    listRebuildHandler.sendEmptyMessage(0);
                }
            }
        });
    }

    /**
     * Posts cat_id "3" to the TeachCat list endpoint. On failure it only prints the stack trace,
     * so the strip and the expandable list stay as they were. onResponse runs on an OkHttp
     * background thread, so the parsing happens there.
     */
    private void getArticleCategories() {
        String url = Constant.baseUrl + "/app.php?c=TeachCat&a=getTeachCatList";
        OkHttpClient client = new OkHttpClient();
        RequestBody requestBody = new FormBody.Builder()
                .add("cat_id", "3")
                .build();
        Request request = new Request.Builder()
                .url(url)
                .post(requestBody)
                .build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                e.printStackTrace();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String responseText = response.body().string();
                Gson gson = new Gson();
                ArticleCategoryBean mCategoryBean = gson.fromJson(responseText, ArticleCategoryBean.class);
                // Only code 0 updates anything; any other code is ignored without notice.
                if (mCategoryBean.getCode() == 0) {
                    mCategoryList = mCategoryBean.getData().getSublist();
                    ArticleCategoryBean.DataBean.SublistBean dataBean = new ArticleCategoryBean.DataBean.SublistBean();
                    dataBean.setCatName("全部");
                    dataBean.setCatId("");
                    // The "全部" entry at index 0 of both lists carries the empty id, which sends no
                    // category filter.
                    mCategoryList.add(0, dataBean);

                    final List<VideoCatBean> cats = new ArrayList<>();
                    for (int i = 0; i < mCategoryList.size(); i++) {
                        VideoCatBean bean = new VideoCatBean();
                        bean.video_cat_id = mCategoryList.get(i).getCatId();
                        bean.video_cat_name = mCategoryList.get(i).getCatName();
                        bean.sublist = new ArrayList<>();
                        // Entries get empty sublists, so these groups show no children.
                        cats.add(bean);
                    }

                    // catList and the strip list are replaced on the UI thread, where the
                    // adapters read them.
                    Activity activity = getActivity();
                    // No activity means the fragment is detached, so the reply is dropped.
                    if (activity == null) {
                        return;
                    }
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            catList.clear();
                            catList.addAll(cats);
                            myAdapter.notifyDataSetChanged();
                            mCategoryList_jx.clear();
                            mCategoryList_jx.addAll(mCategoryList);
                            // handler then applies the single-row strip sizing and attaches the
                            // strip adapter.
                            handler.sendEmptyMessage(0);
                        }
                    });
                }
            }
        });
    }
}
