/*
 * Stand-in for EaseUI's EaseChatFragment: a text chat over the in-process chat stand-in
 * (com.hyphenate.chat). Arguments: "userId" (the user, or for a group chat the group id) and
 * "chatType" (1 one-to-one, 2 group; 1 when absent). Opening a group chat joins the current user
 * to the group. The layout ease_fragment_chat holds a title, the message list, an input with a
 * send button, and the ids the app's subclass looks up (voice_recorder, iv_group_member).
 * initView() finds the views; the screen fills and the send button works after it.
 */
package com.hyphenate.easeui.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.AppSPUtils;
import com.hyphenate.easeui.R;
import com.hyphenate.easeui.widget.EaseVoiceRecorderView;
import com.hyphenate.exceptions.HyphenateException;

import java.util.ArrayList;
import java.util.List;

/**
 * Unlike EaseUI's own chat fragment, which builds on EaseChatMessageList and EaseChatInputMenu and
 * receives messages through a message listener, this stub shows a plain ListView and rereads the
 * conversation only in setUpView and after its own send, so messages other users send appear only
 * at the next setup or send.
 */
public class EaseChatFragment extends Fragment {
    /** chatType argument of a group chat */
    private static final int CHATTYPE_GROUP = 2;
    /** message attribute carrying the sender's nickname */
    private static final String ATTR_NICKNAME = "nickName";

    protected String toChatUsername;
    protected int chatType;
    protected EMConversation conversation;
    protected TextView titleView;
    protected ListView messageList;
    protected EditText inputView;
    protected Button sendButton;
    protected EaseVoiceRecorderView voiceRecorderView;

    private final List<EMMessage> messages = new ArrayList<>();
    private ArrayAdapter<EMMessage> adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.ease_fragment_chat, container, false);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Bundle args = getArguments() == null ? new Bundle() : getArguments();
        toChatUsername = args.getString("userId");
        chatType = args.getInt("chatType", 1);
        initView();
        setUpView();
    }

    protected void initView() {
        View root = getView();
        titleView = (TextView) root.findViewById(R.id.ease_chat_title);
        messageList = (ListView) root.findViewById(R.id.ease_message_list);
        inputView = (EditText) root.findViewById(R.id.ease_et_sendmessage);
        sendButton = (Button) root.findViewById(R.id.ease_btn_send);
        voiceRecorderView = (EaseVoiceRecorderView) root.findViewById(R.id.voice_recorder);
    }

    protected void setUpView() {
        boolean group = chatType == CHATTYPE_GROUP;
        titleView.setText(toChatUsername);
        if (group) {
            try {
                EMClient.getInstance().groupManager().joinGroup(toChatUsername);
            } catch (HyphenateException e) {
                e.printStackTrace();
            }
        }
        conversation = EMClient.getInstance().chatManager().getConversation(toChatUsername,
                group ? EMConversation.EMConversationType.GroupChat : EMConversation.EMConversationType.Chat, true);
        adapter = new ArrayAdapter<EMMessage>(getActivity(), android.R.layout.simple_list_item_2, android.R.id.text1, messages) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View row = super.getView(position, convertView, parent);
                EMMessage message = getItem(position);
                ((TextView) row.findViewById(android.R.id.text1)).setText(message.getStringAttribute(ATTR_NICKNAME, message.getFrom()));
                ((TextView) row.findViewById(android.R.id.text2)).setText(message.getText());
                return row;
            }
        };
        messageList.setAdapter(adapter);
        refresh();
        sendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String content = inputView.getText().toString();
                if (!TextUtils.isEmpty(content.trim())) {
                    sendTextMessage(content);
                    inputView.setText("");
                }
            }
        });
    }

    protected void sendTextMessage(String content) {
        EMMessage message = EMMessage.createTxtSendMessage(content, toChatUsername);
        if (chatType == CHATTYPE_GROUP) {
            message.setChatType(EMMessage.ChatType.GroupChat);
        }
        String nickName = AppSPUtils.getNickName(getActivity());
        if (!TextUtils.isEmpty(nickName)) {
            message.setAttribute(ATTR_NICKNAME, nickName);
        }
        EMClient.getInstance().chatManager().sendMessage(message);
        refresh();
    }

    private void refresh() {
        messages.clear();
        if (conversation != null) {
            messages.addAll(conversation.getAllMessages());
        }
        adapter.notifyDataSetChanged();
        if (!messages.isEmpty()) {
            messageList.setSelection(messages.size() - 1);
        }
    }
}
