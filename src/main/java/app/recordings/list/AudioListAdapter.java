/*
 * Shows recording files in a RecyclerView, one swipeable row per File with its name, relative age,
 * size, playing time and extension, all worked out again from the file on every bind. All row
 * clicks go to one handler in AudioViewHolder. That handler finds the file by adapter position and
 * drives the AudioListFragment obtained by casting callback, so callback must be of that type.
 * Downloading, editing, set-as menus, sharing and playback are all carried out through the
 * fragment or the activities it starts.
 */
package app.recordings.list;

import android.content.Context;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.MimeTypeMap;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.fragment.app.FragmentHostCallback;
import androidx.recyclerview.widget.RecyclerView;

import app.recordings.callbacks.AudioListCallback;
import app.recordings.utils.RelativeTimeFormatter;

import com.BoardiesITSolutions.FileDirectoryPicker.DirectoryPicker;
import com.daimajia.swipe.SwipeLayout;
import com.example.voicerecorder.Fragments.AudioListFragment;
import com.recordaudio.audacity.R;

import java.io.File;
import java.text.DecimalFormat;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class AudioListAdapter extends RecyclerView.Adapter {

    /**
     * Read by position in both binding and clicks; the adapter holds this list by reference, so
     * changes to it only show after a matching notify call.
     */
    public List<File> files;
    public Context context;
    public AudioListCallback callback;
    public RelativeTimeFormatter timeFormatter;

    public AudioListAdapter(List<File> files, Context context, AudioListCallback callback) {
        this.files = files;
        this.callback = callback;
        this.context = context;
        this.timeFormatter = new RelativeTimeFormatter();

    }



    @Override
    public int getItemCount() {
        return files.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        AudioViewHolder viewHolder = (AudioViewHolder) holder;
        viewHolder.titleView.setText(files.get(position).getName());

        // Relative age of the file, e.g. "5 minutes ago"
        long lastModified = files.get(position).lastModified();
        // One timestamp feeds all four units, so they agree. For a file 90 minutes old, seconds is
        // 5400, minutes 90 and hours 1, which gives an hour ago.
        Date now = new Date();
        long seconds = TimeUnit.MILLISECONDS.toSeconds(now.getTime() - lastModified);
        long minutes = TimeUnit.MILLISECONDS.toMinutes(now.getTime() - lastModified);
        long hours = TimeUnit.MILLISECONDS.toHours(now.getTime() - lastModified);
        long days = TimeUnit.MILLISECONDS.toDays(now.getTime() - lastModified);
        String relativeTime;
        // A last-modified time in the future makes the difference negative, which also gives just
        // now. 60 to 119 seconds gives minutes 1, and 36 hours gives days 1 and a day ago.
        if (seconds < 60) {
            relativeTime = "just now";
        } else if (minutes == 1) {
            relativeTime = "a minute ago";
        } else if (minutes > 1 && minutes < 60) {
            relativeTime = minutes + " minutes ago";
        } else if (hours == 1) {
            relativeTime = "an hour ago";
        } else if (hours > 1 && hours < 24) {
            relativeTime = hours + " hours ago";
        } else if (days == 1) {
            relativeTime = "a day ago";
        } else {
            relativeTime = days + " days ago";
        }
        viewHolder.dateView.setText(relativeTime);
        viewHolder.swipeLayout.setShowMode(SwipeLayout.ShowMode.LayDown);


        // The pattern keeps every integer digit and one decimal: 1536 bytes is 1.5 and prints 1.5
        // kB, and 5000000 bytes prints 4882.8 kB.
        DecimalFormat sizeFormat = new DecimalFormat("##.# kB");

        viewHolder.sizeView.setText(sizeFormat.format(files.get(position).length() / 1024.0));
        // Stays empty when the file's length cannot be read.
        String duration = "";
        MediaMetadataRetriever metadataRetriever = new MediaMetadataRetriever();
        try {
            metadataRetriever.setDataSource(
                    context,
                    Uri.fromFile(files.get(position)));

            String time = metadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            Log.d("ADAPTER", "getDuration: " + time);
            // A null duration makes parseLong throw NumberFormatException, which is a subclass of
            // IllegalArgumentException, so it is caught below and the duration shows empty.
            long timeInMilliSec = Long.parseLong(time);



            // Minutes are not capped at 59, and seconds are the remainder: 125000 ms gives 02:05,
            // and 3725000 ms gives 62:05.
            duration = String.format("%02d:%02d", TimeUnit.MILLISECONDS.toMinutes(timeInMilliSec),
                    TimeUnit.MILLISECONDS.toSeconds(timeInMilliSec) - TimeUnit.MINUTES.toSeconds(
                            TimeUnit.MILLISECONDS.toMinutes(timeInMilliSec)));


        } catch (IllegalArgumentException | SecurityException e) {
            e.printStackTrace();
        }
        // Released whether or not the duration could be read.
        try {
            metadataRetriever.release();
        } catch (java.io.IOException e) {
            e.printStackTrace();
        }


        viewHolder.durationView.setText(duration);
        String extension = "";
        try {
            // Taken from the file URI string, so a name ending in .m4a gives m4a; any exception
            // leaves the label empty.
            extension = MimeTypeMap.getFileExtensionFromUrl(Uri.fromFile(files.get(position)).toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        viewHolder.extensionView.setText(extension);

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        // attachToRoot is false because RecyclerView attaches row views itself.
        View recordListItem = inflater.inflate(R.layout.single_list_item, parent, false);

        return new AudioViewHolder(recordListItem);

    }

    /**
     * An inner class, so onClick can read the adapter's files and callback. One listener serves
     * the swipe surface and the four buttons, told apart by view id.
     */
    public class AudioViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public SwipeLayout swipeLayout;

        public TextView titleView;
        public TextView dateView;
        public TextView sizeView;
        public TextView durationView;
        public TextView extensionView;

        public ImageView modifyButton;
        public ImageView shareButton;
        public ImageView setButton;
        public ImageView downloadButton;

        public AudioViewHolder(View itemView){
            super(itemView);
            swipeLayout = itemView.findViewById(R.id.swipte_layout);
            titleView = itemView.findViewById(R.id.list_title);
            dateView = itemView.findViewById(R.id.list_date);
            sizeView = itemView.findViewById(R.id.list_size);
            durationView = itemView.findViewById(R.id.list_duration);
            extensionView = itemView.findViewById(R.id.list_extension);

            modifyButton = itemView.findViewById(R.id.modifyBtn);
            shareButton = itemView.findViewById(R.id.shareBtn);
            setButton = itemView.findViewById(R.id.setBtn);
            downloadButton = itemView.findViewById(R.id.downloadBtn);


            swipeLayout.getSurfaceView().setOnClickListener(this);

            modifyButton.setOnClickListener(this);
            shareButton.setOnClickListener(this);
            setButton.setOnClickListener(this);
            downloadButton.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Position is read at click time, so the file matches the row's current place in
            // files.
            File file = files.get(getAdapterPosition());
            int position = getAdapterPosition();
            AudioListFragment fragment = (AudioListFragment) callback;
            switch (v.getId()) {
                case R.id.downloadBtn: {
                    // Ask for a target directory; the result arrives with request code 1
                    fragment.selectedFile = file;
                    Intent intent = new Intent(fragment.getActivity(), DirectoryPicker.class);
                    FragmentHostCallback host = fragment.mHost;
                    if (host == null) {
                        throw new IllegalStateException("Fragment " + fragment + " not attached to Activity");
                    }
                    host.onStartActivityFromFragment(fragment, intent, 1, null);
                    break;
                }
                case R.id.modifyBtn: {
                    // file and position are captured when the menu opens and passed with the
                    // chosen item to onFileMenuItemSelected.
                    PopupMenu.OnMenuItemClickListener listener =
                            item -> fragment.onFileMenuItemSelected(file, position, item);
                    PopupMenu menu = new PopupMenu(fragment.getContext(), v);
                    menu.getMenuInflater().inflate(R.menu.menu_popup_modify, menu.getMenu());
                    menu.setOnMenuItemClickListener(listener);
                    menu.show();
                    break;
                }
                case R.id.setBtn: {
                    PopupMenu.OnMenuItemClickListener listener =
                            item -> fragment.onSetAsMenuItemSelected(file, item);
                    PopupMenu menu = new PopupMenu(fragment.getContext(), v);
                    menu.getMenuInflater().inflate(R.menu.menu_popup_setringtone, menu.getMenu());
                    menu.setOnMenuItemClickListener(listener);
                    menu.show();
                    break;
                }
                case R.id.shareBtn: {
                    Intent intent = new Intent("android.intent.action.SEND");
                    Uri uri = FileProvider.getPathStrategy(fragment.getContext(), "com.recordaudio.audacity.fileprovider").getUriForFile(file);
                    intent.setType("audio/*");
                    intent.putExtra("android.intent.extra.STREAM", uri);
                    fragment.startActivity(Intent.createChooser(intent, fragment.getString(R.string.share_title)));
                    break;
                }
                default:
                    // Tapping the item itself plays the file, stopping any current playback first
                    fragment.currentFile = file;
                    if (fragment.isPlaying) {
                        fragment.stopPlayback();
                    }
                    // currentFile is set before startPlayback, so it names the file now playing.
                    fragment.startPlayback(fragment.currentFile);
                    break;
            }

        }
    }
}
