/*
 * Sets an administrator password on a root that has none. Two different entries must bring up the
 * mismatch page. After going back, pressing adminPassword must move the focus to the verify field.
 * Finishing must store "secret", the password that finishWithoutUser types, in crypt form.
 */
import static org.junit.Assert.*;

import org.apache.commons.codec.digest.UnixCrypt;
import org.junit.Test;

/** Administrator password for a root without a password. */
public class AdminPasswordJobTest {
    @Test
    public void newPasswordIsStoredEncrypted() throws Exception {
        Assistant.freshRoot();
        Assistant.startToNetworkPage("-ForceBootPNotFound", "YES", "-ForceNetInfoNotFound", "YES");
        Assistant.skipNetworkAndTime();
        assertEquals("Administrator Password", Assistant.title());

        Assistant.run("set adminPassword one", "set adminPasswordVerify two", "next");
        assertEquals("Passwords Do Not Match", Assistant.title());
        // Back returns to the password page with both fields still holding what was typed.
        Assistant.run("back", "press adminPassword");
        assertTrue(Assistant.text().contains("focus: adminPasswordVerify"));

        Assistant.finishWithoutUser();
        String passwd = Assistant.read("var/db/netinfo/local/users/root/passwd").trim();
        // A crypt result begins with its two-character salt. Encrypting "secret" again with the
        // first two stored characters must therefore give the stored line.
        assertEquals(UnixCrypt.crypt("secret", passwd.substring(0, 2)), passwd);
    }
}
