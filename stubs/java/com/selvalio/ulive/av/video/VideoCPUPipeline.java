/*
 * Stand-in for the SDK's CPU video pipeline: the app's UVideoCPUFilter sees each NV21 frame
 * before it is encoded.
 */
package com.selvalio.ulive.av.video;

import com.selvalio.ulive.av.AVOptions;
import com.selvalio.ulive.av.VideoPipeline;
import com.selvalio.ulive.filter.UVideoCPUFilter;

public class VideoCPUPipeline extends VideoPipeline {

    private volatile UVideoCPUFilter filter;

    public VideoCPUPipeline(AVOptions options) {
        super(options);
    }

    public UVideoCPUFilter acquireFilter() {
        return filter;
    }

    public void setFilter(UVideoCPUFilter filter) {
        this.filter = filter;
    }

    public void releaseFilter() {
        filter = null;
    }

    @Override
    protected void filter(byte[] nv21, int width, int height) {
        UVideoCPUFilter f = filter;
        if (f != null) {
            f.onFrame(nv21, width, height);
        }
    }
}
