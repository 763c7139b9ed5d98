/*
 * Static helpers for reading metadata types, building small lists, checking arguments, and looking
 * up strings and resources. Each metadata element can give a type inline or as an index into a
 * TypeTable. The resolvers always prefer the inline value, then fall back to the table when the
 * matching bit in bitField is set. buildTypeSubstitutor works in two passes: it first creates a
 * fresh descriptor for every type parameter, then substitutes each bound through the complete
 * mapping. The class also holds shared Symbol and Empty constants, and it acts as a FlagSupplier
 * that returns a ProtoFlags value narrowed to int.
 */
package ads;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;

import runtime.Intrinsics;

import proto.ProtoFunction;
import proto.ProtoProperty;
import proto.ProtoType;
import proto.ProtoValueParameter;

import tables.TypeTable;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import kotlinx.coroutines.Empty;
import jobs.ValueBox;

import common.ProtoFlags;

import descriptors.DeclarationDescriptor;
import descriptors.SourceElement;
import descriptors.TypeParameterDescriptor;

import kotlinx.coroutines.internal.Symbol;

import collections.ArraysUtil;
import collections.EmptyList;

import descriptorimpl.AbstractTypeParameterDescriptor;
import descriptorimpl.TypeParameterDescriptorImpl;

import flags.FlagContext;
import flags.FlagContexts;
import flags.FlagSupplier;
import flags.PackageNames;

import typechecks.ErrorTypes;

import types.KotlinType;
import types.MapTypeSubstitution;
import types.SimpleType;
import types.TypeConstructor;
import types.TypeProjectionImpl;
import types.TypeSubstitution;
import types.TypeSubstitutor;
import types.Variance;

/** Helpers for metadata types, lists and resources. */
public class ProtoUtils implements FlagSupplier {

    /**
     * Each constant is created once, when the class loads; other code must use these same public
     * instances rather than new ones with equal names.
     */
    public static final Symbol COMPLETING_ALREADY_STATE =
            new Symbol("COMPLETING_ALREADY");

    public static final Symbol COMPLETING_WAITING_CHILDREN_STATE =
            new Symbol("COMPLETING_WAITING_CHILDREN");

    public static final Symbol COMPLETING_RETRY_STATE =
            new Symbol("COMPLETING_RETRY");

    public static final Symbol TOO_LATE_TO_CANCEL_STATE =
            new Symbol("TOO_LATE_TO_CANCEL");

    public static final Symbol SEALED_STATE = new Symbol("SEALED");

    /**
     * EMPTY_NEW and EMPTY_ACTIVE differ only in the boolean passed to Empty.
     */
    public static final Empty EMPTY_NEW = new Empty(false);

    public static final Empty EMPTY_ACTIVE = new Empty(true);

    /**
     * ProtoUtils has no instance fields, so this shared instance behaves exactly like any other
     * instance when used as a FlagSupplier.
     */
    public static final ProtoUtils INSTANCE = new ProtoUtils();

    /**
     * Ensures that an object reference passed as a parameter to the calling method is not null.
     *
     * @param reference an object reference
     * @param errorMessage the exception message to use if the check fails
     * @return the non-null reference that was validated
     * @throws NullPointerException if {@code reference} is null
     */
    public static Object requireNonNull(Object reference, Object errorMessage) {
        // The message is turned into a string only when the check fails, so a null message gives
        // an exception whose message is the text "null".
        if (reference == null) {
            throw new NullPointerException(String.valueOf(errorMessage));
        }
        return reference;
    }

    public static int requireNonNegative(final int value) {
        // Zero passes the check; any negative value throws an IllegalArgumentException with no
        // message.
        if (value < 0) {
            throw new IllegalArgumentException();
        }

        return value;
    }

    /**
     * 获取集合中最后一个元素的有效索引（数量 - 1）
     */
    public static final int lastIndex(List list) {
        Intrinsics.checkNotNullParameter(list, "<this>");
        // An empty list gives -1, so callers must check for that before using the result as an
        // index.
        return list.size() - 1;
    }

    /**
     * 判断函数是否设定了接收者类型（直接给出或通过索引给出）。
     */
    public static final boolean hasEitherFlagFunction(ProtoFunction receiver) {
        Intrinsics.checkParameterIsNotNull(receiver, "$receiver");
        // Either form counts, even if only the id flag is set; this does not check that the id
        // resolves in any TypeTable.
        return receiver.hasReceiverType() || receiver.hasReceiverTypeId();
    }

    /**
     * 判断属性是否设定了接收者类型（直接给出或通过索引给出）。
     */
    public static final boolean hasEitherFlagProperty(ProtoProperty receiver) {
        Intrinsics.checkParameterIsNotNull(receiver, "$receiver");
        return receiver.hasReceiverType() || receiver.hasReceiverTypeId();
    }

    /**
     * 封装为单个元素的不可变 List。
     */
    public static final List singletonListOf(Object element) {
        // The returned list is immutable, so calling add or set on it throws
        // UnsupportedOperationException.
        List listOf = Collections.singletonList(element);
        Intrinsics.checkNotNullExpressionValue(listOf, "singletonList(element)");
        return listOf;
    }

    /**
     * 封装为特定元素的列表：如果是空数组则返回空列表，否则封装为原样数组的列表。
     */
    public static final List listOfElements(Object... elements) {
        Intrinsics.checkNotNullParameter(elements, "elements");
        // An empty array always yields the shared EmptyList.INSTANCE, so every empty result is the
        // same object.
        return elements.length > 0 ? ArraysUtil.asList(elements) : EmptyList.INSTANCE;
    }

    /**
     * 封装为可空元素的列表：如果元素非空则使用单元素列表，否则返回空列表。
     */
    public static final List listOfNullable(Object element) {
        // A null element gives the shared empty list instead of a list holding null.
        return element != null ? singletonListOf(element) : EmptyList.INSTANCE;
    }

    /**
     * 对给定的列表做边界优化：为空时返回空列表，为单个时使用 singletonList。
     */
    public static final List normalizeList(List list) {
        // Size 0 gives EmptyList.INSTANCE, size 1 gives a new singleton list holding list.get(0),
        // and size 2 or more returns the same list object. A one-element input therefore becomes
        // detached from later changes, while larger inputs stay shared with the caller.
        int size = list.size();
        if (size != 0) {
            return size != 1 ? list : singletonListOf(list.get(0));
        }
        return EmptyList.INSTANCE;
    }

    /**
     * 返回有效的展开类型 (Expansion Type)，优先取直接展开类型，其次通过索引从 TypeTable 中查找。
     */
    public static final ProtoType getExpandedType(ProtoType receiver, TypeTable typeTable) {
        // The receiver itself is not checked, so a null receiver fails on the first call made on
        // it.
        Intrinsics.checkParameterIsNotNull(typeTable, "typeTable");
        if (receiver.hasExpandedType()) {
            return receiver.expandedType;
        }
        // i acts as a boolean: bit 512 of bitField marks that expandedTypeId is present. For
        // example, with bitField 0x200 and no inline type, the method returns
        // typeTable.get(expandedTypeId); with neither set, it returns null.
        int i = 1;
        if (!((receiver.bitField & 512) == 512)) {
            i = 0;
        }
        if (i != 0) {
            return typeTable.get(receiver.expandedTypeId);
        }
        return null;
    }

    /**
     * 返回函数的接收者类型，优先取直接类型，其次通过索引从 TypeTable 中查找。
     */
    public static final ProtoType getReceiverType(ProtoFunction receiver, TypeTable typeTable) {
        Intrinsics.checkParameterIsNotNull(typeTable, "typeTable");
        if (receiver.hasReceiverType()) {
            return receiver.receiverType;
        }
        // The receiver type is optional, so null is a normal result here, unlike the return-type
        // resolvers below.
        if (receiver.hasReceiverTypeId()) {
            return typeTable.get(receiver.receiverTypeId);
        }
        return null;
    }

    /**
     * 返回函数的返回类型；两者皆无时抛出异常。
     */
    public static final ProtoType getReturnType(ProtoFunction receiver, TypeTable typeTable) {
        Intrinsics.checkParameterIsNotNull(typeTable, "typeTable");
        // The inline type wins even when an id is also set.
        if (receiver.hasReturnType()) {
            ProtoType type = receiver.returnType;
            Intrinsics.checkExpressionValueIsNotNull(type, "returnType");
            return type;
        }
        // Bit 16 marks that returnTypeId is present. Without an inline type or this bit, the
        // method fails, because a function must have a return type.
        if ((receiver.bitField & 16) == 16) {
            // 存储在 TypeTable 中
            return typeTable.get(receiver.returnTypeId);
        }
        throw new IllegalStateException("No returnType in ProtoBuf.Function".toString());
    }

    /**
     * 返回属性的返回类型；两者皆无时抛出异常。
     */
    public static final ProtoType getPropertyReturnType(ProtoProperty receiver, TypeTable typeTable) {
        Intrinsics.checkParameterIsNotNull(typeTable, "typeTable");
        if (receiver.hasReturnType()) {
            ProtoType type = receiver.returnType;
            Intrinsics.checkExpressionValueIsNotNull(type, "returnType");
            return type;
        }
        // Properties use the same bit 16 for returnTypeId as functions do.
        if ((receiver.bitField & 16) == 16) {
            // 存储在 TypeTable 中
            return typeTable.get(receiver.returnTypeId);
        }
        throw new IllegalStateException("No returnType in ProtoBuf.Property".toString());
    }

    /**
     * 为类型参数构造新的描述符及类型替换器，并替换其上界；任一上界无法替换时返回 null。
     */
    public static TypeSubstitutor buildTypeSubstitutor(List typeParameters, TypeSubstitution containingType, DeclarationDescriptor containingDeclaration, List typeParameterDescriptors, boolean[] boundsChanged) {
        // i is the 0-based index given to each new descriptor, so new indexes follow the order of
        // typeParameters.
        int i = 0;

        // 构建类型参数构造器到类型投影（TypeProjection）的映射关系
        HashMap typeParameterMap = new HashMap();
        // Maps each original parameter to its new descriptor, so the second pass can find the
        // descriptor whose bounds it fills.
        HashMap typeParameterDescriptorMap = new HashMap();

        for (TypeParameterDescriptor tp : (List<TypeParameterDescriptor>) typeParameters) {
            // The copy keeps annotations, reified, variance and name, but takes
            // containingDeclaration as its owner and has no source. Its upper bounds stay empty
            // until the second pass.
            AbstractTypeParameterDescriptor baseDescriptor = TypeParameterDescriptorImpl.create(containingDeclaration, tp.getAnnotations(), tp.isReified(), tp.getVariance(), tp.getName(), i, SourceElement.NO_SOURCE);

            TypeConstructor typeParameterConstructor = tp.getTypeConstructor();
            SimpleType defaultTypeForThis = baseDescriptor.getDefaultType();
            Variance invariant = Variance.INVARIANT;

            // References to the old parameter's constructor are replaced by an invariant
            // projection of the new descriptor's default type.
            typeParameterMap.put(typeParameterConstructor, new TypeProjectionImpl(invariant, defaultTypeForThis));

            typeParameterDescriptorMap.put(tp, baseDescriptor);
            // typeParameterDescriptors is an output list; it is filled in order here, and already
            // holds every new descriptor even if the method later returns null.
            typeParameterDescriptors.add(baseDescriptor);
            i++;
        }

        // 基于映射建立类型替换器
        MapTypeSubstitution newSubstitutor = new MapTypeSubstitution(typeParameterMap, false);
        TypeSubstitutor substitutor = TypeSubstitutor.create(containingType, newSubstitutor);

        // 第二遍：替换每个类型参数的上界并加入新的描述符

        for (TypeParameterDescriptor tp : (List<TypeParameterDescriptor>) typeParameters) {
            // The full map exists before any bound is substituted, so a bound that names another
            // parameter of the same list, earlier or later, is rewritten to that parameter's new
            // descriptor.
            TypeParameterDescriptorImpl descriptor = (TypeParameterDescriptorImpl) typeParameterDescriptorMap.get(tp);
            for (KotlinType upperBound : tp.getUpperBounds()) {
                // Bounds are substituted in the IN_VARIANCE position.
                KotlinType upperBoundForLocalDeclaration = substitutor.substitute(upperBound, Variance.IN_VARIANCE);
                // A failed substitution ends the whole method. Descriptors handled so far keep
                // their bounds and initialized flag; the rest are left uninitialized.
                if (upperBoundForLocalDeclaration == null) {
                    // 上界无法替换
                    return null;
                }
                // This is a reference comparison, and the flag is only ever set to true, so the
                // caller must pass a one-element array that starts as false. Passing null skips
                // the report.
                if (upperBoundForLocalDeclaration != upperBound && boundsChanged != null) {
                    boundsChanged[0] = true;
                }

                descriptor.checkUninitialized();

                // 错误类型不加入上界列表
               if (ErrorTypes.isError(upperBoundForLocalDeclaration)) continue;
                // Error types are skipped here, so a parameter whose bounds all substitute to
                // error types ends up with an empty bound list.
                descriptor.upperBounds.add(upperBoundForLocalDeclaration);
            }
            // 标记描述符已初始化
            descriptor.checkUninitialized();
            // The descriptor is marked initialized only after all of its bounds have been added.
            descriptor.initialized = true;
        }
        return substitutor;
    }

    /**
     * 抛出索引溢出异常。
     */
    public static final void throwIndexOverflow() {
        // This method always throws; it never returns normally.
        throw new ArithmeticException("Index overflow has happened.");
    }

    /**
     * 返回值参数的类型；两者皆无时抛出异常。
     */
    public static final ProtoType getValueParameterType(ProtoValueParameter receiver, TypeTable typeTable) {
        Intrinsics.checkParameterIsNotNull(typeTable, "typeTable");
        if (receiver.hasType()) {
            ProtoType type = receiver.type;
            Intrinsics.checkExpressionValueIsNotNull(type, "type");
            return type;
        }
        // For value parameters, bit 8 of bitField marks that typeId is present. With neither form
        // given, the method throws IllegalStateException.
        if ((receiver.bitField & 8) == 8) {
            return typeTable.get(receiver.typeId);
        }
        throw new IllegalStateException("No type in ProtoBuf.ValueParameter".toString());
    }

    /**
     * 若为包装对象则取出其中的值，否则原样返回。
     */
    public static final Object unwrapValue(Object value) {
        ValueBox inlineClassValue;
        // Only one level is unwrapped: a box holding another box returns the inner box, and null
        // passes through as null.
        if (value instanceof ValueBox) {
            inlineClassValue = (ValueBox) value;
        } else {
            inlineClassValue = null;
        }
        return inlineClassValue != null ? inlineClassValue.value : value;
    }

    /** 返回与 key 相等的第一个 keys 项在 values 中对应的值。 */
    public static String findMappedString(String key, String[] keys, String[] values) {
        // Only the shorter array's length is searched. For example, with 3 keys and 2 values, the
        // third key can never match.
        int n = Math.min(keys.length, values.length);

        for (int i = 0; i < n; ++i) {
            String s = keys[i];
            // A null key matches a null entry. With duplicate keys, the first match wins.
            if (key == null && s == null || key != null && key.equals(s)) {
                return values[i];
            }
        }

        return null;
    }

    @Override
    public Object get() {
        FlagContext flagContext = FlagContexts.current;
        // The flag's long value is narrowed to int, which keeps only the low 32 bits; for example,
        // 4294967297L becomes 1. The result is returned boxed as an Integer.
        return (int) ProtoFlags.INSTANCE.get().longValue();
    }

    public static String getAppIdResource(Context context, String ignored, String packageName) {
        // A null context fails here with the message "null reference", before any resource access.
        Objects.requireNonNull(context, "null reference");
        Resources resources = context.getResources();
        // A null or empty packageName falls back to PackageNames.forContext(context).
        int identifier = resources.getIdentifier("google_app_id", "string", TextUtils.isEmpty(packageName) ? PackageNames.forContext(context) : packageName);
        // getIdentifier returns 0 when no string resource has that name, so a missing resource
        // gives null.
        if (identifier != 0) {
            try {
                return resources.getString(identifier);
            } catch (Resources.NotFoundException unused) {
                return null;
            }
        } else {
            return null;
        }
    }
}
