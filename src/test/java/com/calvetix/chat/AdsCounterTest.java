/*
 * Checks that the application object, an AdsCounter, keeps one tap count shared by SubMainActivity
 * and RecipesListActivity. Two subcategory taps and a footer tap bring the count to 3 with no
 * dialog shown. Tapping a recipe row then shows the interstitial dialog, and afterwards the count
 * reads 1.
 */
package com.calvetix.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class AdsCounterTest {

    @Test
    public void tapsOnBothScreensShareOneCountAndShowTheInterstitialAtCounter() {
        // The cast requires the application class used under Robolectric to be AdsCounter.
        AdsCounter counter = (AdsCounter) RuntimeEnvironment.getApplication();
        SubMainActivity sub = Robolectric.buildActivity(SubMainActivity.class,
                new Intent().putExtra("code", 1)).setup().get();
        sub.findViewById(R.id.s1).performClick();
        sub.findViewById(R.id.s2).performClick();
        assertEquals(2, counter.getCounter());

        RecipesListActivity list = RecipesListActivityTest.open(1, 1);
        list.findViewById(R.id.footer_1).performClick();
        assertEquals(3, counter.getCounter());
        // After three taps no dialog is expected yet.
        assertNull(ShadowDialog.getLatestDialog());

        ListView rows = list.findViewById(R.id.listview_product);
        rows.performItemClick(rows.getAdapter().getView(0, null, rows), 0, 0);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(1, counter.getCounter());
    }
}
