/*
 * Supplies one Gson TypeAdapter for a single raw class and declines every other type. toString
 * names that class and the adapter.
 */
package app.data.adapters;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;

public final class ExactTypeFactory implements TypeAdapterFactory {
    public final Class rawType;
    public final TypeAdapter adapter;

    @Override
    public final <T> TypeAdapter<T> create(Gson gson, TypeToken<T> typeToken) {
        // Returning null tells Gson to ask its next factory. Because the test is by identity,
        // subclasses of rawType are not covered.
        return typeToken.getRawType() == this.rawType ? this.adapter : null;
    }

    @Override
    public final String toString() {
        StringBuilder stringBuilder = new StringBuilder("Factory[type=");
        stringBuilder.append(this.rawType.getName());
        stringBuilder.append(",adapter=");
        stringBuilder.append(this.adapter);
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    public ExactTypeFactory(Class rawType, TypeAdapter adapter) {
        this.rawType = rawType;
        this.adapter = adapter;
    }
}
