/*
 * Walks one recipe through the favourites round trip. It is added from Details_activity, listed in
 * FavoritesActivity and opened from there. It is then removed, and the list is seen empty. State
 * written by one screen is expected to be visible to the next.
 */
package com.calvetix.chat;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;

import com.calvetix.chat.favorite.FavoritesActivity;
import com.calvetix.chat.favorite.SQLiteDatabaseHandler;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class FavoritesTest {

    @Test
    public void recipeAddedFromDetailsIsListedAndRemoved() {
        Intent recipe = new Intent().putExtra("title", "Lemonade").putExtra("description", "Lemons, water, sugar.");
        Details_activity details = Robolectric.buildActivity(Details_activity.class, recipe).setup().get();
        Button favorite = details.findViewById(R.id.favorite);
        assertEquals(details.getString(R.string.add_favorite), favorite.getText().toString());
        favorite.performClick();
        // getIngredients is expected to return the stored descriptions, here only the one just
        // inserted.
        assertEquals(Collections.singletonList("Lemons, water, sugar."), new SQLiteDatabaseHandler(details).getIngredients());

        ActivityController<FavoritesActivity> controller = Robolectric.buildActivity(FavoritesActivity.class).setup();
        // FavoritesActivity sets a bare ListView as its content, so that view is the first child
        // of android.R.id.content.
        ListView list = (ListView) ((ViewGroup) controller.get().findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(1, list.getAdapter().getCount());
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        Intent opened = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals("Lemonade", opened.getStringExtra("title"));
        assertEquals("Lemons, water, sugar.", opened.getStringExtra("description"));

        // Pausing now and resuming after the removal runs FavoritesActivity.onResume again, which
        // reloads the list and gives the count of 0.
        controller.pause();
        Details_activity again = Robolectric.buildActivity(Details_activity.class, opened).setup().get();
        Button remove = again.findViewById(R.id.favorite);
        assertEquals(again.getString(R.string.remove_favorite), remove.getText().toString());
        remove.performClick();
        controller.resume();
        assertEquals(0, list.getAdapter().getCount());
    }
}
