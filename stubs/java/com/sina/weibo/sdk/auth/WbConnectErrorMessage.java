/*
 * Stand-in for the Sina Weibo SDK's WbConnectErrorMessage, the error of a failed Weibo sign-in.
 * The app reads nothing from it.
 */
package com.sina.weibo.sdk.auth;

public class WbConnectErrorMessage {
}
