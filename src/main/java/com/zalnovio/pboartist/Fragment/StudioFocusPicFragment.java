/*
 * Shows the user's collected pictures, filtered by a category chosen from either of two pickers.
 * One picker is an expandable category tree loaded by getCatList. The other is a horizontal strip
 * loaded by getVideoCart. Picking a category from either one sets current_cat_id, resets page to 1
 * and calls getCollectPic. getCollectPic adds the server's items to list and then messages
 * listRebuildHandler. That handler rebuilds picList and mTotalList, which back the picture grid
 * and the viewer intent. Network callbacks run on OkHttp threads, so their results reach the views
 * through runOnUiThread or one of the two Handler fields.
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
import butterknife.Unbinder;

import com.blankj.utilcode.util.SPUtils;
import com.zalnovio.pboartist.Constant;
import com.zalnovio.pboartist.R;
import com.zalnovio.pboartist.activitys.LoginActivity;
import com.zalnovio.pboartist.activitys.ShowPicActivity;
import com.zalnovio.pboartist.adapter.CartVideoResourceAdapter;
import com.zalnovio.pboartist.adapter.LearningResourceNewAdapter;
import com.zalnovio.pboartist.adapter.NewPicAdapter;
import com.zalnovio.pboartist.bean.Books;
import com.zalnovio.pboartist.bean.Cart;
import com.zalnovio.pboartist.bean.CollectInfo;
import com.zalnovio.pboartist.bean.NewPicCatBean;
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
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class StudioFocusPicFragment extends Fragment {

    private View view;
    private Context context;
    private NewPicAdapter myAdapter;
    /**
     * Tree categories backing myAdapter, with the "全部" entry from getCatList at index 0; group
     * click positions index straight into it.
     */
    private List<NewPicCatBean> catList = new ArrayList<>();
    @BindView(R.id.list_expand)
    ExpandableListView listExpand;
    List<Books> mLrList = new ArrayList<>();
    private String token = "";
    private GridView gvCarts;
    LinearLayout llOpen;
    private HorizontalScrollView scroll;
    CartVideoResourceAdapter cartAdapter;
    LearningResourceNewAdapter learningAdapter;
    /**
     * Page number of the last request. It is reset to 1 on any category change or pull-down,
     * raised on pull-up, and stepped back when a page comes back empty.
     */
    int page = 1;
    @BindView(R.id.pull_refresh_grid)
    PullToRefreshGridView pullRefreshGrid;
    /**
     * Display rows shared by reference with learningAdapter; only listRebuildHandler refills it,
     * in the same order as list.
     */
    List<Books> mTotalList = new ArrayList<>();
    Unbinder unbinder;
    /**
     * Strip categories, appended on an OkHttp thread by getVideoCart; strip positions index
     * straight into it.
     */
    List<Cart> mCategoryList = new ArrayList<>();
    private ImageView img_arrow;
    /**
     * Collected items gathered across all pages loaded so far for current_cat_id; page 1 replaces
     * it and later pages append.
     */
    private List<CollectInfo> list = new ArrayList<>();
    private List<String> picList = new ArrayList<>();
    /**
     * Category filter sent with every getCollectPic request; it stays empty until a category is
     * picked.
     */
    private String current_cat_id = "";
    //返回屏幕尺寸
    DisplayMetrics dm = new DisplayMetrics();
    @BindView(R.id.title)
    TextView title;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.focus_one, null);
        ButterKnife.bind(this, view);
        context = getContext();
        // The token is read once here and sent with every getCollectPic call.
        token = SPreference.getStoreInfo(context).get("token");
        try {
            // dm is filled here so its density can be used later when the strip is collapsed.
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        } catch (Exception e) {
            ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(dm);
        }

        // init needs the views bound by ButterKnife above it, since it uses listExpand, title and
        // pullRefreshGrid.
        init();
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    private void init() {
        // The adapter gets catList itself, so getCatList's addAll plus notifyDataSetChanged is
        // enough to show the loaded tree.
        myAdapter = new NewPicAdapter(context, catList);
        listExpand.setAdapter(myAdapter);
        getCatList();
        //expandableListView点击事件，若是点击第二个要收缩第一个
        listExpand.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {

            @Override
            public void onGroupExpand(int groupPosition) {
                int groupCount = listExpand.getExpandableListAdapter().getGroupCount();
                // Collapses every group except the one just expanded, so at most one group is open
                // at a time.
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
                NewPicCatBean categoryBean = catList.get(groupPosition);
                myAdapter.initFlagSelected();
                // Only the clicked group keeps flagSelected set, after
                // myAdapter.initFlagSelected() runs on the adapter's flags.
                categoryBean.flagSelected = true;
                myAdapter.notifyDataSetChanged();
                current_cat_id = catList.get(groupPosition).video_cat_id;
                title.setText(catList.get(groupPosition).video_cat_name);
                page = 1;
                getCollectPic(page);
                // Returning false lets ExpandableListView still expand or collapse the group as it
                // would by default.
                return false;
            }
        });

        listExpand.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                NewPicCatBean categoryBean = catList.get(groupPosition).sublist.get(childPosition);
                myAdapter.initFlagSelected();
                categoryBean.flagSelected = true;
                myAdapter.notifyDataSetChanged();
                current_cat_id = catList.get(groupPosition).sublist.get(childPosition).video_cat_id;
                // The title shows both levels, for example "Parent > Child".
                title.setText(catList.get(groupPosition).video_cat_name + " > " + catList.get(groupPosition).sublist.get(childPosition).video_cat_name);
                page = 1;
                getCollectPic(page);
                return false;
            }
        });
        gvCarts = view.findViewById(R.id.gv_carts);
        llOpen = view.findViewById(R.id.ll_open);
        scroll = view.findViewById(R.id.scroll);
        cartAdapter = new CartVideoResourceAdapter(context);
        learningAdapter = new LearningResourceNewAdapter(context, mTotalList);
        pullRefreshGrid.setAdapter(learningAdapter);
        // The strip load is what starts the first picture load, through handler, so the grid stays
        // empty until the strip categories arrive.
        getVideoCart();
        img_arrow = view.findViewById(R.id.img_arrow);
        if (CheckUtil.isPad(context)) {
            // Tablets get 5 picture columns; other devices keep the layout's column count.
            pullRefreshGrid.getRefreshableView().setNumColumns(5);
        }
        gvCarts.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Tag "0" means the strip is a single scrolling row. Positions 0 to 2 scroll to 0.
                // Higher positions scroll by (position - 2) quarters of the screen width, e.g.
                // position 5 scrolls 3 * (width/4).
                if (llOpen.getTag().toString().equals("0")) {
                    int cellsBefore = position > 2 ? position - 2 : 0;
                    scroll.smoothScrollTo(cellsBefore * (ScreenUtils.getScreenWidth(context) / 4), 0);
                }
                cartAdapter.setPos(position);
                cartAdapter.notifyDataSetChanged();
                page = 1;
                // The strip is marked not clickable until onObjectResponse sets it back to
                // clickable.
                gvCarts.setClickable(false);
                current_cat_id = mCategoryList.get(position).video_cat_id;
                // The chosen id is also written to the static Constant.video_cart_id, so the
                // selection outlives this fragment's fields.
                Constant.video_cart_id = mCategoryList.get(position).video_cat_id;
                getCollectPic(page);
            }
        });

        pullRefreshGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                //跳转到查看图片页面
                Intent i = new Intent(context, ShowPicActivity.class);
                // Index position is used in both picList and list. listRebuildHandler rebuilds picList from
                // list in the same order, so the two stay aligned.
                i.putStringArrayListExtra("urls", (ArrayList<String>) picList);
                i.putExtra("position", position);
                i.putExtra("article_id", list.get(position).article_id);
                // The viewer gets fixed extras here: collect_type "1" and editable "N".
                i.putExtra("collect_type", "1");
                i.putExtra("editable", "N");
                startActivity(i);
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
                // The page is raised before the request; if the page comes back empty,
                // getCollectPic lowers it again.
                page++;
                getCollectPic(page);
            }
        });
        llOpen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tag of ll_open holds the strip state, so the layout must give it a tag; a
                // null tag would throw here.
                if (llOpen.getTag().toString().equals("0")) {
                    llOpen.setTag("1");
                    gvCarts.setNumColumns(4);
                    img_arrow.setImageResource(R.drawable.matching_below_arrow);
                    int c = (ScreenUtils.getScreenWidth(context) / 6);
                    float density = dm.density;
                    // Expanded: 4 columns in about one screen width, so categories wrap onto rows.
                    // On a 1080-px screen that is 270 * 4 = 1080 px.
                    int width = (ScreenUtils.getScreenWidth(context) / 4) * 4;
                    LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(width, ViewGroup.LayoutParams.MATCH_PARENT);
                    gvCarts.setLayoutParams(linearParams);
                } else {
                    llOpen.setTag("0");
                    int length = mCategoryList.size();
                    img_arrow.setImageResource(R.drawable.matching_on_arrow);
                    int c = (ScreenUtils.getScreenWidth(context) / 6);
                    float density = dm.density;
                    // Collapsed: one row, one quarter-screen column per category. With 8
                    // categories on 1080 px the grid is 270 * 8 = 2160 px wide.
                    int width = (ScreenUtils.getScreenWidth(context) / 4) * length;
                    LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(width, ViewGroup.LayoutParams.MATCH_PARENT);
                    gvCarts.setLayoutParams(linearParams);
                    gvCarts.setNumColumns(mCategoryList.size());
                    // Scrolls back toward the selected cell at 80 dp per cell. Position 5 at
                    // density 3 scrolls (5 - 2) * 80 * 3 = 720 px.
                    scroll.smoothScrollTo((int) ((cartAdapter.getPos() > 2 ? (cartAdapter.getPos() - 2) : 0) * 80 * density), 0);
                }
            }
        });
    }

    //获取分类信息
    private void getCatList() {
        String videopath = Constant.baseUrl + "/app.php?c=DataCat&a=getAllCatList";
        OkHttpClient client = new OkHttpClient();
        FormBody.Builder builder = new FormBody.Builder();
        FormBody body = builder.build();
        // Sends a POST with an empty form body; the query is carried by the URL alone.
        Request request = new Request.Builder().url(videopath).post(body).build();
        Call call = client.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // On failure the error is only logged, so catList and the tree stay empty.
                e.printStackTrace();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String str = response.body().string();
                try {
                    JSONObject jsonObject = new JSONObject(str);
                    String code = jsonObject.getString("code");
                    // data is read before the code check, so a reply without "data" throws
                    // JSONException, which is caught below.
                    JSONObject data = jsonObject.getJSONObject("data");
                    if (code.equals("0")) {
                        JSONArray list = data.getJSONArray("list");
                        final List<NewPicCatBean> newCats = new ArrayList<>();
                        for (int i = 0, len = list.length(); i < len; i++) {
                            JSONObject item = (JSONObject) list.get(i);
                            NewPicCatBean bean = new NewPicCatBean();
                            bean.video_cat_id = item.getString("cat_id");
                            bean.video_cat_name = item.getString("cat_name");
                            // Every top-level item must have a "sublist" array. If one lacks it,
                            // JSONException aborts the whole parse and no categories are shown.
                            JSONArray list2 = item.getJSONArray("sublist");
                            List<NewPicCatBean> sublist = new ArrayList<>();
                            for (int j = 0; j < list2.length(); j++) {
                                JSONObject item2 = list2.getJSONObject(j);
                                NewPicCatBean bean2 = new NewPicCatBean();
                                bean2.video_cat_id = item2.getString("cat_id");
                                bean2.video_cat_name = item2.getString("cat_name");
                                sublist.add(bean2);
                            }
                            bean.sublist = sublist;
                            newCats.add(bean);
                        }

                        NewPicCatBean bean = new NewPicCatBean();
                        bean.video_cat_id = "";
                        bean.video_cat_name = "全部";
                        bean.sublist = new ArrayList<>();
                        // A "全部" group with an empty id goes first, so group 0 loads pictures with
                        // no category filter.
                        newCats.add(0, bean);


                        final Activity activity = getActivity();
                        // getActivity() is null once the fragment is detached, and then the parsed
                        // categories are dropped.
                        if (activity != null) {
                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // The list is changed on the UI thread because myAdapter reads
                                    // it there.
                                    catList.addAll(newCats);
                                    myAdapter.notifyDataSetChanged();
                                }
                            });
                        }
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }


    //根据分类获取相应的收藏图片信息
    private void getCollectPic(final int pageNo) {
        // Sends the token, page number, fixed arguments and current_cat_id; the callback is built
        // with context.
        RequestApi.getStudioCollectList(token, pageNo, "35", "1", current_cat_id, new ResponseCallBack<CollectInfo>(context) {
            @Override
            public void ReLoginResponse() {
                super.ReLoginResponse();
                // When the server asks for login again, LoginActivity is opened.
                Intent i = new Intent(mContext, LoginActivity.class);
                startActivity(i);
            }

            @Override
            public void onObjectResponse(BaseResponseBean<CollectInfo> data) {
                super.onObjectResponse(data);
                gvCarts.setClickable(true);
                // Empty page 1 clears list for a category with no pictures. An empty later page
                // shows a toast and keeps list as it was.
                if (data.data.list.size() == 0) {
                    if (pageNo == 1) {
                        list.clear();
                    } else {
                        Toast.makeText(context, "暂无更多数据啦", Toast.LENGTH_SHORT).show();
                    }
                    // Steps the field page back so the next pull-up asks for the same page again.
                    // For example, an empty page 3 sets page to 2, and the next pull-up requests 3
                    // once more.
                    page = page > 1 ? page - 1 : 1;
                    // The rebuild still runs on an empty result so that onRefreshComplete stops
                    // the pull spinner.
                    listRebuildHandler.sendEmptyMessage(0);
                } else {
                    if (pageNo == 1) {
                        list.clear();
                        list.addAll(data.data.list);
                    } else {
                        list.addAll(data.data.list);
                    }
                    listRebuildHandler.sendEmptyMessage(0);
                }
            }
        });
    }


    //获取分类
    private void getVideoCart() {
        String carpath = Constant.baseUrl + "/app.php?c=DataCat&a=getDataCatList";
        // The loading dialog is closed in onFailure and right after the body is read, before
        // parsing, so a parse error does not leave it showing.
        CircleLoadingDialogUtil.showCircleProgressDialog(context, "加载中...");
        OkHttpClient client = new OkHttpClient();
        FormBody.Builder builder = new FormBody.Builder();
        FormBody body = builder.build();
        Request request = new Request.Builder().url(carpath).post(body).build();
        Call call = client.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                e.printStackTrace();
                CircleLoadingDialogUtil.dismissCircleProgressDialog();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String str = response.body().string();
                CircleLoadingDialogUtil.dismissCircleProgressDialog();
                try {
                    JSONObject jsonObject = new JSONObject(str);
                    String code = jsonObject.getString("code");
                    JSONObject data = jsonObject.getJSONObject("data");
                    if (code.equals("0")) {
                        JSONArray list = data.getJSONArray("list");
                        for (int i = 0, len = list.length(); i < len; i++) {
                            JSONObject item = (JSONObject) list.get(i);
                            Cart item1 = new Cart();
                            item1.video_cat_id = item.getString("cat_id");
                            item1.video_cat_name = item.getString("cat_name");
                            mCategoryList.add(item1);
                        }
                        // The first strip cell is marked selected before the adapter gets the
                        // list.
                        cartAdapter.setPos(0);
                        cartAdapter.addCartLists(mCategoryList);
                        // handler is messaged only on code "0". On failure or a parse error it
                        // never runs, and the first picture load does not happen.
                        handler.sendEmptyMessage(0);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            int size = mCategoryList.size();
            int c = (ScreenUtils.getScreenWidth(context) / 6);
            float density = dm.density;
            // Each strip column is a quarter of the screen width, so four fit on screen and any
            // more scroll sideways. Six categories on 1080 px give 270-px columns in a 1620-px
            // grid.
            int width = (ScreenUtils.getScreenWidth(context) / 4);
            LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(width * size, ViewGroup.LayoutParams.MATCH_PARENT);
            gvCarts.setLayoutParams(linearParams);
            gvCarts.setColumnWidth(width);
            gvCarts.setHorizontalSpacing(0);
            // NO_STRETCH keeps every column at exactly the width set above instead of filling the
            // row.
            gvCarts.setStretchMode(GridView.NO_STRETCH);
            gvCarts.setNumColumns(mCategoryList.size());
            gvCarts.setAdapter(cartAdapter);
            // First picture load: page 1 and an empty current_cat_id, unless a category was
            // already picked.
            getCollectPic(page);
        }
    };

    private Handler listRebuildHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Both lists are rebuilt from list each time, which keeps picList indexes matching
            // list indexes for the click handler.
            picList.clear();
            mTotalList.clear();
            if (pullRefreshGrid != null) {
                // ButterKnife's unbind clears bound fields, so a message arriving after
                // onDestroyView finds pullRefreshGrid null.
                pullRefreshGrid.onRefreshComplete();
            }
            for (int i = 0; i < list.size(); i++) {
                picList.add(list.get(i).img);
                // Only the display URL swaps the Constant.baseUrl prefix for the stored
                // "pic_web_url" value; picList keeps the URL as received.
                mTotalList.add(new Books(list.get(i).article_title, list.get(i).img.replace(Constant.baseUrl, SPUtils.getInstance().getString("pic_web_url"))));
            }
            learningAdapter.notifyDataSetChanged();
            super.handleMessage(msg);
        }
    };

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the ButterKnife bindings made in onCreateView.
        unbinder.unbind();
    }
}
