/*
 * Bundles unrelated static helpers with a few interface implementations. The class-loader path
 * runs from getClassLoader through findContextClassLoader to findDynamiteThread, which finds or
 * starts a parked GmsDynamite thread; its context class loader is then read and cached in the two
 * volatile fields under the class lock. verifyChecksum parses a packed header from a ByteReader,
 * reads further fields through readScaledValue and getFieldLength in a fixed order, and then
 * compares a table checksum. checkAndGenerateKey checks codes through the mapping helpers before
 * asking KeyRegistry for a new key; checked failures escape unchecked through sneakyThrow.
 */
package dynamite;

import android.os.Looper;
import android.util.Log;

import checks.NullChecks;

import com.google.android.material.behavior.SwipeDismissBehavior;

import flags.FlagProvider;
import flags.FlagValue;

import java.security.GeneralSecurityException;
import java.security.NoSuchAlgorithmException;
import java.util.List;
import java.util.concurrent.ConcurrentMap;

import proto.FieldStorage;
import proto.MessageBase;

import ranges.IntInterval;

import shared.ByteReader;
import shared.CrcTable;
import shared.Descriptor;
import shared.DescriptorProvider;
import shared.Disposer;
import shared.EcUtil;
import shared.FieldSpec;
import shared.HashUtil;
import shared.KeyInfo;
import shared.KeyManager;
import shared.KeyRegistry;
import shared.KeyTemplate;
import shared.LongResult;
import shared.Marker;
import shared.Releasable;

import supplier.ObjectSupplier;
import supplier.SupplierState;
import supplier.SupplierStates;

import text.TextUtil;

public class DynamiteLoaderUtil implements Marker, Disposer, DescriptorProvider, ObjectSupplier {

    public static final DynamiteLoaderUtil defaultInstance = new DynamiteLoaderUtil();
    public static final DynamiteLoaderUtil secondInstance = new DynamiteLoaderUtil();
    public static final DynamiteLoaderUtil thirdInstance = new DynamiteLoaderUtil();
    /**
     * Both are written only inside static synchronized methods that share the class lock; volatile
     * lets unsynchronized readers see the latest value.
     */
    public static volatile Thread loaderThread;
    public static volatile ClassLoader cachedClassLoader;

    public DynamiteLoaderUtil() {

    }

    /**
     * Radices 2 through 36 inclusive come back unchanged; 1 or 37 throws IllegalArgumentException
     * naming the interval.
     */
    public static final int checkRadix(int radix) {
        if (!(2 <= radix && radix < 37)) {
            throw new IllegalArgumentException(TextUtil.concat("radix ", radix, " was not in valid range ")
                    .append(new IntInterval(2, 36)).toString());
        }
        return radix;
    }

    /**
     * Identical chars match at once. With ignoreCase, the upper-case forms are compared, then
     * their lower-case forms, which catches letters whose upper cases differ but whose lower cases
     * agree.
     */
    public static final boolean charEquals(char first, char second, boolean ignoreCase) {
        if (first == second) {
            return true;
        }
        if (!ignoreCase) {
            return false;
        }
        char upperFirst = Character.toUpperCase(first);
        char upperSecond = Character.toUpperCase(second);
        return upperFirst == upperSecond || Character.toLowerCase(upperFirst) == Character.toLowerCase(upperSecond);
    }

    /**
     * Null-checks both arguments and returns null, not a default, when the extension is absent.
     */
    public static final Object getExtensionOrNull(MessageBase.Extensible message, MessageBase.Extension extension) {
        NullChecks.requireParameter(message, "$receiver");
        NullChecks.requireParameter(extension, "extension");
        return message.hasExtension(extension) ? message.getExtension(extension) : null;
    }

    /**
     * A non-repeated extension throws IllegalArgumentException. Otherwise the element at index
     * goes through fromFieldValue, or null is returned when index is past the end.
     */
    public static final Object getRepeatedExtensionOrNull(MessageBase.Extensible message, MessageBase.Extension extension, int index) {
        NullChecks.requireParameter(message, "$receiver");
        message.verifyExtension(extension);
        FieldStorage extensions = message.extensions;
        MessageBase.ExtensionDescriptor descriptor = extension.descriptor;
        if (!descriptor.isRepeated) {
            throw new IllegalArgumentException("getRepeatedField() can only be called on repeated fields.");
        }
        Object values = extensions.getField(descriptor);
        Object result;
        // An absent field counts as size zero, giving null for any non-negative index; a negative
        // index passes this test and reaches List.get, which throws.
        if (index < (values == null ? 0 : ((List<?>) values).size())) {
            message.verifyExtension(extension);
            FieldStorage currentExtensions = message.extensions;
            MessageBase.ExtensionDescriptor currentDescriptor = extension.descriptor;
            if (!currentDescriptor.isRepeated) {
                throw new IllegalArgumentException("getRepeatedField() can only be called on repeated fields.");
            }
            Object currentValues = currentExtensions.getField(currentDescriptor);
            if (currentValues == null) {
                throw new IndexOutOfBoundsException();
            }
            result = extension.fromFieldValue(((List<?>) currentValues).get(index));
        } else {
            result = null;
        }
        return result;
    }

    /**
     * isSpaceChar adds the no-break spaces that Character.isWhitespace excludes.
     */
    public static final boolean isWhitespace(char c) {
        return Character.isWhitespace(c) || Character.isSpaceChar(c);
    }

    /**
     * Maps a 4-bit type code to a length: 1 gives 192; 2 to 5 give 576 doubled per step (3 gives
     * 1152); 8 to 15 give 256 doubled per step (15 gives 32768); 0 and any other code give -1.
     */
    public static int getFieldLength(ByteReader reader, int fieldType) {
        switch (fieldType) {
            case 1:
                return 192;

            case 2:
            case 3:
            case 4:
            case 5:
                return 576 << (fieldType - 2);

            case 6:
                // Types 6 and 7 consume bytes from reader, so the call must come exactly where
                // those bytes sit.
                return reader.readInt() + 1;

            case 7:
                return reader.readLength() + 1;

            case 8:
            case 9:
            case 10:
            case 11:
            case 12:
            case 13:
            case 14:
            case 15:
                return 256 << (fieldType - 8);

            case 0:
            default:
                return -1;
        }
    }

    /**
     * Caches the first non-null loader; while findContextClassLoader returns null, the cache stays
     * null and each call searches again.
     */
    public static synchronized ClassLoader getClassLoader() {
        if (cachedClassLoader == null) {
            cachedClassLoader = findContextClassLoader();
        }

        return cachedClassLoader;
    }

    /**
     * Validates the curve, hash and point format, then generates one key of the template's key
     * format; any failure, even a checked one, reaches the caller unchanged.
     */
    public static void checkAndGenerateKey(KeyTemplate keyTemplate) {
        try {
            EcUtil.validateCurve(getCurveCode(keyTemplate.getParams().getCurve()));
            getHmacAlgorithm(keyTemplate.getParams().getHash());

            if (keyTemplate.getPointFormat() == 2) {
                throw new GeneralSecurityException("unknown EC point format");
            }

            KeyInfo keyInfo = keyTemplate.getKeyFormat().getKeyInfo();
            synchronized (KeyRegistry.class) {
                KeyManager keyManager = KeyRegistry.getKeyManager(keyInfo.getTypeUrl()).get();
                ConcurrentMap<String, Boolean> newKeyAllowed = KeyRegistry.newKeyAllowed;
                if (!newKeyAllowed.get(keyInfo.getTypeUrl())) {
                    throw new GeneralSecurityException("newKey-operation not permitted for key type " + keyInfo.getTypeUrl());
                }

                keyManager.newKey(keyInfo.getValue());
            }
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    /**
     * Resolves loaderThread once, then reads its context class loader. The result is null when no
     * thread is found or when the read throws SecurityException, which is logged.
     */
    public static synchronized ClassLoader findContextClassLoader() {
        if (loaderThread == null) {
            loaderThread = findDynamiteThread();
            if (loaderThread == null) {
                return null;
            }
        }

        synchronized (loaderThread) {
            ClassLoader classLoader = null;
            try {
                classLoader = loaderThread.getContextClassLoader();
            } catch (SecurityException e) {
                String message = String.valueOf(e.getMessage());
                Log.w("DynamiteLoaderV2CL", message.length() != 0 ? "Failed to get thread context classloader " + message : new String("Failed to get thread context classloader "));
            }
            return classLoader;
        }
    }

    /**
     * Maps point format 3, 4, 5 to 1, 2, 3. A value of 1 throws IllegalArgumentException and any
     * other value throws GeneralSecurityException quoting pointFormat minus 2; both are rethrown
     * unchecked.
     */
    public static int getPointFormatCode(int pointFormat) {
        try {
            switch (pointFormat - 2) {
                case 1:
                    return 1;

                case 2:
                    return 2;

                case 3:
                    return 3;

                default:
                    if (pointFormat == 1)
                        throw new IllegalArgumentException("Can't get the number of an unknown enum value.");
                    else
                        throw new GeneralSecurityException("unknown point format: " + Integer.toString(pointFormat - 2));
            }
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    // Finds the "GmsDynamite" thread in the "dynamiteLoader" group, starting one if it is missing.
    public static synchronized Thread findDynamiteThread() {
        // The loader group is sought among the subgroups of the main looper thread's group; if
        // that group is null, the result is null.
        ThreadGroup mainThreadGroup = Looper.getMainLooper().getThread().getThreadGroup();
        if (mainThreadGroup == null) {
            return null;
        }

        Thread dynamiteThread = null;
        synchronized (Void.class) {
            try {
                ThreadGroup targetGroup = null;
                // activeGroupCount is only an estimate, so enumerate may fill fewer slots; empty
                // slots stay null and both loops skip them.
                int groupCount = mainThreadGroup.activeGroupCount();
                ThreadGroup[] groups = new ThreadGroup[groupCount];
                mainThreadGroup.enumerate(groups);

                for (int i = 0; i < groupCount; i++) {
                    ThreadGroup group = groups[i];
                    if (group != null && "dynamiteLoader".equals(group.getName())) {
                        targetGroup = group;
                        break;
                    }
                }

                if (targetGroup == null) {
                    targetGroup = new ThreadGroup(mainThreadGroup, "dynamiteLoader");
                }

                int threadCount = targetGroup.activeCount();
                Thread[] threads = new Thread[threadCount];
                targetGroup.enumerate(threads);

                for (int i = 0; i < threadCount; i++) {
                    Thread currentThread = threads[i];
                    if (currentThread != null && "GmsDynamite".equals(currentThread.getName())) {
                        dynamiteThread = currentThread;
                        break;
                    }
                }

                if (dynamiteThread == null) {
                    // The new thread gets a null context class loader before start, so
                    // findContextClassLoader reads null from it unless one is set later.
                    dynamiteThread = new DynamiteWaitThread(targetGroup);
                    dynamiteThread.setContextClassLoader(null);
                    dynamiteThread.start();
                }
            } catch (SecurityException e) {
                String message = String.valueOf(e.getMessage());
                Log.w("DynamiteLoaderV2CL", message.length() != 0 ? "Failed to enumerate thread/threadgroup " + message : new String("Failed to enumerate thread/threadgroup "));
            }
            return dynamiteThread;
        }
    }

    /**
     * Checks a record at buf's position against searchCode and spec, and stores the parsed value
     * in result. Each read advances buf, and result.value can already be set when false comes
     * back. start is captured first because the checksum covers the record from its first byte.
     */
    public static boolean verifyChecksum(ByteReader buf, FieldSpec spec, int searchCode, LongResult result) {
        int start = buf.position;

        long raw = buf.readLong();
        // The high 48 bits must equal searchCode; the low 16 bits pack the fields. Example: low
        // bits 0x3250 give byteCountLower 3, byteCountUpper 2, fieldTypeLower 5, fieldTypeUpper 0
        // and bit 0 clear.
        long code = raw >>> 16;
        if (code != searchCode) {
            return false;
        }

        // This is bit 16 of raw; when set, the value is stored without scaling.
        boolean hasExtended = (code & 1L) == 1L;

        int byteCountLower = (int) ((raw >> 12) & 0x0F);
        int byteCountUpper = (int) ((raw >> 8) & 0x0F);
        int fieldTypeLower = (int) ((raw >> 4) & 0x0F);
        int fieldTypeUpper = (int) ((raw >> 1) & 0x07);

        // Lower types 0 to 7 must equal spec.kind minus 1, 8 to 10 need spec.kind 2, and 11 to 15
        // always fail; a zero upper type matches any spec.flags.
        if (fieldTypeLower > 7 ? (fieldTypeLower > 10 || spec.kind != 2) : fieldTypeLower != (spec.kind - 1)) {
            return false;
        }
        if (fieldTypeUpper != 0) {
            if (fieldTypeUpper != spec.flags) {
                return false;
            }
        }
        if ((raw & 1) != 1) {
            if (!readScaledValue(buf, spec, hasExtended, result)) {
                return false;
            }

            // With byteCountLower 3 this is 576 << 1 = 1152, which must not exceed spec.scale; a
            // -1 from an unknown code rejects the record.
            int exponent = getFieldLength(buf, byteCountLower);
            if (exponent != -1) {
                if (exponent > spec.scale) {
                    return false;
                }

                int expectedValue = spec.expected;

                // Zero skips this check; 1 to 11 must equal spec.code; 12 reads an int that, times
                // 1000, must equal spec.expected; 13 reads a length that must equal it; 14 uses
                // that length times 10; 15 rejects the record.
                if (byteCountUpper != 0) {
                    if (byteCountUpper > 11) {
                        if (byteCountUpper == 12) {
                            if (buf.readInt() * 1000 != expectedValue) {
                                return false;
                            }
                        } else {
                            if (byteCountUpper > 14) {
                                return false;
                            }

                            int precision = buf.readLength();
                            if (byteCountUpper == 14) {
                                precision *= 10;
                            }
                            if (precision != expectedValue) {
                                return false;
                            }
                        }
                    } else {
                        if (byteCountUpper != spec.code) {
                            return false;
                        }
                    }
                }

                int utilCode = buf.readInt();
                int end = buf.position;

                byte[] byteBuf = buf.buffer;
                int crc = 0;

                // Table-driven checksum over the bytes from start up to, but not including, the last byte read.
                for (int i = start; i < end - 1; ++i) {
                    // The running value starts at 0 and, XORed with each byte, indexes the table;
                    // the final value must equal utilCode exactly.
                    crc = CrcTable.table[crc ^ (byteBuf[i] & 0xFF)];
                }

                return utilCode == crc;
            }
        }
        return false;
    }

    /**
     * Maps hash codes 3 to 7 to HMAC algorithm names; any other code throws
     * NoSuchAlgorithmException carrying HashUtil's number for it.
     */
    public static String getHmacAlgorithm(int hash) throws NoSuchAlgorithmException {
        switch (hash) {
            case 3:
                return "HmacSha1";
            case 4:
                return "HmacSha384";
            case 5:
                return "HmacSha256";
            case 6:
                return "HmacSha512";
            case 7:
                return "HmacSha224";
            default:
                throw new NoSuchAlgorithmException("hash unsupported for HMAC: " + HashUtil.getNumber(hash));
        }
    }

    /**
     * Maps curve 4, 5, 6 to 1, 2, 3. A value of 1 throws IllegalArgumentException and any other
     * value throws GeneralSecurityException quoting curve minus 2; both are rethrown unchecked.
     */
    public static int getCurveCode(int curve) {
        try {
            switch (curve - 2) {
                case 2:
                    return 1;
                case 3:
                    return 2;
                case 4:
                    return 3;
                default:
                    if (curve == 1) {
                        throw new IllegalArgumentException("Can't get the number of an unknown enum value.");
                    } else {
                        throw new GeneralSecurityException("unknown curve type: " + Integer.toString(curve - 2));
                    }
            }
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    /**
     * A NumberFormatException from the read gives false and leaves result untouched. Unless
     * isScaled, the value is multiplied by spec.scale: 5 with scale 1152 stores 5760, and the
     * product wraps on overflow like any long.
     */
    public static boolean readScaledValue(ByteReader buf, FieldSpec spec, boolean isScaled, LongResult result) {
        long value;
        try {
            value = buf.readVarLong();
        } catch (NumberFormatException e) {
            return false;
        }

        result.value = isScaled ? value : value * (long) spec.scale;
        return true;
    }

    /**
     * Assumes o is a Releasable; anything else throws ClassCastException.
     */
    @Override
    public void dispose(Object o) {
        ((Releasable) o).release();
    }

    /**
     * Returns the value of the FlagValue held by FlagProvider.instance's supplier, read fresh on
     * each call.
     */
    @Override
    public Object get() {
        SupplierState state = SupplierStates.defaultState;
        return ((FlagValue) FlagProvider.instance.supplier.get()).value();
    }

    /**
     * Writes three fields of the given behavior; the new instance itself holds no state.
     */
    public DynamiteLoaderUtil(SwipeDismissBehavior behavior) {
        behavior.e = SwipeDismissBehavior.t(0.0F, 0.1F, 1.0F);
        behavior.f = SwipeDismissBehavior.t(0.0F, 0.6F, 1.0F);
        behavior.c = 0;
    }

    @Override
    public Descriptor getDescriptor() {
        return null;
    }

    // Rethrows checked exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast is erased, so the original throwable propagates as-is; the
        // RuntimeException return type lets callers write throw sneakyThrow(e) to end the branch.
        throw (T) thrown;
    }
}
