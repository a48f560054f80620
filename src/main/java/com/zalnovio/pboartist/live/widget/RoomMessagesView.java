/*
 * Keeps one message list that the adapter renders and that refresh rebuilds from the group
 * conversation opened by init. send writes into that conversation and then rebuilds the list.
 * Nothing here listens for incoming messages, so the owner calls refresh to show new ones. Before
 * init the conversation is null: the list stays empty and send only shows a toast.
 */
package com.zalnovio.pboartist.live.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.AppSPUtils;
import com.zalnovio.pboartist.R;
import com.zalnovio.pboartist.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * The message list of a live room with its input row: shows the conversation of the room's chat
 * group ("nickname: text", the sender's id when there is no nickname) and sends what is typed as a
 * message to that group. The input row is hidden until setShowInputView(true).
 */
public class RoomMessagesView extends LinearLayout {
    private final ListView listView;
    private final View inputBar;
    private final EditText editText;
    /**
     * Backing list of the adapter; refresh clears and refills this same list instead of replacing
     * it, because the adapter was built over it.
     */
    private final List<EMMessage> messages = new ArrayList<>();
    private final ArrayAdapter<EMMessage> adapter;
    private String groupId;
    private EMConversation conversation;

    public RoomMessagesView(Context context) {
        this(context, null);
    }

    public RoomMessagesView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        inflate(context, R.layout.widget_room_messages, this);
        listView = (ListView) findViewById(R.id.room_message_list);
        inputBar = findViewById(R.id.room_input_bar);
        editText = (EditText) findViewById(R.id.room_edit);
        // Reuses the layout's TextView for each row and overwrites its text below, so the
        // message's default string form never shows.
        adapter = new ArrayAdapter<EMMessage>(context, R.layout.item_room_message, R.id.txt_room_message, messages) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView row = (TextView) super.getView(position, convertView, parent);
                EMMessage message = getItem(position);
                // A message without the nickName attribute, as sent when no nickname was stored,
                // shows its sender id in front of the full-width colon.
                row.setText(message.getStringAttribute("nickName", message.getFrom()) + "：" + message.getText());
                return row;
            }
        };
        listView.setAdapter(adapter);
        findViewById(R.id.room_send).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                send(editText.getText().toString().trim());
            }
        });
        inputBar.setVisibility(GONE);
    }

    /** Opens the conversation of the room's group for the logged-in chat user. */
    public void init(String groupId) {
        this.groupId = groupId;
        // Opened as a group chat keyed by the room's group id; send addresses its messages to the
        // same id.
        conversation = EMClient.getInstance().chatManager().getConversation(groupId, EMConversation.EMConversationType.GroupChat, true);
        refresh();
    }

    /** Shows the conversation's messages again (new ones included). */
    public void refresh() {
        // Rebuilt from scratch on each call, so a message is never listed twice however often
        // refresh runs.
        messages.clear();
        if (conversation != null) {
            messages.addAll(conversation.getAllMessages());
        }
        adapter.notifyDataSetChanged();
    }

    public void setShowInputView(boolean show) {
        inputBar.setVisibility(show ? VISIBLE : GONE);
        if (show) {
            editText.requestFocus();
        }
    }

    public boolean isShowInputView() {
        return inputBar.getVisibility() == VISIBLE;
    }

    private void send(String content) {
        // Input that trims to nothing is ignored and the row stays open.
        if (TextUtils.isEmpty(content)) {
            return;
        }
        if (conversation == null) {
            ToastUtil.showToast("聊天室未连接，请稍后再试");
            return;
        }
        // The receiver is the group id, and the chat type set next matches the group conversation
        // opened in init.
        EMMessage message = EMMessage.createTxtSendMessage(content, groupId);
        message.setChatType(EMMessage.ChatType.GroupChat);
        String nickName = AppSPUtils.getNickName(getContext());
        if (!TextUtils.isEmpty(nickName)) {
            // Set before sending so the nickname goes out with the message; without it, rows fall
            // back to the sender id.
            message.setAttribute("nickName", nickName);
        }
        EMClient.getInstance().chatManager().sendMessage(message);
        editText.setText("");
        setShowInputView(false);
        refresh();
    }
}
