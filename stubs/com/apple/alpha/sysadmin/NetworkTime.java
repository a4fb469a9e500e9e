// Stand-in for the system administration library's network time control: the TIMESYNC line of
// etc/hostconfig, the server list of etc/ntp.conf, and var/run/ntpd.pid standing for the running
// daemon (it lists the servers it syncs with).
package com.apple.alpha.sysadmin;

import com.apple.alpha.core.Array;
import com.apple.alpha.core.FileManager;
import com.apple.alpha.core.StringManipulator;
import com.apple.alpha.niaccess.NIDirectory;
import com.apple.alpha.niaccess.NIDomain;
import java.util.ArrayList;

public class NetworkTime {
    private static final String NTP_CONF = "/etc/ntp.conf";
    private static final String PID_FILE = "/var/run/ntpd.pid";
    private static NetworkTime sharedNetworkTime;

    // Servers from etc/ntp.conf, else from the parent domain.
    private boolean useLocalConfiguration = true;

    public static synchronized NetworkTime sharedNetworkTime() {
        if (sharedNetworkTime == null)
            sharedNetworkTime = new NetworkTime();
        return sharedNetworkTime;
    }

    public boolean networkTimeEnabled() {
        return "-YES-".equals(NetworkConfig.hostconfigValue("TIMESYNC"));
    }

    public void setNetworkTimeEnabled(boolean enabled) {
        NetworkConfig.writeHostconfig(new String[] { "TIMESYNC" }, new String[] { enabled ? "-YES-" : "-NO-" });
    }

    public boolean networkTimeIsRunning() {
        return FileManager.fileForPath(PID_FILE).exists();
    }

    public void startNetworkTime() {
        Array servers = useLocalConfiguration ? localConfigurationTimeServers() : parentTimeServers();
        String content = "";
        if (servers != null && servers.count() > 0)
            content = servers.componentsJoinedByString("\n") + "\n";
        NetworkConfig.writeFile(PID_FILE, content);
    }

    public void stopNetworkTime() {
        FileManager.fileForPath(PID_FILE).delete();
    }

    public void setUseLocalConfiguration(boolean useLocal) {
        useLocalConfiguration = useLocal;
    }

    /** The "server NAME" lines of etc/ntp.conf; null when none. */
    public Array localConfigurationTimeServers() {
        String content = StringManipulator.stringWithContentsOfFile(NTP_CONF);
        if (content == null)
            return null;
        ArrayList<Object> servers = new ArrayList<Object>();
        for (String line : content.split("\n")) {
            String[] words = line.trim().split("\\s+");
            if (words.length > 1 && words[0].equals("server"))
                servers.add(words[1]);
        }
        return servers.isEmpty() ? null : new Array(servers.toArray());
    }

    /** Writes one "server NAME" line per non-empty name. */
    public void setLocalConfigurationTimeServers(Array servers) {
        Array names = NetworkConfig.nonEmpty(servers);
        StringBuilder content = new StringBuilder();
        for (int i = 0; i < names.count(); i++)
            content.append("server ").append(names.objectAtIndex(i)).append("\n");
        NetworkConfig.writeFile(NTP_CONF, content.toString());
    }

    public boolean configurationExistsInParentNetInfoDomain() {
        NIDomain parent = NIDomain.parentDomain();
        return parent != null && parent.directoryWithPath("/locations/ntp") != null;
    }

    // The "server" values of the parent's /locations/ntp; null when none.
    private Array parentTimeServers() {
        NIDomain parent = NIDomain.parentDomain();
        NIDirectory ntp = (parent == null) ? null : parent.directoryWithPath("/locations/ntp");
        return (ntp == null) ? null : ntp.valuesForKey("server");
    }
}
