/*
 * Holds static state shared across screens. The player sets isReturning just before it closes.
 */
package app.utils;

public class PlaybackState {

    public static int selectedIndex = 0;
    public static boolean isReturning = false;
}
