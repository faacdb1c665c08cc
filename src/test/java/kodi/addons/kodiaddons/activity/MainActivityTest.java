/*
 * Checks the home screen under Robolectric: its adapter holds six rows with the expected labels in
 * order, and tapping each row starts the matching screen. It also checks that a secondary screen's
 * up arrow targets MainActivity.
 */
package kodi.addons.kodiaddons.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import kodi.addons.kodiaddons.R;
import kodi.addons.kodiaddons.model.DataModel;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void rowsStartTheirScreens() {
        // setup() runs the activity through resume, so the list already has its adapter when it is
        // looked up.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ListView list = activity.findViewById(R.id.mainlistview);
        // The expected names and classes are kept apart from MainActivity's own lists, so
        // reordering either list there fails this test.
        String[] names = {"Builds Addons", "Context Addons", "English Addons", "M3u List Addons", "Music Addons", "About"};
        Class<?>[] screens = {BuildsActivity.class, ContextAddons.class, EnglishAddons.class,
                M3uList.class, MusicAddons.class, ABOUT.class};
        assertEquals(6, list.getAdapter().getCount());
        // Each pass clicks a row and then pops the next started intent, matching one intent to
        // each row in turn; row 5 must start ABOUT.
        for (int row = 0; row < 6; row++) {
            // The cast relies on CustomAdapter returning the DataModel entries it was given from
            // getItem.
            assertEquals(names[row], ((DataModel) list.getAdapter().getItem(row)).getName());
            shadowOf(list).performItemClick(row);
            assertEquals(screens[row].getName(),
                    shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void upArrowReturnsToMainActivity() {
        // MusicAddons stands for the child screens; any one that declares MainActivity as its
        // parent would serve.
        MusicAddons activity = Robolectric.buildActivity(MusicAddons.class).setup().get();
        // Robolectric has no activity manager to carry out the navigation itself: the press is
        // handled only where the manifest names a parent, and this is the screen it goes up to.
        assertTrue(shadowOf(activity).clickMenuItem(android.R.id.home));
        // Comparing the parent intent's class name checks the up target without Robolectric having
        // to launch it.
        assertEquals(MainActivity.class.getName(),
                activity.getSupportParentActivityIntent().getComponent().getClassName());
    }
}
