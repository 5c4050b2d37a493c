/*
 * Stand-in for the UBiX SSP ad size, com.ubix.ssp.open.AdSize (not served): width and height in
 * pixels or ViewGroup.LayoutParams constants (-1 match parent, -2 wrap content).
 */
package com.ubix.ssp.open;

public class AdSize {
    private final int width;
    private final int height;

    public AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
