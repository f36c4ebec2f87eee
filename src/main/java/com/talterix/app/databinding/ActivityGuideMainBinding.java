/*
 * Binds the activity_guide_main layout. inflate loads it and passes its root to bind, which needs
 * a WebView child with id web_view and a root that is a FrameLayout, then returns an instance
 * holding both. The root is stored twice: as the private rootLayout that getRoot returns, and as
 * the public rootView field. The two therefore always point to the same object.
 */
package com.talterix.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talterix.app.R;

/**
 * ViewBinding 类：视图绑定类，自动生成，无需手动构造
 * rootLayout 根布局
 */
public final class ActivityGuideMainBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootLayout;

    /**
     * 布局文件 activity_guide_main.xml 与实体类 ActivityGuideMainBinding 相对应
     */
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final WebView webView;

    /**
     * 构造方法
     *
     * @param rootLayout 根布局
     */
    private ActivityGuideMainBinding(@NonNull FrameLayout rootLayout,
                                     @NonNull FrameLayout rootView,
                                     @NonNull WebView webView) {
        this.rootLayout = rootLayout;
        this.rootView = rootView;
        this.webView = webView;
    }

    /**
     * 根布局
     * 实现 ViewBinding 接口中的该方法
     */
    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootLayout;
    }

    /**
     * 重载方法：不指定父布局
     */
    @NonNull
    public static ActivityGuideMainBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * 实际调用方法：
     * 使用LayoutInflater 类：加载布局文件，返回View对象，用于后续的绑定
     */
    @NonNull
    public static ActivityGuideMainBinding inflate(@NonNull LayoutInflater inflater,
                                                   @Nullable ViewGroup parent,
                                                   boolean attachToParent) {
        // The parent only supplies layout parameters here. Attaching happens below, and it needs a
        // non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.activity_guide_main, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * bind方法：将布局文件中的视图绑定到ViewBinding类中的字段上，返回实例化后的ViewBinding对象
     */
    @NonNull
    public static ActivityGuideMainBinding bind(@NonNull View rootView) {
        // Holds the id being looked up, so a failed lookup leaves that id here for the error
        // message.
        int id;

        missingId:
        {
            // This cast runs before any lookup. A root that is a ViewGroup but not a FrameLayout
            // therefore fails with ClassCastException, not with the missing-view message.
            FrameLayout rootLayout = (FrameLayout) rootView;
            id = R.id.web_view;
            // findChildViewById checks only descendants of rootView, so a web_view id on the root
            // itself is not matched.
            WebView webView = ViewBindings.findChildViewById(rootView, id);
            if (webView == null) {
                break missingId;
            }

            // Both arguments are the same root object, cast twice, which is why getRoot and
            // rootView always agree.
            return new ActivityGuideMainBinding((FrameLayout) rootView, rootLayout, webView);
        }
        // web_view is the only lookup, so the message always names it, in package:id/web_view
        // form.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
