// Stand-in for the directory service client's domain: a domain is a folder under setup.root,
// the local one var/db/netinfo/local, the parent server's var/db/netinfo/parent.
package com.apple.alpha.niaccess;

import com.apple.alpha.core.FileManager;
import com.apple.alpha.core.NativeObject;

public class NIDomain extends NativeObject {
    private String path;

    private NIDomain(String path) {
        this.path = path;
    }

    public static NIDomain localDomain() {
        return new NIDomain("/var/db/netinfo/local");
    }

    /** The domain of the parent server; null when none answers (its folder is absent). */
    public static NIDomain parentDomain() {
        NIDomain parent = new NIDomain("/var/db/netinfo/parent");
        return parent.rootDirectory() == null ? null : parent;
    }

    /** path is absolute within the domain, e.g. "/users/root"; null when missing. */
    public NIDirectory directoryWithPath(String path) {
        String dirPath = this.path + (path.equals("/") ? "" : path);
        if (!FileManager.fileForPath(dirPath).isDirectory())
            return null;
        return new NIDirectory(dirPath);
    }

    public NIDirectory rootDirectory() {
        return directoryWithPath("/");
    }

    public String toString() {
        return "NIDomain " + path;
    }
}
