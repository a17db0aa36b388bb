package belvitor.ringtones;

import java.util.ArrayList;

import belvitor.Model.AllApisLinksResponse.ApiLink;

/** Only its static list of the server's named links is used (the video screens fill and read it). */
public class SelectBayansActivity {

    public static ArrayList<ApiLink> allApisLinksResponses;
}
