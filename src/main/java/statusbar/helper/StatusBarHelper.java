package statusbar.helper;

/**
 * The same helper under the package some screens import.
 */
public class StatusBarHelper extends statusbar.util.StatusBarHelper {
}
