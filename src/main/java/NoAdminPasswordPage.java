/*
 * Warning page whose only behaviour is its localized title about a missing administrator password.
 */
import com.apple.alpha.assistant.Page;

public class NoAdminPasswordPage extends Page {    
            
    // Page methods
    public String title() {
        return localizedString("Warning: No Administrator Password");        
    }
    
}
