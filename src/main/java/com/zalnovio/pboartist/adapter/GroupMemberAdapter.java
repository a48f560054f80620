package com.zalnovio.pboartist.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.zalnovio.pboartist.Constant;
import com.zalnovio.pboartist.R;
import com.zalnovio.pboartist.bean.GroupMemberListBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Binds a list of group members into RecyclerView rows, each showing an avatar and a nickname. The
 * list starts empty and is replaced wholesale by addList, and onBindViewHolder reads it by
 * position. Avatar URLs take their host from a string resource or from Constant.baseUrl.
 */
public class GroupMemberAdapter extends RecyclerView.Adapter<GroupMemberAdapter.ViewHolder> {

    private List<GroupMemberListBean.DataBean.ListBean> mMemberBeanList;
    private Context mContext;

    public GroupMemberAdapter(Context context) {
        mContext = context;
        mMemberBeanList = new ArrayList<>();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_group_mem, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        GroupMemberListBean.DataBean.ListBean listBean = mMemberBeanList.get(position);
        String avatar = listBean.getStudent_avatar();
        // A null or empty avatar falls back to the logo drawable.
        if (avatar != null) {
            if ("".equals(avatar)) {
                Glide.with(mContext)
                        .load(R.drawable.logo)
                        .into(holder.mIvGroupMemAvatar);
            } else {
                // The host is the avatar_host_url string resource when it is non-empty, otherwise
                // Constant.baseUrl; the avatar path is appended directly to it.
                Glide.with(mContext)
                        .load((mContext.getString(R.string.avatar_host_url).isEmpty() ? Constant.baseUrl : mContext.getString(R.string.avatar_host_url)) + avatar)
                        .into(holder.mIvGroupMemAvatar);
            }

        } else {
            Glide.with(mContext)
                    .load(R.drawable.logo)
                    .into(holder.mIvGroupMemAvatar);
        }

        // A null nickname shows as empty text.
        holder.mTvGroupMemName.setText(listBean.getStudent_nickname() != null ? listBean.getStudent_nickname().toString() : "");
    }

    @Override
    public int getItemCount() {
        return mMemberBeanList.size();
    }

    /**
     * Replaces the list reference without notifying, so the RecyclerView shows the new items only
     * after the caller calls a notify method. The passed list itself is kept, so later edits by
     * the caller appear on the next bind.
     */
    public void addList(List<GroupMemberListBean.DataBean.ListBean> list){
        mMemberBeanList = list;
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        private ImageView mIvGroupMemAvatar;
        private TextView mTvGroupMemName;

        public ViewHolder(View view) {
            super(view);
            mIvGroupMemAvatar = view.findViewById(R.id.iv_group_mem_avatar);
            mTvGroupMemName = view.findViewById(R.id.tv_group_mem_name);
        }
    }
}
