/*
 * Keeps one process-wide ordered list of activities, with the oldest at index 0 and the newest at
 * the end, so callers can look up the top, bottom or previous activity and finish groups of them.
 * Entries enter only through push. They leave through remove, or through the finish helpers, which
 * remove an entry before finishing it. finishTopActivity and popActivity finish activities but
 * leave them in the list until remove is called. Name matching ignores case, but the
 * finish-by-name methods compare fully qualified class names while containsActivity,
 * getTopActivityName and popActivity compare simple names.
 */
package com.talterix.app.utils;

import android.app.Activity;
import android.text.TextUtils;
import android.transition.Transition;
import android.transition.TransitionManager;
import android.util.ArrayMap;
import android.view.View;
import android.view.ViewGroup;

import com.cyrolor.basic.log.LogUtil;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class ActivityStack {


    /**
     * Created lazily on the first getInstance call.
     */
    private static ActivityStack instance;

    /**
     * Order is push order, so index 0 is the bottom and size()-1 is the top; nothing here locks
     * it.
     */
    private final List<Activity> activities = new ArrayList<>();

    /**
     * The outer null check skips locking once the instance exists, and the inner check stops two
     * threads that both saw null from each building one.
     */
    public static ActivityStack getInstance() {
        if (instance == null) {
            synchronized (ActivityStack.class) {
                if (instance == null) {
                    instance = new ActivityStack();
                }
            }
        }
        return instance;
    }

    public void push(Activity activity) {
        activities.add(activity);
    }


    /**
     * Returns the live list itself, so changes a caller makes show up in the stack.
     */
    public List<Activity> getActivities() {
        return activities;
    }

    public boolean isEmpty() {
        return activities.size() == 0;
    }

    /**
     * Drops only the first matching entry and does not finish the activity.
     */
    public void remove(Activity pActivity) {
        activities.remove(pActivity);
    }

    /**
     * Finishes only tracked activities; an untracked one is left running.
     */
    public void finishActivity(Activity pActivity) {
        if (activities.contains(pActivity)) {
            activities.remove(pActivity);
            pActivity.finish();
        }
    }

    /**
     * Compares pName with the fully qualified class name of the component, so a bare simple name
     * matches nothing.
     */
    public void finishActivitiesByName(String pName) {
        try {
            for (int i = 0; i < activities.size(); i++) {
                Activity activity = activities.get(i);
                if (activity != null && activity.getComponentName().getClassName().equalsIgnoreCase(pName)) {
                    activities.remove(activity);
                    activity.finish();
                    // Removal shifts later entries down one place, so stepping back keeps the next
                    // one from being skipped: with [A,B,C] and B matching, i goes 1→0→1 and C, now
                    // at index 1, is checked.
                    i--;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same walk as finishActivitiesByName, comparing against pClass.getName().
     */
    public void finishActivitiesByClass(Class<?> pClass) {
        try {
            for (int i = 0; i < activities.size(); i++) {
                Activity activity = activities.get(i);
                if (activity != null && activity.getComponentName().getClassName().equalsIgnoreCase(pClass.getName())) {
                    activities.remove(activity);
                    activity.finish();
                    i--;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Each class triggers its own full pass over the list.
     */
    public void finishActivitiesByClasses(Class<?>... classes) {
        try {
            for (int i = 0; i < classes.length; i++) {
                finishActivitiesByClass(classes[i]);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Null entries are never removed, so they stay in the list afterwards.
     */
    public void finishAll() {
        try {
            for (int i = 0; i < activities.size(); i++) {
                Activity activity = activities.get(i);
                if (activity != null) {
                    activities.remove(activity);
                    activity.finish();
                    i--;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Compares by reference, so another instance of the same class is still finished.
     */
    public void finishAllExcept(Activity pExcept) {
        try {
            for (int i = 0; i < activities.size(); i++) {
                Activity activity = activities.get(i);
                if (activity != null && activity != pExcept) {
                    activities.remove(activity);
                    activity.finish();
                    i--;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Keeps every activity whose fully qualified name equals pExceptName, ignoring case, and
     * finishes all others.
     */
    public void finishAllExceptName(String pExceptName) {
        try {
            for (int i = 0; i < activities.size(); i++) {
                Activity activity = activities.get(i);
                if (activity != null && !activity.getComponentName().getClassName().equalsIgnoreCase(pExceptName)) {
                    activities.remove(activity);
                    activity.finish();
                    i--;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public int size() {
        return activities != null ? activities.size() : 0;
    }

    public Activity getBottomActivity() {
        return activities != null && activities.size() >= 1 ? activities.get(0) : null;
    }

    /**
     * Entry just below the top; with three entries this is index 1, and with one or none the
     * result is null.
     */
    public Activity getPreviousActivity() {
        return activities != null && activities.size() > 1 ? activities.get(activities.size() - 2) : null;
    }

    public Activity getTopActivity() {
        return activities != null && activities.size() > 0 ? activities.get(activities.size() - 1) : null;
    }

    /**
     * Returns the simple class name, or an empty string when the list is empty.
     */
    public String getTopActivityName() {
        try {
            if (activities != null && activities.size() > 0) {
                return activities.get(activities.size() - 1).getClass().getSimpleName();
            }
        } catch (Exception p) {
            p.printStackTrace();
        }
        return "";
    }

    /**
     * Walks from the top down and logs each entry it checks. Returns the first entry that is
     * neither finishing nor destroyed, or null if none qualifies.
     */
    public Activity getTopAliveActivity() {
        if (activities != null && activities.size() > 0) {

            for (int i = activities.size() - 1; i >= 0; i--) {
                final var activity = activities.get(i);

                var isFinishing = activity.isFinishing();
                var isDestroyed = activity.isDestroyed();
                LogUtil.iSave("当前的activity栈---> " + activity.getClass().getName() +  "--- isFinishing : " + isFinishing  + " --- isDestroyed : " + isDestroyed);
                if (isFinishing || isDestroyed) {
                    continue;
                }
                return activity;
            }
        }
        return null;
    }

    public boolean containsActivity(String pActivity) {
        for (Activity activity : activities) {
            if (activity.getClass().getSimpleName().equalsIgnoreCase(pActivity)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Finishes the top entry but keeps it in the list, so getTopActivity returns it until it is
     * removed.
     */
    public boolean finishTopActivity() {
        if (activities != null && activities.size() > 0) {
            activities.get(activities.size() - 1).finish();
            return true;
        }
        return false;
    }


    /**
     * Finishes entries from the top down until the first one whose simple name matches, and that
     * one stays. For example, [A,B,C] with "a" finishes C, then B, and returns true.
     */
    public boolean popActivity(String pUntilClassSimpleName) {
        if (TextUtils.isEmpty(pUntilClassSimpleName)) return false;
        // With no match, nothing is finished, so a wrong name never empties the stack.
        if (!containsActivity(pUntilClassSimpleName)) {
            LogUtil.iSave("popActivity");
            return false;
        }
        for (int i = activities.size() - 1; i >= 0; i--) {
            Activity activity = activities.get(i);
            if (activity.getClass().getSimpleName().equalsIgnoreCase(pUntilClassSimpleName))
                return true;
            activity.finish();
        }
        return false;
    }

    public void logActivities() {
        for (int i = 0; i < activities.size(); i++) {
            Activity activity = activities.get(i);
            if (activity != null) {
                LogUtil.iSave("ActivityControl:" + activity.getClass().getSimpleName());
            }
        }
    }

    public void removeFromTransitions(Activity pActivity) {
        try {
            // Reads the private static sRunningTransitions field of TransitionManager; only
            // NoSuchFieldException and IllegalAccessException are caught, and other failures
            // propagate.
            Field field = TransitionManager.class.getDeclaredField("sRunningTransitions");
            field.setAccessible(true);
            ThreadLocal<WeakReference<ArrayMap<ViewGroup, ArrayList<Transition>>>> runningTransitions = (ThreadLocal<WeakReference<ArrayMap<ViewGroup, ArrayList<Transition>>>>) field.get(TransitionManager.class);
            // The map sits behind a ThreadLocal and a WeakReference, so it belongs only to the
            // calling thread and may be absent or already cleared; either case ends the method.
            if (runningTransitions.get() == null || runningTransitions.get().get() == null)
                return;
            ArrayMap pendingTransitions = runningTransitions.get().get();
            View decorView = pActivity.getWindow().getDecorView();
            // Entries are keyed by ViewGroup, so the activity's decor view is looked up and its
            // pending transition list is dropped.
            if (pendingTransitions.containsKey(decorView)) {
                pendingTransitions.remove(decorView);
            }
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }


}
