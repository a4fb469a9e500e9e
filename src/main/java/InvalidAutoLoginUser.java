/*
 * Error page that only supplies its localized title, Invalid Login Name.
 */
import com.apple.alpha.assistant.ErrorPage;

public class InvalidAutoLoginUser extends ErrorPage {
    public String title() {
        return localizedString("Invalid Login Name");
    }
}
