/*
 * Stand-in for the ksoap2 library, which no registry here serves: only the members the app calls,
 * written for this project. Not the library itself.
 */
package org.ksoap2.serialization;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * One XML element of a SOAP body: its namespace, its name and its child elements' values.
 */
public class SoapObject {
    public final String namespace;
    public final String name;
    public final Map<String, Object> properties = new LinkedHashMap<String, Object>();

    public SoapObject(String namespace, String name) {
        this.namespace = namespace;
        this.name = name;
    }

    public SoapObject addProperty(String name, Object value) {
        properties.put(name, value);
        return this;
    }

    @Override
    public String toString() {
        return name + properties;
    }
}
