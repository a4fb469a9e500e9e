// Stand-in for the foundation library's mutable set.
package com.apple.alpha.core;

import java.util.LinkedHashSet;

public class MutableSet extends NativeObject {
    private LinkedHashSet<Object> objects = new LinkedHashSet<Object>();

    public void addObject(Object object) {
        objects.add(object);
    }

    public Array allObjects() {
        return new Array(objects.toArray());
    }
}
