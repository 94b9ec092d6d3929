/*
 * Visitor with one overload per step-one mobile binding fragment type.
 */
package unnamed;

public interface EventVisitor {
    void visit(MobileBindStep1Fragment fragment);
    void visit(BindMobileStep1Fragment fragment);
    void visit(ChangeBindMobileStep1Fragment fragment);
}
