/*
 * Stand-in for MagicIndicator's PositionData: where one title sits in the tab strip, as a whole
 * and as its content.
 */
package net.lucode.hackware.magicindicator.buildins.commonnavigator.model;

public class PositionData {
    public int left, right, contentLeft, contentRight;

    public PositionData(int left, int right, int contentLeft, int contentRight) {
        this.left = left;
        this.right = right;
        this.contentLeft = contentLeft;
        this.contentRight = contentRight;
    }
}
