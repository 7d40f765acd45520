package runtime.internal.checks;

/** Null and equality checks of the cutout readers. */
public final class ReflectionHelper {
    private ReflectionHelper() {
    }

    public static void checkParameterNotNull(Object value, String name) {
        if (value == null) {
            throw new NullPointerException("Parameter specified as non-null is null: " + name);
        }
    }

    public static void checkValueNotNull(Object value, String name) {
        if (value == null) {
            throw new IllegalStateException(name + " must not be null");
        }
    }

    public static boolean areEqual(Object first, Object second) {
        return first == null ? second == null : first.equals(second);
    }
}
