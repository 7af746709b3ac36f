/*
 * Robolectric tests that drive the BaiQuyToc activity and check its static helpers against shadow
 * state: the intents it starts, the latest wake lock and the values the manifest declares. Every
 * test except the permission one first calls start(), which sets the signing certificates on the
 * package info, builds the activity through setup(), and returns what was logged under tag "key".
 */
package com.dorvifen.gamebaidoithuong;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.PermissionInfo;
import android.content.pm.Signature;
import android.os.PowerManager.WakeLock;
import android.provider.Settings;
import android.util.Log;
import java.util.Arrays;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowPowerManager;

@RunWith(RobolectricTestRunner.class)
public class BaiQuyTocTest {

    private static final String PKG = "com.dorvifen.gamebaidoithuong";
    private final Application app = RuntimeEnvironment.getApplication();

    private List<ShadowLog.LogItem> start(Signature... signatures) {
        // The signatures must be set before the activity is built, because they are read while it
        // starts; a null array here is what makes the failure test log an error.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(PKG).signatures = signatures;
        Robolectric.buildActivity(BaiQuyToc.class).setup();
        return ShadowLog.getLogsForTag("key");
    }

    private void assertStarted(String action, String data) {
        // This pops the next started intent; if nothing was started it returns null and the next
        // line throws.
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(action, intent.getAction());
        assertEquals(data, intent.getDataString());
    }

    @Test
    public void startLogsHashKeyOfEachSigningCertificate() {
        ShadowLog.LogItem log = start(new Signature(new byte[] {10, 11, 12})).get(0);
        // The expected message ends with a newline, so an exact match also pins the line ending.
        assertEquals("printHashKey() Hash Key: vpnYdptyYiS4BCNEtACuL131aA4=\n", log.msg);
    }

    @Test
    public void startWithoutCertificateLogsFailureAndGoesOn() {
        // The cast passes null as the whole varargs array rather than as one null Signature inside
        // an array.
        ShadowLog.LogItem log = start((Signature[]) null).get(0);
        assertEquals(Log.ERROR, log.type);
        assertTrue(log.throwable instanceof NullPointerException);
    }

    @Test
    public void deviceIdIsAndroidId() {
        // ANDROID_ID is written before the activity starts, so any read of it by the activity sees
        // "a1b2c3".
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3");
        start();
        assertEquals("a1b2c3", BaiQuyToc.getDeveiceId());
    }

    @Test
    public void openUrlStartsViewIntent() {
        start();
        BaiQuyToc.openUrl("https://example.org/news");
        assertStarted(Intent.ACTION_VIEW, "https://example.org/news");
    }

    @Test
    public void phoneCallStartsDialIntent() {
        start();
        BaiQuyToc.phoneCall("19001234");
        assertStarted(Intent.ACTION_DIAL, "tel:19001234");
    }

    @Test
    public void screenLockIsHeldThenReleasedAndRebuilt() {
        start();
        // Releasing when nothing is held must not throw and must leave the latest lock unheld.
        BaiQuyToc.setScreenLock(false);
        assertFalse(ShadowPowerManager.getLatestWakeLock().isHeld());
        BaiQuyToc.setScreenLock(true);
        WakeLock lock = ShadowPowerManager.getLatestWakeLock();
        assertTrue(lock.isHeld());
        BaiQuyToc.setScreenLock(false);
        assertFalse(lock.isHeld());
        BaiQuyToc.setScreenLock(true);
        // After a release, acquiring again makes a new lock object instead of reusing the old one.
        assertNotSame(lock, ShadowPowerManager.getLatestWakeLock());
        lock = ShadowPowerManager.getLatestWakeLock();
        BaiQuyToc.setScreenLock(true);
        // Two acquires followed by one release still leave the lock unheld, so repeated acquires
        // do not stack.
        BaiQuyToc.setScreenLock(false);
        assertFalse(lock.isHeld());
    }

    @Test
    public void appInfoIsWhatManifestDeclares() {
        start();
        assertEquals(1, BaiQuyToc.getVersionCode());
        assertEquals("1.0", BaiQuyToc.getVersionName());
        assertEquals(PKG, BaiQuyToc.getPkgName());
    }

    @Test
    public void pushPermissionIsDeclaredAtSignatureLevelAndUsed() throws Exception {
        PackageManager pm = app.getPackageManager();
        // Manifest is the app's own generated class in this package, not android.Manifest, since
        // that is not imported.
        PermissionInfo info = pm.getPermissionInfo(Manifest.permission.C2D_MESSAGE, 0);
        assertEquals(PermissionInfo.PROTECTION_SIGNATURE, info.protectionLevel);
        String[] used = pm.getPackageInfo(PKG, PackageManager.GET_PERMISSIONS).requestedPermissions;
        assertTrue(Arrays.asList(used).contains(Manifest.permission.C2D_MESSAGE));
    }
}
