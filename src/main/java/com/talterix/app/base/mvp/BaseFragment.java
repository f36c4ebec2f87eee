/*
 * Base fragment for the MVP screens: it builds a presenter from the subclass's generic type,
 * inflates content through a view binding or a layout resource, then runs initView, initData and
 * initEvent once the view exists. Hiding, resuming, stopping and pager visibility hints are all
 * funneled into onVisible and onInVisible. Runtime permission requests go through one
 * PermissionUtils, every asked permission is recorded in PermissionPrefs, and the current snackbar
 * is dismissed when an answer arrives.
 */
package com.talterix.app.base.mvp;

import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.viewbinding.ViewBinding;

import com.talterix.app.utils.GenericTypeUtils;
import com.talterix.app.utils.PermissionPrefs;
import com.talterix.app.utils.PermissionUtils;
import com.google.android.material.R;
import com.google.android.material.snackbar.Snackbar;
import com.cyrolor.basic.log.LogUtil;

import java.util.List;

public abstract class BaseFragment<VB extends ViewBinding, P extends BasePresenter> extends Fragment
        implements MvpView, PermissionUtils.PermissionCallback {

    /**
     * Created in onCreateView while still null, attached again when the view is made anew, and
     * detached but not cleared in onDestroyView.
     */
    protected P mPresenter;
    protected View mRootView;
    protected VB binding;
    /**
     * Holds the last onHiddenChanged value so onResume and onStop can tell a hidden fragment from
     * a shown one.
     */
    protected boolean mIsHidden = false;
    /**
     * Created on the first requestPermissions call with a non-null callback; while null,
     * permission results are not forwarded anywhere.
     */
    private PermissionUtils mPermissionUtil;

    /**
     * Holds only the most recent snackbar from showSnackbar, which is the one hideSnackbar
     * dismisses.
     */
    Snackbar snackbar;

    /**
     * Instantiates the class returned by GenericTypeUtils, which needs a public no-argument
     * constructor; any failure is printed and yields null, leaving the fragment with no presenter.
     */
    private P generatePresenter() {
        Class<?> clazz = GenericTypeUtils.getGenericClass(getClass(),false);
        if (null == clazz) return null;
        try {
            return ((Class<P>) clazz).newInstance();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private void initPresenter() {
        mPresenter = generatePresenter();
        if (mPresenter != null) {
            try {
                // An exception from attachView or the presenter's onViewAttached is printed and
                // swallowed, so mPresenter stays set even if binding did not finish.
                mPresenter.attachView(this);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    protected abstract @LayoutRes
    int getLayoutResId();

    /**
     * May return null, in which case the layout from getLayoutResId is inflated instead.
     */
    protected abstract VB initBinding(LayoutInflater inflater, ViewGroup container);

    protected void initView() {

    }

    protected void initData() {

    }

    protected void initEvent() {

    }

    /**
     * Rounds to nearest by adding 0.5 before truncating: 20dp at density 2.75 gives 55.5, which
     * becomes 55.
     */
    public int dip2px(int dpValue) {
        final float scale = getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    public float dip2px(float dpValue) {
        final float scale = getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    public void hideSnackbar() {
        if (null != snackbar) {
            snackbar.dismiss();
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (null == mPresenter) {
            initPresenter();
        } else {
            mPresenter.attachView(this);
        }
        binding = initBinding(inflater, container);
        if (null == binding) {
            mRootView = inflater.inflate(getLayoutResId(), container, false);
        } else {
            mRootView = binding.getRoot();
        }
        // Removes the root from any earlier parent so the container can add it again; a view
        // freshly inflated with attachToRoot false has none.
        ViewGroup parent = (ViewGroup) mRootView.getParent();
        if (parent != null) {
            parent.removeView(mRootView);
        }
        // Both branches hand back the same view that mRootView already holds.
        if (null != binding) {
            return binding.getRoot();
        } else {
            return mRootView;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (null != mPresenter) {
            mPresenter.detachView();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        mIsHidden = hidden;
        LogUtil.d("onHiddenChanged " + hidden + ":" + toString());
        if (!hidden) {
            // Exceptions thrown by a subclass's onVisible are printed and swallowed here, while
            // onInVisible runs without such a guard.
            try {
                onVisible();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            onInVisible();
        }
    }

    /**
     * 权限申请回调
     */
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Records every requested permission as asked, whatever its grant result;
        // shouldShowRequestPermissionsRationale reads this list.
        PermissionPrefs.addPermissions(permissions);
        if (null != mPermissionUtil) {
            mPermissionUtil.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
        hideSnackbar();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Fires only when the fragment is not hidden through onHiddenChanged.
        if (!mIsHidden) {
            try {
                onVisible();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // A stopped fragment gets onInVisible here only when it was shown; a hidden one already had
        // it from onHiddenChanged.
        if (!mIsHidden) {
            onInVisible();
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
        initData();
        initEvent();
    }

    /**
     * 请求权限
     */
    public void requestPermissions(int requestCode, PermissionUtils.PermissionCallback callback, String... permissions) {
        if (null != callback) {
            if (null == mPermissionUtil) {
                mPermissionUtil = new PermissionUtils();
            }
            // A null callback leaves in place whatever callback an earlier call set.
            mPermissionUtil.setCallback(callback);
        }
        PermissionUtils.requestPermissions(this, requestCode, permissions);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            try {
                onVisible();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            onInVisible();
        }
    }

    /**
     * 是否有权限需要显示申请说明或尚未申请过
     */
    public boolean shouldShowRequestPermissionsRationale(String... permissions) {
        // Returns true when there is nothing to check or no host activity, and otherwise when any
        // one permission needs a rationale or has never been recorded as asked.
        if (null == permissions) return true;
        if (null == getActivity()) return true;
        boolean isHaveRefusePermission = false;
        List<String> permissionList = PermissionPrefs.getPermissionList();
        for (String permision : permissions) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(getActivity(),
                    permision) || !permissionList.contains(permision)) {
                isHaveRefusePermission = true;
                break;
            }
        }
        return isHaveRefusePermission;
    }

    public void showSnackbar(String text) {
        // Needs mRootView, so it works only after onCreateView; LENGTH_INDEFINITE keeps the bar up
        // until hideSnackbar runs, for example after a permission result.
        snackbar = Snackbar.make(mRootView, text, Snackbar.LENGTH_INDEFINITE);
        View snackbarView = snackbar.getView();
        //修改背景
        snackbarView.setBackgroundResource(com.talterix.app.R.drawable.snackbar_background);

        //修改文本
        snackbar.setActionTextColor(getResources().getColor(com.talterix.app.R.color.snackbar_action));
        TextView tv = snackbarView.findViewById(R.id.snackbar_text);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        tv.setTextColor(Color.BLACK);
        tv.setEllipsize(null);
        tv.setMaxLines(13);
        tv.setGravity(Gravity.CENTER);
        // The cast assumes the snackbar view sits in a FrameLayout; gravity TOP pins it to the top
        // with a 44dp top margin.
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) snackbarView.getLayoutParams();
        lp.gravity = Gravity.TOP;
        lp.setMargins(dip2px(20), dip2px(44), dip2px(20), dip2px(20));
        snackbarView.setLayoutParams(lp);
        snackbar.show();
    }

    // check whether all permissions are granted
    public boolean checkPermission(String... permissions) {
        return PermissionUtils.hasAllPermissions(getContext(), permissions);
    }

    @Override
    public void requestPermissionsSuccess(int requestCode) {
        // Success and failure both just dismiss the current snackbar.
        hideSnackbar();
    }

    @Override
    public void requestPermissionsFailed(int requestCode) {
        hideSnackbar();
    }

    protected void onVisible() {

    }

    public void onInVisible() {
        LogUtil.d("isHidden:" + mIsHidden + ",onInVisible:" + toString());
    }

}
