/*
 * Tests the conversation list, class group chat, one-to-one chat and the parent's chat entry,
 * through the app's screens and the hyphenate EMClient singleton. Messages from other users are
 * placed first with written. That helper logs in as the sender, sends and logs out, so each test's
 * own user starts from a logged-out client. After the app login, screens are reached by taps, and
 * conversations are found by id in the list's EMConversation items. Results are read back from the
 * rendered message rows and, for replies, from the other user's conversation. freshChat clears the
 * client and EaseConstant.nickName before every test, because both are static and persist across
 * tests.
 */
package com.zalnovio.pboartist.chat;

import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.EaseConstant;
import com.hyphenate.exceptions.HyphenateException;
import com.zalnovio.pboartist.R;
import com.zalnovio.pboartist.ServerStandIn;
import com.zalnovio.pboartist.activitys.ChatActivity;
import com.zalnovio.pboartist.activitys.ClassListActivity;
import com.zalnovio.pboartist.activitys.GroupActivity;
import com.zalnovio.pboartist.activitys.GroupChatActivity;
import com.zalnovio.pboartist.activitys.GroupMemActivity;
import com.zalnovio.pboartist.activitys.MainActivity;
import com.zalnovio.pboartist.activitys.MyActivity2;
import com.zalnovio.pboartist.works.Login;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static android.os.Looper.getMainLooper;
import static com.zalnovio.pboartist.live.AppUser.login;
import static com.zalnovio.pboartist.live.AppUser.myTab;
import static com.zalnovio.pboartist.live.AppUser.opened;
import static com.zalnovio.pboartist.live.AppUser.tap;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * The chat list and groups, class group chat, one-to-one chat. The chat stand-in keeps
 * its groups and messages for the whole run: each test has its own users and groups.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatTest {
    @Rule
    public ServerStandIn server = new ServerStandIn();

    @Before
    public void freshChat() {
        // as at the app's start: nobody in chat, no profile read yet
        EMClient.getInstance().logout(true);
        // EaseConstant.nickName is static, so a name read in an earlier test would otherwise label
        // this test's messages.
        EaseConstant.nickName = null;
    }

    @After
    public void idle() {
        shadowOf(getMainLooper()).idle();
    }

    /** The chat stand-in's session of this user (as the app's chat login makes it). */
    private static void chatAs(String user) {
        // Every user in these tests shares the password 123456.
        EMClient.getInstance().login(user, "123456", new EMCallBack() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onError(int code, String error) {
                // A failed chat login throws AssertionError from the callback, so the test stops
                // there instead of sending as nobody.
                throw new AssertionError(error);
            }

            @Override
            public void onProgress(int progress, String status) {
            }
        });
    }

    /** Someone else writes, through the chat stand-in, before the test's user comes in. */
    private static void written(String from, String to, boolean group, String text) throws HyphenateException {
        chatAs(from);
        if (group) {
            // A group message is joined to the group first, and the sender stays in the group
            // after logging out.
            EMClient.getInstance().groupManager().joinGroup(to);
        }
        EMMessage message = EMMessage.createTxtSendMessage(text, to);
        message.setChatType(group ? EMMessage.ChatType.GroupChat : EMMessage.ChatType.Chat);
        EMClient.getInstance().chatManager().sendMessage(message);
        // Logging out after the send leaves the client empty for the app's own login that follows.
        EMClient.getInstance().logout(true);
    }

    /** The rows (sender, text) a chat screen shows. */
    private static String shown(GroupChatActivity chat) {
        Fragment fragment = chat.getSupportFragmentManager().findFragmentById(R.id.fl_chat);
        // The message list lives inside the fragment in fl_chat, not in the activity layout, so it
        // is found through the fragment's view.
        ListView messages = fragment.getView().findViewById(R.id.ease_message_list);
        StringBuilder rows = new StringBuilder();
        for (int i = 0; i < messages.getAdapter().getCount(); i++) {
            // Each row is built fresh through getView with a null convertView, so rows off screen
            // are read too. The result is one "sender: text" line per message, in adapter order.
            View row = messages.getAdapter().getView(i, null, messages);
            rows.append(((TextView) row.findViewById(android.R.id.text1)).getText()).append(": ")
                    .append(((TextView) row.findViewById(android.R.id.text2)).getText()).append('\n');
        }
        return rows.toString();
    }

    private static void send(GroupChatActivity chat, String text) {
        View root = chat.getSupportFragmentManager().findFragmentById(R.id.fl_chat).getView();
        ((EditText) root.findViewById(R.id.ease_et_sendmessage)).setText(text);
        tap(root.findViewById(R.id.ease_btn_send));
    }

    /** Taps the row of a conversation list that shows this id. */
    private static void openConversation(GroupActivity list, String id) throws Exception {
        // Reads the ease_conversation_list inside the fragment hosted in fl_lists.
        ListView rows = list.getSupportFragmentManager().findFragmentById(R.id.fl_lists).getView().findViewById(R.id.ease_conversation_list);
        // The wait is only for a non-empty list. A wanted id that has not appeared yet still ends
        // in the AssertionError below.
        ServerStandIn.until(() -> rows.getAdapter().getCount() > 0);
        for (int i = 0; i < rows.getAdapter().getCount(); i++) {
            // Rows are matched by EMConversation.conversationId: the group id for group chats and
            // the other user's name for one-to-one chats.
            if (((EMConversation) rows.getAdapter().getItem(i)).conversationId().equals(id)) {
                rows.performItemClick(null, i, i);
                return;
            }
        }
        throw new AssertionError("no conversation " + id);
    }

    @Test
    public void chatListShowsConversationsAndGroups() throws Exception {
        // User 3 joins hx-class-2 before user 4 writes there, so user 3's client holds that group
        // conversation when governor logs in.
        chatAs("3");
        EMClient.getInstance().groupManager().joinGroup("hx-class-2");
        written("4", "hx-class-2", true, "明天交速写作业");
        login("governor");
        tap(myTab(), R.id.ll_chat);
        GroupActivity list = opened(GroupActivity.class);
        openConversation(list, "hx-class-2");
        GroupChatActivity chat = opened(GroupChatActivity.class);
        // chatType 2 marks the opened chat as a group chat, while the one-to-one test below
        // expects 1.
        assertEquals(2, chat.getIntent().getIntExtra("chatType", 0));
        assertEquals("4: 明天交速写作业\n", shown(chat));

        tap(list, R.id.tv_group);
        // Tapping tv_group on the chat list opens ClassListActivity with the extra type "3".
        assertEquals("3", opened(ClassListActivity.class).getIntent().getStringExtra("type"));
    }

    @Test
    public void classGroupChatSendsAndListsMembers() throws Exception {
        login("teacher");
        tap(myTab(), R.id.ll_chat);
        tap(opened(GroupActivity.class), R.id.tv_group);
        ClassListActivity classes = opened(ClassListActivity.class);
        GridView grid = classes.findViewById(R.id.gridview_list);
        // the first grade's classes: 2026届速写班
        ServerStandIn.until(() -> grid.getAdapter().getCount() == 1);
        grid.performItemClick(null, 0, 0);
        GroupChatActivity chat = opened(GroupChatActivity.class);
        // The class's group id is hx-class-3 and its class_id extra is 3. The same id appears in
        // the admin roll call used elsewhere.
        assertEquals("hx-class-3", chat.getIntent().getStringExtra("userId"));
        assertEquals("3", chat.getIntent().getStringExtra("class_id"));

        send(chat, "同学们好");
        // The sender column shows the teacher's display name rather than a user id, and only the
        // one sent message appears.
        assertEquals("李老师: 同学们好\n", shown(chat));

        tap(chat.getSupportFragmentManager().findFragmentById(R.id.fl_chat).getView().findViewById(R.id.iv_group_member));
        GroupMemActivity members = opened(GroupMemActivity.class);
        RecyclerView rows = members.findViewById(R.id.rv_group_mem);
        // Members arrive after the screen opens. The wait needs any rows at all, then the exact
        // count is asserted.
        ServerStandIn.until(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() > 0);
        assertEquals(1, rows.getAdapter().getItemCount());
    }

    @Test
    public void oneToOneChatShowsWhatIsSent() throws Exception {
        written("5", "6", false, "作业已批改，请查看");
        login("student");
        tap(myTab(), R.id.ll_my_chakan);
        ChatActivity list = opened(ChatActivity.class);
        openConversation(list, "5");
        GroupChatActivity chat = opened(GroupChatActivity.class);
        assertEquals(1, chat.getIntent().getIntExtra("chatType", 0));
        send(chat, "谢谢老师");
        // Both sides of the conversation appear in order, so the test also checks that user 5's
        // earlier message was delivered before the student logged in.
        assertEquals("5: 作业已批改，请查看\n6: 谢谢老师\n", shown(chat));
        // the teacher's side of the conversation has the reply
        chatAs("5");
        // After switching to user 5, the reply is the last message of user 5's conversation with
        // user 6.
        assertEquals("谢谢老师", EMClient.getInstance().chatManager().getConversation("6", EMConversation.EMConversationType.Chat, false).getLastMessage().getText());
    }

    @Test
    public void aParentsChatListOffersNoClassChats() throws Exception {
        // Login.asParent signs in the student account with a phone number. The home screen's 我的
        // tab then opens MyActivity2 rather than MyActivity.
        Login.asParent("student", "13900000006");
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        tap(home, R.id.ll_my);
        MyActivity2 my = opened(MyActivity2.class);
        tap(my, R.id.ll_chat);
        ChatActivity list = opened(ChatActivity.class);
        // A parent's chat list hides the group entry completely (GONE), not just disabled.
        assertEquals(View.GONE, list.findViewById(R.id.tv_group).getVisibility());
    }
}
