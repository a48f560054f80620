/*
 * Drives a RecyclerView of teachers, binding each Teacher's nickname, signature and avatar into an
 * item_gv_teacher row. Rows report taps to an optional OnItemClickLitener. The list can be
 * replaced, extended or shortened from outside, and only removal notifies the RecyclerView.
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

public class TeachersAdapter extends  RecyclerView.Adapter<TeachersAdapter.MyViewHolder>
{
    private Context context;
    private List<Teacher> lists;

    private ImageLoader imageLoader= ImageLoader.getInstance();
    private DisplayImageOptions options;
    /**
     * This constructor leaves lists null, so setData must supply a list before getItemCount or
     * addDate runs.
     */
    public TeachersAdapter(Context context) {
        this.context = context;

        imageLoader.init(ImageLoaderConfiguration.createDefault(context));//初始化（配置）
        // Display options come from ImgOptions instead of being built locally.
        options = ImgOptions.getOptions();
    }

    public TeachersAdapter(Context context, List<Teacher> lists) {
        this.context = context;
        this.lists=lists;

        imageLoader.init(ImageLoaderConfiguration.createDefault(context));//初始化（配置）
        options = ImgOptions.getOptions();
    }

    /**
     * Swaps the list reference without notifying the RecyclerView; callers need to call a notify
     * method themselves.
     */
    public void  setData( List<Teacher> lists){
        this.lists =lists ;
    }

    class MyViewHolder extends RecyclerView.ViewHolder{
        ImageView iv_icon;
        TextView tv_name,tv_intro;

        public MyViewHolder(View view){
            super(view);
            iv_icon=(ImageView)view.findViewById(R.id.iv_icon);
            tv_name=(TextView)view.findViewById(R.id.tv_name);
            tv_intro=(TextView)view.findViewById(R.id.tv_intro);
        }


    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(context)
                .inflate(R.layout.item_gv_teacher,parent,false);
        return new MyViewHolder(view);
    }

    //加载更多
    public void addDate(List<Teacher> list) {
        // Appends in place to the list the adapter holds, which is the caller's own list when one
        // was passed in; no change notification is sent.
        lists.addAll(list);
    }

    public void removeData(int position, Teacher item) {
        lists.remove(position);
        // notifyItemRemoved after the removal keeps the RecyclerView's positions for later rows in
        // step with the list.
        notifyItemRemoved(position);
    }

    public interface OnItemClickLitener
    {
        void onItemClick(View view, int position);
    }

    private OnItemClickLitener mOnItemClickLitener;

    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener)
    {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder,final int position) {
        holder.tv_name.setText(lists.get(position).nickname);
        holder.tv_intro.setText(lists.get(position).signature);
        // avatar is appended to Constant.baseUrl, so it is expected to be a relative path.
        imageLoader.displayImage(Constant.baseUrl+lists.get(position).avatar,holder.iv_icon,options);

        // The click listener is attached only if a listener was set before this bind; rows bound
        // earlier get none.
        if(mOnItemClickLitener!=null){
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at click time from getLayoutPosition rather than the
                    // bound position, so it reflects removals made after binding.
                    int pos=holder.getLayoutPosition();
                    mOnItemClickLitener.onItemClick(holder.itemView,pos);
                }
            });
        }

    }

    @Override
    public int getItemCount() {
        return lists.size();
    }
}
