package com.zalnovio.pboartist.adapter;

import android.content.Context;

import com.zalnovio.pboartist.bean.Video;

import java.util.List;

/**
 * The video grid of the search, collection and video-list screens: FreeVideoListsAdapter's rows.
 */
public class NewVideoAdapter extends FreeVideoListsAdapter {

    public NewVideoAdapter(Context context) {
        super(context);
    }

    public NewVideoAdapter(Context context, List<Video> lists) {
        super(context, lists);
    }
}
