/*
 * A switch preference that builds its row from its own layout and widget resources and keeps the
 * bound switch widget in step with the checked state. onCreateView builds the row, and onBindView
 * syncs the switch before the standard binding runs.
 */
package android.preference;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Checkable;

import color.support.v7.appcompat.R;
import color.support.v7.widget.SwitchCompat;

import unnamed.SwitchChangeListener;

public class ColorSwitchPreference extends SwitchPreference {
	/**
	 * One listener is created with the preference and reused on every bind, so rebinding never
	 * piles up listener objects.
	 */
	private final SwitchChangeListener changeListener = new SwitchChangeListener(this, null);
	
	public ColorSwitchPreference(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ColorSwitchPreference(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

    @Override
    protected View onCreateView(ViewGroup parent) {
        Context context = getContext();
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The layout is inflated against parent with attachToRoot false, so the parent supplies
        // layout params but the caller adds the view itself.
        View parentRoot = inflater.inflate(getLayoutResource(), parent, false);
        ViewGroup widgetFrame = (ViewGroup) parentRoot.findViewById(android.R.id.widget_frame);
        {
            int widgetResId = getWidgetLayoutResource();
            // A layout without a widget_frame is returned as is; a frame with no widget resource
            // (id 0) is hidden so it takes no space.
            if (widgetFrame != null) {
                if (widgetResId != 0) {
                    inflater.inflate(widgetResId, widgetFrame);
                } else {
                    widgetFrame.setVisibility(View.GONE);
                }
            }
        }
        return parentRoot;
    }
	
	@Override
	protected void onBindView(View view) {
        // The switch is found by R.id.switchWidget, so a widget layout that uses another id is
        // skipped here and left to the superclass.
        View Switch = view.findViewById(R.id.switchWidget);
        if (Switch != null && Switch instanceof Checkable) {
	        // The listener is detached before setChecked so that setting the stored state does not
	        // fire the listener as if the user had toggled it.
	        if (Switch instanceof SwitchCompat) {
	        	((SwitchCompat) Switch).setOnCheckedChangeListener(null);
	        }
            ((Checkable) Switch).setChecked(isChecked());
            if (Switch instanceof SwitchCompat) {
            	SwitchCompat switchCompat = (SwitchCompat) Switch;
            	switchCompat.setTextOn(getSwitchTextOn());
            	switchCompat.setTextOff(getSwitchTextOff());
            	// The shared listener is attached only after the checked state and on/off texts
            	// are in place.
            	switchCompat.setOnCheckedChangeListener(changeListener);
            }
        }

        super.onBindView(view);
	}
	
	@Override
	protected void onClick() {
		super.onClick();
	}
}
