import static org.junit.Assert.*;

import org.junit.Test;

/** Dynamic IP configuration from a BootP server. */
public class DynamicIPJobTest {
    @Test
    public void leaseIsShownAndFinishMakesEverythingAutomatic() throws Exception {
        Assistant.freshRoot();
        Assistant.write("etc/bootptab", "10.0.1.77 leased\n");
        // Only NetInfo is forced to be not found, so the BootP search reads the lease written
        // above.
        Assistant.startToNetworkPage("-ForceNetInfoNotFound", "YES");
        Assistant.run("next", "set staticOrDynamicMatrix 1", "next");
        assertEquals("Requested IP Address", Assistant.title());
        assertTrue(Assistant.text().contains("dynamicAddressField: 10.0.1.77\n  dynamicHostnameField: leased\n"));

        // These nexts lead to the administrator password page, where finishWithoutUser starts.
        Assistant.run("next", "next", "next", "next", "next", "next");
        Assistant.finishWithoutUser();
        String hostconfig = Assistant.read("etc/hostconfig");
        for (String key : new String[] { "IPADDR", "NETMASK", "ROUTER", "HOSTNAME" })
            assertTrue(hostconfig, hostconfig.contains(key + "=-AUTOMATIC-\n"));
    }
}
