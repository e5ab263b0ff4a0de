/*
 * Checks under Robolectric that the R wrapper in this package mirrors the app's own R. Each nested
 * id class is matched by its simple name to the app's nested class, and each public field there
 * must hold the same int. Then one resource of each kind in use is loaded for real.
 */
package com.galtenex.smash.hop.game.tiles.circles.beat.paino.resources;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;

/** Each id of the wrapper is the app's own resource. */
@RunWith(RobolectricTestRunner.class)
public class RTest {
    private static final Class<?> APP_R = com.galtenex.smash.hop.game.tiles.circles.beat.paino.R.class;

    @Test
    public void eachIdIsTheAppsResourceAndResolves() throws Exception {
        for (Class<?> type : R.class.getDeclaredClasses()) {
            // A nested class's binary name joins the names with $, as in R$layout; if the app has
            // no such class, ClassNotFoundException fails the test.
            Class<?> appType = Class.forName(APP_R.getName() + "$" + type.getSimpleName());
            for (java.lang.reflect.Field field : type.getFields()) {
                // getField throws NoSuchFieldException when the app lacks the name, which fails
                // the test; on a mismatch, the field name is the failure message.
                assertEquals(field.getName(), appType.getField(field.getName()).getInt(null), field.getInt(null));
            }
        }

        Resources resources = RuntimeEnvironment.getApplication().getResources();
        View dialog = LayoutInflater.from(RuntimeEnvironment.getApplication()).inflate(R.layout.dlg_dislike_custom, null);
        assertTrue(dialog.findViewById(R.id.lv_dislike_custom) instanceof ListView);
        try (InputStream boing = resources.openRawResource(R.raw.boing)) {
            // This checks only that the raw file is not empty.
            assertTrue(boing.read(new byte[64]) > 0);
        }
        assertNotNull(resources.getDrawable(R.drawable.bigicon, null));
        assertNotNull(resources.getDrawable(R.drawable.notify_icon_small, null));
        assertEquals("paths", firstTag(resources.getXml(R.xml.file_paths)));
        assertEquals("network-security-config", firstTag(resources.getXml(R.xml.network_security_config)));
    }

    private static String firstTag(XmlResourceParser parser) throws Exception {
        // Skips the start-document event and any other events up to the root element.
        while (parser.next() != XmlResourceParser.START_TAG) {
        }
        return parser.getName();
    }
}
