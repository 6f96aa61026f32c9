package app.storage;

import androidx.documentfile.provider.DocumentFile;

/**
 * Process-wide state of the WhatsApp tools: the folders of the granted media tree, the guide
 * flags, and the size formatting that the cleaner screens share.
 */
public class AudioStorage {
    public static AudioStorage instance;

    /**
     * Children of WhatsApp's media folder ("WhatsApp Images", "WhatsApp Audio", ...), read from the
     * saved tree grant; null while no usable grant is saved.
     */
    public DocumentFile[] folders;
    public boolean cleanerSetupDone;
    public boolean isDirectChat;
    public boolean isScan;
    public boolean isScanhow;
    public boolean isTutorial;

    public static AudioStorage getInstance() {
        if (instance == null) {
            instance = new AudioStorage();
        }
        return instance;
    }

    /**
     * Bytes as a readable size, in units of 1000 (si) or 1024, e.g. 1536 gives "1.5 KiB".
     */
    public static String formatSize(long bytes, boolean si) {
        int unit = si ? 1000 : 1024;
        // Below one unit the raw count is shown. From here on exp is at least 1, so charAt(exp -
        // 1) stays in range, and a long never reaches exp 7.
        if (bytes < unit) {
            return bytes + " B";
        }
        // For example, 1500000 with si gives a log ratio of 2.06, so exp is 2, the prefix is 'M'
        // and the text is "1.5 MB".
        int exp = (int) (Math.log(bytes) / Math.log(unit));
        String prefix = (si ? "kMGTPE" : "KMGTPE").charAt(exp - 1) + (si ? "" : "i");
        // The decimal mark follows the default locale.
        return String.format("%.1f %sB", bytes / Math.pow(unit, exp), prefix);
    }
}
