// Stand-in for the window system's button cell, as the rows of a radio matrix; its title is its
// string value.
package com.apple.alpha.app;

public class ButtonCell extends ActionCell {
    public void setTitle(String title) {
        setStringValue(title);
    }
}
