/*
 * Records stereo 16-bit PCM from the microphone on its own thread and passes each chunk it reads
 * to a RecordCallback until the thread is interrupted. run checks the sample rate, sizes and
 * starts an AudioRecord, loops on read, and releases the recorder when the loop ends. A setup
 * failure is reported through onError with a UEasyStreaming.State code, after which run returns.
 */
package com.selvalio.live.internal.media.stream.core.audio;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;

import com.selvalio.live.UEasyStreaming;

public final class AudioRecordThread extends Thread {
    private AudioRecord audioRecord = null;
    private RecordCallback callback;
    /**
     * Private and not reassigned in this class, so the supported-rate check in run always sees
     * 44100.
     */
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
            int minBufferSize = AudioRecord.getMinBufferSize(this.sampleRate, AudioFormat.CHANNEL_IN_STEREO, AudioFormat.ENCODING_PCM_16BIT);
            if (minBufferSize < 0) {
                this.callback.onError(UEasyStreaming.State.AUDIO_RECORD_ERROR_GET_MIN_BUFFER_SIZE_NOT_SUPPORT, "parameters are not supported by the hardware.");
                return;
            }
            // The recorder's buffer is four times the minimum; for example, 3584 bytes becomes
            // 14336.
            this.audioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC, this.sampleRate, AudioFormat.CHANNEL_IN_STEREO, AudioFormat.ENCODING_PCM_16BIT, minBufferSize << 2);
            if (this.audioRecord == null) {
                this.callback.onError(UEasyStreaming.State.AUDIO_RECORD_ERROR_CREATE_FAILED, "new AudioRecord failed.");
                return;
            }
            try {
                this.audioRecord.startRecording();
            } catch (IllegalStateException e) {
                this.audioRecord.release();
                this.audioRecord = null;
                this.callback.onError(UEasyStreaming.State.AUDIO_RECORD_ERROR_UNKNOWN, "startRecording failed.");
                return;
            }
            // A stereo 16-bit frame takes 4 bytes, so each full read of 4096 bytes holds 1024
            // frames, about 23 ms at 44100 Hz.
            byte[] buffer = new byte[4096];
            try {
                while (!Thread.currentThread().isInterrupted()) {
                    int read = this.audioRecord.read(buffer, 0, buffer.length);
                    if (read > 0) {
                        // The same array is reused on every read, so the callback must use or copy
                        // the first size bytes before it returns.
                        this.callback.onAudioData(buffer, read);
                    }
                }
            } catch (Exception e) {
                this.callback.onError(UEasyStreaming.State.AUDIO_RECORD_ERROR_UNKNOWN, e.getMessage());
            }
            this.audioRecord.release();
            this.audioRecord = null;
        } else {
            this.callback.onError(UEasyStreaming.State.AUDIO_RECORD_ERROR_SAMPLERATE_NOT_SUPPORT, "sampleRate not support.");
        }
    }
}
