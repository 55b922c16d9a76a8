/*
 * Adapts android.util.Property to float values: set unboxes the incoming Float and forwards it to
 * setFloatValue, which subclasses implement along with get.
 */
package app.animation;

import android.util.Property;

public abstract class FloatProperty<T> extends Property {
    @Override
    public void set(Object object, Object value) {
        setFloatValue((T) object, (Float) value);
    }

    public FloatProperty(String name) {
        super(Float.class, name);
    }

    abstract public void setFloatValue(T object, float value);
}
