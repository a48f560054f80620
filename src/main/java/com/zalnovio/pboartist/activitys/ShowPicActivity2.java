/*
 * A full-screen image viewer. It takes a start index and a list of image URLs from the launching
 * Intent and pages through them in a PhotoViewPager backed by MyImageAdapter2. The user can turn
 * the shown image by 90 degrees, toggle a per-image colour flag, and switch a grid overlay drawn
 * by two MyRelayout views. colourFlags and angles hold one entry per URL, in URL order, and
 * currentPosition indexes all of them. initData must therefore run before init. The activity
 * registers with EventBus for its whole lifetime, and when ids is set it reports each page
 * selection to the server.
 */
package com.zalnovio.pboartist.activitys;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ScreenUtils;
import com.zalnovio.pboartist.Constant;
import com.zalnovio.pboartist.R;
import com.zalnovio.pboartist.bean.MessageEvent;
import com.zalnovio.pboartist.utils.CircleLoadingDialogUtil;
import com.zalnovio.pboartist.utils.MyRelayout;
import com.zalnovio.pboartist.utils.ToastUtil;
import com.zalnovio.pboartist.view.MyImageAdapter2;
import com.zalnovio.pboartist.view.PhotoViewPager;
import com.pnikosis.materialishprogress.ProgressWheel;
import com.shuyu.gsyvideoplayer.utils.NetworkUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ShowPicActivity2 extends Activity {

    private PhotoViewPager photo_viewpager;
    ProgressWheel progressWheel;
    TextView textView;
    private MyImageAdapter2 adapter;

    /**
     * Start page index taken from the "position" extra; it is -1 when the extra is absent.
     */
    private int position;
    private List<String> mUrlList;

    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.tv_ok)
    TextView tvOk;
    @BindView(R.id.ll_dialog)
    LinearLayout llDialog;
    @BindView(R.id.mTvImageCount)
    TextView mTvImageCount;
    /**
     * Index of the page on screen, kept in step by the page listener; it is used to read
     * colourFlags, angles and the adapter's views.
     */
    private int currentPosition = 0;
    @BindView(R.id.txt_tag)
    TextView txt_tag;
    private boolean isCollect = false;
    @BindView(R.id.root)
    MyRelayout root;
    @BindView(R.id.root2)
    MyRelayout root2;
    @BindView(R.id.show_line)
    TextView showLine;
    /**
     * Grid divisions kept as strings; init overwrites both from the Intent and falls back to "3".
     */
    private String x_num = "4";
    private String y_num = "4";
    /**
     * One 0/1 flag per image. The adapter holds this same list, so changes here reach it without
     * copying.
     */
    private List<Integer> colourFlags = new ArrayList<>();
    @BindView(R.id.show_heibai)
    TextView showHeibai;
    private List<Integer> angles = new ArrayList<>();
    private LinearLayout back;
    String token;

    @BindView(R.id.ll_gn2)
    LinearLayout llGn2;
    @BindView(R.id.ll_gn)
    LinearLayout llGn;


    /**
     * Optional server ids, one per URL in the same order; click reports are sent only when this is
     * non-null.
     */
    List<String> ids;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStatusBarColor exists only from API 21, so older devices keep their default bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            View decorView = getWindow().getDecorView();
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            getWindow().setStatusBarColor(Color.BLACK);
        }

        // Registration happens before the network check, so the unregister in onDestroy still
        // matches when the activity finishes early.
        EventBus.getDefault().register(this);
        setContentView(R.layout.activity_show_pic_two);
        if (!NetworkUtils.isConnected(this)) {
            // The toast asks the user to connect to the network and try again.
            ToastUtil.showToast("请联网后重试");
            finish();
            return;
        }
        // Binding must come before init, which reads showLine, mTvImageCount and showHeibai, and
        // init also needs the mUrlList loaded by initData.
        ButterKnife.bind(this);
        initData();
        init();

    }

    /**
     * Only the message "123213" acts. It shows or hides llGn and llGn2 together, taking llGn's
     * state as the guide; INVISIBLE keeps their layout space.
     */
    @Subscribe
    public void Event(MessageEvent event) {
        if (event.getMessage().equals("123213")) {
            if (llGn.getVisibility() == View.VISIBLE) {
                llGn.setVisibility(View.INVISIBLE);
                llGn2.setVisibility(View.INVISIBLE);
            } else {
                llGn.setVisibility(View.VISIBLE);
                llGn2.setVisibility(View.VISIBLE);
            }
        }
    }


    private void init() {
        try {
            x_num = getIntent().getStringExtra("x_num");
            y_num = getIntent().getStringExtra("y_num");
        } catch (Exception ex) {

        }
        // getStringExtra gives null for a missing extra, which resets both counts to "3". A "0"
        // also becomes "3", so the screen-size divisions later never divide by zero.
        if (x_num == null) {
            x_num = "3";
            y_num = "3";
        }
        if (x_num.equals("0")) {
            x_num = "3";
        }
        if (y_num.equals("0")) {
            y_num = "3";
        }
        //初始化VIew

        photo_viewpager = (PhotoViewPager) findViewById(R.id.photo_viewpager);
        progressWheel = (ProgressWheel) findViewById(R.id.progress_wheel);

        textView = (TextView) findViewById(R.id.tv1);
        // angles holds one rotation angle in degrees per URL, index-aligned with mUrlList.
        for (int i = 0; i < mUrlList.size(); i++) {
            angles.add(0);

        }
        //设置适配器
        adapter = new MyImageAdapter2(this, mUrlList, this, colourFlags);
        photo_viewpager.setAdapter(adapter);
        // Without smooth scrolling the pager jumps straight to the start page. The listener is
        // added only afterwards, so currentPosition and the counter are set here by hand.
        photo_viewpager.setCurrentItem(position, false);
        currentPosition = position;
        // The counter is 1-based: position 2 of 5 URLs shows "3/5".
        mTvImageCount.setText((position + 1) + "" + "/" + mUrlList.size());
        photo_viewpager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels);

            }

            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // A page change hides the loading wheel.
                progressWheel.setVisibility(View.GONE);
                currentPosition = position;
                mTvImageCount.setText((currentPosition + 1) + "" + "/" + mUrlList.size());
                // The button text follows the selected page's flag in colourFlags, so each image keeps
                // its own state.
                if (colourFlags.get(currentPosition) == 1) {
                    // A flag of 1 shows "彩色" (colour) and a flag of 0 shows "单色" (single colour),
                    // which matches the toggle in onClick.
                    showHeibai.setText("彩色");
                } else {
                    showHeibai.setText("单色");
                }
                // 上报照片点击
                if (ids != null) {
                    // The new page index picks the matching entry of ids.
                    reportClick(position);
                }
            }
        });

        findViewById(R.id.txt_xuanzuan).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A picture not loaded yet (or failed) has nothing to turn.
                if (adapter.get(currentPosition).getDrawable() == null) {
                    return;
                }
                // The stored angle steps 0, 90, 180, 270, 360 and then back to 0, one step per
                // click; it plays no part in the matrix below.
                if (angles.get(currentPosition) == 360) {
                    angles.set(currentPosition, 0);
                } else {
                    angles.set(currentPosition, angles.get(currentPosition) + 90);
                }
                Matrix matrix = new Matrix();
                // The shown picture already carries the earlier turns, so each click adds 90 degrees.
                matrix.setRotate(90);
                // For a BitmapDrawable this is the bitmap on screen. createBitmap leaves it
                // unchanged and returns a new one.
                Bitmap source = toBitmap(adapter.get(currentPosition).getDrawable());
                int width = source.getWidth();
                int height = source.getHeight();
                // A 90-degree turn swaps the sides, so a 400x300 image comes back as 300x400; true
                // turns on filtering.
                Bitmap bitmap = Bitmap.createBitmap(
                        source, 0, 0, width, height, matrix, true);
                BitmapDrawable drawable = new BitmapDrawable(bitmap);
                // The turned drawable replaces the old one on the page's view, so the next click
                // turns the result again.
                adapter.get(currentPosition).setImageDrawable(drawable);

            }
        });
        back = (LinearLayout) findViewById(R.id.ll_back);
        // The tag holds the grid state: 0 is off and 1 is on. It is compared through toString
        // because setTag(0) stores a boxed Integer.
        showLine.setTag(0);
        showLine.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (showLine.getTag().toString().equals("0")) {
                    // Turning on passes 40, 40 to root2. root gets screen height / x_num and
                    // screen width / y_num; for example a 1920 px height with x_num "4" gives 480.
                    root2.setInf(40, 40, ScreenUtils.getScreenWidth(), ScreenUtils.getScreenHeight(),
                            getResources().getColor(R.color.line_grey), true);
                    root.setInf(ScreenUtils.getScreenHeight() / Integer.valueOf(x_num),
                            ScreenUtils.getScreenWidth() / Integer.valueOf(y_num),
                            ScreenUtils.getScreenWidth(), ScreenUtils.getScreenHeight(),
                            getResources().getColor(R.color.color_room_manager_orange), false);
                    showLine.setTag(1);
                } else {
                    // Turning off passes the full screen height and width as the first two values
                    // to both layouts.
                    root2.setInf(ScreenUtils.getScreenHeight(), ScreenUtils.getScreenWidth(),
                            ScreenUtils.getScreenWidth(), ScreenUtils.getScreenHeight(),
                            getResources().getColor(R.color.line_grey), true);
                    root.setInf(ScreenUtils.getScreenHeight(), ScreenUtils.getScreenWidth(),
                            ScreenUtils.getScreenWidth(), ScreenUtils.getScreenHeight(),
                            getResources().getColor(R.color.color_room_manager_orange), false);
                    showLine.setTag(0);

                }
            }
        });
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    /**
     * Posts the image id as form field "id" to the click-report endpoint, using a new client for
     * each call. The response content is discarded.
     */
    private void reportClick(int position) {
        String url = Constant.baseUrl + "/app.php?c=StudioTopTeacher&a=uploadClick";
        OkHttpClient client = new OkHttpClient();

        FormBody body = new FormBody.Builder()
                .add("id", ids.get(position))
                .build();

        Request request = new Request.Builder()
                .url(url)
                .post(body)
                .build();
        Call call = client.newCall(request);
        // enqueue runs the callbacks on OkHttp's worker thread, not the UI thread.
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                e.printStackTrace();

                CircleLoadingDialogUtil.dismissCircleProgressDialog();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Closing the body frees the connection; nothing is read from it.
                response.body().close();
            }
        });
    }

    /**
     * A BitmapDrawable gives back its own bitmap. Any other drawable is painted into a new
     * ARGB_8888 bitmap of its intrinsic size. A drawable with no intrinsic size reports -1, which
     * createBitmap rejects.
     */
    private static Bitmap toBitmap(Drawable drawable) {
        if (drawable instanceof BitmapDrawable) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        Bitmap bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(),
                drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);
        return bitmap;
    }

    private void initData() {
        Intent intent = getIntent();
        position = intent.getIntExtra("position", -1);
        // Every later list is sized from this list, so "urls" must be present.
        mUrlList = intent.getStringArrayListExtra("urls");
        // colourFlags starts at 0 for every image and is shared with the adapter, which reads it on
        // redraw.
        for (int i = 0; i < mUrlList.size(); i++) {
            colourFlags.add(0);
        }
    }

    /**
     * ButterKnife sends all three bound clicks here. Cancel closes the screen, OK opens
     * PayActivity, and show_heibai flips the current image's colour flag.
     */
    @OnClick({R.id.tv_cancel, R.id.tv_ok, R.id.show_heibai})
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.tv_cancel:
                finish();
                break;
            case R.id.tv_ok:
                startActivity(new Intent(this, PayActivity.class));
                break;
            case R.id.show_heibai:
                if (colourFlags.get(currentPosition) == 0) {
                    colourFlags.set(currentPosition, 1);
                    showHeibai.setText("彩色");
                } else {
                    colourFlags.set(currentPosition, 0);
                    showHeibai.setText("单色");
                }
                // Asks the adapter to refresh so it can read the changed flag.
                adapter.notifyDataSetChanged();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);

    }

    long time = 0;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            return false;
        }

        return super.onKeyDown(keyCode, event);

    }
}
