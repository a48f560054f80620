/*
 * Stand-in for the SDK's GPU video pipeline (the camera texture through the app's GL filter).
 * Robolectric has no GL, so the filter is kept but frames are encoded as the camera gives them.
 */
package com.selvalio.ulive.av.video;

import com.selvalio.ulive.av.AVOptions;
import com.selvalio.ulive.av.VideoPipeline;
import com.selvalio.ulive.filter.UVideoGPUFilter;

public class VideoGPUPipeline extends VideoPipeline {

    private volatile UVideoGPUFilter filter;

    public VideoGPUPipeline(AVOptions options) {
        super(options);
    }

    public UVideoGPUFilter acquireFilter() {
        return filter;
    }

    public void setFilter(UVideoGPUFilter filter) {
        this.filter = filter;
    }

    public void releaseFilter() {
        filter = null;
    }

    @Override
    protected void filter(byte[] nv21, int width, int height) {
    }
}
