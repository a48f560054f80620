/*
 * Supplies list rows built from a list of Video items: each row inflates item_main_vip_video,
 * shows the video name, and loads the image at Constant.baseUrl plus the item's img path through
 * Glide with rounded corners. addLists must run before the list asks for a count or a row, because
 * getCount and getView read the stored list directly. The constructor also initializes the shared
 * ImageLoader singleton and builds display options that use a placeholder while loading and on
 * failure.
 */
package com.zalnovio.pboartist.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.request.RequestOptions;
import com.zalnovio.pboartist.Constant;
import com.zalnovio.pboartist.R;
import com.zalnovio.pboartist.bean.Video;
import com.zalnovio.pboartist.utils.CornersTransform;
import com.tandong.sa.zUImageLoader.core.DisplayImageOptions;
import com.tandong.sa.zUImageLoader.core.ImageLoader;
import com.tandong.sa.zUImageLoader.core.ImageLoaderConfiguration;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class VIPAdapter extends BaseAdapter {
	/**
	 * Position-keyed lookup checked in getView; a hit reuses the stored view and reads its holder
	 * from the view's tag.
	 */
	Map<Integer, Object> mapview = new HashMap<Integer, Object>();
	Context context;
	/**
	 * Holder for the row being built; it is reassigned on every getView call rather than kept per
	 * row.
	 */
	ViewHolder viewHolder;
	List<Video> lists;
	private DisplayImageOptions options;
	private ImageLoader imageLoader = ImageLoader.getInstance();

	public VIPAdapter(Context context) {
		this.context = context;
		// Initializes the process-wide ImageLoader singleton with defaults derived from this
		// context.
		imageLoader.init(ImageLoaderConfiguration.createDefault(context));
		options = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.pic_no_rec)
				// 设置图片在下载期间显示的图片
				.showImageOnFail(R.drawable.pic_no_rec)
				// 设置图片加载/解码过程中错误时候显示的图片
				.cacheInMemory(true)// 设置下载的图片是否缓存在内存中
				.cacheOnDisk(true)// 设置下载的图片是否缓存在SD卡中
				.bitmapConfig(Bitmap.Config.RGB_565)
				.build();
	}

	/**
	 * Stores the caller's list by reference and does not notify the list widget, so the caller
	 * triggers any redraw.
	 */
	public void addLists(List<Video> lists) {
		this.lists = lists;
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
		// The id is the position itself, so ids shift when items move.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View contentView;
		if (mapview.get(position) == null) {
			viewHolder = new ViewHolder();
			// Inflated with a null parent, so the layout's root layout params are not resolved
			// against the list.
			contentView = LayoutInflater.from(context).inflate(
					R.layout.item_main_vip_video, null);
			viewHolder.tv_name = (TextView) contentView
					.findViewById(R.id.tv_name);
			viewHolder.iv_icon = (ImageView) contentView
					.findViewById(R.id.iv_icon);
		}else {
			contentView = (View) mapview.get(position);
			viewHolder = (ViewHolder) contentView.getTag();
		}
		Video data = lists.get(position);
		viewHolder.tv_name.setText(data.video_name);

		// Wraps a single CornersTransform with radius 50 so Glide rounds the corners of the
		// decoded bitmap.
		MultiTransformation multi = new MultiTransformation<Bitmap>(
				new CornersTransform(context, 50.0F));
		// The URL is a plain concatenation of baseUrl and img, and no separator is inserted here.
		Glide.with(context).load(Constant.baseUrl + data.img)
				.apply(RequestOptions.bitmapTransform(multi))
				.into(viewHolder.iv_icon);
		return contentView;
	}

	class ViewHolder {
		ImageView iv_icon;
		TextView tv_name;
	}
}
