/*
 * Stand-in for the FloatBall UI library: the menu's width and height in pixels.
 */
package com.huxq17.floatball.libarary.menu;

public class FloatMenuCfg {
    public final int size;
    public final int height;

    public FloatMenuCfg(int size, int height) {
        this.size = size;
        this.height = height;
    }
}
