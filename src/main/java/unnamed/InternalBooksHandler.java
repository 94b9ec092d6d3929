package unnamed;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

/**
 * SAX handler of res/raw/internal_books.xml, the list of books preset on the shelf. The root
 * element's "version" attribute gives the list version (FileInternalManager re-installs the books
 * when it changes); each "book" element gives one InternalBook from the attributes named like its
 * fields, and its id goes to the preset ids.
 */
public class InternalBooksHandler extends DefaultHandler {

    public final FileInternalManager manager;

    public InternalBooksHandler(FileInternalManager manager) {
        this.manager = manager;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void startElement(String uri, String localName, String qName, Attributes attributes) {
        String name = localName == null || localName.length() == 0 ? qName : localName;
        if ("books".equals(name)) {
            FileInternalManager.setBooksVersion(manager, parseInt(attributes.getValue("version")));
        } else if ("book".equals(name)) {
            InternalBook book = new InternalBook();
            book.bookId = attributes.getValue("bookId");
            book.fileName = attributes.getValue("fileName");
            book.assetPath = attributes.getValue("assetPath");
            book.internalFlag = attributes.getValue("internalFlag");
            book.hidden = parseInt(attributes.getValue("hidden"));
            book.resourceType = parseInt(attributes.getValue("resourceType"));
            book.resourceId = parseInt(attributes.getValue("resourceId"));
            book.resourceName = attributes.getValue("resourceName");
            FileInternalManager.getItems(manager).add(book);
            if (book.bookId != null && book.bookId.length() > 0) {
                FileInternalManager.getPresetIds(manager).add(book.bookId);
            }
        }
    }

    private static int parseInt(String value) {
        if (value == null) {
            return 0;
        }
        try {
            return Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
