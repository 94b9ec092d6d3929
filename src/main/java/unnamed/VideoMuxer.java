/*
 * Collects MuxerTrack objects, a rotation and an output file for muxing. addTrack appends a track
 * created with its own list index and returns that index. writeSampleData later uses the index to
 * route each sample.
 */
package unnamed;

import android.annotation.TargetApi;
import android.media.MediaCodec;
import android.media.MediaFormat;

import java.io.File;
import java.util.ArrayList;

@TargetApi(16)
public class VideoMuxer {

	public final ArrayList<MuxerTrack> tracks = new ArrayList<MuxerTrack>();
	public Rotation rotation = Rotation.ROTATE_0;
	public File outputFile;

	public VideoMuxer() {
	}

	public void setOutputFile(File outputFile) {
		this.outputFile = outputFile;
	}
	
	public Rotation getRotation() {
		return rotation;
	}
	
	public ArrayList<MuxerTrack> getTracks() {
		return tracks;
	}
	
	public void setSize(int width, int height) {
	}
	
	public void setRotation(int rotation) {
		// Only 0, 90, 180 and 270 are accepted; any other value keeps the previous rotation.
		if (rotation == 0) {
			this.rotation = Rotation.ROTATE_0;
		} else if (rotation == 90) {
			this.rotation = Rotation.ROTATE_90;
		} else if (rotation == 180) {
			this.rotation = Rotation.ROTATE_180;
		} else if (rotation == 270) {
			this.rotation = Rotation.ROTATE_270;
		}
	}
	
	public File getOutputFile() {
		return outputFile;
	}
	
	public void writeSampleData(int trackIndex, long pts, MediaCodec.BufferInfo bi) {
		// Samples for an out-of-range index are dropped.
		if (trackIndex >= 0 && trackIndex < tracks.size()) {
			tracks.get(trackIndex).writeSample(pts, bi);
		}
	}
	
	public int addTrack(MediaFormat trackFormat, boolean isAudio) throws Exception {
		// The index equals the list size before adding, so the first track gets 0 and the second
		// gets 1.
		tracks.add(new MuxerTrack(tracks.size(), trackFormat, isAudio));
		return tracks.size() - 1;
	}
}
