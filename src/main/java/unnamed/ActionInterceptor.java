/*
 * Single-method callback that takes an entity with its attribute store and returns a boolean
 * decision.
 */
package unnamed;

public interface ActionInterceptor {
	boolean intercept(EntityHolder entity, AttributeStore2 store);
}
