// Stand-in for the window system's responder: anything that can take keyboard focus.
package com.apple.alpha.app;

import com.apple.alpha.core.NativeObject;

public class Responder extends NativeObject {
    public boolean becomeFirstResponder() {
        return true;
    }
}
