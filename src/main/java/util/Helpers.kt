/*
 * Collects unrelated static helpers in one companion object. They convert plain Kotlin values and
 * entity trees into script values, build flow operators that fold their settings into a fusible
 * upstream or otherwise wrap it in a channel-backed operator, build and take apart function types,
 * turn accessor names into property names, and cache an instant-app check. The function-type
 * helpers share one argument layout: an optional receiver first, then the parameters, then the
 * return type last, with an annotation marking an extension receiver. The instant-app result lives
 * in companion fields that are read and written under the class lock.
 */
package util

import adcallbacks.BannerCallback
import adlisteners.BannerListener
import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.k_2
import annotations.Annotations
import annotations.AnnotationsImpl
import annotations.BuiltInAnnotationDescriptor
import builtins.KotlinBuiltIns
import channelflows.ChannelFlow
import channelflows.ChannelFlowOperatorImpl
import channelflows.ChannelFlowTransformLatest
import channelflows.FusibleFlow
import channels.BufferOverflow
import channels.Channel
import com.google.android.gms.ads.mediation.customevent.CustomEventAdapter
import constants.StringConstant
import coroutines.CoroutineScope
import coroutines.Job
import descriptors.ClassDescriptor
import descriptors.DeclarationDescriptor
import flags.Supplier
import flows.DefaultAreEquivalent
import flows.DefaultKeySelector
import flows.DistinctFlow
import flows.FirstCollector
import flows.FirstMatchingCollector
import flows.Flow
import flows.MutableStateFlow
import flows.ReadonlySharedFlow
import flows.ReadonlyStateFlow
import flows.SharedFlow
import flows.SharingBlock
import flows.SharingConfig
import flows.SharingStarted
import flows.StateFlow
import functiontypes.FunctionClassDescriptor
import functiontypes.FunctionClassNames
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.internal.AbortFlowException
import names.Name
import platform.PlatformVersion
import resolve.DescriptorUtils
import script.BooleanValue
import script.CallValue
import script.EmptyIterable
import script.EmptyIterator
import script.Entity
import script.FlagValues
import script.ListValue
import script.MapValue
import script.NumberValue
import script.ScriptValue
import script.StringValue
import shared.Symbols
import sharedflows.SharedFlows
import textcase.AsciiCaseConverter
import types.KotlinType
import types.SimpleType
import types.TypeProjection
import types.TypeProjectionImpl
import types.Variance
import typeutils.TypeFactory

open class Helpers : BannerListener, Supplier {

  constructor()

  constructor(adapter: CustomEventAdapter, otherAdapter: CustomEventAdapter, callback: BannerCallback)

  /**
   * Reads through the shared provider on every call and keeps nothing here.
   */
  override fun get(): Any? = FlagValues.provider.get().value()

  companion object {
    // isInstantApp compares this against the caller's application context to decide whether
    // cachedInstantApp can be reused.
    @JvmField
    var cachedContext: Context? = null

    // Null means no usable result yet; isInstantApp clears it before recomputing.
    @JvmField
    var cachedInstantApp: Boolean? = null

    @JvmField
    var labels: Array<String>? = null

    @JvmField
    val EMPTY_ITERATOR: Iterator<*> = EmptyIterator()

    @JvmField
    val EMPTY_ITERABLE: Iterable<*> = EmptyIterable()

    @JvmField
    val INSTANCE = Helpers()

    // Converts recursively. Int and Long widen to Double, and any type not listed here (Float,
    // Set, arrays) throws. For example, mapOf(1 to listOf(2L)) becomes a MapValue whose key "1"
    // holds a ListValue with NumberValue(2.0).
    @JvmStatic
    fun toScriptValue(input: Any?): ScriptValue =
      when (input) {
        null -> ScriptValue.NULL
        is String -> StringValue(input)
        is Double -> NumberValue(input)
        is Long -> NumberValue(input.toDouble())
        is Int -> NumberValue(input.toDouble())
        is Boolean -> BooleanValue(input)
        is Map<*, *> -> MapValue().apply {
          // Each value is converted before its key is checked, so an unsupported value under a
          // null key still throws even though that entry is then dropped.
          input.keys.forEach { key ->
            val newValue = toScriptValue(input[key])

            if (key != null) {
              // Non-string keys are stored by their toString text.
              val newKey = if (key is String)
                key
              else
                key.toString()

              put(newKey, newValue)
            }
          }
        }
        is List<*> -> ListValue().apply {
          // Appends at the current size, so the list order is kept.
          input.forEach {
            val newValue = toScriptValue(it)
            set(size(), newValue)
          }
        }
        else -> throw IllegalArgumentException("Invalid value type")
      }

    @JvmStatic
    fun <T> asLiveData(
      flow: Flow<T>,
      context: CoroutineContext = EmptyCoroutineContext,
      timeoutInMs: Long = 5000L
    ): LiveData<T> {
      // Hands the block built from the flow to the builder together with the context and timeout,
      // which default to an empty context and 5000 ms.
      val block = k_2(flow, null)
      return androidx.lifecycle.h_2(context, timeoutInMs, block)
    }

    @JvmStatic
    fun <T> asStateFlow(stateFlow: MutableStateFlow<T>): StateFlow<T> {
      // Only the StateFlow type is exposed to callers.
      return ReadonlyStateFlow(stateFlow, null)
    }

    @JvmStatic
    fun <T> buffer(
      flow: Flow<T>,
      capacity: Int = -2,
      onBufferOverflow: BufferOverflow = BufferOverflow.SUSPEND
    ): Flow<T> {
      @Suppress("NAME_SHADOWING")
      var capacity = capacity
      @Suppress("NAME_SHADOWING")
      var onBufferOverflow = onBufferOverflow
      // -2 requests the default buffer, -1 a conflated one
      require(capacity >= 0 || capacity == -2 || capacity == -1) {
        "Buffer size should be non-negative, BUFFERED, or CONFLATED, but was $capacity"
      }
      // Conflation already fixes the overflow policy, so pairing -1 with DROP_LATEST, for example,
      // is rejected here.
      require(!(capacity == -1 && onBufferOverflow != BufferOverflow.SUSPEND)) {
        "CONFLATED capacity cannot be used with non-default onBufferOverflow"
      }
      // Conflated means a zero-size buffer that drops the oldest value. buffer(f, -1) therefore
      // continues as capacity 0 with DROP_OLDEST, and no later stage ever sees -1.
      if (capacity == -1) {
        onBufferOverflow = BufferOverflow.DROP_OLDEST
        capacity = 0
      }
      // A fusible flow takes the settings into itself rather than gaining another channel stage.
      return if (flow is FusibleFlow<T>)
        flow.fuse(capacity = capacity, onBufferOverflow = onBufferOverflow)
      else
        ChannelFlowOperatorImpl(flow, capacity = capacity, onBufferOverflow = onBufferOverflow)
    }

    @JvmStatic
    fun <T> union(target: Collection<T>?, collection: Collection<T>): Collection<T>? {
      if (collection.isEmpty()) {
        return target
      }
      if (target == null) {
        return collection
      }
      if (target is LinkedHashSet<*>) {
        @Suppress("UNCHECKED_CAST")
        (target as LinkedHashSet<T>).addAll(collection)
        return target
      }
      val set = LinkedHashSet(target)
      set.addAll(collection)
      return set
    }

    @JvmStatic
    fun <T> conflate(flow: Flow<T>): Flow<T> = buffer(flow, -1)

    @JvmStatic
    fun createFunctionType(
      builtIns: KotlinBuiltIns,
      annotations: Annotations,
      receiverType: KotlinType?,
      parameterTypes: List<KotlinType>,
      parameterNames: List<Name?>?,
      returnType: KotlinType,
      suspendFunction: Boolean
    ): SimpleType {
      var typeAnnotations = annotations
      // The capacity covers the parameters, an optional receiver and the return type.
      val arguments = ArrayList<TypeProjection>(parameterTypes.size + (if (receiverType != null) 1 else 0) + 1)
      val receiverProjection = if (receiverType != null)
        TypeProjectionImpl(Variance.INVARIANT, receiverType)
      else
        null
      if (receiverProjection != null) {
        arguments.add(receiverProjection)
      }
      parameterTypes.forEachIndexed { index, parameterType ->
        var type = parameterType
        // When parameterNames is given, it must have at least as many entries as parameterTypes. A
        // special name is treated as absent.
        val parameterName = parameterNames?.get(index)?.takeIf { !it.isSpecial }
        if (parameterName != null) {
          // Stores the name as a parameterName annotation with one "name" argument, which
          // extractParameterName later reads back.
          val newAnnotation = BuiltInAnnotationDescriptor(
            builtIns,
            KotlinBuiltIns.FQ_NAMES.parameterName,
            mapOf(Name.identifierOf("name") to StringConstant(parameterName.text))
          )
          type = androidx.lifecycle.i_2.x(type, AnnotationsImpl(type.annotations() + newAnnotation))
        }
        arguments.add(androidx.lifecycle.i_2.n(type))
      }
      arguments.add(TypeProjectionImpl(Variance.INVARIANT, returnType))
      // The receiver counts toward arity. One receiver plus two parameters selects Function3 (or
      // its suspend class) with four type arguments: receiver, two parameters and return.
      var arity = parameterTypes.size
      if (receiverType != null) {
        arity++
      }
      val classDescriptor: ClassDescriptor = if (suspendFunction)
        builtIns.suspendFunctionClasses.invoke(arity)
      else
        builtIns.getBuiltInClassByName("Function$arity")
      if (receiverType != null) {
        val extensionFunctionType = KotlinBuiltIns.FQ_NAMES.extensionFunctionType
        // The extension marker is added only when it is not already there, so the annotations do
        // not gain a duplicate.
        if (annotations.findAnnotation(extensionFunctionType) == null) {
          val extensionFunctionAnnotation = BuiltInAnnotationDescriptor(
            builtIns,
            extensionFunctionType,
            emptyMap()
          )
          typeAnnotations = AnnotationsImpl(annotations + extensionFunctionAnnotation)
        }
      }
      return TypeFactory.simpleNotNullType(typeAnnotations, classDescriptor, arguments)
    }

    @JvmStatic
    fun <T> distinctUntilChanged(flow: Flow<T>): Flow<T> {
      // A StateFlow is returned without any wrapper.
      if (flow is StateFlow<*>) {
        return flow
      }
      val keySelector = DefaultKeySelector.INSTANCE
      val areEquivalent = DefaultAreEquivalent.INSTANCE
      // The selectors are compared by identity. A DistinctFlow already built with the default
      // selector and equivalence is reused, so applying this twice does not nest. One with any
      // other selector is wrapped again.
      if (flow is DistinctFlow<*> && flow.keySelector === keySelector && flow.areEquivalent === areEquivalent) {
        return flow
      }
      return DistinctFlow(flow, keySelector, areEquivalent)
    }

    @JvmStatic
    fun extractParameterName(type: KotlinType): Name? {
      // Returns null if the annotation is missing, if it has anything other than exactly one
      // argument, if that argument is not a StringConstant, if its value is null, or if the text
      // is not a valid identifier.
      val annotation = type.annotations().findAnnotation(KotlinBuiltIns.FQ_NAMES.parameterName) ?: return null
      val constant = annotation.allValueArguments().values.singleOrNull() as? StringConstant ?: return null
      val name = constant.value ?: return null
      if (!Name.isValidIdentifier(name)) {
        return null
      }
      return Name.identifierOf(name)
    }

    @JvmStatic
    suspend fun <T> firstMatching(flow: Flow<T>, predicate: suspend (T) -> Boolean): T {
      val result = Ref.ObjectRef<Any?>()
      // The sentinel separates "nothing matched" from a matching element that is itself null.
      result.element = Symbols.NULL
      val collector = FirstMatchingCollector(predicate, result)
      try {
        flow.collect(collector)
      } catch (e: AbortFlowException) {
        // An abort owned by this collector just ends collection. An abort owned by any other
        // collector, such as one on an enclosing flow, is rethrown so it reaches its owner.
        if (e.owner !== collector) {
          throw e
        }
      }
      if (result.element === Symbols.NULL) {
        throw NoSuchElementException("Expected at least one element matching the predicate $predicate")
      }
      @Suppress("UNCHECKED_CAST")
      return result.element as T
    }

    @JvmStatic
    suspend fun <T> first(flow: Flow<T>): T {
      val result = Ref.ObjectRef<Any?>()
      // Same sentinel scheme as firstMatching, so a null first element is still returned instead
      // of raising NoSuchElementException.
      result.element = Symbols.NULL
      val collector = FirstCollector(result)
      try {
        flow.collect(collector)
      } catch (e: AbortFlowException) {
        if (e.owner !== collector) {
          throw e
        }
      }
      if (result.element === Symbols.NULL) {
        throw NoSuchElementException("Expected at least one element")
      }
      @Suppress("UNCHECKED_CAST")
      return result.element as T
    }

    @JvmStatic
    fun <T> flowOn(flow: Flow<T>, context: CoroutineContext): Flow<T> {
      // A Job in the context is rejected outright. An empty context leaves the flow untouched.
      require(context[Job.Key.INSTANCE] == null) {
        "Flow context cannot contain job in it. Had $context"
      }
      if (context == EmptyCoroutineContext) {
        return flow
      }
      return if (flow is FusibleFlow<T>)
        flow.fuse(context = context)
      else
        ChannelFlowOperatorImpl(flow, context)
    }

    @JvmStatic
    fun functionalClassKind(descriptor: DeclarationDescriptor): FunctionClassDescriptor.Kind? {
      // Only built-in class descriptors with a safe, non-root qualified name get this far. The
      // parser then decides the kind from the short name and the parent package.
      if (descriptor !is ClassDescriptor) {
        return null
      }
      if (!KotlinBuiltIns.isBuiltIn(descriptor)) {
        return null
      }
      val fqName = DescriptorUtils.getFqName(descriptor)
      if (!fqName.isSafe() || fqName.isRoot()) {
        return null
      }
      val className = fqName.shortName().text
      val packageName = fqName.toSafe().parent()
      return FunctionClassNames.parser.parse(className, packageName)?.kind
    }

    @JvmStatic
    fun receiverType(type: KotlinType): KotlinType? {
      isFunctionType(type)
      // With the extension marker present, the receiver is the first type argument.
      return if (isExtensionFunctionType(type)) type.arguments().first().type() else null
    }

    @JvmStatic
    fun returnType(type: KotlinType): KotlinType {
      isFunctionType(type)
      // The return type is always the last type argument, whether or not there is a receiver.
      return type.arguments().last().type()
    }

    @JvmStatic
    fun valueParameterTypes(type: KotlinType): List<TypeProjection> {
      isFunctionType(type)
      // For receiver R, parameters A and B, and return Z, the arguments are [R, A, B, Z] and
      // subList(1, 3) gives [A, B]. The result is a view over the type's argument list.
      val arguments = type.arguments()
      // The receiver of an extension function type comes first, the return type last
      return arguments.subList(
        if (isFunctionType(type) && isExtensionFunctionType(type)) 1 else 0,
        arguments.size - 1
      )
    }

    @JvmStatic
    fun isFunctionType(type: KotlinType): Boolean {
      val descriptor = type.typeConstructor().declarationDescriptor()
      val kind = if (descriptor != null) functionalClassKind(descriptor) else null
      // True for both plain and suspend function kinds. A type with no descriptor, or any other
      // kind, gives false.
      return kind == FunctionClassDescriptor.Kind.Function || kind == FunctionClassDescriptor.Kind.SuspendFunction
    }

    @JvmStatic
    @Synchronized
    fun isInstantApp(context: Context): Boolean {
      val applicationContext = context.applicationContext
      val previousContext = cachedContext
      if (previousContext != null) {
        val previousResult = cachedInstantApp
        // The cache is reused only for the identical application-context object. Any other context
        // forces a fresh check.
        if (previousResult != null && previousContext === applicationContext) {
          return previousResult
        }
      }

      // Cleared first, so that if the lookup below throws, the null result makes the next call
      // check again.
      cachedInstantApp = null

      if (PlatformVersion.isAtLeastO()) {
        cachedInstantApp = applicationContext.packageManager.isInstantApp
      } else {
        try {
          // Before O, the answer depends on whether this runtime class can be loaded.
          // ClassNotFoundException means the app is not an instant app.
          context.classLoader.loadClass("com.google.android.instantapps.supervisor.InstantAppsRuntime")
          cachedInstantApp = true
        } catch (exception: ClassNotFoundException) {
          cachedInstantApp = false
        }
      }

      cachedContext = applicationContext

      // Both branches above assign a non-null value before this point.
      return cachedInstantApp!!
    }

    @JvmStatic
    fun isSuspendFunctionType(type: KotlinType): Boolean {
      val descriptor = type.typeConstructor().declarationDescriptor()
      // Unlike isFunctionType, only the suspend kind counts here.
      return (if (descriptor != null) functionalClassKind(descriptor) else null) == FunctionClassDescriptor.Kind.SuspendFunction
    }

    @JvmStatic
    fun isExtensionFunctionType(type: KotlinType): Boolean {
      // Decided only by the annotation. It does not check that the type is a function class at
      // all.
      return type.annotations().findAnnotation(KotlinBuiltIns.FQ_NAMES.extensionFunctionType) != null
    }

    @JvmStatic
    fun propertyNameBySetter(methodName: Name, withIsPrefix: Boolean): Name? =
      propertyNameFromAccessor(methodName, "set", addPrefix = if (withIsPrefix) "is" else null)

    @JvmStatic
    fun propertyNameFromAccessor(
      methodName: Name,
      prefix: String,
      removePrefix: Boolean = true,
      addPrefix: String? = null
    ): Name? {
      if (methodName.isSpecial) {
        return null
      }
      val identifier = methodName.identifier()
      // Names equal to the prefix are rejected, as are names whose next character is a lowercase
      // letter. With prefix "set", "settle" gives null, while "setTle" continues.
      if (!identifier.startsWith(prefix) || identifier.length == prefix.length) {
        return null
      }
      val next = identifier[prefix.length]
      if (next in 'a'..'z') {
        return null
      }
      if (addPrefix != null) {
        // The prefix is swapped as written with no change of case: "setVisible" with "is" gives
        // "isVisible".
        return Name.identifierOf(addPrefix + identifier.removePrefix(prefix))
      }
      if (!removePrefix) {
        // With removePrefix false, an accepted name such as "getFoo" is returned as it is.
        return methodName
      }
      var name = identifier.removePrefix(prefix)
      run {
        if (name.isEmpty()) {
          return@run
        }
        val first = name[0]
        if (first !in 'A'..'Z') {
          return@run
        }
        if (name.length != 1) {
          val second = name[1]
          if (second in 'A'..'Z') {
            // Lowercase a leading run of capitals, keeping the capital that starts the next word
            val converter = AsciiCaseConverter(true)
            // The first two characters are capitals here, so firstNonUpper is at least 2 and end
            // is at least 1. "URLValue" has firstNonUpper 4 and end 3, giving "url" + "Value" =
            // "urlValue". "URL" has no lowercase letter and becomes "url".
            val firstNonUpper = (0 until name.length).firstOrNull { name[it] !in 'A'..'Z' }
            name = if (firstNonUpper != null) {
              val end = firstNonUpper - 1
              converter.toLowerCase(name.substring(0, end)) + name.substring(end)
            } else {
              converter.toLowerCase(name)
            }
            return@run
          }
        }
        // A single leading capital is lowercased, so "Foo" becomes "foo". A name starting with a
        // non-capital, such as "1x", skips this step and is left for isValidIdentifier to judge.
        name = Character.toLowerCase(first).toString() + name.substring(1)
      }
      if (Name.isValidIdentifier(name)) {
        return Name.identifierOf(name)
      }
      return null
    }

    @JvmStatic
    fun <T> shareIn(flow: Flow<T>, scope: CoroutineScope, started: SharingStarted, replay: Int): SharedFlow<T> {
      val defaultOverflow = BufferOverflow.SUSPEND
      val defaultCapacity = Channel.Factory.defaultCapacity
      // The extra buffer tops replay up to the default capacity. When replay is at least the
      // default, the extra buffer is 0.
      var bufferCapacity = (if (replay >= defaultCapacity) replay else defaultCapacity) - replay
      val config = run {
        if (flow is ChannelFlow<*>) {
          val upstream = flow.dropChannelOperators()
          if (upstream != null) {
            val capacity = flow.capacity
            // An explicit capacity from the upstream becomes the extra buffer directly. The
            // sentinels -2 and -3 with SUSPEND keep the computed default, and 0 with SUSPEND gives
            // 0. A non-suspend overflow gives 1 with no replay and 0 otherwise.
            if (capacity != -3 && capacity != -2 && capacity != 0) {
              bufferCapacity = capacity
            } else if (flow.onBufferOverflow == defaultOverflow) {
              if (capacity == 0) {
                bufferCapacity = 0
              }
            } else if (replay == 0) {
              bufferCapacity = 1
            } else {
              bufferCapacity = 0
            }
            // The channel flow's upstream, overflow and context are used, so the sharing step
            // replaces its channel stage.
            return@run SharingConfig(upstream, bufferCapacity, flow.onBufferOverflow, flow.context)
          }
        }
        SharingConfig(flow, bufferCapacity, defaultOverflow, EmptyCoroutineContext)
      }
      val shared = SharedFlows.create(replay, config.extraBufferCapacity, config.onBufferOverflow)
      val job = androidx.appcompat.widget.m_2.k(
        scope,
        config.context,
        block = SharingBlock(started, config.upstream, shared, SharedFlows.NO_VALUE, null)
      )
      // The read-only wrapper carries the shared flow together with the job produced for it.
      return ReadonlySharedFlow(shared, job)
    }

    @JvmStatic
    fun <T, R> transformLatest(flow: Flow<T>, transform: Function3<Any?, Any?, Any?, Any?>): Flow<R> {
      // The transform is passed as an untyped Function3 straight to the operator.
      return ChannelFlowTransformLatest(transform, flow)
    }

    // A null second part appears as the text "null", following string template rules.
    @JvmStatic
    fun joinWithColon(first: String, second: String?): String = "$first:$second"

    @JvmStatic
    fun fromEntity(entity: Entity?): ScriptValue {
      if (entity == null) {
        return ScriptValue.UNDEFINED
      }
      // Kind is shifted down by one. Kind 2 means a string, 3 a number, 4 a boolean and 5 a call,
      // and any other kind, including 1, throws. A missing string gives the shared empty-string
      // value, while a missing number or boolean gives a value wrapping null.
      return when (entity.kind() - 1) {
        1 -> if (entity.hasString()) StringValue(entity.stringValue()) else ScriptValue.EMPTY_STRING
        2 -> if (entity.hasNumber()) NumberValue(entity.numberValue()) else NumberValue(null)
        3 -> if (entity.hasBoolean()) BooleanValue(entity.booleanValue()) else BooleanValue(null)
        4 -> {
          val children = ArrayList<ScriptValue>()
          // Children convert recursively, so a kind-5 entity with two number children becomes a
          // CallValue holding two NumberValues.
          for (child in entity.children()) {
            children.add(fromEntity(child))
          }
          CallValue(entity.name(), children)
        }
        else -> throw IllegalArgumentException("Unknown type found. Cannot convert entity")
      }
    }

    @JvmStatic
    fun joinThreeWithColons(first: String, second: String?, third: String?): String = "$first:$second:$third"
  }
}
