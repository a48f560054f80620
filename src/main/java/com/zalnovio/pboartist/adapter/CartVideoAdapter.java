/*
 * Fills a grid with video categories, each item_cart_gv cell showing video_cat_name and an image
 * loaded through the shared ImageLoader. The list comes from addLists. Image URLs join
 * Constant.baseUrl with each Cart's img, and images are displayed with options from ImgOptions.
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
import com.zalnovio.pboartist.bean.Cart;
import com.zalnovio.pboartist.utils.ImgOptions;
import com.tandong.sa.zUImageLoader.core.DisplayImageOptions;
import com.tandong.sa.zUImageLoader.core.ImageLoader;
import com.tandong.sa.zUImageLoader.core.ImageLoaderConfiguration;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CartVideoAdapter extends BaseAdapter {
    List<Cart> lists;

    Map<Integer,Object> mapview=new HashMap<>();
    ViewHolder viewHolder;
    /**
     * A single loader instance is shared across the app through getInstance; this adapter
     * initializes it in the constructor.
     */
    private ImageLoader imageLoader = ImageLoader.getInstance();
    Context context;
    private DisplayImageOptions options;
    public CartVideoAdapter(Context context) {
        this.context=context;
        // Initializes the loader singleton with a default configuration for this context before
        // getView makes any displayImage call.
        imageLoader.init(ImageLoaderConfiguration.createDefault(context));
        options = ImgOptions.getOptions();
    }

    /**
     * Must run before the adapter is attached, because getCount reads lists.size().
     */
    public void addLists(List<Cart> lists){
        this.lists=lists;
    }

    @Override
    public int getCount() {
        return lists.size();
    }

    @Override
    public Object getItem(int i) {
        return lists.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {

        // When no row is stored for i, a new item_cart_gv cell and its holder are built.
        if(mapview.get(i)==null){
            viewHolder=new ViewHolder();
            view= LayoutInflater.from(context).inflate(R.layout.item_cart_gv,null);
            viewHolder.tv_cart=view.findViewById(R.id.tv_cart);
            viewHolder.iv_cart=view.findViewById(R.id.iv_cart);
        }else {
            view=(View) mapview.get(i);
            viewHolder= (ViewHolder) view.getTag();
        }

        Cart cart=lists.get(i);
        viewHolder.tv_cart.setText(cart.video_cat_name);
        // The URL is plain concatenation, so a base B and an img of p/x.png load Bp/x.png into
        // iv_cart. This happens on every getView call for that position.
        imageLoader.displayImage(Constant.baseUrl+cart.img,viewHolder.iv_cart, options);

        return view;
    }

    class ViewHolder{
        TextView tv_cart;
        ImageView iv_cart;
    }
}
