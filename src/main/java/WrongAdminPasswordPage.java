/*
 * Error page whose only own content is its localized title.
 */
import com.apple.alpha.assistant.ErrorPage;

public class WrongAdminPasswordPage extends ErrorPage {
    public String title() {return localizedString("Incorrect Administrator Password");}
}
