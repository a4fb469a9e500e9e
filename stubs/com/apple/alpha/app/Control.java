// Stand-in for the window system's control: a view that sends its action to its target, and
// tells its delegate of changes.
package com.apple.alpha.app;

import com.apple.alpha.core.ObjectiveCSelector;

public class Control extends View {
    Object target;
    String action;
    Object delegate;

    public void setTarget(Object target) {
        this.target = target;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public void setDelegate(Object delegate) {
        this.delegate = delegate;
    }

    public Cell selectedCell() {
        return null;
    }

    /** Sends the action to the target, as a click on a button or Return in a text field does. */
    public void performClick() {
        if (target != null && action != null)
            new ObjectiveCSelector(action).invoke(target, new Object[] { this });
    }

    Object askDelegate(String method, Object[] arguments) {
        return delegate == null ? null : new ObjectiveCSelector(method).invoke(delegate, arguments);
    }
}
