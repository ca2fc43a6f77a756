// Stand-in for AndroidX's FileProvider: content://<authority>/<path> Uris for files under the app's external files folder, whose bytes it serves.
package androidx.core.content;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.provider.OpenableColumns;
import android.webkit.MimeTypeMap;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;

public class FileProvider extends ContentProvider {

	/** Maps files under the root to Uris of the authority and back. */
	public static class PathStrategy {

		public final String authority;
		public final File root;

		public PathStrategy(Context context, String authority) {
			this.authority = authority;
			// A single root, the external files folder. AndroidX reads its roots from the
			// provider's paths XML.
			root = context.getExternalFilesDir(null);
		}

		public Uri getUriForFile(File file) {
			String rootPath = canonical(root);
			String path = canonical(file);
			if (!path.startsWith(rootPath + "/")) {
				throw new IllegalArgumentException("Failed to find configured root that contains " + path);
			}
			// There is no root-name segment; AndroidX puts the configured path name before the
			// file's path.
			return new Uri.Builder().scheme("content").authority(authority)
					.encodedPath(Uri.encode(path.substring(rootPath.length()), "/")).build();
		}

		/** The file a Uri names, only under the root. */
		public File file(Uri uri) throws FileNotFoundException {
			File file = new File(root, uri.getPath());
			if (!canonical(file).startsWith(canonical(root) + "/")) {
				throw new FileNotFoundException("Not under the provider's root: " + uri);
			}
			return file;
		}

		public static String canonical(File file) {
			try {
				return file.getCanonicalPath();
			} catch (IOException e) {
				throw new IllegalArgumentException("Failed to resolve " + file, e);
			}
		}
	}

	public static PathStrategy getPathStrategy(Context context, String authority) {
		return new PathStrategy(context, authority);
	}

	@Override
	public boolean onCreate() {
		return true;
	}

	@Override
	public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
		// Always opened read-only, whatever the mode. AndroidX opens the file in the requested
		// mode.
		return ParcelFileDescriptor.open(getPathStrategy(getContext(), uri.getAuthority()).file(uri), ParcelFileDescriptor.MODE_READ_ONLY);
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
		File file;
		try {
			file = getPathStrategy(getContext(), uri.getAuthority()).file(uri);
		} catch (FileNotFoundException e) {
			return null;
		}
		MatrixCursor cursor = new MatrixCursor(new String[]{OpenableColumns.DISPLAY_NAME, OpenableColumns.SIZE});
		cursor.addRow(new Object[]{file.getName(), file.length()});
		return cursor;
	}

	@Override
	public String getType(Uri uri) {
		String extension = MimeTypeMap.getFileExtensionFromUrl(uri.toString());
		String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
		return type != null ? type : "application/octet-stream";
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		throw new UnsupportedOperationException("No external inserts");
	}

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		// AndroidX deletes the file here; this stub throws.
		throw new UnsupportedOperationException("No external deletes");
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
		throw new UnsupportedOperationException("No external updates");
	}
}
