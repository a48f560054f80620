/*
 * Groups Aria's completed download tasks by the folder holding each file, giving one row per
 * existing folder in first-seen order. A row opens HuanCunDetailActivity with that folder's path.
 * folders and the adapter's names list are filled in the same step, so a row position indexes
 * both. The list is built once in onCreate and is not refreshed while the screen stays open.
 */
package com.zalnovio.pboartist.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.arialyy.aria.core.Aria;
import com.arialyy.aria.core.download.DownloadEntity;
import com.zalnovio.pboartist.BaseActivity;
import com.zalnovio.pboartist.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Completed downloads: the folders (one per resource) that hold Aria's completed tasks; a row
 * opens the folder's pictures.
 */
public class AlreadyDownActivity extends BaseActivity {
    @BindView(R.id.lv_down)
    ListView lvDown;
    @BindView(R.id.tv_empty)
    TextView tvEmpty;

    private final List<File> folders = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        contentViewId = R.layout.activity_already_down;
        super.onCreate(savedInstanceState);
        List<String> names = new ArrayList<>();
        List<DownloadEntity> tasks = Aria.download(this).getAllCompleteTask();
        // A null task list is treated the same as no completed downloads.
        if (tasks != null) {
            for (DownloadEntity task : tasks) {
                File folder = new File(task.getFilePath()).getParentFile();
                // File.equals compares paths, so several tasks in one folder give a single row; a
                // parent that is not an existing directory is left out.
                if (folder != null && folder.isDirectory() && !folders.contains(folder)) {
                    folders.add(folder);
                    names.add(folder.getName());
                }
            }
        }
        // The empty message shows exactly when no folder made it into the list.
        tvEmpty.setVisibility(folders.isEmpty() ? View.VISIBLE : View.GONE);
        lvDown.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
        lvDown.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                startActivity(new Intent(mContext, HuanCunDetailActivity.class)
                        .putExtra("path", folders.get(position).getPath()));
            }
        });
    }

    @OnClick(R.id.ll_back)
    public void onViewClicked() {
        finish();
    }
}
