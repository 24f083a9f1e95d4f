// Stand-in for Unity's player.
package com.unity3d.player;

public class UnityPlayer
{
    public static void UnitySendMessage(String gameObject, String method, String message)
    {
        // Only logs, unlike Unity, which delivers the message.
        android.util.Log.i("Unity", gameObject + " " + method + " " + message);
    }
}
