/*
 * Robolectric tests drive MainActivity's public methods and check two effects: Unity messages,
 * which the stub player logs under tag Unity, and the next activity the shadow recorded as
 * started. JUnit makes a new instance per test, so each test gets a fresh activity.
 */
package com.talrotia.spacealar;

import static org.junit.Assert.*;

import android.content.*;
import org.junit.*;
import org.robolectric.*;
import org.robolectric.shadows.*;

@org.junit.runner.RunWith(RobolectricTestRunner.class)
public class MainActivityTest
{
    MainActivity a = Robolectric.setupActivity(MainActivity.class);

    /**
     * Appends a semicolon to each logged message: two messages give "m1;m2;", and none gives "".
     */
    String sent() { return ShadowLog.getLogsForTag("Unity").stream().map(l -> l.msg + ";").reduce("", String::concat); }

    /**
     * Removes the entry it returns.
     */
    Intent started() { return Shadows.shadowOf(a).getNextStartedActivity(); }

    @Test public void plainStart()
    {
        a.RecieveTextData();
        a.isPackageExisted();
        a.SendTextData("", "");
        assertEquals("market://details?id=com.talrotia.spasyalforbuyers" + "checkIfInstalled responseToCheck closeApp;".repeat(3),
                started().getDataString() + sent());
    }

    @Test public void extras()
    {
        a.getIntent().putExtra("accessParameter", "key").putExtra("listingId", "7");
        a.RecieveTextData();
        assertEquals("ReceiveData dataReceiver key;ReceiveData dataReceiverListing 7;", sent());
    }

    @Test public void buyersInstalled()
    {
        var c = new ComponentName("com.talrotia.spasyalforbuyers", "Main");
        var f = new IntentFilter(Intent.ACTION_MAIN);
        f.addCategory(Intent.CATEGORY_LAUNCHER);
        var p = Shadows.shadowOf(a.getPackageManager());
        // A MAIN/LAUNCHER filter makes the package look installed, so it must be registered before
        // isPackageExisted runs.
        p.addActivityIfNotPresent(c);
        p.addIntentFilterForActivity(c, f);
        a.isPackageExisted();
        a.SendTextData("key", "7");
        var i = started();
        // sent() must be empty here, or the string grows past "key7".
        assertEquals("key7", i.getStringExtra("accessParameter") + i.getStringExtra("listingId") + sent());
    }

    @Test public void closeApp()
    {
        // Blocks only exit status 0, so CloseApp throws instead of ending the JVM.
        System.setSecurityManager(new SecurityManager() {
            public void checkPermission(java.security.Permission p) { if (p.getName().equals("exitVM.0")) throw new SecurityException(); }
        });
        try { assertThrows(SecurityException.class, a::CloseApp); } finally { System.setSecurityManager(null); }
        assertTrue(started().hasCategory(Intent.CATEGORY_HOME));
    }
}
