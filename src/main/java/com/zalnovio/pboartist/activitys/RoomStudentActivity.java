package com.zalnovio.pboartist.activitys;

import android.content.Intent;

import com.zalnovio.pboartist.bean.SusheLouBean;
import com.zalnovio.pboartist.network.RequestApi;
import com.zalnovio.pboartist.network.ResponseCallBack;

/**
 * The rooms of one floor (extras id = floor, name = tower, name1 = floor) with their beds taken
 * out of all. A room opens its beds and students in ChaQinActivity, to look at only (type "1").
 */
public class RoomStudentActivity extends SusheLouActivity {

    @Override
    protected String title() {
        return getIntent().getStringExtra("name") + "/" + getIntent().getStringExtra("name1");
    }

    @Override
    protected void request(ResponseCallBack<SusheLouBean> callBack) {
        RequestApi.getRoom(getIntent().getStringExtra("id"), page + "", "60", callBack);
    }

    @Override
    protected void open(SusheLouBean.Item item, int viewId) {
        startActivity(new Intent(this, ChaQinActivity.class)
                .putExtra("id", item.id)
                .putExtra("is_bunk", item.is_bunk)
                .putExtra("num", item.bed_num)
                .putExtra("name1", getIntent().getStringExtra("name1"))
                .putExtra("name2", getIntent().getStringExtra("name"))
                .putExtra("name", item.room_name)
                .putExtra("type", "1"));
    }
}
