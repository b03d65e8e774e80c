/*
 * Applies one Gson TypeAdapter to a base class and every type assignable to it. create wraps the
 * shared adapter in a per-request adapter that remembers the requested raw class. Reading goes
 * through the shared adapter and then checks that the result is an instance of that class, while
 * writing passes straight through.
 */
package app.data.adapters;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;
import com.google.gson.stream.MalformedJsonException;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.UnknownHostException;

public final class SubtypeFactory implements TypeAdapterFactory {
    public final Class baseType;
    public final TypeAdapter adapter;

    @Override
    public final <T> TypeAdapter<T> create(Gson gson, TypeToken<T> typeToken) {
        Class rawType = typeToken.getRawType();
        // Types outside the hierarchy get null, so Gson consults its next factory.
        if (!this.baseType.isAssignableFrom(rawType)) {
            return null;
        }
        // A new wrapper is built on each create call, capturing rawType for the read check.
        return (TypeAdapter<T>) new TypeAdapter<Object>() {
            @Override
            public final Object read(JsonReader jsonReader) throws MalformedURLException, UnknownHostException, MalformedJsonException, IOException {
                Object value = SubtypeFactory.this.adapter.read(jsonReader);
                // Null results pass unchecked. Example: baseType is Number, Integer is requested,
                // and the shared adapter returns a Long, so this throws JsonSyntaxException
                // "Expected a java.lang.Integer but was java.lang.Long".
                if (value != null && !rawType.isInstance(value)) {
                    StringBuilder stringBuilder = new StringBuilder("Expected a ");
                    stringBuilder.append(rawType.getName());
                    stringBuilder.append(" but was ");
                    stringBuilder.append(value.getClass().getName());
                    throw new JsonSyntaxException(stringBuilder.toString());
                }
                return value;
            }

            @Override
            public final void write(JsonWriter jsonWriter, Object value) throws IOException {
                // Writing applies no instance check.
                SubtypeFactory.this.adapter.write(jsonWriter, value);
            }
        };
    }

    @Override
    public final String toString() {
        StringBuilder stringBuilder = new StringBuilder("Factory[typeHierarchy=");
        stringBuilder.append(this.baseType.getName());
        stringBuilder.append(",adapter=");
        stringBuilder.append(this.adapter);
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    public SubtypeFactory(Class baseType, TypeAdapter adapter) {
        this.baseType = baseType;
        this.adapter = adapter;
    }
}
