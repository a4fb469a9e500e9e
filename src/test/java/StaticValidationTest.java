import static org.junit.Assert.*;

import org.junit.Test;

/** Static IP: each bad entry on the static IP page has its error page, and Back focuses the failing field. */
public class StaticValidationTest {
    /** Continue shows the error page TITLE; Back returns to the static page focused on FIELD. */
    private static String refused(String title, String field) {
        Assistant.run("next");
        assertEquals(title, Assistant.title());
        String errorPage = Assistant.text();
        Assistant.run("back");
        assertEquals("IP Address Configuration", Assistant.title());
        assertTrue(Assistant.text(), Assistant.text().contains("focus: " + field + "\n"));
        return errorPage;
    }

    @Test
    public void badEntriesAreRefusedAndAnEmptyRouterIsAccepted() throws Exception {
        Assistant.freshRoot();
        Assistant.startToNetworkPage("-ForceBootPNotFound", "YES", "-ForceNetInfoNotFound", "YES");
        Assistant.run("next", "set staticOrDynamicMatrix 0", "next");

        Assistant.run("set hostnameField ");
        refused("Incomplete IP Configuration", "hostnameField");
        Assistant.run("set hostnameField host", "set subnetMaskField 255.255.0");
        String message = refused("Invalid Address", "subnetMaskField");
        assertTrue(message, message.contains("The subnet mask must be") && message.contains("example 255.255.255.0."));
        Assistant.run("set subnetMaskField 255.255.255.0", "set routerAddressField 10.0.2.1");
        refused("Invalid IP Configuration", "ipAddressField");

        Assistant.run("set routerAddressField ", "next");
        assertEquals("NetInfo", Assistant.title());
    }
}
