package com.talterix.app.base;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.talterix.app.R;
import com.talterix.app.base.mvp.BasePresenter;
import com.talterix.app.databinding.LayoutCommTitleBinding;

import java.util.Collections;
import java.util.List;

/**
 * A screen with the common title bar (activity_comm_title, whose layout_title is layout_comm_title):
 * the subclass's binding goes into layout_container. The left part of the bar goes back; the right
 * part shows an icon or a text and reports taps to onRightClicked.
 */
public abstract class BaseCommTitleActivity<VB extends ViewBinding, P extends BasePresenter> extends BaseTalteRixActivity<VB, P> {
    protected LayoutCommTitleBinding titleBinding;
    protected AppCompatImageView mIvRight;

    /** The content layout of the screen, the one its binding inflates. */
    protected abstract int getContentLayoutRes();

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_comm_title;
    }

    @Override
    protected List<Integer> getLayoutItemId() {
        return Collections.singletonList(R.id.layout_container);
    }

    @Override
    protected void initViews() {
        super.initViews();
        titleBinding = LayoutCommTitleBinding.bind(view.findViewById(R.id.layout_title));
        mIvRight = titleBinding.ivRight;
        titleBinding.layoutLeft.setOnClickListener(v -> onLeftClicked());
        titleBinding.layoutRight.setOnClickListener(v -> onRightClicked());
    }

    protected void initTitle(String title) {
        titleBinding.tvTitle.setText(title);
    }

    protected void initTitle(String title, int rightIconRes) {
        initTitle(title);
        mIvRight.setImageResource(rightIconRes);
        mIvRight.setVisibility(View.VISIBLE);
    }

    protected void initTitle(String title, String rightText) {
        initTitle(title);
        titleBinding.tvRight.setText(rightText);
        titleBinding.tvRight.setVisibility(View.VISIBLE);
    }

    protected void onLeftClicked() {
        finish();
    }

    protected void onRightClicked() {
    }
}
