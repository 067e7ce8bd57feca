// Stand-in for the host's part of running a handler: the host is not served by any registry, so this
// binds one request file through the handler and prints the fields and the response.
package com.lansa.jsm.service;

import java.io.File;
import java.util.Map;
import javax.xml.parsers.DocumentBuilderFactory;
import org.w3c.dom.Document;
import org.w3c.dom.ls.DOMImplementationLS;
import org.w3c.dom.ls.LSOutput;
import org.w3c.dom.ls.LSSerializer;

/**
 * Usage: XMLBindHost &lt;handler class&gt; &lt;request file&gt; [NAME=value ...]; the NAME=value
 * arguments stand for what the host's business function would set before the response is written.
 */
public class XMLBindHost {
    public static void main(String[] args) throws Exception {
        XMLBindHandler handler = (XMLBindHandler) Class.forName(args[0]).getDeclaredConstructor().newInstance();
        XMLBindMap inbound = new XMLBindMap();
        handler.prepareInbound(inbound);
        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        factory.setNamespaceAware(true);
        Map<String, String> values = inbound.read(factory.newDocumentBuilder().parse(new File(args[1])));
        values.forEach((name, value) -> System.out.println(name + "=" + value));
        for (int i = 2; i < args.length; i++) {
            String[] pair = args[i].split("=", 2);
            values.put(pair[0], pair[1]);
        }
        XMLBindMap outbound = new XMLBindMap();
        handler.prepareOutbound(outbound);
        Document response = outbound.write(values);
        DOMImplementationLS serializers = (DOMImplementationLS) response.getImplementation();
        LSSerializer serializer = serializers.createLSSerializer();
        serializer.getDomConfig().setParameter("format-pretty-print", true);
        serializer.getDomConfig().setParameter("xml-declaration", false);
        LSOutput output = serializers.createLSOutput();
        output.setByteStream(System.out);
        System.out.println("<?xml version=\"1.0\" encoding=\"UTF-8\"?>");
        serializer.write(response, output);
    }
}
