/*
 * Lists classes in a RecyclerView and opens a detail screen when one is tapped. The type given at
 * construction picks the mode. Type 0 appends 届 to each name and opens GradeDetailActivity; any
 * other value opens ClassDetailActivity, and type 1 also sets the principal_group image. Both
 * screens receive the whole list in a Bundle under "class" and the tapped index under "position".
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
import com.zalnovio.pboartist.activitys.ClassDetailActivity;
import com.zalnovio.pboartist.activitys.GradeDetailActivity;
import com.zalnovio.pboartist.bean.ClassBean;

import java.io.Serializable;
import java.util.List;

public class AudioClassAdapter extends RecyclerView.Adapter<AudioClassAdapter.VH> {
    private List<ClassBean> mDatas;
    private Context context;
    private  int type=0;
    public AudioClassAdapter(Context context, List<ClassBean> Datas,int type) {
        mDatas = Datas;
        this.context = context;
        this.type=type;
    }

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(
                R.layout.item_class, parent, false);
        return new VH(v);
    }

    @Override
    public void onBindViewHolder(VH holder, final int position) {
        // With type 0, a class_name of "Art" shows as "Art届". With any other type, the name shows
        // unchanged.
        holder.title.setText(mDatas.get(position).class_name + (type==0? "届":""));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(type==0){
                    Intent intent = new Intent(context, GradeDetailActivity.class);
                    Bundle bundle = new Bundle();
                    // The list is cast to Serializable, so the List passed to the constructor must
                    // be a serializable implementation such as ArrayList, or the cast throws when
                    // a row is tapped.
                    bundle.putSerializable("class", (Serializable) mDatas);
                    intent.putExtra("class", bundle);
                    // position is captured when the row is bound. Together with the full list, it
                    // tells the detail screen which class was tapped.
                    intent.putExtra("position", position);
                    context.startActivity(intent);
                }else {
                    Intent intent = new Intent(context, ClassDetailActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("class", (Serializable) mDatas);
                    intent.putExtra("class", bundle);
                    intent.putExtra("position", position);
                    context.startActivity(intent);
                }

            }
        });
        // type is fixed for the adapter's lifetime, so either every row gets principal_group or
        // every row keeps the image set by item_class.
        if(type==1){
            holder.imageView.setImageResource(R.drawable.principal_group);
        }

    }

    public static class VH extends RecyclerView.ViewHolder {
        public final TextView title;
        public final ImageView imageView;

        public VH(View convertView) {
            super(convertView);
            title = (TextView) convertView.findViewById(R.id.name);
            imageView = (ImageView) convertView.findViewById(R.id.img);
        }
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }
}
