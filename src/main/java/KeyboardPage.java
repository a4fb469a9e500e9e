/*
 * Runs the keyboard step of a setup assistant page. It finds the keymapping files in the system
 * keyboard directory, lists them in a browser and records the chosen keyboard's path in the shared
 * Info object under INFO_KEYMAP_PATH_KEY. It can open a modal panel that previews the chosen
 * keymap in a KeyboardView. In finish() it writes that path to the local NIDomain and to a
 * persistent defaults domain, then sets the system language from the linked LanguagePage. The name
 * list and the name-to-directory map are filled lazily, together, by setupKeyboards().
 */
import com.apple.alpha.app.Application;
import com.apple.alpha.app.Browser;
import com.apple.alpha.app.BrowserCell;
import com.apple.alpha.app.Cell;
import com.apple.alpha.app.TextField;
import com.apple.alpha.app.Window;
import com.apple.alpha.assistant.DebugMessage;
import com.apple.alpha.assistant.Info;
import com.apple.alpha.assistant.Page;
import com.apple.alpha.core.Array;
import com.apple.alpha.core.Dictionary;
import com.apple.alpha.core.FileManager;
import com.apple.alpha.core.MutableDictionary;
import com.apple.alpha.core.ObjectiveCSelector;
import com.apple.alpha.core.Path;
import com.apple.alpha.core.Rect;
import com.apple.alpha.keyboard.KeyDefinition;
import com.apple.alpha.keyboard.KeyboardView;
import com.apple.alpha.keyboard.KeyboardViewDelegate;
import com.apple.alpha.keyboard.Keymap;

public class KeyboardPage extends Page implements KeyboardViewDelegate {
//
// instance variables
//
    // UI outlets
    private KeyboardView keyboardView;
    /**
     * Of the outlets, keyboardView, keyboardPanel and keyboardBrowser are read by this code;
     * keyboardText is never read here.
     */
    private TextField keyboardText;
    private Window keyboardPanel;
    private Browser keyboardBrowser;

    // other stuff
    private MutableDictionary keyboardLocationsByName;
    /**
     * Sorted, case-insensitive list of the keys of keyboardLocationsByName; null until
     * setupKeyboards() runs.
     */
    private Array keyboardNames;
    /**
     * Set from outside the class; finish() falls back to "English" when it is null or gives no
     * language.
     */
    public LanguagePage languagePage;

//
// constants
//
    private static String INFO_KEYMAP_PATH_KEY = "SystemKeymappingPath";

    /**
     * The only directory scanned, so every value in keyboardLocationsByName equals this string.
     */
    private static String KEYBOARD_DIRECTORY = "/System/Library/Keyboards";
    private static String KEYMAP_EXTENSION = "keymapping";
    private static String UNLOCALIZED_DEFAULT_KEYBOARD_NAME = "USA";
    private static String KEYBOARD_PANEL_NIB_NAME = "KeyboardPanel";
    private static String NETINFO_KEYBOARD_DIRECTORY = "/localconfig/keyboard";
    private static String NETINFO_KEYBOARD_KEY = "keymapping";
    private static String DEFAULTS_KEYBOARD_DOMAIN = "NeXT1";
    private static String DEFAULTS_KEYBOARD_KEY = "Keymap";

    /**
     * Looked up through localizedString(), so the default keyboard can differ per localization.
     */
    private static String DEFAULT_KEYBOARD_NAME_KEY = "Default Keyboard Name";
    private static String SETUP_KEYBOARDS_KEY = "Set Keyboard Type";
    private static String KEYBOARD_TITLE_PREFIX = "";
    private static String KEYBOARD_TITLE_SUFFIX = " Keyboard";

//
// overridden public methods
//
    /** Returns the title of this page, probably for tabs or other human-readable areas */
    public String title() {
        // The constant is a lookup key for localizedString(), not the displayed text itself.
        String result = localizedString(SETUP_KEYBOARDS_KEY);
        DebugMessage.print(100, "KeyboardPage.title() called, returning " + result);
        return result;
    }

//
// custom public methods
//
    public Array keyboardNames() {
        // Both lazy getters call the same setup, which fills the list and the map together.
        if (keyboardNames == null)
            setupKeyboards();
        return keyboardNames;
    }

    public Dictionary keyboardLocationsByName() {
        if (keyboardLocationsByName == null)
            setupKeyboards();
        return keyboardLocationsByName;
    }

    public void setKeyboardName(String keyboardName) {
        // Reads the field directly, so setupKeyboards() must already have run. The stored path has
        // no extension: "USA" gives "/System/Library/Keyboards/USA". This lets keyboardName()
        // recover the bare name with lastPathComponent.
        String path = Path.stringByAppendingPathComponent((String)keyboardLocationsByName.objectForKey(keyboardName), keyboardName);
        Info.sharedInfo().setObjectForKey(path, INFO_KEYMAP_PATH_KEY);
    }

    public String keyboardPath() {
        // A path stored by setKeyboardName() wins; otherwise one is built from the resolved
        // default name without storing it.
        String path = (String)Info.sharedInfo().objectForKey(INFO_KEYMAP_PATH_KEY);

        if (path == null) {
            // keyboardName() goes through keyboardNames() whenever it must look up the list, so
            // the map is filled before the next line reads it.
            String name = keyboardName();
            path = Path.stringByAppendingPathComponent((String)keyboardLocationsByName.objectForKey(name), name);
        }

        return path;
    }

    public String keyboardName() {
        String path = (String)Info.sharedInfo().objectForKey(INFO_KEYMAP_PATH_KEY);
        String name;

        if (path != null) {
            // Works because stored paths end in the bare keyboard name, with no extension.
            name = Path.lastPathComponent(path);
            DebugMessage.print(100, "Got keyboard name from existing info" + name);
        } else {
            name = localizedString(DEFAULT_KEYBOARD_NAME_KEY);
            if (name == null)
                name = UNLOCALIZED_DEFAULT_KEYBOARD_NAME;
            // Calling keyboardNames() here also triggers setupKeyboards(), so the field read two
            // lines below is filled.
            int i = keyboardNames().indexOfObject(name);

            // A default name with no matching file falls back to the first name in
            // case-insensitive order.
            if (i < 0)
                name = (String)keyboardNames.objectAtIndex(0);
        }
        DebugMessage.print(100, "Got keyboard name " + name);
        return name;
    }

//
// private public methods
//
    public void setKeyboardView(KeyboardView theKeyboard) {
        DebugMessage.print(100, "Setting keyboardView...");
        // Detaches the old view first, so it no longer calls back into this page after being
        // replaced.
        if (keyboardView != null)
            keyboardView.setDelegate(null);
        keyboardView = theKeyboard;
        keyboardView.setDelegate(this);
    }

    public void showKeyboardPanel(Object sender) {
        // The nib is loaded only once, with this page as owner. The load must fill keyboardView,
        // because the next line reads its window.
        if (keyboardView == null) {
            Application.loadNibFromBundle(sectionBundle, KEYBOARD_PANEL_NIB_NAME, this);
            keyboardPanel = keyboardView.window();
        }
        
        String name = keyboardName();
        // Unlike the Info path, this adds the extension: "USA" becomes "USA.keymapping" inside the
        // directory from the map.
        String file = Path.stringByAppendingPathExtension(name, KEYMAP_EXTENSION);
        Dictionary dict = keyboardLocationsByName();
        String dir = (String)dict.objectForKey(name);
        String path = dir + "/" + file;        

        Rect frame = keyboardView.frame();
        // Keeps the frame from before the keymap is loaded as a separate Rect, because the steps
        // below can resize the view.
        Rect newFrame = new Rect(frame.x, frame.y, frame.width, frame.height);

        Keymap map = new Keymap(path);

        keyboardView.setAcceptsKeyDownEvents(true);
        keyboardView.setModifiersEnabled(true);
        keyboardView.setAcceptsMouseDownEvents(true);
        keyboardView.setAcceptsFlagsChangedEvents(true);
        keyboardView.setKeymap(map);
        keyboardView.readSystemKeyboard();
        keyboardView.setNeedsDisplay(true);

        Rect loadedFrame = keyboardView.frame();
        // Half the change in size recenters the view at its old size. If the width grew from 400
        // to 420, dx is 10, so x moves right by 10 and the width stays 400.
        float dx = 0.5f * (loadedFrame.width - newFrame.width);
        float dy = 0.5f * (loadedFrame.height - newFrame.height);
        newFrame.x += dx;
        newFrame.y += dy;
        keyboardView.setFrame(newFrame);

        DebugMessage.print(100, "Keyboard name is " + keyboardView.keyboardName());
        keyboardPanel.setTitle(KEYBOARD_TITLE_PREFIX + name + KEYBOARD_TITLE_SUFFIX);
        keyboardPanel.display();
        keyboardPanel.makeKeyAndOrderFront(this);
        // Blocks here until panelDone() stops the modal session; only then is the panel hidden.
        Application.sharedApplication().runModalForWindow(keyboardPanel);
        keyboardPanel.orderOut(this);
    }

//
// browser delegate methods
//
    public int browserNumberOfRowsInColumn(Browser theBrowser, int column) {
        int result = 0;
        // Only column 0 of this page's own browser has rows; any other browser or column reports
        // 0.
        if (theBrowser == keyboardBrowser && column == 0) {
            result = keyboardNames().count();
        }

        return result;
    }

    public void browserWillDisplayCell(Browser theBrowser, Cell theCell, int row, int column) {
        if (theBrowser == keyboardBrowser && column == 0 && theCell != null) {
            BrowserCell browserCell = (BrowserCell)theCell;
            browserCell.setStringValue((String)keyboardNames().objectAtIndex(row));
            // Leaf and loaded cells keep the browser from opening a second column.
            browserCell.setLeaf(true);
            browserCell.setLoaded(true);            
        }
    }

    public boolean browserSelectCellWithStringInColumn(Browser theBrowser, String title, int column) {
        if (theBrowser == keyboardBrowser && column == 0)
            setKeyboardName(title);
        // Returns true for every browser and column, even when nothing was recorded.
        return true;
    }

//
// IB actions
//
    public void changeKeyboard(Object sender) {
        BrowserCell cell = (BrowserCell)keyboardBrowser.selectedCell();
        // With no selected cell the previous choice stays in Info.
        if (cell != null)
            setKeyboardName(cell.stringValue());
        DebugMessage.print(100, "Got cell " + (cell == null ? "*null*" : cell.toString()));
    }

    public void panelDone(Object sender) {
        // Ends the runModalForWindow call in showKeyboardPanel(), which then hides the panel.
        Application.sharedApplication().stopModalWithCode(1);
    }

    /** Selects the current keyboard in the browser. */
    private void updateKeyboardState() {
        if (keyboardBrowser != null) {
            String name = keyboardName();
            // A current name not in the list selects row 0.
            int i = keyboardNames().indexOfObject(name);
            if (i < 0)
                i = 0;
            DebugMessage.print(100, "Selecting cell " + i + " in browser");
            // Makes the browser first responder before selecting, so the selection lands in the
            // focused view.
            keyboardBrowser.becomeFirstResponder();
            keyboardBrowser.selectRowInColumn(i, 0);
        }
    }

//
// overridden protected methods
//
    /** Does final setup when a Page is ready to be displayed */
    public void activate() {
        updateKeyboardState();
    }

    /** Does final cleanup before the Page is removed from view */
    public void deactivate() {
        DebugMessage.print(100, "Will make keyboard settings now!");
    }

    /** Does any final tasks before the system is finally ready to run */
    public void finish() {
        String [] values = new String[1];
        // keyboardPath() falls back to the default keyboard when the user never chose one.
        values[0] = keyboardPath();

        String [] keys = new String[1];
        keys[0] = DEFAULTS_KEYBOARD_KEY;

        // The same path goes both to the local NIDomain directory and to the defaults domain under
        // "Keymap".
        LocalizationUtilities.setLocalNetInfoValueForKeyInDirectory(values[0], NETINFO_KEYBOARD_KEY, NETINFO_KEYBOARD_DIRECTORY);
        LocalizationUtilities.appendValuesForKeysToDefaultsDomain(values, keys, DEFAULTS_KEYBOARD_DOMAIN);

        String language = null;
        Array languages = null;
        if (languagePage != null) {
            language = languagePage.language();
            languages = languagePage.availableLanguages();
        }
        // With no language page, the system language becomes "English" and the list holds only
        // that language.
        if (language == null)
            language = "English";
        if (languages == null)
            languages = Array.arrayWithObject(language);

        LocalizationUtilities.setSystemLanguage(language, languages);
    }

//
// core private methods
//
    private void setupKeyboards() {
        if (keyboardNames == null) {
            FileManager fm = FileManager.defaultManager();
            Array fileNames = fm.directoryContents(KEYBOARD_DIRECTORY);
            // The map's starting capacity counts every directory entry, including files with other
            // extensions.
            int i, count = fileNames.count();
            keyboardLocationsByName = new MutableDictionary(count);

            for (i = 0; i < count; i++) {
                String fileName = (String)fileNames.objectAtIndex(i);
                // Only files whose extension is exactly "keymapping" are kept. The key is the file
                // name without its extension, and the value is the directory.
                if (KEYMAP_EXTENSION.equals(Path.pathExtension(fileName))) {
                    keyboardLocationsByName.setObjectForKey(KEYBOARD_DIRECTORY, Path.stringByDeletingPathExtension(fileName));
                }
            }

            // Case-insensitive sorting fixes the browser's row order; updateKeyboardState() and
            // keyboardName() index this same list.
            keyboardNames = keyboardLocationsByName.allKeys().sortedArrayUsingSelector(new ObjectiveCSelector("caseInsensitiveCompare:"));
        }
    }

//
// KeyboardView delegate methods
//
    public boolean keyboardViewWillSelectKey(int keyNum) {
        // Every key may be selected or deselected; the did-methods return this page and do nothing
        // else.
        return true;
    }
    public Object keyboardViewDidSelectKey(int keyNum) {
        return this;
    }
    public boolean keyboardViewWillDeselectKey(int keyNum) {
        return true;
    }
    public Object keyboardViewDidDeselectKey(int keyNum) {
        return this;
    }
    public Object keyboardViewDidChangeKey(KeyDefinition keyDef) {
        return this;
    }

}
