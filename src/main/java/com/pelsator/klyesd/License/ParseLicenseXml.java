/*
 * Reads license entries from an XML resource by walking pull-parser events from the current event
 * up to the end of the document. Each start tag loads the name and type attributes, text events
 * load the license text, and each end tag turns the values held so far into a License. Any other
 * tag name, a missing value or an unknown type throws XmlPullParserException with the parser's
 * line number.
 */
package com.pelsator.klyesd.License;

import android.content.res.XmlResourceParser;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class ParseLicenseXml {

    // XML node keys
    private static final String TAG_ROOT = "licenses";
    private static final String TAG_CHILD = "license";

    private static final String ATTR_NAME = "name";
    private static final String ATTR_TYPE = "type";

    private static final String VALUE_FILE="file";
    private static final String VALUE_LIBRARY="library";

    /**
     * For example, a license element with name "x", type "library" and body text "T" adds
     * License("x", TYPE_LIBRARY, "T").
     */
    public static List<License> Parse(XmlResourceParser parser) throws XmlPullParserException, IOException {
        List<License> licenses = new ArrayList<>();

        int event = parser.getEventType();

        // These persist across elements. Only a start tag or text event overwrites them; a start tag
        // also clears the text, so a license without content throws.
        String name = null;
        String type = null;
        String license = null;

        while (event != XmlPullParser.END_DOCUMENT){
            if(event == XmlPullParser.START_TAG){
                // The root tag is accepted too, so its name and type attributes are read and the
                // license text is cleared, just as for a child.
                if(!(parser.getName().equals(TAG_ROOT) || parser.getName().equals(TAG_CHILD))){
                        throw new XmlPullParserException("Error in xml: tag isn't 'licenses' or 'license' at line:"+parser.getLineNumber());
                }else{
                    name = parser.getAttributeValue(null, ATTR_NAME);
                    type = parser.getAttributeValue(null, ATTR_TYPE);
                    license = null;
                }
            }else if(event == XmlPullParser.TEXT){
                license = parser.getText();
            }else if(event == XmlPullParser.END_TAG){
                // The root's end tag always takes this branch, so it never adds a License. It
                // throws only if a value left over from earlier is null.
                if(name == null  || type == null  || license == null || parser.getName().equals(TAG_ROOT)){
                    if(name == null)
                        throw new XmlPullParserException("Error in xml: doesn't contain a 'name' at line:"+parser.getLineNumber());
                    else if(type == null)
                        throw new XmlPullParserException("Error in xml: doesn't contain a 'type' at line:"+parser.getLineNumber());
                    else if(license == null)
                        throw new XmlPullParserException("Error in xml: doesn't contain a 'license text' at line:"+parser.getLineNumber());
                }
                else{
                    // Type values are compared exactly, so "File" or "LIBRARY" falls through to
                    // the throw.
                    if(type.equals(VALUE_FILE))
                    {
                        licenses.add(new License(name,License.TYPE_FILE,license));
                        System.out.println(name);
                    }
                    else if(type.equals(VALUE_LIBRARY))
                    {
                        licenses.add(new License(name,License.TYPE_LIBRARY,license));
                        System.out.println(name);
                    }
                    else
                        throw new XmlPullParserException("Error in xml: 'type' isn't valid at line:"+parser.getLineNumber());
                }
            }

            // Moves to the next event; the loop stops when END_DOCUMENT is reached.
            event = parser.next();
        }
        // This close runs only after the loop ends normally, before the list is returned.
        parser.close();
        return licenses;
    }
}
