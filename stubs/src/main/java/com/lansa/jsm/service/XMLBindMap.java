// Stand-in for the host's type com.lansa.jsm.service.XMLBindMap: the host is not served by any
// registry, so this records what a handler tells it and does the host's binding with the JDK's XML.
package com.lansa.jsm.service;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import javax.xml.XMLConstants;
import javax.xml.namespace.NamespaceContext;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.xpath.XPath;
import javax.xml.xpath.XPathConstants;
import javax.xml.xpath.XPathExpressionException;
import javax.xml.xpath.XPathFactory;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * How a handler's XML documents map to named fields: fragments and fields pair a key path with an
 * element path; arguments whose meaning the handler does not show are only recorded.
 */
public class XMLBindMap {
    private record Binding(String[] keys, String field, List<Object> recorded, String path) {}

    private String locale;
    private String script;
    private final Map<String, String> aliases = new LinkedHashMap<>();
    private final List<String[]> declarations = new ArrayList<>();
    private final List<Binding> fragments = new ArrayList<>();
    private final List<Binding> fields = new ArrayList<>();
    private final List<String> order = new ArrayList<>();

    public void setLocale(String locale) {
        this.locale = locale;
    }

    public void setScript(String script) {
        this.script = script;
    }

    public void addAlias(String prefix, String uri) {
        aliases.put(prefix, uri);
    }

    public void addDeclaration(String prefix, String uri, String path) {
        declarations.add(new String[] {prefix, uri, path});
    }

    public void addFragment(String[] keys, String s1, String s2, String s3, String s4, String s5,
            boolean b1, boolean b2, boolean b3, boolean b4, String path) {
        fragments.add(new Binding(keys, null, Arrays.asList(s1, s2, s3, s4, s5, b1, b2, b3, b4), path));
    }

    public void addField(String[] keys, String fieldName, String s1, String s2, String s3, String s4,
            boolean b1, boolean b2, boolean b3, boolean b4, String path) {
        fields.add(new Binding(keys, fieldName, Arrays.asList(s1, s2, s3, s4, b1, b2, b3, b4), path));
    }

    public void addOrder(String path) {
        order.add(path);
    }

    /** The field values that a request holds, in field order; a field whose element is absent has none. */
    public Map<String, String> read(Document document) throws XPathExpressionException {
        XPath xpath = XPathFactory.newInstance().newXPath();
        xpath.setNamespaceContext(new NamespaceContext() {
            public String getNamespaceURI(String prefix) {
                return aliases.getOrDefault(prefix, XMLConstants.NULL_NS_URI);
            }

            public String getPrefix(String uri) {
                return null;
            }

            public Iterator<String> getPrefixes(String uri) {
                return null;
            }
        });
        Map<String, String> values = new LinkedHashMap<>();
        for (Binding field : fields) {
            Node node = (Node) xpath.evaluate(field.path(), document, XPathConstants.NODE);
            if (node != null) {
                values.put(field.field(), node.getTextContent());
            }
        }
        return values;
    }

    /**
     * The response: each fragment's element and each valued field's element under its parent path,
     * siblings in the order given, each declaration an xmlns attribute on its element.
     */
    public Document write(Map<String, String> values) throws ParserConfigurationException {
        Map<String, String> texts = new LinkedHashMap<>();
        fragments.forEach(fragment -> texts.put(fragment.path(), null));
        for (Binding field : fields) {
            if (values.get(field.field()) != null) {
                texts.put(field.path(), values.get(field.field()));
            }
        }
        List<String> paths = new ArrayList<>(texts.keySet());
        paths.sort(Comparator.comparingInt(path -> order.contains(path) ? order.indexOf(path) : order.size()));
        Document document = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
        Map<String, Element> elements = new HashMap<>();
        for (String path : paths) {
            int slash = path.lastIndexOf('/');
            Element element = document.createElement(path.substring(slash + 1));
            if (texts.get(path) != null) {
                element.setTextContent(texts.get(path));
            }
            Node parent = elements.get(path.substring(0, slash));
            (parent == null ? document : parent).appendChild(element);
            elements.put(path, element);
        }
        for (String[] declaration : declarations) {
            elements.get(declaration[2]).setAttributeNS(XMLConstants.XMLNS_ATTRIBUTE_NS_URI,
                    XMLConstants.XMLNS_ATTRIBUTE + ":" + declaration[0], declaration[1]);
        }
        return document;
    }
}
