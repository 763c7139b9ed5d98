/*
 * Callback that stores each string array it receives as primaryValues on the owner reached through
 * its ArrayLoader, replacing any earlier array.
 */
package app.binding;

public class PrimaryArraySetter extends StringArrayStore.ArrayCallback {
        public final StringArrayStore.ArrayLoader loader;

        public PrimaryArraySetter(StringArrayStore.ArrayLoader loader) {
            this.loader = loader;
        }

        @Override // StringArrayStore.ArrayCallback
        public void onValues(String[] values) {
            this.loader.owner.primaryValues = values;
        }
    }
