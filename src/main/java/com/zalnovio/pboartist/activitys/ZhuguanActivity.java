package com.zalnovio.pboartist.activitys;

import android.content.Intent;

import com.zalnovio.pboartist.Constant;
import com.zalnovio.pboartist.bean.GradeDetailBean;
import com.zalnovio.pboartist.network.RequestApi;
import com.zalnovio.pboartist.network.ResponseCallBack;

/**
 * 教学主管: the studio's supervisors (Studio&getGovernor), edited in EditZhuguanActivity. Hosted
 * here, GradeDetailAdapter adds each supervisor's class link (ZhuguanClassListActivity).
 */
public class ZhuguanActivity extends AssistActivity {

    @Override
    protected String getTitleText() {
        return "教学主管";
    }

    @Override
    protected void load(ResponseCallBack<GradeDetailBean> callBack) {
        RequestApi.getZhuguanList(Constant.studioId, callBack);
    }

    @Override
    protected Intent editIntent() {
        return new Intent(this, EditZhuguanActivity.class);
    }
}
