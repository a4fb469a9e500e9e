// Stand-in for the system administration library's user account: a directory users/NAME of the
// local NetInfo domain with the properties name, passwd, uid, gid, realname, home and shell;
// passwords are Unix crypt strings.
package com.apple.alpha.sysadmin;

import com.apple.alpha.core.Array;
import com.apple.alpha.core.FileManager;
import com.apple.alpha.niaccess.NIDirectory;
import com.apple.alpha.niaccess.NIDomain;
import org.apache.commons.codec.digest.UnixCrypt;

public class UserDetails {
    // The lowest uid given to a new user.
    private static final int FIRST_USER_UID = 501;

    private NIDomain domain;
    private NIDirectory directory;
    private String name;

    private UserDetails(NIDomain domain, NIDirectory directory, String name) {
        this.domain = domain;
        this.directory = directory;
        this.name = name;
    }

    /** null when the local domain has no such user. */
    public static UserDetails findUserNamed(String name) {
        NIDomain local = NIDomain.localDomain();
        NIDirectory directory = local.directoryWithPath("/users/" + name);
        return (directory == null) ? null : new UserDetails(local, directory, name);
    }

    /** A new entry; it is written from setLoginName on. */
    public static UserDetails userEntryInDomain(NIDomain domain) {
        return new UserDetails(domain, null, null);
    }

    /** With a random salt. */
    public static String encryptPassword(String plain) {
        return UnixCrypt.crypt(plain);
    }

    /** "" matches only an empty password, "*" none. */
    public static boolean verifyPassword(String plain, String encrypted) {
        if (encrypted == null || encrypted.length() == 0)
            return plain.length() == 0;
        if (encrypted.equals("*"))
            return false;
        return UnixCrypt.crypt(plain, encrypted.substring(0, 2)).equals(encrypted);
    }

    /** "" when there is none. */
    public String encryptedPassword() {
        String passwd = directory.valueForKey("passwd");
        return (passwd == null) ? "" : passwd;
    }

    public boolean verifyPassword(String plain) {
        return verifyPassword(plain, encryptedPassword());
    }

    /** An empty password is stored as "", meaning none. */
    public void setPassword(String plain) {
        setEncryptedPassword(plain.length() == 0 ? "" : encryptPassword(plain));
    }

    /** Makes the entry's directory; a new user gets the staff group and the standard shell. */
    public void setLoginName(String loginName) {
        name = loginName;
        domain.rootDirectory().createPath("users/" + name);
        directory = domain.directoryWithPath("/users/" + name);
        setValue("name", name);
        if (directory.valueForKey("gid") == null)
            setValue("gid", "20");
        if (directory.valueForKey("shell") == null)
            setValue("shell", "/bin/sh");
    }

    public void setFullName(String fullName) {
        setValue("realname", fullName);
    }

    public void setEncryptedPassword(String encrypted) {
        setValue("passwd", encrypted);
    }

    /** null makes /Users/NAME; the user also gets a free uid. */
    public void createHome(String path) {
        if (path == null)
            path = "/Users/" + name;
        FileManager.fileForPath(path).mkdirs();
        setValue("home", path);
        setValue("uid", String.valueOf(freeUid()));
    }

    // Above every uid in use, and at least FIRST_USER_UID.
    private int freeUid() {
        int uid = FIRST_USER_UID;
        Array names = domain.directoryWithPath("/users").childNames();
        for (int i = 0; i < names.count(); i++) {
            String used = domain.directoryWithPath("/users/" + names.objectAtIndex(i)).valueForKey("uid");
            if (used != null && !names.objectAtIndex(i).equals(name) && Integer.parseInt(used) >= uid)
                uid = Integer.parseInt(used) + 1;
        }
        return uid;
    }

    private void setValue(String key, String value) {
        directory.replaceValues(Array.arrayWithObject(value), key);
    }
}
