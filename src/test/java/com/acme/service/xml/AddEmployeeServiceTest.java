/*
 * Checks the employee handler's bindings by running them through XMLBindMap. The inbound test
 * parses a request whose elements each hold their own name as text, so every bound value shows
 * which element its field reads. The outbound test writes field values and compares the serialized
 * response.
 */
package com.acme.service.xml;

import static java.util.Map.entry;
import static org.junit.jupiter.api.Assertions.assertEquals;

import com.lansa.jsm.service.XMLBindMap;
import java.io.StringReader;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.stream.Collectors;
import javax.xml.parsers.DocumentBuilderFactory;
import org.junit.jupiter.api.Test;
import org.w3c.dom.Document;
import org.w3c.dom.ls.DOMImplementationLS;
import org.w3c.dom.ls.LSSerializer;
import org.xml.sax.InputSource;

class AddEmployeeServiceTest {
    /**
     * Shared by both tests: expected values when reading, and input values when writing, because
     * each identifier element's text equals its own name.
     */
    private static final Map<String, String> IDENTIFIER = Map.of("PMWOBJ", "Object", "PMWEVT", "Event",
            "PMWWNME", "Workflow", "PMWCID", "Case_Number", "PMWUSR", "Workflow_User", "PMWDTM", "DateTime");
    private static final String IDENTIFIER_ELEMENTS =
            elements("Object", "Event", "Workflow", "Case_Number", "Workflow_User", "DateTime");

    /** Each named element holding its own name as its text. */
    private static String elements(String... names) {
        // For example, elements("A", "B") gives "<A>A</A><B>B</B>".
        return Arrays.stream(names).map(name -> "<" + name + ">" + name + "</" + name + ">")
                .collect(Collectors.joining());
    }

    @Test
    void inboundBindsEachFieldToItsOwnElement() throws Exception {
        String request = "<workflow><identifier>" + IDENTIFIER_ELEMENTS + "</identifier><BEMS>"
                + elements("BEMS_Name", "BEMS_Queue") + "</BEMS><data><Employee>"
                + elements("Number", "Surname", "GivenName", "Address1", "Address2", "PostCode", "PhoneHome",
                        "PhoneBusiness", "StartDate", "Department", "Section", "Salary")
                + "</Employee></data></workflow>";
        XMLBindMap map = new XMLBindMap();
        new AddEmployeeService().prepareInbound(map);

        Map<String, String> expected = new HashMap<>(IDENTIFIER);
        expected.putAll(Map.ofEntries(entry("PMBEMN", "BEMS_Name"), entry("PMBEMQ", "BEMS_Queue"),
                entry("EMPNO", "Number"), entry("SURNAME", "Surname"), entry("GIVENAME", "GivenName"),
                entry("ADDRESS1", "Address1"), entry("ADDRESS2", "Address2"), entry("POSTCODE", "PostCode"),
                entry("PHONEHME", "PhoneHome"), entry("PHONEBUS", "PhoneBusiness"), entry("USTARTDTE", "StartDate"),
                entry("DEPTMENT", "Department"), entry("SECTION", "Section"), entry("USALARY", "Salary")));
        // read returns only the fields whose element it finds, so exact map equality also proves
        // that no field is left unbound and none is misplaced.
        assertEquals(expected, map.read(DocumentBuilderFactory.newInstance().newDocumentBuilder()
                .parse(new InputSource(new StringReader(request)))));
    }

    @Test
    void outboundWritesIdentifierThenResponseInOrder() throws Exception {
        XMLBindMap map = new XMLBindMap();
        new AddEmployeeService().prepareOutbound(map);
        Map<String, String> values = new HashMap<>(IDENTIFIER);
        // RETCODE and BEMSMSG are expected to appear as status and message under response; the
        // identifier values reproduce IDENTIFIER_ELEMENTS.
        values.put("RETCODE", "0");
        values.put("BEMSMSG", "Added");

        Document response = map.write(values);
        LSSerializer serializer = ((DOMImplementationLS) response.getImplementation()).createLSSerializer();
        // Without this the serializer prepends an XML declaration, and the string comparison would
        // fail.
        serializer.getDomConfig().setParameter("xml-declaration", false);
        // write emits the xmlns:xml attribute only for a declaration the handler adds on workflow,
        // and the order of the siblings follows the handler's addOrder paths.
        assertEquals("<workflow xmlns:xml=\"http://www.w3.org/XML/1998/namespace\"><identifier>" + IDENTIFIER_ELEMENTS
                + "</identifier><response><status>0</status><message>Added</message></response></workflow>",
                serializer.writeToString(response));
    }
}
