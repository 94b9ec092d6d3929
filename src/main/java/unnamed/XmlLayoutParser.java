/*
 * Parses an XML layout document into a DataOwner tree and runs every registered ChameleonListener
 * over it. The result is wrapped in a DataBundle together with the script text and the default
 * listener's pairs and names. parse and parseReader are the entry points. parseTree walks the pull
 * parser recursively, one call per element, and preprocess hands the finished tree to the
 * listeners. The parser, the script and the listener set are instance state, so two parses running
 * at once on one instance would share them.
 */
package unnamed;

import android.support.v4.os.TraceCompat;
import android.text.TextUtils;

import java.io.IOException;
import java.io.Reader;
import java.io.StringReader;
import java.util.Comparator;
import java.util.Set;
import java.util.TreeSet;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

public class XmlLayoutParser {
	
	public XmlPullParser parser;
	
	public Set<ChameleonListener> processors;
	
	public String script;
	
	public DefaultChameleonListener defaultProcessor;
	
	public XmlLayoutParser() {
		try {
			XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
			// If the factory fails, parser stays null; each later parse then throws inside
			// parseReader's try, where the RuntimeException handler logs it and EMPTY is returned.
			factory.setNamespaceAware(true);
			parser = factory.newPullParser();
		} catch (XmlPullParserException e) {
			e.printStackTrace();
		}
		defaultProcessor = new DefaultChameleonListener();
		processors = new TreeSet<ChameleonListener>(new Comparator<ChameleonListener>() {
			@Override
			public int compare(ChameleonListener chameleonListener, ChameleonListener chameleonListener1) {
				// every new element sorts after the existing ones, so insertion order is kept
				return 1;
			}
		});
		// The default listener is added first, so under the insertion-order comparator it always
		// preprocesses before the shared Chameleon listeners.
		processors.add(defaultProcessor);
		if (Chameleon.sharedInstance().getListeners() != null && !Chameleon.sharedInstance().getListeners().isEmpty()) {
			processors.addAll(Chameleon.sharedInstance().getListeners());
		}
	}
	
	/**
	 * 解析xmlContent,返回DataBundle
	 * @param xmlContent
	 * @return 如果传入的xmlContent为null或者解析时出错，则返回DataBundle.EMPTY
	 */
	public DataBundle parse(String xmlContent) {
		String xml = xmlContent;
		// Both null and zero-length input return EMPTY without touching the parser.
		if (TextUtils.isEmpty(xml)) {
			return DataBundle.EMPTY;
		}
		
		return parseReader(new StringReader(xml));
	}
	
	public final DataBundle parseReader(Reader r) {
		if (r == null) {
			return DataBundle.EMPTY;
		}
		DataOwner oldTree;
		try {
			TraceCompat.beginSection("XMLPARSE_PARSE");
			parser.setInput(r);
			// Advances to the root start tag, so parseTree begins on the element it will name.
			parser.nextTag();
			TraceCompat.beginSection("PARSE_XML");
			oldTree = parseTree();
			TraceCompat.endSection();
			// A null tree means parseTree hit an XML or I/O error. Returning here still runs
			// finally, which ends the outer trace section and closes the reader.
			if (oldTree == null) {
				return DataBundle.EMPTY;
			}
			TraceCompat.beginSection("PREPROCESS");
			preprocess(oldTree);
			TraceCompat.endSection();
			// Pairs and names are read from the default listener only after preprocess has run
			// over the tree.
			DataBundle bundle = new DataBundle(oldTree, script);
			bundle.setPairs(defaultProcessor.getPairs());
			bundle.setNames(defaultProcessor.getNames());
			return bundle;
		} catch (XmlPullParserException e){
			LogUtils3.logException(e);
		} catch (IOException e) {
			LogUtils3.logException(e);
		} catch (RuntimeException e){
			LogUtils3.logException(e);
		} finally {
			// Ends the XMLPARSE_PARSE section begun at the top of the try.
			TraceCompat.endSection();
			try {
				r.close();
			} catch (IOException e) {
				LogUtils3.logException(e);
			}
		}
		return DataBundle.EMPTY;
	}
	
	public final DataOwner parseTree() {
		DataOwner node;
		try {
			int eventType = parser.getEventType();
			node = new DataOwner();
			boolean isRoot = false;
			while (eventType != XmlPullParser.END_DOCUMENT && eventType != XmlPullParser.END_TAG) {
				if (eventType == XmlPullParser.START_DOCUMENT) {
					// do nothing
				} else if (eventType == XmlPullParser.START_TAG) {
					String nodeName = parser.getName();
					if ("script".equalsIgnoreCase(nodeName)) {
						parser.next();
						// script is assigned only when a script element is met, so a document
						// without one leaves the value from the previous parse in the bundle.
						script = parser.getText();
					} else {
						// The first non-script start tag names this node and supplies its layout,
						// attr, data, action and ref attributes. Each later start tag is a child,
						// parsed by a recursive call that returns on the child's end tag; next()
						// then steps past that tag.
						if (isRoot == false) {
							node.setName(nodeName);
							String layout = parser.getAttributeValue(null, "layout");
							String attrs = parser.getAttributeValue(null, "attr");
							String data = parser.getAttributeValue(null, "data");
							String action = parser.getAttributeValue(null, "action");
							String refkey = parser.getAttributeValue(null, "ref");
							node.setAttributes(layout, attrs, data, action, refkey);
							isRoot = true;
						} else {
							DataOwner subnode = parseTree();
							node.addChild(subnode);
						}
					}
				}
				eventType = parser.next();
			}
		} catch (XmlPullParserException e1) {
			e1.printStackTrace();
			// A parse error yields null; at the root this makes parseReader return EMPTY.
			node = null;
		} catch (IOException e) {
			LogUtils3.logException(e);
			node = null;
		}
		return node;
	}
	
	public final DataOwner preprocess(DataOwner node) {
		for (ChameleonListener listener : processors) {
			// Listeners run in insertion order and change the node in place, and the same node is
			// returned.
			listener.preprocess(node);
		}
		return node;
	}
}
