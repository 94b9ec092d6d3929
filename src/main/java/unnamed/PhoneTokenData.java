/*
 * Card data holding one phone token, set at construction and kept in a public mutable field.
 */
package unnamed;

public class PhoneTokenData extends BaseCardData {

    public String token;

    public PhoneTokenData( String token) {
        this.token = token;
    }
}
