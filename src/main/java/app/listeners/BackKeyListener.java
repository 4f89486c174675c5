package app.listeners;

/** Marks a screen that handles the Back key itself. */
public interface BackKeyListener {
}
