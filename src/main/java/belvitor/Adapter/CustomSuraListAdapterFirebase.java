/*
 * Lists surah rows for a ListView, each row tied to one download URL, and runs per-row downloads
 * through PRDownloader into a folder on external storage. getView binds a reused holder to the
 * row's URL, rebuilds its button and bar state from the id kept in downloadIds, and records the
 * holder in rowHolders. The start button then pauses, resumes or calls downloadFiles.
 * downloadFiles starts the download, stores its id under the URL, and its callbacks look the URL
 * up in rowHolders to update whichever holder shows it at that moment. Taps on a row or on its
 * download icon are passed to the ListView as item clicks.
 */
package belvitor.Adapter;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.downloader.OnCancelListener;
import com.downloader.OnDownloadListener;
import com.downloader.OnPauseListener;
import com.downloader.OnProgressListener;
import com.downloader.OnStartOrResumeListener;
import com.downloader.PRDownloader;
import com.downloader.Progress;
import com.downloader.Status;

import belvitor.utils.UtilsAnees;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

import matrix.cockroach.smasher.R;

public class CustomSuraListAdapterFirebase extends BaseAdapter {

    /**
     * Download URLs, one per row; its size is the row count, and surahListArabic and engSuraList
     * are read at the same index.
     */
    private ArrayList<String> linkListArrayList;

    private Context context;

    int downloadId;
	/**
	 * Compared with each row's URL in getView to choose the play icon.
	 */
	String Downloaded_FileName="";
    /**
     * Index of the row whose play icon shows the resume drawable.
     */
    private int myPosition;
    // Each row's download id and the holder that shows the row now, both by URL. Holders are
    // recycled, so a download's callbacks reach its row through rowHolders.
    HashMap<String, Integer> downloadIds = new HashMap<>();
    HashMap<String, ViewHolder> rowHolders = new HashMap<>();


    /**
     * Arabic and translated surah names, indexed in step with linkListArrayList.
     */
    ArrayList<String> surahListArabic,engSuraList;
    ProgressDialog mProgressDialog;

    public CustomSuraListAdapterFirebase(Context c, ArrayList<String> suranameEnglishUrl, ArrayList<String> translatedtEnglishVersion , ArrayList<String> surahListArabic, int myPosition) {
		context = c;
        this.surahListArabic=surahListArabic;
        this.engSuraList=translatedtEnglishVersion;

        this.myPosition=myPosition;
linkListArrayList=suranameEnglishUrl;
	}
    // Views of one row
    private class ViewHolder {
        Button buttonOne, buttonCancelOne;
        TextView textViewProgressOne, txtSuraName, txtTranslatedSuraName;
        ProgressBar progressBarOne;
        TextView txtSuraNum;
        ImageView  play,download;
        /**
         * Download id shown by this row; 0 when downloadIds has no entry for the URL.
         */
        int downloadIdOne;
        /**
         * URL of the row this holder shows now; each download callback compares its own URL with
         * this before touching the views.
         */
        String url;
        RelativeLayout ly_bg;
    }

	@Override
	public int getCount() {
        return linkListArrayList.size();
    }

	@Override
	public long getItemId(int position) {
        return position;
	}

    @Override
	public Object getItem(int i) {
        return linkListArrayList.get(i);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        String file_url = linkListArrayList.get(position);
        String lin = linkListArrayList.get(position);
        LayoutInflater layoutInflater = (LayoutInflater) context.
                getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.row_download_item, null);
            holder = new ViewHolder();

            holder.buttonOne = (Button) convertView.findViewById(R.id.buttonOne);
            holder.buttonCancelOne = (Button) convertView.findViewById(R.id.buttonCancelOne);
            holder.textViewProgressOne = (TextView) convertView.findViewById(R.id.textViewProgressOne);
            holder.progressBarOne = (ProgressBar) convertView.findViewById(R.id.progressBarOne);

            holder.txtSuraNum = convertView.findViewById(R.id.num);
            holder.txtSuraName = convertView.findViewById(R.id.suraname);
            holder.txtTranslatedSuraName = convertView.findViewById(R.id.translatedsuraname);

            holder.play = convertView.findViewById(R.id.play);
            holder.download = convertView.findViewById(R.id.download);

            holder.ly_bg = convertView.findViewById(R.id.ly_bg);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // A holder that showed another row takes this row's download, and its buttons and bar
        // show that download's state.
        if (!file_url.equals(holder.url)) {
            holder.url = file_url;
            // Button text and enablement follow the stored download's status: RUNNING gives
            // "Pause", PAUSED gives "Resume", anything else "Start"; QUEUED disables the start
            // button and spins the bar, and cancel is enabled only while running or paused.
            holder.downloadIdOne = downloadIds.containsKey(file_url) ? downloadIds.get(file_url) : 0;
            Status status = PRDownloader.getStatus(holder.downloadIdOne);
            holder.buttonOne.setText(status == Status.RUNNING ? "Pause" : status == Status.PAUSED ? "Resume" : "Start");
            holder.buttonOne.setEnabled(status != Status.QUEUED);
            holder.buttonCancelOne.setEnabled(status == Status.RUNNING || status == Status.PAUSED);
            holder.progressBarOne.setIndeterminate(status == Status.QUEUED);
            holder.progressBarOne.setProgress(0);
            holder.textViewProgressOne.setText("");
        }
        // Put after the rebinding above, so later callbacks for this URL reach the holder that now
        // shows it.
        rowHolders.put(file_url, holder);

        holder.txtSuraNum.setText(String.valueOf(position+1) + ".");
        // The asset font is applied only on API levels up to HONEYCOMB_MR2.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.HONEYCOMB_MR2){
            Typeface typeface = Typeface.createFromAsset(context.getAssets(), "fonts/rundschriftpro.ttf");
            holder.txtSuraName.setTypeface(typeface);
        }
        // Final copy so the click listeners below can use the holder.
        final ViewHolder holder1=holder;

        holder.buttonOne.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(android.view.View v) {
                // A running download is paused and nothing else happens; the button stays enabled
                // so it can resume.
                if(Status.RUNNING == PRDownloader.getStatus(holder1.downloadIdOne)) {
                    PRDownloader.pause(holder1.downloadIdOne);
                    return;
                }

                // Disabled with a blue spinning bar until onStartOrResume or onError enables the
                // button again.
                holder1.buttonOne.setEnabled(false);
                holder1.progressBarOne.setIndeterminate(true);
                holder1.progressBarOne.getIndeterminateDrawable().setColorFilter(Color.BLUE, PorterDuff.Mode.SRC_IN);

                if(Status.PAUSED == PRDownloader.getStatus(holder1.downloadIdOne)) {
                    PRDownloader.resume(holder1.downloadIdOne);
                    return;
                }

                // Neither running nor paused, so a new download starts for this row's URL.
                downloadFiles(holder1, linkListArrayList.get(position), context);
            }
        });
        holder.buttonCancelOne.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(android.view.View v) {
                PRDownloader.cancel(holder1.downloadIdOne);
            }
        });

        holder.txtSuraName.setText("سورة "+surahListArabic.get(position));
        holder.txtTranslatedSuraName.setText(""+engSuraList.get(position));
        // Only the row at myPosition gets the resume icon; every other row shows toplay.
        if (position == myPosition) {
            holder.play.setImageResource(R.drawable.resume);

        } else if (Downloaded_FileName.equals(linkListArrayList.get(position))){
            holder.play.setImageResource(R.drawable.toplay);

        } else {
            holder.play.setImageResource(R.drawable.toplay);
        }
	String Download_file_url = linkListArrayList.get(position);
        holder.download.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(android.view.View v) {
                // The download icon forwards the tap as an item click at this position; an
                // exception from the cast or the click is caught and dropped.
                try {
                    ((ListView) parent).performItemClick(v, position, 0);
                } catch (Exception e) {

                }
            }
        });
        convertView.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(android.view.View v) {
                ((ListView) parent).performItemClick(v, position, 0);
            }
        });
        // Mark rows whose file is already on the device
        try {
            String folderPath = context.getString(R.string.folder_name);
            // The local file name is the URL with these characters stripped
            String fileName = linkListArrayList.get(position).replaceAll("[htt://+/,.]", "");

            // To Check File exists or Not
            File file1 = new File(Environment.getExternalStorageDirectory() + "/" + folderPath, fileName);
            // A file already on the device is tinted red; otherwise the icon is tinted black.
            if (file1.exists()) {
                holder.download.setImageResource(R.drawable.downloaded);
                holder.download.setColorFilter(ContextCompat.getColor(context,R.color.red));
            } else {
                holder.download.setImageResource(R.drawable.download);
                holder.download.setColorFilter(ContextCompat.getColor(context,R.color.black));
            }
        } catch (Exception e ){}
        return convertView;

    }

    /**
     * Downloads url into the R.string.folder_name folder under external storage, using the
     * stripped file name. The callbacks update the views of the holder that shows url when they
     * run, if any.
     */
    public void downloadFiles(final ViewHolder holder, String url, Context context) {
        // Exceptions while building or starting the download are caught and dropped.
        try {
            String filename = url.replaceAll("[htt://+/,.]", "");

            String folderPath = context.getString(R.string.folder_name);
            File directory1 = new File(Environment.getExternalStorageDirectory() + "/" + folderPath);

            // The id returned by start is kept on the holder, which is how the row's start and
            // cancel buttons find this download.
            holder.downloadIdOne = PRDownloader.download(url, directory1.getAbsolutePath(), filename)
                    .build()
                    .setOnStartOrResumeListener(new OnStartOrResumeListener() {
                        @Override
                        public void onStartOrResume() {
                            ViewHolder holder = rowHolders.get(url);
                            // The holder last bound to this URL may since show another row; its
                            // url then differs and the callback leaves it alone. The same check
                            // guards every callback below.
                            if (!url.equals(holder.url)) return;
                            holder.progressBarOne.setIndeterminate(false);
                            holder.buttonOne.setEnabled(true);
                            holder.buttonOne.setText("Pause");
                            holder.buttonCancelOne.setEnabled(true);
                        }
                    })
                    .setOnPauseListener(new OnPauseListener() {
                        @Override
                        public void onPause() {
                            ViewHolder holder = rowHolders.get(url);
                            if (!url.equals(holder.url)) return;
                            holder.buttonOne.setText("Resume");
                        }
                    })
                    .setOnCancelListener(new OnCancelListener() {
                        @Override
                        public void onCancel() {
                            ViewHolder holder = rowHolders.get(url);
                            if (!url.equals(holder.url)) return;
                            holder.buttonOne.setText("Start");
                            holder.buttonCancelOne.setEnabled(false);
                            holder.progressBarOne.setProgress(0);
                            holder.textViewProgressOne.setText("");
                            // Clears the id held for this row together with the reset of its text
                            // and bar.
                            holder.downloadIdOne = 0;
                            holder.progressBarOne.setIndeterminate(false);
                        }
                    })
                    .setOnProgressListener(new OnProgressListener() {
                        @Override
                        public void onProgress(Progress progress) {
                            ViewHolder holder = rowHolders.get(url);
                            if (!url.equals(holder.url)) return;
                            // Whole-number percent of bytes done, for example 512 of 2048 bytes
                            // gives 512 * 100 / 2048 = 25.
                            long progressPercent = progress.currentBytes * 100 / progress.totalBytes;
                            holder.progressBarOne.setProgress((int)progressPercent);
                            holder.textViewProgressOne.setText(UtilsAnees.getProgressDisplayLine(progress.currentBytes, progress.totalBytes));
                            holder.progressBarOne.setIndeterminate(false);
                        }
                    })
                    .start(new OnDownloadListener() {
                        @Override
                        public void onDownloadComplete() {
                            ViewHolder holder = rowHolders.get(url);
                            if (!url.equals(holder.url)) return;
                            holder.buttonOne.setEnabled(false);
                            holder.buttonCancelOne.setEnabled(false);
                            holder.buttonOne.setText("Completed");
                        }

                        @Override
                        public void onError(com.downloader.Error error) {
                            // The toast is shown before the holder check, so it appears even when
                            // no visible row shows this URL.
                            Toast.makeText(context, "some_error_occurred 1", Toast.LENGTH_SHORT).show();
                            ViewHolder holder = rowHolders.get(url);
                            if (!url.equals(holder.url)) return;
                            holder.buttonOne.setText("Start");
                            holder.textViewProgressOne.setText("");
                            holder.progressBarOne.setProgress(0);
                            holder.downloadIdOne = 0;
                            holder.buttonCancelOne.setEnabled(false);
                            holder.progressBarOne.setIndeterminate(false);
                            holder.buttonOne.setEnabled(true);
                        }
                    });
            // Recorded by URL so that a holder later reused for this row restores the download's
            // state in getView.
            downloadIds.put(url, holder.downloadIdOne);

        } catch (Exception e) {
        }
    }
}
