package com.zalnovio.pboartist.activitys;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalnovio.pboartist.BaseActivity;
import com.zalnovio.pboartist.R;

import java.util.Random;

/**
 * 幸运转盘 of the discover page. The API has no game or prize, so the wheel awards nothing: it
 * turns and stops on one of its sectors (R.array.round_game_items, what to practise today).
 */
public class RoundGameActivity extends BaseActivity {

    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.iv_round)
    ImageView ivRound;
    @BindView(R.id.tv_result)
    TextView tvResult;
    @BindView(R.id.btn_start)
    Button btnStart;

    private final Random random = new Random();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        contentViewId = R.layout.activity_round_game;
        super.onCreate(savedInstanceState);
    }

    @OnClick({R.id.ll_back, R.id.btn_start})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.btn_start:
                String[] items = getResources().getStringArray(R.array.round_game_items);
                int index = random.nextInt(items.length);
                float sector = 360f / items.length;
                // Three whole turns, then the chosen sector comes under the pointer at the top.
                ivRound.setRotation(0);
                ivRound.animate().rotation(3 * 360 - index * sector).setDuration(1500).start();
                tvResult.setText("今天练习：" + items[index]);
                break;
        }
    }
}
