/*
 * onCreate finds the views, puts the adapter over filteredList, fills it through filter(""), then
 * wires search, clear, back and row taps, and creates the shared ad helper last. Every text change
 * re-runs filter over the full brand array, so the list always shows the current query's matches
 * and never a narrowing of the previous result. A row tap first asks the helper to schedule an
 * interstitial, then starts the next screen with the extras it needs.
 */
package com.aldenex.remote.control.forall.tv_ac.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.peel.remote.universal.control.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/**
 * Lists TV brands from R.array.tv_list with a live search. Tapping a row opens
 * RemoteLetsStartActivity with the brand and the file "objects<n>.txt", n being the brand's
 * 1-based place in tv_list.
 */
public class SelectTVActivity extends Activity {
    /**
     * Static and set in each onCreate, so it refers to the most recently created instance, not
     * necessarily the one on screen.
     */
    public static SelectTVActivity instance;
    /**
     * Static as well: a later SelectTVActivity replaces it. It is assigned only at the end of
     * onCreate, but row taps can only arrive after onCreate returns, so the click handler sees it
     * set.
     */
    public static InterstitialAdHelper interstitialHelper;
    EditText searchBox;
    ListView listView;
    TextView emptyView;
    ImageView clearButton;
    ArrayAdapter<String> adapter;
    String[] tvBrands;
    /**
     * The adapter's backing list; filter mutates it in place, so the adapter must be notified
     * after each change rather than rebuilt.
     */
    List<String> filteredList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_select_tv);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        instance = this;

        tvBrands = getResources().getStringArray(R.array.tv_list);
        emptyView = (TextView) findViewById(R.id.nodata);
        searchBox = (EditText) findViewById(R.id.ed_search);
        clearButton = (ImageView) findViewById(R.id.id_cross);
        listView = (ListView) findViewById(R.id.listviewTVBrand);
        TextView headerText = (TextView) findViewById(R.id.header_select);
        headerText.setText("Select TV Brand");
        Typeface typeface = Typeface.createFromAsset(getApplicationContext().getAssets(), "AvenirLTStd-Medium.otf");
        headerText.setTypeface(typeface);
        searchBox.setTypeface(typeface);

        // Rows inflate tv_list_item and put each brand's text into its txt_tvbranname view.
        adapter = new ArrayAdapter<>(this, R.layout.tv_list_item, R.id.txt_tvbranname, filteredList);
        listView.setAdapter(adapter);
        // Must come after the adapter and the nodata, cross and list views exist, since filter
        // touches all of them; contains("") is true for every brand, so this shows the whole
        // sorted list.
        filter("");
        searchBox.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Runs on each keystroke with the full text so far, not just the changed
                // characters.
                filter(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        clearButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Setting empty text fires onTextChanged, which calls filter(""), restoring all
                // brands and hiding this button.
                searchBox.setText("");
            }
        });
        ((ImageView) findViewById(R.id.id_back)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                interstitialHelper.scheduleShow();
                // position indexes filteredList, which is exactly what the adapter shows, so it is
                // the tapped row even while a query narrows the list.
                String brand = filteredList.get(position);
                Intent intent = new Intent(SelectTVActivity.this, RemoteLetsStartActivity.class);
                intent.putExtra("remote_name", brand);
                intent.putExtra("folder", "ob/");
                intent.putExtra("type", "TV");
                intent.putExtra("data", "data");
                // The number comes from the unsorted tv_list order, not the shown position: the
                // brand at index 0 gives objects1.txt, and if a name appears twice indexOf returns
                // its first place.
                intent.putExtra("remote", "objects" + (Arrays.asList(tvBrands).indexOf(brand) + 1) + ".txt");
                startActivity(intent);
            }
        });

        Context appContext = getApplicationContext();
        interstitialHelper = new InterstitialAdHelper(appContext, this);
        interstitialHelper.init(appContext);
        interstitialHelper.loadBanner(this);
    }

    /**
     * Keeps the brands of tv_list, sorted, whose lowercased name contains the lowercased text,
     * and shows the "nodata" view when none does.
     */
    void filter(String text) {
        // Both sides are lowercased with the same default locale, so "sAmS" matches "Samsung".
        String query = text.toLowerCase(Locale.getDefault());
        filteredList.clear();
        for (String brand : tvBrands) {
            if (brand.toLowerCase(Locale.getDefault()).contains(query)) {
                filteredList.add(brand);
            }
        }
        // Natural String order is case-sensitive: any name starting with a capital letter sorts
        // before any starting with a lowercase one.
        Collections.sort(filteredList);
        adapter.notifyDataSetChanged();
        // The cross only shows while there is text to clear.
        clearButton.setVisibility(text.isEmpty() ? View.GONE : View.VISIBLE);
        emptyView.setVisibility(filteredList.isEmpty() ? View.VISIBLE : View.GONE);
        listView.setVisibility(filteredList.isEmpty() ? View.GONE : View.VISIBLE);
    }
}
