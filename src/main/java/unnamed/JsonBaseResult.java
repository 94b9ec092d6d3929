/*
 * Abstract subclass of BaseJsonValueParser that declares no members of its own.
 */
package unnamed;

public abstract class JsonBaseResult extends BaseJsonValueParser {

}
