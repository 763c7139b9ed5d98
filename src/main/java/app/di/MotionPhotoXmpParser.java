/*
 * Groups several independent helpers in one class, with three instances and no mutable shared
 * state. A static method walks an XMP directory element with an XmlPullParser and collects its
 * media items. areEquivalent, with two helpers, decides whether two declaration descriptors stand
 * for the same declaration, recursing through their containing declarations. handle forwards a
 * change notification, and get returns the current value of the flag held in FlagHolder.
 */
package app.di;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import config.FlagHolder;
import descriptors.CallableDescriptor;
import descriptors.ClassDescriptor;
import descriptors.ClassifierDescriptor;
import descriptors.DeclarationDescriptor;
import descriptors.TopLevelContainer;
import descriptors.TypeParameterDescriptor;
import descriptors.WrappedDescriptor;
import functions.PairFunction;
import measurement.FlagsDefaults;
import measurement.FlagsRegistry;
import measurement.ValueSupplier;
import resolve.DescriptorChecks;
import resolve.EquivalenceCallback;
import resolve.EquivalenceDefaults;
import resolve.OverridingChecker;
import runtime.Checks;
import xml.XmlParserUtil;

public final class MotionPhotoXmpParser implements ObjectHandler, ValueSupplier {
    public static final int[] BLOCK_COUNTS = {1, 2, 3, 6};
    public static final int[] SAMPLE_RATES = {48000, 44100, 32000};
    public static final int[] CHANNEL_COUNTS = {2, 1, 2, 3, 3, 4, 4, 5};
    public static final MotionPhotoXmpParser INSTANCE = new MotionPhotoXmpParser();
    /**
     * Each of these key arrays lists alternative attribute names for one value, in Camera and
     * GCamera prefixed forms.
     */
    public static final String[] MOTION_PHOTO_KEYS = {"Camera:MotionPhoto", "GCamera:MotionPhoto", "Camera:MicroVideo",
            "GCamera:MicroVideo"};
    public static final String[] PRESENTATION_TIMESTAMP_KEYS = {"Camera:MotionPhotoPresentationTimestampUs",
            "GCamera:MotionPhotoPresentationTimestampUs", "Camera:MicroVideoPresentationTimestampUs",
            "GCamera:MicroVideoPresentationTimestampUs"};
    public static final String[] MICRO_VIDEO_OFFSET_KEYS = {"Camera:MicroVideoOffset", "GCamera:MicroVideoOffset"};
    public static final MotionPhotoXmpParser SHARED = new MotionPhotoXmpParser();
    public static final MotionPhotoXmpParser DEFAULT = new MotionPhotoXmpParser();

    public static FrozenList parseMotionPhotoDirectory(XmlPullParser parser, String namespace, String resourcePrefix) throws IOException, XmlPullParserException {
        FrozenListBuilder mediaItems = FrozenList.builder();
        String itemName = namespace.concat(":Item");
        String directoryName = namespace.concat(":Directory");
        // Reads events until the namespace:Directory end tag; because the loop advances before its
        // first check, the parser should sit on the directory start tag when called.
        do {
            parser.next();
            // Only start tags named namespace:Item are taken, and their attribute names use
            // resourcePrefix; for example, prefix Item gives Item:Mime, Item:Semantic, Item:Length
            // and Item:Padding.
            if (XmlParserUtil.isStartTag(parser, itemName)) {
                String mimeType = resourcePrefix.concat(":Mime");
                String semantic = resourcePrefix.concat(":Semantic");
                String length = resourcePrefix.concat(":Length");
                String padding = resourcePrefix.concat(":Padding");
                String mimeTypeValue = XmlParserUtil.getAttributeValue(parser, mimeType);
                String semanticValue = XmlParserUtil.getAttributeValue(parser, semantic);
                String lengthValue = XmlParserUtil.getAttributeValue(parser, length);
                String paddingValue = XmlParserUtil.getAttributeValue(parser, padding);
                // An item lacking a mime type or a semantic discards the whole directory and
                // returns the shared empty list, not the items read so far.
                if (mimeTypeValue == null || semanticValue == null) {
                    return RegularFrozenList.EMPTY;
                }
                // A missing length or padding defaults to 0, while a non-numeric value throws
                // NumberFormatException.
                mediaItems.add(new ContainerItem(mimeTypeValue, semanticValue, lengthValue != null ? Long.parseLong(lengthValue) : 0L, paddingValue != null ? Long.parseLong(paddingValue) : 0L));
            }
        } while (!XmlParserUtil.isEndTag(parser, directoryName));
        return mediaItems.build();
    }

    public boolean areEquivalent(DeclarationDescriptor first, DeclarationDescriptor second) {
        boolean firstIsClass = first instanceof ClassDescriptor;
        boolean result = true;
        // Two classes are equivalent when their type constructors are equal.
        if (firstIsClass && second instanceof ClassDescriptor) {
            ClassifierDescriptor firstClass = (ClassDescriptor) first;
            ClassifierDescriptor secondClass = (ClassDescriptor) second;
            result = Checks.areEqual(firstClass.getTypeConstructor(), secondClass.getTypeConstructor());
        } else if (first instanceof TypeParameterDescriptor && second instanceof TypeParameterDescriptor) {
            // Type parameters go to areTypeParametersEquivalent, with the fallback callback
            // deciding top-level owners.
            result = areTypeParametersEquivalent((TypeParameterDescriptor) first, (TypeParameterDescriptor) second, EquivalenceDefaults.FALLBACK);
        } else if (first instanceof CallableDescriptor && second instanceof CallableDescriptor) {
            CallableDescriptor firstCallable = (CallableDescriptor) first;
            CallableDescriptor secondCallable = (CallableDescriptor) second;
            Checks.checkNotNullParameter(firstCallable, "a");
            Checks.checkNotNullParameter(secondCallable, "b");
            // Distinct callables can still be equivalent if they share a name, have different but
            // equivalent non-top-level owners, are both non-local, and can override each other in
            // both directions.
            if (!Checks.areEqual(firstCallable, secondCallable)) {
                if (Checks.areEqual(firstCallable.getName(), secondCallable.getName())
                        && !Checks.areEqual(firstCallable.getContainingDeclaration(), secondCallable.getContainingDeclaration())
                        && !DescriptorChecks.isLocal(firstCallable) && !DescriptorChecks.isLocal(secondCallable)) {
                    DeclarationDescriptor firstOwner = firstCallable.getContainingDeclaration();
                    DeclarationDescriptor secondOwner = secondCallable.getContainingDeclaration();
                    if (!(firstOwner instanceof TopLevelContainer) && !(secondOwner instanceof TopLevelContainer)
                            && areEquivalent(firstOwner, secondOwner)) {
                        EquivalenceCallback callback = new EquivalenceCallback(firstCallable, secondCallable);
                        OverridingChecker checker = new OverridingChecker(callback);
                        // Both directions have to report the same overridability result.
                        if (checker.checkOverridability(firstCallable, secondCallable, null, true).result == 1
                                && checker.checkOverridability(secondCallable, firstCallable, null, true).result == 1) {
                            // result is still true at this point, so this returns true.
                            return result;
                        }
                    }
                }
                // Failing any condition above makes distinct callables non-equivalent, while equal
                // callables keep true.
                result = false;
            }
        } else {
            // Other pairs compare the wrapped descriptors when both are wrappers, and plain
            // equality otherwise.
            result = first instanceof WrappedDescriptor && second instanceof WrappedDescriptor
                    ? Checks.areEqual(((WrappedDescriptor) first).getWrapped(), ((WrappedDescriptor) second).getWrapped())
                    : Checks.areEqual(first, second);
        }
        return result;
    }

    public boolean areTypeParametersEquivalent(TypeParameterDescriptor first, TypeParameterDescriptor second, PairFunction ownerEquivalence) {
        if (Checks.areEqual(first, second)) {
            return true;
        }
        // Different parameters of the same owner are never equivalent.
        if (Checks.areEqual(first.getContainingDeclaration(), second.getContainingDeclaration())) {
            return false;
        }
        if (!ownersEquivalent(first, second, ownerEquivalence)) {
            return false;
        }
        // Parameters of equivalent owners match only when their positions, as given by getIndex,
        // agree.
        return first.getIndex() == second.getIndex();
    }

    public boolean ownersEquivalent(DeclarationDescriptor first, DeclarationDescriptor second, PairFunction ownerEquivalence) {
        DeclarationDescriptor firstOwner = first.getContainingDeclaration();
        DeclarationDescriptor secondOwner = second.getContainingDeclaration();
        // Non-top-level owners recurse into areEquivalent. If either owner is top-level,
        // ownerEquivalence decides, and its result must be a Boolean or the cast fails.
        return !(firstOwner instanceof TopLevelContainer) && !(secondOwner instanceof TopLevelContainer) ? areEquivalent(firstOwner, secondOwner)
                : ((Boolean) ownerEquivalence.apply(firstOwner, secondOwner)).booleanValue();
    }

    /**
     * The cast means any object that is not Notifiable throws ClassCastException.
     */
    @Override
    public void handle(Object o) {
        ((Notifiable) o).notifyChanged();
    }

    @Override
    public Object get() {
        FlagsRegistry registry = FlagsDefaults.registry;
        return FlagHolder.INSTANCE.get().getValue();
    }
}
