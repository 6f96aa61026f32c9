package app.text;

/**
 * Maps a typed character to its index in a style entry. Every entry of the text_styles,
 * name_style and number_style arrays lists its glyphs in this order, separated by "~~~"; the
 * number styles hold the digits only.
 */
public class CharIndex {
    public static final String CHARACTERS = "0123456789abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ";

    /**
     * Returns -1 for a character that no style holds, such as a space.
     */
    public static int indexOf(String letter) {
        // Case matters: 'a' is 10 and 'A' is 36. A longer string matches a run; for example, "ab"
        // gives 10.
        return CHARACTERS.indexOf(letter);
    }
}
