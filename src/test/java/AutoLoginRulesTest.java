/*
 * Creates local user jane with password pw. On the automatic login page it then tries the skip
 * choice with an empty name, an unknown name and a wrong password, checking each error page in
 * turn, before the correct pair reaches the page with the Go Ahead button.
 */
import static org.junit.Assert.*;

import org.junit.Test;

/** Automatic login: skipping the login window needs a name, a known user or the new one, and its password. */
public class AutoLoginRulesTest {
    @Test
    public void eachMissingOrWrongEntryHasItsErrorPage() throws Exception {
        Assistant.freshRoot();
        Assistant.startToNetworkPage("-ForceBootPNotFound", "YES", "-ForceNetInfoNotFound", "YES");
        Assistant.skipNetworkAndTime();
        Assistant.toUserSection();
        // The first next keeps the default choice of creating a user. jane is not written to the
        // root before Go Ahead, yet automatic login must accept it as a known name.
        Assistant.run("next", "set loginNameField jane", "next", "set userPassword pw", "set userPasswordVerify pw", "next");
        assertEquals("Automatic Login", Assistant.title());

        Assistant.run("set autoLoginMatrix 1", "next");
        assertEquals("Name and Password Missing", Assistant.title());
        // Each back returns to the automatic login page with the earlier entries kept, so only the
        // changed fields are set again.
        Assistant.run("back", "set autoLoginName nobody", "set autoLoginPassword pw", "next");
        assertEquals("Invalid Login Name", Assistant.title());
        Assistant.run("back", "set autoLoginName jane", "set autoLoginPassword wrong", "next");
        assertEquals("Incorrect Password", Assistant.title());
        Assistant.run("back", "set autoLoginPassword pw", "next");
        // The finish page is recognised by its goAheadButton in the page text.
        assertTrue(Assistant.text(), Assistant.text().contains("goAheadButton"));
    }
}
