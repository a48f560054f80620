/*
 * Immutable width and height pair with value equality; hashCode is width*31+height, so 640x360
 * hashes to 20200, and toString gives 640x360.
 */
package com.selvalio.ulive;

public final class USize {

    public final int width;
    public final int height;

    public USize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof USize && ((USize) o).width == width && ((USize) o).height == height;
    }

    @Override
    public int hashCode() {
        return width * 31 + height;
    }

    @Override
    public String toString() {
        return width + "x" + height;
    }
}
