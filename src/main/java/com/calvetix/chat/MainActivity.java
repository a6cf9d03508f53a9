/*
 * Builds the launcher in code rather than from a layout: a vertical LinearLayout with one button
 * for each CATEGORIES entry, followed by a favourites button. Each category button starts
 * SubMainActivity with an int "code" extra equal to its index plus one. The order of CATEGORIES
 * therefore fixes which code each label sends.
 */
package com.calvetix.chat;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.calvetix.chat.favorite.FavoritesActivity;

/**
 * Launcher: one button a category, each opening SubMainActivity with its code 1 to 6, and one
 * button opening the favourites.
 */
public class MainActivity extends AppCompatActivity {
    /**
     * Position i here is sent as code i + 1, and MainActivityTest expects the third button to
     * carry code 3.
     */
    private static final int[] CATEGORIES = {R.string.category_1, R.string.category_2,
            R.string.category_3, R.string.category_4, R.string.category_5, R.string.category_6};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        for (int i = 0; i < CATEGORIES.length; i++) {
            // Copied into a final local so that each anonymous listener captures its own value;
            // with i = 0, the first button sends code 1.
            final int code = i + 1;
            Button category = new Button(this);
            category.setText(CATEGORIES[i]);
            category.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(MainActivity.this, SubMainActivity.class);
                    intent.putExtra("code", code);
                    startActivity(intent);
                }
            });
            layout.addView(category);
        }
        Button favorites = new Button(this);
        favorites.setText(R.string.favorites);
        favorites.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MainActivity.this, FavoritesActivity.class));
            }
        });
        layout.addView(favorites);
        setContentView(layout);
    }
}
