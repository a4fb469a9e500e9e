// Stand-in for the foundation library's root class, which wraps a native object. Here it is plain
// Java; arrays and dictionaries print as property lists.
package com.apple.alpha.core;

public class NativeObject {
    public String toString() {
        if (this instanceof Array || this instanceof Dictionary)
            return PropertyList.stringFromPropertyList(this);
        return super.toString();
    }
}
