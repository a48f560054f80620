/*
 * Binds a list of StudioBean entries to AdapterView rows, each showing a user name and an avatar
 * image. The caller supplies the data through addLists. The list view then calls getCount, getItem
 * and getView. Each row inflates item_qunzu, sets the name text and passes the avatar URL
 * (Constant.baseUrl plus the bean's avatar path) to the shared ImageLoader singleton.
 */
package com.zalnovio.pboartist.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalnovio.pboartist.Constant;
import com.zalnovio.pboartist.R;
import com.zalnovio.pboartist.bean.StudioBean;
import com.zalnovio.pboartist.utils.ImgOptions;
import com.tandong.sa.zUImageLoader.core.DisplayImageOptions;
import com.tandong.sa.zUImageLoader.core.ImageLoader;
import com.tandong.sa.zUImageLoader.core.ImageLoaderConfiguration;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StudioQZAdapter extends BaseAdapter{
	Map<Integer, Object> mapview = new HashMap<Integer, Object>();
	ViewHolder viewHolder;
	Context context;
	List<StudioBean> lists;
	private ImageLoader imageLoader = ImageLoader.getInstance();
	private DisplayImageOptions options;
	
	public StudioQZAdapter(Context context)
	{
		this.context=context;
		// Initialises the process-wide ImageLoader singleton with the default configuration for
		// this context, so displayImage in getView has a configured loader to run on.
		imageLoader.init(ImageLoaderConfiguration.createDefault(context));  
		options = ImgOptions.getOptions();
	}
	/**
	 * Replaces the held list reference rather than appending to it. getCount dereferences lists,
	 * so this must run before the adapter is queried.
	 */
	public void addLists(List<StudioBean> lists){
		this.lists=lists;
	}
	@Override
	public int getCount() {
		return lists.size();
	}

	@Override
	public Object getItem(int position) {
		return lists.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		View view;
		if (mapview.get(position) == null) {		
			viewHolder = new ViewHolder(); 
			view = LayoutInflater.from(context).inflate(R.layout.item_qunzu,
					null);
			viewHolder.iv_icon=(ImageView)view.findViewById(R.id.iv_icon);
			viewHolder.tv_name=(TextView)view.findViewById(R.id.tv_name);
			
		} else {
			view = (View) mapview.get(position);
			viewHolder = (ViewHolder) view.getTag();
			
		}
		final StudioBean bean=lists.get(position);
		viewHolder.tv_name.setText(bean.username);
        imageLoader.displayImage(Constant.baseUrl+bean.avatar, viewHolder.iv_icon, options);
		return view;
	}
	
	class ViewHolder
	{
		ImageView iv_icon;
		TextView tv_name;
	}
	

}
