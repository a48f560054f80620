package com.zalnovio.pboartist.activitys;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.zalnovio.pboartist.Fragment.ChatFragment;
import com.zalnovio.pboartist.R;
import com.hyphenate.easeui.ui.EaseBaseActivity;

/**
 * A chat, hosted in ChatFragment. The extras go to the fragment as they are: "userId" (the group
 * id, or the user for a one-to-one chat), "chatType" (2 group) and the optional "class_id" its
 * member button passes on.
 */
public class GroupChatActivity extends EaseBaseActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_chat);
        ChatFragment chatFragment = new ChatFragment();
        chatFragment.setArguments(getIntent().getExtras());
        getSupportFragmentManager().beginTransaction().add(R.id.fl_chat, chatFragment).commit();
    }
}
