// Stand-in for the window system's cell: a tagged string in a matrix or browser.
package com.apple.alpha.app;

import com.apple.alpha.core.NativeObject;

public class Cell extends NativeObject {
    private String stringValue = "";
    int tag;

    public int tag() {
        return tag;
    }

    public String stringValue() {
        return stringValue;
    }

    public void setStringValue(String value) {
        stringValue = value == null ? "" : value;
    }
}
