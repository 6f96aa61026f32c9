package com.lanlaza.fontstyle.fancytextstyle.VideoStatus;

/**
 * A language entry of the language screen; the screen declares a list of them and shows its table.
 */
public class VideoStatusLanguageModel {
}
