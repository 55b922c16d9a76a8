/*
 * Adapts android.util.Property to int values: set unboxes the incoming Integer and forwards it to
 * setIntValue, which subclasses implement along with get.
 */
package app.animation;

import android.util.Property;

public abstract class IntProperty<T> extends Property {

    @Override
    public void set(Object object, Object value) {
        setIntValue((T) object, (Integer) value);
    }

    public IntProperty(String name) {
        super(Integer.class, name);
    }

    abstract public void setIntValue(T object, int value);
}
