package app.di;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import common.Logger;

import javax.annotation.Nullable;
import javax.annotation.ParametersAreNonnullByDefault;
import javax.annotation.concurrent.GuardedBy;

@ParametersAreNonnullByDefault
public final class ActivityTracker {
  public final Object lock = new Object();

  @GuardedBy("activityTrackerLock")
  @Nullable public ActivityLifecycleState state = null;

  @GuardedBy("activityTrackerLock")
  public boolean initialized = false;

  /** Returns the last activity that was received or null if no activity has been received. */
  @Nullable
  public final Activity getActivity() {
    synchronized (this.lock) {
      return this.state == null ? null : this.state.activity;
    }
  }

  /** Returns the last context that was received or null if no context was received. */
  @Nullable
  public final Context getContext() {
    synchronized (this.lock) {
      return this.state == null ? null : this.state.context;
    }
  }

  /**
   * Registers the activity tracker on Application#ActivityLifecycleCallbacks if the application context
   * (or, failing that, the context itself) is an Application; otherwise it logs and does nothing.
   */
  public final void register(Context context) {
    synchronized (this.lock) {
      if (!this.initialized) {
        Context applicationContext = context.getApplicationContext();
        if (applicationContext == null) {
          applicationContext = context;
        }
        Application application = (applicationContext instanceof Application) ? (Application) applicationContext : null;

        if (application == null) {
          Logger.warn("Can not cast Context to Application");
        } else {
          if (this.state == null) {
            this.state = new ActivityLifecycleState();
          }

          ActivityLifecycleState tracker = this.state;
          if (!tracker.registered) {
            application.registerActivityLifecycleCallbacks(tracker);
            if (context instanceof Activity) {
              Activity activity = (Activity) context;
              tracker.setActivity(activity);
            }

            tracker.context = application;
            tracker.flagValue = FlagContext.INSTANCE.values.get(AdFlags.activityTrackerFlag).longValue();
            tracker.registered = true;
          }

          this.initialized = true;
        }
      }
    }
  }

  /**
   * Registers a listener for lifecycle callback for Activity events.
   *
   * @param listener listener to notify
   */
  public final void addListener(ActivityListener listener) {
    synchronized (this.lock) {
      if (this.state == null) {
        this.state = new ActivityLifecycleState();
      }

      ActivityLifecycleState state = this.state;
      synchronized (state.listenerLock) {
        state.listeners.add(listener);
      }
    }
  }

  /**
   * Removes a registered listener for lifecycle callback for Activity events.
   *
   * @param listener listener to remove
   */
  public final void removeListener(ActivityListener listener) {
    synchronized (this.lock) {
      if (this.state == null) {
        return;
      }

      ActivityLifecycleState state = this.state;
      synchronized (state.listenerLock) {
        state.listeners.remove(listener);
      }
    }
  }
}
