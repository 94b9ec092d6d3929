package unnamed;

import android.content.Context;
import android.widget.Checkable;

import se.emilsjolander.stickylistheaders.WrapperView;

public class CheckableWrapperView extends WrapperView implements Checkable {

	public CheckableWrapperView(Context context) {
		super(context);
	}

	/**
	 * Get the checked state of {@link #n} casted to a {@link Checkable}
	 *
	 * @return The checked state of the wrapped item.
	 */
	@Override
	public boolean isChecked() {
		// The cast throws ClassCastException unless n implements Checkable.
		return ((Checkable) n).isChecked();
	}

	/**
	 * Set the being wrapper item checked.
	 *
	 * @param checked
	 *            The checked state to set.
	 */
	@Override
	public void setChecked(boolean checked) {
		((Checkable) n).setChecked(checked);
	}

	/**
	 * Change the checked state of the view, if the being wrapped item is
	 * checked it will be unchecked and vice versa.
	 *
	 * @see android.widget.Checkable#toggle()
	 */
	@Override
	public void toggle() {
		// Goes through setChecked so that any override of it also applies to toggling.
		setChecked(!isChecked());
	}


}
