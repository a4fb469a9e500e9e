// Stand-in for the window system's browser cell: a row of a browser column.
package com.apple.alpha.app;

public class BrowserCell extends Cell {
    private boolean leaf;
    private boolean loaded;

    public void setLeaf(boolean flag) {
        leaf = flag;
    }

    public void setLoaded(boolean flag) {
        loaded = flag;
    }
}
