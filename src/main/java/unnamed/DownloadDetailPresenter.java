/*
 * Drives the detail screen for one album's downloaded chapters. onCreate reads title, id and
 * reqType from the fragment arguments, fills any that are missing from the query of the url
 * argument, then builds a cartoon model when reqType is 28 and a voice model otherwise.
 * onActivityCreated, message 910003 and reloadChapters all reload the chapter list through that
 * model, and onDestroy recycles it, so every model call needs onCreate to have run first. The
 * remaining methods pass view actions (delete, progress, open player, open cartoon) between the
 * fragment and the model.
 */
package unnamed;

import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;

import com.torbedor.iReader.batch.model.CartoonDetailModel;
import com.torbedor.iReader.batch.model.DownloadData;
import com.torbedor.iReader.batch.model.DownloadDetailModel;
import com.torbedor.iReader.batch.model.VoiceDetailModel;
import com.torbedor.iReader.batch.ui.DownloadDetailFragment;
import com.torbedor.iReader.cartoon.CartoonBookParser;
import com.torbedor.iReader.cartoon.CartoonChapter;
import com.torbedor.iReader.plugin.dync.PluginLauncher;
import com.torbedor.iReader.tools.StringUtils2;
import com.torbedor.iReader.ui.presenter.FragmentPresenter;

import java.util.List;

public class DownloadDetailPresenter extends FragmentPresenter<DownloadDetailFragment> {

	public String id;
	public String title;
	public int reqType;	// 系统分类类型：有声、漫画

	/**
	 * Set through setAdSuppressed; while true, showAdIfNeeded returns without opening anything.
	 */
	public boolean adSuppressed;

	public DownloadDetailModel model;

	/**
	 * Built with the presenter and handed to whichever model onCreate creates, so both model kinds
	 * report back through the same listener.
	 */
	public DownloadDetailModel.IDownloadDetailListener<CartoonChapter> listener = new CartoonDownloadListener(this);

	public DownloadDetailPresenter(DownloadDetailFragment fragment) {
		super(fragment);
	}

	public static String idOf(DownloadDetailPresenter presenter) {
		return presenter.id;
	}

	public static int reqTypeOf(DownloadDetailPresenter presenter) {
		return presenter.reqType;
	}

	public static DownloadDetailModel modelOf(DownloadDetailPresenter presenter) {
		return presenter.model;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Arguments win; the url query only fills a title or id that is still empty, and a reqType
		// only when it is still 0. Example: no id argument and a url query of id=12&reqType=28
		// give id "12" and reqType 28.
		if (null != getView() && null != getView().getArguments()) {
			title = getView().getArguments().getString("title");
			id = getView().getArguments().getString("id");
			reqType = getView().getArguments().getInt("reqType");
			String url = getView().getArguments().getString("url");
			if (!TextUtils.isEmpty(url)) {
				Uri uri = Uri.parse(url);
				if (TextUtils.isEmpty(title)) {
					title = uri.getQueryParameter("name");
				}
				if (StringUtils2.isEmpty(id)) {
					id = uri.getQueryParameter("id");
				}
				if (reqType == 0) {
					String type = uri.getQueryParameter("reqType");
					if (!TextUtils.isEmpty(type)) {
						// A non-numeric reqType in the query throws NumberFormatException, which
						// is not caught here.
						reqType = Integer.parseInt(type);
					}
				}
			}
		}

		// Chapter-show reporting happens only on the cartoon path.
		if (28 == reqType) {	// 漫画
			model = new CartoonDetailModel(listener);

			DownloadReporter.reportChapterShow(id);
		} else {
			model = new VoiceDetailModel(listener);
		}
	}

	@Override
	public boolean handleMessage(Message msg) {
		boolean isRecognized = false;
		switch (msg.what) {
		case 910003: {
			// msg.obj must be a DownloadMessage for this code; the item leaves the task manager's
			// updated items before the list is reloaded.
			DownloadMessages.DownloadMessage data = (DownloadMessages.DownloadMessage) msg.obj;
			DownloadTaskManager.getInstance().removeItemUpdated(data);
			model.loadChapterListById(id, reqType);
			isRecognized = true;
			break;
		}
		}
		// Codes not handled here go to the base presenter.
		return isRecognized || super.handleMessage(msg);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		// Runs after onCreate, so model is set; this is the first chapter-list load.
		model.loadChapterListById(id, reqType);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();

		model.recycle();
	}

	public void setAdSuppressed(boolean suppressed) {
		adSuppressed = suppressed;
	}

	public void setLoadingVisible(boolean isVisible) {
		getView().setLoadingVisible(isVisible);
	}

	public void reloadChapters() {
		model.loadChapterListById(id, reqType);
	}

	public int getReqType() {
		return reqType;
	}

	public String getId() {
		return id;
	}

	public void deleteChapter(DownloadData chapter) {
		// Nothing happens while the view is detached, so setDeleting is never called on a missing
		// view.
		if (!this.isViewAttached()) {
			return;
		}
		if (null == chapter) {
			return;
		}
		// The view is marked as deleting before the model deletes, the same order as in
		// deleteChapters.
		getView().setDeleting(true);
		model.deleteChapter(chapter);
	}

	public void showProgress(int percent) {
		getView().updateProgress(percent);
	}

	public void showChapter(DownloadData chapter) {
		// A null chapter is ignored; unlike the delete methods there is no attached-view check,
		// and showProgress has no check at all.
		if (null == chapter) {
			return;
		}
		getView().updateChapter(chapter);
	}

	public void deleteChapters(List<DownloadData> list) {
		if (!this.isViewAttached()) {
			return;
		}
		// An empty list returns early; a null list would throw here.
		if (list.isEmpty()) {
			return;
		}
		getView().setDeleting(true);
		model.deleteChapterList(list);
	}

	public void openPlayer(int chapterIndex, String chapterList) {
		// The click is reported even when id is empty and no player opens.
		DownloadReporter.reportMyDownloadAlbumClick(reqType, id, title);

		if (StringUtils2.isEmpty(id)) {
			return;
		}

		Bundle bundle = new Bundle();
		bundle.putInt("reqType", reqType);
		// id must be numeric or parseInt throws; for example "12" gives albumId 12.
		bundle.putInt("albumId", Integer.parseInt(id));
		bundle.putInt("audioId", chapterIndex);
		bundle.putBoolean("isPlay", false);
		bundle.putString("downloadIdList", chapterList);
		// Opens ClubPlayerFragment from the pluginwebdiff_bookstore plugin with reqType, album id,
		// chapter index, isPlay false and the chapter list string.
		PluginLauncher.launch(getView().getActivity(), PluginLauncher.getPluginPath("pluginwebdiff_bookstore") + "/ClubPlayerFragment", bundle);
	}

	/**
	 * Opens the comic reader at a downloaded chapter (book id, chapter id, page). Skipped while
	 * the view is detached or while the page's animation holds clicks back (adSuppressed).
	 */
	public void showAdIfNeeded(int inCloud, int totalCloud, int totalOnline) {
		if (!this.isViewAttached()) {
			return;
		}
		if (adSuppressed) {
			return;
		}
		CartoonBookParser.openCartoon(inCloud, totalCloud, totalOnline);
	}

}
