package unnamed;

/**
 * The location-binding upload that WifiReporter.reportLocation sends (user/binding-location2): a
 * BindingLocationTask whose caller gets the answer, so that NewsApiRequests can reload the channels
 * once the server knows the location. ClassRegistry keeps it apart from the plain
 * BindingLocationTask: an upload deferred until the account is verified reloads the channels
 * afterwards.
 */
public class WifiLocationUpload extends BindingLocationTask {

    public WifiLocationUpload(TaskCallback listener) {
        super(listener);
    }

    public void setLocation(float latitude, float longitude, String geoData) {
        buildLocationData(latitude, longitude, geoData);
    }

    public void upload() {
        dispatch();
    }
}
