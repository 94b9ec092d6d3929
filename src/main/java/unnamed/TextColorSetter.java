/*
 * Sets a TextView's text color by passing the stored color string through a CompositeStringMapper:
 * canApply is called first, then apply. It also declares a listener that receives a color resource
 * value string.
 */
package unnamed;

import android.widget.TextView;

public class TextColorSetter implements TypedViewMarker<TextView> {
	public String colorValue;
	public TextColorSetter(String colorValue) {
		this.colorValue = colorValue;
	}


	@Override
	public void bind(TextView view) {
		CompositeStringMapper mapper = new CompositeStringMapper();
		mapper.canApply(colorValue);
		view.setTextColor(mapper.apply(colorValue));

	}


	public interface ColorResListener {
		void setTextColorResValue(String resValue);
	}

}
