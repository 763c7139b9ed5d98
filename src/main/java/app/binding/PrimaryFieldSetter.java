/*
 * Callback that stores each string array it receives as primaryValues on the owner reached through
 * its FieldLoader, replacing any earlier array.
 */
package app.binding;

public class PrimaryFieldSetter extends StringArrayStore.ArrayCallback {
        public final StringArrayStore.FieldLoader loader;

        public PrimaryFieldSetter(StringArrayStore.FieldLoader loader) {
            this.loader = loader;
        }

        @Override // StringArrayStore.ArrayCallback
        public void onValues(String[] values) {
            this.loader.owner.primaryValues = values;
        }
    }
