package unnamed;

public class FlexboxLayoutRewriter implements Interceptor3 {

    @Override
    public DataOwner transform(DataOwner view) {
        // Renames the FLContainer view in place, and every other view passes through unchanged.
        if ("FLContainer".equals(view.getName())) {
            view.setName("FlexboxLayout");
        }
        return view;
    }
}
