/*
 * Follows navigation from the launcher into one category. The third generated button must show
 * category_3 and start SubMainActivity with code 3. SubMainActivity is expected to put the
 * category on its action bar and open RecipesListActivity from s1 and s2 with code 3 and subCodes
 * 1 and 2. It should also open a Play Store page from rate and finish on the home item.
 */
package com.calvetix.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.Button;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void categoryOpensSubMainWhoseButtonsOpenListsAndStore() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewGroup content = (ViewGroup) main.findViewById(android.R.id.content);
        // MainActivity uses its LinearLayout as content, so the buttons are that layout's children
        // in creation order; index 2 is the third category.
        Button third = (Button) ((ViewGroup) content.getChildAt(0)).getChildAt(2);
        assertEquals(main.getString(R.string.category_3), third.getText().toString());
        third.performClick();
        Intent category = shadowOf(main).getNextStartedActivity();
        assertEquals(SubMainActivity.class.getName(), category.getComponent().getClassName());
        assertEquals(3, category.getIntExtra("code", 0));

        SubMainActivity sub = Robolectric.buildActivity(SubMainActivity.class, category).setup().get();
        assertEquals(sub.getString(R.string.category_3), sub.getSupportActionBar().getTitle());
        int[] buttonIds = {R.id.s1, R.id.s2};
        for (int i = 0; i < buttonIds.length; i++) {
            sub.findViewById(buttonIds[i]).performClick();
            // getNextStartedActivity consumes the intent, so each pass sees only the one its own
            // click started.
            Intent list = shadowOf(sub).getNextStartedActivity();
            assertEquals(RecipesListActivity.class.getName(), list.getComponent().getClassName());
            assertEquals(3, list.getIntExtra("code", 0));
            assertEquals(i + 1, list.getIntExtra("subCode", 0));
        }
        sub.findViewById(R.id.rate).performClick();
        Intent rate = shadowOf(sub).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertTrue(rate.getDataString().startsWith("https://play.google.com/store/apps/details"));

        shadowOf(sub).clickMenuItem(android.R.id.home);
        assertTrue(sub.isFinishing());
    }
}
