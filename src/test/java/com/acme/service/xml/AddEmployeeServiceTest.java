package com.acme.service.xml;

import static java.util.Map.entry;
import static org.junit.jupiter.api.Assertions.assertEquals;

import com.lansa.jsm.service.XMLBindMap;
import java.io.StringReader;
import java.util.HashMap;
import java.util.Map;
import javax.xml.parsers.DocumentBuilderFactory;
import org.junit.jupiter.api.Test;
import org.xml.sax.InputSource;

class AddEmployeeServiceTest {
    private static final Map<String, String> IDENTIFIER = Map.of("PMWOBJ", "Object", "PMWEVT", "Event",
            "PMWWNME", "Workflow", "PMWCID", "Case_Number", "PMWUSR", "Workflow_User", "PMWDTM", "DateTime");

    @Test
    void inboundBindsEachFieldToItsOwnElement() throws Exception {
        String request = """
                <workflow>
                  <identifier><Object>Object</Object><Event>Event</Event><Workflow>Workflow</Workflow>
                    <Case_Number>Case_Number</Case_Number><Workflow_User>Workflow_User</Workflow_User>
                    <DateTime>DateTime</DateTime></identifier>
                  <BEMS><BEMS_Name>BEMS_Name</BEMS_Name><BEMS_Queue>BEMS_Queue</BEMS_Queue></BEMS>
                  <data><Employee><Number>Number</Number><Surname>Surname</Surname><GivenName>GivenName</GivenName>
                    <Address1>Address1</Address1><Address2>Address2</Address2><PostCode>PostCode</PostCode>
                    <PhoneHome>PhoneHome</PhoneHome><PhoneBusiness>PhoneBusiness</PhoneBusiness>
                    <StartDate>StartDate</StartDate><Department>Department</Department>
                    <Section>Section</Section><Salary>Salary</Salary></Employee></data>
                </workflow>""";
        XMLBindMap map = new XMLBindMap();
        new AddEmployeeService().prepareInbound(map);

        Map<String, String> expected = new HashMap<>(IDENTIFIER);
        expected.putAll(Map.ofEntries(entry("PMBEMN", "BEMS_Name"), entry("PMBEMQ", "BEMS_Queue"),
                entry("EMPNO", "Number"), entry("SURNAME", "Surname"), entry("GIVENAME", "GivenName"),
                entry("ADDRESS1", "Address1"), entry("ADDRESS2", "Address2"), entry("POSTCODE", "PostCode"),
                entry("PHONEHME", "PhoneHome"), entry("PHONEBUS", "PhoneBusiness"), entry("USTARTDTE", "StartDate"),
                entry("DEPTMENT", "Department"), entry("SECTION", "Section"), entry("USALARY", "Salary")));
        assertEquals(expected, map.read(DocumentBuilderFactory.newInstance().newDocumentBuilder()
                .parse(new InputSource(new StringReader(request)))));
    }
}
