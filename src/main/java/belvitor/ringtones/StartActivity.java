package belvitor.ringtones;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;

import belvitor.Model.BannerImage;

public class StartActivity extends AppCompatActivity {

    public static String show_admob, show_fb, showAdmobBannerAd, showFbBanner;
    public static String developerName = "";
    public static String quotes_categories;
    public static ArrayList<BannerImage> bannerImageArrayList = new ArrayList<>();
}
