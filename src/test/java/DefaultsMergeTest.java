/*
 * Calls appendValuesForKeysToDefaultsDomain directly and reads the persistent domain back through
 * UserDefaults. The domain's file is Library/Defaults/<name>.plist under the fresh root. Values
 * pair with keys by index, and keys without a value are ignored. Keys already stored but not named
 * are kept, and of two equal keys the first wins. An empty array on either side changes nothing,
 * and a domain that was never written stays absent.
 */
import static org.junit.Assert.*;

import com.apple.alpha.core.Dictionary;
import com.apple.alpha.core.UserDefaults;
import org.junit.Test;

/** Language settings: values are merged into a persistent defaults domain. */
public class DefaultsMergeTest {
    private static Dictionary append(Object[] values, String[] keys, String domain) {
        LocalizationUtilities.appendValuesForKeysToDefaultsDomain(values, keys, domain);
        return UserDefaults.standardUserDefaults().persistentDomainForName(domain);
    }

    @Test
    public void mergesPairsAndKeepsOtherKeys() throws Exception {
        Assistant.freshRoot();
        Assistant.write("Library/Defaults/Test.plist", "{ Kept = old; A = old; }\n");
        // There are three keys and two values: A gets x, B gets y, and C has no value, so it stays
        // unset.
        Dictionary domain = append(new Object[] { "x", "y" }, new String[] { "A", "B", "C" }, "Test");
        assertEquals("old", domain.objectForKey("Kept"));
        assertEquals("x", domain.objectForKey("A"));
        assertEquals("y", domain.objectForKey("B"));
        assertNull(domain.objectForKey("C"));
        // There are two values for one key, so C gets p and q is dropped.
        domain = append(new Object[] { "p", "q" }, new String[] { "C" }, "Test");
        assertEquals("p", domain.objectForKey("C"));
        // A repeated key: the lowest index wins.
        assertEquals("first", append(new Object[] { "first", "second" }, new String[] { "D", "D" }, "Test").objectForKey("D"));

        // An empty array on either side must leave the file exactly as it was.
        String before = Assistant.read("Library/Defaults/Test.plist");
        append(new Object[0], new String[] { "E" }, "Test");
        append(new Object[] { "e" }, new String[0], "Test");
        assertEquals(before, Assistant.read("Library/Defaults/Test.plist"));
        // The Fresh domain was never written, so the lookup must still return null.
        assertNull(append(new Object[0], new String[] { "E" }, "Fresh"));
    }
}
