/*
 * Reads the "k" entry of a JSON object into a list of keyframes, passing each one to
 * KeyframeParser with the composition, the float argument and the value parser, and skipping all
 * other keys. A string in place of the object adds a warning to the composition and gives an empty
 * list, without reading further. After parsing, linkKeyframes sets each keyframe's f from the next
 * one's e and drops the last keyframe when its b is null.
 */
package unnamed;

import android.util.JsonReader;
import android.util.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class KeyframeListParser
{

	public KeyframeListParser()
	{
	}

	public static <T> List<Keyframe<T>> parseKeyframes(JsonReader jsonreader, AnimationComposition animationcomposition, float f, FloatJsonParser<T> floatjsonparser)
			throws IOException
	{
		ArrayList arraylist = new ArrayList();
		if (jsonreader.peek() == JsonToken.STRING)
		{
			animationcomposition.addWarning("Lottie doesn't support expressions.");
			return ((List) (arraylist));
		}
		jsonreader.beginObject();
		do
		{
			if (!jsonreader.hasNext())
				break;
			String s = jsonreader.nextName();
			// The hash code picks a candidate key and equals confirms it; only "k" maps to 0, and
			// any other key falls to skipValue.
			byte byte0 = -1;
			switch (s.hashCode())
			{
			case 107: // 'k'
				if (s.equals("k"))
					byte0 = 0;
				break;
			}
			switch (byte0)
			{
			case 0:
				// The boolean argument is false for a single keyframe, whether it is a number
				// array or any non-array value, and true for each element of an array of objects.
				if (jsonreader.peek() == JsonToken.BEGIN_ARRAY)
				{
					jsonreader.beginArray();
					// A leading number means a single keyframe given as a plain array
					if (jsonreader.peek() == JsonToken.NUMBER)
					{
						arraylist.add(KeyframeParser.parseKeyframe(jsonreader, animationcomposition, f, floatjsonparser, false));
					} else
					{
						while (jsonreader.hasNext())
						{
							arraylist.add(KeyframeParser.parseKeyframe(jsonreader, animationcomposition, f, floatjsonparser, true));
						}
					}
					jsonreader.endArray();
				} else
				{
					arraylist.add(KeyframeParser.parseKeyframe(jsonreader, animationcomposition, f, floatjsonparser, false));
				}
				break;
			default:
				jsonreader.skipValue();
				break;
			}
		} while (true);
		jsonreader.endObject();
		// The empty case is skipped because linkKeyframes reads the last element without checking
		// the size.
		if (!arraylist.isEmpty())
			linkKeyframes(((List) (arraylist)));
		return ((List) (arraylist));
	}

	public static void linkKeyframes(List<? extends Keyframe<?>> list)
	{
		int k = list.size();
		// For keyframes A, B and C: A.f becomes B.e, B.f becomes C.e, and C keeps its own f.
		for (int i = 0; i < k - 1; i++)
			((Keyframe) list.get(i)).f = ((Keyframe) list.get(i + 1)).e;

		// Removes only the last keyframe, and only when its b is null; this needs a modifiable
		// list, which the ArrayList built above is.
		Keyframe keyframe = (Keyframe) list.get(k - 1);
		if (keyframe.b == null)
			list.remove(keyframe);
	}
}
