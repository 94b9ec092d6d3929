/*
 * Holds seven string values and formats them as one comma-separated line, prefixed with the
 * current time in yyyyMMddHHmmssSSS form taken at each toString call.
 */
package unnamed;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public final class ReportLine {
    public String value3;
    public String value2;
    public String value1;
    public String value5;
    public String value4;
    public String value6;
    public String value7;

    public ReportLine(String v1, String v2, String v3, String v4, String v5, String v6, String v7) {
        this.value1 = v1;
        this.value2 = v2;
        this.value3 = v3;
        this.value4 = v4;
        this.value5 = v5;
        this.value6 = v6;
        this.value7 = v7;
    }

    @Override
    public final String toString() {
        // A new formatter is created on each call, so concurrent toString calls never share one
        // SimpleDateFormat, which is not thread-safe.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMddHHmmssSSS");
// Get the date today using Calendar object.
        Date today = Calendar.getInstance().getTime();
// Using DateFormat format method we can create a string
// representation of a date with the defined format.
        String reportDate = formatter.format(today);

        // The first four values are appended as they are. Values 5 to 7 are cut to their first 20
        // characters, so a 25-character value keeps 20, while null or empty values pass through
        // unchanged. String concatenation turns any null value into the text null.
        StringBuffer sb = new StringBuffer(reportDate).append("," + value1)
                .append("," + value2).append("," + value3).append("," + value4)
                .append("," + (StringUtils2.isEmpty(value5) || value5.length() < 20
                        ? value5 : value5.substring(0, 20)))
                .append("," + (StringUtils2.isEmpty(value6) || value6.length() < 20
                        ? value6 : value6.substring(0, 20)))
                .append("," + (StringUtils2.isEmpty(value7) || value7.length() < 20
                        ? value7 : value7.substring(0, 20)));
        return sb.toString();
    }
}
