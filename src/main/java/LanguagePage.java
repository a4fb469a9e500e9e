/*
 * Runs the language step of the setup assistant. It offers "English" plus one language for each
 * ".lproj" folder in the section bundle's resources. The chosen language and the sorted list are
 * both kept in the shared Info object, so later calls and KeyboardPage read the same values. With
 * several languages it fills a radio matrix, each row titled in its own language. With a single
 * language it replaces the matrix's scroll view by a text field, and firstPage() skips the page.
 * If no language is stored, one is read from the "LANGUAGE=" line of the CDIS file, falling back
 * to "English".
 */
import com.apple.alpha.app.ButtonCell;
import com.apple.alpha.app.Cell;
import com.apple.alpha.app.Matrix;
import com.apple.alpha.app.TextField;
import com.apple.alpha.app.View;
import com.apple.alpha.assistant.DebugMessage;
import com.apple.alpha.assistant.Info;
import com.apple.alpha.assistant.Page;
import com.apple.alpha.core.Array;
import com.apple.alpha.core.FileManager;
import com.apple.alpha.core.MutableSet;
import com.apple.alpha.core.ObjectiveCSelector;
import com.apple.alpha.core.Path;
import com.apple.alpha.core.Rect;
import com.apple.alpha.core.StringManipulator;

public class LanguagePage extends Page {
//
// instance variables
//
    // UI outlets
    private Matrix languageMatrix;
    /**
     * Removed and set to null once the layout no longer needs it, either because the cells fit
     * without scrolling or because it takes the scroll view's place.
     */
    private TextField singleLanguageTextField;

    // instance state
    private boolean didSetupLanguageMatrix = false;

//
// constants
//
    private static String PAGE_TITLE = "Choose Your Language";
    /**
     * A lookup key in each language's strings file, used to title that language's row.
     */
    private static String LANGUAGE_CHOICE = "The language I would like to use is X";
    private static String DEFAULT_LANGUAGE = "English";
    private static String CDIS_LANGUAGE_FILE = "/usr/adm/CDIS.custom";
    private static String CDIS_LANGUAGE_PREFIX = "LANGUAGE=";
    private static String SYSTEM_LANGUAGE_KEY = "SystemLanguage";
    private static String SYSTEM_AVAILABLE_LANGUAGES_KEY = "AvailableLanguages";

//
// non-public custom instance methods
//
    protected Array availableLanguages() {
        // Cached in Info: the resources are scanned only while no list is stored and a section
        // bundle exists. Otherwise the stored value, or null, is returned.
        Array languages = (Array)Info.sharedInfo().objectForKey(SYSTEM_AVAILABLE_LANGUAGES_KEY);

        if (languages == null && sectionBundle != null) {
            MutableSet set = new MutableSet();
            // Seeding the set with the default means a bundle that also has "English.lproj" still
            // yields "English" only once.
            set.addObject(DEFAULT_LANGUAGE);

            String resourcePath = sectionBundle.resourcePath();
            FileManager fm = FileManager.defaultManager();
            Array files = fm.directoryContents(resourcePath);

            if (files != null) {
                int i = files.count();
                while (i-- > 0) {
                    String fileName = (String)files.objectAtIndex(i);
                    String ext = Path.pathExtension(fileName);
                    if (ext != null && ext.equals("lproj")) {
                        set.addObject(Path.stringByDeletingPathExtension(fileName));
                    }
                }
            }

            // Sorted with compare:. Resources "French.lproj", "English.lproj" and "Info.plist"
            // give [English, French].
            languages = set.allObjects().sortedArrayUsingSelector(new ObjectiveCSelector("compare:"));
            // The list must be stored before language() runs, because language() calls back into
            // availableLanguages() and would otherwise scan again.
            Info.sharedInfo().setObjectForKey(languages, SYSTEM_AVAILABLE_LANGUAGES_KEY);
            // now make sure the language is set in the defaults system
            language();
        }

        return languages;
    }

//
// overridden public methods
//
    /** Returns the title of this page, probably for tabs or other human-readable areas */
    public String title() {
        String result = localizedString(PAGE_TITLE);
        DebugMessage.print(100, "LanguagePage.title() called, returning " + result);
        return result;
    }

//
// custom public methods
//
    public String language() {
        // Only when Info holds no language does this read the CDIS file and store a result.
        String language = (String)Info.sharedInfo().objectForKey(SYSTEM_LANGUAGE_KEY);

        if (language == null) {
            String content = StringManipulator.stringWithContentsOfFile(CDIS_LANGUAGE_FILE);
            if (content != null) {
                int index;

                if ((index = content.indexOf(CDIS_LANGUAGE_PREFIX, 0)) >= 0) {
                    int length = content.length();
                    // For content "X=1\nLANGUAGE=French\n", start is just past "LANGUAGE=", end is
                    // the next newline, and the result is "French". With no trailing newline, the
                    // value runs to the end of the file.
                    int start = index + CDIS_LANGUAGE_PREFIX.length();
                    int end = content.indexOf('\n', start);
                    if (end < 0)
                        end = length;
                    language = content.substring(start, end);
                }
                DebugMessage.print(100, "Got language " + language + " from " + CDIS_LANGUAGE_FILE);
            }

            // A language the bundle cannot show, or a missing line, becomes "English".
            if (language == null  ||  availableLanguages().indexOfObject(language) < 0)
                language = DEFAULT_LANGUAGE;

            setLanguage(language);
        }

        return language;
    }

    public void setLanguage(String newLanguage) {
        String oldLanguage = (String)Info.sharedInfo().objectForKey(SYSTEM_LANGUAGE_KEY);
        // The first store only records the value. Later changes to a different language also
        // switch the application's defaults and relocalize the interface. Setting the same
        // language again does nothing.
        if (oldLanguage == null) {
            Info.sharedInfo().setObjectForKey(newLanguage, SYSTEM_LANGUAGE_KEY);
        } else if (!newLanguage.equals(oldLanguage)) {
            Info.sharedInfo().setObjectForKey(newLanguage, SYSTEM_LANGUAGE_KEY);
            LocalizationUtilities.setApplicationLanguage(newLanguage, availableLanguages());
            sectionBundle.appController.relocalize();
        }
    }

//
// private public methods
//
    public void changeLanguage(Matrix sender) {
        Cell selected = sender.selectedCell();
        // The cell's tag is its row index into availableLanguages(), set in
        // setupMultipleLanguages().
        setLanguage((String)availableLanguages().objectAtIndex(selected.tag()));
    }

//
// overridden protected methods
//
    /** Does final setup when a Page is ready to be displayed */
    public void activate() {
        // Lays out the matrix or the single-language field once, before the current row is
        // selected.
        setupLanguageMatrixIfNecessary();

        DebugMessage.print(100, "activating LanguagePage; languages are " + availableLanguages().toString());
        String current = language();
        int row = availableLanguages().indexOfObject(current);
        if (row < 0)
            row = 0;
        // The matrix is null after setupSingleLanguage(), so there is nothing to select then.
        if (languageMatrix != null)
            languageMatrix.selectCellAtLocation(row, 0);
    }

//
// core private methods
//
   private void setupMultipleLanguages() {
        Array languages = availableLanguages();
        int nLanguages = languages.count();
        int nRows = languageMatrix.numberOfRows();

        // Rows are inserted or removed at index 0 until the count matches the languages. The
        // titles and tags below are then rewritten for every row.
        if (nRows < nLanguages) {
            int i;
            for (i = nRows; i < nLanguages; i++) {
                languageMatrix.insertRow(0);
            }
        } else if (nRows > nLanguages) {
            int i;
            for (i = nLanguages; i < nRows; i++) {
                languageMatrix.removeRow(0);
            }
        }

        languageMatrix.sizeToCells();

        for (int i = 0; i < nLanguages; i++) {
            ButtonCell cell = (ButtonCell)languageMatrix.cellAtLocation(i, 0);
            String language = (String)languages.objectAtIndex(i);
            // Each row is titled in its own language, falling back to the bare language name when
            // the strings file lacks the key.
            String title = LocalizationUtilities.localizedStringWithLanguage(sectionBundle, LANGUAGE_CHOICE, null, language);
            if (title == null)
                title = language;
            cell.setTitle(title);
            DebugMessage.print(100, "set title " + title + " for cell at row " + i);
            cell.setTag(i);
        }

        // if the cells fit without scrolling, drop the scroll view and the single-language text
        View scrollView = languageMatrix.enclosingScrollView();
        Rect scrollFrame = scrollView.frame();
        if (languageMatrix.frame().size().height < scrollFrame.size().height) {
            View superview = scrollView.superview();
            scrollView.removeFromSuperview();
            languageMatrix.setFrame(scrollFrame);
            superview.addSubview(languageMatrix);
            singleLanguageTextField.removeFromSuperview();
            singleLanguageTextField = null;
        }
    }

    /**
     * Puts the text field at the bottom of the scroll view's old area, with its top edge at the
     * scroll view's top. With y 20, height 200 and a field height of 17, this gives y 193 and
     * height 27, so it spans 193 to 220.
     */
    private void setupSingleLanguage() {
        View scrollView = languageMatrix.enclosingScrollView();
        Rect scrollFrame = scrollView.frame();
        Rect newFrame = new Rect(scrollFrame.x, 0.0f, scrollFrame.width, 0.0f);
        Rect frame = singleLanguageTextField.frame();

        newFrame.y = scrollFrame.height + scrollFrame.y - 10 - frame.height;
        newFrame.height = frame.height + 10;

        languageMatrix = null;
        scrollView.superview().addSubview(singleLanguageTextField);
        singleLanguageTextField.setFrame(newFrame);
        scrollView.removeFromSuperview();
        // Clears the key view chain because the matrix that was in it is gone.
        firstKeyView = null;
        lastKeyView = null;
    }

    private void setupLanguageMatrixIfNecessary() {
        // Runs only once: both layouts remove views from the hierarchy, and the single-language
        // case also sets languageMatrix to null.
        if (!didSetupLanguageMatrix) {
            if (availableLanguages().count() == 1)
                setupSingleLanguage();
            else
                setupMultipleLanguages();
            didSetupLanguageMatrix = true;
        }
    }

//
// instance methods
//
    /** Returns the page to show first; skips this page when only one language is available. */
    public Page firstPage() {
        if (availableLanguages().count() == 1) {
            // Running activate() and deactivate() even when the page is skipped still resolves the
            // language and stores it in Info.
            activate();
            deactivate();
            return nextPage;
        } else
            return this;
    }
}
