/*
 * Builds SimpleTabsActivity under Robolectric over a fake contacts provider and checks the rows
 * its three lists show. Each test seeds the provider, and files or preferences where needed,
 * before building the activity. It then lets the main looper run and reads names from a list it
 * lays out by hand. Two tests also check the ad banners, which a stored purchase hides.
 */
package com.selvarex.pro;

import static com.selvarex.pro.TestSupport.contacts;
import static com.selvarex.pro.TestSupport.idle;
import static com.selvarex.pro.TestSupport.prefs;
import static org.junit.Assert.*;

import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1400dp")
public class ListsTest {
    /**
     * Twelve distinct names: more than a first page of at most five, and distinct so that a
     * repeated row shows up as a smaller set.
     */
    static final List<String> NAMES = Arrays.asList("Ann", "Ben", "Cid", "Dan", "Eve", "Fay", "Gus", "Hal", "Ivy", "Jon", "Kim", "Lea");

    @Before
    public void termsAccepted() {
        // Stores the accepted-terms flag before each build, so the activity opens on the tabs
        // rather than the terms screen, as MainScreensTest shows for tc_value "1".
        prefs().edit().putString("tc_value", "1").commit();
    }

    private static SimpleTabsActivity tabs() {
        SimpleTabsActivity activity = Robolectric.buildActivity(SimpleTabsActivity.class).setup().get();
        // Runs 500 ms of the paused main looper so work the activity posts, delayed or not, has
        // run before any list is read.
        idle(500);
        return activity;
    }

    private static List<String> rows(View screen, int listId) {
        RecyclerView list = (RecyclerView) screen.findViewById(listId);
        // An exact 1000 × 5000 px pass lays the list out now; without it the RecyclerView has no
        // child views, and the tall height lets every row, ten in one test, become a child.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 5000);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            names.add(((TextView) list.getChildAt(i).findViewById(R.id.contact_name)).getText().toString());
        }
        return names;
    }

    @Test
    public void visitorsShowARandomSubsetFiveAtATime() {
        contacts(NAMES.toArray(new String[0]));
        SimpleTabsActivity activity = tabs();
        List<String> shown = rows(activity.getWindow().getDecorView(), R.id.recycleViewVisitsYou);
        assertTrue(shown.size() <= 5 && !shown.isEmpty());
        View loadMore = activity.findViewById(R.id.relativeLayoutLoadMore);
        loadMore.performClick();
        assertEquals(View.GONE, loadMore.getVisibility());
        List<String> all = rows(activity.getWindow().getDecorView(), R.id.recycleViewVisitsYou);
        // Load more appends: the first page stays at the top, unchanged.
        assertEquals(shown, all.subList(0, shown.size()));
        assertEquals(all.size(), new HashSet<>(all).size());
        assertTrue(NAMES.containsAll(all));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.adView).getVisibility());
    }

    @Test
    public void purchaseHidesTheBanners() {
        prefs().edit().putString("purchase_value", "1").commit();
        SimpleTabsActivity activity = tabs();
        // Both tabs hold a view with the id adView, so each banner is found from its own list's
        // parent rather than from the activity.
        for (View banner : new View[]{((View) activity.findViewById(R.id.recycleViewVisitsYou).getParent()).findViewById(R.id.adView),
                ((View) activity.findViewById(R.id.recycleViewVisitedByU).getParent()).findViewById(R.id.adView)}) {
            assertEquals(View.GONE, banner.getVisibility());
        }
    }

    @Test
    public void visitedShowsProfilePhotosByName() throws Exception {
        contacts("Ann");
        // Each photo is named after a person, then an underscore and a suffix; rows must show only
        // the part before it, and the contact Ann must not appear.
        File folder = new File(Environment.getExternalStorageDirectory(), "WhatsApp/Media/WhatsApp Profile Photos");
        assertTrue(folder.mkdirs());
        for (String name : new String[]{"Zoe", "Yan"}) {
            assertTrue(new File(folder, name + "_20200101123456.jpg").createNewFile());
        }
        SimpleTabsActivity activity = tabs();
        List<String> shown = rows(activity.getWindow().getDecorView(), R.id.recycleViewVisitedByU);
        assertEquals(new HashSet<>(Arrays.asList("Zoe", "Yan")), new HashSet<>(shown));
    }

    @Test
    public void visitedWithoutPhotosShowsTenContactNames() {
        contacts("Ann", "Ben");
        SimpleTabsActivity activity = tabs();
        List<String> shown = rows(activity.getWindow().getDecorView(), R.id.recycleViewVisitedByU);
        // Ten rows from two contacts, so names repeat; each row must still be one of them.
        assertEquals(10, shown.size());
        assertTrue(Arrays.asList("Ann", "Ben").containsAll(shown));
    }

    @Test
    public void visitedWithoutContactsSaysSo() {
        contacts();
        tabs();
        assertEquals("Sorry We coudn't find any whatsapp contact on your phone", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void contactsListEveryWhatsAppContact() {
        contacts("Ann", "Ben", "Cid");
        SimpleTabsActivity activity = tabs();
        assertEquals(Arrays.asList("Ann", "Ben", "Cid"), rows(activity.getWindow().getDecorView(), R.id.recycleViewContacts));
    }
}
