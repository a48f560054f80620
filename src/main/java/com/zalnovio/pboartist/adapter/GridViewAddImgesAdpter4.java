/*
 * Shows a grid of picked images, both local files and remote URLs, each with a delete button. One
 * trailing cell follows the last image unless the maxImages cap is reached. getView reads the
 * "path" entry of each map in datas and chooses a delete action by the kind of path: new or local
 * images are removed at once, while uploaded ones go through deleteUrl, a confirmation dialog and
 * a form POST. A successful POST reaches the Handler, which drops the entry and refreshes the grid
 * on the thread that created the adapter. The removal code edits the caller's datas and newList
 * lists in place.
 */
package com.zalnovio.pboartist.adapter;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;

import com.blankj.utilcode.util.SPUtils;
import com.bumptech.glide.Glide;
import com.zalnovio.pboartist.Constant;
import com.zalnovio.pboartist.R;
import com.zalnovio.pboartist.utils.SPreference;
import com.zalnovio.pboartist.utils.ToastUtil;

import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * “添加图片”的Adapter
 */
public class GridViewAddImgesAdpter4 extends BaseAdapter {
    private OnClickListener clickListener;
    private List<Map<String, Object>> datas;
    private List<String> newList;
    private Context context;
    private LayoutInflater inflater;
    /**
     * Sent as teacher_uid in the delete request; it stays empty unless setArticle_id is called.
     */
    private String article_id = "";
    /**
     * Cap on the number of cells, counting the trailing one; see getCount.
     */
    private int maxImages = 1000;
    private int type = 0;

    /**
     * Controls deletion of remote images: their delete buttons act only while this is 1. Deleting
     * a local file ignores it.
     */
    private int show = 1;
    /**
     * Bound to the looper of the thread that builds the adapter. msg.obj carries the list entry
     * to drop, so removal and refresh happen there, not on the OkHttp callback thread.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // msg.obj is an Object, so the remove(Object) overload runs and matches the map by
            // equals rather than by index. If the entry is already gone, the list is left
            // unchanged.
            datas.remove(msg.obj);
            notifyDataSetChanged();
        }
    };

    public GridViewAddImgesAdpter4(List<Map<String, Object>> datas, Context context, List<String> newList) {
        this.datas = datas;
        this.context = context;
        this.newList = newList;
        inflater = LayoutInflater.from(context);
    }

    public OnClickListener getClickListener() {
        return clickListener;
    }

    public void setClickListener(OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public int getShow() {
        return show;
    }

    public void setShow(int show) {
        this.show = show;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getArticle_id() {
        return article_id;
    }

    public void setArticle_id(String article_id) {
        this.article_id = article_id;
    }

    public int getMaxImages() {
        return maxImages;
    }

    public void setMaxImages(int maxImages) {
        this.maxImages = maxImages;
    }

    @Override
    public int getCount() {
        // Counts each image plus one trailing cell. With 3 images and the default cap of 1000, c
        // is 4 and 4 cells show. With maxImages set to 4, c reaches the cap and only the 3 images
        // are counted, so the extra cell disappears once the cap is met.
        int c = 0;
        if (datas != null) {
            c += 1 + datas.size();
        } else {
            c += 1;
        }
        if (c >= maxImages)
            return datas.size();
        return c;
    }

    @Override
    public Object getItem(int position) {
        return datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Swaps in a new list reference, so later removals act on that list, then redraws.
     */
    public void notifyDataSetChanged(List<Map<String, Object>> datas) {
        this.datas = datas;
        notifyDataSetChanged();
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder vh;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_published_grida, parent, false);
            vh = new ViewHolder(convertView);
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }
        // Delete buttons show only when the stored "isJS" or "isXZ" flag is "Y".
        if ("Y".equals(SPUtils.getInstance().getString("isJS")) || "Y".equals(SPUtils.getInstance().getString("isXZ"))) {
            vh.btdel.setVisibility(View.VISIBLE);
        } else {
            vh.btdel.setVisibility(View.GONE);
        }

        if (datas != null && position < datas.size()) {
            // Restores the scale type captured from the layout, because a recycled view may have
            // been the trailing cell, which is set to FIT_XY.
            vh.ivimage.setScaleType(vh.scaleType);
            // A path starting with "http" is treated as a remote image; anything else is read as a
            // local file path.
            if (datas.get(position).get("path").toString().startsWith("http")) {//网络图片
                // Every occurrence of "news" is stripped from the URL before loading, so a tagged
                // URL still loads the real image.
                Glide.with(context).load(datas.get(position).get("path").toString().replace("news", "")).into(vh.ivimage);
                // A remote path ending in "news" marks an image that is not yet uploaded, so it is
                // only dropped from the list, with no server call.
                if (datas.get(position).get("path").toString().endsWith("news")) {
                    vh.btdel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (show == 1) {
                                datas.remove(position);
                                notifyDataSetChanged();
                            }
                        }
                    });
                } else {
                    vh.btdel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (show == 1) {
                                // Uploaded images need confirmation and a server delete; see
                                // deleteUrl.
                                deleteUrl(position);
                            }
                        }
                    });
                }
            } else {
                final File file = new File(datas.get(position).get("path").toString());
                Glide.with(context).load(file).into(vh.ivimage);
                vh.btdel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The file on disk is removed before its list entry.
                        if (file.exists()) {
                            file.delete();
                        }
                        // newList is indexed from the opposite end of datas. With 3 images,
                        // deleting position 0 removes newList index 2, and deleting position 2
                        // removes index 0.
                        if (newList != null && datas.size() >= position + 1) {
                            newList.remove(datas.size() - position - 1);
                        }
                        datas.remove(position);
                        notifyDataSetChanged();
                    }
                });
            }
        } else {
            // A position past the images is the trailing cell. With either flag set it shows the
            // data_transmit drawable stretched to fit and hides its delete button; otherwise its
            // image is cleared.
            if ("Y".equals(SPUtils.getInstance().getString("isJS")) || "Y".equals(SPUtils.getInstance().getString("isXZ"))) {
                Glide.with(context).load(R.drawable.data_transmit).into(vh.ivimage);
                vh.ivimage.setScaleType(ImageView.ScaleType.FIT_XY);
                vh.btdel.setVisibility(View.GONE);
            } else {
                vh.ivimage.setImageDrawable(null);
            }
        }

        return convertView;
    }

    public interface OnClickListener {
        public void Click(int which);
    }

    public class ViewHolder {
        public final ImageView ivimage;
        public final Button btdel;
        public final View root;
        /**
         * Scale type read from the freshly inflated layout; data cells are set back to this value.
         */
        public final ImageView.ScaleType scaleType;

        public ViewHolder(View root) {
            ivimage = (ImageView) root.findViewById(R.id.iv_image);
            scaleType = ivimage.getScaleType();
            btdel = (Button) root.findViewById(R.id.bt_del);
            this.root = root;
        }
    }

    /**
     * Asks for confirmation, then posts a delete for the image at position to the StudioTeacher
     * delWorkImg endpoint. Cancel only closes the dialog.
     */
    private void deleteUrl(final int position) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("删除提示");
        builder.setMessage("此图片为已上传图片,删除后不可撤回,确认删除吗");
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.setPositiveButton("确定删除", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                // The map is captured before the request, so the success path removes this exact
                // entry rather than whatever sits at position when the reply arrives.
                final Map<String, Object> item = datas.get(position);
                String path = Constant.baseUrl + "/app.php?c=StudioTeacher&a=delWorkImg";
                OkHttpClient okHttpClient = new OkHttpClient();
                FormBody body = new FormBody.Builder()
                        .add("teacher_uid", article_id)
                        .add("token", SPreference.getStoreInfo(context).get("token"))
                        .add("studio_id", Constant.studioId)
                        .add("img", datas.get(position).get("path").toString().replace(Constant.baseUrl, ""))
                        .build();
                Request request = new Request.Builder()
                        .url(path)
                        .post(body)
                        .build();
                // enqueue runs the call on an OkHttp worker thread, so UI work in the callbacks
                // goes through runOnUiThread or the Handler. context must be an Activity for the
                // casts to work.
                okHttpClient.newCall(request).enqueue(new okhttp3.Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        e.printStackTrace();
                        ((Activity) context).runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtil.showToast("删除失败");
                            }
                        });
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        String str = response.body().string();
                        try {
                            final JSONObject jsonObject = new JSONObject(str);
                            // Code 0 means success; any other code shows the server's msg text as
                            // a toast.
                            if (jsonObject.getInt("code") == 0) {
                                handler.obtainMessage(0, item).sendToTarget();
                            } else {
                                ((Activity) context).runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        try {
                                            ToastUtil.showToast(jsonObject.getString("msg"));
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                });
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            ToastUtil.showToast("删除失败");
                        }
                    }
                });

                // The dialog closes as soon as the request is queued, without waiting for the
                // reply.
                dialog.dismiss();
            }
        });
        builder.show();
    }
}
