/*
 * Shows one cartoon's chapter list and bookmark list as two pages of a tabbed pager. onCreate
 * reads the intent extras, builds the title bar, the chapter page and the bookmark page, wires the
 * pager, shows the spinner and starts a CartoonLoader with this activity's listener. The loaded
 * book comes back through handleMessage, and onChaptersLoaded then either fills and positions the
 * chapter list or shows an error prompt. Per-chapter download events arrive in onChapterEvent,
 * which rebinds only the matching visible row. The public static helpers let the separate listener
 * classes read and change this activity's fields.
 */
package com.torbedor.iReader.cartoon.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.chaozh.iReaderFree.R;
import com.torbedor.iReader.DB.DBAdapter;
import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.cartoon.BookStatusListener;
import com.torbedor.iReader.cartoon.CartoonChapter;
import com.torbedor.iReader.cartoon.CartoonDownloadBook;
import com.torbedor.iReader.cartoon.CartoonHelper;
import com.torbedor.iReader.cartoon.CartoonLoader;
import com.torbedor.iReader.read.Book.BookItem;
import com.torbedor.iReader.read.Book.BookMark;
import com.torbedor.iReader.tools.StringUtils2;
import com.torbedor.iReader.tools.ThemeUtil;
import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.ui.extension.view.ZYViewPager;
import com.torbedor.iReader.ui.view.widget.dialog.helper.ListDialogHelper;
import com.torbedor.iReader.ui.view.widget.slidingBar.SlidingTabStrip;
import com.torbedor.iReader.ui.view.widget.titlebar.TextMenu;
import com.torbedor.iReader.ui.view.widget.titlebar.TitleBar;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import unnamed.CloudBookUtils;
import unnamed.DownloadMessages;
import unnamed.CloudSyncManager;

public class ActivityCartoonChapters extends CartoonMessageActivity {
    public View headerView;
	public SlidingTabStrip tabStrip;
	public TitleBar titleBar;
	public TextMenu sortMenu;
	
	/**
	 * Horizontal padding in pixels for the sort menu. It is set from 15dp in onCreate, so it must
	 * be computed before initTitleBar builds the menu.
	 */
	public int margin;
	
	public View loadingView;
	public ListView chapterListView;
	public ListView markListView;
	public ChapterListAdapter chapterAdapter;
	public BookMarkAdapter markAdapter;
	public List<BookMark> bookMarks;
	public FrameLayout chapterContainer;
	public FrameLayout markContainer;
	public FrameLayout downloadIcon;	// 右下角的下载图标
	public String cartoonId;
	public String bookName;
	public ZYViewPager viewPager;
	public ArrayList<View> pageViews;
	public ChapterPagerAdapter pagerAdapter;
	/**
	 * Zero when the intent carries no such extra, because Bundle.getInt defaults to 0.
	 */
	public int readingChapterId;	// 正在阅读的那一章
	public int pendingCount;
	/**
	 * onChapterEvent only refreshes rows while this is 0. Outside code changes it through
	 * setState.
	 */
	public int state;
	/**
	 * Created when the field is initialised, so it already exists when onCreate hands it to the
	 * loader.
	 */
	public BookStatusListener listener = new DownloadStatusListener(this);
	
	/**
	 * Returns the value it stored, so a caller can assign and test in one expression.
	 */
	public static int setState(ActivityCartoonChapters chapters, int state) {
		chapters.state = state;
		return state;
	}
	
	public static long invokeQueueBookDownload(ActivityCartoonChapters chapters, String cartoonId) {
		return chapters.queueBookDownload(cartoonId);
	}
	
	public static TextMenu getSortMenu(ActivityCartoonChapters chapters) {
		return chapters.sortMenu;
	}
	
	public static ZYViewPager getViewPager(ActivityCartoonChapters chapters) {
		return chapters.viewPager;
	}
	
	public static int getState(ActivityCartoonChapters chapters) {
		return chapters.state;
	}
	
	public static void invokeShowLoading(ActivityCartoonChapters chapters) {
		chapters.showLoading();
	}
	
	public static BookStatusListener getListener(ActivityCartoonChapters chapters) {
		return chapters.listener;
	}
	
	public static ListDialogHelper getListDialogHelper(ActivityCartoonChapters chapters) {
		return chapters.mListDialogHelper;
	}
	
	public static List getBookMarks(ActivityCartoonChapters chapters) {
		return chapters.bookMarks;
	}
	
	public static void invokeShowEmptyMarks(ActivityCartoonChapters chapters) {
		chapters.showEmptyMarks();
	}
	
	public static BookMarkAdapter getMarkAdapter(ActivityCartoonChapters chapters) {
		return chapters.markAdapter;
	}
	
	@Override
	public boolean handleMessage(Message msg) {
		// Messages 910008 and 910009 both carry a CartoonDownloadBook. Message 910010 is consumed
		// with no action, and every other message goes to the superclass.
		boolean isHandled = false;
		switch (msg.what) {
		case 910008:
		case 910009:
			onChaptersLoaded((CartoonDownloadBook) msg.obj);
			isHandled = true;
			break;
		case 910010:
			isHandled = true;
			break;
		default:
			break;
		}
		
		return isHandled || super.handleMessage(msg);
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.cartoon_chapter_layout);
		headerView = findViewById(R.id.ll_header);
		headerView.setBackgroundDrawable(ThemeUtil.getTitleBarBackground());
		tabStrip = (SlidingTabStrip) findViewById(R.id.sliding_cartoon_chapter_tab);
		viewPager = (ZYViewPager) findViewById(R.id.cart_down_view_pager);
		margin = Util.dipToPixel2(getApplicationContext(), 15);
		
		// readIntent must run first, because initTitleBar and initChapterList read cartoonId,
		// bookName and readingChapterId.
		readIntent(getIntent());
		initTitleBar();
		initChapterList();
		// initPager needs the pagerAdapter that initChapterList creates, so it must come after it.
		initPager();
		// The spinner is shown before the loader starts, so it is already visible whatever result
		// comes back.
		showLoading();
		
		CartoonLoader loader = new CartoonLoader(new CartoonLoader.ChapterDownloadParams(true, false, cartoonId));
		loader.setListener(listener);
		loader.start();
	}
	
	@Override
	public void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		readIntent(intent);	// 记得更新一下 readingChapterId
		// The adapter gets the chapter id itself, while the scroll uses its list position. An id
		// with no match scrolls to the top.
		int position = findChapterPosition(readingChapterId);
		chapterAdapter.setSelectedIndex(readingChapterId);
		chapterAdapter.notifyDataSetChanged();
		// Puts the reading chapter one third of the list's height from the top, so a 900px list
		// places it 300px down.
		chapterListView.setSelectionFromTop(position,
				chapterListView.getMeasuredHeight() / 3);
	}

	/** The chapter's position in the list as shown, or 0 (the top) when no chapter matches. */
	private int findChapterPosition(int chapterId) {
		List<CartoonChapter> chapters = chapterAdapter.getChapters();
		for (int search = 0; search < chapters.size(); search++) {
			if (chapters.get(search).chapterId == chapterId) {
				return search;
			}
		}
		return 0;
	}

	@Override
	public void onResume() {
		super.onResume();
		// Rebinds the rows so that download state changed while the activity was hidden shows up
		// on return.
		chapterAdapter.notifyDataSetChanged();
	}
	
	public static ChapterListAdapter getChapterAdapter(ActivityCartoonChapters chapters) {
		return chapters.chapterAdapter;
	}
	
	/** @return 卡通的id */
	public static String getCartoonId(ActivityCartoonChapters chapters) {
		return chapters.cartoonId;
	}
	
	@SuppressLint({"InflateParams", "RtlHardcoded"})
	private void initChapterList() {
		pagerAdapter = new ChapterPagerAdapter();
		pageViews = new ArrayList<>();
		chapterContainer = new FrameLayout(getApplicationContext());
		chapterListView = new ListView(getApplicationContext());
		loadingView = LayoutInflater.from(getApplicationContext()).
				inflate(R.layout.loading_anim_layout, null);
		chapterListView.setCacheColorHint(0);
		chapterListView.setSelector(new ColorDrawable(0));
		chapterListView.setCacheColorHint(Color.TRANSPARENT);
		chapterListView.setSelector(new ColorDrawable(Color.TRANSPARENT));
		chapterListView.setVerticalScrollBarEnabled(false);
		chapterListView.setDivider(new ColorDrawable(getResources().getColor(R.color.color_common_divider_line)));
		chapterListView.setDividerHeight(1);
		chapterListView.setVerticalScrollBarEnabled(false);
		chapterListView.setHorizontalScrollBarEnabled(false);
		chapterListView.setScrollingCacheEnabled(false);
		chapterListView.setFadingEdgeLength(0);
		chapterListView.setScrollbarFadingEnabled(false);
		chapterListView.setOverScrollMode(AbsListView.OVER_SCROLL_NEVER);
		chapterListView.setOnItemClickListener(new ChapterItemClickListener(this));
		chapterAdapter = new ChapterListAdapter(getApplicationContext(), readingChapterId);
		chapterListView.setAdapter(chapterAdapter);
		// 下载进度提示图标
		downloadIcon = (FrameLayout) View.inflate(getApplicationContext(), R.layout.cartoon_chapter_download_icon, null);
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		params.gravity = Gravity.RIGHT | Gravity.BOTTOM;
		downloadIcon.setLayoutParams(params);
		downloadIcon.setOnClickListener(new DownloadMenuClickListener(this));
		downloadIcon.setVisibility(View.GONE);
		// 将每一个子部件添加到队列中
		chapterContainer.addView(chapterListView);
		chapterContainer.addView(downloadIcon);
		// Added last, so it is drawn above the list and the icon while loading or when showing an
		// error.
		chapterContainer.addView(loadingView);
		pageViews.add(chapterContainer);
		
		// 书签列表
		BookItem item = DBAdapter.getInstance().queryBookID(Integer.parseInt(cartoonId));
		bookMarks = item != null ? 
				DBAdapter.getInstance().queryBookMarksA(item.mID) : null;
		markContainer = new FrameLayout(getApplicationContext());
		// The bookmark ListView and markAdapter are built only when there are bookmarks. Otherwise
		// both stay null and the page shows the empty prompt.
		if (bookMarks != null && bookMarks.size() > 0) {
			markListView = new ListView(getApplicationContext());
			markListView.setCacheColorHint(0);
			markListView.setSelector(new ColorDrawable(0));
			markListView.setVerticalScrollBarEnabled(false);
			markListView.setDivider(new ColorDrawable(getResources().getColor(R.color.color_common_divider_line)));
			markListView.setDividerHeight(1);
			markListView.setVerticalScrollBarEnabled(false);
			markListView.setHorizontalScrollBarEnabled(false);
			markListView.setScrollingCacheEnabled(false);
			markListView.setFadingEdgeLength(0);
			markListView.setScrollbarFadingEnabled(false);
			markListView.setOverScrollMode(AbsListView.OVER_SCROLL_NEVER);
			markListView.setOnItemClickListener(new BookMarkClickListener(this));
			markListView.setOnItemLongClickListener(new BookMarkLongClickListener(this));
			markAdapter = new BookMarkAdapter(getApplicationContext(), cartoonId);
			markListView.setAdapter(markAdapter);
			markAdapter.setBookMarks(bookMarks);
			markContainer.addView(markListView);
		} else {
			showEmptyMarks();
		}
		pageViews.add(markContainer);
		pagerAdapter.setViews(pageViews);
	}
	
	/** 显示章节列表加载中进度条 */
	private void showLoading() {
		loadingView.setVisibility(View.VISIBLE);
		// Shows the spinner and hides the error container that showLoadError may have left
		// visible, so retrying after an error returns to the spinner.
		loadingView.findViewById(R.id.layout_loading_container).setVisibility(View.GONE);
		loadingView.findViewById(R.id.material_progressbar).setVisibility(View.VISIBLE);
	}
	
	/** 隐藏章节列表加载中进度条 */
	private void hideLoading() {
		loadingView.setVisibility(View.GONE);
	}
	
	/** 显示章节列表加载出错 */
	private void showLoadError() {
		loadingView.findViewById(R.id.layout_loading_container).setVisibility(View.VISIBLE);
		loadingView.findViewById(R.id.material_progressbar).setVisibility(View.GONE);
		ImageView img = (ImageView) loadingView.findViewById(R.id.loading_anim_image);
		TextView txt = (TextView) loadingView.findViewById(R.id.loading_anim_txt);
		img.setVisibility(View.VISIBLE);
		img.setImageResource(R.drawable.cartoon_chapter_error_prompt);
		// 实现两种颜色的文字
		String originText = getResources().getString(R.string.cartoon_chapter_load_error);
		SpannableStringBuilder span = new SpannableStringBuilder(originText);
		// Colours the text after the first comma through the end. With no comma, indexOf returns
		// -1 and the start becomes 0, so the whole text is coloured. For "Load failed,retry", only
		// "retry" turns red.
		span.setSpan(new ForegroundColorSpan(Color.parseColor("#e8554d")),
						originText.indexOf(',') + 1, originText.length(),
						Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		txt.setText(span);
		txt.setVisibility(View.VISIBLE);
		// The prompt text itself is the tap target for retrying the load.
		txt.setOnClickListener(new DownloadClickListener(this));
		loadingView.setVisibility(View.VISIBLE);
	}
	
	/** 显示书签列表为空提示 */
	private void showEmptyMarks() {
		// Inflates a fresh view held in a local variable, separate from the loadingView field. It
		// clears markContainer first, so it can also replace the bookmark list after the last mark
		// is removed.
		ViewGroup loadingView = (ViewGroup) LayoutInflater.from(getApplicationContext()).
				inflate(R.layout.loading_anim_layout, null);
		loadingView.findViewById(R.id.material_progressbar).setVisibility(View.GONE);
		loadingView.findViewById(R.id.layout_loading_container).setVisibility(View.VISIBLE);
		ImageView img = (ImageView) loadingView.findViewById(R.id.loading_anim_image);
		TextView txt = (TextView) loadingView.findViewById(R.id.loading_anim_txt);
		img.setImageResource(R.drawable.bookmarks_empty_icon);
		txt.setText(R.string.tip_book_no_mark);
		markContainer.removeAllViews();
		markContainer.addView(loadingView);
	}
	
	public static List setBookMarks(ActivityCartoonChapters chapters, List bookMarks) {
		chapters.bookMarks = bookMarks;
		return bookMarks;
	}
	
	private void initPager() {
		// The adapter must be set before tabStrip.setViewPager, because the strip builds its tabs
		// from the pager's adapter and titles.
		viewPager.setAdapter(pagerAdapter);
		tabStrip.setViewPager(viewPager);
		tabStrip.setDelegateTabClickListener(new TabSelectListener(this));
		tabStrip.setDelegatePageListener(new ChapterPageChangeListener(this));
	}
	
	public static void invokeShowClearDialog(ActivityCartoonChapters chapters, String cartoonId) {
		chapters.showClearDialog(cartoonId);
	}
	
	public static void invokeQueueMarkDownload(ActivityCartoonChapters chapters, String bookId, BookMark mark) {
		chapters.queueMarkDownload(bookId, mark);
	}
	
    private void initTitleBar() {
    	titleBar = (TitleBar) findViewById(R.id.public_title);
    	titleBar.setNavigationIconDefault();
    	titleBar.setNavigationOnClickListener(new FinishOnClickListener(this));
    	titleBar.setImmersive(isTransparentStatusBarAble());
    	titleBar.setTitle(StringUtils2.formatTitle(bookName));
    	// The label is chosen from the current ordering: reverse order shows cartoon_chapter_sort,
    	// and normal order shows cartoon_chapter_sort_r.
    	String sortText = CartoonHelper.isReverseOrder(cartoonId) ? 
    			APP.getString(R.string.cartoon_chapter_sort) : APP.getString(R.string.cartoon_chapter_sort_r);
		sortMenu = new TextMenu.Builder().setTextColor(0)
				.setBackground(0).setPaddingLeft(margin).setPaddingRight(margin)
				.setText(sortText).setListener(new ChapterSortMenuListener(this)).build();
		titleBar.addMenu(sortMenu);
		titleBar.onThemeChanged(true);
	}
    
    /**
     * @return	bookId，当返回0时代表操作异常
     */
    private long queueBookDownload(String cartoonId) {
    	// Returns 0 for an empty id or an unknown book. Otherwise it builds one key per bookmark
    	// from the cartoon id and the mark position, passes the list to cacheItems, and returns
    	// the book's database id. With no bookmarks, an empty list is still passed.
    	if (StringUtils2.isEmpty(cartoonId)) {
    		return 0;
    	}
    	BookItem bookItem = DBAdapter.getInstance().queryBookID(Integer.parseInt(cartoonId));
		if (bookItem == null) {
			return 0;
		}
		ArrayList<String> pendingBooks = new ArrayList<>();
		ArrayList<BookMark> bookMarks = DBAdapter.getInstance().queryBookMarksA(bookItem.mID);
		int markCount = bookMarks == null ? 0 : bookMarks.size();
		for (int index = 0; index < markCount; index++) {
			pendingBooks.add(CloudBookUtils.
					joinTwoParts(cartoonId, bookMarks.get(index).mPositon));
		}
		CloudSyncManager.getInstance().cacheItems(cartoonId, 1, pendingBooks);
    	return bookItem.mID;
    }
	
	private void readIntent(Intent intent) {
		// A null intent or one without extras leaves the current values in place. Any individual
		// key that is missing gives null, or 0 for the chapter id.
		Bundle bundle = intent == null ? null : intent.getExtras();
		if (bundle != null) {
			cartoonId = bundle.getString("cartoonId");
			bookName = bundle.getString("bookName");
			readingChapterId = bundle.getInt("readingChapterId");
		}
	}

	/** 某个章节的下载状态变化回调 */
	@Override
	public void onChapterEvent(DownloadMessages.DownloadMessage event) {
		// Ignored unless state is 0. Only attached children are scanned, so only rows on screen
		// are updated, and off-screen chapters pick up their state when next bound.
		if (event == null || state != 0) {
			return;
		}
		final int lastIndex = chapterListView.getChildCount();
		View child;
		for (int index = 0; index < lastIndex; index++) {
			child = chapterListView.getChildAt(index);
			// Each row carries its CartoonChapter under tag_key. A row is matched when the event's
			// position equals the chapterId and the bookIds are equal.
			CartoonChapter chapter = (CartoonChapter) 
					child.getTag(R.id.tag_key);
			// 筛选出指定章节
			if (event.position == chapter.chapterId && 
					chapter.bookId.equals(event.bookId)) {
				chapterAdapter.
					bindView(child, chapter, event);
				break;
			}
		}
	}
	
	/** 卡通章节加载完毕的处理 */
	private void onChaptersLoaded(CartoonDownloadBook result) {
		// The spinner is hidden first. The error path then re-shows loadingView with its error
		// content.
		hideLoading();
		// 如果返回了更新后的卡通名则更新一下
		if (result != null && result.bookName != null) {
			String bookName = result.bookName;
			if (bookName != null) {
				titleBar.setTitle(StringUtils2.formatTitle(bookName));
			}
		}
		// 然后加载章节列表
		List<CartoonChapter> chapters = result == null ? 
				null : result.getChapters();
		if (chapters != null && chapters.size() > 0) {
			// The list is reversed in place before it reaches the adapter, so positions found
			// afterwards follow the displayed order.
			if (CartoonHelper.isReverseOrder(cartoonId)) {
				Collections.reverse(chapters);	// 倒序显示时反转列表
            }
			chapterAdapter.setChapters(chapters);
			// 默认定位
            chapterListView.setSelectionFromTop(findChapterPosition(readingChapterId),
            		chapterListView.getMeasuredHeight() / 3);
            downloadIcon.setVisibility(View.VISIBLE);	// 显示下载图标
		} else {
			// Both a null result and an empty chapter list end here.
			showLoadError();
		}
	}
	
	/** 显示删除操作操作浮动框 */
	public void showMarkMenu(BookMark mark) {
		if (mark == null) {
			return;
		}
		// The linked map keeps insertion order, so the dialog lists delete before clear.
		Map<Integer, String> items = new LinkedHashMap<>();
		items.put(1, APP.getResources().getString(R.string.mark_delete));
		items.put(2, APP.getResources().getString(R.string.mark_clear));
		// A new helper replaces the field on each call, and getListDialogHelper hands this latest
		// one to the listeners.
		mListDialogHelper = new ListDialogHelper(this, items);
		BookMarkDeleteListener deleteListener = new BookMarkDeleteListener(this, mark); 
		mListDialogHelper.buildDialog(this, deleteListener).show();
	}
	
	/** 显示清除所有操作的浮动框 */
	private void showClearDialog(String cartoonId) {
		APP.showDialog_custom(APP.getString(R.string.mark_clear),
				cartoonId, R.array.alert_btn_d,
				new DeleteAllBookMarksListener(ActivityCartoonChapters.this), true, null);
	}
	
	/** flag 为 0 时滑入显示排序菜单，否则滑出隐藏 */
	public void animateMenu(int flag) {
		// Showing slides the menu in from one full width to the right of its place over 300ms.
		// fillAfter keeps it at its end position.
		if (flag == 0) {				
			sortMenu.getMenuView().setVisibility(View.VISIBLE);
			sortMenu.getMenuView().setClickable(true);
			TranslateAnimation show = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 1.0f,
					Animation.RELATIVE_TO_SELF, 0.0f,
					Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f);
			show.setDuration(300);
			show.setFillAfter(true);
			sortMenu.getMenuView().startAnimation(show);
		} else {
			TranslateAnimation hide = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0,
					Animation.RELATIVE_TO_SELF, 1,
					Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0);
			hide.setDuration(300);
			hide.setFillAfter(true);
			// Clickability is removed at once, so the menu ignores taps while it slides out. The
			// analytics event is sent only when hiding.
			hide.setAnimationListener(new HideMenuAnimationListener(this));
			sortMenu.getMenuView().startAnimation(hide);
			sortMenu.getMenuView().setClickable(false);
			BEvent.event("bookmark_view");
		}
	}
	
	private void queueMarkDownload(String bookId, BookMark mark) {
		// Builds one key from the book id and the mark position and passes it to syncDeletes. The
		// mark must be non-null, or reading mPositon throws.
		if (StringUtils2.isEmpty(bookId)) {
    		return;
    	}
		String key = CloudBookUtils.joinTwoParts(bookId, mark.mPositon);
		ArrayList<String> pendingMarks = new ArrayList<>();
		pendingMarks.add(key);
		CloudSyncManager.getInstance().syncDeletes(1, bookId, pendingMarks);
	}
	
	/**
	 * Pages are the prebuilt views themselves, and isViewFromObject compares by identity because
	 * instantiateItem returns the view. Before setViews, getCount is 0.
	 */
	public class ChapterPagerAdapter extends PagerAdapter {
		public List<View> views;
		
		public void setViews(List<View> views) {
			this.views = views;
			notifyDataSetChanged();
		}
		
		@Override
		public void destroyItem(ViewGroup container, int position,
				Object object) {
			// Guards against positions past the end of the list, so no removal is attempted for a
			// page that no longer exists.
			if (position < views.size()) {
				container.removeView(views.get(position));
			}
		}

		@Override
		public int getCount() {
			return views == null ? 0 : views.size();
		}

		@Override
		public CharSequence getPageTitle(int position) {
			// Any position other than 0 or 1 gets an empty title.
			CharSequence title = "";
			switch (position) {
			case 0:
				title = getResources().getString(R.string.read_chap);
				break;
			case 1:
				title = getResources().getString(R.string.read_mark);
				break;
			default:
				break;
			}
			return title;
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			View view = views.get(position);
			container.addView(view);
			return view;
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}
	}
}
