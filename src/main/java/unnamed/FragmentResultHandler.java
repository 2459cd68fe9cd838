/*
 * Receives a fragment result: its request key and bundle.
 */
package unnamed;

import android.os.Bundle;

public interface FragmentResultHandler {
    void invoke(String requestKey, Bundle result);
}
