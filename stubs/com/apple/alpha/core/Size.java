// Stand-in for the foundation library's size, as Rect.size() gives it.
package com.apple.alpha.core;

public class Size {
    public float width, height;

    public Size(float width, float height) {
        this.width = width;
        this.height = height;
    }
}
