/*
 * Plain GET request data: a URL, query parameters and headers. The query map is kept as passed in,
 * not copied. Headers start empty and are filled after construction.
 */
package network;

import java.util.HashMap;
import java.util.Map;

public class HttpGetRequest {
    public final String url;
    public final Map<String, String> queryParams;
    public final Map<String, String> headers = new HashMap<>();

    public HttpGetRequest(String url, Map<String, String> queryParams) {
        this.url = url;
        this.queryParams = queryParams;
    }
}
