/*
 * Bundles three unrelated one-line platform calls: building PrecomputedText params from a paint,
 * adding a Person to a notification and turning looping on for a Ringtone.
 */
package unnamed;

import android.app.Notification;
import android.app.Person;
import android.media.Ringtone;
import android.text.PrecomputedText;
import android.text.TextPaint;

public abstract class MiscCompatHelper {
    public static PrecomputedText.Params.Builder newParamsBuilder(TextPaint textPaint) {
        return new PrecomputedText.Params.Builder(textPaint);
    }

    public static void addPerson(Notification.Builder builder, Person person) {
        builder.addPerson(person);
    }

    /**
     * Looping is always set to true; this helper offers no way to turn it off.
     */
    public static void setLooping(Ringtone ringtone) {
        ringtone.setLooping(true);
    }
}
