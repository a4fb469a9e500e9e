/*
 * Error page that only supplies its localized title, Name and Password Missing.
 */
import com.apple.alpha.assistant.ErrorPage;

public class InvalidAutoLoginConfiguration extends ErrorPage {
    public String title() {
        return localizedString("Name and Password Missing");
    }
}
