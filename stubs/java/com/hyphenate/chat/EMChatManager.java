/*
 * Stand-in for the Hyphenate (Easemob) chat SDK's EMChatManager: the conversations of the
 * in-process chat stand-in, per user. A sent message lands in the sender's conversation and in
 * the recipient's (one-to-one) or in every group member's (group).
 */
package com.hyphenate.chat;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class EMChatManager {
    private final EMClient client;
    /** user -> (conversation id -> conversation) */
    private final Map<String, Map<String, EMConversation>> store = new HashMap<>();

    EMChatManager(EMClient client) {
        this.client = client;
    }

    /** The conversations are kept in memory all along, so there is nothing to load. */
    public void loadAllConversations() {
    }

    /** The current user's conversation with this id; null when nobody is logged in. */
    public EMConversation getConversation(String id, EMConversation.EMConversationType type, boolean createIfNotExists) {
        String user = client.getCurrentUser();
        if (user == null) {
            return null;
        }
        return conversationOf(user, id, type, createIfNotExists);
    }

    /** The current user's conversations by id (empty when nobody is logged in). */
    public Map<String, EMConversation> getAllConversations() {
        String user = client.getCurrentUser();
        synchronized (store) {
            Map<String, EMConversation> own = user == null ? null : store.get(user);
            return own == null ? new LinkedHashMap<String, EMConversation>() : new LinkedHashMap<>(own);
        }
    }

    /** Delivers the message; one with no sender (nobody logged in) is dropped. */
    public void sendMessage(EMMessage message) {
        String from = message.getFrom();
        if (from == null) {
            return;
        }
        if (message.getChatType() == EMMessage.ChatType.GroupChat) {
            conversationOf(from, message.getTo(), EMConversation.EMConversationType.GroupChat, true).appendMessage(message);
            EMGroup group = client.groupManager().getGroup(message.getTo());
            if (group != null) {
                for (String member : group.getMembers()) {
                    if (!member.equals(from)) {
                        conversationOf(member, message.getTo(), EMConversation.EMConversationType.GroupChat, true).appendMessage(message);
                    }
                }
            }
        } else {
            conversationOf(from, message.getTo(), EMConversation.EMConversationType.Chat, true).appendMessage(message);
            if (!message.getTo().equals(from)) {
                conversationOf(message.getTo(), from, EMConversation.EMConversationType.Chat, true).appendMessage(message);
            }
        }
    }

    private EMConversation conversationOf(String user, String id, EMConversation.EMConversationType type, boolean create) {
        synchronized (store) {
            Map<String, EMConversation> own = store.get(user);
            if (own == null) {
                own = new LinkedHashMap<>();
                store.put(user, own);
            }
            EMConversation conversation = own.get(id);
            if (conversation == null && create) {
                conversation = new EMConversation(id, type);
                own.put(id, conversation);
            }
            return conversation;
        }
    }
}
