/*
 * Picks the German keymap, opens its panel, and checks that the panel shows that keymap and is
 * gone after Done. At finish the keymap path must be written to the local keyboard setting and to
 * Keymap in the NeXT1 defaults domain.
 */
import static org.junit.Assert.*;

import com.apple.alpha.core.RunLoop;
import com.apple.alpha.core.UserDefaults;
import org.junit.Test;

/** Keyboard choice. */
public class KeyboardJobTest {
    @Test
    public void pickedKeymapIsShownInThePanelAndWrittenAtFinish() throws Exception {
        Assistant.freshRoot();
        Assistant.start("-ForceBootPNotFound", "YES", "-ForceNetInfoNotFound", "YES");
        Assistant.run("next");
        // The > mark puts the starting selection on USA.
        assertTrue(Assistant.text().contains("0   French\n    1   German\n    2 > USA"));

        Assistant.run("set keyboardBrowser German");
        // The panel runs modally: Done is typed while it is open.
        String[] panel = new String[1];
        // The block is queued before the button press so that it can run while the modal panel is
        // open. It records the panel's text, then presses Done, which lets the press at 477
        // return.
        RunLoop.currentRunLoop().perform(() -> {
            panel[0] = Assistant.text();
            Assistant.run("press doneButton");
        });
        Assistant.run("press showKeyboardButton");
        assertTrue(panel[0], panel[0].contains("== German Keyboard ==\n  keyboardView: German"));
        assertFalse(Assistant.text().contains("German Keyboard"));

        // This next moves to the network page and starts its searches, so awaitSearches must
        // follow.
        Assistant.run("next");
        Assistant.awaitSearches();
        Assistant.skipNetworkAndTime();
        Assistant.finishWithoutUser();
        assertEquals("/System/Library/Keyboards/German\n", Assistant.read("var/db/netinfo/local/localconfig/keyboard/keymapping"));
        assertEquals("/System/Library/Keyboards/German", UserDefaults.standardUserDefaults().persistentDomainForName("NeXT1").objectForKey("Keymap"));
    }
}
