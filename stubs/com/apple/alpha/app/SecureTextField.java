// Stand-in for the window system's password field: a text field shown masked.
package com.apple.alpha.app;

public class SecureTextField extends TextField {
    protected String value() {
        return "*".repeat(stringValue().length());
    }
}
