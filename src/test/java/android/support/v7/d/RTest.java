/*
 * Checks that the int fields of R.string and R.drawable each name a resource of the same entry
 * name, and that the resource loads: strings give non-empty text and drawables give non-null
 * objects. The ids helper filters reflected fields down to int ones, which each test reads
 * statically with getInt(null). The tests also pin the counts at 52 strings and 294 drawables.
 */
package android.support.v7.d;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.drawable.NinePatchDrawable;
import android.graphics.drawable.VectorDrawable;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RTest {
    /**
     * Each test resolves and loads resources through this application context.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    /** R's ids; Robolectric adds a field that is not an int to classes in android.* packages. */
    private static List<Field> ids(Class<?> type) {
        List<Field> ids = new ArrayList<>();
        for (Field field : type.getFields()) {
            // The exact primitive comparison keeps only int fields and drops any other field type.
            if (field.getType() == int.class) {
                ids.add(field);
            }
        }
        return ids;
    }

    @Test
    public void stringsGiveTheirText() {
        assertEquals("Navigate home", context.getString(R.string.abc_action_bar_home_description));
        assertEquals("Cast to", context.getString(R.string.mr_chooser_title));
        // "Mail" fills the string's format argument, so the text has to match after substitution.
        assertEquals("Share with Mail",
                context.getString(R.string.abc_shareactionprovider_share_with_application, "Mail"));
    }

    @Test
    public void everyStringIdResolvesToItsOwnEntry() throws IllegalAccessException {
        List<Field> ids = ids(R.string.class);
        assertEquals(52, ids.size());
        for (Field id : ids) {
            // A null receiver works because the tests read these fields statically. The field's
            // name is compared with the entry name, which carries no package or type prefix.
            assertEquals(id.getName(), context.getResources().getResourceEntryName(id.getInt(null)));
            assertFalse(id.getName(), context.getString(id.getInt(null)).isEmpty());
        }
    }

    @Test
    public void everyDrawableIdLoadsItsOwnDrawable() throws IllegalAccessException {
        // The theme is set before any drawable loads, so every getDrawable call resolves against
        // Material Light.
        context.setTheme(android.R.style.Theme_Material_Light);
        List<Field> ids = ids(R.drawable.class);
        assertEquals(294, ids.size());
        for (Field id : ids) {
            assertEquals(id.getName(), context.getResources().getResourceEntryName(id.getInt(null)));
            assertNotNull(id.getName(), context.getDrawable(id.getInt(null)));
        }
    }

    @Test
    public void libraryDrawableIsTheLibrarysArt() {
        // Checks the loaded type, not only that a drawable loads.
        assertTrue(context.getDrawable(R.drawable.abc_vector_test) instanceof VectorDrawable);
        // Density-only art stands beside the placeholder's default and must still win.
        assertTrue(context.getDrawable(R.drawable.abc_ab_share_pack_mtrl_alpha) instanceof NinePatchDrawable);
    }
}
