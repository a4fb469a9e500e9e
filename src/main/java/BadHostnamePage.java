/*
 * Error page that only supplies its localized title, Invalid Hostname.
 */
import com.apple.alpha.assistant.ErrorPage;

public class BadHostnamePage extends ErrorPage {
    public String title() {
        return localizedString("Invalid Hostname");
    }
}
