/*
 * Event that holds a name, and whose data is a new, empty PlaceholderItem.
 */
package unnamed;

public class NovelLaunchParams implements ActionEvent2<PlaceholderRefreshProcessor.PlaceholderItem> {
   public String name;

    public NovelLaunchParams(String name) {
        this.name = name;
    }

    @Override
    public PlaceholderRefreshProcessor.PlaceholderItem getData() {
        // name is not used, and each call returns a new item.
        return new PlaceholderRefreshProcessor.PlaceholderItem();
    }
}
