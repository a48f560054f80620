/*
 * Shows a detail screen with a grid of picture URLs taken from the intent, a favourite toggle, and
 * paywall and login panels. onCreate reads the URL list before init, which fills the grid and asks
 * the BookCollect endpoint whether Constant.article_id is already favourited. After that the
 * favourite label flips through collect or cancel calls that share the isColl flag. Each onResume
 * re-reads the stored token and fetches user info: that result shows ll_dialog when remaining
 * study days is "0", and a relogin reply or an empty token shows toLogin. The panel buttons finish
 * the screen, open login or open payment.
 */
package com.zalnovio.pboartist.activitys;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LevelListDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.SPUtils;
import com.zalnovio.pboartist.BaseActivity;
import com.zalnovio.pboartist.Constant;
import com.zalnovio.pboartist.R;
import com.zalnovio.pboartist.adapter.ToPicResourceAdapter;
import com.zalnovio.pboartist.bean.MyInfo;
import com.zalnovio.pboartist.network.BaseResponseBean;
import com.zalnovio.pboartist.network.RequestApi;
import com.zalnovio.pboartist.network.ResponseCallBack;
import com.zalnovio.pboartist.utils.CheckUtil;
import com.zalnovio.pboartist.utils.CircleLoadingDialogUtil;
import com.zalnovio.pboartist.utils.GetScreenWH;
import com.zalnovio.pboartist.utils.HttpUtils;
import com.zalnovio.pboartist.utils.SPreference;
import com.tandong.sa.loopj.RequestParams;
import com.tandong.sa.loopj.TextHttpResponseHandler;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

public class HotActivityDetailActivity extends BaseActivity {

    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.gv_pics)
    GridView gvPics;
    /**
     * Picture URLs shown in the grid and passed whole to ShowPicActivity on tap.
     */
    private List<String> picList;
    private ToPicResourceAdapter toPicResourceAdapter;

    @BindView(R.id.ll_dialog)
    LinearLayout ll_dialog;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.tv_ok)
    TextView tvOk;
    String token;
    @BindView(R.id.toLogin)
    LinearLayout toLogin;

    @BindView(R.id.tv_cancel1)
    TextView tv_cancel1;
    @BindView(R.id.tv_ok1)
    TextView tv_ok1;
    @BindView(R.id.tv_coll)
    TextView tv_coll;
    @BindView(R.id.txt_one)
    TextView txt_one;

    /**
     * Last favourite state the server confirmed. It decides whether the next tap collects or
     * cancels.
     */
    private boolean isColl = false;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        contentViewId = R.layout.activity_hotdetail;

        super.onCreate(savedInstanceState);



        // The URLs arrive nested: a Bundle extra named urls holding a string ArrayList under the
        // same key. picList must be set before init hands it to the adapter.
        Bundle bundle=this.getIntent().getBundleExtra("urls");
        picList=bundle.getStringArrayList("urls");
        init();
    }

    private void init() {

        // When the jiazhang preference is "1", txt_one gets the parent-edition notice. The default
        // "0" leaves the layout text unchanged.
        if("1".equals(SPUtils.getInstance().getString("jiazhang","0"))){
            txt_one.setText("抱歉：该功能为收费项目，家长版没有权限");
        }

        //设置展示图片的gridView
        if(CheckUtil.isPad(HotActivityDetailActivity.this)){
            // Pads get five columns; other devices keep the column count from the layout.
            gvPics.setNumColumns(5);
        }
        gvPics.setVerticalSpacing(5);
        gvPics.setHorizontalSpacing(5);
        //展示图片的适配器
        toPicResourceAdapter = new ToPicResourceAdapter(HotActivityDetailActivity.this);
        toPicResourceAdapter.addCartLists(picList);
        gvPics.setAdapter(toPicResourceAdapter);
        gvPics.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Constant.pageFlag is static, shared state that later screens read. It is set
                // before the viewer starts.
                Constant.pageFlag = "learningResourceDetail";

                Intent intent = new Intent(mContext, ShowPicActivity.class);
                // Sends the full list plus the tapped position. collect_type 2 matches the type
                // the favourite calls here use, and x_num and y_num are forwarded unchanged from
                // this screen's intent.
                intent.putStringArrayListExtra("urls", (ArrayList<String>) picList);
                intent.putExtra("position", position);
                intent.putExtra("collect_type", "2");
                intent.putExtra("article_id", Constant.article_id);
                intent.putExtra("x_num",getIntent().getStringExtra("x_num"));
                intent.putExtra("y_num",getIntent().getStringExtra("y_num"));
                startActivity(intent);
            }
        });



        // LinkMovementMethod makes links inside tvContent respond to taps.
        tvContent.setMovementMethod(LinkMovementMethod.getInstance());


        //判断当前资源是否被收藏
        isCollect();
        // The toggle sends the opposite of the current state: when isColl is true it sends N
        // (cancel), otherwise Y (collect). isCollect has already started loading the current
        // state.
        tv_coll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //当前是收藏的，则取消收藏；否则，执行收藏；
                doCollect(isColl?"N":"Y");
            }
        });

    }

    /**
     * 收藏/取消收藏
     */
    private void doCollect(final String collectFlag){
        // Sends the same type, article_id and token fields as isCollect. The token here is read
        // from SPUtils, not from the token field.
        RequestParams params = new RequestParams();
        params.put("type", "2");
        params.put("article_id", Constant.article_id);
        params.put("token", SPUtils.getInstance().getString("token"));
        // A flag of Y picks the collect endpoint; any other value picks cancel.
        HttpUtils.post(Constant.baseUrl + ( "Y".equals(collectFlag)?"/app.php?c=BookCollect&a=collect":"/app.php?c=BookCollect&a=cancel"), params, new TextHttpResponseHandler() {
            @Override
            public void onFinish() {
                super.onFinish();
                // onStart shows the dialog and onFinish closes it, so it brackets the request
                // whether it succeeds or fails.
                CircleLoadingDialogUtil.dismissCircleProgressDialog();
            }

            @Override
            public void onStart() {
                super.onStart();
                CircleLoadingDialogUtil.showCircleProgressDialog(HotActivityDetailActivity.this, "加载中");
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                try {
                    JSONObject object = new JSONObject(responseString);
                    // Only a code of "0" commits the requested state to isColl and the label. Any
                    // other reply leaves both unchanged.
                    if("0".equals(object.getString("code"))){
                        isColl = "Y".equals(collectFlag)?true:false;
                        tv_coll.setText(isColl?"已收藏":"收藏");
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {

            }
        });
    }

    /**
     * 判断资源是不是收藏的
     */
    private void isCollect(){
        RequestParams params = new RequestParams();
        params.put("type", "2");
        params.put("article_id", Constant.article_id);
        params.put("token", SPUtils.getInstance().getString("token"));
        HttpUtils.post(Constant.baseUrl + "/app.php?c=BookCollect&a=is_collect", params, new TextHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                try {
                    JSONObject object = new JSONObject(responseString);
                    if("0".equals(object.getString("code"))){
                        // isColl becomes true only when data.is_collect equals Y; any other value
                        // reads as not favourited.
                        isColl = "Y".equals(object.getJSONObject("data").getString("is_collect"));
                        tv_coll.setText(isColl?"已收藏":"收藏");
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {

            }
        });
    }

    @OnClick({R.id.ll_back,R.id.tv_cancel,R.id.tv_ok,R.id.tv_cancel1,R.id.tv_ok1})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_back://返回
                finish();
                break;
            case R.id.tv_cancel://返回
                finish();

                break;
            case R.id.tv_cancel1:
                finish();
                break;
            // Sets pageFlag to hotActivity before opening login and hides the toLogin panel. This
            // screen stays open, so onResume refreshes the token on return.
            case R.id.tv_ok1:
                Constant.pageFlag = "hotActivity";
                Intent in = new Intent(HotActivityDetailActivity.this, LoginActivity.class);
                startActivity(in);
                toLogin.setVisibility(View.GONE);


            break;
            // Opens PayActivity without finishing, so this screen resumes and re-checks user info
            // afterwards.
            case R.id.tv_ok:

                Intent intent=new Intent(mContext,PayActivity.class);
                startActivity(intent);

                break;
        }
    }

    /**
     * An Html.ImageGetter that appends each image source it is asked for to picList and returns
     * null for the drawable.
     */
    public class UrlImageGetter implements Html.ImageGetter {

        @Override
        public Drawable getDrawable(String source) {
//            图文消息插入图片执行的回调
            picList.add(source);
            return null;
        }

        /**
         * Takes the image URL as params[0] and a LevelListDrawable placeholder as params[1]. It
         * decodes the image off the main thread and fills the placeholder in onPostExecute.
         */
        class LoadImage extends AsyncTask<Object, Void, Bitmap> {

            private LevelListDrawable mDrawable;

            @Override
            protected Bitmap doInBackground(Object... params) {
                String source = (String) params[0];
                mDrawable = (LevelListDrawable) params[1];
                InputStream is = null;
                try {
                    is = new URL(source).openStream();
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    // A sample size of 4 decodes at a quarter of the width and height, so a
                    // 2000x1600 image comes out as 500x400.
                    options.inSampleSize = 4;//1/4
                    return BitmapFactory.decodeStream(is, null, options);
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                } catch (MalformedURLException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                } finally {
                    if (is != null) {
                        try {
                            is.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
                // Reached after any caught exception, so a failed load gives null and
                // onPostExecute skips it.
                return null;
            }

            @Override
            protected void onPostExecute(Bitmap bitmap) {
                if (bitmap != null) {
                    BitmapDrawable d = new BitmapDrawable(bitmap);
                    // The bitmap is added as level 1, resized to the screen width, then shown by
                    // switching to level 1.
                    mDrawable.addLevel(1, 1, d);
                    //适配缩放
                    mDrawable = getDrawableAdapter(mContext, mDrawable, bitmap.getWidth(), bitmap.getHeight());
                    mDrawable.setLevel(1);
                    tvContent.invalidate();
                    CharSequence t = tvContent.getText();
                    // Setting the same text again makes the TextView lay out its spans again with
                    // the new drawable bounds.
                    tvContent.setText(t);
                }
            }

            /**
             * Scales to the full screen width and keeps the aspect ratio. For a 1080-wide screen
             * and a 500x400 bitmap: height = 400*1080/500 = 864. The product is computed in int
             * before widening to long, and the division truncates.
             */
            public LevelListDrawable getDrawableAdapter(Context context, LevelListDrawable drawable, int pictureWidth, int pictureHeigth) {
                int windowWidth = GetScreenWH.getScreenWidth(context);
                long width = windowWidth;
                long height = pictureHeigth * windowWidth / pictureWidth;
                drawable.setBounds(0, 0, (int) width, (int) height);
                return drawable;
            }
        }
    }

    private void getUserInfo()
    {
        // The callbacks switch to the UI thread before touching views.
        RequestApi.getMyInfo(token, new ResponseCallBack<MyInfo>(HotActivityDetailActivity.this) {
            @Override
            public void onObjectResponse(final BaseResponseBean<MyInfo> response) {
                super.onObjectResponse(response);
                HotActivityDetailActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        String studio_name = response.data.user_msg.studio_name;


                        // remaining_study_days is compared as the string "0". In that case
                        // ll_dialog is hidden only when pageFlag is videoDetail or
                        // freeVideoDetail; otherwise it is shown. Any other day count hides it.
                        if("0".equals(response.data.user_msg.remaining_study_days))
                        {
                            if("videoDetail".equals(Constant.pageFlag) ||"freeVideoDetail".equals(Constant.pageFlag)) {
                             ll_dialog.setVisibility(View.GONE);
                               }else {
                            ll_dialog.setVisibility(View.VISIBLE);
                            }


                        }else {
                            ll_dialog.setVisibility(View.GONE);

                        }

                    }
                });
            }

            @Override
            public void ReLoginResponse() {
                super.ReLoginResponse();
                HotActivityDetailActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        toLogin.setVisibility(View.VISIBLE);
                    }
                });
            }
        });
    }


    /**
     * Builds a login prompt from dialog_login. Cancel finishes this screen; OK sets pageFlag to
     * videoDetail, opens login and then finishes.
     */
    private void showDialogLogin( ) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.common_dialog);
        View v= LayoutInflater.from(this).inflate(R.layout.dialog_login, null);
        builder.setView(v);


        final AlertDialog dialog = builder.show();
        // With cancelable off, the back key cannot close the dialog, so the user has to pick one
        // of its two buttons.
        dialog.setCancelable(false);


        TextView tv_cancel=(TextView)v.findViewById(R.id.tv_cancel);
        TextView tv_ok=(TextView)v.findViewById(R.id.tv_ok);

        //取消
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                dialog.dismiss();
            }
        });
        tv_ok.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                dialog.dismiss();
                Constant.pageFlag = "videoDetail";
                Intent intent = new Intent(HotActivityDetailActivity.this,LoginActivity.class);
                startActivity(intent);
                finish();

            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();
        // The token is re-read on every resume, so coming back from login picks up the new value
        // before user info is fetched.
        token = SPreference.getStoreInfo(HotActivityDetailActivity.this).get("token");
        getUserInfo();
        // An empty token shows toLogin at once, without waiting for the user-info reply.
        if(token.equals("")){
            toLogin.setVisibility(View.VISIBLE);

        }

    }
}
