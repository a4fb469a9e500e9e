// Stand-in for the keyboard library's keyboard view, a device picture that is not drawn here: it
// holds the keymap it shows and the flags of the events it takes, and names its keyboard.
package com.apple.alpha.keyboard;

import com.apple.alpha.app.View;

public class KeyboardView extends View {
    private KeyboardViewDelegate delegate;
    private Keymap keymap;
    private boolean acceptsKeyDownEvents;
    private boolean acceptsMouseDownEvents;
    private boolean acceptsFlagsChangedEvents;
    private boolean modifiersEnabled;

    public void setDelegate(KeyboardViewDelegate delegate) {
        this.delegate = delegate;
    }

    public void setKeymap(Keymap keymap) {
        this.keymap = keymap;
    }

    public String keyboardName() {
        return keymap == null ? null : keymap.name();
    }

    /** The stand-in has no keyboard hardware to read, so the view keeps its keymap. */
    public void readSystemKeyboard() {
    }

    public void setAcceptsKeyDownEvents(boolean flag) {
        acceptsKeyDownEvents = flag;
    }

    public void setAcceptsMouseDownEvents(boolean flag) {
        acceptsMouseDownEvents = flag;
    }

    public void setAcceptsFlagsChangedEvents(boolean flag) {
        acceptsFlagsChangedEvents = flag;
    }

    public void setModifiersEnabled(boolean flag) {
        modifiersEnabled = flag;
    }

    protected String value() {
        return keyboardName();
    }
}
