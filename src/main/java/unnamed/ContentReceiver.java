/*
 * Receives content for a view by handing each ContentInfoCompat to ViewCompat.a and returning that
 * call's result unchanged.
 */
package unnamed;

import androidx.core.view.ContentInfoCompat;
import androidx.core.view.OnReceiveContentViewBehavior;
import androidx.core.view.ViewCompat;

public final class ContentReceiver implements OnReceiveContentViewBehavior {
    @Override
    public final ContentInfoCompat onReceiveContent(ContentInfoCompat contentInfo) {
        return ViewCompat.a(contentInfo);
    }
}
