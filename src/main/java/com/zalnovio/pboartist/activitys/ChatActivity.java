package com.zalnovio.pboartist.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.blankj.utilcode.util.SPUtils;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.easeui.ui.EaseConversationListFragment;

/**
 * The conversation list of GroupActivity for students and parents, whose conversations are
 * one-to-one as well as group ones: a tap opens each with its own chat type (1 one-to-one,
 * 2 group). A parent is not offered 班级群聊.
 */
public class ChatActivity extends GroupActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ClassListActivity's class chats need a user's chat login and, for a parent, the child's
        // classes: neither comes this way, so a parent's list has no 班级群聊.
        if ("1".equals(SPUtils.getInstance().getString("jiazhang", "0"))) {
            tvGroup.setVisibility(View.GONE);
        }
        conversationListFragment.setConversationListItemClickListener(new EaseConversationListFragment.EaseConversationListItemClickListener() {
            @Override
            public void onListItemClicked(EMConversation conversation) {
                int chatType = conversation.getType() == EMConversation.EMConversationType.GroupChat ? 2 : 1;
                startActivity(new Intent(ChatActivity.this, GroupChatActivity.class)
                        .putExtra("userId", conversation.conversationId()).putExtra("chatType", chatType));
            }

            @Override
            public void onLongItemClicked(EMConversation conversation) {

            }
        });
    }
}
