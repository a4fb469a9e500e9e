import com.apple.alpha.app.TextView;
import com.apple.alpha.assistant.Info;
import com.apple.alpha.assistant.Page;
import com.apple.alpha.core.Array;
import com.apple.alpha.core.MutableArray;
import com.apple.alpha.core.StringManipulator;
import com.apple.alpha.sysadmin.NetworkTime;

/**
 * Edits the list of time servers, one per line.
 */
public class NTPSetupPage extends Page {
    
    public TextView ntpServerAddressTextField;
    
    public static final String NETWORK_TIME_SERVER_KEY = "NTP Servers";
        
    private NetworkTime _networkTime = NetworkTime.sharedNetworkTime();
    private Info _info = Info.sharedInfo();
    private String _specifiedNTPServerAddress;
            
    // activate() - our Page superclass calls this method
    // every time the user sees this page.    
    public void activate() {
        super.activate();
        
        Object specifiedServerAddress = _info.objectForKey(NETWORK_TIME_SERVER_KEY);
        
        String initialContents;
        
        // Text saved by deactivate() is preferred over the system list, so moving back and forth
        // keeps the user's edits.
        if (specifiedServerAddress != null) {
            // The cast relies on only strings being stored under this key, which deactivate()
            // ensures.
            initialContents = (String)specifiedServerAddress;
        } else {        
            Array ntpServers = _networkTime.localConfigurationTimeServers();
            if (ntpServers == null) {
                // With no configured servers the field starts empty.
                initialContents = "";
            } else {
                // One server per line, matching the "\n" split in finish().
                initialContents = ntpServers.componentsJoinedByString("\n");                
            }
        }
                
        ntpServerAddressTextField.setString(initialContents);        
                
    }
    
    // Page methods    
    public String title() {        
        return localizedString("Network Time Server");
    }

    public void deactivate() {        
        _info.setObjectForKey(ntpServerAddressTextField.string(), NETWORK_TIME_SERVER_KEY);                    
    }
        
    // Page methods        
    public void finish() {
        MutableArray ntpServers = new MutableArray(StringManipulator.componentsSeparatedByString(ntpServerAddressTextField.string(), "\n"));
        // Empty lines, such as an empty field or a final newline, name no server.
        ntpServers.removeObject("");
        // The server list is replaced only when at least one server remains.
        if (ntpServers.count() > 0) {
            _networkTime.setLocalConfigurationTimeServers(ntpServers);            
            _networkTime.setUseLocalConfiguration(true);            
        }        
        // Runs even when the list was not replaced, and then uses whatever servers were already
        // configured.
        _networkTime.startNetworkTime();
    }
    
}
