/*
 * Error page whose only behaviour is its localized title.
 */
import com.apple.alpha.assistant.ErrorPage;

public class NameInUsePage extends ErrorPage  {        
    
    // Page methods
    public String title() {
        return localizedString("Name Already In Use");    
    }
    
}
