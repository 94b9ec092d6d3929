/*
 * Shows download tasks in an expandable list with a downloading group and a downloaded group,
 * filled from FileDownloadManager when the activity is created. DownloadListAdapter owns the
 * groups, DownloadGroup keeps each group's tasks sorted, and DownloadItemHolder binds one row and
 * refreshes its status. Task callbacks from the plugin base move, refresh or remove rows.
 * updateEmptyState is called after changes to group membership, so that group expansion, the empty
 * placeholder and the adapter notification stay in step. Tasks are matched across groups and rows
 * by their originalPath.
 */
package com.torbedor.iReader.fileDownload.UI;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.util.ArrayMap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.chaozh.iReaderFree.R;
import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.cache.VolleyLoader;
import com.torbedor.iReader.fileDownload.DownloadTask;
import com.torbedor.iReader.fileDownload.FileDownloadConfig;
import com.torbedor.iReader.fileDownload.FileDownloadManager;
import com.torbedor.iReader.tools.ActivityUtil;
import com.torbedor.iReader.tools.FILE;
import com.torbedor.iReader.ui.view.widget.titlebar.TitleBar;

import clouddownload.DownloadInfo2;

import java.util.ArrayList;
import java.util.Collections;

public class ActivityDownload extends ActivityPluginBase 
{
	public DownloadListAdapter adapter;
	public ExpandableListView listView;

	public static DownloadListAdapter getAdapter(ActivityDownload activity)
	{
		return activity.adapter;
	}

	public static void addDownloadItem(ActivityDownload activity, DownloadTask info)
	{
		activity.addDownloadItem(info);
	}
	
	
	private void loadDownloadTasks()
	{
		// Each task goes to the downloaded group when its status is 4 and to the downloading group
		// otherwise; a group is created the first time it is needed.
		ArrayList<DownloadTask> fileProperties = FileDownloadManager.getInstance().getFileNoneAutoDownloadPropertys(6);
		int cnt = (fileProperties == null ? 0 : fileProperties.size());
		
		for (int i = 0; i < cnt; i++)
		{
			DownloadTask task = fileProperties.get(i);
			
			if(task.mDownloadInfo.status == 4)
			{
				adapter.addTaskToGroup(DownloadGroup.TYPE_DOWNLOADED,  getString(R.string.download_text_downloaded),  task);
			}
			else
			{
				adapter.addTaskToGroup(DownloadGroup.TYPE_DOWNLOADING,  getString(R.string.download_text_downloading),  task);
			}
		}
		
		updateEmptyState();
	}
	
	private void updateEmptyState()
	{

		// findGroupIndex gives -1 for a missing group, and getChildrenCount(-1) returns 0 through
		// the caught IndexOutOfBoundsException, so a missing group simply counts as empty.
		int downloadedGroupIndex = adapter.findGroupIndex(DownloadGroup.TYPE_DOWNLOADED);
		int collapseGroupIndex = adapter.findGroupIndex(DownloadGroup.TYPE_DOWNLOADING);
		int downloadedChildCount = adapter.getChildrenCount(downloadedGroupIndex);
		int collapseChildCount = adapter.getChildrenCount(collapseGroupIndex);


		// Only groups that have children are expanded, so expandGroup never receives -1.
		if (collapseChildCount != 0 && downloadedChildCount != 0)
		{
			//expand the all groups in list
			listView.expandGroup(collapseGroupIndex);
			listView.expandGroup(downloadedGroupIndex);
		}
		else if (collapseChildCount != 0 && downloadedChildCount == 0)
			listView.expandGroup(collapseGroupIndex);
		else if (collapseChildCount == 0 && downloadedChildCount != 0)
			listView.expandGroup(downloadedGroupIndex);

		if (downloadedChildCount == 0 && collapseChildCount == 0)
		{
			findViewById(R.id.download_task_is_none).setVisibility(View.VISIBLE);
			listView.setVisibility(View.GONE);
		}
		else
		{
			findViewById(R.id.download_task_is_none).setVisibility(View.GONE);
			listView.setVisibility(View.VISIBLE);
			// The adapter is notified only when there is something to show; when both groups are
			// empty the list is hidden instead.
			adapter.notifyDataSetChanged(); 
		}
	}
	
	// refreshes the status of every visible list item
	public void refreshItems()
	{
		// Only rows attached to the list are visited; other rows pick up their status when
		// getChildView binds them again. Group header views carry no tag and are skipped.
		int cnt = listView.getChildCount();
		for (int i = 0; i < cnt; i++)
		{
			Object holder = listView.getChildAt(i).getTag();
			if (holder != null)
			{
				((DownloadItemHolder) holder).updateStatus();
			}
		}
	}
	
	@Override
	public void onAttachedToWindow()
	{
		super.onAttachedToWindow();
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.plugin_list_apk_download_manager);
		initView();
		listView = (ExpandableListView) findViewById(R.id.apkList);
		adapter = new DownloadListAdapter();
		
		listView.setAdapter(adapter);
		((TitleBar)findViewById(R.id.public_title)).setTitle(getString(R.string.market_manage));
		
		loadDownloadTasks();
	}

	@Override
	public void onResume()
	{
		super.onResume();
		// Statuses can change while the activity is in the background, so visible rows are redrawn
		// on return.
		refreshItems();
	}

	@Override
	public void finish()
	{
		new Intent();
		super.finish();
	}

	@Override
	public void onTaskUpdate(DownloadTask task)
	{
        int cnt = listView.getChildCount();
        for (int i = 0; i < cnt; i++) 
        {
        	View v = listView.getChildAt(i);
            Object holder = v.getTag();
            if (holder != null)
            {
            	DownloadItemHolder evolutionItem = (DownloadItemHolder) holder;
            	// Only the first visible row with the same originalPath is updated; a task whose
            	// row is off screen is left alone here.
            	if (task != null && task.mDownloadInfo.originalPath.equals(evolutionItem.downloadInfo.mDownloadInfo.originalPath))
            	{
            		evolutionItem.updateStatus();
            		break;
            	}
            }
        }

	}

	
	@Override
	public void onTaskCancel(DownloadTask task)
	{
		if(task == null)
			return ;
		
		// Only statuses 0 to 3 can be cancelled here; any other status, including the downloaded
		// status 4, is ignored.
		if (task.mDownloadInfo.status == 0 
				|| task.mDownloadInfo.status == 1 
				|| task.mDownloadInfo.status == 2 
				|| task.mDownloadInfo.status == 3)
		{
			// The manager cancels the download before the row is removed; the analytics event
			// records the task name and a fixed position label.
			FileDownloadManager.getInstance().cancel(task.getFilePath(),  true);
			adapter.removeTaskFromGroups(task);
			ArrayMap<String, String> params = new ArrayMap<String, String>();
			params.put("app_name", task.name);
			params.put("pos", "下载管理/游戏中心");
			BEvent.event("cancel_down", params);
			updateEmptyState();
		}
	}

/**
 * Adapter over the list of DownloadGroup; group and child ids are just their positions, so ids
 * change when the lists change.
 */
public class DownloadListAdapter extends BaseExpandableListAdapter
{

	public ArrayList<DownloadGroup> groups = null;

	public DownloadListAdapter()
	{
		groups = new ArrayList<DownloadGroup>();
	}

	private void addTaskToGroup(int type, String title, DownloadTask task)
	{
		// Removing first keeps a task in at most one group, so moving it from downloading to
		// downloaded does not duplicate it; its old group may also be dropped if that leaves it
		// empty.
		removeTaskFromGroups(task);
		
		DownloadGroup group = null;
		int cnt = getGroupCount();
		int groupIndex = -1;
		
		for(int i=0; i<cnt; i++)
		{
			group = (DownloadGroup)getGroup(i);
			if(group.type == type)
			{
				groupIndex = i;
				break;
			}
		}
		
		// When no group of this type exists yet, one is created with the given title; an existing
		// group keeps its original title.
		if(groupIndex == -1)
		{
			group = new DownloadGroup(title, type);
			addGroup(group);
		}
		else
		{
			group = (DownloadGroup)getGroup(groupIndex);
		}
		
		group.insertTask(task);
	}

	
	private void removeTaskFromGroups(DownloadTask task)
	{
		int groupCnt = getGroupCount();
		DownloadGroup g = null;
		
		// Stops at the first group that held a task with the same originalPath.
		for(int i=0; i<groupCnt; i++)
		{
			g = (DownloadGroup)getGroup(i);
			if(g.removeTaskByPath(task))
			{
				break;
			}
		}	
		
		//release child count is 0
		ArrayList<Integer> emptyGroups = new ArrayList<Integer>();
		// Any group left with no children is then removed.
		for(int i=0; i<groupCnt; i++)
		{
			if(getChildrenCount(i) == 0)
			{
				emptyGroups.add(i);
			}
		}
		
		int emptyGroupCnt = emptyGroups.size();
		for(int i=0; i<emptyGroupCnt; i++)
		{
			removeGroup(emptyGroups.get(i));
		}
	}
	
	private void addGroup(DownloadGroup group)
	{
		groups.add(group);
		// After every added group, DownloadItemComparator decides the group order.
		Collections.sort(groups, new DownloadItemComparator(this));
	}
	
	private int findGroupIndex(int type)
	{
		int cnt = getGroupCount();
		DownloadGroup group = null;
		for(int i=0; i<cnt; i++)
		{
			group = groups.get(i);
			if(type == group.type)
			{
				return i;
			}
		}
		
		return -1;
	}
	
	private void removeGroup(int groupIndex)
	{
		// Indices at or past the end are ignored.
		if(groupIndex >= getGroupCount())
		{
			return;
		}
		
		groups.remove(groupIndex);
	}
	
	@Override
	public Object getChild(int groupPosition, int childPosition)
	{
		// Invalid positions return null instead of throwing, and getChildView skips binding in
		// that case.
		try
		{
			DownloadGroup group = groups.get(groupPosition);
			ArrayList<DownloadTask>  tasks = group.tasks;
			return  (tasks == null ? null : tasks.get(childPosition));
		}
		catch (IndexOutOfBoundsException e)
		{
			return null;
		}
	}

	@Override
	public long getChildId(int groupPosition, int childPosition)
	{
		return childPosition;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent)
	{
		DownloadItemHolder holder;
		// A fresh row gets a new holder, and a recycled row reuses the holder stored in its tag.
		// findViews still runs every time, looking the views up again and resetting the default
		// icon and the listeners before binding.
		if (convertView == null)
		{
			convertView = View.inflate(getApplicationContext(), R.layout.download_list_status_item_layout, null);
			holder = new DownloadItemHolder();

		}
		else
		{
			holder = (DownloadItemHolder) convertView.getTag();
		}

		convertView.setTag(holder);


		holder.findViews(convertView);
		DownloadTask info = (DownloadTask) getChild(groupPosition, childPosition);
		if(info != null)
		{
			holder.bindData(info);
		}

		return convertView;
	}

	@Override
	public int getChildrenCount(int groupPosition)
	{
		try
		{
			DownloadGroup group = groups.get(groupPosition);
			ArrayList<DownloadTask> tasks = group.tasks;
			int count = (tasks == null ? 0 : tasks.size());
			return count;
		}
		catch (IndexOutOfBoundsException e)
		{
			return 0;
		}
	}

		
	@Override
	public Object getGroup(int groupPosition)
	{
		if(groupPosition >= getGroupCount())
		{
			return null;
		}
		
		return groups.get(groupPosition);
	}

	@Override
	public int getGroupCount()
	{
		return groups.size();
	}

	@Override
	public long getGroupId(int groupPosition)
	{
		return groupPosition;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent)
	{
		View view = null;
		if (convertView == null)
		{
			// Header views get no tag, which is how refreshItems and onTaskUpdate tell them apart
			// from task rows.
			view = View.inflate(ActivityDownload.this.getApplicationContext(), R.layout.plugin_download_apk_list_group, null);
		}
		else
		{
			view = convertView;
		}
		TextView tv = (TextView) view.findViewById(R.id.apk_download_tv);
		
		DownloadGroup group = (DownloadGroup)getGroup(groupPosition);
		if(group != null)
		{
			tv.setText(group.title);			
		}
		
		return view;
	}

	@Override
	public boolean hasStableIds()
	{
		return false;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition)
	{
		return true;
	}
}

		
	/**
	 * One list section: a type constant, a display title and its tasks, kept sorted by
	 * DownloadTaskComparator.
	 */
	public class DownloadGroup
	{
		public static final int TYPE_DOWNLOADING = 1;
		public static final int TYPE_DOWNLOADED = 2;
		public int type;
		public String title;
		public ArrayList<DownloadTask> tasks;

		public static int getType(DownloadGroup group)
		{
			return group.type;
		}

		public DownloadGroup(String strTitle, int groupType)
		{
			this.type = groupType;
			this.title = strTitle;
			tasks = new ArrayList<DownloadTask>();
		}


		private void insertTask(DownloadTask task)
		{
			tasks.add(task);
			
			// Sorting is skipped for a single task, since one element is already in order.
			if(tasks != null && tasks.size() > 1)
				Collections.sort(tasks, new DownloadTaskComparator(this));
		}
		
		private boolean removeTaskByPath(DownloadTask task)
		{
			int entryCnt = tasks.size();
			int findIndex = -1;
			DownloadTask findTask = null;
			for(int i=0; i<entryCnt; i++)
			{
				findTask = tasks.get(i);
				// Tasks are matched by originalPath rather than by object identity, so a new
				// DownloadTask for the same file removes the old entry.
				if(findTask.mDownloadInfo.originalPath.equals(task.mDownloadInfo.originalPath))
				{
					findIndex = i;
					break;
				}
			}
			
			// True only when a matching task was found and removed.
			return findIndex != -1 && tasks.remove(findIndex) != null;
		}
	}
	
	/**
	 * Row view holder stored as the row view's tag; it keeps the bound task and the row's click
	 * and long-click listeners, which are created once per holder.
	 */
	public class DownloadItemHolder 
	{
		public final ActivityDownload activity = ActivityDownload.this;
		public DownloadTask downloadInfo;
		public ImageView iconView;
		public TextView nameView;
		public TextView sizeView;
		public UIDownloadStatuTextView statusView;
		public View.OnLongClickListener longClickListener = new AppLongClickListener(this);
		public View.OnClickListener clickListener = new AppDownloadClickListener(this);

		/** The task the row shows (for the row's listeners). */
		public static ImageView getIconView(DownloadItemHolder holder)
		{
			return holder.iconView;
		}

		public static DownloadTask getDownloadInfo(DownloadItemHolder holder)
		{
			return holder.downloadInfo;
		}


		private void findViews(View item)
		{
			iconView = (ImageView) item.findViewById(R.id.download_item_Icon);
			nameView = (TextView) item.findViewById(R.id.download_item_Name);
			statusView = (UIDownloadStatuTextView) item.findViewById(R.id.tv_download_item_Status);
			sizeView = (TextView) item.findViewById(R.id.download_item_Size);
			iconView.setBackgroundResource(R.drawable.download_defult_icon);
			iconView.setImageResource(R.drawable.download_defult_icon);
			statusView.setOnClickListener(clickListener);
			item.setOnClickListener(clickListener);
			item.setOnLongClickListener(longClickListener);
			// Labels are set for statuses 4, 6 and 10000; 6 is the status bindData uses in place
			// of 4 for an installed package.
			statusView.setStatusText(4, getString(R.string.market_install));
			statusView.setStatusText(6, getString(R.string.market_open));
			statusView.setStatusText(10000,  getString(R.string.plugin_down));

		}

		private void bindData(DownloadTask info)
		{
			this.downloadInfo = info;
			if (this.downloadInfo == null)
				return;
			sizeView.setVisibility(View.VISIBLE);

			DownloadTask item = this.downloadInfo;
			String apkSize = item.fileSize;

			String iconPath = FileDownloadConfig.getDownloadFullIconPath(item.mIconName);


			this.nameView.setText(this.downloadInfo.name);
			sizeView.setText(apkSize);

			VolleyLoader.getInstance().get(info.mIconUrl, iconPath, new AppIconImageListener(this));


			double percent = DownloadInfo2.calcRatio(downloadInfo.mDownloadInfo.totalSize, downloadInfo.mDownloadInfo.downloadedSize);
			int status_ex = downloadInfo.mDownloadInfo.status;

			// a downloaded package that is already installed in this version is shown as "open"
			if(status_ex == 4 && downloadInfo.params != null
					&& ActivityUtil.isAppInstalled(getApplicationContext(),
							downloadInfo.params.getApkPackageName(), downloadInfo.params.getVersionCode()))
			{
				status_ex = 6;
			}
			statusView.setStatus(status_ex,  percent, false);
		}

		private void updateStatus()
		{
			// Unlike bindData, this shows the raw status and never swaps in 6 for an installed
			// package.
			double percent = DownloadInfo2.calcRatio(downloadInfo.mDownloadInfo.totalSize,  downloadInfo.mDownloadInfo.downloadedSize);	
			statusView.setStatus(this.downloadInfo.mDownloadInfo.status, percent, false);
			if(downloadInfo.mDownloadInfo.status == 4)
			{
				// A task that has reached status 4 is moved to the downloaded group;
				// addTaskToGroup removes it from its old group first.
				addDownloadItem(downloadInfo);
			}
		}	
	}

/**
 * Puts a task in the group its status selects. Only the downloaded branch calls updateEmptyState,
 * so adding to the downloading group changes no expansion, visibility or notification here.
 */
private void addDownloadItem(DownloadTask info)
{
    if(info == null)
     return ;
    if(info.mDownloadInfo.status == 4)
    {
     adapter.addTaskToGroup(DownloadGroup.TYPE_DOWNLOADED, getString(R.string.download_text_downloaded), info);
     updateEmptyState();
    }
    else
    {
     adapter.addTaskToGroup(DownloadGroup.TYPE_DOWNLOADING, getString(R.string.download_text_downloading), info);
    }
}

	@Override
	public void onTaskDelete(DownloadTask task) {
		if(task == null)
			return ;
		// Only tasks of type 6 are handled: the download is cancelled and its file deleted, then
		// the row is removed and the event logged.
		if(task.type == 6){
			FileDownloadManager.getInstance().cancel(task.getFilePath(),  true);
			FILE.delete(task.getFilePath());
			adapter.removeTaskFromGroups(task);
			updateEmptyState();
			ArrayMap<String, String> params = new ArrayMap<String, String>();
			params.put("app_name", task.name);
			params.put("pos", "下载管理/游戏中心");
			BEvent.event("delete_file", params);
		}
	}
}
