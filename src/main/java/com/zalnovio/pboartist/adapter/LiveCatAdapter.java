/*
 * Renders a RecyclerView list of category labels. The row whose adapter position equals type is
 * drawn as selected, with a white background and colorCenter text; all other rows get a color_33
 * background with white text. setType moves the highlight and redraws.
 */
package com.zalnovio.pboartist.adapter;

import android.support.annotation.Nullable;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalnovio.pboartist.R;

import java.util.List;

public class LiveCatAdapter extends BaseQuickAdapter<String,BaseViewHolder> {

    /**
     * Selected row position; 0 highlights the first row until setType changes it.
     */
    int type = 0;

    public int getType() {
        return type;
    }

    public LiveCatAdapter(int layoutResId, @Nullable List<String> data) {
        super(layoutResId, data);
    }

    public void setType(int type){
        this.type=type;
        notifyDataSetChanged();
    }
    @Override
    protected void convert(BaseViewHolder helper, String item) {
        TextView textView = helper.getView(R.id.txt_cat);
        textView.setText(item);
        if (type==helper.getAdapterPosition()){
            textView.setBackgroundColor(mContext.getResources().getColor(R.color.white));
            textView.setTextColor(mContext.getResources().getColor(R.color.colorCenter));
        }else{
            textView.setBackgroundColor(mContext.getResources().getColor(R.color.color_33));
            textView.setTextColor(mContext.getResources().getColor(R.color.white));
        }
    }
}
