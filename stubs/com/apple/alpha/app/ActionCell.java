// Stand-in for the window system's action cell: a cell whose tag can be set.
package com.apple.alpha.app;

public class ActionCell extends Cell {
    public void setTag(int tag) {
        this.tag = tag;
    }
}
