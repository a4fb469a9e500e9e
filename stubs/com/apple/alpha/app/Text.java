// Stand-in for the window system's text object: editable text, typed in through insertText.
package com.apple.alpha.app;

public class Text extends View {
    private String string = "";

    public String string() {
        return string;
    }

    public void setString(String string) {
        this.string = string == null ? "" : string;
    }

    /** Adds typed text at the end. */
    public void insertText(String text) {
        string = string + text;
    }

    public void userEntered(String value) {
        setString("");
        insertText(value);
    }

    protected String value() {
        return string.replace("\n", "\\n");
    }
}
