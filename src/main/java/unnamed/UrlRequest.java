/*
 * Request for the given api path, built by BaseRequest4 with false.
 */
package unnamed;

public class UrlRequest extends BaseRequest4 {

    public UrlRequest(String api) {
        super(api, false);
    }


}
