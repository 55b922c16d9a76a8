/*
 * Captures a full generic Type at runtime, either from a subclass's type argument or from an
 * explicit Type, and stores its canonical form, raw class and hash. Equality compares the
 * canonical types through TypeUtil, and hashCode returns the hash cached at construction, so
 * tokens can serve as map keys.
 */
package app.typeref;

import app.fendano.TypeUtil;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Objects;

public class TypeToken<T> {
   public final Class<? super T> rawType;
   public final Type runtimeType;
   public final int cachedHash;

   public TypeToken() {
      Type genericSuperclass = ((Class<?>) this.getClass()).getGenericSuperclass();
      // A subclass declared without a type argument has a plain Class as its superclass, so no
      // type can be read.
      if (genericSuperclass instanceof Class) {
         throw new RuntimeException("Missing type parameter.");
      } else {
         // The first type argument is T; for new TypeToken<List<String>>(){} that is List<String>.
         this.runtimeType = TypeUtil.canonicalize(((ParameterizedType) genericSuperclass).getActualTypeArguments()[0]);
         this.rawType = (Class<? super T>)TypeUtil.getRawType(this.runtimeType);
         this.cachedHash = this.runtimeType.hashCode();
      }
   }

   public TypeToken(Type type) {
      this.runtimeType = TypeUtil.canonicalize(Objects.requireNonNull(type));
      this.rawType = (Class<? super T>)TypeUtil.getRawType(runtimeType);
      this.cachedHash = this.runtimeType.hashCode();
   }

   public final Type getType() {
      return this.runtimeType;
   }

   @Override
   public final int hashCode() {
      return this.cachedHash;
   }

   @Override
   public final boolean equals(Object object) {
      return object instanceof TypeToken && TypeUtil.typesEqual(this.runtimeType, ((TypeToken<?>)object).runtimeType);
   }

   @Override
   public final String toString() {
      return TypeUtil.typeToString(this.runtimeType);
   }
}
