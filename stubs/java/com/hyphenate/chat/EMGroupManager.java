/*
 * Stand-in for the Hyphenate (Easemob) chat SDK's EMGroupManager: the groups of the in-process
 * chat stand-in. A group comes into being when a user first joins it (the chat screen joins the
 * group it is opened with; the app's own server has already added the user there).
 */
package com.hyphenate.chat;

import com.hyphenate.exceptions.HyphenateException;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class EMGroupManager {
    /** The error code of a call that needs a logged-in user. */
    public static final int ERROR_NOT_LOGGED_IN = 201;

    private final EMClient client;
    private final Map<String, EMGroup> groups = new LinkedHashMap<>();

    EMGroupManager(EMClient client) {
        this.client = client;
    }

    /** The groups are kept in memory all along, so there is nothing to load. */
    public void loadAllGroups() {
    }

    /** The groups the current user has joined, in the order they were joined. */
    public List<EMGroup> getJoinedGroupsFromServer() throws HyphenateException {
        String user = currentUser();
        List<EMGroup> joined = new ArrayList<>();
        synchronized (groups) {
            for (EMGroup group : groups.values()) {
                if (group.hasMember(user)) {
                    joined.add(group);
                }
            }
        }
        return joined;
    }

    /** Adds the current user to the group with this id, making the group if it is new. */
    public EMGroup joinGroup(String groupId) throws HyphenateException {
        String user = currentUser();
        EMGroup group;
        synchronized (groups) {
            group = groups.get(groupId);
            if (group == null) {
                group = new EMGroup(groupId);
                groups.put(groupId, group);
            }
        }
        group.addMember(user);
        return group;
    }

    EMGroup getGroup(String groupId) {
        synchronized (groups) {
            return groups.get(groupId);
        }
    }

    private String currentUser() throws HyphenateException {
        String user = client.getCurrentUser();
        if (user == null) {
            throw new HyphenateException(ERROR_NOT_LOGGED_IN, "not logged in");
        }
        return user;
    }
}
