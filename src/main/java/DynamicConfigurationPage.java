/*
 * Seeker page for a dynamically assigned address, whose seeker is a DynamicServerSeeker. On a
 * successful search it shows the address and hostname found. finish resets the saved network
 * config's address, router, netmask and hostname types to 0, saving and requesting a restart only
 * when at least one differed.
 */
import com.apple.alpha.app.TextField;
import com.apple.alpha.assistant.Info;
import com.apple.alpha.assistant.Page;
import com.apple.alpha.sysadmin.NetworkConfig;

public class DynamicConfigurationPage extends SeekerPage {
    public Page netInfoPage;
    public TextField hostname;
    public TextField ip_address;

    private NetworkConfig _networkConfig;

    public DynamicConfigurationPage() {
        _networkConfig = NetworkConfig.sharedNetworkConfig();
    }

    public String title() {
        return localizedString("Requested IP Address");
    }

    public Page nextPage() {
        return prepareNextPage(netInfoPage);
    }

    protected String progressBarText() {
        return localizedString("Looking for BootP server");
    }

    protected void willChangeMainViewToSuccessView() {
        super.willChangeMainViewToSuccessView();
        // The inherited seeker field is cast, so the page must be wired to a DynamicServerSeeker
        // or this throws.
        DynamicServerSeeker seeker = (DynamicServerSeeker)this.seeker;
        ip_address.setStringValue(seeker.ipAddress());
        hostname.setStringValue(seeker.hostname());
    }

    public void finish() {
        boolean saveNeeded = false;
        // Loading first makes the comparisons below run against the saved config, so an unchanged
        // setup is not rewritten and no restart is flagged.
        _networkConfig.loadConfigFromFilesystem();
        if(_networkConfig.ipAddressType() != 0) {
            _networkConfig.setIPAddressType(0);
            saveNeeded = true;
        }
        if(_networkConfig.routerType() != 0) {
            _networkConfig.setRouterType(0);
            saveNeeded = true;
        }
        if(_networkConfig.netmaskType() != 0) {
            _networkConfig.setNetmaskType(0);
            saveNeeded = true;
        }
        if(_networkConfig.hostnameType() != 0) {
            _networkConfig.setHostnameType(0);
            saveNeeded = true;
        }
        if (saveNeeded) {
            _networkConfig.saveConfigToFilesystem();
            Info.sharedInfo().setNeedsRestart(true);
        }
    }
}
