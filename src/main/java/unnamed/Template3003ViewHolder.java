package unnamed;

import android.view.View;

/**
 * Article-page row of template 3003 (layout template_3003). Templates 3002 and 3003 carry the same
 * data (Template3002And3003: image, title, summary, bottom bar), so the row binds exactly like the
 * 3002 row; only the layout it is inflated from differs.
 */
public class Template3003ViewHolder extends Template3002ViewHolder {

    public Template3003ViewHolder(View itemView) {
        super(itemView);
    }
}
