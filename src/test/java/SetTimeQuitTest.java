import static org.junit.Assert.*;

import org.junit.Test;

/** Manual date and time: network time stopped by the Date & Time page runs again when the user quits early. */
public class SetTimeQuitTest {
    @Test
    public void quittingRestartsNetworkTime() throws Exception {
        Assistant.freshRoot();
        Assistant.write("var/run/ntpd.pid", "1\n");
        Assistant.startToNetworkPage("-ForceBootPNotFound", "YES", "-ForceNetInfoNotFound", "YES");
        Assistant.run("set howConnectedMatrix 2", "next");
        assertNotNull(Assistant.read("var/run/ntpd.pid"));
        Assistant.run("next");
        assertEquals("Date & Time", Assistant.title());
        assertNull(Assistant.read("var/run/ntpd.pid"));
        // A second visit still owes the restart.
        Assistant.run("back", "next");
        assertEquals("Date & Time", Assistant.title());

        Assistant.run("quit", "yes");
        assertEquals(Integer.valueOf(0), Assistant.host.exitCode());
        assertNotNull(Assistant.read("var/run/ntpd.pid"));
    }
}
