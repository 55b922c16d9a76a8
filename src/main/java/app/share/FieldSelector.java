package app.share;

import java.lang.reflect.Field;

// Holds either a Field or a field name.
public class FieldSelector {
    /**
     * A Field or a String depending on the constructor used; check with instanceof before casting.
     */
    public Object target;

    public FieldSelector(Field field) {
        super();
        this.target = field;
    }

    public FieldSelector(String name) {
        super();
        this.target = name;
    }

}
