/*
 * Holds static helpers that persist language and keyboard settings. Values go to a directory in
 * the local NIDomain and to persistent defaults domains. setApplicationLanguage switches the
 * running application through a volatile defaults domain that is put first in the defaults search
 * list. setSystemLanguage writes the global domain, the bundle language order and the local
 * NIDomain. Both order the language list with the chosen language first. The static
 * temporaryDomain is shared across calls and created on the first setApplicationLanguage.
 */
import com.apple.alpha.assistant.DebugMessage;
import com.apple.alpha.core.Array;
import com.apple.alpha.core.Bundle;
import com.apple.alpha.core.Dictionary;
import com.apple.alpha.core.MutableArray;
import com.apple.alpha.core.MutableDictionary;
import com.apple.alpha.core.NativeObject;
import com.apple.alpha.core.Path;
import com.apple.alpha.core.PropertyList;
import com.apple.alpha.core.StringManipulator;
import com.apple.alpha.core.UserDefaults;
import com.apple.alpha.niaccess.NIDirectory;
import com.apple.alpha.niaccess.NIDomain;

public class LocalizationUtilities extends NativeObject {

//
// constants
//
    private static String LANGUAGE_LIST_DEFAULTS_KEY = "NSLanguages";
    private static String LANGUAGE_DEFAULTS_KEY = "Language";
    private static String GLOBAL_DOMAIN_NAME = "NSGlobalDomain";
    private static String TEMPORARY_DOMAIN_NAME = "Temporary Language Domain";
    private static String NETINFO_LANGUAGE_DIRECTORY = "/localconfig/language";
    private static String NETINFO_LANGUAGE_KEY = "language";

//
// state
//
    private static MutableDictionary temporaryDomain = null;

//
// entry points
//
    public static boolean setLocalNetInfoValueForKeyInDirectory(String value, String key, String niDirPath) {
        NIDomain localDomain = NIDomain.localDomain();
        DebugMessage.print(100, "*** LocalizationUtilities.setLocalNetInfoValueForKeyInDirectory(): Looked up local domain " + localDomain.toString());
        NIDirectory dir = localDomain.directoryWithPath(niDirPath);
        if (dir == null) {
            NIDirectory root = localDomain.rootDirectory();
            if (root == null) {
                DebugMessage.print(400, "Could not find root directory.");
                return false;
            }
            // Strips the leading "/" so the path is created relative to root:
            // "/localconfig/language" becomes "localconfig/language". niDirPath must therefore be
            // non-empty and start with a slash.
            root.createPath(niDirPath.substring(1));
            dir = localDomain.directoryWithPath(niDirPath);
            if (dir == null) {
                DebugMessage.print(400, "Could not create directory with path " + niDirPath);
                return false;
            }
        }

        Array values = Array.arrayWithObject(value);
        // Replaces every existing value under the key with this single value. False here, a
        // missing root or a failed creation are each reported through the return value.
        boolean result = dir.replaceValues(values, key);
        if (!result) {
            DebugMessage.print(400, "replaceValues failed.");
        }
        return result;
    }

    public static void appendValuesForKeysToDefaultsDomain(Object[] values, String[] keys, String domain) {
        int i, keyCount = keys.length;
        int valCount = values.length;

        if (keyCount > 0 && valCount > 0) {
            UserDefaults defaults = UserDefaults.standardUserDefaults();
            // Merges into the existing persistent domain instead of replacing it, so keys not
            // named here are kept.
            Dictionary existingDict = defaults.persistentDomainForName(domain);
            MutableDictionary mutableDict;

            if (existingDict == null)
                mutableDict = new MutableDictionary();
            else
                mutableDict = new MutableDictionary(existingDict);

            // Only as many pairs as the shorter array are written. With 2 keys and 1 value, only
            // keys[0] is set.
            i = keyCount;
            if (i > valCount)
                i = valCount;
            // Writes from the last pair to the first, so if a key repeats, the value at the lower
            // index is the one kept.
            while (i-- > 0) {
                mutableDict.setObjectForKey(values[i], keys[i]);
            }
            defaults.setPersistentDomain(mutableDict, domain);
        }
    }

//
// internal code
//
    public static String localizedStringWithLanguage(Bundle bundle, String key, String comment, String language) {
        String result = null;

        String resourcePath = bundle.resourcePath();
        // Reads "<resources>/<language>.lproj/Localizable.strings"; with "French" that is
        // ".../French.lproj/Localizable.strings".
        resourcePath = Path.stringByAppendingPathComponent(resourcePath, language + ".lproj");
        resourcePath = Path.stringByAppendingPathComponent(resourcePath, "Localizable.strings");

        Dictionary dict = dictionaryWithStringsFile(resourcePath);
        if (dict != null) {
            result = (String)dict.objectForKey(key);
        } else {
            DebugMessage.print(100, "Failed to read strings from " + resourcePath);
        }
        // A missing file or a missing key falls back to Bundle.localizedString.
        if (result == null)
            result = Bundle.localizedString(key, comment);

        return result;
    }

    public static void setApplicationLanguage(String language, Array languages) {
        UserDefaults defaults = UserDefaults.standardUserDefaults();
        Array languagesForDefaults = languagesForDefaults(language, languages);

        if (temporaryDomain == null) {
            MutableArray searchList = new MutableArray(defaults.searchList());
            searchList.insertObjectAtIndex(TEMPORARY_DOMAIN_NAME, 0);
            defaults.setSearchList(searchList);
            temporaryDomain = new MutableDictionary(2);
        }
        // The list is always stored; "Language" is set only when the list is not empty, to its
        // first entry.
        temporaryDomain.setObjectForKey(languagesForDefaults, LANGUAGE_LIST_DEFAULTS_KEY);
        if (languagesForDefaults.count() > 0)
            temporaryDomain.setObjectForKey(languagesForDefaults.objectAtIndex(0), LANGUAGE_DEFAULTS_KEY);
        // The domain is registered again as a new Dictionary built from the mutable one on every
        // call.
        defaults.setVolatileDomain(new Dictionary(temporaryDomain), TEMPORARY_DOMAIN_NAME);

        setBundleLanguageOrder(languagesForDefaults);
    }

    public static void setSystemLanguage(String language, Array languages) {
        Array languagesForDefaults = languagesForDefaults(language, languages);
        String [] keys = new String[2];
        keys[0] = LANGUAGE_DEFAULTS_KEY;
        keys[1] = LANGUAGE_LIST_DEFAULTS_KEY;
        Object [] values = new Object[2];
        // Language and NSLanguages go into the global domain together, then the bundle order and
        // the local NIDomain language value are updated.
        values[0] = language;
        values[1] = languagesForDefaults;

        appendValuesForKeysToDefaultsDomain(values, keys, GLOBAL_DOMAIN_NAME);
        setBundleLanguageOrder(languagesForDefaults);
        setLocalNetInfoValueForKeyInDirectory(language, NETINFO_LANGUAGE_KEY, NETINFO_LANGUAGE_DIRECTORY);
    }

//
// private methods
//
    private static Array languagesForDefaults(String language, Array languages) {
        MutableArray languagesForDefaults = new MutableArray(languages);
        // Moves the chosen language to the front: "German" with [English, French, German] gives
        // [German, English, French]. A language not in the list is still put first.
        languagesForDefaults.removeObject(language);
        languagesForDefaults.insertObjectAtIndex(language, 0);
        return languagesForDefaults;
    }

//
// bundle and strings file methods
//
    private static void setBundleLanguageOrder(Array languages) {
        Bundle.setLanguageOrder(languages);
    }

    /** null when the file cannot be read. */
    private static Dictionary dictionaryWithStringsFile(String stringsFile) {
        String contents = StringManipulator.stringWithContentsOfFile(stringsFile);
        return contents == null ? null : PropertyList.dictionaryFromStringsFileContents(contents);
    }
}
