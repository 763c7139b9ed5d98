/*
 * Groups static helpers with a descriptor visitor. The companion builds type projections, rebuilds
 * types using their constructor's parameters as arguments, wraps continuations, and keeps a query
 * dispatcher and a transaction dispatcher for each database in that database's map. It also
 * computes a non-negative remainder and runs a blocking request with a 50 second timeout whose
 * result sets the static cs1.e. On the instance side, most visitor callbacks return null, while b
 * and e forward to c.
 */
package androidx.lifecycle

import android.content.Context
import app.di.cs1
import app.di.gs1
import app.di.gt0
import app.di.jt1
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineDispatcher
import o4.ea_2
import yb.w0_2

open class i_2 : oa.m_2<Any?, Any?>, u4.f0_2<Any?> {

    companion object {
        @JvmField
        val t = gt0(0)

        @JvmField
        val u = gt0(1)

        /**
         * A shared instance; i_2 declares no instance fields.
         */
        @JvmField
        val v = i_2()

        /**
         * Wraps type in an INVARIANT projection, whatever its parameter's variance.
         */
        @JvmStatic
        fun n(type: yb.x_2): yb.m0_2 = yb.o0_2(w0_2.INVARIANT, type)

        /**
         * A null typeParameter never equals projectionKind, so in that case the given kind is kept
         * as it is.
         */
        @JvmStatic
        fun o(type: yb.x_2, projectionKind: w0_2, typeParameter: oa.l0_2?): yb.m0_2 =
            // A projection equal to the parameter's own kind is stored as INVARIANT
            yb.o0_2(if (typeParameter?.i0() == projectionKind) w0_2.INVARIANT else projectionKind, type)

        @JvmStatic
        fun p(continuation: jc.i_2<*>, handle: jc.n0_2) {
            continuation.A(jc.o0_2(handle))
        }

        @JvmStatic
        fun q(type: yb.x_2): la.f_2 = type.P0().t()

        @JvmStatic
        fun <T> r(delegate: t9.d_2<T>): jc.j_2<T> {
            // Delegates other than oc.e_2 always get a new jc.j_2 built with 1; the oc.e_2 path
            // builds with 2 only when nothing can be reused.
            if (delegate !is oc.e_2<*>) {
                return jc.j_2(delegate, 1)
            }
            // Reuses the delegate's own continuation when it reports it can be reused
            @Suppress("UNCHECKED_CAST")
            val reusable = (delegate.i() as jc.j_2<T>?)?.takeIf { it.D() }
            return reusable ?: jc.j_2(delegate, 2)
        }

        @JvmStatic
        fun s(database: h1.a0_2): CoroutineDispatcher {
            // getOrPut creates the dispatcher from database.b on the first call only, and later
            // calls return the cached entry; the cast assumes that nothing else stores a different
            // type under this key.
            val backingFieldMap: MutableMap<String, Any> = database.l
            val dispatcher = backingFieldMap.getOrPut("QueryDispatcher") { f1.j_2.d(database.b) }
            return dispatcher as CoroutineDispatcher
        }

        @JvmStatic
        fun t(database: h1.a0_2): CoroutineDispatcher {
            // Stored under its own key, built from database.c, so it never collides with the query
            // dispatcher.
            val backingFieldMap: MutableMap<String, Any> = database.l
            val dispatcher = backingFieldMap.getOrPut("TransactionDispatcher") { f1.j_2.d(database.c) }
            return dispatcher as CoroutineDispatcher
        }

        @JvmStatic
        fun u(type: yb.x_2, other: yb.x_2?): Boolean = f1.h_2.c.j(type, other)

        @JvmStatic
        fun v(type: yb.x_2): Boolean = yb.s0_2.e(type)

        // Remainder that is never negative for a positive divisor
        @JvmStatic
        fun w(dividend: Int, divisor: Int): Int {
            val remainder = dividend % divisor
            return if (remainder < 0) remainder + divisor else remainder
        }

        @JvmStatic
        fun x(type: yb.x_2, replacement: pa.h_2): yb.x_2 {
            // When neither the type nor the replacement carries anything, the original object is
            // returned without unwrapping.
            if (type.s().isEmpty() && replacement.isEmpty()) {
                return type
            }
            return type.R0().T0(replacement)
        }

        @JvmStatic
        fun y(type: yb.x_2): yb.x_2 {
            val unwrapped = type.R0()
            // Each simple type gets arguments built from its constructor's parameters
            val replaced: yb.v0_2 = when (unwrapped) {
                is yb.s_2 -> {
                    var lower: yb.c0_2 = unwrapped.a_5
                    // Arguments are rebuilt only when the constructor lists parameters and b() is
                    // non-null; otherwise the bound is kept.
                    if (!lower.P0().c().isEmpty() && lower.P0().b() != null) {
                        val parameters: List<oa.l0_2> = lower.P0().c()
                        lower = x5.e_2.h(lower, parameters.map { yb.f0_2(it) }, null, 2)
                    }
                    var upper: yb.c0_2 = unwrapped.b
                    if (!upper.P0().c().isEmpty() && upper.P0().b() != null) {
                        val parameters: List<oa.l0_2> = upper.P0().c()
                        upper = x5.e_2.h(upper, parameters.map { yb.f0_2(it) }, null, 2)
                    }
                    vb.d_2.a(lower, upper)
                }
                is yb.c0_2 -> {
                    var simple: yb.c0_2 = unwrapped
                    if (!simple.P0().c().isEmpty() && simple.P0().b() != null) {
                        val parameters: List<oa.l0_2> = simple.P0().c()
                        simple = x5.e_2.h(unwrapped, parameters.map { yb.f0_2(it) }, null, 2)
                    }
                    simple
                }
                else -> throw NoWhenBranchMatchedException()
            }
            return p.a_2.e(replaced, unwrapped)
        }

        @JvmStatic
        fun z(context: Context, mode: Int, code: Int, first: String, second: String, config: cs1): jt1 {
            val request = gs1(context, mode, code, first, second, config)
            val response: jt1? = try {
                // Blocks the calling thread for up to 50000 ms waiting on the request's queue; a
                // timeout yields null.
                request.w.poll(50000L, TimeUnit.MILLISECONDS)
            } catch (e: InterruptedException) {
                // An interrupt is reported with 2009 and treated as no response.
                request.c(2009, request.z, e)
                null
            }
            // Reported after every poll, whether it timed out, succeeded or was interrupted.
            request.c(3004, request.z, null)
            if (response != null) {
                // cs1.e changes only when a response arrived: 3 if its v is 7, otherwise 2.
                if (response.v == 7) {
                    cs1.e = 3
                } else {
                    cs1.e = 2
                }
            }
            // A missing response falls back to gs1.a().
            return response ?: gs1.a()
        }
    }

    /**
     * b and e both reuse c, passing the same data.
     */
    override fun b(descriptor: oa.c0_2?, data: Any?): Any? = c(descriptor, data)

    override fun e(descriptor: oa.d0_2?, data: Any?): Any? = c(descriptor, data)

    override fun zza_2(): Any? {
        u4.h0_2.b
        return ea_2.u.zza().c()
    }

    /**
     * These callbacks ignore both arguments and return null.
     */
    override fun a(descriptor: oa.e_2?, data: Any?): Any? = null

    override fun c(descriptor: oa.q_2?, data: Any?): Any? {
        throw NullPointerException()
    }

    override fun f(descriptor: oa.y_2?, data: Any?): Any? = null

    override fun g(descriptor: oa.o0_2?, data: Any?): Any? = null

    override fun h(descriptor: oa.l0_2?, data: Any?): Any? = null

    override fun i(descriptor: oa.k0_2?, data: Any?): Any? = null

    override fun j(descriptor: oa.t_2?, data: Any?): Any? = null

    override fun k(descriptor: oa.e0_2?, data: Any?): Any? = null

    override fun l(descriptor: oa.v_2?, data: Any?): Any? = null
}
