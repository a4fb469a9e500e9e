/*
 * Warning page whose only behaviour is its localized title about a missing user password.
 */
import com.apple.alpha.assistant.Page;

public class NoUserPasswordPage extends Page {    
            
    // Page methods
    public String title() {
        return localizedString("Warning: No User Password");        
    }
    
}
