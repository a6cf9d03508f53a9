/*
 * Lists the favourites from SQLiteDatabaseHandler in a ListView built in code, using
 * ListProductAdapter for the rows. The list is loaded in onResume, not onCreate. The click
 * listener reads mFavorites by position, so a tap uses the same list the adapter shows. A tap
 * starts Details_activity with the entry's name as "title" and its description as "description".
 */
package com.calvetix.chat.favorite;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.calvetix.chat.Details_activity;
import com.calvetix.chat.adapter.ListProductAdapter;
import com.calvetix.chat.model.Product;

import java.util.List;

/**
 * Lists the favourite recipes; a tap opens one on the detail screen.
 */
public class FavoritesActivity extends AppCompatActivity {
    private ListView lvFavorites;
    private List<Product> mFavorites;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        lvFavorites = new ListView(this);
        setContentView(lvFavorites);
        lvFavorites.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(FavoritesActivity.this, Details_activity.class);
                intent.putExtra("title", mFavorites.get(position).getName());
                intent.putExtra("description", mFavorites.get(position).getDescription());
                startActivity(intent);
            }
        });
    }

    // Reloaded each time the screen comes back, so a favourite removed meanwhile is gone.
    @Override
    protected void onResume() {
        super.onResume();
        // Each resume creates a new handler and replaces mFavorites with a new list, then attaches
        // a fresh adapter for it.
        mFavorites = new SQLiteDatabaseHandler(this).getAllDetails();
        lvFavorites.setAdapter(new ListProductAdapter(this, mFavorites));
    }
}
