/*
 * Adds one resolver name server and reaches the DNS page with BootP and NetInfo forced to be not
 * found. It replaces the list with two addresses, then checks that the edit survives back and
 * next, is written one address per line at finish, and brings up no restart text.
 */
import static org.junit.Assert.*;

import org.junit.Test;

/** DNS servers; nothing here needs a restart. */
public class DNSJobTest {
    @Test
    public void editedServersAreKeptAndWrittenToTheLocalDomain() throws Exception {
        Assistant.freshRoot();
        Assistant.write("var/db/netinfo/local/locations/resolver/nameserver", "192.0.2.53\n");
        Assistant.startToNetworkPage("-ForceBootPNotFound", "YES", "-ForceNetInfoNotFound", "YES");
        Assistant.run("next", "next", "next", "next");
        assertEquals("Domain Name Servers", Assistant.title());
        assertTrue(Assistant.text().contains("dnsAddresses: 192.0.2.53\n"));

        // The Java literal holds a backslash followed by n. The page text checked at 292 shows it
        // the same way, while the file checked at 295 has a real newline between the two
        // addresses.
        Assistant.run("set dnsAddresses 192.0.2.1\\n192.0.2.2", "back", "next");
        assertTrue(Assistant.text().contains("dnsAddresses: 192.0.2.1\\n192.0.2.2\n"));
        Assistant.run("next", "next", "next", "next");
        Assistant.finishWithoutUser();
        assertEquals("192.0.2.1\n192.0.2.2\n", Assistant.read("var/db/netinfo/local/locations/resolver/nameserver"));
        // Changing only the DNS servers must not ask for a restart.
        assertFalse(Assistant.text().contains("RestartText"));
    }
}
