package com.zalnovio.pboartist.bean;

/**
 * EventBus message: "123213" from the picture viewer's pages on a tap; the search screen's
 * fragments take any message as "search again".
 */
public class MessageEvent {
    private String message;

    public MessageEvent(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
