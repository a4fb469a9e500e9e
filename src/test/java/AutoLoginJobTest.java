/*
 * Adds user joe with a crypt password. It then reaches the automatic login page without a new
 * local user and chooses to skip the login window as joe. Go Ahead must write joe's name to
 * etc/autologin/user.
 */
import static org.junit.Assert.*;

import org.apache.commons.codec.digest.UnixCrypt;
import org.junit.Test;

/** Automatic login with a user that exists already. */
public class AutoLoginJobTest {
    @Test
    public void knownUserWithItsPasswordLogsInAutomatically() throws Exception {
        Assistant.freshRoot();
        // The salt "jo" fixes the stored line, and the page must check "pw" against it.
        Assistant.write("var/db/netinfo/local/users/joe/passwd", UnixCrypt.crypt("pw", "jo") + "\n");
        Assistant.startToNetworkPage("-ForceBootPNotFound", "YES", "-ForceNetInfoNotFound", "YES");
        Assistant.skipNetworkAndTime();
        Assistant.toUserSection();
        Assistant.run("set createUserChoiceMatrix 1", "next");
        assertEquals("Automatic Login", Assistant.title());
        // Showing the login window is the choice selected when the page opens.
        assertTrue(Assistant.text().contains("0 (*) Show the login window"));

        Assistant.run("set autoLoginMatrix 1", "set autoLoginName joe", "set autoLoginPassword pw", "next", "press goAheadButton");
        assertEquals("joe\n", Assistant.read("etc/autologin/user"));
    }
}
