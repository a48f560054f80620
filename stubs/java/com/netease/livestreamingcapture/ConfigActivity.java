/*
 * Stand-in for the NetEase live-streaming demo's ConfigActivity, the push (anchor) screen the app
 * hands a room's push parameters to (a Bundle under the extra "zhibo": wy_cid, live_id, wy_name,
 * wy_pushurl, img, hx_group_id ...). There is no camera push here: the screen lists those
 * parameters, one "key: value" a line in key order, and its button ends it.
 */
package com.netease.livestreamingcapture;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ConfigActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle zhibo = getIntent().getBundleExtra("zhibo");
        StringBuilder text = new StringBuilder();
        if (zhibo != null) {
            List<String> keys = new ArrayList<>(zhibo.keySet());
            Collections.sort(keys);
            for (String key : keys) {
                text.append(key).append(": ").append(zhibo.get(key)).append('\n');
            }
        }
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        int pad = (int) (16 * getResources().getDisplayMetrics().density);
        root.setPadding(pad, pad, pad, pad);
        TextView params = new TextView(this);
        params.setText(text.toString().trim());
        root.addView(params);
        Button end = new Button(this);
        end.setText("结束直播");
        end.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        root.addView(end);
        setContentView(root);
    }
}
