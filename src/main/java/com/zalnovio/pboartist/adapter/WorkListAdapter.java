/*
 * Supplies list rows for WorkListBean items, each showing a title, an optional teacher name, a
 * fixed file icon and, depending on the hosting screen, a not-public label and a selection
 * checkbox. Which fields appear depends on the runtime class of the context passed in.
 * StudentPersonalWorkActivity shows cat_name as the title. TeachWorkActivity4 and
 * StudioWorkAndPicActivity2 get the public label and, when type is 1, the checkbox. The checkbox
 * writes straight into each item's is_check flag, so the host can read selections from the same
 * list it passed in.
 */
package com.zalnovio.pboartist.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalnovio.pboartist.R;
import com.zalnovio.pboartist.activitys.StudentPersonalWorkActivity;
import com.zalnovio.pboartist.activitys.StudioWorkAndPicActivity2;
import com.zalnovio.pboartist.activitys.TeachWorkActivity4;
import com.zalnovio.pboartist.bean.WorkListBean;
import com.tandong.sa.zUImageLoader.core.DisplayImageOptions;
import com.tandong.sa.zUImageLoader.core.ImageLoader;
import com.tandong.sa.zUImageLoader.core.ImageLoaderConfiguration;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WorkListAdapter extends BaseAdapter {
	Context context;
	List<WorkListBean> lists;
	private Map<Integer, Object> mMapView;
	private DisplayImageOptions options;
	private ImageLoader imageLoader = ImageLoader.getInstance();
	ViewHolder viewHolder;

	/**
	 * Display mode: 1 shows checkboxes in the two management screens, and any other value hides
	 * them.
	 */
	private int type = 0;

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
		// Redraws every visible row so the new mode takes effect at once.
		notifyDataSetChanged();
	}

	public WorkListAdapter(Context context, List<WorkListBean> lists) {
		this.context = context;
		// Held by reference; checkbox changes are written into these same item objects.
		this.lists = lists;
		mMapView = new HashMap<>();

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
	public View getView(final int position, View convertView, ViewGroup parent) {
		View contentView;
		// A hit reuses the stored view and takes its holder from the view's tag.
		if (mMapView.get(position) == null) {
			viewHolder = new ViewHolder();
			contentView = LayoutInflater.from(context).inflate(
					R.layout.item_class, null);
			viewHolder.ivImg = (ImageView) contentView.findViewById(R.id.img);
			viewHolder.title = (TextView) contentView.findViewById(R.id.name);
			viewHolder.name2 = (TextView) contentView.findViewById(R.id.name2);
			viewHolder.txt_pub = (TextView) contentView
					.findViewById(R.id.txt_pub);
			viewHolder.checkBox = (CheckBox) contentView
					.findViewById(R.id.cb_check);
		} else {
			contentView = (View) mMapView.get(position);
			viewHolder = (ViewHolder) contentView.getTag();
		}

		WorkListBean item = lists.get(position);

		// The title field depends on the host screen: cat_name for the student screen and name
		// everywhere else.
		if (context instanceof StudentPersonalWorkActivity) {
			viewHolder.title.setText(item.cat_name);
		} else {
			viewHolder.title.setText(item.name);
		}

		// A null teacher name hides the view with GONE so it takes no space, while an empty string
		// still leaves it visible.
		if (item.teacher_name != null) {
			viewHolder.name2.setVisibility(View.VISIBLE);
			viewHolder.name2.setText(item.teacher_name);
		} else {
			viewHolder.name2.setVisibility(View.GONE);
		}
		// Every row gets the same local drawable, and no image is fetched.
		viewHolder.ivImg.setImageResource(R.drawable.data_file);

		// Label shown only for items that are not public
		if ((context instanceof TeachWorkActivity4)
				|| (context instanceof StudioWorkAndPicActivity2)) {
			// is_public is compared as the string "1"; any other value, null included, shows the
			// not-public label.
			if ("1".equals(item.is_public)) {
				viewHolder.txt_pub.setVisibility(View.GONE);
			} else {
				viewHolder.txt_pub.setVisibility(View.VISIBLE);
			}
		}

		// In management mode (type 1) items can be checked for selection
		if ((context instanceof TeachWorkActivity4)
				|| (context instanceof StudioWorkAndPicActivity2)) {
			if (type == 1) {
				viewHolder.checkBox.setVisibility(View.VISIBLE);
				// The checked state is restored from the item's flag, so a redraw keeps earlier
				// selections.
				viewHolder.checkBox.setChecked(lists.get(position).is_check);
				// The listener captures this row's final position and copies each toggle into that
				// item's is_check.
				viewHolder.checkBox
						.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
							@Override
							public void onCheckedChanged(CompoundButton buttonView,
										boolean isChecked) {
								if (isChecked) {
									lists.get(position).is_check = true;
								} else {
									lists.get(position).is_check = false;
								}
							}
						});
			} else {
				viewHolder.checkBox.setVisibility(View.GONE);
			}
		}
		// In other host screens the label and checkbox keep the visibility set in the layout.
		return contentView;

	}

	class ViewHolder {
		ImageView ivImg;
		TextView title;
		TextView name2;
		TextView txt_pub;
		CheckBox checkBox;
	}
}
