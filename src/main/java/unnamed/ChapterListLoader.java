/*
 * Keeps a per-media chapter list as an XML cache file. download requests a newer list, sending the
 * cached version code, and writes the response to a ".ifix" temp file beside the cache.
 * writeMergedList serializes a merged list into that temp file and renames it over the cache.
 * parseChapList reads either file through the SAX ChapterListXmlHandler. Cached lists and errors
 * go to listener, and update results go to dataListener. The cancelled flag is set by cancel and
 * cleared at the start of each download; while it is set, parsing, writing and notifications are
 * suppressed.
 */
package unnamed;

import android.util.Xml;

import com.torbedor.iReader.app.Device;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.app.URL;
import com.torbedor.iReader.tools.FILE;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.iReader.tools.StringUtils2;
import com.torbedor.net.NetRequest;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;
import org.xml.sax.ext.DefaultHandler2;
import org.xmlpull.v1.XmlSerializer;

/**
 * 请求章节列表的工具类
 */
public class ChapterListLoader {
    /**
     * Cache file path derived from mediaId. startDownload, loadChapList and download reset it.
     */
    public String chapListPath;
    public PlayRequestListener listener;
    public PlayRequestListener dataListener;
    public int mediaId;
    public NetRequest downloader;

    /**
     * Set only by download. writeMergedList writes here, and parseChapList deletes it on failure.
     */
    public String tempPath;
    /**
     * Volatile so the guard in startDownload sees a value cleared from another thread through
     * setRunning.
     */
    public volatile boolean running = false;
    /**
     * When true, parsing returns null, the merged file is not renamed and listeners are not
     * called.
     */
    public boolean cancelled;

    public static String getTempPath(ChapterListLoader loader) {
        return loader.tempPath;
    }

    public static ChapterListXmlHandler parseChapListFile(ChapterListLoader loader, String fileName) {
        return loader.parseChapList(fileName);
    }

    public static int getMediaId(ChapterListLoader loader) {
        return loader.mediaId;
    }

    public static void deliverResult(ChapterListLoader loader, ChapterListXmlHandler handler) {
        loader.notifyListener(handler);
    }

    public static String getChapListPath(ChapterListLoader loader) {
        return loader.chapListPath;
    }

    public static void saveMergedList(ChapterListLoader loader, ChapterListXmlHandler newChapList, ChapterListXmlHandler oldChapList) {
        loader.writeMergedList(newChapList, oldChapList);
    }

    public static void deliverUpdate(ChapterListLoader loader, ChapterListXmlHandler newChapList, ChapterListXmlHandler oldChapList) {
        loader.notifyDataListener(newChapList, oldChapList);
    }

    public static void deliverError(ChapterListLoader loader, String msg) {
        loader.notifyErrorListener(msg);
    }

    public static boolean setRunning(ChapterListLoader loader, boolean running) {
        loader.running = running;
        // Returns the value just stored, not the previous one.
        return running;
    }

    public final String chapListPathFor(int mediaId) {
        return PATH.getChapListPathName_New(mediaId);
    }

    public synchronized void startDownload(final int chapListId) {
        mediaId = chapListId;
        chapListPath = chapListPathFor(chapListId);
        // The ids are stored even when a task is already running; only the start of a second
        // thread is skipped.
        if (running) {
            return;
        }
        running = true;
        new Thread(new DeferredUpdateTask(this)).start();
    }

    /**
     * 获取章节列表文件缓存,并解析缓存
     */
    public ChapterListXmlHandler loadChapList(int chapListId) {
        mediaId = chapListId;
        chapListPath = chapListPathFor(chapListId);
        ChapterListXmlHandler info = parseChapList(chapListPath);
        return info;
    }

    /**
     * 根据id和版本号下载章节列表到临时文件
     *
     * @param openId
     * @param maigId
     */
    public void download(int openId, int maigId) {
        // With a network type of -1, nothing is requested and no listener is called.
        if (Device.getNetType() == -1) {
            return;
        }

        // 先记录下mediaId
        this.mediaId = openId;
        chapListPath = chapListPathFor(openId);

        boolean chapListFileExist = FILE.isExist(chapListPath);
        // Without a cached file, the version id is forced to 0, and the version code below is also
        // 0 because parsing a missing file returns null.
        if (!chapListFileExist) {
            maigId = 0;
        }

        tempPath = chapListPath + ".ifix";
        // Removes any leftover temp file so the new download starts from an empty path.
        FILE.delete(tempPath);

        // Stops any earlier request and sets cancelled. Resetting it right after lets this
        // download's results be parsed and delivered.
        cancel();
        cancelled = false;
        downloader = new NetRequest();
        downloader.setOnHttpEventListener(new CacheCleanupListener(this));

        ChapterListXmlHandler currentHandler = parseChapList(chapListPath);
        String dataUrl = null;

        if (downloader != null) {
            // The cached list's version code tells the server what the client already has. It is 0
            // when there is no readable cache.
            dataUrl = buildChapListUrl(openId, maigId, currentHandler != null ? currentHandler.getVersionCode(currentHandler) : 0);
            downloader.downloadFile(dataUrl, tempPath);// start
        }
    }

    /**
     * 取消当前下载
     */
    public synchronized void cancel() {
        cancelled = true;
        if (downloader != null) {
            downloader.cancel();
        }
        downloader = null;
    }

    public synchronized void setListener(PlayRequestListener listener) {
        this.listener = listener;
    }

    public synchronized void setDataListener(PlayRequestListener listener) {
        this.dataListener = listener;
    }

    public final void writeMergedList(final ChapterListXmlHandler newChapList, final ChapterListXmlHandler oldChalist) {
        // Nothing is written for a missing list or after cancellation.
        if (newChapList == null || cancelled) {
            return;
        }

        // if list not contains any item, return
        ArrayList<SplashAdExtras> allItems = newChapList.items;
        // An empty item list ends here; a null list goes on, in which case only old items can be
        // written.
        if (allItems != null && allItems.size() == 0) {
            return;
        }

        SplashAdExtras latestItem = newChapList.getNewestItem(newChapList);

        List<SplashAdExtras> mergedItems = new ArrayList<>();
        // Old items are kept only when both lists report the same version string. They come first
        // and the new items are appended. For example, old "A" with 10 items plus new "A" with 2
        // gives 12 entries; new "B" with 2 gives just 2.
        if (oldChalist != null && oldChalist.items != null && !oldChalist.items.isEmpty()) {
            if (newChapList.getVersion(newChapList).equals(oldChalist.getVersion(oldChalist))) {
                mergedItems.addAll(oldChalist.items);
            }
        }
        if (newChapList.items != null && !newChapList.items.isEmpty()) {
            mergedItems.addAll(newChapList.items);
        }

        // If the new list has no newest entry, the old list's newest entry is used.
        if (null == latestItem && null != oldChalist) {
            latestItem = newChapList.getNewestItem(oldChalist);
        }

        int bookMetaSize = mergedItems.size();
        if (bookMetaSize == 0) {
            return;
        }

        FileOutputStream fos = null;
        try {
            // Written to the temp path first, so the cache file is replaced only by the rename
            // below.
            File file = new File(tempPath);
            file.createNewFile();
            fos = new FileOutputStream(file);

            XmlSerializer serializer = Xml.newSerializer();
            serializer.setOutput(fos, "UTF-8");
            serializer.startDocument("UTF-8", false);
            serializer.startTag(null, "result");

            // code
            serializer.startTag(null, "code");
            // The tag names and field mapping mirror what ChapterListXmlHandler reads, so a
            // written file parses back into the same fields.
            serializer.text(newChapList.code);
            serializer.endTag(null, "code");

            // msg
            serializer.startTag(null, "msg");
            // The message is always written empty.
            serializer.text("");
            serializer.endTag(null, "msg");

            // ver
            serializer.startTag(null, "ver");
            serializer.text(newChapList.getVersion(newChapList));
            serializer.endTag(null, "ver");

            // vs
            serializer.startTag(null, "vs");
            serializer.text(String.valueOf(newChapList.getVersionCode(newChapList)));
            serializer.endTag(null, "vs");

            // newest
            serializer.startTag(null, "newest");
            if (null != latestItem) {
                serializer.startTag(null, "vid");
                serializer.text(latestItem.title);
                serializer.endTag(null, "vid");

                serializer.startTag(null, "dt");
                serializer.text(latestItem.docId);
                serializer.endTag(null, "dt");
            }
            serializer.endTag(null, "newest");

            serializer.startTag(null, "data");

            for (int i = 0; i < bookMetaSize; i++) {
                SplashAdExtras bookMeta = mergedItems.get(i);
                serializer.startTag(null, "bk");
                {
                    serializer.startTag(null, "bid");
                    // Null or empty fields are written as empty text. The parser assigns only
                    // non-empty text, so these fields stay unset when read back.
                    serializer.text(StringUtils2.isEmpty(bookMeta.deeplinkUrl) ? "" : bookMeta.deeplinkUrl);
                    serializer.endTag(null, "bid");

                    serializer.startTag(null, "name");
                    serializer.text(StringUtils2.isEmpty(bookMeta.imageUrl) ? "" : bookMeta.imageUrl);
                    serializer.endTag(null, "name");

                    serializer.startTag(null, "displayName");
                    serializer.text(StringUtils2.isEmpty(bookMeta.channelName) ? "" : bookMeta.channelName);
                    serializer.endTag(null, "displayName");

                    serializer.startTag(null, "vid");
                    serializer.text(StringUtils2.isEmpty(bookMeta.title) ? "" : bookMeta.title);
                    serializer.endTag(null, "vid");

                    serializer.startTag(null, "dt");
                    serializer.text(StringUtils2.isEmpty(bookMeta.docId) ? "" : bookMeta.docId);
                    serializer.endTag(null, "dt");

                    serializer.startTag(null, "pic");
                    serializer.text(StringUtils2.isEmpty(bookMeta.clickUrl) ? "" : bookMeta.clickUrl);
                    serializer.endTag(null, "pic");

                }
                serializer.endTag(null, "bk");
            }
            serializer.endTag(null, "data");
            serializer.endTag(null, "result");

            serializer.endDocument();
        } catch (IOException e) {
            LOG.e(e);
        } finally {
            FILE.close(fos);
        }


        // A cancellation during writing leaves the temp file in place and keeps the old cache.
        if (cancelled) {
            return;
        }

        FILE.rename(tempPath, chapListPath);

        // Removes the temp path if the rename left anything behind.
        FILE.delete(tempPath);
    }

    public final ChapterListXmlHandler parseChapList(String fileName) {
        if (cancelled) {
            return null;
        }

        // A missing file returns null without notifying any listener. It also removes the temp
        // file.
        if (!FILE.isExist(fileName)) {
            FILE.delete(tempPath);
            return null;
        }

        SAXParserFactory factory = SAXParserFactory.newInstance();
        FileInputStream fs = null;
        ChapterListXmlHandler handler = null;
        try {
            // 使用Factory得到一个SAX解析器实例
            SAXParser parser = factory.newSAXParser();
            XMLReader reader = parser.getXMLReader();
            // A fresh handler per parse, because its fields accumulate state across callbacks.
            handler = new ChapterListXmlHandler();// 实例化一个Handler对象，用于接收分析到的数据

            fs = new FileInputStream(fileName);
            // 为reader设置事件处理器
            reader.setContentHandler(handler);
            // 开始解析输入流
            reader.parse(new InputSource(fs));

        } catch (IOException e) {
            // On each parse failure, the error listener is told, the temp file is deleted and null
            // is returned, so callers see the same result as for a missing file.
            LOG.e(e);
            notifyErrorListener("--ParserConfigurationException--");
            FILE.delete(tempPath);
            return null;
        } catch (ParserConfigurationException e) {
            LOG.e(e);
            notifyErrorListener("--ParserConfigurationException--");
            FILE.delete(tempPath);
            return null;
        } catch (SAXException e) {
            LOG.e(e);
            notifyErrorListener("--SAXException--");
            FILE.delete(tempPath);
            return null;
        } finally {
            // Runs on both the success and failure paths, so the input stream is closed either
            // way.
            FILE.close(fs);
        }
        return handler;
    }

    public final void notifyDataListener(ChapterListXmlHandler newChalist, ChapterListXmlHandler oldChalist) {
        if (newChalist == null) {
            // A null list is reported as an error with an empty message through listener, not
            // dataListener.
            notifyErrorListener("");
            return;
        }

        if (dataListener != null) {
            if (cancelled) {
                return;
            }
            // The last argument says whether the update is newer. It is true when there is no old
            // list or the new version code is higher. For example, new 5 against old 3 is true,
            // and 4 against 4 is false.
            dataListener.onPlayItem(newChalist.code, mediaId, newChalist.getNewestItem(newChalist), newChalist.items, false, "", (oldChalist == null ? true : newChalist.getVersionCode(newChalist) > oldChalist.getVersionCode(oldChalist)));
        }
    }

    public final void notifyErrorListener(String msg) {
        if (cancelled) {
            return;
        }

        if (listener != null) {
            // Errors carry an empty code and null items, with the message in the sixth argument.
            listener.onPlayItem("", mediaId, null, null, false, msg, false);
        }
    }

    public final void notifyListener(final ChapterListXmlHandler handler) {
        if (handler == null) {
            notifyErrorListener("");
            return;
        }
        if (listener != null) {

            if (cancelled) {
                return;
            }

            // Unlike notifyDataListener, the newer flag is always false here.
            listener.onPlayItem(handler.code, mediaId, handler.getNewestItem(handler), handler.items, false, "", false);
        }
    }

    public final String buildChapListUrl(int chapListId, int vid, int versionNew) {
        StringBuilder sb = new StringBuilder();
        // Falls back to a built-in host when no update URL is configured.
        String host = BookUpdateChecker.getMagicUpdateUrl();
        if (StringUtils2.isEmpty(host)) {
            host = "https://api.example/cps/v1/getMagazineByVersion";
        }
        sb.append(host);
        // A "?" is added only when the host has none.
        if (!host.contains("?")) {
            sb.append("?");
        }
        // For host H, id 12, version id 3 and code 7, this gives H?dt=xml&m_id=12&v_id=3&vs=7
        // before URL.appendURLParam adds its parameters.
        sb.append("dt=xml");
        sb.append("&m_id=").append(chapListId);
        sb.append("&v_id=").append(vid);
        sb.append("&vs=").append(versionNew);

        String result = sb.toString();
        result = URL.appendURLParam(result);
        return result;
    }

    /**
     * Builds a chapter list from SAX events by keeping a bit mask of open elements and matching
     * exact mask values when an element closes.
     */
    public static class ChapterListXmlHandler extends DefaultHandler2 {

        /**
         * Collects the text of the current element. It is cleared at every start tag and after
         * each assignment.
         */
        public StringBuilder text;
        // bit flags of the currently open elements
        public int parseState;
        public String version;
        public int versionCode;

        /**
         * Each closing bk appends currentItem here, in document order.
         */
        public ArrayList<SplashAdExtras> items;
        public SplashAdExtras currentItem;
        /**
         * Created fresh at each opening newest tag and filled from its vid and dt children.
         */
        public SplashAdExtras newestItem;
        public String code;

        public ChapterListXmlHandler() {
            super();
            version = "";
            items = new ArrayList<>();
            code = "";
            versionCode = 0;
            text = new StringBuilder();
        }

        /**
         * Static getters that read the given handler's fields.
         */
        public static int getVersionCode(ChapterListXmlHandler handler) {
            return handler.versionCode;
        }

        public static SplashAdExtras getNewestItem(ChapterListXmlHandler handler) {
            return handler.newestItem;
        }

        public static String getVersion(ChapterListXmlHandler handler) {
            return handler.version;
        }

        /**
         * 接收文本的回调方法
         */
        @Override
        public void characters(char[] ch, int start, int length) throws SAXException {
            super.characters(ch, start, length);
            text.append(ch, start, length);
        }

        @Override
        public void endElement(String uri, String localName, String qName)
                throws SAXException {
            super.endElement(uri, localName, qName);

            // Empty text assigns nothing, so a field keeps its earlier value when its element is
            // blank.
            if (text.length() > 0) {
                String value = text.toString();

                // Fields are chosen by the full mask. For example, <data><bk><dt> gives
                // 0x2|0x10|0x400 = 0x412, which sets docId. Inside <newest>, <vid> gives 0x3|0x200
                // = 0x203, which sets the newest title.
                if (parseState == 0x1) {// code
                    code = value;
                } else if (localName.compareTo("vs") == 0) {// vs
                    try {
                        versionCode = Integer.parseInt(value);
                    } catch (Exception ex) {
                        versionCode = 0;
                    }
                } else if (parseState == 0x403) {
                    newestItem.docId = value;
                } else if (parseState == 0x203) {
                    newestItem.title = value;
                } else if (parseState == 0x112) {
                    currentItem.deeplinkUrl = value;
                } else if (parseState == 0x412) {
                    currentItem.docId = value;
                } else if (parseState == 0x312) {
                    currentItem.imageUrl = value;
                } else if (parseState == 0x212) {
                    currentItem.title = value;
                } else if (parseState == 0x512) {
                    currentItem.clickUrl = value;
                } else if (parseState == 0x4) {
                    version = value;
                } else if (parseState == 0x612) {
                    currentItem.channelName = value;
                }

                text.setLength(0);
            }

            // Each closing tag clears the same bits its opening tag set, so the mask returns to
            // its parent's value.
            if (localName.compareTo("ver") == 0) {
                parseState = parseState & ~0x4;
            } else if (localName.compareTo("code") == 0) {
                parseState = parseState & ~0x1;
            } else if (localName.compareTo("vs") == 0) {
                parseState = parseState & ~0x5;
            } else if (localName.compareTo("newest") == 0) {
                parseState = parseState & ~0x3;
            } else if (localName.compareTo("bk") == 0) {
                parseState = parseState & ~0x10;
                // The item is appended when bk closes, after all its child fields have been
                // assigned.
                items.add(currentItem);
            } else if (localName.compareTo("bid") == 0) {
                parseState = parseState & ~0x100;
            } else if (localName.compareTo("name") == 0) {
                parseState = parseState & ~0x300;
            } else if (localName.compareTo("vid") == 0) {
                parseState = parseState & ~0x200;
            } else if (localName.compareTo("dt") == 0) {
                parseState = parseState & ~0x400;
            } else if (localName.compareTo("pic") == 0) {
                parseState = parseState & ~0x500;
            } else if (localName.compareTo("data") == 0) {
                parseState = parseState & ~0x2;
            } else if (localName.compareTo("displayName") == 0) {
                parseState = parseState & ~0x600;
            }
        }

        @Override
        public void startElement(String namespaceURI, String localName,
                                 String qName, Attributes atts) throws SAXException {
            super.startElement(namespaceURI, localName, qName, atts);
            // Because text is cleared here, a field receives only the text read since its own
            // start tag.
            text.setLength(0);
            if (localName.compareTo("ver") == 0) {     //ver
                parseState |= 0x4;
            } else if (localName.compareTo("code") == 0) {
                parseState |= 0x1;
            } else if (localName.compareTo("vs") == 0) {
                parseState |= 0x5;
            } else if (localName.compareTo("newest") == 0) {
                newestItem = new SplashAdExtras();
                parseState |= 0x3;
            } else if (localName.compareTo("bk") == 0) {
                currentItem = new SplashAdExtras();
                parseState |= 0x10;
            } else if (localName.compareTo("bid") == 0) {
                parseState |= 0x100;
            } else if (localName.compareTo("name") == 0) {
                parseState |= 0x300;
            } else if (localName.compareTo("vid") == 0) {
                parseState |= 0x200;
            } else if (localName.compareTo("dt") == 0) {
                parseState |= 0x400;
            } else if (localName.compareTo("pic") == 0) {
                parseState |= 0x500;
            } else if (localName.compareTo("data") == 0) {
                parseState |= 0x2;
            } else if (localName.compareTo("displayName") == 0) {
                parseState |= 0x600;
            }
        }

    }
}
