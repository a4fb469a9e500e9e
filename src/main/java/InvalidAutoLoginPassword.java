/*
 * Error page that only supplies its localized title, Incorrect Password.
 */
import com.apple.alpha.assistant.ErrorPage;

public class InvalidAutoLoginPassword extends ErrorPage {
    public String title() {
        return localizedString("Incorrect Password");
    }
}
