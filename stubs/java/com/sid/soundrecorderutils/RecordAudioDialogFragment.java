/*
 * Stand-in for soundrecorderutils' RecordAudioDialogFragment: a dialog that records from the
 * microphone with MediaRecorder (AAC in an .m4a file in the app's files). The first tap on the
 * button starts, the second stops; then the file's path and the length in ms are saved in the
 * SharedPreferences "sp_name_audio" as "audio_path" and "elpased", and the OnAudioOkListener gets
 * the path. Cancel stops, deletes the file and calls the OnAudioCancelListener.
 */
package com.sid.soundrecorderutils;

import android.content.Context;
import android.graphics.Color;
import android.media.MediaRecorder;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Chronometer;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.io.File;
import java.io.IOException;

public class RecordAudioDialogFragment extends DialogFragment {

    public interface OnAudioCancelListener {
        void onCancel();
    }

    public interface OnAudioOkListener {
        void onFinishRecordListener(String recordPath);
    }

    private OnAudioCancelListener onCancelListener;
    private OnAudioOkListener onAudioOkListener;
    private MediaRecorder recorder;
    private File file;
    private long startedAt;
    private Chronometer chronometer;
    private TextView hint;
    private Button record;

    public static RecordAudioDialogFragment newInstance() {
        return new RecordAudioDialogFragment();
    }

    public void setOnCancelListener(OnAudioCancelListener listener) {
        onCancelListener = listener;
    }

    public void setOnAudioOkListener(OnAudioOkListener listener) {
        onAudioOkListener = listener;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Context context = inflater.getContext();
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER_HORIZONTAL);
        root.setBackgroundColor(Color.WHITE);
        root.setPadding(pad, pad, pad, pad);
        chronometer = new Chronometer(context);
        chronometer.setTextSize(28);
        hint = new TextView(context);
        hint.setText("点击按钮开始录音");
        record = new Button(context);
        record.setText("开始录音");
        record.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (recorder == null) {
                    start();
                } else {
                    finish();
                }
            }
        });
        Button cancel = new Button(context);
        cancel.setText("取消");
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                stop();
                if (file != null) {
                    file.delete();
                }
                if (onCancelListener != null) {
                    onCancelListener.onCancel();
                }
            }
        });
        root.addView(chronometer);
        root.addView(hint);
        root.addView(record);
        root.addView(cancel);
        return root;
    }

    private void start() {
        Context context = requireContext();
        file = new File(context.getFilesDir(), "record_" + System.currentTimeMillis() + ".m4a");
        recorder = new MediaRecorder();
        recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
        recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
        recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
        recorder.setOutputFile(file.getAbsolutePath());
        try {
            recorder.prepare();
            recorder.start();
        } catch (IOException | RuntimeException e) {
            recorder.release();
            recorder = null;
            hint.setText("无法录音");
            return;
        }
        startedAt = SystemClock.elapsedRealtime();
        chronometer.setBase(startedAt);
        chronometer.start();
        hint.setText("正在录音，再次点击结束");
        record.setText("结束录音");
    }

    /** Stops a running recording; the length in ms, or -1 when nothing was recording. */
    private long stop() {
        if (recorder == null) {
            return -1;
        }
        long elapsed = SystemClock.elapsedRealtime() - startedAt;
        chronometer.stop();
        try {
            recorder.stop();
        } catch (RuntimeException e) {
            // stopped too soon after starting: no usable audio was written
            elapsed = -1;
        }
        recorder.release();
        recorder = null;
        return elapsed;
    }

    private void finish() {
        long elapsed = stop();
        if (elapsed < 0) {
            file.delete();
            hint.setText("录音时间太短");
            record.setText("开始录音");
            return;
        }
        requireContext().getSharedPreferences("sp_name_audio", Context.MODE_PRIVATE).edit()
                .putString("audio_path", file.getAbsolutePath())
                .putLong("elpased", elapsed)
                .commit();
        if (onAudioOkListener != null) {
            onAudioOkListener.onFinishRecordListener(file.getAbsolutePath());
        }
    }

    @Override
    public void onDestroyView() {
        stop();
        super.onDestroyView();
    }
}
