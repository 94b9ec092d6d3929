/*
 * Renames a "View" node that has children to "FlexboxLayout". Any other node is returned as it
 * came in.
 */
package unnamed;

public class ViewNameReplacer implements Interceptor3 {
    @Override
    public DataOwner transform(DataOwner data) {
        if ("View".equals(data.getName())) {
            if (!data.getChildren().isEmpty()) {
                data.setName("FlexboxLayout");
            }
        }

        return data;
    }
}
