/*
 * Loads a text style scheme (line spacing, paragraph spacing and first-line indent) from a named
 * SharedPreferences file and persists single changes. Each constructor call rewrites the static
 * defaults for the device's screen size. load constructs first, so the fallbacks it reads for line
 * and paragraph spacing are the ones just chosen. Setters update their field and then write it
 * through the preferences bound by load.
 */
package com.torbedor.iReader.read.Config;

import android.content.SharedPreferences;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.DeviceInfor;
import com.torbedor.iReader.tools.Util;

public class StyleConfig
{
    public final static float
    PADDING_A     = 0.1f,
    LINE_SPACE_A  = 0.22f,
    SCALE_A       = 1.0f,
    SPACE_A       = 0.3f,
    SECT_SPACE_A  = 0.5f,
    
    SCALE_B       = 1.2f,
    PADDING_B     = 0.1f,
    LINE_SPACE_B  = 0.22f,
    SCALE_C       = 0.8f,
    SPACE_B       = 0.3f,
    SECT_SPACE_B  = 0.5f,
    
    SCALE_D       = 1.2f,
    PADDING_C     = 0.1f,
    LINE_SPACE_C  = 0.4f,
    SCALE_E       = 1.0f,
    SPACE_C       = 0.3f,
    SECT_SPACE_C  = 1.0f;
    
    /**
     * These starting values last only until the first constructor call. For example,
     * defaultWordSpacing starts as SPACE_B, and on small screens the constructor replaces it with
     * SPACE_A, which is also 0.3.
     */
    public static float defaultLineSpace = LINE_SPACE_A,
    defaultSectSpace = SECT_SPACE_A,
    defaultPaddingLeft = PADDING_A,
    defaultLetterSpacing = SCALE_A,
    defaultWordSpacing = SPACE_B,
    defaultMarginScale = SCALE_D;
    
    public StyleConfig()
    {
        // THREE to SIX, SEVEN and the default give line space 0.22 and paragraph space 0.5. Only
        // TEN raises them, to 0.4 and 1.0.
        switch (DeviceInfor.getScreenInch())
        {
            case THREE:
            case FOUR:
            case FIVE:
            case SIX:
                defaultLineSpace = LINE_SPACE_A;
                defaultSectSpace = SECT_SPACE_A;
                defaultPaddingLeft = PADDING_A;
                defaultLetterSpacing = SCALE_A;
                defaultWordSpacing = SPACE_A;
                defaultMarginScale = SCALE_B;
                break;
            case SEVEN:
                defaultLineSpace = LINE_SPACE_B;
                defaultSectSpace = SECT_SPACE_B;
                defaultPaddingLeft = PADDING_B;
                defaultLetterSpacing = SCALE_C;
                defaultWordSpacing = SPACE_B;
                defaultMarginScale = SCALE_D;
                break;
            case TEN:
                defaultLineSpace = LINE_SPACE_C;
                defaultSectSpace = SECT_SPACE_C;
                defaultPaddingLeft = PADDING_C;
                defaultLetterSpacing = SCALE_E;
                defaultWordSpacing = SPACE_C;
                defaultMarginScale = SCALE_D;
                break;
            default:
                defaultLineSpace = LINE_SPACE_A;
                defaultSectSpace = SECT_SPACE_A;
                defaultPaddingLeft = PADDING_A;
                defaultLetterSpacing = SCALE_A;
                defaultWordSpacing = SPACE_A;
                defaultMarginScale = SCALE_B;
                break;
        }
    }
    
    public final static float defaultUnusedScale = 1.2f;
    
    /**
     * load defaults this to 2.0 when the key is absent.
     */
    public float indentChar;
	public float lineSpace; // line spacing
	public float sectSpace; // paragraph spacing
	public String styleName, styleThumb;
	public SharedPreferences preferences;
    public static StyleConfig load(String name){
        StyleConfig config = new StyleConfig();
        SharedPreferences preferences = APP.getAppContext().getSharedPreferences(name, APP.getPreferenceMode());
        config.bindPreferences(preferences);
        String defineName = preferences.getString("StyleName", "@string/custom");
        config.styleName = APP.getString(defineName, defineName);
        config.styleThumb = preferences.getString("StyleThumb", null);
        // These fallbacks depend on the constructor call above having already run for this screen
        // size.
        config.lineSpace = preferences.getFloat("LineSpace", defaultLineSpace);
        config.sectSpace = preferences.getFloat("SectSpace", defaultSectSpace);
        config.indentChar = preferences.getFloat("IndentChar", 2.0f);
        return config;
    }
    /**
     * The field and the key "SectSpace" are written together. The key matches the one load reads,
     * so the change survives a reload.
     */
    public void setSectSpace(float sectSpace){
        this.sectSpace = sectSpace;
        Util.setSetting(preferences, "SectSpace", this.sectSpace);
    }
    public void setIndentChar(float indentChar){
        this.indentChar = indentChar;
        Util.setSetting(preferences, "IndentChar", this.indentChar);
    }
    /**
     * Only load calls this, so an instance made with new keeps preferences null for its setters.
     */
    private void bindPreferences(SharedPreferences preferences) {
		this.preferences = preferences;
	}
	public void setLineSpace(float lineSpace){
        this.lineSpace = lineSpace;
        Util.setSetting(preferences, "LineSpace", this.lineSpace);
    }
}
