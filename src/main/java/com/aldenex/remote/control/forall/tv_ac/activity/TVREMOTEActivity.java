/*
 * Runs an infrared TV remote screen. onCreate sets up an IR transmitter and encoder from the
 * detected config, then loads a JSON object of button codes through RemoteFileHelper.loadFavourite
 * using the "file" intent extra. onClick looks up a code by the tapped view's tag and, when one is
 * present and non-empty, vibrates and hands it to sendCodes, which parses it into a frequency and
 * pattern and transmits it. onResume starts the transmitter and onDestroy stops it.
 */
package com.aldenex.remote.control.forall.tv_ac.activity;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Vibrator;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.peel.remote.universal.control.R;
import com.aldenex.remote.control.forall.tv_ac.RemoteHelper;
import com.aldenex.remote.control.forall.tv_ac.RemoteKey;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import irlib.infrared.core.IrTransmitter;
import irlib.infrared.core.transmit.IrConfig;
import irlib.infrared.core.pattern.CycleData;
import irlib.infrared.core.pattern.IrEncoder;
import irlib.infrared.core.pattern.PulseUnit;

public class TVREMOTEActivity extends Activity {
	
	Vibrator vibrator;	
	TextView headerView;	
	Context appContext;	        
	RemoteHelper remoteController;
	private int primaryIndex = 0, secondaryIndex = 0, tertiaryIndex = 0, index = 24;
	
	private IrTransmitter irManager;
	IrEncoder patternBuilder;

	/**
	 * Stays null if loading fails; onClick then throws NullPointerException, which its catch
	 * prints, so buttons do nothing.
	 */
	JSONObject remoteData = null;	
		
	boolean loaded = false;
	boolean ready = false;
	
	Boolean active = false;
	
	int remoteIndex;
	
	String remoteFile;
	
	ArrayList<RemoteKey> remoteKeys = new ArrayList<>();
	
	InterstitialAdHelper helper;
	
	/**
	 * Exceptions are printed and logged, then swallowed, leaving remoteData unchanged.
	 */
	private void loadRemoteData(String remoteFileName) {
		try {
			remoteData = RemoteFileHelper.loadFavourite(this, remoteFileName);
		} catch (Exception ex) {
			ex.printStackTrace();
			Log.e("Exception", ex.getMessage());
		}
		
	}
	
	/**
	 * Expects "frequency,d1,d2,..."; e.g. "38000,342,171,21" gives hz 38000 and pattern
	 * [342,171,21], tagged PulseUnit.Cycles. Input starting with "0000 " is first converted by
	 * RemoteFileHelper.prontoToRaw. Any parse or transmit exception is printed and swallowed.
	 */
	public void sendCodes(String rawData) {
		try {
			if (rawData.startsWith("0000 ")) {
				rawData = RemoteFileHelper.prontoToRaw(rawData);
		        }
			String[] parts = rawData.split(",");
			List<String> l = new ArrayList<String>();
			// Copies every part except the first, which holds the frequency.
			for(int i=0;i<parts.length;i++){
			    if(i!=0) 
			      l.add(parts[i]);
			}
			// Parts are not trimmed, so input such as "38000, 342" throws NumberFormatException
			// and nothing is sent.
			int hz = Integer.parseInt(parts[0]);

			String[] arr = l.toArray(new String[l.size()]);
			
			int[] pattern = new int[arr.length];
			for (int i = 0; i < pattern.length; i++) {
			    pattern[i] = Integer.parseInt(arr[i]);
			}

			irManager.transmit(patternBuilder.createTransmission(new CycleData(PulseUnit.Cycles, hz, pattern)));
		} catch(Exception e)	
	    	{
			e.printStackTrace();		
			
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		setContentView(R.layout.activity_tvremote);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		
		headerView = (TextView) findViewById(R.id.id_header);
        remoteController = new RemoteHelper(this);    
        
        vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
                        
                        // IR BLASTER 
        irManager = new IrTransmitter(this.getApplication());
        // The same detected config drives both the transmitter setup and the encoder.
        IrConfig irConfig = irManager.detectConfig();
        irManager.setup(irConfig); 

        patternBuilder = new IrEncoder(irConfig);
                
        headerView.setText(getIntent().getStringExtra("remote_name"));
        
        Typeface typeFace = Typeface.createFromAsset(getApplicationContext().getAssets(), "AvenirLTStd-Medium.otf");
                                
        final TextView t2 = (TextView)findViewById(R.id.vol); 
        final TextView t4 = (TextView)findViewById(R.id.cha);
        final TextView t6 = (TextView)findViewById(R.id.Ok);
        
        t2.setTypeface(typeFace);
        t4.setTypeface(typeFace);
        t6.setTypeface(typeFace);
        
        // Combines the Company, remote and index extras into a bundle that is only logged here.
        Bundle params = new Bundle();
        params.putString("content_type", getIntent().getStringExtra("Company")+ "==" +getIntent().getStringExtra("remote"));
        params.putString("Company", getIntent().getStringExtra("Company") + "___" + getIntent().getStringExtra("remote") +"==>"+ getIntent().getIntExtra("index",0));
        Log.e("TV_Remote_Data", "params_for_tvremote"+params);
        
        remoteIndex = getIntent().getIntExtra("index",0);
        remoteFile = getIntent().getStringExtra("remote");
        
        ImageView backButton = (ImageView) findViewById(R.id.id_back);	
        backButton.setOnClickListener(new BackClickListener());
        
         // Loads the key-to-code map from the "file" extra; if loading fails, remoteData stays
         // null.
         loadRemoteData(getIntent().getStringExtra("file"));
                 
         appContext = getApplicationContext();
         helper = new InterstitialAdHelper(appContext, this);      
         helper.init(appContext);
                 
        helper.loadBanner(this);
                
	}
	
	/**
	 * The view's tag names the key in remoteData: a missing key or an empty value sends nothing,
	 * while a non-empty value vibrates for 100 ms and transmits. A view with no tag throws
	 * NullPointerException, which the catch prints.
	 */
	public void onClick(View view) {
		
		try {
			if (remoteData.has(view.getTag().toString())) {
				// Only a non-empty code triggers vibration and sending.
				if (!remoteData.getString(view.getTag().toString()).equalsIgnoreCase("")) {
					vibrator.vibrate(100);
					sendCodes(remoteData.getString(view.getTag().toString()));
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		
	}
		
		@Override
	public void onBackPressed() {
		super.onBackPressed();
		// Leaving this screen also finishes PairedActivity's current instance when one is held.
		if (PairedActivity.currentInstance != null) {
			PairedActivity.currentInstance.finish();
		}
	}
	
		@Override	                                
	    protected void onDestroy() {        
	        super.onDestroy();  
	        // The null check covers the case where onCreate did not reach the transmitter setup.
	        if (this.irManager != null) {
				this.irManager.stop();
			}
	       }
	    
	 //On pause activity      
	
	    @Override
	    protected void onPause() {        
	        super.onPause();
	    }
	    
	  //On resume activity   
	    @Override
	    protected void onResume() {       
	    	super.onResume();
	    	
	    	// Starts the transmitter each time the screen returns to the foreground; onPause does
	    	// not stop it, only onDestroy does.
	    	if (this.irManager != null) {
                this.irManager.start();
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
	    

		class BackClickListener implements View.OnClickListener {
	        public void onClick(View paramView) {
	        	onBackPressed();
	        }
	      }

		}
