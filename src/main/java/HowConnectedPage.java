/*
 * Page that, after both inherited seekers finish, asks how the machine connects to the network. A
 * failed combined search shows howConnectedMatrix with LAN, modem and none. A successful one shows
 * configureAutomaticallyMatrix with automatic, LAN and none. deactivate records the choice in the
 * shared Info, nextPage sends a LAN choice to the static-or-dynamic page, and finish acts only on
 * a stored None by configuring for no network.
 */
import com.apple.alpha.app.Matrix;
import com.apple.alpha.assistant.DebugMessage;
import com.apple.alpha.assistant.Info;
import com.apple.alpha.assistant.Page;
import com.apple.alpha.sysadmin.NetworkConfig;

public class HowConnectedPage extends DoubleSeekerPage {
    public Matrix howConnectedMatrix;
    public Matrix configureAutomaticallyMatrix;
    public Page staticOrDynamicPage;

    public static final String PHYSICAL_NETWORK_CONNECTION_KEY = "Physical Network Connection";

    public String title() {
        return localizedString("Network Connection");
    }
    
    public void deactivate() {
        super.deactivate();
        Info sharedInfo = Info.sharedInfo();
        // The combined status decides which matrix is read.
        int seekerStatus = this.getSearchStatus();
        // Row indices mean different things per matrix: after a failed search row 0 is LAN, after
        // a successful one row 0 is automatic and row 1 is LAN.
        if(seekerStatus == Seeker.SEARCH_FINISHED_FAILURE) {
            int selectedRow = howConnectedMatrix.selectedRow();
            if(selectedRow == 0) {
                sharedInfo.setObjectForKey("LAN", PHYSICAL_NETWORK_CONNECTION_KEY);
            } else if(selectedRow == 1) {
                sharedInfo.setObjectForKey("Modem", PHYSICAL_NETWORK_CONNECTION_KEY);
            } else if(selectedRow == 2) {
                sharedInfo.setObjectForKey("None", PHYSICAL_NETWORK_CONNECTION_KEY);
            }
        } else if(seekerStatus == Seeker.SEARCH_FINISHED_SUCCESS) {
            // Example: success view with row 1 picked leaves the NetInfo entry at NO and stores
            // LAN.
            int selectedRow = configureAutomaticallyMatrix.selectedRow();
            // Cleared first, so that another row picked on a later visit drops an automatic choice.
            sharedInfo.setObjectForKey("NO", "Connected to NetInfo Network");
            if(selectedRow == 0) {
                sharedInfo.setObjectForKey("Automatic", PHYSICAL_NETWORK_CONNECTION_KEY);
                sharedInfo.setObjectForKey("YES", "Connected to NetInfo Network");
            } else if(selectedRow == 1) {
                sharedInfo.setObjectForKey("LAN", PHYSICAL_NETWORK_CONNECTION_KEY);
            } else if(selectedRow == 2) {
                sharedInfo.setObjectForKey("None", PHYSICAL_NETWORK_CONNECTION_KEY);
            }
        } else {
            // Reached with a status that is neither finished outcome; nothing is stored then.
            DebugMessage.print(400, "Should not be able to deactivate page when search has not completed.");
        }
    }

    public Page nextPage() {
        int seekerStatus = this.getSearchStatus();
        // Rows map to the same choices as in deactivate; modem and none give no next page.
        if(seekerStatus == Seeker.SEARCH_FINISHED_FAILURE) {
            int selectedRow = howConnectedMatrix.selectedRow();
            if(selectedRow == 0) {
                return prepareNextPage(staticOrDynamicPage);
            } else if(selectedRow == 1) {
                // just a no-op for now
                DebugMessage.print(400, "Dialup (modem) network configurations not yet supported.");
            }
        } else if(seekerStatus == Seeker.SEARCH_FINISHED_SUCCESS) {
            int selectedRow = configureAutomaticallyMatrix.selectedRow();
            if(selectedRow == 0) {
                return null;
            } else if(selectedRow == 1) {
                return prepareNextPage(staticOrDynamicPage);
            }
        } else {
            DebugMessage.print(400, "Should not be able to go to next page when search has not completed.");
        }
        return null;
    }

    public void finish() {
        Info sharedInfo = Info.sharedInfo();
        // Relies on the value deactivate stored; a missing value is null, which equalsIgnoreCase
        // treats as no match.
        String physicalNetworkConnection = sharedInfo.stringForKey(PHYSICAL_NETWORK_CONNECTION_KEY);
        if ("None".equalsIgnoreCase(physicalNetworkConnection)) {
            NetworkConfig sharedNetworkConfig = NetworkConfig.sharedNetworkConfig();
            sharedNetworkConfig.loadConfigFromFilesystem();
            // Config is reloaded and compared first, so saving and the restart flag happen only
            // when the setup actually changes.
            if (! sharedNetworkConfig.isConfiguredForNoNetworkConnection()) {
                sharedNetworkConfig.configureForNoNetworkConnection();
                sharedNetworkConfig.saveConfigToFilesystem();
                sharedInfo.setNeedsRestart(true);
            }
        }
    }
    
    protected void willChangeMainViewToSuccessView() {
        // Both ends of the key-view chain point at the matrix the success view shows.
        this.firstKeyView = configureAutomaticallyMatrix;
        this.lastKeyView = configureAutomaticallyMatrix;
    }

    protected void willChangeMainViewToFailureView() {
        // Same for the matrix the failure view shows.
        this.firstKeyView = howConnectedMatrix;
        this.lastKeyView = howConnectedMatrix;
    }
}
