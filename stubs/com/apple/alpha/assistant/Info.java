// Stand-in for the assistant's shared Info: the answers that pages leave for each other, and
// whether the system needs a restart.
package com.apple.alpha.assistant;

import java.util.HashMap;

public class Info {
    private static Info sharedInfo = new Info();

    private HashMap<String, Object> values = new HashMap<String, Object>();
    private boolean needsRestart;

    public static Info sharedInfo() {
        return sharedInfo;
    }

    public void setObjectForKey(Object value, String key) {
        values.put(key, value);
    }

    public Object objectForKey(String key) {
        return values.get(key);
    }

    public String stringForKey(String key) {
        Object value = values.get(key);
        return value instanceof String ? (String)value : null;
    }

    /** YES in any case is true, any other string false; without a string the default. */
    public boolean booleanForKey(String key, boolean defaultValue) {
        String value = stringForKey(key);
        return value == null ? defaultValue : value.equalsIgnoreCase("YES");
    }

    public boolean needsRestart() {
        return needsRestart;
    }

    public void setNeedsRestart(boolean flag) {
        needsRestart = flag;
    }
}
