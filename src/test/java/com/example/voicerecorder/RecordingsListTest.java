/*
 * Robolectric tests of the recordings list inside MainActivity. setUp writes three 2048-byte
 * recordings, tells the media shadows each lasts 65 seconds and ages one of them, then opens the
 * list. The helpers reach into its rows, popup menus and dialogs the way taps would. The tests
 * cover the row texts, the player sheet with next and previous wrapping round the list, rename and
 * delete, setting a recording as a system sound, sharing, and copying to a picked folder.
 */
package com.example.voicerecorder;

import static android.media.MediaMetadataRetriever.METADATA_KEY_DURATION;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.AppOpsManager;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.Process;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.BoardiesITSolutions.FileDirectoryPicker.DirectoryPicker;
import com.daimajia.swipe.SwipeLayout;
import com.example.voicerecorder.Activities.MainActivity;
import com.example.voicerecorder.Fragments.AudioListFragment;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.recordaudio.audacity.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.time.Duration;

/** MainActivity's list screen: rows, the player sheet and the row actions. */
@RunWith(RobolectricTestRunner.class)
public class RecordingsListTest {

	Application app = RuntimeEnvironment.getApplication();
	MainActivity activity;
	AudioListFragment list;
	/**
	 * Recorder's folder; the files written here are what the list shows.
	 */
	File dir = new File(app.getExternalFilesDir("/").getPath());

	@After
	public void tearDown() {
		Singletons.reset();
	}

	@Before
	public void setUp() throws IOException {
		shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO,
				Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
		// 2048 bytes shows as "2 kB". The 65000 ms registered with both the player and the
		// metadata shadows shows as "01:05" and lets playback advance.
		for (String name : new String[]{"a", "b", "c"}) {
			File file = new File(dir, name + ".m4a");
			Files.write(file.toPath(), new byte[2048]);
			ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(file.getPath()), new ShadowMediaPlayer.MediaInfo(65000, 0));
			ShadowMediaMetadataRetriever.addMetadata(DataSource.toDataSource(app, Uri.fromFile(file)), METADATA_KEY_DURATION, "65000");
		}
		// Moving c back 2 × 3,600,000 ms dates it two hours ago, so its row reads "2 hours ago"
		// while a and b read "just now".
		new File(dir, "c.m4a").setLastModified(System.currentTimeMillis() - 2 * 3600_000);
		activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		openList();
	}

	/**
	 * Navigates to the list and finds its fragment inside the nav host's child manager; it is
	 * called again after back because a new instance is made.
	 */
	void openList() {
		activity.findViewById(R.id.record_list_btn).performClick();
		idle();
		list = (AudioListFragment) activity.getFragmentManager().findFragmentById(R.id.fragment_container)
				.getChildFragmentManager().findFragmentById(R.id.fragment_container);
	}

	void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * The first child of audioListView holds one child view per row, in audioFiles order.
	 */
	ViewGroup rows() {
		return (ViewGroup) list.audioListView.getChildAt(0);
	}

	String text(int row, int id) {
		return ((TextView) rows().getChildAt(row).findViewById(id)).getText().toString();
	}

	/**
	 * Swipe rows take clicks on their surface view, not on the SwipeLayout itself.
	 */
	void tap(int row, int id) {
		View view = rows().getChildAt(row).findViewById(id);
		(view instanceof SwipeLayout ? ((SwipeLayout) view).getSurfaceView() : view).performClick();
	}

	/**
	 * Calls the latest popup's listener with the item, as a tap on that item would.
	 */
	void pick(int itemId) {
		PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
		shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(itemId));
		idle();
	}

	/**
	 * A null name leaves the field alone, for confirmations without a name field such as delete
	 * all.
	 */
	void confirm(String name) {
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		if (name != null) {
			((TextView) dialog.findViewById(R.id.file_name_input)).setText(name);
		}
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		idle();
	}

	void assertToast(int text) {
		assertEquals(activity.getString(text), ShadowToast.getTextOfLatestToast());
	}

	/**
	 * Checks the header title, the file name, and the drawable resource the play button was made
	 * from.
	 */
	void assertPlayer(int title, File file, int image) {
		assertEquals(activity.getString(title), list.headerTitle.getText().toString());
		assertEquals(file.getName(), list.fileNameText.getText().toString());
		assertEquals(image, shadowOf(list.playButton.getDrawable()).getCreatedFromResId());
	}

	@Test
	public void listsOneRowPerRecording() {
		assertEquals("Recordings", activity.getActionBar().getTitle().toString());
		assertEquals(3, rows().getChildCount());
		// Each row shows its recording's name, age, size, duration and extension.
		for (int row = 0; row < 3; row++) {
			String name = list.audioFiles.get(row).getName();
			assertEquals(name, text(row, R.id.list_title));
			assertEquals(name.equals("c.m4a") ? "2 hours ago" : "just now", text(row, R.id.list_date));
			assertEquals("2 kB", text(row, R.id.list_size));
			assertEquals("01:05", text(row, R.id.list_duration));
			assertEquals("m4a", text(row, R.id.list_extension));
		}
	}

	@Test
	public void playsPausesSkipsSeeksAndStopsOnLeaving() {
		// Tapping row 1 plays it and expands the sheet; the pause image shows that it is playing.
		tap(1, R.id.swipte_layout);
		MediaPlayer first = list.mediaPlayer;
		assertEquals(BottomSheetBehavior.STATE_EXPANDED, list.sheetBehavior.state);
		assertPlayer(R.string.player_title_playing, list.audioFiles.get(1), R.drawable.player_pause_btn);
		// With progress ticks every 500 ms, two seconds of playback moves the bar to at least 1500
		// ms.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		assertTrue(list.seekBar.getProgress() >= 1500);

		list.playButton.performClick();
		assertFalse(list.mediaPlayer.isPlaying());
		assertPlayer(R.string.player_title_playing, list.audioFiles.get(1), R.drawable.player_play_btn);
		list.playButton.performClick();
		assertTrue(list.mediaPlayer.isPlaying());

		// Next from row 1 plays row 2 and releases the old player. Next again wraps to row 0, and
		// previous from row 0 wraps back to row 2.
		list.nextRightButton.performClick();
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(first).getState());
		list.nextRightButton.performClick();
		assertEquals(list.audioFiles.get(0), list.currentFile);
		list.nextLeftButton.performClick();
		assertPlayer(R.string.player_title_playing, list.audioFiles.get(2), R.drawable.player_pause_btn);

		// The seek sets the position to 30000 and playback continues.
		list.onStartTrackingTouch(list.seekBar);
		list.seekBar.setProgress(30000);
		list.onStopTrackingTouch(list.seekBar);
		idle();
		assertEquals(30000, list.mediaPlayer.getCurrentPosition());
		assertTrue(list.mediaPlayer.isPlaying());

		// Leaving the list releases the player and shows the stopped title with the play image.
		activity.onBackPressed();
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(list.mediaPlayer).getState());
		assertPlayer(R.string.player_title_stop, list.audioFiles.get(2), R.drawable.player_play_btn);
	}

	@Test
	public void seekNextAndPreviousBeforeAnyRecordingIsChosen() {
		// With nothing chosen, a seek makes no player and next starts row 0; on a newly opened
		// list, previous starts the last row.
		list.onStopTrackingTouch(list.seekBar);
		assertNull(list.mediaPlayer);
		list.nextRightButton.performClick();
		assertPlayer(R.string.player_title_playing, list.audioFiles.get(0), R.drawable.player_pause_btn);

		activity.onBackPressed();
		openList();
		list.nextLeftButton.performClick();
		assertPlayer(R.string.player_title_playing, list.audioFiles.get(2), R.drawable.player_pause_btn);
	}

	@Test
	public void renamesDeletesAndDeletesAll() {
		// Renaming to memo changes the file, the row title and shows the success toast.
		tap(0, R.id.modifyBtn);
		pick(R.id.menu_rename);
		confirm("memo");
		assertTrue(new File(dir, "memo.m4a").exists());
		assertEquals("memo.m4a", text(0, R.id.list_title));
		assertToast(R.string.rename_success);

		File second = list.audioFiles.get(1);
		tap(1, R.id.modifyBtn);
		pick(R.id.menu_rename);
		// Renaming a second file to memo is refused because memo.m4a already exists.
		confirm("memo");
		assertToast(R.string.error_name);

		// Delete removes the file and its row, and the next row moves up to position 1.
		tap(1, R.id.modifyBtn);
		pick(R.id.menu_delete);
		assertFalse(second.exists());
		assertEquals(2, rows().getChildCount());
		assertEquals(list.audioFiles.get(1).getName(), text(1, R.id.list_title));

		// Delete all asks first; confirming empties both the folder and the list.
		shadowOf(activity).clickMenuItem(R.id.delete_all);
		confirm(null);
		assertEquals(0, dir.listFiles().length);
		assertEquals(0, rows().getChildCount());
	}

	/** The device's media store; Robolectric's own refuses the app's rows. */
	public static class MediaStore extends ContentProvider {
		ContentValues row;
		Uri uri;

		public boolean onCreate() { return true; }
		public Cursor query(Uri u, String[] p, String s, String[] a, String o) { return null; }
		public String getType(Uri u) { return "audio/mp4"; }
		/**
		 * Keeps the inserted values and returns the table uri with id 7 appended, so the test can
		 * check the stored path and the default sound uri.
		 */
		public Uri insert(Uri u, ContentValues values) { row = values; return uri = ContentUris.withAppendedId(u, 7); }
		public int delete(Uri u, String s, String[] a) { return 0; }
		public int update(Uri u, ContentValues v, String s, String[] a) { return 0; }
	}

	/**
	 * Sets this app's WRITE_SETTINGS app-op, which decides whether the set menu may change system
	 * sounds.
	 */
	void writeSettingsMode(int mode) {
		shadowOf(app.getSystemService(AppOpsManager.class)).setMode(AppOpsManager.OPSTR_WRITE_SETTINGS,
				Process.myUid(), app.getPackageName(), mode);
	}

	@Test
	public void setsAsSystemSoundOnlyWithWriteSettingsGrant() {
		// MODE_DEFAULT counts as not granted: the menu opens the write-settings page and shows
		// set_error instead.
		writeSettingsMode(AppOpsManager.MODE_DEFAULT);
		tap(0, R.id.setBtn);
		pick(R.id.menu_ringtone);
		assertEquals(Settings.ACTION_MANAGE_WRITE_SETTINGS, shadowOf(app).getNextStartedActivity().getAction());
		assertToast(R.string.set_error);

		writeSettingsMode(AppOpsManager.MODE_ALLOWED);
		// Registered under the media authority so the app's inserts reach it.
		MediaStore media = Robolectric.setupContentProvider(MediaStore.class, "media");
		int[] items = {R.id.menu_ringtone, R.id.menu_notification, R.id.menu_alarm};
		int[] types = {RingtoneManager.TYPE_RINGTONE, RingtoneManager.TYPE_NOTIFICATION, RingtoneManager.TYPE_ALARM};
		// Each menu item inserts the file's path and makes the returned uri the default for its
		// sound type; the last toast comes from the alarm.
		for (int i = 0; i < 3; i++) {
			tap(0, R.id.setBtn);
			pick(items[i]);
			assertEquals(list.audioFiles.get(0).getPath(), media.row.getAsString("_data"));
			assertEquals(media.uri, RingtoneManager.getActualDefaultRingtoneUri(activity, types[i]));
		}
		assertToast(R.string.set_alarm_success);
	}

	@Test
	public void sharesThroughTheProviderAndCopiesToThePickedFolder() throws IOException {
		File file = list.audioFiles.get(0);
		Files.write(file.toPath(), "voice".getBytes());
		tap(0, R.id.shareBtn);
		// The chooser wraps the share intent in EXTRA_INTENT, and its stream uri must read back
		// the file's bytes.
		Intent share = shadowOf(app).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		Uri uri = share.getParcelableExtra(Intent.EXTRA_STREAM);
		assertArrayEquals("voice".getBytes(), app.getContentResolver().openInputStream(uri).readAllBytes());

		// A Saved folder at the top of external storage, for the picker to list.
		File target = new File(Environment.getExternalStorageDirectory(), "Saved");
		target.mkdirs();
		tap(0, R.id.downloadBtn);
		ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
		DirectoryPicker picker = Robolectric.buildActivity(DirectoryPicker.class, request.intent).setup().get();
		// Picks Saved, presses the view at index 1 of the list's parent, then hands the picker's
		// result back to the activity.
		picker.folderList.performItemClick(null, ((ArrayAdapter<String>) picker.folderList.getAdapter()).getPosition("Saved"), 0);
		((ViewGroup) picker.folderList.getParent()).getChildAt(1).performClick();
		shadowOf(activity).receiveResult(request.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
		// The copy has the same bytes and name, and the toast names both the file and the target.
		assertArrayEquals("voice".getBytes(), Files.readAllBytes(new File(target, file.getName()).toPath()));
		assertEquals("Save " + file.getName() + " to " + target.getPath(), ShadowToast.getTextOfLatestToast());
	}
}
