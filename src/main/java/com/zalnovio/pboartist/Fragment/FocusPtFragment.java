/*
 * Shows a paged grid of collected pictures (collect type "3") that the user can filter by
 * category. onCreateView reads the token and calls init, which sets up the adapters and listeners,
 * starts the category request and loads page 1. Choosing a category in the horizontal grid or the
 * expandable list sets current_cat_id, resets page to 1 and fetches again. Pull-down reloads page
 * 1 and pull-up fetches the next page. Paged results collect in list and are copied into the
 * adapter lists by listRebuildHandler, while category results fill catList and mCategoryList
 * before handler lays out the category row.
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
import com.zalnovio.pboartist.activitys.LoginActivity;
import com.zalnovio.pboartist.activitys.ShowPicActivity;
import com.zalnovio.pboartist.activitys.TeacherFocusActivity;
import com.zalnovio.pboartist.adapter.CartVideoResourceAdapter;
import com.zalnovio.pboartist.adapter.LearningResourceNewAdapter;
import com.zalnovio.pboartist.adapter.MyAdapter;
import com.zalnovio.pboartist.bean.Books;
import com.zalnovio.pboartist.bean.Cart;
import com.zalnovio.pboartist.bean.CollectInfo;
import com.zalnovio.pboartist.bean.VideoCatBean;
import com.zalnovio.pboartist.network.BaseResponseBean;
import com.zalnovio.pboartist.network.RequestApi;
import com.zalnovio.pboartist.network.ResponseCallBack;
import com.zalnovio.pboartist.utils.CheckUtil;
import com.zalnovio.pboartist.utils.CircleLoadingDialogUtil;
import com.zalnovio.pboartist.utils.SPreference;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;
import com.luck.picture.lib.tools.ScreenUtils;

import java.io.IOException;
import java.io.Serializable;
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

public class FocusPtFragment extends Fragment {
    private View view;
    private Context context;
    @BindView(R.id.title)
    TextView txtName;
    @BindView(R.id.list_expand)
    ExpandableListView listExpand;
    private PullToRefreshGridView pullRefreshGrid;
    private GridView gvCarts;
    private MyAdapter myAdapter;
    private ImageView img_arrow;
    LinearLayout llOpen;
    private HorizontalScrollView scroll;

    private String token = "";
    /**
     * Current page number: reset to 1 on a category change or pull-down, raised by pull-up, and
     * moved back one when a later page comes back empty.
     */
    int page = 1;
    /**
     * Backing list of learningAdapter, rebuilt from list on every result, so it always mirrors
     * list's order.
     */
    List<Books> mTotalList = new ArrayList<>();
    /**
     * Flat category entries for cartAdapter, in the same order as catList, so a tap position in
     * gvCarts maps to the same category in both.
     */
    List<Cart> mCategoryList = new ArrayList<>();
    /**
     * Collected items gathered across pages: replaced when page 1 returns and appended to for
     * later pages.
     */
    private List<CollectInfo> list = new ArrayList<>();
    /**
     * Original image URLs in list order, passed whole to ShowPicActivity so the viewer can page
     * through every loaded picture.
     */
    private List<String> picList = new ArrayList<>();
    /**
     * Category filter sent with each collection request; it starts empty, the same id the
     * synthetic "全部" entry carries.
     */
    private String current_cat_id = ""; //分类id

    DisplayMetrics dm = new DisplayMetrics();
    CartVideoResourceAdapter cartAdapter;
    LearningResourceNewAdapter learningAdapter;
    private Button btn;

    // 执行更新UI操作
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Lays the category grid out as one row of quarter-screen columns; for example, 6
            // categories on a 1080-wide screen give 270px columns and a 1620px-wide row.
            int num = mCategoryList.size();
            int width = ScreenUtils.getScreenWidth(context) / 4; // 每个item的宽度
            LinearLayout.LayoutParams para = new LinearLayout.LayoutParams(num * width, LinearLayout.LayoutParams.MATCH_PARENT);
            gvCarts.setLayoutParams(para);
            gvCarts.setColumnWidth(width);
            // 设置网格间距
            gvCarts.setHorizontalSpacing(0);
            // 不拉伸列宽
            gvCarts.setStretchMode(GridView.NO_STRETCH);
            // 设置gridview一行显示个数
            gvCarts.setNumColumns(mCategoryList.size());
            gvCarts.setAdapter(cartAdapter);
        }
    };
    private Handler listRebuildHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Both pages and refreshes reach the picture grid only through this rebuild, and
            // onRefreshComplete ends any pull indicator whether or not data arrived.
            picList.clear();
            mTotalList.clear();
            pullRefreshGrid.onRefreshComplete();
            for (int i = 0; i < list.size(); i++) {
                picList.add(list.get(i).img);
                // The grid URL swaps Constant.baseUrl for the stored "pic_web_url", while picList
                // keeps the URL as received.
                mTotalList.add(new Books(list.get(i).article_title, list.get(i).img.replace(Constant.baseUrl, SPUtils.getInstance().getString("pic_web_url")), list.get(i).is_public));
            }
            learningAdapter.notifyDataSetChanged();
            super.handleMessage(msg);
        }
    };
    /**
     * Grouped categories for the expandable list; index 0 is always the synthetic "全部" entry added
     * in getVideoCart.
     */
    private List<VideoCatBean> catList = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.focus_pt, null);
        ButterKnife.bind(this, view);
        context = getContext();
        // This token is sent with every collection request in getCollectPic.
        token = SPreference.getStoreInfo(context).get("token");

        // Fills dm. If getActivity() throws, the context is cast to Activity instead.
        try {
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        } catch (Exception e) {
            ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(dm);
        }
        btn = view.findViewById(R.id.btn_bianji);
        // The edit button is made visible only when TeacherFocusActivity.SHOWPUB is 1; otherwise
        // it keeps its layout visibility.
        if (TeacherFocusActivity.SHOWPUB == 1) {
            btn.setVisibility(View.VISIBLE);
        }
        init();
        return view;
    }

    private void init() {
        myAdapter = new MyAdapter(context, catList);
        txtName.setVisibility(View.VISIBLE);
        listExpand.setAdapter(myAdapter);
        txtName.setText("全部");
        gvCarts = view.findViewById(R.id.gv_carts);

        pullRefreshGrid = view.findViewById(R.id.pull_refresh_grid);
        if (CheckUtil.isPad(context)) {
            pullRefreshGrid.getRefreshableView().setNumColumns(5);
        }
        scroll = view.findViewById(R.id.scroll);
        cartAdapter = new CartVideoResourceAdapter(context);
        llOpen = view.findViewById(R.id.ll_open);
        img_arrow = view.findViewById(R.id.img_arrow);
        learningAdapter = new LearningResourceNewAdapter(context, mTotalList);
        pullRefreshGrid.setAdapter(learningAdapter);
        // The category request is asynchronous, so gvCarts and the list may be empty until its
        // response is handled on the UI thread.
        getVideoCart();
        // GridView item点击监听事件
        gvCarts.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // 点击后，adapter变色
                if (llOpen.getTag().toString().equals("0")) {
                    int a;
                    if (position > 2) {
                        a = position - 2;
                    } else {
                        a = 0;
                    }
                    // Items 0 to 2 keep the scroll at 0. For example, position 5 on a 1080-wide
                    // screen gives a = 3 and m = 3 * 270 = 810.
                    int m = a * (ScreenUtils.getScreenWidth(context) / 4); // 滚动偏移量
                    scroll.smoothScrollTo(m, 0);
                }
                cartAdapter.setPos(position);
                cartAdapter.notifyDataSetChanged();
                page = 1;
                // Further category taps are blocked until the collection response sets gvCarts
                // clickable again.
                gvCarts.setClickable(false);
                current_cat_id = mCategoryList.get(position).video_cat_id;
                // The chosen id is also stored in the shared Constant.video_cart_id.
                Constant.video_cart_id = mCategoryList.get(position).video_cat_id;
                getCollectPic(page);
            }
        });
        if (CheckUtil.isPad(context)) {
            pullRefreshGrid.getRefreshableView().setNumColumns(4);
        }
        listExpand.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
            @Override
            public void onGroupExpand(int i) {
                // Collapses every other group so only one stays expanded at a time.
                int groupCount = listExpand.getExpandableListAdapter().getGroupCount();
                for (int j = 0; j < groupCount; j++) {
                    if (j != i) { // 收起其他分组
                        listExpand.collapseGroup(j);
                    }
                }
            }
        });

        //父item
        listExpand.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View view, int groupPosition, long id) {
                // Clears every selection flag, then marks the tapped group; returning false keeps
                // the list's default expand and collapse.
                VideoCatBean catBean = catList.get(groupPosition);
                myAdapter.initFlagSelected();
                catBean.flagSelected = true;
                myAdapter.notifyDataSetChanged();
                current_cat_id = catList.get(groupPosition).video_cat_id;
                txtName.setText(catList.get(groupPosition).video_cat_name);
                page = 1;
                getCollectPic(page);
                return false;
            }
        });
        //子item
        listExpand.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                // Marks only the tapped child and shows it in the title as "group > child".
                VideoCatBean catBean = catList.get(groupPosition).sublist.get(childPosition);
                myAdapter.initFlagSelected();
                catBean.flagSelected = true;
                myAdapter.notifyDataSetChanged();
                current_cat_id = catList.get(groupPosition).sublist.get(childPosition).video_cat_id;

                txtName.setText(catList.get(groupPosition).video_cat_name + " > " + catList.get(groupPosition).sublist.get(childPosition).video_cat_name);
                page = 1;
                getCollectPic(page);
                return false;
            }
        });
        pullRefreshGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Position i indexes both picList and list, which line up because picList is built
                // from list in the same order.
                Intent intent = new Intent(context, ShowPicActivity.class);
                intent.putStringArrayListExtra("urls", (ArrayList<String>) picList);
                intent.putExtra("position", i);
                intent.putExtra("article_id", list.get(i).article_id);
                intent.putExtra("collect_type", "3");
                startActivity(intent);
            }
        });

        pullRefreshGrid.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<GridView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<GridView> refreshView) {
                page = 1;
                getCollectPic(page);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<GridView> refreshView) {
                // Page is raised before the request; if that page comes back empty, getCollectPic
                // moves it back one.
                ++page;
                getCollectPic(page);
            }
        });
        llOpen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles between the expanded grid, four columns across the screen width, and the
                // collapsed single row that handler also builds.
                if (llOpen.getTag().toString().equals("0")) {
                    llOpen.setTag("1");
                    gvCarts.setNumColumns(4);
                    img_arrow.setImageResource(R.drawable.matching_below_arrow);
                    int m = ScreenUtils.getScreenWidth(context) / 6;
                    float density = dm.density;
                    int g = ScreenUtils.getScreenWidth(context); // 所有item的宽度
                    LinearLayout.LayoutParams para = new LinearLayout.LayoutParams(g, ViewGroup.LayoutParams.MATCH_PARENT);
                    gvCarts.setLayoutParams(para);
                } else {
                    // Restores the collapsed layout: one column per category, each a quarter of
                    // the screen wide.
                    llOpen.setTag("0");
                    int num = mCategoryList.size();
                    img_arrow.setImageResource(R.drawable.matching_on_arrow);
                    int width = ScreenUtils.getScreenWidth(context) / 4; // 每个item的宽度
                    LinearLayout.LayoutParams para = new LinearLayout.LayoutParams(num * width, LinearLayout.LayoutParams.MATCH_PARENT);
                    gvCarts.setLayoutParams(para);
                    // 设置gridview一行显示个数
                    gvCarts.setNumColumns(mCategoryList.size());
                }
            }
        });

        // The first page is requested with the initial empty category filter, without waiting for
        // the categories to arrive.
        getCollectPic(page);
        //编辑
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hands the whole loaded list to EditPublicActivity as a Serializable inside a
                // bundle under "collect".
                Intent intent = new Intent(context, EditPublicActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("collect", (Serializable) list);
                intent.putExtra("collect", bundle);
                startActivity(intent);
            }
        });

    }

    /**
     * Requests page pa for current_cat_id; the reply replaces list when pa is 1 and is appended
     * otherwise, then listRebuildHandler updates the grid.
     */
    private void getCollectPic(final int pa) {
        RequestApi.getCollectList(token, pa, "35", "3", current_cat_id, new ResponseCallBack<CollectInfo>(context) {
            @Override
            public void ReLoginResponse() {
                // When the server asks for a new login, LoginActivity is opened.
                super.ReLoginResponse();
                Intent intent = new Intent(mContext, LoginActivity.class);
                startActivity(intent);
            }

            @Override
            public void onObjectResponse(BaseResponseBean<CollectInfo> bean) {
                super.onObjectResponse(bean);
                // Re-enables category taps disabled in gvCarts' click listener.
                gvCarts.setClickable(true);
                // An empty reply clears the grid for page 1 and only shows a "no more data" toast
                // for later pages.
                if (bean.data.list.size() == 0) {
                    if (pa == 1) {
                        list.clear();
                    } else {
                        Toast.makeText(context, "暂无更多数据啦", Toast.LENGTH_SHORT).show();
                    }
                    // Rolls page back so the next pull-up asks for the same page again; for
                    // example, an empty page 3 leaves page at 2 and the next pull-up requests 3.
                    page = page > 1 ? page - 1 : 1;
                    listRebuildHandler.sendEmptyMessage(0);
                } else {
                    if (pa == 1) {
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
     * Posts an empty form to the category list endpoint and shows a loading dialog until the reply
     * or failure arrives.
     */
    private void getVideoCart() {
        String url = Constant.baseUrl + "/app.php?c=MixDataCat&a=getMixDataCatList";
        CircleLoadingDialogUtil.showCircleProgressDialog(context, "加载中...");
        OkHttpClient client = new OkHttpClient();
        FormBody body = new FormBody.Builder()
                .build();
        Request request = new Request.Builder()
                .url(url)
                .post(body)
                .build();
        Call call = client.newCall(request);
        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                e.printStackTrace();
                // The dialog is dismissed on failure too, so it never stays open after a network
                // error.
                CircleLoadingDialogUtil.dismissCircleProgressDialog();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // OkHttp runs this callback off the main thread, so views and shared lists are
                // changed only inside runOnUiThread below.
                final String result = response.body().string();
                CircleLoadingDialogUtil.dismissCircleProgressDialog();
                try {
                    JSONObject object = new JSONObject(result);
                    String code = object.getString("code");
                    JSONObject data = object.getJSONObject("data");
                    // Only code "0" changes the categories; since data is read before this check,
                    // a reply without "data" ends in the JSONException handler.
                    if (code.equals("0")) {
                        JSONArray list = data.getJSONArray("list");
                        int size = list.length();
                        // A synthetic "全部" entry with an empty id goes first. The parsed
                        // entries replace catList on the main thread.
                        final List<VideoCatBean> cats = new ArrayList<>();
                        VideoCatBean cat = new VideoCatBean();
                        cat.video_cat_id = "";
                        cat.video_cat_name = "全部";
                        cat.sublist = new ArrayList<VideoCatBean>();
                        cats.add(cat);
                        for (int i = 0; i < size; i++) {
                            JSONObject ob = (JSONObject) list.get(i);
                            VideoCatBean catBean = new VideoCatBean();
                            catBean.video_cat_id = ob.getString("cat_id");
                            catBean.video_cat_name = ob.getString("cat_name");
                            // Each parsed category gets an empty sublist, so groups built here
                            // have no child rows.
                            catBean.sublist = new ArrayList<>();
                            cats.add(catBean);
                        }
                        // If the fragment is no longer attached, the parsed categories are
                        // dropped.
                        Activity activity = getActivity();
                        if (activity == null) {
                            return;
                        }
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // catList and mCategoryList are rebuilt from the same cats list,
                                // keeping their indexes aligned.
                                catList.clear();
                                catList.addAll(cats);
                                myAdapter.notifyDataSetChanged();
                                mCategoryList.clear();
                                for (int i = 0; i < cats.size(); i++) {
                                    Cart cart = new Cart(cats.get(i).video_cat_name);
                                    cart.video_cat_id = cats.get(i).video_cat_id;
                                    mCategoryList.add(cart);
                                }
                                cartAdapter.addCartLists(mCategoryList);
                                // The row is laid out only after addCartLists, so handler sizes
                                // gvCarts from the new category count.
                                handler.sendEmptyMessage(0);
                            }
                        });
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        });
    }

}
