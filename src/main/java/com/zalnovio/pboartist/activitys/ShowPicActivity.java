package com.zalnovio.pboartist.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.arialyy.aria.core.Aria;
import com.zalnovio.pboartist.ActivityManager;
import com.zalnovio.pboartist.R;
import com.zalnovio.pboartist.bean.IsCollect;
import com.zalnovio.pboartist.network.BaseResponseBean;
import com.zalnovio.pboartist.network.RequestApi;
import com.zalnovio.pboartist.network.ResponseCallBack;
import com.zalnovio.pboartist.utils.SPreference;
import com.zalnovio.pboartist.utils.ToastUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The full-screen picture viewer: ShowPicActivity2's pager, rotation, mono and grid, plus
 * collecting the current picture (img_collect; "collect_type" 6/7 are works and use WorkCollect,
 * the others ImgCollect with "article_id"), saving it to the download cache (txt_save, shown
 * when "show_down" is "1"), the school label (txt_yt, "school" "1") and a view report per page
 * for the pictures' "ids". "editable" "N" hides collecting.
 */
public class ShowPicActivity extends ShowPicActivity2 {
    TextView txtYt;
    TextView imgCollect;

    private ViewPager pager;
    private List<String> urls;
    private String articleId;
    private String collectType;
    private boolean collected = false;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityManager.getInstance().addActivity(this);
        // offline: ShowPicActivity2 has closed the screen before binding its views
        if (isFinishing()) {
            return;
        }
        Intent intent = getIntent();
        urls = intent.getStringArrayListExtra("urls");
        articleId = intent.getStringExtra("article_id");
        collectType = intent.getStringExtra("collect_type");
        token = SPreference.getStoreInfo(this).get("token");
        // "ids" comes as a list (TeacherPicAndKjAdapter) or as one string "7,9," (StudioWorkAndPicActivity/2)
        ids = intent.getStringArrayListExtra("ids");
        if (ids == null && intent.getStringExtra("ids") != null) {
            ids = new ArrayList<>(Arrays.asList(intent.getStringExtra("ids").split(",")));
        }
        boolean canCollect = collectType != null && !"N".equals(intent.getStringExtra("editable"));
        imgCollect.setVisibility(canCollect ? View.VISIBLE : View.GONE);
        findViewById(R.id.txt_save).setVisibility("1".equals(intent.getStringExtra("show_down")) ? View.VISIBLE : View.GONE);
        txtYt.setVisibility("1".equals(intent.getStringExtra("school")) ? View.VISIBLE : View.GONE);

        pager = (ViewPager) findViewById(R.id.photo_viewpager);
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                checkCollect();
            }
        });
        checkCollect();
    }

    private boolean isWork() {
        return "6".equals(collectType) || "7".equals(collectType);
    }

    private String current() {
        return urls.get(pager.getCurrentItem());
    }

    private void showCollect(boolean c) {
        collected = c;
        imgCollect.setText(c ? "已收藏" : "收藏");
    }

    /** Asks whether the picture now shown is collected; a late answer for another page is dropped. */
    private void checkCollect() {
        showCollect(false);
        if (imgCollect.getVisibility() != View.VISIBLE || TextUtils.isEmpty(token)) {
            return;
        }
        final String img = current();
        ResponseCallBack<IsCollect> callBack = new ResponseCallBack<IsCollect>(this) {
            @Override
            public void onObjectEntityResponse(IsCollect isCollect) {
                if (img.equals(current())) {
                    showCollect(isCollect != null && "Y".equals(isCollect.is_collect));
                }
            }
        };
        if (isWork()) {
            RequestApi.isWorkCollectPic(token, img, callBack);
        } else {
            RequestApi.isCollectPic(token, img, callBack);
        }
    }

    private void collect() {
        if (TextUtils.isEmpty(token)) {
            Toast.makeText(this, "请先登录！", Toast.LENGTH_SHORT).show();
            startActivity(new Intent(this, LoginActivity.class));
            return;
        }
        final String img = current();
        final boolean was = collected;
        ResponseCallBack<String> callBack = new ResponseCallBack<String>(this) {
            @Override
            public void onObjectResponse(BaseResponseBean<String> baseBean) {
                ToastUtil.showToast(was ? "已取消收藏" : "收藏成功");
                if (img.equals(current())) {
                    showCollect(!was);
                }
            }
        };
        if (was) {
            if (isWork()) {
                RequestApi.cancleCollectPic2(token, img, callBack);
            } else {
                RequestApi.cancleCollectPic(token, img, callBack);
            }
        } else {
            if (isWork()) {
                RequestApi.collectPic(token, img, callBack);
            } else {
                RequestApi.collectPic(articleId, token, collectType, img, callBack);
            }
        }
    }

    /** Queues the picture shown into the download cache (pbimg), hidden as .temp like the others. */
    private void save() {
        File folder = new File(Environment.getExternalStorageDirectory(), "pbimg/保存的图片");
        // Aria writes only into a folder that exists
        folder.mkdirs();
        String path = folder + "/" + System.currentTimeMillis() + ".temp";
        Aria.download(this).load(current()).setFilePath(path).create();
        ToastUtil.showToast("任务已添加");
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_collect:
                collect();
                break;
            case R.id.txt_save:
                save();
                break;
            default:
                super.onClick(view);
        }
    }

    @Override
    protected void onDestroy() {
        ActivityManager.getInstance().removeActivity(this);
        super.onDestroy();
    }
}
