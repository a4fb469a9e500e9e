import static org.junit.Assert.*;

import org.junit.Test;

/** Administrator and user passwords: both passwords empty asks to confirm; the user's two fields must match. */
public class PasswordRulesTest {
    @Test
    public void emptyPasswordsAreWarnedAndMismatchRefused() throws Exception {
        Assistant.freshRoot();
        Assistant.startToNetworkPage("-ForceBootPNotFound", "YES", "-ForceNetInfoNotFound", "YES");
        Assistant.skipNetworkAndTime();
        // The sample root has no password (its mismatch is in AdminPasswordJobTest).
        Assistant.run("next");
        assertEquals("Warning: No Administrator Password", Assistant.title());

        Assistant.run("next", "next", "next", "set loginNameField jane", "next");
        Assistant.run("set userPassword one", "set userPasswordVerify two", "next");
        assertEquals("Passwords Do Not Match", Assistant.title());
        Assistant.run("back", "set userPassword ", "set userPasswordVerify ", "next");
        assertEquals("Warning: No User Password", Assistant.title());
        Assistant.run("next");
        assertEquals("Automatic Login", Assistant.title());
    }
}
