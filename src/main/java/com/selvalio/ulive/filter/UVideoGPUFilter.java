package com.selvalio.ulive.filter;

/** An app's GL filter on the camera texture before encoding, on the GPU path. */
public interface UVideoGPUFilter {

    /** @return the texture to encode */
    int onDrawFrame(int textureId, int width, int height);
}
