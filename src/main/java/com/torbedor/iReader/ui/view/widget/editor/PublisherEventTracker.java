/*
 * Builds analytics events for the publisher screen and sends them through Util: the show event
 * goes to showEvent, and every other event goes to clickEvent. Each event carries the same page
 * type and name, plus an action label in cli_res_type. Events that take an entry type also attach
 * a 'source' map from buildSourceMap. The sticker events add the item's name and id, and send
 * nothing for a null item.
 */
package com.torbedor.iReader.ui.view.widget.editor;

import android.support.v4.util.ArrayMap;

import com.torbedor.iReader.Platform.Collection.behavior.EventMapData;
import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.ui.view.widget.editor.bean.EmotInfo;
import com.torbedor.iReader.ui.view.widget.editor.bean.EmotPackInfo;

public class PublisherEventTracker {


	/**
	 * 发布器展示
	 *
	 * @param from             入口类型
	 * @param isNotePublisher  入口类型为 4 时区分 note 与 note_edit
	 */
	public static void trackShowEvent(int from, boolean isNotePublisher) {
		EventMapData data = new EventMapData();
		data.ext = buildSourceMap(from, isNotePublisher);
		data.page_type = "publisher";
		data.page_name = "发布器";
		data.cli_res_type = "show";

		Util.showEvent(data);
	}

	/**
	 * 表情按钮点击
	 *
	 * @param from             入口类型
	 * @param isNotePublisher  入口类型为 4 时区分 note 与 note_edit
	 */
	public static void trackExpressionClick(int from, boolean isNotePublisher) {
		EventMapData data = new EventMapData();
		data.ext = buildSourceMap(from, isNotePublisher);
		data.page_type = "publisher";
		data.page_name = "发布器";
		data.cli_res_type = "expression";

		Util.clickEvent(data);
	}

	/**
	 * 发布按钮
	 *
	 * @param from             入口类型
	 * @param isNotePublisher  入口类型为 4 时区分 note 与 note_edit
	 */
	public static void trackPublishClick(int from, boolean isNotePublisher) {
		EventMapData data = new EventMapData();
		data.ext = buildSourceMap(from, isNotePublisher);
		data.page_type = "publisher";
		data.page_name = "发布器";
		data.cli_res_type = "publish";

		Util.clickEvent(data);
	}

	/**
	 * @param from 入口类型
	 * @param isNotePublisher 入口类型为 4 时区分 note 与 note_edit
	 * @return 转换为统计需要的 source
	 */
	public static ArrayMap<String, String> buildSourceMap(int from, boolean isNotePublisher) {
		// Entry types 2 and 6 share 'reply_post', and any unlisted type, including 0 and negative
		// values, maps to 'other'. Example: from 4 with isNotePublisher false gives
		// {source=note_edit}.
		String source;
		switch (from) {
			case 1:
				source = "add_post";
				break;
			case 2:
			case 6:
				source = "reply_post";
				break;
			case 3:
				source = "danmaku";
				break;
			case 4:
				// Entry type 4 is the only one where isNotePublisher matters; all other types
				// ignore it.
				source = isNotePublisher ? "note" : "note_edit";
				break;
			case 5:
				source = "com_audio";
				break;
			case 7:
				source = "com_banli";
				break;
			case 8:
				source = "comment";
				break;
			default:
				source = "other";
				break;
		}
		// A fresh ArrayMap is built on every call, so each event gets its own ext map.
		ArrayMap<String, String> map = new ArrayMap<>();
		map.put("source", source);
		return map;
	}

	/**
	 * This event sets no ext, so no source is recorded; the picture, bold, colour and font clicks
	 * behave the same way.
	 */
	public static void trackAddBkClick() {
		EventMapData data = new EventMapData();
		data.page_type = "publisher";
		data.page_name = "发布器";
		data.cli_res_type = "add_bk";

		Util.clickEvent(data);
	}

	public static void trackAddPicClick() {
		EventMapData data = new EventMapData();
		data.page_type = "publisher";
		data.page_name = "发布器";
		data.cli_res_type = "add_pic";

		Util.clickEvent(data);
	}

	public static void trackStickerPackClick(int from, boolean isNotePublisher, EmotPackInfo packInfo) {
		// A null pack sends no event at all.
		if(packInfo == null) {
			return;
		}
		EventMapData data = new EventMapData();
		data.ext = buildSourceMap(from, isNotePublisher);
		data.page_type = "publisher";
		data.page_name = "发布器";
		data.cli_res_type = "sticker_package";
		data.cli_res_name = packInfo.name;
		// The id is sent as its decimal string, for example 3 becomes '3'.
		data.cli_res_id = String.valueOf(packInfo.id);

		Util.clickEvent(data);
	}

	public static void trackBoldClick() {
		EventMapData data = new EventMapData();
		data.page_type = "publisher";
		data.page_name = "发布器";
		data.cli_res_type = "bold";

		Util.clickEvent(data);
	}

	public static void trackColorClick() {
		EventMapData data = new EventMapData();
		data.page_type = "publisher";
		data.page_name = "发布器";
		data.cli_res_type = "color";

		Util.clickEvent(data);
	}

	public static void trackStickerClick(int from, boolean isNotePublisher, EmotInfo emotInfo) {
		// As with packs, a null emoticon sends nothing; otherwise its name and id fill the
		// resource fields.
		if (emotInfo == null) {
			return;
		}
		EventMapData data = new EventMapData();
		data.ext = buildSourceMap(from, isNotePublisher);
		data.page_type = "publisher";
		data.page_name = "发布器";
		data.cli_res_type = "sticker";
		data.cli_res_name = emotInfo.name;
		data.cli_res_id = String.valueOf(emotInfo.id);

		Util.clickEvent(data);
	}

	public static void trackFontClick() {
		EventMapData data = new EventMapData();
		data.page_type = "publisher";
		data.page_name = "发布器";
		data.cli_res_type = "font";

		Util.clickEvent(data);
	}

}
