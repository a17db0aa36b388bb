package belvitor.ringtones;

import java.util.ArrayList;

import belvitor.Model.BooksPage;

/** Holds the pages of the chosen book; ViewPagerActivity shows them. */
public class SelectPageActivity {

    public static ArrayList<BooksPage> booksPagesArrayList;
}
