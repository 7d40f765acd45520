/*
 * Fills an AppInfo from an XML document as a SAX parser streams it. startElement records the
 * current element name and clears the text buffer. characters appends text and writes the whole
 * buffer so far into the AppInfo field matching that name. endElement counts map elements, takes
 * the apk text and resets the name. Map texts go into consecutive slots of info.maps, and
 * endDocument logs every field and stores the final map count in info.
 */
package com.google.psoffers.appinfo;

import android.util.Log;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class AppInfoHandler extends DefaultHandler
{
    AppInfo info;
    String currentTag;
    /**
     * Index of the next maps slot, raised at each closing map element, so after two map elements
     * it is 2.
     */
    int mapCount = 0;

    /**
     * Text of the current element, cleared at each start tag; a parser may deliver one element's
     * text in several chunks, so each chunk is appended here.
     */
    StringBuffer textBuffer = new StringBuffer();

    public AppInfoHandler(AppInfo info)
    {
        this.info = info;
    }

    @Override
    public void characters(char[] ch, int start, int length) throws SAXException
    {
        super.characters(ch, start, length);
        textBuffer.append(ch, start, length);
        // Each call assigns the field again with all text so far, so the last chunk leaves the
        // full value in place.
        String s = textBuffer.toString();

        if(currentTag.equals("name"))
        {
            info.name = s;
        }
        else if(currentTag.equals("appid"))
        {
            info.appId = s;
        }
        else if(currentTag.equals("size"))
        {
            info.size = s;
        }
        else if(currentTag.equals("starnum"))
        {
            info.starNum = Integer.parseInt(s);
        }
        else if(currentTag.equals("paytype"))
        {
            info.payType = Integer.parseInt(s);
        }
        else if(currentTag.equals("downloads"))
        {
            info.downloads = Integer.parseInt(s);
        }
        else if(currentTag.equals("recommend"))
        {
            info.recommend = Integer.parseInt(s);
        }
        else if(currentTag.equals("tag"))
        {
            info.tag = s;
        }
        else if(currentTag.equals("version"))
        {
            info.version = s;
        }
        else if(currentTag.equals("data"))
        {
            info.data = s;
        }
        else if(currentTag.equals("detail"))
        {
            info.detail = s;
        }
        else if(currentTag.equals("pic"))
        {
            info.pic = s;
        }
        else if(currentTag.equals("map"))
        {
            // Only slots 0 to 5 are written; a seventh map element's text is not stored, though
            // mapCount still grows.
            if(mapCount < 6)
                info.maps[mapCount] = s;
        }
    }

    @Override
    public void endDocument() throws SAXException
    {
        super.endDocument();
        Log.d("SAX", "name:" + info.name);
        Log.d("SAX", "appid:" + info.appId);
        Log.d("SAX", "size:" + info.size);
        Log.d("SAX", "star:" + info.starNum);
        Log.d("SAX", "paytype:" + info.payType);
        Log.d("SAX", "downloads:" + info.downloads);
        Log.d("SAX", "recommend:" + info.recommend);
        Log.d("SAX", "version:" + info.version);
        Log.d("SAX", "tag:" + info.tag);
        Log.d("SAX", "detail:" + info.detail);
        Log.d("SAX", "data:" + info.data);
        Log.d("SAX", "pic:" + info.pic);
        Log.d("SAX", "apk地址" + info.apkUrl);
        for (int i=0; i<mapCount; i++) {
            Log.d("SAX", "缩略图"+ i + "  :" + info.maps[i]);
        }
        // Passes on the count of closed map elements so readers of info know how many maps entries
        // were reached.
        info.mapCount = mapCount;

    }

    @Override
    public void endElement(String uri, String localName, String qName)
            throws SAXException
    {
        super.endElement(uri, localName, qName);
        if(localName.equals("map"))
            mapCount++;
        else if(localName.equals("apk"))
            info.apkUrl = textBuffer.toString();
        // Clearing the name keeps whitespace between elements from overwriting the last matched
        // field.
        currentTag = "";
    }

    @Override
    public void startDocument() throws SAXException
    {
        super.startDocument();
    }

    @Override
    public void startElement(String uri, String localName, String qName,
                             Attributes attributes) throws SAXException
    {
        super.startElement(uri, localName, qName, attributes);
        currentTag = localName;
        textBuffer.delete(0, textBuffer.length());
    }
}
