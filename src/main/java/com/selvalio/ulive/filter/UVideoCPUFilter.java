package com.selvalio.ulive.filter;

/** An app's filter on the camera frames (NV21) before encoding, on the CPU path. */
public interface UVideoCPUFilter {

    void onFrame(byte[] nv21, int width, int height);
}
