package unnamed;

/*
 * Stand-in for the RePlugin host library's plugin callback type (the library is not served; its
 * host-side pieces were decompiled into package unnamed). PluginHostFactory.getPluginCallback()
 * hands one to the library; the app supplies none, and nothing in the app calls a member of it.
 */
public interface PluginCallback {
}
