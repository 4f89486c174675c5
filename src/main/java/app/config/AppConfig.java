package app.config;

/** App settings, not final so that a test may change one. */
public class AppConfig {

    public static boolean languageSelection = true;
    public static boolean benEnabled = true;
    public static boolean enEnabled = true;
    public static boolean esEnabled = true;
    public static boolean hiEnabled = true;
    public static boolean trEnabled = true;

    /** The API server: its stand-in in stubs/, on this machine. */
    public static String apiBaseUrl = "http://localhost:8080/";
}
