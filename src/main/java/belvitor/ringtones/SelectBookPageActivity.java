package belvitor.ringtones;

import java.util.ArrayList;

import belvitor.Model.OfflineBookImage;

/** Holds the images of the chosen book; BookDetailActivity shows them. */
public class SelectBookPageActivity {

    public static ArrayList<OfflineBookImage> offlineBooksImages;
}
