/*
 * Shows the downloaded pictures of the folder named by the "path" extra by listing its files
 * directly, without a server call. Files are sorted by name, subfolders are skipped, and the
 * resulting paths feed the grid adapter. A tap hands the same list and the tapped position to the
 * picture viewer.
 */
package com.zalnovio.pboartist.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalnovio.pboartist.BaseActivity;
import com.zalnovio.pboartist.R;
import com.zalnovio.pboartist.adapter.ToPicResourceAdapter;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * The downloaded pictures of one folder (extra "path"), from the local files; a picture opens
 * in the viewer.
 */
public class HuanCunDetailActivity extends BaseActivity {
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.gv_pics)
    GridView gvPics;

    private final ArrayList<String> paths = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        contentViewId = R.layout.activity_huancun_detail;
        super.onCreate(savedInstanceState);
        // The extra is required: without "path", getStringExtra gives null and new File throws
        // NullPointerException.
        File folder = new File(getIntent().getStringExtra("path"));
        title.setText(folder.getName());
        // listFiles returns null when the path is not a readable directory. The grid then stays
        // empty.
        File[] files = folder.listFiles();
        if (files != null) {
            // File ordering compares path names as strings, so "10.jpg" sorts before "2.jpg".
            Arrays.sort(files);
            for (File file : files) {
                // Only plain files are kept, so grid position i is paths.get(i).
                if (file.isFile()) {
                    paths.add(file.getPath());
                }
            }
        }
        gvPics.setAdapter(new ToPicResourceAdapter(this, paths));
        gvPics.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(mContext, ShowPicActivity.class);
                // The same list backs the adapter, so the position indexes the tapped picture in
                // the viewer.
                intent.putStringArrayListExtra("urls", paths);
                intent.putExtra("position", position);
                intent.putExtra("editable", "N");
                startActivity(intent);
            }
        });
    }

    @OnClick(R.id.ll_back)
    public void onViewClicked() {
        finish();
    }
}
