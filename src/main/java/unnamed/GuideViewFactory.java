package unnamed;

/**
 * Makes the guide view of the launcher screen; the launcher has one kind, {@link DefaultGuideView}.
 */
public final class GuideViewFactory {

    private static final GuideViewFactory INSTANCE = new GuideViewFactory();

    private GuideViewFactory() {
    }

    public static GuideViewFactory getInstance() {
        return INSTANCE;
    }

    public IGuideView createGuideView() {
        return new DefaultGuideView();
    }
}
