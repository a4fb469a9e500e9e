/*
 * Creates var/db/netinfo/parent so the NetInfo search succeeds, and adds one resolver name server.
 * Declining NetInfo leads to the DNS page, while accepting it goes straight to the location page.
 * Finishing must set NETINFO to -YES- and empty the name server file.
 */
import static org.junit.Assert.*;

import java.nio.file.Files;
import org.junit.Test;

/** NetInfo binding. */
public class NetInfoJobTest {
    @Test
    public void foundParentIsBoundAndClearsTheDNSServers() throws Exception {
        Assistant.freshRoot();
        // Only BootP is forced to be not found, so the NetInfo search runs and finds this folder.
        Files.createDirectories(Assistant.root.resolve("var/db/netinfo/parent"));
        Assistant.write("var/db/netinfo/local/locations/resolver/nameserver", "192.0.2.53\n");
        Assistant.startToNetworkPage("-ForceBootPNotFound", "YES");
        Assistant.run("next", "next", "next");
        assertEquals("NetInfo", Assistant.title());
        assertTrue(Assistant.text().contains("niFoundText"));
        assertFalse(Assistant.text().contains("niNotFoundText"));
        assertTrue(Assistant.text().contains("0 (*) Yes, use the NetInfo network"));

        // Row 1 declines NetInfo and leads to the DNS page; row 0 passes it by.
        Assistant.run("set useNetInfoMatrix 1", "next");
        assertEquals("Domain Name Servers", Assistant.title());
        Assistant.run("back", "set useNetInfoMatrix 0", "next");
        assertEquals("Geographic Location", Assistant.title());
        Assistant.run("next", "next", "next");
        Assistant.finishWithoutUser();
        assertTrue(Assistant.read("etc/hostconfig").contains("NETINFO=-YES-\n"));
        // The file is kept but emptied, so read returns an empty string rather than null.
        assertEquals("", Assistant.read("var/db/netinfo/local/locations/resolver/nameserver"));
    }
}
