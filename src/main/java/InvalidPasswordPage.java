/*
 * Error page that only supplies its localized title, Passwords Do Not Match.
 */
import com.apple.alpha.assistant.ErrorPage;

public class InvalidPasswordPage extends ErrorPage {
    public String title() {
        return localizedString("Passwords Do Not Match");
    }
}
