/*
 * BaseMessageHandler that also exposes a title and a subtitle string.
 */
package unnamed;

public abstract interface TitledItem extends BaseMessageHandler {

    public abstract String getTitle();

    public abstract String getSubtitle();
}
