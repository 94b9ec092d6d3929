/*
 * Builds protobuf-nano online action logs and uploads them as bytes. An ActionEventBuilder takes a
 * fresh OnlineLog from OnlineLogManager, collects context values, entities, trans-info pairs and
 * optional reports, and on send() copies them into the log and passes it to an ActionLogger. That
 * ActionLogger serializes the log, uploads it and may print a debug dump. The other nested
 * builders make the nested messages (entity, deeplink, user action report, anti-spam report,
 * algorithm meta, push info) that are handed to the event builder's setters. Many methods are
 * extra names that delegate to one setter, so several names often write the same field and the
 * last call wins.
 */
package unnamed;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.google.protobuf.nano.MessageNano;

import java.util.LinkedList;
import java.util.List;

import wellatro.data.rawlog.online.nano.OnlineAlgoMeta;
import wellatro.data.rawlog.online.nano.OnlineAntiSpamReport;
import wellatro.data.rawlog.online.nano.OnlineAppInfo;
import wellatro.data.rawlog.online.nano.OnlineCardMeta;
import wellatro.data.rawlog.online.nano.OnlineCompleteRate;
import wellatro.data.rawlog.online.nano.OnlineContext;
import wellatro.data.rawlog.online.nano.OnlineDeeplink;
import wellatro.data.rawlog.online.nano.OnlineEntity;
import wellatro.data.rawlog.online.nano.OnlineEntityId;
import wellatro.data.rawlog.online.nano.OnlineLog;
import wellatro.data.rawlog.online.nano.OnlinePosition;
import wellatro.data.rawlog.online.nano.OnlinePushInfo;
import wellatro.data.rawlog.online.nano.OnlineUserActionReport;
import wellatro.data.rawlog.online.nano.OnlineVideoInfo;

/**
 * Holds one finished log and uploads it; the static factories below are the entry points for
 * building an event.
 */
public final class ActionLogger {

	/**
	 * May be null, in which case send() does nothing.
	 */
	public final OnlineLog log;

	public ActionLogger(OnlineLog log) {
		this.log = log;
	}

	/**
	 * Each call makes a separate builder with its own freshly created log, so builders never share
	 * state.
	 */
	public static ActionEventBuilder event(final int action) {
		return new ActionEventBuilder(action);
	}

	// Names other callers use for event(action).

	public static ActionEventBuilder newEvent(int action) {
		return event(action);
	}

	public static ActionEventBuilder newEventBuilder(int action) {
		return event(action);
	}

	public static ActionEventBuilder newBuilder(int action) {
		return event(action);
	}

	public static ActionEventBuilder newActionEventBuilder(int action) {
		return event(action);
	}

	/**
	 * Returns the richest builder type, which has the tab setters and withReport as well as every
	 * ActionEventBuilder setter.
	 */
	public static Entry create(int action) {
		return new Entry(action);
	}

	/**
	 * An action event under the name some callers use; setFromTab/setToTab record a bottom-tab
	 * switch as the previous and next page.
	 */
	public static class EventBuilder extends ActionEventBuilder {
		public EventBuilder(int action) {
			super(action);
		}

		/**
		 * Writes the same context field as setPreviousPage and setPrevPage, so whichever of them
		 * is called last is what gets sent.
		 */
		public EventBuilder setFromTab(int tab) {
			context.previousPage = tab;
			return this;
		}

		/**
		 * Shares context.toPage with setToPage; the later call overrides the earlier one.
		 */
		public EventBuilder setToTab(int tab) {
			context.toPage = tab;
			return this;
		}
	}

	/**
	 * An action event that carries a user action report.
	 */
	public static class Entry extends EventBuilder {
		public Entry(int action) {
			super(action);
		}

		/**
		 * Replaces any report set before; a log carries at most one user action report.
		 */
		public Entry withReport(OnlineUserActionReport report) {
			setUserActionReport(report);
			return this;
		}
	}

	/**
	 * The algorithm meta builder under the name some callers use (put, then build).
	 */
	public static class Builder extends AlgoMetaBuilder {
	}

	/**
	 * Serialization happens before the upload, so the bytes hold the log exactly as it is at this
	 * call; changes made to the log afterward are not uploaded unless send() is called again.
	 */
	public void send() {
		if (log == null) {
			return;
		}
		// The upload receives only this byte array, not the log object itself.
		final byte[] data = MessageNano.toByteArray(log);
		SendOfflineLogHelper.getInstance().getHelper().uploadBytes(data);

		// The protobuf dump is built only when logging is enabled, so normal runs skip the cost of
		// printing the whole message.
		if (LogUtils3.isLoggable()) {
			// Exceptions from printing are swallowed here so debug logging never breaks sending.
			try {
				LogUtils3.debug("YdLogRealtime2", "action:" + log.action + " " + ProtoPrinter.toProtoString(log));
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Collects the parts of one event and writes them into the log only at send(); until then
	 * entities, trans info and reports live in the builder's own fields and lists.
	 */
	public static class ActionEventBuilder {

		/**
		 * Kept in insertion order and turned into an array at send(); the same entity added twice
		 * is sent twice.
		 */
		public final List<OnlineEntity> entities = new LinkedList<>();
		/**
		 * Filled only through addTransInfo (and the setters that call it), which drops pairs whose
		 * key or value is null or empty.
		 */
		public final List<OnlineLog.TransInfoEntry> transInfos = new LinkedList<>();
		/**
		 * Assigned once in the constructor, so the context setters can write to it at any time
		 * before send().
		 */
		public final OnlineContext context;

		public OnlineDeeplink deeplink;
		public OnlineLog log;
		public OnlineAppInfo appInfo;
		public OnlineUserActionReport userActionReport;
		public OnlineAntiSpamReport antiSpamReport;

		/**
		 * The action goes straight onto the log, while the new context is attached only in send();
		 * setAction can still change the action later.
		 */
		public ActionEventBuilder(final int action) {
			log = OnlineLogManager.getInstance().createOnlineLog();
			log.action = action;
			context = new OnlineContext();
		}

		public ActionEventBuilder setPage(int page) {
			context.page = page;
			return this;
		}

		public ActionEventBuilder setPreviousPage(int previousPage) {
			context.previousPage = previousPage;
			return this;
		}

		public ActionEventBuilder setToPage(int toPage) {
			context.toPage = toPage;
			return this;
		}

		public ActionEventBuilder setChannelId(String channelId) {
			context.channelId = channelId;
			return this;
		}

		public ActionEventBuilder setDestination(String destination) {
			context.destination = destination;
			return this;
		}

		public ActionEventBuilder setFromId(String fromId) {
			context.fromId = fromId;
			return this;
		}

		public ActionEventBuilder setGroupFromId(String groupFromId) {
			context.groupFromId = groupFromId;
			return this;
		}

		public ActionEventBuilder setGroupId(String groupId) {
			context.groupId = groupId;
			return this;
		}

		/**
		 * Unlike the other setters, this writes onto the log itself rather than into the context.
		 */
		@Deprecated
		public ActionEventBuilder setImpid(String impid) {
			log.impid = impid;
			return this;
		}

		@Deprecated
		public ActionEventBuilder setPageId(String pageId) {
			context.pageId = pageId;
			return this;
		}

		@Deprecated
		public ActionEventBuilder setPreviousPageId(String previousPageId) {
			context.previousPageId = previousPageId;
			return this;
		}

		public ActionEventBuilder setSubFromId(String subFromId) {
			context.subFromId = subFromId;
			return this;
		}

		@Deprecated
		public ActionEventBuilder setToPageId(String toPageId) {
			context.toPageId = toPageId;
			return this;
		}

		public ActionEventBuilder setAdChannel(String adChannel) {
			context.adChannel = adChannel;
			return this;
		}

		public ActionEventBuilder setAdTaskid(String adTaskid) {
			context.adTaskid = adTaskid;
			return this;
		}

		public ActionEventBuilder setAntiDeviceInfo(String antiDeviceInfo) {
			context.antiDeviceInfo = antiDeviceInfo;
			return this;
		}

		/**
		 * No null check: whatever is passed, including null, is appended to the list that becomes
		 * the log's entity array.
		 */
		public ActionEventBuilder addEntity(OnlineEntity entity) {
			entities.add(entity);
			return this;
		}

		/**
		 * Appends every element of the list in its order; a null list makes addAll throw a
		 * NullPointerException.
		 */
		public ActionEventBuilder addEntities(List<OnlineEntity> entities) {
			this.entities.addAll(entities);
			return this;
		}

		/**
		 * Replaces any previous report; it is attached to the log only in send().
		 */
		public ActionEventBuilder setUserActionReport(OnlineUserActionReport report) {
			this.userActionReport = report;
			return this;
		}

		public ActionEventBuilder setAntiSpamReport(OnlineAntiSpamReport report) {
			this.antiSpamReport = report;
			return this;
		}

		public ActionEventBuilder setDeeplink(OnlineDeeplink deeplink) {
			this.deeplink = deeplink;
			return this;
		}

		public ActionEventBuilder setAppInfo(OnlineAppInfo appInfo) {
			this.appInfo = appInfo;
			return this;
		}

		public ActionEventBuilder setActionSrc(int actionSrc) {
			context.actionSrc = actionSrc;
			return this;
		}

		public ActionEventBuilder setPushInfo(OnlinePushInfo pushInfo) {
			context.pushInfo = pushInfo;
			return this;
		}

		public ActionEventBuilder setAdCallback(String adCallback) {
			context.adCallback = adCallback;
			return this;
		}

		/**
		 * TextUtils.isEmpty treats null and "" alike, so ("ref_from", null) or ("", "x") are
		 * skipped silently; the same key added twice yields two entries, both sent.
		 */
		@Deprecated
		public ActionEventBuilder addTransInfo(String key, String value) {
			if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)) {
				OnlineLog.TransInfoEntry transInfo = new OnlineLog.TransInfoEntry();
				transInfo.key = key;
				transInfo.value = value;
				transInfos.add(transInfo);
			}
			return this;
		}

		/**
		 * Copies only the parts that were set, so an empty entity or trans-info list and any null
		 * report leave the log's own field as it was. Calling send() (or commit, report, log)
		 * again copies the parts once more and uploads a second time.
		 */
		public void send() {
			if (context != null) {
				log.context = context;
			}
			if (!entities.isEmpty()) {
				// The array is a snapshot: entities added after send() do not reach this log
				// unless send() runs again.
				log.entities = entities.toArray(new OnlineEntity[entities.size()]);
			}
			if (!transInfos.isEmpty()) {
				log.transInfo = transInfos.toArray(new OnlineLog.TransInfoEntry[transInfos.size()]);
			}
			if (userActionReport != null) {
				log.userActionReport = userActionReport;
			}
			if (deeplink != null) {
				log.deeplinkMessage = deeplink;
			}
			if (antiSpamReport != null) {
				log.antiSpamReport = antiSpamReport;
			}
			if (appInfo != null) {
				log.appInfo = appInfo;
			}

			// Catches anything thrown while serializing or uploading, so a failed report never
			// reaches the code that triggered the event.
			try {
				new ActionLogger(log).send();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}


		// The setters below are the names other callers use for the context, entity, report and
		// trans-info setters above.

		public ActionEventBuilder setAction(int action) {
			// Overrides the action passed to the constructor.
			log.action = action;
			return this;
		}

		public ActionEventBuilder setActionId(int action) {
			return setAction(action);
		}

		public ActionEventBuilder setChannel(String channelId) {
			return setChannelId(channelId);
		}

		public ActionEventBuilder setChannelFromId(String fromId) {
			return setFromId(fromId);
		}

		public ActionEventBuilder setCurrentFromId(String fromId) {
			return setSubFromId(fromId);
		}

		public ActionEventBuilder setPageEnumId(String pageId) {
			return setPageId(pageId);
		}

		public ActionEventBuilder setImpId(String impid) {
			return setImpid(impid);
		}

		/**
		 * setSource, setSrcType, setSourcePage, setPosType and setActionSrc all write
		 * context.actionSrc, so only the last of these calls counts.
		 */
		public ActionEventBuilder setSource(int actionSrc) {
			return setActionSrc(actionSrc);
		}

		public ActionEventBuilder setSrcType(int actionSrc) {
			return setActionSrc(actionSrc);
		}

		public ActionEventBuilder setSourcePage(int actionSrc) {
			return setActionSrc(actionSrc);
		}

		/**
		 * Despite the name it appends; calling it twice gives the log two entities.
		 */
		public ActionEventBuilder setEntity(OnlineEntity entity) {
			return addEntity(entity);
		}

		/**
		 * Also appends rather than replacing the entities already added.
		 */
		public ActionEventBuilder setEntities(List<OnlineEntity> entities) {
			return addEntities(entities);
		}

		public ActionEventBuilder setOnlineEntities(List<OnlineEntity> entities) {
			return addEntities(entities);
		}

		public ActionEventBuilder setReport(OnlineUserActionReport report) {
			return setUserActionReport(report);
		}

		/*
		 * The exposure reports (ExposeReporter) add the visible range, the referring channel and
		 * the channel name; the log has no context field for them, so they travel as trans-info
		 * pairs.
		 */
		public ActionEventBuilder setFirstPos(int firstPos) {
			// The int becomes its decimal string, so the value is never empty and the pair is
			// always kept; for example 3 gives ("first_pos", "3") and -1 gives ("first_pos",
			// "-1").
			return addTransInfo("first_pos", String.valueOf(firstPos));
		}

		public ActionEventBuilder setLastPos(int lastPos) {
			return addTransInfo("last_pos", String.valueOf(lastPos));
		}

		/**
		 * A null or empty channel means no ref_channel pair is added at all.
		 */
		public ActionEventBuilder setRefChannel(String refChannel) {
			return addTransInfo("ref_channel", refChannel);
		}

		public ActionEventBuilder setRefFrom(String refFrom) {
			return addTransInfo("ref_from", refFrom);
		}

		/** The click's position type, kept as the context's action source. */
		public ActionEventBuilder setPosType(int posType) {
			return setActionSrc(posType);
		}

		public ActionEventBuilder setPrevPage(int previousPage) {
			return setPreviousPage(previousPage);
		}

		/**
		 * Stored as a trans-info pair, not on any entity.
		 */
		public ActionEventBuilder setRefDocId(String refDocId) {
			return addTransInfo("ref_docid", refDocId);
		}

		/** The source the app was opened from (AppConfig.sourceFrom). */
		public ActionEventBuilder setSourceFrom(String sourceFrom) {
			// A null or empty source adds nothing, so the log simply has no source_from key.
			return addTransInfo("source_from", sourceFrom);
		}

		public ActionEventBuilder setSourceDetail(String sourceDetail) {
			return addTransInfo("source_detail", sourceDetail);
		}

		public ActionEventBuilder setChannelName(String channelName) {
			return addTransInfo("channel_name", channelName);
		}

		public ActionEventBuilder setActionReport(OnlineUserActionReport report) {
			return setUserActionReport(report);
		}

		public ActionEventBuilder addReport(OnlineUserActionReport report) {
			return setUserActionReport(report);
		}

		public ActionEventBuilder addDeeplink(OnlineDeeplink deeplink) {
			return setDeeplink(deeplink);
		}

		/**
		 * Adds a key/value pair to the log's trans info (same rules as addTransInfo).
		 */
		public ActionEventBuilder addParam(String key, String value) {
			return addTransInfo(key, value);
		}

		/**
		 * Puts the id in trans info under "docid"; it does not touch any entity's id.
		 */
		public ActionEventBuilder setDocId(String docId) {
			return addTransInfo("docid", docId);
		}

		/**
		 * As with the other int setters, the number is always converted and kept, e.g. 0 gives
		 * ("position", "0").
		 */
		public ActionEventBuilder setPosition(int position) {
			return addTransInfo("position", String.valueOf(position));
		}

		public ActionEventBuilder setIndex(int index) {
			return addTransInfo("index", String.valueOf(index));
		}

		public ActionEventBuilder setEventType(int eventType) {
			return addTransInfo("event_type", String.valueOf(eventType));
		}

		public ActionEventBuilder setActionType(int actionType) {
			return addTransInfo("action_type", String.valueOf(actionType));
		}

		public ActionEventBuilder setSubType(int subType) {
			return addTransInfo("sub_type", String.valueOf(subType));
		}

		public ActionEventBuilder setLevel(int level) {
			return addTransInfo("level", String.valueOf(level));
		}

		/**
		 * The card type number becomes the "card" value, e.g. 12 gives "12".
		 */
		public ActionEventBuilder setCard(int cardType) {
			return addTransInfo("card", String.valueOf(cardType));
		}

		public ActionEventBuilder setTitle(String title) {
			return addTransInfo("title", title);
		}

		public ActionEventBuilder setSubtitle(String subtitle) {
			return addTransInfo("subtitle", subtitle);
		}

		public ActionEventBuilder setTag(String tag) {
			return addTransInfo("tag", tag);
		}

		public ActionEventBuilder setKey(String key) {
			return addTransInfo("key", key);
		}

		public ActionEventBuilder setValue(String value) {
			return addTransInfo("value", value);
		}

		public ActionEventBuilder setExtra(String extra) {
			return addTransInfo("extra", extra);
		}

		public ActionEventBuilder setPayload(String payload) {
			return addTransInfo("payload", payload);
		}

		/**
		 * commit(), report() and log() are further names for send(); each call uploads again.
		 */
		public void commit() {
			send();
		}

		public void report() {
			send();
		}

		public void log() {
			send();
		}

		// Context values of the newer card clicks (daily content, hot list, two-level hot page).

		public ActionEventBuilder setContentWay(int contentWay) {
			// The setters from here on write straight into the context and overwrite any earlier
			// value for the same field.
			context.contentWay = contentWay;
			return this;
		}

		public ActionEventBuilder setMode(int mode) {
			context.mode = mode;
			return this;
		}

		public ActionEventBuilder setFlag(int flag) {
			context.flag = flag;
			return this;
		}

		public ActionEventBuilder setRefer(int refer) {
			context.refer = refer;
			return this;
		}

		public ActionEventBuilder setSourceType(int sourceType) {
			context.sourceType = sourceType;
			return this;
		}

		public ActionEventBuilder setCardCategory(int cardCategory) {
			context.cardCategory = cardCategory;
			return this;
		}

		public ActionEventBuilder setEventId(int eventId) {
			context.eventId = eventId;
			return this;
		}

		public ActionEventBuilder setScene(int scene) {
			context.scene = scene;
			return this;
		}

		public ActionEventBuilder setResult(int result) {
			context.result = result;
			return this;
		}

		public ActionEventBuilder setReportType(int reportType) {
			context.reportType = reportType;
			return this;
		}

		public ActionEventBuilder setPriority(int priority) {
			context.priority = priority;
			return this;
		}
	}

	/**
	 * Builds one OnlineEntity. Plain fields go straight onto the entity, while card meta, video
	 * info and completion values are gathered into sub-messages that are created on the first
	 * setter of each group and attached in build().
	 */
	public static class EntityBuilder {

		/**
		 * Ancestor ids in the order added, with duplicates kept; they become an array only in
		 * build().
		 */
		public final List<OnlineEntityId> ancestors = new LinkedList<>();

		public final OnlineEntity entity;
		public OnlineCardMeta cardMeta;
		public OnlineCompleteRate completeRate;
		public OnlineVideoInfo videoInfo;

		public EntityBuilder() {
			entity = new OnlineEntity();
		}

		/**
		 * Returns the same entity instance every time. Sub-messages are attached by reference, so
		 * later card, video or completion setters still change a built entity, but ancestors added
		 * after build() appear only after build() runs again.
		 */
		public OnlineEntity build() {
			if (!ancestors.isEmpty()) {
				entity.ancestor = ancestors.toArray(new OnlineEntityId[ancestors.size()]);
			}
			if (cardMeta != null) {
				entity.cardMeta = cardMeta;
			}
			if (videoInfo != null) {
				entity.videoInfo = videoInfo;
			}
			if (completeRate != null) {
				entity.completeRate = completeRate;
			}
			return entity;
		}

		/**
		 * Reports the built entity on its own as a page exposure (action 2301, EXPOSE_PAGE): the
		 * callers build an entity that names only a page and send it when that page is shown.
		 */
		public void send() {
			// Builds the entity and sends it as the only entity of a new event, going through the
			// same copy-and-upload path as ActionEventBuilder.send().
			new ActionEventBuilder(2301).addEntity(build()).send();
		}

		/**
		 * A new id object is made on every call, so the latest call replaces the entity's id
		 * entirely.
		 */
		public EntityBuilder setId(int type, String id) {
			final OnlineEntityId entityId = new OnlineEntityId();
			entityId.id = id;
			entityId.type = type;
			entity.id = entityId;
			return this;
		}

		/**
		 * The lazy creation here is shared with setCardType, setOperation, setCardSubId and
		 * setCardId, so all card values end up in one OnlineCardMeta.
		 */
		public EntityBuilder setCardSubType(String cardSubType) {
			if (cardMeta == null) {
				cardMeta = new OnlineCardMeta();
			}
			cardMeta.cardSubType = cardSubType;
			return this;
		}

		public EntityBuilder setCardType(String cardType) {
			if (cardMeta == null) {
				cardMeta = new OnlineCardMeta();
			}
			cardMeta.cardType = cardType;
			return this;
		}

		public EntityBuilder setCtype(String ctype) {
			entity.ctype = ctype;
			return this;
		}

		public EntityBuilder setDisplayScope(String displayScope) {
			entity.displayScope = displayScope;
			return this;
		}

		public EntityBuilder setDoubleTitle(String doubleTitle) {
			entity.doubleTitle = doubleTitle;
			return this;
		}

		public EntityBuilder setDtype(String dtype) {
			entity.dtype = dtype;
			return this;
		}

		/**
		 * Sets the entity's own impid, separate from the event-level impid of
		 * ActionEventBuilder.setImpid.
		 */
		public EntityBuilder setImpid(String impid) {
			entity.impid = impid;
			return this;
		}

		public EntityBuilder setOperation(String operation) {
			if (cardMeta == null) {
				cardMeta = new OnlineCardMeta();
			}
			cardMeta.operation = operation;
			return this;
		}

		public EntityBuilder setPageId(String pageId) {
			entity.pageId = pageId;
			return this;
		}

		@Deprecated
		public EntityBuilder setPreviousPageId(String previousPageId) {
			entity.previousPageId = previousPageId;
			return this;
		}

		public EntityBuilder setSrcId(String srcId) {
			entity.srcId = srcId;
			return this;
		}

		public EntityBuilder setSrcType(String srcType) {
			entity.srcType = srcType;
			return this;
		}

		public EntityBuilder setTargetType(String targetType) {
			entity.targetType = targetType;
			return this;
		}

		public EntityBuilder setTitle(String title) {
			entity.title = title;
			return this;
		}

		public EntityBuilder setToPageId(String toPageId) {
			entity.toPageId = toPageId;
			return this;
		}

		/**
		 * Like the other video setters, this creates the video info on first use so that all video
		 * values share one message.
		 */
		public EntityBuilder setVideoAlbumCategory(String videoAlbumCategory) {
			if (videoInfo == null) {
				videoInfo = new OnlineVideoInfo();
			}
			videoInfo.videoAlbumCategory = videoAlbumCategory;
			return this;
		}

		public EntityBuilder setVideoType(String videoType) {
			if (videoInfo == null) {
				videoInfo = new OnlineVideoInfo();
			}
			videoInfo.videoType = videoType;
			return this;
		}

		public EntityBuilder setPlayMode(int playMode) {
			if (videoInfo == null) {
				videoInfo = new OnlineVideoInfo();
			}
			videoInfo.playMode = playMode;
			return this;
		}

		public EntityBuilder setPlayType(int playType) {
			if (videoInfo == null) {
				videoInfo = new OnlineVideoInfo();
			}
			videoInfo.playType = playType;
			return this;
		}

		public EntityBuilder setDisplayFlag(long displayFlag) {
			entity.displayFlag = displayFlag;
			return this;
		}

		public EntityBuilder setCardSubId(String cardSubId) {
			if (cardMeta == null) {
				cardMeta = new OnlineCardMeta();
			}
			cardMeta.cardSubId = cardSubId;
			return this;
		}

		/**
		 * Stored as a decimal string, e.g. 120000 becomes "120000".
		 */
		public EntityBuilder setTotalLength(long totalLength) {
			if (completeRate == null) {
				completeRate = new OnlineCompleteRate();
			}
			completeRate.totalLength = String.valueOf(totalLength);
			return this;
		}

		public EntityBuilder setPlayMethod(int playMethod) {
			if (videoInfo == null) {
				videoInfo = new OnlineVideoInfo();
			}
			videoInfo.playMethod = playMethod;
			return this;
		}

		/**
		 * Replaces any earlier position with a new one carrying all three values.
		 */
		public EntityBuilder setPosition(int pos, int posX, int posY) {
			final OnlinePosition position = new OnlinePosition();
			position.pos = pos;
			position.posX = posX;
			position.posY = posY;
			entity.position = position;
			return this;
		}

		/**
		 * Appends rather than replaces; two calls with the same type and id give two ancestors.
		 */
		public EntityBuilder addAncestor(int type, String id) {
			final OnlineEntityId ancestor = new OnlineEntityId();
			ancestor.id = id;
			ancestor.type = type;
			ancestors.add(ancestor);
			return this;
		}

		public EntityBuilder setDurationMsec(int durationMsec) {
			entity.durationMsec = durationMsec;
			return this;
		}

		public EntityBuilder setAlgoMeta(OnlineAlgoMeta algoMeta) {
			entity.algoMeta = algoMeta;
			return this;
		}

		public EntityBuilder setCardId(String cardId) {
			if (cardMeta == null) {
				cardMeta = new OnlineCardMeta();
			}
			cardMeta.cardId = cardId;
			return this;
		}

		public EntityBuilder setCompleteLength(long completeLength) {
			if (completeRate == null) {
				completeRate = new OnlineCompleteRate();
			}
			completeRate.completeLength = String.valueOf(completeLength);
			return this;
		}

		/**
		 * Double.toString is used, so 0.5 becomes "0.5" and 1 becomes "1.0".
		 */
		public EntityBuilder setCompleteRate(double completeRate) {
			if (this.completeRate == null) {
				this.completeRate = new OnlineCompleteRate();
			}
			this.completeRate.completeRate = String.valueOf(completeRate);
			return this;
		}


		// Names other callers use for the setters above. The two-argument id setters set the
		// entity's id (type 1 = document); the hierarchy ones add an ancestor id.

		public EntityBuilder setCType(String ctype) {
			return setCtype(ctype);
		}

		public EntityBuilder setImpId(String impid) {
			return setImpid(impid);
		}

		public EntityBuilder setDisplayType(String dtype) {
			return setDtype(dtype);
		}

		public EntityBuilder setContentType(String dtype) {
			return setDtype(dtype);
		}

		public EntityBuilder setLayoutType(String displayScope) {
			return setDisplayScope(displayScope);
		}

		public EntityBuilder setCardCss(String cardSubType) {
			return setCardSubType(cardSubType);
		}

		public EntityBuilder setAlbumCategory(String category) {
			return setVideoAlbumCategory(category);
		}

		public EntityBuilder setPage(String pageId) {
			return setPageId(pageId);
		}

		public EntityBuilder setPageName(String pageId) {
			return setPageId(pageId);
		}

		/**
		 * Both one-argument id names fix the type, so only the id string varies.
		 */
		public EntityBuilder setDocId(String docId) {
			return setId(1, docId);
		}

		public EntityBuilder setContentId(String docId) {
			return setId(1, docId);
		}

		public EntityBuilder setDocId(int type, String id) {
			return setId(type, id);
		}

		public EntityBuilder setDoc(int type, String id) {
			return setId(type, id);
		}

		public EntityBuilder setTypeAndDocId(int type, String id) {
			return setId(type, id);
		}

		public EntityBuilder setIdWithType(int type, String id) {
			return setId(type, id);
		}

		public EntityBuilder setIdentity(int type, String id) {
			return setId(type, id);
		}

		public EntityBuilder setAttribute(int type, String id) {
			return setId(type, id);
		}

		public EntityBuilder setEntity(int type, String id) {
			return setId(type, id);
		}

		public EntityBuilder setDisplayAction(int type, String id) {
			return setId(type, id);
		}

		/**
		 * Despite the "set" name, each call adds another ancestor.
		 */
		public EntityBuilder setHierarchyId(int type, String id) {
			return addAncestor(type, id);
		}

		/**
		 * Adds an ancestor id to this entity; it does not create a second entity.
		 */
		public EntityBuilder addEntity(int type, String id) {
			return addAncestor(type, id);
		}

		public EntityBuilder setPositions(int pos, int posX, int posY) {
			return setPosition(pos, posX, posY);
		}

		// Title number, referring action, source and the parent/child item of the entity.

		public EntityBuilder setTitleSn(String titleSn) {
			entity.titleSn = titleSn;
			return this;
		}

		public EntityBuilder setRefId(String refId) {
			entity.refId = refId;
			return this;
		}

		public EntityBuilder setSource(String source) {
			entity.source = source;
			return this;
		}

		public EntityBuilder setParentId(String parentId) {
			entity.parentId = parentId;
			return this;
		}

		public EntityBuilder setParentCtype(String parentCtype) {
			entity.parentCtype = parentCtype;
			return this;
		}

		public EntityBuilder setParentDtype(String parentDtype) {
			entity.parentDtype = parentDtype;
			return this;
		}

		public EntityBuilder setChildId(String childId) {
			entity.childId = childId;
			return this;
		}

		public EntityBuilder setAction(String action) {
			entity.action = action;
			return this;
		}

		/**
		 * Replaces any earlier parent: the typed id of the item that holds this entity.
		 */
		public EntityBuilder setParentEntity(int type, String id) {
			final OnlineEntityId parentId = new OnlineEntityId();
			parentId.id = id;
			parentId.type = type;
			entity.parent = parentId;
			return this;
		}

		public EntityBuilder setParentCType(String parentCtype) {
			return setParentCtype(parentCtype);
		}

		public EntityBuilder setParentDisplayType(String parentDtype) {
			return setParentDtype(parentDtype);
		}

		public EntityBuilder setExtra(String extra) {
			entity.extra = extra;
			return this;
		}
	}

	/**
	 * Fills one OnlineDeeplink in place; build() returns that same instance, so setters called
	 * after build() still change it.
	 */
	public static class DeeplinkBuilder {

		public final OnlineDeeplink deeplink = new OnlineDeeplink();

		/**
		 * Makes a new id holding only the string, leaving its type unset and replacing any earlier
		 * deeplink id.
		 */
		public DeeplinkBuilder setDeeplinkId(String deeplinkId) {
			deeplink.deeplinkId = new OnlineEntityId();
			deeplink.deeplinkId.id = deeplinkId;
			return this;
		}

		public DeeplinkBuilder setDistributionChannal(String deeplinkDistributionChannal) {
			deeplink.deeplinkDistributionChannal = deeplinkDistributionChannal;
			return this;
		}

		public DeeplinkBuilder setPresetId(String presetId) {
			deeplink.presetId = presetId;
			return this;
		}

		public DeeplinkBuilder setTriggerMethod(String triggerMethod) {
			deeplink.triggerMethod = triggerMethod;
			return this;
		}

		public DeeplinkBuilder setWuid(String wuid) {
			deeplink.wuid = wuid;
			return this;
		}

		public DeeplinkBuilder setDeeplinkType(int deeplinkType) {
			deeplink.deeplinkType = deeplinkType;
			return this;
		}

		public OnlineDeeplink build() {
			return deeplink;
		}

		public DeeplinkBuilder setTargetId(String deeplinkId) {
			return setDeeplinkId(deeplinkId);
		}

		public DeeplinkBuilder setDistributionChannel(String channel) {
			return setDistributionChannal(channel);
		}

		public DeeplinkBuilder setSource(String triggerMethod) {
			return setTriggerMethod(triggerMethod);
		}

		public DeeplinkBuilder setActionType(int deeplinkType) {
			return setDeeplinkType(deeplinkType);
		}
	}

	/**
	 * Writes straight into one OnlineUserActionReport that build() returns as is. Many aliases
	 * below share fields: status through setStatus, setPageShowEvent and setFlag; widget name
	 * through setWidgetName, setPageName and setElement; feed content through setFeedContent,
	 * setExtraInfo and setDetail. The last write wins.
	 */
	public static class ActionReportBuilder {

		public final OnlineUserActionReport report = new OnlineUserActionReport();

		public ActionReportBuilder setAction(int action) {
			report.action = action;
			return this;
		}

		public ActionReportBuilder setApiName(String apiName) {
			report.apiName = apiName;
			return this;
		}

		public ActionReportBuilder setPage(int page) {
			report.page = page;
			return this;
		}

		public ActionReportBuilder setRequestTimes(int times) {
			report.requestTimes = times;
			return this;
		}

		public ActionReportBuilder setErrorCode(String errorCode) {
			report.errorCode = errorCode;
			return this;
		}

		public ActionReportBuilder setFeedContent(String feedContent) {
			report.feedContent = feedContent;
			return this;
		}

		public ActionReportBuilder setGroupIdReturn(String groupIdReturn) {
			report.groupIdReturn = groupIdReturn;
			return this;
		}

		public ActionReportBuilder setLocalBucketReturn(String localBucketReturn) {
			report.localBucketReturn = localBucketReturn;
			return this;
		}

		public ActionReportBuilder setLocalCrowdinterestBucketReturn(String localCrowdinterestBucketReturn) {
			report.localCrowdinterestBucketReturn = localCrowdinterestBucketReturn;
			return this;
		}

		public ActionReportBuilder setReason(String reason) {
			report.reason = reason;
			return this;
		}

		public ActionReportBuilder setStatus(String status) {
			report.status = status;
			return this;
		}

		public ActionReportBuilder setWidgetChoose(String widgetChoose) {
			report.widgetChoose = widgetChoose;
			return this;
		}

		public ActionReportBuilder setWidgetName(String widgetName) {
			report.widgetName = widgetName;
			return this;
		}

		public ActionReportBuilder setActionType(String actionType) {
			report.actionType = actionType;
			return this;
		}

		public ActionReportBuilder setOpenFrom(int openFrom) {
			report.openFrom = openFrom;
			return this;
		}

		public ActionReportBuilder setApiPosition(String apiPosition) {
			report.apiPosition = apiPosition;
			return this;
		}

		public ActionReportBuilder setBucketReturn(String bucketReturn) {
			report.bucketReturn = bucketReturn;
			return this;
		}

		public ActionReportBuilder setType(int type) {
			report.type = type;
			return this;
		}

		/**
		 * No copy: the builder and the caller hold the same report.
		 */
		public OnlineUserActionReport build() {
			return report;
		}

		/**
		 * The page (widget) the action happened on, e.g. "push_system_authority".
		 */
		public ActionReportBuilder setPageName(String pageName) {
			return setWidgetName(pageName);
		}

		/**
		 * The element chosen on that page, e.g. "close".
		 */
		public ActionReportBuilder setElementName(String elementName) {
			return setWidgetChoose(elementName);
		}

		public ActionReportBuilder setPageShowEvent(String status) {
			return setStatus(status);
		}

		public ActionReportBuilder setExtraInfo(String feedContent) {
			return setFeedContent(feedContent);
		}

		/*
		 * The guest-entry reports (GuestEnterReporter) name the report's fields after their own
		 * meaning; each one is kept in the report field that holds that kind of value.
		 */
		public ActionReportBuilder setActionId(int action) {
			return setAction(action);
		}

		/** Where the user came from (an "from" enum): the report's open-from. */
		public ActionReportBuilder setFrom(int from) {
			return setOpenFrom(from);
		}

		/** The module (page enum) the action happened in. */
		public ActionReportBuilder setModule(int module) {
			return setPage(module);
		}

		/**
		 * Writes the report's type field, the same field as setType.
		 */
		public ActionReportBuilder setSource(int source) {
			return setType(source);
		}

		/** A "1"/"0" flag: the report's status. */
		public ActionReportBuilder setFlag(String flag) {
			return setStatus(flag);
		}

		/**
		 * Kept in the report's reason field.
		 */
		public ActionReportBuilder setContent(String content) {
			return setReason(content);
		}

		public ActionReportBuilder setDetail(String detail) {
			return setFeedContent(detail);
		}

		public ActionReportBuilder setCode(String code) {
			return setErrorCode(code);
		}

		public ActionReportBuilder setPosition(String position) {
			return setApiPosition(position);
		}

		/** The element (widget) acted on, e.g. "privacy_window". */
		public ActionReportBuilder setElement(String element) {
			return setWidgetName(element);
		}

		/** The choice made on the element, e.g. "yes". */
		public ActionReportBuilder setClickValue(String clickValue) {
			return setWidgetChoose(clickValue);
		}

		/**
		 * Goes to the string action type, not to any page field.
		 */
		public ActionReportBuilder setPageType(String pageType) {
			return setActionType(pageType);
		}

		/** The a/b-test groups: bucket fields of the report. */
		public ActionReportBuilder setGroupIds(String groupIds) {
			return setGroupIdReturn(groupIds);
		}

		public ActionReportBuilder setAbtestDiscovery(String bucket) {
			return setBucketReturn(bucket);
		}

		public ActionReportBuilder setAbtestGame(String bucket) {
			return setLocalBucketReturn(bucket);
		}

		public ActionReportBuilder setAdvertising(String bucket) {
			return setLocalCrowdinterestBucketReturn(bucket);
		}

		// Source, target type and target name of the reported click (the Olympic tally rows).

		public ActionReportBuilder setSourceType(int sourceType) {
			report.sourceType = sourceType;
			return this;
		}

		public ActionReportBuilder setTargetType(int targetType) {
			report.targetType = targetType;
			return this;
		}

		public ActionReportBuilder setTargetName(String targetName) {
			report.targetName = targetName;
			return this;
		}
	}

	/**
	 * Plain setters onto one anti-spam report that build() returns without copying; it reaches a
	 * log through setAntiSpamReport.
	 */
	public static class AntiSpamReportBuilder {

		public final OnlineAntiSpamReport report = new OnlineAntiSpamReport();

		public AntiSpamReportBuilder setEventId(String eventId) {
			report.eventId = eventId;
			return this;
		}

		public AntiSpamReportBuilder setInvitationUserId(String invitationUserId) {
			report.invitationUserId = invitationUserId;
			return this;
		}

		public AntiSpamReportBuilder setIpAddress(String ipAddress) {
			report.ipAddress = ipAddress;
			return this;
		}

		public AntiSpamReportBuilder setLoginType(String loginType) {
			report.loginType = loginType;
			return this;
		}

		public AntiSpamReportBuilder setPhoneNumber(String phoneNumber) {
			report.phoneNumber = phoneNumber;
			return this;
		}

		public AntiSpamReportBuilder setToken(String token) {
			report.token = token;
			return this;
		}

		public AntiSpamReportBuilder setWxId(String wxId) {
			report.wxId = wxId;
			return this;
		}

		public AntiSpamReportBuilder setAmount(double amount) {
			report.amount = amount;
			return this;
		}

		public AntiSpamReportBuilder setDocId(String docId) {
			report.docId = docId;
			return this;
		}

		public AntiSpamReportBuilder setDeviceId(String deviceId) {
			report.deviceId = deviceId;
			return this;
		}

		public AntiSpamReportBuilder setRemark(String remark) {
			report.remark = remark;
			return this;
		}

		public AntiSpamReportBuilder setUserName(String userName) {
			report.userName = userName;
			return this;
		}

		public AntiSpamReportBuilder setScore(double score) {
			report.score = score;
			return this;
		}

		public AntiSpamReportBuilder setAccountName(String accountName) {
			report.accountName = accountName;
			return this;
		}

		public AntiSpamReportBuilder setUserId(String userId) {
			report.userId = userId;
			return this;
		}

		public OnlineAntiSpamReport build() {
			return report;
		}

	}

	/**
	 * Collects key/value pairs for an OnlineAlgoMeta, which is attached to an entity through
	 * EntityBuilder.setAlgoMeta.
	 */
	public static class AlgoMetaBuilder {

		public final List<OnlineAlgoMeta.TransInfoEntry> transInfos = new LinkedList<>();
		public final OnlineAlgoMeta algoMeta = new OnlineAlgoMeta();

		/**
		 * Converts the pairs to an array on each call; with no pairs the meta's trans-info field
		 * is left as it was.
		 */
		public OnlineAlgoMeta build() {
			if (!transInfos.isEmpty()) {
				algoMeta.transInfo = transInfos.toArray(new OnlineAlgoMeta.TransInfoEntry[transInfos.size()]);
			}
			return algoMeta;
		}

		/**
		 * Same rule as the event builder: a null or empty key or value is skipped, and repeated
		 * keys are all kept.
		 */
		public AlgoMetaBuilder addTransInfo(String key, String value) {
			if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)) {
				OnlineAlgoMeta.TransInfoEntry transInfo = new OnlineAlgoMeta.TransInfoEntry();
				transInfo.key = key;
				transInfo.value = value;
				transInfos.add(transInfo);
			}
			return this;

		}


		public AlgoMetaBuilder put(String key, String value) {
			return addTransInfo(key, value);
		}

		public AlgoMetaBuilder putTransInfo(String key, String value) {
			return addTransInfo(key, value);
		}
	}

	/**
	 * Builds the OnlinePushInfo that ActionEventBuilder.setPushInfo places in the context.
	 */
	public static class LogBuilder {

		public final List<OnlinePushInfo.TransInfoEntry> transInfos = new LinkedList<>();
		public final OnlinePushInfo pushInfo = new OnlinePushInfo();

		/**
		 * Like AlgoMetaBuilder.build(), pairs are copied into an array only when at least one was
		 * added.
		 */
		public OnlinePushInfo build() {
			if (!transInfos.isEmpty()) {
				pushInfo.transInfo = transInfos.toArray(new OnlinePushInfo.TransInfoEntry[transInfos.size()]);
			}
			return pushInfo;
		}

		public LogBuilder setRstype(String rstype) {
			pushInfo.rstype = rstype;
			return this;
		}

		public LogBuilder setRtype(String rtype) {
			pushInfo.rtype = rtype;
			return this;
		}

		public LogBuilder setPid(String pid) {
			// The proto field is named pID, so the setter maps pid onto it.
			pushInfo.pID = pid;
			return this;
		}

		public LogBuilder setPushRefresh(boolean isPushRefresh) {
			pushInfo.isPushRefresh = isPushRefresh;
			return this;
		}

		public LogBuilder addTransInfo(String key, String value) {
			if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)) {
				OnlinePushInfo.TransInfoEntry transInfo = new OnlinePushInfo.TransInfoEntry();
				transInfo.key = key;
				transInfo.value = value;
				transInfos.add(transInfo);
			}
			return this;
		}

	}

}
