/*
 * Stand-in for the SDK's microphone capture and AAC encoder: a thread reads 16-bit PCM frames
 * of options.audioFrameBytes from AudioRecord, lets the app's UAudioCPUFilter see them and hands
 * them on as audio packets (drop level 0). No AAC: the PCM is sent as it is.
 */
package com.selvalio.ulive.av;

import android.media.AudioRecord;

import com.selvalio.ulive.filter.UAudioCPUFilter;
import com.selvalio.ulive.packets.rtmp.PacketCallback;
import com.selvalio.ulive.packets.rtmp.RtmpPacket;

final class AudioPublisher {

    /** Holds the app's audio filter. */
    static final class FilterCore {
        private volatile UAudioCPUFilter filter;

        UAudioCPUFilter acquireFilter() {
            return filter;
        }
    }

    final AVOptions options;
    final FilterCore filterCore = new FilterCore();
    private Thread thread;

    AudioPublisher(AVOptions options) {
        this.options = options;
    }

    boolean prepare() {
        return AudioRecord.getMinBufferSize(options.audioSampleRate, options.audioChannelConfig,
                options.audioFormat) > 0;
    }

    void setFilter(UAudioCPUFilter filter) {
        filterCore.filter = filter;
    }

    void releaseFilter() {
        filterCore.filter = null;
    }

    synchronized boolean startStreaming(final PacketCallback sink) {
        if (thread != null) {
            return true;
        }
        final int minSize = AudioRecord.getMinBufferSize(options.audioSampleRate, options.audioChannelConfig,
                options.audioFormat);
        if (minSize <= 0) {
            return false;
        }
        thread = new Thread(new Runnable() {
            @Override
            public void run() {
                capture(sink, Math.max(minSize, options.audioRecordBufferSize));
            }
        }, "AudioPublisher");
        thread.start();
        return true;
    }

    synchronized void stopStreaming() {
        if (thread != null) {
            thread.interrupt();
            thread = null;
        }
    }

    void release() {
        stopStreaming();
    }

    private void capture(PacketCallback sink, int bufferSize) {
        AudioRecord record = new AudioRecord(options.audioRecordSource, options.audioRecordSampleRate,
                options.audioChannelConfig, options.audioFormat, bufferSize);
        try {
            record.startRecording();
            long start = System.currentTimeMillis();
            long bytesPerSecond = (long) options.audioSampleRate * options.audioChannels * 2;
            long sent = 0;
            while (!Thread.currentThread().isInterrupted()) {
                byte[] frame = new byte[options.audioFrameBytes];
                int read = record.read(frame, 0, frame.length);
                if (read <= 0) {
                    break;
                }
                UAudioCPUFilter filter = filterCore.filter;
                if (filter != null) {
                    filter.onPcm(frame, read);
                }
                sink.onPacket(new RtmpPacket(RtmpPacket.AUDIO, frame, sent * 1000 / bytesPerSecond), 0);
                sent += read;
                // keep to the microphone's real rate when the recorder gives data faster
                long due = start + sent * 1000 / bytesPerSecond;
                long wait = due - System.currentTimeMillis();
                if (wait > 0) {
                    Thread.sleep(wait);
                }
            }
        } catch (InterruptedException ignored) {
        } finally {
            record.release();
        }
    }
}
