package unnamed;

/**
 * A piece of JavaScript that the app evaluates in a Chameleon (template) web view: rendering a
 * template with data, switching day/night mode, calling back a page's JS function ... Each kind
 * builds its script with its own method, so the type carries none.
 */
public interface ChameleonCallback {
}
