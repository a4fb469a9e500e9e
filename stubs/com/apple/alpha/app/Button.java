// Stand-in for the window system's push button: a titled control.
package com.apple.alpha.app;

public class Button extends Control {
    private String title = "";

    public void setTitle(String title) {
        this.title = title;
    }

    protected String value() {
        return "[" + title + "]";
    }
}
