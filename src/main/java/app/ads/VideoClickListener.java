package app.ads;

/** Taps on video rows; an ad row of adNetwork ("fb", "admob" or "startapp") every adInterval videos. */
public interface VideoClickListener {

    int adInterval = 3;
    String adNetwork = "admob";

    void onVideoClick(int index);
}
