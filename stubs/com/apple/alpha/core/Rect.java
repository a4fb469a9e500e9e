// Stand-in for the foundation library's rectangle: an origin and a size.
package com.apple.alpha.core;

public class Rect {
    public float x, y, width, height;

    public Rect(float x, float y, float width, float height) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }

    public Size size() {
        return new Size(width, height);
    }
}
