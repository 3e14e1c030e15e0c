/*
 * Shows a searchable, alphabetically sorted list of DVD brand names and, when one is tapped,
 * starts RemoteLetsStartActivity with extras naming the brand and a numbered remote file. onCreate
 * sorts brandNames, copies it into allItems and filteredItems, and hands filteredItems to
 * BrandAdapter, so the adapter and the click handler read the same list object. Typing in the
 * search field runs BrandAdapter.filter, which rebuilds filteredItems in place and refreshes the
 * list. The watcher then swaps between the list and the empty-results view. The file number comes
 * from the tapped name's position in the unsorted copy, not from its row position.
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
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.peel.remote.universal.control.R;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

public class SelectDVDActivity extends Activity {

    /**
     * Sorted in place by onCreate with NameComparator, so after setup its order matches the rows
     * shown for an empty search and no longer matches brandNamesOriginal.
     */
    String[] brandNames = { "Aiwa", "Akai", "Audiovox", "Coby", "Cyberhome", "Durabrand", "Emerson",
            "Fisher", "Haier", "Hitachi", "Hyundai", "Insignia","Jensen", "JVC", "Kenwood", "Lexicon", "LG", "Linn", "Magnavox",
            "Majestic", "Memorex", "Mitsubishi", "Onida", "OppoDigital", "Panasonic", "Philco", "Philips", "Pioneer","RCA",
            "Samsung", "Sony", "Toshiba", "Zenith", "LG Blue-Ray"};

    // Unsorted copy; the position here gives the remote file number
    String[] brandNamesOriginal = { "Aiwa", "Akai", "Audiovox", "Coby", "Cyberhome", "Durabrand", "Emerson",
            "Fisher", "Haier", "Hitachi", "Hyundai", "Insignia","Jensen", "JVC", "Kenwood", "Lexicon", "LG", "Linn", "Magnavox", "Majestic",
            "Memorex", "Mitsubishi", "Onida", "OppoDigital", "Panasonic", "Philco", "Philips", "Pioneer","RCA",
            "Samsung", "Sony", "Toshiba", "Zenith", "LG Blue-Ray" };
    /**
     * Static and reassigned on every onCreate; each item click calls scheduleShow on it before
     * starting the next screen.
     */
    public static InterstitialAdHelper remoteHelper;
    /**
     * Static reference to the most recently created instance, set in onCreate.
     */
    public static SelectDVDActivity current;

    Context appContext;
    LinearLayout ppLayout;
    ListView listView;
    TextView noDataView;
    EditText searchField;
    BrandAdapter adapter;
    ImageView clearButton;
    /**
     * Same list object the adapter displays; filter clears and refills it, and item clicks index
     * into it by row position.
     */
    List<String> filteredItems = new ArrayList<String>();

    /**
     * Sorted brand names as added in onCreate; filter refills filteredItems from this list when
     * the query is empty.
     */
    List<String> allItems = new ArrayList<String>();
    ArrayList<String> allItemsCopy = new ArrayList<String>();
    BannerAdHelper setupHelper;

    /**
     * Returns the asset names under path, or null when the folder lists nothing or listing throws
     * IOException, so a caller using the result has to handle null.
     */
    private String[] loadAssetList(Context ctx, String path) {
        String[] list;
        try {
            list = ctx.getAssets().list(path);
            if (list.length > 0) {
                return list;
            }
        } catch (IOException e) {
        }
        return null;
    }

    public void hideKeyboard(View view, Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    @Override
    public void onBackPressed() {

        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The keyboard starts hidden and the cursor is hidden further down, so neither appears
        // until the search field is tapped.
        this.getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_select_ac);
        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        current = this;

        setupHelper = new BannerAdHelper(this, this);
        setupHelper.init(this);

        ImageView backButton = (ImageView) findViewById(R.id.id_back);
        TextView headerText = (TextView) findViewById(R.id.header_select);
        headerText.setText("Select DVD Brand");
        Typeface myFont = Typeface.createFromAsset(getApplicationContext().getAssets(),
                "AvenirLTStd-Medium.otf");
        headerText.setTypeface(myFont);

        backButton.setOnClickListener(new BackClickListener());

        listView = (ListView) findViewById(R.id.listviewACBrand);
        int p = 0;
        // compareTo is case-sensitive and uppercase letters sort before lowercase, so "JVC" lands
        // before "Jensen" because 'V' is below 'e'.
        Arrays.sort(brandNames, new NameComparator());
        noDataView = (TextView) findViewById(R.id.nodata);
        searchField = (EditText) findViewById(R.id.ed_search);
        searchField.setTypeface(myFont);

        clearButton = (ImageView) findViewById(R.id.id_cross);
        searchField.setCursorVisible(false);

        loadAssetList(this, "customs");
        Collections.addAll(allItems, brandNames);

        // Copies each sorted name, with underscores turned into spaces, into both the displayed
        // list and allItemsCopy, while allItems keeps the names unconverted.
        while (p < allItems.size()) {
            String st = allItems.get(p);
            st = st.replace("_", " ");
            filteredItems.add(st);
            allItemsCopy.add(st);
            p++;
        }

        // The adapter keeps a reference to filteredItems rather than its own list, so later
        // changes to that list show up after notifyDataSetChanged.
        adapter = new BrandAdapter(this, filteredItems);


        searchField.setOnClickListener(new SearchFocusListener());

        searchField.addTextChangedListener(new SearchTextWatcher());

        clearButton.setOnClickListener(new ClearClickListener());

        listView.setAdapter(adapter);

        listView.setOnItemClickListener(new ItemClickListener());
        ppLayout = (LinearLayout) findViewById(R.id.pp);

        appContext = getApplicationContext();

        remoteHelper = new InterstitialAdHelper(appContext, this);
        remoteHelper.init(appContext);
        remoteHelper.loadBanner(this);

    }

    class BackClickListener implements OnClickListener {
        @Override
        public void onClick(View view) {
            SelectDVDActivity.this.onBackPressed();
        }
    }

    class NameComparator implements Comparator<String> {
        @Override
        public int compare(String lhs, String rhs) {
            return lhs.compareTo(rhs);
        }
    }

    class SearchFocusListener implements OnClickListener{
        @Override
        public void onClick(View v) {
            // Reveals the cursor, which onCreate, onPause and onResume hide, and asks for the soft
            // keyboard when the field is tapped.
            searchField.setCursorVisible(true);
            InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(searchField, InputMethodManager.SHOW_IMPLICIT);
        }
    }
    class SearchTextWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Filtering runs first so the size check below sees the refreshed filteredItems; an
            // empty query hides the clear button and restores every brand.
            adapter.filter(s.toString());
            if (searchField.getText().toString().equalsIgnoreCase("")) {
                clearButton.setVisibility(View.GONE);
            }
            else
            {
                clearButton.setVisibility(View.VISIBLE);
            }

            // With no match, the empty-results text replaces the list; any match brings the list
            // back.
            if (filteredItems.size() == 0) {
                noDataView.setVisibility(View.VISIBLE);
                listView.setVisibility(View.GONE);
            } else {
                noDataView.setVisibility(View.GONE);
                listView.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    }

    class ClearClickListener implements OnClickListener {
        @Override
        public void onClick(View v) {
            // Setting empty text fires onTextChanged, which restores the full list and hides this
            // button.
            searchField.setText("");
        }
    }

    class ItemClickListener implements AdapterView.OnItemClickListener {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            remoteHelper.scheduleShow();

            Intent intent = new Intent(SelectDVDActivity.this, RemoteLetsStartActivity.class);
            // position counts rows of the filtered list the user sees, so the brand is read from
            // filteredItems rather than from brandNames.
            String brand = filteredItems.get(position);
            intent.putExtra("remote_name", brand);
            intent.putExtra("folder", "cust"+"/");
            intent.putExtra("type", "DVD");
            intent.putExtra("data", "data");
            // Finds the brand, ignoring case, in the unsorted array and turns its zero-based index
            // into a one-based file number: "Aiwa" at index 0 gives customs1.txt, and "LG
            // Blue-Ray" at index 33 gives customs34.txt. If nothing matches, the intent carries no
            // "remote" extra.
            for (int i=0;i<brandNamesOriginal.length;i++)
            {
                if (brandNamesOriginal[i].equalsIgnoreCase(brand))
                {
                    // The loop ends right after, so changing i here only affects the file name.
                    i++;
                    intent.putExtra("remote", "customs"+i+".txt");
                    break;
                }
            }
            startActivity(intent);
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();

        // searchField stays null until onCreate finds it; each pause hides its cursor and the
        // keyboard.
        if (searchField != null) {
            searchField.setCursorVisible(false);
            hideKeyboard(searchField, this);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Coming back to the screen also hides the cursor and keyboard, so a return from the
        // remote screen starts with the list fully visible.
        if (searchField != null) {
            searchField.setCursorVisible(false);
            hideKeyboard(searchField, this);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    class BrandAdapter extends BaseAdapter {
        List<String> items;
        Context context;


        public BrandAdapter(Context context, List<String> items) {
            this.items = items;
            this.context = context;
        }

        /**
         * Matches are case-insensitive substrings in the default locale; for example, the query
         * "on" keeps "Lexicon", "Onida" and "Sony", among others. Non-empty queries scan the
         * sorted brandNames, so results keep alphabetical order.
         */
        public void filter(String str) {

            String charText = str.toLowerCase(Locale.getDefault());
            filteredItems.clear();
            if (charText.length() == 0) {
                filteredItems.addAll(allItems);
            } else {
                for (int j = 0; j < brandNames.length; j++) {
                    if (brandNames[j].toLowerCase(Locale.getDefault()).contains(charText)) {
                        filteredItems.add(brandNames[j]);
                    }
                }
            }
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            // The count comes from the shared filteredItems, so it drops to zero when no brand
            // matches.
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Every row reports id 0; the click handler relies on position instead.
            return 0;
        }

        @Override
        public View getView(int position, View view, ViewGroup viewGroup) {
            ViewHolder viewHolder = null;
            // Inflates a row only when no recycled view is offered, and otherwise reuses the
            // ViewHolder stored in the view's tag.
            if (view == null) {
                view = LayoutInflater.from(context).inflate(R.layout.tv_list_item, viewGroup, false);
                viewHolder = new ViewHolder(view);
                view.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) view.getTag();
            }
            String name = items.get(position);
            // A name containing "customs" is displayed as the brandNames entry at the same row;
            // any other name is displayed unchanged.
            if (name.contains("customs")) {
                name = name.replace("customs", "").replace(".txt", "");
                viewHolder.label.setText(brandNames[position]);
            } else {
                viewHolder.label.setText(name);
            }
            return view;
        }

        /**
         * Holds the row label, set up once per inflated row with the font loaded from assets.
         */
        private class ViewHolder {
            TextView label;

            public ViewHolder(View view) {
                label = (TextView) view.findViewById(R.id.txt_tvbranname);
                Typeface myFont = Typeface.createFromAsset(getApplicationContext().getAssets(),
                        "AvenirLTStd-Medium.otf");
                label.setTypeface(myFont);
            }
        }
    }
}
