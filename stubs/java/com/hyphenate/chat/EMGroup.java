/*
 * Stand-in for the Hyphenate (Easemob) chat SDK's EMGroup: a group kept by the in-process chat
 * stand-in, with the users who joined it.
 */
package com.hyphenate.chat;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class EMGroup {
    private final String groupId;
    private final Set<String> members = new LinkedHashSet<>();

    EMGroup(String groupId) {
        this.groupId = groupId;
    }

    public String getGroupId() {
        return groupId;
    }

    /** The group has no name of its own here: the id is shown. */
    public String getGroupName() {
        return groupId;
    }

    public synchronized List<String> getMembers() {
        return new ArrayList<>(members);
    }

    synchronized void addMember(String user) {
        members.add(user);
    }

    synchronized boolean hasMember(String user) {
        return members.contains(user);
    }
}
