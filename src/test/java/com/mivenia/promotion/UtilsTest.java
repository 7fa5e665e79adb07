/*
 * Robolectric tests of the Utils helpers: toast text, dp and px rounding at hdpi density, and
 * copyStream on input longer than 2500 bytes split into short reads.
 */
package com.mivenia.promotion;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

@RunWith(RobolectricTestRunner.class)
public class UtilsTest
{
	@Test
	public void showToastShowsTheText()
	{
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		Utils.showToast(activity, "hello");
		// If showToast posts to the UI thread, idling runs that post before the text is checked.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("hello", ShadowToast.getTextOfLatestToast());
	}

	@Test
	@Config(qualifiers = "hdpi")
	public void dp2pxAndPx2dpRoundToNearest()
	{
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		// At hdpi the density is 1.5, so 3 dp is 4.5 px, which rounds to 5 (truncating would give
		// 4).
		assertEquals(5, Utils.dp2px(activity, 3));
		// 5 px at density 1.5 is 3.33 dp, which rounds to 3.
		assertEquals(3, Utils.px2dp(activity, 5));
	}

	@Test
	public void copyStreamCopiesPastItsBufferExactlyAndAfterShortReads()
	{
		byte[] data = new byte[2500];
		for (int i = 0; i < data.length; i++)
		{
			data[i] = (byte) i;
		}
		ByteArrayOutputStream output = new ByteArrayOutputStream();
		// copyStream returns 1 here for 2500 bytes, so its result is not a byte count.
		// Promotion.show only compares it with zero.
		assertEquals(1, Utils.copyStream(new ByteArrayInputStream(data), output));
		assertArrayEquals(data, output.toByteArray());

		output.reset();
		Utils.copyStream(new ByteArrayInputStream(data)
		{
			@Override
			public synchronized int read(byte[] b, int off, int len)
			{
				// Capping each read at 700 bytes delivers the data as 700, 700, 700 and 400 bytes.
				// This checks that copyStream writes only what each read returned.
				return super.read(b, off, Math.min(len, 700));
			}
		}, output);
		assertArrayEquals(data, output.toByteArray());
	}
}
