/*
 * Stand-in for the Hyphenate (Easemob) chat SDK's HyphenateException, thrown by the chat
 * stand-in's calls that need a logged-in user. getErrorCode stays overridable (live.LiveException
 * overrides it).
 */
package com.hyphenate.exceptions;

public class HyphenateException extends Exception {
    protected int errorCode = -1;

    public HyphenateException() {
        super();
    }

    public HyphenateException(String message) {
        super(message);
    }

    public HyphenateException(int errorCode, String message) {
        super(message);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
