/*
 * Lists students by nickname with a delete icon on each row, and treats the list's last element as
 * an add entry. getView recycles rows through the MyHodel tag and attaches fresh click handlers on
 * every bind. A delete removes the element from the caller's list and rebinds all rows, while a
 * tap on the add entry goes to the AddListener given by the caller.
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
import com.zalnovio.pboartist.bean.ClassStudentBean;

import java.util.List;

public class ClassStudentAdapter extends BaseAdapter {

	private Context context;

	private List<ClassStudentBean> list;

	private LayoutInflater inflater;

	/**
	 * May be null; the add entry then ignores taps.
	 */
	private AddListener addListener;


	public ClassStudentAdapter(List<ClassStudentBean> list, Context context,AddListener addListener) {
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
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_stu, null);
			hodel = new MyHodel();
			hodel.name = (TextView) convertView.findViewById(R.id.txt_name);
			hodel.del = (ImageView)convertView.findViewById(R.id.img_del);
			convertView.setTag(hodel);
		} else {
			hodel = (MyHodel) convertView.getTag();
		}
		final ClassStudentBean bean = list.get(position);

		hodel.name.setText(bean.student_nickname);

		// position is captured when the row is bound, and notifyDataSetChanged rebinds every row
		// so each listener gets the shifted positions after a removal.
		hodel.del.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				list.remove(position);
				notifyDataSetChanged();
			}
		});

		// 最后一项为添加入口
		if(position == list.size() - 1){
			// The add entry has no delete icon, so it cannot be removed this way.
			hodel.del.setVisibility(View.GONE);
			hodel.name.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if(addListener != null){
						addListener.add();
					}
				}
			});
		}else{
			// The icon is shown again and the name click replaced with a no-op because a recycled
			// view may come from the add entry, which hid the icon and set the add handler.
			hodel.del.setVisibility(View.VISIBLE);
			hodel.name.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {

				}
			});
		}

		return convertView;
	}

	public interface AddListener{

		void add();

	}

	class MyHodel {

		TextView name;
		ImageView del;

	}

}
