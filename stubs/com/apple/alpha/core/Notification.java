// Stand-in for the foundation library's notification: a name and the object it concerns.
package com.apple.alpha.core;

public class Notification extends NativeObject {
    private String name;
    private Object object;

    public Notification(String name, Object object) {
        this.name = name;
        this.object = object;
    }
}
