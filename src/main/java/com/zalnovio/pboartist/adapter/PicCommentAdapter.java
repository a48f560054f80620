/*
 * Fills one row per teacher comment. Image, voice and delete controls appear or hide depending on
 * what each comment holds, and taps are passed back to the screen instead of being handled here.
 */
package com.zalnovio.pboartist.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.blankj.utilcode.util.SPUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalnovio.pboartist.R;
import com.zalnovio.pboartist.bean.PicCommentBean;

import java.util.List;

/**
 * The teachers' comments on a student picture: text, an image, a voice note to play, and delete.
 */
public class PicCommentAdapter extends BaseQuickAdapter<PicCommentBean.CommenntItem, BaseViewHolder> {

    public PicCommentAdapter(int layoutResId, List<PicCommentBean.CommenntItem> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PicCommentBean.CommenntItem item) {
        // An empty or null nickname falls back to the teacher's real name.
        helper.setText(R.id.txt_name, TextUtils.isEmpty(item.teacher_nickname) ? item.teacher_truename : item.teacher_nickname);
        helper.setText(R.id.txt_time, item.comment_time);
        helper.setText(R.id.txt_comment, item.comment_text);
        ImageView img = helper.getView(R.id.img_comment);
        if (item.comment_img != null && item.comment_img.length > 0) {
            img.setVisibility(View.VISIBLE);
            // Only the first image is shown: for ["a.jpg", "b.jpg"] it loads the stored
            // pic_web_url prefix plus "a.jpg".
            Glide.with(mContext).load(SPUtils.getInstance().getString("pic_web_url") + item.comment_img[0]).into(img);
        } else {
            img.setVisibility(View.GONE);
        }
        // The voice control is hidden when the comment has no voice note.
        helper.getView(R.id.txt_voice).setVisibility(TextUtils.isEmpty(item.comment_voice) ? View.GONE : View.VISIBLE);
        // These clicks reach the screen through BaseQuickAdapter's item-child click listener,
        // which decides what delete and play do.
        helper.addOnClickListener(R.id.txt_del_comment).addOnClickListener(R.id.txt_voice);
    }
}
