// Stand-in for the foundation library's user defaults. Lookups go through the search list of
// domain names; a name is served by the volatile (in memory) domain of that name when one is set,
// else by the persistent domain in /Library/Defaults/NAME.plist of the target system. The host
// sets the command line's -Key Value pairs as the volatile domain NSArgumentDomain.
package com.apple.alpha.core;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;

public class UserDefaults {
    private static UserDefaults standardUserDefaults = new UserDefaults();

    private Array searchList = new Array(new Object[] { "NSArgumentDomain", "NSGlobalDomain" });
    private HashMap<String, Dictionary> volatileDomains = new HashMap<String, Dictionary>();

    public static UserDefaults standardUserDefaults() {
        return standardUserDefaults;
    }

    public Array searchList() {
        return searchList;
    }

    public void setSearchList(Array searchList) {
        this.searchList = searchList;
    }

    public void setVolatileDomain(Dictionary domain, String name) {
        volatileDomains.put(name, domain);
    }

    public Object objectForKey(String key) {
        for (int i = 0; i < searchList.count(); i++) {
            String name = (String)searchList.objectAtIndex(i);
            Dictionary domain = volatileDomains.get(name);
            if (domain == null)
                domain = persistentDomainForName(name);
            if (domain != null && domain.objectForKey(key) != null)
                return domain.objectForKey(key);
        }
        return null;
    }

    /** True for YES or TRUE in any case, or a non-zero number. */
    public boolean booleanForKey(String key) {
        Object value = objectForKey(key);
        if (!(value instanceof String))
            return false;
        String string = (String)value;
        if (string.equalsIgnoreCase("YES") || string.equalsIgnoreCase("TRUE"))
            return true;
        try {
            return Integer.parseInt(string) != 0;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    /** null when the domain has no file. */
    public Dictionary persistentDomainForName(String name) {
        String contents = StringManipulator.stringWithContentsOfFile(domainPath(name));
        return contents == null ? null : (Dictionary)PropertyList.propertyListFromString(contents);
    }

    public void setPersistentDomain(Dictionary domain, String name) {
        File file = FileManager.fileForPath(domainPath(name));
        file.getParentFile().mkdirs();
        try {
            Files.write(file.toPath(), (PropertyList.stringFromPropertyList(domain) + "\n").getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new RuntimeException("Could not write " + file, e);
        }
    }

    private static String domainPath(String name) {
        return "/Library/Defaults/" + name + ".plist";
    }
}
