/*
 * Lists GradeDetailBean entries by nickname in a plain BaseAdapter and edits the caller's list in
 * place. Every row except the last shows a delete icon, and tapping it removes that entry and
 * redraws the list. The last row hides the icon, and tapping its name calls AddListener.add so the
 * owner can append an entry. Row views are reused through convertView, with a MyHodel holder
 * stored in the view's tag.
 */
package com.zalnovio.pboartist.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalnovio.pboartist.R;
import com.zalnovio.pboartist.bean.GradeDetailBean;

import java.util.List;

public class EditAssistAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private Context context;
    private List<GradeDetailBean> list;
    private AddListener addListener;
    /**
     * The list reference is kept, not copied, so deletions here are visible to the caller and the
     * caller's changes show after notifyDataSetChanged.
     */
    public EditAssistAdapter(List<GradeDetailBean> list,Context context,AddListener addListener){
        this.context = context;
        this.list = list;
        this.addListener = addListener;
        inflater = LayoutInflater.from(context);
    }
    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        MyHodel hodel;
        // A fresh view is inflated only when there is none to recycle. A recycled view gets its
        // holder back from the tag set below.
        if(convertView==null){
            convertView = inflater.inflate(R.layout.item_stu,null);
            hodel = new MyHodel();
            hodel.name =  (TextView)convertView.findViewById(R.id.txt_name);
            hodel.del = (ImageView) convertView.findViewById(R.id.img_del);
            convertView.setTag(hodel);
        }else{
            hodel = (MyHodel) convertView.getTag();
        }
        GradeDetailBean bean = list.get(position);
        hodel.name.setText(bean.nickname);
        // The position is captured when the row is bound. After remove, notifyDataSetChanged
        // rebinds every row, so each listener gets the new positions.
        hodel.del.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                    list.remove(position);
                    notifyDataSetChanged();
            }
        });
        // With three entries, only position 2 acts as the add row. The final entry therefore can
        // never be deleted through this adapter.
        if(position == list.size()-1){
            hodel.del.setVisibility(View.GONE);
            hodel.name.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(addListener!=null){
                        addListener.add();
                    }
                }
            });
        }else{
            hodel.del.setVisibility(View.VISIBLE);
            // This empty listener replaces an add listener left on a recycled view that was last
            // bound as the final row.
            hodel.name.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
        }
        return convertView;
    }
    class MyHodel{
        public TextView name;
        public ImageView del;
    }
    /**
     * The owner supplies this callback; a null listener makes taps on the last row do nothing.
     */
    public interface AddListener{
        public void add();
    }
}
