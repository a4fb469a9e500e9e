/*
 * Starts with no -Force defaults and no server answering, so both searches stay in progress.
 * Cancelling must show the manual connection choices and a Try Again button. Once a BootP lease
 * and a NetInfo parent are added, Try Again must offer automatic configuration. Row 2 must then
 * lead through location and time, and at finish IPADDR, NETMASK and ROUTER must be -NO- and a
 * restart must be suggested.
 */
import static org.junit.Assert.*;

import java.nio.file.Files;
import org.junit.Test;

/** Network detection and location without a connection: no server answers, so the searches are still running. */
public class NetworkDetectionJobTest {
    @Test
    public void searchesCanBeCancelledAndRetriedAndNoneConfiguresNoNetwork() throws Exception {
        Assistant.freshRoot();
        Assistant.start();
        Assistant.run("next", "next");
        assertEquals("Network Connection", Assistant.title());
        // While the searches run, only Cancel is offered and the button row is empty.
        assertTrue(Assistant.text().contains("howConnectedCancelButton: [Cancel]\n  progress: Searching...\n  buttons:\n"));

        // After cancelling, LAN is the selected connection.
        Assistant.run("press howConnectedCancelButton");
        assertTrue(Assistant.text().contains("0 (*) Local area network (LAN)\n    1 ( ) Telephone modem"));
        assertTrue(Assistant.text().contains("howConnectedTryAgainButton"));

        // Both servers answer now.
        Assistant.write("etc/bootptab", "10.0.1.77 leased\n");
        // The lease and the parent folder are made after the first searches, so only the retry can
        // find them.
        Files.createDirectories(Assistant.root.resolve("var/db/netinfo/parent"));
        Assistant.run("press howConnectedTryAgainButton");
        Assistant.awaitSearches();
        assertTrue(Assistant.text().contains("0 (*) Configure my network automatically"));

        Assistant.run("set configureAutomaticallyMatrix 2", "next");
        assertEquals("Geographic Location", Assistant.title());
        Assistant.run("next");
        assertEquals("Date & Time", Assistant.title());
        Assistant.run("next");
        Assistant.finishWithoutUser();
        String hostconfig = Assistant.read("etc/hostconfig");
        assertTrue(hostconfig, hostconfig.contains("IPADDR=-NO-") && hostconfig.contains("NETMASK=-NO-") && hostconfig.contains("ROUTER=-NO-"));
        // shouldRestartText is expected here, since this start has no -LoginProgram.
        assertTrue(Assistant.text().contains("shouldRestartText"));
    }
}
