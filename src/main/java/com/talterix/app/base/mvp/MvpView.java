package com.talterix.app.base.mvp;

/**
 * MVP View 接口基类
 * 用于定义提供给Presenter调用的对外接口{@link BasePresenter}}
 */
public interface MvpView {
}
