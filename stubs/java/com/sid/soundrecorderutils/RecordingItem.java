/*
 * Stand-in for soundrecorderutils' RecordingItem: one recording, its file (or URL) and its length
 * in milliseconds.
 */
package com.sid.soundrecorderutils;

import java.io.Serializable;

public class RecordingItem implements Serializable {
    private String filePath;
    private int length;

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public int getLength() {
        return length;
    }

    public void setLength(int length) {
        this.length = length;
    }
}
