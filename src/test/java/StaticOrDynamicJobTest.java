/*
 * Checks that static is preselected. Choosing the BootP row leads to Requested IP Address, and
 * Back keeps that row selected. Choosing row 0 leads to the static configuration page.
 */
import static org.junit.Assert.*;

import org.junit.Test;

/** Static or dynamic choice. */
public class StaticOrDynamicJobTest {
    @Test
    public void choiceLeadsToStaticOrDynamicPage() throws Exception {
        Assistant.freshRoot();
        Assistant.startToNetworkPage("-ForceBootPNotFound", "YES", "-ForceNetInfoNotFound", "YES");
        Assistant.run("next");
        assertEquals("IP Address", Assistant.title());
        // etc/hostconfig is static.
        assertTrue(Assistant.text().contains("0 (*) Use a static IP address"));

        // Matrix.userEntered takes a row number or a title, selects that row and sends the
        // matrix's action.
        Assistant.run("set staticOrDynamicMatrix 1", "next");
        assertEquals("Requested IP Address", Assistant.title());
        Assistant.run("back");
        assertTrue(Assistant.text().contains("1 (*) Get an IP address from a BootP server"));
        Assistant.run("set staticOrDynamicMatrix 0", "next");
        assertEquals("IP Address Configuration", Assistant.title());
    }
}
