/*
 * Stand-in for the ksoap2 library, which no registry here serves: only the members the app calls,
 * written for this project. Not the library itself.
 */
package org.ksoap2.transport;

import android.util.Xml;

import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlSerializer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

/**
 * Posts a SOAP 1.1 envelope to a URL and reads the element of the answer's body back into the
 * envelope.
 */
public class HttpTransportSE {
    private static final String ENV = "http://schemas.xmlsoap.org/soap/envelope/";

    private final String url;
    /**
     * Ignored by this stub; in ksoap2 a true debug flag keeps the request and response XML in
     * requestDump and responseDump.
     */
    public boolean debug;

    public HttpTransportSE(String url) {
        this.url = url;
    }

    public void call(String soapAction, SoapSerializationEnvelope envelope)
            throws IOException, XmlPullParserException {
        SoapObject request = (SoapObject) envelope.bodyOut;
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            connection.setRequestMethod("POST");
            connection.setRequestProperty("Content-Type", "text/xml; charset=utf-8");
            connection.setRequestProperty("SOAPAction", "\"" + soapAction + "\"");
            connection.setDoOutput(true);
            try (OutputStream out = connection.getOutputStream()) {
                XmlSerializer xml = Xml.newSerializer();
                xml.setOutput(out, "UTF-8");
                xml.startDocument("UTF-8", null);
                xml.setPrefix("soap", ENV);
                // Always the SOAP 1.1 envelope namespace, whatever version the envelope holds,
                // unlike ksoap2, which picks it by version.
                xml.startTag(ENV, "Envelope").startTag(ENV, "Body");
                String ns = request.namespace;
                xml.setPrefix("", ns);
                xml.startTag(ns, request.name);
                for (Map.Entry<String, Object> property : request.properties.entrySet()) {
                    xml.startTag(ns, property.getKey()).text(String.valueOf(property.getValue())).endTag(ns, property.getKey());
                }
                xml.endTag(ns, request.name).endTag(ENV, "Body").endTag(ENV, "Envelope");
                xml.endDocument();
            }
            try (InputStream in = connection.getInputStream()) {
                envelope.bodyIn = readBody(in);
            }
        } finally {
            connection.disconnect();
        }
    }

    /** The first element inside soap:Body, with the text of each of its child elements. */
    private static SoapObject readBody(InputStream in) throws IOException, XmlPullParserException {
        XmlPullParser parser = Xml.newPullParser();
        parser.setInput(in, null);
        SoapObject result = null;
        for (int event = parser.next(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
            if (event != XmlPullParser.START_TAG) continue;
            if (parser.getDepth() == 3) {
                result = new SoapObject(parser.getNamespace(), parser.getName());
            } else if (parser.getDepth() == 4 && result != null) {
                String name = parser.getName();
                // Only the text of direct children is kept; ksoap2 builds nested elements into
                // nested objects, which this stub does not.
                result.addProperty(name, parser.nextText());
            }
        }
        if (result == null) throw new XmlPullParserException("no element in the SOAP body");
        return result;
    }
}
