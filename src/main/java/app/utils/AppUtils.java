/*
 * Holds static helpers for screens. They tint the status bar with the primary colour, show short
 * toasts, and build the JSON body for the video request.
 */
package app.utils;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.atkguruapp.fastincome.R;
import com.google.gson.JsonObject;

public class AppUtils {

    public static void setupWindow(Activity activity) {
        // setStatusBarColor needs API level 21 or later.
        activity.getWindow().setStatusBarColor(ContextCompat.getColor(activity, R.color.colorPrimary));
    }

    public static void showToast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    /** The request body of VideoApi.getVideos. */
    public static JsonObject buildParams(String id, String userId, String email, String category, String search,
                                         int type, int page, String token) {
        // Each argument becomes a snake_case property. Gson stores a null string as JSON null, and
        // stores type and page as numbers.
        JsonObject params = new JsonObject();
        params.addProperty("id", id);
        params.addProperty("user_id", userId);
        params.addProperty("email", email);
        params.addProperty("category", category);
        params.addProperty("search", search);
        params.addProperty("type", type);
        params.addProperty("page", page);
        params.addProperty("token", token);
        return params;
    }
}
