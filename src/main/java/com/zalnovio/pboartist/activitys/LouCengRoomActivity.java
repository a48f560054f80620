/*
 * Loads the floors of one tower from the server and shows one pager tab per floor. onCreate sets
 * the header from the "name" extra and starts the floor request. When a successful response
 * arrives, the floors are appended to a list and the pager is built on the UI thread. That step
 * creates one fragment per floor with its arguments and titles each tab from the same list, so the
 * floor list and the fragment list stay index-aligned.
 */
package com.zalnovio.pboartist.activitys;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalnovio.pboartist.BaseActivity;
import com.zalnovio.pboartist.Fragment.LouCengRoomFragment;
import com.zalnovio.pboartist.R;
import com.zalnovio.pboartist.adapter.MyOderViewPagerAdapter;
import com.zalnovio.pboartist.bean.SusheLouBean;
import com.zalnovio.pboartist.network.BaseResponseBean;
import com.zalnovio.pboartist.network.RequestApi;
import com.zalnovio.pboartist.network.ResponseCallBack;
import com.zalnovio.pboartist.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * The rooms of one tower (extras id, name), one tab per floor. Each tab is a LouCengRoomFragment
 * given the floor's id, the tower's name ("name"), the floor's name ("name1") and the "type"
 * extra; a room there opens ChaQinActivity to check it (or only look, with a type).
 */
public class LouCengRoomActivity extends BaseActivity {
    /**
     * Bound by the generated binding, so it is usable only after the views are bound.
     */
    @BindView(R.id.txt_name)
    TextView txtName;
    @BindView(R.id.viewpager)
    ViewPager viewPager;

    /**
     * Filled once by the floor response; getPageTitle reads it by position, so it has to line up
     * with fragments.
     */
    private List<SusheLouBean.Item> floors = new ArrayList<>();
    private List<Fragment> fragments = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // contentViewId is set before super.onCreate, and txtName is used only after it. Moving
        // either across that call breaks the screen if the base onCreate uses contentViewId to
        // build and bind the layout.
        setStatusBar(getResources().getColor(R.color.colorCenter2));
        contentViewId = R.layout.activity_louceng_room;
        super.onCreate(savedInstanceState);
        txtName.setText(getIntent().getStringExtra("name"));
        // The request is asynchronous, so the pager is empty until the response arrives.
        getFloors();
    }

    /** The type handed to the rooms; null lets ChaQinActivity take the check. */
    protected String type() {
        return getIntent().getStringExtra("type");
    }

    private void getFloors() {
        // Asks for page "1" with a size of "100" in one request. A tower with more than 100 floors
        // gets tabs only for the first 100.
        RequestApi.getFloor(getIntent().getStringExtra("id"), "1", "100", new ResponseCallBack<SusheLouBean>(this) {
            @Override
            public void onObjectResponse(BaseResponseBean<SusheLouBean> bean) {
                super.onObjectResponse(bean);
                // Only code 0 with a non-null list fills the pager. Any other response leaves the
                // screen without tabs and without the empty-floor toast.
                if (bean.code == 0 && bean.data.list != null) {
                    floors.addAll(bean.data.list);
                    // The pager is built on the UI thread because the callback's thread is not
                    // given here and initPager touches views.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            initPager();
                        }
                    });
                }
            }
        });
    }

    private void initPager() {
        // An empty list shows a toast and returns before any adapter is set, so the pager stays
        // blank.
        if (floors.size() == 0) {
            ToastUtil.showToast("此楼暂未新建楼层");
            return;
        }
        // Example: three floors give three fragments, each with that floor's id and name, the
        // tower's name and the type, at indexes 0 to 2 matching floors.
        for (int i = 0; i < floors.size(); i++) {
            LouCengRoomFragment fragment = new LouCengRoomFragment();
            Bundle bundle = new Bundle();
            bundle.putString("id", floors.get(i).id);
            bundle.putString("name", getIntent().getStringExtra("name"));
            bundle.putString("name1", floors.get(i).name);
            // type() returns the "type" extra and may be null; subclasses can override it to
            // change what every room fragment receives.
            bundle.putString("type", type());
            fragment.setArguments(bundle);
            fragments.add(fragment);
        }
        // Titles come from floors by position, which relies on fragments being built in the same
        // order as floors.
        viewPager.setAdapter(new MyOderViewPagerAdapter(getSupportFragmentManager(), fragments) {
            @Override
            public CharSequence getPageTitle(int position) {
                return floors.get(position).name;
            }
        });
    }

    @OnClick(R.id.ll_back)
    public void onViewClicked() {
        finish();
    }
}
