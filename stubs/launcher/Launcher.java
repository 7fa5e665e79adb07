// Stand-in for the device's home-screen launcher: its favorites provider, and the receiver of the shortcut broadcasts.
package launcher;

import android.content.BroadcastReceiver;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

import java.util.ArrayList;
import java.util.List;

public class Launcher extends ContentProvider
{
	public static final String AUTHORITY = "com.android.launcher3.settings";
	public static final IntentFilter SHORTCUTS = new IntentFilter("com.android.launcher.action.INSTALL_SHORTCUT");
	static
	{
		SHORTCUTS.addAction("com.android.launcher.action.UNINSTALL_SHORTCUT");
	}

	private final List<String> titles = new ArrayList<String>();

	public final BroadcastReceiver receiver = new BroadcastReceiver()
	{
		public void onReceive(Context context, Intent intent)
		{
			String title = intent.getStringExtra(Intent.EXTRA_SHORTCUT_NAME);
			if (intent.getAction().endsWith(".UNINSTALL_SHORTCUT"))
			{
				titles.remove(title);
			}
			else
			{
				titles.add(title);
			}
		}
	};

	public boolean onCreate()
	{
		return true;
	}

	public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder)
	{
		MatrixCursor cursor = new MatrixCursor(new String[] { "title" });
		for (String title : titles)
		{
			// The selection string is ignored, and only selectionArgs[0] is compared with each
			// title. This differs from the launcher's SQL-backed favorites provider, which applies
			// the selection.
			if (selectionArgs == null || title.equals(selectionArgs[0]))
			{
				cursor.addRow(new Object[] { title });
			}
		}
		return cursor;
	}

	public String getType(Uri uri)
	{
		return null;
	}

	public Uri insert(Uri uri, ContentValues values)
	{
		return null;
	}

	public int delete(Uri uri, String selection, String[] selectionArgs)
	{
		return 0;
	}

	public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs)
	{
		return 0;
	}
}
