/*
 * Removes recordings on disk and in the shared list the adapter shows; position must index both
 * the list and the adapter's rows for the two to stay in step.
 */
package app.recordings.files;

import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.util.List;

/**
 * Deletes recordings from the disk and from the list the adapter shows, keeping the rows in step.
 */
public class FileManager {

    public List<File> files;
    public RecyclerView.Adapter adapter;

    public FileManager(List<File> files, RecyclerView.Adapter adapter) {
        this.files = files;
        this.adapter = adapter;
    }

    public void deleteFile(int position, File file, RecyclerView recyclerView) {
        // A failed delete leaves the list and the rows unchanged.
        if (file.delete()) {
            files.remove(position);
            adapter.notifyItemRemoved(position);
        }
    }

    public void deleteAllFiles() {
        for (File file : files) {
            file.delete();
        }
        files.clear();
        adapter.notifyDataSetChanged();
    }
}
