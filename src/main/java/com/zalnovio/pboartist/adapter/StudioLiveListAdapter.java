/*
 * Binds live items to cards that show the author name and a cover image sized to the screen. When
 * CheckUtil.isPad is true the cover is sized for three per row, otherwise for two. Inside
 * StudioLiveActivity the card also fills the avatar and nickname views.
 */
package com.zalnovio.pboartist.adapter;

import android.support.annotation.Nullable;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalnovio.pboartist.Constant;
import com.zalnovio.pboartist.R;
import com.zalnovio.pboartist.activitys.StudioLiveActivity;
import com.zalnovio.pboartist.bean.StudioLiveBean;
import com.zalnovio.pboartist.utils.CheckUtil;
import com.zalnovio.pboartist.utils.GetScreenWH;

import java.util.List;

public class StudioLiveListAdapter extends BaseQuickAdapter<StudioLiveBean.Item,BaseViewHolder>{
    public StudioLiveListAdapter(int layoutResId, @Nullable List<StudioLiveBean.Item> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, StudioLiveBean.Item item) {
        helper.setText(R.id.author,item.name);
        if (CheckUtil.isPad(mContext)) {
            // Width is 80% of the screen width split in three, and height is 0.45 of that width.
            // Example: a 1200 px screen gives 960 / 3 = 320 px wide and 144 px high.
            helper.getView(R.id.photo).setLayoutParams(new FrameLayout.LayoutParams((int) (GetScreenWH.getScreenWidth(mContext) * 0.8) / 3, (int) ((int) (GetScreenWH.getScreenWidth(mContext) * 0.8) / 3 * 0.45)));
        }else {
            // Same sizing for two columns. Example: a 1080 px screen gives 864 / 2 = 432 px wide
            // and (int) 194.4 = 194 px high.
            helper.getView(R.id.photo).setLayoutParams(new FrameLayout.LayoutParams((int) (GetScreenWH.getScreenWidth(mContext) * 0.8) / 2, (int) ((int) (GetScreenWH.getScreenWidth(mContext) * 0.8) / 2 * 0.45)));
        }
        // The cover path is relative, so Constant.baseUrl is put in front of it.
        Glide.with(mContext).load(Constant.baseUrl+item.img).into((ImageView) helper.getView(R.id.photo));
        if (mContext instanceof StudioLiveActivity){
            // The avatar URL is used as given, unlike the cover, which gets the base URL prefix.
            Glide.with(mContext).load(item.avatar).into((ImageView) helper.getView(R.id.img_head));
            helper.setText(R.id.author2,item.nickname);
        }
    }
}
