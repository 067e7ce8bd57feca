// Stand-in for the host's type com.lansa.jsm.service.XMLBindHandler: the host is not served by any
// registry, so this holds only what this project's handler implements.
package com.lansa.jsm.service;

/**
 * A handler that the host loads by class name and asks how its XML documents bind to named fields.
 */
public interface XMLBindHandler {
    void prepareInbound(XMLBindMap bindingMap);

    void prepareOutbound(XMLBindMap bindingMap);
}
