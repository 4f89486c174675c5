/*
 * Defines one POST to videos under the base URL, sending a JSON object and reading back a list of
 * VideoItem.
 */
package app.api;

import com.google.gson.JsonObject;

import app.models.VideoItem;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface VideoApi {

    @POST("videos")
    Call<List<VideoItem>> getVideos(@Body JsonObject params);
}
