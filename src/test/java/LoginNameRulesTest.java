/*
 * Starts on the local user name page. It types each refused name, checks its error page and goes
 * back. A name of eight letters must then reach the password page and be stored in the shared Info
 * under Local User Login Name.
 */
import static org.junit.Assert.*;

import com.apple.alpha.assistant.Info;
import org.junit.Test;

/** Local user: a login name has 1 to 8 acceptable characters and is not in use. */
public class LoginNameRulesTest {
    @Test
    public void onlyShortAcceptableUnusedNamesPass() throws Exception {
        Assistant.freshRoot();
        Assistant.startToNetworkPage("-ForceBootPNotFound", "YES", "-ForceNetInfoNotFound", "YES");
        Assistant.skipNetworkAndTime();
        Assistant.toUserSection();
        Assistant.run("next");
        assertEquals("Local User Name", Assistant.title());

        // The names refused in turn are empty, nine characters, one with a space, one with @, and
        // root, which already exists as a user.
        String[][] refused = { { "", "Invalid Login Name" }, { "abcdefghi", "Invalid Login Name" },
                { "ja ne", "Invalid Login Name" }, { "j@ne", "Invalid Login Name" }, { "root", "Name Already In Use" } };
        for (String[] name : refused) {
            Assistant.run("set loginNameField " + name[0], "next");
            assertEquals(name[0], name[1], Assistant.title());
            Assistant.run("back");
        }
        // A name of eight characters must pass.
        Assistant.run("set loginNameField abcdefgh", "next");
        assertEquals("Local User Password", Assistant.title());
        assertEquals("abcdefgh", Info.sharedInfo().stringForKey("Local User Login Name"));
    }
}
