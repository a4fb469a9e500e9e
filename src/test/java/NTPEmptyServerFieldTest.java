/*
 * Turns on network time and leaves the server field empty. Finishing must keep the root's
 * configured server time.example.com in ntp.conf, and var/run/ntpd.pid must list it.
 */
import static org.junit.Assert.*;

import org.junit.Test;

/** Network time: a server field left empty keeps the servers already configured. */
public class NTPEmptyServerFieldTest {
    @Test
    public void emptyFieldKeepsConfiguredServers() throws Exception {
        Assistant.freshRoot();
        Assistant.startToNetworkPage("-ForceBootPNotFound", "YES", "-ForceNetInfoNotFound", "YES");
        Assistant.run("next", "next", "next", "next", "next", "next", "set howToSetTimeMatrix 0", "next");
        assertEquals("Network Time Server", Assistant.title());
        // set with no value after the field name clears the field.
        Assistant.run("set ntpServers", "next");
        Assistant.finishWithoutUser();
        assertEquals("server time.example.com\n", Assistant.read("etc/ntp.conf"));
        assertEquals("time.example.com\n", Assistant.read("var/run/ntpd.pid"));
    }
}
