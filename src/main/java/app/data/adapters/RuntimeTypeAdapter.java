/*
 * Writes each value with the adapter for its actual class instead of the declared one, and reads
 * only through the delegate. When the runtime adapter is merely reflective but the delegate is
 * not, the delegate wins, so a custom adapter for the declared type is not bypassed.
 */
package app.data.adapters;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.bind.ReflectiveTypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;
import com.google.gson.stream.MalformedJsonException;

import java.io.IOException;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;
import java.net.MalformedURLException;
import java.net.UnknownHostException;

public final class RuntimeTypeAdapter<T> extends TypeAdapter<T> {
    public final Gson gson;
    public final TypeAdapter<T> delegate;
    public final Type declaredType;

    @Override
    public final void write(JsonWriter jsonWriter, T value) throws IOException {
        TypeAdapter typeAdapter = this.delegate;
        Type runtimeType = this.declaredType;
        // Object.class is itself a Class, so this test is true for any Class or TypeVariable.
        // Parameterized types such as List<String> keep the declared type and the delegate.
        if (value != null && (runtimeType == Object.class || (runtimeType instanceof TypeVariable) || (runtimeType instanceof Class))) {
            runtimeType = value.getClass();
        }
        // Example: the declared type is Animal.class and the value is a Dog, so Gson's Dog adapter
        // is used. If the value is exactly an Animal, the types are equal and the delegate is
        // kept.
        if (runtimeType != this.declaredType) {
            typeAdapter = this.gson.getAdapter(TypeToken.get(runtimeType));
            // prefer the declared adapter when the runtime one is only reflective
            if (typeAdapter instanceof ReflectiveTypeAdapterFactory.Adapter) {
                TypeAdapter<T> delegate = this.delegate;
                if (!(delegate instanceof ReflectiveTypeAdapterFactory.Adapter)) {
                    typeAdapter = delegate;
                }
            }
        }
        typeAdapter.write(jsonWriter, value);
    }

    public RuntimeTypeAdapter(Gson gson, TypeAdapter<T> delegate, Type declaredType) {
        this.gson = gson;
        this.delegate = delegate;
        this.declaredType = declaredType;
    }

    @Override
    public final T read(JsonReader jsonReader) throws MalformedURLException, UnknownHostException, MalformedJsonException, IOException {
        return this.delegate.read(jsonReader);
    }
}
