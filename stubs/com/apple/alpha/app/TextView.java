// Stand-in for the window system's text view: a Text in its own view, also used as a field editor.
package com.apple.alpha.app;

public class TextView extends Text {
}
