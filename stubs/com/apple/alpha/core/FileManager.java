// Stand-in for the foundation library's file manager. Absolute paths name files of the target
// system and resolve under the folder given by the system property "setup.root"; relative paths
// are the program's own files and are taken as they are.
package com.apple.alpha.core;

import java.io.File;
import java.util.Arrays;

public class FileManager {
    private static FileManager defaultManager = new FileManager();

    public static FileManager defaultManager() {
        return defaultManager;
    }

    public static File fileForPath(String path) {
        if (path.startsWith("/"))
            return new File(System.getProperty("setup.root", "/"), path);
        return new File(path);
    }

    /** The names in the folder, sorted; null when the folder is missing. */
    public Array directoryContents(String path) {
        String[] names = fileForPath(path).list();
        if (names == null)
            return null;
        Arrays.sort(names);
        return new Array(names);
    }
}
