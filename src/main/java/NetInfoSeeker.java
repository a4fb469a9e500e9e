/*
 * Seeker that starts its search as soon as it is loaded and reports whether the machine can bind
 * to a NetInfo parent. The user defaults ForceNetInfoFound and ForceNetInfoNotFound replace the
 * real check, in that order.
 */
import com.apple.alpha.assistant.DebugMessage;
import com.apple.alpha.core.UserDefaults;
import com.apple.alpha.sysadmin.NetworkConfig;

public class NetInfoSeeker extends Seeker {
    
    private NetworkConfig _networkConfig = NetworkConfig.sharedNetworkConfig();

    public void awakeFromNib() {
        startSearch(this);
    }
    
    protected boolean search() {        
        // If both defaults are set, found wins because it is checked first.
        if (UserDefaults.standardUserDefaults().booleanForKey("ForceNetInfoFound")  == true) {
            return true;        
        } else if (UserDefaults.standardUserDefaults().booleanForKey("ForceNetInfoNotFound") == true) {
            return false;
        } else {
            return realsearch();
        }
    }
    
    protected boolean realsearch() {
        // Runs on the Seeker's background thread, so the check may block without freezing the
        // page.
        return _networkConfig.canBindToNetInfoParent();        
    }
    
    protected boolean fakesearch() {
        try {
            for (int i = 0; i < 10; i++) {
                Thread.sleep(1000);
                
                DebugMessage.print(200, String.valueOf(i));
                                
            }
        } catch (Exception e) {
        }
        return false;
    }
    
    protected String searchName() {
        return "NetInfo Search";
    }
    
}
