package unnamed;

/**
 * The same "javascript:" call builder as JsCallBuilder, under the name TopicWebActivity uses.
 */
public class JsFunctionCallBuilder extends JsCallBuilder {
}
