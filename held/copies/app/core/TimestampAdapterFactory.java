/*
 * Supplies an adapter only for java.sql.Timestamp, building it around the adapter the context
 * returns for java.util.Date; every other type gets null.
 */
package app.core;

import com.google.gson.reflect.TypeToken;

import java.sql.Timestamp;
import java.util.Date;

public class TimestampAdapterFactory implements AdapterFactory {

	@Override
	public final ValueAdapter create(GsonContext gsonContext, TypeToken typeToken) {
		if (typeToken.getRawType() == Timestamp.class) {
			ValueAdapter dateTypeAdapter = gsonContext.getAdapter(TypeToken.get(Date.class));
			return new TimestampAdapter(dateTypeAdapter);
		}
		return null;
	}
}
