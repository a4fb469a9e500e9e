// Stand-in for the window system's view. Nothing is drawn: a view holds its frame, its place in
// the view tree and its key-view links, and describes itself as a line of the text window under
// the name it has in its nib.
package com.apple.alpha.app;

import com.apple.alpha.core.Rect;

import java.util.ArrayList;

public class View extends Responder {
    String name;
    Window window;
    private View superview;
    private ArrayList<View> subviews = new ArrayList<View>();
    private Rect frame = new Rect(0, 0, 0, 0);
    private View nextKeyView;
    private View previousKeyView;

    public Window window() {
        if (window != null || superview == null)
            return window;
        return superview.window();
    }

    public View superview() {
        return superview;
    }

    public void addSubview(View view) {
        view.removeFromSuperview();
        subviews.add(view);
        view.superview = this;
    }

    public void removeFromSuperview() {
        if (superview != null)
            superview.subviews.remove(this);
        superview = null;
    }

    public Rect frame() {
        return new Rect(frame.x, frame.y, frame.width, frame.height);
    }

    public void setFrame(Rect frame) {
        this.frame = new Rect(frame.x, frame.y, frame.width, frame.height);
    }

    public ScrollView enclosingScrollView() {
        View view = superview;
        while (view != null && !(view instanceof ScrollView))
            view = view.superview;
        return (ScrollView)view;
    }

    public void setNeedsDisplay(boolean flag) {
    }

    public View nextKeyView() {
        return nextKeyView;
    }

    public View previousKeyView() {
        return previousKeyView;
    }

    public void setNextKeyView(View view) {
        nextKeyView = view;
        view.previousKeyView = this;
    }

    /** Focus moves to the view in the window it is in. */
    public boolean becomeFirstResponder() {
        if (window() != null)
            window().makeFirstResponder(this);
        return true;
    }

    /** What the user enters with the text window's set command; plain views take nothing. */
    public void userEntered(String value) {
        throw new IllegalArgumentException(name + " takes no value");
    }

    /** The value the text window shows, or null for a view that shows none. */
    protected String value() {
        return null;
    }

    void describe(StringBuilder out) {
        String value = value();
        if (name != null && value != null)
            out.append("  ").append(name).append(value.startsWith("\n") ? ":" : ": ").append(value).append('\n');
        for (View view : subviews)
            view.describe(out);
    }

    View viewNamed(String wanted) {
        if (wanted.equals(name))
            return this;
        for (View view : subviews) {
            View found = view.viewNamed(wanted);
            if (found != null)
                return found;
        }
        return null;
    }
}
