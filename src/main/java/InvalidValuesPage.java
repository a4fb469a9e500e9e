/*
 * Error page that only supplies its localized title, Invalid IP Configuration.
 */
import com.apple.alpha.assistant.ErrorPage;

public class InvalidValuesPage extends ErrorPage {
    public String title() {
        return localizedString("Invalid IP Configuration");
    }
}
