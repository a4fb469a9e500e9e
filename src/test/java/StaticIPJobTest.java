import static org.junit.Assert.*;

import org.junit.Test;

/** Static IP configuration. */
public class StaticIPJobTest {
    @Test
    public void enteredAddressIsCheckedAndWrittenToHostconfig() throws Exception {
        Assistant.freshRoot();
        Assistant.startToNetworkPage("-ForceBootPNotFound", "YES", "-ForceNetInfoNotFound", "YES");
        // The first Continue leads to the static-or-dynamic page with static preselected, and the
        // second leads to the static configuration page.
        Assistant.run("next", "next");
        assertTrue(Assistant.text().contains("ipAddressField: 10.0.1.20\n  subnetMaskField: 255.255.255.0\n"
                + "  routerAddressField: 10.0.1.1\n  hostnameField: newmachine\n"));

        Assistant.run("set ipAddressField 10.0.1.3x", "set hostnameField bad_name");
        assertTrue(Assistant.text().contains("ipAddressField: 10.0.1.3\n"));
        Assistant.run("next");
        assertEquals("Invalid Hostname", Assistant.title());
        assertFalse(Assistant.text().contains("[Continue]"));
        Assistant.run("back");
        assertTrue(Assistant.text().contains("focus: hostnameField"));

        Assistant.run("set hostnameField host2", "next");
        assertEquals("NetInfo", Assistant.title());
        Assistant.run("next", "next", "next", "next", "next");
        Assistant.finishWithoutUser();
        String hostconfig = Assistant.read("etc/hostconfig");
        assertTrue(hostconfig, hostconfig.contains("IPADDR=10.0.1.3\n") && hostconfig.contains("HOSTNAME=host2\n"));
        assertTrue(Assistant.text().contains("shouldRestartText"));
    }
}
