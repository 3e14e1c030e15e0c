/*
 * Lists set-top-box brands in a searchable, case-insensitive alphabetical list. On a tap, it
 * starts RemoteLetsStartActivity with the brand, folder "sngmp/", type "STB" and a numbered
 * "sounds" remote file. onCreate sorts brandNames, fills both filteredItems and allItems from it,
 * and gives filteredItems to BrandAdapter, so the adapter's rows and the click handler share one
 * list. Each change to the search text calls BrandAdapter.filter to rebuild that list in place,
 * then toggles the clear button and the empty-results view. The file number is the tapped brand's
 * one-based position in the unsorted brandNamesOriginal.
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

public class SelectNETBOXActivity extends Activity {
	 
	  /**
	   * Sorted in place during onCreate; filter and the empty-query restore both rely on that
	   * sorted order afterwards.
	   */
	  String[] brandNames = new String[]{ "Airtel","Arris","Atlanta","Attuverse","Cablesat","Challenger","CiscoExplorer","Class9000 HD","Comcast","Yamaha HTR","Digi Box",
			  "Digitronic","Direc TV","Dish TV","Gold Master","Horizon","Medion","Motorola","Netgear","Next","Nfusion","Orange",
			  "Other","Pace","Premium Plus","Reliance","Samsung Box","IRIS","Sky Plus","Sky Rev","Tata Sky","TelStar","Videocon","Xfinity",
			  "Den","Dish","GTPL","Siti Digital","SunTV Direct","Bouygues Telecom","BT Vision","Canal Digital","Cat Vision","Cisco","Claro","Honduras",
			  "Cox","D Smart","Direct TV","DS TV","DTH Solid","Eir Vision","Etb","Fastway","Fetch TV","Focus","Foxstel","Hathway","IN Digital",
			  "Kabel Deutschland","Kt Olleh","KT Sky Life","LG U Plus","Logic Eastern","Moviestar","NC Plus","NET Digital","Net Vision","NXT Digital",
			  "Ortel","Panasonic","Radiant Digitek","RCA","Relience Digital","Saorview","Sky Mexico","Sky DE","Spectrum","SR Digital","Starhub","Starsat",
			  "T Bord","Talk Talk","Techni","Telekom","Telesystem","Telstra","Tigo","Tigo Une","Time Warner","Toshiba","Turksat","Unity Media",
			  "Vectra","Verizon Fios","Viasat Nigeria","Viasat Ukraine","Virgin","Volia","Wind Telecom","Wintal","Zgemma", "ACT Digital","Arasu Cable",
			  "Asianet","Bhima Riddhi","Bhoomika Digital","Bright Way","Das Digital","DD Free Dish","Dhru Lucky Digital","Digi Digital","Digi Global",
			  "E Digital","Goenkar Digital","HDS Digital","Home Digital","ICC Network","Jay Netset","JPR Space Digital","Kaizen","Kerala Vision",
			  "Mona Digital","Oachira Cable Vision","Pcss Digital","SCV","Sea TV","Sekhawati Digital","Seven Star Digital","Shri Balaji Digital",
			  "Siti Cable","TCCL","UCN Digital","V4 Media","Venkata Sai Digital","You Scod","Zippy Tel","Hathway HD"};  
	  
	  // Unsorted copy; the position here gives the remote file number
	  String[] brandNamesOriginal = new String[]{ "Airtel","Arris","Atlanta","Attuverse","Cablesat","Challenger","CiscoExplorer","Class9000 HD","Comcast","Yamaha HTR","Digi Box",
			  "Digitronic","Direc TV","Dish TV","Gold Master","Horizon","Medion","Motorola","Netgear","Next","Nfusion","Orange",
			  "Other","Pace","Premium Plus","Reliance","Samsung Box","IRIS","Sky Plus","Sky Rev","Tata Sky","TelStar","Videocon","Xfinity",
			  "Den","Dish","GTPL","Siti Digital","SunTV Direct","Bouygues Telecom","BT Vision","Canal Digital","Cat Vision","Cisco","Claro","Honduras",
			  "Cox","D Smart","Direct TV","DS TV","DTH Solid","Eir Vision","Etb","Fastway","Fetch TV","Focus","Foxstel","Hathway","IN Digital",
			  "Kabel Deutschland","Kt olleh","KT Sky Life","LG U Plus","Logic Eastern","Moviestar","NC Plus","NET Digital","Net Vision","NXT Digital",
			  "Ortel","Panasonic","Radiant Digitek","RCA","Relience Digital","Saorview","Sky Mexico","Sky DE","Spectrum","SR Digital","Starhub","Starsat",
			  "T Bord","Talk Talk","Techni","Telekom","Telesystem","Telstra","Tigo","Tigo Une","Time Warner","Toshiba","Turksat","Unity Media",
			  "Vectra","Verizon Fios","Viasat Nigeria","Viasat Ukraine","Virgin","Volia","Wind Telecom","Wintal","Zgemma", "ACT Digital","Arasu Cable",
			  "Asianet","Bhima Riddhi","Bhoomika Digital","Bright Way","Das Digital","DD Free Dish","Dhru Lucky Digital","Digi Digital","Digi Global",
			  "E Digital","Goenkar Digital","HDS Digital","Home Digital","ICC Network","Jay Netset","JPR Space Digital","Kaizen","Kerala Vision",
			  "Mona Digital","Oachira Cable Vision","Pcss Digital","SCV","Sea TV","Sekhawati Digital","Seven Star Digital","Shri Balaji Digital",
			  "Siti Cable","TCCL","UCN Digital","V4 Media","Venkata Sai Digital","You Scod","Zippy Tel","Hathway HD"};
	  
	 /**
	  * Static; holds the latest instance created and is what onCreate passes to the banner
	  * helper's init and to loadBanner.
	  */
	 public static SelectNETBOXActivity current;
	 TextView noDataView;
	    EditText searchField;    
	    ListView listView;
	    /**
	     * Shared with BrandAdapter as its items; filter clears and refills it, and item clicks
	     * read it by row position.
	     */
	    List<String> filteredItems = new ArrayList<String>();
    	/**
    	 * Full sorted list, used to refill filteredItems whenever the query becomes empty.
    	 */
    	List<String> allItems = new ArrayList<String>();
   		BrandAdapter adapter;
   	
   		Context appContext;
  	    LinearLayout ppLayout;
  	    /**
  	     * Static and reassigned in each onCreate; scheduleShow is called on it for every brand
  	     * tap.
  	     */
  	    public static InterstitialAdHelper remoteHelper;
  		ImageView clearButton;
  		ArrayList<String> allItemsCopy = new ArrayList<String>();
  		BannerAdHelper setupHelper;

  		/**
  		 * Returns the asset names under path, or null when there are none or the listing fails
  		 * with IOException.
  		 */
  		private String[] loadAssetList(Context ctx,String path){
  		String[] list = null;
  		try {
  		list = ctx.getAssets().list(path);
  		if (list.length > 0)
  		{
  		return list;
  		}
  		} catch (IOException e) { }
  		return null;
  		}	   
  		
  	    /**
  	     * Hides the soft keyboard for the window that holds view, using the activity's input
  	     * method service.
  	     */
  	    public void hideKeyboard(View view,Activity activity) {
  	    	InputMethodManager imm = (InputMethodManager)activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
  	    	imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
  	    }
  	   
  	@Override
  	public void onBackPressed()
  	{
  		super.onBackPressed();
  	}
  	    @Override
  	    protected void onCreate(Bundle savedInstanceState)
  	    {
  	        super.onCreate(savedInstanceState);
  	        // The keyboard starts hidden, and the cursor is hidden further down until the field is
  	        // tapped.
  	        this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
  	        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
  	        setContentView(R.layout.activity_select_ac);
  	        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
			getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
			WindowManager.LayoutParams.FLAG_FULLSCREEN);	  
  	        TextView headerText = (TextView)findViewById(R.id.header_select);
		  headerText.setText("Select STB Brand");
		Typeface myFont = Typeface.createFromAsset(getApplicationContext().getAssets(),
				"AvenirLTStd-Medium.otf");
		headerText.setTypeface(myFont);
		 ppLayout = (LinearLayout) findViewById(R.id.pp);
	        current = this;
	        setupHelper = new BannerAdHelper(this, this);
			setupHelper.init(current);
			ImageView backButton = (ImageView)findViewById(R.id.id_back);
			backButton.setOnClickListener(new BackClickListener());
			listView = (ListView)findViewById(R.id.listviewACBrand);
	       	// Must run before the lists below are filled, since they copy brandNames in its sorted
	       	// order.
	       	Arrays.sort(brandNames, new NameComparator());
	       	noDataView = (TextView)findViewById(R.id.nodata);
	       	searchField = (EditText)findViewById(R.id.ed_search);
	       	searchField.setTypeface(myFont);
			clearButton = (ImageView)findViewById(R.id.id_cross);
	       	searchField.setCursorVisible(false);	   
	       	loadAssetList(this,"sn");	
			 // Both lists start with the same sorted names; filteredItems is the one the adapter
			 // shows and filter rewrites.
			 Collections.addAll(filteredItems, brandNames);
			 Collections.addAll(allItems, brandNames);

			 // The adapter keeps a reference to filteredItems, not a copy, so filter's changes
			 // reach the rows.
			 adapter = new BrandAdapter(this, filteredItems);
	       searchField.setOnClickListener(new SearchFocusListener());
	       searchField.addTextChangedListener(new SearchTextWatcher());
	       clearButton.setOnClickListener(new ClearClickListener());
	       listView.setAdapter(adapter);
	       
	       listView.setOnItemClickListener(new ItemClickListener());
		   appContext = getApplicationContext();
	        remoteHelper = new InterstitialAdHelper(appContext, this);
			remoteHelper.init(appContext);
			remoteHelper.loadBanner(current);
			
  	    }
  	    
  	  class BackClickListener implements OnClickListener {
		    @Override
		    public void onClick(View view) {
		       SelectNETBOXActivity.this.onBackPressed();
		    }
		  }
  	  class NameComparator implements Comparator<String> {
		    @Override
		    public int compare(String lhs, String rhs) {
		      // Lowercases both names before comparing, so "Kt Olleh" sorts before "KT Sky Life"
		      // ('o' before 's'). A plain compareTo would put "KT Sky Life" first because 'T' is
		      // below 't'.
		      return lhs.toLowerCase().compareTo(rhs.toLowerCase());
		    }
		  }
	    class SearchFocusListener implements OnClickListener{
			@Override
			public void onClick(View v) {
				// Reveals the cursor hidden in onCreate, onPause and onResume, and requests the
				// soft keyboard on tap.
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
		      // Filtering comes first so the checks below see the new filteredItems; empty text
		      // hides the clear button and restores every brand.
		      adapter.filter(s.toString());
		      if (searchField.getText().toString().equalsIgnoreCase(""))
		      {
		    	  clearButton.setVisibility(View.GONE);
		      }
		      else
		      {
		    	  clearButton.setVisibility(View.VISIBLE);  
		      }
		      // No matches replaces the list with the empty-results text; any match shows the list
		      // again.
		      if (filteredItems.size() == 0) {
		        noDataView.setVisibility(View.VISIBLE);
		        listView.setVisibility(View.GONE);
		      } else { 
		    	noDataView.setVisibility(View.GONE);
		        listView.setVisibility(View.VISIBLE);
		      }
		    }
		    @Override
		    public void afterTextChanged(Editable editable) {
		    }
		  }
		  
	      class ClearClickListener implements OnClickListener {
			    @Override
			    public void onClick(View view) {
			      // Clearing the text triggers onTextChanged, which refills the whole list and
			      // hides the clear button.
			      searchField.setText("");
			    }
			  }
		class ItemClickListener implements AdapterView.OnItemClickListener {
			  @Override
			  public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				     remoteHelper.scheduleShow();
				     Intent intent = new Intent(SelectNETBOXActivity.this, RemoteLetsStartActivity.class);
				      // The row position refers to the filtered list on screen, so the brand is
				      // taken from filteredItems.
				      String brand = filteredItems.get(position);
				      intent.putExtra("remote_name", brand);
				      intent.putExtra("folder", "sngmp"+"/");
				      intent.putExtra("type", "STB");
				      intent.putExtra("data", "data");
				      // Matching ignores case, so the listed "Kt Olleh" still finds "Kt olleh"
				      // here. The first match's zero-based index plus one names the file: "Airtel"
				      // at 0 gives sounds1.txt, and "Yamaha HTR" at 9 gives sounds10.txt. With no
				      // match, the intent carries no "remote" extra.
				      for (int i=0;i<brandNamesOriginal.length;i++)
				      {
				    	    if (brandNamesOriginal[i].equalsIgnoreCase(brand))
				    	    {
				    	    	// break follows at once, so the incremented i is used only for the
				    	    	// file name.
				    	    	i++;
				    	    	intent.putExtra("remote", "sounds"+i+".txt");
				    	        break;
				    	    }
				      }
				      startActivity(intent);	
			  }
			} 
		class BrandAdapter extends BaseAdapter  {
			  List<String> items;
			  Context context;
			  public BrandAdapter(Context context, List<String> items) {
			        this.items = items;
			        this.context = context;
			    }
			  /**
			   * An empty query restores allItems. Otherwise it keeps sorted brandNames entries
			   * that contain the query as a default-locale, case-insensitive substring. For
			   * example, "sky" keeps "KT Sky Life", "Sky DE", "Sky Mexico", "Sky Plus", "Sky Rev"
			   * and "Tata Sky" in that order.
			   */
			  public void filter(String str) {
				    str = str.toLowerCase(Locale.getDefault());
				    filteredItems.clear();
				    if (str.length() == 0) {
				    	filteredItems.addAll(allItems);
				    }
				    else {
				      for (String brand : brandNames) {
				      	// A brand equal to "demo" in any case ends the scan and returns without
				      	// the notifyDataSetChanged call below.
				      	if (brand.equalsIgnoreCase("demo"))
				      	{
				      		return;
				      	}
				        if (brand.toLowerCase(Locale.getDefault()).contains(str)) {
				        	filteredItems.add(brand);  
				        }
				      }
				    }
				    notifyDataSetChanged();
				  }
			  @Override
			    public int getCount() {
			        // Reads the shared filteredItems, so the count follows each filter call.
			        return items.size();
			    }
			  @Override
			    public Object getItem(int i) {
			        return items.get(i);
			    }
			  @Override
			    public long getItemId(int i) {
				  // Every row reports id 0; clicks are resolved by position.
				  return 0;
			    } 
			  /**
			   * Caches the row label so recycled rows skip findViewById; the font is loaded from
			   * assets once per new row.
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
			  @Override
			    public View getView(int i, View view, ViewGroup viewGroup) {
				  ViewHolder viewHolder;			        
			        // Inflates only when no recycled row is offered, and otherwise takes the
			        // ViewHolder from the view's tag.
			        if (view == null) {
				        view = LayoutInflater.from(context).inflate(R.layout.tv_list_item, viewGroup, false);
				        viewHolder = new ViewHolder(view);
				        view.setTag(viewHolder);
				    } else {
				        viewHolder = (ViewHolder) view.getTag();
				    }		        
			    	String name = items.get(i);
			    	// A name containing "sounds" is shown as the brandNames entry at the same row;
			    	// any other name is shown as it is.
			    	if (name.contains("sounds"))
			    	{
			    		name = name.replace("sounds","").replace(".txt","");
			    		viewHolder.label.setText(brandNames[i]);			    
			    	}
			    	else
			    	{
			    		viewHolder.label.setText(name);
			    	}		       
			        return view;
			    } 
		}
		  
		@Override
		  protected void onDestroy() {
		    super.onDestroy();
		  }
		@Override
		  protected void onPause() {
		    super.onPause();
			  // searchField is null until onCreate assigns it; each pause hides the cursor and
			  // keyboard.
			  if (searchField != null)
			  {
		    	searchField.setCursorVisible(false);
		    	hideKeyboard(searchField,SelectNETBOXActivity.this);
			  }
		  }
		@Override
		  protected void onResume() {
		    super.onResume();
			// On return to this screen, the cursor and keyboard are hidden again so the list is
			// fully visible.
			if (searchField != null)
			{
			  searchField.setCursorVisible(false);
			  hideKeyboard(searchField,SelectNETBOXActivity.this);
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
}
