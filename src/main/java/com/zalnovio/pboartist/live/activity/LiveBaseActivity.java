/*
 * Setup runs in a fixed order. onCreate shows the header and sets up the audience strip, then
 * makes sure the chat client is logged in before joinRoom joins the group and binds the message
 * view. From then on the refresher loop runs while the screen is resumed, each pass reloading the
 * comments and member list. audience is the one list that the strip, the count and the dialog all
 * read.
 */
package com.zalnovio.pboartist.live.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.SPUtils;
import com.bumptech.glide.Glide;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMGroup;
import com.hyphenate.easeui.AppSPUtils;
import com.hyphenate.easeui.widget.EaseImageView;
import com.hyphenate.exceptions.HyphenateException;
import com.zalnovio.pboartist.BaseActivity;
import com.zalnovio.pboartist.Constant;
import com.zalnovio.pboartist.R;
import com.zalnovio.pboartist.bean.MyInfo;
import com.zalnovio.pboartist.live.widget.PeriscopeLayout;
import com.zalnovio.pboartist.live.widget.RoomMessagesView;
import com.zalnovio.pboartist.network.BaseResponseBean;
import com.zalnovio.pboartist.network.RequestApi;
import com.zalnovio.pboartist.network.ResponseCallBack;
import com.zalnovio.pboartist.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the live room screens: the anchor's name, cover and room number, the room's comments
 * (its chat group hx_group_id, through the chat client), floating hearts on a like, and the
 * audience (the group's members: count, list and dialog), read again every few seconds while the
 * screen shows. A subclass sets contentViewId to a layout with the views bound here, and liveId,
 * groupId, anchorName, anchorImg, before super.onCreate.
 */
public abstract class LiveBaseActivity extends BaseActivity {
    /**
     * At 3000 ms the room updates about 20 times a minute, and only while resumed.
     */
    private static final long REFRESH_MS = 3000;

    @BindView(R.id.message_view)
    RoomMessagesView messageView;
    @BindView(R.id.periscope_layout)
    PeriscopeLayout periscopeLayout;
    @BindView(R.id.bottom_bar)
    View bottomBar;
    @BindView(R.id.horizontal_recycle_view)
    RecyclerView horizontalRecyclerView;
    @BindView(R.id.audience_num)
    TextView audienceNumView;
    @BindView(R.id.user_manager_image)
    ImageView userManagerView;
    @BindView(R.id.switch_camera_image)
    protected ImageView switchCameraView;
    @BindView(R.id.like_image)
    ImageView likeImageView;
    @BindView(R.id.txt_live_id)
    TextView liveIdView;
    @BindView(R.id.tv_username)
    TextView usernameView;
    @BindView(R.id.liveAnchor)
    EaseImageView liveAnchor;

    protected String liveId;
    protected String groupId;
    protected String anchorName;
    protected String anchorImg;
    /**
     * Null until the join succeeds; if it fails it stays null and the audience stays empty.
     */
    private EMGroup group;
    /**
     * The same instance is cleared and refilled on each refresh, so the adapter never needs a new
     * list.
     */
    private final List<String> audience = new ArrayList<>();
    private final Handler handler = new Handler();
    /**
     * Reposts itself after each run, so the loop goes on until onPause removes it.
     */
    private final Runnable refresher = new Runnable() {
        @Override
        public void run() {
            refreshRoom();
            handler.postDelayed(this, REFRESH_MS);
        }
    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        usernameView.setText(anchorName);
        liveIdView.setText("房间号:" + liveId);
        // anchorImg is a server path, so it is joined to baseUrl.
        Glide.with(this).load(Constant.baseUrl + anchorImg).into(liveAnchor);
        horizontalRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        horizontalRecyclerView.setAdapter(new AudienceAdapter());
        likeImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                periscopeLayout.addHeart();
            }
        });
        // The room's comments need the chat login, which the 学校 tab makes; made here if not yet,
        // keeping the nickname RoomMessagesView sends with each comment, as the other chat logins do.
        if (EMClient.getInstance().getCurrentUser() == null) {
            RequestApi.getMyInfo(SPUtils.getInstance().getString("token"), new ResponseCallBack<MyInfo>(this) {
                @Override
                public void onObjectResponse(BaseResponseBean<MyInfo> bean) {
                    AppSPUtils.saveInfo(mContext, bean.data.user_detail.nickname, bean.data.user_detail.avatar);
                    chatLogin();
                }

                @Override
                public void ReLoginResponse() {
                    // no account (a guest): the chat login is tried and reports that it failed
                    chatLogin();
                }
            });
        } else {
            // Already logged in, so the room is joined right away.
            joinRoom();
        }
    }

    private void chatLogin() {
        EMClient.getInstance().login(SPUtils.getInstance().getString("uid"), "123456", new EMCallBack() {
            @Override
            public void onSuccess() {
                // The login callback may come off the main thread, and joinRoom touches views, so
                // it is moved to the UI thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        joinRoom();
                    }
                });
            }

            @Override
            public void onError(int code, String error) {
                // After a failed login the room is never joined, so no comments load and the count
                // stays at 0.
                ToastUtil.showToast("聊天室登录失败");
            }

            @Override
            public void onProgress(int progress, String status) {
            }
        });
    }

    private void joinRoom() {
        try {
            // Runs synchronously and returns the group whose members become the audience.
            group = EMClient.getInstance().groupManager().joinGroup(groupId);
        } catch (HyphenateException e) {
            e.printStackTrace();
            ToastUtil.showToast("加入聊天室失败");
        }
        // Runs even when the join failed, so the message view is still tied to groupId.
        messageView.init(groupId);
        // Refreshes once at once instead of waiting for the first timer tick.
        refreshRoom();
    }

    private void refreshRoom() {
        messageView.refresh();
        audience.clear();
        if (group != null) {
            // For three members the strip shows three names and the count reads "3人".
            audience.addAll(group.getMembers());
        }
        audienceNumView.setText(audience.size() + "人");
        horizontalRecyclerView.getAdapter().notifyDataSetChanged();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The first timed refresh comes 3 s after resuming; onPause's removal keeps the loops from
        // piling up.
        handler.postDelayed(refresher, REFRESH_MS);
    }

    @Override
    protected void onPause() {
        // Removed before super so no refresh runs while the screen is hidden.
        handler.removeCallbacks(refresher);
        super.onPause();
    }

    @OnClick(R.id.user_manager_image)
    void showUserList() {
        // toArray copies the names, so an open dialog does not follow later refreshes; with a null
        // listener, tapping a name only closes it.
        new AlertDialog.Builder(this)
                .setTitle("在线观众(" + audience.size() + ")")
                .setItems(audience.toArray(new String[0]), null)
                .setNegativeButton("关闭", null)
                .show();
    }

    @OnClick(R.id.comment_image)
    void onCommentImageClick() {
        // Each tap flips the comment input between shown and hidden.
        messageView.setShowInputView(!messageView.isShowInputView());
    }

    /** The audience across the top bar, one name each. */
    private class AudienceAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            TextView name = new TextView(parent.getContext());
            // This padding is in raw pixels, not dp.
            name.setPadding(8, 0, 8, 0);
            name.setTextColor(Color.WHITE);
            name.setSingleLine(true);
            // An empty anonymous subclass, because RecyclerView.ViewHolder is abstract.
            return new RecyclerView.ViewHolder(name) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ((TextView) holder.itemView).setText(audience.get(position));
        }

        @Override
        public int getItemCount() {
            return audience.size();
        }
    }
}
