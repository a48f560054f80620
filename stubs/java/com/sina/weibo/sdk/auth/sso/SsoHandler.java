/*
 * Stand-in for the Sina Weibo SDK's SsoHandler (Weibo sign-in). The app only declares a field of
 * this type and never signs in with Weibo, so the stand-in is empty.
 */
package com.sina.weibo.sdk.auth.sso;

public class SsoHandler {
}
