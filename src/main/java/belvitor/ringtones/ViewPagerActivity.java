/*
 * Shows a list of page images in a swipeable pager, with buttons to step back and forward, jump to
 * a numbered page, share the visible page, save it or set it as wallpaper. onCreate copies image
 * URLs from SelectPageActivity's static page list, reverses them and opens the pager at a position
 * derived from the "index" extra. Every button listener is wired there, so the other methods rely
 * on onCreate having got past its early returns. Share, save and wallpaper all capture the pager's
 * drawing cache, so they act on what is on screen rather than on the source image. Page numbers
 * typed by the user map to pager positions as count minus number, which matches the reversed
 * order.
 */
package belvitor.ringtones;

import andoridappown.ownwhatsappsticker.Utils.AdmobAdsClass;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.WallpaperManager;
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

/**
 * Activity that hosts the page pager; it also implements View.OnClickListener with an empty
 * handler and overrides the inherited preference helpers.
 */
public class ViewPagerActivity extends ParentActivity implements View.OnClickListener {
	ViewPager quranViewPager;
	ImageView goto_page,imagprev,imagesendmail,imagenext,imgsetwall,imgdown;
	SharedPreferences sharedPreferences;
	/**
	 * Scroll state that isScrollStateSettling compares against ViewPager.SCROLL_STATE_SETTLING.
	 */
	private int mScrollState;
	/**
	 * Page number taken from the intent's "index" extra; onCreate opens the pager at
	 * pagesArray.size() - index, and the two arrow image views change it by one.
	 */
	int index = 0;
	/**
	 * Image URLs in the reverse of SelectPageActivity's order; the pager adapter is built on this
	 * list.
	 */
	ArrayList<String> pagesArray = new ArrayList<>();
	/**
	 * Folder under external storage where the download button saves page images.
	 */
	String DefaultFolderName = "Kids";
	
	/**
	 * Path of the last image saveImageFoShare tried to write, set even when the write failed.
	 */
	private String tempimagepath=null;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_view_pager);
        
        //setting status bar colors
 		UtilsAnees.setStatusBarColor(this, R.color.headerColor);
 		
		//getting data from intent
		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			// getInt gives 0 when the extra is missing.
			index = bundle.getInt("index");
			// The page list is a static field of SelectPageActivity, so it must already be filled
			// before this activity starts.
			if (SelectPageActivity.booksPagesArrayList==null || SelectPageActivity.booksPagesArrayList.size()<=0) {
				return;
			}
			for(int i=0; i<SelectPageActivity.booksPagesArrayList.size(); i++) {
				pagesArray.add(SelectPageActivity.booksPagesArrayList.get(i).getIburl());
			}
			// Reversing turns [A, B, C] into [C, B, A], so pager position 0 shows the last source
			// page.
			Collections.reverse(pagesArray);
		} else {
			// Without extras no pages are taken, so the bare layout stays, as with an empty list.
			return;
		}
		//finding views
		
		imagprev = findViewById(R.id.prev_image);
		goto_page = findViewById(R.id.goto_page);
		imagesendmail = findViewById(R.id.share_image);
		imagenext = findViewById(R.id.next_image);
		imgsetwall = findViewById(R.id.setwall_image);
		imgdown = findViewById(R.id.setwall_down);
		
		inertial(this);
		
		ImageView previousImageView = findViewById(R.id.imageViewPrevious);
		ImageView forwardImageView = findViewById(R.id.imageViewForward);
		//picking up holding data from arraylist
		if (pagesArray != null && pagesArray.size() > 0) {
			ViewHadeesPagerAdapter viewHadeesPagerAdapter = new ViewHadeesPagerAdapter(this, pagesArray);
			quranViewPager = findViewById(R.id.viewPagerQuran);
			quranViewPager.setAdapter(viewHadeesPagerAdapter);
			// With 10 pages and index 3, position 7 is shown; after the reversal that slot holds
			// element 2 of the source list, so index counts pages from 1.
			quranViewPager.setCurrentItem(pagesArray.size() - index);
		}
		
		//Setting Color for status bar
		UtilsAnees.setStatusBarColor(ViewPagerActivity.this, R.color.black);
		
		quranViewPager.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
			
			}
		});
		
		// No banner is requested when AdmobAdsClass reports a purchase.
		if (!AdmobAdsClass.isPurchased(getApplicationContext())) {
			showAdmobBanner();
		}
		
		previousImageView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Only the field changes here; the pager does not move, as index is read for
				// positioning just once in onCreate.
				index--;
			}
		});
		
		forwardImageView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				index++;
			}
		});
		
		// Each button is set up inside its own try block, so an exception while configuring one
		// leaves the others wired.
		try {
			
			PushDownAnim.setPushDownAnimTo(imagprev)
					.setScale(PushDownAnim.MODE_STATIC_DP, 15)
					.setDurationPush(50)
					.setDurationRelease(125)
					.setInterpolatorPush(PushDownAnim.DEFAULT_INTERPOLATOR)
					.setInterpolatorRelease(PushDownAnim.DEFAULT_INTERPOLATOR)
					.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View view) {
							// Steps back one position and stops at the first, without wrapping.
							int newItem = quranViewPager.getCurrentItem() - 1;
							if (newItem < 0) {
								quranViewPager.setCurrentItem(0);
							} else {
								quranViewPager.setCurrentItem(newItem);
							}
						}
					});
		} catch (Exception e) {
		}
		
		try {
			
			PushDownAnim.setPushDownAnimTo((imagenext))
					.setScale(PushDownAnim.MODE_STATIC_DP, 15)
					.setDurationPush(50)
					.setDurationRelease(125)
					.setInterpolatorPush(PushDownAnim.DEFAULT_INTERPOLATOR)
					.setInterpolatorRelease(PushDownAnim.DEFAULT_INTERPOLATOR)
					.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View view) {
							
							int currentPage = quranViewPager.getCurrentItem();
							int newPosition = currentPage + 1;
							// At the last position the pager wraps to position 0: with 10 pages,
							// pressing next on position 9 shows position 0.
							if (currentPage == quranViewPager.getAdapter().getCount() - 1) {
								quranViewPager.setCurrentItem(0);
								
							} else {
								quranViewPager.setCurrentItem(newPosition);
							}
						}
					});
		} catch (Exception e) {
		}
		
		try {
			
			PushDownAnim.setPushDownAnimTo((goto_page))
					.setScale(PushDownAnim.MODE_STATIC_DP, 15)
					.setDurationPush(50)
					.setDurationRelease(125)
					.setInterpolatorPush(PushDownAnim.DEFAULT_INTERPOLATOR)
					.setInterpolatorRelease(PushDownAnim.DEFAULT_INTERPOLATOR)
					.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View view) {
							goToSpecificPage();
						}
					});
		} catch (Exception e) {
		}
		
		try {
			
			PushDownAnim.setPushDownAnimTo((imagesendmail))
					.setScale(PushDownAnim.MODE_STATIC_DP, 15)
					.setDurationPush(50)
					.setDurationRelease(125)
					.setInterpolatorPush(PushDownAnim.DEFAULT_INTERPOLATOR)
					.setInterpolatorRelease(PushDownAnim.DEFAULT_INTERPOLATOR)
					.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							
							// Dexter requests both storage permissions, and onPermissionsChecked
							// below runs once the request completes.
							Dexter.withActivity(ViewPagerActivity.this)
									.withPermissions(
											Manifest.permission.WRITE_EXTERNAL_STORAGE,
											Manifest.permission.READ_EXTERNAL_STORAGE
									).withListener(new MultiplePermissionsListener() {
								@Override
								public void onPermissionsChecked(MultiplePermissionsReport report) {
									try {
										// The shared image is whatever the pager currently shows
										// on screen. The cache is switched off again after the
										// chooser starts, or after a failure, which a toast reports.
										quranViewPager.setDrawingCacheEnabled(true);
										Bitmap bm = quranViewPager.getDrawingCache();
										
										Intent share = new Intent(Intent.ACTION_SEND);
										share.setType("image/jpeg");
										ByteArrayOutputStream bytes = new ByteArrayOutputStream();
										bm.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
										
										share.putExtra(Intent.EXTRA_STREAM,
												Uri.parse(MediaStore.Images.Media.insertImage(getContentResolver(), bm, "Learn English", null)));
										startActivity(Intent.createChooser(share, "Select"));
										
										quranViewPager.setDrawingCacheEnabled(false);
									} catch (Exception e) {
										quranViewPager.setDrawingCacheEnabled(false);
										Toast.makeText(getApplicationContext(), "Error sharing image",
												Toast.LENGTH_SHORT).show();
									}
								}
								
								@Override
								public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
									
								}
							}).check();
							
						}
					});
		} catch (Exception e) {
		}
		
		try {
			
			PushDownAnim.setPushDownAnimTo((imgsetwall))
					.setScale(PushDownAnim.MODE_STATIC_DP, 15)
					.setDurationPush(50)
					.setDurationRelease(125)
					.setInterpolatorPush(PushDownAnim.DEFAULT_INTERPOLATOR)
					.setInterpolatorRelease(PushDownAnim.DEFAULT_INTERPOLATOR)
					.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View view) {
							
							showSetWallpaperDialog();
						}
					});
		} catch (Exception e) {
		}
		
		try {
			
			PushDownAnim.setPushDownAnimTo((imgdown))
					.setScale(PushDownAnim.MODE_STATIC_DP, 15)
					.setDurationPush(50)
					.setDurationRelease(125)
					.setInterpolatorPush(PushDownAnim.DEFAULT_INTERPOLATOR)
					.setInterpolatorRelease(PushDownAnim.DEFAULT_INTERPOLATOR)
					.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							
							Dexter.withActivity(ViewPagerActivity.this)
									.withPermissions(
											Manifest.permission.WRITE_EXTERNAL_STORAGE,
											Manifest.permission.READ_EXTERNAL_STORAGE
									).withListener(new MultiplePermissionsListener() {
								@Override
								public void onPermissionsChecked(MultiplePermissionsReport report) {
									
									quranViewPager.setDrawingCacheEnabled(true);
									
									Bitmap bitmap = quranViewPager.getDrawingCache();
									
									// The save method returns the intended path even when writing
									// fails, and then leaves no file there.
									File file = new File(saveImageFoShare(DefaultFolderName, 100, bitmap));
									// Whether a file exists at the returned path is the only
									// success signal, since saveImageFoShare does not report
									// errors itself.
									if (file.exists()) {
										Toast.makeText(getApplicationContext(), "Image Downloaded",
												Toast.LENGTH_SHORT).show();
									} else {
										Toast.makeText(getApplicationContext(), "Error downloading image",
												Toast.LENGTH_SHORT).show();
									}
									}
								
								@Override
								public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
									
								}
							}).check();
							
						}
					});
		} catch (Exception e) {
		}
		
	}
	
	/**
	 * Chain for an idle pager: if the stored state is not settling, handleSetNextItem runs, and
	 * that reads the adapter's page count.
	 */
	private void handleScrollState(final int state) {
		if ((state == ViewPager.SCROLL_STATE_IDLE)) {
			
			setNextItemIfNeeded();
			
		}
	}
	
	private void setNextItemIfNeeded() {
		if (!isScrollStateSettling()) {
			handleSetNextItem();
		}
	}
	
	//check if the pager is settling after a swipe
	private boolean isScrollStateSettling() {
		return (mScrollState == ViewPager.SCROLL_STATE_SETTLING);
	}
	
	private void handleSetNextItem() {
		quranViewPager.getAdapter().getCount();
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
	
	//setting shared preferences helper method
	@Override
	public void setSharedPreferences(String key, String value) {
		// Preferences live in a private file named personaldata; commit writes synchronously on
		// the calling thread, and its result is not checked.
		sharedPreferences = getSharedPreferences("personaldata", MODE_PRIVATE);
		SharedPreferences.Editor editor = sharedPreferences.edit();
		editor.putString(key, value);
		editor.commit();
	}
	
	//getting from shared preferences helper method
	@Override
	public String retrivePreferencesValues(String key) {
		sharedPreferences = getSharedPreferences("personaldata",
				MODE_PRIVATE);
		// A missing key gives an empty string, not null.
		return sharedPreferences.getString(key, "");
	}
	
	//show google admob banner
	public void showAdmobBanner() {
		// The banner is built only when StartActivity's static flag is exactly "yes"; the null
		// check keeps equals from being called on a missing value.
		if (StartActivity.showAdmobBannerAd != null
				&& !StartActivity.showAdmobBannerAd.isEmpty() && StartActivity.showAdmobBannerAd.equals("yes")) {
			AdRequest adRequest = new AdRequest.Builder().build();
			final LinearLayout adContainer = findViewById(R.id.banner_container);
			final AdView adView = new AdView(this);
			adView.setAdSize(AdSize.SMART_BANNER);
			adView.setAdUnitId(getString(R.string.admob_banner));
			adView.loadAd(adRequest);
			
			adView.setAdListener(new AdListener() {
				@Override
				public void onAdLoaded() {
					try {
						// The AdView joins the layout only after an ad loads, so a failed load
						// adds nothing to the container.
						adContainer.addView(adView);
					} catch (Exception ex) {
					}
				}
				
				@Override
				public void onAdFailedToLoad(LoadAdError adError) {
					super.onAdFailedToLoad(adError);
				}
				
			});
		} else if (StartActivity.showFbBanner != null && !StartActivity.showFbBanner.isEmpty() && StartActivity.showFbBanner.equals("yes")) {
		}
		
	}
	
	public void goToSpecificPage() {
		
		AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
		final EditText edittext = new EditText(this);
		edittext.setInputType(InputType.TYPE_CLASS_NUMBER);
		// The upper bound shown is count - 1, because entering count would map to position 0,
		// which the check below rejects.
		alertDialog.setMessage("Enter Page Number Between 1 - " + (quranViewPager.getAdapter().getCount() - 1));
		alertDialog.setTitle("Go To Page!");
		alertDialog.setView(edittext);
		alertDialog.setPositiveButton("Go To", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton) {
				String pageNo = edittext.getText().toString();
				
				// An empty entry lets the dialog close without moving the pager.
				if (!(pageNo == null || pageNo.isEmpty())) {
					try {
						int count = quranViewPager.getAdapter().getCount();
						// With 10 pages, entering 3 gives position 7; entering 10 gives 0 and
						// entering 11 gives -1, and both are rejected.
						int newPage = (count - Integer.parseInt(pageNo));
						
						if (!(newPage <= 0) && newPage < count) {
							quranViewPager.setCurrentItem(newPage);
						} else {
							showToast("Please enter valid page number. Thanks", "long");
							goToSpecificPage();
						}
					} catch (Exception e) {
						
						// Non-numeric or too-large input makes parseInt throw; like an
						// out-of-range number, it shows a toast and reopens the dialog.
						showToast("Please enter valid page number. Thanks", "long");
						goToSpecificPage();
					}
				}
				
				
			}
		});
		
		alertDialog.setNegativeButton("Cancel",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int whichButton) {
					}
				});
		
		alertDialog.show();
	}
	
	/**
	 * Page chooser built on a NumberPicker from R.layout.dialog; the pager moves on each wheel
	 * change rather than on a button press.
	 */
	public void gotoPage() {
		
		final int currentPage = quranViewPager.getCurrentItem();
		// custom dialog
		final Dialog dialog = new Dialog(this);
		dialog.setTitle("Go To Page:");
		dialog.setContentView(R.layout.dialog);
		
		NumberPicker numberPicker = dialog.findViewById(R.id.numberPicker1);
		numberPicker.setMaxValue(quranViewPager.getAdapter().getCount());
		numberPicker.setMinValue(1);
		numberPicker.setSelected(true);
		
		final int pickerLength = quranViewPager.getAdapter().getCount();
		
		// One label for each value from 1 to count, so the displayed values cover the picker's
		// range exactly.
		String[] numbers = new String[pickerLength];
		
		for (int i = 0; i < numbers.length; i++) {
			numbers[i] = "Page No. " + (i + 1);
		}
		numberPicker.setDisplayedValues(numbers);
		numberPicker.setWrapSelectorWheel(false);
		
		numberPicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
			public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
				int count = quranViewPager.getAdapter().getCount();
				// Same mapping as goToSpecificPage: the value count gives position 0, which is
				// skipped, so the picker's last entry never moves the pager.
				int newPage = (count - newVal);
				if (!(newPage <= 0) && newPage < count) {
					quranViewPager.setCurrentItem(newPage);
				}
			}
		});
		
		dialog.show();
		
	}
	
	public void showSetWallpaperDialog() {
		new AlertDialog.Builder(this)
				.setTitle("Set Wallpaper!")
				.setMessage("Are you sure you want to set this page as a wallpaper?")
				.setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int whichButton) {
						
						quranViewPager.setDrawingCacheEnabled(true);
						// buildDrawingCache makes sure the bitmap shows the current page before it
						// is read.
						quranViewPager.buildDrawingCache();
						Bitmap bitmap = quranViewPager.getDrawingCache();
						
						WallpaperManager myWallpaperManager = WallpaperManager.getInstance(getApplicationContext());
						
						DisplayMetrics displaymetrics = new DisplayMetrics();
						getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
						int height = displaymetrics.heightPixels;
						// Shifting left and then halving gives back the display width: 1080
						// becomes 2160, then 1080.
						int width = (displaymetrics.widthPixels << 1) / 2;
						// The captured pager bitmap is stretched to the full display size,
						// whatever its aspect ratio.
						Bitmap desiredWallpaper = Bitmap.createScaledBitmap(bitmap, width, height, true);
						
						try {
							myWallpaperManager.setBitmap(desiredWallpaper);
							// The desired dimensions are suggested only after setBitmap has
							// succeeded, since an IOException skips to the catch.
							myWallpaperManager.suggestDesiredDimensions(width, height);
							Toast.makeText(ViewPagerActivity.this, "Wallpaper set", Toast.LENGTH_SHORT).show();
						} catch (IOException e) {
							Toast.makeText(ViewPagerActivity.this, "Error setting wallpaper", Toast.LENGTH_SHORT).show();
						}
						
						quranViewPager.setDrawingCacheEnabled(false);
						
					}
				})
				.setNegativeButton(android.R.string.no, null).show();
	}
	
	/**
	 * Writes the bitmap as a JPEG with a random UUID name inside folder_name on external storage,
	 * records and returns that path, and queues a media scan only when the write completed.
	 */
	private String saveImageFoShare(String folder_name, int quality,
			Bitmap bitmap) {
		// keeps the trailing separator so the file name is appended inside the folder
		String appDirPath = Environment.getExternalStorageDirectory() + File.separator
						+ folder_name + File.separator;
		File appDir = new File(appDirPath);
		FileOutputStream fos = null;
		// The mkdirs result is ignored; if the folder cannot be made, createNewFile throws
		// IOException and the write is skipped.
		appDir.mkdirs();
		
		File pictureFile = null;
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inSampleSize = 5;
		String tempimagename = UUID.randomUUID().toString();
		tempimagepath = appDirPath + tempimagename + ".jpeg";
		pictureFile = new File(tempimagepath);
		String[] scanPaths = null;
		
		try {
			// The random name makes a clash unlikely, but an existing file at that path is
			// replaced.
			if (pictureFile.exists()) {
				pictureFile.delete();
				pictureFile.createNewFile();
			} else {
				pictureFile.createNewFile();
			}
			fos = new FileOutputStream(pictureFile);
			BufferedOutputStream outStream = new BufferedOutputStream(fos);
			// quality ranges from 0 to 100; the download button passes 100.
			bitmap.compress(Bitmap.CompressFormat.JPEG, quality, outStream);
			outStream.flush();
			outStream.close();
			// scanPaths is set only after a complete write and decides between scanning and
			// deleting below; a null bitmap throws NullPointerException at compress, which leaves
			// it null.
			scanPaths = new String[]{pictureFile.toString()};
		} catch (NullPointerException e) {
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			try {
				// On success outStream.close has already closed fos; this close covers the paths
				// where an exception skipped it.
				if (fos != null) fos.close();
			} catch (IOException e) {
			}
		}
		
		// Scanning registers the new file with the media store so gallery apps list it. A file
		// that was not written is removed instead.
		if (scanPaths != null) {
			MediaScannerConnection.scanFile(this, scanPaths, null, new MediaScannerConnection.OnScanCompletedListener() {
				public void onScanCompleted(String path, Uri uri) {
				}
			});
		} else {
			pictureFile.delete();
		}
		return tempimagepath;
	}
	
	
	/**
	 * Required by View.OnClickListener; the buttons use their own listeners, so nothing happens
	 * here.
	 */
	@Override
	public void onClick(View view) {
	}
}
