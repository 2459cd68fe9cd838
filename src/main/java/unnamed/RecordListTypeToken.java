/*
 * The Gson type of RecordStore's saved JSON: a list of RecordItem.
 */
package unnamed;

import com.example.myapplication.RecordItem;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public final class RecordListTypeToken extends TypeToken<List<RecordItem>> {
}
