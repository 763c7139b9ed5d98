/*
 * Response information that also exposes headers, each name mapped to a list of values.
 */
package app.di;

import java.util.List;
import java.util.Map;

public interface HeadersProvider extends ResponseInfo {
    Map<String, List<String>> getHeaders();
}
