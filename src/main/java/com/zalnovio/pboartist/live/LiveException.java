/*
 * Hyphenate exception with its own error code. Only the two-argument constructor sets the code;
 * the other two constructors leave it at -1, and getErrorCode returns that value.
 */
package com.zalnovio.pboartist.live;

import com.hyphenate.exceptions.HyphenateException;

public class LiveException extends HyphenateException {

    protected int errorCode = -1;

    public LiveException() {
        super();
    }

    public LiveException(int errorCode, String detailMessage) {
        super(detailMessage);
        this.errorCode = errorCode;
    }

    public LiveException(String detailMessage) {
        super(detailMessage);
    }

    @Override
    public int getErrorCode() {
        return errorCode;
    }
}
