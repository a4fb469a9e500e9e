/*
 * Takes the default yes on the local user page and enters Jane Doe as jane with password pw. It
 * keeps the login window, and Go Ahead must write the real name, a crypt password and /Users/jane
 * as home. Go Ahead must also create that folder under the root.
 */
import static org.junit.Assert.*;

import java.nio.file.Files;
import org.apache.commons.codec.digest.UnixCrypt;
import org.junit.Test;

/** Local user account. */
public class LocalUserJobTest {
    @Test
    public void userIsCreatedWithEncryptedPasswordAndHome() throws Exception {
        Assistant.freshRoot();
        Assistant.startToNetworkPage("-ForceBootPNotFound", "YES", "-ForceNetInfoNotFound", "YES");
        Assistant.skipNetworkAndTime();
        Assistant.toUserSection();
        assertEquals("Local User Account", Assistant.title());
        // Not on a NetInfo network: yes is the default.
        assertTrue(Assistant.text().contains("0 (*) Yes, create a local user account"));

        Assistant.run("next", "set fullNameField Jane Doe", "set loginNameField jane", "next",
                "set userPassword pw", "set userPasswordVerify pw", "next");
        assertEquals("Automatic Login", Assistant.title());
        // next keeps the default choice of showing the login window, so no automatic login is
        // written.
        Assistant.run("next", "press goAheadButton");
        String user = "var/db/netinfo/local/users/jane/";
        assertEquals("Jane Doe\n", Assistant.read(user + "realname"));
        String passwd = Assistant.read(user + "passwd").trim();
        // The first two characters of the stored line are its salt, so encrypting pw with them
        // must give the same line.
        assertEquals(UnixCrypt.crypt("pw", passwd.substring(0, 2)), passwd);
        assertEquals("/Users/jane\n", Assistant.read(user + "home"));
        // The home folder is made under the fresh root, not at the machine's own /Users.
        assertTrue(Files.isDirectory(Assistant.root.resolve("Users/jane")));
    }
}
