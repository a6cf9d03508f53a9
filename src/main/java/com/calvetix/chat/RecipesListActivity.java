/*
 * Shows a paged list of products for one category and subcategory, taken from the code and subCode
 * intent extras, and opens a detail screen when a row is tapped. onCreate copies the bundled
 * recipes.sqlite asset over the app's database file and queries the products through
 * DatabaseHelper. It then binds the first five rows to the ListView, and a footer row reveals five
 * more per tap until all are shown. Click handlers are set and ads loaded only after the copy
 * succeeds; loadAds creates mInterstitialAd, which the handlers and requestNewInterstitial need.
 * Row and footer taps share the Application-wide AdsCounter with SubMainActivity to decide when an
 * interstitial is shown.
 */
package com.calvetix.chat;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.calvetix.chat.adapter.ListProductAdapter;
import com.calvetix.chat.database.DatabaseHelper;
import com.calvetix.chat.model.Product;

import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;

public class RecipesListActivity extends AppCompatActivity {

    /**
     * Category code from the intent extra; it is forwarded to every product query and to the
     * detail screen.
     */
    int code;
    /**
     * Subcategory code; 1 and 2 pick the action bar title, and it filters the product query
     * together with code.
     */
    int subCode;
    /**
     * Number of rows currently shown; it starts at one page and grows by step on each footer tap
     * that does not reach the end.
     */
    int next = 5;
    /**
     * Number of rows added to the visible slice per footer tap.
     */
    int step = 5;
    private ListView lvProduct;
    /**
     * Built over the full product list only to count its rows; it is not bound to the ListView.
     */
    private ListProductAdapter adapter;
    /**
     * Adapter actually bound to the ListView, rebuilt whenever the visible slice changes.
     */
    private ListProductAdapter adapter3;
    private List<Product> mProductList;
    /**
     * Rows now shown; item clicks index into it by position, so it must match whatever adapter3
     * currently holds.
     */
    private List<Product> mProductList2;
    private DatabaseHelper mDBHelper;
    private InterstitialAd mInterstitialAd;
    /**
     * Snapshot of the shared AdsCounter value, read on each tap that finds an interstitial loaded.
     */
    int AdCounter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recipes_list);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        Bundle extras = getIntent().getExtras();

        // Bundle.getInt returns 0 for an absent key, so missing extras leave code and subCode at 0
        // either way.
        if(extras !=null){
            this.code = extras.getInt("code");
            this.subCode = extras.getInt("subCode");


        }
        // Only subcategories 1 and 2 set a title; any other value keeps the default one.
        switch (this.subCode){
            case 1:
                getSupportActionBar().setTitle(getString(R.string.sub_1));
                break;
            case 2:
                getSupportActionBar().setTitle(getString(R.string.sub_2));
                break;
        }

        //show list
        lvProduct = findViewById(R.id.listview_product);
        LayoutInflater layoutInflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        // Inflated without a parent; the footer acts as the load-more button and is attached
        // before any adapter is set.
        final View footerView =  layoutInflater.inflate(R.layout.load_more, null, false);
        TextView tvName = footerView
                .findViewById(R.id.footer_1);
        String fontPath = "fonts/dinnext.otf";
        Typeface font = Typeface.createFromAsset(getAssets(), fontPath);
        tvName.setTypeface(font);
        lvProduct.addFooterView(footerView);
        //load DB
        mDBHelper = new DatabaseHelper(this);
        getApplicationContext().getDatabasePath("recipes.sqlite");
        // Opening the database first creates the databases directory, so copyDatabase can write
        // its file there; closing it again leaves no connection to the file that the copy replaces.
        mDBHelper.getReadableDatabase().close();

        //Copy db, then get product
        if (copyDatabase(this)){
            // Full product list for this category pair; its size decides whether paging is needed.
            mProductList = mDBHelper.getListProduct(code,subCode);

            adapter = new ListProductAdapter(RecipesListActivity.this, mProductList);

            // More than five rows means paging: only the first next rows are bound through
            // subList, e.g. 17 products bind rows 0 to 4.
            if(adapter.getCount()>5) {



                mProductList2 = mDBHelper.getListProduct(code,subCode).subList(0, next);
                adapter3 = new ListProductAdapter(RecipesListActivity.this, mProductList2);
                // Binding resources Array to ListAdapter
                lvProduct.setAdapter(adapter3);
            }
            else if(adapter.getCount()<=5 && adapter.getCount()>0)
            {
                // One to five rows fit on one page, so all are bound at once; with zero rows no
                // adapter is set.
                mProductList2 = mDBHelper.getListProduct(code,subCode);
                adapter3 = new ListProductAdapter(RecipesListActivity.this, mProductList2);
                // Binding resources Array to ListAdapter
                lvProduct.setAdapter(adapter3);
            }
            lvProduct.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                    // The row view's tag is unboxed to an int product id, so each row must carry
                    // an Integer tag or this line throws.
                    int idProduct = (int) view.getTag();
                    Intent intent = new Intent(RecipesListActivity.this, Details_activity.class);
                    intent.putExtra("code",code);
                    intent.putExtra("subCode",subCode);
                    //product iD
                    intent.putExtra("id", idProduct);
                    //product title
                    String productTitle = ((TextView)view.findViewById(R.id.tv_product_name)).getText().toString();
                    intent.putExtra("title",productTitle);
                    // position indexes mProductList2 directly, which works because the footer sits
                    // after the data rows.
                    intent.putExtra("description",mProductList2.get(position).getDescription());
                    startActivity(intent);


                    RecipesListActivity.this.requestNewInterstitial();
                    // show the interstitial once the shared click counter reaches the configured value
                    if (mInterstitialAd.isLoaded()) {
                        // The cast holds only while AdsCounter is the app's Application class.
                        // Example with a counter resource of 3 and a fresh count of 0: loaded-ad
                        // taps read 0, 1 and 2 and bump it each time, and the tap that reads 3
                        // shows the ad and resets to 1. Later ads then come every third loaded
                        // tap, and taps while no ad is loaded leave the count unchanged.
                        AdCounter = ((AdsCounter) view.getContext().getApplicationContext()).getCounter();
                        // R.string.counter must hold a decimal integer, otherwise parseInt throws
                        // NumberFormatException.
                        if (AdCounter == Integer.parseInt(getString(R.string.counter))) {
                            mInterstitialAd.show();
                            RecipesListActivity.this.requestNewInterstitial();
                            ((AdsCounter) view.getContext().getApplicationContext()).setCounter(1);

                        } else if (AdCounter < Integer.parseInt(getString(R.string.counter))) {
                            ((AdsCounter) view.getContext().getApplicationContext()).setCounter(((AdsCounter) view.getContext().getApplicationContext()).getCounter() + 1);
                        }
                    }


                }


            });

            // add product context menu
            registerForContextMenu(lvProduct);

            //ADS
            MobileAds.initialize(this, getString(R.string.admob_app_id));
            // Load an ad into the AdMob banner view.


            loadAds();


            // Each footer tap queries the full list again, so the page reflects the database at
            // tap time.
            footerView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View arg0) {
                    // The page grows only while more than one step of rows remains past next. With
                    // 17 rows, next goes 5 to 10 to 15, and the tap at 15 (15 < 12 is false) shows
                    // all 17. With 10 rows, the first tap already shows everything.
                    if(next<(mDBHelper.getListProduct(code,subCode).size()-step)) {
                        mProductList2 = mDBHelper.getListProduct(code,subCode).subList(0, next + step);
                        adapter3 = new ListProductAdapter(getBaseContext(),mProductList2);
                        adapter3.notifyDataSetChanged();
                        // Binding resources Array to ListAdapter
                        lvProduct.setAdapter(adapter3);
                        // next advances only after the new slice is bound, so it stays equal to
                        // the number of visible rows.
                        next = next + step;
                        // Footer taps move the same shared ad counter as row taps, with the same
                        // show-and-reset-to-1 rule.
                        if (mInterstitialAd.isLoaded()) {
                            AdCounter = ((AdsCounter) getApplicationContext()).getCounter();
                            if (AdCounter == Integer.parseInt(getString(R.string.counter))) {
                                mInterstitialAd.show();
                                RecipesListActivity.this.requestNewInterstitial();
                                ((AdsCounter) getApplicationContext()).setCounter(1);

                            } else if (AdCounter < Integer.parseInt(getString(R.string.counter))) {
                                ((AdsCounter) getApplicationContext()).setCounter(((AdsCounter) getApplicationContext()).getCounter() + 1);
                            }
                            RecipesListActivity.this.requestNewInterstitial();
                        }
                    }
                    else {
                        // Last page: bind every row, remove the footer so no further load taps
                        // arrive, and tell the user that all data is shown.
                        mProductList2 = mDBHelper.getListProduct(code,subCode);
                        adapter3 = new ListProductAdapter(getBaseContext(),mProductList2);
                        adapter3.notifyDataSetChanged();
                        // Binding resources Array to ListAdapter
                        lvProduct.setAdapter(adapter3);
                        lvProduct.removeFooterView(footerView);
                        Toast.makeText(RecipesListActivity.this,getString(R.string.all_data),Toast.LENGTH_SHORT).show();
                        if (mInterstitialAd.isLoaded()) {
                            AdCounter = ((AdsCounter) getApplicationContext()).getCounter();
                            if (AdCounter == Integer.parseInt(getString(R.string.counter))) {
                                mInterstitialAd.show();
                                RecipesListActivity.this.requestNewInterstitial();
                                ((AdsCounter) getApplicationContext()).setCounter(1);

                            } else if (AdCounter < Integer.parseInt(getString(R.string.counter))) {
                                ((AdsCounter) getApplicationContext()).setCounter(((AdsCounter) getApplicationContext()).getCounter() + 1);
                            }
                            RecipesListActivity.this.requestNewInterstitial();
                        }
                    }
                }
            });

        }
    }

    //ADMOB interstitial
    private void requestNewInterstitial() {
        // Builds a fresh interstitial request carrying a test device entry and loads it into the
        // existing mInterstitialAd, so loadAds must have created that object first.
        AdRequest.Builder adRequest = new AdRequest.Builder()
                .addTestDevice("SEE_YOUR_LOGCAT_TO_GET_YOUR_DEVICE_ID");
        // The replacement keeps the npa extra that loadAds gives under NON_PERSONALIZED consent.
        if (ConsentInformation.getInstance(this).getConsentStatus().toString().equals("NON_PERSONALIZED")) {
            adRequest.addNetworkExtrasBundle(AdMobAdapter.class, getNonPersonalizedAdsBundle());
        }

        mInterstitialAd.loadAd(adRequest.build());
    }

    /**
     * Overwrites the database file in the app's database folder with the bundled asset in 1 KB
     * chunks. Any exception is logged and reported as false.
     */
    private boolean copyDatabase(Context context) {
        try {
            // Asset and target file share the recipes.sqlite name, the same database path that
            // onCreate looks up.
            InputStream inputStream = context.getAssets().open("recipes.sqlite");
            String outFileName = context.getDatabasePath("recipes.sqlite").getPath();
            // FileOutputStream truncates an existing file, so each creation of this screen
            // replaces the database with the bundled copy.
            OutputStream outputStream = new FileOutputStream(outFileName);
            byte[] buff = new byte[1024];
            int length = 0;
            // read returns -1 at end of stream, which ends the loop; each pass writes only the
            // bytes just read, so a short final chunk is copied exactly.
            while ((length = inputStream.read(buff)) > 0) {
                outputStream.write(buff, 0, length);
            }
            outputStream.flush();
            outputStream.close();
            inputStream.close();
            Log.w("MainActivity", "DB copied");
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Take appropriate action for each action item click
        switch (item.getItemId()) {
            // The up arrow enabled in onCreate finishes this activity; super still runs for every
            // item.
            case android.R.id.home:
                finish();
                break;
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }
    /**
     * Loads the banner in R.id.adView and creates and loads mInterstitialAd, both with the npa
     * extra when the stored consent status reads NON_PERSONALIZED, and with a plain request for
     * any other status.
     */
    private void loadAds() {
        ConsentInformation consentInformation = ConsentInformation.getInstance(this);
        ConsentStatus consentStatus = consentInformation.getConsentStatus();
        if (consentStatus.toString().equals("NON_PERSONALIZED")) {
            AdView mAdView = findViewById(R.id.adView);

            AdRequest adRequest = new AdRequest.Builder()
                    .addNetworkExtrasBundle(AdMobAdapter.class, getNonPersonalizedAdsBundle())
                    .build();
            mAdView.loadAd(adRequest);

        }
        else{
            AdView mAdView = findViewById(R.id.adView);
            AdRequest adRequest = new AdRequest.Builder().build();
            mAdView.loadAd(adRequest);
        }
        // The interstitial is created on both branches, so once loadAds returns, mInterstitialAd
        // is set for the click handlers.
        if (consentStatus.toString().equals("NON_PERSONALIZED")) {
            mInterstitialAd = new InterstitialAd(this);
            mInterstitialAd.setAdUnitId(getString(R.string.interstitial_ad_unit_id));
            AdRequest adRequest = new AdRequest.Builder()
                    .addNetworkExtrasBundle(AdMobAdapter.class, getNonPersonalizedAdsBundle())
                    .build();
            mInterstitialAd.loadAd(adRequest);


        }
        else{
            mInterstitialAd = new InterstitialAd(this);
            mInterstitialAd.setAdUnitId(getString(R.string.interstitial_ad_unit_id));

            mInterstitialAd.loadAd(new AdRequest.Builder().build());

        }


    }
    /**
     * Network extras for AdMobAdapter with npa set to "1", which asks AdMob for non-personalized
     * ads; both loadAds and requestNewInterstitial use them.
     */
    public Bundle getNonPersonalizedAdsBundle() {
        Bundle extras = new Bundle();
        extras.putString("npa", "1");
        return extras;
    }
}
