/*
 * Hosts the chat SDK's conversation list fragment and opens GroupChatActivity as a group chat when
 * a conversation is tapped. tv_group opens ClassListActivity with type "3". On create it first
 * requests the manifest permissions, then builds the views and starts a background thread that
 * loads the joined groups from the server into list. Permission results from the system are passed
 * on to PermissionsManager.
 */
package com.zalnovio.pboartist.activitys;

import android.annotation.TargetApi;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalnovio.pboartist.R;
import com.zalnovio.pboartist.runtimepermissions.PermissionsManager;
import com.zalnovio.pboartist.runtimepermissions.PermissionsResultAction;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMGroup;
import com.hyphenate.easeui.ui.EaseBaseActivity;
import com.hyphenate.easeui.ui.EaseConversationListFragment;
import com.hyphenate.exceptions.HyphenateException;

import java.util.ArrayList;
import java.util.List;

public class GroupActivity extends EaseBaseActivity {
    LinearLayout llBack;
    TextView tvGroup;

    /**
     * Created in init and added to the fl_lists container.
     */
    EaseConversationListFragment conversationListFragment;

    List<EMGroup> list = new ArrayList<>();
    List<EMGroup> grouplist= new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group);
        requestPermissions();
        init();

    }

    private void init() {
        llBack = (LinearLayout) findViewById(R.id.ll_back);
        tvGroup = (TextView) findViewById(R.id.tv_group);
        conversationListFragment = new EaseConversationListFragment();
        // The server call runs on its own thread; on HyphenateException the stack trace is printed
        // and list keeps its earlier (empty) value.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    list = EMClient.getInstance().groupManager().getJoinedGroupsFromServer();
                } catch (HyphenateException e) {
                    e.printStackTrace();
                }
            }
        }).start();

        llBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        tvGroup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The type is passed as the string "3", not as an int.
                startActivity(new Intent(GroupActivity.this, ClassListActivity.class).putExtra("type", "3"));
              }
        });

        // The listener is set on the fragment instance right after the add transaction is
        // committed.
        getSupportFragmentManager().beginTransaction().add(R.id.fl_lists, conversationListFragment).commit();
        conversationListFragment.setConversationListItemClickListener(new EaseConversationListFragment.EaseConversationListItemClickListener() {
            @Override
            public void onListItemClicked(EMConversation conversation) {
                // The conversation id goes out under the "userId" key.
                String roomId = conversation.conversationId();
                // chat type 2: group chat
                startActivity(new Intent(GroupActivity.this, GroupChatActivity.class).putExtra("userId", roomId).putExtra("chatType", 2));
            }

            @Override
            public void onLongItemClicked(EMConversation conversation) {

            }
        });
    }

    /**
     * Runtime permissions exist from API 23 (M) onward; both callbacks are empty, so the result
     * changes nothing on this screen.
     */
    @TargetApi(Build.VERSION_CODES.M)
    private void requestPermissions() {
        PermissionsManager.getInstance().requestAllManifestPermissionsIfNecessary(this, new PermissionsResultAction() {
            @Override
            public void onGranted() {
            }

            @Override
            public void onDenied(String permission) {
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Passes the system's permission result on to PermissionsManager, which made the request
        // in requestPermissions.
        PermissionsManager.getInstance().notifyPermissionsChange(permissions, grantResults);
    }
}
