/*
 * Bridges the Unity player and another app: Unity calls these methods to launch that app with two
 * string extras, to read the same two extras from this activity's own launch intent, and to quit.
 * When no launch intent exists, the store page opens and Unity is told to close.
 */
package com.talrotia.spacealar;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.unity3d.player.UnityPlayer;
import com.unity3d.player.UnityPlayerActivity;

public class MainActivity extends UnityPlayerActivity
{
    public void SendTextData(String accessParameter, String listingId)
    {
        // A null launch intent means the package is not installed or has no launcher activity.
        Intent intent = getPackageManager().getLaunchIntentForPackage("com.talrotia.spasyalforbuyers");
        if (intent == null) { isPackageExisted(); return; }
        intent.putExtra("accessParameter", accessParameter);
        intent.putExtra("listingId", listingId);
        startActivity(intent);
    }

    public void isPackageExisted()
    {
        Intent intent = getPackageManager().getLaunchIntentForPackage("com.talrotia.spasyalforbuyers");
        if(intent == null) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.talrotia.spasyalforbuyers")));

            UnityPlayer.UnitySendMessage("checkIfInstalled", "responseToCheck", "closeApp");
        }
    }

    public void RecieveTextData()
    {
        Bundle extras = getIntent().getExtras();
        // A plain launch carries no extras at all
        String accessParameter = extras != null ? extras.getString("accessParameter") : null;
        String listingId = extras != null ? extras.getString("listingId") : null;

        // Only the key's presence is checked, so a missing listingId reaches Unity as null.
        if (getIntent().hasExtra("accessParameter"))
        {
            UnityPlayer.UnitySendMessage("ReceiveData", "dataReceiver", accessParameter);
            UnityPlayer.UnitySendMessage("ReceiveData", "dataReceiverListing", listingId);
        }
        else
        {
            UnityPlayer.UnitySendMessage("checkIfInstalled", "responseToCheck", "closeApp");
        }
    }

    public void CloseApp()
    {
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_HOME);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Going home first moves the task off screen before System.exit ends the whole process.
        startActivity(intent);
        System.exit(0);
    }
}
