/*
 * Activity hosting the Cocos2d-x game, with static helpers for package and device queries, opening
 * URLs, opening the dialer and keeping the screen awake. onCreate stores the running activity in a
 * static field, which every helper except getDeveiceId reads, so those helpers need onCreate to
 * have run first. At startup it also logs a hash of each signing certificate.
 */
package com.dorvifen.gamebaidoithuong;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.net.Uri;
import android.os.Bundle;
import android.os.PowerManager;
import android.provider.Settings;
import android.util.Base64;
import android.util.Log;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import org.cocos2dx.lib.Cocos2dxActivity;

public class BaiQuyToc extends Cocos2dxActivity {

    private static BaiQuyToc instance;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This must come before printHashKey, which reads the static instance rather than this.
        instance = this;
        printHashKey();
    }

    /** Logs the Base64-encoded SHA hash of each signing certificate. */
    public void printHashKey() {
        try {
            // GET_SIGNATURES fills info.signatures, and each certificate is hashed on its own, so
            // two signers give two log lines.
            PackageInfo info = instance.getPackageManager().getPackageInfo(
                    instance.getPackageName(), PackageManager.GET_SIGNATURES);
            for (Signature signature : info.signatures) {
        // A new digest is taken for each certificate so the hashes never mix.
        MessageDigest md = MessageDigest.getInstance("SHA");
        md.update(signature.toByteArray());
        // Base64.DEFAULT ends the output with a newline.
        String hashKey = new String(Base64.encode(md.digest(), Base64.DEFAULT));
        Log.i("key", "printHashKey() Hash Key: " + hashKey);
    }
}catch (NoSuchAlgorithmException e) {
            Log.e("key", "printHashKey()", e);
        } catch (Exception e) {
            Log.e("key", "printHashKey()", e);
        }
    }

    public static String getDeveiceId(){
        return Settings.Secure.getString(getContext().getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /**
     * Created lazily by setScreenLock and set back to null after a full release.
     */
    private static PowerManager.WakeLock wakeLock;

    public static void openUrl(String url){
        Log.d("url", url);
        // ACTION_VIEW lets the system choose the app that handles the URI's scheme.
        Intent intent = new Intent(Intent.ACTION_VIEW).setData(Uri.parse(url));
        instance.startActivity(intent);
    }

    public static void phoneCall(String phoneNumber){
        Log.d("phoneNumber", phoneNumber);
        // ACTION_DIAL only opens the dialer with the number filled in; the user still places the
        // call.
        Intent intent = new Intent(Intent.ACTION_DIAL).setData(Uri.parse("tel:"+phoneNumber));
        instance.startActivity(intent);
    }
    public static void setScreenLock(boolean status){
        // The lock is built on first use, or again after a release has reset it to null.
        if(wakeLock== null) {
            PowerManager powerManager = (PowerManager) instance.getSystemService(Context.POWER_SERVICE);
            wakeLock = powerManager.newWakeLock(PowerManager.SCREEN_DIM_WAKE_LOCK | PowerManager.ON_AFTER_RELEASE, "WHYTAG");
        }
        if(status){
            wakeLock.acquire();
        }else{
            // Wake locks count references by default, so after two acquire calls this loop
            // releases twice before isHeld turns false.
            while(wakeLock.isHeld())
                wakeLock.release();
            // Dropping the reference makes the next call build a new lock.
            wakeLock = null;
        }
    }

    public static int getVersionCode(){
        // Stays 0 if the package lookup fails.
        int vCode = 0;
        try{
            PackageInfo pInfo = instance.getPackageManager().getPackageInfo(instance.getPackageName(), 0);
            vCode = pInfo.versionCode;
        }
        catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return vCode;
    }
    public static String getVersionName() {
        // Returned as is when the lookup fails.
        String vName ="";
        try{
            PackageInfo pInfo = instance.getPackageManager().getPackageInfo(instance.getPackageName(), 0);
            vName = pInfo.versionName;
        }
        catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return vName;
    }
    public static String getPkgName() {
        // This literal is returned only if the lookup fails; otherwise the result equals
        // getPackageName().
        String pName ="e";
        try{
            PackageInfo pInfo = instance.getPackageManager().getPackageInfo(instance.getPackageName(), 0);
            pName = pInfo.packageName;
        }
        catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return pName;
    }

}
