/*
 * Error page that only supplies its localized title, Incomplete IP Configuration.
 */
import com.apple.alpha.assistant.ErrorPage;

public class EmptyFieldsPage extends ErrorPage {
    public String title() {
        return localizedString("Incomplete IP Configuration");
    }
}
