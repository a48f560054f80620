/*
 * Shows one learning resource, chosen by Constant.resourceID, and lets the user page through its
 * pictures, queue them for download, add or remove it from the collection, and exchange points for
 * it. onCreate sets up the image loader and calls init(), which wires the grid and buttons and
 * then starts three requests together. Those requests finish in any order. getLearningResources
 * fills picList, x_num and y_num, which the grid, the picture viewer and the download button read
 * later. isCollect and doCollect keep isColl and the collect label in step, and getUserInfo sets
 * isVip and shows or hides the llDialog panel.
 */
package com.zalnovio.pboartist.activitys;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LevelListDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.text.Html;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.arialyy.aria.core.Aria;
import com.blankj.utilcode.util.SPUtils;
import com.zalnovio.pboartist.BaseActivity;
import com.zalnovio.pboartist.Constant;
import com.zalnovio.pboartist.R;
import com.zalnovio.pboartist.adapter.ToPicResourceAdapter;
import com.zalnovio.pboartist.utils.CheckUtil;
import com.zalnovio.pboartist.utils.CircleLoadingDialogUtil;
import com.zalnovio.pboartist.utils.GetScreenWH;
import com.zalnovio.pboartist.utils.HttpUtils;
import com.zalnovio.pboartist.utils.SPreference;
import com.zalnovio.pboartist.utils.ToastUtil;
import com.tandong.sa.loopj.RequestParams;
import com.tandong.sa.loopj.TextHttpResponseHandler;
import com.tandong.sa.zUImageLoader.core.DisplayImageOptions;
import com.tandong.sa.zUImageLoader.core.ImageLoader;
import com.tandong.sa.zUImageLoader.core.ImageLoaderConfiguration;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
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

public class LearningResourceDetailActivity extends BaseActivity {

    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_titleName)
    TextView tvTitleName;
    @BindView(R.id.tv_author)
    TextView tvAuthor;
    @BindView(R.id.tv_score)
    TextView tvScore;
    @BindView(R.id.iv_video)
    ImageView ivVideo;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.scrollView)
    ScrollView scrollView;
    @BindView(R.id.gv_pics)
    GridView gvPics;

    @BindView(R.id.tv_ok)
    TextView tvOk;
    @BindView(R.id.ll_dialog)
    LinearLayout llDialog;
    @BindView(R.id.tv_change)
    TextView tvChange;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.tv_coll)
    TextView tv_coll;
    /**
     * Display settings built once in onCreate and reused for the cover image in
     * getLearningResources.
     */
    private DisplayImageOptions options;
    private ToPicResourceAdapter toPicResourceAdapter;
    private ImageLoader imageLoader = ImageLoader.getInstance();
    /**
     * Login token for the OkHttp requests in doChange and getUserInfo; the collect requests read
     * their token from SPUtils instead.
     */
    String token;
    /**
     * True unless getUserInfo gets a remaining_study_days value of exactly "0".
     */
    boolean isVip = false;
    /**
     * Full picture URLs in server order, filled by getLearningResources on the OkHttp thread and
     * passed to ShowPicActivity and to the download loop.
     */
    private List<String> picList = new ArrayList<>();
    /**
     * Kept as strings and passed unchanged to ShowPicActivity; they stay "0" until the detail
     * response has been parsed.
     */
    private String x_num = "0", y_num = "0";
    /**
     * Collected state as last reported by the server; the collect button reads it to decide
     * whether to collect or cancel.
     */
    private boolean isColl = false;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The layout id is assigned before the superclass call, and init() below touches the bound
        // views, so they must be in place once super.onCreate returns.
        contentViewId = R.layout.activity_learningresource_details;
        super.onCreate(savedInstanceState);
        token = SPreference.getStoreInfo(mContext).get("token");
        // The loader is initialised here because getLearningResources calls displayImage on it
        // later.
        imageLoader.init(ImageLoaderConfiguration.createDefault(mContext));
        // RGB_565 uses two bytes per pixel instead of four and has no alpha channel, which halves
        // the memory the cover bitmap uses.
        options = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.pic_no_rec)
                .showImageOnFail(R.drawable.pic_no_rec)
                .cacheInMemory(true) // 设置下载的图片是否缓存在内存中
                .cacheOnDisk(true) // 设置下载的图片是否缓存在SD卡中
                .bitmapConfig(Bitmap.Config.RGB_565)
                .build(); // 创建配置过的DisplayImageOption对象
        init();
    }


    @OnClick({R.id.ll_back, R.id.tv_ok, R.id.tv_change,R.id.tv_cancel})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            // Opens the payment screen; nothing in this activity waits for a result from it.
            case R.id.tv_ok:
                startActivity(new Intent(mContext,PayActivity.class));
                break;
            case R.id.tv_change:
                showWindow();
                break;
            // Cancel closes the screen, just like the back button.
            case R.id.tv_cancel:
                finish();
                break;
        }
    }
    private void showWindow(){
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext,R.style.common_dialog);
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_change,null);
        builder.setView(view);
        // show() returns the dialog it creates, and the two button handlers below need that
        // instance to dismiss it.
        final AlertDialog dialog = builder.show();
        final EditText et_num = (EditText)view.findViewById(R.id.et_num);
        Button btn_cancel = (Button)view.findViewById(R.id.btn_cancel);
        Button btn_ok = (Button)view.findViewById(R.id.btn_ok);
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        btn_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty entry keeps the dialog open and shows a toast; any other text goes to
                // doChange as typed, without being parsed as a number.
                if(!TextUtils.isEmpty(et_num.getText())){
                    String num = et_num.getText().toString();
                    doChange(num);
                    dialog.dismiss();
                }else{
                    Toast.makeText(mContext,"输入数量不能为空！",Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    private void doChange(String num){
        String url = Constant.baseUrl +"/app.php?c=PointOrder&a=order";
        CircleLoadingDialogUtil.showCircleProgressDialog(mContext,"加载中...");
        OkHttpClient okhttpClient = new OkHttpClient();
        // The order is placed for the current resource id, and num is the quantity the user typed.
        FormBody formBody = new FormBody.Builder()
                .add("token",token)
                .add("num",num)
                .add("goods_id", Constant.resourceID)
                .build();
        Request request = new Request.Builder()
                .url(url)
                .post(formBody)
                .build();
        // OkHttp runs these callbacks on a background thread, so the toast below is posted with
        // runOnUiThread.
        okhttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                CircleLoadingDialogUtil.dismissCircleProgressDialog();
                e.printStackTrace();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String result = response.body().string();
                CircleLoadingDialogUtil.dismissCircleProgressDialog();
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // A missing "code" field throws here, and then no message is shown. When
                    // "code" is present, the server's "msg" is toasted whatever the code says.
                    jsonObject.getString("code");
                    final String msg = jsonObject.getString("msg");
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(mContext,msg,Toast.LENGTH_SHORT).show();
                        }
                    });
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });

    }

    private void init() {
        // Tablets get five columns; on other devices the column count comes from the layout.
        if(CheckUtil.isPad(this)){
            gvPics.setNumColumns(5);
        }
        gvPics.setHorizontalSpacing(5);
        gvPics.setVerticalSpacing(5);
        tvContent.setMovementMethod(LinkMovementMethod.getInstance());
        scrollView.smoothScrollTo(0, 0);
        toPicResourceAdapter = new ToPicResourceAdapter(this);
        // The list is still empty at this point; getLearningResources fills picList later and
        // calls notifyDataSetChanged.
        toPicResourceAdapter.addCartLists(picList);
        gvPics.setAdapter(toPicResourceAdapter);
        gvPics.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Tells ShowPicActivity which screen opened it; it must be set before
                // startActivity.
                Constant.pageFlag = "learningResourceDetail";
                Intent pics = new Intent(mContext, ShowPicActivity.class);
                // The cast holds because picList is created as an ArrayList. collect_type "1"
                // matches the type "1" that doCollect and isCollect send.
                pics.putStringArrayListExtra("urls", (ArrayList<String>) picList);
                pics.putExtra("position", position);
                pics.putExtra("article_id", Constant.resourceID);
                pics.putExtra("collect_type","1");
                pics.putExtra("x_num",x_num);
                pics.putExtra("y_num",y_num);
                startActivity(pics);
            }
        });
        findViewById(R.id.img_down).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // One folder per resource title under pbimg. If the title has not loaded yet, the
                // path is "pbimg//", which resolves to pbimg itself.
                String savePath = Environment.getExternalStorageDirectory() + "/pbimg/" + tvTitle.getText().toString() + "/";
                File savePathFile = new File(savePath);
                // Titles with ".." or other segments that resolve outside pbimg are rejected, and
                // nothing happens.
                if (!isInsideFolder(new File(Environment.getExternalStorageDirectory(), "pbimg"), savePathFile)) {
                    return;
                }
                // An existing folder counts as an already queued task. In the empty-title case
                // this is pbimg, so the user sees "任务已存在" whenever pbimg already exists.
                if (savePathFile.exists()) {
                    ToastUtil.showToast("任务已存在");
                    return;
                }
                CircleLoadingDialogUtil.showCircleProgressDialog(mContext,"添加中...");
                // Aria writes only into a folder that exists
                savePathFile.mkdirs();
                for (int index = 0; index < picList.size(); index++) {
                    long time = System.currentTimeMillis();
                    // 同一毫秒内可能添加多个任务，加上序号保证文件名唯一
                    String fileName = time + "_" + index + ".temp";
                    Aria.download(LearningResourceDetailActivity.this)
                            .load(picList.get(index).replaceAll("tmp_",""))
                            .setFilePath(savePath + fileName)
                            .create();
                }
                ToastUtil.showToast("任务已添加");
				CircleLoadingDialogUtil.dismissCircleProgressDialog();
            }
        });
        // The three requests start together and each shows and dismisses the same circle dialog,
        // so they can finish in any order.
        getLearningResources();
        isCollect();
        getUserInfo();
        tv_coll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When the resource is already collected, a tap sends "N" to cancel; otherwise it
                // sends "Y". isColl changes only after a successful response.
                doCollect(isColl ? "N" : "Y");
            }
        });
    }
    /**
     * Compares canonical paths, so "." and ".." segments and symbolic links are resolved first.
     * With base /s/pbimg, the title "../x" gives /s/x and returns false, and a sibling folder such
     * as /s/pbimg2 also fails because the prefix check adds a separator. An IOException while
     * resolving a path also returns false.
     */
    private static boolean isInsideFolder(File base, File target) {
        try {
            String basePath = base.getCanonicalPath();
            String targetPath = target.getCanonicalPath();
            // The equals branch accepts the base folder itself, which is what an empty title
            // produces.
            return targetPath.equals(basePath) || targetPath.startsWith(basePath + File.separator);
        } catch (IOException e) {
            return false;
        }
    }

    private void doCollect(final String collectFlag) {
        RequestParams params = new RequestParams();
        params.put("type", "1");
        params.put("article_id", Constant.resourceID);
        params.put("token", SPUtils.getInstance().getString("token"));
        // "Y" posts to the collect action; any other flag posts to cancel.
        HttpUtils.post(Constant.baseUrl + ("Y".equals(collectFlag) ? "/app.php?c=BookCollect&a=collect" : "/app.php?c=BookCollect&a=cancel"),
                params, new TextHttpResponseHandler() {
                    @Override
                    public void onFinish() {
                        super.onFinish();
                        CircleLoadingDialogUtil.dismissCircleProgressDialog();
                    }

                    @Override
                    public void onStart() {
                        super.onStart();
                        CircleLoadingDialogUtil.showCircleProgressDialog(LearningResourceDetailActivity.this,"加载中");
                    }

                    @Override
                    public void onSuccess(int i, Header[] headers, String s) {
                        try {
                            JSONObject jb = new JSONObject(s);
                            String code = jb.getString("code");
                            if ("0".equals(code)) {
                                // The state is taken from the flag that was sent, not from the
                                // response body, and only when the code is "0". A failure callback
                                // leaves both isColl and the label unchanged.
                                isColl = "Y".equals(collectFlag);
                                tv_coll.setText(isColl ? "已收藏" : "收藏");
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(int i, Header[] headers, String s, Throwable throwable) {

                    }
                });
    }
    private void isCollect() {
        RequestParams params = new RequestParams();
        params.put("type", "1");
        params.put("article_id", Constant.resourceID);
        params.put("token", SPUtils.getInstance().getString("token"));
        HttpUtils.post(Constant.baseUrl + "/app.php?c=BookCollect&a=is_collect",
                params, new TextHttpResponseHandler() {
                    @Override
                    public void onSuccess(int i, Header[] headers, String s) {
                        Log.d("dsfasd",s);
                        try {
                            JSONObject jb = new JSONObject(s);
                            String code = jb.getString("code");
                            // Only code "0" updates the label; any other code or malformed JSON
                            // leaves the default text in place.
                            if ("0".equals(code)) {
                                JSONObject data = jb.getJSONObject("data");
                                // Any is_collect value other than "Y" counts as not collected.
                                isColl = "Y".equals(data.getString("is_collect"));
                                tv_coll.setText(isColl ? "已收藏" : "收藏");
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(int i, Header[] headers, String s, Throwable throwable) {

                    }
                });
    }
    //获取用户信息
    private void getUserInfo() {
        String url = Constant.baseUrl + "/app.php?c=User&a=getUserMsg";
        CircleLoadingDialogUtil.showCircleProgressDialog(mContext,"加载中...");
        OkHttpClient okhttpClient = new OkHttpClient();
        FormBody formBody = new FormBody.Builder()
                .add("token",token)
                .build();
        Request request = new Request.Builder()
                .url(url)
                .post(formBody)
                .build();
        okhttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                CircleLoadingDialogUtil.dismissCircleProgressDialog();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                CircleLoadingDialogUtil.dismissCircleProgressDialog();
                String result = response.body().string();
                try {
                    final JSONObject jsonObject = new JSONObject(result);
                    String code = jsonObject.getString("code");
                    // The data is parsed inside the UI-thread runnable because the views are
                    // changed in the same place; codes 104 and 105 post a runnable that does
                    // nothing.
                    if("0".equals(code)){
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    JSONObject data = jsonObject.getJSONObject("data");
                                    JSONObject user_msg = data.getJSONObject("user_msg");
                                    // The result is not used, but this call throws when
                                    // user_detail is missing, and then neither isVip nor the panel
                                    // changes.
                                    data.getJSONObject("user_detail");
                                    String remaining_study_days = user_msg.getString("remaining_study_days");
                                    // This is a string comparison, so only the exact text "0"
                                    // marks the user as non-VIP and shows the llDialog panel. Any
                                    // other text, such as "3", hides the panel.
                                    if("0".equals(remaining_study_days)){
                                       isVip = false;
                                       llDialog.setVisibility(View.VISIBLE);
                                    }else{
                                        isVip = true;
                                        llDialog.setVisibility(View.GONE);
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                    }else if("104".equals(code) || "105".equals(code)){
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {

                            }
                        });
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void getLearningResources() {
        String url = Constant.baseUrl + "/app.php?c=Data&a=getDataMsg";
        CircleLoadingDialogUtil.showCircleProgressDialog(mContext, "加载中...");
        OkHttpClient okhttpClient = new OkHttpClient();
        // Only the resource id is posted; this request sends no token.
        FormBody formBody = new FormBody.Builder()
                .add("id", Constant.resourceID)
                .build();
        Request request = new Request.Builder()
                .url(url)
                .post(formBody)
                .build();
        okhttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                CircleLoadingDialogUtil.dismissCircleProgressDialog();
                e.printStackTrace();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final String result = response.body().string();
                Log.d("hd",result);
                CircleLoadingDialogUtil.dismissCircleProgressDialog();
                try {
                    final JSONObject jsonObject = new JSONObject(result);
                    String code = jsonObject.getString("code");
                    // On any code other than "0" nothing is shown and picList stays empty.
                    if(code.equals("0")){
                        JSONObject data = jsonObject.getJSONObject("data");
                        JSONObject dataMsg = data.getJSONObject("dataMsg");
                        final String author = "作者：" + dataMsg.getString("author");

                        final String goods_name = dataMsg.getString("title");
                        // These are written on the OkHttp thread and read later by the grid's
                        // click handler.
                        x_num = dataMsg.getString("x_num");
                        y_num = dataMsg.getString("y_num");

                        String str = "";
                        if ("".equals(SPUtils.getInstance().getString("proxy_ip", "")))
                            str = SPUtils.getInstance().getString("pic_web_url") + dataMsg.getString("tmp_img");
                        else
                            str = "http://" + SPUtils.getInstance().getString("proxy_ip", "") + "/proxy2/" + SPUtils.getInstance().getString("pic_web_url").replace("https://", "").replace("http://", "") + dataMsg.getString("tmp_img");
                        final String img = str;

                        JSONArray imgList = dataMsg.getJSONArray("imglist");
                        String picPrefix = "";
                        for (int i = 0; i < imgList.length(); i++) {
                            if ("".equals(SPUtils.getInstance().getString("proxy_ip", "")))
                                picPrefix = SPUtils.getInstance().getString("pic_web_url");
                            else
                                picPrefix = "http://" + SPUtils.getInstance().getString("proxy_ip", "") + "/proxy2/" + SPUtils.getInstance().getString("pic_web_url").replace("https://", "").replace("http://", "");
                            // The prefix follows the same rule as the cover image and is rebuilt
                            // for each entry, so every picture gets the same prefix. URLs are
                            // added in the order of imglist.
                            picList.add(picPrefix + imgList.getString(i));
                        }
                        // The views and the adapter are changed only on the UI thread, after
                        // picList has been filled.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                tvAuthor.setText(author);
                                tvTitle.setText(goods_name);
                                tvTitleName.setText(goods_name);
                                tvScore.setText("积分：");
                                imageLoader.displayImage(img, ivVideo, options);
                                toPicResourceAdapter.notifyDataSetChanged();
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
     * An Html.ImageGetter: each source it is handed is added to picList, and a LoadImage task can
     * later put the real bitmap into a LevelListDrawable.
     */
    public class UrlImageGetter implements Html.ImageGetter {
        @Override
        public Drawable getDrawable(String source) {
            // Returning null gives Html no drawable for the image; the only effect here is adding
            // the URL to picList.
            picList.add(source);
            return null;
        }

        /**
         * Scales the drawable to the screen width and keeps its aspect ratio, for example width
         * 400 and height 300 on a 1080-pixel screen gives 1080 by 810. Multiplying before dividing
         * keeps integer precision, and width must not be zero.
         */
        public LevelListDrawable getDrawableAdapter(Context context, LevelListDrawable l, int width, int height) {
            int screenWidth = GetScreenWH.getScreenWidth(context);//获取屏幕宽度
            int newHeight = height * screenWidth / width;//原图的高 / 原图的宽 = 新图的高 / 新图的宽
            l.setBounds(0, 0, screenWidth, newHeight);
            return l;

        }

        /**
         * Expects two parameters: the image URL string and the LevelListDrawable that will receive
         * the bitmap.
         */
        class LoadImage extends AsyncTask<Object, Void, Bitmap> {

            private LevelListDrawable mDrawable;

            @Override
            protected Bitmap doInBackground(Object... params) {
                // The casts fail with a ClassCastException if the parameters arrive in a different
                // order or type.
                String source = (String) params[0];
                mDrawable = (LevelListDrawable) params[1];
                InputStream is = null;
                try {
                    is = new URL(source).openStream();
                    BitmapFactory.Options bitmapOptions = new BitmapFactory.Options();
                    bitmapOptions.inSampleSize = 4;//图片宽高都为原来的四分之一
                    // A 2000 by 1600 image decodes to about 500 by 400. Any of the caught
                    // exceptions falls through to the null return below.
                    return BitmapFactory.decodeStream(is, null, bitmapOptions);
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
                return null;
            }

            @Override
            protected void onPostExecute(Bitmap result) {

                // A null bitmap from a failed download leaves the drawable unchanged.
                if (result != null) {
                    BitmapDrawable d = new BitmapDrawable(result);

                    // The bitmap goes in at level 1 and the drawable is then switched to that
                    // level, so it shows the image only after it has been sized to the screen.
                    mDrawable.addLevel(1, 1, d);
                    mDrawable = getDrawableAdapter(mContext, mDrawable, result.getWidth(), result.getHeight());
                    mDrawable.setLevel(1);
                    tvContent.invalidate();
                    // Setting the same text again makes the TextView lay out again with the new
                    // drawable bounds; invalidate alone only redraws.
                    CharSequence t = tvContent.getText();
                    tvContent.setText(t);
                }

            }

        }

    }
}
