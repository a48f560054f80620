/*
 * Lists the videos the user has collected in a pull-to-refresh grid, filtered by a category chosen
 * from an expandable list. onCreateView binds views, reads the stored token and shows the edit
 * button when TeacherFocusActivity.SHOWPUB is 1; init then wires both lists, fetches the category
 * tree over OkHttp and requests page 1 of videos through RequestApi. Category clicks set
 * current_id and reload from page 1, pull-down reloads page 1 and pull-up asks for the next page,
 * so current_id and page are shared state read by every request. Categories reach the UI through
 * runOnUiThread and video pages through handler, while totalVideoLists feeds the item clicks and
 * the edit screen.
 */
package com.zalnovio.pboartist.Fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalnovio.pboartist.Constant;
import com.zalnovio.pboartist.R;
import com.zalnovio.pboartist.activitys.EditPublicVideoActivity;
import com.zalnovio.pboartist.activitys.FreeVideoDetailActivity;
import com.zalnovio.pboartist.activitys.TeacherFocusActivity;
import com.zalnovio.pboartist.adapter.MyAdapter;
import com.zalnovio.pboartist.adapter.NewVideoAdapter;
import com.zalnovio.pboartist.bean.Video;
import com.zalnovio.pboartist.bean.VideoCatBean;
import com.zalnovio.pboartist.network.BaseResponseBean;
import com.zalnovio.pboartist.network.RequestApi;
import com.zalnovio.pboartist.network.ResponseCallBack;
import com.zalnovio.pboartist.utils.CheckUtil;
import com.zalnovio.pboartist.utils.SPreference;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;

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

public class FocusVideoFragment extends Fragment {
    private View view;


    /**
     * The video grid, whose pull gestures drive paging.
     */
    @BindView(R.id.pull_refresh_grid)
    PullToRefreshGridView lvVipVideo;
    /**
     * Shows the current filter: "全部" at the start, then the group name or "group > child".
     */
    @BindView(R.id.txt_name)
    TextView txtName;
    /**
     * Adapter over catList, created in init and notified once the categories arrive.
     */
    private MyAdapter myAdapter;
    @BindView(R.id.list_expand)
    ExpandableListView listExpand;
    private Context context;
    NewVideoAdapter freeVideoAdapter;
    String token = "";
    /**
     * The most recent page as returned by the server.
     */
    List<Video> videoLists = new ArrayList<>();
    /**
     * All videos loaded for the current filter. Its starting empty list is the one
     * freeVideoAdapter is built on.
     */
    List<Video> totalVideoLists = new ArrayList<>();
    int page = 1;
    /**
     * The category tree: "全部" first, then the server's groups, each holding its sublist of
     * children.
     */
    private List<VideoCatBean> catList = new ArrayList<>();
    /**
     * The category filter sent with each video request. An empty value matches the id given to the
     * "全部" entry, so the first load and choosing "全部" ask for the same data.
     */
    String current_id = "";
    /**
     * Not bound by ButterKnife; it is looked up by id in onCreateView.
     */
    private Button btn;

    /**
     * Built without a Looper, so it runs on the thread that creates the fragment. Each message
     * refreshes the grid and ends any pull-to-refresh animation.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            freeVideoAdapter.notifyDataSetChanged();
            lvVipVideo.onRefreshComplete();
        }
    };
    /**
     * Shows a short toast and also ends the refresh animation.
     */
    private Handler noMoreHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Toast.makeText(context, "没有更多数据了", Toast.LENGTH_SHORT).show();
            lvVipVideo.onRefreshComplete();
        }
    };


    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {


        view = inflater.inflate(R.layout.focus_four, null);
        // context is set before init, which passes it to both adapters and to the requests.
        context = getContext();
        // Binding must precede init, which uses lvVipVideo, txtName and listExpand.
        ButterKnife.bind(FocusVideoFragment.this, view);
        token = SPreference.getStoreInfo(context).get("token");
        btn = (Button) view.findViewById(R.id.btn_bianji);
        // The button keeps its layout visibility unless the static SHOWPUB flag is 1.
        if (TeacherFocusActivity.SHOWPUB == 1){
            btn.setVisibility(View.VISIBLE);
        }


        init();

        return view;


    }

    private void init() {

        // catList is still empty here; getCatList fills it later and notifies myAdapter.
        myAdapter = new MyAdapter(context, catList);
        listExpand.setAdapter(myAdapter);

        txtName.setText("全部");
        txtName.setVisibility(View.VISIBLE);
        // The category request is asynchronous, so the video request below does not wait for it.
        getCatList();

        freeVideoAdapter = new NewVideoAdapter(context, totalVideoLists);
        lvVipVideo.setAdapter(freeVideoAdapter);
        // Requests page 1 with current_id "", the same filter as the "全部" category.
        getLearningVideo(page + "");



        lvVipVideo.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

                // Skips positions beyond the loaded videos.
                if (i < totalVideoLists.size()) {
                    String vip = totalVideoLists.get(i).is_free;

                    // No extras are put on the Intent. The chosen video is left in the static
                    // Constant.videoId before the detail screen starts.
                    Constant.videoId = totalVideoLists.get(i).video_id;

                    Intent in = new Intent(context, FreeVideoDetailActivity.class);
                    startActivity(in);

                }

            }
        });
        // On a tablet the grid shows three columns; otherwise the existing column count stays.
        if (CheckUtil.isPad(context)) {
            lvVipVideo.getRefreshableView().setNumColumns(3);
        }
        lvVipVideo.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<GridView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<GridView> pullToRefreshBase) {
                // Resetting page makes getLearningVideo take its page-1 branch and replace the
                // list.
                page = 1;
                getLearningVideo(page + "");
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<GridView> pullToRefreshBase) {
                // For example, after two pull-ups page is 3, and at 24 per page up to 72 videos
                // are held.
                page = page + 1;
                getLearningVideo(page + "");

            }
        });

        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, EditPublicVideoActivity.class);
                Bundle bundle = new Bundle();
                // The whole loaded list travels as one Serializable in a Bundle stored under
                // "collect", inside an extra that is also named "collect".
                bundle.putSerializable("collect", (Serializable) totalVideoLists);
                intent.putExtra("collect",bundle);
                startActivity(intent);

            }
        });
        listExpand.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
            @Override
            public void onGroupExpand(int groupPosition) {

                //获取ExpandableListView中Group组件的数量，并且其类型为int
                //仅仅展开一个
                int count = listExpand.getExpandableListAdapter().getGroupCount();
                // With 5 groups and group 2 expanding, groups 0, 1, 3 and 4 are collapsed, so at
                // most one group stays open.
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
                VideoCatBean videoCatBean = catList.get(groupPosition);

                // After initFlagSelected, this group's flag is set and the list is redrawn, so the
                // highlight follows the last click.
                myAdapter.initFlagSelected();
                videoCatBean.flagSelected = true;
                myAdapter.notifyDataSetChanged();

                // Choosing the "全部" group at index 0 sets current_id back to "".
                current_id = catList.get(groupPosition).video_cat_id;

                txtName.setText(catList.get(groupPosition).video_cat_name);
                page = 1;

                getLearningVideo(page + "");

                // Returning false leaves the click to ExpandableListView's default expand or
                // collapse, which in turn fires the expand listener above.
                return false;
            }
        });
        listExpand.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition,
                                        int childPosition, long id) {

                // The child is found through the clicked group's sublist, using the indices the
                // click supplies.
                VideoCatBean videoCatBean = catList.get(groupPosition).sublist.get(childPosition);

                myAdapter.initFlagSelected();
                videoCatBean.flagSelected = true;
                myAdapter.notifyDataSetChanged();


                current_id = catList.get(groupPosition).sublist.get(childPosition).video_cat_id;

                // The label shows both levels: the group name, then " > ", then the child name.
                txtName.setText(catList.get(groupPosition).video_cat_name + " > " + catList.get(groupPosition).sublist.get(childPosition).video_cat_name);

                page = 1;

                getLearningVideo(page + "");

                return false;
            }
        });


    }

    /**
     * Posts an empty form to the VideoCat getAllCatList endpoint and builds the two-level category
     * list. A network failure is ignored and leaves catList as it was.
     */
    private void getCatList() {

        String url = Constant.baseUrl + "/app.php?c=VideoCat&a=getAllCatList";
        OkHttpClient client = new OkHttpClient();
        FormBody body = new FormBody.Builder()
                .build();
        Request request = new Request.Builder()
                .url(url)
                .post(body)
                .build();

        client.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {


                String responseText = response.body().string();
                try {

                    JSONObject jsonObject = new JSONObject(responseText);
                    String code = jsonObject.getString("code");
                    // msg is read before code is checked, so a reply without msg throws and is
                    // dropped by the catch, even when code is "0".
                    String msg = jsonObject.getString("msg");

                    // If the fragment is no longer attached, getActivity returns null and the
                    // reply is dropped without touching any view.
                    final FragmentActivity activity = getActivity();
                    if (activity == null) {
                        return;
                    }

                    if (code.equals("0")) {
                        JSONObject jsonObjectData = jsonObject.getJSONObject("data");

                        JSONArray jsonArray = jsonObjectData.getJSONArray("list");
                        final List<VideoCatBean> newList = new ArrayList<>();

                        //分类
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject objectInner = jsonArray.getJSONObject(i);
                            // Each group must carry a sublist array, which may be empty; only id
                            // and name are read at both levels.
                            JSONArray jsonArraySublist = objectInner.getJSONArray("sublist");

                            VideoCatBean model = new VideoCatBean();
                            model.video_cat_id = objectInner.getString("video_cat_id");
                            model.video_cat_name = objectInner.getString("video_cat_name");

                            List<VideoCatBean> innerList = new ArrayList<>();
                            /*子分类*/
                            for (int j = 0; j < jsonArraySublist.length();j++){
                                JSONObject childObject = jsonArraySublist.getJSONObject(j);

                                VideoCatBean childModel = new VideoCatBean();
                                childModel.video_cat_id = childObject.getString("video_cat_id");

                                childModel.video_cat_name = childObject.getString("video_cat_name");
                                innerList.add(childModel);

                            }

                            model.sublist = innerList;

                            newList.add(model);
                        }

                        VideoCatBean allCatModel = new VideoCatBean();
                       /*初始化子分类列表*/
                        allCatModel.sublist = new ArrayList<>();
                        allCatModel.video_cat_name = "全部";
                        allCatModel.video_cat_id = "";
                        // Inserted after parsing so "全部" is always first, with an empty sublist
                        // and id "".
                        // This callback runs on an OkHttp thread; list and adapter updates and
                        // toasts are moved to the UI thread.
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // catList is appended to rather than replaced, and myAdapter is
                                // notified only after both changes.
                                catList.addAll(newList);
                                catList.add(0,allCatModel);
                                myAdapter.notifyDataSetChanged();
                            }
                        });

                    } else// 失败
                    {
                        // A non-zero code shows the server's msg as a toast.
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
                            }
                        });
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }


            }
        });


    }

    /**
     * Requests one page of collected videos for current_id, 24 per page, through RequestApi. The
     * result is merged in onObjectResponse and the grid is refreshed through handler.
     */
    private void getLearningVideo(final String pageNum) {

        RequestApi.getVideoCollectLists(current_id, token, pageNum, "24", new ResponseCallBack<Video>(context) {

            @Override
            public void onObjectResponse(BaseResponseBean<Video> bean) {
                super.onObjectResponse(bean);
                // The page-1 branch hands this page to the adapter with addLists and makes it
                // totalVideoLists. Other pages append to that same list object, which item clicks
                // and the edit button read.
                videoLists = bean.data.list;
                if (pageNum.equals("1")) {
                    freeVideoAdapter.addLists(videoLists);
                    totalVideoLists = videoLists;
                } else {
                    totalVideoLists.addAll(videoLists);

                }
                // The message refreshes the grid and ends the pull-to-refresh animation started by
                // either gesture.
                handler.sendEmptyMessage(0);

            }


        });
    }

}
