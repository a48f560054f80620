package com.zalnovio.pboartist.activitys;

import android.content.Intent;

import com.zalnovio.pboartist.bean.SusheLouBean;
import com.zalnovio.pboartist.network.RequestApi;
import com.zalnovio.pboartist.network.ResponseCallBack;

/**
 * The floors of one tower (extras id, name), by name. A floor opens its rooms with their
 * students (RoomStudentActivity).
 */
public class LouCengActivity extends SusheLouActivity {

    @Override
    protected String title() {
        return getIntent().getStringExtra("name");
    }

    @Override
    protected void request(ResponseCallBack<SusheLouBean> callBack) {
        RequestApi.getFloor(getIntent().getStringExtra("id"), page + "", "20", callBack);
    }

    @Override
    protected void open(SusheLouBean.Item item, int viewId) {
        startActivity(new Intent(this, RoomStudentActivity.class)
                .putExtra("id", item.id)
                .putExtra("name", getIntent().getStringExtra("name"))
                .putExtra("name1", item.name));
    }
}
