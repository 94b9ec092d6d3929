/*
 * Placement of a layer view relative to the GuideLayer hole: a Direction naming the side or corner
 * of the hole's box, plus pixel offsets added after placement.
 */
package com.wellatro.customwidgets.view.guidelayer;

public class LayerParams {

    public LayerParams(Direction direction) {
        this.direction = direction;
    }

    public final Direction direction;
    /**
     * Added to x after placement; positive moves right. offsetY likewise moves down.
     */
    public int offsetX;
    public int offsetY;

    public enum Direction {
        LEFT, TOP, RIGHT, BOTTOM, LEFT_TOP, LEFT_BOTTOM, RIGHT_TOP, RIGHT_BOTTOM, CENTER
    }

    public LayerParams(Direction direction, int offsetX, int offsetY) {
        this.direction = direction;
        this.offsetX = offsetX;
        this.offsetY = offsetY;
    }

    public Direction getDirection() {
        return direction;
    }

    public int getOffsetX() {
        return offsetX;
    }

    public int getOffsetY() {
        return offsetY;
    }
}
