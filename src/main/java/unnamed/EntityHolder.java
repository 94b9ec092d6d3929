package unnamed;

/**
 * An HttpRequestInfo that also carries a replaceable ContentEntity and a status line.
 */
public interface EntityHolder extends HttpRequestInfo {
    StatusLine getNavigator();

    ContentEntity getEntity();

    void setEntity(ContentEntity entity);
}
