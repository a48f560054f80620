/*
 * Binds Video records into the same item_freevideo_list layout as the other free video adapter,
 * but hides the ll_tt container and the teacher avatar. Cover images always load from
 * Constant.baseUrl plus the stored path, whatever screen hosts the list. The list must be set
 * through the constructor or addLists before getCount runs. The public badge follows the static
 * SHOWPUB flag.
 */
package com.zalnovio.pboartist.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalnovio.pboartist.Constant;
import com.zalnovio.pboartist.R;
import com.zalnovio.pboartist.activitys.TeacherFocusActivity;
import com.zalnovio.pboartist.bean.Video;
import com.zalnovio.pboartist.utils.ImgOptions;
import com.tandong.sa.zUImageLoader.core.DisplayImageOptions;
import com.tandong.sa.zUImageLoader.core.ImageLoader;
import com.tandong.sa.zUImageLoader.core.ImageLoaderConfiguration;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FreeVideoListsAdapter2 extends BaseAdapter {
	Context context;
	/**
	 * Position-keyed row cache checked before inflating. When it has no entry for a position, a
	 * new row is inflated and convertView is not used.
	 */
	Map<Integer, Object> mapview = new HashMap<Integer, Object>();
	ViewHolder viewHolder;
	List<Video>lists;
	/**
	 * Shared loader singleton, initialised again by each constructor with a default configuration.
	 */
	private ImageLoader imageLoader = ImageLoader.getInstance();
	private DisplayImageOptions options;
	public FreeVideoListsAdapter2(Context context) {
		this.context = context;
		imageLoader.init(ImageLoaderConfiguration.createDefault(context));
		options = ImgOptions.getOptions();
	}
	public FreeVideoListsAdapter2(Context context, List<Video> lists) {
		this.context = context;
		this.lists = lists;
		imageLoader.init(ImageLoaderConfiguration.createDefault(context));
		options = ImgOptions.getOptions();
	}

	/**
	 * Replaces only the backing list reference; call notifyDataSetChanged afterwards.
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
		// Positions double as ids, so an id does not follow its item when the list changes.
		return position;
	}

	class ViewHolder {
		TextView tv_title, tv_author, tv_date, tv_likeNum, tv_lookNum, publicTxt;
		RelativeLayout lltt;
		ImageView iv_teacherIcon, iv_video;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		View view = null;
		if (mapview.get(position) == null) {
			viewHolder = new ViewHolder();
			view = LayoutInflater.from(context).inflate(R.layout.item_freevideo_list, null);
			viewHolder.tv_title = (TextView) view.findViewById(R.id.tv_title);
			viewHolder.tv_author = (TextView) view.findViewById(R.id.tv_author);
			viewHolder.tv_date = (TextView) view.findViewById(R.id.tv_date);
			viewHolder.tv_likeNum = (TextView) view.findViewById(R.id.tv_likeNum);
			viewHolder.tv_lookNum = (TextView) view.findViewById(R.id.tv_lookNum);
			viewHolder.publicTxt = (TextView) view.findViewById(R.id.tx_pb);
			viewHolder.iv_video = (ImageView) view.findViewById(R.id.iv_video);
			viewHolder.iv_teacherIcon = (ImageView) view.findViewById(R.id.iv_teacherIcon);
			viewHolder.lltt = (RelativeLayout) view.findViewById(R.id.ll_tt);
			// The ll_tt container is hidden once, when the row is created, so a row taken from the
			// cache stays hidden.
			viewHolder.lltt.setVisibility(View.GONE);
		} else {
			view = (View) mapview.get(position);
			viewHolder = (ViewHolder) view.getTag();
		}

		Video video = lists.get(position);
		viewHolder.tv_title.setText(video.video_name);
		viewHolder.tv_author.setText("作者:" + video.author);
		viewHolder.tv_date.setText(video.pubtime);
		viewHolder.tv_likeNum.setText(video.collect_num);
		viewHolder.tv_lookNum.setText(video.clicknum);
		// The image path is always treated as relative to Constant.baseUrl here, with no proxy and
		// no per-screen choice.
		imageLoader.displayImage(Constant.baseUrl + video.img, viewHolder.iv_video,
					options);
		// The avatar view is hidden on every bind instead of being loaded, so no teacher icon
		// shows in this list.
		viewHolder.iv_teacherIcon.setVisibility(View.GONE);
		// Badge visibility changes only while SHOWPUB is 1; with any other value the layout
		// default stands.
		if (TeacherFocusActivity.SHOWPUB==1) {
			if ("Y".equals(video.is_public)){
				viewHolder.publicTxt.setVisibility(View.VISIBLE);
			}else {
				viewHolder.publicTxt.setVisibility(View.GONE);
			}
		}
		return view;
	}
}
