package app.recordings.core.listeners;

import java.io.File;

/**
 * Receives the outcome of FileNameDialog: the button pressed, the file, its position in the list,
 * its directory and the typed name without extension.
 */
public interface FileNameDialogListener {
    void onRenameResult(int which, File file, int position, String directory, String name);
}
