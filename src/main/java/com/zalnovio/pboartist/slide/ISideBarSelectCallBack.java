package com.zalnovio.pboartist.slide;

/**
 * What the letter bar reports while a finger is on it.
 */
public interface ISideBarSelectCallBack {
    /** The finger is over letter selectStr, the index-th letter of the bar. */
    void onSelectStr(int index, String selectStr);

    /** The finger left the bar. */
    void onSelectEnd();

    /** A finger came down on the bar. */
    void onSelectStart();
}
