/*
 * Picks the page after this one from the connection type stored in Info and records whether
 * network time is used. No connection forces "Use NTP" off and goes to setTimePage; LAN or
 * Automatic with a NetInfo network and a parent-domain configuration turns it on; other cases take
 * the default next page.
 */
import com.apple.alpha.assistant.DebugMessage;
import com.apple.alpha.assistant.Info;
import com.apple.alpha.assistant.Page;
import com.apple.alpha.sysadmin.NetworkTime;

public class TimeZonePage extends Page {
    public Page setTimePage;

    // Instance variables:
    private Info _sharedInfo;
    private NetworkTime _networkTime;
    /**
     * Set only by nextPage and read by finish, which starts network time only when this page chose
     * it.
     */
    private boolean needToStartNetworkTimeInThisPage;
    public TimeZonePage() {
        needToStartNetworkTimeInThisPage = false;
        _sharedInfo = Info.sharedInfo();
        _networkTime = NetworkTime.sharedNetworkTime();
    }

    public String title() {return localizedString("Geographic Location");}

    public Page nextPage() 
    {
        String connectionString = _sharedInfo.stringForKey("Physical Network Connection");
        // Cleared on each call so a later path through the page does not keep an earlier decision.
        needToStartNetworkTimeInThisPage = false;
        if (connectionString != null) {
            // Configuration without a physical connection.
            if (connectionString.equalsIgnoreCase("None")) {
                _sharedInfo.setObjectForKey("NO","Use NTP");
                // Can't do NTP without a connection
                return prepareNextPage(setTimePage);
             // Configuration over a LAN
            } else if (connectionString.equalsIgnoreCase("LAN") || connectionString.equalsIgnoreCase("Automatic")) {
                // From LAN or Automatic, check for a NetInfo network we connected to
                if (_sharedInfo.booleanForKey("Connected to NetInfo Network", false) && _networkTime.configurationExistsInParentNetInfoDomain()) {
                    _sharedInfo.setObjectForKey("YES","Use NTP");
                    needToStartNetworkTimeInThisPage = true;
                    return null;
                } else {
                    return prepareNextPage(super.nextPage);
                }
            } else {
                // Any other connection type.
                return prepareNextPage(super.nextPage);
            }
        }
        return prepareNextPage(super.nextPage);
    }

    public void finish() 
    {
        // A missing key reads as the given default false, so nothing is enabled.
        if (_sharedInfo.booleanForKey("Use NTP", false)) {
            _networkTime.setNetworkTimeEnabled(true);
            DebugMessage.print(200, "Network time enabled");
            if ( needToStartNetworkTimeInThisPage )
            {
                _networkTime.setUseLocalConfiguration(false);
                _networkTime.startNetworkTime();
            }
        }
    }
}
