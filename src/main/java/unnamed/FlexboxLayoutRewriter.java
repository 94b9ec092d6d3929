package unnamed;

public class FlexboxLayoutRewriter implements Interceptor3 {

    @Override
    public DataOwner transform(DataOwner view) {
        // Renames the FLContainer type in place, and every other type passes through unchanged.
        if ("FLContainer".equals(view.getType())) {
            view.setType("FlexboxLayout");
        }
        return view;
    }
}
