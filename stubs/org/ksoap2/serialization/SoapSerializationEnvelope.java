/*
 * Stand-in for the ksoap2 library, which no registry here serves: only the members the app calls,
 * written for this project. Not the library itself.
 */
package org.ksoap2.serialization;

import org.ksoap2.SoapEnvelope;

public class SoapSerializationEnvelope extends SoapEnvelope {
    /** Set by the app for a .NET service; this stand-in always writes parameters in the method's namespace, as such a service expects. */
    public boolean dotNet;

    public SoapSerializationEnvelope(int version) {
        super(version);
    }

    public void setOutputSoapObject(SoapObject request) {
        bodyOut = request;
    }

    /** The element the service answered with, read by the transport into bodyIn. */
    public Object getResponse() {
        return bodyIn;
    }
}
