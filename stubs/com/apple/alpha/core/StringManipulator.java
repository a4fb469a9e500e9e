// Stand-in for the foundation library's string utilities.
package com.apple.alpha.core;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public class StringManipulator {
    /** "" gives one empty component, and a trailing separator gives a last empty one. */
    public static Array componentsSeparatedByString(String string, String separator) {
        MutableArray components = new MutableArray();
        int start = 0, end;
        while ((end = string.indexOf(separator, start)) >= 0) {
            components.addObject(string.substring(start, end));
            start = end + separator.length();
        }
        components.addObject(string.substring(start));
        return components;
    }

    /** null when the file cannot be read. */
    public static String stringWithContentsOfFile(String path) {
        try {
            return new String(Files.readAllBytes(FileManager.fileForPath(path).toPath()), StandardCharsets.UTF_8);
        } catch (IOException e) {
            return null;
        }
    }
}
