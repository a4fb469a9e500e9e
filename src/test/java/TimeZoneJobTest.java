/*
 * With a parent time server and a BootP lease, Continue on the network page goes to Geographic
 * Location and then to Administrator Password. Finishing sets TIMESYNC to -YES- and writes the
 * parent's server into var/run/ntpd.pid.
 */
import static org.junit.Assert.*;

import org.junit.Test;

/** Location on a NetInfo network whose parent holds a time configuration. */
public class TimeZoneJobTest {
    @Test
    public void automaticNetworkTakesNetworkTimeFromTheParent() throws Exception {
        Assistant.freshRoot();
        Assistant.write("var/db/netinfo/parent/locations/ntp/server", "time.parent.example\n");
        Assistant.write("etc/bootptab", "10.0.1.77 leased\n");
        Assistant.startToNetworkPage();
        Assistant.run("next");
        assertEquals("Geographic Location", Assistant.title());
        Assistant.run("next");
        assertEquals("Administrator Password", Assistant.title());

        Assistant.finishWithoutUser();
        assertTrue(Assistant.read("etc/hostconfig").contains("TIMESYNC=-YES-\n"));
        assertEquals("time.parent.example\n", Assistant.read("var/run/ntpd.pid"));
    }
}
