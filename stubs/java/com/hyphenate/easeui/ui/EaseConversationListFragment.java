/*
 * Stand-in for EaseUI's EaseConversationListFragment: the current user's conversations from the
 * in-process chat stand-in (com.hyphenate.chat) that hold messages, newest first, each row with
 * the conversation id and its last message. The list is read again on every onResume. A tap or a
 * long press goes to the listener set with setConversationListItemClickListener.
 */
package com.hyphenate.easeui.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Rows here show only the conversation id and the last message's text, where EaseUI's own list
 * also shows an avatar, the time and an unread count; the stub keeps no unread count.
 */
public class EaseConversationListFragment extends Fragment {
    public interface EaseConversationListItemClickListener {
        void onListItemClicked(EMConversation conversation);

        void onLongItemClicked(EMConversation conversation);
    }

    private final List<EMConversation> conversations = new ArrayList<>();
    private ArrayAdapter<EMConversation> adapter;
    private EaseConversationListItemClickListener listItemClickListener;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.ease_fragment_conversation_list, container, false);
        ListView list = (ListView) root.findViewById(R.id.ease_conversation_list);
        list.setEmptyView(root.findViewById(R.id.ease_conversation_empty));
        adapter = new ArrayAdapter<EMConversation>(inflater.getContext(), android.R.layout.simple_list_item_2, android.R.id.text1, conversations) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View row = super.getView(position, convertView, parent);
                EMConversation conversation = getItem(position);
                EMMessage last = conversation.getLastMessage();
                ((TextView) row.findViewById(android.R.id.text1)).setText(conversation.conversationId());
                ((TextView) row.findViewById(android.R.id.text2)).setText(last == null ? "" : last.getText());
                return row;
            }
        };
        list.setAdapter(adapter);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (listItemClickListener != null) {
                    listItemClickListener.onListItemClicked(conversations.get(position));
                }
            }
        });
        list.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                if (listItemClickListener != null) {
                    listItemClickListener.onLongItemClicked(conversations.get(position));
                }
                return true;
            }
        });
        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
        refresh();
    }

    public void setConversationListItemClickListener(EaseConversationListItemClickListener listener) {
        listItemClickListener = listener;
    }

    /**
     * Private in this stub, so a host screen cannot ask for a reread outside onResume; EaseUI's
     * own fragment has a public refresh().
     */
    private void refresh() {
        conversations.clear();
        for (EMConversation conversation : EMClient.getInstance().chatManager().getAllConversations().values()) {
            if (conversation.getLastMessage() != null) {
                conversations.add(conversation);
            }
        }
        Collections.sort(conversations, new Comparator<EMConversation>() {
            @Override
            public int compare(EMConversation a, EMConversation b) {
                long ta = a.getLastMessage().getMsgTime();
                long tb = b.getLastMessage().getMsgTime();
                return ta < tb ? 1 : (ta > tb ? -1 : 0);
            }
        });
        adapter.notifyDataSetChanged();
    }
}
