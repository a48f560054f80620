/*
 * Shows teachers in a RecyclerView, each item with an avatar, a nickname and a signature, and
 * reports taps to an optional listener. setData provides the list, addDate appends to it and
 * removeData shrinks it. Avatars load through the shared ImageLoader, using Constant.baseUrl plus
 * each teacher's avatar path and options from ImgOptions.
 */
package com.zalnovio.pboartist.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalnovio.pboartist.Constant;
import com.zalnovio.pboartist.R;
import com.zalnovio.pboartist.bean.Teacher;
import com.zalnovio.pboartist.utils.ImgOptions;
import com.tandong.sa.zUImageLoader.core.DisplayImageOptions;
import com.tandong.sa.zUImageLoader.core.ImageLoader;
import com.tandong.sa.zUImageLoader.core.ImageLoaderConfiguration;

import java.util.List;

public class AttentionLiveAdapter extends RecyclerView.Adapter<AttentionLiveAdapter.MyViewHolder> {

    private List<Teacher>lists;
    private OnItemClickLitener mOnItemClickLitener;
    private ImageLoader imageLoader = ImageLoader.getInstance();
    private Context context;
    private DisplayImageOptions options;
    public AttentionLiveAdapter(Context context) {
        this.context=context;
        // Initializes the shared loader singleton with a default configuration built from this
        // context each time an adapter is created.
        imageLoader.init(ImageLoaderConfiguration.createDefault(context));
        options = ImgOptions.getOptions();
    }

    /**
     * Stores the caller's list itself; getItemCount, addDate and removeData all work on this same
     * list.
     */
    public void setData(List<Teacher> lists) {
        this.lists=lists;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(context).inflate(R.layout.item_gv_teacher,parent,false);
        return new MyViewHolder(view);
    }

    /**
     * Appends to the list given to setData, so setData must come first. No notify call is made
     * here, so the caller must refresh the view.
     */
    public void addDate(List<Teacher> mList) {
        lists.addAll(mList);
    }
    /**
     * Removes the item by position and calls notifyItemRemoved so only that item animates out.
     * Items after it shift down by one position.
     */
    public void removeData(int position, Teacher data) {
        lists.remove(position);
        notifyItemRemoved(position);
    }

    class MyViewHolder extends RecyclerView.ViewHolder{
        ImageView iv_icon;
        TextView tv_name,tv_intro;

        public MyViewHolder(View itemView) {
            super(itemView);
            iv_icon=itemView.findViewById(R.id.iv_icon);
            tv_name=itemView.findViewById(R.id.tv_name);
            tv_intro=itemView.findViewById(R.id.tv_intro);
        }
    }
    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener)
    {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {
        holder.tv_name.setText(lists.get(position).nickname);
        holder.tv_intro.setText(lists.get(position).signature);

        // The URL is plain concatenation with no separator added, so a base B and an avatar
        // p/x.png yield Bp/x.png.
        imageLoader.displayImage(Constant.baseUrl+lists.get(position).avatar, holder.iv_icon, options);

        // The listener is checked at bind time. setOnItemClickLitener must therefore be called
        // before items are bound, or rows bound earlier get no click handler.
        if (mOnItemClickLitener!=null){
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reads the position when the click happens instead of capturing the bind-time
                    // position, so the reported index stays correct after removeData shifts items.
                    int pos = holder.getLayoutPosition();
                    mOnItemClickLitener.onItemClick(holder.itemView, pos);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return lists.size();
    }
    /**
     * Callback for item taps; it receives the item's root view and its layout position.
     */
    public interface OnItemClickLitener
    {
        void onItemClick(View view, int position);
    }
}
