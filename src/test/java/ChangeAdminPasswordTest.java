/*
 * Root already has the crypt password "old", so the administrator page offers to keep it. Choosing
 * to change it with a wrong old password must show an error page, and the right one must move on.
 * Finishing must store "new" in crypt form.
 */
import static org.junit.Assert.*;

import org.apache.commons.codec.digest.UnixCrypt;
import org.junit.Test;

/** Administrator password: root with a password may change it, giving the old one first. */
public class ChangeAdminPasswordTest {
    @Test
    public void changeNeedsTheOldPasswordAndStoresTheNewOne() throws Exception {
        Assistant.freshRoot();
        // Salt "ab" with "old" makes the root line that the old password is checked against.
        Assistant.write("var/db/netinfo/local/users/root/passwd", UnixCrypt.crypt("old", "ab") + "\n");
        Assistant.startToNetworkPage("-ForceBootPNotFound", "YES", "-ForceNetInfoNotFound", "YES");
        Assistant.skipNetworkAndTime();
        assertTrue(Assistant.text(), Assistant.text().contains("Keep the current password"));

        Assistant.run("set changePasswordMatrix 0", "next", "set oldAdminPassword wrong",
                "set newAdminPassword new", "set newAdminPasswordVerify new", "next");
        assertEquals("Incorrect Administrator Password", Assistant.title());
        // The new and verify fields are kept across back, so only the old password is typed again.
        Assistant.run("back", "set oldAdminPassword old", "next");
        assertEquals("Introduction to User Accounts", Assistant.title());

        // The first next leaves the introduction page; the rest are the same steps
        // finishWithoutUser runs.
        Assistant.run("next", "set createUserChoiceMatrix 1", "next", "next", "press goAheadButton");
        String passwd = Assistant.read("var/db/netinfo/local/users/root/passwd").trim();
        // The stored crypt line starts with its salt, which lets the check encrypt "new" again and
        // compare.
        assertEquals(UnixCrypt.crypt("new", passwd.substring(0, 2)), passwd);
    }
}
