/*
 * Chooses a template parser from the JSON template_id and returns the parsed result; null input
 * returns null.
 */
package unnamed;

import com.wellatro.news.ui.newslist.data.Template3001;
import com.wellatro.news.ui.newslist.data.Template3002And3003;
import com.wellatro.news.ui.newslist.data.template.BaseTemplate;
import com.wellatro.news.ui.newslist.data.template.SingleTemplate;
import com.wellatro.news.ui.newslist.data.template.Template2;
import com.wellatro.news.ui.newslist.data.template.Template3;
import com.wellatro.news.ui.newslist.data.template.TemplateComplexTopLayer;

import org.json.JSONObject;

public class TemplateCardParser {

    public static BaseTemplate parseTemplate(JSONObject jSONObject) {
        if (jSONObject == null) {
            return null;
        }
        // optInt returns 0 when the key is missing or not a number, so such objects fall to the
        // default SingleTemplate.
        switch (jSONObject.optInt("template_id")) {
            case 2:
                return Template2.fromJson(jSONObject);
            case 3:
                return Template3.fromJson(jSONObject);
            // Ids 1002, 1003, 1004 and 3005 all share the complex top-layer parser.
            case 1002:
            case 1003:
            case 1004:
            case 3005:
                return TemplateComplexTopLayer.fromJson(jSONObject);
            case 3001:
                return Template3001.fromJson(jSONObject);
            case 3002:
            case 3003:
                return Template3002And3003.fromJson(jSONObject);
            // Any unlisted id, for example 5, is parsed as a SingleTemplate.
            default:
                return SingleTemplate.fromJson(jSONObject);
        }
    }
}
