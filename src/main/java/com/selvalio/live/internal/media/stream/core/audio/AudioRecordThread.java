package com.selvalio.live.internal.media.stream.core.audio;

import android.media.AudioRecord;

public final class AudioRecordThread extends Thread {
    private AudioRecord audioRecord = null;
    private RecordCallback callback;
    private int sampleRate = 44100;

    public interface RecordCallback {
        void onAudioData(byte[] data, int size);

        void onError(int code, String message);
    }

    public AudioRecordThread(RecordCallback recordCallback) {
        this.callback = recordCallback;
    }

    @Override // java.lang.Thread, java.lang.Runnable
    public final void run() {
        if (this.sampleRate == 8000 || this.sampleRate == 16000 || this.sampleRate == 22050 || this.sampleRate == 44100) {
            // Stereo, 16-bit PCM.
            int minBufferSize = AudioRecord.getMinBufferSize(this.sampleRate, 12, 2);
            if (minBufferSize < 0) {
                this.callback.onError(1007, "parameters are not supported by the hardware.");
                return;
            }
            this.audioRecord = new AudioRecord(1, this.sampleRate, 12, 2, minBufferSize << 2);
            if (this.audioRecord == null) {
                this.callback.onError(1008, "new AudioRecord failed.");
                return;
            }
            try {
                this.audioRecord.startRecording();
            } catch (IllegalStateException e) {
                this.audioRecord.release();
                this.audioRecord = null;
                this.callback.onError(1005, "startRecording failed.");
                return;
            }
            byte[] buffer = new byte[4096];
            try {
                while (!Thread.currentThread().isInterrupted()) {
                    int read = this.audioRecord.read(buffer, 0, buffer.length);
                    if (read > 0) {
                        this.callback.onAudioData(buffer, read);
                    }
                }
            } catch (Exception e) {
                this.callback.onError(1005, e.getMessage());
            }
            this.audioRecord.release();
            this.audioRecord = null;
        } else {
            this.callback.onError(1006, "sampleRate not support.");
        }
    }
}
