/*
 * Class loader that asks the plug-in context's dex loader first and asks the parent only when that
 * lookup returns null. A ClassNotFoundException thrown by the dex loader propagates without
 * reaching the parent.
 */
package com.torbedor.iReader.plugin;

public class PluginClassLoader extends ClassLoader {
    public final PluginContext context;

    public PluginClassLoader(final PluginContext context, final ClassLoader parent) {
        super(parent);
        this.context = context;
    }

    @Override
    public Class<?> loadClass(final String s) throws ClassNotFoundException {
        Class tmp = PluginContext.getDexClassLoader(this.context).loadClass(s);
        if (tmp == null) {
            tmp = this.getParent().loadClass(s);
        }
        if (tmp == null) {
            throw new ClassNotFoundException(s);
        }
        return tmp;
    }
}
