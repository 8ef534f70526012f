package com.quavoto.floordesign.json;

import org.apache.http.NameValuePair;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.List;

/**
 * Makes the app's requests to its servers. The one method the app uses is GET (1), which sends the
 * parameters as the query string.
 */
public class ServiceHandler {

    public final static int GET = 1;

    public String makeServiceCall(String url, int method) {
        return makeServiceCall(url, method, null);
    }

    /**
     * Returns the body of the answer, or null when no answer came: no connection, a time-out or a
     * status other than 200.
     */
    public String makeServiceCall(String url, int method, List<NameValuePair> params) {
        try {
            if (params != null) {
                String separator = "?";
                for (NameValuePair param : params) {
                    url += separator + URLEncoder.encode(param.getName(), "UTF-8") + "="
                            + URLEncoder.encode(param.getValue(), "UTF-8");
                    separator = "&";
                }
            }
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(15000);
            try {
                if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                    return null;
                }
                InputStream in = connection.getInputStream();
                ByteArrayOutputStream body = new ByteArrayOutputStream();
                byte[] buffer = new byte[8192];
                for (int read; (read = in.read(buffer)) != -1; ) {
                    body.write(buffer, 0, read);
                }
                in.close();
                return body.toString("UTF-8");
            } finally {
                connection.disconnect();
            }
        } catch (IOException e) {
            return null;
        }
    }
}
