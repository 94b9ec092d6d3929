/*
 * Same lookup order as PluginClassLoader: the context's dex loader first, then the parent only on
 * a null result. PluginContext.createClassLoader creates this one, while getClassLoader creates
 * PluginClassLoader.
 */
package com.torbedor.iReader.plugin;

public class PluginClassLoaderAlt extends ClassLoader {
    public final PluginContext pluginContext;

    public PluginClassLoaderAlt(final PluginContext pluginContext, final ClassLoader classLoader) {
        super(classLoader);
        this.pluginContext = pluginContext;
    }

    @Override
    public Class<?> loadClass(final String s) throws ClassNotFoundException {
        Class<?> loadClass = PluginContext.getDexClassLoader(this.pluginContext).loadClass(s);
        if (loadClass == null) {
            loadClass = this.getParent().loadClass(s);
        }
        if (loadClass == null) {
            throw new ClassNotFoundException(s);
        }
        return loadClass;
    }
}
