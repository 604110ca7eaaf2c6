/*
 * Supplies request headers for a given request key, or null when there are none.
 */
package app.network.request;

import androidx.annotation.Nullable;

import java.util.Map;

public interface HeaderProvider {
    @Nullable
    Map<String, ? extends String> getHeaders(RequestKey key);
}
