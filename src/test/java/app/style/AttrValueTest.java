/*
 * Robolectric test that reads R.xml.custom_attributes and passes every CustomAttribute start tag
 * to AttrValue.parseAttributes, which adds entries keyed by attribute name to one shared map; the
 * test then checks the typed values of the four entries.
 */
package app.style;

import static org.junit.Assert.*;

import android.content.Context;
import android.content.res.XmlResourceParser;
import com.melmemex.software.pepsico_vb.R;
import java.util.HashMap;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.annotation.Config;
import org.xmlpull.v1.XmlPullParser;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "xhdpi")
public class AttrValueTest {
    @Test
    public void parsesCustomAttributesOfAnXmlResource() throws Exception {
        Context ctx = RuntimeEnvironment.getApplication();
        XmlResourceParser parser = ctx.getResources().getXml(R.xml.custom_attributes);
        HashMap<String, AttrValue> map = new HashMap<>();
        while (parser.next() != XmlPullParser.END_DOCUMENT) {
            if (parser.getEventType() == XmlPullParser.START_TAG && parser.getName().equals("CustomAttribute")) {
                // The parser is left on the start tag, and the same map gathers the entries from
                // every tag.
                AttrValue.parseAttributes(ctx, parser, map);
            }
        }
        assertEquals(4, map.size());
        assertEquals(20f, map.get("TextSize").floatValue, 0f);
        AttrValue alpha = map.get("setAlpha");
        assertTrue(alpha.stringFlag);
        assertEquals(0.5f, alpha.floatValue, 0f);
        assertEquals(0xffff0000, map.get("BackgroundColor").colorValue);
        AttrValue visible = map.get("Visible");
        assertEquals(5, visible.type);
        assertEquals("text", visible.stringValue);
        assertFalse(visible.boolValue);
    }
}
