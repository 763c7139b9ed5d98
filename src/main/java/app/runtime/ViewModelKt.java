/*
 * Provides coroutine helpers for view models, plus string and index checks. getViewModelScope
 * returns the scope cached on a ViewModel under a fixed key, building one from a new job and the
 * immediate main dispatcher on first use. handleCoroutineException sends a failure to the
 * context's exception handler, or to UncaughtHandler when there is none or it fails.
 * checkPositionIndex and checkPositionIndexes build their messages through indexMessage.
 */
package app.runtime;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.g_2;
import androidx.lifecycle.v_2;

import b3.DialogClickListener;

import ba.Intrinsics;

import app.tasks.JobFactory;

import ads.IntMessage;

import app.di.DefaultHandlerImpl;
import app.di.Handler;

import java.util.Objects;

import jc.CoroutineDispatcher;
import jc.CoroutineScope;
import jc.Dispatchers;
import jc.Job;
import jc.JobHandle;
import jc.MainDispatcher;
import jc.UncaughtHandler;

import kotlinx.coroutines.CoroutineExceptionHandler;

import oa.TreeNode;

import oc.DispatcherHolder;

import p4.Messages;

import t9.CoroutineContextBase;

public final class ViewModelKt implements Handler {

    public static final DefaultHandlerImpl defaultHandler = new DefaultHandlerImpl(0);
    public static final ViewModelKt instance = new ViewModelKt();

    /**
     * Returns the scope already stored under the key when present. Otherwise it builds a context
     * from a new job plus the immediate main dispatcher, stores it with d and returns what d
     * yields.
     */
    public static final CoroutineScope getViewModelScope(ViewModel $this$viewModelScope) {
        Intrinsics.checkNotNullParameter($this$viewModelScope, "$this$viewModelScope");

        CoroutineScope scope = (CoroutineScope) $this$viewModelScope.b("androidx.lifecycle.ViewModelCoroutineScope.JOB_KEY");
        if (scope != null) {
            return scope;
        }

        JobHandle job = JobFactory.newJob(null, 1);
        CoroutineDispatcher dispatcher = Dispatchers.primary;
        MainDispatcher mainDispatcher = DispatcherHolder.dispatcher.immediate();
        CoroutineContextBase coroutineContext = CoroutineContextBase.Element.Defaults.plus((Job) job, mainDispatcher);

        return $this$viewModelScope.d("androidx.lifecycle.ViewModelCoroutineScope.JOB_KEY", new g_2(coroutineContext));
    }

    /**
     * Delegates to a CoroutineExceptionHandler from the context when one exists. Without one, or
     * when the lookup or the handler itself throws, the error goes to UncaughtHandler.
     */
    public static final void handleCoroutineException(CoroutineContextBase context, Throwable e) {
        try {
            CoroutineExceptionHandler handler = context.get(CoroutineExceptionHandler.a_2.t);
            if (handler != null) {
                handler.handleException(context, e);
                return;
            }
        } catch (Throwable handlerError) {
            // A handler failure is wrapped with the handler error as cause, and the original
            // exception is passed to v_2.b. If the handler rethrew e itself, e is reported
            // unwrapped.
            if (e != handlerError) {
                RuntimeException wrapped = new RuntimeException("Exception while trying to handle coroutine exception", handlerError);
                v_2.b(wrapped, e);
                e = wrapped;
            }

            UncaughtHandler.handleUncaught(context, e);
            return;
        }

        UncaughtHandler.handleUncaught(context, e);
    }

    public static final boolean hasNoParent(TreeNode $receiver) {
        Intrinsics.checkParameterIsNotNull($receiver, "$receiver");
        return $receiver.getParent() == null;
    }

    /**
     * evenString supplies the characters at even positions and oddString those at odd ones, so
     * evenString must be equal in length or one longer. Example: "ace" and "bd" give "abcde"; "ab"
     * and "abc" throw.
     */
    public static String interleave(String evenString, String oddString) {
        if (evenString.length() - oddString.length() >= 0 && evenString.length() - oddString.length() <= 1) {
            StringBuilder interleavedBuilder = new StringBuilder(evenString.length() + oddString.length());
            int i = 0;

            while (i < evenString.length()) {
                interleavedBuilder.append(evenString.charAt(i));
                if (oddString.length() > i) {
                    interleavedBuilder.append(oddString.charAt(i));
                }

                i++;
            }

            String result = interleavedBuilder.toString();
            return result;
        } else {
            throw new IllegalArgumentException("Invalid input received");
        }
    }

    /**
     * Valid when 0 <= index < size. A negative index is reported first even if size is negative;
     * otherwise a negative size throws IllegalArgumentException in place of the index error.
     * Example: index 3 with size 3 fails.
     */
    public static int checkElementIndex(int index, int size, String desc) {
        if (index < 0 || index >= size) {
            String message;
            if (index < 0) {
                message = Messages.format("%s (%s) must not be negative", new Object[]{desc, index});
            } else {
                if (size < 0) {
                    throw new IllegalArgumentException(IntMessage.build(26, "negative size: ", size));
                }

                message = Messages.format("%s (%s) must be less than size (%s)", new Object[]{desc, index, size});
            }

            throw new IndexOutOfBoundsException(message);
        } else {
            return index;
        }
    }

    /**
     * Unlike checkElementIndex, index may equal size. Example: with size 3, 3 passes and 4 fails.
     */
    public static int checkPositionIndex(int index, int size, String desc) {
        if (index < 0 || index > size) {
            throw new IndexOutOfBoundsException(indexMessage(index, size, desc));
        }

        return index;
    }

    /**
     * Requires 0 <= start <= end <= size. The message names the first broken rule: start out of
     * range, then end out of range, then end before start. Example: start 2, end 1, size 5 gives
     * the end-before-start message.
     */
    public static void checkPositionIndexes(int start, int end, int size) {
        if (start < 0 || end < start || end > size) {
            String message;
            if (start >= 0 && start <= size) {
                if (end >= 0 && end <= size) {
                    message = "end index (%s) must not be less than start index (%s)";
                    Object[] args = new Object[]{Integer.valueOf(end), Integer.valueOf(start)};
                    message = Messages.format(message, args);
                } else {
                    message = indexMessage(end, size, "end index");
                }
            } else {
                message = indexMessage(start, size, "start index");
            }

            throw new IndexOutOfBoundsException(message);
        }
    }

    /**
     * The index is checked before size, so a negative size throws only when the index is
     * non-negative.
     */
    public static String indexMessage(int index, int size, String desc) {
        if (index < 0) {
            return Messages.format("%s (%s) must not be negative", new Object[]{(Object) desc, (Object) Integer.valueOf(index)});
        } else if (size < 0) {
            throw new IllegalArgumentException(IntMessage.build(26, "negative size: ", size));
        } else {
            return Messages.format("%s (%s) must not be greater than size (%s)", new Object[]{(Object) desc, (Object) Integer.valueOf(index), (Object) Integer.valueOf(size)});
        }
    }

    /**
     * Only checks the argument's type and that it is non-null; unlike CoreHelpers.handle, the
     * callback is not invoked.
     */
    @Override
    public void handle(Object p1) {
        Objects.requireNonNull((DialogClickListener.Callback) p1);
    }

}
