/*
 * Lists audio tracks in a RecyclerView and lets each row be downloaded and show playback progress.
 * Three structures are kept by adapter position alongside jcAudioList: downloadIdModelsArray with
 * each row's download id and a flag set once progress arrives, downloadProgressMap with the latest
 * download Progress, and progressMap with a playback fraction supplied through updateProgress.
 * Tapping a row's ring pauses or resumes its download when one is running or paused; otherwise
 * downloadFiles asks for storage permissions and starts a PRDownloader download into external
 * storage. Each progress callback stores the Progress and rebinds all rows, and on completion the
 * row's JcAudio is replaced by one pointing at the local file, so the next bind finds the file and
 * shows the downloaded ring.
 */
package belvitor.Adapter;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.os.Environment;
import android.util.Log;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.downloader.OnCancelListener;
import com.downloader.OnDownloadListener;
import com.downloader.OnPauseListener;
import com.downloader.OnProgressListener;
import com.downloader.OnStartOrResumeListener;
import com.downloader.PRDownloader;
import com.downloader.Progress;
import com.downloader.Status;
import com.example.jean.jcplayer.model.JcAudio;
import com.github.lzyzsd.circleprogress.DonutProgress;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;

import belvitor.Model.DownloadIdModel;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import matrix.cockroach.smasher.R;

import soup.neumorphism.NeumorphCardView;

public class AudioAdapter extends RecyclerView.Adapter<AudioAdapter.AudioAdapterViewHolder>{
    private static final String TAG = AudioAdapter.class.getSimpleName();
    Activity activity;
    /**
     * English names in the same order as jcAudioList; onBindViewHolder reads the same position
     * from both, so this list must be at least as long.
     */
    ArrayList<String> engSuraListLocal = new ArrayList<>();
    private OnItemClickListener mListener;
    private List<JcAudio> jcAudioList;
    /**
     * Row whose play icon shows the resume image; set from the constructor and on each row tap,
     * though a row only changes its icon when it is next bound.
     */
    private int myPosition;
    /**
     * Playback fraction per position, expected from 0 to 1 and used as the progress bar's weight;
     * positions without an entry draw 0.
     */
    private SparseArray<Float> progressMap = new SparseArray<>();
    // Latest download Progress of each row, by adapter position.
    private SparseArray<Progress> downloadProgressMap = new SparseArray<>();

    /**
     * Id returned by the most recently started download, copied into that row's model right after
     * the download starts.
     */
    int downloadIdOne;
    /**
     * One model per audio, at the same index as jcAudioList, holding the title, the download id
     * and the checked flag.
     */
    ArrayList<DownloadIdModel> downloadIdModelsArray = new ArrayList<>();
    int globalPosition;

    public AudioAdapter(List<JcAudio> jcAudioArrayList, ArrayList<String> englishSurahsList, Activity activityy, int audioPosition) {
        this.jcAudioList = jcAudioArrayList;
        this.myPosition = audioPosition;
        this.engSuraListLocal = englishSurahsList;
        activity = activityy;

        // Every row starts unchecked; the flag turns true on the first progress callback of that
        // row's download.
        downloadIdModelsArray = new ArrayList<>();
        for(int j=0;j<jcAudioArrayList.size(); j++){
            DownloadIdModel downloadIdModel = new DownloadIdModel();
            downloadIdModel.setSurahName(jcAudioArrayList.get(j).getTitle());
            downloadIdModel.setChecked(false);
            downloadIdModelsArray.add(downloadIdModel);
        }
        // getItemId returns the position, so each row's stable id is its index.
        setHasStableIds(true);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mListener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
        void onSongItemDeleteClicked(int position);
    }

    @Override
    public AudioAdapter.AudioAdapterViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.audio_item, parent, false);

        return new AudioAdapterViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final AudioAdapter.AudioAdapterViewHolder holder, final int position) {
        String audioTitle  = jcAudioList.get(position).getTitle();
        holder.audioTitle.setText(audioTitle + "");
        // Row numbers are 1-based: position 0 shows "1.".
        holder.num.setText((position+1) + ".");
        holder.translatedsuraname.setText(engSuraListLocal.get(position) + "");
        holder.itemView.setTag(jcAudioList.get(position));
        // Only the row at myPosition gets the resume icon; every other row gets the play icon.
        if (position == myPosition) {
            holder.play.setImageResource(R.drawable.resume);
        } else {
            holder.play.setImageResource(R.drawable.toplay);
        }

        // Rows with no download progress yet reset the ring to 0 of 100, so a recycled holder does
        // not keep another row's value.
        if(!downloadIdModelsArray.get(position).isChecked()) {
            holder.donutProgress.setMax(100);
            holder.donutProgress.setProgress(0);
        }

        try {
            // Any failure in this block, such as a null path, is swallowed and leaves the rings as
            // they were.
            update(position, holder);

            String audioPath = jcAudioList.get(position).getPath();

            // After completion the list holds a local path that exists, so the finished ring
            // replaces the active one; a remote URL does not exist as a file, so the active ring
            // stays visible.
            File file = new File(audioPath);
            if (file.exists()) {
                holder.donutProgressDownloaded.setVisibility(View.VISIBLE);
                holder.donutProgress.setVisibility(View.GONE);
                holder.donutProgress.setMax(100);
                holder.donutProgress.setProgress(100);
            } else {
                holder.donutProgressDownloaded.setVisibility(View.GONE);
                holder.donutProgress.setVisibility(View.VISIBLE);
            }
        }catch (Exception ee){
        }

        // The listener is replaced on every bind and captures the bind-time position. A tap pauses
        // a running download and resumes a paused one; any other status, or an exception from the
        // lookup, falls through and starts a new download for the row.
        holder.donutProgress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    if (Status.RUNNING == PRDownloader.getStatus(downloadIdModelsArray.get(position).getDownloadId())) {
                        PRDownloader.pause(downloadIdModelsArray.get(position).getDownloadId());
                        return;
                    } else if (Status.PAUSED == PRDownloader.getStatus(downloadIdModelsArray.get(position).getDownloadId())) {
                        PRDownloader.resume(downloadIdModelsArray.get(position).getDownloadId());
                        return;
                    }
                } catch (Exception eV) {
                }
                globalPosition = position;
                downloadFiles(position, holder);
            }
        });

        // Every bind sets the bar, using 0 when the position has no stored fraction.
        applyProgressPercentage(holder, progressMap.get(position, 0f));
    }

    /**
     * Splits the bar between two views by LinearLayout weight: a fraction of 0.25 gives weights
     * 0.25 and 0.75, so the filled view gets a quarter of the space the two share.
     */
    private void applyProgressPercentage(AudioAdapterViewHolder holder, float percentage) {
        Log.d(TAG, "applyProgressPercentage() with percentage = " + percentage);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) holder.viewProgress.getLayoutParams();
        LinearLayout.LayoutParams antiLayoutParams = (LinearLayout.LayoutParams) holder.viewAntiProgress.getLayoutParams();

        layoutParams.weight = percentage;
        holder.viewProgress.setLayoutParams(layoutParams);

        antiLayoutParams.weight = 1f - percentage;
        holder.viewAntiProgress.setLayoutParams(antiLayoutParams);
    }

    @Override
    public int getItemCount() {
        return jcAudioList == null ? 0 : jcAudioList.size();
    }

    /**
     * Reads the Progress that onProgress stored for this position. Multiplying before dividing
     * keeps integer precision: 3,000,000 of 12,000,000 bytes gives 25. If totalBytes is 0 the
     * division throws, the exception is swallowed, and the ring is left as it was.
     */
    public void update(int position, AudioAdapterViewHolder holder){
        // Only rows whose model a progress callback has checked read stored progress; the others
        // keep what onBindViewHolder set.
        if(downloadIdModelsArray.get(position).isChecked()) {
            try {
                Progress progress = downloadProgressMap.get(position);

                if (progress != null) {
                    long progressPercent = (progress.currentBytes * 100) / progress.totalBytes;

                    holder.donutProgress.setProgress((int) progressPercent);
                }

            }catch (Exception e){

            }
        }
    }

    /**
     * Finds the row with indexOf, which relies on JcAudio equality, stores the fraction there and
     * redraws that row.
     */
    public void updateProgress(JcAudio jcAudio, float progress) {
        int position = jcAudioList.indexOf(jcAudio);
        Log.d(TAG, "Progress = " + progress);

        progressMap.put(position, progress);

        // Entries for other positions are deleted right after their rows are flagged for change;
        // the rebind runs on a later layout pass, after the deletion, so those rows draw an empty
        // bar.
        if (progressMap.size() > 1) {
            for (int i = 0; i < progressMap.size(); i++) {
                if (progressMap.keyAt(i) != position) {
                    Log.d(TAG, "KeyAt(" + i + ") = " + progressMap.keyAt(i));
                    notifyItemChanged(progressMap.keyAt(i));
                    progressMap.delete((progressMap.keyAt(i)));
                }
            }
        }

        notifyItemChanged(position);
    }

    class AudioAdapterViewHolder extends RecyclerView.ViewHolder {
        private TextView audioTitle,
                num,
                translatedsuraname;
        private ImageView play;
        private Button btnDelete;

        private View viewProgress;
        private View viewAntiProgress;

        NeumorphCardView ly_parent;

        RelativeLayout ly_bg;

        private DonutProgress donutProgress,donutProgressDownloaded;

        public AudioAdapterViewHolder(View itemView) {
            super(itemView);

            play = itemView.findViewById(R.id.play);
            ly_parent = (NeumorphCardView) itemView.findViewById(R.id.ly_parent);
            ly_bg = (RelativeLayout) itemView.findViewById(R.id.ly_bg);
            num = (TextView) itemView.findViewById(R.id.num);
            translatedsuraname= (TextView) itemView.findViewById(R.id.translatedsuraname);
            audioTitle = itemView.findViewById(R.id.audio_title);

            btnDelete = itemView.findViewById(R.id.btn_download);

            viewProgress = itemView.findViewById(R.id.song_progress_view);
            viewAntiProgress = itemView.findViewById(R.id.song_anti_progress_view);

            donutProgress = (DonutProgress) itemView.findViewById(R.id.donut_progress);
            donutProgressDownloaded = (DonutProgress) itemView.findViewById(R.id.donut_progress_downloaded);
            // A new holder's ring starts at 0 of 100 until a bind sets it.
            donutProgress.setMax(100);
            donutProgress.setProgress(0);

            // Records the tapped row as myPosition before telling the listener, so the next bind
            // of that row shows the resume icon.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    myPosition = getAdapterPosition();

                    if (mListener != null) {
                        mListener.onItemClick(getAdapterPosition());
                    }
                }
            });
        }
    }

    /**
     * Downloads the row's current path, which for a row not yet downloaded is its remote URL;
     * nothing starts unless both storage permissions are granted.
     */
    public void downloadFiles(int position, AudioAdapterViewHolder viewHolder)
    {
        String urlgetSrc= jcAudioList.get(position).getPath();

        Dexter.withActivity(activity)
                .withPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .withListener(new MultiplePermissionsListener() {
                    @Override
                    public void onPermissionsChecked(MultiplePermissionsReport report) {
                        if(report.areAllPermissionsGranted()) {

                            try {
                                String dirPackage = activity.getString(R.string.folder_name);

                                String urlsrc = urlgetSrc;
                                String fileName = urlsrc.replaceAll("[htt://+/,.]", "");

                                // Files go into a folder at the root of external storage, named by
                                // the folder_name string resource.
                                String dirPath = new File(Environment.getExternalStorageDirectory() + "/" + dirPackage).getAbsolutePath();

                                // The start, pause, cancel and error callbacks do nothing; only
                                // progress and completion change state.
                                downloadIdOne = PRDownloader.download(urlsrc, dirPath, fileName)
                                        .build()
                                        .setOnStartOrResumeListener(new OnStartOrResumeListener() {
                                            @Override
                                            public void onStartOrResume() {

                                            }
                                        })
                                        .setOnPauseListener(new OnPauseListener() {
                                            @Override
                                            public void onPause() {

                                            }
                                        })
                                        .setOnCancelListener(new OnCancelListener() {
                                            @Override
                                            public void onCancel() {

                                            }
                                        })
                                        .setOnProgressListener(new OnProgressListener() {
                                            @Override
                                            public void onProgress(Progress progress) {

                                                // The latest Progress is kept by position, where
                                                // update() reads it when the row is next bound,
                                                // whichever holder shows it then.
                                                downloadProgressMap.put(position, progress);

                                                // Marking the row checked makes later binds show the
                                                // stored progress instead of resetting the ring;
                                                // every progress tick rebinds the whole list.
                                                downloadIdModelsArray.get(position).setChecked(true);
                                                notifyDataSetChanged();
                                            }
                                        })
                                        .start(new OnDownloadListener() {
                                            @Override
                                            public void onDownloadComplete() {

                                                // Builds a JcAudio for the local file under the same
                                                // title, so the row's path now exists and its next
                                                // bind shows the downloaded ring.
                                                final String surahName = downloadIdModelsArray.get(position).getSurahName();
                                                final String audioPathh = dirPath + "/"+ fileName;

                                                jcAudioList.set(position, JcAudio.createFromFilePath(surahName, audioPathh));
                                                notifyDataSetChanged();



                                            }

                                            @Override
                                            public void onError(com.downloader.Error error) {

                                            }
                                        });
                                // Saved so a later tap on this row's ring can look up, pause or
                                // resume this download.
                                downloadIdModelsArray.get(position).setDownloadId(downloadIdOne);



                            } catch (Exception eV) {
                            }
                        }

                        report.isAnyPermissionPermanentlyDenied();
                    }

                    @Override
                    public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
                        // Continues the permission request without first showing any explanation.
                        token.continuePermissionRequest();
                    }
                }).check();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
}
