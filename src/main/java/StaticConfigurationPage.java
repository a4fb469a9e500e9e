/*
 * Collects a static IP address, subnet mask, router and hostname, prefilling each field from
 * values saved in Info or, failing that, from the shared NetworkConfig. activate loads the fields
 * and attaches one shared IP field editor, and deactivate detaches it and copies the text back
 * into Info. nextPage checks the fields in order and routes to an error page on the first failure;
 * finish writes any differing values into NetworkConfig and saves them. The _initialKeyView field
 * carries the failing field from nextPage to initialKeyView, so focus lands where the problem is.
 */
import com.apple.alpha.app.TextField;
import com.apple.alpha.app.View;
import com.apple.alpha.assistant.Info;
import com.apple.alpha.assistant.Page;
import com.apple.alpha.sysadmin.InvalidDottedQuadException;
import com.apple.alpha.sysadmin.NetworkConfig;

public class StaticConfigurationPage extends Page {
    public TextField ip_address;
    public TextField router_address;
    public TextField subnet_mask;
    public TextField hostname;
    // The following pages are used when one or more validations fail.
    public Page emptyFieldsPage;
    public Page invalidValuesPage;
    /**
     * Reused for every address field; nextPage sets its field name and example just before each
     * conversion, so the error names the field that failed.
     */
    public BadDottedQuadPage badDottedQuadPage;
    public Page badHostnamePage;
    // Private instance variables.
    private NetworkConfig _networkConfig = NetworkConfig.sharedNetworkConfig();
    private Info _info = Info.sharedInfo();
    /**
     * One editor instance is shared by the three address fields; the hostname field never gets it.
     */
    private IPAddressFieldEditor _ipFieldEditor = new IPAddressFieldEditor();
    // The field to give keyboard focus when the page is shown.
    private View _initialKeyView;
    // Network configuration info.
    public static final String STATIC_IP_ADDRESS_KEY = "Static IP Address";
    public static final String STATIC_ROUTER_ADDRESS_KEY = "Static Router Address";
    public static final String STATIC_SUBNET_MASK_KEY = "Static Subnet Mask";
    public static final String STATIC_HOSTNAME_KEY = "Static Hostname";

    // ************** Overridden methods ******************

    public String title() {return localizedString("IP Address Configuration");}

    public void activate() {
        String	value = null;
        Object	object = null;

        // Load values for four text fields from Info, falling back to values from NetworkConfig:
        object = _info.objectForKey(STATIC_IP_ADDRESS_KEY);
        if (object != null)
            value = (String)object;
        // Info wins over NetworkConfig, so text typed on an earlier visit survives going back; a
        // non-String stored under the key would fail the cast.
        if (value == null)
            value = _networkConfig.ipAddress();
        ip_address.setStringValue(value);

        // Without this reset, a missing router entry would leave the IP string in value and skip
        // the NetworkConfig fallback.
        value = null;						// Clear before next iteration.
        object = _info.objectForKey(STATIC_ROUTER_ADDRESS_KEY);
        if (object != null)
            value = (String)object;
        if (value == null)
            value = _networkConfig.router();
        router_address.setStringValue(value);

        value = null;						// Clear before next iteration.
        object = _info.objectForKey(STATIC_SUBNET_MASK_KEY);
        if (object != null)
            value = (String)object;
        if (value == null)
            value = _networkConfig.netmask();
        subnet_mask.setStringValue(value);

        value = null;						// Clear before next iteration.
        object = _info.objectForKey(STATIC_HOSTNAME_KEY);
        if (object != null)
            value = (String)object;
        if (value == null)
            value = _networkConfig.hostname();
        hostname.setStringValue(value);

        // Set the required FieldEditors:
        setFieldEditorForTextField(_ipFieldEditor, ip_address);
        setFieldEditorForTextField(_ipFieldEditor, router_address);
        setFieldEditorForTextField(_ipFieldEditor, subnet_mask);
    }

    public void deactivate()
    {
        
        // Remove all of the FieldEditors:
        setFieldEditorForTextField(null, ip_address);
        setFieldEditorForTextField(null, router_address);
        setFieldEditorForTextField(null, subnet_mask);

        // Save user-entered data:
        _info.setObjectForKey(router_address.stringValue(), STATIC_ROUTER_ADDRESS_KEY);
        _info.setObjectForKey(ip_address.stringValue(), STATIC_IP_ADDRESS_KEY);
        _info.setObjectForKey(subnet_mask.stringValue(), STATIC_SUBNET_MASK_KEY);
        _info.setObjectForKey(hostname.stringValue(), STATIC_HOSTNAME_KEY);
    }


    // Validate the entered values and, if okay, return the following page.
    public Page nextPage() {    
        boolean isRouterAddressSpecified = true;
        int ipAddressInteger = 0;
        int subnetMaskInteger = 0;
        int routerAddressInteger = 0;
        try {
            // Each field sets _initialKeyView before its checks, so any early return or thrown
            // InvalidDottedQuadException leaves focus on the field that failed.
            _initialKeyView = ip_address;
            String ipAddressString = ip_address.stringValue();
            badDottedQuadPage.setFieldNameAndExample(localizedString("IP address"), "10.1.2.3");
            // An empty IP, mask or hostname goes to emptyFieldsPage; an empty router only clears
            // isRouterAddressSpecified.
            if (ipAddressString.length() == 0)
                return prepareNextPage(emptyFieldsPage);
            ipAddressInteger = NetworkConfig.convertDottedQuadToInteger(ipAddressString);

            _initialKeyView = subnet_mask;
            String subnetMaskString = subnet_mask.stringValue();
            badDottedQuadPage.setFieldNameAndExample(localizedString("subnet mask"), "255.255.255.0");
            if (subnetMaskString.length() == 0)
                return prepareNextPage(emptyFieldsPage);
            subnetMaskInteger = NetworkConfig.convertDottedQuadToInteger(subnetMaskString);

            _initialKeyView = router_address;		// Keep first key view in sync. with cursor.
            String routerAddressString = router_address.stringValue();
            badDottedQuadPage.setFieldNameAndExample(localizedString("router address"), "10.1.2.1");
            if (routerAddressString.length() == 0)
                isRouterAddressSpecified = false;		// This is okay. Router is optional.
            else
                routerAddressInteger = NetworkConfig.convertDottedQuadToInteger(routerAddressString);

            _initialKeyView = hostname;
            String hostnameString = hostname.stringValue();
            if (hostnameString.length() == 0)
                return prepareNextPage(emptyFieldsPage);
            if (!NetworkConfig.isAcceptableHostname(hostnameString))
                return prepareNextPage(badHostnamePage);

            if (isRouterAddressSpecified && ((ipAddressInteger & subnetMaskInteger)					!= 
                    (routerAddressInteger & subnetMaskInteger))) {
                _initialKeyView = ip_address;
                return prepareNextPage(invalidValuesPage);
            }
        } catch (InvalidDottedQuadException e) {
            return prepareNextPage(badDottedQuadPage);
        }
        // On success focus is reset, so a later return to this page starts at the first key view.
        _initialKeyView = firstKeyView;
        return super.nextPage();
    }

    // Update the network configuration with the user-entered data.
    public void finish()
    {
        int		numberOfChanges = 0;	
        String routerAddressString = router_address.stringValue();

        // Reloading first makes every comparison below run against the current stored
        // configuration rather than an earlier copy.
        _networkConfig.loadConfigFromFilesystem();

        // ip interface is static
        if (_networkConfig.ipAddressType() != 1) {
            _networkConfig.setIPAddressType(1);
            numberOfChanges++;
        }

        // router type is static/non-existent
        if (routerAddressString.length() == 0) {
            // The router type is settled before the address; an empty field never reaches
            // setRouter with empty text, since the address block below needs a non-empty string.
            if (_networkConfig.routerType() != 2) {
                _networkConfig.setRouter("-NO-");
                numberOfChanges++;
            }
        } else if (_networkConfig.routerType() != 1) {
            _networkConfig.setRouterType(1);
            numberOfChanges++;
        }

        // netmask is static
        if (_networkConfig.netmaskType() != 1) {
            _networkConfig.setNetmaskType(1);
            numberOfChanges++;
        }

        // hostname is static
        if (_networkConfig.hostnameType() != 1) {
            _networkConfig.setHostnameType(1);
            numberOfChanges++;
        }

        // ip address
        String ipAddressString = ip_address.stringValue();
        // String.equals returns false for null, so a missing current address counts as a change.
        if (!ipAddressString.equals(_networkConfig.ipAddress())) {
            _networkConfig.setIPAddress(ipAddressString);
            numberOfChanges++;
        }

        // router
        if (routerAddressString.length() > 0) {
            if (!routerAddressString.equals(_networkConfig.router())) {
                _networkConfig.setRouter(routerAddressString);
                numberOfChanges++;
            }
        }

        // netmask
        String subnetMaskString = subnet_mask.stringValue();
        if (!subnetMaskString.equals(_networkConfig.netmask())) {
            _networkConfig.setNetmask(subnetMaskString);
            numberOfChanges++;
        }

        // hostname
        String hostnameString = hostname.stringValue();
        if (!hostnameString.equals(_networkConfig.hostname())) {
            _networkConfig.setHostname(hostnameString);
            numberOfChanges++;
        }

        // Saving and the restart flag happen only when at least one setter ran; identical values
        // leave the files untouched.
        if (numberOfChanges != 0) {
            _networkConfig.saveConfigToFilesystem();
            _info.setNeedsRestart(true);
        }
    }

    // Focus the field that was last validated, or the first key view if none.
    public View initialKeyView() {
        // Null until nextPage has run once on this instance.
        if (_initialKeyView == null)
            return super.firstKeyView;
        else
            return _initialKeyView;
    }
}
