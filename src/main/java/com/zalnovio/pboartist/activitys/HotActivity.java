/*
 * Shows a swipeable set of teaching-category pages with a matching tab strip. On create it binds
 * views, registers with ActivityManager, then posts cat_id 3 to the TeachCat list endpoint through
 * OkHttp while a loading dialog is shown. If the reply has code 0, it puts an extra 全部 entry in
 * front of the returned sublist and builds one JiaoXueFragment per entry, each carrying its
 * cat_id. Then, on the UI thread, it wires the ViewPager, a MagicIndicator CommonNavigator whose
 * titles are read from the same list, and ViewPagerHelper. Categories and fragments share one
 * order, so tab i always maps to page i.
 */
package com.zalnovio.pboartist.activitys;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalnovio.pboartist.ActivityManager;
import com.zalnovio.pboartist.Constant;
import com.zalnovio.pboartist.Fragment.JiaoXueFragment;
import com.zalnovio.pboartist.R;
import com.zalnovio.pboartist.adapter.MyOderViewPagerAdapter;
import com.zalnovio.pboartist.bean.ArticleCategoryBean;
import com.zalnovio.pboartist.utils.CircleLoadingDialogUtil;
import com.google.gson.Gson;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class HotActivity extends AppCompatActivity {

    @BindView(R.id.ll_back)
    LinearLayout llBack;

    @BindView(R.id.magic_indicator)
    MagicIndicator magicIndicator;
    @BindView(R.id.main_viewPage)
    ViewPager mainViewPage;

    /**
     * After a successful load this holds the server sublist with the 全部 entry at index 0. The
     * navigator's count and titles read it live, so it must not change once the adapter is set.
     */
    List<ArticleCategoryBean.DataBean.SublistBean> mCategoryList = new ArrayList<>();

    /**
     * Built once the category reply arrives, in the same order as mCategoryList, and handed to the
     * pager adapter.
     */
    private List<Fragment> fragments = new ArrayList<>();

    /**
     * Page selected after setup. It stays 0, so the first tab, 全部, opens first.
     */
    private int index = 0;
    private int mGvPosition = 0;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hotactivity);
        ButterKnife.bind(this);
        // Registration happens after ButterKnife.bind and before the network load starts in init.
        ActivityManager.getInstance().addActivity(this);

        init();
    }

    private void init() {

        getArticleCategories();
    }

    @OnClick({R.id.ll_back})
    public void onClick(View view){
        switch (view.getId()) {
            case R.id.ll_back://返回
                finish();
                break;
        }
    }

    /**
     * 获取资讯分类
     */
    private void getArticleCategories(){
        final String url = Constant.baseUrl + "/app.php?c=TeachCat&a=getTeachCatList";

        // The dialog is dismissed on both the failure path and the response path, so it never
        // outlives the request.
        CircleLoadingDialogUtil.showCircleProgressDialog(this, "加载中...");

        OkHttpClient mOkHttpClient=new OkHttpClient();

        FormBody requestBody =new FormBody.Builder()
                .add("cat_id","3").build();
        Request request = new Request.Builder()
                .url(url)
                .post(requestBody)
                .build();
        Call call = mOkHttpClient.newCall(request);
        // enqueue runs these callbacks on an OkHttp worker thread, which is why every view change
        // below is wrapped in runOnUiThread.
        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

                CircleLoadingDialogUtil.dismissCircleProgressDialog();
                e.printStackTrace();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // string() reads the whole body in one go. It is read before the dialog is
                // dismissed and the JSON is parsed.
                String str = response.body().string();

                CircleLoadingDialogUtil.dismissCircleProgressDialog();
                ArticleCategoryBean articleCategoryBean = new Gson().fromJson(str, ArticleCategoryBean.class);
                // Pages are built only when code is 0. Otherwise the dialog just closes and the
                // pager stays empty.
                if(articleCategoryBean.getCode() == 0){
                    mCategoryList = articleCategoryBean.getData().getSublist();
                    ArticleCategoryBean.DataBean.SublistBean bean = new ArticleCategoryBean.DataBean.SublistBean();
                    bean.setCatName("全部");
                    bean.setCatId("");
                    // Inserting at index 0 shifts the server categories by one. For example, a
                    // server list [A, B] becomes [全部, A, B], giving three tabs and three pages,
                    // with A on page 1.
                    mCategoryList.add(0, bean);

                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Each fragment gets its category's id under the bundle key cat_id.
                            // The first fragment gets the empty id of the inserted entry.
                            for(int i = 0; i < mCategoryList.size(); i++){
                                JiaoXueFragment jiaoXueFragment = new JiaoXueFragment();
                                Bundle bundle = new Bundle();
                                bundle.putString("cat_id",mCategoryList.get(i).getCatId());
                                jiaoXueFragment.setArguments(bundle);
                                fragments.add(jiaoXueFragment);
                            }

                            // The offscreen limit equals the page count, so every fragment stays
                            // alive while swiping. With three pages the limit is 3.
                            mainViewPage.setOffscreenPageLimit(fragments.size());
                            MyOderViewPagerAdapter pagerAdapter = new MyOderViewPagerAdapter(getSupportFragmentManager(), fragments);
                            mainViewPage.setAdapter(pagerAdapter);
                            CommonNavigator commonNavigator = new CommonNavigator(HotActivity.this);
                            commonNavigator.setSkimOver(true);
                            commonNavigator.setAdapter(new CommonNavigatorAdapter() {
                                @Override
                                public int getCount() {
                                    return mCategoryList.size();
                                }

                                @Override
                                public IPagerTitleView getTitleView(Context context, final int index) {
                                    CommonPagerTitleView commonPagerTitleView = new CommonPagerTitleView(context);
                                    // load custom layout
                                    commonPagerTitleView.setContentView(R.layout.item_text2);
                                    final TextView txtCat = (TextView) commonPagerTitleView.findViewById(R.id.txt_cat);
                                    txtCat.setText(mCategoryList.get(index).getCatName());
                                    // Only selection changes the colour: colorCenter when
                                    // selected, dark_gray otherwise. onLeave and onEnter are
                                    // empty, so there is no colour blend mid-swipe.
                                    commonPagerTitleView.setOnPagerTitleChangeListener(new CommonPagerTitleView.OnPagerTitleChangeListener() {

                                        @Override
                                        public void onSelected(int index, int totalCount) {
                                            txtCat.setTextColor(getResources().getColor(R.color.colorCenter));
                                        }

                                        @Override
                                        public void onDeselected(int index, int totalCount) {
                                            txtCat.setTextColor(getResources().getColor(R.color.dark_gray));
                                        }

                                        @Override
                                        public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {

                                        }

                                        @Override
                                        public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {

                                        }
                                    });
                                    commonPagerTitleView.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            // A tab click jumps to the page at the same index.
                                            // This relies on fragments and categories being built
                                            // in one order.
                                            mainViewPage.setCurrentItem(index);
                                        }
                                    });

                                    return commonPagerTitleView;
                                }

                                @Override
                                public IPagerIndicator getIndicator(Context context) {
                                    final LinePagerIndicator indicator = new LinePagerIndicator(context);
                                    // MODE_WRAP_CONTENT sizes the underline to the title's content
                                    // rather than the full tab width.
                                    indicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
                                    indicator.setColors(getResources().getColor(R.color.colorCenter));
                                    return indicator;
                                }
                            });

                            magicIndicator.setNavigator(commonNavigator);
                            // Binding forwards the pager's scroll and selection events to the
                            // indicator. It comes after setNavigator so the navigator exists to
                            // receive them.
                            ViewPagerHelper.bind(magicIndicator, mainViewPage);
                            mainViewPage.setCurrentItem(index);

                        }
                    });




                }
            }
        });

    }
}
