/*
 * Supplies one Gson TypeAdapter for exactly two raw classes and declines every other type.
 * toString names both classes, first then second, for debugging.
 */
package app.data.adapters;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;

public final class DualTypeFactory implements TypeAdapterFactory {
    public final Class firstType;
    public final Class secondType;
    public final TypeAdapter adapter;

    @Override
    public final <T> TypeAdapter<T> create(Gson gson, TypeToken<T> typeToken) {
        Class rawType = typeToken.getRawType();
        // Classes are compared by identity, so a subclass of either type gets null and Gson moves
        // on to its next factory. Type arguments are dropped, so List<String> and List<Integer>
        // both match List.class.
        return (rawType == this.firstType || rawType == this.secondType) ? this.adapter : null;
    }

    @Override
    public final String toString() {
        StringBuilder stringBuilder = new StringBuilder("Factory[type=");
        stringBuilder.append(this.firstType.getName());
        stringBuilder.append("+");
        stringBuilder.append(this.secondType.getName());
        stringBuilder.append(",adapter=");
        stringBuilder.append(this.adapter);
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    public DualTypeFactory(Class firstType, Class secondType, TypeAdapter adapter) {
        this.firstType = firstType;
        this.secondType = secondType;
        this.adapter = adapter;
    }
}
