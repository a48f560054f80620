package com.selvalio.ulive.filter;

/** An app's filter on the microphone's 16-bit PCM before encoding. */
public interface UAudioCPUFilter {

    void onPcm(byte[] pcm, int size);
}
