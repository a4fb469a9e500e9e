import static org.junit.Assert.*;

import org.junit.Test;

/** Language: the starting choice is the LANGUAGE line of the installation's CDIS.custom. */
public class LanguageRulesTest {
    @Test
    public void installationLanguageIsSelectedAtStart() throws Exception {
        Assistant.freshRoot();
        Assistant.write("usr/adm/CDIS.custom", "DISK=sd0\nLANGUAGE=French\nKEYBOARD=French\n");
        Assistant.start("-ForceBootPNotFound", "YES", "-ForceNetInfoNotFound", "YES");
        assertTrue(Assistant.text(), Assistant.text().contains("1 (*) La langue"));
    }
}
