/*
 * Reads a preferences XML file from the app's private files directory, takes the text of its first
 * MMChnl element, and parses that text as a second XML document. Each direct child element of the
 * inner document's root becomes an entry in a map, keyed by element name, holding the value of the
 * element's first child node. Callers get an instance from getDefaultCfg and then read entries
 * through getValue with a fallback.
 */
package com.evtevel;

import android.content.Context;
import android.text.TextUtils;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.HashMap;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

public class MMConfig {
    /**
     * Maps element name to first-child value; a repeated element name overwrites the earlier
     * entry.
     */
    private HashMap<String, String> values = new HashMap<String, String>();

    /**
     * Returns null for a null or empty string; otherwise fills a new instance through loadXml.
     */
    private static MMConfig parseConfig(String xmlString)
    {	
    	if (TextUtils.isEmpty(xmlString))
    	{
    		return null;
    	}
    	
    	MMConfig config = new MMConfig();
    	if (config.loadXml(xmlString))
    	{
    		return config;
    	}
    	
    	return null;
    }
    
    public static MMConfig getDefaultCfg(Context ctx)
    {
	    String filePath = ctx.getFilesDir().getAbsolutePath() + File.separator + "EvtevelPrefs.xml";
	    File file = new File(filePath);
	    DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
	    Document document = null;
	    try 
	    {
	    	FileInputStream fin = new FileInputStream(file);
	        document = factory.newDocumentBuilder().parse(fin);
	        Element root = document.getDocumentElement();
	        NodeList list = root.getElementsByTagName("MMChnl");
	        // item(0) yields null when no MMChnl element exists, which the check below handles.
	        Element data = (Element) list.item(0);
	        if (null != data)
	        {
	        	String xml = data.getTextContent();
	        	if (!TextUtils.isEmpty(xml))
	            {
	        		return parseConfig(xml);
	            }
	        }
	    }
	    catch (Exception e)
	    {
	    }
    	// Reached when the file is missing or unparseable, or when MMChnl is absent or has empty
    	// text.
    	return null;
    }
    
    private boolean loadXml(String xmlString) {
        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        try {
            DocumentBuilder builder = factory.newDocumentBuilder();
            ByteArrayInputStream bais = new ByteArrayInputStream(xmlString.getBytes());
            Document document = builder.parse(bais);

            Element root = document.getDocumentElement();
            if (root != null) {
                NodeList children = root.getChildNodes();
                Node node = null;
                for (int i = 0; i < children.getLength(); i++) {
                    node = children.item(i);
                    if (node != null && node.getNodeType() == Node.ELEMENT_NODE) {
                        Element elem = (Element) node;
                        String name = elem.getNodeName();
                        // For <a>x</a> the stored value is "x"; an element with no children is
                        // skipped, so getValue falls back to the default for it.
                        Node subNode = elem.getFirstChild();
                        if (subNode != null) {
                            String value = subNode.getNodeValue();
                            values.put(name, value);
                        }
                    }
                }
            }
        }
        catch (ParserConfigurationException e) {
            e.printStackTrace();
        } catch (SAXException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return true;
    }

    /**
     * containsKey is used, so a key stored with a null value returns null, not defaultValue.
     */
    public String getValue(String key, String defaultValue) {
        if (values.containsKey(key)) {
            return values.get(key);
        }
        return defaultValue;
    }
}
