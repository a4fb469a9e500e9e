// Stand-in for the foundation library's mutable array.
package com.apple.alpha.core;

public class MutableArray extends Array {
    public MutableArray() {
    }

    public MutableArray(Array array) {
        super(array);
    }

    public void addObject(Object object) {
        objects.add(object);
    }

    public void removeObject(Object object) {
        while (objects.remove(object))
            ;
    }

    public void insertObjectAtIndex(Object object, int index) {
        objects.add(index, object);
    }
}
