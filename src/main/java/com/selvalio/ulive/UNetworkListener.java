/*
 * Reports network drops and reconnects; State maps to and from its ordinal, so DISCONNECT is 0 and
 * RECONNECT 1.
 */
package com.selvalio.ulive;

public interface UNetworkListener {

    void onNetworkStateChanged(State state, Object extra);

    enum State {
        DISCONNECT, RECONNECT;

        public int enum2Int() {
            return ordinal();
        }

        public static State int2Enum(int value) {
            return values()[value];
        }
    }
}
