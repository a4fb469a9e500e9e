/*
 * Builds a copy of the bundle without its French localization and points CDIS at French. It then
 * checks that the host starts on the keyboard page, and that finishing records English both in the
 * global defaults domain and in the NetInfo language file.
 */
import static org.junit.Assert.*;

import com.apple.alpha.assistant.AppController;
import com.apple.alpha.core.UserDefaults;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import org.junit.Test;

/** Language with a bundle of English only: the page is skipped, and a CDIS language it lacks gives English. */
public class SingleLanguageTest {
    @Test
    public void languagePageIsSkippedAndEnglishRecorded() throws Exception {
        Assistant.freshRoot();
        Assistant.write("usr/adm/CDIS.custom", "LANGUAGE=French\n");
        // Relative: absolute paths resolve under setup.root.
        Path bundle = Files.createTempDirectory(Paths.get("target"), "bundle");
        // The French strings file is deleted before its folder because Files.delete refuses a
        // directory that is not empty.
        Assistant.copy(Paths.get("src/main/resources"), bundle);
        Files.delete(bundle.resolve("French.lproj/Localizable.strings"));
        Files.delete(bundle.resolve("French.lproj"));
        // The temporary bundle goes first, since startWithArguments reads args[0] as the resource
        // folder and the rest as -Key Value pairs, here ForceBootPNotFound and
        // ForceNetInfoNotFound, both YES.
        Assistant.host = AppController.startWithArguments(new String[] { bundle.toString(),
                "-ForceBootPNotFound", "YES", "-ForceNetInfoNotFound", "YES" });
        assertEquals("Set Keyboard Type", Assistant.title());

        Assistant.run("next");
        Assistant.awaitSearches();
        Assistant.skipNetworkAndTime();
        Assistant.finishWithoutUser();
        assertEquals("English", UserDefaults.standardUserDefaults().persistentDomainForName("NSGlobalDomain").objectForKey("Language"));
        assertEquals("English\n", Assistant.read("var/db/netinfo/local/localconfig/language/language"));
    }
}
