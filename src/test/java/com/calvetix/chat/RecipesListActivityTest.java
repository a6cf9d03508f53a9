/*
 * Tests RecipesListActivity on the bundled recipes. Category 1, subcategory 1 starts with 5 rows,
 * and each footer tap adds up to 5 more. A tapped row opens Details_activity with the row's id,
 * title and description, and that screen displays them. The helpers build the activity from code
 * and subCode extras and count rows without the footer.
 */
package com.calvetix.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class RecipesListActivityTest {

    static RecipesListActivity open(int code, int subCode) {
        Intent intent = new Intent().putExtra("code", code).putExtra("subCode", subCode);
        return Robolectric.buildActivity(RecipesListActivity.class, intent).setup().get();
    }

    static ListView list(RecipesListActivity activity) {
        return activity.findViewById(R.id.listview_product);
    }

    static int rows(ListView list) {
        // The adapter's count includes the footer, so it is subtracted: with one footer and 5
        // recipes getCount is 6 and this returns 5.
        return list.getAdapter().getCount() - list.getFooterViewsCount();
    }

    @Test
    public void listLoadsFiveMoreAtATimeAndOpensDetails() {
        RecipesListActivity activity = open(1, 1);
        ListView list = list(activity);
        assertEquals(activity.getString(R.string.sub_1), activity.getSupportActionBar().getTitle());
        assertEquals(5, rows(list));

        View footer = activity.findViewById(R.id.footer_1);
        footer.performClick();
        assertEquals(10, rows(list));
        footer.performClick();
        // Only 12 recipes exist, so 10 + 5 is capped at 12; the footer is then removed and an
        // all_data toast shown.
        assertEquals(12, rows(list));
        assertEquals(0, list.getFooterViewsCount());
        assertEquals(activity.getString(R.string.all_data), ShadowToast.getTextOfLatestToast());

        View row = list.getAdapter().getView(11, null, list);
        list.performItemClick(row, 11, 0);
        Intent details = shadowOf(activity).getNextStartedActivity();
        assertEquals(Details_activity.class.getName(), details.getComponent().getClassName());
        // Position 11 is the twelfth row, expected to carry id 12.
        assertEquals(12, details.getIntExtra("id", 0));
        assertEquals("Banana bread", details.getStringExtra("title"));
        assertNotNull(details.getStringExtra("description"));

        Details_activity shown = Robolectric.buildActivity(Details_activity.class, details).setup().get();
        assertEquals("Banana bread", ((TextView) shown.findViewById(R.id.details_title)).getText().toString());
        assertEquals(details.getStringExtra("description"),
                ((TextView) shown.findViewById(R.id.details_description)).getText().toString());
    }

    @Test
    public void shortListShowsAllRowsEachTimeItOpens() {
        // Opening twice checks that a list shorter than one page shows all 3 rows each time.
        assertEquals(3, rows(list(open(1, 2))));
        assertEquals(3, rows(list(open(1, 2))));
    }
}
