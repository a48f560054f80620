/*
 * Builds one tile per URL in the caller's list and loads it with Glide. A single click listener is
 * attached when each holder is created, not on every bind. It reads the holder's current position
 * at the moment of the click, so taps stay correct after the list shifts.
 */
package com.zalnovio.pboartist.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.zalnovio.pboartist.R;

import java.util.List;

/**
 * Grid of pictures given as full URLs. A tap on a tile is reported with its position. The list
 * is the caller's: it changes it and notifies.
 */
public class LearningResourceAdapter2 extends RecyclerView.Adapter<LearningResourceAdapter2.ViewHolder> {
    private Context context;
    private List<String> list;
    /**
     * Read at click time, so a listener set after the tiles exist still receives taps; while it is
     * null, taps are ignored.
     */
    private OnItemClickLitener mOnItemClickLitener;

    public LearningResourceAdapter2(Context context, List<String> list) {
        this.context = context;
        this.list = list;
    }

    public void setmOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final ViewHolder holder = new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_learning_resource2, parent, false));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taken at click time, not at bind time: after an item above is removed, a tile
                // once bound at 3 reports 2.
                int position = holder.getAdapterPosition();
                // NO_POSITION arrives for a tile whose item was removed but whose layout has not
                // run yet, so no stale index reaches the listener.
                if (mOnItemClickLitener != null && position != RecyclerView.NO_POSITION) {
                    mOnItemClickLitener.onItemClick(v, position);
                }
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Glide.with(context).load(list.get(position)).into(holder.iv_pic);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView iv_pic;

        ViewHolder(View itemView) {
            super(itemView);
            iv_pic = (ImageView) itemView.findViewById(R.id.iv_resource_pic);
        }
    }

    public interface OnItemClickLitener {
        void onItemClick(View view, int position);
    }
}
