/*
 * Shows a pageable grid of collected picture articles filtered by category, with a horizontal
 * category strip and an expandable category list as two ways to pick the filter. On creation, init
 * wires the views and calls getVideoCart, which fetches categories off the main thread, fills
 * catList and mCategoryList on the UI thread, then posts to handler to size the strip and load the
 * first category. Each selection or pull sets current_cat_id and page, then calls getCollectPic.
 * Its callback updates list and posts to listRebuildHandler, which rebuilds the parallel picList
 * and mTotalList shown by the grid.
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
import com.zalnovio.pboartist.activitys.LoginActivity;
import com.zalnovio.pboartist.activitys.ShowPicActivity;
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

public class StudioFocusPtFragment extends Fragment{
    private Context context;
    private View view;
    private MyAdapter myAdapter;
    private HorizontalScrollView scroll;
    @BindView(R.id.title)
    TextView txtName;
    @BindView(R.id.list_expand)
    ExpandableListView listExpand;

    CartVideoResourceAdapter cartAdapter; // 类别列表适配器
    private PullToRefreshGridView pullRefreshGrid;
    /**
     * Session token read once in onCreateView and sent with every picture list request.
     */
    private String token = "";
    /**
     * Page number of the picture list, starting at 1; reset to 1 on any new category, and stepped
     * back after an empty page so a later pull-up asks for the same page again.
     */
    int page = 1;
    LearningResourceNewAdapter learningAdapter; // 图文课程适配器
    private GridView gvCarts;
    /**
     * Display items for the picture grid, rebuilt from list in listRebuildHandler; index i here
     * matches index i of list and picList.
     */
    List<Books> mTotalList = new ArrayList<>();
    /**
     * Strip entries built from catList in the same order, so strip position 0 is the
     * all-categories entry.
     */
    List<Cart> mCategoryList = new ArrayList<>(); // 类别列表
    /**
     * Its tag holds "0" while the strip is a single scrolling row and "1" while it is opened as a
     * 4-column grid.
     */
    LinearLayout llOpen; // 打开类别按钮
    private ImageView img_arrow; // 打开类别箭头
    /**
     * Raw collected items from the server, cleared when page 1 arrives and appended to for later
     * pages.
     */
    private List<CollectInfo> list = new ArrayList<>();
    /**
     * Original image URLs, passed to ShowPicActivity with the tapped position as the index.
     */
    private List<String> picList = new ArrayList<>();
    /**
     * Category id sent with each list request; the empty string is the id given to the
     * all-categories entry.
     */
    private String current_cat_id = "";
    DisplayMetrics dm = new DisplayMetrics();
    /**
     * Category tree shown by the expandable list; MyAdapter is given this same list object, so
     * changes to it need myAdapter.notifyDataSetChanged.
     */
    private List<VideoCatBean> catList = new ArrayList<>();
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without a parent, so the layout params of the focus_pt root are not resolved
        // against container.
        view = inflater.inflate(R.layout.focus_pt, null);
        // Binding must come before init, which uses txtName and listExpand.
        ButterKnife.bind(this, view);
        context = getContext();
        token = SPreference.getStoreInfo(context).get("token");
        try{
            // Falls back to casting the context when getActivity throws; both paths fill dm from
            // the default display.
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        }catch (Exception e){
            ((Activity)context).getWindowManager().getDefaultDisplay().getMetrics(dm);
        }
        init();
        return view;
    }
    private void init() {
        myAdapter = new MyAdapter(context, catList);
        txtName.setVisibility(View.VISIBLE);
        listExpand.setAdapter(myAdapter);// 应用分类适配器

        txtName.setText("全部"); // 标题头为分类
        gvCarts = (GridView) view.findViewById(R.id.gv_carts); // 分类项
        pullRefreshGrid = (PullToRefreshGridView) view.findViewById(R.id.pull_refresh_grid);
        if (CheckUtil.isPad(context)) {
            pullRefreshGrid.getRefreshableView().setNumColumns(5);
        }
        scroll = (HorizontalScrollView) view.findViewById(R.id.scroll);
        cartAdapter = new CartVideoResourceAdapter(context); // 类项适配器
        llOpen = (LinearLayout) view.findViewById(R.id.ll_open);
        img_arrow = (ImageView) view.findViewById(R.id.img_arrow);
        learningAdapter = new LearningResourceNewAdapter(context, mTotalList);
        pullRefreshGrid.setAdapter(learningAdapter);
        // Starts the asynchronous category load; the first picture request waits until handler
        // runs after the categories arrive.
        getVideoCart();
        // 类别gridview项选中效果
        gvCarts.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Auto-scrolling applies only while the strip is a single row (tag "0"); ll_open
                // must already carry a tag, since toString is called on it.
                if (llOpen.getTag().toString().equals("0")) {
                    int posLeft = position;
                    if(posLeft>2){
                        posLeft -= 2;
                    }
                    else{
                        posLeft = 0;
                    }
                    // Scrolls so the tapped item sits about two cells from the left edge. For
                    // example, position 5 on a 1080 px screen gives posLeft 3 and an offset of
                    // 3*(1080/4) = 810.
                    scroll .smoothScrollTo(posLeft * (ScreenUtils.getScreenWidth(context) / 4), 0);
                }
                // Marks the tapped entry as selected in the strip adapter and redraws the strip.
                cartAdapter.setPos(position);
                cartAdapter.notifyDataSetChanged();
                page = 1;
                // Marked unclickable until onObjectResponse in getCollectPic sets it clickable
                // again.
                gvCarts.setClickable(false);
                current_cat_id = mCategoryList.get(position).video_cat_id;
                // Also copied into the static Constant.video_cart_id, which outlives this
                // fragment.
                Constant.video_cart_id = mCategoryList.get(position).video_cat_id;
                getCollectPic(page);
            }
        });
        if (CheckUtil.isPad(context)) {
            pullRefreshGrid.getRefreshableView().setNumColumns(6);
        }
        pullRefreshGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Opens the viewer at the tapped image; position indexes picList and list alike
                // because both are filled in one loop.
                Intent intent = new Intent(context, ShowPicActivity.class);
                intent.putStringArrayListExtra("urls", (ArrayList<String>) picList);
                intent.putExtra("position", position);
                intent.putExtra("article_id", list.get(position).article_id);
                intent.putExtra("collect_type", "3");
                intent.putExtra("editable", "N");
                startActivity(intent);
            }
        }); // 跳转到详情
        // Pull down reloads page 1 and replaces the items; pull up requests the next page, whose
        // items are appended.
        pullRefreshGrid.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<GridView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<GridView> refreshView) {
                page = 1;
                getCollectPic(page);
            }
            @Override
            public void onPullUpToRefresh(PullToRefreshBase<GridView> refreshView) {
                // If that page comes back empty, onObjectResponse steps page back, e.g. 3 becomes
                // 2, so the next pull-up asks for 3 again.
                page += 1;
                getCollectPic(page);
            }
        }); // 刷新
        // On tablets this is the last setNumColumns call in init, so the grid ends up with four
        // columns rather than the 5 or 6 set earlier.
        if (CheckUtil.isPad(context)) {
            pullRefreshGrid.getRefreshableView().setNumColumns(4);
        }
        // 一个可以扩展，只能展开一个
        listExpand.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
            @Override
            public void onGroupExpand(int groupPosition) {
                // Collapsing every other group keeps at most one group open at a time.
                int groupCount = listExpand.getExpandableListAdapter().getGroupCount();
                for (int i = 0; i < groupCount; i++) {
                    if (i != groupPosition) {
                        listExpand.collapseGroup(i);
                    }
                }
            }
        });
        // 一级类别
        listExpand.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                VideoCatBean g = catList.get(groupPosition);
                // Resets selection flags through the adapter before flagging the tapped group, so
                // only one entry is highlighted.
                myAdapter.initFlagSelected();
                g.flagSelected = true;
                myAdapter.notifyDataSetChanged();
                current_cat_id = catList.get(groupPosition).video_cat_id;
                txtName.setText(catList.get(groupPosition).video_cat_name);
                page = 1;
                getCollectPic(page);
                // Returning false lets ExpandableListView still expand or collapse the group after
                // the reload has started.
                return false;
            }
        });
        // 二级类别
        listExpand.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition,
                                        int childPosition, long id) {
                // Selecting a child replaces any group selection; the title then shows both names,
                // as "Group > Child".
                VideoCatBean c = catList.get(groupPosition).sublist.get(childPosition);
                myAdapter.initFlagSelected();
                c.flagSelected = true;
                myAdapter.notifyDataSetChanged();
                current_cat_id = catList.get(groupPosition).sublist.get(childPosition).video_cat_id;
                txtName.setText(catList.get(groupPosition).video_cat_name
                        + " > " + catList.get(groupPosition).sublist.get(childPosition).video_cat_name);
                page = 1;
                getCollectPic(page);
                // Returns false so the list's default child click handling also runs.
                return false;
            }
        });

        // 打开/关闭类别
        llOpen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opening: the tag becomes "1" and the strip turns into a 4-column grid one screen
                // wide, so the categories wrap into rows.
                if (llOpen.getTag().toString().equals("0")) {
                    llOpen.setTag("1");
                    gvCarts.setNumColumns(4);
                    img_arrow.setImageResource(R.drawable.matching_below_arrow);
                    int i = ScreenUtils.getScreenWidth(context) / 6;
                    float density = dm.density;
                    int w = ScreenUtils.getScreenWidth(context);
                    LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(w, LinearLayout.LayoutParams.MATCH_PARENT);
                    gvCarts.setLayoutParams(linearParams);
                }
                else {
                    // Closing: back to one row that is a quarter screen wide per category, e.g. 6
                    // categories on a 1080 px screen give 270 * 6 = 1620 px inside the horizontal
                    // scroll.
                    llOpen.setTag("0");
                    int count = mCategoryList.size();
                    img_arrow.setImageResource(R.drawable.matching_on_arrow);
                    int i = ScreenUtils.getScreenWidth(context) / 6;
                    float density = dm.density;
                    int w = ScreenUtils.getScreenWidth(context) / 4 * count;
                    LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(w, LinearLayout.LayoutParams.MATCH_PARENT);
                    gvCarts.setLayoutParams(linearParams);
                    gvCarts.setNumColumns(mCategoryList.size()); // 平铺
                }
            }
        });
    }

    /**
     * Posted after the categories load; lays the strip out as one row of quarter-screen cells and
     * then loads the first category.
     */
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            int count = mCategoryList.size();
            int i = ScreenUtils.getScreenWidth(context) / 6;
            float density = dm.density;
            // Example: a 1080 px screen with 5 categories gives w = 270 and a strip 1350 px wide,
            // so four cells fit on screen and the rest scroll.
            int w = ScreenUtils.getScreenWidth(context) / 4;
            LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(count * w, LinearLayout.LayoutParams.MATCH_PARENT);
            gvCarts.setLayoutParams(linearParams);
            gvCarts.setColumnWidth(w);
            gvCarts.setHorizontalSpacing(0);
            // NO_STRETCH keeps each cell at exactly w instead of spreading the columns to fill the
            // width.
            gvCarts.setStretchMode(GridView.NO_STRETCH);
            gvCarts.setNumColumns(mCategoryList.size()); // 根据实际类别大小设置平铺
            // The adapter is attached only now, after cartAdapter has received mCategoryList.
            gvCarts.setAdapter(cartAdapter); // 应用适配器
            if (mCategoryList.size() > 0) {
                // Entry 0 is the all-categories entry, so the first load sends the empty id; page
                // is whatever the field holds, 1 on the first load.
                current_cat_id = mCategoryList.get(0).video_cat_id;
                getCollectPic(page);
            }
        }
    };

    private Handler listRebuildHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Rebuilds from list each time rather than appending, so the grid always mirrors list,
            // whether page 1 replaced it or a later page appended to it.
            picList.clear();
            mTotalList.clear();
            // Ends the pull-to-refresh spinner for both pull directions and also for a load
            // started by a category tap.
            pullRefreshGrid.onRefreshComplete();
            for (int i = 0; i < list.size(); i++) {
                picList.add(list.get(i).img);
                mTotalList.add(new Books(list.get(i).article_title,
                        list.get(i).img.replace(Constant.baseUrl, SPUtils.getInstance().getString("pic_web_url"))));
            }
            learningAdapter.notifyDataSetChanged();
            super.handleMessage(msg);
        }
    };

    /**
     * 获取图文收藏列表
     */
    private void getCollectPic(int page) {
        // The page parameter shadows the field: the callback below reads the requested page and
        // writes the field explicitly through StudioFocusPtFragment.this.
        RequestApi.getStudioCollectList(token, page, "35", "3",
                current_cat_id, new ResponseCallBack<CollectInfo>(context) {

                    @Override
                    public void ReLoginResponse() {
                        // After the base class handles the expired session, the login screen is
                        // opened.
                        super.ReLoginResponse();
                        Intent intent = new Intent(mContext, LoginActivity.class);
                        startActivity(intent);
                    }

                    @Override
                    public void onObjectResponse(BaseResponseBean<CollectInfo> data) {
                        super.onObjectResponse(data);
                        // Re-enables the strip, which the strip click listener made unclickable.
                        gvCarts.setClickable(true);
                        // An empty page 1 empties the grid; an empty later page keeps the current
                        // items and shows a no-more-data toast.
                        if (data.data.list.size() == 0) {
                            if (page == 1){
                                list.clear();
                            }else {
                                Toast.makeText(context,"暂无更多数据啦",Toast.LENGTH_SHORT).show();
                            }
                            // Steps the field back by one, never below 1, so the empty page is
                            // asked for again on the next pull-up.
                            StudioFocusPtFragment.this.page = StudioFocusPtFragment.this.page > 1 ? StudioFocusPtFragment.this.page - 1 : 1;
                            // The rebuild is still posted so that onRefreshComplete stops the
                            // spinner.
                            listRebuildHandler.sendEmptyMessage(0);
                        } else {
                            // Page 1 replaces the items; later pages append to them.
                            if (page == 1) {
                                list.clear();
                                list.addAll(data.data.list);
                            }
                            else {
                                list.addAll(data.data.list);
                            }
                            listRebuildHandler.sendEmptyMessage(0);
                        }
                    }
                });
    }

    // 获取新分类, 用于展示
    private void getVideoCart() {
        // Posts an empty form to the category endpoint; OkHttp runs enqueue callbacks on a
        // background thread, so list and view updates are moved to the UI thread below.
        String url = Constant.baseUrl + "/app.php?c=MixDataCat&a=getMixDataCatList";
        // The dialog is dismissed on failure, and on response right after the body is read, so it
        // closes whether or not parsing succeeds.
        CircleLoadingDialogUtil.showCircleProgressDialog(context, "加载中...");
        OkHttpClient client = new OkHttpClient();
        FormBody form = new FormBody.Builder().build();
        Call call = client.newCall(new Request.Builder().url(url).post(form).build());
        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                e.printStackTrace();
                CircleLoadingDialogUtil.dismissCircleProgressDialog();
            }
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String responseText = response.body().string();
                CircleLoadingDialogUtil.dismissCircleProgressDialog();
                try {
                    JSONObject jo = new JSONObject(responseText);
                    String code = jo.getString("code");
                    JSONObject data = jo.getJSONObject("data");
                    // Only code "0" builds categories; any other code leaves the existing ones
                    // untouched. getJSONObject("data") runs before this check, so a missing data
                    // object throws JSONException, which is only logged.
                    if (code.equals("0")) {
                        JSONArray list = data.getJSONArray("list");
                        int length = list.length();
                        final List<VideoCatBean> newCats = new ArrayList<>();
                        // A synthetic all-categories entry with an empty id always comes first, so
                        // strip position 0 sends an empty category id.
                        VideoCatBean allCat = new VideoCatBean();
                        allCat.video_cat_id = "";
                        allCat.video_cat_name = "全部";
                        allCat.sublist = new ArrayList<>();
                        newCats.add(allCat);
                        for (int i = 0; i < length; i++) {
                            JSONObject obj = (JSONObject) list.get(i);
                            VideoCatBean item = new VideoCatBean();
                            // The server fields cat_id and cat_name map to video_cat_id and
                            // video_cat_name; subcategory lists are left empty.
                            item.video_cat_id = obj.getString("cat_id");
                            item.video_cat_name = obj.getString("cat_name");
                            item.sublist = new ArrayList<>();
                            newCats.add(item);
                        }
                        Activity activity = getActivity();
                        // Returns without touching the views if the fragment is no longer attached
                        // to an activity.
                        if (activity == null) {
                            return;
                        }
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Lists shared with adapters are changed only here, on the UI
                                // thread, and each change is followed by an adapter notification.
                                catList.clear();
                                catList.addAll(newCats);
                                myAdapter.notifyDataSetChanged();
                                mCategoryList.clear();
                                for (int i = 0; i < newCats.size(); i++) {
                                    Cart cart = new Cart(newCats.get(i).video_cat_name);
                                    cart.video_cat_id = newCats.get(i).video_cat_id;
                                    mCategoryList.add(cart);
                                }
                                cartAdapter.addCartLists(mCategoryList);
                                // handler then lays out the strip and starts the first picture
                                // load.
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
