import com.apple.alpha.assistant.DebugMessage;
import com.apple.alpha.assistant.Page;
import com.apple.alpha.sysadmin.NetworkTime;

public class SetTimePage extends Page {    
        
    NetworkTime networkTime = NetworkTime.sharedNetworkTime();    
    private boolean needToRestartNetworkTime;
    private boolean keyViewsHaveBeenAdjusted;
    
    public String title() {
        return localizedString("Date & Time");
    }
        
    public void activate() {
            
        // Move the first and last key views inward once, so
        // that tabbing stays within the date and time controls.
        
        if (keyViewsHaveBeenAdjusted == false) {
            keyViewsHaveBeenAdjusted = true;
            // Done only once. Repeating it on each visit would narrow the tab loop further every
            // time.
            firstKeyView = firstKeyView.nextKeyView();
            lastKeyView = lastKeyView.previousKeyView();    
        }
        
        // The SetTimePage is shown only if the user elects not to
        // use NTP.  In order to configure the date and time
        // manually, we need to make sure that network time is not
        // running.
        
        if (networkTime.networkTimeIsRunning()) {            
            DebugMessage.print(100, "About to stop network time");
            // Remembered so that quitting early can restart network time that was running before.
            needToRestartNetworkTime = true;            
            networkTime.stopNetworkTime();            
        } else {
            // A later visit keeps what an earlier one remembered: network time that this page
            // stopped is no longer running now.
            DebugMessage.print(100, "Network time not running.  No need to stop it.");
        }
        
    }
        
    public void quitPrematurely() {
        if (needToRestartNetworkTime == true) {
            DebugMessage.print(100, "Restarting network time");            
            // Restarts network time only if this page stopped it.
            networkTime.startNetworkTime();
        }    
    }
    
    public void finish() {        
        
        // Turns off the network time setting itself, unlike the temporary stop in activate().
        networkTime.setNetworkTimeEnabled(false);
    
        DebugMessage.print(100, "Network time disabled");
        
    }
    
}
