/*
 * Reads and decrypts the app's remote code files into JSON, and provides helpers for IR code text
 * and for relaunching the app. Bytes come from one of three places: external storage or assets
 * (readAssetOrFile), the app's external Remotes/Unzip folder (readUnzippedFile), or the private
 * Favourites folder (readFileBytes, via loadFavourite). All decryption goes through decryptString,
 * which derives an AES key from Splashscreen.encryptionKey with deriveAesKey and then calls
 * aesDecrypt. loadJsonArray and loadFavourite return null on any failure, while
 * loadEncryptedJsonArray passes exceptions on to its caller.
 */
package com.aldenex.remote.control.forall.tv_ac.activity;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.os.Environment;
import android.util.Log;

import com.aldenex.remote.control.forall.tv_ac.Splashscreen;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.KeyGenerator;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RemoteFileHelper {

    static public Boolean initialized = false;

    // Converts a Pronto hex code into "frequency,burst,burst,..." form.
    static public String prontoToRaw(String prontoCode) {

        // Word 1 holds the frequency value and goes through hexToMicros. For example, "0000 006D
        // 0022 0002 0155 00AA" becomes "38028,341,170,".
        String[] pronto = prontoCode.split(" ");
        StringBuilder rawData = new StringBuilder();
        rawData.append(hexToMicros(pronto[1])+",");

        // Words 2 and 3 are skipped. From word 4 on, each hex word is written in decimal followed
        // by a comma.
        for(int i=4; i < pronto.length; i++){
            rawData.append(Integer.parseInt(pronto[i], 16) + ",");
        }
        return rawData.toString();
    }


    /**
     * Decrypts with the key derived from Splashscreen.encryptionKey, then builds a String with the
     * platform default charset.
     */
    private static String decryptString(byte[] manufacturCodes) throws UnsupportedEncodingException, InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {

        // String.valueOf on a byte array logs its type and hash, not the text. This call also runs
        // the decryption a second time.
        Log.d("gfgfgfg", String.valueOf(aesDecrypt(RemoteFileHelper.deriveAesKey(Splashscreen.encryptionKey),manufacturCodes)));
        // The bytes are turned into a String with the platform default charset.
        return new String( aesDecrypt( RemoteFileHelper.deriveAesKey( Splashscreen.encryptionKey ),manufacturCodes ));
    }

    public static JSONArray loadJsonArray(Context context, String path, String remote) {

        JSONArray manufacturCodes = null;
        try {
            // readAssetOrFile returns null when the file is found in neither place. That null then
            // fails in decryption, is caught below, and the method returns null.
            manufacturCodes = new JSONArray(RemoteFileHelper.decryptString( RemoteFileHelper.readAssetOrFile( context, path,remote) ));
        }catch (JSONException ex){
            Log.d("dhshdsdsds", ex.toString());
            ex.printStackTrace();
            return null;
        }
        catch (Exception ex){
            Log.d("error", ex.toString());
            ex.printStackTrace();
            return null;
        }
        return manufacturCodes;


    }

    /**
     * Reads the named file from the private Favourites folder, decrypts it and parses it as a
     * JSONObject. It creates the folder if it is missing, and returns null when the file does not
     * exist or any step fails.
     */
    public static JSONObject loadFavourite(Context context, String name) {

        String file_path = new ContextWrapper(context).getFilesDir().getAbsolutePath() + "/Favourites/";

        File file = new File(file_path);
        if (!file.exists()){
            file.mkdir();
        }

        File file1 = new File(file_path+name);
        if (file1.exists()){
            try {

                FileInputStream in = new FileInputStream(file1);

                int nRead;
                byte[] data = new byte[8192];

                ByteArrayOutputStream buffer = new ByteArrayOutputStream();

                while ((nRead = in.read(data)) != -1) {
                    buffer.write(data, 0, nRead);
                }
                in.close();

                buffer.toByteArray();

                // The bytes that are decrypted come from readFileBytes, which reads the same file
                // again.
                return new JSONObject(RemoteFileHelper.decryptString(RemoteFileHelper.readFileBytes(file1.getAbsolutePath())));

            } catch (FileNotFoundException e) {
                e.printStackTrace();
                return null;
            } catch (IOException e) {
                e.printStackTrace();
                return null;
            } catch (JSONException e) {
                e.printStackTrace();
                return null;
            }catch (Exception e) {
                e.printStackTrace();
                return null;
            }

        }else {
            return null;
        }


    }

    /**
     * Relaunches the app's own launcher activity with FLAG_ACTIVITY_CLEAR_TOP. The calling
     * activity is not finished here.
     */
    public static void restartApp(Activity activity){
        Intent mStartActivity = activity.getBaseContext().getPackageManager().getLaunchIntentForPackage(activity.getBaseContext().getPackageName());
        mStartActivity.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(mStartActivity);
    }

    public static byte[] aesDecrypt(byte[] seed, byte[] encrypted) throws InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        SecretKeySpec skeyspec=new SecretKeySpec(seed,"AES");
        // A bare "AES" transformation lets the security provider choose the mode and padding, so
        // the files must have been encrypted with that same default. A wrong key usually shows up
        // as a BadPaddingException.
        Cipher cipher=Cipher.getInstance("AES");
        cipher.init(Cipher.DECRYPT_MODE, skeyspec);
        return cipher.doFinal(encrypted);
    }

    public static JSONArray loadEncryptedJsonArray(Context activity,String filename,String remote) throws UnsupportedEncodingException, InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException, JSONException {

        // Unlike loadJsonArray, every failure is thrown to the caller, including the one caused by
        // a null read from readUnzippedFile.
        return new JSONArray(decryptString(readUnzippedFile(activity, filename, remote)));
    }

    // Derives a deterministic AES key from the given seed string.
    public static byte[] deriveAesKey(String key) throws UnsupportedEncodingException, NoSuchAlgorithmException {
        byte[] seed=key.getBytes("UTF-8");
        KeyGenerator kgen = KeyGenerator.getInstance("AES");
        // The key bytes come from a SHA1PRNG generator supplied by SeedProvider and seeded only
        // with the UTF-8 bytes of the key string.
        SecureRandom sr = SecureRandom.getInstance("SHA1PRNG", new SeedProvider());
        sr.setSeed(seed);
        // 128 bits, so the encoded key is 16 bytes long.
        kgen.init(128, sr);
        return kgen.generateKey().getEncoded();
    }

    public static String hexToMicros(String hex) {
        // Example: "006D" is 109, and 1000000 / (109 × 0.241246) ≈ 38028.9, which the int cast
        // truncates to 38028.
        return String.valueOf((int) (1000000.0d / (Integer.parseInt(hex, 16) * 0.241246d)));
    }

    public static byte[] readAssetOrFile(Context context, String name, String remote) {
        InputStream inputStream = null;

        try {
            // ".txt" is added only when it appears nowhere in the name, so "sony" becomes
            // "sony.txt".
            if (!name.contains(".txt")) {
                name = name + ".txt";
            }

            // remote and name are joined with no separator, so remote must end in "/" to act as a
            // folder, as in "tv/" + "sony.txt". A file in external storage takes precedence over
            // the asset with the same path.
            File file = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + remote + name);
            if (file.exists()) {
                inputStream = new FileInputStream(file);
            }else {
                inputStream = context.getAssets().open(remote + name);
            }

            int nRead;
            byte[] data = new byte[8192];

            ByteArrayOutputStream buffer = new ByteArrayOutputStream();

            while ((nRead = inputStream.read(data)) != -1) {
                buffer.write(data, 0, nRead);
            }
            inputStream.close();

            return buffer.toByteArray();

        }catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        // Returned when opening or reading fails.
        return null;
    }

    public static byte[] readUnzippedFile(Context context, String name, String remote) {
        InputStream inputStream = null;
        byte[] bytes = null;
        try {
            if (!name.contains(".txt")) {
                name = name + ".txt";
            }

            // Uses the same ".txt" rule as readAssetOrFile, but reads only from the app's external
            // files folder, under Remotes/Unzip, with remote and name joined directly.
            inputStream = new FileInputStream(new File(context.getExternalFilesDir(null).getAbsolutePath() + "/Remotes/Unzip/" + remote + name));

            int nRead;
            byte[] data = new byte[8192];

            ByteArrayOutputStream buffer = new ByteArrayOutputStream();

            while ((nRead = inputStream.read(data)) != -1) {
                buffer.write(data, 0, nRead);
            }
            inputStream.close();

            return buffer.toByteArray();

        }catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return bytes;
    }

    private static byte[] readFileBytes(String filename) {
        byte[] bytes = null;

        FileInputStream fis = null;
        try {

            File file = new File(filename);


            // The buffer is sized to the file length cast to int, and is filled by a single read
            // call.
            bytes = new byte[(int) file.length()];
            fis = new FileInputStream(file);
            fis.read(bytes);

        } catch (IOException e) {
            e.printStackTrace();
        }finally {
            if (fis != null) {
                try {
                    fis.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        return bytes;
    }

}
