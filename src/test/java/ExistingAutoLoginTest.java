/*
 * Adds user bob and an automatic login for bob, then sets that file's modification time to the
 * epoch. The page must select skipping the login window and show bob's name. Go Ahead, with
 * nothing typed, must leave both the file's content and its time unchanged.
 */
import static org.junit.Assert.*;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.attribute.FileTime;
import org.apache.commons.codec.digest.UnixCrypt;
import org.junit.Test;

/** Automatic login: an existing automatic login is shown and kept untouched. */
public class ExistingAutoLoginTest {
    @Test
    public void existingSettingPassesUncheckedAndIsNotRewritten() throws Exception {
        Assistant.freshRoot();
        Assistant.write("var/db/netinfo/local/users/bob/passwd", UnixCrypt.crypt("pw", "bo") + "\n");
        Assistant.write("etc/autologin/user", "bob\n");
        Path file = Assistant.root.resolve("etc/autologin/user");
        // A time of 0 lets the check at 430 see any rewrite, even one that writes the same
        // content.
        Files.setLastModifiedTime(file, FileTime.fromMillis(0));
        Assistant.startToNetworkPage("-ForceBootPNotFound", "YES", "-ForceNetInfoNotFound", "YES");
        Assistant.skipNetworkAndTime();
        Assistant.toUserSection();
        Assistant.run("set createUserChoiceMatrix 1", "next");
        // The page text must both select row 1 and hold the stored name.
        String text = Assistant.text();
        assertTrue(text, text.contains("1 (*) Skip the login window") && text.contains("autoLoginName: bob\n"));

        // The password shown is a placeholder, so only an unchecked setting gets past.
        Assistant.run("next", "press goAheadButton");
        // Both the content and the epoch time must be unchanged, so the setting was not written
        // again.
        assertEquals("bob\n", Assistant.read("etc/autologin/user"));
        assertEquals(0, Files.getLastModifiedTime(file).toMillis());
    }
}
