/*
 * Background task that fetches a fixed HTTP page, pulls the first two <code> values out of it and
 * stores them as "ip" and "location" in the JSONObject passed to execute. The task's own result is
 * always an empty array, so callers read the outcome from that object.
 */
package unnamed;

import android.os.AsyncTask;
import android.util.Log;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONObject;

public class IpLookupTask extends AsyncTask<JSONObject, String, String[]> {
    public static String[] parseIpResponse(InputStream in) {
        String[] ipLoc = {};

        // Only a line with two <code> pairs matches, for example "x<code>A</code>y<code>B</code>z"
        // gives {"A", "B"}. Each .+ needs at least one character, so a tag at the very start or
        // end of a line fails.
        Pattern pattern = Pattern.compile(".+<code>(.+)</code>.+<code>(.+)</code>.+");
        BufferedReader reader = new BufferedReader(new InputStreamReader(in));

        try {
            String line;
            while ((line = reader.readLine()) != null) {
                Matcher matcher = pattern.matcher(line);
                if (line.contains("<code>")) {
                    System.out.println(line);
                }
                if (matcher.matches()) {
                    // The array is sized by groupCount, which is 2 for this pattern, and the loop
                    // stops at the first matching line. With no match, or after an IOException,
                    // the empty array is returned.
                    ipLoc = new String[matcher.groupCount()];
                    for (int i = 1; i <= matcher.groupCount(); i++)
                        ipLoc[i - 1] = matcher.group(i);

                    break;
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                reader.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        return ipLoc;
    }

    @Override
    public String[] doInBackground(JSONObject... params) {
        try {
            URL url = new URL("http://ip.cn");
            HttpURLConnection conn = (HttpURLConnection) url.openConnection();
            conn.setDoInput(true);
            if (conn.getResponseCode() == 200) {
                String[] ipLoc = parseIpResponse(new BufferedInputStream(conn.getInputStream()));

                // With fewer than two values params[0] is left untouched, and any failure only
                // reaches the log.
                if (ipLoc != null && ipLoc.length >= 2) {
                    synchronized (params) {
                        params[0].put("ip", ipLoc[0]);
                        params[0].put("location", ipLoc[1]);
                    }
                }
            }
        } catch (Exception e) {
            Log.e("Ip", "Cannot obtain real ip");
        }
        return new String[]{};
    }
}
