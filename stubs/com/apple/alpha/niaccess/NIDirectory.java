// Stand-in for the directory service client's directory: a folder holding a subfolder per child
// directory and a file per property, its values one a line.
package com.apple.alpha.niaccess;

import com.apple.alpha.core.Array;
import com.apple.alpha.core.FileManager;
import com.apple.alpha.core.StringManipulator;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;

public class NIDirectory {
    private String path;

    NIDirectory(String path) {
        this.path = path;
    }

    /** Creates the directories of a path relative to this one, e.g. "localconfig/keyboard". */
    public void createPath(String relativePath) {
        FileManager.fileForPath(path + "/" + relativePath).mkdirs();
    }

    /** All values of the key become the given ones; false when they cannot be written. */
    public boolean replaceValues(Array values, String key) {
        StringBuilder content = new StringBuilder();
        for (int i = 0; i < values.count(); i++)
            content.append(values.objectAtIndex(i)).append("\n");
        try {
            Files.write(FileManager.fileForPath(path + "/" + key).toPath(), content.toString().getBytes(StandardCharsets.UTF_8));
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    /** The values of the key; null when the property is absent. */
    public Array valuesForKey(String key) {
        String content = StringManipulator.stringWithContentsOfFile(path + "/" + key);
        if (content == null)
            return null;
        ArrayList<Object> values = new ArrayList<Object>();
        int start = 0, end;
        while ((end = content.indexOf('\n', start)) >= 0) {
            values.add(content.substring(start, end));
            start = end + 1;
        }
        return new Array(values.toArray());
    }

    /** The first value of the key; null when it has none. */
    public String valueForKey(String key) {
        Array values = valuesForKey(key);
        return (values == null || values.count() == 0) ? null : (String)values.objectAtIndex(0);
    }

    /** The names of the child directories. */
    public Array childNames() {
        ArrayList<Object> names = new ArrayList<Object>();
        Array all = FileManager.defaultManager().directoryContents(path);
        for (int i = 0; i < all.count(); i++) {
            if (FileManager.fileForPath(path + "/" + all.objectAtIndex(i)).isDirectory())
                names.add(all.objectAtIndex(i));
        }
        return new Array(names.toArray());
    }
}
