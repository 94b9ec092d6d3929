package unnamed;

import com.iceteck.silicompressorr.videocompression.MediaController;

import java.io.File;
import java.net.URISyntaxException;

public class VideoCompressor
{

	public VideoCompressor()
	{
	}

	/**
	 * Creates the output directory if it is absent, but with mkdir, so only one missing level can
	 * be made.
	 */
	public static String compressVideo(String s, String s1, int i, int j, int k, String... as)
	{
		File file = new File(s1);
		if (!file.exists())
			file.mkdir();
		MediaController.a().a(s, file, i, j, k, as);
		return MediaController.c.getPath();
	}

	public static String transcode(String s, String s1, String... as)
			throws URISyntaxException
	{
		// All three int settings are passed as zero.
		return compressVideo(s, s1, 0, 0, 0, as);
	}
}
