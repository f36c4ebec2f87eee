package androidx.viewbinding;

import android.view.View;
import androidx.annotation.NonNull;

/**
 * Stand-in for androidx.viewbinding:viewbinding, which no registry here serves (it ships with the
 * Android Gradle plugin only): the interface every generated binding implements.
 */
public interface ViewBinding {
    @NonNull
    View getRoot();
}
