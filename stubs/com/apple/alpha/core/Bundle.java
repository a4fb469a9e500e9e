// Stand-in for the foundation library's bundle: a folder of resources with one NAME.lproj folder
// per language, each holding a Localizable.strings file. Strings are looked up in the bundle
// language order, which starts as English alone.
package com.apple.alpha.core;

import java.util.HashMap;

public class Bundle extends NativeObject {
    private static Bundle mainBundle;
    private static Array languageOrder = Array.arrayWithObject("English");

    private String resourcePath;
    private HashMap<String, Dictionary> stringsByLanguage = new HashMap<String, Dictionary>();

    /** The first bundle made is the main bundle, the one the static localizedString reads. */
    public Bundle(String resourcePath) {
        this.resourcePath = resourcePath;
        if (mainBundle == null)
            mainBundle = this;
    }

    public String resourcePath() {
        return resourcePath;
    }

    public static void setLanguageOrder(Array languages) {
        languageOrder = languages;
    }

    public static String localizedString(String key, String comment) {
        return mainBundle == null ? key : mainBundle.localizedStringForKey(key);
    }

    /** The key's translation in the first language of the order that has one, else the key. */
    public String localizedStringForKey(String key) {
        for (int i = 0; i < languageOrder.count(); i++) {
            String language = (String)languageOrder.objectAtIndex(i);
            Dictionary strings = stringsByLanguage.get(language);
            if (strings == null) {
                String file = Path.stringByAppendingPathComponent(resourcePath, language + ".lproj/Localizable.strings");
                String contents = StringManipulator.stringWithContentsOfFile(file);
                strings = contents == null ? new Dictionary() : PropertyList.dictionaryFromStringsFileContents(contents);
                stringsByLanguage.put(language, strings);
            }
            Object value = strings.objectForKey(key);
            if (value != null)
                return (String)value;
        }
        return key;
    }
}
