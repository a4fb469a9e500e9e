/*
 * Turns on network time and replaces the configured server list with two names. The list and the
 * yes choice must survive back and next. At finish ntp.conf gets one server line per name,
 * ntpd.pid lists the names, and hostconfig has TIMESYNC set to -YES-.
 */
import static org.junit.Assert.*;

import org.junit.Test;

/** Network time from a server list. */
public class NTPJobTest {
    @Test
    public void editedServerListIsWrittenAndUsed() throws Exception {
        Assistant.freshRoot();
        Assistant.startToNetworkPage("-ForceBootPNotFound", "YES", "-ForceNetInfoNotFound", "YES");
        Assistant.run("next", "next", "next", "next", "next", "next");
        assertEquals("Network Time Synchronization", Assistant.title());

        Assistant.run("set howToSetTimeMatrix 0", "next");
        assertEquals("Network Time Server", Assistant.title());
        assertTrue(Assistant.text().contains("ntpServers: time.example.com\n"));
        // The backslash-n typed here separates the two names; 638 shows them written on separate
        // lines.
        Assistant.run("set ntpServers a.example\\nb.example", "back");
        // Going back must keep row 0 selected.
        assertTrue(Assistant.text().contains("0 (*) Yes, use network time"));
        Assistant.run("next");
        assertTrue(Assistant.text().contains("ntpServers: a.example\\nb.example\n"));

        Assistant.run("next");
        Assistant.finishWithoutUser();
        assertEquals("server a.example\nserver b.example\n", Assistant.read("etc/ntp.conf"));
        assertEquals("a.example\nb.example\n", Assistant.read("var/run/ntpd.pid"));
        assertTrue(Assistant.read("etc/hostconfig").contains("TIMESYNC=-YES-\n"));
    }
}
