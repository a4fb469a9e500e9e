import com.apple.alpha.app.Matrix;
import com.apple.alpha.assistant.Info;
import com.apple.alpha.assistant.Page;
import com.apple.alpha.core.UserDefaults;
import com.apple.alpha.sysadmin.NetworkConfig;

/**
 * Chooses between static and dynamic IP setup and routes to the matching page.
 */
public class StaticOrDynamicPage extends Page {
    public Matrix staticOrDynamicMatrix;
    public Page staticProtocolPage;
    public Page tryingDynamicPage;
    public DynamicServerSeeker dynamicServerSeeker;

    // Layout info
    // Row numbers for the radio buttons within the Matrix:
    private static final int STATIC_IP_ROW = 0;
    private static final int DYNAMIC_IP_ROW = 1;
    // Network configuration info
    public static final String STATIC_OR_DYNAMIC_CONFIGURATION_KEY = "Static or Dynamic Configuration";
    // Default config info
    private static final String LAUNCHED_BY_LOGIN_WINDOW_KEY = "LoginProgram";

    // ************** Overridden methods ******************

    public String title() {
        return localizedString("IP Address");
    }

    // Select the default row just before the page is displayed:
    public void activate() {
        // The value for the default configuration is set to "Static" or "Dynamic" based on
        // the following order of precedence:
        //
        // Firstly, the value in Info is checked.
        // Secondly, if launched by the login window, the dynamic server search result is used.
        // Finally, the current network configuration is checked.
        //
        String	defaultConfig = Info.sharedInfo().stringForKey(STATIC_OR_DYNAMIC_CONFIGURATION_KEY);
    	if (defaultConfig != null) {
           // Any stored value other than "Static", in any case, selects the dynamic row.
           boolean isStatic = defaultConfig.equalsIgnoreCase("Static");
           staticOrDynamicMatrix.selectCellAtLocation(isStatic ? STATIC_IP_ROW : DYNAMIC_IP_ROW, 0);
        } else if (UserDefaults.standardUserDefaults().booleanForKey(LAUNCHED_BY_LOGIN_WINDOW_KEY)) {
           // Only a successful search preselects dynamic; any other status preselects static.
           boolean isLockedDynamic = dynamicServerSeeker.searchStatus() == Seeker.SEARCH_FINISHED_SUCCESS;
           staticOrDynamicMatrix.selectCellAtLocation(isLockedDynamic ? DYNAMIC_IP_ROW : STATIC_IP_ROW, 0);
        } else {
           boolean isStatic = NetworkConfig.sharedNetworkConfig().ipAddressType() == 1;
           staticOrDynamicMatrix.selectCellAtLocation(isStatic ? STATIC_IP_ROW : DYNAMIC_IP_ROW, 0);
        }
    }

    // Save the selected configuration into Info:
    public void deactivate()
    {
        Info info = Info.sharedInfo();
        // Any row other than STATIC_IP_ROW is saved as "Dynamic".
        if(staticOrDynamicMatrix.selectedRow() == STATIC_IP_ROW) {
            info.setObjectForKey("Static",STATIC_OR_DYNAMIC_CONFIGURATION_KEY);
        } else {
            info.setObjectForKey("Dynamic",STATIC_OR_DYNAMIC_CONFIGURATION_KEY);
        }
    }

    // Go to the static or the dynamic page depending on the selection:
    public Page nextPage() {
        if (staticOrDynamicMatrix.selectedRow() == STATIC_IP_ROW)
            return prepareNextPage(staticProtocolPage);
        else
        {
            return this.prepareNextPage(tryingDynamicPage);
        }
    }
}
