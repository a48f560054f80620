/*
 * Hosts LiveListFragment under a title bar and hands it the stored user token as the argument
 * "token". The fragment is placed into fl_live in onCreate, after the base class has set up the
 * layout. ll_back closes the screen.
 */
package com.zalnovio.pboartist.activitys;

import android.os.Bundle;
import android.support.annotation.Nullable;

import butterknife.OnClick;

import com.zalnovio.pboartist.BaseActivity;
import com.zalnovio.pboartist.R;
import com.zalnovio.pboartist.live.LiveListFragment;
import com.zalnovio.pboartist.utils.SPreference;

/**
 * 名师直播: the famous teachers' live hall, live.LiveListFragment (banner, notices, rooms) under a
 * title bar, given the user's token.
 */
public class YxLiveActivity extends BaseActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The layout id is set before super.onCreate so that fl_live exists when the transaction
        // below runs.
        contentViewId = R.layout.activity_yx_live;
        super.onCreate(savedInstanceState);
        Bundle args = new Bundle();
        // Reads "token" from the stored info map; if it is absent, null is put under "token".
        args.putString("token", SPreference.getStoreInfo(mContext).get("token"));
        LiveListFragment fragment = new LiveListFragment();
        fragment.setArguments(args);
        // replace, not add, so a fragment restored after recreation is swapped out for this new
        // one instead of stacking on top of it.
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_live, fragment).commit();
    }

    @OnClick(R.id.ll_back)
    public void onClick() {
        finish();
    }
}
