// Stand-in for the window system's window. It is text: display() prints its title, each named view
// of its content view with its value, and the view that has the focus.
package com.apple.alpha.app;

import com.apple.alpha.core.NativeObject;

public class Window extends NativeObject {
    private String title = "";
    private View contentView;
    private Responder firstResponder;

    public void setTitle(String title) {
        this.title = title;
    }

    public void setContentView(View view) {
        if (contentView != null)
            contentView.window = null;
        contentView = view;
        if (view != null)
            view.window = this;
    }

    public boolean makeFirstResponder(Responder responder) {
        firstResponder = responder;
        return true;
    }

    public void display() {
        System.out.print(description());
    }

    public void makeKeyAndOrderFront(Object sender) {
    }

    public void orderOut(Object sender) {
    }

    public String description() {
        StringBuilder out = new StringBuilder("== " + title + " ==\n");
        if (contentView != null)
            contentView.describe(out);
        if (firstResponder instanceof View && ((View)firstResponder).name != null)
            out.append("  focus: ").append(((View)firstResponder).name).append('\n');
        return out.toString();
    }

    /** The view of that nib name in this window, or null. */
    public View viewNamed(String name) {
        return contentView == null ? null : contentView.viewNamed(name);
    }
}
