/*
 * Lists book-like items (name, click count, cover image) in an AdapterView and turns a tap on a
 * cover into navigation. Inside StudioTopTeacherDetailActivity the tap opens a picture viewer over
 * every item's image. Elsewhere, items before picSize open a learning-resource detail screen.
 * Later items trigger a POST whose returned image list travels through handler back to the
 * adapter's thread, which then opens HotActivityDetailActivity. Cover URLs lacking "http" are
 * built from the pic_web_url preference, optionally routed through a proxy_ip preference.
 * Navigation state is passed partly through Intent extras and partly through static fields on
 * Constant.
 */
package com.zalnovio.pboartist.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.zalnovio.pboartist.Constant;
import com.zalnovio.pboartist.R;
import com.zalnovio.pboartist.activitys.HotActivityDetailActivity;
import com.zalnovio.pboartist.activitys.LearningResourceDetailActivity;
import com.zalnovio.pboartist.activitys.ShowPicActivity;
import com.zalnovio.pboartist.activitys.StudioTopTeacherDetailActivity;
import com.zalnovio.pboartist.bean.Books;
import com.zalnovio.pboartist.utils.CircleLoadingDialogUtil;
import com.tandong.sa.zUImageLoader.core.DisplayImageOptions;
import com.tandong.sa.zUImageLoader.core.ImageLoader;
import com.tandong.sa.zUImageLoader.core.ImageLoaderConfiguration;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TeacherPicAndKjAdapter extends BaseAdapter {

    Context context;
    List<Books> lists;
    Map<Integer, Object> mapview = new HashMap<>();
    ViewHolder viewHolder;

    /**
     * Number of leading items that belong to the picture section; positions from picSize onward
     * are treated as courseware. It stays 0 until setPicSize is called, so until then every tap
     * outside StudioTopTeacherDetailActivity goes down the courseware path.
     */
    private int picSize = 0;

    private ImageLoader imageLoader = ImageLoader.getInstance();
    private DisplayImageOptions options;
    /**
     * Holder for the courseware URLs received in handler; it is cleared and refilled on each
     * message, so it keeps only the latest response.
     */
    List<String> imageUrls = new ArrayList<>();

    public int getPicSize() {
        return picSize;
    }

    public void setPicSize(int picSize) {
        this.picSize = picSize;
    }

    public TeacherPicAndKjAdapter(Context context, List<Books> lists) {
        this.context = context;
        this.lists = lists;

        imageLoader.init(ImageLoaderConfiguration.createDefault(context));//初始化（配置）
        options = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.pic_no_rec)  //加载中
                .showImageOnFail(R.drawable.pic_no_rec)  //失败
                .cacheInMemory(true)  //开启内存缓存
                .cacheOnDisk(true)   //开启硬盘缓存
                .bitmapConfig(Bitmap.Config.RGB_565)
                .build();
    }

    /**
     * Replaces the list reference rather than copying it, so the caller's later changes to that
     * list show through getCount and getView; no refresh is triggered here.
     */
    public void addLists(List<Books> lists) {
        this.lists = lists;
    }

    @Override
    public int getCount() {
        return lists.size();
    }

    @Override
    public Object getItem(int position) {
        return lists.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View view;
        // A fresh item_zuopin row is inflated whenever mapview has no entry for this position, and
        // the shared holder is then filled from that row's views.
        if (mapview.get(position) == null) {
            viewHolder = new ViewHolder();
            view = LayoutInflater.from(context)
                    .inflate(R.layout.item_zuopin, null);

            viewHolder.tv_name = view.findViewById(R.id.tv_name);
            viewHolder.iv_img = view.findViewById(R.id.iv_img);
            viewHolder.cliknum = view.findViewById(R.id.tv_clicknum);
            viewHolder.imageView = view.findViewById(R.id.img);

        } else {
            view = (View) mapview.get(position);
            viewHolder = (ViewHolder) view.getTag();
        }

        Books books = lists.get(position);
        viewHolder.tv_name.setText(books.goods_name);
        viewHolder.cliknum.setText(books.clicknum);

        // Any img containing "http" anywhere is loaded as given; anything else is treated as a
        // path relative to the picture host.
        if (!books.img.contains("http")) {
            String url = "";
            if ("".equals(SPUtils.getInstance().getString("proxy_ip", ""))) {
                url = SPUtils.getInstance().getString("pic_web_url");
            } else {
                url = "http://" + SPUtils.getInstance().getString("proxy_ip", "") + "/proxy2/" + SPUtils.getInstance().getString("pic_web_url").replace("https://", "").replace("http://", "");
            }

            imageLoader.displayImage(url + books.img, viewHolder.iv_img, options);
        } else {
            imageLoader.displayImage(books.img, viewHolder.iv_img, options);

        }

        viewHolder.iv_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The branch depends on the class of the hosting context, so the same adapter
                // reacts differently to a tap depending on the screen that created it.
                if (context instanceof StudioTopTeacherDetailActivity) {
                    ArrayList<String> pics = new ArrayList<>();
                    ArrayList<String> ids = new ArrayList<>();

                    // pics and ids are built in parallel so index i in both refers to the same
                    // item, and position tells the viewer which one to show first; the raw img
                    // values are passed without the host prefix used for the thumbnails.
                    for (int i = 0; i < lists.size(); i++) {
                        pics.add(lists.get(i).img);
                        ids.add(lists.get(i).id);
                    }

                    Intent intent = new Intent(context, ShowPicActivity.class);
                    intent.putStringArrayListExtra("urls", pics);
                    intent.putExtra("position", position);
                    intent.putExtra("collect_type", "6");
                    intent.putExtra("x_num", "3");
                    intent.putExtra("y_num", "3");
                    intent.putExtra("show_down", "1");
                    intent.putStringArrayListExtra("ids", ids);
                    context.startActivity(intent);
                } else {
                    // Example: with picSize 4, positions 0 to 3 open the learning-resource detail
                    // and position 4 onward starts the courseware request. The chosen id is passed
                    // through static Constant fields, not Intent extras.
                    if (picSize > position) {//表示图片栏
                        Constant.resourceID = lists.get(position).id;
                        Constant.pageFlag = "learningResource";
                        Intent intent = new Intent(context, LearningResourceDetailActivity.class);
                        context.startActivity(intent);
                    } else {//表示课件栏
                        Constant.article_id = lists.get(position).id;
                        // No screen opens here; navigation waits for the network reply delivered
                        // to handler.
                        getCoursewareImgList(Constant.article_id);
                    }
                }
            }
        });

        return view;
    }

    class ViewHolder {
        TextView tv_name, cliknum;
        ImageView iv_img;
        ImageView imageView;
    }

    private void getCoursewareImgList(String id) {
        // A new OkHttpClient is built per call and the id is posted as a form field; enqueue runs
        // the callbacks on an OkHttp worker thread, not the UI thread.
        String url = Constant.baseUrl + "/app.php?c=Teach&a=getTeachMsg";
        OkHttpClient client = new OkHttpClient();
        FormBody body = new FormBody.Builder()
                .add("id", id)
                .build();
        Request request = new Request.Builder()
                .url(url)
                .post(body)
                .build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // The circle progress dialog is dismissed on both failure and response, so either
                // outcome ends the loading indicator.
                CircleLoadingDialogUtil.dismissCircleProgressDialog();
                e.printStackTrace();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {

                // The body is read before parsing; a body that is not JSON ends in the
                // JSONException branch and no screen opens.
                String string = response.body().string();
                CircleLoadingDialogUtil.dismissCircleProgressDialog();
                try {
                    JSONObject jsonObject = new JSONObject(string);
                    String code = jsonObject.getString("code");
                    // Only code "0" continues; any other code, or a missing data.dataMsg.imglist,
                    // leaves the user on the current screen.
                    if ("0".equals(code)) {
                        JSONObject data = jsonObject.getJSONObject("data");
                        JSONObject dataMsg = data.getJSONObject("dataMsg");
                        JSONArray imglist = dataMsg.getJSONArray("imglist");
                        int length = imglist.length();
                        // Collected into a new list that is handed to the main thread with the
                        // message.
                        ArrayList<String> urls = new ArrayList<>();
                        for (int i = 0; i < length; i++) {
                            Object o = imglist.get(i);
                            if (o != null) {
                                // Each entry is made absolute by prefixing Constant.baseUrl; null
                                // elements are skipped, so urls can be shorter than imglist.
                                urls.add(Constant.baseUrl + o.toString());
                            }
                        }
                        // Hands the list to handler so the Intent is started on the handler's
                        // thread instead of the OkHttp callback thread.
                        handler.obtainMessage(0, urls).sendToTarget();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    // 课件图片加载完成后在主线程打开详情页
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            // handler comes from the no-argument Handler constructor, so it delivers on the Looper
            // of the thread that built the adapter. msg.obj is the ArrayList made in onResponse,
            // and the what value 0 is not checked.
            imageUrls.clear();
            imageUrls.addAll((ArrayList<String>) msg.obj);
            Constant.pageFlag = "learningResourceDetail";
            Intent intent = new Intent(context, HotActivityDetailActivity.class);
            Bundle bundle = new Bundle();
            // The URLs go inside a Bundle stored under the "urls" extra, unlike the
            // ShowPicActivity path, which puts the list directly on the Intent.
            bundle.putStringArrayList("urls", (ArrayList<String>) imageUrls);
            intent.putExtra("urls", bundle);
            intent.putExtra("x_num", "3");
            intent.putExtra("y_num", "3");
            context.startActivity(intent);
        }
    };

}
