/*
 * Backs a grid menu from two parallel arrays: menuText holds the labels and menuRes the icon
 * sources that Glide loads. Each position pairs the entries at the same index.
 */
package com.zalnovio.pboartist.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.zalnovio.pboartist.R;

import java.util.HashMap;
import java.util.Map;

public class MainMenuAdapter extends BaseAdapter {
	Context context;
	/**
	 * getCount follows menuText, so menuRes must be at least as long, or the Glide line throws for
	 * the extra positions.
	 */
	String[] menuText,menuRes;
	ViewHolder viewHolder;
	Map<Integer,Object> mapview=new HashMap<Integer,Object>();
	public MainMenuAdapter(Context context,String[] menuText,String[] menuRes){
		this.context=context;
		this.menuText=menuText;
		this.menuRes=menuRes;
	}
	@Override
	public int getCount() {
		return menuText.length;
	}

	@Override
	public Object getItem(int position) {
		// Returns the label string, not a view or an icon.
		return menuText[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view=null;
		if(mapview.get(position)==null){
			viewHolder=new ViewHolder();
			LayoutInflater inflater=LayoutInflater.from(context);
			view=inflater.inflate(R.layout.item_main_gv_menu, null);
			viewHolder.tv_text= (TextView) view.findViewById(R.id.tv_text);
			viewHolder.iv_icon=(ImageView)view.findViewById(R.id.iv_icon);
		}else{
			view= (View) mapview.get(position);
			viewHolder= (ViewHolder) view.getTag();
		}
		viewHolder.tv_text.setText(menuText[position]);
		// menuRes entries go to Glide as plain strings, with no base URL added.
		Glide.with(context).load(menuRes[position]).into(viewHolder.iv_icon);

		return view;
	}
	class ViewHolder{
		TextView tv_text;
		ImageView iv_icon;
	}
}
