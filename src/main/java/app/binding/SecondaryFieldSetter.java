/*
 * Callback that stores each string array it receives as secondaryValues on the owner reached
 * through its FieldLoader, replacing any earlier array.
 */
package app.binding;

public class SecondaryFieldSetter extends StringArrayStore.ArrayCallback {
        public final StringArrayStore.FieldLoader loader;

        public SecondaryFieldSetter(StringArrayStore.FieldLoader loader) {
            this.loader = loader;
        }

        @Override // StringArrayStore.ArrayCallback
        public void onValues(String[] values) {
            this.loader.owner.secondaryValues = values;
        }
    }
