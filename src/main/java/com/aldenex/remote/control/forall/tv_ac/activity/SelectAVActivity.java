/*
 * Shows a searchable list of AV receiver brands and, when one is tapped, opens
 * RemoteLetsStartActivity with extras naming the brand and its command file. onCreate sorts the
 * built-in brand array, copies it into originalList and filteredList, and gives BrandAdapter the
 * filteredList object itself, so the adapter always shows whatever that list holds. Typing in the
 * search box runs BrandAdapter.filter, which refills filteredList, and then toggles the clear
 * button and the no-data view. The tap handler reads the name from filteredList at the tapped
 * position and finds its index in allBrandsCopy to build the file name.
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

public class SelectAVActivity extends Activity {
    BrandAdapter adapter;
    EditText searchBox;
    ListView listView;
    TextView emptyView;
    ImageView clearButton;
    BannerAdHelper bannerHelper;
    /**
     * Static, so other classes can reach the interstitial helper through the class; each onCreate
     * replaces it with a new one.
     */
    public static InterstitialAdHelper interstitialHelper;
    /**
     * Points at the most recently created screen; onCreate sets it and nothing here clears it.
     */
    public static SelectAVActivity instance;
    LinearLayout bannerContainer;
    Context appContext;
    String brandNames[];
    /**
     * Sorted in place by onCreate, then used both to seed the lists and as the source scanned by
     * any non-empty search.
     */
    String[] allBrands = {"Aiwa", "Arcam", "Bose", "Cambridge Audio", "Coby", "Denon", "Edifier", "Fisher", "Harman Kardon", "Insignia", "JBL", "Jensen", "Kenwood", "Krell", "Onkyo", "Panasonic", "Philips", "Pioneer", "RCA", "Samsung", "Sony", "Yamaha", "Zenith"};
    /**
     * The adapter holds this same list object, so filter must clear and refill it rather than
     * assign a new list, or the ListView would keep showing the old one.
     */
    List<String> filteredList = new ArrayList<>();
    /**
     * Kept in declared order and never sorted; a brand's index here plus one is the number in its
     * command file name, so reordering entries changes which file a brand opens.
     */
    String allBrandsCopy[] = {"Aiwa", "Arcam", "Bose", "Cambridge Audio", "Coby", "Denon", "Edifier", "Fisher", "Harman Kardon", "Insignia", "JBL", "Jensen", "Kenwood", "Krell", "Onkyo", "Panasonic", "Philips", "Pioneer", "RCA", "Samsung", "Sony", "Yamaha", "Zenith"};
    /**
     * Full list put back into filteredList when the search text becomes empty.
     */
    ArrayList<String> originalList = new ArrayList<>();
    List<String> brandList = new ArrayList<>();

    /**
     * Returns the entry names under an asset folder, or null when the folder lists nothing or the
     * listing throws IOException.
     */
    private String[] listAssets(Context context, String str) {
        try {
            String[] list = context.getAssets().list(str);
            if (list.length > 0) {
                return list;
            }
            return null;
        } catch (IOException unused) {
            return null;
        }
    }

    /**
     * Uses the window token of the given view, so the view must be attached to a window for the
     * keyboard to be hidden.
     */
    public void hideKeyboard(View view, Activity activity) {
        ((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN); // Keep the keyboard hidden on start
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);// Block Screen Rotate
        setContentView(R.layout.activity_select_tv);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);// Keep the screen on
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        brandNames = getResources().getStringArray(R.array.tv_list);
        emptyView = (TextView) findViewById(R.id.nodata);

        instance = this;

        bannerHelper = new BannerAdHelper(this, this);
        bannerHelper.init(this);

        searchBox = (EditText) findViewById(R.id.ed_search);
        searchBox.setCursorVisible(false);

        clearButton = (ImageView) findViewById(R.id.id_cross);
        TextView headerText = (TextView) findViewById(R.id.header_select);
        headerText.setText("Select AV Receiver Brand");

        Typeface typeface = Typeface.createFromAsset(getApplicationContext().getAssets(), "AvenirLTStd-Medium.otf");


        headerText.setTypeface(typeface);
        searchBox.setTypeface(typeface);


        this.listView = (ListView) findViewById(R.id.listviewTVBrand);

        listAssets(this, "animation");

        // The sort is case-sensitive (see the comparator) and also fixes the display order, since
        // both lists below are copied from the sorted array.
        Arrays.sort(this.allBrands, new BrandNameComparator());
        Collections.addAll(this.brandList, this.allBrands);

        // Underscores become spaces in both lists, so a name written with underscores is displayed
        // with spaces.
        for (int i = 0; i < brandList.size(); i++) {
            String name = brandList.get(i).replace("_", " ");
            this.filteredList.add(name);
            this.originalList.add(name);
        }
        this.adapter = new BrandAdapter(this, filteredList);

        // The cursor stays hidden until the box is tapped; SearchClickListener turns it on.
        searchBox.setCursorVisible(false);
        searchBox.setOnClickListener(new SearchClickListener());
        searchBox.addTextChangedListener(new SearchTextWatcher());
        clearButton.setOnClickListener(new ClearClickListener());

        listView.setAdapter(this.adapter);
        ((ImageView) findViewById(R.id.id_back)).setOnClickListener(new BackClickListener());
        listView.setOnItemClickListener(new BrandItemClickListener());

        bannerContainer = (LinearLayout) this.findViewById(R.id.pp);

        appContext = this.getApplicationContext();
        interstitialHelper = new InterstitialAdHelper(appContext,this);
        interstitialHelper.init(appContext);
        interstitialHelper.loadBanner(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pause and resume both hide the cursor and keyboard, so returning from the remote screen
        // shows the list without the keyboard open.
        if (searchBox != null) {
            searchBox.setCursorVisible(false);
            this.hideKeyboard(this.searchBox, this);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (searchBox != null) {
            searchBox.setCursorVisible(false);
            this.hideKeyboard(this.searchBox, this);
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

    /**
     * This is plain String natural order, so the sort is ascending.
     */
    class BrandNameComparator implements Comparator<String> {
        /**
         * Compares UTF-16 code units, so every upper-case letter sorts before every lower-case
         * one: "JBL" comes before "Jensen" because 'B' (66) is less than 'e' (101).
         */
        @Override
        public int compare(String lhs, String rhs) {
            return lhs.compareTo(rhs);
        }
    }

    class SearchClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // The cursor appears only after the user taps the box, and the keyboard is then
            // requested for it.
            searchBox.setCursorVisible(true);
            ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(searchBox, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    class SearchTextWatcher implements TextWatcher {
        @Override
        public void afterTextChanged(Editable s) {
        }
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Filtering runs first so the size check below sees the refilled filteredList.
            adapter.filter(s.toString());
            // The clear button is visible only while the box has text; ClearClickListener sets ""
            // and lands here, which hides it again.
            if (searchBox.getText().toString().equalsIgnoreCase("")) {
                clearButton.setVisibility(View.GONE);
            } else {
                clearButton.setVisibility(View.VISIBLE);
            }
            // When nothing matches, the list is swapped for the no-data view; for example "xyz"
            // matches none of the names.
            if (filteredList.size() == 0) {
                emptyView.setVisibility(View.VISIBLE);
                listView.setVisibility(View.GONE);
            } else {
                emptyView.setVisibility(View.GONE);
                listView.setVisibility(View.VISIBLE);
            }

        }
    }

    class BrandAdapter extends BaseAdapter {
        List<String> brands;
        Context context;

        /**
         * Case-insensitive substring match in the default locale, keeping the sorted order of
         * allBrands: "son" gives Panasonic and Sony.
         */
        public void filter(String text) {
            String lowerCase = text.toLowerCase(Locale.getDefault());
            filteredList.clear();
            // Empty text restores the full originalList instead of scanning allBrands.
            if (lowerCase.length() == 0) {
                filteredList.addAll(originalList);
            } else {
                for (String brand : allBrands) {
                    if (brand.toLowerCase(Locale.getDefault()).contains(lowerCase)) {
                        filteredList.add(brand);
                    }
                }
            }
            // Makes the ListView re-read getCount and getView from the refilled list.
            notifyDataSetChanged();
        }

        /**
         * Caches the name TextView on each row so reused rows skip findViewById; the font is
         * loaded from assets once per newly inflated row.
         */
        private class BrandViewHolder {
            TextView nameView;
            public BrandViewHolder( View view) {
                this.nameView = (TextView) view.findViewById(R.id.txt_tvbranname);
                Typeface typeface = Typeface.createFromAsset(getApplicationContext().getAssets(), "AvenirLTStd-Medium.otf");
                this.nameView.setTypeface(typeface);
            }
        }
        public BrandAdapter(Context context, List<String> list) {
            this.brands = list;
            this.context = context;
        }
        @Override
        public int getCount() {
            return this.brands.size();
        }
        @Override
        public Object getItem(int i) {
            return this.brands.get(i);
        }
        @Override
        public long getItemId(int i) {
            return 0;
        }
        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            BrandViewHolder holder;
            // ListView passes null when it has no row to reuse; only then is a row inflated and
            // its holder stored with setTag, so getTag on a reused row returns that holder.
            if (view == null) {
                view = LayoutInflater.from(this.context).inflate(R.layout.tv_list_item, viewGroup, false);
                holder = new BrandViewHolder(view);
                view.setTag(holder);
            } else {
                holder = (BrandViewHolder) view.getTag();
            }
            String str = this.brands.get(i);
            // A name containing "animations" is shown as the allBrands entry at the same position
            // instead of its own text; any other name is shown as is.
            if (str.contains("animations")) {
                holder.nameView.setText(allBrands[i]);
            } else {
                holder.nameView.setText(str);
            }
            return view;
        }
    }

    class ClearClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // Setting empty text fires SearchTextWatcher, which restores the full list and hides
            // this button.
            searchBox.setText("");
        }
    }

    class BackClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            onBackPressed();
        }
    }

    class BrandItemClickListener implements AdapterView.OnItemClickListener {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // The interstitial is scheduled before the next screen starts.
            interstitialHelper.scheduleShow();
            Intent intent = new Intent(SelectAVActivity.this, RemoteLetsStartActivity.class);
            // The position indexes filteredList, the list the adapter shows, so it matches the
            // tapped row even while a search is active.
            String str = filteredList.get(position);
            intent.putExtra("remote_name", str);
            intent.putExtra("folder", "ani/");
            intent.putExtra("type", "AV Receiver");
            intent.putExtra("data", "data");
            // Case-insensitive linear search in the unsorted copy; the file number is the index
            // plus one, so "Bose" at index 2 gives "animations3.txt". If no entry matches, the
            // loop ends without adding the "remote" extra.
            int i = 0;
            while (true) {
                if (i >= allBrandsCopy.length) {
                    break;
                } else if (allBrandsCopy[i].equalsIgnoreCase(str)) {
                    intent.putExtra("remote", "animations" + (i + 1) + ".txt");
                    break;
                } else {
                    i++;
                }
            }
            startActivity(intent);
        }
    }
}
