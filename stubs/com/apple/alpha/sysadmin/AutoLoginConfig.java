// Stand-in for the system administration library's automatic login setting: the login name in
// etc/autologin/user under setup.root; no file means no automatic login.
package com.apple.alpha.sysadmin;

import com.apple.alpha.core.FileManager;
import com.apple.alpha.core.StringManipulator;

public class AutoLoginConfig {
    private static final String USER_FILE = "/etc/autologin/user";
    private static AutoLoginConfig sharedAutoLoginConfig;

    public static synchronized AutoLoginConfig sharedAutoLoginConfig() {
        if (sharedAutoLoginConfig == null)
            sharedAutoLoginConfig = new AutoLoginConfig();
        return sharedAutoLoginConfig;
    }

    public void initAutoLoginDirectory() {
        FileManager.fileForPath("/etc/autologin").mkdirs();
    }

    /** null when there is no automatic login. */
    public String automaticLoginUser() {
        String user = StringManipulator.stringWithContentsOfFile(USER_FILE);
        return (user == null) ? null : user.trim();
    }

    /** null removes the automatic login. */
    public void setAutomaticLoginUser(String user) {
        if (user == null)
            FileManager.fileForPath(USER_FILE).delete();
        else
            NetworkConfig.writeFile(USER_FILE, user + "\n");
    }
}
