/*
 * Backs a list of Article entries; each row shows the title, the content rendered from HTML, and
 * an icon that the shared ImageLoader loads from Constant.baseUrl plus the article's img path. The
 * list is not passed to the constructor; addLists supplies it. The constructor initialises the
 * loader with default settings and options that use a pic_no_rec placeholder, memory and disk
 * caching and RGB_565 decoding.
 */
package com.zalnovio.pboartist.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalnovio.pboartist.Constant;
import com.zalnovio.pboartist.R;
import com.zalnovio.pboartist.bean.Article;
import com.tandong.sa.zUImageLoader.core.DisplayImageOptions;
import com.tandong.sa.zUImageLoader.core.ImageLoader;
import com.tandong.sa.zUImageLoader.core.ImageLoaderConfiguration;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MessageAdapter extends BaseAdapter {
	Context context;
	/**
	 * Null until addLists runs, so addLists must be called before the list view asks for getCount.
	 */
	List<Article> lists;
	ViewHolder viewHolder;
    Map<Integer, Object> mapview = new HashMap<Integer, Object>();
    private ImageLoader imageLoader = ImageLoader.getInstance();
    private DisplayImageOptions options;
    public MessageAdapter(Context context){
    	this.context=context;
    	imageLoader.init(ImageLoaderConfiguration.createDefault(context));
        options = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.pic_no_rec)    //加载图片时的图片
                .showImageOnFail(R.drawable.pic_no_rec)        //加载失败的图片
                .cacheInMemory(true)        //是否缓存都内存中
                .cacheOnDisk(true)            //是否缓存到sd卡上
                .bitmapConfig(Bitmap.Config.RGB_565)
                .build();
    }
    /**
     * Only replaces the reference; call notifyDataSetChanged afterwards to redraw.
     */
    public void addLists(List<Article> lists){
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
		View view=null;
		// A missing mapview entry leads to inflating item_message and looking up its three views.
		if(mapview.get(position)==null){
			viewHolder=new ViewHolder();
			LayoutInflater inflater=LayoutInflater.from(context);
			view=inflater.inflate(R.layout.item_message, null);
			viewHolder.tv_content= (TextView) view.findViewById(R.id.tv_content);
			viewHolder.tv_title= (TextView) view.findViewById(R.id.tv_title);
			viewHolder.iv_icon= (ImageView) view.findViewById(R.id.iv_icon);
		}else{
			view= (View) mapview.get(position);
			viewHolder= (ViewHolder) view.getTag();
		}
		Article article=lists.get(position);
		viewHolder.tv_title.setText(article.title);
		// Html.fromHtml turns tags in content into styled text, so markup shows formatted rather
		// than as raw tags.
		viewHolder.tv_content.setText(Html.fromHtml(article.content));
        imageLoader.displayImage(Constant.baseUrl + article.img, viewHolder.iv_icon, options);
		return view;
	}
	class ViewHolder{
		TextView tv_content,tv_title;
		ImageView iv_icon;
	}
}
