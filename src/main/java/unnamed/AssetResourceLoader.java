package unnamed;

import java.io.IOException;
import java.io.InputStream;

/**
 * Template resource loader of the layout engine over the resources bundled in the app's assets
 * (Chameleon's asset path): TemplateResourceManager falls back to it when neither remote loading is
 * on nor a downloaded resource file exists. Web resources are handed out as android_asset URLs.
 */
public class AssetResourceLoader implements AssetReader {
    public final String assetPath;

    public AssetResourceLoader(String assetPath) {
        this.assetPath = assetPath;
    }

    /**
     * The asset at assetPath/name; null when it is missing (the failure is logged).
     */
    @Override
    public InputStream openStream(String name) {
        try {
            return ContextHolder4.getContext().getAssets().open(resolve(name));
        } catch (IOException e) {
            LogUtils3.logException(e);
        }
        return null;
    }

    @Override
    public String readText(String name) {
        return "file:///android_asset/" + resolve(name);
    }

    private String resolve(String name) {
        if (assetPath == null || assetPath.isEmpty()) {
            return name;
        }
        return assetPath.endsWith("/") ? assetPath + name : assetPath + "/" + name;
    }
}
