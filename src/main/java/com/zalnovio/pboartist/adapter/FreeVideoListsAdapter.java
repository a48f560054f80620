/*
 * Binds a list of Video records to list rows built from item_freevideo_list. The constructors set
 * up the shared ImageLoader singleton and the display options. getView fills the text fields and
 * picks the cover image URL from the type of the hosting Context and the image path, routing
 * through a stored proxy when one is set. The list must be supplied through the two-argument
 * constructor or addLists before the adapter is first counted, because getCount reads it directly.
 */
package com.zalnovio.pboartist.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.zalnovio.pboartist.Constant;
import com.zalnovio.pboartist.R;
import com.zalnovio.pboartist.activitys.FocusActivity;
import com.zalnovio.pboartist.activitys.FreeVideoActivity;
import com.zalnovio.pboartist.activitys.FreeVideoDetailActivity;
import com.zalnovio.pboartist.activitys.SearchWmmActivity;
import com.zalnovio.pboartist.activitys.TeacherFocusActivity;
import com.zalnovio.pboartist.activitys.VideoDetailActivity;
import com.zalnovio.pboartist.activitys.VipListVideoActivity;
import com.zalnovio.pboartist.bean.Video;
import com.zalnovio.pboartist.utils.ImgOptions;
import com.tandong.sa.zUImageLoader.core.DisplayImageOptions;
import com.tandong.sa.zUImageLoader.core.ImageLoader;
import com.tandong.sa.zUImageLoader.core.ImageLoaderConfiguration;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FreeVideoListsAdapter extends BaseAdapter {
	Context context;
	/**
	 * Cache of row views keyed by position. getView reuses an entry when one is present; otherwise
	 * it inflates a fresh row and ignores convertView.
	 */
	Map<Integer, Object> mapview = new HashMap<Integer, Object>();
	/**
	 * Holds the row currently being bound. It is a field rather than a local, so each getView call
	 * overwrites it.
	 */
	ViewHolder viewHolder;
	List<Video>lists;
	/**
	 * Process-wide loader instance, which each constructor initialises again with a default
	 * configuration built from the given context.
	 */
	private ImageLoader imageLoader = ImageLoader.getInstance();
	private DisplayImageOptions options;
	public FreeVideoListsAdapter(Context context) {
		this.context = context;
		imageLoader.init(ImageLoaderConfiguration.createDefault(context));
		options = ImgOptions.getOptions();
	}
	public FreeVideoListsAdapter(Context context, List<Video> lists) {
		this.context = context;
		this.lists = lists;
		imageLoader.init(ImageLoaderConfiguration.createDefault(context));
		options = ImgOptions.getOptions();
	}

	/**
	 * Swaps in a new backing list by reference without notifying the view; the caller must call
	 * notifyDataSetChanged for the change to show.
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
		// Ids are plain positions, so they do not stay with an item when the list changes.
		return position;
	}

	class ViewHolder {
		TextView tv_title, tv_author, tv_date, tv_likeNum, tv_lookNum, publicTxt;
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
		// Cover URLs on these four screens are taken as relative to Constant.baseUrl.
		if ((context instanceof FocusActivity)||(context instanceof VipListVideoActivity)||
				(context instanceof VideoDetailActivity)||(context instanceof FreeVideoDetailActivity)){
			imageLoader.displayImage(Constant.baseUrl + video.img, viewHolder.iv_video,
					options);
	    }else {
	    	// The same base is used on the search and free-video screens, and on any screen when
	    	// the path contains "Video". Every other path is resolved against the stored
	    	// pic_web_url.
	    	if ((context instanceof SearchWmmActivity)||(context instanceof FreeVideoActivity)||video.img.contains("Video")){
				imageLoader.displayImage(Constant.baseUrl + video.img, viewHolder.iv_video,
						options);
	    	}else {
				String vurlNo = "";
				if ("".equals(SPUtils.getInstance().getString("proxy_ip", ""))) {
					vurlNo = SPUtils.getInstance().getString("pic_web_url");
				}else{
					vurlNo = "http://"+SPUtils.getInstance().getString("proxy_ip", "")+"/proxy2/"+SPUtils.getInstance().getString("pic_web_url").replace("https://","").replace("http://","");
				}
				imageLoader.displayImage(vurlNo + video.img, viewHolder.iv_video,
						options);
			}
	    }
		// Avatars containing "http" are used as absolute URLs, and the null check keeps contains
		// from throwing. Any other value, null included, gets the base URL prefix.
		if (video.avatar!=null && video.avatar.contains("http")) {
			imageLoader.displayImage(video.avatar, viewHolder.iv_teacherIcon,
					options);
		} else {
			imageLoader.displayImage(Constant.baseUrl + video.avatar, viewHolder.iv_teacherIcon,
					options);
		}
		// The public badge is changed only while the static SHOWPUB flag is 1; otherwise it keeps
		// the visibility the layout gave it.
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
