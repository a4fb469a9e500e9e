/*
 * Seeker that checks whether the network interface can be configured dynamically and, if so,
 * records the address and hostname the network config reports. It starts its own search as soon as
 * it is loaded from the nib, and two user-default flags can force the result.
 */
import com.apple.alpha.assistant.DebugMessage;
import com.apple.alpha.core.UserDefaults;
import com.apple.alpha.sysadmin.NetworkConfig;

public class DynamicServerSeeker extends Seeker {
    private NetworkConfig _networkConfig;
    private String _ipAddress;
    private String _hostname;

    public DynamicServerSeeker() {
        _networkConfig = NetworkConfig.sharedNetworkConfig();
    }

    public void awakeFromNib() {
        this.startSearch(this);
    }

    protected boolean search() {
        // ForceBootPFound is checked first, so it wins if both flags are set; it returns fixed
        // values without touching the config.
        if(UserDefaults.standardUserDefaults().booleanForKey("ForceBootPFound")) {
            _ipAddress = "10.1.2.3";
            _hostname = "fake";
            return true;
        } else if(UserDefaults.standardUserDefaults().booleanForKey("ForceBootPNotFound")) {
            return false;
        } else {
            return realsearch();
        }
    }
    
    protected boolean realsearch() {
        boolean dynamic = _networkConfig.canDynamicallyConfigureInterface();
        // On failure the stored address and hostname are left as they were, which is null if they
        // were never set.
        if(dynamic) {
            _ipAddress = _networkConfig.ipAddress();
            _hostname = _networkConfig.hostname();
        }
        return dynamic;
    }

    protected boolean fakesearch() {
        int i;

        /* Do a fake search for tasty sleeping goodness */
        try {
          for (i =0; i<10; i++) {
            Thread.sleep(1000);
            DebugMessage.print(200, String.valueOf(i));
          }
        } catch (Exception e) {
        }
        _ipAddress = "203.0.113.10";
        _hostname = "fake.example";
        return false;
    }

    public String ipAddress() {
        return _ipAddress;
    }

    public String hostname() {
        return _hostname;
    }

    protected String searchName() {
        return "Dynamic Server Search";
    }
}
