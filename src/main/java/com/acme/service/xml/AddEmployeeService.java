/*
 * Builds the XML binding for an add-employee workflow message by filling the XMLBindMap handed to
 * each XMLBindHandler callback. prepareInbound registers the /workflow fragment tree, then maps
 * identifier, BEMS and employee elements onto named fields. prepareOutbound registers a smaller
 * tree holding only identifier and response elements, then lists those element paths in a fixed
 * sequence. The class keeps no state, so each call writes only into the map it is given. In both
 * directions fragments are added before fields, so every field's name path refers to a fragment
 * that is already registered.
 */
package com.acme.service.xml;

import com.lansa.jsm.service.XMLBindHandler;
import com.lansa.jsm.service.XMLBindMap;

public class AddEmployeeService implements XMLBindHandler {
    /**
     * Define the Inbound mappings for the service
     */
    public final void prepareInbound(XMLBindMap bindingMap) 
    {
    	bindingMap.setLocale(""); 	
        bindingMap.setScript("");
        // The alias binds ns0 to the W3C namespace URI that is reserved for the xml prefix.
        bindingMap.addAlias("ns0", "http://www.w3.org/XML/1998/namespace");        
        // Fields are added after fragments, so each field's name array, such as
        // WORKFLOW/DATA/EMPLOYEE, matches a fragment added in the call before.
        prepareInboundListsAndFragments(bindingMap);
        prepareInboundFields(bindingMap);   
    }


    /**
     * Each name array grows by one entry per nesting level, matching the depth of its XPath:
     * {"WORKFLOW","DATA","EMPLOYEE"} pairs with /workflow/data/Employee.
     */
    private final void prepareInboundListsAndFragments(XMLBindMap bindingMap) 
    {
    	// Workflow elements 
        bindingMap.addFragment( new String[] {"WORKFLOW"}, null,null, "", "", "", false, true, false, false, "/workflow");
        bindingMap.addFragment( new String[] {"WORKFLOW","IDENTIFIER"}, null,null, "", "", "", false, true, false, false, "/workflow/identifier");  
        // XML element names are case-sensitive, so the path segment must stay BEMS even though its
        // sibling segments are lower case.
        bindingMap.addFragment( new String[] {"WORKFLOW","BEMS"}, null,null, "", "", "", false, true, false, false, "/workflow/BEMS");   	        
        // No field uses the DATA fragment directly, but it sits between WORKFLOW and EMPLOYEE in
        // the name path, mirroring /workflow/data.
        bindingMap.addFragment( new String[] {"WORKFLOW","DATA"}, null,null, "", "", "", false, true, false, false, "/workflow/data");   	        
        bindingMap.addFragment( new String[] {"WORKFLOW","DATA","EMPLOYEE"}, null,null, "", "", "", false, true, false, false, "/workflow/data/Employee");
    }


    /**
     * Paths are built from the same prefixes that the fragment XPaths use, so a renamed element
     * must change here and in the fragments.
     */
    private final void prepareInboundFields(XMLBindMap bindingMap)
    { 
    	// Workflow elements
        final String workflow = "/workflow";
        // Identifier
        final String identifier = workflow + "/identifier";
        // For example, identifier + "/Object" gives /workflow/identifier/Object, a child of the
        // fragment registered for /workflow/identifier.
        bindingMap.addField( new String[] {"WORKFLOW", "IDENTIFIER"}, "PMWOBJ", null, "", "", "", false, true, false, false, identifier + "/Object");
        bindingMap.addField( new String[] {"WORKFLOW", "IDENTIFIER"}, "PMWEVT" , null, "", "", "", false, true, false, false, identifier + "/Event");
        bindingMap.addField( new String[] {"WORKFLOW", "IDENTIFIER"}, "PMWWNME", null, "", "", "", false, true, false, false, identifier + "/Workflow");
        bindingMap.addField( new String[] {"WORKFLOW", "IDENTIFIER"}, "PMWCID" , null, "", "", "", false, true, false, false, identifier + "/Case_Number");
        bindingMap.addField( new String[] {"WORKFLOW", "IDENTIFIER"}, "PMWUSR" , null, "", "", "", false, true, false, false, identifier + "/Workflow_User");
        bindingMap.addField( new String[] {"WORKFLOW", "IDENTIFIER"}, "PMWDTM" , null, "", "", "", false, true, false, false, identifier + "/DateTime");
        // BEMS elements
        final String bems = workflow + "/BEMS";
        bindingMap.addField( new String[] {"WORKFLOW", "BEMS"}, "PMBEMN"  , null, "", "", "", false, true, false, false, bems + "/BEMS_Name");
        bindingMap.addField( new String[] {"WORKFLOW", "BEMS"}, "PMBEMQ"  , null, "", "", "", false, true, false, false, bems + "/BEMS_Queue");
        // data elements
        String employee = workflow + "/data/Employee";
        // Every employee path lies under /workflow/data/Employee, the deepest inbound fragment.
        bindingMap.addField( new String[] {"WORKFLOW", "DATA", "EMPLOYEE"}, "EMPNO"   , null, "", "", "", false, true, false, false, employee + "/Number");
        bindingMap.addField( new String[] {"WORKFLOW", "DATA", "EMPLOYEE"}, "SURNAME" , null, "", "", "", false, true, false, false, employee + "/Surname");
        bindingMap.addField( new String[] {"WORKFLOW", "DATA", "EMPLOYEE"}, "GIVENAME", null, "", "", "", false, true, false, false, employee + "/GivenName");
        bindingMap.addField( new String[] {"WORKFLOW", "DATA", "EMPLOYEE"}, "ADDRESS1", null, "", "", "", false, true, false, false, employee + "/Address1");
        bindingMap.addField( new String[] {"WORKFLOW", "DATA", "EMPLOYEE"}, "ADDRESS2", null, "", "", "", false, true, false, false, employee + "/Address2");
        bindingMap.addField( new String[] {"WORKFLOW", "DATA", "EMPLOYEE"}, "POSTCODE", null, "", "", "", false, true, false, false, employee + "/PostCode");
        bindingMap.addField( new String[] {"WORKFLOW", "DATA", "EMPLOYEE"}, "PHONEHME", null, "", "", "", false, true, false, false, employee + "/PhoneHome");
        bindingMap.addField( new String[] {"WORKFLOW", "DATA", "EMPLOYEE"}, "PHONEBUS", null, "", "", "", false, true, false, false, employee + "/PhoneBusiness");
        bindingMap.addField( new String[] {"WORKFLOW", "DATA", "EMPLOYEE"}, "USTARTDTE", null, "", "", "", false, true, false, false, employee + "/StartDate");
        bindingMap.addField( new String[] {"WORKFLOW", "DATA", "EMPLOYEE"}, "DEPTMENT", null, "", "", "", false, true, false, false, employee + "/Department");
        bindingMap.addField( new String[] {"WORKFLOW", "DATA", "EMPLOYEE"}, "SECTION"  , null, "", "", "", false, true, false, false, employee + "/Section");
        bindingMap.addField( new String[] {"WORKFLOW", "DATA", "EMPLOYEE"}, "USALARY"  , null, "", "", "", false, true, false, false, employee + "/Salary");  	
    }

    /**
     * Define the Outbound mappings for the service
     */
    @SuppressWarnings("unused")
	public final void prepareOutbound(XMLBindMap bindingMap) 
    {
    	// This repeats the inbound setup of locale, script and ns0 alias, because the outbound map
    	// is configured separately.
    	bindingMap.setLocale(""); 	
        bindingMap.setScript("");
        bindingMap.addAlias("ns0", "http://www.w3.org/XML/1998/namespace");
        // The xml prefix is declared on the root /workflow element, which all outbound paths start
        // from.
        bindingMap.addDeclaration("xml", "http://www.w3.org/XML/1998/namespace", "/workflow");
        prepareOutboundListsAndFragments(bindingMap);
        prepareOutboundFields(bindingMap); 
        prepareOutboundOrder(bindingMap);
    }


    /**
     * The outbound tree has no BEMS or data fragments, so those inbound elements have no outbound
     * mapping.
     */
    private final void prepareOutboundListsAndFragments(XMLBindMap bindingMap)
    {
        bindingMap.addFragment( new String[] {"WORKFLOW"}, null, null, "", "", "", false, true, false, false, "/workflow");
        bindingMap.addFragment( new String[] {"WORKFLOW","IDENTIFIER"}, null, null,"", "", "", false, true, false, false, "/workflow/identifier");
        bindingMap.addFragment( new String[] {"WORKFLOW","RESPONSE"}, null,null, "", "", "", false, true, false, false, "/workflow/response");
    }

    
    private final void prepareOutboundFields(XMLBindMap bindingMap)
    {
        final String workflow = "/workflow";
        final String identifier = workflow + "/identifier";
        // The identifier field names and paths are the same as the inbound ones, so each field
        // maps to the same element path in both directions.
        bindingMap.addField( new String[] {"WORKFLOW","IDENTIFIER"}, "PMWOBJ", null, "", "", "", false, true, false, false, identifier + "/Object");
        bindingMap.addField( new String[] {"WORKFLOW","IDENTIFIER"}, "PMWEVT", null, "", "", "", false, true, false, false, identifier + "/Event");
        bindingMap.addField( new String[] {"WORKFLOW","IDENTIFIER"}, "PMWWNME", null, "", "", "", false, true, false, false, identifier + "/Workflow");
        bindingMap.addField( new String[] {"WORKFLOW","IDENTIFIER"}, "PMWCID", null, "", "", "", false, true, false, false, identifier + "/Case_Number");
        bindingMap.addField( new String[] {"WORKFLOW","IDENTIFIER"}, "PMWUSR", null, "", "", "", false, true, false, false, identifier + "/Workflow_User");
        bindingMap.addField( new String[] {"WORKFLOW","IDENTIFIER"}, "PMWDTM", null, "", "", "", false, true, false, false, identifier + "/DateTime");
        final String response = workflow + "/response";
        // RETCODE is written to /workflow/response/status and BEMSMSG to
        // /workflow/response/message.
        bindingMap.addField( new String[] {"WORKFLOW","RESPONSE"}, "RETCODE", null, "", "", "", false, true, false, false, response + "/status");
        bindingMap.addField( new String[] {"WORKFLOW","RESPONSE"}, "BEMSMSG", null, "", "", "", false, true, false, false, response + "/message");
    } 
    
    
    /**
     * Paths are added parent first, then children, in the same sequence as the fields in
     * prepareOutboundFields, so this list must stay in step with the fields and fragments above.
     */
    private final void prepareOutboundOrder(XMLBindMap bindingMap)
    {
        final String workflow = "/workflow";
        final String identifier = workflow + "/identifier";
        final String response = workflow + "/response";  
        // The root path is added before either of its child groups.
        bindingMap.addOrder(workflow);
        bindingMap.addOrder(identifier);
        bindingMap.addOrder(identifier + "/Object");
        bindingMap.addOrder(identifier + "/Event");
        bindingMap.addOrder(identifier + "/Workflow");
        bindingMap.addOrder(identifier + "/Case_Number");
        bindingMap.addOrder(identifier + "/Workflow_User");    
        bindingMap.addOrder(identifier + "/DateTime");
        // The response group comes after all six identifier children.
        bindingMap.addOrder(response);
        bindingMap.addOrder(response + "/status");
        bindingMap.addOrder(response + "/message");
    }


}
