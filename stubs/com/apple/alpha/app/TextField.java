// Stand-in for the window system's text field. What the user types goes through the field editor
// when one is set, and the delegate is told of the change.
package com.apple.alpha.app;

import com.apple.alpha.core.Notification;

public class TextField extends Control {
    private String stringValue = "";
    private Text fieldEditor;
    TextField nextText;

    public String stringValue() {
        return stringValue;
    }

    public void setStringValue(String value) {
        stringValue = value == null ? "" : value;
    }

    public TextField nextText() {
        return nextText;
    }

    public void setFieldEditor(Text editor) {
        fieldEditor = editor;
    }

    public void userEntered(String value) {
        if (fieldEditor != null) {
            fieldEditor.setString("");
            fieldEditor.insertText(value);
            value = fieldEditor.string();
        }
        setStringValue(value);
        askDelegate("controlTextDidChange", new Object[] { new Notification("ControlTextDidChange", this) });
    }

    protected String value() {
        return stringValue;
    }
}
