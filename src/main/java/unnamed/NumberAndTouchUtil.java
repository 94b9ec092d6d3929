/*
 * Stateless static helpers of two kinds: geometry for points and two-finger touch events (angle,
 * distance, midpoint, span), and formatting of counts and durations into short display strings.
 * The unit suffixes come from string resources, and most formats depend on the default locale.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.graphics.PointF;
import android.view.MotionEvent;

import com.oppo.news.R;

import java.util.Locale;

public class NumberAndTouchUtil
{

	public NumberAndTouchUtil()
	{
	}

	public static float angleBetweenPoints(PointF pointf, PointF pointf1)
	{
		return computeAngle(pointf.x, pointf.y, pointf1.x, pointf1.y);
	}

	/**
	 * Angle in radians in (-π, π] of the vector from the first point to the second; for example,
	 * (0,0) to (0,1) gives π/2.
	 */
	public static float computeAngle(float f, float f1, float f2, float f3)
	{
		return (float) Math.atan2(f3 - f1, f2 - f);
	}

	public static float distanceBetween(PointF pointf, PointF pointf1)
	{
		float f = pointf.x - pointf1.x;
		float f1 = pointf.y - pointf1.y;
		return (float) Math.sqrt(f * f + f1 * f1);
	}

	/**
	 * For example, 1000 gives "999+" and 999 gives "999"; negative values are printed unchanged.
	 */
	public static String formatCappedCount(int i)
	{
		if (i > 999)
			return "999+";
		else
			return String.valueOf(i);
	}

	public static String formatCount(int i)
	{
		return formatCountWithUnits(i, false, true);
	}

	/**
	 * Returns null for 0 or less; from 10000 up, the value is divided by 10000 and printed with
	 * one decimal plus c, so 123456 with 'w' gives "12.3w". The format uses the default locale.
	 */
	@SuppressLint({"DefaultLocale"})
	public static String formatCountWithSuffix(long l, char c)
	{
		if (l <= 0L)
			return null;
		if ((float) l >= 10000F)
			return (new StringBuilder()).append(String.format("%.1f", new Object[]{
					Float.valueOf((float) l / 10000F)
			})).append(c).toString();
		else
			return String.valueOf(l);
	}

	/**
	 * Below 10000 in absolute value the plain digits are returned; formatCount passes false and
	 * true, so it always uses the one-decimal form with the wan suffix.
	 */
	public static String formatCountWithUnits(int j, boolean flag, boolean flag1)
	{
		if (Math.abs(j) < 10000)
			return String.valueOf(j);
		// The billion form needs the flag and a rounded quotient of at least 10000, which only
		// positive values near 99,995,000 and above reach; for example, 150,000,000 gives "1.5"
		// plus the billion string.
		if (flag && Math.round((float) j / 10000F) >= 10000 && (!flag1 || !(Math.abs((float) j / 10000F) < 10000F)))
			return (new StringBuilder()).append(String.format(Locale.getDefault(), "%,.1f", new Object[]{
					Float.valueOf((float) j / 1.0E+008F)
			})).append(ResourceUtil.getString(R.string.billion)).toString();
		String s;
		// For example, 123456 gives "12.3" plus the wan string; with the third argument false,
		// 234567 gives a quotient of 23.46 and so "23".
		if (flag1 || Math.abs((float) j / 10000F) < 10F)
			s = "%,.1f";
		else
			s = "%,.0f";
		return (new StringBuilder()).append(String.format(Locale.getDefault(), s, new Object[]{
				Float.valueOf((float) j / 10000F)
		})).append(ResourceUtil.getString(R.string.wan)).toString();
	}

	/**
	 * Seconds to "mm:ss", or "hh:mm:ss" from one hour up; 75 gives "01:15", 3725 gives "01:02:05",
	 * and 0 or less gives null.
	 */
	public static String formatDuration(int i)
	{
		if (i <= 0)
			return null;
		int j = i % 60;
		i /= 60;
		if (i < 60)
			return String.format("%02d:%02d", new Object[]{
					Integer.valueOf(i), Integer.valueOf(j)
			});
		else
			return String.format("%02d:%02d:%02d", new Object[]{
							Integer.valueOf(i / 60), Integer.valueOf(i % 60), Integer.valueOf(j)
					}
					);
	}

	/**
	 * Uses pointers 0 and 1, so the event must hold at least two pointers.
	 */
	public static void getMidpoint(MotionEvent motionevent, PointF pointf)
	{
		writeMidpoint(motionevent.getX(0), motionevent.getY(0), motionevent.getX(1), motionevent.getY(1), pointf);
	}

	/**
	 * Distance between the first two pointers, for example to measure a pinch.
	 */
	public static float getSpan(MotionEvent motionevent)
	{
		float f = motionevent.getX(0) - motionevent.getX(1);
		float f1 = motionevent.getY(0) - motionevent.getY(1);
		return (float) Math.sqrt(f * f + f1 * f1);
	}

	/**
	 * From 10000 up, counts compare by thousands, so 12345 and 12999 count as the same, while 9999
	 * and 10000 differ (9 against 10).
	 */
	public static boolean isCountChanged(int i, int j)
	{
		if (i < 10000 && j < 10000)
			return i != j;
		else
			return i / 1000 != j / 1000;
	}

	/**
	 * Writes into the given PointF rather than allocating a new one.
	 */
	public static void writeMidpoint(float f, float f1, float f2, float f3, PointF pointf)
	{
		pointf.x = (f + f2) / 2.0F;
		pointf.y = (f1 + f3) / 2.0F;
	}
}
