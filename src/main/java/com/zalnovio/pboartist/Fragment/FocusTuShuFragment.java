/*
 * Shows the user's collected pictures as a pull-to-refresh grid, filtered by a category chosen
 * from an expandable tree or a horizontal strip. On view creation, init wires the listeners and
 * starts two category loads: getCatList fills the tree, and getVideoCart fills the strip, whose
 * handler then makes the first getCollectPic call. getCollectPic keeps the server items in list,
 * and listRebuildHandler rebuilds mTotalList, the grid adapter's data, from it on the main thread.
 * The fields current_cat_id and page are shared by every loader: each category tap sets
 * current_cat_id and resets page to 1 before fetching. Batch delete sends the checked ids and
 * reloads page 1, and tapping a type "2" item loads courseware images that detailHandler opens in
 * a viewer.
 */
package com.zalnovio.pboartist.Fragment;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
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
import com.zalnovio.pboartist.activitys.EditPublicActivity;
import com.zalnovio.pboartist.activitys.HotActivityDetailActivity;
import com.zalnovio.pboartist.activitys.LearningResourceDetailActivity;
import com.zalnovio.pboartist.activitys.LoginActivity;
import com.zalnovio.pboartist.activitys.TeacherFocusActivity;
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
import com.zalnovio.pboartist.utils.HttpUtils;
import com.zalnovio.pboartist.utils.SPreference;
import com.zalnovio.pboartist.utils.ToastUtil;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;
import com.luck.picture.lib.tools.ScreenUtils;
import com.tandong.sa.loopj.RequestParams;
import com.tandong.sa.loopj.TextHttpResponseHandler;

import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FocusTuShuFragment extends Fragment {
    private View view;

    private NewPicAdapter myAdapter;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.list_expand)
    ExpandableListView listExpand;
    private List<NewPicCatBean> catList = new ArrayList<>();

    @BindView(R.id.pull_refresh_grid)
    PullToRefreshGridView pullRefreshGrid;
    LearningResourceNewAdapter learningAdapter;
    List<Books> mLrList = new ArrayList<>();
    private Context context;
    /**
     * Read from the stored info in onCreateView and passed to getCollectPic; deleteZiliao reads
     * its token from SPUtils instead.
     */
    private String token="";
    /**
     * 1-based page counter for the collect list. Pull-up increments it, and an empty reply for a
     * later page steps it back.
     */
    int page = 1;
    Unbinder unbinder;
    /**
     * Backing list of learningAdapter. listRebuildHandler clears and rebuilds it from list after
     * every load, so the isCheck flags used by batch delete live only until the next rebuild.
     */
    List<Books> mTotalList = new ArrayList<>();
    CartVideoResourceAdapter cartAdapter;//分类adapter
    List<Cart> mCategoryList = new ArrayList<>();//分类列表
    private GridView gvCarts;
    /**
     * Its tag is read as a string on every strip tap and toggle, so it must already hold "0"
     * (strip collapsed to one scrolling row) or "1" (strip expanded to four columns).
     */
    LinearLayout llOpen;
    private ImageView img_arrow;
    private HorizontalScrollView scroll;
    /**
     * Raw CollectInfo items of all loaded pages. Grid taps index into it, and the edit button
     * hands the whole list to EditPublicActivity.
     */
    private List<CollectInfo> list=new ArrayList<>();
    private List<String> picList=new ArrayList<>();
    /**
     * Category filter sent with every collect request. The empty string is the "全部" entry's id and
     * the starting value.
     */
    private String current_cat_id="";
    /**
     * Filled in onCreateView. Its density sets the scroll offset when the strip collapses.
     */
    DisplayMetrics dm = new DisplayMetrics();
    private Button btn;
    private CheckBox checkBox;
    List<String> picUrls=new ArrayList<>();
    /**
     * Default grid size for the courseware viewer. It is overwritten by each courseware response
     * and passed on as extras.
     */
    String x_num="3",y_num="3";

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.focus_one, null);
        ButterKnife.bind(this,view);
        context = getContext();
        token = SPreference.getStoreInfo(context).get("token");
        btn = view.findViewById(R.id.btn_bianji);
        // If reaching the window manager through getActivity() throws, the context is cast to
        // Activity instead; either way dm receives the display metrics.
        try {
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        } catch (Exception e) {
            ((Activity)context).getWindowManager().getDefaultDisplay().getMetrics(dm);
        }
        // The edit button is made visible only when TeacherFocusActivity.SHOWPUB is 1; otherwise
        // it keeps its layout visibility.
        if(TeacherFocusActivity.SHOWPUB==1){
            btn.setVisibility(View.VISIBLE);
        }
        // init runs after the first ButterKnife.bind because it uses listExpand, title and
        // pullRefreshGrid at once.
        init();
        // The Unbinder from this second bind is the one released in onDestroyView.
        unbinder= ButterKnife.bind(this, view);
        return view;
    }

    private void init() {
        // Bound to catList, which stays empty until getCatList posts the parsed tree.
        myAdapter = new NewPicAdapter(context, catList);
        listExpand.setAdapter(myAdapter);
        getCatList();
        //设置二级列表点击策略
        listExpand.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
            @Override
            public void onGroupExpand(int groupPosition) {
                // Keeps the tree as an accordion: expanding one group collapses every other group.
                int count = listExpand.getExpandableListAdapter().getGroupCount();
                for (int i = 0; i < count; i++) {
                    if (i != groupPosition) {
                        listExpand.collapseGroup(i);
                    }
                }
            }
        });

        listExpand.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                // Clears all selection flags, marks the tapped group, shows its name as the title
                // and reloads page 1 for that category. Returning false leaves the normal expand
                // or collapse to the list.
                NewPicCatBean newsGroup = catList.get(groupPosition);
                myAdapter.initFlagSelected();
                newsGroup.flagSelected = true;
                myAdapter.notifyDataSetChanged();
                current_cat_id = catList.get(groupPosition).video_cat_id;
                title.setText(catList.get(groupPosition).video_cat_name);
                page = 1;
                getCollectPic(page);
                return false;
            }
        });

        listExpand.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                // Same flow for a child entry; the title becomes "group > child", e.g. "A > B".
                NewPicCatBean newsItem = catList.get(groupPosition).sublist.get(childPosition);
                myAdapter.initFlagSelected();
                newsItem.flagSelected = true;
                myAdapter.notifyDataSetChanged();
                current_cat_id = catList.get(groupPosition).sublist.get(childPosition).video_cat_id;
                title.setText(catList.get(groupPosition).video_cat_name+" > "+catList.get(groupPosition).sublist.get(childPosition).video_cat_name);
                page = 1;
                getCollectPic(page);
                return false;
            }
        });



        gvCarts = view.findViewById(R.id.gv_carts);
        llOpen = view.findViewById(R.id.ll_open);
        scroll = view.findViewById(R.id.scroll);
        cartAdapter=new CartVideoResourceAdapter(context);
        // The adapter shares mTotalList, so rebuilding that list and notifying is enough to
        // refresh the grid.
        learningAdapter = new LearningResourceNewAdapter(context, mTotalList);
        pullRefreshGrid.setAdapter(learningAdapter);

        view.findViewById(R.id.txt_cancle2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Returns the adapter to type 0 and hides the action bar without touching the
                // isCheck flags; a successful delete does the same.
                learningAdapter.setType(0);
                view.findViewById(R.id.ll_action2).setVisibility(View.GONE);
                learningAdapter.notifyDataSetChanged();
            }
        });
        checkBox = view.findViewById(R.id.cb_all2);
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Sets or clears isCheck on every loaded Books, then redraws so the checkboxes
                // follow.
                if (isChecked) {
                    for (int i = 0; i < mTotalList.size(); i++) {
                        mTotalList.get(i).isCheck = true;
                    }
                } else {
                    for (int i = 0; i < mTotalList.size(); i++) {
                        mTotalList.get(i).isCheck = false;
                    }
                }
                learningAdapter.notifyDataSetChanged();
            }
        });
        view.findViewById(R.id.txt_del2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Joins the checked ids with a trailing comma. For ids 7 and 12 the string is
                // "7,12,", and the confirm button strips the last comma to send "7,12".
                String all_id = "";
                for (int i=0;i<mTotalList.size();i++){
                    if(mTotalList.get(i).isCheck){
                        all_id=all_id+mTotalList.get(i).id+",";
                    }
                }
                // An empty string means nothing is checked, so no dialog is shown.
                if(all_id.length()<=1){
                    return;
                }
                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                builder.setTitle("删除提示");
                builder.setMessage("删除后不可撤回，确定删除吗?");
                builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                // Copied into a variable that is never reassigned so the anonymous listener can
                // capture it.
                String ids=all_id;
                builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        deleteZiliao(ids.substring(0,ids.length()-1));
                    }
                });
                builder.show();

            }
        });
        // Loads the strip categories; their handler makes the first collect request, so the grid's
        // first data depends on this call succeeding.
        getVideoCart();

        img_arrow = view.findViewById(R.id.img_arrow);
        gvCarts.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Tag "0" means the strip is collapsed to one row. The tapped item is scrolled so
                // that two items stay visible before it. For example, position 5 on a 1080 px
                // screen gives 3 * 270 = 810 px.
                if (llOpen.getTag().toString().equals("0")){//菜单栏开闭判断
                    int location = position > 2 ? position - 2 : 0;
                    scroll.smoothScrollTo(location * (ScreenUtils.getScreenWidth(context) / 4), 0);
                }
                // Moves the highlight to the tapped item; the collapse branch of llOpen reads this
                // position back through getPos.
                cartAdapter.setPos(position);
                cartAdapter.notifyDataSetChanged();
                page = 1;

                // Turned back on by getCollectPic's response, so the strip stays unclickable until
                // a reply arrives.
                gvCarts.setClickable(false);
                current_cat_id = mCategoryList.get(position).video_cat_id;
                // Also copied into the global Constant.video_cart_id for use outside this
                // fragment.
                Constant.video_cart_id=mCategoryList.get(position).video_cat_id;
                getCollectPic(page);
            }
        });

        //学习资源点击
        pullRefreshGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                /**
                 * type：1-学习资源 2-教学课件
                 */
                    if (("1").equals(list.get(position).type)) {
                        Constant.resourceID = list.get(position).article_id;
                        Constant.pageFlag = "learningResource";
                        Intent intent = new Intent(context, LearningResourceDetailActivity.class);
                        startActivity(intent);
                    } else if ("2".equals(list.get(position).type)) {
                        Constant.article_id = list.get(position).id;
                        getCoursewareImgList(Constant.article_id);
                    }
            }
        });
        //刷新加载
        pullRefreshGrid.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<GridView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<GridView> refreshView) {
                // Pull-down restarts from page 1, and listRebuildHandler replaces the grid
                // contents.
                page = 1;
                getCollectPic(page);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<GridView> refreshView) {
                // Advances before the request; if that page comes back empty, getCollectPic steps
                // the counter back.
                page = page + 1;
                getCollectPic(page);

            }
        });
        llOpen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //初始
                if (llOpen.getTag().toString().equals("0")){
                    // Expanded: four columns across exactly one screen width, so the categories
                    // wrap into rows.
                    llOpen.setTag("1");
                    gvCarts.setNumColumns(4);
                    img_arrow.setImageResource(R.drawable.matching_below_arrow);
                    int scr=ScreenUtils.getScreenWidth(context) / 4;
                    float density=dm.density;
                    int w=ScreenUtils.getScreenWidth(context);
                    LinearLayout.LayoutParams linearParams =new LinearLayout.LayoutParams(w, ViewGroup.LayoutParams.MATCH_PARENT);
                    gvCarts.setLayoutParams(linearParams);
                }else{
                    // Collapsed: one row of quarter-screen columns, one per category. With a 1080
                    // px screen and 10 categories the row is 270 * 10 = 2700 px wide. It then
                    // scrolls to keep two items before the selected one: position 5 at density 3
                    // gives 80 * 3 * 3 = 720 px.
                    llOpen.setTag("0");
                    int p=cartAdapter.getPos();
                    int size = mCategoryList.size();
                    img_arrow.setImageResource( R.drawable.matching_on_arrow);
                    int scr = ScreenUtils.getScreenWidth(context) / 6;
                    float density = dm.density;
                    int n = ScreenUtils.getScreenWidth(context) / 4;
                    LinearLayout.LayoutParams linearParams =new LinearLayout.LayoutParams(n*size, ViewGroup.LayoutParams.MATCH_PARENT);
                    gvCarts.setLayoutParams(linearParams);
                    gvCarts.setNumColumns(mCategoryList.size());
                    int location=p > 2 ? p - 2 : 0;
                    scroll.smoothScrollTo((int) (80 * density * location), 0);
                }
            }
        });
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(context, EditPublicActivity.class);
                Bundle bundle=new Bundle();
                // The list goes inside a nested Bundle stored under the extra key "collect", and
                // the receiver has to unwrap both levels.
                bundle.putSerializable("collect", (Serializable) list);
                intent.putExtra("collect",bundle);
                startActivity(intent);
            }
        });



        // Tablets get five grid columns; other devices keep the count from the layout.
        if(CheckUtil.isPad(context)) {
            pullRefreshGrid.getRefreshableView().setNumColumns(5);
        }
    }

    /**
     * Fetches a courseware's image list and its x_num and y_num values. Each image path is
     * prefixed with the stored pic_web_url, then detailHandler opens the viewer. A failure or a non-"0"
     * code opens nothing.
     */
    private void getCoursewareImgList(String id) {
        String url = Constant.baseUrl + "/app.php?c=Teach&a=getTeachMsg";
        OkHttpClient client = new OkHttpClient();
        FormBody formBody = new FormBody.Builder().add("id", id).build();
        Request request = new Request.Builder()
                .url(url)
                .post(formBody)
                .build();
        Call call = client.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                e.printStackTrace();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Runs on an OkHttp worker thread, so the parsed result reaches the UI only
                // through detailHandler.
                String result = response.body().string();
                JSONObject obj = null;
                try {
                    obj = new JSONObject(result);
                    String code = obj.getString("code");
                    if ("0".equals(code)) {
                        JSONObject data = obj.getJSONObject("data");
                        JSONObject dataMsg = data.getJSONObject("dataMsg");
                        JSONArray images = dataMsg.getJSONArray("imglist");
                        int length = images.length();
                        // Written on the worker thread before the message is posted, so
                        // detailHandler reads the values from the same reply.
                        x_num=dataMsg.getString("x_num");
                        y_num=dataMsg.getString("y_num");
                        // Collected into a new list that detailHandler copies into picUrls on the main
                        // thread.
                        ArrayList<String> urls = new ArrayList<>();
                        for (int i = 0; i < length; i++) {
                            Object o = images.get(i);
                            // Null entries are skipped, so the URL count can be lower than the
                            // array length.
                            if (null==o){
                                continue;
                            }
                            urls.add(SPUtils.getInstance().getString("pic_web_url")+o.toString());
                        }
                        detailHandler.obtainMessage(0, urls).sendToTarget();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }


    //打开课件图片浏览
    private Handler detailHandler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // A reply that comes after the fragment has left its screen opens nothing.
            if (getActivity() == null) {
                return;
            }
            // Replaces the previous courseware's URLs instead of appending to them.
            picUrls.clear();
            picUrls.addAll((ArrayList<String>) msg.obj);
            Intent intent = new Intent(getContext(), HotActivityDetailActivity.class);
            Bundle bundle = new Bundle();
            // The URLs travel in a nested Bundle under "urls", while x_num and y_num are plain
            // string extras.
            bundle.putStringArrayList("urls", (ArrayList) picUrls);
            intent.putExtra("urls", bundle);
            intent.putExtra("x_num", x_num);
            intent.putExtra("y_num", y_num);
            startActivity(intent);
        }
    };

    private void deleteZiliao(String id) {
        RequestParams params = new RequestParams();
        // Uses the SPUtils token rather than the token field read in onCreateView.
        params.put("token", SPUtils.getInstance().getString("token"));
        params.put("all_id",id);
        Log.d("fdsfa",id);
        HttpUtils.post(Constant.baseUrl + "/app.php?c=ImgCollect&a=batchCancel", params, new TextHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                try {
                    JSONObject o = new JSONObject(responseString);
                    // The result only picks the toast text; either way the grid leaves edit mode
                    // and page 1 is reloaded.
                    if (o.getString("code").equals("0")) {
                        ToastUtil.showToast("删除成功");
                    } else {
                        ToastUtil.showToast(o.getString("msg"));
                    }
                    page = 1;
                    learningAdapter.setType(0);
                    view.findViewById(R.id.ll_action2).setVisibility(View.GONE);

                    getCollectPic(page);
                    CircleLoadingDialogUtil.dismissCircleProgressDialog();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            // A failed request changes nothing: edit mode and the checked items stay as they were.
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {

            }
        });

    }

    private void getCatList(){
        // Posts an empty form; the whole category tree comes back in one reply.
        String url = Constant.baseUrl + "/app.php?c=DataCat&a=getAllCatList";
        OkHttpClient okHttpClient = new OkHttpClient();
        FormBody.Builder builder = new FormBody.Builder();
        FormBody formBody = builder.build();
        Request request = new Request.Builder()
                .url(url)
                .post(formBody)
                .build();
        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                e.printStackTrace();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String s = response.body().string();
                try {
                    JSONObject object=new JSONObject(s);
                    String code = object.getString("code");
                    // data is read before the code is checked, so a reply without data goes to the
                    // catch block and no tree is shown.
                    JSONObject data = object.getJSONObject("data");
                    if (code.equals("0")){
                        JSONArray list = data.getJSONArray("list");
                        int length = list.length();
                        final List<NewPicCatBean> cats = new ArrayList<>();
                        for (int i = 0; i < length; i++) {
                            JSONObject o= (JSONObject) list.get(i);
                            NewPicCatBean bean=new NewPicCatBean();
                            bean.video_cat_id=o.getString("cat_id");
                            bean.video_cat_name=o.getString("cat_name");
                            // Every top-level entry must carry a sublist array; a missing one
                            // throws and drops the whole tree.
                            JSONArray subList = o.getJSONArray("sublist");
                            List<NewPicCatBean> mList=new ArrayList<>();
                            for (int j = 0; j < subList.length(); j++) {
                                JSONObject jsonObject = subList.getJSONObject(j);
                                NewPicCatBean b=new NewPicCatBean();
                                b.video_cat_id=jsonObject.getString("cat_id");
                                b.video_cat_name=jsonObject.getString("cat_name");
                                mList.add(b);
                            }
                            bean.sublist=mList;
                            cats.add(bean);
                        }
                        //添加特殊分类:全部
                        NewPicCatBean newPicCatBean=new NewPicCatBean();
                        // The empty id matches the starting current_cat_id, so choosing "全部" asks
                        // for the same set as the first load.
                        newPicCatBean.video_cat_id="";
                        newPicCatBean.video_cat_name="全部";
                        newPicCatBean.sublist=new ArrayList<>();
                        // Inserted at index 0, so group position 0 is "全部" and server entry k sits
                        // at group position k + 1.
                        cats.add(0,newPicCatBean);
                        // catList is filled and the adapter is told on the UI thread.
                        Activity activity = getActivity();
                        if (activity == null) {
                            return;
                        }
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Appended to whatever catList holds, on the main thread so the
                                // adapter never sees a half-built list.
                                catList.addAll(cats);
                                myAdapter.notifyDataSetChanged();
                            }
                        });
                    }


                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the bound views, which is why getCollectPic's callback checks
        // pullRefreshGrid for null.
        unbinder.unbind();
    }

    private void getCollectPic(final int page){
        // The parameter page is the page requested, while FocusTuShuFragment.this.page is the
        // shared counter; the callback uses both.
        RequestApi.getCollectList2(token, page, "35", "1" ,current_cat_id,new ResponseCallBack<CollectInfo>(context) {
            @Override
            public void ReLoginResponse() {
                // A reply that requires a new login opens LoginActivity.
                super.ReLoginResponse();
                Intent intent=new Intent(mContext, LoginActivity.class);
                startActivity(intent);
            }

            @Override
            public void onObjectResponse(BaseResponseBean<CollectInfo> response) {
                super.onObjectResponse(response);
                // A reply that comes after onDestroyView has no views left to fill.
                if (pullRefreshGrid == null) {
                    return;
                }
                // Re-enables the strip that a strip tap disabled.
                gvCarts.setClickable(true);
                if(response.data.list.size()==0){
                    // An empty first page clears the grid. An empty later page keeps the loaded
                    // items and only shows a toast.
                    if(page==1){
                        list.clear();
                    }else{
                        Toast.makeText(context, "暂无更多数据啦", Toast.LENGTH_SHORT).show();
                    }
                    // Undoes the pull-up increment, never going below 1. Example: pull-up from
                    // page 2 sets the counter to 3; an empty reply brings it back to 2, so the
                    // next pull-up asks for 3 again.
                    FocusTuShuFragment.this.page=FocusTuShuFragment.this.page>1?FocusTuShuFragment.this.page-1:1;
                    listRebuildHandler.sendEmptyMessage(0);
                    return;
                }else {
                    // Page 1 replaces the items, and later pages append, so list holds every
                    // loaded page in order.
                    if (page == 1) {
                        list.clear();
                        list.addAll(response.data.list);
                    } else {
                        list.addAll(response.data.list);
                    }
                    listRebuildHandler.sendEmptyMessage(0);
                }

            }
        });

    }
    private Handler listRebuildHandler = new Handler() {
        @Override
        public void handleMessage(android.os.Message msg) {
            // Runs on the main thread after each collect reply and redraws the grid from list.
            picList.clear();
            mTotalList.clear();
            // Ends the pull-to-refresh animation even when list is empty.
            pullRefreshGrid.onRefreshComplete();

            for(int i=0;i<list.size();i++){
                picList.add(list.get(i).cover);
                // Each cover URL has its Constant.baseUrl part replaced by the stored pic_web_url.
                // New Books objects start unchecked, so every rebuild drops prior checkbox
                // selections.
                mTotalList.add(new Books(list.get(i).article_title,list.get(i).cover.replace(Constant.baseUrl, SPUtils.getInstance().getString("pic_web_url")),list.get(i).is_public));
                // The id is set after construction because the constructor does not take it; batch
                // delete joins these ids.
                mTotalList.get(mTotalList.size()-1).id=list.get(i).id;
            }

            learningAdapter.notifyDataSetChanged();
            super.handleMessage(msg);
        }
    };
    //请求视频分类
    private void getVideoCart() {
        String url = Constant.baseUrl + "/app.php?c=DataCat&a=getDataCatList";
        // The loading dialog is dismissed on failure or as soon as a reply body is read, before
        // parsing.
        CircleLoadingDialogUtil.showCircleProgressDialog(context, "加载中...");
        OkHttpClient okHttpClient = new OkHttpClient();
        FormBody.Builder builder = new FormBody.Builder();
        FormBody formBody = builder.build();
        Request request = new Request.Builder()
                .url(url)
                .post(formBody)
                .build();
        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                e.printStackTrace();
                CircleLoadingDialogUtil.dismissCircleProgressDialog();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String s = response.body().string();
                CircleLoadingDialogUtil.dismissCircleProgressDialog();
                try {
                    JSONObject object=new JSONObject(s);
                    String code = object.getString("code");
                    // As in getCatList, a reply without data goes to the catch block, and the
                    // strip and the first collect load never happen.
                    JSONObject data = object.getJSONObject("data");
                    if (code.equals("0")){
                        JSONArray list = data.getJSONArray("list");
                        int length = list.length();
                        for (int i = 0; i < length; i++) {
                            JSONObject o = (JSONObject) list.get(i);
                            Cart cart =new Cart();
                            cart.video_cat_id =o.getString("cat_id");
                            cart.video_cat_name =o.getString("cat_name");
                            // Appended on the worker thread; the strip's GridView is first built
                            // from this list in handler.
                            mCategoryList.add(cart);
                        }
                        // Highlights the first strip item. current_cat_id is not changed, so the
                        // first load still uses the empty filter.
                        cartAdapter.setPos(0);
                        cartAdapter.addCartLists(mCategoryList);
                        // Layout changes need the main thread, so the rest is posted to handler.
                        handler.sendEmptyMessage(0);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }
    //更新数据
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            int size = mCategoryList.size();
            // Each strip column is a quarter of the screen and the row is that times the count.
            // For 1080 px and 6 categories that is 270 px columns in a 1620 px row, and NO_STRETCH
            // keeps them at 270 px.
            int scr = ScreenUtils.getScreenWidth(context) / 4;
            LinearLayout.LayoutParams linearParams =new LinearLayout.LayoutParams(scr*size,ViewGroup.LayoutParams.MATCH_PARENT);
            gvCarts.setLayoutParams(linearParams);
            gvCarts.setColumnWidth(scr);// 设置列表项宽
            gvCarts.setHorizontalSpacing(0);// 设置列表项水平间距
            gvCarts.setStretchMode(GridView.NO_STRETCH);
            gvCarts.setNumColumns(mCategoryList.size());
            gvCarts.setAdapter(cartAdapter);
            // This is the first collect request of the screen, made only after the strip exists.
            getCollectPic(page);
        }
    };
}
