// Stand-in for the keyboard library's keymap: the contents of a .keymapping file of the target
// system, named after the file.
package com.apple.alpha.keyboard;

import com.apple.alpha.core.Path;
import com.apple.alpha.core.StringManipulator;

public class Keymap {
    private String name;
    private String definition;

    public Keymap(String path) {
        name = Path.stringByDeletingPathExtension(Path.lastPathComponent(path));
        definition = StringManipulator.stringWithContentsOfFile(path);
    }

    public String name() {
        return name;
    }
}
