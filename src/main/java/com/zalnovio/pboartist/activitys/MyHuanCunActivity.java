/*
 * Lists unfinished Aria downloads with their progress and a per-state action, and refreshes the
 * list from Aria every second while the screen is open. onCreate starts a background thread that
 * renames files ending in "temp" under the external pbimg folder, and under its direct subfolders,
 * to .png. onDestroy stops the polling and starts another thread that renames .jpg, .png and .jpeg
 * files in the same places to .temp. The field list is shared by the adapter, the polling runnable
 * and the delete action, and it is always changed in place.
 */
package com.zalnovio.pboartist.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.OnClick;

import com.arialyy.aria.core.Aria;
import com.arialyy.aria.core.download.DownloadEntity;
import com.arialyy.aria.core.inf.IEntity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalnovio.pboartist.BaseActivity;
import com.zalnovio.pboartist.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class MyHuanCunActivity extends BaseActivity {

    /**
     * Handler on the main thread that runs the polling runnable. onDestroy removes the runnable,
     * so polling ends with the activity.
     */
    Handler handler = new Handler();
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    DownloadAdapter adapter;

    Runnable runnable;

    /**
     * Snapshot of Aria's not-complete tasks. DownloadAdapter uses it as its data, and the poll
     * refills it every second.
     */
    List<DownloadEntity> list = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        contentViewId = R.layout.activity_huancun;
        super.onCreate(savedInstanceState);

        // When Aria returns null, the list starts empty and the adapter shows its empty view.
        if (Aria.download(this).getAllNotCompleteTask() != null)
            list.addAll(Aria.download(this).getAllNotCompleteTask());

        adapter = new DownloadAdapter(R.layout.item_download, list);

        findViewById(R.id.txt_one).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MyHuanCunActivity.this, AlreadyDownActivity.class));
            }
        });


        // Rename hidden ".temp" images back to ".png"
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Only the top folder and its direct subfolders are scanned; deeper folders are
                // left untouched.
                String path = Environment.getExternalStorageDirectory() + "/pbimg/";
                File file = new File(path);
                // If the folder is missing or its listing is null, the thread ends without
                // renaming anything.
                if (file.exists()) {
                    File[] files = file.listFiles();
                    if (files == null) {
                        return;
                    }
                    for (int i = 0; i < files.length; i++) {
                        if (files[i].isDirectory()) {//判断是否文件夹
                            List<String> pathNames = new ArrayList<>();
                            File[] files2 = files[i].listFiles();
                            if (files2 == null) {
                                continue;
                            }
                            for (int j = 0; j < files2.length; j++) {
                                if (!files2[j].isDirectory()) {

                                    if (files2[j].getPath().endsWith("temp")) {
                                        String oldPath = files2[j].getPath();
                                        // Example: /pbimg/a/b.temp becomes /pbimg/a/b.png. The new
                                        // extension is always .png, whatever the file had before
                                        // it was hidden.
                                        String newPath = oldPath.substring(0, oldPath.lastIndexOf(".")) + ".png";
                                        File newFile = new File(newPath);
                                        // The boolean result of renameTo is not checked, so a
                                        // rename that fails leaves that file as it was and the
                                        // loop goes on.
                                        files2[j].renameTo(newFile);
                                    }

                                }
                            }

                        } else {
                            if (files[i].getPath().endsWith("temp")) {
                                String oldPath = files[i].getPath();
                                String newPath = oldPath.substring(0, oldPath.lastIndexOf(".")) + ".png";
                                File newFile = new File(newPath);
                                files[i].renameTo(newFile);
                            }
                        }
                    }

                }
            }

        }).start();

        // Polls Aria once per second: it refills list in place, redraws the rows and posts itself
        // again, so it keeps running until onDestroy removes it.
        runnable = new Runnable() {
            @Override
            public void run() {

                // When Aria returns null, the previous rows are kept and only redrawn.
                if (Aria.download(this).getAllNotCompleteTask() != null) {
                    list.clear();
                    list.addAll(Aria.download(this).getAllNotCompleteTask());
                }

                adapter.notifyDataSetChanged();

                handler.postDelayed(this, 1000);
            }
        };

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        View view = LayoutInflater.from(this).inflate(R.layout.item_empty, null);
        // The adapter shows this view while list is empty.
        adapter.setEmptyView(view);
        recyclerView.setAdapter(adapter);
        // The first poll runs one second after creation; until then the rows come from the
        // snapshot taken above.
        handler.postDelayed(runnable, 1000);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing the pending post stops the self-reposting runnable from touching the adapter
        // after the activity is gone.
        handler.removeCallbacks(runnable);

        // Hide images again by renaming them to ".temp"
        new Thread(new Runnable() {
            @Override
            public void run() {
                String path = Environment.getExternalStorageDirectory() + "/pbimg/";
                File file = new File(path);
                if (file.exists()) {
                    File[] files = file.listFiles();
                    if (files == null) {
                        return;
                    }
                    for (int i = 0; i < files.length; i++) {
                        if (files[i].isDirectory()) {//判断是否文件夹
                            List<String> pathNames = new ArrayList<>();
                            File[] files2 = files[i].listFiles();
                            if (files2 == null) {
                                continue;
                            }
                            for (int j = 0; j < files2.length; j++) {
                                if (!files2[j].isDirectory()) {
                                    // Example: /pbimg/x.jpeg becomes /pbimg/x.temp. Only the text
                                    // after the last dot is replaced, so onCreate can later
                                    // restore the base name.
                                    if (files2[j].getPath().endsWith("jpg") ||
                                            files2[j].getPath().endsWith("png")||files2[j].getPath().endsWith("jpeg")) {
                                        String oldPath = files2[j].getPath();
                                        String newPath = oldPath.substring(0, oldPath.lastIndexOf(".")) + ".temp";
                                        File newFile = new File(newPath);
                                        files2[j].renameTo(newFile);
                                    }
                                }
                            }

                        } else {
                            if (files[i].getPath().endsWith("jpg") ||
                                    files[i].getPath().endsWith("png")||files[i].getPath().endsWith("jpeg")) {
                                String oldPath = files[i].getPath();
                                String newPath = oldPath.substring(0, oldPath.lastIndexOf(".")) + ".temp";
                                File newFile = new File(newPath);
                                files[i].renameTo(newFile);
                            }
                        }
                    }

                }
            }

        }).start();
    }

    @OnClick(R.id.ll_back)
    public void onViewClicked() {
        finish();
    }

    /**
     * Row adapter for DownloadEntity. Each row shows the file name, a progress bar set from
     * getPercent, and a status label whose click action depends on the entity's state.
     */
    class DownloadAdapter extends BaseQuickAdapter<DownloadEntity, BaseViewHolder> {
        public DownloadAdapter(int layoutResId, @Nullable List<DownloadEntity> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(final BaseViewHolder helper, final DownloadEntity item) {

            helper.setText(R.id.txt_one, item.getFileName() + "");

            ProgressBar progressBar = helper.getView(R.id.progress);
            progressBar.setProgress(item.getPercent());
            // Percent 100 is checked before any state, so a finished entity gets the finished
            // label whatever its state. Its empty listener also replaces a resume or cancel
            // listener left on a recycled row view.
            if (item.getPercent() == 100) {
                helper.setText(R.id.txt_two, "已完成");
                helper.getView(R.id.txt_two).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                });
            } else if (item.getState() == IEntity.STATE_RUNNING) {
                helper.setText(R.id.txt_two, "下载中");
                helper.getView(R.id.txt_two).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                });
            } else if (item.getState() == IEntity.STATE_FAIL) {
                helper.setText(R.id.txt_two, "重试");
                helper.getView(R.id.txt_two).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // States FAIL, WAIT and STOP all resume the task by id. Only the label differs.
                        Aria.download(this).load(item.getId()).resume();
                    }
                });
            } else if (item.getState() == IEntity.STATE_WAIT) {
                helper.setText(R.id.txt_two, "等待中");
                helper.getView(R.id.txt_two).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Aria.download(this).load(item.getId()).resume();
                    }
                });
            } else if (item.getState() == IEntity.STATE_STOP) {
                helper.setText(R.id.txt_two, "已停止");
                helper.getView(R.id.txt_two).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Aria.download(this).load(item.getId()).resume();
                    }
                });
            } else if (item.getState() == IEntity.STATE_OTHER || item.getState() == IEntity.STATE_CANCEL || item.getState() == IEntity.STATE_PRE || item.getState() == IEntity.STATE_POST_PRE) {
                // The OTHER, CANCEL, PRE and POST_PRE states share the delete label and action.
                helper.setText(R.id.txt_two, "删除任务");
                helper.getView(R.id.txt_two).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Cancels the task in Aria, then removes the row at the holder's current
                        // position from mData, which is the list passed to the constructor. The
                        // next poll refills list from Aria anyway.
                        Aria.download(this).load(item.getId()).cancel();
                        mData.remove(helper.getAdapterPosition());

                        notifyDataSetChanged();
                    }
                });
            }
        }

    }
}
