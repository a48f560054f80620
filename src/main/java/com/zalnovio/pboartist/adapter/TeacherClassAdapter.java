/*
 * Lists ClassBean entries in a RecyclerView with one item_class row each, and the constructor's
 * type flag selects the row behaviour. With type 0, a row shows the class name with a "届" suffix,
 * and a tap opens GradeDetailActivity. With any other type, a row shows the plain name, and a tap
 * opens GroupChatActivity for the class's hx_group_id. Type 1 also swaps in the principal_group
 * icon.
 */
package com.zalnovio.pboartist.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalnovio.pboartist.R;
import com.zalnovio.pboartist.activitys.GradeDetailActivity;
import com.zalnovio.pboartist.activitys.GroupChatActivity;
import com.zalnovio.pboartist.bean.ClassBean;

import java.io.Serializable;
import java.util.List;

public class TeacherClassAdapter extends RecyclerView.Adapter<TeacherClassAdapter.VH> {

    private List<ClassBean> mDatas;
    private Context context;
    private int type = 0;

    public TeacherClassAdapter(Context context, List<ClassBean> datas, int type) {
        this.mDatas = datas;
        this.context = context;
        this.type = type;
    }

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_class, parent, false);
        return new VH(view);
    }

    @Override
    public void onBindViewHolder(VH holder, final int position) {
        holder.title.setText(mDatas.get(position).class_name + (type == 0 ? "届" : ""));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (type == 0) {
                    Intent intent = new Intent(context, GradeDetailActivity.class);
                    Bundle bundle = new Bundle();
                    // The whole list is passed, not one item, together with the tapped position.
                    // GradeDetailActivity therefore receives every class and the index of the
                    // tapped one. The cast requires the list implementation to be Serializable, as
                    // ArrayList is.
                    bundle.putSerializable("class", (Serializable) mDatas);
                    intent.putExtra("class", bundle);
                    intent.putExtra("position", position);
                    context.startActivity(intent);
                } else {
                    // Rows without a group id do nothing on tap. Otherwise the group id is sent as
                    // userId, together with chatType 2.
                    if (mDatas.get(position).hx_group_id != null) {
                        context.startActivity(new Intent(context, GroupChatActivity.class).putExtra("userId", mDatas.get(position).hx_group_id).putExtra("chatType", 2));
                    }
                }
            }
        });
        // Only type 1 replaces the icon; other types keep the image from the layout.
        if (type == 1) {
            holder.imageView.setImageResource(R.drawable.principal_group);
        }
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    public static class VH extends RecyclerView.ViewHolder {
        public final TextView title;
        public final ImageView imageView;

        public VH(View itemView) {
            super(itemView);
            title = (TextView) itemView.findViewById(R.id.name);
            imageView = (ImageView) itemView.findViewById(R.id.img);
        }
    }
}
