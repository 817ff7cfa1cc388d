package android.databinding;

/** Unboxing helper the generated bindings call; null unboxes to the type's default value. */
public class DynamicUtil {
    public static boolean safeUnbox(Boolean boxed) {
        return boxed == null ? false : boxed;
    }
}
