/*
 * Mutable start, end and step integers with plain accessors. The two change callbacks are empty,
 * and no setter here calls them.
 */
package unnamed;

public class ValueRange {


    public int startValue;
    public int endValue;
    public int stepValue;


    public int getEndValue() {
        return endValue;
    }

    public int getStartValue() {
        return startValue;
    }

    public void setStartValue(int startValue) {
        this.startValue = startValue;
    }

    public void setStepValue(int stepValue) {
        this.stepValue = stepValue;
    }

    public void setEndValue(int endValue) {
        this.endValue = endValue;
    }

    public int getStepValue() {
        return stepValue;
    }

    public void onValueChanged(int value){

    }

    public void onStepChanged(int stepValue){

    }


}
