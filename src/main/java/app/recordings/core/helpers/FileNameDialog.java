/*
 * The constructor builds the dialog but doesn't show it; the caller shows it through the public
 * field. One click listener serves both buttons and reads the field at click time, so the reported
 * name is whatever was typed last.
 */
package app.recordings.core.helpers;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.EditText;

import app.recordings.core.listeners.FileNameDialogListener;

import com.recordaudio.audacity.R;

import java.io.File;

/**
 * Asks for a new name of a recording: one text field holding the name without its extension, with
 * OK and Cancel, each reported to the listener with its button.
 */
public class FileNameDialog {

    public AlertDialog dialog;
    public EditText nameInput;

    public FileNameDialog(Context context, File file, int position, String directory, FileNameDialogListener listener) {
        nameInput = new EditText(context);
        nameInput.setId(R.id.file_name_input);
        String name = file.getName();
        // Cuts at the last dot unless that dot is the first character: "talk.m4a" shows "talk",
        // while ".hidden" and "notes" show whole.
        int dot = name.lastIndexOf('.');
        nameInput.setText(dot > 0 ? name.substring(0, dot) : name);
        // The button arrives as BUTTON_POSITIVE or BUTTON_NEGATIVE. The name is trimmed, so " talk
        // " becomes "talk", and any further check is left to the listener.
        DialogInterface.OnClickListener onClick = (dialogInterface, which) ->
                listener.onRenameResult(which, file, position, directory, nameInput.getText().toString().trim());
        dialog = new AlertDialog.Builder(context)
                .setTitle(R.string.rename_dialog_title)
                .setView(nameInput)
                .setPositiveButton(R.string.ok, onClick)
                .setNegativeButton(R.string.dialog_negative_text, onClick)
                .create();
    }
}
