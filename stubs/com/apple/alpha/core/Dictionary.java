// Stand-in for the foundation library's immutable dictionary, over java.util.LinkedHashMap.
package com.apple.alpha.core;

import java.util.LinkedHashMap;

public class Dictionary extends NativeObject {
    protected LinkedHashMap<Object, Object> entries;

    public Dictionary() {
        entries = new LinkedHashMap<Object, Object>();
    }

    public Dictionary(Dictionary dictionary) {
        entries = new LinkedHashMap<Object, Object>(dictionary.entries);
    }

    public Object objectForKey(Object key) {
        return entries.get(key);
    }

    public Array allKeys() {
        return new Array(entries.keySet().toArray());
    }

    public boolean equals(Object other) {
        return other instanceof Dictionary && entries.equals(((Dictionary)other).entries);
    }

    public int hashCode() {
        return entries.hashCode();
    }
}
