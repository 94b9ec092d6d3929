/*
 * Process-wide singleton that loads template resources for the Chameleon engine. The constructor
 * picks one loader from saved preferences: a remote loader for the stored URL, else the cached
 * resource file after an update check, else bundled assets. It then reads config.json through that
 * loader. Each getter lazily pulls its section from the config (templates, components, webs) or
 * from a resource file named in the config (colors, dimens, images, gifs), keeps the JSON in a
 * field and reads the file the entry points to. Unreadable JSON falls back to empty objects.
 */
package unnamed;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.annotation.ColorInt;
import android.support.annotation.Dimension;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import java.io.File;
import java.io.InputStream;

import org.json.JSONObject;

public class TemplateResourceManager {
	/**
	 * Preference keys for the remote flag and URL; the constructor reads them and setRemoteConfig
	 * writes them.
	 */
	public static String keyUseRemote = "RESOURCE_USE_REMOTE";
	public static String keyRemoteUrl = "REMOTE_RESOURCE_URL";
	/**
	 * volatile so the double-checked lock in getInstance publishes a fully built instance.
	 */
	public static volatile TemplateResourceManager instance = null;
	public String chameleonPath;
	public JSONObject configJson;
	//<template,path>
	public JSONObject templatesJson;
	//<name,path>
	public JSONObject componentsJson;
	//<name,path>
	public JSONObject websJson;
	//variables
	public JSONObject colorsJson;
	/**
	 * The section fields from here on start null and are filled on first use, then reused.
	 */
	public JSONObject dimensJson;
	public JSONObject imagesJson;
	public JSONObject gifsJson;
	public DimensionValueParser dimenParser;

	/**
	 * Chosen once in the constructor; setRemoteConfig does not replace it.
	 */
	public AssetReader resourceLoader;
	public boolean useRemote;
	public String remoteUrl;
	public ResourceUpdateManager cacheManager = new ResourceUpdateManager(Chameleon.sharedInstance().getCacheName());

	public TemplateResourceManager() {
		// Local resources are used unless the remote flag was saved as true.
		useRemote = ChameleonPreferences.peekInstance().getBoolean(keyUseRemote, false);
		remoteUrl = ChameleonPreferences.peekInstance().getString(keyRemoteUrl, "http://resources.example:5555/public/h5/tpl-release/app/");
		if (useRemote) {
			resourceLoader = new RemoteResourceLoader(Chameleon.sharedInstance().getRootDir(), remoteUrl);
		} else {
			// The update check runs first so that a fresh cached file can be chosen below.
			cacheManager.checkAndUpdateResource();
			File resFile = cacheManager.getResourceFile();
			// Without a usable cached file, resources come from the bundled asset path.
			if (resFile != null && resFile.exists()) {
				resourceLoader = new FileResourceLoader(resFile);
			} else {
				resourceLoader = new AssetResourceLoader(Chameleon.sharedInstance().getAssetPath());
			}
		}
		// Must come after the loader is set; a failed read leaves an empty config.
		configJson = readJsonAsset("config.json");
		dimenParser = new DimensionValueParser();
	}

	public static TemplateResourceManager getInstance() {
		// Checked again inside the lock so two threads cannot both construct.
		if (instance == null) {
			synchronized (TemplateResourceManager.class) {
				if (instance == null) {
					instance = new TemplateResourceManager();
				}
			}
		}
		return instance;
	}

	/**
	 * The next getInstance builds a new manager, which re-reads the saved remote settings and
	 * picks the loader again.
	 */
	public static void resetInstance() {
		instance = null;
	}

	public void setUpdateListener(UpdateListener updateListener) {
		cacheManager.setUpdateListener(updateListener);
	}

	public void setCacheEnabled(boolean enable) {
		cacheManager.setDebug(enable);
	}

	public String getRemoteUrl() {
		return remoteUrl;
	}

	public boolean isUseRemote() {
		return useRemote;
	}

	/**
	 * An unknown path maps to an empty file name in the templates section.
	 */
	public String getTemplate(String path) {
		if (templatesJson == null) {
			templatesJson = optChildObject(configJson, "templates");
		}
		return FileUtil2.readStream(resourceLoader.openStream(templatesJson.optString(path)));
	}

	public String getWeb(String path) {
		if (websJson == null) {
			websJson = optChildObject(configJson, "webs");
		}
		return resourceLoader.readText(websJson.optString(path));
	}

	public String getVersion() {
		return configJson.optString("version", "0.0");
	}

	public String getComponent(String path) {
		if (componentsJson == null) {
			componentsJson = optChildObject(configJson, "components");
		}
		return FileUtil2.readStream(resourceLoader.openStream(componentsJson.optString(path)));
	}

	@Dimension
	public int getDimenPixels(String key) {
		if (dimensJson == null) {
			// The dimens come from the file named by dimen_resource, under its android object.
			dimensJson = optChildObject(readJsonAsset(configJson.optString("dimen_resource")), "android");
		}
		String value = dimensJson.optString(key);
		// Values the parser rejects give -1.
		if (dimenParser.isValid(value)) {
			return dimenParser.apply(value);
		} else {
			return -1;
		}
	}

	@ColorInt
	public int getColor(String key) {
		if (colorsJson == null) {
			colorsJson = readJsonAsset(configJson.optString("color_resource"));
		}
		try {
			// parseColor throws on an empty or malformed string; that is logged and 0 is returned.
			return Color.parseColor(colorsJson.optString(key));
		} catch (Exception e) {
			LogUtils3.logException(e);
		}
		return 0;
	}

	@ColorInt
	public int getColorFor(String key, String extra) {
		if (colorsJson == null) {
			colorsJson = readJsonAsset(configJson.optString("color_resource"));
		}
		// A missing key gives 0, a plain string is parsed by getColor, and an object is parsed by
		// its extra entry, e.g. {"bg":{"night":"#000000"}} with extra night parses #000000.
		if (colorsJson.has(key)) {
			if (colorsJson.optJSONObject(key) == null) {
				return getColor(key);
			}
			JSONObject colorKObj = colorsJson.optJSONObject(key);
			try {
				final String color = colorKObj.optString(extra);
				return Color.parseColor(color);
			} catch (Exception e) {
				LogUtils3.logException(e);
			}
		}
		return 0;
	}

	@Nullable
	public Drawable getImage(String key) {
		if (imagesJson == null) {
			// Images and gifs share the image_resource file and are read from its android.images
			// and android.gifs objects.
			imagesJson = optChildObject(readJsonAsset(configJson.optString("image_resource")), "android");
			imagesJson = optChildObject(imagesJson, "images");
		}
		return Drawable.createFromStream(resourceLoader.openStream(imagesJson.optString(key)), key);
	}

	@Nullable
	public Drawable getImageFor(String key, String extra) {
		if (imagesJson == null) {
			imagesJson = optChildObject(readJsonAsset(configJson.optString("image_resource")), "android");
			imagesJson = optChildObject(imagesJson, "images");
		}
		// Same lookup as getColorFor: a missing key gives null, a plain string is read by
		// getImage, and an object is read by its extra entry.
		if (imagesJson.has(key)) {
			if (imagesJson.optJSONObject(key) == null) {
				return getImage(key);
			}
			JSONObject imgKObj = imagesJson.optJSONObject(key);
			try {
				InputStream is = resourceLoader.openStream(imgKObj.optString(extra));
				return Drawable.createFromStream(is, key);
			} catch (Exception e) {
				LogUtils3.logException(e);
			}
		}
		return null;
	}

	@Nullable
	public Drawable getGif(String key) {
		if (gifsJson == null) {
			gifsJson = optChildObject(readJsonAsset(configJson.optString("image_resource")), "android");
			gifsJson = optChildObject(gifsJson, "gifs");
		}
		return Drawable.createFromStream(resourceLoader.openStream(gifsJson.optString(key)), key);
	}

	@Nullable
	public Drawable getGifFor(String key, String extra) {
		if (gifsJson == null) {
			gifsJson = optChildObject(readJsonAsset(configJson.optString("image_resource")), "android");
			gifsJson = optChildObject(gifsJson, "gifs");
		}
		if (gifsJson.has(key)) {
			if (gifsJson.optJSONObject(key) == null) {
				return getGif(key);
			}
			JSONObject gifKObj = gifsJson.optJSONObject(key);
			try {
				InputStream is = resourceLoader.openStream(gifKObj.optString(extra));
				return Drawable.createFromStream(is, key);
			} catch (Exception e) {
				LogUtils3.logException(e);
			}
		}
		return null;
	}

	public void setRemoteConfig(boolean useRemote, String remoteUrl) {
		// Changes only the fields and preferences; the current loader stays in place until a new
		// instance is built.
		this.useRemote = useRemote;
		this.remoteUrl = remoteUrl;
		ChameleonPreferences.peekInstance().putBoolean(keyUseRemote, useRemote);
		// The URL is stored only when remote is on and it is non-empty, and the remote cache is
		// cleared only when turning remote off with a remote loader.
		if (useRemote && !TextUtils.isEmpty(remoteUrl)) {
			ChameleonPreferences.peekInstance().putString(keyRemoteUrl, remoteUrl);
		} else if (!useRemote && resourceLoader instanceof RemoteResourceLoader) {
			//remove cache
			((RemoteResourceLoader) resourceLoader).clearCache();
		}
	}

	public String getChameleonJs(boolean debug) {
		// The first openStream only tests that the debug script exists; a second stream is opened
		// to read it.
		if (debug && resourceLoader.openStream("chameleon.debug.js") != null) {
			LogUtil3.logDebug("Load chameleon.debug.js");
			return FileUtil2.readStream(resourceLoader.openStream("chameleon.debug.js"));
		} else {
			// The config path is looked up once and then reused.
			if (TextUtils.isEmpty(chameleonPath)) {
				chameleonPath = configJson.optString("chameleon");
			}
			if (debug) {
				LogUtil3.logDebug("Load " + chameleonPath);
			}
			return FileUtil2.readStream(resourceLoader.openStream(chameleonPath));
		}
	}

	public JSONObject getDimens() {
		if (dimensJson == null) {
			dimensJson = optChildObject(readJsonAsset(configJson.optString("dimen_resource")), "android");
		}
		return dimensJson;
	}

	/**
	 * The base values a template page gets with its data (RenderTemplateScript merges the device
	 * values in): the template dimensions, as the engine's own page gets them at init
	 * (ChameleonScriptProvider).
	 */
	public JSONObject getBaseInfo() {
		// Returns the same object that getDimens caches, so changes to it show in later calls.
		return getDimens();
	}

	/**
	 * A missing file or invalid JSON is logged and yields an empty object.
	 */
	public final JSONObject readJsonAsset(String path) {
		try {
			String config = FileUtil2.readStream(resourceLoader.openStream(path));
			return new JSONObject(config);
		} catch (Exception e) {
			LogUtils3.logException(e);
			return new JSONObject();
		}
	}

	public final JSONObject optChildObject(JSONObject json, String key) {
		JSONObject jsonObj = null;
		// Never returns null: a null parent or a missing or non-object child gives a new empty
		// object.
		if (json != null) {
			jsonObj = json.optJSONObject(key);
		}

		if (jsonObj == null) {
			jsonObj = new JSONObject();
		}
		return jsonObj;
	}
}
