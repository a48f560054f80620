/*
 * Stand-in for the customised EaseUI module's EaseConstant: the current user's chat id,
 * nickname and avatar, which the app's screens set after reading the user's profile.
 */
package com.hyphenate.easeui;

public class EaseConstant {
    public static String easeuiId;
    public static String nickName;
    public static String avatar;
}
