/*
 * Shows the recipe given by the launching intent's "title" and "description" extras and lets the
 * user toggle it in the favourites kept by SQLiteDatabaseHandler. Favourites are matched by title.
 * Membership is found by scanning every stored entry for an equal name, and removal goes by title.
 * After each toggle the label is recomputed from the store, not from a local flag.
 */
package com.calvetix.chat;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.calvetix.chat.favorite.SQLiteDatabaseHandler;
import com.calvetix.chat.model.Product;

/**
 * Shows one recipe's title and description, with a button that adds it to the favourites or
 * removes it from them.
 */
public class Details_activity extends AppCompatActivity {
    private String title;
    private String description;
    private Button favorite;
    private SQLiteDatabaseHandler db;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_details);

        // getExtras() returns null when the intent has no extras, so this screen must be started
        // with both keys set.
        Bundle extras = getIntent().getExtras();
        this.title = extras.getString("title");
        this.description = extras.getString("description");
        ((TextView) findViewById(R.id.details_title)).setText(title);
        ((TextView) findViewById(R.id.details_description)).setText(description);

        db = new SQLiteDatabaseHandler(this);
        favorite = findViewById(R.id.favorite);
        showFavorite();
        favorite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isFavorite()) {
                    db.deleteRowByTitle(title);
                } else {
                    db.insertDetails(title, description, null);
                }
                // Re-reading the store after the write makes the label follow what was saved.
                showFavorite();
            }
        });
    }

    private boolean isFavorite() {
        for (Product product : db.getAllDetails()) {
            if (product.getName().equals(title)) {
                return true;
            }
        }
        return false;
    }

    // The button's word says what a tap will do.
    private void showFavorite() {
        favorite.setText(isFavorite() ? R.string.remove_favorite : R.string.add_favorite);
    }
}
