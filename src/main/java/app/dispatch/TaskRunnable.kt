/*
 * Runs one of several small tasks chosen by the integer type, casting target and argument to
 * whatever that task needs, so a wrongly paired target or argument fails with ClassCastException
 * only when run() executes. Types 0 to 6 each map to their own method, 7 to 9 share one method
 * that branches on type again, and any other value falls through to the report upload. The
 * runnable keeps no state beyond its three constructor values; shared state lives in the target
 * objects, some of which are locked while they change.
 */
package app.dispatch

import android.app.job.JobParameters
import android.content.Context
import android.database.SQLException
import android.graphics.Point
import android.graphics.Typeface
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.os.Process
import android.os.StrictMode
import android.util.Log
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.datatransport.Priority
import com.google.android.datatransport.runtime.TransportImpl
import com.google.android.datatransport.runtime.TransportRuntime
import com.google.android.datatransport.runtime.logging.Logging
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.firebase.components.LazySet
import com.google.firebase.components.OptionalProvider
import com.google.firebase.concurrent.CustomThreadFactory
import com.google.firebase.concurrent.DelegatingScheduledFuture
import com.google.firebase.crashlytics.internal.send.ReportQueue
import com.google.firebase.inject.Provider
import com.melmemex.software.pepsico_vb.FeedbackForm
import com.melmemex.software.pepsico_vb.TePodActivity
import app.inbound.FeedbackSheetFragment
import app.inbound.SignatureFragment
import java.util.Random
import java.util.concurrent.Callable
import java.util.concurrent.CountDownLatch
import kotlin.math.max
import m0.g
import m0.j_2

/**
 * @param type marks which task run performs
 * @param target the object the task calls
 * @param argument the argument passed to the task
 */
class TaskRunnable(
    val type: Int,
    val target: Any?,
    val argument: Any?
) : Runnable {

    override fun run() {
        when (type) {
            0 -> _runFontCallback()
            1 -> _runJobFinished()
            2 -> _runProvide()
            3 -> addResult()
            4 -> _runThreadConfig()
            5 -> _runExecute()
            6 -> _runFeedbackSheet()
            7 -> _run()
            8 -> _run()
            9 -> _run()
            else -> _runDefault()
        }
    }

    /**
     * Reached only for types 7, 8 and 9; the checks below split them again.
     */
    private fun _run() {
        if (type == 7) {
            val that = target as FeedbackForm
            // Hides the bar first, then runs the optional callback passed as argument; a null
            // argument just skips the call.
            that.messageBar?.visibility = View.GONE
            (argument as (() -> Unit)?)?.invoke()
        } else if (type == 8) {
            val that = target as TePodActivity
            that.messageLayout?.visibility = View.GONE
            (argument as (() -> Unit)?)?.invoke()
        } else if (type == 9) {
            // Both branches post to the main looper; the API level check only picks how the
            // handler is built.
            val handler: Handler =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) j_2.a(
                    Looper.getMainLooper()
                ) else Handler(
                    Looper.getMainLooper()
                )
            // 5 s plus a random extra of up to 1 s
            val delayMs = 5 * 1000 + Random().nextInt(max(1000, 1))
            handler.postDelayed(
                g(argument as Context, 0),
                delayMs.toLong()
            )
        }
    }

    private fun _runDefault() {
        val that = target as ReportQueue
        try {
            val transport = that.transport
            val priority = Priority.HIGHEST
            // Only a TransportImpl exposes a transport context; any other transport is just logged
            // as a warning.
            if (transport is TransportImpl) {
                val context = transport.transportContext.withPriority(priority)
                TransportRuntime.getInstance().uploader.logAndUpdateState(context, 1)
            } else {
                val tag = Logging.getTag("ForcedSender")
                if (Log.isLoggable(tag, Log.WARN)) {
                    Log.w(tag, String.format("Expected instance of `TransportImpl`, got `%s`.", transport))
                }
            }
        } catch (e: SQLException) {
            // ignored; the latch is released below
        }
        (argument as CountDownLatch).countDown()
    }

    private fun _runFeedbackSheet() {
        val that = argument as FeedbackSheetFragment
        val milestoneView = target as View
        val behavior: BottomSheetBehavior<*>?
        val layoutParams = (milestoneView.parent as View).layoutParams
        // Assumes the view's parent sits in a CoordinatorLayout; another layout type throws
        // ClassCastException here.
        behavior = (layoutParams as CoordinatorLayout.LayoutParams).behavior as BottomSheetBehavior<*>?
        var peekHeight = -1
        that.bottomSheetBehavior = behavior
        if (behavior != null) {
            // register the sheet callback once
            val callbacks = behavior.callbacks
            // The contains check keeps a repeated run from registering the same callback twice.
            if (!callbacks.contains(that.sheetCallback)) {
                callbacks.add(that.sheetCallback)
            }
            val activity = that.activity
            if (activity != null) {
                val display = activity.window.windowManager.defaultDisplay
                val result = Point()
                display.getSize(result)
                val deviceHeight = result.y
                // Integer division keeps seven eighths of the screen height; for 1600 px this
                // gives 1600 - 200 = 1400.
                val sheetHeight = deviceHeight - deviceHeight / 8
                peekHeight = sheetHeight
            }
            if (peekHeight > 0) {
                that.bottomSheetBehavior!!.setPeekHeight(peekHeight)
            }
            // Only a SignatureFragment is expanded; other fragments stay at the peek height.
            if (that is SignatureFragment) {
                that.expandSheet()
            }
        }
    }

    private fun _runThreadConfig() {
        val that = target as CustomThreadFactory
        // Priority and StrictMode policy are set on the calling thread before the wrapped runnable
        // runs, so it runs under both.
        Process.setThreadPriority(that.priority)
        that.policy?.run {
            StrictMode.setThreadPolicy(this)
        }
        (argument as Runnable).run()
    }

    private fun addResult() {
        val that = target as LazySet
        val provider = argument as Provider
        // Locking the set keeps this add from racing with the switch from pending providers to the
        // filled set.
        synchronized(that) {
            // before initialization the provider itself is stored, afterwards its value
            val set: MutableSet<Any?>
            var value: Any? = provider
            if (that.actualSet == null) {
                set = that.providers as MutableSet<Any?>
            } else {
                set = that.actualSet as MutableSet<Any?>
                // get() is called inside the lock, so the value is computed while other adds wait.
                value = provider.get()
            }
            set.add(value)
        }
    }

    private fun _runExecute() {
        val that = target as Callable<*>
        val completer = argument as V2.c_2
        try {
            // An exception from call() goes to the completer instead of propagating out of run().
            val result = that.call()
            val future = completer.k as DelegatingScheduledFuture
            // completes the future; a sentinel stands for a null result
            if (s.h_2.o.d(future, null, result ?: s.h_2.p)) {
                s.h_2.c(future)
            }
        } catch (t: Exception) {
            completer.x(t)
        }
    }

    private fun _runFontCallback() {
        (target as F.b_2).i(argument as Typeface)
    }

    /**
     * False tells the scheduler the job is done and must not be rescheduled.
     */
    private fun _runJobFinished() {
        (target as JobInfoSchedulerService).jobFinished(argument as JobParameters, false)
    }

    private fun _runProvide() {
        val that = target as OptionalProvider
        val argument = this.argument as Provider
        // delegate still equal to OptionalProvider.EMPTY_PROVIDER means provide has not run yet, and any other value makes a later
        // call throw.
        if (that.delegate !== OptionalProvider.EMPTY_PROVIDER) {
            throw IllegalStateException("provide() can be called only once.")
        }
        val queuedCallbacks: C2.a_2?
        synchronized(that) {
            queuedCallbacks = that.handler
            that.handler = null
            that.delegate = argument
        }
        // The queued callbacks receive the new provider after the lock is released.
        queuedCallbacks!!.c(argument)
    }
}
