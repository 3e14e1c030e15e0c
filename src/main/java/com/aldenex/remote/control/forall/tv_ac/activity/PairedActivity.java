/*
 * Lets the user name a chosen infrared remote, saves it as an encrypted favourite, then opens the
 * matching remote screen. On creation it reads the intent extras and loads one JSON object into
 * remoteData. That object comes either from a plain asset array or from an encrypted storage
 * array. It also attaches the name filters and the submit listener. Submitting builds a file name
 * from the brand, the typed name, the remote file and the index, and SaveRemoteTask then writes
 * remoteData encrypted under the app's Favourites folder on a background thread. On success it
 * starts the activity for the intent's "type" and finishes earlier screens through their static
 * instance fields.
 */
package com.aldenex.remote.control.forall.tv_ac.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.Spanned;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.peel.remote.universal.control.R;
import com.aldenex.remote.control.forall.tv_ac.Splashscreen;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.security.GeneralSecurityException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.KeyGenerator;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONArray;
import org.json.JSONObject;

public class PairedActivity extends Activity {

    /**
     * Holds the most recently created instance; onCreate assigns it, and it is public and static
     * so it can be reached without a reference to the activity.
     */
    public static PairedActivity currentInstance;
    String logTag = "PairedActivity==>";

    EditText deviceNameEdit;

    /**
     * ForbiddenCharFilter looks up every typed character in this string. It includes the space and
     * the digits 0 to 9, so names can contain neither.
     */
    private String forbiddenChars = "\u00cf\u20ac!\u00c5\u00b8\u00c5\u2019\u00c5\u201c~`\u00e2\u201a\u00b9\u00e2\u201a\u00ac@\"$%^&*()_#-+=|\\ ';:,.?/ 1 2 3 4 5 6 7 8 9 0 <>[]{}\u00c2\u00a2\u00c2\u00a3\u00c2\u00a4\u00c2\u00a5\u00c2\u00a6\u00c2\u00a7\u00c2\u00a8`\u00c2\u00a9\u00c2\u00aa\u00c2\u00ab\u00c2\u00ac\u00c2\u00ae\u00cb\u2030\u00c2\u00b0\u00c2\u00b1\u00c2\u00b2\u00c2\u00b3\u00c2\u00b4\u00c2\u00b5\u00c2\u00b6\u00c2\u00b8\u00c2\u00b9\u00c2\u00ba\u00c2\u00bb\u00c2\u00bc\u00c2\u00bd\u00c2\u00bd\u00c2\u00bf\u00c3\u20ac\u00c3\ufffd\u00c3\u201a\u00c3\u0192\u00c3\u201e\u00c3\u2026\u00c3\u2020\u00c3\u2021\u00c3\u02c6\u00c3\u2030\u00c3\u0160\u00c3\u2039\u00c3\u0152\u00c3\ufffd\u00c3\u017d\u00c3\ufffd\u00c3\ufffd\u00c3\u2018\u00c3\u2019\u00c3\u201c\u00c3\u201d\u00c3\u2022\u00c3\u2013\u00c3\u2014\u00c3\u02dc\u00c3\u2122\u00c3\u0161\u00c3\u203a\u00c3\u0153\u00c3\ufffd\u00c3\u017e\u00c3\u0178\u00c3\u00a4\u00c3\u00a5\u00c3\u00a6\u00c3\u00a7\u00c3\u00a8\u00c3\u00a9\u00c3\u00aa\u00c3\u00ab\u00c3\u00ac\u00c3\u00ad\u00c3\u00ae\u00c3\u00af\u00c3\u00b0\u00c3\u00b1\u00c3\u00b2\u00c3\u00b3\u00c3\u00b4\u00c3\u00b5\u00c3\u00b6\u00c3\u00b7\u00c3\u00b8\u00c3\u00b9\u00c3\u00ba\u00c3\u00bb\u00c3\u00bc\u00c3\u00bd\u00c3\u00be\u00c3\u00bf";

    /**
     * Read from the "index" extra and used twice: as the position in the JSON array and as the key
     * inside that array entry.
     */
    int index;
    LinearLayout pairDataLayout;
    String remoteFile;
    int counter = 0;

    Context appContext;
    /**
     * Created in onCreate; the submit listener calls scheduleShow on it.
     */
    public InterstitialAdHelper helper;

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_paired);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // findViews must run before initFromIntent, which writes into deviceNameEdit and
        // pairDataLayout.
        findViews();
        initFromIntent();
        currentInstance = this;

        ImageView im = (ImageView) findViewById(R.id.id_back);
        TextView tv = (TextView) findViewById(R.id.t33);
        // The font is loaded once and reused for the edit box and two labels; tr1 gets its own
        // separately loaded copy.
        Typeface myfont = Typeface.createFromAsset(getApplicationContext().getAssets(), "AvenirLTStd-Medium.otf");
        tv.setTypeface(myfont);

        TextView tv3 = (TextView) findViewById(R.id.tr1);
        tv3.setTypeface(Typeface.createFromAsset(getApplicationContext().getAssets(), "AvenirLTStd-Medium.otf"));

        TextView tv5 = (TextView) findViewById(R.id.tpair);
        tv5.setTypeface(myfont);


        deviceNameEdit.setTypeface(myfont);

        im.setOnClickListener(new BackClickListener());

        appContext = getApplicationContext();
        // Built with both the application context and the activity; init runs before loadBanner.
        helper = new InterstitialAdHelper(appContext, this);
        helper.init(appContext);

        helper.loadBanner(PairedActivity.this);
    }

    /**
     * Stays null when either loader fails. SaveRemoteTask then throws on remoteData.toString(),
     * catches the exception, marks the save as failed and finishes the activity.
     */
    JSONObject remoteData = null;
    private InputFilter nameFilter = new ForbiddenCharFilter();

    private void initFromIntent() {
        index = getIntent().getIntExtra("index", 0);
        remoteFile = getIntent().getStringExtra("remote");
        // Prefills the name from the previous screen, and the next line places the cursor after
        // that text.
        deviceNameEdit.setText(getIntent().getStringExtra("devicename"));
        deviceNameEdit.setSelection(deviceNameEdit.length());

        // Only the presence of "data" matters, not its value. With index 3, both loaders take
        // element 3 of the array and then the key "3" inside it.
        if (getIntent().hasExtra("data")) {
            Log.e("from", "Asstes");
            loadAssetRemote(remoteFile, index, index);
        } else {
            Log.e("from", "Storage");
            loadStorageRemote(remoteFile, index, index);
        }
        // The filters are set after setText, so the prefilled name is never checked. Only later
        // edits are limited to 40 characters and to characters outside forbiddenChars.
        deviceNameEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(40), nameFilter});

        pairDataLayout.setOnClickListener(new SubmitClickListener());
    }

    /**
     * The "folder" extra tells RemoteFileHelper where the asset array lives. Any parse or index
     * error is only printed, which leaves remoteData null.
     */
    private void loadAssetRemote(String remote, int index, int IRindex) {
        try {
            String folderName = getIntent().getStringExtra("folder");
            JSONArray remoteArray = RemoteFileHelper.loadJsonArray(PairedActivity.this, remote, folderName);
            JSONObject jsonWrapper = remoteArray.getJSONObject(index);
            remoteData = jsonWrapper.getJSONObject(String.valueOf(IRindex));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same lookup as loadAssetRemote, but RemoteFileHelper decrypts the stored array first; errors
     * again leave remoteData null.
     */
    private void loadStorageRemote(String remote, int index, int IRindex) {
        try {
            String folderName = getIntent().getStringExtra("folder");
            JSONArray remoteArray = RemoteFileHelper.loadEncryptedJsonArray(PairedActivity.this, remote, folderName);
            JSONObject jsonWrapper = remoteArray.getJSONObject(index);
            remoteData = jsonWrapper.getJSONObject(String.valueOf(IRindex));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The seed bytes are used directly as the AES key, so they must be 16, 24 or 32 bytes long;
     * generateAesKey returns 16. "AES" with no mode or padding takes the provider's defaults, and
     * a reader has to use the same ones.
     */
    public static byte[] encryptAes(byte[] seed, byte[] clearText) throws UnsupportedEncodingException, InvalidKeyException,
            NoSuchAlgorithmException, BadPaddingException,
            IllegalBlockSizeException, NoSuchPaddingException {
        SecretKeySpec skeySpec = new SecretKeySpec(seed, "AES");
        Cipher cipher = Cipher.getInstance("AES");
        cipher.init(Cipher.ENCRYPT_MODE, skeySpec);
        byte[] encrypted = cipher.doFinal(clearText);
        new String(encrypted, "UTF-8");
        return encrypted;
    }

    /**
     * Creates any missing parent folders, replaces an existing file of the same name, and writes
     * the whole content encrypted in one piece with a key derived from Splashscreen.encryptionKey.
     */
    public void writeEncryptedFile(String content, File parent, File encryptedFile) throws IOException, GeneralSecurityException {
        // make sure all of our directories exist
        if (!parent.exists())
            parent.mkdirs();
        try {
            // replace any existing file
            if (encryptedFile.exists())
                encryptedFile.delete();
            encryptedFile.createNewFile();
            byte[] rawKey = generateAesKey(Splashscreen.encryptionKey);
            // getBytes() without a charset uses the platform default encoding.
            byte[] contentBytes = content.getBytes();
            byte[] result = encryptAes(rawKey, contentBytes);
            // Try-with-resources closes the stream even when the write throws; the exception then
            // reaches the outer catch.
            try (BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(encryptedFile))) {
                bos.write(result);
                bos.flush();
            }
        } catch (Exception e) {
            e.printStackTrace();
            // passed on, so that the caller can report the failed save
            throw e;
        }
    }

    /**
     * Seeds a SHA1PRNG instance from the given SeedProvider with the UTF-8 bytes of the passphrase
     * before any bytes are drawn. KeyGenerator then takes a 128-bit key from it and returns it as
     * 16 raw bytes.
     */
    public byte[] generateAesKey(String encryptionKey)
            throws UnsupportedEncodingException, NoSuchAlgorithmException {
        final byte[] keyBytes = encryptionKey.getBytes("UTF-8");
        final KeyGenerator keyGen = KeyGenerator.getInstance("AES");
        final SecureRandom secRandom = SecureRandom.getInstance("SHA1PRNG",
                new SeedProvider());
        secRandom.setSeed(keyBytes);
        keyGen.init(128, secRandom);
        final SecretKey key = keyGen.generateKey();
        return key.getEncoded();
    }

    private void findViews() {
        pairDataLayout = (LinearLayout) findViewById(R.id.pair_data);
        deviceNameEdit = (EditText) findViewById(R.id.ed_device_name);
    }

    /**
     * onPreExecute runs on the UI thread: it shows a dialog the user cannot cancel and computes
     * the folder path. doInBackground writes the file. onPostExecute dismisses the dialog, logs
     * the folder contents, and either shows a toast or navigates.
     */
    public class SaveRemoteTask extends AsyncTask<Void, Void, Void> {
        ProgressDialog progressDialog;
        /**
         * Set in doInBackground and read in onPostExecute to choose between the error toast and
         * navigation.
         */
        Boolean saveFailed = false;
        File favouritesDir;
        String favouritesPath;

        String remoteFileName;
        /**
         * The bare name of the saved file; it is passed on as the "file" extra.
         */
        String fileName;
        ContextWrapper contextWrapper;

        SaveRemoteTask(String remoteName) {
            this.remoteFileName = remoteName;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog = new ProgressDialog(PairedActivity.this);
            progressDialog.setMessage("Please Wait...");
            progressDialog.setCancelable(false);
            progressDialog.show();
            contextWrapper = new ContextWrapper(getApplicationContext());
            // Resolves to <files dir>/Favourites/ in app-private internal storage.
            favouritesPath = contextWrapper.getFilesDir().getAbsolutePath() + "/Favourites/";
        }

        @Override
        protected Void doInBackground(Void... params) {
            try {
                favouritesDir = new File(favouritesPath);
                if (!favouritesDir.exists())
                    favouritesDir.mkdir();
                File myFile = new File(favouritesDir, remoteFileName);
                fileName = myFile.getName();
                writeEncryptedFile(remoteData.toString(), favouritesDir, myFile);
                saveFailed = false;
            } catch (Exception ee) {
                Log.e("error", ee.toString());
                ee.printStackTrace();
                saveFailed = true;
                // On failure the activity is finished from the worker thread. onPostExecute still
                // runs afterwards and shows the error toast.
                PairedActivity.this.finish();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            if (progressDialog.isShowing())
                progressDialog.dismiss();

            Log.d("file", "file==>" + favouritesDir);
            // Recreates the folder if it is missing so that listFiles has a directory to read; the
            // loop below only logs file names.
            if (favouritesDir.exists()) {
                Log.d(logTag, "intViews: Exist");
            } else {
                Log.d(logTag, "intViews: Not Exist");
                favouritesDir.mkdir();
            }
            File[] files = favouritesDir.listFiles();
            Log.d("files", "files==>" + files);
            for (File f : files)
                Log.e(logTag, "onPostExecute: " + f.getName());

            if (saveFailed) {
                Toast.makeText(PairedActivity.this, "Sorry ! Your remote not save check device storage", Toast.LENGTH_SHORT).show();
            } else {
                openRemoteActivity();
            }
        }

        /**
         * Compares the "type" extra, ignoring case, with seven labels. Every branch forwards the
         * same extras; the typed name goes out as "remote_name" and the incoming "remote_name"
         * moves to "Company". With no type or an unmatched one, nothing starts and this screen
         * stays open.
         */
        private void openRemoteActivity() {
            Activity activity;
            if (getIntent() != null && getIntent().hasExtra("type")) {
                if (getIntent().getStringExtra("type").equalsIgnoreCase("TV")) {
                    Intent i = new Intent(PairedActivity.this, TVREMOTEActivity.class);
                    i.putExtra("index", getIntent().getIntExtra("index", 0));
                    i.putExtra("remote", getIntent().getStringExtra("remote"));
                    i.putExtra("remote_name", deviceNameEdit.getText().toString());
                    i.putExtra("Company", getIntent().getStringExtra("remote_name"));
                    i.putExtra("folder", getIntent().getStringExtra("folder"));
                    i.putExtra("file", fileName);
                    // The next screen receives "data" with a fixed value only when this one did,
                    // so the asset-or-storage choice carries over.
                    if (getIntent().hasExtra("data")) {
                        i.putExtra("data", "fromassets");
                    }

                    startActivity(i);
                    // Earlier screens are finished through their static instance fields only when
                    // RemoteFileHelper.initialized is true; otherwise the method returns right
                    // after starting the remote. This activity itself is never finished here.
                    if (RemoteFileHelper.initialized) {
                        NewRemoteMatchActivity.instance.finish();
                        RemoteLetsStartActivity.instance.finish();
                        activity = SelectTVActivity.instance;
                    } else {
                        return;
                    }
                    activity.finish();
                    SelecActivity.instance.finish();
                } else if (getIntent().getStringExtra("type").equalsIgnoreCase("AC")) {
                    Intent i = new Intent(PairedActivity.this, ACREMOTEActivity.class);
                    i.putExtra("index", getIntent().getIntExtra("index", 0));
                    i.putExtra("remote", getIntent().getStringExtra("remote"));
                    i.putExtra("remote_name", deviceNameEdit.getText().toString());
                    i.putExtra("Company", getIntent().getStringExtra("remote_name"));
                    i.putExtra("folder", getIntent().getStringExtra("folder"));
                    i.putExtra("file", fileName);
                    if (getIntent().hasExtra("data")) {
                        i.putExtra("data", "fromassets");
                    }

                    startActivity(i);
                    if (RemoteFileHelper.initialized) {
                        NewRemoteMatchActivity.instance.finish();
                        RemoteLetsStartActivity.instance.finish();
                        activity = SelectACActivity.instance;
                    } else {
                        return;
                    }
                    activity.finish();
                    SelecActivity.instance.finish();
                } else if (getIntent().getStringExtra("type").equalsIgnoreCase("DVD")) {
                    Intent i;
                    i = new Intent(PairedActivity.this, DVDREMOTEActivity.class);
                    i.putExtra("index", getIntent().getIntExtra("index", 0));
                    i.putExtra("remote", getIntent().getStringExtra("remote"));
                    i.putExtra("remote_name", deviceNameEdit.getText().toString());
                    i.putExtra("Company", getIntent().getStringExtra("remote_name"));
                    i.putExtra("folder", getIntent().getStringExtra("folder"));
                    i.putExtra("file", fileName);
                    if (getIntent().hasExtra("data")) {
                        i.putExtra("data", "fromassets");
                    }

                    startActivity(i);
                    if (RemoteFileHelper.initialized) {
                        NewRemoteMatchActivity.instance.finish();
                        RemoteLetsStartActivity.instance.finish();
                        activity = SelectDVDActivity.current;
                    } else {
                        return;
                    }
                    activity.finish();
                    SelecActivity.instance.finish();
                } else if (getIntent().getStringExtra("type").equalsIgnoreCase("STB")) {
                    Intent i;
                    i = new Intent(PairedActivity.this, STBREMOTEActivity.class);
                    i.putExtra("index", getIntent().getIntExtra("index", 0));
                    i.putExtra("remote", getIntent().getStringExtra("remote"));
                    i.putExtra("remote_name", deviceNameEdit.getText().toString());
                    i.putExtra("Company", getIntent().getStringExtra("remote_name"));
                    i.putExtra("folder", getIntent().getStringExtra("folder"));
                    i.putExtra("file", fileName);
                    if (getIntent().hasExtra("data")) {
                        i.putExtra("data", "fromassets");
                    }

                    startActivity(i);
                    if (RemoteFileHelper.initialized) {
                        NewRemoteMatchActivity.instance.finish();
                        RemoteLetsStartActivity.instance.finish();
                        activity = SelectNETBOXActivity.current;
                    } else {
                        return;
                    }
                    activity.finish();
                    SelecActivity.instance.finish();
                } else if (getIntent().getStringExtra("type").equalsIgnoreCase("Camera")) {
                    Intent i;
                    i = new Intent(PairedActivity.this, CAMERAREMOTEActivity.class);
                    i.putExtra("index", getIntent().getIntExtra("index", 0));
                    i.putExtra("remote", getIntent().getStringExtra("remote"));
                    i.putExtra("remote_name", deviceNameEdit.getText().toString());
                    i.putExtra("Company", getIntent().getStringExtra("remote_name"));
                    i.putExtra("folder", getIntent().getStringExtra("folder"));
                    i.putExtra("file", fileName);
                    if (getIntent().hasExtra("data")) {
                        i.putExtra("data", "fromassets");
                    }

                    startActivity(i);
                    if (RemoteFileHelper.initialized) {
                        NewRemoteMatchActivity.instance.finish();
                        RemoteLetsStartActivity.instance.finish();
                        activity = SelectDSLRActivity.instance;
                    } else {
                        return;
                    }
                    activity.finish();
                    SelecActivity.instance.finish();
                } else if (getIntent().getStringExtra("type").equalsIgnoreCase("AV Receiver")) {
                    Intent i;
                    i = new Intent(PairedActivity.this, AVREMOTEActivity.class);
                    i.putExtra("index", getIntent().getIntExtra("index", 0));
                    i.putExtra("remote", getIntent().getStringExtra("remote"));
                    i.putExtra("remote_name", deviceNameEdit.getText().toString());
                    i.putExtra("Company", getIntent().getStringExtra("remote_name"));
                    i.putExtra("folder", getIntent().getStringExtra("folder"));
                    i.putExtra("file", fileName);
                    if (getIntent().hasExtra("data")) {
                        i.putExtra("data", "fromassets");
                    }

                    startActivity(i);
                    if (RemoteFileHelper.initialized) {
                        NewRemoteMatchActivity.instance.finish();
                        RemoteLetsStartActivity.instance.finish();
                        activity = SelectAVActivity.instance;
                    } else {
                        return;
                    }
                    activity.finish();
                    SelecActivity.instance.finish();
                } else if (getIntent().getStringExtra("type").equalsIgnoreCase("Projector")) {
                    Intent i;
                    i = new Intent(PairedActivity.this, PROREMOTEActivity.class);
                    i.putExtra("index", getIntent().getIntExtra("index", 0));
                    i.putExtra("remote", getIntent().getStringExtra("remote"));
                    i.putExtra("remote_name", deviceNameEdit.getText().toString());
                    i.putExtra("Company", getIntent().getStringExtra("remote_name"));
                    i.putExtra("folder", getIntent().getStringExtra("folder"));
                    i.putExtra("file", fileName);
                    if (getIntent().hasExtra("data")) {
                        i.putExtra("data", "fromassets");
                    }

                    startActivity(i);
                    if (RemoteFileHelper.initialized) {
                        NewRemoteMatchActivity.instance.finish();

                        RemoteLetsStartActivity.instance.finish();
                        activity = SelectPROJActivity.instance;
                    } else {
                        return;
                    }
                    activity.finish();
                    SelecActivity.instance.finish();
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // An empty permissions array means the request was interrupted, so nothing is saved.
        if (permissions.length != 0) {
            if (verifyPermissions(grantResults)) {
                switch (requestCode) {
                    // Request code 1 saves exactly as the submit button does, with the same file
                    // name pattern, but without the empty-name check.
                    case 1:
                        new SaveRemoteTask(getIntent().getStringExtra("remote_name") + "@" + deviceNameEdit.getText()
                                .toString() + "@" + getIntent().getStringExtra("remote").replace(".txt", "") +
                                "_" + getIntent().getIntExtra("index", 0) + ".txt").execute();
                        break;
                }
            }
        }
    }

    class SubmitClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // The ad is scheduled before the name is checked, so it is scheduled even when the
            // save is refused.
            helper.scheduleShow();
            if (deviceNameEdit.getText().length() > 0) {

                String remoteFileName = getIntent().getStringExtra("remote_name") + "@" + deviceNameEdit.getText().toString()
                        + "@" + getIntent().getStringExtra("remote").replace(".txt", "") +
                        "_" + getIntent().getIntExtra("index", 0) + ".txt";
                new SaveRemoteTask(remoteFileName).execute();
            } else {
                Toast.makeText(PairedActivity.this, "Please enter device name", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Returns true for an empty array, so any later use must also check the length, as
     * onRequestPermissionsResult does.
     */
    private boolean verifyPermissions(int[] grantResults) {
        // Verify that each required permission has been granted, otherwise return false.
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    class BackClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            onBackPressed();
        }
    }

    /**
     * Checks each character of the inserted range against forbiddenChars. One match returns "",
     * which drops the whole insertion: pasting "TV 2" adds nothing because of the space. Returning
     * null keeps the input unchanged.
     */
    class ForbiddenCharFilter implements InputFilter {
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            for (int i = start; source != null && i < end; i++) {
                if (forbiddenChars.indexOf(source.charAt(i)) >= 0) {
                    return "";
                }
            }
            return null;
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * Only remotes loaded from storage are checked. If the unzipped remote file or ac.zip is
     * missing under the app's external files directory, RemoteFileHelper.restartApp is called.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (this.getIntent() != null) {
            if (this.getIntent().hasExtra("data")) {
                Log.e("from", "Asstes");
            } else {
                Log.e("from", "Storage");

                // The "folder" and "remote" extras are joined with no separator between them.
                if (!new File(getApplicationContext().getExternalFilesDir(null).getAbsolutePath() + "/Remotes/Unzip/" + this.getIntent().getStringExtra("folder") + this.getIntent().getStringExtra("remote")).exists()) {
                    RemoteFileHelper.restartApp(this);
                }
                if (!new File(getApplicationContext().getExternalFilesDir(null).getAbsolutePath() + "/Remotes/ac.zip").exists()) {
                    RemoteFileHelper.restartApp(this);
                }
            }
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
    }
}
