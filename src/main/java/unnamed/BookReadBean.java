package unnamed;

/**
 * Beans of the chapter-read endpoint (/zybk/api/book/read), whose reply is {code, msg, body}; the
 * body tells whether the reader shows an order tip for the chapter. Parsed with Gson (field names
 * as keys).
 */
public class BookReadBean {

    /**
     * The order tip of a chapter: status 1 shows value (the tip) and extra (the order state);
     * a block with status 1 blocks reading and takes precedence.
     */
    public static class OrderResult2 {
        public int status;
        public String value;
        public String extra;
        public OrderResult2 block;
    }
}
