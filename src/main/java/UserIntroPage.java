/*
 * Shows an introduction page whose only own behaviour is its title.
 */
import com.apple.alpha.assistant.Page;

public class UserIntroPage extends Page {
    // ************** Overridden methods ******************

    public String title() {return localizedString("Introduction to User Accounts");}
}
