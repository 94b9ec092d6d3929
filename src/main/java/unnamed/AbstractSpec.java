/*
 * Abstract spec type whose static create method returns a DefaultSpec built from a method id and
 * an action code.
 */
package unnamed;

public abstract class AbstractSpec {
    public static AbstractSpec create(int i, short action){
        return new DefaultSpec(i, action);
    }

    public AbstractSpec(int inMethodId) {

    }

    public static class DefaultSpec extends AbstractSpec {
        public DefaultSpec(int methodId, short action) {
            super(methodId);
        }
    }
}
