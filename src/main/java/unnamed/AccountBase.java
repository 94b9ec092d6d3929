/*
 * Abstract base whose constructor fixes its BaseRequest4 name to "account".
 */
package unnamed;

public abstract class AccountBase extends BaseRequest4 implements LabelledCounter {
    public AccountBase() {
        super("account");
    }
}
