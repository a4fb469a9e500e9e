import com.apple.alpha.assistant.Page;
import com.apple.alpha.core.UserDefaults;
import com.apple.alpha.sysadmin.NetworkConfig;

// This shows an error message if you're trying to run this
// as a non-root user    
public class NotRootPage extends Page {

    Page introPage;
    
    // Page methods    
    public String title() {
        return localizedString("Administrator Access Required");
    }
    
    /**
     * This error page is shown only when not running as root. The ForceRun default skips the
     * check.
     */
    public Page firstPage() {
    
        if (UserDefaults.standardUserDefaults().booleanForKey("ForceRun") == true) {
            return introPage;
        } else if (NetworkConfig.isRunningAsRoot() == true) {
            return introPage;
        } else {
            return this;
        }        
                
    }
        
    
    // Page methods        
    public void activate() {                
        // This page offers no way forward, and quitting from it is quiet.
        setNextPageButtonEnabled(false);
        setQuitQuietly(true);
    }
            
}
