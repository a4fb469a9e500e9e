/*
 * Asks whether the clock should be set by network time and picks the next page from the answer.
 * activate fills the yes/no matrix from the "Use NTP" answer stored in the shared Info, or, when
 * none is stored, from whether network time is enabled now. deactivate writes the choice back as
 * "YES" or "NO", so a later visit restores it. nextPage reads the same matrix, plus the answer the
 * NetInfo page stored.
 */
import com.apple.alpha.app.Matrix;
import com.apple.alpha.assistant.Info;
import com.apple.alpha.assistant.Page;
import com.apple.alpha.sysadmin.NetworkTime;

public class NTPIntroPage extends Page {
        
    public Matrix howToSetTime;
    public Page ntpSetupPage;        
    public Page setTimePage;        
    public Info sharedInfo = Info.sharedInfo();
    public NetworkTime _networkTime = NetworkTime.sharedNetworkTime();
    
    public static final String USE_NTP_KEY = "Use NTP";

    // howToSetTime matrix row choices
    public static final int YES_ROW = 0;
    public static final int NO_ROW = 1;
        
    // Page methods
    public String title() {        
        return localizedString("Network Time Synchronization");
    }
                
    // Page methods        
    public Page nextPage() {
        // Choosing NO leads to manual setting. Otherwise, when the NetInfo answer was never
        // stored, the default of true means the NTP setup page is also skipped.
        if (howToSetTime.selectedRow() == NO_ROW) {                                
            return prepareNextPage(setTimePage);
        } else if (sharedInfo.booleanForKey(NetInfoPage.CONNECTED_TO_NET_INFO_NETWORK_KEY, true) == true) {            
            // We also skip the NTP page if we're connected
            // to a NetInfo network
            return null;
        } else {
            return prepareNextPage(ntpSetupPage);
        }    
    }

    // Page methods        
    public void activate() {
        super.activate();        
        
        String useNTPString = sharedInfo.stringForKey(USE_NTP_KEY);
        boolean useNTP;
        
        if (useNTPString != null) {
            // Any stored value other than "YES", in any letter case, counts as no.
            useNTP = useNTPString.equalsIgnoreCase("YES");                
        } else {
            useNTP = _networkTime.networkTimeEnabled();
        }
        
        // The choice is always in column 0. Row 0 is yes and row 1 is no.
        howToSetTime.selectCellAtLocation(useNTP ? YES_ROW : NO_ROW, 0);
    }

    public void deactivate() {
        super.deactivate();        

        // Every row other than NO_ROW is saved as "YES".
        String useNTPString = (howToSetTime.selectedRow() == NO_ROW) ? "NO" : "YES";        
        sharedInfo.setObjectForKey(useNTPString, USE_NTP_KEY);    
    }
    
}
