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

/**
 * Writes with the adapter for the value's runtime class when the declared type is too general, so
 * subclass fields are not dropped. Reading always goes through the declared delegate.
 */
public final class RuntimeTypeAdapter<T> extends TypeAdapter<T> {
    public final Gson gson;
    public final TypeAdapter<T> delegate;
    public final Type declaredType;

    @Override
    public final void write(JsonWriter jsonWriter, T t) throws IOException {
        TypeAdapter typeAdapter = this.delegate;
        Type type2 = this.declaredType;
        // Only Object, a type variable or a plain Class is widened to the runtime class. Null
        // values never switch adapters.
        if (t != null && (type2 == Object.class || (type2 instanceof TypeVariable) || (type2 instanceof Class))) {
            type2 = t.getClass();
        }
        if (type2 != this.declaredType) {
            typeAdapter = this.gson.getAdapter(TypeToken.get(type2));
            // prefer the declared adapter when the runtime one is only reflective
            if (typeAdapter instanceof ReflectiveTypeAdapterFactory.Adapter) {
                TypeAdapter<T> delegate = this.delegate;
                // If both adapters are reflective, the runtime one is kept.
                if (!(delegate instanceof ReflectiveTypeAdapterFactory.Adapter)) {
                    typeAdapter = delegate;
                }
            }
        }
        typeAdapter.write(jsonWriter, t);
    }

    public RuntimeTypeAdapter(Gson gson, TypeAdapter<T> typeAdapter, Type type) {
        this.gson = gson;
        this.delegate = typeAdapter;
        this.declaredType = type;
    }

    @Override
    public final T read(JsonReader jsonReader) throws MalformedURLException, UnknownHostException, MalformedJsonException, IOException {
        // There is no value to inspect before reading, so the declared type decides.
        return this.delegate.read(jsonReader);
    }
}
