/*
 * Shows GradeDetailBean members as rows with an avatar, a nickname, an optional VIP end date and
 * an optional class entry link. The constructor fixes the row mode through type and builds image
 * options with a logo placeholder. getView recycles rows through convertView and a tagged holder.
 * The class entry appears only when the hosting Context is a ZhuguanActivity, and tapping it opens
 * that member's class list.
 */
package com.zalnovio.pboartist.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalnovio.pboartist.Constant;
import com.zalnovio.pboartist.R;
import com.zalnovio.pboartist.activitys.ZhuguanActivity;
import com.zalnovio.pboartist.activitys.ZhuguanClassListActivity;
import com.zalnovio.pboartist.bean.GradeDetailBean;
import com.tandong.sa.zUImageLoader.core.DisplayImageOptions;
import com.tandong.sa.zUImageLoader.core.ImageLoader;

import java.util.List;

public class GradeDetailAdapter extends BaseAdapter {
	private ImageLoader imageLoader = ImageLoader.getInstance();
	private DisplayImageOptions options;
	private List<GradeDetailBean> list;
	private LayoutInflater inflater;
	private Context context;
	/**
	 * Row mode: 1 shows the VIP expiry line, and any other value hides it.
	 */
	private int type = 0;

	public GradeDetailAdapter(Context context, List<GradeDetailBean> list,int type) {
		this.context = context;
		this.list = list;
		this.type = type;
		this.inflater = LayoutInflater.from(context);
		// The logo shows while loading and after a failure. Images are cached in memory and on
		// disk, and RGB_565 stores two bytes per pixel, half of ARGB_8888.
		options = new DisplayImageOptions.Builder()
		.showImageOnLoading(R.drawable.logo)
		.showImageOnFail(R.drawable.logo).cacheInMemory(true)
		.cacheOnDisk(true).bitmapConfig(Bitmap.Config.RGB_565).build();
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

	class MyViewHodler {
		public ImageView headImg;// 头像
		public TextView name,endTime,clsdd;// 名称   VIP结束时间   班级入口
	}

	@SuppressLint("SetTextI18n") @Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		MyViewHodler hodler = null;
		// The holder is created and tagged only for freshly inflated rows; recycled rows get it
		// back from the tag.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_member, null);
			hodler = new MyViewHodler();
			hodler.headImg = convertView
					.findViewById(R.id.iv_group_mem_avatar);
			hodler.name = convertView.findViewById(R.id.tv_group_mem_name);
			hodler.endTime = convertView.findViewById(R.id.tv_group_mem_time);
			hodler.clsdd = convertView.findViewById(R.id.txt_cls);
			convertView.setTag(hodler);
		} else {
			hodler = (MyViewHodler) convertView.getTag();
		}
		final GradeDetailBean bean = list.get(position);
		// The avatar path is taken as relative to Constant.baseUrl.
		imageLoader.displayImage(Constant.baseUrl + bean.avatar, hodler.headImg,
				options);
		hodler.name.setText(bean.nickname);
		// Both branches set visibility explicitly, so a row never relies on the layout default.
		if (type == 1){
			hodler.endTime.setVisibility(View.VISIBLE);
			hodler.endTime.setText("VIP结束时间: "+ bean.study_expiration_time);
		}else {
			hodler.endTime.setVisibility(View.GONE);
		}
		if (context instanceof ZhuguanActivity){
			hodler.clsdd.setVisibility(View.VISIBLE);
			// A new listener is attached on every bind. A recycled row therefore opens the class
			// list of the member it now shows, passing bean.uid as the "id" extra.
			hodler.clsdd.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					context.startActivity(new Intent(context, ZhuguanClassListActivity.class).putExtra("id",bean.uid));
				}
			});
		}else{
			hodler.clsdd.setVisibility(View.GONE);
		}
		return convertView;
	}
}
