/*
 * A checked exception that carries only a message.
 */
package com.selvalio.live.internal.exception;

public class LiveException extends Exception {

    public LiveException(String message) {
        super(message);
    }
}
