/*
 * Adds a group-member button to the library's chat screen. After the base view setup it binds the
 * voice recorder view from this layout and raises the member icon. A tap opens GroupMemActivity
 * and passes on the fragment's "class_id" argument.
 */
package com.zalnovio.pboartist.Fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.zalnovio.pboartist.R;
import com.zalnovio.pboartist.activitys.GroupMemActivity;
import com.hyphenate.easeui.ui.EaseChatFragment;
import com.hyphenate.easeui.widget.EaseVoiceRecorderView;

public class ChatFragment extends EaseChatFragment {

    private ImageView mIvGroupMember;

    @Override
    protected void initView() {
        super.initView();
        voiceRecorderView = (EaseVoiceRecorderView) getView().findViewById(R.id.voice_recorder);
        mIvGroupMember = (ImageView) getView().findViewById(R.id.iv_group_member);
        // bringToFront draws the icon above its siblings, so an overlapping view cannot cover it
        // or take its taps.
        mIvGroupMember.bringToFront();

        final Bundle bundle = getArguments();
        mIvGroupMember.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The bundle was read once in initView, so the id sent is the one in the arguments
                // at setup time.
                startActivity(new Intent(getActivity(), GroupMemActivity.class).putExtra("class_id", bundle.getString("class_id")));
            }
        });

    }
}
