/*
 * Page editing the DNS server addresses as one line per server in a text view. activate fills the
 * view from the shared Info, falling back to the network config's servers. deactivate stores the
 * split lines back in Info so a revisit shows the edits, and finish writes the non-empty lines to
 * the local domain.
 */
import com.apple.alpha.app.TextView;
import com.apple.alpha.assistant.DebugMessage;
import com.apple.alpha.assistant.Info;
import com.apple.alpha.assistant.Page;
import com.apple.alpha.core.Array;
import com.apple.alpha.core.MutableArray;
import com.apple.alpha.core.StringManipulator;
import com.apple.alpha.sysadmin.NetworkConfig;

public class DNSPage extends Page {
    TextView dnsAddresses;
    private NetworkConfig _networkConfig;
    private Info _info;

    public static final String DNS_ADDRESSES_KEY = "DNS Addresses";
    public static final String DOMAIN_NAME_KEY = "Domain Name";

    public DNSPage() {
        _networkConfig = NetworkConfig.sharedNetworkConfig();
        _info = Info.sharedInfo();
    }

    public String title() {
        return localizedString("Domain Name Servers");
    }
    
    public void activate() {
        Array dnsServers = null;
        Object obj = _info.objectForKey(DNS_ADDRESSES_KEY);
        // The Info entry written by deactivate takes precedence over the configured servers, so
        // edits survive leaving the page.
        if (obj != null) {
            dnsServers = (Array)obj;
        }
        if (dnsServers == null) {
            dnsServers = _networkConfig.allDNSServers();
        }
        String dnsServersString = dnsServers.componentsJoinedByString("\n");
        dnsAddresses.setString(dnsServersString);
    }

    public void deactivate() {
        // Unlike finish, this keeps empty lines, so the text comes back as typed.
        Array dnsServers = StringManipulator.componentsSeparatedByString(dnsAddresses.string(), "\n");
        _info.setObjectForKey(dnsServers, DNS_ADDRESSES_KEY);
    }

    public void finish() {
        MutableArray dnsArray = new MutableArray(StringManipulator.componentsSeparatedByString(dnsAddresses.string(), "\n"));
        // Empty lines, such as an empty field or a final newline, name no server.
        dnsArray.removeObject("");
        DebugMessage.print(200, dnsAddresses.string());
        DebugMessage.print(200, "Number of DNS addresses is " + dnsArray.count());
        _networkConfig.setDNSServersInLocalDomain(dnsArray);
    }
}
