// Stand-in for the system administration library's error for a malformed dotted-quad address.
package com.apple.alpha.sysadmin;

public class InvalidDottedQuadException extends Exception {
    public InvalidDottedQuadException(String dottedQuad) {
        super("Not a dotted quad: " + dottedQuad);
    }
}
