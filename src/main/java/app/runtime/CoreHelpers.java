/*
 * Collects unrelated static helpers: annotation lookup and wrapping, FIPS checks, result wrapping,
 * Material shadow and elevation updates, native architecture detection, JS-style array filter and
 * reduce, argument checks, and a handler that runs dialog callbacks. The largest path is
 * detectNativeArch. It reads the header of a bundled .so file and falls back to the device ABI
 * when no library or lib folder exists. When it cannot map the header or ABI, it reports the
 * details through reportArchDiagnostics. isFipsCompliant relies on
 * checkConscryptIsAvailableAndUsesFipsBoringSsl when FIPS mode is on. The methods share no mutable
 * state; the static fields are final instances created at class load.
 */
package app.runtime;

import aa.Function1Ref;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewParent;

import b3.DialogClickListener;

import ba.ArrayIterator;
import ba.Intrinsics;

import e0.ResultKt;

import f1.Validator;

import gc.AnnotationInstance;
import gc.ClassIds;

import h3.AnnotationUtils;

import app.di.Fips;
import app.di.Handler;
import app.di.PatternFileFilter;
import app.di.Reporter;
import app.di.Serializer;

import i.BuilderConcat;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Method;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.WeakHashMap;
import java.util.logging.Level;
import java.util.regex.Pattern;

import jb.QualifiedName;

import jc.FailureHolder;
import jc.WrappedResult;

import n0.ViewInfo;
import n0.ViewStore;

import o4.CallableFunction;
import o4.ComponentRegistry;
import o4.ErrorValue;
import o4.EvaluationContext;
import o4.JsArray;
import o4.JsNumber;
import o4.JsValue;

import o5.ElevationOverlay;

import q9.ResultUtils;

import t9.Continuation;

import u4.ComponentProvider;
import u4.ComponentType;
import u4.ComponentTypes;

import unnamed.Builders;

import x5.DefaultStrategy;
import x5.FallbackStrategy;
import x5.MaterialShapeDrawable;

public class CoreHelpers implements Handler, ComponentProvider {
    public static final CoreHelpers primary = new CoreHelpers();
    public static final Serializer serializer = new Serializer();
    public static final CoreHelpers secondary = new CoreHelpers();

    /**
     * Id 1 selects FallbackStrategy; 0 and every other id, negatives included, get
     * DefaultStrategy.
     */
    public static Validator createStrategy(int id) {
        switch (id) {
            case 1:
                return new FallbackStrategy();
            case 0:
            default:
                return new DefaultStrategy();
        }
    }

    /**
     * Находит аннотацию по FQN или null
     *
     */
    public static final AnnotationInstance findAnnotation(Annotation[] $receiver, QualifiedName fqName) {
        // Walks the array in order and keeps the first annotation whose class id, built from its
        // annotation type's Java class, has a qualified name equal to fqName; later matches are
        // ignored.
        Intrinsics.checkParameterIsNotNull($receiver, "$receiver");
        int length = $receiver.length;
        Annotation annotation = null;
        for (int i = 0; i < length; i++) {
            if (Intrinsics.areEqual(ClassIds.classIdOf(AnnotationUtils.toJavaClass(
                    AnnotationUtils.getAnnotationType($receiver[i]))).asQualifiedName(), fqName)) {
                annotation = $receiver[i];
                break;
            }
        }
        // An empty array or no match yields null rather than a wrapper.
        return annotation != null ? new AnnotationInstance(annotation) : (AnnotationInstance) null;
    }

    /**
     * Пакует аннотации в AnnotationInstance
     *
     */
    public static final List wrapAnnotations(Annotation[] $receiver) {
        // Builds one AnnotationInstance per element in array order; an empty array gives an empty
        // list.
        Intrinsics.checkParameterIsNotNull($receiver, "$receiver");
        Collection destination = new ArrayList($receiver.length);
        Annotation[] $receiver$iv = $receiver;
        int length = $receiver$iv.length;
        for (int i = 0; i < length; i++) {
            Annotation item$iv = $receiver$iv[i];
            AnnotationInstance item = new AnnotationInstance(item$iv);
            destination.add(item);
        }
        return (List) destination;
    }

    /**
     * Id 1 counts as compliant only when FIPS mode is off. Every other id is compliant when FIPS
     * mode is off; when it is on, it is compliant only if Conscrypt reports a FIPS BoringSSL
     * build.
     */
    public static boolean isFipsCompliant(int id) {
        switch (id) {
            case 1:
                return !Fips.isEnabled();
            default:
                return Fips.isEnabled() ? checkConscryptIsAvailableAndUsesFipsBoringSsl() : true;
        }
    }

    public static final Iterator arrayIterator(Object[] array) {
        Intrinsics.checkNotNullParameter(array, "array");
        return new ArrayIterator<>(array);
    }

    /**
     * A FailureHolder becomes a failure result carrying its cause; any other state, null included,
     * is returned as is.
     */
    public static final Object unwrapIfFailure(Object state, Continuation continuation) {
        return state instanceof FailureHolder ? ResultKt.createFailure(((FailureHolder) state).cause) : state;
    }


    @Override
    public Object getComponent() {
        ComponentType type = ComponentTypes.defaultType;
        // Reads the registry's current entry on every call and returns its value.
        return ComponentRegistry.instance.get().value();
    }


    /**
     * Only a MaterialShapeDrawable background is touched; a null or other background is left
     * alone.
     */
    public static void setShadowAlpha(View view, float alpha) {
        Drawable background = view.getBackground();
        if (background instanceof MaterialShapeDrawable) {
            MaterialShapeDrawable shapeDrawable = (MaterialShapeDrawable) background;
            MaterialShapeDrawable.State state = shapeDrawable.state;
            // refresh runs only when the alpha really changes, so repeated calls with the same
            // value do nothing.
            if (state.shadowAlpha != alpha) {
                state.shadowAlpha = alpha;
                shapeDrawable.refresh();
            }
        }
    }

    /**
     * Stores the summed elevation of the view's ancestors in the drawable's state, and does
     * nothing unless the drawable has an enabled elevation overlay.
     */
    public static void updateParentElevation(View view, MaterialShapeDrawable shapeDrawable) {
        ElevationOverlay elevationOverlay = shapeDrawable.state.elevationOverlay;
        boolean overlayEnabled = elevationOverlay != null && elevationOverlay.enabled;
        if (!overlayEnabled) {
            return;
        }

        float elevation = 0;
        ViewParent parent = view.getParent();
        // Climbs until the parent is no longer a View, such as at the root of the hierarchy, and
        // the view's own elevation is not counted. Example: parents with elevation 4 and 2 give 6.
        while (parent instanceof View) {
            View parentView = (View) parent;
            WeakHashMap<View, ViewInfo> views = ViewStore.viewMap;
            elevation += parentView.getElevation();
            parent = parentView.getParent();
        }
        MaterialShapeDrawable.State state = shapeDrawable.state;
        // As with shadow alpha, refresh is skipped when the stored value already matches.
        if (state.parentAbsoluteElevation != elevation) {
            state.parentAbsoluteElevation = elevation;
            shapeDrawable.refresh();
        }
    }

    /**
     * A successful result is wrapped together with transform when one is given, or returned
     * unchanged when transform is null; a failed result becomes a FailureHolder around its
     * exception.
     */
    public static final Object wrapResult(Object result, Function1Ref transform) {
        Throwable it = ResultUtils.exceptionOrNull(result);
        if (it == null) {
            Function1Ref transform2 = transform;
            return transform2 != null ? new WrappedResult(result, transform2) : result;
        }
        return new FailureHolder(it, false, 2);
    }

    /**
     * Returns count unchanged when it is zero or more. Example: role "count" and -3 give "count
     * cannot be negative but was: -3"; the builder capacity is only a size hint.
     */
    public static int checkNonNegative(int count, String role) {
        if (count < 0) {
            throw new IllegalArgumentException(TextAppender.concat(new StringBuilder(role.length() + 40), role,
                    " cannot be negative but was: ", count));
        }
        return count;
    }

    /**
     * Builds one semicolon-terminated diagnostics string and logs it as event 4007, shaped like
     * "os.arch:X;supported_abis:[...];CPU_ABI:Y;CPU_ABI2:Z;ELF:[...];dbg:msg;". The ELF and dbg
     * parts appear only when header or debugInfo is non-null.
     */
    public static final void reportArchDiagnostics(byte[] header, String debugInfo, Context context, Reporter reporter) {
        StringBuilder builder = Builders.startWith("os.arch:");
        builder.append(System.getProperty("os.arch"));
        builder.append(";");

        try {
            // SUPPORTED_ABIS is read by reflection, so a build without the field simply omits this
            // part; both reflection failures are swallowed.
            String[] supportedAbis = (String[]) Build.class.getField("SUPPORTED_ABIS").get((Object) null);
            if (supportedAbis != null) {
                builder.append("supported_abis:");
                builder.append(Arrays.toString(supportedAbis));
                builder.append(";");
            }
        } catch (NoSuchFieldException e) {
            ;
        } catch (IllegalAccessException e) {
            ;
        }

        builder.append("CPU_ABI:");
        builder.append(Build.CPU_ABI);
        builder.append(";CPU_ABI2:");
        builder.append(Build.CPU_ABI2);
        builder.append(";");
        if (header != null) {
            builder.append("ELF:");
            builder.append(Arrays.toString(header));
            builder.append(";");
        }

        if (debugInfo != null) {
            builder.append("dbg:");
            builder.append(debugInfo);
            builder.append(";");
        }

        reporter.logEvent(4007, builder.toString());
    }

    /**
     * Returns 3, 5, 6 or 7 for a recognized architecture and 1 for unsupported or unknown. The
     * value 1000 is used only internally to mean that no native library was found and the device
     * ABI must decide. The chosen name is logged as event 5018 before returning.
     */
    public static final int detectNativeArch(Context context, Reporter reporter) {
        // Native libraries are looked up in the lib folder under the app's data directory.
        File libDir = new File(new File(context.getApplicationInfo().dataDir), "lib");
        int arch = 1;
        if (!libDir.exists()) {
            reporter.logEvent(5017, "No lib/");
            arch = 1000;
        } else {
            // Flag 2 is Pattern.CASE_INSENSITIVE, so names ending in .SO also match.
            File[] libs = libDir.listFiles(new PatternFileFilter(Pattern.compile(
                    ".*\\.so$", 2)));
            // Only the first file listFiles returns is inspected; a null result from an unreadable
            // folder is handled like an empty folder.
            if (libs != null && libs.length != 0) {
                try {
                    FileInputStream stream = new FileInputStream(libs[0]);
                    try {
                        byte[] header = new byte[20];
                        // A file shorter than 20 bytes, or a short read, leaves arch at 1 without
                        // any diagnostics report.
                        if (20 == stream.read(header)) {
                            byte[] machine = new byte[]{0, 0};
                            // When byte 5 equals 2, the machine type is not read; the header is
                            // reported and arch stays 1.
                            if (header[5] == 2) {
                                reportArchDiagnostics(header, (String) null, context, reporter);
                            } else {
                                // e_machine из заголовка ELF, байты в обратном порядке
                                machine[0] = header[19];
                                machine[1] = header[18];
                                // Reading bytes 19 and 18 as a big-endian short yields the
                                // little-endian value stored at bytes 18 and 19. Example: byte 18
                                // = 40 and byte 19 = 0 give machine {0, 40}, type 40, and arch 3,
                                // which is later named ARM7.
                                short machineType = ByteBuffer.wrap(machine).getShort();
                                // By the names chosen later, type 3 gives X86 (5), 40 gives ARM7
                                // (3), 62 gives X86_64 (7) and 183 gives ARM64 (6). Any other type
                                // is reported and left at 1.
                                if (machineType == 3) {
                                    arch = 5;
                                } else if (machineType == 40) {
                                    arch = 3;
                                } else if (machineType == 62) {
                                    arch = 7;
                                } else if (machineType == 183) {
                                    arch = 6;
                                } else {
                                    reportArchDiagnostics(header, (String) null, context, reporter);
                                }
                            }
                        }
                    } catch (Throwable e) {
                        // Closes the stream on any failure before rethrowing. An IOException then
                        // lands in the outer handler, while other throwables leave the method.
                        try {
                            stream.close();
                        } catch (Throwable ignored) {
                            ;
                        }

                        throw e;
                    }

                    // If this close fails, the outer handler reports it and resets arch to 1, even
                    // when a type was already found.
                    stream.close();
                } catch (IOException e) {
                    // Open or read failures are reported with the exception text and treated as
                    // unsupported.
                    reportArchDiagnostics((byte[]) null, e.toString(), context, reporter);
                    arch = 1;
                }
            } else {
                reporter.logEvent(5017, "No .so");
                arch = 1000;
            }
        }

        // os.arch is kept only when it is exactly i686 or armv71, as the set lookup is
        // case-sensitive. Otherwise the first SUPPORTED_ABIS entry is used, then CPU_ABI, then
        // CPU_ABI2.
        if (arch == 1000) {
            HashSet<String> knownArchs = new HashSet<>(Arrays.asList(new String[]{"i686",
                    "armv71"}));
            String abi = System.getProperty("os.arch");
            if (TextUtils.isEmpty(abi) || !knownArchs.contains(abi)) {
                String[] supportedAbis = null;
                try {
                    supportedAbis = (String[]) Build.class.getField("SUPPORTED_ABIS").get((Object) null);
                } catch (NoSuchFieldException e) {
                    // Reflection failures here are logged as exceptions, and the code falls
                    // through to the CPU_ABI fields.
                    reporter.logException(2024, 0L, e);
                } catch (IllegalAccessException e) {
                    reporter.logException(2024, 0L, e);
                }

                if (supportedAbis != null && supportedAbis.length > 0) {
                    abi = supportedAbis[0];
                } else {
                    abi = Build.CPU_ABI;
                    if (abi == null) {
                        abi = Build.CPU_ABI2;
                    }
                }
            }

            // The ABI is matched case-insensitively. Example: "arm64-v8a" gives 6 and "X86" gives
            // 5; an empty value or any unlisted ABI is reported and gives 1.
            if (TextUtils.isEmpty(abi)) {
                reportArchDiagnostics((byte[]) null, "Empty dev arch", context, reporter);
                arch = 1;
            } else if (abi.equalsIgnoreCase("i686")
                    || abi.equalsIgnoreCase("x86")) {
                arch = 5;
            } else if (abi.equalsIgnoreCase("x86_64")) {
                arch = 7;
            } else if (abi.equalsIgnoreCase("arm64-v8a")) {
                arch = 6;
            } else if (!abi.equalsIgnoreCase("armeabi-v7a")
                    && !abi.equalsIgnoreCase("armv71")) {
                reportArchDiagnostics((byte[]) null, abi, context, reporter);
                arch = 1;
            } else {
                arch = 3;
            }
        }

        String archName;
        switch (arch) {
            case 1:
                archName = "UNSUPPORTED";
                break;
            case 3:
                archName = "ARM7";
                break;
            case 5:
                archName = "X86";
                break;
            case 6:
                archName = "ARM64";
                break;
            case 7:
                archName = "X86_64";
                break;
            default:
                archName = "null";
                break;
        }

        reporter.logEvent(5018, archName);
        return arch;
    }

    /**
     * Calls callback with (element, index, array) for each index the array still has, skipping
     * holes. It stores the callback's result, not the element, under the same index.
     */
    public static JsArray filterArray(JsArray arr, EvaluationContext context, CallableFunction callback, Boolean returnFirstElem, Boolean returnCumulativeResponse) {
        JsArray result = new JsArray();
        Iterator indices = arr.keys();

        while (indices.hasNext()) {
            int index = (Integer) indices.next();
            if (arr.has(index)) {
                JsValue value = callback.call(context, Arrays.asList(new JsValue[]{arr.get(index), new JsNumber((double) index), arr}));
                // When the result's truthiness equals returnFirstElem, iteration stops and only
                // entries stored before this one are returned.
                if (value.asBoolean().equals(returnFirstElem)) {
                    return result;
                }

                // With returnCumulativeResponse set, only results whose truthiness matches it are
                // stored; when it is null, every result is stored.
                if (returnCumulativeResponse != null && !value.asBoolean().equals(returnCumulativeResponse)) {
                    continue;
                }

                result.set(index, value);
            }
        }

        return result;
    }

    /**
     * Shifting by one makes codes 3, 5, 6 and 7 retryable; every other code, including 1, 2 and 4,
     * is not.
     */
    public static boolean isRetryable(int code) {
        boolean retryable;
        switch (code - 1) {
            case 2:
            case 4:
            case 5:
            case 6:
                retryable = true;
                break;
            default:
                retryable = false;
                break;
        }

        return retryable;
    }

    /**
     * Because Conscrypt is found by reflection, the class may be absent at run time. A missing
     * class or method, or a failing call, is logged at INFO and counts as false.
     */
    private static boolean checkConscryptIsAvailableAndUsesFipsBoringSsl() {
        Boolean fipsBuild;
        try {
            Class conscrypt = Class.forName("org.conscrypt.Conscrypt");

            Method method = conscrypt.getMethod("isBoringSslFIPSBuild", new Class[0]);
            fipsBuild = (Boolean) method.invoke((Object) null, new Object[0]);
        } catch (Exception e) {
            Fips.logger.logp(Level.INFO,
                    "com.google.crypto.tink.config.internal.TinkFipsUtil",
                    "checkConscryptIsAvailableAndUsesFipsBoringSsl",
                    "Conscrypt is not available or does not support checking for FIPS build.");
            fipsBuild = Boolean.FALSE;
        }

        return fipsBuild.booleanValue();
    }

    /**
     * Takes a callback and an optional initial value, both evaluated in context first. With
     * forward false, it walks from the last index down, as a right-to-left reduce.
     */
    public static JsValue reduceArray(JsArray arr, EvaluationContext context, List wantedParams, boolean forward) {
        Validator.requireMinArgs("reduce", 1, wantedParams);
        Validator.requireMaxArgs("reduce", 2, wantedParams);
        JsValue callbackValue = context.evaluate((JsValue) wantedParams.get(0));
        if (!(callbackValue instanceof CallableFunction)) {
            throw new IllegalArgumentException("Callback should be a method");
        } else {
            JsValue accumulator;
            if (wantedParams.size() == 2) {
                accumulator = context.evaluate((JsValue) wantedParams.get(1));
                if (accumulator instanceof ErrorValue) {
                    throw new IllegalArgumentException("Failed to parse initial value");
                }
            } else {
                if (arr.length() == 0) {
                    throw new IllegalStateException("Empty array with no initial value error");
                }

                accumulator = null;
            }

            CallableFunction callback = (CallableFunction) callbackValue;
            int size = arr.length();
            // Example, forward with size 3: start 0, end 2, step 1; backward: start 2, end 0, step
            // -1. The test (end - i) * step >= 0 covers both directions, so backward visits 2, 1,
            // 0.
            int start = forward ? 0 : size - 1;
            int end = forward ? size - 1 : 0;
            int step = forward ? 1 : -1;
            // Without an initial value, the first element in walking order seeds the accumulator
            // and the loop skips it. With an initial value and an empty array, the loop test fails
            // at once and the initial value is returned.
            if (accumulator == null) {
                accumulator = arr.get(start);
                start += step;
            }

            for (int i = start; (end - i) * step >= 0; i += step) {
                // Holes are skipped. The callback gets (accumulator, element, index, array), and
                // an ErrorValue result aborts the reduce.
                if (arr.has(i)) {
                    callbackValue = callback.call(context, Arrays.asList(new JsValue[]{accumulator, arr.get(i), new JsNumber((double) i), arr}));
                    if (callbackValue instanceof ErrorValue) {
                        throw new IllegalStateException("Reduce operation failed");
                    }
                    accumulator = callbackValue;
                }
            }
            return accumulator;
        }
    }


    /**
     * Example: key "a" with a null value gives "null value in entry: a=null". When both are null,
     * the key message wins: "null key in entry: null=null".
     */
    public static void requireNonNullEntry(Object key, Object value) {
        if (key == null) {
            String message = "null key in entry: null=".concat(String.valueOf(value));
            throw new NullPointerException(message);
        } else if (value == null) {
            String keyText = key.toString();
            int capacity = keyText.length() + 26;
            String message = BuilderConcat.concat(new StringBuilder(capacity), "null value in entry: ", keyText, "=null");
            throw new NullPointerException(message);
        }
    }

    /**
     * Runs the dialog callback passed in; an object of any other type causes a ClassCastException.
     */
    @Override
    public void handle(Object o) {
        ((DialogClickListener.Callback) o).invoke();
    }
}
