/*
 * Binds the activity_guide_datail layout to typed fields. inflate loads the layout and hands its
 * root to bind. bind finds the VpRecyView, the two RelativeLayout containers and a plain View by
 * id, then wraps them with the root in one object whose fields never change. The constructor is
 * private, so instances come only from bind, which either fills every field or throws. The root of
 * the layout must be a RelativeLayout.
 */
package com.talterix.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talterix.app.R;
import com.talterix.app.widget.VpRecyView;

/**
 * ViewBinding 类：视图绑定类，自动生成，无需手动构造
 * rootView 根布局
 */
public final class ActivityGuideDatailBinding implements ViewBinding {
    /**
     * Kept private and exposed only through getRoot, which returns it as the RelativeLayout that
     * bind cast it to.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final VpRecyView recycleView;

    @NonNull
    public final RelativeLayout rlNext;

    @NonNull
    public final RelativeLayout rlPrevious;

    @NonNull
    public final View view;

    /**
     * 构造方法
     *
     * @param rootView 根布局
     */
    private ActivityGuideDatailBinding(@NonNull RelativeLayout rootView,
                                    @NonNull VpRecyView recycleView,
                                    @NonNull RelativeLayout rlNext,
                                    @NonNull RelativeLayout rlPrevious,
                                    @NonNull View view) {
        this.rootView = rootView;
        this.recycleView = recycleView;
        this.rlNext = rlNext;
        this.rlPrevious = rlPrevious;
        this.view = view;
    }

    /**
     * 根布局
     * 实现 ViewBinding 接口中的该方法
     */
    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * 重载方法：不指定父布局
     */
    @NonNull
    public static ActivityGuideDatailBinding inflate(@NonNull LayoutInflater inflater) {
        // Passing null with false gives a root that has no parent and no layout parameters from
        // one.
        return inflate(inflater, null, false);
    }

    /**
     * 实际调用方法：
     * 使用LayoutInflater 类：加载布局文件，返回View对象，用于后续的绑定
     */
    @NonNull
    public static ActivityGuideDatailBinding inflate(@NonNull LayoutInflater inflater,
                                                  @Nullable ViewGroup parent,
                                                     boolean attachToParent) {
        // parent is handed to the inflater even though attachment is false, so the root gets
        // layout parameters that match that parent; attaching is left to the next step.
        View root = inflater.inflate(R.layout.activity_guide_datail, parent, false);
        // When attachToParent is true, parent must be non-null, or addView throws a
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * bind方法：将布局文件中的视图绑定到ViewBinding类中的字段上，返回实例化后的ViewBinding对象
     */
    @NonNull
    public static ActivityGuideDatailBinding bind(@NonNull View rootView) {
        // id is reassigned before each lookup, so after a failed lookup it still holds the id that
        // failed, and the exception below names exactly that view.
        int id;

        // Any break leaves this labeled block and falls through to the exception. Checks run in
        // this order, so if both rl_next and view are absent, rl_next is the one reported.
        missingId:
        {
            id = R.id.recycle_view;
            // findChildViewById searches only beneath rootView and returns null when rootView is
            // not a ViewGroup, so in that case this first check fails.
            VpRecyView recycleView = ViewBindings.findChildViewById(rootView, id);
            if (recycleView == null) {
                break missingId;
            }

            id = R.id.rl_next;
            RelativeLayout rlNext = ViewBindings.findChildViewById(rootView, id);
            if (rlNext == null) {
                break missingId;
            }

            id = R.id.rl_previous;
            RelativeLayout rlPrevious = ViewBindings.findChildViewById(rootView, id);
            if (rlPrevious == null) {
                break missingId;
            }

            id = R.id.view;
            View view = ViewBindings.findChildViewById(rootView, id);
            if (view == null) {
                break missingId;
            }

            // The cast throws ClassCastException when the root is not a RelativeLayout, and it
            // runs only after all four views were found.
            return new ActivityGuideDatailBinding((RelativeLayout) rootView, recycleView, rlNext, rlPrevious, view);
        }
        // getResourceName gives the full package:id/entry name, so when rl_previous is missing the
        // message ends in id/rl_previous.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
