package app.models;

import com.google.gson.annotations.SerializedName;

/** A video of the API's list, or an ad placeholder that VideoFragment adds (type 3, 4 or 5). */
public class VideoItem {

    private String id;
    @SerializedName("video_id")
    private String videoId;
    private int timer;
    private int point;
    private String title;
    public int type;

    public String getId() {
        return id;
    }

    public String getVideoId() {
        return videoId;
    }

    public int getTimer() {
        return timer;
    }

    public int getPoint() {
        return point;
    }

    public String getTitle() {
        return title;
    }
}
