/*
 * Stand-in for the SDK's microphone AAC encoder on the MEDIA_CODEC path. No AAC: a capture thread
 * waits on lock until recording is set, then reads 16-bit PCM from AudioRecord and hands it to
 * the stream muxer with its time since startTimestamp.
 */
package com.selvalio.live.internal.camera.filter.encode.audio;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;

import com.selvalio.live.internal.AVOptions;

public class MicrophoneEncoder implements Runnable {

    public final Object lock = new Object();
    public boolean recording;
    public long startTimestamp;
    public long lastTimestamp;

    private final AVOptions options;

    public MicrophoneEncoder(AVOptions options) {
        this.options = options;
        Thread thread = new Thread(this, "MicrophoneEncoder");
        thread.setDaemon(true);
        thread.start();
    }

    @Override
    public void run() {
        int channels = options.audioNumChannels == 1 ? AudioFormat.CHANNEL_IN_MONO : AudioFormat.CHANNEL_IN_STEREO;
        int size = AudioRecord.getMinBufferSize(options.audioSampleRate, channels, AudioFormat.ENCODING_PCM_16BIT);
        if (size <= 0) {
            return;
        }
        byte[] buffer = new byte[size];
        AudioRecord record = null;
        try {
            while (true) {
                synchronized (lock) {
                    while (!recording) {
                        if (record != null) {
                            record.stop();
                        }
                        lock.wait();
                    }
                }
                if (record == null) {
                    record = new AudioRecord(MediaRecorder.AudioSource.MIC, options.audioSampleRate, channels,
                            AudioFormat.ENCODING_PCM_16BIT, size * 2);
                }
                if (record.getRecordingState() != AudioRecord.RECORDSTATE_RECORDING) {
                    record.startRecording();
                }
                int read = record.read(buffer, 0, buffer.length);
                if (read > 0) {
                    long now = System.currentTimeMillis();
                    synchronized (lock) {
                        if (startTimestamp == 0L) {
                            startTimestamp = now;
                        }
                        lastTimestamp = now - startTimestamp;
                    }
                    // Raw 16-bit PCM goes to the muxer exactly as read, with no AAC encoding. It
                    // is stamped with the milliseconds since the first successful read after
                    // startTimestamp was left at zero.
                    options.getMuxer().writeAudio(buffer, read, lastTimestamp);
                }
            }
        } catch (InterruptedException | RuntimeException ignored) {
        } finally {
            if (record != null) {
                record.release();
            }
        }
    }
}
