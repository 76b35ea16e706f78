/*
 * Runs ParseLicenseXml.Parse over XML resources that Robolectric compiles for the test app. A
 * valid file must give one License per entry in document order, each with its name, type and text.
 * Each malformed variant must throw an XmlPullParserException.
 */
package com.pelsator.klyesd.License;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.content.res.Resources;

import com.pelsator.klyesd.R;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Parses licences XML resources compiled from src/test/res/xml.
 */
@RunWith(RobolectricTestRunner.class)
public class ParseLicenseXmlTest {
    /**
     * Comes from the Robolectric application, so getXml returns a parser over the compiled test
     * resources.
     */
    private final Resources resources = RuntimeEnvironment.getApplication().getResources();

    @Test
    public void parsesFileAndLibraryEntriesInOrder() throws Exception {
        List<License> licenses = ParseLicenseXml.Parse(resources.getXml(R.xml.licenses));

        assertEquals(2, licenses.size());
        // The order of the list follows the order of the entries in the file: the file entry comes
        // first, then the library entry.
        assertEquals("Icons", licenses.get(0).getName());
        assertEquals(License.TYPE_FILE, licenses.get(0).getType());
        assertEquals("Icon licence text", licenses.get(0).getLicense());
        assertEquals("Parser", licenses.get(1).getName());
        assertEquals(License.TYPE_LIBRARY, licenses.get(1).getType());
        assertEquals("Library licence text", licenses.get(1).getLicense());
    }

    @Test
    public void rejectsAnUnknownTagAMissingOrWrongTypeAndAnEmptyRoot() {
        // Four malformed files: an unknown tag, an entry without a type, an entry with an
        // unrecognised type, and a root with no entries.
        for (int id : new int[] {R.xml.licenses_bad_tag, R.xml.licenses_no_type, R.xml.licenses_bad_type,
                R.xml.licenses_empty}) {
            XmlPullParserException e = assertThrows(XmlPullParserException.class,
                    () -> ParseLicenseXml.Parse(resources.getXml(id)));
            // The exception message must include the parser's line position. The message is also
            // passed as the assertion text, so a failure shows what the message actually said.
            assertTrue(e.getMessage(), e.getMessage().contains("line:"));
        }
    }
}
