// Stand-in for the assistant's debug log: a message goes to standard error when its level reaches
// the DebugLevel default (-DebugLevel N on the command line), 400 when none is set.
package com.apple.alpha.assistant;

import com.apple.alpha.core.UserDefaults;

public class DebugMessage {
    private static Integer threshold;

    public static void print(int level, String text) {
        if (threshold == null) {
            Object value = UserDefaults.standardUserDefaults().objectForKey("DebugLevel");
            threshold = value == null ? 400 : Integer.parseInt((String)value);
        }
        if (level >= threshold)
            System.err.println(text);
    }
}
