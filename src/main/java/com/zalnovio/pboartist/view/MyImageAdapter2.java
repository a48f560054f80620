/*
 * Builds one ZoomImageView per URL when the pager asks for a page, loads the picture into it with
 * Glide, and hides the progress wheel once a load ends either way. Built pages are kept in a map
 * keyed by position, so get() can reach them and getItemPosition can recolour them in place. The
 * colour flag list is kept by reference, not copied, so changes the caller makes show after
 * notifyDataSetChanged().
 */
package com.zalnovio.pboartist.view;

import android.app.Activity;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.support.v4.view.PagerAdapter;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.zalnovio.pboartist.R;
import com.zalnovio.pboartist.bean.MessageEvent;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

/**
 * Pages of the picture viewer: one zoomable image per URL. A page whose entry in the colour
 * flags is 1 is drawn in grey; notifyDataSetChanged() applies flags changed since. A tap on a
 * picture posts MessageEvent("123213"), which shows or hides the viewer's tool bars.
 */
public class MyImageAdapter2 extends PagerAdapter {
    private Activity context;
    private List<String> imageUrls;
    private Activity activity;
    private List<Integer> colourFlags;
    /**
     * Holds only pages between instantiateItem and destroyItem, keyed by their position.
     */
    private SparseArray<ZoomImageView> pages = new SparseArray<>();

    public MyImageAdapter2(Activity context, List<String> imageUrls, Activity activity, List<Integer> colourFlags) {
        this.context = context;
        this.imageUrls = imageUrls;
        this.activity = activity;
        this.colourFlags = colourFlags;
    }

    /** The page at position, or null when it is not built (only pages near the current one are). */
    public ZoomImageView get(int position) {
        return pages.get(position);
    }

    @Override
    public int getCount() {
        // A null list counts as no pages.
        return imageUrls == null ? 0 : imageUrls.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The page view itself is the key object that instantiateItem returns.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ZoomImageView photoView = new ZoomImageView(context);
        photoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new MessageEvent("123213"));
            }
        });
        // The filter is set before loading starts, so whatever drawable arrives is already drawn
        // in the right colour.
        applyColour(photoView, position);
        // Both callbacks return false, so Glide still goes on to update the view as usual; they
        // only hide the wheel.
        Glide.with(context).load(imageUrls.get(position)).listener(new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                hideProgress();
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                hideProgress();
                return false;
            }
        }).into(photoView);
        container.addView(photoView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Registered so get() and getItemPosition can find it.
        pages.put(position, photoView);
        return photoView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
        // Dropped so get() returns null for a page the pager has let go.
        pages.remove(position);
    }

    /** Called for every page on notifyDataSetChanged(): the page is kept, its colour follows its flag. */
    @Override
    public int getItemPosition(Object object) {
        // SparseArray.indexOfValue compares by identity, so only a page object this adapter built
        // is found.
        int index = pages.indexOfValue((ZoomImageView) object);
        if (index < 0) {
            // An unknown page is removed by the pager and rebuilt through instantiateItem.
            return POSITION_NONE;
        }
        applyColour(pages.valueAt(index), pages.keyAt(index));
        return POSITION_UNCHANGED;
    }

    private void applyColour(ZoomImageView photoView, int position) {
        // A flag list shorter than the URL list, or no list at all, leaves a page in colour; only
        // the value 1 turns it grey.
        if (colourFlags != null && position < colourFlags.size() && colourFlags.get(position) == 1) {
            ColorMatrix grey = new ColorMatrix();
            // Saturation 0 maps each pixel to its grey value.
            grey.setSaturation(0);
            photoView.setColorFilter(new ColorMatrixColorFilter(grey));
        } else {
            photoView.clearColorFilter();
        }
    }

    private void hideProgress() {
        // Looked up on the activity each time, and skipped when the layout has no such view.
        View progress = activity.findViewById(R.id.progress_wheel);
        if (progress != null) {
            progress.setVisibility(View.GONE);
        }
    }
}
