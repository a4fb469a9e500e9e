import static org.junit.Assert.*;

import org.apache.commons.codec.digest.UnixCrypt;
import org.junit.Test;

/** Automatic login: typing into an existing automatic login makes the page check it again. */
public class ExistingAutoLoginEditTest {
    @Test
    public void typingTheNameChecksThePasswordAgain() throws Exception {
        Assistant.freshRoot();
        Assistant.write("var/db/netinfo/local/users/bob/passwd", UnixCrypt.crypt("pw", "bo") + "\n");
        Assistant.write("etc/autologin/user", "bob\n");
        Assistant.startToNetworkPage("-ForceBootPNotFound", "YES", "-ForceNetInfoNotFound", "YES");
        Assistant.skipNetworkAndTime();
        Assistant.toUserSection();
        Assistant.run("set createUserChoiceMatrix 1", "next");

        // Same name typed again: the placeholder password now fails.
        Assistant.run("set autoLoginName bob", "next");
        assertEquals("Incorrect Password", Assistant.title());
    }
}
