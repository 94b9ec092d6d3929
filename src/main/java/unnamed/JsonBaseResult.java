package unnamed;

/**
 * Adds nothing; all parsing comes from BaseJsonValueParser.
 */
public class JsonBaseResult extends BaseJsonValueParser {

}
