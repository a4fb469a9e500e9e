// Stand-in for the system administration library's network configuration: reads and writes
// etc/hostconfig under setup.root; the LAN's servers are files there too (etc/bootptab for a
// BootP server, var/db/netinfo/parent for a NetInfo parent).
package com.apple.alpha.sysadmin;

import com.apple.alpha.core.Array;
import com.apple.alpha.core.FileManager;
import com.apple.alpha.core.StringManipulator;
import com.apple.alpha.niaccess.NIDirectory;
import com.apple.alpha.niaccess.NIDomain;
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;

public class NetworkConfig {
    private static final String HOSTCONFIG = "/etc/hostconfig";
    // How long a broadcast waits for a server that does not answer.
    private static final int PROBE_TIMEOUT = 3000;
    // Types: 0 automatic, 1 static, 2 none; the markers written for 0 and 2.
    private static final String[] MARKERS = { "-AUTOMATIC-", null, "-NO-" };
    // Entries, by index: address, router, netmask, hostname.
    private static final String[] KEYS = { "IPADDR", "ROUTER", "NETMASK", "HOSTNAME" };
    private static NetworkConfig sharedNetworkConfig;

    private String[] values = new String[4];
    private int[] types = new int[4];
    // What a BootP server handed out, until the file is loaded again.
    private String leaseAddress, leaseHostname;

    public static synchronized NetworkConfig sharedNetworkConfig() {
        if (sharedNetworkConfig == null) {
            sharedNetworkConfig = new NetworkConfig();
            sharedNetworkConfig.loadConfigFromFilesystem();
        }
        return sharedNetworkConfig;
    }

    public static boolean isRunningAsRoot() {
        return new com.sun.security.auth.module.UnixSystem().getUid() == 0;
    }

    /** Letters, digits, hyphens and dots, not starting with a hyphen. */
    public static boolean isAcceptableHostname(String name) {
        return name.matches("[A-Za-z0-9.][A-Za-z0-9.-]*");
    }

    public static int convertDottedQuadToInteger(String dottedQuad) throws InvalidDottedQuadException {
        String[] parts = dottedQuad.split("\\.", -1);
        if (parts.length != 4)
            throw new InvalidDottedQuadException(dottedQuad);
        int result = 0;
        for (int i = 0; i < 4; i++) {
            if (!parts[i].matches("[0-9]{1,3}") || Integer.parseInt(parts[i]) > 255)
                throw new InvalidDottedQuadException(dottedQuad);
            result = (result << 8) | Integer.parseInt(parts[i]);
        }
        return result;
    }

    public void loadConfigFromFilesystem() {
        for (int i = 0; i < 4; i++) {
            String value = hostconfigValue(KEYS[i]);
            if (value == null)
                value = MARKERS[2];
            setValue(i, value);
        }
        leaseAddress = null;
        leaseHostname = null;
    }

    public void saveConfigToFilesystem() {
        String[] lines = new String[4];
        for (int i = 0; i < 4; i++) {
            String value = (types[i] == 1) ? values[i] : MARKERS[types[i]];
            lines[i] = (value == null) ? "" : value;
        }
        writeHostconfig(KEYS, lines);
    }

    public String ipAddress() { return leaseAddress != null ? leaseAddress : value(0); }
    public String router() { return value(1); }
    public String netmask() { return value(2); }
    public String hostname() { return leaseHostname != null ? leaseHostname : value(3); }

    public void setIPAddress(String value) { setValue(0, value); }
    public void setRouter(String value) { setValue(1, value); }
    public void setNetmask(String value) { setValue(2, value); }
    public void setHostname(String value) { setValue(3, value); }

    public int ipAddressType() { return types[0]; }
    public int routerType() { return types[1]; }
    public int netmaskType() { return types[2]; }
    public int hostnameType() { return types[3]; }

    public void setIPAddressType(int type) { types[0] = type; }
    public void setRouterType(int type) { types[1] = type; }
    public void setNetmaskType(int type) { types[2] = type; }
    public void setHostnameType(int type) { types[3] = type; }

    /** No address, netmask or router; the hostname stays. */
    public boolean isConfiguredForNoNetworkConnection() {
        return types[0] == 2 && types[1] == 2 && types[2] == 2;
    }

    public void configureForNoNetworkConnection() {
        types[0] = types[1] = types[2] = 2;
    }

    /** Written to etc/hostconfig at once. */
    public void setShouldBindToNetInfoParent(boolean bind) {
        writeHostconfig(new String[] { "NETINFO" }, new String[] { bind ? "-YES-" : "-NO-" });
    }

    public Array allDNSServers() {
        NIDirectory resolver = NIDomain.localDomain().directoryWithPath("/locations/resolver");
        Array servers = (resolver == null) ? null : resolver.valuesForKey("nameserver");
        return (servers == null) ? new Array() : servers;
    }

    /** Empty lines are left out. */
    public void setDNSServersInLocalDomain(Array servers) {
        NIDomain local = NIDomain.localDomain();
        local.rootDirectory().createPath("locations/resolver");
        local.directoryWithPath("/locations/resolver").replaceValues(nonEmpty(servers), "nameserver");
    }

    /** A parent answers at once; none answers only after the timeout. */
    public boolean canBindToNetInfoParent() {
        if (NIDomain.parentDomain() != null)
            return true;
        sleep(PROBE_TIMEOUT);
        return false;
    }

    /** A BootP server answers with the lease of etc/bootptab ("ADDRESS HOSTNAME"). */
    public boolean canDynamicallyConfigureInterface() {
        String bootptab = StringManipulator.stringWithContentsOfFile("/etc/bootptab");
        if (bootptab == null) {
            sleep(PROBE_TIMEOUT);
            return false;
        }
        String[] lease = bootptab.trim().split("\\s+");
        leaseAddress = lease[0];
        leaseHostname = (lease.length > 1) ? lease[1] : null;
        return true;
    }

    // A value or a marker; a marker sets the type.
    private void setValue(int index, String value) {
        if (value.equals(MARKERS[0])) {
            types[index] = 0;
        } else if (value.equals(MARKERS[2])) {
            types[index] = 2;
        } else {
            types[index] = 1;
            values[index] = value;
        }
    }

    // null unless the entry is static.
    private String value(int index) {
        return (types[index] == 1) ? values[index] : null;
    }

    private static void sleep(int milliseconds) {
        try {
            Thread.sleep(milliseconds);
        } catch (InterruptedException e) {
        }
    }

    static Array nonEmpty(Array strings) {
        ArrayList<Object> result = new ArrayList<Object>();
        for (int i = 0; i < strings.count(); i++) {
            if (((String)strings.objectAtIndex(i)).trim().length() > 0)
                result.add(((String)strings.objectAtIndex(i)).trim());
        }
        return new Array(result.toArray());
    }

    /** The value of KEY in etc/hostconfig; null when absent. */
    static String hostconfigValue(String key) {
        String content = StringManipulator.stringWithContentsOfFile(HOSTCONFIG);
        if (content == null)
            return null;
        for (String line : content.split("\n")) {
            if (line.startsWith(key + "="))
                return line.substring(key.length() + 1).trim();
        }
        return null;
    }

    /** Replaces the lines of the keys (appending missing ones) and keeps all others. */
    static synchronized void writeHostconfig(String[] keys, String[] newValues) {
        String content = StringManipulator.stringWithContentsOfFile(HOSTCONFIG);
        StringBuilder result = new StringBuilder();
        boolean[] written = new boolean[keys.length];
        if (content != null) {
            for (String line : content.split("\n")) {
                int i = 0;
                while (i < keys.length && !line.startsWith(keys[i] + "="))
                    i++;
                if (i < keys.length && written[i])
                    continue;
                if (i < keys.length) {
                    line = keys[i] + "=" + newValues[i];
                    written[i] = true;
                }
                result.append(line).append("\n");
            }
        }
        for (int i = 0; i < keys.length; i++) {
            if (!written[i])
                result.append(keys[i]).append("=").append(newValues[i]).append("\n");
        }
        writeFile(HOSTCONFIG, result.toString());
    }

    /** Writes a file of the target system, making its folder when needed. */
    static void writeFile(String path, String content) {
        File file = FileManager.fileForPath(path);
        file.getParentFile().mkdirs();
        try {
            Files.write(file.toPath(), content.getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            System.err.println("Could not write " + file + ": " + e);
        }
    }
}
