// Stand-in for the foundation library's mutable dictionary.
package com.apple.alpha.core;

public class MutableDictionary extends Dictionary {
    public MutableDictionary() {
    }

    public MutableDictionary(int capacity) {
    }

    public MutableDictionary(Dictionary dictionary) {
        super(dictionary);
    }

    public void setObjectForKey(Object value, Object key) {
        entries.put(key, value);
    }
}
