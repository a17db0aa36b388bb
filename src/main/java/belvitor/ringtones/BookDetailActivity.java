/*
 * Shows a book's page images in a ViewPager, with buttons to step between pages, jump to a page,
 * share, download, or set a page as wallpaper. onCreate copies the image links from the static
 * SelectBookPageActivity.offlineBooksImages list in reverse order, then opens the pager at
 * pagesArray.size() - index, with index taken from the launching intent. Every page action
 * captures the pager's drawing cache as a bitmap, so the result is the view as drawn, not the
 * source image. Sharing and downloading first request the two storage permissions through Dexter,
 * and a banner ad is added unless AdmobAdsClass reports a purchase.
 */
package belvitor.ringtones;

import andoridappown.ownwhatsappsticker.Utils.AdmobAdsClass;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.WallpaperManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.InputType;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.Toast;

import androidx.viewpager.widget.ViewPager;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;
import com.thekhaeng.pushdownanim.PushDownAnim;

import belvitor.Adapter.ViewHadeesPagerAdapter;
import belvitor.utils.UtilsAnees;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

import matrix.cockroach.smasher.R;

public class BookDetailActivity extends ParentActivity implements View.OnClickListener{
    private int mScrollState;
    /**
     * Comes from the intent's "index" extra, 0 if that key is absent; onCreate turns it into a
     * pager item, and the previous/forward buttons change it by one.
     */
    int index = 0;
    ViewPager quranViewPager;
    SharedPreferences sharedPreferences;
    ArrayList<String> pagesArray = new ArrayList<>();
    ImageView imagprev, imagesendmail, imagenext, imgsetwall, goto_page, imgdown;
    /**
     * Folder under the external storage root where the download button saves page images.
     */
    String DefaultFolderName = "Kids";
    /**
     * Path of the last file saveImageFoShare built; it is set on every call, even when the write
     * fails.
     */
    private String tempimagepath = null;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_pager);
        UtilsAnees.setStatusBarColor(this, R.color.colorPrimaryDark);
        Bundle extras = getIntent().getExtras();
        if (extras!=null)
        {
            index = extras.getInt("index");

            // An absent or empty image list also ends onCreate here, after setContentView, leaving
            // the layout with no pager adapter and no button handlers.
            if (SelectBookPageActivity.offlineBooksImages==null || SelectBookPageActivity.offlineBooksImages.size()<=0)
            {
                return;
            }

            for (int i = 0; i < SelectBookPageActivity.offlineBooksImages.size(); i++)
            {
                pagesArray.add(SelectBookPageActivity.offlineBooksImages.get(i).getImageLink());
            }

            // Reversed, so pager item 0 holds the last source image: item p holds source entry
            // size - 1 - p.
            Collections.reverse(pagesArray);
        }
        else
        {
            // Without extras no images are taken, so the bare layout stays, as with no images.
            return;
        }

        imagprev     = findViewById(R.id.prev_image);
        goto_page     = findViewById(R.id.goto_page);
        imagesendmail = findViewById(R.id.share_image);
        imagenext    = findViewById(R.id.next_image);
        imgsetwall   = findViewById(R.id.setwall_image);
        imgdown      = findViewById(R.id.setwall_down);
        inertial(BookDetailActivity.this);

        ImageView previousBtn = findViewById(R.id.imageViewPrevious);
        ImageView forwardBtn = findViewById(R.id.imageViewForward);

        if (pagesArray != null && pagesArray.size() > 0) {

            ViewHadeesPagerAdapter viewHadeesPagerAdapter = new ViewHadeesPagerAdapter(BookDetailActivity.this, pagesArray);
            quranViewPager= findViewById(R.id.viewPagerQuran);
            quranViewPager.setAdapter(viewHadeesPagerAdapter);
            // Example: 10 pages and index 3 give item 7, which after the reversal is source entry
            // 2, so index counts source entries from 1.
            quranViewPager.setCurrentItem(pagesArray.size() - index);
        }



        // Replaces the colorPrimaryDark set at the start of onCreate, so the status bar ends up
        // black.
        UtilsAnees.setStatusBarColor(this, R.color.black);

        quranViewPager.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        // Skipped for purchasers; showAdmobBanner also checks a flag from StartActivity before
        // loading anything.
        if (!AdmobAdsClass.isPurchased(BookDetailActivity.this)) {
            showAdmobBanner();
        }

        // Both of these handlers change only the index field; neither one moves the pager.
        previousBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                index--;


            }
        });
        forwardBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                index++;


            }
        });

        // Each button is wired inside its own try, so an exception while setting up one button
        // does not stop the later buttons from being wired.
        try {


            PushDownAnim.setPushDownAnimTo(imagprev).setScale(PushDownAnim.MODE_STATIC_DP, 15f)
                    .setDurationPush(50).setDurationRelease(125).setInterpolatorPush(PushDownAnim.DEFAULT_INTERPOLATOR)
                    .setInterpolatorRelease(PushDownAnim.DEFAULT_INTERPOLATOR).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //Get Current Item
                    int current = quranViewPager.getCurrentItem();
                    int back = current - 1;
                    // Stepping back stops at the first item instead of wrapping around.
                    if (back < 0) {
                        quranViewPager.setCurrentItem(0);
                    } else {
                        quranViewPager.setCurrentItem(back);
                    }
                }
            });
        } catch (Exception ex) {
        }

        try {

            PushDownAnim.setPushDownAnimTo(imagenext).setScale(PushDownAnim.MODE_STATIC_DP, 15f)
                    .setDurationPush(50).setDurationRelease(125).setInterpolatorPush(PushDownAnim.DEFAULT_INTERPOLATOR)
                    .setInterpolatorRelease(PushDownAnim.DEFAULT_INTERPOLATOR).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int current = quranViewPager.getCurrentItem();
                    int forward = current + 1;

                    // On the last item, next wraps to item 0: with 10 pages, item 9 goes to 0 and
                    // item 4 goes to 5.
                    if (current == quranViewPager.getAdapter().getCount() - 1) {
                        quranViewPager.setCurrentItem(0);
                    } else {
                        quranViewPager.setCurrentItem(forward);
                    }
                }
            });
        } catch (Exception ex) {
        }

        try {

            PushDownAnim.setPushDownAnimTo(goto_page).setScale(PushDownAnim.MODE_STATIC_DP, 15f)
                    .setDurationPush(50).setDurationRelease(125).setInterpolatorPush(PushDownAnim.DEFAULT_INTERPOLATOR)
                    .setInterpolatorRelease(PushDownAnim.DEFAULT_INTERPOLATOR).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    goToSpecificPage();
                }
            });
        } catch (Exception ex) {
        }


        try {
            //set share button
            PushDownAnim.setPushDownAnimTo(imagesendmail).setScale(PushDownAnim.MODE_STATIC_DP, 15f)
                    .setDurationPush(50).setDurationRelease(125).setInterpolatorPush(PushDownAnim.DEFAULT_INTERPOLATOR)
                    .setInterpolatorRelease(PushDownAnim.DEFAULT_INTERPOLATOR).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {


                    // Dexter calls onPermissionsChecked once the check is done; the report is not
                    // inspected, so the capture runs whether or not the permissions were granted.
                    Dexter.withActivity(BookDetailActivity.this)
                            .withPermissions(
                                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                    Manifest.permission.READ_EXTERNAL_STORAGE)
                            .withListener(new MultiplePermissionsListener() {
                                @Override
                                public void onPermissionsChecked(MultiplePermissionsReport report) {


                                    try {
                                        // The drawing cache is turned on for the capture and off
                                        // again on both the success path and the catch path. A
                                        // null cache makes compress throw, which ends in the error
                                        // toast.
                                        quranViewPager.setDrawingCacheEnabled(true);
                                        Bitmap b = quranViewPager.getDrawingCache();
                                        Intent intent = new Intent(Intent.ACTION_SEND);
                                        intent.setType("image/jpeg");
                                        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                                        b.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
                                        // The bitmap is stored in MediaStore and the returned
                                        // content URI is shared. Any failure here, including a
                                        // null path from insertImage, shows an error toast and no
                                        // chooser appears.
                                        String path = MediaStore.Images.Media.insertImage(getContentResolver(), b, "Learn English", null);

                                        Uri imageUri = Uri.parse(path);
                                        intent.putExtra(Intent.EXTRA_STREAM, imageUri);

                                        startActivity(Intent.createChooser(intent, "Select"));
                                        quranViewPager.setDrawingCacheEnabled(false);
                                    } catch (Exception ex) {
                                        quranViewPager.setDrawingCacheEnabled(false);
                                        Toast.makeText(getApplicationContext(), "Error sharing image", Toast.LENGTH_SHORT).show();
                                    }
                                }

                                @Override
                                public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {}
                            }).check();


                }
            });
        } catch (Exception ex) {
        }

        try {
            PushDownAnim.setPushDownAnimTo(imgsetwall).setScale(PushDownAnim.MODE_STATIC_DP, 15f)
                    .setDurationPush(50).setDurationRelease(125).setInterpolatorPush(PushDownAnim.DEFAULT_INTERPOLATOR)
                    .setInterpolatorRelease(PushDownAnim.DEFAULT_INTERPOLATOR).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showSetWallpaperDialog();
                }
            });
        } catch (Exception ex) {
        }

        try {
            PushDownAnim.setPushDownAnimTo(imgdown).setScale(PushDownAnim.MODE_STATIC_DP, 15f)
                    .setDurationPush(50).setDurationRelease(125).setInterpolatorPush(PushDownAnim.DEFAULT_INTERPOLATOR)
                    .setInterpolatorRelease(PushDownAnim.DEFAULT_INTERPOLATOR).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {


                    // Same permission flow as sharing, but the captured bitmap goes straight to
                    // saveImageFoShare, which writes it to disk instead of to MediaStore.
                    Dexter.withActivity(BookDetailActivity.this)
                            .withPermissions(
                                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                    Manifest.permission.READ_EXTERNAL_STORAGE)
                            .withListener(new MultiplePermissionsListener() {
                                @Override
                                public void onPermissionsChecked(MultiplePermissionsReport report) {

                                    quranViewPager.setDrawingCacheEnabled(true);
                                    // A null capture reaches saveImageFoShare, which then leaves
                                    // no file behind, so the existence check below shows the error
                                    // toast. The drawing cache is not turned off again on this
                                    // path.
                                    Bitmap b = quranViewPager.getDrawingCache();
                                    // Saves into the folder named by DefaultFolderName at JPEG
                                    // quality 100. The file exists afterwards only if it was
                                    // written.
                                    String savedImagePath = saveImageFoShare(DefaultFolderName, 100, b);
                                    File f = new File(savedImagePath);
                                    if (f.exists()) {
                                        Toast.makeText(getApplicationContext(), "Image Downloaded", Toast.LENGTH_SHORT).show();
                                    } else {
                                        Toast.makeText(getApplicationContext(), "Error downloading image", Toast.LENGTH_SHORT).show();
                                    }
                                }

                                @Override
                                public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {}
                            }).check();

                }
            });
        } catch (Exception ex) {
        }



    }

    /**
     * These three methods form a chain: an idle scroll state leads to handleSetNextItem unless the
     * stored mScrollState is settling, and handleSetNextItem only reads the adapter's page count.
     */
    private void handleScrollState(int scrollState) {
        if (scrollState == ViewPager.SCROLL_STATE_IDLE) {
            setNextItemIfNeeded();
        }
    }
    private void setNextItemIfNeeded() {
        if (!isScrollStateSettling()) {
            handleSetNextItem();
        }
    }
    private boolean isScrollStateSettling() {
        return mScrollState == ViewPager.SCROLL_STATE_SETTLING;
    }

    private void handleSetNextItem() {
        int lastItem = quranViewPager.getAdapter().getCount();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Writes to the private "personaldata" preferences file with commit, which writes
     * synchronously; the success result that commit returns is not used.
     */
    @Override
    public void setSharedPreferences (String key,String value)
    {
        sharedPreferences =this.getSharedPreferences("personaldata", Context.MODE_PRIVATE);
        SharedPreferences.Editor edit =sharedPreferences.edit();
        edit.putString(key,value);
        edit.commit();
    }

    /**
     * Reads from the same "personaldata" file; a key that is missing gives an empty string.
     */
    @Override
    public String retrivePreferencesValues(String key)
    {
        sharedPreferences =this.getSharedPreferences("personaldata", Context.MODE_PRIVATE);
        return sharedPreferences.getString(key,"");
    }

    public void showAdmobBanner()
    {
        // The null test runs before isEmpty and equals, so a missing flag cannot throw; the ad
        // loads only when the flag is exactly "yes".
        if (StartActivity.showAdmobBannerAd !=null && !StartActivity.showAdmobBannerAd.isEmpty() && StartActivity.showAdmobBannerAd.equals("yes"))
        {
                    AdRequest adRequest = new AdRequest.Builder()
                            .build();
                    final LinearLayout adContainer = findViewById(R.id.banner_container);
                    final AdView adView = new AdView(BookDetailActivity.this);
                    adView.setAdSize(AdSize.SMART_BANNER);
                    adView.setAdUnitId(getString(R.string.admob_banner));
                    adView.loadAd(adRequest);
                    // The view is added to banner_container only after an ad has loaded, so a
                    // failed request leaves the container empty; any exception from addView is
                    // swallowed.
                    adView.setAdListener(new AdListener() {

                        @Override
                        public void onAdLoaded() {
                            try {
                                adContainer.addView(adView);
                            } catch (Exception ex) { }

                        }
                        @Override
                        public void onAdFailedToLoad(LoadAdError adLoadError){
                            // Code to be executed when an ad request fails.
                            super.onAdFailedToLoad(adLoadError);
                        }

                    });
                }
        else if (StartActivity.showFbBanner !=null && !StartActivity.showFbBanner.isEmpty() && StartActivity.showFbBanner.equals("yes"))
        {
            
        }
    }
    /**
     * Asks for a page number and maps it to a pager item as count minus that number, to match the
     * reversed order. With 10 pages, entering 3 goes to item 7. Entering 10 gives 0, which is
     * rejected, as is any number outside 1 to 9 and any text that does not parse; those show a
     * toast and open the dialog again. Empty input just closes the dialog.
     */
    public void goToSpecificPage() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        // Use an EditText view to get user input.
        final EditText edittext = new EditText(this);
        edittext.setInputType(InputType.TYPE_CLASS_NUMBER);
        // The upper bound is count - 1 because count minus the number must stay above 0.
        builder.setMessage("Enter Page Number Between 1 - " + (quranViewPager.getAdapter().getCount() - 1));
        builder.setTitle("Go To Page!");
        builder.setView(edittext);
        builder.setPositiveButton("Go To", new DialogInterface.OnClickListener()
        {
            public void onClick(DialogInterface dialog, int whichButton)
            {
                String pageNumberStr = edittext.getText().toString();

                if (pageNumberStr != null && pageNumberStr.isEmpty() == false) {
                    try {
                        int newPageToGo = quranViewPager.getAdapter().getCount() - Integer.parseInt(pageNumberStr);

                        if (newPageToGo > 0 && newPageToGo < quranViewPager.getAdapter().getCount()) {
                            quranViewPager.setCurrentItem(newPageToGo);
                        } else {
                            showToast("Please enter valid page number. Thanks", "long");
                            // Each retry builds a new dialog through recursion; the previous one
                            // has already closed on the button press.
                            goToSpecificPage();
                        }
                    } catch (Exception ex) {
                        showToast("Please enter valid page number. Thanks", "long");
                        goToSpecificPage();
                    }
                }
            }
        });
        builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener()
        {
            public void onClick(DialogInterface dialog, int whichButton)
            {
            }
        });

        builder.show();

    }
    @Override
    public void onClick(View view) {
    }

    /**
     * Offers a NumberPicker from 1 to the page count, labelled "Page No. 1" upward, and moves the
     * pager on every value change using count minus the picked value. With 10 pages, picking 4
     * goes to item 6, while picking 10 gives item 0, which the range check rejects, so the pager
     * stays where it is.
     */
    public void gotoPage() {
        int currentPageNumberToShow = quranViewPager.getCurrentItem();

        // custom dialog
        final Dialog dialog = new Dialog(this);
        dialog.setTitle("Go To Page:");
        dialog.setContentView(R.layout.dialog);

        final NumberPicker np = dialog.findViewById(R.id.numberPicker1);

        np.setMaxValue(quranViewPager.getAdapter().getCount());
        np.setMinValue(1);
        np.setSelected(true);

        String[] valuesToShow = null;
        int pagesCount = quranViewPager.getAdapter().getCount();
        // One label per value from 1 to count, so the array length matches the picker's range.
        valuesToShow = new String[pagesCount];
        for (int i = 0; i < pagesCount; i++) {
            valuesToShow[i] = "Page No. " + (i + 1);
        }

        np.setDisplayedValues(valuesToShow);
        np.setWrapSelectorWheel(false);
        np.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                int newPageToGo = quranViewPager.getAdapter().getCount() - newVal;

                if (newPageToGo > 0 && newPageToGo < quranViewPager.getAdapter().getCount()) {
                    quranViewPager.setCurrentItem(newPageToGo);
                }
            }
        });

        dialog.show();
    }

    /**
     * After confirmation, captures the current page, scales it to the screen size and sets it as
     * the system wallpaper, with a toast for success or for an IOException.
     */
    public void showSetWallpaperDialog() {
        new AlertDialog.Builder(this)
                .setTitle("Set Wallpaper!")
                .setMessage("Are you sure you want to set this page as a wallpaper?")
                .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        quranViewPager.setDrawingCacheEnabled(true);
                        quranViewPager.buildDrawingCache();
                        Bitmap bitmap = quranViewPager.getDrawingCache();

                        WallpaperManager wallpaperManager = WallpaperManager.getInstance(getApplicationContext());
                        DisplayMetrics metrics = new DisplayMetrics();
                        // Screen size in pixels, read from the default display's metrics.
                        getWindowManager().getDefaultDisplay().getMetrics(metrics);
                        int height = metrics.heightPixels;
                        int width = metrics.widthPixels;
                        // Doubles and then halves, so for usual widths the value stays the same:
                        // 1080 becomes 2160 and then 1080 again.
                        width = (width << 1) / 2;

                        // The page is scaled to the screen's width and height rather than cropped,
                        // so its aspect ratio can change.
                        Bitmap cropped = Bitmap.createScaledBitmap(bitmap, width, height, true);
                        try {
                            wallpaperManager.setBitmap(cropped);
                            wallpaperManager.suggestDesiredDimensions(width, height);
                            Toast.makeText(BookDetailActivity.this, "Wallpaper set", Toast.LENGTH_SHORT).show();
                        } catch (IOException e) {
                            Toast.makeText(BookDetailActivity.this, "Error setting wallpaper", Toast.LENGTH_SHORT).show();
                        }

                        // Runs after the try/catch, so the cache is turned off whether or not
                        // setting the wallpaper succeeded.
                        quranViewPager.setDrawingCacheEnabled(false);
                    }
                })
                .setNegativeButton(android.R.string.no, null).show();
    }

    /**
     * Writes bmp as a JPEG at the given quality to a new file under the external storage root's
     * foldername folder, and returns that path. Each call picks a random UUID as the name, so
     * every save makes a separate file. The result of mkdirs is not checked; if the folder is
     * missing, createNewFile throws IOException, the stack trace is printed, and the file is then
     * removed.
     */
    private String saveImageFoShare(String foldername, int quality, Bitmap bmp) {
        File f;
        String imageName;
        String path = Environment.getExternalStorageDirectory() +  File.separator + foldername
                + File.separator;

        File dir = new File(path);
        dir.mkdirs();
        BitmapFactory.Options bfo = new BitmapFactory.Options();
        bfo.inSampleSize = 5;
        UUID uuid = UUID.randomUUID();
        imageName = uuid.toString();

        tempimagepath = path + imageName + ".jpeg";
        f = new File(tempimagepath);
        FileOutputStream fos = null;
        BufferedOutputStream bos = null;
        String[] scanPaths = null;
        try {
            if (f.exists()) {
                f.delete();
                f.createNewFile();
            } else {
                f.createNewFile();
            }
            fos = new FileOutputStream(f);
            bos = new BufferedOutputStream(fos);
            // A null bmp throws NullPointerException here, which is caught below without logging;
            // scanPaths then stays null.
            bmp.compress(Bitmap.CompressFormat.JPEG, quality, bos);
            bos.flush();
            bos.close();
            scanPaths = new String[]{f.toString()};
        } catch (NullPointerException e) {
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // Closing again in finally releases a stream that was opened before a failure; any
            // IOException from this second close is ignored.
            try {
                if (bos != null) bos.close();
            } catch (IOException e) {
            }
        }
        // Only scan when the image was actually written; a file that was not is removed
        if (scanPaths != null) {
            MediaScannerConnection.scanFile(this,
                    scanPaths, null,
                    new MediaScannerConnection.OnScanCompletedListener() {
                        public void onScanCompleted(String path, Uri uri) {
                        }
                    });
        } else {
            f.delete();
        }

        // Returned whether or not the write succeeded; the file exists only if it did.
        return tempimagepath;
    }
}
