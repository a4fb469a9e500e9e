/*
 * Error page whose only behaviour is its localized title about mismatched passwords.
 */
import com.apple.alpha.assistant.ErrorPage;

public class PasswordsDoNotMatchPage extends ErrorPage {    
            
    // Page methods
    public String title() {
        return localizedString("Passwords Do Not Match");        
    }
    
}
