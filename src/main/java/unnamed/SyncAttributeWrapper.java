/*
 * Makes attribute reads and writes mutually exclusive by synchronizing both overrides on the
 * wrapper instance before delegating to AttributeStore.
 */
package unnamed;

@Deprecated
public class SyncAttributeWrapper extends AttributeStore {

    public SyncAttributeWrapper(AttributeStore2 attributeStore2) {
        super(attributeStore2);
    }

    @Override
    public synchronized void setAttribute(String attrKey, Object attrValue) {
        super.setAttribute(attrKey, attrValue);
    }

    @Override
    public synchronized Object getAttribute(String attrKey) {
        return super.getAttribute(attrKey);
    }
}
