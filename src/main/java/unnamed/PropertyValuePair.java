/*
 * Holds a greenDAO Property with its list of values; toString prints the property's column name
 * and the list.
 */
package unnamed;

import java.util.List;

import org.greenrobot.greendao.Property;

public class PropertyValuePair {
    public Property property;
    public List<Object> values;

    public PropertyValuePair(Property property, List<Object> values) {
        this.property = property;
        this.values = values;
    }

    @Override
    public String toString() {
        return "PropertyPair : [ " + property.columnName + ", " + values + " ]";
    }
}
