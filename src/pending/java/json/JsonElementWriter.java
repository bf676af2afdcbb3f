/*
 * Recursively writes a Gson JsonElement tree to a JsonWriter. Null and JsonNull go to d(), and
 * primitives are written as a number, a boolean or a string. Arrays and objects push a value onto
 * the writer's int stack b, write the opening bracket, recurse into each child and then close
 * through b(). Object members write their key through c() before their value.
 */
package json;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.io.IOException;
import java.io.Serializable;
import java.io.Writer;
import java.util.Arrays;
import java.util.Map;

import stream.JsonWriter;

public final class JsonElementWriter extends android.support.v4.media.a_2 {
    public static void writeJsonElement(JsonElement value, JsonWriter jsonWriter) throws IOException {
        if (value == null || value instanceof JsonNull) {
            jsonWriter.d();
            return;
        }
        boolean z = value instanceof JsonPrimitive;
        Writer invoke = jsonWriter.a;
        if (z) {
            if (!z) {
                throw new IllegalStateException("Not a JSON Primitive: " + value);
            }
            JsonPrimitive primitive = (JsonPrimitive) value;
            Serializable serializable = primitive.a;
            if (serializable instanceof Number) {
                jsonWriter.h(primitive.b());
                return;
            } else if (serializable instanceof Boolean) {
                boolean parseBoolean = serializable instanceof Boolean ? ((Boolean) serializable).booleanValue() : Boolean.parseBoolean(primitive.d());
                // m() and a() are called before the raw true or false text is written, the same
                // pair that runs before opening an array or object.
                jsonWriter.m();
                jsonWriter.a();
                invoke.write(parseBoolean ? "true" : "false");
                return;
            } else {
                // Anything that is neither Number nor Boolean, such as a string primitive, is
                // written through l() using its string form.
                jsonWriter.l(primitive.d());
                return;
            }
        }
        boolean z2 = value instanceof JsonArray;
        if (z2) {
            jsonWriter.m();
            jsonWriter.a();
            // When the stack b is full it doubles in length, for example from 4 to 8 entries,
            // before 1 is stored at index c and c advances.
            int i = jsonWriter.c;
            int[] iArr = jsonWriter.b;
            if (i == iArr.length) {
                jsonWriter.b = Arrays.copyOf(iArr, i * 2);
            }
            int[] iArr2 = jsonWriter.b;
            int i2 = jsonWriter.c;
            jsonWriter.c = i2 + 1;
            iArr2[i2] = 1;
            // 91 is the character code of '['.
            invoke.write(91);
            if (!z2) {
                throw new IllegalStateException("Not a JSON Array: " + value);
            }
            // Each child recurses into this method, so the maximum nesting depth is bounded by the
            // call stack.
            for (JsonElement element : (JsonArray) value) {
                writeJsonElement(element, jsonWriter);
            }
            // The first number passed with the closing bracket equals the value pushed when the
            // array opened, so the two must be changed together.
            jsonWriter.b(']', 1, 2);
            return;
        }
        boolean z3 = value instanceof JsonObject;
        if (z3) {
            jsonWriter.m();
            jsonWriter.a();
            int i3 = jsonWriter.c;
            int[] iArr3 = jsonWriter.b;
            if (i3 == iArr3.length) {
                jsonWriter.b = Arrays.copyOf(iArr3, i3 * 2);
            }
            int[] iArr4 = jsonWriter.b;
            int i4 = jsonWriter.c;
            jsonWriter.c = i4 + 1;
            iArr4[i4] = 3;
            // 123 is the character code of '{'.
            invoke.write(123);
            if (!z3) {
                throw new IllegalStateException("Not a JSON Object: " + value);
            }
            // Members are written in the iteration order of the object's backing map a.
            for (Map.Entry<String, JsonElement> entry : ((JsonObject) value).a.entrySet()) {
                jsonWriter.c(entry.getKey());
                writeJsonElement(entry.getValue(), jsonWriter);
            }
            // As with arrays, 3 here matches the value pushed when the object opened.
            jsonWriter.b('}', 3, 5);
            return;
        }
        // Any other JsonElement subtype reaches this point and is rejected.
        throw new IllegalArgumentException("Couldn't write " + value.getClass());
    }
}
