/*
 * The root starts with network time on and the ntpd.pid file present. Choosing no connection leads
 * to the manual date page, and arriving there must already remove ntpd.pid. Finishing must set
 * TIMESYNC to -NO-, with the pid file still gone.
 */
import static org.junit.Assert.*;

import org.junit.Test;

/** Manual date and time. */
public class SetTimeJobTest {
    @Test
    public void manualTimeStopsNetworkTimeAndTurnsItOff() throws Exception {
        Assistant.freshRoot();
        // The sample hostconfig has TIMESYNC set to -NO-, so it is switched to -YES- to give the
        // page something to turn off.
        Assistant.write("etc/hostconfig", Assistant.read("etc/hostconfig").replace("TIMESYNC=-NO-", "TIMESYNC=-YES-"));
        Assistant.write("var/run/ntpd.pid", "time.example.com\n");
        Assistant.startToNetworkPage("-ForceBootPNotFound", "YES", "-ForceNetInfoNotFound", "YES");
        Assistant.run("set howConnectedMatrix 2", "next", "next");
        assertEquals("Date & Time", Assistant.title());
        // The pid file must be gone on reaching this page, before anything is finished.
        assertNull(Assistant.read("var/run/ntpd.pid"));
        assertTrue(Assistant.text().contains("focus: dateField"));

        Assistant.run("next");
        Assistant.finishWithoutUser();
        assertTrue(Assistant.read("etc/hostconfig").contains("TIMESYNC=-NO-\n"));
        assertNull(Assistant.read("var/run/ntpd.pid"));
    }
}
