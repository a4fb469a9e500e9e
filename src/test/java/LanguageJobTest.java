/*
 * Selects French on the first page and checks that the assistant changes its own language at once:
 * the button reads Continuer and the Language default is French. After finishing, NSGlobalDomain
 * must hold French as Language and French then English as NSLanguages, and the local language
 * setting must read French.
 */
import static org.junit.Assert.*;

import com.apple.alpha.core.Array;
import com.apple.alpha.core.Dictionary;
import com.apple.alpha.core.UserDefaults;
import org.junit.Test;

/** Language choice. */
public class LanguageJobTest {
    @Test
    public void pickedLanguageSwitchesTheAssistantAndBecomesTheSystemLanguage() throws Exception {
        Assistant.freshRoot();
        Assistant.start("-ForceBootPNotFound", "YES", "-ForceNetInfoNotFound", "YES");
        assertTrue(Assistant.text().contains("0 (*) The language I would like to use is English"));
        assertTrue(Assistant.text().contains("1 ( ) La langue que je voudrais utiliser est le français"));

        // Setting the row alone, without next, is enough to change the language.
        Assistant.run("set languageMatrix 1");
        assertTrue(Assistant.text().contains("buttons: [Continuer]"));
        assertEquals("French", UserDefaults.standardUserDefaults().objectForKey("Language"));

        // The two nexts pass the language and keyboard pages to reach the network page.
        Assistant.run("next", "next");
        Assistant.awaitSearches();
        Assistant.skipNetworkAndTime();
        Assistant.finishWithoutUser();
        Dictionary global = UserDefaults.standardUserDefaults().persistentDomainForName("NSGlobalDomain");
        assertEquals("French", global.objectForKey("Language"));
        // The chosen language is expected first, with English after it.
        assertEquals(new Array(new Object[] { "French", "English" }), global.objectForKey("NSLanguages"));
        assertEquals("French\n", Assistant.read("var/db/netinfo/local/localconfig/language/language"));
    }
}
