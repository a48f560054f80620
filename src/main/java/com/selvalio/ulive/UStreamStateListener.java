/*
 * Listener contract for push progress and failures. Error maps its constants to codes -1 through
 * -5 and back, and both enums print their name plus any details.
 */
package com.selvalio.ulive;

/**
 * States and errors of a push. details(..) attaches the message of the latest report to the
 * constant and returns it.
 */
public interface UStreamStateListener {

    void onStateChanged(State state, Object extra);

    void onStreamError(Error error, Object extra);

    enum State {
        PREPARING, PREPARED, CONNECTING, CONNECTED, START, STOP, NETWORK_BLOCK;

        /**
         * Enum constants are single shared instances, so details set for one report stay on the
         * constant for every holder until the next call replaces them; with null details toString
         * prints only the name.
         */
        private volatile String details;

        public State details(String details) {
            this.details = details;
            return this;
        }

        @Override
        public String toString() {
            return details == null ? name() : name() + ": " + details;
        }
    }

    enum Error {
        SIGNATRUE_FAILED(-1), IOERROR(-2), INVALID_STREAMING_URL(-3), VIDEO_PREPARE_FAILED(-4),
        AUDIO_PREPARE_FAILED(-5);

        private final int code;
        private volatile String details;

        Error(int code) {
            this.code = code;
        }

        public Error details(String details) {
            this.details = details;
            return this;
        }

        public int enum2Int() {
            return code;
        }

        /**
         * Searches the five codes in turn; an unknown code such as 0 or -6 throws instead of
         * returning null.
         */
        public static Error int2Enum(int code) {
            for (Error error : values()) {
                if (error.code == code) {
                    return error;
                }
            }
            throw new IllegalArgumentException("no stream error " + code);
        }

        @Override
        public String toString() {
            return details == null ? name() : name() + ": " + details;
        }
    }
}
