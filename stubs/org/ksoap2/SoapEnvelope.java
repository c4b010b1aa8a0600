/*
 * Stand-in for the ksoap2 library, which no registry here serves: only the members the app calls,
 * written for this project. Not the library itself.
 */
package org.ksoap2;

/**
 * A SOAP envelope of one version; the body going out and the one that came back.
 */
public class SoapEnvelope {
    public static final int VER11 = 110;

    public final int version;
    public Object bodyOut;
    public Object bodyIn;

    public SoapEnvelope(int version) {
        this.version = version;
    }
}
