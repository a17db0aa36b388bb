package belvitor.ringtones;

import java.util.ArrayList;

import belvitor.Model.RecitersResponse.Reciter;

/** Holds the reciters in the order of the list on screen; row clicks index into it. */
public class SelectRecitersListActivity {

    public static ArrayList<Reciter> array_sort;
}
