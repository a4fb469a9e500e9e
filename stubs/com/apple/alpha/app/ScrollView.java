// Stand-in for the window system's scroll view: a view that encloses a larger one.
package com.apple.alpha.app;

public class ScrollView extends View {
}
