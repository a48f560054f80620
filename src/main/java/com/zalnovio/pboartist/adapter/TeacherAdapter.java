/*
 * Binds Teacher entries through BaseQuickAdapter, showing the nickname, the signature, a blurred
 * and corner-rounded avatar as the row background, and a plain avatar in iv_icon. The background
 * comes from a Glide SimpleTarget stored in the root layout's tag under the ll_root1 key. This
 * lets a recycled row cancel the load started for its previous item before a new one begins.
 */
package com.zalnovio.pboartist.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalnovio.pboartist.Constant;
import com.zalnovio.pboartist.R;
import com.zalnovio.pboartist.bean.Teacher;
import com.zalnovio.pboartist.utils.BlurTransformation;
import com.zalnovio.pboartist.utils.CornersTransform;
import com.zalnovio.pboartist.utils.ImgOptions;
import com.tandong.sa.zUImageLoader.core.DisplayImageOptions;
import com.tandong.sa.zUImageLoader.core.ImageLoader;
import com.tandong.sa.zUImageLoader.core.ImageLoaderConfiguration;

import java.util.List;

public class TeacherAdapter extends BaseQuickAdapter<Teacher, BaseViewHolder> {

    private ImageLoader imageLoader = ImageLoader.getInstance();
    private DisplayImageOptions options;


    public TeacherAdapter(int layoutResId, @Nullable List<Teacher> data, Context context) {
        super(layoutResId, data);
        imageLoader.init(ImageLoaderConfiguration.createDefault(context));
        options = ImgOptions.getOptions();
    }

    /**
     * Replaces BaseQuickAdapter's mData by reference, then notifyDataSetChanged rebinds every
     * visible row.
     */
    public void addLists(List<Teacher> lists) {
        this.mData = lists;
        notifyDataSetChanged();
    }


    @Override
    protected void convert(BaseViewHolder helper, Teacher item) {
        helper.setText(R.id.tv_name, item.nickname);
        helper.setText(R.id.tv_name2, item.signature);
        RelativeLayout rootLayout = helper.getView(R.id.ll_root1);
        // MultiTransformation applies its transformations in list order, so BlurTransformation
        // blurs the avatar before CornersTransform rounds its corners.
        MultiTransformation<Bitmap> multi = new MultiTransformation<Bitmap>(new BlurTransformation(15, 1),
                new CornersTransform(mContext, 50));
        // Clearing the target stored on this view cancels a load still running for the row's
        // earlier item. Without this, that load could finish later and overwrite the current
        // item's background.
        Object previous = rootLayout.getTag(R.id.ll_root1);
        if (previous instanceof SimpleTarget) {
            Glide.with(mContext).clear((SimpleTarget<?>) previous);
        }
        SimpleTarget<Drawable> target = new SimpleTarget<Drawable>() {
            @Override
            public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                rootLayout.setBackground(resource);
            }
        };
        rootLayout.setTag(R.id.ll_root1, target);
        Glide.with(mContext).load(Constant.baseUrl + item.avatar)
                .apply(RequestOptions.bitmapTransform(multi)).into(target);
        imageLoader.displayImage(Constant.baseUrl + item.avatar, (ImageView) helper.getView(R.id.iv_icon), options);
    }

}
