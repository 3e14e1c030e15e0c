/*
 * Lists AC brands in a searchable ListView and opens RemoteLetsStartActivity for the chosen one,
 * with the remote file name to load. onResume picks the list each time the screen shows. If ac.zip
 * exists under the app's Remotes folder and a comma-separated list is stored under
 * "SelectACActivity_data", that list is used, with duplicates dropped and then sorted. Otherwise
 * the built-in brand array is used. The search box narrows shownBrands, which is the very list the
 * adapter draws. On a click, a downloaded brand's file is extracted from the zip in the background
 * first if it is not already on disk, and the intent is started afterwards.
 */
package com.aldenex.remote.control.forall.tv_ac.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.peel.remote.universal.control.R;

import downloadlib.core.api.listener.DownloadStatusCallback;
import downloadlib.core.api.listener.DownloadStatusListener;
import downloadlib.core.api.manager.FileDownloader;
import ziplib.core.api.util.ZipUtil;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

public class SelectACActivity extends Activity {
    /**
     * Set to the current activity in onCreate.
     */
    public static SelectACActivity instance;
    Context context;
    /**
     * Static interstitial helper built in onCreate. BrandItemClickListener calls scheduleShow on
     * it for every brand tap.
     */
    public static InterstitialAdHelper helper;
    BrandAdapter brandAdapter;
    /**
     * The same list object is handed to BrandAdapter, which reads it for count and items. filter
     * and onResume clear and refill it in place, so assigning a new list here would cut it off
     * from the adapter.
     */
    List<String> shownBrands = new ArrayList<>();
    ListView brandList;
    TextView emptyView;
    EditText searchBox;
    ImageView clearButton;
    BannerAdHelper remoteHelper;
    /**
     * Built on a brand tap and kept in a field so UnzipTask.onPostExecute can start it once
     * extraction ends.
     */
    Intent pendingIntent;
    private ProgressDialog progressDialog;
    ProgressDialog unzipDialog;

    BroadcastReceiver receiver = new LogReceiver();

    public void hideKeyboard(View view, Activity activity) {
        // Hides the soft keyboard for the window that holds the given view.
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * Returns the names under an assets folder. It returns null when the folder is empty or
     * listing throws IOException.
     */
    private String[] listAssets(Context context, String str) {
        try {
            String[] filelist = context.getAssets().list(str);
            if (filelist.length > 0) {
                return filelist;
            }
        } catch (IOException e) {
        }
        return null;
    }

    /**
     * Presence of Remotes/ac.zip in the app's external files folder decides the list source in
     * onResume and the assets-versus-unzip path on a click.
     */
    public boolean zipExists() {
        String path = getApplicationContext().getExternalFilesDir(null).getAbsolutePath()
                + "/Remotes";
        String filepath = path + "/ac.zip";
        File file = new File(filepath);
        Log.e("file path", "path==>" + filepath);
        Log.e("file resent", "path==>" + file.exists());
        return file.exists();
    }

    /**
     * folder and filename are joined with nothing between them, so folder must end with "/".
     * Example: "font/" and "fonts3.txt" give .../Remotes/Unzip/font/fonts3.txt.
     */
    public boolean unzippedFileExists(String folder, String filename) {
        String filepath = getApplicationContext().getExternalFilesDir(null).getAbsolutePath()
                + "/Remotes/Unzip/" + folder + filename;
        File file = new File(filepath);
        Log.e("file path", "zippath==>" + filepath);
        Log.e("file resent", "zippath==>" + file.exists());
        return file.exists();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        setContentView(R.layout.activity_select_ac_new);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        ImageView back = findViewById(R.id.id_back);
        SelectACActivity.instance = this;
        // context starts as the activity, so the banner helper below is built with it. It is then
        // replaced by the application context for the interstitial helper.
        this.context = this;

        remoteHelper = new BannerAdHelper(context, SelectACActivity.this);
        remoteHelper.init(context);
        context = getApplicationContext();
        helper = new InterstitialAdHelper(context, SelectACActivity.this);
        helper.init(context);
        helper.loadBanner(SelectACActivity.this);
        progressDialog = new ProgressDialog(SelectACActivity.this);
        progressDialog.setMessage("Downloading file. Please wait...");
        progressDialog.setIndeterminate(false);
        progressDialog.setMax(100);
        progressDialog.setProgress(0);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressDialog.setCancelable(false);
        downloader = new FileDownloader(SelectACActivity.this);
        downloader.setDirectory(Environment.getExternalStorageDirectory().getAbsolutePath() + "/Remotes");
        downloader.setMode(1);
        downloader.setFlags(0);
        downloader.setEnabled(true);
        downloader.setTimeout(25000);
        downloadListener = new DownloadListener();
        // Gives the initial list a case-sensitive alphabetical order. onResume rebuilds the list
        // with its own comparators right after onCreate.
        Arrays.sort(sortedBrands, new BrandComparator());
        TextView headerText = findViewById(R.id.header_select);
        headerText.setText("Select AC Brand");
        Typeface custom_font = Typeface.createFromAsset(getApplicationContext().getAssets(), "AvenirLTStd-Medium.otf");
        headerText.setTypeface(custom_font);
        back.setOnClickListener(new BackClickListener());
        brandList = (ListView) findViewById(R.id.listviewACBrand);
        emptyView = findViewById(R.id.nodata);
        searchBox = findViewById(R.id.ed_search);
        searchBox.setTypeface(custom_font);
        clearButton = findViewById(R.id.id_cross);
        searchBox.setCursorVisible(false);
        listAssets(this, "fon");
        // allBrands gets the sorted array. shownBrands and allBrandsCopy each get the same entries
        // in the same order, so the full list shows before any search.
        Collections.addAll(allBrands, sortedBrands);
        for (int i = 0; i < allBrands.size(); i++) {
            String brand = allBrands.get(i);
            shownBrands.add(brand);
            allBrandsCopy.add(brand);
        }
        brandAdapter = new BrandAdapter(this, shownBrands);
        searchBox.setOnClickListener(new SearchClickListener());
        searchBox.addTextChangedListener(new SearchTextWatcher());
        clearButton.setOnClickListener(new ClearClickListener());
        brandList.setAdapter(brandAdapter);
        brandList.setOnItemClickListener(new BrandItemClickListener());

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (searchBox != null) {
            searchBox.setCursorVisible(false);
            hideKeyboard(searchBox, SelectACActivity.this);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (permissions.length != 0) {
            boolean granted = true;
            if (grantResults.length > 0) {
                for (int r : grantResults) {
                    if (r != PackageManager.PERMISSION_GRANTED) {
                        granted = false;
                        break;
                    }
                }
            }

            if (granted) {

            }
        }
    }

    @SuppressLint("LongLogTag")
    @Override
    protected void onResume() {
        super.onResume();

        File folder = new File(getApplicationContext().getExternalFilesDir(null).getAbsolutePath()
                + "/Remotes");

        // mkdir creates only the last folder. Its parent is the external files folder returned
        // just above.
        if (!folder.exists()) {
            folder.mkdir();
        }
        searchBox.setCursorVisible(false);
        hideKeyboard(searchBox, SelectACActivity.this);
        if (zipExists()) {

            // Clearing the box fires onTextChanged with empty text. This resets the filter so an
            // old query does not apply to the list rebuilt below.
            searchBox.setText("");
            // With no stored list the method returns here. The brands built by onCreate or an
            // earlier resume stay, and the adapter is not notified.
            if (com.aldenex.remote.control.forall.tv_ac.PrefsHelper.getString(this, "SelectACActivity_data").equalsIgnoreCase(""))
                return;
            Log.e("SelectACActivity_data==>", com.aldenex.remote.control.forall.tv_ac.PrefsHelper.getString(this, "SelectACActivity_data"));
            sortedBrands = com.aldenex.remote.control.forall.tv_ac.PrefsHelper.getString(this, "SelectACActivity_data").split(",");
            // fontBrands keeps the stored order with duplicates, because click numbering uses raw
            // positions. Example: "Gree,LG,Gree,Voltas" puts Voltas at index 3 in fontBrands,
            // which gives fonts4.txt, while sortedBrands holds only three names.
            fontBrands = com.aldenex.remote.control.forall.tv_ac.PrefsHelper.getString(this, "SelectACActivity_data").split(",");
            // Drop duplicate brands while keeping their order
            Set set = new LinkedHashSet(Arrays.asList(sortedBrands));
            ArrayList uniqueBrands = new ArrayList(set);
            sortedBrands = new String[uniqueBrands.size()];
            for (int i = 0; i < uniqueBrands.size(); i++) {
                sortedBrands[i] = (String) uniqueBrands.get(i);
            }
            Arrays.sort(sortedBrands, new BrandSortComparator(this));
            // The lists are cleared before refilling so that each resume replaces them instead of
            // adding a second copy.
            allBrands.clear();
            allBrandsCopy.clear();
            Collections.addAll(allBrands, sortedBrands);
            shownBrands.clear();
            for (int i = 0; i < allBrands.size(); i++) {
                String brand = allBrands.get(i);
                shownBrands.add(brand);
                allBrandsCopy.add(brand);
            }
        } else {
            // Without the zip, fontBrands is reset to the same names and order as brandNames, so a
            // brand gets the same number from either array.
            sortedBrands = new String[]{"Americool", "Carrier", "Consul", "Daikin", "Electra", "Electrolux", "Gree", "Haier",
                    "Hisense", "Hyundai", "LG", "M1AC", "Midea", "Mitsubishi Heavy Industries", "National", "Other", "Panasonic",
                    "PhilcoAir Cleanerlon", "Samsung", "Sharp", "Toshiba", "Toyotomi", "Trane", "United", "Videocon", "Voltas",
                    "York", "Aux", "Bosch", "Boss", "Hitachi", "O General", "Onida", "Sanyo", "Vestel", "Whirlpool", "Multi Jocker",
                    "Lloyd"};

            fontBrands = new String[]{"Americool", "Carrier", "Consul", "Daikin", "Electra", "Electrolux", "Gree", "Haier",
                    "Hisense", "Hyundai", "LG", "M1AC", "Midea", "Mitsubishi Heavy Industries", "National", "Other", "Panasonic",
                    "PhilcoAir Cleanerlon", "Samsung", "Sharp", "Toshiba", "Toyotomi", "Trane", "United", "Videocon", "Voltas",
                    "York", "Aux", "Bosch", "Boss", "Hitachi", "O General", "Onida", "Sanyo", "Vestel", "Whirlpool", "Multi Jocker",
                    "Lloyd"};


            Arrays.sort(sortedBrands, new DefaultSortComparator(this));
            allBrands.clear();
            allBrandsCopy.clear();
            Collections.addAll(allBrands, sortedBrands);
            shownBrands.clear();
            for (int i = 0; i < allBrands.size(); i++) {
                String brand = allBrands.get(i);
                shownBrands.add(brand);
                allBrandsCopy.add(brand);
            }
        }
        // shownBrands was refilled in place above, so the adapter only needs to be notified.
        brandAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    private DownloadStatusListener listener = new DownloadCallback(SelectACActivity.this);

    class SearchClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            // The cursor appears only after the box is tapped. onPause and onResume hide it again
            // along with the keyboard.
            searchBox.setCursorVisible(true);
            InputMethodManager keyboard = (InputMethodManager)
                    getSystemService(Context.INPUT_METHOD_SERVICE);
            keyboard.showSoftInput(searchBox, InputMethodManager.SHOW_IMPLICIT);

        }
    }

    List<String> allBrands = new ArrayList<>();

    class SearchTextWatcher implements TextWatcher {
        @Override
        public void afterTextChanged(Editable s) {

        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @SuppressLint("WrongConstant")
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // filter runs first so the shownBrands size checked below reflects the new text.
            brandAdapter.filter(s.toString());
            // The clear button shows only while the box holds text.
            if (searchBox.getText().toString().equalsIgnoreCase("")) {
                clearButton.setVisibility(View.GONE);
            } else {
                clearButton.setVisibility(View.VISIBLE);
            }
            // When no brand matches, the "no data" view replaces the list.
            if (shownBrands.size() == 0) {
                emptyView.setVisibility(View.VISIBLE);
                brandList.setVisibility(View.GONE);
            } else {
                emptyView.setVisibility(View.GONE);
                brandList.setVisibility(View.VISIBLE);
            }

        }
    }

    class ClearClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            // Setting empty text fires onTextChanged, which restores the full list and hides this
            // button.
            searchBox.setText("");
        }
    }

    ArrayList<String> allBrandsCopy = new ArrayList<>();

    /**
     * Built-in brands. A tapped name found here is always loaded from assets, and its number is
     * its 1-based position in this array.
     */
    String[] brandNames = new String[]{"Americool", "Carrier", "Consul", "Daikin", "Electra", "Electrolux", "Gree", "Haier",
            "Hisense", "Hyundai", "LG", "M1AC", "Midea", "Mitsubishi Heavy Industries", "National", "Other", "Panasonic",
            "PhilcoAir Cleanerlon", "Samsung", "Sharp", "Toshiba", "Toyotomi", "Trane", "United", "Videocon", "Voltas",
            "York", "Aux", "Bosch", "Boss", "Hitachi", "O General", "Onida", "Sanyo", "Vestel", "Whirlpool", "Multi Jocker",
            "Lloyd"};

    /**
     * Fixed-size list view over brandNames, used for contains checks on a click.
     */
    List<String> brandNameList = Arrays.asList(brandNames);

    class BrandAdapter extends BaseAdapter {

        List<String> brandList;
        Context context;

        public BrandAdapter(Context context, List<String> brands) {
            this.brandList = brands;
            this.context = context;
        }

        public void filter(String charText) {
            // Matching is a case-insensitive substring test in the default locale. Example: "sa"
            // keeps Samsung and Sanyo.
            charText = charText.toLowerCase(Locale.getDefault());
            shownBrands.clear();
            if (charText.length() == 0) {
                // Empty text restores every brand from allBrands. Otherwise sortedBrands is
                // scanned, which holds the same names in the same order after onResume.
                shownBrands.addAll(allBrands);
            } else {
                for (String brand : sortedBrands) {
                    if (brand.toLowerCase(Locale.getDefault()).contains(charText)) {
                        shownBrands.add(brand);
                    }

                }
            }
            // Notifying here redraws from shownBrands, which is also this adapter's brandList.
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return brandList.size();
        }

        @Override
        public Object getItem(int position) {
            return brandList.get(position);

        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder;
            // Rows are recycled: a new row is inflated only when none is passed in, and its
            // ViewHolder rides in the view tag.
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.tv_list_item, parent, false);
                viewHolder = new ViewHolder(convertView);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            String name = brandList.get(position);
            // For a name containing "fonts", the label is taken from sortedBrands at the same
            // position. Any other name is shown as it is.
            if (name.contains("fonts")) {
                String label = name.replace("fonts", "").replace(".txt", "");
                viewHolder.label.setText(sortedBrands[position]);
            } else {
                viewHolder.label.setText(name);
            }
            return convertView;
        }

        private class ViewHolder {
            TextView label;

            public ViewHolder(View view) {
                label = (TextView) view.findViewById(R.id.txt_tvbranname);
                Typeface custom_font = Typeface.createFromAsset(getApplicationContext().getAssets(), "AvenirLTStd-Medium.otf");
                label.setTypeface(custom_font);
            }
        }
    }

    private class UnzipTask extends AsyncTask<Void, Void, Void> {

        @Override
        protected Void doInBackground(Void... voids) {
            // Extracts the whole ac.zip into Remotes/Unzip/. An exception is only printed, so
            // onPostExecute still runs and starts pendingIntent.
            try {
                String path = getApplicationContext().getExternalFilesDir(null).getAbsolutePath()
                        + "/Remotes";
                String filepath = path + "/ac.zip";

                Log.e("UnZipTask", "UnZipTask");
                new ZipUtil();
                ZipUtil.unzip(filepath,
                        getApplicationContext().getExternalFilesDir(null).getAbsolutePath()
                                + "/Remotes/Unzip/", "");

            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // A non-cancelable dialog covers the screen while the background extraction runs.
            unzipDialog = new ProgressDialog(SelectACActivity.this);
            unzipDialog.setMessage("Please wait...");
            unzipDialog.setCancelable(false);
            unzipDialog.show();
        }

        @Override
        protected void onPostExecute(Void avoid) {
            super.onPostExecute(avoid);
            // The dialog is dismissed only if it is still showing, before the waiting intent is
            // started.
            if (unzipDialog.isShowing())
                unzipDialog.dismiss();
            startActivity(pendingIntent);

        }
    }

    FileDownloader downloader;
    DownloadStatusCallback downloadListener;

    class BrandItemClickListener implements AdapterView.OnItemClickListener {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            helper.scheduleShow();
            pendingIntent = new Intent(SelectACActivity.this, RemoteLetsStartActivity.class);
            // position indexes the filtered list, so the name is read from shownBrands rather than
            // from the full list.
            String clickedItem = shownBrands.get(position);
            Log.e("clicked_item", clickedItem);
            pendingIntent.putExtra("remote_name", clickedItem);
            // The trailing slash is needed because unzippedFileExists joins folder and file name
            // directly.
            pendingIntent.putExtra("folder", "font/");
            pendingIntent.putExtra("type", "AC");

            // Remote file number is the brand's 1-based position in brandNames for a built-in
            // brand, whose file is read from assets, else in fontBrands
            String[] numbering = brandNameList.contains(clickedItem) ? brandNames : fontBrands;
            // Example: "Carrier" sits at index 1 of brandNames, so the extra becomes "fonts2.txt".
            // If no name matches, no "remote" extra is added.
            for (int i = 0; i < numbering.length; i++) {

                if (numbering[i].equalsIgnoreCase(clickedItem)) {
                    pendingIntent.putExtra("remote", "fonts" + (i + 1) + ".txt");
                    Log.e("remote", "Name==>fonts" + (i + 1) + ".txt");
                    break;
                }
            }

            // Built-in brands, and every brand when no zip exists, are marked to load from assets.
            if (brandNameList.contains(clickedItem) || !zipExists()) {
                pendingIntent.putExtra("data", "fromassets");
            } else {
                // A downloaded brand whose file is not yet extracted starts UnzipTask and returns.
                // The task starts pendingIntent in onPostExecute, so returning keeps it from being
                // started twice.
                if (!unzippedFileExists(pendingIntent.getStringExtra("folder"),
                        pendingIntent.getStringExtra("remote"))) {
                    UnzipTask unzipTask = new UnzipTask();
                    unzipTask.execute();
                    return;
                }
            }
            startActivity(pendingIntent);
        }
    }

    /**
     * Display order of brands. It is replaced in onResume and scanned by filter.
     */
    String sortedBrands[] = new String[]{"Americool", "Carrier", "Consul", "Daikin", "Electra", "Electrolux", "Gree", "Haier",
            "Hisense", "Hyundai", "LG", "M1AC", "Midea", "Mitsubishi Heavy Industries", "National", "Other", "Panasonic",
            "PhilcoAir Cleanerlon", "Samsung", "Sharp", "Toshiba", "Toyotomi", "Trane", "United", "Videocon", "Voltas",
            "York", "Aux", "Bosch", "Boss", "Hitachi", "O General", "Onida", "Sanyo", "Vestel", "Whirlpool", "Multi Jocker",
            "Lloyd"};
    /**
     * Numbering source for brands that are not in brandNames. It keeps the stored order and
     * duplicates.
     */
    String fontBrands[] = new String[]{"Americool", "Carrier", "Consul", "Daikin", "Electra", "Electrolux", "Gree", "Haier",
            "Hisense", "Hyundai", "LG", "M1AC", "Midea", "Mitsubishi Heavy Industries", "National", "Other", "Panasonic",
            "PhilcoAir Cleanerlon", "Samsung", "Sharp", "Toshiba", "Toyotomi", "Trane", "United", "Videocon", "Voltas",
            "York", "Aux", "Bosch", "Boss", "Hitachi", "O General", "Onida", "Sanyo", "Vestel", "Whirlpool", "Multi Jocker",
            "Lloyd"};


    class BrandComparator implements Comparator<String> {
        @Override
        public int compare(String s1, String s2) {
            // Plain String.compareTo, which is case-sensitive. Example: "LG" sorts before "Lloyd"
            // because 'G' comes before 'l'.
            return s1.compareTo(s2);
        }
    }

    class BackClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            onBackPressed();
        }
    }

    class LogReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Only logs each broadcast it receives.
            Log.e("Res", "onreceive==>");
        }
    }

    class DownloadListener implements DownloadStatusCallback {
    }
}
