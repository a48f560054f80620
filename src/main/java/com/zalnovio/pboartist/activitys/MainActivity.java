/*
 * Runs the home tab screen. onCreate marks the home tab, hides the collections tab for parents and
 * sets up a two-page pager. It then starts two independent requests: one stores the picture host
 * and proxy in SPUtils, and the other fills the module grid. The `modules` list is shared between
 * getMenu, which replaces it on every response, and the grid's click listener, which indexes it by
 * position. Module taps go through openModule by the server's id string, and school modules are
 * gated by loggedIn and then inSchool. Bottom-bar taps replace this screen with another tab
 * screen, and back must be pressed twice within two seconds to leave.
 */
package com.zalnovio.pboartist.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.SPUtils;
import com.zalnovio.pboartist.BaseActivity;
import com.zalnovio.pboartist.Constant;
import com.zalnovio.pboartist.Fragment.HotFragment;
import com.zalnovio.pboartist.Fragment.PicResourceFragment;
import com.zalnovio.pboartist.R;
import com.zalnovio.pboartist.adapter.MainMenuAdapter;
import com.zalnovio.pboartist.adapter.MyOderViewPagerAdapter;
import com.zalnovio.pboartist.bean.SetBean;
import com.zalnovio.pboartist.network.RequestApi;
import com.zalnovio.pboartist.network.ResponseCallBack;
import com.zalnovio.pboartist.utils.SPreference;
import com.zalnovio.pboartist.utils.ToastUtil;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * The home tab and the launcher: the module menu that the server sets up (Diy&set), each module
 * opening its screen, the hot picture-text mixes and the learning resources of all categories
 * below it, and the bottom tab bar shared with the other tab screens.
 */
public class MainActivity extends BaseActivity {

    @BindView(R.id.gv_menu)
    GridView gvMenu;
    @BindView(R.id.iv_main)
    ImageView ivMain;
    @BindView(R.id.tv_main)
    TextView tvMain;
    @BindView(R.id.ll_discover)
    LinearLayout llDiscover;
    @BindView(R.id.vp_home)
    ViewPager vpHome;
    @BindView(R.id.tv_hot)
    TextView tvHot;
    @BindView(R.id.tv_resource)
    TextView tvResource;

    /**
     * Request code for the student picker opened by module 20; onActivityResult matches on it to
     * open the picked student's attendance record.
     */
    private static final int PICK_STUDENT = 1;

    /**
     * Filled only by getMenu's response, so it is empty and the grid has no adapter until the menu
     * arrives. Index i here is the same item as index i in the names and icons arrays given to
     * MainMenuAdapter.
     */
    private final List<SetBean.Item> modules = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The bound fields such as ivMain are used right after super.onCreate, so the layout id
        // has to be set before that call.
        contentViewId = R.layout.activity_main;
        super.onCreate(savedInstanceState);
        ivMain.setImageResource(R.drawable.icon_tab_home_selected);
        tvMain.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
        // parents have no collections tab
        llDiscover.setVisibility("1".equals(SPUtils.getInstance().getString("jiazhang", "0")) ? View.GONE : View.VISIBLE);
        gvMenu.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position comes from the grid, whose adapter was built from this same list in
                // the same order, so it maps straight back to the tapped module.
                openModule(modules.get(position));
            }
        });
        // Page 0 is the hot list and page 1 the resources; showPage, the tab colours and the
        // tv_hot/tv_resource clicks all rely on this order.
        List<Fragment> pages = new ArrayList<>();
        pages.add(new HotFragment());
        pages.add(new PicResourceFragment());
        vpHome.setAdapter(new MyOderViewPagerAdapter(getSupportFragmentManager(), pages));
        // Swipes also go through showPage, so the two tab labels follow the pager whether the user
        // swipes or taps.
        vpHome.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showPage(position);
            }
        });
        // The hot tab is coloured by hand here, because the page listener only fires on a change.
        showPage(0);
        // The two requests run side by side, and neither waits for the other.
        getConfig();
        getMenu();
    }

    /** The tab of the page shown is marked in the app's colour. */
    private void showPage(int position) {
        vpHome.setCurrentItem(position);
        // Only positions 0 and 1 exist; any other value would grey both labels.
        tvHot.setTextColor(getResources().getColor(position == 0 ? R.color.colorPrimaryDark : R.color.colorGray));
        tvResource.setTextColor(getResources().getColor(position == 1 ? R.color.colorPrimaryDark : R.color.colorGray));
    }

    /**
     * The picture host and proxy that the lists put before their image paths come with the
     * server's app settings (Article&version).
     */
    private void getConfig() {
        // A plain OkHttp call outside RequestApi. Its callback runs on an OkHttp background
        // thread, and it only writes to SPUtils and touches no views.
        Request request = new Request.Builder().url(Constant.baseUrl + "/app.php?c=Article&a=version").build();
        new OkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                e.printStackTrace();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    // A body that is not JSON, or has no data object, throws JSONException before
                    // either put, which is only logged, so the values stored earlier stay as they
                    // were.
                    JSONObject data = new JSONObject(response.body().string()).getJSONObject("data");
                    // Falls back to Constant.baseUrl when the server leaves out pic_web_url;
                    // proxy_ip is stored with optString's default when it is missing.
                    SPUtils.getInstance().put("pic_web_url", data.optString("pic_web_url", Constant.baseUrl));
                    SPUtils.getInstance().put("proxy_ip", data.optString("proxy_ip"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Loads the server's module list through RequestApi.set and rebuilds the grid. It clears and
     * refills modules, then builds parallel name and icon arrays from it, so grid position i
     * always refers to modules.get(i). A null moduleList gives an empty grid.
     */
    private void getMenu() {
        RequestApi.set(new ResponseCallBack<SetBean>(mContext) {
            @Override
            public void onObjectEntityResponse(SetBean setBean) {
                modules.clear();
                if (setBean.moduleList != null) {
                    modules.addAll(setBean.moduleList);
                }
                String[] names = new String[modules.size()];
                String[] icons = new String[modules.size()];
                for (int i = 0; i < modules.size(); i++) {
                    names[i] = modules.get(i).name;
                    // Icon paths come relative and are prefixed with the base URL; for example, an
                    // icon "/upload/a.png" becomes Constant.baseUrl + "/upload/a.png".
                    icons[i] = Constant.baseUrl + modules.get(i).icon;
                }
                gvMenu.setAdapter(new MainMenuAdapter(mContext, names, icons));
            }
        });
    }

    /**
     * A module opens its screen by its id; 更多服务 hands its sub-items to ThirdServiceActivity.
     */
    private void openModule(SetBean.Item item) {
        // Ids arrive as strings; an id with no case here, such as "7" or "11", does nothing when
        // tapped.
        switch (item.id) {
            case "1":
                startActivity(new Intent(mContext, FreeVideoActivity.class));
                break;
            case "2":
                startActivity(new Intent(mContext, VipListVideoActivity.class));
                break;
            case "3":
                startActivity(new Intent(mContext, NewVideoActivity.class).putExtra("cat_id", item.video_cat_id));
                break;
            case "4":
                startActivity(new Intent(mContext, NewJxActivity.class));
                break;
            case "5":
                startActivity(new Intent(mContext, NewPtActivity.class));
                break;
            case "6":
                // The sub-items are wrapped in an ArrayList so they go through putExtra's
                // Serializable overload.
                startActivity(new Intent(mContext, ThirdServiceActivity.class).putExtra("items", new ArrayList<>(item.sub)));
                break;
            case "8":
                // A parent (bound to the school at login) sees the school's own 名师: TeachersActivity's
                // studio mode, which any extra turns on and which reads the studio_id that login keeps.
                Intent teachers = new Intent(mContext, TeachersActivity.class);
                if ("1".equals(SPUtils.getInstance().getString("jiazhang", "0"))) {
                    teachers.putExtra("studio_id", SPUtils.getInstance().getString("studio_id"));
                }
                startActivity(teachers);
                break;
            case "9":
                startActivity(new Intent(mContext, SearchWmmActivity.class));
                break;
            case "10":
                startActivity(new Intent(mContext, MyWalletActivity.class));
                break;
            case "12":
                startActivity(new Intent(mContext, MyAttentionActivity.class));
                break;
            case "13":
                startActivity(new Intent(mContext, WenHuaKeKindActivity.class)
                        .putExtra("cat_id", item.video_cat_id).putExtra("name", item.name));
                break;
            case "14":
                // the old discover page (sign-in, tasks, round game) with its own tab bar
                startActivity(new Intent(mContext, DiscoverActivity.class));
                break;
            case "15":
                // the school home without the tab bar: a login and a school, as the 学校 tab
                if (loggedIn() && inSchool(SPUtils.getInstance().getString("studioId"))) {
                    startActivity(new Intent(mContext, TeacherManagerActivity.class));
                }
                break;
            case "16":
                if (loggedIn() && inSchool(Constant.studioId)) {
                    startActivity(new Intent(mContext, ClassListActivity2.class).putExtra("type", "7"));
                }
                break;
            case "17":
                // the user's classes, each opening the user's attendance calendar
                if (loggedIn() && inSchool(Constant.studioId)) {
                    startActivity(new Intent(mContext, MyClassActivity.class).putExtra("uid", SPUtils.getInstance().getString("uid")));
                }
                break;
            case "18":
                if (loggedIn() && inSchool(Constant.studioId)) {
                    startActivity(new Intent(mContext, TeachWorkActivity2.class).putExtra("edit", "1"));
                }
                break;
            case "19":
                // an in-app room of the school, handed to the push screen once created
                if (loggedIn() && inSchool(Constant.studioId)) {
                    startActivity(new Intent(mContext, CreateLiveRoomActivity.class));
                }
                break;
            case "20":
                // a student picked from the school's students opens that student's attendance calendar
                if (loggedIn() && inSchool(Constant.studioId)) {
                    // The pick comes back in onActivityResult under PICK_STUDENT.
                    startActivityForResult(new Intent(mContext, StudentListActivity2.class), PICK_STUDENT);
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK from the picker opens the record; backing out of the picker gives another
        // result code and nothing opens.
        if (requestCode == PICK_STUDENT && resultCode == RESULT_OK) {
            startActivity(new Intent(mContext, DianMingRecordActivity2.class).putExtra("stu_id", data.getStringExtra("stu_id")));
        }
    }

    /**
     * Returns true when a token is stored. Otherwise it shows a login toast and opens
     * LoginActivity as a side effect, so a caller only has to skip its own action on false.
     */
    private boolean loggedIn() {
        if (TextUtils.isEmpty(SPreference.getStoreInfo(mContext).get("token"))) {
            Toast.makeText(mContext, "请登录", Toast.LENGTH_SHORT).show();
            startActivity(new Intent(mContext, LoginActivity.class));
            return false;
        }
        return true;
    }

    /**
     * Treats a null or empty id, and the literal text "null", as no bound school, and shows the
     * bind-school toast in those cases.
     */
    private boolean inSchool(String studioId) {
        if (TextUtils.isEmpty(studioId) || "null".equals(studioId)) {
            ToastUtil.showToast("您还没绑定学校，请到我的-身份认证中绑定");
            return false;
        }
        return true;
    }

    /**
     * tv_hot and tv_resource switch pages in place. The bottom-bar items start another tab screen
     * and finish this one, except when a login or school check fails, in which case this screen
     * stays open.
     */
    @OnClick({R.id.ll_main, R.id.ll_news, R.id.ll_cart, R.id.ll_discover, R.id.ll_my, R.id.tv_hot, R.id.tv_resource})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_hot:
                showPage(0);
                break;
            case R.id.tv_resource:
                showPage(1);
                break;
            case R.id.ll_main:
                // Tapping the home tab here starts a new MainActivity and finishes this one, so
                // the menu and config are requested again.
                startActivity(new Intent(mContext, MainActivity.class));
                finish();
                break;
            case R.id.ll_news:
                startActivity(new Intent(mContext, NewPicActivity2.class));
                finish();
                break;
            case R.id.ll_cart:
                // the school tab needs a login and a school
                if (TextUtils.isEmpty(SPreference.getStoreInfo(mContext).get("token"))) {
                    Toast.makeText(mContext, "请登录", Toast.LENGTH_SHORT).show();
                    startActivity(new Intent(mContext, LoginActivity.class));
                } else if ("".equals(SPUtils.getInstance().getString("studioId")) || "null".equals(SPUtils.getInstance().getString("studioId"))) {
                    ToastUtil.showToast("您还没绑定学校，请到我的-身份认证中绑定");
                } else {
                    startActivity(new Intent(mContext, TeacherManagerActivity2.class));
                    finish();
                }
                break;
            case R.id.ll_discover:
                if (TextUtils.isEmpty(SPreference.getStoreInfo(mContext).get("token"))) {
                    Toast.makeText(mContext, "请先登录！", Toast.LENGTH_SHORT).show();
                    startActivity(new Intent(mContext, LoginActivity.class));
                } else {
                    startActivity(new Intent(mContext, FocusActivity.class));
                    finish();
                }
                break;
            case R.id.ll_my:
                // A parent (jiazhang "1") gets MyActivity2 and every other user gets MyActivity; a
                // missing key reads as "0".
                if ("1".equals(SPUtils.getInstance().getString("jiazhang", "0"))) {
                    startActivity(new Intent(mContext, MyActivity2.class));
                } else {
                    startActivity(new Intent(mContext, MyActivity.class));
                }
                finish();
                break;
        }
    }

    /**
     * Time of the last back press that showed the exit toast; it starts at 0, so the first press
     * always shows the toast.
     */
    long exitTime = 0;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Held-key repeats are skipped by the repeat-count check, and inside this branch the event
        // is consumed, so the default back handling never runs.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            // For example, a press at 10,000 ms shows the toast and stores 10,000. A second press
            // at 11,500 ms gives 1,500, which is not over 2000, so the activity finishes. A press
            // at 12,500 ms would instead show the toast again and restart the window.
            if (System.currentTimeMillis() - exitTime > 2000) {
                Toast.makeText(mContext, "再按一次返回键退出" + getResources().getString(R.string.app_name), Toast.LENGTH_SHORT).show();
                exitTime = System.currentTimeMillis();
            } else {
                finish();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
