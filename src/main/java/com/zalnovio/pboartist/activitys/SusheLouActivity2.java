package com.zalnovio.pboartist.activitys;

import android.content.Intent;

import com.zalnovio.pboartist.R;
import com.zalnovio.pboartist.bean.SusheLouBean;

/**
 * 宿舍管理: the towers again, by name only. The name (and the first icon) opens the tower's floors
 * (LouCengActivity), the other two icons all its rooms by floor (LouCengRoomActivity2).
 */
public class SusheLouActivity2 extends SusheLouActivity {

    @Override
    protected String title() {
        return "宿舍管理";
    }

    @Override
    protected void open(SusheLouBean.Item item, int viewId) {
        Class<?> next = viewId == R.id.img_two || viewId == R.id.img_three ? LouCengRoomActivity2.class : LouCengActivity.class;
        startActivity(new Intent(this, next).putExtra("id", item.id).putExtra("name", item.name));
    }
}
