import static org.junit.Assert.*;

import org.junit.Test;

/** Static or dynamic: started by the login window, a BootP server that answered preselects dynamic. */
public class StaticOrDynamicRulesTest {
    @Test
    public void bootPServerPreselectsDynamicUnderTheLoginWindow() throws Exception {
        Assistant.freshRoot();
        Assistant.write("etc/bootptab", "10.0.1.77 leased\n");
        // NetInfo found: the page waits for the BootP search too.
        Assistant.startToNetworkPage("-LoginProgram", "YES", "-ForceNetInfoFound", "YES");
        Assistant.run("set configureAutomaticallyMatrix 1", "next");
        assertEquals("IP Address", Assistant.title());
        // etc/hostconfig is static.
        assertTrue(Assistant.text(), Assistant.text().contains("1 (*) Get an IP address from a BootP server"));
    }
}
