/*
 * Shows a searchable, sorted list of projector brands and, on a tap, opens RemoteLetsStartActivity
 * with the brand name, the proj/ folder and a file name projN.txt. onCreate sorts brandNames,
 * copies it into allBrands and filteredBrands, and binds BrandAdapter to filteredBrands.
 * SearchTextWatcher calls BrandAdapter.filter on each edit, and filter rebuilds filteredBrands in
 * place, so the adapter, which holds that same list object, sees the change. Banner and
 * interstitial helpers are set up too, and the interstitial is kept in a static field that the
 * item click uses.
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
import java.util.List;
import java.util.Locale;

public class SelectPROJActivity extends Activity {
	
	EditText searchEdit;
    TextView noDataView;
    ListView brandList;
    ImageView clearButton;        
    BrandAdapter brandAdapter;        
    Context appContext;        
    BannerAdHelper controller;         
    /**
     * Static reference set to the most recently created instance in onCreate.
     */
    public static SelectPROJActivity instance;     
    /**
     * Static so BrandClickListener can schedule an interstitial; it is replaced each time onCreate
     * runs.
     */
    public static InterstitialAdHelper helper; 
    LinearLayout promoLayout;
    /**
     * Shared by reference with BrandAdapter.items; filter() clears and refills it, so reassigning
     * the field would leave the adapter showing the old list.
     */
    List<String> filteredBrands = new ArrayList<>();
    
    /**
     * Sorted in place in onCreate, so afterwards its order differs from brandNamesCopy; filter
     * searches this array.
     */
    String[] brandNames = new String[] {
            "Acer HP","Anthem","BenQ","Canon","Casio","Dell","Dream Vision","EIKI",
            "Epson","Infocus","Lenovo","LG","Mcintosh","NEC","Optoma EH","Panasonic","Philips",
            "Samsung","Sanyo","Sony","ViewSonic PJD"};
    
    /**
     * Kept in declared order for BrandClickListener, which turns the 1-based index here into N in
     * projN.txt; e.g. "BenQ" at index 2 gives proj3.txt, so this order must match the numbering of
     * those files.
     */
    String[] brandNamesCopy = new String[] {
            "Acer HP","Anthem","BenQ","Canon","Casio","Dell","Dream Vision","EIKI",
            "Epson","Infocus","Lenovo","LG","Mcintosh","NEC","Optoma EH","Panasonic","Philips",
            "Samsung","Sanyo","Sony","ViewSonic PJD"};

@Override
public void onBackPressed() {
	super.onBackPressed();
	
}

/**
 * Returns the entry names under the given assets path, or null when the path lists nothing or
 * listing throws IOException.
 */
private String[] listAssetFiles(Context context, String path) {
  try {
    String[] assets = context.getAssets().list(path);
    if (assets.length > 0) {
      return assets;
    }
  } catch (IOException ignored) {}
  return null;
}       
  
  @Override
  protected void onCreate(Bundle savedInstanceState) {    
      
	  super.onCreate(savedInstanceState);
	  // Keeps the soft keyboard closed on entry; the search cursor also stays hidden until the box
	  // is tapped.
	  getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
     
      setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
      // Reuses the activity_select_ac layout; the header text is overwritten below.
      setContentView(R.layout.activity_select_ac);
      getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
      getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    
      instance = this;
      controller = new BannerAdHelper(this, this);
      controller.init(this);
      
  ImageView backButton = (ImageView)findViewById(R.id.id_back);
     
     final TextView appTitle = (TextView)findViewById(R.id.header_select);
     appTitle.setText("Select Projector Brand");               
     Typeface typeFace = Typeface.createFromAsset(getApplicationContext().getAssets(), "AvenirLTStd-Medium.otf");
     appTitle.setTypeface(typeFace);
  backButton.setOnClickListener(new BackClickListener());
  
     brandList = (ListView)findViewById(R.id.listviewACBrand);
     noDataView = (TextView) findViewById(R.id.nodata);
     searchEdit = (EditText) findViewById(R.id.ed_search);                    
     searchEdit.setTypeface(typeFace);
     clearButton = (ImageView) findViewById(R.id.id_cross);                    
     searchEdit.setCursorVisible(false);
     
     listAssetFiles(SelectPROJActivity.this, "proj");
     // String.compareTo is case-sensitive, with uppercase before lowercase, so "LG" sorts before
     // "Lenovo" and the two swap places relative to the declared order.
     Arrays.sort(brandNames, new StringComparator());
     Collections.addAll(allBrands, brandNames);
 // Underscores become spaces, though no current name contains one; filteredBrands and
 // displayedBrands both start as the full sorted list.
 for (int i = 0; i < allBrands.size(); i++) {
     String brandName = allBrands.get(i).replace("_", " ");
     filteredBrands.add(brandName);
     displayedBrands.add(brandName);
 }
 // The adapter keeps this exact list object, which filter() later mutates.
 brandAdapter = new BrandAdapter(this, filteredBrands);                    
 searchEdit.setOnClickListener(new SearchFocusListener());
 searchEdit.addTextChangedListener(new SearchTextWatcher());
 clearButton.setOnClickListener(new ClearSearchListener());
 brandList.setAdapter(brandAdapter);
 brandList.setOnItemClickListener(new BrandClickListener());                
 promoLayout = (LinearLayout)findViewById(R.id.pp);
 
      appContext = getApplicationContext();
      // Each creation of this screen replaces the static helper.
      helper = new InterstitialAdHelper(appContext, this);
      helper.init(appContext);
          
helper.loadBanner(this);    
  }
  
  //On destroy activity
  @Override
  protected void onDestroy() {        
      super.onDestroy();
      
  }
  
  //On pause activity
  @Override
  protected void onPause() {      
      super.onPause();
      
      // Hides the cursor and keyboard so the search box is inactive while the screen is in the
      // background.
      if (searchEdit != null) {
          searchEdit.setCursorVisible(false);
          hideKeyboard(searchEdit, this);
      }
  }
  
  /**
   * Hides the soft keyboard attached to the view's window, using the input method service obtained
   * from the given activity.
   */
  public void hideKeyboard(View view, Activity context) {
      InputMethodManager imm = (InputMethodManager) context.getSystemService(INPUT_METHOD_SERVICE);
      imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
  }
  
  //On resume activity
  @Override
  protected void onResume() {
  	super.onResume();
  	
  	// Same reset as onPause, so coming back to the screen does not leave the keyboard open.
  	if (searchEdit != null) {
          searchEdit.setCursorVisible(false);
          hideKeyboard(searchEdit, this);
      }
  }    
  
  //On start activity
  @Override
  protected void onStart() {
      super.onStart();
  }
  
  //On stop activity
  @Override
  protected void onStop() {
      super.onStop();
  }


    /**
     * Sorting items in alphabetical order
     */
    class StringComparator implements java.util.Comparator<String>
    {
        @Override
        public int compare(String lhs, String rhs)
        {
            // Plain lexicographic order by UTF-16 code unit, so case affects the result.
            return lhs.compareTo(rhs);
        }
    }
    
    //All brands, sorted
    List<String> allBrands = new ArrayList<>();
    ArrayList<String> displayedBrands = new ArrayList<>();


    /**
     *
     * Edit text click listener
     */
    class SearchFocusListener implements View.OnClickListener {
     @Override
     public void onClick(View v) {
         // The cursor appears only after an explicit tap; SHOW_IMPLICIT asks the input method to
         // open without forcing it.
         searchEdit.setCursorVisible(true);
         InputMethodManager inputManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
         inputManager.showSoftInput(searchEdit, InputMethodManager.SHOW_IMPLICIT);
     }
    }

    /**
     *
     * Clear search query listener
     */
    class ClearSearchListener implements View.OnClickListener {
     @Override
     public void onClick(View v) {
         // Setting empty text triggers onTextChanged, which restores the full list and hides this
         // button.
         searchEdit.setText("");
         
     }
    }

    /**
     *
     * Search brand names
     */
    class SearchTextWatcher implements TextWatcher {
     @Override
     public void afterTextChanged(Editable s) {
         
     }

     @Override
     public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    
     }

     @Override
     public void onTextChanged(CharSequence s, int start, int before, int count) {
         // Runs before the visibility checks below, because they read filteredBrands after filter
         // has rebuilt it.
         brandAdapter.filter(s.toString());

         // True only for empty text; a single space still counts as a query and shows the clear
         // button.
         if (searchEdit.getText().toString().equalsIgnoreCase("")) {
             clearButton.setVisibility(View.GONE);
         } else {
             clearButton.setVisibility(View.VISIBLE);
         }
         
        
         // e.g. the query "xyz" matches no brand, so the no-data message replaces the list.
         if (filteredBrands.size() == 0) {
             noDataView.setVisibility(View.VISIBLE);
             brandList.setVisibility(View.GONE);
         } else {
             noDataView.setVisibility(View.GONE);
             brandList.setVisibility(View.VISIBLE);
         }
     }
    }
    
    /**
     * Display brand names
     */
    class BrandAdapter extends BaseAdapter {
        List<String> items;
        Context context;

        public BrandAdapter(Context context, List<String> list) {
            this.items = list;
            this.context = context;
        }

        /**
         * Case-insensitive substring match in the default locale, with results in sorted
         * brandNames order; e.g. "son" yields Epson, Panasonic, Sony and ViewSonic PJD.
         */
        public void filter(String query) {
            query = query.toLowerCase(Locale.getDefault());

            filteredBrands.clear();
            // An empty query restores allBrands without scanning.
            if (query.length() == 0) {
                filteredBrands.addAll(allBrands);
            } else {
                for (String name : brandNames) {
                    if (name.toLowerCase(Locale.getDefault()).contains(query)) {
                        filteredBrands.add(name);
                    }
                }
            }
            // Tells the ListView to redraw from items, which is the same list as filteredBrands.
            notifyDataSetChanged();
        }


        @Override
        public int getCount() {
            // Counts the current filtered list, so the row count shrinks and grows with the
            // search.
            return items.size();
        }

        @Override
        public Object getItem(int pos) {
            return items.get(pos);
        }

        @Override
        public long getItemId(int pos) {
            // Every row reports id 0; BrandClickListener goes by position instead.
            return 0;
        }

        @Override
        public View getView(int position, View rowView, ViewGroup parent) {
            ViewHolder holder;
            // Inflates only when the list passes no recycled row; otherwise the row's cached
            // ViewHolder is reused.
            if (rowView == null) {
                LayoutInflater inflater = LayoutInflater.from(context);
                rowView = inflater.inflate(R.layout.tv_list_item, parent, false);
                holder = new ViewHolder(rowView);
                rowView.setTag(holder);
            } else {
                holder = (ViewHolder) rowView.getTag();
            }
            String s1 = items.get(position);
            
                // No current brand name contains "proj", so each row shows its own item text from
                // the else branch.
                if (s1.contains("proj")) {
                	
                    s1.replace("proj", "").replace(".txt", "");
                    holder.brandName.setText(brandNames[position]);
                } else {
                    holder.brandName.setText(s1);
                }
            
            return rowView;
        }

        /**
         * Caches the row's brand TextView so recycled rows skip findViewById; the font is loaded
         * once per inflated row.
         */
        private class ViewHolder {
            TextView brandName;

            public ViewHolder(View view) {
                brandName = (TextView) view.findViewById(R.id.txt_tvbranname);
                Typeface typeFace = Typeface.createFromAsset(getApplicationContext().getAssets(), "AvenirLTStd-Medium.otf");
          
                brandName.setTypeface(typeFace);                    
            }
        }
    }
    
    /**
     * Brand item click listener
     */
    class BrandClickListener implements AdapterView.OnItemClickListener {
     @Override
     public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
         // Schedules the interstitial before the next screen opens.
         helper.scheduleShow();
         
         Intent remoteLetsStartIntent = new Intent(SelectPROJActivity.this, RemoteLetsStartActivity.class);
         // position indexes filteredBrands, the adapter's current and possibly filtered list, so
         // it names the row that was tapped.
         String remote_name = filteredBrands.get(position);
         remoteLetsStartIntent.putExtra("remote_name", remote_name);
         remoteLetsStartIntent.putExtra("folder", "proj/");
         remoteLetsStartIntent.putExtra("type","Projector");
         remoteLetsStartIntent.putExtra("data", "data");
         
         // Maps the name to its file by its 1-based index in the unsorted copy; e.g. "LG" is at
         // index 11 there and gives proj12.txt, while sorting shows it at list position 10. No
         // match adds no "remote" extra.
         for (int i=0;i<brandNamesCopy.length;i++){
        	 if (brandNamesCopy[i].equalsIgnoreCase(remote_name)){
        		 remoteLetsStartIntent.putExtra("remote", "proj"+(i+1)+".txt");
        		 break;
        	 }
         }                        
         
         startActivity(remoteLetsStartIntent);           

        }
    }

	class BackClickListener implements View.OnClickListener {
    public void onClick(View v) {
     onBackPressed();       
    }
  }
}
