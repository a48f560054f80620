/*
 * Shows the daily sign-in screen: a wave animation that lifts the avatar, an avatar loaded from
 * the profile request, and a paged list of sign-in records that grows each time the custom scroll
 * view fires its listener. onCreate reads the stored token and initialises the image loader before
 * calling init, because every request needs the token and the avatar display needs the loader.
 * getSignLists fetches six records per page. For page "1" it hands the list to the adapter; for
 * later pages it appends them to loadrecords. A successful sign-in reloads the list from page 1,
 * and the points label opens MyScoreActivity.
 */
package com.zalnovio.pboartist.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalnovio.pboartist.BaseActivity;
import com.zalnovio.pboartist.Constant;
import com.zalnovio.pboartist.R;
import com.zalnovio.pboartist.adapter.SigninAdapter;
import com.zalnovio.pboartist.bean.MyInfo;
import com.zalnovio.pboartist.bean.Signin;
import com.zalnovio.pboartist.custom.WaveView;
import com.zalnovio.pboartist.network.BaseResponseBean;
import com.zalnovio.pboartist.network.RequestApi;
import com.zalnovio.pboartist.network.ResponseCallBack;
import com.zalnovio.pboartist.utils.ImgOptions;
import com.zalnovio.pboartist.utils.SPreference;
import com.zalnovio.pboartist.view.CircleImageView;
import com.zalnovio.pboartist.view.ScrollInListView;
import com.zalnovio.pboartist.view.Scrollview;
import com.tandong.sa.zUImageLoader.core.DisplayImageOptions;
import com.tandong.sa.zUImageLoader.core.ImageLoader;
import com.tandong.sa.zUImageLoader.core.ImageLoaderConfiguration;

import java.util.ArrayList;
import java.util.List;

public class SignInActivity extends BaseActivity {

    @BindView(R.id.wave_view)
    WaveView waveView;
    @BindView(R.id.image)
    CircleImageView image;
    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.tv_signIn)
    TextView tvSignIn;
    @BindView(R.id.tv_myMoney)
    TextView tvMyMoney;
    @BindView(R.id.lv_signIn)
    ScrollInListView lvSignIn;
    @BindView(R.id.scrollView)
    Scrollview scrollView;

    /**
     * Shared loader singleton; it is initialised in onCreate before init asks it to display the
     * avatar.
     */
    private ImageLoader imageLoader = ImageLoader.getInstance();
    private DisplayImageOptions options;
    String token;
    SigninAdapter adapter;
    /**
     * Number of the last page requested, starting at 1. The scroll listener increments it before
     * each request.
     */
    int page=1;
    List<Signin> lists=new ArrayList<>();
    /**
     * After a page-"1" response this is the same list object as that response's list, and later
     * pages are added to it.
     */
    List<Signin> loadrecords=new ArrayList<>();
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Assigned before super.onCreate so the layout id is already set when the base class's
        // onCreate runs.
        contentViewId = R.layout.activity_signin;
        super.onCreate(savedInstanceState);
        // Read from the stored info under the key "token" and passed to every request this
        // activity makes.
        token = SPreference.getStoreInfo(mContext).get("token");
        //图像框架的初始化
        imageLoader.init(ImageLoaderConfiguration.createDefault(this));
        options = ImgOptions.getOptions();
        init();
    }

    private void init() {
        // Created once and captured by the wave listener, which mutates and reapplies it on every
        // wave frame.
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.gravity = Gravity.CENTER;
        waveView.setOnWaveAnimationListener(new WaveView.OnWaveAnimationListener() {
            @Override
            public void OnWaveAnimation(float y) {
                // The bottom margin follows the wave height plus 50, so the avatar rides above the
                // wave; for example, y = 30 gives a margin of 80.
                lp.setMargins(0, 0, 0, (int) y + 50);
                image.setMaxWidth(100);
                image.setMaxHeight(100);
                image.setLayoutParams(lp);
            }
        });
        adapter=new SigninAdapter(mContext);
        //加载头像
        RequestApi.getMyInfo(token, new ResponseCallBack<MyInfo>(mContext) {
            @Override
            public void onObjectResponse(BaseResponseBean<MyInfo> baseResponseBean) {
                super.onObjectResponse(baseResponseBean);
                imageLoader.displayImage(baseResponseBean.data.user_detail.avatar, image, options);

            }

            @Override
            public void ReLoginResponse() {
                super.ReLoginResponse();
                Toast.makeText(mContext, "身份失效，请重新登录", Toast.LENGTH_SHORT).show();
                Intent intent=new Intent(mContext,LoginActivity.class);
                startActivity(intent);
            }
        });
        //加载签到记录
        scrollView.smoothScrollTo(0, 20);
        getSignLists(""+page);
        scrollView.setOnZdyScrollViewListener(new Scrollview.OnZdyScrollViewListener() {
            @Override
            public void ZdyScrollViewListener() {
                page++;
                // Requests the next page; for example, after pages 1 and 2 have loaded, page
                // becomes 3 and "3" is sent.
                getSignLists(""+page);
                scrollView.loadingComponent();
            }
        });
    }

    //    获取签到记录列表
    private void getSignLists(String page) {
        // The String parameter page shadows the int field, so the branch below depends on the
        // value passed in, not on the field. "6" is the page size.
        RequestApi.getSigninList(token, page, "6", new ResponseCallBack<Signin>(mContext) {
            @Override
            public void onObjectResponse(BaseResponseBean<Signin> baseResponseBean) {
                super.onObjectResponse(baseResponseBean);
                // Reset on every response so that an empty page leaves lists empty instead of
                // reusing the previous page's records.
                lists=new ArrayList<Signin>();
                // An empty page means no more records, so a "finished loading" toast is shown and
                // the scroll view's loading component is called.
                if (baseResponseBean.data.list.size()==0){
                    Toast.makeText(mContext, "已经全部加载完成", Toast.LENGTH_SHORT).show();
                    scrollView.loadingComponent();
                }else{
                    lists=baseResponseBean.data.list;
                }
                // The adapter and list view are updated inside runOnUiThread, so they change on
                // the main thread whichever thread delivers the callback.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // doSignIn calls with "1", so after a sign-in the first page goes through
                        // addLists again instead of being appended.
                        if (page.equals("1")){
                            adapter.addLists(lists);
                            loadrecords=lists;
                        }
                        else{
                            loadrecords.addAll(lists);
                            adapter.notifyDataSetChanged();
                        }
                        // The adapter is set on the list view again after every response.
                        lvSignIn.setAdapter(adapter);
                    }
                });
            }
        });

    }

    @OnClick({R.id.ll_back, R.id.tv_signIn, R.id.tv_myMoney})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.tv_signIn:
                doSignIn();
                break;
            case R.id.tv_myMoney:
                //        跳转到我的积分界面
                Constant.pageFlag = "sign";
                Intent intent = new Intent(mContext, MyScoreActivity.class);
                // Started for a result, with Constant.SignInActivity as the request code.
                startActivityForResult(intent, Constant.SignInActivity);
                break;
        }
    }

    //    签到
    private void doSignIn() {
        RequestApi.doSignIn(token, new ResponseCallBack<String>(mContext) {
            @Override
            public void onObjectResponse(BaseResponseBean<String> baseResponseBean) {
                super.onObjectResponse(baseResponseBean);
                // Shows the server's own message for the sign-in result.
                Toast.makeText(mContext, baseResponseBean.msg, Toast.LENGTH_SHORT).show();
                // After a sign-in page "1" is reloaded and the page field starts again from 1.
                page=1;
                getSignLists("1");
            }

            @Override
            public void ReLoginResponse() {
                super.ReLoginResponse();
                Toast.makeText(mContext, "身份失效，请重新登录", Toast.LENGTH_SHORT).show();
                Intent intent=new Intent(mContext,LoginActivity.class);
                startActivity(intent);
            }
            @Override
            public void ReSignIn() {
                // Called when the server reports that today's sign-in is already done; it only
                // shows a toast and does not reload the list.
                super.ReSignIn();
                Toast.makeText(mContext, "今日已签到，请勿重复签到", Toast.LENGTH_SHORT).show();
            }
        });


    }


}
