/*
 * Shows a searchable list of camera brands and, when one is tapped, opens RemoteLetsStartActivity
 * with extras naming the brand and its command file. onCreate sorts the built-in camera array,
 * copies it into brandList, originalList and filteredList, and hands the filteredList object to
 * CameraBrandAdapter, so the adapter shows whatever that list holds. Typing runs
 * CameraBrandAdapter.filter, which refills filteredList, and then the watcher toggles the clear
 * button and the no-data view. The tap handler takes the name from filteredList at the tapped
 * position and finds its index in cameraCopy to name the "controls" file.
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

public class SelectDSLRActivity extends Activity {
    CameraBrandAdapter adapter;
    EditText searchBox;
    ListView listView;
    TextView emptyView;
    ImageView clearButton;
    /**
     * Static, so other classes can reach the latest screen through the class; set on every
     * onCreate and not cleared here.
     */
    public static SelectDSLRActivity instance;
    BannerAdHelper bannerHelper;
    /**
     * Static interstitial helper, replaced by a new instance on each onCreate.
     */
    public static InterstitialAdHelper interstitialHelper;
    LinearLayout bannerContainer;
    Context appContext;
    /**
     * Sorted in place by onCreate, then scanned by every non-empty search.
     */
    String[] allCameras = {"Canon", "Fuji", "Minolta", "Nikon", "Olympus", "Pentax", "Sony"};
    /**
     * The adapter holds this same list object, so filter must clear and refill it rather than
     * replace it.
     */
    List<String> filteredList = new ArrayList<>();
    /**
     * Never sorted; a brand's index here plus one is the number in its command file name, so the
     * order of entries decides which file each brand opens.
     */
    String[] cameraCopy = {"Canon", "Fuji", "Minolta", "Nikon", "Olympus", "Pentax", "Sony"};
    /**
     * Sorted copy of allCameras; filter puts it back into filteredList when the search text is
     * empty.
     */
    List<String> brandList = new ArrayList<>();
    ArrayList<String> originalList = new ArrayList<>();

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
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);// Keep the keyboard hidden on start
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT); // Block Screen Rotate
        setContentView(R.layout.activity_select_ac);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);// Keep the screen on
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        this.listView = (ListView) findViewById(R.id.listviewACBrand);

        instance = this;

        bannerHelper = new BannerAdHelper(this, this);
        bannerHelper.init(this);


        TextView headerText = (TextView) findViewById(R.id.header_select);
        headerText.setText("Select Camera Brand");
        Typeface typeface = Typeface.createFromAsset(getApplicationContext().getAssets(), "AvenirLTStd-Medium.otf");
        headerText.setTypeface(typeface);


        this.emptyView = (TextView) findViewById(R.id.nodata);
        this.searchBox = (EditText) findViewById(R.id.ed_search);
        searchBox.setTypeface(typeface);
        this.clearButton = (ImageView) findViewById(R.id.id_cross);
        ((ImageView) findViewById(R.id.id_back)).setOnClickListener(new CameraBackClickListener());
        listAssets(this, "controls");
        // Case-sensitive natural order; every name here starts with a capital followed by
        // lower-case letters, so the result is alphabetical.
        Arrays.sort(this.allCameras, new CameraNameComparator());
        Collections.addAll(this.brandList, this.allCameras);

        // Underscores become spaces in both lists, so a name written with underscores is displayed
        // with spaces.
        for (int i = 0; i < brandList.size(); i++) {
            String name = brandList.get(i).replace("_", " ");
            this.filteredList.add(name);
            this.originalList.add(name);
        }
        this.adapter = new CameraBrandAdapter(this, filteredList);

        // The cursor stays hidden until the box is tapped; CameraSearchClickListener turns it on.
        searchBox.setCursorVisible(false);
        searchBox.setOnClickListener(new CameraSearchClickListener());
        searchBox.addTextChangedListener(new CameraSearchTextWatcher());
        clearButton.setOnClickListener(new CameraClearClickListener());
        listView.setAdapter(this.adapter);
        listView.setOnItemClickListener(new CameraItemClickListener());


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

    class CameraSearchClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // The cursor appears only after the user taps the box, and the keyboard is then
            // requested for it.
            searchBox.setCursorVisible(true);
            ((InputMethodManager) SelectDSLRActivity.this.getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(searchBox, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    class CameraSearchTextWatcher implements TextWatcher {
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
            // The clear button is visible only while the box has text; clearing sets "" and lands
            // here, which hides it.
            if (searchBox.getText().toString().equalsIgnoreCase("")) {
                clearButton.setVisibility(View.GONE);
            } else {
                clearButton.setVisibility(View.VISIBLE);
            }
            // When nothing matches, the list is swapped for the no-data view; for example "xyz"
            // matches no camera name.
            if (filteredList.size() == 0) {
                emptyView.setVisibility(View.VISIBLE);
                listView.setVisibility(View.GONE);
            } else {
                emptyView.setVisibility(View.GONE);
                listView.setVisibility(View.VISIBLE);
            }

        }
    }

    class CameraBackClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            onBackPressed();
        }
    }

    class CameraClearClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // Setting empty text fires CameraSearchTextWatcher, which restores the full list and
            // hides this button.
            searchBox.setText("");
        }
    }

    class CameraItemClickListener implements AdapterView.OnItemClickListener {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // The interstitial is scheduled before the next screen starts.
            interstitialHelper.scheduleShow();
            Intent intent = new Intent(SelectDSLRActivity.this, RemoteLetsStartActivity.class);
            // The position indexes filteredList, the list the adapter shows, so it matches the
            // tapped row even while a search is active.
            String str = filteredList.get(position);
            intent.putExtra("remote_name", str);
            intent.putExtra("folder", "controls/");
            intent.putExtra("type", "Camera");
            intent.putExtra("data", "data");
            // Case-insensitive linear search in the unsorted copy; the file number is the index
            // plus one, so "Nikon" at index 3 gives "controls4.txt". If no entry matches, the loop
            // ends without adding the "remote" extra.
            int i = 0;
            while (true) {
                if (i >= cameraCopy.length) {
                    break;
                } else if (cameraCopy[i].equalsIgnoreCase(str)) {
                    intent.putExtra("remote", "controls" + (i + 1) + ".txt");
                    break;
                } else {
                    i++;
                }
            }
            startActivity(intent);
        }
    }

    class CameraBrandAdapter extends BaseAdapter {
        List<String> brands;
        Context context;

        /**
         * Case-insensitive substring match in the default locale, keeping the sorted order of
         * allCameras: "on" gives Canon, Nikon and Sony.
         */
        public void filter(String charText) {
            String lowerCase = charText.toLowerCase(Locale.getDefault());
            filteredList.clear();
            // Empty text refills the list from the sorted brandList instead of scanning
            // allCameras.
            if (lowerCase.length() == 0) {
                filteredList.addAll(brandList);
            } else {
                for (String str : allCameras) {
                    if (str.toLowerCase(Locale.getDefault()).contains(lowerCase)) {
                        filteredList.add(str);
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
        private class CameraBrandViewHolder {
            TextView nameView;

            public CameraBrandViewHolder( View view) {
                this.nameView = (TextView) view.findViewById(R.id.txt_tvbranname);
                Typeface typeface = Typeface.createFromAsset(getApplicationContext().getAssets(), "AvenirLTStd-Medium.otf");
                this.nameView.setTypeface(typeface);
            }
        }

        public CameraBrandAdapter(Context context, List<String> list) {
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
            CameraBrandViewHolder holder;
            // ListView passes null when it has no row to reuse; only then is a row inflated and
            // its holder stored with setTag, so getTag on a reused row returns that holder.
            if (view == null) {
                view = LayoutInflater.from(this.context).inflate(R.layout.tv_list_item, viewGroup, false);
                holder = new CameraBrandViewHolder(view);
                view.setTag(holder);
            } else {
                holder = (CameraBrandViewHolder) view.getTag();
            }
            String str = this.brands.get(i);
            // A name containing "controls" is shown as the allCameras entry at the same position;
            // any other name is shown as is.
            if (str.contains("controls")) {
                str.replace("controls", "").replace(".txt", "");
                holder.nameView.setText(allCameras[i]);
            } else {
                holder.nameView.setText(str);
            }
            return view;
        }
    }

    class CameraNameComparator implements Comparator<String> {
        @Override
        public int compare(String lhs, String rhs) {
            // Compares UTF-16 code units, so every upper-case letter sorts before every lower-case
            // one; for these names this is plain alphabetical order.
            return lhs.compareTo(rhs);
        }
    }
}
