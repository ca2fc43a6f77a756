// Stand-in for the folder picker library's DirectoryPicker: lists folders from external storage down, returns the one chosen as "ChosenDirectory".
package com.BoardiesITSolutions.FileDirectoryPicker;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class DirectoryPicker extends Activity {

	public File directory;
	public TextView pathView;
	public ListView folderList;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		LinearLayout layout = new LinearLayout(this);
		layout.setOrientation(LinearLayout.VERTICAL);
		pathView = new TextView(this);
		Button chooseButton = new Button(this);
		chooseButton.setText(android.R.string.ok);
		chooseButton.setOnClickListener(view -> {
			setResult(RESULT_OK, new Intent().putExtra("ChosenDirectory", directory.getAbsolutePath()));
			finish();
		});
		folderList = new ListView(this);
		folderList.setOnItemClickListener((parent, view, position, id) -> {
			String name = (String) parent.getItemAtPosition(position);
			show(name.equals("..") ? directory.getParentFile() : new File(directory, name));
		});
		layout.addView(pathView);
		layout.addView(chooseButton);
		layout.addView(folderList, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
		setContentView(layout);
		show(Environment.getExternalStorageDirectory());
	}

	/** Shows a folder: its path, the way up and its subfolders. */
	public void show(File folder) {
		directory = folder;
		pathView.setText(folder.getAbsolutePath());
		List<String> names = new ArrayList<>();
		if (folder.getParentFile() != null) {
			names.add("..");
		}
		File[] subfolders = folder.listFiles(File::isDirectory);
		if (subfolders != null) {
			Arrays.sort(subfolders);
			for (File subfolder : subfolders) {
				names.add(subfolder.getName());
			}
		}
		folderList.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
	}
}
