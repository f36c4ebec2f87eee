/*
 * Base presenter that holds its view only through a weak reference, so a presenter that outlives
 * the fragment does not keep it in memory. BaseFragment binds and unbinds it, and callers must
 * check getView for null or use isViewAttached before touching the view.
 */
package com.talterix.app.base.mvp;

import java.lang.ref.WeakReference;

/**
 * Presenter 基类
 * 当使用到V的方法时，必须先进行与{@link #getView()}}的非空校验
 * <p>
 * V 绑定对象
 */
public class BasePresenter<V extends MvpView> {

    private WeakReference<V> viewRef;

    /**
     * 绑定View，在{@link BaseFragment}的initPresenter中调用
     */
    void attachView(V view) {
        viewRef = new WeakReference<>(view);
        onViewAttached();
    }

    /**
     * 解除绑定，在{@link BaseFragment#onDestroyView()}中调用
     */
    void detachView() {
        // A repeated call finds the reference already null and does nothing.
        if (this.viewRef != null) {
            this.viewRef.clear();
            this.viewRef = null;
        }
    }

    /**
     * 获取View
     */
    protected V getView() {
        if (viewRef != null) {
            return viewRef.get();
        }
        return null;
    }

    /**
     * View已绑定时的回调
     */
    protected void onViewAttached() {
    }

    /**
     * 判断View是否仍与Presenter绑定，在View已销毁时，不再进行更新UI的操作
     */
    protected boolean isViewAttached() {
        return viewRef != null && viewRef.get() != null;
    }
}
