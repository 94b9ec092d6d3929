/*
 * Syncs a book's notes, bookmarks and scale notes with a cloud service in two round trips.
 * execute() loads each local BookNoteVersion named in idList and requests the server's versions
 * for those book ids. The encrypted reply is decoded, and for each book, local entries whose
 * remote copy has an equal or later marktime are dropped. The sync ids of the remaining entries
 * are gathered per book into a CloudIdeaRequest, which is encrypted and posted. The two maps
 * filled by fetchRemoteVersions must be set before any reply is parsed, and each reply handler
 * returns early unless isLatest() holds.
 */
package unnamed;

import com.torbedor.iReader.app.URL;
import com.torbedor.iReader.cloud3.vo.BookNoteVersion;
import com.torbedor.iReader.cloud3.vo.CloudIdeaRequest;
import com.torbedor.iReader.cloud3.vo.SyncItem;
import com.torbedor.iReader.tools.CryptoUtils;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.iReader.tools.StringUtils2;
import com.torbedor.net.NetRequest;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class NotesCloudSync extends AbstractCloudTask
{

	/**
	 * Maps each loaded local id to its book id; collectDeletedIds reads it.
	 */
	public LinkedHashMap<Long, String>                bookIdsByLocalId;
	/**
	 * Maps a book id to a VersionRecord that holds the local id; parseBookVersion uses it to find
	 * the local record and to skip book ids that were not requested.
	 */
	public LinkedHashMap<String, NotesCloudSync.VersionRecord> recordsByBookId;
	public String                                     accountId2;

	public NotesCloudSync(ArrayList<Long> idList, String uin, String deviceId, String bookId, String accountId2) {
		super(idList, deviceId, bookId, uin);
		this.accountId2 = accountId2;
	}

	// Entry point for the upload callback
	public static void onUploadResponse(NotesCloudSync sync, Object result) {
		sync.handleResponse(result);
	}

	/**
	 * Encrypts the UTF-8 bytes of the JSON with CryptoUtils.encode and posts them with accountId
	 * on the shared netRequest. Nothing is sent when accountId or backup is empty.
	 */
	public final void uploadBackup(String backup) {
		LOG.I("Cloud", "BackUp:" + backup);

		if (!StringUtils2.isEmpty(accountId) && !StringUtils2.isEmpty(backup)) {
			try {
				byte[] encrypteData = CryptoUtils.encode(backup.getBytes("UTF-8"));

				netRequest.setListener(new HttpEventForwarder(this));
				netRequest.postBodyIdentity(accountId, encrypteData);
			} catch (Exception e) {

			}
		}
	}

	@Override
	public void execute() {
		fetchRemoteVersions();
	}


	public final void fetchRemoteVersions() {

		// A null or empty idList ends the sync here, before any request is made and before either
		// map is created.
		int count = idList == null ? 0 : idList.size();
		if (count == 0) {
			return;
		}

		StringBuilder sb = new StringBuilder();
		recordsByBookId = new LinkedHashMap<>();
		bookIdsByLocalId = new LinkedHashMap<>();

		// Only ids whose BookNoteVersion loads contribute. For two records with book ids "a" and
		// "b" and local ids 5 and 7, the query becomes bookids=a,b and the maps hold a→5, b→7 and
		// 5→a, 7→b.
		for (int i = 0; i < count; i++) {
			long id = idList.get(i);
			BookNoteVersion ver = new BookNoteVersion(id);
			if (ver.load()) {
				sb.append(ver.bookId);
				if (i < count - 1) {
					sb.append(",");
				}

				VersionRecord record = new VersionRecord();
				String.valueOf(ver.revision);
				record.version = ver.localId;
				recordsByBookId.put(ver.bookId, record);
				bookIdsByLocalId.put(record.version, ver.bookId);

			}
		}

		String bookIds = sb.toString();
		if (StringUtils2.isEmpty(bookIds)) {
			return;
		}

		NetRequest http = new NetRequest();
		http.setListener(new ResponseCallback(this));
		// The reply is delivered through ResponseCallback; the book ids are appended to the
		// version URL as they are.
		http.requestUrl(URL.appendURLParam(URL.URL_VERSION + "?bookids=" + bookIds));
	}

	/**
	 * Evicts the cached removal list of each book in idList through CloudSyncManager, finding the
	 * book id in bookIdsByLocalId, so fetchRemoteVersions must have run first.
	 */
	public final String collectDeletedIds() {
		int count = idList == null ? 0 : idList.size();

		StringBuilder ids = new StringBuilder();
		for (int i = 0; i < count; i++) {
			long id = idList.get(i);
			CloudSyncPayloadBuilder payload = new CloudSyncPayloadBuilder(accountId2);
			String bookId = bookIdsByLocalId.get(id);
			if (i < count - 1) {
				ids.append(",");
			}
			CloudSyncManager.getInstance().removeFromCache(bookId);
		}
		return ids.toString();
	}

	// Entry point for the version list callback
	public static void onVersionResponse(NotesCloudSync sync, byte[] result) {
		sync.decodeResponse(result);
	}


	/**
	 * Decrypts the version reply with CryptoUtils.decode, reads it as UTF-8 JSON and hands it on;
	 * any decoding or parsing error is only logged.
	 */
	public final void decodeResponse(byte[] result) {
		if (!isLatest()) return;
		try {
			byte[] key = CryptoUtils.decode(result);
			String json = new String(key, "UTF-8");
			handleJsonResponse(json);

		} catch (Exception e) {
			LOG.e(e);
		}
	}


	/**
	 * Only a status of "0" leads to an upload. An empty or missing res array evicts the cached
	 * removal lists and builds the request with null items. Otherwise each res entry is reconciled
	 * by parseBookVersion, and entries it returns null for are skipped.
	 */
	public final void handleJsonResponse(String json) {
		try {
			JSONObject root = new JSONObject(json);
			String statusCode = root.optString("status", "");
			JSONArray list = root.optJSONArray("res");

			if (statusCode.equals("0")) {
				int bookCount = list == null ? 0 : list.length();
				ArrayList<CloudIdeaRequest.IdeaPayloadHighlight> items = null;
				if (bookCount <= 0) {
					String s = collectDeletedIds();
				} else {
					// compare local data with remote data
					ArrayList<BookNoteVersion> versions = new ArrayList<BookNoteVersion>();
					for (int i = 0; i < bookCount; i++) {
						JSONObject obj = list.optJSONObject(i);
						BookNoteVersion ver = parseBookVersion(obj);
						if (ver != null) {
							versions.add(ver);
						}
						items = buildCloudItems(versions);
					}
				}
				CloudIdeaRequest params = new CloudIdeaRequest();
				params.setItems(items);
				uploadBackup(params.getJSONObject().toString());
			}
		} catch (Exception e) {
			LOG.e(e);
		}

	}

	/**
	 * Compare all notes and bookmarks of a book.
	 */
	public final BookNoteVersion parseBookVersion(JSONObject bookObj) {
		// Builds maps from uniquecheck to marktime for the three remote lists, with missing fields
		// defaulting to "" and 0; a repeated uniquecheck keeps the last time seen.
		String bookId = bookObj.optString("bookid", "");
		JSONArray notes = bookObj.optJSONArray("booknotesVerList");
		JSONArray bokmrks = bookObj.optJSONArray("bookmarksVerList");
		JSONArray scales = bookObj.optJSONArray("bookScaleNotesVerList");
		int markCount = bokmrks == null ? 0 : bokmrks.length();
		int noteCount = notes == null ? 0 : notes.length();
		int scaleCount = scales == null ? 0 : scales.length();
		LinkedHashMap<String, Long> remoteMarks = new LinkedHashMap<String, Long>();
		LinkedHashMap<String, Long> remoteNotes = new LinkedHashMap<String, Long>();
		LinkedHashMap<String, Long> remoteScales = new LinkedHashMap<String, Long>();
		VersionRecord ver = recordsByBookId.get(bookId);
		// A book id that is not in recordsByBookId yields null, and the caller skips it.
		if (ver == null) return null;
		/**
		 * All the valid remote marks, the map use "UniqueCheck" as the key, "MarkTime" as the value
		 */
		for (int i = 0; i < markCount; i++) {
			JSONObject mark = bokmrks.optJSONObject(i);
			remoteMarks.put(mark.optString("uniquecheck", ""), mark.optLong("marktime", 0));
		}
		/**
		 * All valid remote notes, the key is "uniqueCheck" and the value is "markTime"
		 */
		for (int i = 0; i < noteCount; i++) {
			JSONObject note = notes.optJSONObject(i);
			remoteNotes.put(note.optString("uniquecheck", ""), note.optLong("marktime", 0));
		}
		for (int i = 0; i < scaleCount; i++) {
			JSONObject note = scales.optJSONObject(i);
			remoteScales.put(note.optString("uniquecheck", ""), note.optLong("marktime", 0));
		}

		/**
		 * The local version record
		 */
		BookNoteVersion localVer = new BookNoteVersion(ver.version);
		// Loads the local record anew by its local id; the maps of this object are pruned and
		// returned.
		localVer.load();
		/**
		 * Local entries whose remote copy is at least as new; they are left out of the upload.
		 */
		ArrayList<String> deletedMarks = new ArrayList<String>();
		ArrayList<String> deletedNotes = new ArrayList<String>();
		ArrayList<String> deletedScales = new ArrayList<String>();

		// Each local uniquecheck is removed from this cached list, so afterwards it holds only ids
		// that have no local entry.
		ArrayList<String> removeIds = CloudSyncManager.getInstance().getCachedList(localVer.bookId);

		int s = 0;
		if (removeIds != null) {
			s = removeIds.size();
		}


		LinkedHashMap<String, SyncItem> dataM = localVer.marks;
		LinkedHashMap<String, SyncItem> dataN = localVer.notes;
		LinkedHashMap<String, SyncItem> dataS = localVer.scaleNotes;

		if (dataM != null) {
			for (Map.Entry<String, SyncItem> item : dataM.entrySet()) {
				String uniqueCheck = item.getKey();
				if (removeIds != null) {
					removeIds.remove(uniqueCheck);
				}


				// A local mark with markTime 100 is left out of the upload if the server reports
				// marktime 100 or 120. It is kept if the server reports 90 or does not list it.
				if (remoteMarks.containsKey(uniqueCheck)) {
					Long remoteTime = remoteMarks.get(uniqueCheck);
					if (remoteTime != null && remoteTime >= item.getValue().markTime) {
						deletedMarks.add(uniqueCheck);
					}
				}
			}
		}
		if (dataN != null) {
			for (Map.Entry<String, SyncItem> item : dataN.entrySet()) {
				String uniqueCheck = item.getKey();
				if (removeIds != null) {
					removeIds.remove(uniqueCheck);
				}

				if (remoteNotes.containsKey(uniqueCheck)) {
					Long remoteTime = remoteNotes.get(uniqueCheck);
					if (remoteTime != null && remoteTime >= item.getValue().markTime) {
						deletedNotes.add(uniqueCheck);
					}
				}

			}
		}
		if (dataS != null) {
			for (Map.Entry<String, SyncItem> item : dataS.entrySet()) {
				String uniqueCheck = item.getKey();
				if (removeIds != null) {
					removeIds.remove(uniqueCheck);
				}
				if (remoteScales.containsKey(uniqueCheck)) {

					Long remoteTime = remoteScales.get(uniqueCheck);
					if (remoteTime != null && remoteTime >= item.getValue().markTime)
						deletedScales.add(uniqueCheck);
				}
			}
		}

		int markCount2 = deletedMarks.size();
		int noteCount2 = deletedNotes.size();
		int scaleCount2 = deletedScales.size();

		// Removal waits until the loops finish, because removing from a LinkedHashMap while
		// iterating its entrySet throws ConcurrentModificationException.
		for (int i = 0; i < markCount2; i++) {
			String uniqueCheck = deletedMarks.get(i);
			localVer.marks.remove(uniqueCheck);
		}

		for (int i = 0; i < noteCount2; i++) {
			String uniqueCheck = deletedNotes.get(i);
			localVer.notes.remove(uniqueCheck);
		}
		for (int i = 0; i < scaleCount2; i++) {
			String uniqueCheck = deletedScales.get(i);
			localVer.scaleNotes.remove(uniqueCheck);
		}
		return localVer;
	}

	public final ArrayList<CloudIdeaRequest.IdeaPayloadHighlight> buildCloudItems(ArrayList<BookNoteVersion> versions) {
		// For each book, collects the syncId of every remaining mark, note and scale note in map
		// order. It then builds the payload with collectSyncData, which takes notes before
		// bookmarks, and evicts the book's cached removal list.
		int bookCount = versions == null ? 0 : versions.size();

		ArrayList<CloudIdeaRequest.IdeaPayloadHighlight> cloudData = new ArrayList<CloudIdeaRequest.IdeaPayloadHighlight>();
		for (int i = 0; i < bookCount; i++) {
			BookNoteVersion localVer = versions.get(i);
			ArrayList<Long> bookmarkSyncIds = new ArrayList<Long>();
			ArrayList<Long> noteSyncIds = new ArrayList<Long>();
			ArrayList<Long> scaleSyncIds = new ArrayList<Long>();
			CloudSyncPayloadBuilder payload = new CloudSyncPayloadBuilder(accountId2);

			if (localVer.marks != null && localVer.marks.size() > 0) {
				Iterator<Map.Entry<String, SyncItem>> it = localVer.marks.entrySet().iterator();
				while (it.hasNext()) {
					Map.Entry<String, SyncItem> item = it.next();
					bookmarkSyncIds.add(item.getValue().syncId);
				}
			}

			if (localVer.notes != null && localVer.notes.size() > 0) {
				Iterator<Map.Entry<String, SyncItem>> it = localVer.notes.entrySet().iterator();
				while (it.hasNext()) {
					Map.Entry<String, SyncItem> item = it.next();
					noteSyncIds.add(item.getValue().syncId);
				}
			}
			if (localVer.scaleNotes != null && localVer.scaleNotes.size() > 0) {
				Iterator<Map.Entry<String, SyncItem>> it = localVer.scaleNotes.entrySet().iterator();
				while (it.hasNext()) {
					Map.Entry<String, SyncItem> item = it.next();
					scaleSyncIds.add(item.getValue().syncId);
				}
			}

			CloudIdeaRequest.IdeaPayloadHighlight strJson = payload.collectSyncData(noteSyncIds, bookmarkSyncIds, scaleSyncIds, localVer.localId, localVer.bookId);
			cloudData.add(strJson);
			CloudSyncManager.getInstance().removeFromCache(localVer.bookId);

		}
		return cloudData;
	}

	public final void handleResponse(Object result) {
		// Returns at once unless isLatest() holds; a null or empty reply is ignored.
		if (!isLatest()) return;

		byte[] bytes = (byte[]) result;
		if (bytes != null && bytes.length > 0) {
			try {
				String key = new String(bytes, "UTF-8");
				JSONObject root = new JSONObject(key);
				String s = root.optString("status", "");
				String status = root.optString("msg", "");
				if (s.equals("0")) {

				}
			} catch (Exception e) {
			}
		}
	}

	/**
	 * Holds a book's local id in the field named version; as an inner class, each instance is tied
	 * to its NotesCloudSync.
	 */
	public class VersionRecord {
		public long version;
	}

}
