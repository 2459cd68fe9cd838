/*
 * Receives content for a view by returning each ContentInfoCompat unchanged, leaving it to the
 * view's default handling.
 */
package unnamed;

import androidx.core.view.ContentInfoCompat;
import androidx.core.view.OnReceiveContentViewBehavior;

public final class ContentReceiver implements OnReceiveContentViewBehavior {
    @Override
    public final ContentInfoCompat onReceiveContent(ContentInfoCompat contentInfo) {
        return contentInfo;
    }
}
