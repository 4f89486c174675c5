/*
 * Holds two static helpers. One asks the connectivity service whether the active network is
 * connected. The other formats a number in the default locale.
 */
package app.helpers;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.text.NumberFormat;

public class NetworkUtils {

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        // With no active network, getActiveNetworkInfo gives null, which counts as offline.
        return info != null && info.isConnected();
    }

    /** A coin count with its thousands grouped: 12345 gives "12,345" in English. */
    public static String formatNumber(long number) {
        return NumberFormat.getIntegerInstance().format(number);
    }
}
