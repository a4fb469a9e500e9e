// Stand-in for the foundation library's path string utilities.
package com.apple.alpha.core;

public class Path {
    public static String stringByAppendingPathComponent(String path, String component) {
        if (path.length() == 0)
            return component;
        return path.endsWith("/") ? path + component : path + "/" + component;
    }

    public static String stringByAppendingPathExtension(String path, String extension) {
        return path + "." + extension;
    }

    public static String lastPathComponent(String path) {
        return path.substring(path.lastIndexOf('/') + 1);
    }

    /** The text after the last dot of the last component, "" when there is none. */
    public static String pathExtension(String path) {
        String last = lastPathComponent(path);
        int dot = last.lastIndexOf('.');
        return dot < 0 ? "" : last.substring(dot + 1);
    }

    public static String stringByDeletingPathExtension(String path) {
        String extension = pathExtension(path);
        return extension.length() == 0 ? path : path.substring(0, path.length() - extension.length() - 1);
    }
}
